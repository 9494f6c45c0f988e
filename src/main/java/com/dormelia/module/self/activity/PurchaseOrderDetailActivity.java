/*
 * Shows one purchase order and offers the action its state allows. onCreate reads the trade id
 * extra, shows a loading dialog that cannot be dismissed by the user, and requests the order
 * detail; the parsed result in mEntity drives every later render step. The numeric order state
 * selects the timestamp lines, whether a delivery-tracking request is made (states 2 and 3), and
 * the bottom button: pay (0), confirm receipt (2) or evaluate (3). Confirming receipt first asks
 * the server whether a payment password exists. A successful confirmation posts an EventBus event
 * that makes this screen reload itself.
 */
package com.dormelia.module.self.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalnetec.utils.NoDoubleClickListener;
import com.zalnetec.widget.MeasureListView;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.PurchaseOrderDetailEntity;
import com.dormelia.entity.PurchaseOrderItemListEntity;
import com.dormelia.entity.TransportInfo;
import com.dormelia.module.pay.PayManager;
import com.dormelia.module.shopmgr.adapter.PurchaseOrderItemListAdapter;
import com.dormelia.module.shopping.activity.ShoppingMessageMain;
import com.dormelia.module.shopping.utils.FinalUtils;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;
import com.dormelia.view.ConfirmToReceiveDialog;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 采购订单详情
 */
public class PurchaseOrderDetailActivity extends BasicActivity {
	/**
	 * These fields are filled by the generated binder during ButterKnife.bind and are set back to
	 * null by its unbind.
	 */
	@Bind(R.id.tv_receive_name) 
	TextView tv_receive_name;
	@Bind(R.id.tv_receive_tel) 
	TextView tv_receive_tel;
	@Bind(R.id.tv_receive_address) 
	TextView tv_receive_address;
	
	@Bind(R.id.layout_seller_tel) 
	View layout_seller_tel;  //卖家电话区域
	@Bind(R.id.tv_shop_name) 
	TextView tv_shop_name;
	
	@Bind(R.id.iv_dianhua) 
	ImageView iv_dianhua;
	
	@Bind(R.id.lsw_order_items) 
	MeasureListView lsw_order_items;
	
	@Bind(R.id.tv_freight) 
	TextView tv_freight;
	@Bind(R.id.tv_total_price) 
	TextView tv_total_price;
	
	@Bind(R.id.tv_order_times) 
	TextView tv_order_times;
	
	/**
	 * This area stays as the layout leaves it until the order state is 2 or 3, when the delivery
	 * code makes it visible.
	 */
	@Bind(R.id.transport_detail_layout) 
	View transport_layout;
	@Bind(R.id.tv_transport_number) 
	TextView tv_transport_number;
	@Bind(R.id.tv_transport_company) 
	TextView tv_transport_company;
	@Bind(R.id.transport_data_layout) 
	LinearLayout transport_data_layout;
	
	@Bind(R.id.tv_todo) 
	TextView tv_todo;
	
	/**
	 * This is the activity itself, kept so that the network callbacks and anonymous listeners can
	 * start intents and show toasts and dialogs.
	 */
	private Context mContext;
	
	/**
	 * This is null until the first detail request succeeds. Every render and action method below
	 * reads it without checking again, so they may only be reached after initViews.
	 */
	private PurchaseOrderDetailEntity mEntity;
	/**
	 * This is replaced only when the express response carries a non-empty inner payload, so an
	 * empty response keeps the list from an earlier request.
	 */
	private List<TransportInfo> transportInfos;
	
