/*
 * Runs the phone-number registration screen: the user enters a phone number, requests a
 * verification code, sets a password and an optional referrer number, ticks the agreement and
 * submits. Focus changes move a highlight border among the inputs, and text and checkbox events
 * keep submit enabled only while phone, code and password are non-empty and the box is checked.
 * Getting a code first calls the account-exists endpoint and posts the captcha request only when
 * that succeeds. Submitting validates the fields, posts the registration and, on success, stores
 * member role, signature, user name and member id before opening AccountConfirmActivity and
 * finishing.
 */
package com.dormelia.module.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import cn.trinea.android.common.util.REPattern;

import com.alibaba.fastjson.JSON;
import com.zalnetec.utils.EncryptUtil;
import com.zalnetec.utils.TimeCount;
import com.zalnetec.utils.VerUtils;
import com.zalnetec.widget.LoadDialog;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.shop.R;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.SuccessCallback;

/**
 * Description 注册
 * 注册成功后 -> {@link AccountConfirmActivity}
 */

public class AccountRegisterActivity extends BasicActivity
{
	@Bind(R.id.et_register_phonenum) EditText mEtPhoneNum;
	@Bind(R.id.lyt_register_phonenum) LinearLayout mLytPhoneNum;
	@Bind(R.id.et_register_identifycode) EditText mEtIdentifyCode;
	@Bind(R.id.et_register_pwd) EditText mEtPassword;
	@Bind(R.id.et_register_referer) EditText mEtReferer;
	@Bind(R.id.cb_register_agree) CheckBox mCheckBox;
	@Bind(R.id.tv_register_getidentifycode) Button mTvGetIdentifyCode;
	@Bind(R.id.tv_register_sub) TextView mTvSubRegister;
	private TimeCount mTimeCount;
	private Context mContext;
	private LoadDialog mLoadDialog;
	/**
	 * Member role sent with the registration; it starts at 5 in onCreate and is replaced by the
	 * shop-type radio button's tag when that button is checked.
	 */
	private int mShopType;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_register);

		ButterKnife.bind(this);

		mContext = this;
		mShopType = 5;

		initTitle();

		// The timer is given the get-code button here, started in reqSendIdentifyCode, and has
		// onDestory called on it after a successful registration and in onDestroy.
		mTimeCount = new TimeCount(60, 1, mTvGetIdentifyCode);

		mLoadDialog = new LoadDialog(mBaseContext);
		// The dialog is not cancelable and is closed only from the registration callbacks.
		mLoadDialog.setCancelable(false);
	}

	private void initTitle()
	{
		TitleHolder titleHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
		titleHolder.defineTitle("注册");

		titleHolder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				finish();
			}
		});
	}

	@OnFocusChange({R.id.et_register_phonenum, R.id.et_register_identifycode, R.id.et_register_pwd, R.id.et_register_referer})
	void focusChange(View view, boolean b)
	{
		// Only gaining focus repaints; losing focus is ignored, because the field that gains focus
		// next resets all four backgrounds anyway.
		if(b)
		{
			switch(view.getId())
			{
				case R.id.et_register_phonenum:
					// The phone entry highlights its surrounding layout rather than the EditText,
					// matching the view that setEditTextFocus resets for it.
					setEditTextFocus(mLytPhoneNum);
					break;
				case R.id.et_register_identifycode:
					setEditTextFocus(mEtIdentifyCode);
					break;
				case R.id.et_register_pwd:
					setEditTextFocus(mEtPassword);
					break;
				case R.id.et_register_referer:
					setEditTextFocus(mEtReferer);
					break;
			}
		}
	}

	@OnCheckedChanged(R.id.cb_register_agree)
	void onCheckAgree(CompoundButton compoundButton, boolean b)
	{
		// Checking re-runs the same rule as text changes instead of enabling outright, so ticking
		// the box while a field is empty leaves submit disabled.
		if(b) textChanged();
		else mTvSubRegister.setEnabled(false);
	}

	@OnTextChanged({R.id.et_register_phonenum, R.id.et_register_identifycode, R.id.et_register_pwd})
	void textChanged()
	{
		// Example: phone and password filled but code empty disables submit; all three filled with
		// the box unchecked leaves the state unchanged, since unchecking is handled by
		// onCheckAgree. The referrer plays no part here.
		if(mEtPhoneNum.length() <= 0 || mEtPassword.length() <= 0 || mEtIdentifyCode.length() <= 0) mTvSubRegister.setEnabled(false);
		else if(mCheckBox.isChecked()) mTvSubRegister.setEnabled(true);
	}

	@OnCheckedChanged(R.id.rbtn_register_shoptype_service)
	void onChecktype(CompoundButton compoundButton, boolean b)
	{
		if(b)
		{
			// The radio button's tag must be a decimal integer string; it becomes the memberRole
			// value sent by reqRegister, and unchecking does not restore 5.
			int tag = Integer.parseInt(compoundButton.getTag().toString());
			mShopType = tag;
		}
	}

	@OnClick({R.id.tv_register_getidentifycode, R.id.tv_register_sub, R.id.tc_register_protocol})
	void eventClick(View view)
	{
		switch(view.getId())
		{
			case R.id.tc_register_protocol:
				Intent it = new Intent(this,AccountRegisterAgreeActivity.class);
				startActivity(it);
				break;
			case R.id.tv_register_getidentifycode:
				// The number must be non-empty and pass the mobile-format check before any
				// request; on either failure a toast is shown and the button stays enabled.
				String phoneNum = mEtPhoneNum.getText().toString();
				if(TextUtils.isEmpty(phoneNum))
				{
					Toaster.show(mContext, "请输入手机号码");
					return;
				}
				boolean isMobile = REPattern.isMobileNO(phoneNum);
				if(!isMobile)
				{
					Toaster.show(mContext, "请输入正确的手机号码");
					return;
				}
				// Disabled before the request so it cannot be pressed again; reqCheckPhoneNum
				// re-enables it only when the existence check fails.
				view.setEnabled(false);
				reqCheckPhoneNum(phoneNum);
				break;
			case R.id.tv_register_sub:
				subRegister();
				break;
		}
	}//end onclick

	private void setEditTextFocus(View view)
	{
		// All four backgrounds are reset to grey first, then the passed view gets the red border,
		// so only one input is highlighted at a time.
		VerUtils.setBackgroundOfVersion(mLytPhoneNum, getResources().getDrawable(R.drawable.bg_btn_grey));
		VerUtils.setBackgroundOfVersion(mEtIdentifyCode, getResources().getDrawable(R.drawable.bg_btn_grey));
		VerUtils.setBackgroundOfVersion(mEtPassword, getResources().getDrawable(R.drawable.bg_btn_grey));
		VerUtils.setBackgroundOfVersion(mEtReferer, getResources().getDrawable(R.drawable.bg_btn_grey));
		VerUtils.setBackgroundOfVersion(view, getResources().getDrawable(R.drawable.bg_btn_redborder));
	}

	/**
	 * 校验手机号码是否存在
	 */
	private void reqCheckPhoneNum(final String phoneNum)
	{
		mTvGetIdentifyCode.setEnabled(false);
		Params params = new Params();
		params.add("Mobile", phoneNum);
		// The code is requested only after the existence check succeeds; on failure the button is
		// re-enabled and the server's message is shown.
		OkHttp.get(UrlPool.ACCOUNT_ISEXISTS, params, new SuccessCallback()
		{
			@Override
			public void onSuccess(Boolean data)
			{
				Toaster.show(mContext, "验证码已发至您手机中，请注意查收");
				reqSendIdentifyCode(phoneNum);
			}

			@Override
			public void onFailure(int code, String err)
			{
				mTvGetIdentifyCode.setEnabled(true);
				Toaster.show(mContext, err);
			}
		}, TAG);
	}

	private void subRegister()
	{
		String tel = mEtPhoneNum.getText().toString();
		String code = mEtIdentifyCode.getText().toString();
		String pwd = mEtPassword.getText().toString();
		String recommond = mEtReferer.getText().toString();

		// Checks run in this order and only the first failure is reported. Example: a valid phone
		// with an empty code reports the code and never reaches the password checks. The password
		// needs at least 6 characters, and the referrer may be empty but must be a mobile number
		// if given.
		if(TextUtils.isEmpty(tel))
		{
			Toaster.show(this, "手机号码不能为空");
		}
		else if(!REPattern.isMobileNO(tel))
		{
			Toaster.show(this, "请输入正确的手机号码");
		}
		else if(code.isEmpty())
		{
			Toaster.show(this, "验证码不能为空");
		}
		else if(pwd.isEmpty())
		{
			Toaster.show(this, "密码不能为空");
		}
		else if(pwd.length() < 6)
		{
			Toaster.show(this, "密码长度不能小于6位");
		}
		else if(!TextUtils.isEmpty(recommond) && !REPattern.isMobileNO(recommond))
		{
			Toaster.show(mContext, "请输入格式正确的推荐人手机号码");
		}
		else
		{
			reqRegister(tel, pwd, recommond);
		}
	}//end subRegister

	private void reqRegister(final String tel, final String pwd, String recommond)
	{
		if(!isFinishing() && mLoadDialog != null)
			mLoadDialog.show();

		Params params = new Params();

		params.add("mobile", tel);
		// The code is read from its field again here rather than passed in from subRegister, and
		// the password is sent only after encryptLoginPass.
		params.add("validCode", mEtIdentifyCode.getText().toString());
		params.add("password", EncryptUtil.encryptLoginPass(pwd));
		params.add("Referrer", recommond);//推荐人
		params.add("FromApp", "1");
		params.add("PlatformType", "1");
		params.add("memberRole", mShopType + "");
		OkHttp.post(UrlPool.ACCOUNT_REGISTER, params, new DataJson_Cb()
		{
			@Override
			public void onSuccess(String data)
			{
				com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data);
				String memberId = jsonObject.getString("memberId");
				//保存 memberRole
				AccountMgr.putMemberRole(mBaseContext, mShopType);
				//保存 auz
				String base64 = tel + ":" + EncryptUtil.encryptLoginPass(pwd);
				// The signature is Base64 of "phone:encrypted password"; Base64.DEFAULT inserts
				// line breaks, so they are stripped before it becomes OkHttp.SIG and is stored.
				String encSig = Base64.encodeToString(base64.getBytes(), Base64.DEFAULT).replaceAll("\n", "");
				OkHttp.SIG = encSig;
				AccountMgr.putAuz(mContext, encSig.trim());
				//保存 phone
				AccountMgr.putUserName(mContext, tel);
				//保存 memberid
				AccountMgr.putMemberId(mContext, memberId);

				// The timer and dialog are shut before moving to the confirmation screen, and
				// finish removes this screen from the back stack.
				mTimeCount.onDestory();
				mLoadDialog.dismiss();

				Intent intent = new Intent();
				intent.setClass(mContext, AccountConfirmActivity.class);
				startActivity(intent);
				finish();
			}

			@Override
			public void onFailure(int code, String err)
			{
				Toaster.show(mContext, err);
				if(!isFinishing() && mLoadDialog != null)
					mLoadDialog.dismiss();
			}
		}, TAG);
	}

	private void reqSendIdentifyCode(String phoneNum)
	{
		mTvGetIdentifyCode.setEnabled(false);
		// The timer starts as soon as the request is posted, before the server replies; onSuccess
		// does nothing and a failure only shows the server's message.
		mTimeCount.start();
		Toaster.show(mContext, "验证码已发至您手机中，请注意查收");
		Params params = new Params();
		params.add("phone", phoneNum);
		params.add("type", "-1");
		OkHttp.post_phoneMD5(UrlPool.POSTCAPTCHA, params, phoneNum, new DataJson_Cb()
		{
			@Override
			public void onSuccess(String data)
			{
			}

			@Override
			public void onFailure(int code, String err)
			{
				Toaster.show(mContext, err);
			}
		}, TAG);
	}//end reqSendIdentifyCode

	@Override
	protected void onDestroy()
	{
		// This also runs after a successful registration, which has already called onDestory on
		// the timer, so on that path it is called twice.
		mTimeCount.onDestory();
		super.onDestroy();
	}
}
