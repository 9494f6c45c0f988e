/*
 * Shows the current buyer's purchase orders of one type as a pull-to-refresh list that loads 10
 * orders per page. onCreateView builds the list and starts the first load. Pull-down, the retry
 * placeholder and the "e-RefreshPurchaseOrderList" event all go through onRefresh, and pull-up
 * goes through onLoadMore. Both reach LoadData, which fetches one page and appends it to
 * mDataList, the list the adapter displays. The shared mPageIndex decides whether a response
 * replaces the list or adds to it.
 */
package com.dormelia.module.self.fragm;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.trinea.android.common.util.ScreenUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicFrgm;
import com.dormelia.app.LswLoader;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.PurchaseOrderListEntity;
import com.dormelia.module.shopmgr.adapter.PurchaseOrderListAdapter;
import com.dormelia.shop.R;
import com.dormelia.view.pulltoswiplistview.PullToRefreshSwipeMenuListView;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.RespondCallBack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.Subscriber;

public class PurchaseOrderListFragment extends BasicFrgm implements PullToRefreshSwipeMenuListView.IXListViewListener {
	private PullToRefreshSwipeMenuListView mListView;
	private PurchaseOrderListAdapter mAdapter;
	private Context mContext;
	private List<PurchaseOrderListEntity> mDataList = new ArrayList<PurchaseOrderListEntity>();
	// 请求数据的影藏使用列表
	private LswLoader loader;
	/**
	 * Page currently requested, starting at 1; the response callback reads this field rather than
	 * the request's own page number.
	 */
	private int mPageIndex;
	private int mPageSize = 10;
	private int orderCount;
	private String productOrderType;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = this.getActivity();
		openEventBus();
		// The argument key is lowercased before lookup, so the caller must store the type under
		// "purchaseordertype".
		productOrderType = getArguments().getString("PurchaseOrderType".toLowerCase());
		final View prodListView = inflater.inflate(R.layout.fragment_swipmenu_listview, container, false);
		mListView = (PullToRefreshSwipeMenuListView) prodListView.findViewById(R.id.Pull_Refresh_SwipeMenu_ListView);
		initListView();
		// The loader wraps the list view and shows the loading, empty and error states over it.
		loader = new LswLoader(mListView);
		loader.loading();
		onRefresh();
		return prodListView;
	}


	private void initListView() {
		// The adapter holds mDataList itself, so changes to that list show up after
		// notifyDataSetChanged.
		mAdapter = new PurchaseOrderListAdapter(mDataList, mContext, TAG);
		mListView.setAdapter(mAdapter);
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(this);
		mListView.setDividerHeight(ScreenUtils.dpToPxInt(mContext, 10));
		mListView.setHeaderDividersEnabled(false);
		mListView.setFooterDividersEnabled(false);

	}

	@Override
	public void onRefresh() {
		// Restarting at page 1 makes the next successful response clear the list before adding
		// rows.
		mPageIndex = 1;
		LoadData(mPageIndex, mPageSize);
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request; if it fails, onFailure steps it back so the
		// next pull asks for the same page again.
		mPageIndex++;
		LoadData(mPageIndex, mPageSize);
	}

	private void LoadData(int pageIndex, int pageSize) {
		Params params = new Params();
		params.add("buyerId", AccountMgr.getString(mContext, "memberid"));
		params.add("pageIndex", pageIndex + "");
		params.add("pageSize", pageSize + "");
		params.add("state", productOrderType);
		OkHttp.get(UrlPool.SELF_GETPURCHASEORDERLIST, params, //
				new RespondCallBack<String>() {//
					@Override
					protected String convert(String content) {
						return content;
					}

					@Override
					public void onSuccess(String content) {
						SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
						mListView.setRefreshTime(df.format(new Date()));
						mListView.onLoadComplete();
						// The response must carry "orderList" (a JSON array of orders) and "count"
						// (the total number of orders); a missing count would make Integer.valueOf
						// throw.
						JSONObject root = JSON.parseObject(content);
						String products = root.getString("orderList");
						orderCount = Integer.valueOf(root.getString("count"));
						List<PurchaseOrderListEntity> dataListTemp = JSON.parseArray(products, PurchaseOrderListEntity.class);
						if (mPageIndex == 1) {
							mDataList.clear();
						}

						if (dataListTemp != null) {
							mDataList.addAll(dataListTemp);
						}
						mAdapter.notifyDataSetChanged();
						// Load-more stays on until every order is shown. For example, with count
						// 23, two pages hold 20 rows and pull-up stays enabled; the third page
						// brings it to 23 and pull-up turns off.
						if (mDataList.size() >= orderCount) {
							mListView.setPullLoadEnable(false);
						} else {
							mListView.setPullLoadEnable(true);
						}
						// Shows the empty placeholder only when no orders exist at all.
						loadEnd();
					}

					@Override
					public void onFailure(int errorCode, String message) {
						Toaster.show(mContext, message);
						mListView.onLoadComplete();
						// Page 1 is never decremented, so a failed refresh leaves the index at 1.
						if (mPageIndex > 1)
							mPageIndex--;
						loadError();
					}
				}, TAG);
	}

	@Subscriber(tag = "e-RefreshPurchaseOrderList")
	void listOperate(Integer operateid) {
		onRefresh();
	}

	private void loadError() {
		if (loader != null) {
			// The error placeholder offers a tap that retries from page 1.
			loader.loadError(R.drawable.nofind, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onRefresh();
				}
			});
		}
	}

	private void loadEnd() {
		if (loader != null && mDataList.size() == 0) {
			loader.loadEnd(R.drawable.nofind, "无该类型订单");
		}
	}
}