	private LoadDialog mLoadDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productorder_detail);
		mContext = this;

		openEventBus();
		// The views must be bound before loadData, because its success callback writes straight
		// into the bound fields.
		ButterKnife.bind(this);

		mLoadDialog = new LoadDialog(mContext, "加载中...");
		mLoadDialog.setCancelable(false);
		mLoadDialog.setCanceledOnTouchOutside(false);
		// The dialog cannot be cancelled, so the screen stays blocked until the first request
		// succeeds or fails; either callback dismisses it.
		mLoadDialog.show();

		// The key is "tradeId".toLowerCase(), which is "tradeid", so callers must use that
		// lowercase key. If the extra is absent, a null trade id is sent to the request.
		String tradeId = getIntent().getStringExtra("tradeId".toLowerCase());
		initHeadTitle();
		loadData(tradeId);
	}
	
	/**
	 * Because of the isShowing guard, calls after the dialog has closed do nothing; this matters
	 * when a refresh reloads data without showing the dialog again.
	 */
	void dismissDialog(){
		if (mLoadDialog != null && mLoadDialog.isShowing()) {
			mLoadDialog.dismiss();
		}
	}
	
	@OnClick(R.id.tv_shop_name)
	void toShop(){
		if (mEntity == null || TextUtils.isEmpty(mEntity.getSellerShopId()))
			return;
		if (KuUtils.isFastDoubleClick())
			return;
		
		Intent shopIntent = new Intent(mContext, ShoppingMessageMain.class);
		shopIntent.putExtra("shopid".toLowerCase(), mEntity.getSellerShopId());
		mContext.startActivity(shopIntent);
	}
	
	private void initHeadTitle() {
		TitleHolder titleHolder = new TitleHolder(ButterKnife.findById(this,R.id.titlebar));
		titleHolder.defineLeft(R.drawable.icon_head_back, 
				new View.OnClickListener() {
	                    public void onClick(View v) {
	                            finish();
	                    }
				});
		titleHolder.defineTitle("订单详情");
	}
	
	/**
	 * Requests the detail for tradeId under the screen's TAG. On success the JSON is parsed into
	 * mEntity and the whole screen is redrawn. On failure the server message is shown as a toast
	 * and mEntity keeps its previous value. This method is also the reload path for the refresh
	 * event.
	 */
	private void loadData(String tradeId){
		Params params = new Params();
		params.add("tradeId", tradeId);
		OkHttp.get(UrlPool.SELF_GETPURCHASEORDERDETAIL, params, new DataJson_Cb() {
			@Override
			public void onSuccess(String data) {
				mEntity = JSON.parseObject(data, PurchaseOrderDetailEntity.class);
				initViews();
				dismissDialog();
			}
			@Override
			public void onFailure(int errorCode, String msg) {
				Toaster.show(mContext, msg);
				dismissDialog();
			}
		}, TAG);
	}

	/**
	 * Redraws everything from mEntity on each load. If the receiver block is null, the three
	 * receiver texts keep whatever they showed before.
	 */
	protected void initViews() {
		if(mEntity != null){
			if (mEntity.getOrderRecv() != null) {
				tv_receive_name.setText(mEntity.getOrderRecv().getConsignee());
				tv_receive_address.setText(mEntity.getOrderRecv().getRecvAddress());
				tv_receive_tel.setText(mEntity.getOrderRecv().getRecvTel());
			}
			
			layout_seller_tel.setVisibility(View.VISIBLE);
			// The listener reads mEntity when it is clicked, not when it is set, so after a reload
			// it dials the newer phone number. ACTION_CALL dials directly and needs the platform
			// call permission.
			iv_dianhua.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ mEntity.getTelNo()));
					startActivity(intent);
				}
			});
			
			tv_shop_name.setText(mEntity.getSellerShopName());
			
			PurchaseOrderItemListAdapter adapter = new PurchaseOrderItemListAdapter(mEntity,mContext, true);
			adapter.setTime(mEntity.getCreateTime(),mEntity.getPayTime());
			lsw_order_items.setAdapter(adapter);
			tv_freight.setText("运费: ¥" + mEntity.getTotalFreight());
			
			// For example, a total cost of 120.5 produces "合计：¥120.5", which is then styled by
			// KuUtils before it is shown.
			String content = "合计：¥" + mEntity.getTotalCost();
			tv_total_price.setText(KuUtils.getKuStyleText(content));
			
			initOrderTimes();
			
			initBottomView();
		}
	}

	private void initOrderTimes() {
		
		// The state string must be numeric; Integer.valueOf throws on null or other text. For
		// example, state "2" yields the status, number, created, paid and delivered lines and
		// starts the express lookup, while state 0 gets only the first three lines.
		int state = Integer.valueOf(mEntity.getState());
		StringBuffer text = new StringBuffer();
		text.append("订单状态: "+mEntity.getStateString()+
				"\n订单编号: "+mEntity.getTradeId()+
				"\n创建时间: "+mEntity.getCreateTime());
		
		switch (state) {
		case 1:
			text.append("\n付款时间: "+mEntity.getPayTime());
			break;
		case 2:
			text.append("\n付款时间: "+mEntity.getPayTime()+"\n发货时间: "+mEntity.getDeliverTime());
			loadExspressInfo();
			break;
		case 3:
			text.append("\n付款时间: "+mEntity.getPayTime()+"\n发货时间: "+mEntity.getDeliverTime()+"\n收货时间: "+mEntity.getReceiveTime());
			loadExspressInfo();
			break;
		default:
			break;
		}
		
		tv_order_times.setText(text.toString());
	}
	
	private void initBottomView(){
		// The button is hidden and its listener cleared first, so a reload into a state without an
		// action leaves no old button behind.
		tv_todo.setVisibility(View.GONE);
		tv_todo.setOnClickListener(null);
		
		int state = Integer.valueOf(mEntity.getState());
		switch (state) {
		case 0:
			tv_todo.setText("立即付款");
			tv_todo.setVisibility(View.VISIBLE);
			// Paying relies on NoDoubleClickListener to block repeat taps. Confirming receipt
			// instead makes the view unclickable inside confirm2Receive.
			tv_todo.setOnClickListener(new NoDoubleClickListener() {
				protected void onNoDoubleClick(View v) {
					toPay(mEntity);
				}
			});
			break;
		case 2:
			tv_todo.setText("确认收货");
			tv_todo.setVisibility(View.VISIBLE);
			tv_todo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					confirm2Receive(mEntity,v);
				}
			});
			break;
		case 3:
			tv_todo.setText("去评价");
			tv_todo.setVisibility(View.VISIBLE);
			tv_todo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					toEvaluate(mEntity,v);
				}
			});
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * With no express number the area shows "无需物流" and clears the tracking rows without making any
	 * request. Otherwise it queries using the company name, the number and fromApp=1.
	 */
	private void loadExspressInfo(){
		String expressComName = mEntity.getLogisticsCompany();
		String expressNO = mEntity.getExpressno();
		
		boolean noTransInfo = TextUtils.isEmpty(expressNO);
		
		if (noTransInfo) {
			transport_layout.setVisibility(View.VISIBLE);
			tv_transport_company.setText("无需物流");
			transport_data_layout.removeAllViews();
			transport_data_layout.setVisibility(View.GONE);
		}else{
			
			Params params = new Params();
			
			params.add("expressComName", expressComName);
			params.add("expressNO", expressNO);
			params.add("fromApp", "1");
			
			OkHttp.get(UrlPool.SHOP_GETEXPRESS, params, new DataJson_Cb() {
				@Override
				public void onSuccess(String data) {
					// The tracking array is nested two levels deep: the outer "data" field holds a
					// JSON string whose own "data" field is the array. initTransInfo runs even
					// when the outer field is empty, so the number and company lines still appear.
					String data2 = JSON.parseObject(data).getString("data");
					if (!TextUtils.isEmpty(data2)) {
						String finalData = JSON.parseObject(data2).getString("data");
						transportInfos = JSON.parseArray(finalData, TransportInfo.class);
					}
					initTransInfo();
				}
				
				@Override
				public void onFailure(int errorCode, String msg) {
					// On failure only a toast is shown, and the transport area keeps its earlier
					// contents.
					Toaster.show(mContext, msg);
				}
			}, TAG);
		}
	}
	
	/**
	 * Fills the tracking header and rebuilds the rows from transportInfos. When the list is null,
	 * the rows already present are left untouched.
	 */
	private void initTransInfo(){
		
		transport_layout.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(mEntity.getExpressno())) {
			tv_transport_number.setText("运单号码: "+mEntity.getExpressno());
		}
		tv_transport_company.setText("物流公司: "+mEntity.getLogisticsCompany());
		
		if (transportInfos!=null) {
			transport_data_layout.removeAllViews();
			for (int i = 0; i < transportInfos.size(); i++) {
				TransportInfo transInfo = transportInfos.get(i);
				// Inflating with the parent but attachToRoot set to false lets the row pick up the
				// container's layout params; addView then attaches it.
				View transView = LayoutInflater.from(mContext).inflate(R.layout.item_trans_info, transport_data_layout , false);
				ImageView transImage = (ImageView) transView.findViewById(R.id.iv_transport);
				TextView transContext = (TextView) transView.findViewById(R.id.tv_trans_context);
				TextView transTime = (TextView) transView.findViewById(R.id.tv_trans_time);
				transContext.setText(transInfo.getContext());
				transTime.setText(transInfo.getTime());
				// Only the first entry gets the list_dian01 image; the other rows keep the image
				// their layout defines.
				if (i == 0) {
					transImage.setImageResource(R.drawable.list_dian01);
				}
				transport_data_layout.addView(transView);
			}
			
		}
		
	}
	
	private void toPay(PurchaseOrderDetailEntity orderEntity) {
		List<String> orderIds = new ArrayList<String>();
		orderIds.add(orderEntity.getTradeId());
		
		// The single trade id is wrapped in a list because the pay manager takes a serializable
		// list of order ids.
		PayManager.getInstance().jumpToPay(mContext, (Serializable)orderIds, 0);
	}
	
	/**
	 * Holds the most recently shown password prompt. The prompt's click handlers dismiss it
	 * through this field rather than through a local variable.
	 */
	public PopupWindow popup_paymember;
	/**
	 * The tapped view stays unclickable until a path restores it: request failure, closing either
	 * popup, or dismissal of the confirm dialog. The server's "flag" chooses between the receipt
	 * dialog and the prompt to set a password.
	 */
	private void confirm2Receive(final PurchaseOrderDetailEntity entity,final View view) {
		view.setClickable(false);
		Params params = new Params();
		params.add("MemberId", AccountMgr.getMemberId(mContext));
		OkHttp.get(UrlPool.HasPayPassword, params, new DataJson_Cb() {
			@Override
			public void onSuccess(String data) { 
				boolean flag = JSON.parseObject(data).getBoolean("flag");
				if (flag) {
					hasSetPwd(entity,view);
				}else {
					notSetPwd(view);
				}
			} 
			@Override
			public void onFailure(int errorCode, String msg) {
				Toaster.show(mContext, msg);
				view.setClickable(true);
			}
		}, TAG);
	}
	
	private void toEvaluate(PurchaseOrderDetailEntity entity,final View view) {
		view.setClickable(true);
			List<PurchaseOrderItemListEntity> orderItemList = new ArrayList<PurchaseOrderItemListEntity>();
			// Copying into a new list means the removals below leave the entity's own item list
			// unchanged.
			orderItemList.addAll(entity.getOrderItemList());
			for (int i = 0; i < orderItemList.size(); i++) {
				// Boolean.valueOf is true only for "true", ignoring case. Stepping i back after a
				// removal re-checks the element that moved into that slot; for example, flags
				// [true, false, false] remove index 1 twice, leaving one item.
				boolean canAppraise = Boolean.valueOf(orderItemList.get(i).getCanAppraise());
				if (!canAppraise) {
					orderItemList.remove(i);
					--i;
				}
			}
			
			if (orderItemList.size() <1) {
				Toaster.show(mContext, "没有可评价的订单");
				view.setClickable(true);
				return;
				
			}
			
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			intent.setClass(mContext, MyCenterMyOrderEvaluateActivity.class);
			// The extras use lowercase keys: "shopid", "tradeid" and "smallorderlist".
			bundle.putString("shopid".toLowerCase(), entity.getSellerShopId());
			bundle.putString("tradeId".toLowerCase(), mEntity.getTradeId());
			bundle.putSerializable("smallOrderList".toLowerCase(), (Serializable) orderItemList);
			intent.putExtras(bundle);
			mContext.startActivity(intent);
			view.setClickable(true);
	}
	
	/**
	 * hasSetPwd posts this tag after a confirmed receipt. The reload happens without the loading
	 * dialog and is skipped before the first successful load. The Integer payload is not used.
	 */
	@Subscriber(tag="e-RefreshPurchaseOrderDeatil")
	void RefreshPurchaseOrderDeatil(Integer i){
		if (mEntity != null) 
			loadData(mEntity.getTradeId());
	}
	
	/**
	 * 未设定支付密码
	 * @param view
	 */
	private void notSetPwd(final View view) {
		// Every close path here, meaning both buttons and both outer areas, dismisses the popup
		// and restores the tapped view's clickability. The confirm button also disables itself so
		// that a second tap cannot start SelfSafeActivity twice.
		View root_memberid = View.inflate(mContext, R.layout.confirmation_paymemberid_unable, null);
		View center_orderpart_paymemberid_Lin1 = root_memberid.findViewById(R.id.center_orderpart_paymemberid_Lin1);
		View center_orderpart_paymemberid_Lin2 = root_memberid.findViewById(R.id.center_orderpart_paymemberid_Lin2);
		Button usekpb_paymemberid_abolish = (Button) root_memberid.findViewById(R.id.usekpb_paymemberid_abolish);
		Button usekpb_paymemberid_ensure = (Button) root_memberid.findViewById(R.id.usekpb_paymemberid_ensure);
		usekpb_paymemberid_abolish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup_paymember.dismiss();
				view.setClickable(true);
			}
		});
		
		usekpb_paymemberid_ensure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setEnabled(false);
				Intent intent = new Intent(mContext, SelfSafeActivity.class);
				mContext.startActivity(intent);
				popup_paymember.dismiss();
				view.setClickable(true);
			}
		});
		
		center_orderpart_paymemberid_Lin1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				view.setClickable(true);
				popup_paymember.dismiss();
			}
		});
		center_orderpart_paymemberid_Lin2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup_paymember.dismiss();
				view.setClickable(true);
			}
		});
		// The popup is stored in the field before it is shown, so it is already set by the time
		// any of the handlers above can run and read it.
		popup_paymember = FinalUtils.PopupWindows.getPoputWindowHeight(root_memberid,view,LayoutParams.MATCH_PARENT);
		popup_paymember.showAtLocation(view, Gravity.CENTER, 0, 0);
	}
	
	/**
	 * 确认收货---设置交易密码后
	 * @param entity
	 */
	private void hasSetPwd(final PurchaseOrderDetailEntity entity,final View view) {
		// The dialog receives the trade id, the formatted total and TAG. Clickability of the
		// tapped view comes back only through the dismiss listener, not through the success
		// listener.
		ConfirmToReceiveDialog confirmDialog = new ConfirmToReceiveDialog(
				mContext, entity.getTradeId(),"¥"+entity.getTotalCost(), TAG);
		confirmDialog.setOnConfirmSuccessListener(new ConfirmToReceiveDialog.OnConfirmSuccessListener() {
			@Override
			public void onConfirmSuccess() {
				// Posting this screen's own refresh tag reloads the detail, which then redraws
				// with whatever state the server returns. The second post is for the order list's
				// subscriber.
				EventBus.getDefault().post(0,"e-RefreshPurchaseOrderDeatil");
				EventBus.getDefault().post(0,"e-RefreshPurchaseOrderList");
				
				Toaster.show(mContext, "操作成功");
			}
		});
		confirmDialog.setOnWindowDismissListener(new ConfirmToReceiveDialog.OnConfirmWindowDismissListener() {
			
			@Override
			public void onConfirmWindowDismiss() {
				view.setClickable(true);
			}
		});
		confirmDialog.show();
	}
	

}
