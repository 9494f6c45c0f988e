/*
 * Shows the details of a purchased service, taken from the launching intent's extras, and lets the
 * merchant confirm or cancel consumption of its code. onCreate binds the views, stores the code,
 * sets up the title bar and fills the text views from the same extras bundle. Confirm posts the
 * code to the validation endpoint. On success it shows a toast and closes the screen; on failure
 * it shows the server's message and enables the button again.
 */
package com.dormelia.module.shopmgr.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.shop.R;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.SuccessCallback;

public class ConfirmServiceCodeActivity extends BasicActivity {

	@Bind(R.id.consumption_service)
	TextView servicename_text;
	@Bind(R.id.consumption_service_time)
	TextView effectDate_text;
	@Bind(R.id.consumption_price)
	TextView tv_serviceprice;
	@Bind(R.id.consumption_service_buyers)
	TextView tv_buyername;
	@Bind(R.id.consumption_service_code)
	TextView tv_servicecode;
	@Bind(R.id.consumption_service_cancel)
	TextView tv_cancle;
	@Bind(R.id.consumption_service_confirm)
	TextView tv_confirm;

	private String serviceCode;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_confirmservicecode);
		mContext = this;
		ButterKnife.bind(this);
		Bundle param = getIntent().getExtras();
		// Every extra key is read in lower case; for example "serviceId" becomes "serviceid", so
		// the sender must store the keys in that form.
		serviceCode = param.getString("serviceId".toLowerCase());
		initHeadTitle();
		initViews(param);

	}

	/**
	 * 初始化顶部控件
	 */
	private void initHeadTitle() {
		TitleHolder holder = new TitleHolder(ButterKnife.findById(this,
				R.id.titlebar));
		holder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		holder.defineTitle("确认消费");
	}

	private void initViews(Bundle param) {
		if (param != null) {
			servicename_text.setText(param.getString("serviceName"
					.toLowerCase()));
			// Each end of the validity period is cut at its first space, so a value holding a date
			// and a time keeps only the date. The two ends are joined as "start - end".
			effectDate_text.setText(getFormatDateString(param.getString("startDateEffective"
					.toLowerCase()))
					+ " - "
					+ getFormatDateString(param.getString("endDateEffective"
							.toLowerCase())));
			tv_serviceprice.setText("¥ "
					+ param.getString("totalCost".toLowerCase()));
			tv_buyername.setText(param.getString("buyerAccount".toLowerCase()));
			tv_servicecode.setText(serviceCode);
		}
	}

	/**
	 * Returns the text before the first space, or the input unchanged if it has no space, or an
	 * empty string when the input is null or empty.
	 */
	private String getFormatDateString(String sourcedata) {
		if (TextUtils.isEmpty(sourcedata)) {
			sourcedata = "";
		} else {
			if (sourcedata.contains(" ")) {
				sourcedata = sourcedata.split(" ")[0];
			}
		}
		return sourcedata;
	}

	@OnClick({ R.id.consumption_service_confirm,
			R.id.consumption_service_cancel })
	void onOperate(View v) {
		// Both buttons share this handler, and the view id decides between posting the
		// confirmation and closing the screen.
		switch (v.getId()) {
		case R.id.consumption_service_confirm:
			confirmService();
			break;
		case R.id.consumption_service_cancel:
			finish();
			break;
		default:
			break;
		}
	}

	private void confirmService() {
		// The button stays disabled until the request answers, so the same code is not submitted
		// again while one request is pending.
		tv_confirm.setClickable(false);
		Params params = new Params();
		// Spaces are stripped before sending, so a code shown grouped as "ab cd" is posted as
		// "abcd".
		params.add("ServiceCode", serviceCode.replace(" ", ""));
		OkHttp.post(UrlPool.Index_ValidCode, params, new SuccessCallback() {

			@Override
			public void onSuccess(Boolean data) {
				Toaster.show(mContext, "确认成功");
				finish();
				// The button is re-enabled after finish() because finish only schedules the close
				// and the view still exists at this point.
				tv_confirm.setClickable(true);
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				Toaster.show(mContext, msg);
				tv_confirm.setClickable(true);
			}
		}, TAG);
	}

}
