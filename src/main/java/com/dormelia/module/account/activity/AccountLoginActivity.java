/*
 * Runs the account login screen: onCreate binds views, pre-fills the last saved account name and
 * shows the host switch button only on the dev channel. Typing re-evaluates the submit button and
 * clear icon, and submitting goes through confirm, which validates input before calling loginUS.
 * loginUS posts the encoded credentials and, on success, stores the user and branches on the
 * returned certification state. The submit button stays disabled while a request is in flight.
 */
package com.dormelia.module.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.trinea.android.common.util.REPattern;

import com.alibaba.fastjson.JSON;
import com.zalnetec.utils.EncryptUtil;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.SwitchHostActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.UsInfoPojo;
import com.dormelia.shop.R;
import com.dormelia.view.LoadDialog;
import com.dormelia.view.SingleBtnDialog;
import com.lidroid.util.AppUtil;
import com.lidroid.util.Base64;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

public class AccountLoginActivity extends BasicActivity {
	@Bind(R.id.btn_host)
	Button mBtnSwitchHost;
	@Bind(R.id.login_tel)
	EditText mLoginTel;
	@Bind(R.id.login_pwd)
	EditText mLoginPwd;
	@Bind(R.id.login_sub)
	TextView mLoginSub;
	@Bind(R.id.login_tel_delete)
	ImageView mLoginDelTel;
	private Context mContext;
	private LoadDialog loadDialog;
	private SingleBtnDialog dialog;

	/**
	 * Holds the last login response; toastFail's dialog reads its member id and role when clicked,
	 * so it must be set before that dialog is shown.
	 */
	private UsInfoPojo mPojo;

