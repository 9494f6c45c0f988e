/*
 * Adds a customer in two steps on one screen, switching the same input field, labels and button
 * according to mPageType. Step 1 takes a phone number, typed on a custom number pad, and accepts
 * it only if REPattern.isMobileNO passes. Step 2 shows that number, lets the user request a code
 * from UrlPool.POSTCAPTCHA with a 60-second resend countdown, and posts number and code to
 * UrlPool.VALIDATE_MOBILE. On success it opens CustomerDetailActivity with the number and closes;
 * Back in step 2 returns to step 1 instead of leaving.
 */
package com.dormelia.module.customer;

import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.REPattern;

import com.zalnetec.utils.KeyboardUtil;
import com.zalnetec.widget.LoadDialog;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.shop.R;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

/**
 * 新增客户
 */
public class CustomerAddActivity extends BasicActivity {

    /**
     * Non-null only while a resend countdown runs; onFinish and onDestroy cancel it and set it
     * back to null.
     */
    CountDownTimer mTimer;
    LoadDialog mLoader;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.tv_getcode)
    TextView mTvGetcode;
    @Bind(R.id.btn_next)
    Button mBtnNext;

    @Bind(R.id.keyboard_view)
    KeyboardView mKeyboardView;
    @Bind(R.id.layout_keyboard)
    RelativeLayout mLayoutKeyboard;
    KeyboardUtil mKeyboardUtil;

    /**
     * Set only when step 1 passes validation and cleared on return to step 1; the code request and
     * the verification post both send it.
     */
    private String mCustomerPhone;//客户手机号

    //页面类型 1：输入手机号 2：验证
    private int mPageType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customeradd);
        ButterKnife.bind(this);
        initTitle();
        initViews();
    }

    private void initViews() {
        //获取传入的客户手机号
        String targetPhone = getIntent().getStringExtra("customerphone");
        // Pre-fills the field with a number passed in by the caller, if any.
        mEtInput.setText(targetPhone);

        //自定义数字键盘
        mKeyboardUtil = new KeyboardUtil(this, mBaseContext, mEtInput, true);
        mKeyboardUtil.showKeyboard();
        mKeyboardUtil.setEditText(mEtInput, false);

        mLoader = new LoadDialog(mBaseContext);
    }

    private void initTitle() {
        TitleHolder holder = new TitleHolder(ButterKnife.<View>findById(this, R.id.titlebar));
        holder.defineTitle("新增客户");
        holder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Tapping the background hides the custom number pad; tapping the field shows it and hides the
     * system soft keyboard so the two don't overlap.
     */
    @OnClick({R.id.root_layout, R.id.tv_getcode, R.id.btn_next, R.id.et_input})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.root_layout:
                mLayoutKeyboard.setVisibility(View.GONE);
                break;
            case R.id.et_input:
                mLayoutKeyboard.setVisibility(View.VISIBLE);
                hideSoftInput(mLayoutKeyboard);
                mEtInput.setFocusable(true);
                break;
            case R.id.tv_getcode:
                // Sends the number stored in step 1, not the field text, which in step 2 holds the
                // code.
                getAuthCode(mCustomerPhone);
                break;
            case R.id.btn_next:
                // The same button advances from step 1 and submits in step 2.
                if (mPageType == 1) {
                    toSecondStep();
                } else if (mPageType == 2) {
                    toAddCustomer();
                }
                break;
        }
    }

    /**
     * Applies mPageType to the shared views, hiding the number pad in both steps. Step 1 clears
     * the stored number and the field; step 2 shows the number label and code button, empties the
     * field for the code and resets the button text.
     */
    private void setPageType() {
        //隐藏自定义键盘
        mLayoutKeyboard.setVisibility(View.GONE);
        if (mPageType == 1) {
            mCustomerPhone = null;
            mEtInput.setText("");
            mEtInput.setHint("请输入客户手机号");
            mTvPhone.setVisibility(View.GONE);
            mTvGetcode.setVisibility(View.GONE);
        } else if (mPageType == 2) {
            mTvPhone.setVisibility(View.VISIBLE);
            mTvGetcode.setVisibility(View.VISIBLE);

            mTvPhone.setText("手机号：" + mCustomerPhone);

            mEtInput.setText("");
            mEtInput.setHint("请输入验证码");

            mTvGetcode.setText("获取验证码");
        }
    }

    /**
     * 到第2步
     */
    private void toSecondStep() {
        // An empty field and a number failing the mobile check each show a message and stay on
        // step 1; only a valid number is stored before switching.
        String phone = mEtInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toaster.show(mBaseContext, "请输入手机号");
        } else {
            boolean check = REPattern.isMobileNO(phone);
            if (!check) {
                Toaster.show(mBaseContext, "手机号格式不正确");
            } else {
                mCustomerPhone = phone;
                mPageType = 2;
                setPageType();
            }
        }
    }

    /**
     * 新增客户
     */
    private void toAddCustomer() {
        String code = mEtInput.getText().toString();
        if (TextUtils.isEmpty(code)) {
            Toaster.show(mBaseContext, "请输入验证码");
        } else {
            // The loading dialog is dismissed in both callbacks, so every outcome of the post
            // closes it.
            mLoader.show();
            Params params = new Params();
            params.add("Mobile", mCustomerPhone);
            params.add("ValidCode", code);
            params.add("PlatformType", 1);
            OkHttp.post(UrlPool.VALIDATE_MOBILE, params, new DataJson_Cb() {
                @Override
                public void onSuccess(String data) {
                    mLoader.dismiss();
                    //到客户详情界面
                    Intent it = new Intent(mBaseContext, CustomerDetailActivity.class);
                    it.putExtra("customerid", "0");
                    it.putExtra("customertel", mCustomerPhone);
                    startActivity(it);
                    // Finishing removes this screen, so Back from the detail screen doesn't return
                    // to the code entry.
                    CustomerAddActivity.this.finish();
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    mLoader.dismiss();
                    Toaster.show(mBaseContext, msg);
                }
            },TAG);
        }
    }

    @Override
    public void onBackPressed() {
        // In step 2 Back resets to step 1, clearing the stored number; from step 1 it leaves the
        // screen.
        if (mPageType == 2) {
            mPageType = 1;
            setPageType();
        } else
            super.onBackPressed();
    }

    /**
     * 获取验证码
     *
     * @param phoneNum
     */
    private void getAuthCode(String phoneNum) {
        // Disabled while the request is in flight so repeated taps don't send again; failure
        // re-enables it, while success keeps it off through the countdown.
        mTvGetcode.setEnabled(false);

        Params params = new Params();
        params.add("phone", phoneNum);
        params.add("type", "3");
        OkHttp.post_phoneMD5(UrlPool.POSTCAPTCHA, params, phoneNum, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                startTimerCount();

                Toaster.show(mBaseContext, "验证码已发至您手机中，请注意查收");
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toaster.show(mBaseContext, msg);

                mTvGetcode.setEnabled(true);
            }
        },TAG);
    }

    /**
     * 启动验证码计时
     */
    private void startTimerCount() {
        mTvGetcode.setEnabled(false);
        mTvGetcode.setTextColor(0xff999999);
        // Counts down 60 s with a tick each second; the label shows whole seconds left, so 42800
        // ms remaining reads as 42.
        mTimer = new CountDownTimer(60 * 1000l, 1000) {
            @Override
            public void onTick(long l) {
                mTvGetcode.setText("(" + l / 1000 + "s)重新获取");
            }

            @Override
            public void onFinish() {
                // Once done, the timer is dropped and the button is enabled again with its resend
                // text.
                mTimer.cancel();
                mTimer = null;

                mTvGetcode.setEnabled(true);
                mTvGetcode.setTextColor(0xfffe8026);
                mTvGetcode.setText("重新获取");
            }
        };
        mTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks from updating views of a destroyed activity.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }
}
