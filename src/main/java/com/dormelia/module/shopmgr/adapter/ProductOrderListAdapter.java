/*
 * Shows the seller's product orders in a list. Each row holds the buyer, the state, a nested
 * ProductOrderItemListAdapter for its goods, the totals, the freight and one action button.
 * getView picks the action from the order's payWay, its state and the refund states of its items:
 * shipping opens a send screen, and a price change goes through a shared ChangePriceDialog. A
 * confirmed price change is validated, then posted to the server with the constructor's tag. On
 * success, an EventBus event asks subscribers to reload the list.
 */
package com.dormelia.module.shopmgr.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalnetec.utils.NoDoubleClickListener;
import com.zalnetec.widget.MeasureListView;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.ProductOrderItemEntity;
import com.dormelia.entity.ProductOrderListEntity;
import com.dormelia.module.shopmgr.activity.ProductOrderDetailActivity;
import com.dormelia.module.shopmgr.activity.ProductSendInfoActivity;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;
import com.dormelia.view.ChangePriceDialog;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.SuccessCallback;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 
 * 我的订单 - 配件商品 订单列表 adapter 类说明
 */
public class ProductOrderListAdapter extends BaseAdapter {

	private List<ProductOrderListEntity> list;
	private Context mContext;
	/**
	 * Passed as the last argument of every OkHttp request this adapter makes.
	 */
	private String tag;

