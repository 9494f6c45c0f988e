/*
 * Shows a paged list of reward records fetched from the server, with pull-to-refresh and loading
 * of the next page when the list is scrolled to its end. onCreate binds the views, sets up the
 * list and listeners, and then calls resetRequest. resetRequest sets the page back to 1, clears
 * the adapter and requests the first page. requestReward allows one request at a time through
 * isRequesting. On success it appends the page to RewardAdapter and advances mPageIndex; on
 * failure, or when the adapter is still empty, it swaps the list for the empty text.
 */
package com.dormelia.module.reward;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.alibaba.fastjson.JSON;
import com.zalnetec.utils.TextColorUtil;
import com.zalnetec.widget.RecyclerViewDivider;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.module.reward.adapter.RewardAdapter;
import com.dormelia.module.reward.bean.RewardBean;
import com.dormelia.shop.R;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

public class RewardListActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.srv_view)
    SwipeRefreshLayout mSwipeRefreshView;
    @Bind(R.id.rv_reward)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_reward_count)
    TextView mTvRewardCount;
    @Bind(R.id.rl_foot_view)
    RelativeLayout mRlFootView;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    private RewardAdapter mRewardAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * Last visible adapter position, updated on every scroll event and read when scrolling stops.
     */
    private int mLastVisibleItemIndex;
    /**
     * True while a request is in flight; both callbacks clear it so the next page can be fetched.
     */
    private boolean isRequesting = false;
    /**
     * Next page to request, counted from 1; it advances only after a non-empty page arrives.
     */
    private int mPageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        ButterKnife.bind(this);
        initTitle();
        initView();
        initListener();
        // resetRequest has to run after initView, because it calls clearData on the adapter
        // created there.
        resetRequest();
    }

    private void initTitle() {
        TitleHolder titleHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        titleHolder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleHolder.defineTitle("奖励明细");
    }

    private void initView() {
        mLayoutManager = new LinearLayoutManager(mBaseContext);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(
                1,
                getResources().getColor(com.zalnetec.R.color.bgColor)));
        mRewardAdapter = new RewardAdapter(mBaseContext);
        mRecyclerView.setAdapter(mRewardAdapter);
    }

    private void initListener() {
        mSwipeRefreshView.setColorSchemeColors(-98266);
        mSwipeRefreshView.setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops and the last row is visible, the next page is requested;
                // for example, with 10 rows loaded the trigger is a last visible index of 9, since
                // 9 + 1 == 10.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        mLastVisibleItemIndex + 1 == mRewardAdapter.getItemCount()) {
                    requestReward(mPageIndex);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mLastVisibleItemIndex = mLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * 分页获取奖励明细
     */
    private void requestReward(int pageIndex){
        // Calls made while a request is pending are dropped, so repeated scroll stops cannot fetch
        // the same page twice at once.
        if (!isRequesting) {
            isRequesting = true;
            mSwipeRefreshView.setRefreshing(true);

            Params params = new Params();
            // A page size of 10 matches the threshold in RewardAdapter.addData, which treats any
            // smaller page as the last one.
            params.add("pageIndex", pageIndex);
            params.add("pageSize", 10);
            OkHttp.get(UrlPool.GetRewardDetail, params, new DataJson_Cb() {
                @Override
                public void onSuccess(String json) {
                    isRequesting = false;
                    mSwipeRefreshView.setRefreshing(false);
                    RewardBean rewardBean = JSON.parseObject(json, RewardBean.class);
                    // A null bean or an empty list leaves mPageIndex unchanged, so the next
                    // end-of-list scroll asks for the same page again.
                    if(rewardBean != null && !ListUtils.isEmpty(rewardBean.getList())){
                        mRewardAdapter.addData(rewardBean.getList());
                        // The total shown comes from the server's Count field, not from the number
                        // of rows loaded so far.
                        TextColorUtil.setTextColor(mTvRewardCount
                                , "当前共有" + rewardBean.getCount() + "条奖励明细。"
                                , "有", "条"
                                , getResources().getColor(com.zalnetec.R.color.main));
                        ++mPageIndex;
                    }
                    // On an empty first page addData is never called, so the adapter stays at zero
                    // items and the empty text replaces the list.
                    if(mRewardAdapter.getItemCount() <= 0){
                        mTvRewardCount.setVisibility(View.GONE);
                        mSwipeRefreshView.setVisibility(View.GONE);
                        mTvEmpty.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    isRequesting = false;
                    mSwipeRefreshView.setRefreshing(false);
                    Toaster.show(mBaseContext, msg);

                    // A failure on any page, not only the first, hides the count and the list and
                    // shows the empty text.
                    mTvRewardCount.setVisibility(View.GONE);
                    mSwipeRefreshView.setVisibility(View.GONE);
                    mTvEmpty.setVisibility(View.VISIBLE);
                }
            }, "GET_REWARD_DETAIL");
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 1; if a request is still running, requestReward
        // ignores the call after the adapter has already been cleared.
        resetRequest();
    }

    private void resetRequest() {
        mPageIndex = 1;
        mRewardAdapter.clearData();
        requestReward(mPageIndex);
    }
}
