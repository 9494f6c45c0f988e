/*
 * Shows the current seller's quotation records in a paged pull-to-refresh list. onRefresh resets
 * to page 1 and onLoadMore moves to the next page, and both then call loadData. A successful
 * response replaces the records on page 1 and appends them on later pages, and pull-to-load stays
 * on only while fewer records are held than the server's count. A failed response rolls the page
 * back and shows a retry that starts again from page 1.
 */
package com.dormelia.module.quote;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.LswLoader;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.QuoteEntity;
import com.dormelia.shop.R;
import com.dormelia.view.pulltoswiplistview.PullToRefreshSwipeMenuListView;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.util.ArrayList;
import java.util.List;

/**
 * 报价记录
 */
public class QuoteRecordListActivity extends BasicActivity implements
		PullToRefreshSwipeMenuListView.IXListViewListener {
	@Bind(R.id.list_theone)
	PullToRefreshSwipeMenuListView mListView;
	@Bind(R.id.img_backtop)
	ImageView mReturnTop;
	/**
	 * The page number is 1-based. onRefresh and onLoadMore set it before loadData reads it.
	 */
	private int mPageIndex = 1;
	private int mPageSize = 10;
	QuoteRecordListAdapter mAdapter;
	List<QuoteEntity> mList = new ArrayList<>();
	Context mContext;
	private LswLoader mLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_onelistviewlayout);
		mContext = this;
		ButterKnife.bind(this);
		initTitle();
		initListView();
		// Must exist before onRefresh, because both response callbacks call it.
		mLoader = new LswLoader(mListView);
		mLoader.loading();
		onRefresh();
	}

	private void initTitle() {
		TitleHolder holder = new TitleHolder(
				ButterKnife.findById(this, R.id.titlebar));
		holder.defineTitle("报价记录");
		holder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initListView() {
		mListView.setPullLoadEnable(false);
		// The adapter holds this same list instance, so the clear and addAll calls in loadData
		// show up on notifyDataSetChanged. Assigning a new list to mList later would cut it off
		// from the adapter.
		mList = new ArrayList<>();
		mAdapter = new QuoteRecordListAdapter(mContext, mList);
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(false);
		mListView.setAdapter(mAdapter);
		mListView.setXListViewListener(this);
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// The back-to-top button appears once the first visible index is above 4, that is,
				// from the sixth row down.
				if (firstVisibleItem > 4)
					mReturnTop.setVisibility(View.VISIBLE);
				else
					mReturnTop.setVisibility(View.GONE);
			}
		});
		mReturnTop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListView.setSelection(0);
			}
		});
	}

	private void loadData() {
		Params params = new Params();
		params.add("SellerId", AccountMgr.getMemberId(mContext));
		params.add("PageIndex", mPageIndex);
		params.add("PageSize", mPageSize);
		OkHttp.get(UrlPool.GET_QUOTE_LIST, params, new DataJson_Cb() {
			@Override
			public void onSuccess(String data) {
				mListView.onLoadComplete();
				JSONObject jsonObject = JSON.parseObject(data);
				int totalCount = jsonObject.getIntValue("count");
				List<QuoteEntity> responseList = JSON.parseArray(
						jsonObject.getString("quotations"), QuoteEntity.class);
				// Page 1 replaces earlier records, so a refresh does not duplicate them.
				if (mPageIndex == 1)
					mList.clear();
				if (!ListUtils.isEmpty(responseList))
					mList.addAll(responseList);
				mAdapter.notifyDataSetChanged();
				// With a count of 25 and pages of 10, loading stays on after pages 1 and 2 (20
				// records) and turns off after page 3 (25 records).
				if (mList.size() >= totalCount)
					mListView.setPullLoadEnable(false);
				else
					mListView.setPullLoadEnable(true);
				// Runs after every successful page, including appended ones.
				mLoader.loadEnd(R.drawable.nofind, "暂无报价记录");
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				// Undoes the increment made by onLoadMore, so the next load asks for the same page
				// again.
				mPageIndex--;
				mListView.onLoadComplete();
				Toaster.show(mContext, msg);
				mLoader.loadError(R.drawable.nofind,
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// A retry always restarts from the first page.
								onRefresh();
							}
						});
			}
		}, TAG);
	}

	@Override
	public void onRefresh() {
		mPageIndex = 1;
		loadData();
	}

	@Override
	public void onLoadMore() {
		mPageIndex++;
		loadData();
	}
}
