/*
 * Shows a merchant's average score, star rating and comment tags above a paged list of customer
 * evaluations, which one of two tabs filters. onCreate binds the views, builds the adapters and
 * title bar, then sends the score request and the first-page request one after the other without
 * waiting. Paging state (mPageIndex, mPageSize, isAll) is shared by the first load, tab clicks,
 * pull-to-refresh and load-more. Each of these resets or keeps mPageIndex before calling
 * initEvaluationData, which appends the page and advances the index only when the accumulated list
 * is non-empty. When the tags wrap past two lines, the tag area starts collapsed with an
 * expand/collapse toggle.
 */
package com.dormelia.module.shopmgr.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.common.util.PreferencesUtils;

import com.alibaba.fastjson.JSON;
import com.zalnetec.utils.H5JumpUtil;
import com.zalnetec.utils.VerUtils;
import com.zalnetec.widget.LabelFlowLayout;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.LswLoader;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.module.shopmgr.adapter.DetailEstimailAdapter;
import com.dormelia.module.shopmgr.adapter.LabelAdapter;
import com.dormelia.module.shopmgr.bean.EvaluationDataListBean;
import com.dormelia.module.shopmgr.bean.MerchantScoreBean;
import com.dormelia.shop.R;
import com.dormelia.utils.FinalUtils;
import com.dormelia.view.pulltoswiplistview.PullToRefreshSwipeMenuListView;
import com.dormelia.view.pulltoswiplistview.RefreshTime;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价数据
 *
 */
public class EvaluationDataActivity extends BasicActivity implements PullToRefreshSwipeMenuListView.IXListViewListener {
    @Bind(R.id.ratingbar)
    RatingBar ratingbar;
    @Bind(R.id.overall_tv)
    TextView overallTv;
    @Bind(R.id.lfl_label)
    LabelFlowLayout mLabelLayout;
    @Bind(R.id.tv_shrink)
    TextView mshrinkTv;
    @Bind(R.id.ll_export)
    LinearLayout mLlExport;
    @Bind(R.id.evaulate_all)
    TextView mAllRev;
    @Bind(R.id.evaulate_none)
    TextView mNoneRev;
    @Bind(R.id.evaulate_list)
    PullToRefreshSwipeMenuListView mListView;
    /**
     * Wraps the list view to show loading, empty and error states.
     */
    private LswLoader mLoder;

