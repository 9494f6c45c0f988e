/*
 * Shows the seller's inquiries as a paged pull-to-refresh list. onCreate binds the views, builds
 * the adapter over mList, shows the loader and calls onRefresh. onRefresh and onLoadMore set
 * mPageIndex and call loadData, whose callback merges the page into mList and turns load-more on
 * or off against the server's total count. The adapter reads this same mList instance, so each
 * change is followed by notifyDataSetChanged. An event bus subscription removes a row when its
 * index is posted under the inquiry-list tag.
 */
package com.dormelia.module.quote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.common.util.ScreenUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.LswLoader;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.InquiryEntity;
import com.dormelia.shop.R;
import com.dormelia.view.pulltoswiplistview.PullToRefreshSwipeMenuListView;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class InquiryListActivity extends BasicActivity implements PullToRefreshSwipeMenuListView.IXListViewListener{
    Context mContext;

    /**
     * 1-based page number sent as PageIndex. It is reset to 1 by refresh, raised by one per
     * load-more and lowered by one when a request fails.
     */
    private int mPageIndex = 1;

    private int mPageSize = 10;

    @Bind(R.id.list_theone)
    PullToRefreshSwipeMenuListView mListView;

    @Bind(R.id.img_backtop)
    ImageView mReturnTop;

    private LswLoader mLoader;

    InquiryListAdapter mAdapter;

    /**
     * Reassigned once in initListView before the adapter is built. After that it is only cleared,
     * appended to or shrunk, because the adapter keeps this exact instance.
     */
    List<InquiryEntity> mList = new ArrayList<InquiryEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onelistviewlayout);
        mContext = this;

        // Binding must come before initTitle and initListView, which use mListView and mReturnTop.
        // The loader is created only after the list has been configured.
        ButterKnife.bind(this);
        initTitle();
        initListView();
        mLoader = new LswLoader(mListView);
        mLoader.loading();
        onRefresh();
        openEventBus();
    }

    private void initTitle() {
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        holder.defineTitle("询价单列表");
        holder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        holder.defineRight("报价记录", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, QuoteRecordListActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initListView() {
        // Load-more starts off. loadData switches it on once a page shows that more items remain.
        mListView.setPullLoadEnable(false);
        mListView.setDivider(getResources().getDrawable(R.color.blend_item_divider_color));
        mListView.setDividerHeight(ScreenUtils.dpToPxInt(this, 10));
        mListView.setHeaderDividersEnabled(false);
        mListView.setFooterDividersEnabled(false);

        mList = new ArrayList<InquiryEntity>();

        mAdapter = new InquiryListAdapter(mContext, mList,TAG);
        // 设置可以滑动
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(false);

        mListView.setAdapter(mAdapter);
        mListView.setXListViewListener(this);

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The back-to-top image shows once the first visible position is 5 or more, and
                // hides again when scrolled back near the top.
                if (firstVisibleItem > 4) {
                    mReturnTop.setVisibility(View.VISIBLE);
                } else {
                    mReturnTop.setVisibility(View.GONE);
                }
            }
        });

        mReturnTop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // setSelection(0) jumps straight to the first position.
                mListView.setSelection(0);
            }
        });
    }

    private void loadData() {
        Params params = new Params();
        params.add("SellerId", AccountMgr.getMemberId(mContext));
        params.add("PageIndex", mPageIndex);
        params.add("PageSize", mPageSize);

        OkHttp.get(UrlPool.GET_INQUIRYLSIT, params, new DataJson_Cb() {

            @Override
            public void onSuccess(String data) {

                // Ends the refresh or load-more indicator before parsing, so it stops even if the
                // page is empty.
                mListView.onLoadComplete();
                JSONObject jsonObject = JSON.parseObject(data);
                // fastjson's getIntValue gives 0 when "count" is absent. Then mList.size() >= 0
                // holds and load-more is switched off.
                int totalCount = jsonObject.getIntValue("count");
                List<InquiryEntity> responseList = JSON.parseArray(jsonObject.getString("inquiryReceives"), InquiryEntity.class);

                // Only page 1 replaces the list; later pages append to it.
                if (mPageIndex == 1) {
                    mList.clear();
                }

                if (!ListUtils.isEmpty(responseList)) {
                    mList.addAll(responseList);
                }

                mAdapter.notifyDataSetChanged();

                // Example: count 23 with page size 10. After page 1 the list has 10 < 23 and
                // load-more stays on; after page 2 it has 20 and stays on; after page 3 it has 23
                // >= 23 and is switched off.
                if (mList.size() >= totalCount) {
                    mListView.setPullLoadEnable(false);
                } else {
                    mListView.setPullLoadEnable(true);
                }

                // Called after every successful page with the empty-state image and text.
                mLoader.loadEnd(R.drawable.nofind, "暂无询价单");
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Undoes the increment from onLoadMore, so the next load-more requests the same
                // page again.
                mPageIndex--;
                mListView.onLoadComplete();

                Toaster.show(mContext, msg);
                mLoader.loadError(R.drawable.nofind, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Retry restarts from page 1 rather than the failed page.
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

    @Subscriber(tag = "e-RefreshInquiryList")
    void refreshList(Integer pos) {
        // Indexes at or beyond the list size are ignored. intValue() makes List.remove(int) run,
        // removing by position rather than searching for an equal Integer object.
        if (pos < mList.size()) {
            mList.remove(pos.intValue());
            mAdapter.notifyDataSetChanged();
        }
    }

}
