/*
 * Lets a user create a technician account from a name, a mobile number and an SMS code. Tapping
 * get-code checks the number and requests a code. Once that request succeeds, the button is locked
 * behind a 60-second countdown held in mTimer. Tapping save checks all three inputs and posts them
 * while mLoader is shown; on success it broadcasts "Refresh_TechnicistList" and closes. onCreate
 * binds the views and builds mLoader before either click can use them, and onDestroy cancels any
 * running countdown.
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

import cn.trinea.android.common.util.REPattern;

import com.zalnetec.widget.LoadDialog;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.shop.R;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import org.simple.eventbus.EventBus;

/**
 * 新增技师功能
 */

public class TechnicistAddActivity extends BasicActivity {

	@Bind(R.id.et_techname)
	EditText mEtTechname;
	@Bind(R.id.et_techtel)
	EditText mEtTechtel;
	@Bind(R.id.et_authcode)
	EditText mEtAuthcode;
	@Bind(R.id.tv_getcode)
	TextView mTvGetcode;
	@Bind(R.id.tv_save)
	TextView mTvSave;

	LoadDialog mLoader;
	/**
	 * Non-null only while a countdown runs; onFinish and onDestroy reset it to null.
	 */
	CountDownTimer mTimer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_technicist_add);
		ButterKnife.bind(this);
		initTitle();
		mLoader = new LoadDialog(mBaseContext);
	}

	private void initTitle() {
		TitleHolder title = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
		title.defineTitle("创建技师账号");
		title.defineLeft(R.drawable.back_btn, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * Both views share this handler and are told apart by id; any other id is ignored.
	 */
	@OnClick({R.id.tv_save, R.id.tv_getcode})
	void clickEvent(View v){
		switch (v.getId()) {
		case R.id.tv_save:
			save();
			break;
			
		case R.id.tv_getcode:
			getAuthCode(mEtTechtel.getText().toString());
			break;
			
		default:
			break;
		}
	}
	
	private void getAuthCode(String phoneNum){
		if(checkTelOk(phoneNum)){
			// Disabled before the request so a second tap cannot send another one while it is
			// pending. Only the failure path re-enables it; the success path hands it to the
			// countdown.
			mTvGetcode.setEnabled(false);
			Params params = new Params();
			params.add("phone", phoneNum);
			params.add("type", "1");
			
			OkHttp.post_phoneMD5(UrlPool.SMS_MSG, params, 
					phoneNum, new DataJson_Cb() {
				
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
			}, TAG);
		}
	}
	
	private void startTimerCount(){
		mTvGetcode.setEnabled(false);
		mTvGetcode.setTextColor(0xFF999999);
		
		// Counts down 60 000 ms with a tick every 1 000 ms. A tick at 42 700 ms remaining shows
		// "(42s)", since integer division drops the fraction.
		mTimer = new CountDownTimer(60 * 1000, 1 * 1000) {
			
			@Override
			public void onTick(long millisUntilFinished) {
				mTvGetcode.setText("重获验证码(" + millisUntilFinished / 1000 + "s)");
			}
			
			@Override
			public void onFinish() {
				// Clearing mTimer lets onDestroy skip the cancel once the countdown is over.
				mTimer.cancel();
				mTimer = null;
				mTvGetcode.setEnabled(true);
				mTvGetcode.setTextColor(0xFFFE8026);
				mTvGetcode.setText("重获验证码");
			}
		};
		mTimer.start();
	}
	
	// 发起网络请求
	private void save(){
		// Nothing is sent when checkAllOk fails, because it has already shown the reason.
		if(checkAllOk()){
			mLoader.show();
			
			Params params = new Params();
			params.add("Mobile", mEtTechtel.getText().toString());
			params.add("RealName", mEtTechname.getText().toString());
			params.add("Code", mEtAuthcode.getText().toString());
			OkHttp.post(UrlPool.CreateTechnician, params, new DataJson_Cb() {
				
				@Override
				public void onSuccess(String data) {
					mLoader.dismiss();
					Toaster.show(mBaseContext, "技师账号创建成功");
					// Posts true under the "Refresh_TechnicistList" tag so subscribers to that tag
					// can reload before this screen closes.
					EventBus.getDefault().post(true, "Refresh_TechnicistList");
					finish();
				}
				
				@Override
				public void onFailure(int errorCode, String msg) {
					mLoader.dismiss();
					// The inputs stay filled, so the user can correct them and tap save again.
					Toaster.show(mBaseContext, msg);
				}
			}, TAG);
		}
	}
	
	// 检查手机号
	private boolean checkTelOk(String phoneNum){
		// Shows one toast for the first failing check: an empty number first, then a format
		// rejected by REPattern.isMobileNO.
		boolean isOk = false;
		if(TextUtils.isEmpty(phoneNum)){
			Toaster.show(mBaseContext, "请输入手机号");
		}else if(!REPattern.isMobileNO(phoneNum)){
			Toaster.show(mBaseContext, "手机号格式不正确");
		}else{
			isOk = true;
		}
		return isOk;
	}
	
	// 检查所有值得合法性
	private boolean checkAllOk() {
		// Checks run in the order name present, name Chinese-only, phone valid, code present, and
		// stop at the first failure, so only one toast appears. The phone branch relies on
		// checkTelOk for its own toast.
		boolean isOk = false;
		if(TextUtils.isEmpty(mEtTechname.getText())){
			Toaster.show(mBaseContext, "请输入姓名");
		} else if(!REPattern.isChineseByREG(mEtTechname.getText().toString())){
			Toaster.show(mBaseContext, "姓名只能输入汉字");
		}else if(checkTelOk(mEtTechtel.getText().toString())){
			if(TextUtils.isEmpty(mEtAuthcode.getText())){
				Toaster.show(mBaseContext, "请输入验证码");
			}else{
				isOk = true;
			}
		}
		return isOk;
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops further ticks from writing to the button once the activity is gone.
		if(mTimer != null){
			mTimer.cancel();
			mTimer = null;
		}
		super.onDestroy();
	}

}
