/*
 * Runs a forgotten-password screen: the user enters an account (phone number or email), requests a
 * verification code, then sets a new password. Edits to the phone, code and password fields keep
 * the submit view enabled only while all three are non-empty, and focus changes move a red border
 * to the active input. Both buttons go through confirmTel to validate the fields. The code path
 * checks the account with the server via judgeIsExist before calling sendCode, and the submit path
 * posts the encrypted new password with the code via findPwd. mTimeCount and mLoadDialog are
 * created in onCreate and used by these callbacks.
 */
package com.dormelia.module.account.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import cn.trinea.android.common.util.REPattern;

import com.zalnetec.utils.EncryptUtil;
import com.zalnetec.utils.TimeCount;
import com.zalnetec.utils.VerUtils;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.shop.R;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.SuccessCallback;

public class AccountFindPassWordActivity extends BasicActivity {
    private Context mContext;

    @Bind(R.id.findpwd_tel)       EditText mFindTel;
    @Bind(R.id.findpwd_lin)       LinearLayout mFindLin;
    @Bind(R.id.findpwd_code)      EditText mFindCode;
    @Bind(R.id.findpwd_pwd)       EditText mFindPwd;
    @Bind(R.id.findpwd_pwd_sure)  EditText mFindPwdSure;
    @Bind(R.id.findpwd_getcode)   Button mFindGetCode;
    @Bind(R.id.findpwd_sub)       TextView mFindSub;

    private TimeCount mTimeCount;
    private LoadDialog mLoadDialog;

    /**
     * Reads the three lengths fresh on every edit; the confirm field is not checked here, and its
     * match is enforced only on submit.
     */
    @OnTextChanged(value = {R.id.findpwd_code, R.id.findpwd_pwd, R.id.findpwd_tel},
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    void textWatcher() {
        if (mFindCode.length() > 0 && mFindPwd.length() > 0 && mFindTel.length() > 0) {
            mFindSub.setEnabled(true);
        } else {
            mFindSub.setEnabled(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_findpwd);
        // Binding must follow setContentView and come before any use of the view fields, such as
        // the prefill below.
        ButterKnife.bind(this);
        mContext = getApplicationContext();
        initTitle();

        // Prefills the account with the stored user name; setText also fires the phone field's
        // watcher, so the submit state is recomputed.
        mFindTel.setText(AccountMgr.getUserName(mBaseContext));

        mTimeCount = new TimeCount(60, 1, mFindGetCode);

        mLoadDialog = new LoadDialog(mBaseContext);
        mLoadDialog.setCancelable(false);
    }

    /**
     * Only gaining focus acts, so the last highlighted field keeps its red border after focus
     * leaves all four inputs.
     */
    @OnFocusChange(value={R.id.findpwd_tel, R.id.findpwd_code, R.id.findpwd_pwd, R.id.findpwd_pwd_sure})
    void focusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            switch (view.getId()) {
                case R.id.findpwd_tel:
                    setEditTextFocus(mFindLin);
                    break;
                case R.id.findpwd_code:
                    setEditTextFocus(mFindCode);
                    break;
                case R.id.findpwd_pwd:
                    setEditTextFocus(mFindPwd);
                    break;
                case R.id.findpwd_pwd_sure:
                    setEditTextFocus(mFindPwdSure);
                    break;
            }
        }
    }

    /**
     * Resets all four inputs to the grey background, then gives the passed view the red border, so
     * exactly one stays highlighted. The reset must come first, or the highlight would be
     * overwritten when view is one of the four.
     */
    private void setEditTextFocus(View view) {
        VerUtils.setBackgroundOfVersion(mFindLin, getResources().getDrawable(R.drawable.bg_btn_grey));
        VerUtils.setBackgroundOfVersion(mFindCode, getResources().getDrawable(R.drawable.bg_btn_grey));
        VerUtils.setBackgroundOfVersion(mFindPwd, getResources().getDrawable(R.drawable.bg_btn_grey));
        VerUtils.setBackgroundOfVersion(mFindPwdSure, getResources().getDrawable(R.drawable.bg_btn_grey));

        VerUtils.setBackgroundOfVersion(view, getResources().getDrawable(R.drawable.bg_btn_redborder));
    }

