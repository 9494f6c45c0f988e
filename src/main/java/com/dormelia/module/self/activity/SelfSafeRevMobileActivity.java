/*
 * Lets the user set or replace the account's bound mobile number using an SMS verification code.
 * Tapping get-code checks the number's format and asks the server whether the number is already
 * registered. If the number is free, sendCode starts a 60-second countdown on the get-code button
 * and requests the code. The submit button turns on only when both fields have the expected
 * lengths. Submitting posts the member id, number and code; on success it saves the number locally
 * and returns to SelfSafeActivity. The focused input gets a red-bordered background and the other
 * input a grey one.
 */
package com.dormelia.module.self.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import cn.trinea.android.common.util.PreferencesUtils;
import cn.trinea.android.common.util.REPattern;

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

public class SelfSafeRevMobileActivity extends BasicActivity {

    @Bind(R.id.self_safe_revmob_tel)
    EditText mTel;
    @Bind(R.id.self_safe_revmob_code)
    EditText mCode;
    @Bind(R.id.self_safe_revmob_sub)
    TextView mSub;
    @Bind(R.id.self_safe_revmob_getcode)
    Button mGet;

    private TimeCount mTimeCount;
    private LoadDialog mLoadDialog;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_safe_revmobile);
        ButterKnife.bind(this);
        // This must run before initTitle, which reads mContext to decide the title text.
        mContext = this;
        initTitle();
        initOther();
        // This comes after ButterKnife.bind because the countdown is tied to mGet, which is still
        // null before binding.
        mTimeCount = new TimeCount(60L, 1L, mGet);
    }

    @OnFocusChange({R.id.self_safe_revmob_tel, R.id.self_safe_revmob_code})
    void focusChange(View v, boolean b) {
        // Only gaining focus acts here; setEditTextFocus resets both fields, so a field losing
        // focus needs no handling of its own.
        if (b) {
            switch (v.getId()) {
                case R.id.self_safe_revmob_tel:
                    setEditTextFocus(mTel);
                    break;
                case R.id.self_safe_revmob_code:
                    setEditTextFocus(mCode);
                    break;
            }
        }
    }

    /**
     * Both fields are first reset to grey and then the given one is turned red, so only one field
     * is highlighted at a time.
     */
    private void setEditTextFocus(View view) {
        VerUtils.setBackgroundOfVersion(mTel, getResources().getDrawable(R.drawable.bg_btn_grey));
        VerUtils.setBackgroundOfVersion(mCode, getResources().getDrawable(R.drawable.bg_btn_grey));
        VerUtils.setBackgroundOfVersion(view, getResources().getDrawable(R.drawable.bg_btn_redborder));
    }

    private void initOther() {
        // Because it is not cancelable, the back key cannot close it while the request is running;
        // subRev's failure callback dismisses it.
        mLoadDialog = new LoadDialog(this, "正在修改绑定手机");
        mLoadDialog.setCancelable(false);
    }

    private void initTitle() {
        TitleHolder mTitleHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        // If no number is stored under "mobile" the title reads as first-time binding, otherwise
        // as replacing the number.
        if (TextUtils.isEmpty(AccountMgr.getString(mContext, "mobile")))
            mTitleHolder.defineTitle("设置绑定手机");
        else
            mTitleHolder.defineTitle("绑定新手机");
        mTitleHolder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void JudgeIsExist(final String tel) {
        Params params = new Params();
        params.add("Mobile", tel);
        params.add("FromApp", 1);
        // A success callback means the number is free, and only then does sendCode run.
        OkHttp.get(UrlPool.ACCOUNT_ISEXISTS, params, new SuccessCallback() {
            @Override
            public void onSuccess(Boolean data) {
                sendCode(tel);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Codes 5003 and 5019 both show the already-registered message; any other failure
                // shows the server's own text.
                if (errorCode == 5003 || errorCode == 5019) {
                    Toaster.show(mContext, "该手机已被注册");
                } else {
                    Toaster.show(mContext, msg);
                }
            }

        }, TAG);
    }

    // 发送验证码
    private void sendCode(String tel) {
        // 启动验证码验证倒计时
        mTimeCount.start();
        Params mParams = new Params();
        mParams.add("phone", tel);
        mParams.add("type", "");
        // The countdown started above locks the get-code button before the request goes out, so
        // requests cannot pile up while one is pending.
        OkHttp.post_phoneMD5(UrlPool.POSTCAPTCHA, mParams, tel, new DataJson_Cb() {

            @Override
            public void onSuccess(String data) {
                Toaster.show(mContext, "验证码已发至您手机中，请注意查收");
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Stops the countdown started before the request, since no code was sent.
                mTimeCount.cancel();
                Toaster.show(mContext, msg);
            }
        }, TAG);
    }

    // 判断提交按钮是否可用
    @OnTextChanged({R.id.self_safe_revmob_tel, R.id.self_safe_revmob_code})
    void subWatcher() {
        // This checks lengths only. For example, "13800000000" with "12345" gives 11 and 5 and
        // turns the button on; a 4-digit code turns it off.
        if (mTel.getText().length() == 11 && mCode.getText().length() == 5) {
            mSub.setEnabled(true);
        } else {
            mSub.setEnabled(false);
        }
    }

    @OnClick({R.id.self_safe_revmob_getcode, R.id.self_safe_revmob_sub})
    void eventClick(View v) {
        switch (v.getId()) {
            case R.id.self_safe_revmob_getcode:
                String tel = mTel.getText().toString();
                // The empty case is checked first so it gets its own message before REPattern's
                // format check runs.
                if (TextUtils.isEmpty(tel)) {
                    Toaster.show(this, "手机号码不能为空");
                    break;
                }
                if (REPattern.isMobileNO(tel)) {
                    JudgeIsExist(mTel.getText().toString());
                } else {
                    Toaster.show(mContext, "请输入正确手机号码");
                }
                break;
            case R.id.self_safe_revmob_sub:
                // subRev does no checks of its own and relies on subWatcher having enabled the
                // button.
                subRev();
                break;
        }

    }

    private void subRev() {
        mLoadDialog.show();
        Params mParams = new Params();
        // The member id is read from the preference key "memberid", not from the account store
        // used for the title.
        mParams.add("MemberId", PreferencesUtils.getString(mContext, "memberid"));
        mParams.add("Mobile", mTel.getText().toString());
        mParams.add("ValidCode", mCode.getText().toString());
        OkHttp.post(UrlPool.Self_Safe_SetMob, mParams, new SuccessCallback() {

            @Override
            public void onSuccess(Boolean data) {
                // 将新手机号存入本地
                PreferencesUtils.putString(mContext, "mobile", mTel.getText().toString());
                Toaster.show(mContext, "绑定手机修改成功");
                // With FLAG_ACTIVITY_CLEAR_TOP, if SelfSafeActivity is already in the task, the
                // activities above it, this one included, are finished and it comes to the front.
                Intent it = new Intent();
                it.setClass(mContext, SelfSafeActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The dialog is dismissed only on failure; on success the screen is left while the
                // dialog is still up.
                Toaster.show(mContext, msg);
                mLoadDialog.dismiss();
            }
        }, TAG);
    }
}
