/*
 * Shows a seller's product orders in one state as a paged list, ten per page, with pull-to-refresh
 * and load-more. onRefresh and onLoadMore set mPageIndex and call LoadData, whose callback parses
 * the response and merges the page into mDataList, the list the adapter was created with. An event
 * carrying an order removes the rows with that trade id, then reloads from page 1.
 */
package com.dormelia.module.shopmgr.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.trinea.android.common.util.PreferencesUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dormelia.app.BasicFrgm;
import com.dormelia.app.LswLoader;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.ProductOrderListEntity;
import com.dormelia.module.shopmgr.adapter.ProductOrderListAdapter;
import com.dormelia.shop.R;
import com.dormelia.view.pulltoswiplistview.PullToRefreshSwipeMenuListView;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.RespondCallBack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.Subscriber;

/**
 * 产品订单
 */
public class ProductOrderListFragment extends BasicFrgm implements PullToRefreshSwipeMenuListView.IXListViewListener {
	
	private Context mContext;
	private PullToRefreshSwipeMenuListView mListView;
	private LswLoader loader;
	private List<ProductOrderListEntity> mDataList = new ArrayList<ProductOrderListEntity>();
	private ProductOrderListAdapter mAdapter;
	private String productOrderType;
	private int mPageSize = 10;
	private int mPageIndex;
	private int orderCount;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		openEventBus();
		// The state filter comes from the lowercased argument key "productordertype" and is sent
		// as the request's state.
		productOrderType = getArguments().getString("ProductOrderType".toLowerCase());
		View mOrderView = inflater.inflate(R.layout.fragment_swipmenu_listview, container, false);
		mListView = (PullToRefreshSwipeMenuListView) mOrderView.findViewById(R.id.Pull_Refresh_SwipeMenu_ListView);
		initListView();
		// The loader must be created before LoadData runs, since LoadData calls loader.loading()
		// without a null check.
		loader = new LswLoader(mListView);
		mPageIndex = 1;
		LoadData(mPageIndex, mPageSize);
		return mOrderView;
	}

	/**
	 * 初始化listView
	 * */
	private void initListView() {
		// mDataList is handed to the adapter. This class only changes the contents of that list
		// and never replaces it.
		mAdapter = new ProductOrderListAdapter(mDataList, mContext, TAG);
		mListView.setAdapter(mAdapter);
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(false);
		mListView.setXListViewListener(this);
		// The divider height is given as 20 raw pixels, not converted from dp.
		mListView.setDividerHeight(20);
		mListView.setHeaderDividersEnabled(false);
		mListView.setFooterDividersEnabled(false);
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

	private void LoadData(int pageIndex, int pageSize) {
		loader.loading();
		Params params = new Params();
		params.add("sellerId", PreferencesUtils.getString(mContext, "memberid"));
		params.add("pageIndex", pageIndex+"");
		params.add("pageSize", pageSize +"");
		params.add("state", productOrderType);
		params.add("fromApp", "1");
		OkHttp.post(UrlPool.SHOP_GETPRODUCTORDER_LIST, params, new RespondCallBack<String>(){

			@Override
			protected String convert(String json) {
				// The raw JSON is passed through unchanged; parsing happens in onSuccess.
				return json;
			}

			@Override
			public void onSuccess(String data) {
				JSONObject jsonObject = JSON.parseObject(data);
		        String products = jsonObject.getString("saleOrderList");
		        // count is the total number of orders in this state. Load-more stays on while
		        // fewer rows are loaded: with count 12 it stays on after the first 10 rows and
		        // turns off once page 2 brings the total to 12.
		        orderCount = Integer.valueOf(jsonObject.getString("count"));
		        List<ProductOrderListEntity> dataList = JSON.parseArray(products, ProductOrderListEntity.class);
		        if(mPageIndex == 1){
		        	mDataList.clear();
		        }
		        if(dataList != null){
		        	mDataList.addAll(dataList);
		        }
		        mAdapter.notifyDataSetChanged();
		        
		        SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
				mListView.setRefreshTime(df.format(new Date()));
				mListView.stopRefresh();
				mListView.stopLoadMore();
				
				if (mDataList.size() >= orderCount) {
					mListView.setPullLoadEnable(false);
				} else {
					mListView.setPullLoadEnable(true);
				}
				loadEnd();
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				mListView.stopRefresh();
				mListView.stopLoadMore();
				// A failed load-more steps the page back, so the next attempt requests the same
				// page. No message is shown on failure here.
				if(mPageIndex > 1){
					mPageIndex--;
				}
				loadError();
			}
			
		},TAG);
	}
	
	@Subscriber(tag="e-RefreshProductOrderList")
	void refreshOrderList(ProductOrderListEntity entity){
		// Rows are removed through the iterator, so the list can shrink during the loop without a
		// ConcurrentModificationException. Every row with the matching trade id is dropped.
		Iterator<ProductOrderListEntity> iterator = mDataList.iterator();
		while(iterator.hasNext()){
			ProductOrderListEntity productOrderListEntity = iterator.next();
			if(productOrderListEntity.getTradeId().equals(entity.getTradeId())){
				iterator.remove();
				mAdapter.notifyDataSetChanged();
			}
		}
		// Page 1 is reloaded even when no row matched, so the list catches up with the server
		// either way.
		onRefresh();
	}
	
	private void loadError() {
		if (loader != null) {
			loader.loadError(R.drawable.nofind, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onRefresh();
				}
			});
		}
	}

	private void loadEnd() {
		// The empty-state text shows only when no orders are loaded.
		if (loader != null && mDataList.size() == 0) {
			loader.loadEnd(R.drawable.nofind, "无该类型订单");
		}
	}
	

}
