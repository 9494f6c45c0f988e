/*
 * Shows a dialog where a quantity is typed, capped at a maximum and passed to a listener as a
 * string. create inflates and binds the layout, shows the dialog at 80% of screen width, fills the
 * limit label and default text, and wires the confirm button; show and dismiss reuse that dialog.
 */
package com.dormelia.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigInteger;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ScreenUtils;

import com.zalnetec.widget.Toaster;
import com.dormelia.shop.R;

/**
 * 输入框对话框
 */
public class InputDialog {

	@Bind(R.id.tv_amountLimit)
	TextView tv_amountLimit;
	@Bind(R.id.btn_confirm)
	TextView btn_confirm;
	@Bind(R.id.et_input)
	EditText et_input;

	private Dialog dialog;

	public InputDialog create(final Context context, String defaultCount, final int maxCount, final OutputListener listener) {

		View rootView = View.inflate(context, R.layout.dialog_inputview, null);
		ButterKnife.bind(this, rootView);

		dialog = new Dialog(context);

		// 去掉标题栏
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));//这句就是把dialog的背景色变成透明。
		dialog.show();
		int screenWidth = ScreenUtils.getScreenWidth(context);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// Example: a 1080-pixel-wide screen gives a width of 864.
		lp.width = (int) (screenWidth * 0.8);
		dialog.getWindow().setAttributes(lp);
		dialog.getWindow().setContentView(rootView);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);

		tv_amountLimit.setText("库存为" + maxCount);

		et_input.setText(defaultCount);

		btn_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				if (listener != null) {
					if (TextUtils.isEmpty(et_input.getText())) {
						// Empty input sends "1".
						listener.outPut("1");
					} else {

						// 超过最大数量时按最大数量输出
						if (new BigInteger(et_input.getText().toString()).compareTo(BigInteger.valueOf(maxCount)) > 0) {

							// Reached when the typed value exceeds maxCount; BigInteger compares
							// numbers too long for int without overflow. Example: input 120 with
							// maxCount 50 sends "50" and shows a toast.
							listener.outPut(maxCount + "");
							Toaster.show(context, "最大购买量" + maxCount);
						} else {

							listener.outPut(et_input.getText().toString());
						}
					}

					// The dialog closes only when a listener exists; with a null listener, confirm
					// does nothing.
					dismiss();
				}


			}
		});

		return this;
	}

	public void show() {
		if (dialog != null) {
			et_input.requestFocus();
		}
		dialog.show();
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * Receives the final quantity as text.
	 */
	public interface OutputListener {
		void outPut(String value);
	}

}
