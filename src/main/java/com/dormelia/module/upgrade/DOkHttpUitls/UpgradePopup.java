package com.dormelia.module.upgrade.DOkHttpUitls;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnetec.widget.BasicPopup;
import com.dormelia.shop.R;

/**
 * Popup offering "next time" or "update now" for a new version. getView inflates the layout, looks
 * up the views and wires both buttons to the listener before dismissing. The constructor then
 * fills in the version, size and description.
 */
public class UpgradePopup extends BasicPopup {

    public interface UpgradePopupListener {
        void NextTime();

        void UpdataNew();
    }

    private UpgradePopupListener mListener;

    private TextView mVersion_Number, mVersion_Size, mUpdata_content, mNext_time, mUpdate_New;

    /**
     * The text views are filled after super(context) returns, which relies on getView having
     * already assigned them by then.
     */
    public UpgradePopup(Context context, UpgradePopupListener listener, String VerNumber, String VerSize, String UpdataContent) {
        super(context);
        mVersion_Number.setText("最新版本" + VerNumber);
        mVersion_Size.setText("新版大小" + VerSize);
        // Each '%' in the description becomes a line break, so "fix A%fix B" shows as two lines
        // under the heading.
        mUpdata_content.setText("更新内容\n" + UpdataContent.replace("%", "\n"));
        setOutsideTouchable(false);
        setBackgroundDrawable(null);
        // Set after the click handlers were created, which is fine because the handlers read
        // mListener only when a button is clicked.
        mListener = listener;

    }


    @Override
    public View getView() {
        View v = View.inflate(getContext(), R.layout.upgrade_prompt_popup, null);
        mVersion_Number = ButterKnife.findById(v, R.id.Version_Number);
        mVersion_Size = ButterKnife.findById(v, R.id.Version_Size);
        mUpdata_content = ButterKnife.findById(v, R.id.updata_content);
        mNext_time = ButterKnife.findById(v, R.id.Next_time);
        mUpdate_New = ButterKnife.findById(v, R.id.Update_New);
        // Both buttons notify the listener first and then dismiss, so the callback runs while the
        // popup is still showing.
        mNext_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.NextTime();
                dismiss();
            }
        });
        mUpdate_New.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.UpdataNew();
                dismiss();
            }
        });

        return v;
    }

}