    private void initTitle() {
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        holder.defineTitle("找回密码");
        holder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**是否发送验证码的判断*/
    private void confirmTel(boolean b) {
        // With b true, only the account is checked before judgeIsExist runs. With b false, the
        // code, password, length and confirmation are also checked in order, and the first failure
        // shows a toast. Example: a valid account with password "12345" gives the length message,
        // since 5 < 6.
        String mTel = mFindTel.getText().toString();
        String mCode = mFindCode.getText().toString();
        String mPwd = mFindPwd.getText().toString();
        String mPwds = mFindPwdSure.getText().toString();
        if (mTel.isEmpty()) {
            Toaster.show(this, "手机号码不能为空");
        } else if (!REPattern.isMobileNO(mTel) && !REPattern.isEmail(mTel)) {
            Toaster.show(this, "请输入正确的手机号码");
        } else {
            if (b) {// 如果发送验证码
                judgeIsExist(mTel);
            } else if (mCode.isEmpty()) {
                Toaster.show(this, "验证码不能为空");
            } else if (mPwd.isEmpty()) {
                Toaster.show(this, "密码不能为空");
            } else if (mPwd.length() < 6) {
                Toaster.show(this, "密码长度不能小于6位");
            } else if (!mPwds.equals(mPwd)) {
                Toaster.show(this, "两次密码不一致，请重新输入");
            } else {
                findPwd(mTel, mPwd);
            }
        }
    }

    private void findPwd(String mTel, String mPwd) {
        if (!isFinishing() && mLoadDialog != null) {
            mLoadDialog.show();
        }
        Params params = new Params();
        params.add("account", mTel);
        // The password is sent encrypted by EncryptUtil.encryptLoginPass, while the code goes as
        // typed.
        params.add("password", EncryptUtil.encryptLoginPass(mPwd));
        params.add("validCode", mFindCode.getText().toString());
        params.add("fromApp", "1");

        OkHttp.post(UrlPool.ACCOUNT_FINDLOGINPWD, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String s) {
                Toaster.show(mContext, "密码修改成功，请重新登录");
                mTimeCount.onDestory();
                mLoadDialog.dismiss();
                AccountFindPassWordActivity.this.finish();
            }

            @Override
            public void onFailure(int i, String s) {
                Toaster.show(mContext, s);
                if (!isFinishing() && mLoadDialog != null) {
                    mLoadDialog.dismiss();
                }
            }
        }, TAG);
    }

    private void judgeIsExist(final String mTel) {
        Params params = new Params();
        params.add("Mobile", mTel);
        params.add("FromApp", 1);
        OkHttp.get(UrlPool.ACCOUNT_ISEXISTS, params, new SuccessCallback() {
            @Override
            public void onSuccess(Boolean status) {
                Toaster.show(mContext, "用户不存在");
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // Only error code 5003 continues to sendCode; 5019 and the success callback both
                // show the user-does-not-exist message, and any other code shows the server's
                // message.
                if (errorCode == 5003) {
                    sendCode(mTel);
                } else if (errorCode == 5019) {
                    Toaster.show(mContext, "用户不存在");
                } else {
                    Toaster.show(mContext, message);
                }
            }
        }, TAG);
    }

    private void sendCode(final String mTel) {
        // The button is disabled and the countdown started before the request goes out, so both
        // happen even if the send fails.
        mFindGetCode.setEnabled(false);
        mTimeCount.start();
        Params params = new Params();
        params.add("phone", mTel);
        params.add("type", "");
        OkHttp.post_phoneMD5(UrlPool.POSTCAPTCHA, params, mTel, new DataJson_Cb() {
            @Override
            public void onSuccess(String s) {
                Toaster.show(mContext, "验证码已发至您手机中，请注意查收");
            }

            @Override
            public void onFailure(int i, String s) {
                Toaster.show(mContext, s);
            }
        }, TAG);
    }

    @OnClick(value = {R.id.findpwd_getcode, R.id.findpwd_sub})
    void onGetCodeOrSub(View view) {
        switch (view.getId()) {
            case R.id.findpwd_getcode:
                confirmTel(true);
                break;
            case R.id.findpwd_sub:
                confirmTel(false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls onDestory on the countdown created in onCreate, which was given the get-code
        // button.
        mTimeCount.onDestory();
    }
}
