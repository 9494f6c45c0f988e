/*
 * Finishes the pay-password setup. The mobile and code arrive from the previous step and are sent
 * unchanged, with the member id and the hashed new password, to Self_Safe_SetPay. The click
 * handler checks only that the field is filled and both entries match; unlike the login password
 * screen, there is no length rule. A non-cancelable dialog covers the request. Success returns to
 * SelfSafeActivity; failure toasts the message and keeps this screen open for another try.
 */
package com.dormelia.module.self.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zalnetec.utils.EncryptUtil;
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

/**
 * 设置支付密码-填密码: second step after SelfSafePayActivity verified the SMS code. Sends the new
 * password (encryptPayPass) with the mobile and code from the extras "mob" and "code".
 */
public class SelfSafePayPwdActivity extends BasicActivity {

    private EditText mPwd;
    private EditText mConfirm;

    private String mMobile;
    private String mCode;

    private LoadDialog mLoadDialog;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_safe_paypwd);
        mContext = this;
        // Both extras are read once here and stay null if the starting intent lacks them.
        mMobile = getIntent().getStringExtra("mob".toLowerCase());
        mCode = getIntent().getStringExtra("code".toLowerCase());
        mPwd = (EditText) findViewById(R.id.safe_paypwd_new);
        mConfirm = (EditText) findViewById(R.id.safe_paypwd_confirm);
        initTitle();
        mLoadDialog = new LoadDialog(this, "正在设置支付密码");
        mLoadDialog.setCancelable(false);
        findViewById(R.id.safe_paypwd_sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = mPwd.getText().toString();
                // Only emptiness is checked and nothing is trimmed, so a password made of spaces
                // passes.
                if (pwd.isEmpty()) {
                    Toaster.show(mContext, "请输入支付密码");
                } else if (!pwd.equals(mConfirm.getText().toString())) {
                    Toaster.show(mContext, "两次输入的支付密码不一致");
                } else {
                    setPayPwd(pwd);
                }
            }
        });
    }

    private void initTitle() {
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        holder.defineTitle("设置支付密码");
        holder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setPayPwd(String pwd) {
        mLoadDialog.show();
        Params params = new Params();
        params.add("MemberId", AccountMgr.getMemberId(mContext));
        params.add("Mobile", mMobile);
        params.add("ValidCode", mCode);
        // This uses the pay hash, not the login hash that the login password screen uses.
        params.add("PayPassword", EncryptUtil.encryptPayPass(pwd));
        OkHttp.post(UrlPool.Self_Safe_SetPay, params, new SuccessCallback() {
            @Override
            public void onSuccess(Boolean data) {
                mLoadDialog.dismiss();
                Toaster.show(mContext, "支付密码设置成功");
                // Back to the account-security screen, rebuilt so it reads the new state.
                Intent it = new Intent(mContext, SelfSafeActivity.class);
                // If SelfSafeActivity is already in the task, CLEAR_TOP removes every screen above
                // it, including the previous step, so back doesn't lead into the finished flow.
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
                // finish also removes this screen when a new SelfSafeActivity was started on top
                // instead of an existing one being reused.
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mLoadDialog.dismiss();
                // The mobile and code are kept, so a retry sends the same ones.
                Toaster.show(mContext, msg);
            }
        }, TAG);
    }
}
