/*
 * Shows the detail of a refund or a return for a shop order. onCreate reads the "flags" extra into
 * backType (0 refund, 1 return) and the "backid" extra, shows a loading dialog and posts to the
 * endpoint chosen by backType. On success the JSON becomes mEntity, initViews fills the receiver,
 * product, totals, status text and reason photo grid, and the dialog closes. For a return in state
 * "4", "6" or "7" with a waybill number, loadExspressInfo fetches tracking data and initTransInfo
 * lists it as rows.
 */
package com.dormelia.module.shopmgr.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.ProductRefundOrderDetailEntity;
import com.dormelia.entity.TransportInfo;
import com.dormelia.shop.R;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.util.List;

/**
 * @description 退款退货详情页
 */
public class ProductBackOrderDetailActivity extends BasicActivity {

	@Bind(R.id.tv_receive_name)
	TextView tv_receive_name;
	@Bind(R.id.tv_receive_tel)
	TextView tv_receive_tel;
	@Bind(R.id.tv_receive_address)
	TextView tv_receive_address;
	@Bind(R.id.iv_product)
	ImageView iv_product;
	@Bind(R.id.tv_product_name)
	TextView tv_product_name;
	@Bind(R.id.tv_price)
	TextView tv_price;
	@Bind(R.id.tv_count)
	TextView tv_count;
	@Bind(R.id.tv_description)
	TextView tv_description;
	@Bind(R.id.tv_freight)
	TextView tv_freight;
	@Bind(R.id.tv_total_price)
	TextView tv_total_price;
	@Bind(R.id.tv_order_times)
	TextView tv_order_times;
	@Bind(R.id.layout_backreason)
	View layout_backreason;
	@Bind(R.id.tv_backtitle)
	TextView tv_backtitle;
	@Bind(R.id.tv_backremarks)
	TextView tv_backremarks;
	@Bind(R.id.gv_backphotos)
	GridView gv_backphotos;

	@Bind(R.id.transport_detail_layout)
	View transport_layout;

	@Bind(R.id.tv_transport_number)
	TextView tv_transport_number;// 运单编号
	@Bind(R.id.tv_transport_company)
	TextView tv_transport_company;// 物流公司
	@Bind(R.id.transport_data_layout)
	LinearLayout transport_data_layout;

	/**
	 * Shown in onCreate and closed by dismissDialog on both the success and failure paths of the
	 * detail request.
	 */
	private LoadDialog mLoadDialog;
	/**
	 * Null until the detail request succeeds; initViews does nothing while it is null, and the
	 * methods it calls read it without further checks.
	 */
	private ProductRefundOrderDetailEntity mEntity;
	private Context mContext;

