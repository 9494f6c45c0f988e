/*
 * Shows a popup with a check box and a button; pressing the button passes the check box state to
 * the DistanceListener and closes the popup.
 */
package com.dormelia.module.shopping.utils;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.zalnetec.widget.BasicPopup;
import com.dormelia.shop.R;

public class MergePopup extends BasicPopup {

    private DistanceListener mListener;
    private CompoundButton checkBox;
    public static final String KeyUnitl = "unite";

    public interface DistanceListener {
        void onDataBack(boolean isUnit);

    }

    public MergePopup(Context context, DistanceListener listener, boolean merged) {
        super(context);
        mListener = listener;
        // checkBox is assigned only in getView, so merged is applied here only if getView has
        // already run inside super(context).
        if (checkBox != null) {
            checkBox.setChecked(merged);
        }
    }

    @Override
    public View getView() {
        View root = View.inflate(getContext(), R.layout.merge_popup, null);
        checkBox = (CompoundButton) ButterKnife.findById(root, R.id.byshop_btn);
        Button btn = (Button) ButterKnife.findById(root, R.id.merge_btn);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read at click time, so the listener receives the user's last
                // toggle.
                mListener.onDataBack(checkBox.isChecked());
                MergePopup.this.dismiss();
            }
        });
        return root;
    }
}
