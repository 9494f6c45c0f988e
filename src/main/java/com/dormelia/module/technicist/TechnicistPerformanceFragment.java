/*
 * Shows a technician's performance: a summary grid of achievement items, a turnover figure, a
 * served-car count and a paged list of service records loaded from the achievement endpoint. The
 * first load is deferred until the view exists and the fragment is visible. After that, picking a
 * month restarts at page one and load-more fetches the next page. Each response replaces mEntity,
 * and setData rebuilds the header and grid on page one while appending service records on every
 * page. mPageIndex is shared state that the click handlers advance and the failure callback rolls
 * back.
 */
package com.dormelia.module.technicist;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.alibaba.fastjson.JSON;
import com.zalnetec.wheelwidget.DateWheelPopup;
import com.zalnetec.widget.LoadDialog;
import com.zalnetec.widget.MeasureGridView;
import com.zalnetec.widget.MeasureListView;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicFrgm;
import com.dormelia.app.UrlPool;
import com.dormelia.module.technicist.adapter.TechnicistReportGridAapter;
import com.dormelia.module.technicist.adapter.TechnicistServeRecordListAdapter;
import com.dormelia.module.technicist.bean.TechnicistPerformanceBean;
import com.dormelia.module.technicist.bean.TechnicistServeRecordBean;
import com.dormelia.shop.R;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Describe: 技师业绩
 */
public class TechnicistPerformanceFragment extends BasicFrgm {
    @Bind(R.id.scroll_root)
    ScrollView scroll_root;
    @Bind(R.id.tv_gridTitle)
    TextView tvGridTitle;
    @Bind(R.id.tv_gridPerfor)
    TextView tvGridPerfor;
    @Bind(R.id.gv_perforAmount)
    MeasureGridView gvPerforAmount;
    @Bind(R.id.tv_listTitle)
    TextView tvListTitle;
    @Bind(R.id.tv_listPerfor)
    TextView tvListPerfor;
    @Bind(R.id.tv_changeMonth)
    TextView tvChangeMonth;
    @Bind(R.id.layout_perforFront)
    LinearLayout layoutPerforFront;
    @Bind(R.id.lsw_techExperience)
    MeasureListView lswTechExperience;
    @Bind(R.id.tv_loadmore)
    TextView tv_loadmore;
    @Bind(R.id.tv_norecord)
    TextView tv_norecord;

    /**
     * isPrepare means the views are bound, and isVisible mirrors the user-visible hint; lazyLoad
     * needs both to be true before it requests data.
     */
    private boolean isPrepare, isVisible;
    private Context mContext;
    private LoadDialog mLoader;
    private String mTechId;

    //0为当月数据
    private int mPageType;

    /**
     * One-based page number sent as PageIndex. It is reset to 1 on a month change and raised by
     * load-more.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;
    private DateWheelPopup mDateWheelPopup;
    /**
     * Stays empty until the user picks a date. While empty, it is sent as-is and the page-one
     * title rewrite in setData is skipped.
     */
    private String mSearchDate = "";

    /**
     * Holds the last successful response. Its being non-null is what stops lazyLoad from
     * requesting data again on later visibility changes.
     */
    private TechnicistPerformanceBean mEntity;

    private List<TechnicistPerformanceBean.AchievementItemsBean> mAchievementsList;
    private TechnicistReportGridAapter mAchievementsAdapter;

