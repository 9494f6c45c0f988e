/*
 * Shows one refund or return request of a purchase. onCreate reads backtype and backid from the
 * intent, shows a loader that cannot be cancelled, and fetches the detail; the success callback
 * parses it into mEntity and fills the views through initViews and initOrderTimes. For certain
 * return states, initOrderTimes also fetches express tracking and lists its steps. The cancel
 * button either confirms and posts a cancel request or, for one return state, opens logistics
 * entry. A successful cancel posts a list-refresh event and reloads, and a tagged event can also
 * trigger a reload.
 */
package com.dormelia.module.self.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.PreferencesUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.LogisticesEntity;
import com.dormelia.entity.PurchaseBackOrderDetailEntity;
import com.dormelia.entity.PurchaseRefundItem;
import com.dormelia.entity.TransportInfo;
import com.dormelia.module.shopping.activity.ShoppingMessageMain;
import com.dormelia.module.shopping.activity.ShoppingProductActivity;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;
import com.dormelia.view.CustomDialog;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.SuccessCallback;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 订单详情
 *
 */
public class PurchaseBackOrderDetailActivity extends BasicActivity implements OnClickListener {
	private Context mContext;
	@Bind(R.id.layout_receiver) View layout_receiver;
	@Bind(R.id.layout_seller_tel) View layout_seller_tel;
	@Bind(R.id.iv_dianhua) ImageView iv_dianhua;
	@Bind(R.id.product_body_layout) View product_body_layout;
	@Bind(R.id.iv_product) ImageView iv_product;
	@Bind(R.id.tv_product_name) TextView tv_product_name;
	@Bind(R.id.tv_price) TextView tv_price;
	@Bind(R.id.tv_count) TextView tv_count;
	@Bind(R.id.tv_description) TextView tv_description;
	@Bind(R.id.layout_state) View layout_state;
	@Bind(R.id.tv_refund_state) TextView tv_refund;
	@Bind(R.id.tv_return_state) TextView tv_return;
	@Bind(R.id.tv_freight) TextView tv_freight;
	@Bind(R.id.tv_total_price) TextView tv_total_price;
	@Bind(R.id.layout_refund_detail) View layout_refund_detail;
	@Bind(R.id.tv_refund_detail) TextView tv_refund_detail;
	@Bind(R.id.tv_order_times) TextView tv_order_times;
	@Bind(R.id.transport_detail_layout) View transport_layout;
	@Bind(R.id.tv_transport_number) TextView tv_transport_number;
	@Bind(R.id.tv_transport_company) TextView tv_transport_company;
	@Bind(R.id.transport_data_layout) LinearLayout transport_data_layout;
	@Bind(R.id.tv_cancle) TextView tv_cancle;
	@Bind(R.id.tv_shop_name) TextView tv_shop_name;

	private PurchaseBackOrderDetailEntity mEntity;
	private List<TransportInfo> transportInfos;
	private LoadDialog loader;
	private int backType;
	private String backId;
	private CustomDialog dialog;

	/**
	 * These are parallel arrays: a refund item whose type equals refundTypes[j] is labelled
	 * refundStrs[j], so both must keep the same length and order. Index 2 is the only entry
	 * printed without a currency sign.
	 */
	private String[] refundStrs = new String[] { "红包", "代金劵", "积分", "酷配宝",
			"养车基金", "支付宝", "微信", "银联" };
	private String[] refundTypes = new String[] { "1", "2", "3", "4", "5", "32",
			"64", "128" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productbackorder_detail);
		mContext = this;
		openEventBus();
		// Binding must follow setContentView so that the views exist to be found.
		ButterKnife.bind(this);

		Intent intent = getIntent();
		// backtype arrives as a string and chooses the branch everywhere else: 0 for a refund, 1
		// for a return. Only these two values have branches below.
		backType = Integer.parseInt(intent.getStringExtra("backtype"));
		backId = intent.getStringExtra("backid");

		// The confirm dialog is created once and reused by confirmToOperate. The loader is closed
		// only by the callbacks of the first load.
		dialog = new CustomDialog(this, "");
		loader = new LoadDialog(mContext, "加载中...");
		loader.setCancelable(false);
		loader.setCanceledOnTouchOutside(false);
		loader.show();

