/*
 * Shows the buyer's purchase refund or return orders in a paged pull-to-refresh list, the kind
 * chosen by the "backtype" argument (0 refunds, 1 returns). onCreateView, pull-down, load-more,
 * the error retry and event-bus messages all funnel into LoadData. LoadData fetches one page and
 * merges it into mDataList, the same list the adapter renders. Each row opens a detail screen and,
 * depending on the order state, offers cancelling the request through a confirmation dialog or,
 * for returns, entering logistics. After a successful cancel the list reloads from page 1.
 */
package com.dormelia.module.self.fragm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.PreferencesUtils;
import cn.trinea.android.common.util.ScreenUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicFrgm;
import com.dormelia.app.LswLoader;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.LogisticesEntity;
import com.dormelia.entity.PurchaseOrderItemListEntity;
import com.dormelia.module.self.activity.OrderRefundLogisticsActivity;
import com.dormelia.module.self.activity.PurchaseBackOrderDetailActivity;
import com.dormelia.module.shopping.activity.ShoppingMessageMain;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;
import com.dormelia.view.CustomDialog;
import com.dormelia.view.pulltoswiplistview.PullToRefreshSwipeMenuListView;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.RespondCallBack;
import com.squareup.okhttp.SuccessCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.Subscriber;

/**
 * 采购退款/退货订单列表 Fragment
 */
public class PurchaseBackOrderListFragment extends BasicFrgm implements PullToRefreshSwipeMenuListView.IXListViewListener {
	private List<PurchaseOrderItemListEntity> mDataList = new ArrayList<>();
	private PullToRefreshSwipeMenuListView mListView;

	private PurchaseBackOrderListAdapter mAdapter;
	private Context mContext;

	/**
	 * One-based page number of the request in flight; onLoadMore advances it before fetching and a
	 * failed fetch steps it back.
	 */
	private int mPageIndex;

	private int mPageSize = 10;
	
	private int backType ; //0:退款 1：退货

	private CustomDialog dialog;
	private LswLoader loader;
	/**
	 * Total order count reported by the server, compared with the loaded size to decide whether
	 * more pages exist.
	 */
	private int orderCount;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		openEventBus();
		// The argument key resolves to "backtype"; without that key the fragment falls back to
		// refund orders.
		backType = this.getArguments().getInt("BackType".toLowerCase(),0);
		View contentView = inflater.inflate(R.layout.fragment_swipmenu_listview, container, false);
		mListView = (PullToRefreshSwipeMenuListView) contentView
				.findViewById(R.id.Pull_Refresh_SwipeMenu_ListView);
		initListView();

		dialog = new CustomDialog(mContext,"");
		// The loader wraps mListView to show loading, error and empty states, so it is created
		// only after the list exists.
		loader = new LswLoader(mListView);

