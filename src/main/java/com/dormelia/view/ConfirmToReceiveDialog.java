/*
 * Asks for the payment password in a full-screen popup, then confirms that the goods of a trade
 * have arrived. show() fills in the amount and verifies the Base64-encoded password with the
 * server. If the server returns true, the popup closes, a non-cancelable loading dialog appears,
 * and doConfirm posts the trade id. After that second request the dismiss listener always fires.
 * The success listener fires only when the server returns true. Blank areas and the cancel button
 * close the popup and fire the dismiss listener.
 */
package com.dormelia.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.android.msp.Base64;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.UrlPool;
import com.dormelia.shop.R;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.SuccessCallback;

public class ConfirmToReceiveDialog implements android.view.View.OnClickListener {

	private Context context;

	private PopupWindow window;

	/**
	 * Trade sent to the arrival-confirmation request in doConfirm.
	 */
	private String tradeId;

	/**
	 * Display text for the amount line, shown as given.
	 */
	private String payment;

	// 支付密码
	private EditText et_payment_pwd;

	private String tag;

	// 成功的监听
	private OnConfirmSuccessListener onSuccessListener;

	/**
	 * Fired after the popup is cancelled, and again after the confirmation request ends with
	 * either result.
	 */
	private OnConfirmWindowDismissListener onWindowDismissListener;

	public void setOnConfirmSuccessListener(OnConfirmSuccessListener listener) {
		this.onSuccessListener = listener;
	}

	public void setOnWindowDismissListener(OnConfirmWindowDismissListener listener) {
		this.onWindowDismissListener = listener;
	}

	public ConfirmToReceiveDialog(Context context, String tradeId, String payment, String tag) {
		super();
		this.context = context;
		this.tradeId = tradeId;
		this.payment = payment;
		this.tag = tag;
	}

	/**
	 * 
	 * show view
	 * 
	 */
	@SuppressLint("InflateParams")
	public void show() {
		View contentView = LayoutInflater.from(context).inflate(R.layout.confirmation_usekpb_unable, null);
		TextView tv_payment_sum = (TextView) contentView.findViewById(R.id.usekpb_payment_sum);// 支付金额
		View upView = contentView.findViewById(R.id.center_orderpart_dimess_Lin1);// 顶部空白区域,维持一致的布局
		View downView = contentView.findViewById(R.id.center_orderpart_dimess_Lin2);// 底部空白区域,维持一致的布局
		Button cancleBtn = (Button) contentView.findViewById(R.id.usekpb_abolish);// 取消按钮
		Button confirmBtn = (Button) contentView.findViewById(R.id.usekpb_ensure);// 确认按钮

		// 点击空白区域或取消按钮关闭窗口
		upView.setOnClickListener(this);
		downView.setOnClickListener(this);
		cancleBtn.setOnClickListener(this);

		// The amount string is shown as passed to the constructor, without formatting.
		tv_payment_sum.setText(payment);

		et_payment_pwd = (EditText) contentView.findViewById(R.id.usekpb_payment_editText);

		confirmBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				// Blocks duplicate submissions while verification is pending. All three outcomes
				// below make the button clickable again.
				v.setClickable(false);
				if (TextUtils.isEmpty(et_payment_pwd.getText())) {
					Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
					et_payment_pwd.setFocusable(true);
					et_payment_pwd.setFocusableInTouchMode(true);
					et_payment_pwd.requestFocus();
					v.setClickable(true);
				} else {
					String editWord = et_payment_pwd.getText().toString();
					// Same encoding as the verification request used elsewhere: Base64 of the
					// default-charset bytes.
					String encodeWord = Base64.encode(editWord.getBytes());
					Params params = new Params();
					params.add("MemberId", AccountMgr.getMemberId(context));
					params.add("PayPassword", encodeWord);
					OkHttp.post(UrlPool.VerifyPswd, params, new SuccessCallback() {

						@Override
						public void onSuccess(Boolean t) {

							if (t) {
								// The password popup closes before confirmation starts, so the
								// loading dialog is the only thing on screen.
								window.dismiss();

								final Dialog loadDialog = new LoadDialog(context, "数据提交中");

								// Neither back nor outside touches can remove the loading dialog;
								// only doConfirm's callbacks dismiss it.
								loadDialog.setCancelable(false);
								loadDialog.setCanceledOnTouchOutside(false);
								loadDialog.show();

								doConfirm(loadDialog);

							} else {
								Toaster.show(context, "密码错误,请重新输入");
							}

							v.setClickable(true);
						}

						@Override
						public void onFailure(int errorNo, String strMsg) {
							Toaster.show(context, strMsg);
							v.setClickable(true);

						}
					}, tag);
				}
			}
		});

		window = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		window.setBackgroundDrawable(new BitmapDrawable());
		window.showAtLocation(cancleBtn, Gravity.FILL, 0, 0);
	}

	@Override
	public void onClick(View v) {
		// Ignores clicks that arrive before show() has built the window.
		if (window != null) {
			window.dismiss();
			if (onWindowDismissListener != null) {
				onWindowDismissListener.onConfirmWindowDismiss();
			}
		}

	}

	/**
	 * 
	 * 提交确认收货
	 * 
	 * @param loadDialog
	 */
	private void doConfirm(final Dialog loadDialog) {

		// The second request needs only the trade id and a fixed operator identifier string; no
		// password is sent again.
		Params params = new Params();
		params.add("TradeId", tradeId);
		params.add("OperatorIdentifier", "operator@mail.example");

		OkHttp.post(UrlPool.SELF_CONFIRMGOODSARRIVALED, params, new SuccessCallback() {
			@Override
			public void onSuccess(Boolean t) {
				// The loading dialog is dismissed first on both paths. If the server returns
				// false, only the dismiss listener runs, with no message shown.
				loadDialog.dismiss();
				if (t) {
					if (onSuccessListener != null) {
						onSuccessListener.onConfirmSuccess();
					}
				}
				if (onWindowDismissListener != null) {
					onWindowDismissListener.onConfirmWindowDismiss();
				}
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				loadDialog.dismiss();
				// The server's error message is shown, then the caller is told the flow has ended.
				Toaster.show(context, strMsg);
				if (onWindowDismissListener != null) {
					onWindowDismissListener.onConfirmWindowDismiss();
				}
			}
		}, tag);
	}

	/**
	 * 
	 * 关闭窗口的监听
	 *
	 */
	public static interface OnConfirmWindowDismissListener {
		void onConfirmWindowDismiss();
	}

	/**
	 * 
	 * 处理成功的后续界面
	 *
	 */
	public static interface OnConfirmSuccessListener {
		void onConfirmSuccess();
	}

}
