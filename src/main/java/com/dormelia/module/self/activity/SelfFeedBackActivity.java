/*
 * Feedback form where the user types a message and optional contact info. The title bar's submit
 * action posts both, with the stored username and the device model, to UrlPool.ME_MAIN_FEEDBACK.
 * onCreate creates mLoadDialog before initTitle installs the listeners that use it. findViews
 * prefills contact info for logged-in users and keeps a count of remaining characters in mHint.
 */
package com.dormelia.module.self.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.PreferencesUtils;

import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.shop.R;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.SuccessCallback;

public class SelfFeedBackActivity extends BasicActivity {
    @Bind(R.id.feedbackContentEditText)
    EditText feedbackContentEditText;
    @Bind(R.id.contactInfoEditText)
    EditText contactInfoEditText;
    @Bind(R.id.hint) TextView mHint;
    private Context mContext;
    private LoadDialog mLoadDialog;

    private void initTitle() {
        TitleHolder mTitleHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        mTitleHolder.defineTitle("意见反馈");
        mTitleHolder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        mTitleHolder.defineRight("提交", new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The dialog is shown before validation, so the empty branch must dismiss it
                // again.
                mLoadDialog.show();
                // Only a zero-length message is rejected. Whitespace-only text passes because it
                // is not trimmed.
                if (TextUtils.isEmpty(feedbackContentEditText.getText())) {
                    Toaster.show(mContext, "反馈内容不能为空");
                    mLoadDialog.dismiss();
                } else {
                    subFeedBack();
                }
            }
        });
    }

    private void subFeedBack() {
        Params params= new Params();
        // The same preference value, key username, is sent as both Account and Contacter.
        params.add("Account",PreferencesUtils.getString(this, "username"));
        params.add("Informcontent", feedbackContentEditText.getText().toString());
        params.add("MobileOrTel", contactInfoEditText.getText().toString());
        // Build.MODEL is the device model string reported by Android.
        params.add("MobileModel",Build.MODEL);
        params.add("Contacter", PreferencesUtils.getString(this, "username"));

        OkHttp.post(UrlPool.ME_MAIN_FEEDBACK, params, new SuccessCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                mLoadDialog.dismiss();
                Toaster.show(mContext, "Acme团队真诚感谢你的反馈!我们将尽快处理...");
                finish();
            }
            @Override
            public void onFailure(int errorCode, String msg) {
                mLoadDialog.dismiss();
                Toaster.show(mContext, msg);
            }
        }, TAG);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_feedback);
        ButterKnife.bind(this);
        mContext = this;
        // Created before initTitle so the submit listener always finds a dialog to show and
        // dismiss.
        mLoadDialog = new LoadDialog(this, "");
        initTitle();
        findViews();
    }

    private void findViews() {
        // Logged-in users get their username prefilled as contact info. It is read through
        // AccountMgr, while subFeedBack reads username through PreferencesUtils.
        if (AccountMgr.isLogin(this)){
            // 登陆过
            contactInfoEditText.setText(AccountMgr.getString(this, "username"));
        }
        feedbackContentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Shows 200 minus the current message length as text, so 37 characters give "163".
                // Runs after every edit of the message box.
                mHint.setText(200 - s.length() +"");
            }
        });
    }

}