	private void initOther() {
		// Non-cancelable so the user cannot dismiss the spinner while loginUS waits; only the
		// request callbacks dismiss it.
		loadDialog = new LoadDialog(this, "");
		loadDialog.setCancelable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_login);
		// Binding happens before setText below, so the text listener already fires for the
		// pre-filled name and sets the submit button's enabled state.
		ButterKnife.bind(this);
		mContext = this;
		initTitle();
		initOther();
		mLoginTel.setText(AccountMgr.getUserName(mBaseContext));
		if(TextUtils.isEmpty(mLoginTel.getText())){
			mLoginDelTel.setVisibility(View.GONE);
		}
		if (AppUtil.getInstance(mBaseContext).getAppMetaData("UMENG_CHANNEL").toLowerCase().equals("dev")) {
			mBtnSwitchHost.setVisibility(View.VISIBLE);
		} else {
			mBtnSwitchHost.setVisibility(View.GONE);
		}
	}

	private void initTitle() {
		TitleHolder title = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
		title.defineTitle("");
		title.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AccountLoginActivity.this.finish();
			}
		});
	}

	/**
	 * Checks run in order and stop at the first failure: empty name, empty password, password
	 * under six characters, then a name that is neither a mobile number nor an email. For example,
	 * a filled name with password "12345" shows the wrong-password toast and sends no request.
	 */
	private void confirm(){
		String tel = mLoginTel.getText().toString();
		String pwd = mLoginPwd.getText().toString();
		// The name is saved even when validation fails, so it is pre-filled next time.
		AccountMgr.putUserName(mContext, tel);
		if(tel.isEmpty()){
			Toaster.show(this, "用户名不能为空");
		}else if(pwd.isEmpty()){
			Toaster.show(this, "密码不能为空");
		}else if(pwd.length() < 6){
			Toaster.show(this, "请输入正确的密码");
		}else {
			boolean isMobile = REPattern.isMobileNO(tel);
			boolean isEmail = REPattern.isEmail(tel);
			if(isMobile || isEmail){
				loginUS(tel,pwd);
			}else {
				Toaster.show(this, "");
			}
		}
	}

	private void loginUS(String tel, String pwd) {
		// The spinner and disabled button are undone in both callbacks below, whichever one runs.
		loadDialog.show();
		mLoginSub.setEnabled(false);
		// The credential is built from the account name and the encrypted password, then
		// Base64-encoded with newlines removed so it stays one form value. The same string,
		// trimmed, is stored via putAuz on success.
		final String s = Base64.encode(new StringBuilder().append(tel).append("")
				.append(EncryptUtil.encryptLoginPass(pwd)).toString().getBytes()).replaceAll("\n", "").replaceAll("\n", "");
		OkHttp.SIG = "";
		Params params = new Params();
		params.add("", s);
		//登录请求加入FromApp参数，值为1
		params.add("FromApp", "1");
	    OkHttp.post(UrlPool.ACCOUNT_LOGIN, params, new DataJson_Cb() {
			@Override
			public void onSuccess(String data) {
				loadDialog.dismiss();
				mLoginSub.setEnabled(true);
				mPojo = JSON.parseObject(data,UsInfoPojo.class);
				AccountMgr.putUser(mBaseContext, mPojo);
				AccountMgr.putAuz(mContext, s.trim());
				Intent intent = new Intent();
				// State 2 calls loginSuccess and clears this member's ConfirmTempUtil data. 0
				// opens the certification prompt, and 1 only shows the server's reason. Any other
				// value opens CertificationResultsActivity with state 3 and the reason.
				switch (mPojo.getAttestState()){
				case 2:
					AccountMgr.loginSuccess(mBaseContext);
					ConfirmTempUtil.clean(mBaseContext,AccountMgr.getMemberId(mBaseContext));
					break;
				case 0:
					toastFail();
					break;
				case 1:
					Toaster.show(mContext, mPojo.getReason());
					break;
				default:
					intent.setClass(mContext, CertificationResultsActivity.class);
					intent.putExtra("reason".toLowerCase(), mPojo.getReason());
					intent.putExtra("state".toLowerCase(),3);
					startActivity(intent);
					break;
				}
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				mLoginSub.setEnabled(true);
				loadDialog.dismiss();
				// Error code 5039 opens the results screen with state 4 instead of showing a
				// toast.
				if (5039== errorCode){
					final Intent intent = new Intent();
					intent.setClass(mContext, CertificationResultsActivity.class);
					intent.putExtra("state".toLowerCase(), 4);
					startActivity(intent);
				}else if (TextUtils.isEmpty(msg)){
					Toaster.show(mContext,"");
				}else {
					Toaster.show(mContext,msg);
				}
			}
		},TAG);

	}

	private void toastFail() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mLoginPwd.getWindowToken(),0);
		dialog = new SingleBtnDialog().create(this, "该用户尚未进行认证操作", "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent();
				intent.setClass(mContext,AccountConfirmActivity.class);
				// Reads mPojo at click time; it was set by the success callback that opened this
				// dialog.
				intent.putExtra("memberId".toLowerCase(),mPojo.getMemberId());
				intent.putExtra("memberRole".toLowerCase(),mPojo.getMemberRole());
				startActivity(intent);
			}
		});
		dialog.show();
	}

	/**
	 * 将光标位置移动到文字末尾
     */
    private void setEditTextCursorEnd(EditText editText){
        CharSequence text = editText.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            // Places the caret after the last character, for example at index 8 in an 8-character
            // password.
            Selection.setSelection(spanText, editText.length());
        }
    }

	@OnClick({R.id.login_sub, R.id.login_forget, R.id.login_register, R.id.btn_host,R.id.login_tel_delete_v1})
	void onClick(View view) {
		switch (view.getId()) {
		case R.id.login_tel_delete_v1:
			// Acts only while the clear icon is visible. Clearing both fields runs onTextWatcher,
			// which then disables submit.
			if(mLoginDelTel.getVisibility() != View.GONE){
				mLoginTel.setText("");
				mLoginPwd.setText("");
				mLoginDelTel.setVisibility(View.GONE);
			}
			break;
		//登录
		case R.id.login_sub:
			confirm();
			break;
		//忘记密码
		case R.id.login_forget:
			Intent findPWD = new Intent();
			findPWD.setClass(this, AccountFindPassWordActivity.class);
			startActivity(findPWD);
			break;
		//去注册
		case R.id.login_register:
			Intent regNew = new Intent();
			regNew.setClass(this, AccountRegisterActivity.class);
			startActivity(regNew);
			break;
		case R.id.btn_host:
			startActivity(new Intent(mBaseContext, SwitchHostActivity.class));
			break;
			
		default:
			break;
		}
	}

	@OnTextChanged({R.id.login_tel, R.id.login_pwd})
	 void onTextWatcher() {
		// This only ever shows the clear icon; it is hidden in onCreate and by the clear button,
		// so deleting the text by typing leaves it visible.
		if(mLoginTel.getText().length() > 0){
			mLoginDelTel.setVisibility(View.VISIBLE);
		}
		// Submit is enabled only while both fields are non-empty; the length and format checks
		// happen later in confirm.
		if(mLoginPwd.getText().length() > 0 && mLoginTel.getText().length() > 0){
			mLoginSub.setEnabled(true);
		}else {
			mLoginSub.setEnabled(false);
		}
	}

	@OnCheckedChanged(R.id.login_checkbox)
	void onPwdChange(CompoundButton buttonView, boolean isChecked) {
		// Checked shows the password as plain text and unchecked masks it; either way the caret is
		// moved to the end after the switch.
		if(isChecked){
			mLoginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			setEditTextCursorEnd(mLoginPwd);
		}else {
			mLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
			setEditTextCursorEnd(mLoginPwd);
		}
	}

}