		loadData(backId);
		initHeadTitle();
	}

	private void initHeadTitle() {
		TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
		holder.defineLeft(R.drawable.icon_head_back, new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		holder.defineTitle("订单详情");
	}

	private void loadData(String id) {
		Params params = new Params();
		String url = null;
		params.add("refundId", id);
		// Refund (0) and return (1) details come from different endpoints, but both send the id
		// under the refundId key.
		if (backType == 0) {
			url = UrlPool.SELF_GETREFUNDDETAIL;
		} else if (backType == 1) {
			url = UrlPool.SELF_GETRETURNDETAIL;
		}
		params.add("fromApp", "1");
		OkHttp.get(url, params, new DataJson_Cb(){
			@Override
			public void onSuccess(String data) {
				// Every successful load, including reloads after a cancel or a refresh event,
				// rebuilds the views from a fresh entity.
				mEntity = JSON.parseObject(data, PurchaseBackOrderDetailEntity.class);
				initViews();
				loader.dismiss();
			}
			@Override
			public void onFailure(int errorCode, String msg) {
				Toaster.show(mContext, msg);
				loader.dismiss();
			}
		}, TAG);
	}

	protected void initViews() {
		if (mEntity != null) {
			layout_receiver.setVisibility(View.GONE);
			// Amounts become Float, so a freight of 10 prints as 运费: ¥10.0. With price 12.5 and
			// quantity 2, the total is 12.5 × 2 + 10 = 35.0, shown as 合计:¥35.0 after KuUtils
			// styling. Quantity goes through Integer.valueOf, so it must be a whole number.
			Float feightFee = KuUtils.String2Float(mEntity.getFreightFee());
			Float price = KuUtils.String2Float(mEntity.getPrice());
			int quantity = Integer.valueOf(mEntity.getQuantity());
			tv_freight.setText("运费: " + "¥" + feightFee);
			String content = "合计:" + "¥" + (price * quantity + feightFee);
			tv_total_price.setText(KuUtils.getKuStyleText(content));

			layout_seller_tel.setVisibility(View.VISIBLE);
			iv_dianhua.setOnClickListener(this);
			product_body_layout.setOnClickListener(this);

			tv_shop_name.setText(mEntity.getSellerShopName());

			String paths = mEntity.getImagesPath();
			// Only the first of several |-separated image paths is shown: a.jpg|b.jpg loads a.jpg,
			// and a single path is used as is.
			if (paths.contains("|")) {
				paths = paths.split("\\|")[0];
			}
			final String imgUrl = paths;
			Glide.with(mContext).load(imgUrl).error(R.drawable.ic_default)
					.placeholder(R.drawable.ic_default).into(iv_product);
			tv_product_name.setText(mEntity.getGoodsName());
			tv_price.setText("¥ " + mEntity.getPrice());
			tv_count.setText("x " + mEntity.getQuantity());

			tv_description.setText(mEntity.getPropertyName());
			List<PurchaseRefundItem> refundItems = mEntity.getRefundItems();

			// Each item is matched against refundTypes, and an item with an unknown type adds no
			// text. The newline is left out only after the item at the last index.
			// tv_refund_detail is rewritten on each pass with the text so far, so after the final
			// pass it shows all lines. The detail section becomes visible only if the list has at
			// least one item.
			if (refundItems != null) {
				StringBuffer refundDetailStr = new StringBuffer();
				for (int i = 0; i < refundItems.size(); i++) {
					layout_refund_detail.setVisibility(View.VISIBLE);
					PurchaseRefundItem item = refundItems.get(i);
					for (int j = 0; j < refundTypes.length; j++) {
						boolean flag = refundTypes[j].equals(item.getType());
						boolean isLastText = (i == refundItems.size() - 1) ? true
								: false;
						if (flag) {
							// Only the strings true and True count as refundable; any other value
							// adds the (不退还) suffix. For example, type 3 with amount 100, not
							// refundable and not last, gives 积分:  100(不退还) followed by a newline.
							if ("true".equals(item.getCanBeRefunded())
									|| "True".equals(item.getCanBeRefunded())) {
								if (j == 2) {
									refundDetailStr.append(refundStrs[j])
											.append(":  ").append(item.getAmount())
											.append(isLastText ? "" : "\n");
								} else {
									refundDetailStr.append(refundStrs[j])
											.append(": ")
											.append("¥")
											.append(item.getAmount())
											.append(isLastText ? "" : "\n");
								}
							} else {
								if (j == 2) {
									refundDetailStr.append(refundStrs[j])
											.append(":  ")
											.append(item.getAmount())
											.append("(不退还)")
											.append(isLastText ? "" : "\n");
								} else {
									refundDetailStr.append(refundStrs[j])
											.append(": ")
											.append("¥")
											.append(item.getAmount())
											.append("(不退还)")
											.append(isLastText ? "" : "\n");
								}
							}
						}
					}
					String rs = refundDetailStr.toString();
					tv_refund_detail.setText(rs);
				}
			}
			layout_state.setVisibility(View.VISIBLE);

			// Both kinds show their state text in tv_return, styled as plain orange text, while
			// tv_refund stays hidden.
			tv_refund.setVisibility(View.GONE);
			tv_return.setBackgroundResource(0);
			tv_return.setTextColor(Color.parseColor("#ff6c00"));

			// The cancel button's text and visibility depend on the state. Refund state 0 offers
			// cancel-refund. Return state 0 offers cancel-return, and return state 2 offers
			// logistics entry; onClick checks the state again to choose the action.
			if (backType == 0) {
				if ("0".equals(mEntity.getRefundState())) {
					tv_cancle.setVisibility(View.VISIBLE);
					tv_cancle.setText("取消退款");
				} else {
					tv_cancle.setVisibility(View.GONE);
				}
				tv_return.setText(mEntity.getRefundStateStr());
			} else if (backType == 1) {
				if ("0".equals(mEntity.getReturnState())) {
					tv_cancle.setVisibility(View.VISIBLE);
					tv_cancle.setText("取消退货");
				} else if ("2".equals(mEntity.getReturnState())) {
					tv_cancle.setVisibility(View.VISIBLE);
					tv_cancle.setText("录入物流信息");
				} else {
					tv_cancle.setVisibility(View.GONE);
				}
				tv_return.setText(mEntity.getReturnStateStr());
			}
			// Click listeners are registered only here, after data arrives, so the phone icon,
			// product row and cancel button do nothing before the first successful load.
			tv_cancle.setOnClickListener(this);

			initOrderTimes();
		}
	}


	@OnClick(R.id.tv_shop_name)
	void toShop() {
		// This needs loaded data with a seller id. The id is sent under the key shopid, because
		// the literal is lower-cased.
		if (mEntity != null && !TextUtils.isEmpty(mEntity.getSellerId()) &&
				!KuUtils.isFastDoubleClick()) {
			Intent shopIntent = new Intent(mContext, ShoppingMessageMain.class);
			shopIntent.putExtra("shopId".toLowerCase(), mEntity.getSellerId());// 店铺id
			mContext.startActivity(shopIntent);
		}
	}

	private void initOrderTimes() {
		switch (backType) {
			case 0:
				tv_order_times.setText("订单状态: " + mEntity.getRefundStateStr() +
						"\n订单编号: " + mEntity.getTradeId() + "\n退款编号: "
						+ mEntity.getRefundId() + "\n付款时间: "
						+ mEntity.getPayTime() + "\n退款时间: "
						+ mEntity.getCreateDate() + "\n退款金额: " + "¥"
						+ mEntity.getCustomAmount());
				break;
			case 1:
				tv_order_times.setText("订单状态: " + mEntity.getReturnStateStr() +
						"\n订单编号: " + mEntity.getTradeId() + "\n退货编号: "
						+ mEntity.getReturnId() + "\n付款时间: "
						+ mEntity.getPayTime() + "\n退货数量: "
						+ mEntity.getQuantity() + "\n退款金额: " + "¥"
						+ mEntity.getCustomAmount());
				// Only return states 4, 6 and 7 start the tracking request, so refund details
				// never show the transport section.
				if ("4".equals(mEntity.getReturnState())
						|| "6".equals(mEntity.getReturnState())
						|| "7".equals(mEntity.getReturnState())) {
					loadExspressInfo();
				}
				break;
		}
	}

	private void loadExspressInfo() {
		Params params = new Params();
		params.add("expressComName", mEntity.getLogisticsCompany());
		params.add("expressNO", mEntity.getExpressno());
		params.add("fromApp", "1");
		OkHttp.get(UrlPool.SHOP_GETEXPRESS, params, new DataJson_Cb(){
			@Override
			public void onSuccess(String data) {
				// The tracking list is nested two levels deep: the callback's data string holds an
				// object whose data field holds another object, whose data field is the JSON array
				// of steps. If the first level is empty, transportInfos keeps its earlier value
				// and initTransInfo still runs.
				data = JSON.parseObject(data).getString("data");
				if (!TextUtils.isEmpty(data)) {
					final String finalData = JSON.parseObject(data).getString("data");
					transportInfos = JSON.parseArray(finalData, TransportInfo.class);
				}
				initTransInfo();
			}
			@Override
			public void onFailure(int errorCode, String msg) {
				Toaster.show(mContext, msg);
			}
		}, TAG);
	}

	private void initTransInfo() {
		transport_layout.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(mEntity.getExpressno())) {
			tv_transport_number.setText("运单号码: " + mEntity.getExpressno());
		}
		tv_transport_company.setText("物流公司: " + mEntity.getLogisticsCompany());
		if (transportInfos != null) {
			// Clearing first keeps a reload from duplicating rows. Each row is inflated without
			// being attached, so addView adds it exactly once, and only the first step gets the
			// dot icon.
			transport_data_layout.removeAllViews();
			for (int i = 0; i < transportInfos.size(); i++) {
				TransportInfo transInfo = transportInfos.get(i);
				View transView = LayoutInflater.from(mContext).inflate(
						R.layout.item_trans_info, transport_data_layout, false);
				ImageView transImage = (ImageView) transView.findViewById(R.id.iv_transport);
				TextView transContext = (TextView) transView.findViewById(R.id.tv_trans_context);
				TextView transTime = (TextView) transView.findViewById(R.id.tv_trans_time);
				transContext.setText(transInfo.getContext());
				transTime.setText(transInfo.getTime());
				if (i == 0) {
					transImage.setImageResource(R.drawable.list_dian01);
				}
				transport_data_layout.addView(transView);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// All three handled views share one fast-double-click guard. ACTION_CALL places the call
		// to the seller's number directly instead of opening the dialer.
		if (!KuUtils.isFastDoubleClick()) {
			switch (v.getId()) {
			case R.id.iv_dianhua:
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mEntity.getSellerTelNo()));
				startActivity(intent);
				break;
			case R.id.product_body_layout:
				Intent it = new Intent(mContext, ShoppingProductActivity.class);
				Bundle bundle = new Bundle();
				String shopdetailsid = mEntity.getProductId();
				bundle.putString("shopdetailsid".toLowerCase(), shopdetailsid);
				it.putExtras(bundle);
				mContext.startActivity(it);
				break;
			case R.id.tv_cancle:
				if (backType == 0) {// 取消退款
					confirmToOperate("是否确定取消退款？", backType, mEntity.getRefundId());
				} else if (backType == 1) {
					// Return state 2 opens the logistics entry screen with a LogisticesEntity
					// built from stored account values and the return's id, seller phone and
					// remarks. In the other state where the button shows, the tap goes to the
					// cancel confirmation.
					if ("2".equals(mEntity.getReturnState())) { // 录入物流
						Intent it1 = new Intent(mBaseContext, OrderRefundLogisticsActivity.class);
						Bundle bd1 = new Bundle();
						LogisticesEntity entity = new LogisticesEntity();
						entity.setBuyerId(AccountMgr.getString(mContext, "memberid"));
						entity.setTelNo(mEntity.getSellerTelNo());
						entity.setShipperName(AccountMgr.getString(mContext, "username"));
						entity.setOperatorIdentifier(AccountMgr.getString(mContext, "username"));
						entity.setReturnId(mEntity.getReturnId());
						entity.setRemark(mEntity.getRemarks());
						bd1.putSerializable("entity".toLowerCase(), entity);
						it1.putExtras(bd1);
						startActivity(it1);
					} else {// 取消退货
						confirmToOperate("是否确定取消退货？", backType, mEntity.getReturnId());
					}
				}
				break;
			}
		}
	}

	private void confirmToOperate(String title, final int type, final String orderId) {
		dialog.setContentText(title);
		dialog.setRightTxt("确定", new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cancel button is disabled while the request runs and is enabled again on
				// failure or a false result. On success it stays disabled and the detail is
				// reloaded.
				tv_cancle.setClickable(false);
				String url = null;
				Params params = new Params();
				// Refund cancels send refundId and return cancels send returnId, along with the
				// stored member id and user name.
				if (type == 0) {
					url = UrlPool.SELF_CANCELREFUNDAPPLY;
					params.add("refundId", orderId);
				} else if (type == 1) {
					url = UrlPool.SELF_CANCELRETURN;
					params.add("returnId", orderId);
				}
				params.add("buyerId", PreferencesUtils.getString(mContext, "memberid"));
				params.add("operatorIdentifier",
						PreferencesUtils.getString(mContext, "username"));
				OkHttp.post(url, params, new SuccessCallback() {
					@Override
					public void onSuccess(Boolean flag) {
						dialog.dismiss();
						if (flag) {
							// Notifies subscribers of the list tag first, then reloads this
							// screen's own data.
							EventBus.getDefault().post(0, "e-RefreshPurchaseBackOrderList");
							loadData(backId);
						} else {
							tv_cancle.setClickable(true);
						}
					}
					@Override
					public void onFailure(int errorCode, String msg) {
						tv_cancle.setClickable(true);
						Toaster.show(mContext, msg);
						dialog.dismiss();
					}
				}, TAG);
			}
		}).show();
	}

	/**
	 * Any post with this tag triggers a reload using the current backId; the loader is not shown
	 * again for these reloads.
	 */
	@Subscriber(tag="e-RefreshPurchaseBackOrderDetail")
	void refreshPurchaseBackOrderDetail(Integer i)  {
		loadData(backId);
	}
}
