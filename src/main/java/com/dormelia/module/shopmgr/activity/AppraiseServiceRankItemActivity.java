/*
 * Shows the ranking summary for one service and a paged list of buyer appraisals of it. onCreate
 * binds the views, reads the service id and wires the pull-to-refresh list, and onResume loads
 * page 1 only while isRefresh is set. getEvaulateList requests a page, fills the header from
 * appraiseRanking and appends the items to mList. It then turns load-more on or off by comparing
 * totalCount with the accumulated size, and setBuyerList builds or refreshes the adapter.
 * mPageIndex, mList and isRefresh are the state shared by the refresh, load-more, retry and event
 * paths.
 */
package com.dormelia.module.shopmgr.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.LswLoader;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.AppraiseDetailItem;
import com.dormelia.entity.AppraiseRanking;
import com.dormelia.module.shopmgr.adapter.AppraiseServiceBuyerListAdapter;
import com.dormelia.module.shopmgr.utils.KuMath;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;
import com.dormelia.view.pulltoswiplistview.PullToRefreshSwipeMenuListView;
import com.dormelia.view.pulltoswiplistview.RefreshTime;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class AppraiseServiceRankItemActivity extends BasicActivity implements
        PullToRefreshSwipeMenuListView.IXListViewListener {
    @Bind(R.id.evaulate_goods_price)
    TextView mPrice;
    @Bind(R.id.evaulate_goods_rank)
    TextView mRank;
    @Bind(R.id.evaulate_num_good)
    TextView mGoodNum;
    @Bind(R.id.evaulate_goods_num_all)
    TextView mAllNum;
    @Bind(R.id.evaulate_goods_name)
    TextView mName;
    @Bind(R.id.evaulate_rating)
    RatingBar mRating;
    @Bind(R.id.evaulate_listview)
    PullToRefreshSwipeMenuListView mListView;
    @Bind(R.id.evaulate_goods_price01)
    TextView mPriceHint;

    /**
     * Service id from the intent, sent as ServiceId on every page request.
     */
    private String mId;
    /**
     * Page number starting at 1: refresh, resume and retry reset it to 1, and load-more raises it
     * before the request.
     */
    private int mPageIndex = 1;

    /**
     * Holds every item loaded so far; it is replaced by a new empty list whenever page 1 is
     * requested.
     */
    private List<AppraiseDetailItem> mList;
    /**
     * Starts true so the first onResume loads data, and is set again by the refresh event so the
     * list reloads when this screen resumes.
     */
    private boolean isRefresh = true;

    private LswLoader loader;

    private AppraiseServiceBuyerListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise_rank_item_service);
        ButterKnife.bind(this);
        initTitle();
        mId = getIntent().getStringExtra("id".toLowerCase());

        loader = new LswLoader(mListView);
        initListViewSetting();
        openEventBus();
    }

    private void initTitle() {
        TitleHolder title = new TitleHolder(ButterKnife.findById(this,
                R.id.titlebar));
        title.defineTitle("服务评价");
        title.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before loading, so later resumes reuse the shown data until another
        // refresh event arrives.
        if (isRefresh) {
            mPageIndex = 1;
            isRefresh = false;
            getEvaulateList();
        }
    }

    /**
     * 设置评价头部提醒
     */
    private void setEvaulateMsg(AppraiseRanking pojo) {
        if (pojo != null) {
            // The pattern always gives two decimals, so a price of 12.5 shows as ¥12.50.
            DecimalFormat df = new DecimalFormat("0.00");
            mPrice.setText("¥" + df.format(pojo.getPrice()));
            mRank.setText(pojo.getSerialNo() + "");
            mAllNum.setText(pojo.getTotal() + "");
            mGoodNum.setText(pojo.getTotalScore() + "分");
            mName.setText(pojo.getServiceName());
            // The market price is drawn struck through, next to the actual price above.
            mPriceHint.getPaint().setStrikeThruText(true);
            // The market price goes through a string to a float, and a value of 0 clears the label
            // instead of showing ¥0.
            if (KuUtils.String2Float(pojo.getMarketPrice() + "") != 0) {
                mPriceHint.setText("门店价:¥" + pojo.getMarketPrice());
            } else {
                mPriceHint.setText("");
            }
            mRating.setRating(KuMath.halfStar(pojo.getTotalScore()));
        }
    }

    private void initListViewSetting() {
        mListView.setXListViewListener(this);
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
    }

    /**
     * 加载服务评价列表
     */
    private void getEvaulateList() {
        loader.loading();
        // Starting a new list on page 1 makes refresh and retry replace the old items instead of
        // appending to them.
        if (mPageIndex == 1) {
            mList = new ArrayList<>();
        }
        Params params = new Params();
        params.add("MerchantId", AccountMgr.getMemberId(this));
        params.add("ServiceId", mId);
        params.add("pageIndex", mPageIndex);
        // Pages hold 10 items, so page 3 asks for items 21 to 30.
        params.add("pageSize", 10);
        OkHttp.get(UrlPool.Get_ServiceAppraiseResponse, params,
                new DataJson_Cb() {
                    @Override
                    public void onSuccess(String data) {
                        JSONObject obj = JSON.parseObject(data);
                        String detailItems = obj.getString("appraiseDetailItem");
                        String rankingJson = obj.getString("appraiseRanking");
                        // The header is updated only when the response carries a ranking object,
                        // so without one the old values stay.
                        if (rankingJson != null) {
                            AppraiseRanking pojo = JSON.parseObject(rankingJson, AppraiseRanking.class);
                            setEvaulateMsg(pojo);
                        }
                        int count = obj.getIntValue("totalCount");
                        // With totalCount 0 the loader shows the no-data image and the list is not
                        // touched.
                        if (count == 0) {
                            loader.loadEnd(R.drawable.nofind, "无数据");
                        } else {
                            List<AppraiseDetailItem> list = JSON.parseArray(detailItems, AppraiseDetailItem.class);
                            mList.addAll(list);
                            // With totalCount 23, the pages give sizes 10, 20 and 23, and
                            // load-more is turned off only after the third page.
                            if (count <= mList.size()) {
                                mListView.setPullLoadEnable(false);
                            } else {
                                mListView.setPullLoadEnable(true);
                            }
                            setBuyerList();
                        }

                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // Retrying restarts from page 1 whatever page failed, so the list is
                        // rebuilt from scratch.
                        loader.loadError(R.drawable.nofind,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mPageIndex = 1;
                                        getEvaulateList();
                                    }
                                });
                    }
                }, TAG);
    }

    private void setBuyerList() {
        mListView.stopLoadMore();
        mListView.stopRefresh();
        // On page 1 a new adapter is built over the freshly created mList; on later pages the
        // existing adapter is only notified after the new items were appended to mList.
        if (mPageIndex == 1 || mAdapter == null) {
            mAdapter = new AppraiseServiceBuyerListAdapter(mList, 0);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The tag matches the post made by AppraiseServiceRevActivity after a reply. The Boolean is
     * ignored; only the flag is set, and the reload waits for onResume.
     */
    @Subscriber(tag = "e-RefreshServiceAppraise")
    public void getRefreshMsg(Boolean isRefresh) {
        this.isRefresh = true;
    }

    @Override
    public void onRefresh() {
        // A pull-down refresh always restarts at page 1.
        mPageIndex = 1;
        getEvaulateList();
        RefreshTime.setCurrentTime(mListView, this);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, so the next page number is sent and its items are
        // appended to mList.
        mPageIndex++;
        getEvaulateList();
    }
}
