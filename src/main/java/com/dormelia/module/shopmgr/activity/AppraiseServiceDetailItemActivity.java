/*
 * Shows a paged list of buyer appraisals for the current merchant, with two tabs that send IsAll
 * as true or false. getListMsg fetches 10 items per page into mList, and setBuyerList pushes the
 * result to the list view. The first page of each tab is cached in maps under its IsAll value, so
 * switching tabs can reuse it without a request. onResume reloads only when isRefresh is set,
 * which is true at start and is set again by the "e-RefreshServiceAppraise" event. Both tabs are
 * disabled while a tab-switch load is running, and each response re-enables them.
 */
package com.dormelia.module.shopmgr.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalnetec.utils.VerUtils;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.LswLoader;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.AppraiseDetailItem;
import com.dormelia.module.shopmgr.adapter.AppraiseServiceBuyerListAdapter;
import com.dormelia.shop.R;
import com.dormelia.view.pulltoswiplistview.PullToRefreshSwipeMenuListView;
import com.dormelia.view.pulltoswiplistview.RefreshTime;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class AppraiseServiceDetailItemActivity extends BasicActivity
		implements PullToRefreshSwipeMenuListView.IXListViewListener {
	@Bind(R.id.evaulate_all)
	TextView mAllRev;
	@Bind(R.id.evaulate_none)
	TextView mNoneRev;
	@Bind(R.id.evaulate_list)
	PullToRefreshSwipeMenuListView mListView;
	private AppraiseServiceBuyerListAdapter adapter;
	private List<AppraiseDetailItem> mList;
	/**
	 * Page to request next; page 1 means a fresh list and, on success, a new adapter.
	 */
	private int mPageIndex = 1;
	private boolean isAll = true;
	private LswLoader lswLoader;
	/**
	 * Cache of each tab's first page, keyed by the IsAll value that loaded it.
	 */
	private Map<Boolean, List<AppraiseDetailItem>> maps;
	/**
	 * Starts true so the first onResume loads; after that only the refresh event sets it.
	 */
	private boolean isRefresh = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appraise_item_detail_service);
		ButterKnife.bind(this);
		initTitle();
		lswLoader = new LswLoader(mListView);
		initListViewSetting();
		openEventBus();
	}

	private void initTitle() {
		View titlebar = ButterKnife.findById(this, R.id.titlebar);
		TitleHolder holder = new TitleHolder(titlebar);
		holder.defineTitle("买家评价");
		holder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(isRefresh){
			mPageIndex=1;
			isAll=true;
			setTitleChange(mAllRev);
			isRefresh=false;
			// Dropping both cached first pages means a later tab switch will fetch again.
			maps.clear();
			getListMsg(isAll);
		}
	}
	// 刷新列表
	@Subscriber(tag = "e-RefreshServiceAppraise")
	private void getRefreshMsg(Boolean refresh) {
		isRefresh=true;
	}

	/**
	 * The parameter shadows the field; the retry handler reuses this captured value, so a retry
	 * reloads the same tab.
	 */
	private void getListMsg(final boolean isAll) {
		if (mPageIndex == 1) {
			mList = new ArrayList<>();
			lswLoader.loading();
		}
		Params params = new Params();
		params.add("MerchantId", AccountMgr.getMemberId(this));
		params.add("IsAll", isAll);
		params.add("pageIndex", mPageIndex);
		params.add("pageSize", 10);
		OkHttp.get(UrlPool.Get_ServiceAppraiseBuyer, params, new DataJson_Cb() {

			@Override
			public void onSuccess(String data) {
				// The existing adapter is pointed at the new list before items arrive;
				// setBuyerList then replaces the adapter anyway.
				if (mPageIndex == 1) {
					if (adapter != null)
						adapter.updataList(mList);
				}
				JSONObject obj = JSON.parseObject(data);
				String items = obj.getString("appraiseDetailItem");
				int count = obj.getIntValue("totalCount");
				List<AppraiseDetailItem> list = JSON.parseArray(items,
						AppraiseDetailItem.class);
				if (mPageIndex == 1) {
					// Only the first page is cached; later pages go only into mList.
					maps.put(isAll, list);
				}
				mList.addAll(list);
				setTitleEnable(true);
				// For example, with totalCount 23 and 20 items loaded, pull-up stays on; at 23 it
				// turns off.
				if (count <= mList.size()) {
					mListView.setPullLoadEnable(false);
				} else {
					mListView.setPullLoadEnable(true);
				}
				setBuyerList();
				if (count == 0)
				 lswLoader.loadEnd(R.drawable.nofind, "无数据");//无数据展示
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				setTitleEnable(true);
				// On a failed first page the adapter gets the new empty list; on later pages the
				// index steps back so pull-up retries the same page.
				if (mPageIndex == 1) {
					if (adapter != null)
						adapter.updataList(mList);
				} else {
					mPageIndex--;
				}
				lswLoader.loadError(R.drawable.nofind, new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						mPageIndex=1;
						getListMsg(isAll);
					}
				});
			}
		}, TAG);
	}

	/**
	 * 设置买家列表
	 */
	private void setBuyerList() {
		mListView.stopLoadMore();
		mListView.stopRefresh();
		// A first page gets a fresh adapter; later pages only notify, because the adapter already
		// holds mList.
		if (mPageIndex == 1) {
			adapter = new AppraiseServiceBuyerListAdapter(mList, 1);
			mListView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	private void initListViewSetting() {
		mListView.setXListViewListener(this);
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(true);
		maps=new HashMap<>();
		maps.put(true, new ArrayList<AppraiseDetailItem>());
		maps.put(false, new ArrayList<AppraiseDetailItem>());
	}

	@OnClick({ R.id.evaulate_all, R.id.evaulate_none })
	void EventClick(View v) {
		// Cancels any load in flight so a late response from the other tab cannot overwrite this
		// one.
		OkHttp.cancelAll(TAG);
		switch (v.getId()) {
		case R.id.evaulate_all:
			setTitleChange(mAllRev);
			setTitleEnable(false);
			isAll=true;
			mPageIndex = 1;
			break;
		case R.id.evaulate_none:
			setTitleChange(mNoneRev);
			setTitleEnable(false);
			mPageIndex = 1;
			isAll = false;
			break;
		}
		// With no cached first page the tab loads from the server; otherwise the cache is shown at
		// once.
		if (ListUtils.isEmpty(maps.get(isAll))) {
			OkHttp.cancelAll(TAG);
			getListMsg(isAll);
		} else {
			// A copy is made so later pages appended to mList leave the cached first page
			// unchanged.
			mList = new ArrayList<>(maps.get(isAll));
			// A cached page of exactly 10 may have more pages behind it, so load-more is enabled;
			// a shorter one is treated as complete.
			if (mList.size() == 10) {
				mListView.setPullLoadEnable(true);
			} else {
				mListView.setPullLoadEnable(false);
			}
			adapter = new AppraiseServiceBuyerListAdapter(mList, 0);
			mListView.setAdapter(adapter);
			setTitleEnable(true);
		}
	}
	/**
	 * 设置title是否可点击
	 */
	private void setTitleEnable(boolean isEnable) {
		mAllRev.setEnabled(isEnable);
		mNoneRev.setEnabled(isEnable);
	}

	/**
	 * Resets both tabs to the unselected colours, then highlights v and disables it so the active
	 * tab cannot be clicked again.
	 */
	private void setTitleChange(TextView v) {
		mNoneRev.setEnabled(true);
		mAllRev.setEnabled(true);
		OkHttp.cancelAll(TAG);
		mNoneRev.setBackgroundColor(Color.parseColor("#ffffff"));
		mNoneRev.setTextColor(Color.parseColor("#666666"));
		mAllRev.setBackgroundColor(Color.parseColor("#ffffff"));
		mAllRev.setTextColor(Color.parseColor("#666666"));
		VerUtils.setBackgroundOfVersion(v, getResources().getDrawable(R.drawable.bg_title_redline));
		v.setTextColor(Color.parseColor("#ff802b"));
		v.setEnabled(false);
	}

	@Override
	public void onRefresh() {
		mPageIndex = 1;
		getListMsg(isAll);
		RefreshTime.setCurrentTime(mListView, this);
	}

	@Override
	public void onLoadMore() {
		mPageIndex++;
		getListMsg(isAll);
	}
}