    private DetailEstimailAdapter mListAdapter;
    private LabelAdapter mLabelAdapter;
    /**
     * Kept so that refresh, load-more and retry repeat the current tab's query.
     */
    private boolean isAll = true;//是否查询全部
    /**
     * True when the tag area is expanded and false when it is limited to two lines.
     */
    private boolean isExport;
    /**
     * One-based number of the next page to request. It is reset to 1 before any reload so that
     * onSuccess replaces the rows instead of appending.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;
    private List<EvaluationDataListBean.ListBean> mEvaluateData = new ArrayList<>();
    private List<MerchantScoreBean.CommentTagsBean> mTagListData = new ArrayList<>();
    private MerchantScoreBean mMerchantBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_data);
        ButterKnife.bind(this);
        initTitle();
        initListViewSetting();
        initLabelData();
        initEvaluationData(true);
        initListener();
    }

    /**
     * Besides the title bar, this creates the loader and both adapters. It must run before
     * initLabelData and initEvaluationData, which use them.
     */
    public void initTitle() {
        mLoder = new LswLoader(mListView);
        mListAdapter = new DetailEstimailAdapter(mEvaluateData);
        mListView.setAdapter(mListAdapter);
        mLabelAdapter = new LabelAdapter(mBaseContext, mTagListData);
        mLabelLayout.setAdapter(mLabelAdapter);
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this,
                R.id.titlebar));
        holder.defineTitle("评价数据");
        holder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        holder.defineRight(R.drawable.ic_shop_help_mark, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help icon does nothing until the score response has set mMerchantBean with a
                // non-empty rule URL.
                if (mMerchantBean != null && !TextUtils.isEmpty(mMerchantBean.getScoreRuleH5Url())) {
                    H5JumpUtil.jumpWebview(mBaseContext, "《评分及星级规则》", mMerchantBean.getScoreRuleH5Url());
                }
            }
        });
    }

    /*给按钮添加点击事件*/
    private void initListener() {
        mLlExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips between the expanded and collapsed tag area.
                isExport = !isExport;
                refreshLabel();
            }
        });
    }

    private void refreshLabel() {
        // The expanded state passes 0 to setLimitLines and the collapsed state passes 2. The
        // toggle's text and arrow icon switch along with it.
        if (isExport) {
            mLabelLayout.setLimitLines(0);
            changeDrawbleWithString("收起", getResources().getDrawable(R.drawable.icon_d01));
        } else {
            mLabelLayout.setLimitLines(2);
            changeDrawbleWithString("展开", getResources().getDrawable(R.drawable.icon_d02));
        }
        this.mLabelLayout.postInvalidate();
    }

    /**
     * The parameter shadows the isAll field, and the retry listener below reads this parameter. A
     * retry therefore repeats the filter that the failed call used.
     */
    private void initEvaluationData(boolean isAll) {
        Params params = new Params();
        params.add("pageIndex", mPageIndex);
        params.add("pageSize", mPageSize);
        params.add("isGetAll", isAll);
        OkHttp.get(UrlPool.GetMerchantCommentPageList, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                // UI updates are skipped once the activity is closing, since the response may
                // arrive after finish.
                if (isFinishing())
                    return;
                EvaluationDataListBean evaluationDataBeen = JSON.parseObject(data, EvaluationDataListBean.class);
                // The first page replaces the list, re-enables load-more and records the refresh
                // time.
                if (mPageIndex == 1) {
                    mEvaluateData.clear();
                    mListView.setPullLoadEnable(true);
                    RefreshTime.setCurrentTime(mListView, mBaseContext);
                }
                mEvaluateData.addAll(evaluationDataBeen.getList());
                // The empty state depends on the accumulated list. For example, a first page of 0
                // items shows "no data" and leaves mPageIndex at 1.
                if (ListUtils.isEmpty(mEvaluateData)) {
                    mLoder.loadEnd(R.drawable.nofind, "暂无数据");
                } else {
                    // A short page marks the end. With mPageSize 10, a page of 7 items turns
                    // pull-to-load off.
                    if (evaluationDataBeen.getList().size() < mPageSize) {
                        mListView.setPullLoadEnable(false);
                    }
                    mListView.onLoadComplete();
                    mListAdapter.updateListView(mEvaluateData);
                    // The index advances only here, so onLoadMore asks for the page after the last
                    // one that loaded.
                    mPageIndex++;
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The retry restarts from page 1.
                mLoder.loadError(R.drawable.nofind, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPageIndex = 1;
                        initEvaluationData(isAll);
                    }
                });
            }

        }, TAG);
    }

    private void initLabelData() {
        // Puts the list into its loading state before either request is sent.
        mLoder.loading();
        Params params = new Params();
        // The merchant id is read from the stored "memberid" preference.
        params.add("merchantId", PreferencesUtils.getString(mBaseContext, "memberid"));
        OkHttp.get(UrlPool.GetMerchantScore, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                mMerchantBean = JSON.parseObject(data, MerchantScoreBean.class);
                // An average of exactly zero hides the tags and the toggle. The check compares the
                // score's string form, and a zero double prints as "0.0".
                if (String.valueOf(mMerchantBean.getAvgScore()).equals("0.0")) {
                    mLabelLayout.setVisibility(View.GONE);
                    mLlExport.setVisibility(View.GONE);
                }

                mTagListData.clear();
                mTagListData.addAll(mMerchantBean.getCommentTags());
                mLabelAdapter.notifyDataSetChanged();
                // Waits 500 ms so the flow layout has laid out the new tags before their lines are
                // counted. More than two lines starts the area collapsed with the toggle;
                // otherwise the toggle is hidden.
                mLabelLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mLabelLayout.getCurLines() > 2) {
                            isExport = false;
                            refreshLabel();
                        } else {
                            mLlExport.setVisibility(View.GONE);
                        }
                    }
                }, 500);
                overallTv.setText(FinalUtils.UtilsFormat.DistancePriceFormat2(mMerchantBean.getAvgScore()));
                // The score is halved for the star bar, so a score of 8.6 shows 4.3 stars.
                ratingbar.setRating(Float.valueOf((float) mMerchantBean.getAvgScore()) / 2);

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toaster.show(mBaseContext, msg);
            }
        }, TAG);
    }


    @OnClick({R.id.evaulate_all, R.id.evaulate_none})
    void EventClick(View v) {
        // A tab switch empties the list and restarts from page 1 before issuing the new query.
        mPageIndex = 1;
        mEvaluateData.clear();
        mListAdapter.updateListView(mEvaluateData);
        mLoder.loading();
        switch (v.getId()) {
            case R.id.evaulate_all:
                setTitleChange(mAllRev);
                setTitleEnable(true);
                isAll = true;
                initEvaluationData(true);
                break;
            case R.id.evaulate_none:
                setTitleChange(mNoneRev);
                setTitleEnable(true);
                isAll = false;
                initEvaluationData(false);
                break;
        }
    }

    /**
     * 设置文字并在文字右边显示图片
     *
     * @param str
     * @param drawable
     */
    private void changeDrawbleWithString(String str, Drawable drawable) {
        // Shows the label with the arrow icon placed to its right.
        mshrinkTv.setText(str);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        mshrinkTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,
                null);
    }

    private void setTitleEnable(boolean isEnable) {
        mAllRev.setEnabled(isEnable);
        mNoneRev.setEnabled(isEnable);
    }

    private void setTitleChange(TextView v) {
        setTitleEnable(true);
        // Cancels every request tagged with TAG, including a score request that is still pending.
        // A late response for the previous tab then cannot append to the cleared list.
        OkHttp.cancelAll(TAG);
        mNoneRev.setBackgroundColor(Color.parseColor("#ffffff"));
        mNoneRev.setTextColor(Color.parseColor("#666666"));
        mAllRev.setBackgroundColor(Color.parseColor("#ffffff"));
        mAllRev.setTextColor(Color.parseColor("#666666"));
        // The chosen tab gets the red underline background and orange text and is disabled. The
        // other tab goes back to white with grey text.
        VerUtils.setBackgroundOfVersion(v, getResources().getDrawable(R.drawable.bg_title_redline));
        v.setTextColor(Color.parseColor("#ff802b"));
        v.setEnabled(false);
    }

    private void initListViewSetting() {
        // The activity itself receives the list's refresh and load-more callbacks.
        mListView.setXListViewListener(this);
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
    }

    @Override
    public void onRefresh() {
        // Reloads from page 1 with the current filter. The old rows are cleared only when the
        // first page arrives.
        mPageIndex = 1;
        initEvaluationData(isAll);
    }

    @Override
    public void onLoadMore() {
        // Uses mPageIndex as the last successful page left it.
        initEvaluationData(isAll);
    }
}