	public ProductOrderListAdapter(List<ProductOrderListEntity> mDataList,
			Context mContext, String tag) {
		this.list = mDataList;
		this.mContext = mContext;
		this.tag = tag;
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public ProductOrderListEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Declared final so the click listeners below can capture the order at this position.
		final ProductOrderListEntity entity = getItem(position);
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_product_order,
					null);
			OrderViewHolder holder = new OrderViewHolder();
			ButterKnife.bind(holder, convertView);
			convertView.setTag(holder);
		}
		final OrderViewHolder holder = (OrderViewHolder) convertView.getTag();
		holder.tv_buyerName.setText("买家:" + entity.getBuyerAccount());
		// Only state "0" sets the main color on the state text here.
		if (entity.getState().equals("0")) {
			holder.tv_orderState.setTextColor(mContext.getResources().getColor(R.color.color_main));
		}

		holder.tv_orderState.setText(entity.getStateString());
		// A new item adapter is built on every getView call. payWay 1 is passed as the flash flag,
		// so the goods of such orders show the flash icon.
		holder.lsw_order_item
				.setAdapter(new ProductOrderItemListAdapter(entity
						.getOrderItemList(), mContext, false,entity.getPayWay()==1));

		holder.lsw_order_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent it = new Intent();
				it.setClass(mContext, ProductOrderDetailActivity.class);
				// The detail screen receives the trade id under the key "tradeid".
				it.putExtra("tradeid", entity.getTradeId());
				mContext.startActivity(it);
			}
		});

		// 共X件商品,实付：¥ XXX
		String content = "共" + entity.getQuantity() + "件商品"
				+ ",实付：¥ " + entity.getTotalAmount();
		// For example, quantity 2 and total 99.00 give "共2件商品,实付：¥ 99.00" before KuUtils styles
		// it.
		holder.tv_total_price.setText(KuUtils.getKuStyleText(content));

		// 运费显示
		if (TextUtils.isEmpty(entity.getTotalFreight())) {
			holder.tv_transport.setVisibility(View.GONE);

		} else {
			holder.tv_transport.setVisibility(View.VISIBLE);
			holder.tv_transport.setText("(含运费 " + entity.getTotalFreight()
					+ "元)");
		}

		// 判断是否可以发货
		boolean canDeliver = getCanDeliver(entity.getOrderItemList());


		// payWay 为 1 的订单不可操作
		if (entity.getPayWay()==1) {
			// Orders with payWay 1 get no action: the area is hidden, and any listener left on the
			// recycled button is cleared.
			holder.layout_operate.setVisibility(View.GONE);
			holder.textView1.setOnClickListener(null);
		}else {
			// Shipping needs state "1" and no item whose refund state is "0" or "1". State "0"
			// offers a price change instead, and every other state hides the area.
			if ("1".equals(entity.getState()) && canDeliver) {
				holder.layout_operate.setVisibility(View.VISIBLE);
				holder.textView1.setText("发货");
				holder.textView1.setOnClickListener(new NoDoubleClickListener() {

					@Override
					protected void onNoDoubleClick(View v) {
						Intent it = new Intent();
						it.setClass(mContext, ProductSendInfoActivity.class);
						// The send screen expects the trade id under the key "trade_id", unlike
						// the detail screen's "tradeid".
						it.putExtra("trade_id", entity.getTradeId());
						mContext.startActivity(it);
					}
				});
			} else if ("0".equals(entity.getState())) {
				holder.layout_operate.setVisibility(View.VISIBLE);
				holder.textView1.setText("修改价格");
				holder.textView1.setOnClickListener(new NoDoubleClickListener() {

					@Override
					protected void onNoDoubleClick(View v) {
						showChangePriceWindow(entity);
					}
				});
			} else {
				holder.layout_operate.setVisibility(View.GONE);
				// The listener is cleared because the row view is recycled and may still hold an
				// action from another order.
				holder.textView1.setOnClickListener(null);
			}
		}

		return convertView;
	}

	// 是否可以整单发货：任一商品退款状态为 "0" 或 "1" 时不可发货，否则可以
	private boolean getCanDeliver(List<ProductOrderItemEntity> orderItemList) {
		// Returns false at the first item whose refund state is "0" or "1". An empty list yields
		// true, and a null list throws NullPointerException in the loop.
		for (ProductOrderItemEntity productOrderItemEntity : orderItemList) {
			String itemState = productOrderItemEntity.getRefundState();
			if ("0".equals(itemState)) {
				return false;
			} else if ("1".equals(itemState)) {
				return false;
			} else {
				continue;
			}
		}
		return true;
	}

	class OrderViewHolder {
		@Bind(R.id.tv_buyerName)
		TextView tv_buyerName;
		@Bind(R.id.tv_orderState)
		TextView tv_orderState;
		@Bind(R.id.tv_total_price)
		TextView tv_total_price;
		@Bind(R.id.tv_transport)
		TextView tv_transport;

		@Bind(R.id.lsw_order_item)
		MeasureListView lsw_order_item;

		@Bind(R.id.layout_operate)
		View layout_operate;

		@Bind(R.id.textView1)
		TextView textView1;

		public OrderViewHolder() {
		}

	}

	private void showChangePriceWindow(ProductOrderListEntity entity) {
		// A null order does nothing. The one dialog field is reused for every order, and the
		// confirm listener reads that dialog's result at click time.
		if (entity != null) {
			dialog.create(mContext, entity.getOrderItemList(),
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							List<ChangePriceDialog.ChangedOrder> paramsList = dialog
									.getChangedResult();

							// The dialog is dismissed and the request sent only when every changed
							// entry passes checkOrderLimit. Otherwise the dialog stays open and a
							// toast explains why.
							if (checkOrderLimit(paramsList, 1)) {
								dialog.dismiss();
								modifyOrderItemCost(paramsList);
							}
						}
					}).show();
		}

	}

	// 验证用户输入商品订单价格和运费
	private boolean checkOrderLimit(List<ChangePriceDialog.ChangedOrder> list, int count) {
		for (ChangePriceDialog.ChangedOrder changedOrder : list) {
			String price = changedOrder.getPrice();

			// A value that is empty or just "." is rejected. The first failing entry shows its
			// toast and ends the check, and an empty list passes.
			if (TextUtils.isEmpty(price) || TextUtils.equals(".", price)) {
				Toaster.show(mContext, "商品价格不能为空");
				return false;
			}

			String freight = changedOrder.getFreightFee();
			if (TextUtils.isEmpty(freight) || TextUtils.equals(".", freight)) {
				Toaster.show(mContext, "商品运费不能为空");
				return false;
			}
		}
		return true;
	}

	/**
	 * One dialog instance, created with the adapter and shared by all rows.
	 */
	ChangePriceDialog dialog = new ChangePriceDialog();

	private void modifyOrderItemCost(List<ChangePriceDialog.ChangedOrder> list) {
		Params params = new Params();

		// The whole changed list is sent as a single "list" parameter.
		params.add("list", list);
		OkHttp.post(UrlPool.ChangeOrderItemPrice, params,
				new SuccessCallback() {

					@Override
					public void onSuccess(Boolean flag) {
						if (flag) {
							// The new, empty entity only carries the event; subscribers registered
							// for the tag "e-RefreshProductOrderList" receive it.
							EventBus.getDefault().post(
									new ProductOrderListEntity(),
									"e-RefreshProductOrderList");
							Toaster.show(mContext, "修改成功");
						} else {
							Toaster.show(mContext, "操作失败");
						}

					}

					@Override
					public void onFailure(int errorCode, String msg) {
						// Shows the error message exactly as the callback delivers it.
						Toaster.show(mContext, msg);
					}
				}, tag);
	}

}