		mPageIndex = 1;
		// The first page is fetched immediately so the list fills without a pull gesture.
		LoadData(mPageIndex,mPageSize);
		return contentView;
	}

	private void initListView() {
		mAdapter = new PurchaseBackOrderListAdapter(mDataList);
		mListView.setAdapter(mAdapter);
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(this);
		mListView.setDividerHeight(ScreenUtils.dpToPxInt(mContext, 10));
		mListView.setHeaderDividersEnabled(false);
		mListView.setFooterDividersEnabled(false);
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Resetting to page 1 makes the next success replace the list rather than append to it.
		mPageIndex = 1;
		LoadData(mPageIndex,mPageSize);
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		mPageIndex++;
		LoadData(mPageIndex,mPageSize);
	}


	/**
	 * Sends the buyer id read from preferences with an empty state filter and the paging values;
	 * the endpoint is picked by backType.
	 */
	private void LoadData(int pageIndex,int pageSize) {
		loader.loading();
		final Params params = new Params();
		params.add("buyerId", PreferencesUtils.getString(mContext,"memberid"));
		params.add("state", "");
		params.add("pageIndex", pageIndex + "");
		params.add("pageSize", pageSize + "");
		String url ;
		if (backType == 0){
			url = UrlPool.SELF_GETREFUNDLIST; //采购退款单列表
		}else{
			url = UrlPool.SELF_GETRETURNLIST; //采购退货单列表
		}
		
		OkHttp.get(url, params, new RespondCallBack<String>() {
			@Override
			protected String convert(String data) {
				return data;
			}

			@Override
			public void onSuccess(String data) {
				SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm",Locale.getDefault());
				mListView.setRefreshTime(df.format(new Date()));
				mListView.onLoadComplete();	//停止刷新
				JSONObject jsonObject = JSON.parseObject(data);
				String products = jsonObject.getString("items");
				// The count must be a decimal integer string, since Integer.valueOf throws
				// otherwise.
				orderCount = Integer.valueOf(jsonObject.getString("count"));
				List<PurchaseOrderItemListEntity> dataList = JSON.parseArray(products,PurchaseOrderItemListEntity.class);
				// This checks the field rather than the pageIndex argument, so a page-1 response
				// clears earlier rows before the new ones are added.
				if (mPageIndex == 1) {
					mDataList.clear();
				}
				if (dataList != null)
					mDataList.addAll(dataList);
				mAdapter.notifyDataSetChanged();

				// Example: count 23 with pages of 10 gives sizes 10, 20, 23; after the third page
				// 23 >= 23 and load-more is switched off.
				if (mDataList.size() >= orderCount) {
					mListView.setPullLoadEnable(false);
				} else {
					mListView.setPullLoadEnable(true);
				}

				loadEnd();
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				Toaster.show(mContext,msg);
				mListView.onLoadComplete();	//停止刷新
				// Rolling the page back lets the next load-more request the same page again; page
				// 1 is never decremented.
				if(mPageIndex>1)
					mPageIndex--;
				loadError();
			}
		}, TAG);

	}

	/**
	 * Either an Integer or a Boolean payload posted under this tag reloads the list from page 1.
	 */
	@Subscriber(tag = "e-RefreshPurchaseBackOrderList")
	void refreshOrderList(Integer i){
		onRefresh();
	}
	
	/**
	 * 接收刷新订单列表消息
	 */
	@Subscriber(tag = "e-RefreshPurchaseBackOrderList")
	void RefreshPurchaseBackOrderList(Boolean flag){
		onRefresh();
	}
	
	//type 0:进行取消退款操作； 1：进行取消退货操作
	private void confirmToOperate(String title ,final int type, final String orderId) {
		dialog.setContentText(title);
		dialog.setRightTxt("确定", new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				// The button stays disabled while the request is pending and is re-enabled in both
				// callbacks, so repeated taps cannot send duplicate cancel requests.
				v.setEnabled(false);
				String url = null;
				Params params = new Params();
				if(type==0){
					url =UrlPool.SELF_CANCELREFUNDAPPLY; //取消退款申请
					params.add("refundId", orderId);
				}else if(type==1){
					url =UrlPool.SELF_CANCELRETURN;   //取消采购退货申请
					params.add("returnId", orderId);
				}
				
				params.add("buyerId",
						AccountMgr.getString(mContext, "memberid"));
				params.add("operatorIdentifier",
						AccountMgr.getString(mContext, "username"));

				OkHttp.post(url,
						params, new SuccessCallback() {

							@Override
							public void onSuccess(Boolean flag) {
								v.setEnabled(true);
								dialog.dismiss();
								// Only a true result reloads the list; a false result just closes
								// the dialog.
								if (flag) {
									onRefresh();
								}
							}

							@Override
							public void onFailure(int errorCode, String msg) {
								v.setEnabled(true);
								Toaster.show(mContext,msg);
								dialog.dismiss();
							}
						}, TAG);

			}
		}).show();
	}
	
	/**
	 * The error view offers a retry that restarts from page 1.
	 */
	private void loadError() {
		if (loader != null)
			loader.loadError(R.drawable.nofind, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onRefresh();
				}
			});

	}

	private void loadEnd() {
		// The empty-state view is shown only when nothing is loaded, so a later page returning no
		// rows leaves existing rows visible.
		if (loader != null && mDataList.size() == 0)
			loader.loadEnd(R.drawable.nofind, "无该类型订单");

	}
	
	/**
	 * 接收取消退款或取消退货后刷新订单详情页消息
	 */
	@Subscriber(tag = "e-RefreshPurchaseBackOrderDetail")
	void refreshPurchaseBackOrderDetail(Integer i){
		onRefresh();
	}

	/**
	 * The adapter holds the fragment's own mDataList reference, so LoadData's clear and addAll
	 * followed by notifyDataSetChanged are what the list shows.
	 */
	class PurchaseBackOrderListAdapter extends BaseAdapter {

		List<PurchaseOrderItemListEntity> list;

		public PurchaseBackOrderListAdapter(
				List<PurchaseOrderItemListEntity> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public PurchaseOrderItemListEntity getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is simply the row position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final PurchaseOrderItemListEntity entity = getItem(position);
			ViewHolder holder;
			// New rows are inflated and bound once, and the holder is kept in the view tag for
			// reuse by recycled rows.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.item_product_backorder, parent, false);
				holder = new ViewHolder();
				ButterKnife.bind(holder, convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv_buyerName.setText(entity.getSellerShopName());
			holder.tv_orderState.setText(entity.getStateStr());
			// 多张图片时只取第一张
			String paths = entity.getImagesPath();
			// Example: "a.jpg|b.jpg" becomes "a.jpg"; a path without a bar is used as is.
			if(paths.contains("|")){
				paths = paths.split("\\|")[0];
			}
			holder.tv_buyerName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The seller's shop opens only when a seller id exists and the tap is not a
					// rapid repeat.
					if (entity == null || TextUtils.isEmpty(entity.getSellerId())) {
						return;
					}
					// 防止连续点击
                    if (KuUtils.isFastDoubleClick()) {
                        return;
                    }
					Intent shopIntent = new Intent(mContext, ShoppingMessageMain.class);
					shopIntent.putExtra("shopid".toLowerCase(), entity.getSellerId());
					mContext.startActivity(shopIntent);
				}
			});
			String ImgeUrl = paths;
			Glide.with(mContext).load(ImgeUrl)
					.error(R.drawable.ic_default)
					.placeholder(R.drawable.ic_default).into(holder.iv_product);
			holder.tv_product_name.setText(entity.getGoodsName());
			holder.tv_price.setText("¥ " + entity.getPrice());
			holder.tv_count.setText("x " + entity.getQuantity());
			holder.tv_description.setText(entity.getPropertyName());
			// Example: quantity 3 and amount 12.5 give "共3件商品,退款：¥ 12.5", which KuUtils then
			// styles.
			String left = "共" + entity.getQuantity() + "件商品" + ",退款：";
			String radio = "¥ " + entity.getCustomAmount();
			holder.tv_total_price
					.setText(KuUtils
							.getKuStyleText(left + radio));
			
			// Tapping the row opens the detail screen with the refund id or the return id,
			// matching the list kind.
			if(backType == 0){  //退款详情
				holder.layout_backorder_item.setOnClickListener(new MyClickListener(backType, entity.getRefundid()));
			}else if(backType == 1) { //退货详情
				holder.layout_backorder_item.setOnClickListener(new MyClickListener(backType, entity.getReturnId()));
			}
			// State "0" shows the cancel button; the second button is hidden in every branch that
			// shows the action area.
			if ("0".equals(entity.getState())) { // 显示可操作区域
				holder.layout_operate.setVisibility(View.VISIBLE); 
				holder.tv_noagree.setVisibility(View.GONE);
				if(backType == 0){  //退款详情
					holder.tv_agree.setText("取消退款");
					holder.tv_agree.setOnClickListener(new MyClickListener(backType,entity.getRefundid()));
				}else if(backType == 1) { //退货详情
					holder.tv_agree.setText("取消退货");
					holder.tv_agree.setOnClickListener(new MyClickListener(backType,entity.getReturnId()));
				}
			} else if("1".equals(entity.getState()) || "2".equals(entity.getState())){
				if(backType == 1) { //只有退货单才能录入物流信息
					holder.layout_operate.setVisibility(View.VISIBLE); 
					holder.tv_noagree.setVisibility(View.GONE);
					holder.tv_agree.setText("录入物流信息");
					holder.tv_agree.setOnClickListener(new  View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Builds a logistics record prefilled with the buyer id, the username
							// as shipper and operator, the return id, and an empty phone and
							// remark, and passes it under "entity".
							v.setClickable(false);
							  Intent intent = new Intent(mContext, OrderRefundLogisticsActivity.class);
							  Bundle bundle = new Bundle();
							  LogisticesEntity logistEntity = new LogisticesEntity();
							  logistEntity.setBuyerId(AccountMgr.getString(mContext, "memberid"));
							  logistEntity.setShipperName(AccountMgr.getString(mContext, "username")); 
							  logistEntity.setOperatorIdentifier(AccountMgr.getString(mContext, "username")); 
							  logistEntity.setReturnId(entity.getReturnId());
							  logistEntity.setTelNo("");  
							  logistEntity.setRemark("");
							  bundle.putSerializable("entity".toLowerCase(), logistEntity);
							  intent.putExtras(bundle);
							  startActivity(intent);
							v.setClickable(true);
						}
					});
					
				}else{  //退款单此状态下无操作
					// Recycled rows may carry a listener from an earlier state, so hiding the area
					// also clears it.
					holder.layout_operate.setVisibility(View.GONE);
					holder.tv_agree.setOnClickListener(null);
				}
				
				
			} else {
				holder.layout_operate.setVisibility(View.GONE);
				holder.tv_agree.setOnClickListener(null);
			}

			return convertView;
		}

	}
	
	/** 取消退款/退货及查看详情的点击处理，backType 0:退款 1:退货 */
	class MyClickListener implements View.OnClickListener {
		private int backType ;
		private String  orderId ;
		public MyClickListener(int backType, String orderId) {
			super();
			this.backType = backType;
			this.orderId = orderId;
		}

		@Override
		public void onClick(View v) {
			// Rapid repeat taps are ignored. Otherwise the tapped view's id decides the action:
			// the cancel button opens the confirmation dialog, and the row opens the detail screen
			// with backtype as a string and the id as backid. Any other view does nothing.
			if(KuUtils.isFastDoubleClick()){ //防止极速点击
    			return ;
    		}
			// The view is disabled and re-enabled within this one call, since both actions only
			// open a dialog or start an activity.
			v.setEnabled(false);
			Intent it = new Intent();
			switch (v.getId()) {
			case R.id.textView1:
				if (backType == 0){
					confirmToOperate("是否进行取消退款操作？",backType, orderId);	
				}else if(backType == 1){
					confirmToOperate("是否进行取消退货操作？",backType, orderId);	
				}
				break;
			
			case R.id.layout_backorder_item:// 订单详情
				it.setClass(mContext,
						PurchaseBackOrderDetailActivity.class);
				it.putExtra("backtype", String.valueOf(backType));
				it.putExtra("backid", orderId);
				mContext.startActivity(it);
				break;
				
			default:
				break;
			}
			v.setEnabled(true);
			
		}
		
		
	}

	/**
	 * The generated binder fills these fields from item_product_backorder; tv_agree is the action
	 * button, and tv_noagree is only ever hidden here.
	 */
	class ViewHolder {
		@Bind(R.id.tv_buyerName)
		TextView tv_buyerName;
		@Bind(R.id.tv_orderState)
		TextView tv_orderState;
		@Bind(R.id.layout_backorder_item)
		View layout_backorder_item;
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
		@Bind(R.id.tv_total_price)
		TextView tv_total_price;
		@Bind(R.id.layout_operate)
		View layout_operate;
		@Bind(R.id.textView1)
		TextView tv_agree;
		@Bind(R.id.textView2)
		TextView tv_noagree;
	}

}
