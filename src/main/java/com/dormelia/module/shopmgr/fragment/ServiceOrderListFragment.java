/*
 * Shows a paged list of either ordinary service orders or refund orders, chosen by a fragment
 * argument, and opens the detail screen for a tapped row. onCreateView reads the type, sets up the
 * list and starts the first load through onRefresh. onRefresh and onLoadMore set mPageIndex and
 * call LoadData, which sends either the POST order request or the GET refund request. In each
 * callback the shared mPageIndex decides whether rows are replaced or appended, and the returned
 * count decides whether loading more stays enabled. The adapter reads whichever of the two lists
 * isRefundList selects.
 */
package com.dormelia.module.shopmgr.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ScreenUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalnetec.utils.ITimeUtils;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicFrgment;
import com.dormelia.app.LswLoader;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.ServiceOrderListEntity;
import com.dormelia.entity.ServiceRefundOrderListEntity;
import com.dormelia.module.shopmgr.activity.ServiceOrderDetailActivity;
import com.dormelia.shop.R;
import com.dormelia.view.pulltoswiplistview.PullToRefreshSwipeMenuListView;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.RespondCallBack;

import java.util.ArrayList;
import java.util.List;

public class ServiceOrderListFragment extends BasicFrgment implements
		PullToRefreshSwipeMenuListView.IXListViewListener {
	private Context mContext;
	private PullToRefreshSwipeMenuListView mListView;
	private ServiceOrderListAdapter mAdapter;
	/**
	 * Rows for the ordinary-order mode; mDataList02 holds the refund rows. Only one of the two is
	 * filled for a given fragment, chosen by isRefundList.
	 */
	private List<ServiceOrderListEntity> mDataList01 = new ArrayList<ServiceOrderListEntity>();
	private List<ServiceRefundOrderListEntity> mDataList02 = new ArrayList<ServiceRefundOrderListEntity>();

	/**
	 * mPageIndex counts from 1 once onRefresh has run, and each request asks for mPageSize (10)
	 * rows.
	 */
	private int mPageIndex, mPageSize = 10;
	private LswLoader loader;
	/**
	 * Total reported in the last response, compared with the accumulated row count to switch
	 * load-more on or off.
	 */
	private int orderCount;
	private String serviceOrderType;// 服务商品订单类型
	/**
	 * Set once in onCreateView and never changed afterwards, so the list, the request kind and the
	 * adapter always agree.
	 */
	private boolean isRefundList = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		// The argument key is the lowercased string "serviceordertype", and getArguments() must be
		// non-null here. Only the exact value "REFUND" switches to refund mode; any other value is
		// sent as the state filter.
		serviceOrderType = getArguments().getString(
				"ServiceOrderType".toLowerCase());
		if ("REFUND".equals(serviceOrderType)) {
			isRefundList = true;
		}
		View contentView = inflater.inflate(R.layout.fragment_swipmenu_listview,
				container, false);
		mListView = (PullToRefreshSwipeMenuListView) contentView
				.findViewById(R.id.Pull_Refresh_SwipeMenu_ListView);
		initListView();
		// The loader is built after initListView so it wraps the configured list. It shows its
		// loading state before the first page is requested.
		loader = new LswLoader(mListView);
		loader.loading();

		onRefresh();
		return contentView;
	}

	private void initListView() {
		mAdapter = new ServiceOrderListAdapter();
		mListView.setAdapter(mAdapter);
		mListView.setPullRefreshEnable(true);
		// Load-more stays off until a response shows that the server has more rows than are held.
		mListView.setPullLoadEnable(false);
		mListView.setDivider(getResources().getDrawable(
				R.color.blend_item_divider_color));
		mListView.setDividerHeight(ScreenUtils.dpToPxInt(mContext, 10));// 设置单
																		// 、双行间的行距
		mListView.setHeaderDividersEnabled(false);
		mListView.setFooterDividersEnabled(false);
		mListView.setXListViewListener(this);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is not a data row, so the data index is position - 1: tapping
				// position 3 opens the entry at index 2. The "flags" extra is "1" for ordinary
				// orders and "2" for refunds.
				if (position > 0) {
					Intent intent = new Intent(mContext,
							ServiceOrderDetailActivity.class);
					if (isRefundList) {
						intent.putExtra("orderitem_id", mDataList02.get(
								position - 1).getOrderId());
						intent.putExtra("flags", "2");
					} else {
						intent.putExtra("orderitem_id", mDataList01.get(
								position - 1).getOrderId());
						intent.putExtra("flags", "1");
					}
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Picks the request by isRefundList. The ordinary path posts page, size and serviceOrderType
	 * as the state filter, while refunds go through loadRefundOrder with no state.
	 */
	protected void LoadData(int pageIndex, int pageSize) {
		if (isRefundList) {
			loadRefundOrder(pageIndex, pageSize);
		} else {
			Params params = new Params();
			params.add("pageIndex", pageIndex);
			params.add("pageSize", pageSize);
			params.add("state", serviceOrderType);

			OkHttp.post(UrlPool.GET_SERVICE_ORDER_LIST, params,
					new RespondCallBack<String>() {
						@Override
						protected String convert(String json) {
							return json;
						}

						@Override
						public void onSuccess(String jsondata) {
							JSONObject o1 = JSON.parseObject(jsondata);
							String products = o1.getString("list");
							// count must be a numeric string; Integer.valueOf throws if it is
							// absent or not a number.
							orderCount = Integer
									.valueOf(o1.getString("count"));
							List<ServiceOrderListEntity> dataList = JSON
									.parseArray(products,
											ServiceOrderListEntity.class);
							// The field mPageIndex decides this, not the pageIndex argument. A
							// refresh (page 1) discards earlier rows, and later pages extend them.
							if (mPageIndex == 1) {
								mDataList01.clear();
							}
							if (dataList != null) {
								mDataList01.addAll(dataList);
							}

							// Example: with count 23 and page size 10, load-more stays on after 10
							// and 20 rows. It turns off once the third page brings the total to
							// 23.
							if (mDataList01.size() >= orderCount) {
								mListView.setPullLoadEnable(false);
							} else {
								mListView.setPullLoadEnable(true);
							}

							stopLoad();
							loadEnd1();
						}

						@Override
						public void onFailure(int errorCode, String msg) {
							Toaster.show(mContext, msg);
							mListView.stopRefresh();
							mListView.stopLoadMore();
							// Rolls back the page that onLoadMore advanced. A failed page 3 sets
							// mPageIndex to 2, so the next load-more asks for page 3 again; page 1
							// is never reduced to 0.
							if (mPageIndex > 1) {
								mPageIndex--;
							}
							loadError();
						}
					}, TAG);
		}
	}

	private void loadRefundOrder(int pageIndex, int pageSize) {
		Params params = new Params();
		params.add("pageIndex", pageIndex);
		params.add("pageSize", pageSize);
		OkHttp.get(UrlPool.GET_SERVICE_REFUND_LIST, params, new DataJson_Cb() {
			@Override
			public void onSuccess(String data) {
				// The body is parsed only when it is non-empty. Refund rows come under "items"
				// rather than "list".
				if (!TextUtils.isEmpty(data)) {
					JSONObject o1 = JSON.parseObject(data);
					String products = o1.getString("items");
					orderCount = Integer.valueOf(o1.getString("count"));
					List<ServiceRefundOrderListEntity> dataList = JSON
							.parseArray(products,
									ServiceRefundOrderListEntity.class);
					if (mPageIndex == 1) {
						mDataList02.clear();
					}
					if (dataList != null) {
						mDataList02.addAll(dataList);
					}
					if (mDataList02.size() >= orderCount) {
						mListView.setPullLoadEnable(false);
					} else {
						mListView.setPullLoadEnable(true);
					}
					stopLoad();
					loadEnd2();
				}
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				Toaster.show(mContext, msg);
				mListView.stopRefresh();
				mListView.stopLoadMore();
				if (mPageIndex > 1) {
					mPageIndex--;
				}
				loadError();
			}
		}, TAG);
	}

	@Override
	public void onRefresh() {
		mPageIndex = 1;
		LoadData(mPageIndex, mPageSize);
	}

	@Override
	public void onLoadMore() {
		mPageIndex++;
		LoadData(mPageIndex, mPageSize);
	}

	/**
	 * Redraws the adapter, stamps the refresh time and ends both pull indicators; both success
	 * paths call it.
	 */
	private void stopLoad() {
		mAdapter.notifyDataSetChanged();
		mListView.setRefreshTime(ITimeUtils.getRefreshTime());
		mListView.stopRefresh();
		mListView.stopLoadMore();
	}

	private void loadError() {
		if (loader != null) {
			// The retry click restarts from page 1 through onRefresh.
			loader.loadError(R.drawable.nofind, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onRefresh();
				}
			});
		}
	}

	private void loadEnd1() {
		// Shows the empty-state message only when no order rows are held after a response;
		// loadEnd2 does the same for refund rows.
		if (loader != null && mDataList01.size() == 0) {
			loader.loadEnd(R.drawable.nofind, "无该类型订单");
		}
	}

	private void loadEnd2() {
		if (loader != null && mDataList02.size() == 0) {
			loader.loadEnd(R.drawable.nofind, "无该类型订单");
		}
	}

	class ServiceOrderListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Returns the size of the list the mode selects, or 0 if that list is null.
			int i = 0;
			if (isRefundList) {
				if (mDataList02 != null) {
					i = mDataList02.size();
				}
			} else {
				if (mDataList01 != null) {
					i = mDataList01.size();
				}
			}
			return i;
		}

		@Override
		public Object getItem(int position) {
			return isRefundList ? mDataList02.get(position) : mDataList01
					.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("unchecked")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A fresh row is inflated and bound once, with its holder kept as the view's tag;
			// recycled rows reuse that holder.
			if (convertView == null) {
				convertView = View.inflate(mContext,
						R.layout.item_serviceorderlist, null);
				ViewHolder holder = new ViewHolder();
				ButterKnife.bind(holder, convertView);
				convertView.setTag(holder);
			}
			final ViewHolder holder = (ViewHolder) convertView.getTag();
			if (isRefundList) {
				final ServiceRefundOrderListEntity entity = (ServiceRefundOrderListEntity) getItem(position);
				holder.tv_service_name.setText(entity.getServiceName());

				if (TextUtils.isEmpty(entity.getBuyerAccount())) {
					holder.tv_buyerName.setText("买家:");
				} else {
					holder.tv_buyerName.setText("买家:"
							+ entity.getBuyerAccount());
				}

				// The state text is tinted with color_main only for state 0; no colour is set for
				// other states in this branch.
				if (entity.getState() == 0) {
					holder.tv_state.setTextColor(mContext.getResources()
							.getColor(R.color.color_main));
				}

				// The total is the service price in orange after the ¥ sign. Quantity is fixed at
				// 1, so total and unit price show the same amount.
				holder.tv_price.setText(Html.fromHtml("总价: <font color='#fe8026'>\u00a5"
						+ entity.getServicePrice() + "</font>"));

				holder.tv_sold_count.setText("数量: x 1");

				holder.tv_state.setText(entity.getStateStr());

				holder.tv_single_price.setText("单价: \u00a5" + entity.getServicePrice());
			} else {
				final ServiceOrderListEntity entity = (ServiceOrderListEntity) getItem(position);
				holder.tv_service_name.setText(entity.getServiceName());

				// State 1 gets the main colour and every other state gets text666, so a recycled
				// row is always recoloured here.
				if (entity.getState() == 1) {
					holder.tv_state.setTextColor(mContext.getResources()
							.getColor(com.zalnetec.R.color.main));
				} else {
					holder.tv_state.setTextColor(mContext.getResources()
							.getColor(com.zalnetec.R.color.text666));
				}

				holder.tv_price.setText(Html.fromHtml("总价: <font color='#fe8026'>\u00a5"
						+ entity.getPrice() + "</font>"));

				holder.tv_sold_count.setText("数量: x 1");

				holder.tv_state.setText(entity.getStateStr());

				holder.tv_single_price.setText("单价: \u00a5" + entity.getPrice());

				if (TextUtils.isEmpty(entity.getBuyerAccount())) {
					holder.tv_buyerName.setText("买家:");
				} else {
					holder.tv_buyerName.setText("买家:"
							+ entity.getBuyerAccount());
				}
			}
			return convertView;
		}
	}

	/**
	 * These ids match those the binder class looks up; ButterKnife.bind in getView fills the
	 * fields.
	 */
	class ViewHolder {
		@Bind(R.id.tv_serviceorder_name)
		TextView tv_service_name;
		@Bind(R.id.tv_price)
		TextView tv_price;
		@Bind(R.id.tv_sold_count)
		TextView tv_sold_count;
		@Bind(R.id.tv_state)
		TextView tv_state;
		@Bind(R.id.tv_buyerName)
		TextView tv_buyerName;
		@Bind(R.id.tv_single_price)
		TextView tv_single_price;
	}
}
