package com.dormelia.app;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dormelia.module.account.AccountIndexActivity;
import com.dormelia.view.CustomDialog;
import com.squareup.okhttp.AuzEvent;
import com.squareup.okhttp.OkHttp;

public class ReloginUtil {
	static CustomDialog mDialogImLogin;
	static Context mContext;
	static ReloginUtil instance = null;

	/**
	 * The dialog belongs to the screen that asks: a new one is made when the context changes, as
	 * the screen that first asked may be gone.
	 */
	public synchronized static ReloginUtil getInstance(final Context ctx) {
		if (null == instance || mContext != ctx) {
			instance = new ReloginUtil(ctx);
		}
		return instance;
	}

	/**
	 * Fields are static, so calling this constructor directly replaces the dialog and context used
	 * by the shared instance too.
	 */
	public ReloginUtil(final Context ctx) {
		mContext = ctx;
		mDialogImLogin = new CustomDialog(ctx);
	}
	
	public void showReloginDialog(AuzEvent event){
		OkHttp.cancelAll();
		mDialogImLogin.setContentText(event.getMsg());
		mDialogImLogin.setCancelable(false);
		mDialogImLogin.setLeftButtonGone();
		mDialogImLogin.setButtonStyle();
		if (!mDialogImLogin.isShowing())
			mDialogImLogin.show();
		// Set after show(), so the relogin button gets its label and handler only once the dialog
		// is up.
		mDialogImLogin.setRightTxt("重新登录", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialogImLogin.dismiss();
				mContext.startActivity(new Intent(mContext,AccountIndexActivity.class));
			}
		});
	}
}
