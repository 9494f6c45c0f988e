/*
 * Runs the verification-code step before a payment password is set or changed. It shows the masked
 * stored mobile, sends a code to it on request, and checks the code the user types against the
 * server. A successful check opens SelfSafePayPwdActivity with the mobile and the code, then
 * closes this screen. The isneedpwd extra from the caller only selects the title, and the submit
 * button's enabled state follows the code field's text.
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

//设置支付密码-填验证码
public class SelfSafePayActivity extends BasicActivity {

    @Bind(R.id.self_safe_pay_tel)
    TextView mPayTel;//电话号码
    @Bind(R.id.self_safe_pay_code)
    EditText mPayCode;//短信验证码
    @Bind(R.id.self_safe_pay_getcode)
    Button mPayGetCode;//获取验证码
    @Bind(R.id.self_safe_pay_sub)
    Button mPaySub;//提交
    private TimeCount mTimeCount;//时间控件

    private String mMobileStr;

    private LoadDialog mLoadDialog;

    private boolean isNeedPwd;

    private Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_safe_pay);
        ButterKnife.bind(this);
        mContext = this;
        // A missing extra defaults to true, so the title reads as setting a new password;
        // initTitle depends on this value being read first.
        isNeedPwd = getIntent().getBooleanExtra("isNeedPwd".toLowerCase(),true);
        initTitle();
        initOther();
        // Built after ButterKnife.bind because it is handed the bound get-code button.
        mTimeCount = new TimeCount(60L, 1L, mPayGetCode);
    }

    @OnFocusChange(R.id.self_safe_pay_code)
    void focusChange(View v,boolean hasFocus){
        if (hasFocus){
            VerUtils.setBackgroundOfVersion(v,getResources().getDrawable(R.drawable.bg_btn_redborder));
        }else{
            VerUtils.setBackgroundOfVersion(v,getResources().getDrawable(R.drawable.bg_btn_grey));
        }
    }

    private void initOther() {
        mMobileStr = AccountMgr.getString(mContext,"mobile");
        // Masked as in SelfSafeActivity, e.g. 13800001234 shows as 138****1234, while mMobileStr
        // keeps the full number for requests.
        mPayTel.setText(mMobileStr.substring(0,3)+"****"+mMobileStr.substring(7));
        mLoadDialog = new LoadDialog(this,"正在加载中");
        mLoadDialog.setCancelable(false);
    }

    private void initTitle() {
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this,R.id.titlebar));
        if (isNeedPwd){
            holder.defineTitle("设置支付密码");
        }else{
            holder.defineTitle("修改支付密码");
        }
        holder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //发送验证码
    private void sendCode(){
        // Started before the request is sent and cancelled in onFailure, so a failed send ends the
        // countdown early.
        mTimeCount.start();//开始倒计时
        Params params = new Params();
        params.add("phone",mMobileStr);
        params.add("type","");
        OkHttp.post_phoneMD5(UrlPool.POSTCAPTCHA, params, mMobileStr,new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                Toaster.show(mContext, "验证码已发至您手机中，请注意查收");
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toaster.show(mContext, msg);
                mTimeCount.cancel();
            }
        },TAG);
    }


    @OnTextChanged(R.id.self_safe_pay_code)
    void mobileWatcher(){
        // Submit is enabled only while both the code and the phone text are non-empty. initOther
        // always fills the phone text, so the code field alone decides.
        if (mPayCode.length()>0 && mPayTel.getText().length()>0){
            mPaySub.setEnabled(true);
        }else {
            mPaySub.setEnabled(false);
        }
    }

    //点击事件
    @OnClick({R.id.self_safe_pay_getcode,R.id.self_safe_pay_sub})
    void eventClick(View v){
        switch (v.getId()){
            case R.id.self_safe_pay_getcode://获取验证码
                sendCode();
                break;
            case R.id.self_safe_pay_sub://提交
                // Empty input shows a prompt and sends nothing.
                if (TextUtils.isEmpty(mPayCode.getText().toString())){
                    Toaster.show(mContext,"请填入验证码");
                    return;
                }
                verifyCode(mMobileStr,mPayCode.getText().toString());
                break;
        }
    }

    private void verifyCode(String moble,final String code){
        Params params = new Params();
        params.add("Mobile",moble);
        params.add("ValidCode",code);
        // Only success moves on; failure shows the server message and keeps this screen open so
        // the user can retry.
        OkHttp.post(UrlPool.VerifyCode, params, new SuccessCallback() {
            @Override
            public void onSuccess(Boolean data) {
                Intent it = new Intent();
                it.setClass(mContext,SelfSafePayPwdActivity.class);
                // The keys 'mob' and 'code' carry the full mobile and the verified code to the
                // next screen.
                it.putExtra("mob".toLowerCase(),mMobileStr);
                it.putExtra("code".toLowerCase(),code);
                startActivity(it);
                mPayCode.setText("");//把输入的验证码删掉
                // Finishing removes this screen from the back stack, so pressing back on the
                // password screen skips the code step.
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toaster.show(mContext,msg);
            }
        },TAG);
    }
}
