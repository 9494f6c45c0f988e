/*
 * Shows the seller's buyer appraisals in a paged pull-to-refresh list, with two tabs that set
 * isAll to true or false. onCreate binds the views and builds a cache holding the first page for
 * each isAll value; onResume reloads page 1 whenever a refresh event has set the flag. getListMsg
 * requests one page of ten, and its callback appends the results to mList, caches page 1 and
 * passes the list to setBuyerList. Tab clicks, pull-down and pull-up reset or advance mPageIndex
 * before calling getListMsg, and all requests share TAG so a tab switch can cancel them.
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
import com.dormelia.module.shopmgr.adapter.AppraiseShopBuyerListAdapter;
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

/**
 * 
 * 功 能： 商户评价
 *
 */
public class AppraiseShopDetailItemActivity extends BasicActivity implements
		PullToRefreshSwipeMenuListView.IXListViewListener {
	
 
	@Bind(R.id.evaulate_all)
	TextView mAllRev;
	@Bind(R.id.evaulate_none)
	TextView mNoneRev;
	@Bind(R.id.evaulate_list)
	PullToRefreshSwipeMenuListView mListView;
 

	private AppraiseShopBuyerListAdapter adapter;
	private List<AppraiseDetailItem> mList;
	private LswLoader lswLoader;
 
	/**
	 * 1-based page number sent to the server; page 1 rebuilds the list, while higher pages append
	 * to it.
	 */
	private int mPageIndex = 1;

	/*** 是否显示全部 */
	private boolean isAll = true;
	/**
	 * Caches the first page of results for each isAll value, so switching back to a tab can show
	 * them without a request; onResume clears it.
	 */
	private Map<Boolean, List<AppraiseDetailItem>> maps;
	
	/**
	 * Starts true so the first onResume loads data; the refresh event sets it again so the next
	 * resume reloads.
	 */
	private boolean isRefresh = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appraise_item_detail);
		ButterKnife.bind(this);
		initTitle();
		lswLoader = new LswLoader(mListView);
		initListViewSetting();
		// 注册eventbus
		openEventBus();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(isRefresh){
			mPageIndex=1;
			isAll = true;
			setTitleChange(mAllRev);
			// Clearing the cache makes both tabs refetch their first page after a refresh.
			maps.clear();
			isRefresh = false;
			getListMsg(isAll);
		}
	}

	/**
	 * 
	 * 功能：跟新列表展示状态
	 *
	 */
	@Subscriber(tag = "e-RefreshShopAppraise")
	private void getRefreshMsg(Boolean b) {
		isRefresh=true;
	};

	/**
	 * 
	 * 功能：初始化列表属性设置
	 *
	 */
	private void initListViewSetting() {
		mListView.setXListViewListener(this);
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(true);
		maps = new HashMap<Boolean, List<AppraiseDetailItem>>();
		maps.put(true, new ArrayList<AppraiseDetailItem>());
		maps.put(false, new ArrayList<AppraiseDetailItem>());
	}

 
	/**
	 * 
	 * 功能：获取数据
	 *
	 */
	private void getListMsg(final boolean isAll) {
		// Page 1 starts a fresh list, so the callback's addAll replaces the shown items instead of
		// extending them.
		if (mPageIndex == 1) {
			mList = new ArrayList<AppraiseDetailItem>();
			lswLoader.loading();
		}
		Params params = new Params();
		params.add("SellerId", AccountMgr.getMemberId(this));
		params.add("IsAll", isAll);
		params.add("pageIndex", mPageIndex);
		params.add("pageSize", 10);
		OkHttp.get(UrlPool.Get_ShopAppraiseBuyer, params,
				new DataJson_Cb() {

					@Override
					public void onSuccess(String data) {
						// Points the existing adapter at the new empty list, which drops the old
						// rows before the new page is added.
						if (mPageIndex == 1 && adapter != null) {
							adapter.updataList(mList);
						}
						String str;
						JSONObject obj = JSON.parseObject(data);
						int count;
						List<AppraiseDetailItem> list;
						str = obj.getString("appraiseDetailItem");
						count = obj.getIntValue("totalCount");

						list = JSON.parseArray(str, AppraiseDetailItem.class);

						if (mPageIndex == 1) {
							// The parsed list itself is cached, while mList only receives its
							// items, so later appends leave the cache unchanged.
							maps.put(isAll, list);
						}
						mList.addAll(list);
						setTitleEnable(true);
						// Example: with totalCount 25 and pages of 10, the first two pages leave
						// 10 and then 20 items, so pull-up stays on; after the third page mList
						// holds 25 and pull-up is turned off.
						if (count <= mList.size()) {
							mListView.setPullLoadEnable(false);
						} else {
							mListView.setPullLoadEnable(true);
						}
						setBuyerList();
						if (count == 0) {
							lswLoader.loadEnd(R.drawable.nofind, "无数据");
						}
					}

					@Override
					public void onFailure(int errorCode, String msg) {
						setTitleEnable(true);
						if (mPageIndex == 1 && adapter != null) {
							adapter.updataList(mList);
						} else if (mPageIndex > 1) {
							// Stepping back means the next load-more asks for the failed page
							// again instead of skipping it.
							mPageIndex--;
						}
						lswLoader.loadError(R.drawable.nofind,
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										mPageIndex = 1;
										// isAll here is the parameter captured when the request
										// was made, so a retry repeats that filter.
										getListMsg(isAll);
									}
								});
					}

				}, TAG);
	}

	/**
	 * 
	 * 功能：展示列表
	 *
	 */
	private void setBuyerList() {
		mListView.stopLoadMore();
		mListView.stopRefresh();
		// Page 1 gets a new adapter over the new mList; later pages only notify, because the
		// adapter already holds mList.
		if (mPageIndex == 1) {
			adapter = new AppraiseShopBuyerListAdapter(mList, 1);
			mListView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	private void initTitle() {
		TitleHolder titleBar = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
		titleBar.defineTitle("买家评价");
		titleBar.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@OnClick({ R.id.evaulate_all, R.id.evaulate_none })
	void EventClick(View v) {
		mPageIndex = 1;
		switch (v.getId()) {
		case R.id.evaulate_all:
			setTitleChange(mAllRev);
			setTitleEnable(false);
			isAll = true;
			break;
		case R.id.evaulate_none:
			setTitleChange(mNoneRev);
			setTitleEnable(false);
			isAll = false;
			break;
		}
		// On a cache miss, pending requests are cancelled and page 1 is fetched; on a hit, a copy
		// of the cached page is shown with no request.
		if (ListUtils.isEmpty(maps.get(isAll))) {
			OkHttp.cancelAll(TAG);
			getListMsg(isAll);
		} else {
			mList = new ArrayList<AppraiseDetailItem>(maps.get(isAll));
			// A cached page of exactly 10 items means more may exist, so pull-up is enabled; fewer
			// means it was the last page.
			if (mList.size() == 10) {
				mListView.setPullLoadEnable(true);
			} else {
				mListView.setPullLoadEnable(false);
			}
			adapter = new AppraiseShopBuyerListAdapter(mList, 0);
			mListView.setAdapter(adapter);
			setTitleEnable(true);
		}

	}

	/**
	 * 
	 * 功能：设置title状态
	 *
	 */
	private void setTitleEnable(boolean isEnable) {
		mAllRev.setEnabled(isEnable);
		mNoneRev.setEnabled(isEnable);
	}

	/**
	 * 
	 * 功 能：切换选中的title样式
	 *
	 */
	private void setTitleChange(TextView v) {
		mNoneRev.setEnabled(true);
		mAllRev.setEnabled(true);
		// Cancelling here keeps a late response for the previous tab from landing in the new tab's
		// list.
		OkHttp.cancelAll(TAG);
		mNoneRev.setBackgroundColor(Color.parseColor("#ffffff"));
		mNoneRev.setTextColor(Color.parseColor("#666666"));
		mAllRev.setBackgroundColor(Color.parseColor("#ffffff"));
		mAllRev.setTextColor(Color.parseColor("#666666"));
		VerUtils.setBackgroundOfVersion(v,getResources().getDrawable(R.drawable.bg_title_redline));
		v.setTextColor(Color.parseColor("#ff802b"));
		// The selected tab is disabled, so clicking it again does nothing.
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
		// Advances before fetching; onFailure steps it back if the request fails.
		mPageIndex++;
		getListMsg(isAll);
	}
}
