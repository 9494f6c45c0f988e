/*
 * Second step of adding a bank card. It reads the phone number, card details, bank code, address
 * id and card number from the launching intent, asks for an SMS code as soon as the screen opens,
 * and submits everything for real-name authentication once a five-character code is typed. A text
 * watcher enables the next button only for non-blank input, and submitting disables it until the
 * request fails. A successful submit sets isSuccess, returns result 104 with isFinish=true and
 * closes the screen; once isSuccess is set, the hardware back key and the title back icon no
 * longer close it. The countdown begun in startTimerCount is cancelled when sending fails and
 * released in onDestroy.
 */
package com.dormelia.module.addbankcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalnetec.utils.H5JumpUtil;
import com.zalnetec.utils.NoDoubleClickListener;
import com.zalnetec.utils.TimeCount;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.shop.R;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

/**
 * 添加银行卡：获取验证码页
 */
public class VerificationcCodeActivity extends BasicActivity {
    @Bind(R.id.des)
    TextView mDes;
    @Bind(R.id.get_code)
    Button mGetCode;
    @Bind(R.id.next_btn)
    Button mNextBtn;
    @Bind(R.id.no_code)
    TextView mNoCode;
    @Bind(R.id.et_code)
    EditText mEtCode;

    private String mPhoneNum;//手机号
    private Context mContext;
    /**
     * Holds the error code of the last failed send; only the value 1005 changes behaviour, by
     * skipping the "code sent" toast on the next send.
     */
    private int code;
    private TimeCount mTimeCount;
    private String mGetCode1;

    /**
     * mCardBean:基础参数
     * mBankCode：银行号码
     * mAddressId：银行地址id
     * mCardNumber：银行卡号码
     */
    private CardBean mCardBean;
    private String mBankCode;
    private String mAddressId;
    private String mCardNumber;
    /**
     * Set only after a successful submit; while true, both back paths leave the screen open.
     */
    boolean isSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code);
        ButterKnife.bind(this);
        //获取输入的手机号码
        mContext = this;
        // The keys are lowercased before lookup, so the caller must put each extra under the
        // lowercase key, for example "metphonenum".
        mPhoneNum = getIntent().getStringExtra("mEtPhoneNum".toLowerCase());
        mCardBean = (CardBean) getIntent().getSerializableExtra("cardBean".toLowerCase());
        mBankCode = getIntent().getStringExtra("mBankCode".toLowerCase());
        mAddressId = getIntent().getStringExtra("mAddressId".toLowerCase());
        mCardNumber = getIntent().getStringExtra("CardNumber".toLowerCase());
        //时间获取验证码
        mTimeCount = new TimeCount(60L, 1L, mGetCode);
        initTitle();
        initView();
        initListener();
        //进入页面就获取验证码
        startTimerCount();
    }


    private void initListener() {

        //edittext输入监听
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //判断验证码是否为空，为空则下一步按钮不可用。否者可用
                if (TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
                    mNextBtn.setEnabled(false);
                } else {
                    mNextBtn.setEnabled(true);
                }
            }
        });
        //下一步
        mNextBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //判断输入的验证码是否是五位，否者提示
                if (mEtCode.getText().toString().trim().length() != 5)

                    Toaster.show(mBaseContext, "请输入正确的验证码");
                else {
                    getData();
                }
            }
        });
        //重新获取验证码
        mGetCode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startTimerCount();
            }
        });
    }

    private void initView() {
        //验证码描述信息  验证码
        mDes.setText("本次操作需要短信确认，请输入" + mPhoneNum.substring(0, 3) + "******" + mPhoneNum.substring(9,
                11) + "收到的短信验证码");
    }

    private void initTitle() {
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        holder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (!isSuccess)finish();
            }
        });
        holder.defineTitle("验证手机号码");
    }

    /**
     * 获取验证码
     */
    private void startTimerCount() {
        // The toast appears before the request returns, and it is skipped when the previous
        // failure code was 1005.
        if (code != 1005) {
            Toaster.show(mContext, "验证码已发至手机，请注意查收");
        }
        Params params = new Params();
        params.add("Phone", mPhoneNum);
        params.add("Type", "");
        OkHttp.post_phoneMD5(UrlPool.POSTCAPTCHA, params,  mPhoneNum, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                mGetCode1 = JSON.parseObject(data).getString("code");
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                code = errorCode;
                Toaster.show(mContext, msg);
                // Cancelling the countdown on failure stops the timer started below.
                mTimeCount.cancel();

            }
        }, TAG);
        // The resend button is disabled and the countdown started right away, without waiting for
        // the response.
        mGetCode.setEnabled(false);
        mTimeCount.start();


    }


    @OnClick(R.id.no_code)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //收不到验证码
            case R.id.no_code:
                H5JumpUtil.jumpWebview(mContext, "帮助",
                        "http://static.shop.example/m/public/view/help/verification-code.html");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        mTimeCount.onDestory();
        super.onDestroy();
    }

    /**
     * 请求数据
     */
    public void getData(){
        // Disabled so a second tap cannot submit again while the request runs; only onFailure
        // turns it back on.
        mNextBtn.setEnabled(false);
        Params params = new Params();
        //银行编码 银行卡号 验证码 姓名 身份证 银行地址 手机号
        params.add("BankCode", mBankCode);
        params.add("CardNumber",mCardNumber);
        params.add("Code", mEtCode.getText().toString().trim());
        params.add("MemberName", mCardBean.getMemberName());
        params.add("MemberIDCard", mCardBean.getMemberIDCard());
        params.add("AddressId", mAddressId);
        params.add("Mobile", mPhoneNum);
        OkHttp.post(UrlPool.Real_Name_Authentication, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                mNextBtn.setEnabled(false);
                Toaster.show(mContext,"添加银行卡成功");
                isSuccess = true;
                mNextBtn.setEnabled(false);
                Intent intent = new Intent();
                intent.putExtra("isFinish",true);
                // The caller sees result code 104 with isFinish=true only on this successful path.
                setResult(104,intent);
                finish();
            }
            @Override
            public void onFailure(int errorCode, String msg) {
                mNextBtn.setEnabled(true);
                Toaster.show(mBaseContext,msg);
                // Failure codes 5042 to 5049 close the screen after the toast; any other failure
                // leaves it open for a retry.
                if (errorCode>=5042&&errorCode<=5049){
                    finish();
                }
            }
        },TAG);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down event of the back key is handled, so holding the key does not
        // repeat it. The key is consumed even when isSuccess is set and the screen stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (!isSuccess) finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
