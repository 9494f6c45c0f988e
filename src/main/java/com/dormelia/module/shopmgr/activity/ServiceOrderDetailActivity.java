/*
 * Shows the details of one service order. onCreate reads the orderitem_id and flags extras, shows
 * a loading dialog and requests the detail from the server by order id. The JSON reply is parsed
 * into a ServiceOrderDetailEntity, marked as a refund when flags is "2", and handed to the
 * data-binding layout. On failure the server message is shown as a toast, and both outcomes close
 * the dialog through dismissDialog.
 */
package com.dormelia.module.shopmgr.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.ServiceOrderDetailEntity;
import com.dormelia.shop.R;
import com.dormelia.shop.databinding.ActivityServiceorderDetailBinding;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.RespondCallBack;

public class ServiceOrderDetailActivity extends BasicActivity {

	private String mOrderItemId;
	private String mOrderType;
	private LoadDialog mLoadDialog;
	ActivityServiceorderDetailBinding mBinding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.setContentView(this,
				R.layout.activity_serviceorder_detail);

		initHead();
		mOrderItemId = getStringValue("orderitem_id");
		mOrderType = getStringValue("flags");

		mLoadDialog = new LoadDialog(this, "数据加载中...");
		loadData();

	}

	private void initHead() {
		TitleHolder titleHolder = new TitleHolder(findViewById(R.id.titlebar));
		titleHolder.defineLeft(R.drawable.icon_head_back,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		titleHolder.defineTitle("订单详情");
	}

	private void loadData() {
		mLoadDialog.show();
		Params params = new Params();
		// The order id must be a numeric string; a missing or non-numeric orderitem_id makes
		// parseLong throw before any request is sent.
		params.add("orderId", Long.parseLong(mOrderItemId));
		OkHttp.get(UrlPool.GET_SERVICE_ORDER_DETAIL, params,
				new RespondCallBack<ServiceOrderDetailEntity>() {
					@Override
					protected ServiceOrderDetailEntity convert(String json) {
						return JSON.parseObject(json,
								ServiceOrderDetailEntity.class);
					}

					@Override
					public void onSuccess(ServiceOrderDetailEntity data) {
						// The refund flag is set on the parsed entity before setBean, so the
						// layout has it from the first bind.
						data.setRefund(mOrderType.equals("2"));
						mBinding.setBean(data);
						dismissDialog();
					}

					@Override
					public void onFailure(int errorCode, String msg) {
						Toaster.show(mBaseContext, msg);
						dismissDialog();
					}
				}, TAG);
	}

	/**
	 * Does nothing when the dialog is null or not showing, so both callbacks can call it.
	 */
	void dismissDialog() {
		if (mLoadDialog != null && mLoadDialog.isShowing())
			mLoadDialog.dismiss();
	}
}