	/**
	 * Stays null when the tracking response carries no inner data, in which case initTransInfo
	 * shows only the waybill header.
	 */
	private List<TransportInfo> transportInfos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productbackorder_detail);
		mContext = this;
		// Must come after setContentView because the binder looks the ids up in the activity's
		// content view.
		ButterKnife.bind(this);
		// Integer.parseInt throws NumberFormatException when "flags" is absent or not a number;
		// backType must be set before loadData because it picks the endpoint and parameter name.
		backType = Integer.parseInt(getIntent().getStringExtra("flags"));
		mLoadDialog = new LoadDialog(mContext, "数据加载中");
		mLoadDialog.show();
		loadData(getIntent().getStringExtra("backid"));
		initHeadTitle();
	}

	// 0为退款，1为退货
	private int backType;

	private void initHeadTitle() {
		TitleHolder titleHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
		titleHolder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleHolder.defineTitle("订单详情");
	}

	/**
	 * 请求数据
	 */
	private void loadData(String id) {

		Params parm = new Params();
		String api = null;
		// Flag 0 sends the id as refundId to the refund detail endpoint, and flag 1 sends it as
		// returnId to the return detail endpoint.
		if (backType == 0) {
			parm.add("refundId", id);
			api = UrlPool.SHOP_GETSALEREFUNDDETAIL;
		} else if (backType == 1) {
			parm.add("returnId", id);
			api = UrlPool.SHOP_GETSALERETURNDETAIL;
		}
		// Success fills the views before closing the dialog; failure shows the server message and
		// closes the dialog, leaving the views unfilled.
		OkHttp.post(api, parm, new DataJson_Cb() {
			@Override
			public void onSuccess(String data) {
				// 转换成 entity
				mEntity = JSON.parseObject(data, ProductRefundOrderDetailEntity.class);
				initViews();
				dismissDialog();
			}

			@Override
			public void onFailure(int code, String msg) {
				Toaster.show(mContext, msg);
				dismissDialog();
			}
		}, TAG);
	}

	/**
	 * 关闭进度条..
	 */
	void dismissDialog() {
		// The guard makes the call harmless when the dialog was never created or has already been
		// dismissed.
		if (mLoadDialog != null && mLoadDialog.isShowing()) {
			mLoadDialog.dismiss();
		}
	}

	protected void initViews() {

		if (mEntity != null) {
			// 收货人信息
			tv_receive_name.setText(mEntity.getConsignee());
			tv_receive_address.setText(mEntity.getRecvAddress());
			tv_receive_tel.setText(mEntity.getRecvTel());
			// 运费
			tv_freight.setText("运费: ¥" + mEntity.getTotalFreight());
			// 合计
			String total = "合计:" + "¥" + mEntity.getTotalAmount();
			// For a total of 12.5 the text is "合计:¥12.5"; "¥" sits at index 3, so the orange
			// colour covers "¥12.5" and the 18dp size covers only "12.5".
			SpannableStringBuilder spannableTotal = new SpannableStringBuilder(total);
			// 设置颜色和大小
			ForegroundColorSpan focusSpan = new ForegroundColorSpan(Color.parseColor("#FF6C00"));
			spannableTotal.setSpan(focusSpan, total.indexOf("¥"), total.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableTotal.setSpan(new AbsoluteSizeSpan(18, true), total.indexOf("¥") + 1, total.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_total_price.setText(spannableTotal);

			// 商品信息
			String imgUrl = mEntity.getImagesPath();
			// imagesPath may hold several URLs separated by '|', and only the first is shown, e.g.
			// "a.jpg|b.jpg" gives "a.jpg"; the pipe is escaped because split takes a regular
			// expression.
			if (imgUrl.contains("|")) {
				String[] split = imgUrl.split("\\|");
				imgUrl = split[0];
			}
			Glide.with(mContext).load(imgUrl).into(iv_product);
			tv_product_name.setText(mEntity.getGoodsName());
			tv_price.setText("¥ " + mEntity.getPrice());
			tv_count.setText("x " + mEntity.getQuantity());
			tv_description.setText(mEntity.getPropertyName());

			// 订单状态等信息
			initOrderTimes();

			// The same reason block serves both types; only its heading changes with backType.
			if (backType == 0) {
				tv_backtitle.setText("退款原因");
			} else if (backType == 1) {
				tv_backtitle.setText("退货原因");
			}
			// 退款原因等
			layout_backreason.setVisibility(View.VISIBLE);
			tv_backremarks.setText(mEntity.getRemarks());
			String attachments = mEntity.getAttachments();
			if (!TextUtils.isEmpty(attachments)) {
				// A trailing separator is removed first, so "a.jpg|b.jpg|" yields the two photos
				// a.jpg and b.jpg.
				if (attachments.endsWith("|")) {
					attachments = attachments.substring(0, attachments.length() - 1);
				}
				Log.w("attachments1", attachments);
				Log.w("attachments2", attachments.split("\\|").length + "");
				gv_backphotos.setAdapter(new BackPhotoAdapter(attachments.split("\\|")));
			}

		}
	}

	/**
	 * 初始化订单的各种时间
	 */
	private void initOrderTimes() {
		// Both texts share status, order number, id and payment time; a refund adds its creation
		// time, while a return adds the quantity and may start the tracking lookup.
		switch (backType) {
		case 0:
			tv_order_times
					.setText("订单状态: " + mEntity.getStateString() + "\n" + "订单编号: " + mEntity.getTradeId() + "\n" + "退款编号: "
							+ mEntity.getRefundId() + "\n" + "付款时间: " + mEntity.getPayTime() + "\n" + "退款时间: "
							+ mEntity.getRefundCreateOn() + "\n" + "退款金额: " + "¥" + mEntity.getCustomAmount());
			break;
		case 1:
			tv_order_times
					.setText("订单状态: " + mEntity.getStateString() + "\n" + "订单编号: " + mEntity.getTradeId() + "\n" + "退货编号: "
							+ mEntity.getRefundId() + "\n" + "付款时间: " + mEntity.getPayTime() + "\n" + "退货数量: "
							+ mEntity.getQuantity() + "\n" + "退款金额: " + "¥" + mEntity.getCustomAmount());
			// Only these three state strings trigger the tracking request, and only for returns.
			if ("4".equals(mEntity.getState()) || "6".equals(mEntity.getState()) || "7".equals(mEntity.getState())) {
				loadExspressInfo();
			}
			break;
		}

	}

	/**
	 * 物流信息
	 */
	private void loadExspressInfo() {
		// Without a waybill number no request is made and the transport section keeps the
		// visibility it has in the layout.
		if (!TextUtils.isEmpty(mEntity.getExpressno())) {
			Params params = new Params();
			params.add("expressComName", mEntity.getLogisticsCompany());
			params.add("expressNO", mEntity.getExpressno());
			params.add("fromApp", "1");
			OkHttp.get(UrlPool.SHOP_GETEXPRESS, params, new DataJson_Cb() {

				@Override
				public void onSuccess(String data) {

					// The tracking data is nested twice: the outer "data" field holds a JSON
					// string whose own "data" field is the array parsed into TransportInfo
					// objects.
					String data2 = JSON.parseObject(data).getString("data");
					if (!TextUtils.isEmpty(data2)) {
						String str_data = JSON.parseObject(data2).getString("data");
						transportInfos = JSON.parseArray(str_data, TransportInfo.class);
					}

					initTransInfo();
				}

				@Override
				public void onFailure(int errorCode, String msg) {
					Toaster.show(mContext, msg);
				}
			}, TAG);
		}

	}

	/**
	 * 初始化物流详情的条目
	 */
	private void initTransInfo() {
		// Made visible on every successful tracking response, even when no entries were parsed.
		transport_layout.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(mEntity.getExpressno())) {
			tv_transport_number.setText("运单号码: " + mEntity.getExpressno());
		}
		tv_transport_company.setText("物流公司: " + mEntity.getLogisticsCompany());
		if (transportInfos != null) {
			// Clearing first keeps rows from piling up if tracking data is applied more than once.
			transport_data_layout.removeAllViews();
			for (int i = 0; i < transportInfos.size(); i++) {
				TransportInfo transInfo = transportInfos.get(i);
				View transView = LayoutInflater.from(mContext).inflate(R.layout.item_trans_info,
						transport_data_layout, false);
				ImageView transImage = (ImageView) transView.findViewById(R.id.iv_transport);
				TextView transContext = (TextView) transView.findViewById(R.id.tv_trans_context);
				TextView transTime = (TextView) transView.findViewById(R.id.tv_trans_time);
				transContext.setText(transInfo.getContext());
				transTime.setText(transInfo.getTime());
				// Only the first entry gets the list_dian01 icon; the others keep the image set in
				// the row layout.
				if (i == 0) {
					transImage.setImageResource(R.drawable.list_dian01);
				}
				transport_data_layout.addView(transView);
			}
		}

	}

	/**
	 * 退款图片的gridview
	 */
	class BackPhotoAdapter extends BaseAdapter {
		/**
		 * Attachment URLs already split on '|', one grid cell per entry.
		 */
		private String[] photos;

		public BackPhotoAdapter(String[] photos) {
			this.photos = photos;
		}

		@Override
		public int getCount() {
			return photos != null ? photos.length : 0;
		}

		@Override
		public String getItem(int position) {
			return photos[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new cell is inflated and bound once, with its holder stored as the tag; recycled
			// cells reuse that holder.
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = View.inflate(parent.getContext(), R.layout.item_productphoto, null);
				holder = new ViewHolder();
				ButterKnife.bind(holder, convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The grid here only displays photos, so the delete icon is hidden on every cell,
			// recycled ones included.
			holder.deleteView.setVisibility(View.GONE);
			// ic_default is shown while the image loads and stays if loading fails.
			Glide.with(mContext).load(getItem(position)).error(R.drawable.ic_default)
					.placeholder(R.drawable.ic_default).into(holder.photoView);
			return convertView;
		}

		class ViewHolder {
			@Bind(R.id.iv_product_img)
			ImageView photoView;
			@Bind(R.id.iv_product_delete)
			ImageView deleteView;
		}

	}

}
