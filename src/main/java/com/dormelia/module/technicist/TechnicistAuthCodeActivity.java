/*
 * Confirms a link to an existing technician with an SMS code. The screen reads the phone number
 * and target id from the intent extras "telenumber" and "targetid". On open it says a code went to
 * that number and starts a 60-second countdown before a resend is allowed. Commit posts the target
 * id with the entered code; on success it broadcasts "Refresh_TechnicistList" and closes. Get-code
 * asks for a new code for the same number, and onDestroy cancels any running countdown.
 */
package com.dormelia.module.technicist;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnetec.widget.LoadDialog;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import org.simple.eventbus.EventBus;

public class TechnicistAuthCodeActivity extends BasicActivity {

    @Bind(R.id.tv_tel)
    TextView tvTel;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_getcode)
    TextView tvGetcode;
    @Bind(R.id.tv_commit)
    TextView tvCommit;

    /**
     * Read once from the intent in onCreate and sent unchanged with every code request.
     */
    private String mTeleNumber;
    /**
     * Sent as MemberId when the code is committed.
     */
    private String mTargetid;
    LoadDialog mLoader;
    CountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technicist_authcode);
        ButterKnife.bind(this);
        
        mTeleNumber=getIntent().getStringExtra("telenumber");
        mTargetid=getIntent().getStringExtra("targetid");
        initTitle();
        // initViews runs after the extras are read because its label text includes mTeleNumber.
        initViews();
    }

    private void initTitle() {
		TitleHolder title = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
		title.defineTitle("输入验证码");
		title.defineLeft(R.drawable.back_btn, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}


    private void initViews() {
        mLoader = new LoadDialog(mBaseContext);

        tvTel.setText("已向" + mTeleNumber + "发送验证码，请在下方输入验证");
        // The countdown starts right away, so the get-code button stays disabled for the first 60
        // seconds on this screen.
        startTimerCount();
    }

    private void startTimerCount(){
        tvGetcode.setEnabled(false);
        tvGetcode.setTextColor(0xFF999999);

        mTimer = new CountDownTimer(60 * 1000, 1 * 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Same 60 000 / 1 000 ms countdown as the creation screen; at 7 400 ms left the
                // label shows "(7s)".
                tvGetcode.setText("重获验证码(" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                mTimer.cancel();
                // With mTimer null, onDestroy skips cancelling a finished countdown.
                mTimer = null;
                tvGetcode.setEnabled(true);
                tvGetcode.setTextColor(0xFFFE8026);
                tvGetcode.setText("重获验证码");
            }
        };
        mTimer.start();
    }

    @OnClick({R.id.tv_commit, R.id.tv_getcode})
    public void onClick(View v) {
        // Returns without acting when KuUtils.isFastDoubleClick reports true, on top of the
        // binder's debouncing.
        if(KuUtils.isFastDoubleClick()){
            return;
        }
        switch (v.getId()) {
            case R.id.tv_commit:
                doRelate();
                break;

            case R.id.tv_getcode:
                getAuthCode();
                break;

            default:
                break;
        }
    }

    private void getAuthCode(){
        // The number is not format-checked here because it comes from the intent. Disabling blocks
        // a second request until the failure path re-enables the button or the countdown takes
        // over.
        tvGetcode.setEnabled(false);
        Params params = new Params();
        params.add("phone", mTeleNumber);
        params.add("type", "1");

        OkHttp.post_phoneMD5(UrlPool.SMS_MSG, params,
                mTeleNumber, new DataJson_Cb() {

                    @Override
                    public void onSuccess(String data) {
                        startTimerCount();
                        Toaster.show(mBaseContext, "验证码已发至您手机中，请注意查收");
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        Toaster.show(mBaseContext, msg);
                        tvGetcode.setEnabled(true);
                    }
                }, TAG);
    }

    private void doRelate(){
        // An empty code is refused with a toast and no request is sent.
        if(TextUtils.isEmpty(etCode.getText())){
            Toaster.show(mBaseContext, "请输入验证码");
        }else{
            mLoader.show();

            Params params = new Params();
            params.add("MemberId", mTargetid);
            params.add("Code", etCode.getText().toString());
            OkHttp.post(UrlPool.BindingTechnicianRelation, params, new DataJson_Cb() {

                @Override
                public void onSuccess(String data) {
                    mLoader.dismiss();
                    Toaster.show(mBaseContext, "关联成功");
                    // Posts the same true value under the same "Refresh_TechnicistList" tag as
                    // technician creation does, before closing.
                    EventBus.getDefault().post(true, "Refresh_TechnicistList");
                    finish();
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    mLoader.dismiss();
                    Toaster.show(mBaseContext, msg);
                }
            }, TAG);
        }
    }

	@Override
	protected void onDestroy() {
		// Stops ticks from touching tvGetcode once the activity is being destroyed.
		if(mTimer != null){
			mTimer.cancel();
			mTimer = null;
		}
		super.onDestroy();
	}

}
