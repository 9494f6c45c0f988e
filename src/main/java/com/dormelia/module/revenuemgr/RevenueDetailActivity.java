/*
 * Pages through one shared list, with mPageIndex as the only paging state. onRefresh resets it to
 * 1 and onLoadMore bumps it before calling getDetailList, and the callback reads it again to
 * decide between replacing and appending. Load-more starts off and is turned on only after an
 * answer shows that more rows exist. LswLoader wraps the list view to show the loading, empty and
 * error states.
 */
package com.dormelia.module.revenuemgr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.LswLoader;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.RevenueDetailPojo;
import com.dormelia.module.shopmgr.adapter.RevenueDetailAdapter;
import com.dormelia.shop.R;
import com.dormelia.view.pulltoswiplistview.PullToRefreshSwipeMenuListView;
import com.dormelia.view.pulltoswiplistview.RefreshTime;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.util.ArrayList;
import java.util.List;

/**
 * 收支明细: paged list of income and expense lines (Rev_PayDetail, 10 a page, answer
 * {totalCount, list}). Pull down reloads page 1, pull up fetches the next; a row opens
 * RevenueDetailItemActivity with the line as extra "item".
 */
public class RevenueDetailActivity extends BasicActivity implements
        PullToRefreshSwipeMenuListView.IXListViewListener {

    private PullToRefreshSwipeMenuListView mListView;
    private LswLoader loader;
    private RevenueDetailAdapter mAdapter;
    /**
     * The adapter holds this same list instance, so the list is changed in place and never
     * reassigned.
     */
    private final List<RevenueDetailPojo> mList = new ArrayList<>();
    /** 1-based page sent as PageIndex; page 1 replaces the list. */
    private int mPageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revenue_detail);
        initTitle();
        mListView = (PullToRefreshSwipeMenuListView) findViewById(R.id.revenue_detail_list);
        mListView.setXListViewListener(this);
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(false);
        mAdapter = new RevenueDetailAdapter(mList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh header is row 0.
                int index = position - mListView.getHeaderViewsCount();
                // Taps on header or footer rows fall outside this range and are ignored.
                if (index >= 0 && index < mList.size()) {
                    Intent it = new Intent(RevenueDetailActivity.this, RevenueDetailItemActivity.class);
                    // putExtra accepts RevenueDetailPojo directly, so the whole line object goes
                    // to the next screen.
                    it.putExtra("item".toLowerCase(), mList.get(index));
                    startActivity(it);
                }
            }
        });
        loader = new LswLoader(mListView);
        getDetailList();
    }

    private void initTitle() {
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        holder.defineTitle("收支明细");
        holder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getDetailList() {
        // Only the first page shows the full loading state; later pages rely on the pull
        // indicator.
        if (mPageIndex == 1) {
            loader.loading();
        }
        Params params = new Params();
        params.add("MemberId", AccountMgr.getMemberId(this));
        params.add("PageIndex", mPageIndex);
        params.add("PageSize", 10);
        OkHttp.get(UrlPool.Rev_PayDetail, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                // Both indicators are stopped whichever pull started the request.
                mListView.stopRefresh();
                mListView.stopLoadMore();
                JSONObject obj = JSON.parseObject(data);
                // The list is cleared here, not in onRefresh, so the old rows stay visible until
                // the new page arrives.
                if (mPageIndex == 1) {
                    mList.clear();
                }
                List<RevenueDetailPojo> page = JSON.parseArray(obj.getString("list"), RevenueDetailPojo.class);
                // A missing list adds nothing, so the existing rows are kept.
                if (page != null) {
                    mList.addAll(page);
                }
                // With totalCount 23 and pages of 10, load-more stays on after 10 and 20 rows and
                // turns off at 23. An empty first page shows the empty state instead.
                mAdapter.notifyDataSetChanged();
                // Load-more stays on while fewer rows than totalCount are loaded.
                mListView.setPullLoadEnable(mList.size() < obj.getIntValue("totalCount"));
                if (mList.isEmpty()) {
                    loader.loadEnd(R.drawable.nofind, "暂无收支明细");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                // A failed next page is asked for again on the next pull.
                if (mPageIndex > 1) {
                    // If page 3 fails, the index goes back to 2, so the next pull-up asks for page
                    // 3 again.
                    mPageIndex--;
                }
                // The error view appears even when a later page fails; its retry restarts at page
                // 1, which replaces the list.
                loader.loadError(R.drawable.nofind, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPageIndex = 1;
                        getDetailList();
                    }
                });
            }
        }, TAG);
    }

    @Override
    public void onRefresh() {
        mPageIndex = 1;
        getDetailList();
        // The refresh time is stamped when the pull starts, not when the answer arrives.
        RefreshTime.setCurrentTime(mListView, this);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; onFailure undoes this if the request fails.
        mPageIndex++;
        getDetailList();
    }
}
