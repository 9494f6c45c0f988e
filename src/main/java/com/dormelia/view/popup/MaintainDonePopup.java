/*
 * Confirmation popup for marking a repair work order as done. getView inflates the layout and
 * wires three tap targets. The two surrounding areas only dismiss, while the confirm text calls
 * the listener's SetTrue and then dismisses.
 */
package com.dormelia.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnetec.widget.BasicPopup;
import com.dormelia.shop.R;

/**
 * 维修工单 确认完成弹出
 */
public class MaintainDonePopup extends BasicPopup {
    private MaintainDonePopListener listener;
    private String mTag;

    /**
     * Implemented by the caller; SetTrue runs only from the confirm text, never from the two
     * dismiss-only areas.
     */
    public interface MaintainDonePopListener {
        void SetTrue();
    }

    /**
     * The listener must not be null, because the confirm tap calls it without a check.
     */
    public MaintainDonePopup(Context context, MaintainDonePopListener listener, String tag) {
        super(context);
        this.listener = listener;
        mTag = tag;
    }

    @Override
    public View getView() {
        View mMaintainDonePopup = View.inflate(getContext(), R.layout.maintain_done_popup, null);
        View center_maintain_Lin1 = ButterKnife.findById(mMaintainDonePopup, R.id.center_maintain_Lin1);
        View center_maintain_Lin2 = ButterKnife.findById(mMaintainDonePopup, R.id.center_maintain_Lin2);
        TextView main_done_content_true = ButterKnife.findById(mMaintainDonePopup, R.id.main_done_content_true);
        center_maintain_Lin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        center_maintain_Lin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }

        });
        main_done_content_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The listener is called before the popup is dismissed.
               listener.SetTrue();
                dismiss();
            }
        });
        return mMaintainDonePopup;
    }
}