    private List<TechnicistServeRecordBean> mServeRecordList;
    private TechnicistServeRecordListAdapter mServeRecordAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_techperformance, container, false);
        mContext = getActivity();
        ButterKnife.bind(this, view);
        // The "pagetype" argument defaults to 0, the current-month mode, when absent.
        // getArguments() is assumed to be non-null here.
        mPageType = getArguments().getInt("pagetype", 0);
        mTechId = getArguments().getString("id");
        initViews();
        isPrepare = true;
        // Either this call or setUserVisibleHint can come last; whichever sees both flags true
        // triggers the first load.
        lazyLoad();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility is read back from getUserVisibleHint after super has stored it.
        isVisible = this.getUserVisibleHint();
        lazyLoad();
    }

    private void initViews() {
        tvChangeMonth.setVisibility(mPageType == 0 ? View.VISIBLE : View.GONE);
        if (mPageType == 0) {
            int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
            // Only the month digits are coloured: one character for months 1 to 9 and two for 10
            // to 12. For example, month 11 spans characters 0 to 2.
            tvGridTitle.setText(getMultiColorText(month + "月工作概况", 0xfffe8026, 0, month < 10 ? 1 : 2));
            tvListTitle.setText(getMultiColorText(month + "月服务详情", 0xfffe8026, 0, month >= 10 ? 2 : 1));
        } else {
            tvGridTitle.setText("工作概况");
            tvListTitle.setText("服务详情");
        }
        // The adapters wrap these list instances directly, so setData mutates the same lists and
        // then calls notifyDataSetChanged instead of creating new lists.
        mAchievementsList = new ArrayList<>();
        mServeRecordList = new ArrayList<>();
        mAchievementsAdapter = new TechnicistReportGridAapter(mAchievementsList);
        mServeRecordAdapter = new TechnicistServeRecordListAdapter(mServeRecordList);
        gvPerforAmount.setAdapter(mAchievementsAdapter);
        lswTechExperience.setAdapter(mServeRecordAdapter);
    }

    @OnClick({R.id.tv_changeMonth, R.id.tv_loadmore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_changeMonth:
                // The popup is built once and reused. Its confirm callback and initial year/month
                // are set only on that first creation.
                if (mDateWheelPopup == null) {
                    mDateWheelPopup = new DateWheelPopup(getActivity());
                    mDateWheelPopup.setTitle("选择查看时间").setLeftClickCb(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDateWheelPopup.dismiss();
                            // The chosen date becomes the SearchDate filter, and paging restarts
                            // so setData clears the old records instead of appending to them.
                            mSearchDate = getFormatDate(mDateWheelPopup.getDateValues());
                            mPageIndex = 1;
                            loadData();
                        }
                    });
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    mDateWheelPopup.setDateValues(year, month + 1);
                }
                mDateWheelPopup.show();
                break;
            case R.id.tv_loadmore:
                // Load-more is disabled until the response arrives; setData or onFailure
                // re-enables it.
                tv_loadmore.setEnabled(false);
                mPageIndex++;
                loadData();
                break;
        }
    }

    /**
     * Needs at least three values (year, month, day) and zero-pads month and day. For example, {y,
     * 3, 5} gives "y-03-05 00:00:00". With null or fewer than three values it returns "".
     */
    private String getFormatDate(int[] dateValues) {
        String value = "";
        if (dateValues != null && dateValues.length >= 3) {
            String month;
            String day;
            if (dateValues[1] < 10) {
                month = "0" + dateValues[1];
            } else {
                month = "" + dateValues[1];
            }
            if (dateValues[2] < 10) {
                day = "0" + dateValues[2];
            } else {
                day = "" + dateValues[2];
            }
            value = dateValues[0] + "-" + month + "-" + day + " 00:00:00";
        }
        return value;
    }

    private void lazyLoad() {
        // 只有Fragment onCreateView好了,
        // 另外这里调用lazyLoad的时机是当fragment要显示出来的时候
        if (!isPrepare || !isVisible) {
            return;
        }
        // Only the first successful load is automatic. After that, data changes only through the
        // month picker or load-more.
        if (mEntity == null) {
            loadData();
        }
    }

    private void loadData() {
        if (mLoader == null) {
            mLoader = new LoadDialog(getActivity());
        }
        // The dialog is created lazily and reused for every request; both callbacks dismiss it.
        mLoader.show();
        Params params = new Params();
        params.add("MemberId", mTechId);
        params.add("SearchType", mPageType);
        params.add("SearchDate", mSearchDate);
        params.add("PageIndex", mPageIndex);
        params.add("PageSize", mPageSize);
        OkHttp.get(UrlPool.GetAchievement, params, new DataJson_Cb() {

            @Override
            public void onSuccess(String data) {
                mLoader.dismiss();
                // On page one, setData uses this parsed entity for the header and grid. On every
                // page, its service records are appended to the list.
                mEntity = JSON.parseObject(data, TechnicistPerformanceBean.class);
                setData();
            }

            @Override
            public void onFailure(int error, String msg) {
                Toaster.show(mContext, msg);
                mLoader.dismiss();
                // Rolls back the increment made by load-more so the next tap requests the same
                // page again. Page 1 is never decremented.
                if (mPageIndex > 1) {
                    mPageIndex--;
                }
                tv_loadmore.setEnabled(true);
            }
        }, TAG);
    }

    private void setData() {
        if (mEntity == null) {
            return;
        }
        // Rebuilds the lists and adapters if they are missing before any of them is used below.
        if (mAchievementsAdapter == null || mServeRecordAdapter == null) {
            initViews();
        }
        if (mPageIndex == 1) {
            if (mPageType == 0 && !TextUtils.isEmpty(mSearchDate)) {
                // In the "yyyy-MM-dd 00:00:00" format, characters 5 and 6 are the month, so "07"
                // parses to 7.
                int month = Integer.valueOf(mSearchDate.substring(5, 7));
                tvGridTitle.setText(getMultiColorText(month + "月工作概况", 0xfffe8026, 0, month < 10 ? 1 : 2));
                tvListTitle.setText(getMultiColorText(month + "月服务详情", 0xfffe8026, 0, month < 10 ? 1 : 2));
            }
            String title = "(成交总额:  " + mEntity.getStrTurnover() + ")";
            String carCount = "(服务车主数:  " + mEntity.getServeTheCarNum() + ")";
            // Colours everything from just after the colon up to, but not including, the closing
            // parenthesis, which is the amount and its leading spaces.
            tvGridPerfor.setText(getMultiColorText(title, 0xffff4444, title.indexOf(":")+1,title.length()-1));
            tvListPerfor.setText(getMultiColorText(carCount, 0xffff4444, carCount.indexOf(":")+1,carCount.length()-1));
            mAchievementsList.clear();
            mAchievementsList.addAll(mEntity.getAchievementItems());
            mAchievementsAdapter.notifyDataSetChanged();
        }
        // Page one replaces the records; later pages append to what is already loaded.
        if (mPageIndex == 1) {
            mServeRecordList.clear();
        }
        if (mEntity.getServeRecords() != null) {
            mServeRecordList.addAll(mEntity.getServeRecords());
        }
        mServeRecordAdapter.notifyDataSetChanged();

        // When no records are loaded at all, the list and its header are hidden and a no-record
        // message, which depends on the page type, is shown instead.
        if (ListUtils.isEmpty(mServeRecordList)) {
            layoutPerforFront.setVisibility(View.GONE);
            lswTechExperience.setVisibility(View.GONE);
            tv_loadmore.setVisibility(View.GONE);
            tv_norecord.setVisibility(View.VISIBLE);
            tv_norecord.setText(mPageType == 0 ? "技师本月没有为车主服务" : "技师暂无服务记录");
        } else {
            layoutPerforFront.setVisibility(View.VISIBLE);
            lswTechExperience.setVisibility(View.VISIBLE);
            tv_norecord.setVisibility(View.GONE);
            tv_loadmore.setEnabled(true);
            // Load-more stays visible while fewer records are held than the server's total. For
            // example, with a total of 25 and a page size of 10, it shows after pages 1 and 2 and
            // hides after page 3 brings the count to 25.
            tv_loadmore.setVisibility(mServeRecordList.size() < mEntity.getServeRecordCount() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns the text unchanged when it is empty. If setSpan throws for out-of-range indices, the
     * exception is printed and the uncoloured builder is returned.
     */
    public CharSequence getMultiColorText(String text, int colorId, int start, int end) {
        CharSequence mchars = text;
        if (!TextUtils.isEmpty(mchars)) {
            text = text + "";
            try {
                mchars = new SpannableStringBuilder(text);
                ForegroundColorSpan span = new ForegroundColorSpan(colorId);
                ((SpannableStringBuilder) mchars).setSpan(span, start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mchars;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing isPrepare stops lazyLoad from loading for views that no longer exist until
        // onCreateView runs again.
        isPrepare = false;
    }
}
