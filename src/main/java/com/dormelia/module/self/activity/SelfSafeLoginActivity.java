/*
 * Changes the signed-in member's login password. submit checks the three fields in a fixed order
 * and reports only the first problem. revPwd then sends both passwords, hashed with
 * EncryptUtil.encryptLoginPass, under the member id. A non-cancelable dialog covers the request.
 * On success the account is logged out through AccountMgr; on failure the server's message is
 * toasted and the fields stay as typed.
 */
package com.dormelia.module.self.activity;

import android.content.Context;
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
 * 修改登录密码: old password, new password twice. The credential carries the login hash, so after
 * a change the account is logged out and has to log in with the new password.
 */
public class SelfSafeLoginActivity extends BasicActivity {

    private EditText mOldPwd;
    private EditText mNewPwd;
    private EditText mConfirmPwd;

    private LoadDialog mLoadDialog;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_safe_login);
        mContext = this;
        mOldPwd = (EditText) findViewById(R.id.safe_login_old);
        mNewPwd = (EditText) findViewById(R.id.safe_login_new);
        mConfirmPwd = (EditText) findViewById(R.id.safe_login_confirm);
        initTitle();
        mLoadDialog = new LoadDialog(this, "正在修改登录密码");
        // The dialog can't be dismissed, so the user can't leave while the change is pending.
        mLoadDialog.setCancelable(false);
        findViewById(R.id.safe_login_sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void initTitle() {
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        holder.defineTitle("修改登录密码");
        holder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** Same rule as login and register: at least 6 characters. */
    private void submit() {
        String oldPwd = mOldPwd.getText().toString();
        String newPwd = mNewPwd.getText().toString();
        String confirm = mConfirmPwd.getText().toString();
        // The checks run in order: old empty, new empty, new shorter than 6, mismatch. With old ""
        // and new "abc", only the missing old password is reported. The old password gets no
        // length check.
        if (oldPwd.isEmpty()) {
            Toaster.show(mContext, "请输入原密码");
        } else if (newPwd.isEmpty()) {
            Toaster.show(mContext, "请输入新密码");
        } else if (newPwd.length() < 6) {
            Toaster.show(mContext, "新密码不能少于6位");
        } else if (!newPwd.equals(confirm)) {
            Toaster.show(mContext, "两次输入的新密码不一致");
        } else {
            revPwd(oldPwd, newPwd);
        }
    }

    private void revPwd(String oldPwd, String newPwd) {
        mLoadDialog.show();
        Params params = new Params();
        params.add("MemberId", AccountMgr.getMemberId(mContext));
        // Both passwords go through the same login hash, so neither is sent as typed.
        params.add("OldPassword", EncryptUtil.encryptLoginPass(oldPwd));
        params.add("NewPassword", EncryptUtil.encryptLoginPass(newPwd));
        OkHttp.post(UrlPool.ACCOUNT_REVLOGINPWD, params, new SuccessCallback() {
            @Override
            public void onSuccess(Boolean data) {
                mLoadDialog.dismiss();
                Toaster.show(mContext, "登录密码修改成功，请重新登录");
                // The success toast is shown before logging out, so the user sees why the session
                // ends.
                AccountMgr.logout(mContext);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mLoadDialog.dismiss();
                // The failure message from the callback is shown unchanged.
                Toaster.show(mContext, msg);
            }
        }, TAG);
    }
}
