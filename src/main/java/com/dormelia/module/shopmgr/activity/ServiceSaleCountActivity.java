/*
 * Fetches a shop's daily statistics and draws them as a time chart. onCreate and each tab tap send
 * a request whose callback replaces the three shared arrays and their labels. The callback then
 * calls setBottomMsg, getDemoDataset and getDemoRenderer, which all read that state, so the arrays
 * must be set first. A touch listener on the chart turns a drag into a whole-day shift of the
 * visible window and a release into a marker line plus new bottom text. mDays is built once before
 * any request and gives the day for every array index, while a separate request fills the header
 * totals.
 */
package com.dormelia.module.shopmgr.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.PreferencesUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalnetec.utils.VerUtils;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.UrlPool;
import com.dormelia.shop.R;
import com.dormelia.utils.KuUtils;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.Point;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Shows a shop's last 30 days as a three-line time chart, seven days visible at a time, with the
 * chosen day's three values in the text below. dayTotals is the day total, firstParts and secondParts its two parts, each
 * labelled by totalLabel, firstLabel and secondLabel.
 */
public class ServiceSaleCountActivity extends BasicActivity {

    @Bind(R.id.sale_title_left)
    ImageView mBackBtn;
    @Bind(R.id.sale_title01)
    TextView mTitle01;
    @Bind(R.id.sale_title02)
    TextView mTitle02;
    @Bind(R.id.sale_title03)
    TextView mTitle03;
    @Bind(R.id.sale_flow)
    TextView mNumFlow;
    @Bind(R.id.sale_order)
    TextView mNumOrder;
    @Bind(R.id.sale_view)
    TextView mNumView;
    @Bind(R.id.sale_tv01)
    TextView mTv01;
    @Bind(R.id.sale_tv02)
    TextView mTv02;
    @Bind(R.id.sale_num01)
    TextView mNum01;
    @Bind(R.id.sale_num02)
    TextView mNum02;
    @Bind(R.id.sale_name01)
    TextView mName01;
    @Bind(R.id.sale_name02)
    TextView mName02;
    @Bind(R.id.sale_name03)
    TextView mName03;
    @Bind(R.id.sale_totaltv)
    TextView mTotalText;
    @Bind(R.id.chart_layout)
    FrameLayout mChartLayout;
    @Bind(R.id.view)
    View mView;

    private Context mContext;
    private LoadDialog loadDialog;
    /**
     * The chart currently inside mChartLayout. Every tab response builds a new one and attaches
     * the touch listener to it.
     */
    private GraphicalView child;
    private Double[] dayTotals, firstParts, secondParts;
    /**
     * Index in mDays of the rightmost visible day. getDemoRenderer sets it to the newest day, and
     * countRange keeps it between 6 and 29, so the window from size-6 to size always spans seven
     * days.
     */
    private int size;
    /**
     * Largest value across the three arrays. The y axis and the vertical pan limit run from 0 to
     * 1.2 times this value.
     */
    private double yLabels;
    /**
     * Set true when a second finger goes down and reset on the next first touch. While true, the
     * listener consumes events, so the chart's own panning does not get them.
     */
    private boolean isTouch;
    private String totalLabel;
    private String firstLabel;
    private String secondLabel;
    /**
     * Renderer of the current chart, kept in a field so countRange can move its visible range
     * after a drag.
     */
    private XYMultipleSeriesRenderer renderer;
    private SeriesSelection seriesSelection;
    /**
     * Thirty local midnights, oldest first, with index 29 being today. Array value k is always
     * paired with day k.
     */
    private List<Date> mDays;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salecount_service);
        ButterKnife.bind(this);
        mContext = this;
        initOther();
        // mDays must exist before the first request is sent, because the request callback indexes
        // it.
        mDays = getDayList();
        // The first load shows the browse-count data. getCountMsg fills the header totals
        // independently of which tab is shown.
        getViewMsg();
        getCountMsg();
    }

    /**
     * Must run after child is assigned, because the listener is set on that chart view. Each new
     * chart needs it again.
     */
    private void initViewClick() {
        child.setOnTouchListener(new View.OnTouchListener() {
            int x = 0;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the chart's own touch handling run, which is what pans it
                // during a one-finger drag. Returning true after a second finger has gone down
                // consumes the event instead.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        x = (int) event.getX();
                        isTouch = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        // On release, the window is recomputed from the full drag distance. This
                        // makes the range land on whole days, whatever position the chart panned
                        // to during the drag.
                        countRange(x, (int) event.getX());
                        getRedLinePosition(event);
                        child.invalidate();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        return isTouch;
                    case MotionEvent.ACTION_POINTER_2_DOWN:
                        isTouch = true;
                        break;
                    case MotionEvent.ACTION_POINTER_2_UP:
                        isTouch = true;
                        break;
                    default:
                        break;
                }
                return isTouch;
            }
        });
    }

    /**
     * Converts the horizontal drag from x to x1 into a whole number of days z. It splits the width
     * minus the two 20 px margins into seven columns. On a 740 px chart each column is 100 px, so
     * a 250 px drag gives z = 2. Dragging right (x < x1) moves toward older days and dragging left
     * moves toward newer ones. size is clamped to 6..29, so the range never asks for a day outside
     * mDays.
     */
    private void countRange(int x, int x1) {
        if (Math.abs(x1 - x) != 0) {
            int z = Math.abs(x1 - x) / ((child.getWidth() - 20 - 20) / 7);
            if (x < x1 && size - z > 6) {
                size = size - z;
            } else if (x > x1 && size + z < mDays.size() - 1)
                size = size + z;
            else if (x > x1 && size + z >= mDays.size() - 1) {
                size = mDays.size() - 1;
            } else if (x < x1 && size - z <= 6) {
                size = 6;
            }
        }
        // This runs even when the drag is zero, so a plain tap also snaps the range back to the
        // seven days ending at size.
        renderer.setRange(new double[]{mDays.get(size - 6).getTime(), mDays.get(size).getTime(), 0, yLabels * 1.2});
    }

    /**
     * Maps a touch x to one of seven evenly spaced positions between the 20 px margins. Integer
     * division picks the column: for width 740 and x = 400, (380 * 7) / 740 = 3, and the result is
     * 700 * 3 / 6 + 20 = 370.
     */
    private int getCurrentXLocation(int x) {
        int currentX = Math.round(((x - 20) * 7) / child.getWidth());
        return ((child.getWidth() - 20 - 20) * currentX / 6) + 20;
    }


    /**
     * Moves mView, a vertical marker whose layout params must be RelativeLayout params, to the
     * snapped x. It then asks the chart for a point at the touch height. If none is found, it
     * probes further down in 50 px steps, the same size as the renderer's selectable buffer, until
     * a point is found or the bottom is reached. If no point turns up at all, the marker is
     * hidden.
     */
    private void getRedLinePosition(MotionEvent event) {
        int pointx = getCurrentXLocation((int) event.getX());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mView.getLayoutParams();
        params.height = child.getHeight() - 45;
        params.leftMargin = pointx;
        mView.setLayoutParams(params);
        seriesSelection = child.getChart().getSeriesAndPointForScreenCoordinate(new Point(pointx, event.getY()));
        if (child != null) {
            for (int j = (int) event.getY(); j < child.getHeight(); j += 50) {
                if (seriesSelection != null) {
                    break;
                } else {
                    seriesSelection = child.getChart().getSeriesAndPointForScreenCoordinate(new Point(pointx, j));
                }
            }
        }
        if (seriesSelection != null) {
            long d = (long) seriesSelection.getXValue();
            Date date1 = new Date(d);
            for (int i = 0; i < mDays.size(); i++) {
                // Date.equals compares exact milliseconds. This matches because the series x
                // values were added from these same mDays dates.
                if (mDays.get(i).equals(date1)) {
                    setBottomMsg(i);
                    mView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mView.setVisibility(View.GONE);
        }
    }

    private void initOther() {
        loadDialog = new LoadDialog(this, "loading");
        loadDialog.setCancelable(false);
    }

    /**
     * Puts all three tab headers back to the unselected look, so that only the tapped header is
     * highlighted afterwards.
     */
    private void setTitleClick() {
        VerUtils.setBackgroundOfVersion(mTitle01, null);
        VerUtils.setBackgroundOfVersion(mTitle02, null);
        VerUtils.setBackgroundOfVersion(mTitle03, null);
        mTitle01.setTextColor(Color.WHITE);
        mTitle02.setTextColor(Color.WHITE);
        mTitle03.setTextColor(Color.WHITE);
    }

    @OnClick({R.id.sale_title_left, R.id.sale_title01, R.id.sale_title02, R.id.sale_title03})
    void eventClick(View v) {
        // Pending requests tagged TAG are cancelled first, so a slower response from the previous
        // tab cannot replace the chart after a new tab is chosen. The marker is hidden because it
        // belongs to the old chart.
        OkHttp.cancelAll(TAG);
        mView.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.sale_title_left:
                finish();
                break;
            // The first header loads browse counts, the second loads orders and the third loads
            // flow. Each of them also refreshes the header totals.
            case R.id.sale_title01:
                setTitleClick();
                VerUtils.setBackgroundOfVersion(mTitle01, getResources().getDrawable(R.drawable.bg_sale_select));
                mTitle01.setTextColor(Color.parseColor("#ff6c00"));
                getViewMsg();
                getCountMsg();
                break;
            case R.id.sale_title02:
                setTitleClick();
                VerUtils.setBackgroundOfVersion(mTitle02, getResources().getDrawable(R.drawable.bg_sale_select));
                mTitle02.setTextColor(Color.parseColor("#ff6c00"));
                getOrderMsg();
                getCountMsg();
                break;
            case R.id.sale_title03:
                setTitleClick();
                VerUtils.setBackgroundOfVersion(mTitle03, getResources().getDrawable(R.drawable.bg_sale_select));
                mTitle03.setTextColor(Color.parseColor("#ff6c00"));
                getFlowMsg();
                getCountMsg();
                break;
            default:
                break;
        }
    }

    /**
     * num indexes dayTotals, firstParts, secondParts and mDays together. All three arrays must hold a value at num.
     */
    private void setBottomMsg(int num) {
        // mNum01 and mNum02 get the raw values here and are overwritten below in the format that
        // matches the tab.
        mTv01.setText(firstLabel);
        mTv02.setText(secondLabel);
        mNum01.setText(firstParts[num] + "");
        mNum02.setText(secondParts[num] + "");
        mName01.setText(totalLabel);
        mName02.setText(firstLabel);
        mName03.setText(secondLabel);
        // The flow labels are shortened only after they have been written to mTv01, mTv02 and the
        // name fields. On the first call after a flow response those views keep the "(元)" wording,
        // and later calls write the short form.
        if (firstLabel.equals("收入(元)")) {
            firstLabel = "收入";
        }
        if (secondLabel.equals("支出(元)")) {
            secondLabel = "支出";
        }
        SimpleDateFormat df = new SimpleDateFormat("MM\\dd", Locale.getDefault());
        // Only the flow tab (firstLabel "收入") shows money with decimals. The other tabs show counts as
        // whole numbers.
        if (!firstLabel.equals("收入")) {
            mTotalText.setText(df.format(mDays.get(num)) + "  " + totalLabel + ":" + dayTotals[num]
                    .intValue() + "  " + firstLabel + ":" + firstParts[num].intValue() + "  " + secondLabel
                    + ":" + secondParts[num].intValue());
            mNum01.setText(firstParts[num].intValue() + "");
            mNum02.setText(secondParts[num].intValue() + "");

        } else {
            mTotalText.setText(df.format(mDays.get(num)) + "  " + totalLabel + ":" + dayTotals[num]
                    + "  " + firstLabel + ":" + firstParts[num] + "  " + secondLabel
                    + ":" + secondParts[num]);
            mNum01.setText(firstParts[num] + "");
            mNum02.setText(secondParts[num] + "");
        }
    }

    // 流水量
    private void getFlowMsg() {
        // The shop is identified by the member id saved in preferences. The TAG argument lets
        // eventClick cancel this request.
        Params params = new Params();
        params.add("shopId", PreferencesUtils.getString(mContext, "memberid"));
        OkHttp.get(UrlPool.Get_SaleMgrFlow, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                // The old chart is removed before the new one is added, so mChartLayout holds one
                // chart at a time.
                mChartLayout.removeAllViews();
                JSONObject obj = JSON.parseObject(data);
                // getArray always returns 30 slots, whatever the length of the payload.
                dayTotals = getArray(obj.getString("daybook"));
                firstParts = getArray(obj.getString("incomeRecord"));
                secondParts = getArray(obj.getString("expenditureRecord"));
                firstLabel = "收入(元)";
                secondLabel = "支出(元)";
                totalLabel = "流水量";
                // firstParts always has 30 slots, so this shows the newest day, index 29.
                setBottomMsg(firstParts.length - 1);
                // The chart is built only after the arrays and labels are set, because
                // getDemoDataset and getDemoRenderer read them. initViewClick follows because it
                // needs the new child.
                child = ChartFactory.getTimeChartView(mContext,
                        getDemoDataset(), getDemoRenderer(), "MM.dd");
                initViewClick();
                mChartLayout.addView(child);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toaster.show(mContext, msg);
            }
        }, TAG);
    }

    // 浏览量
    private void getViewMsg() {
        Params params = new Params();
        params.add("shopId", PreferencesUtils.getString(mContext, "memberid"));
        OkHttp.get(UrlPool.Get_SaleMgrView, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                mChartLayout.removeAllViews();
                JSONObject obj = JSON.parseObject(data);
                dayTotals = getArray(obj.getString("dayShopViews"));
                firstParts = getArray(obj.getString("webShopViews"));
                secondParts = getArray(obj.getString("appShopViews"));
                firstLabel = "电脑端";
                secondLabel = "手机端";
                totalLabel = "浏览量";
                setBottomMsg(firstParts.length - 1);
                // getDemoRenderer also stores this same object in the renderer field, and
                // countRange later changes that field.
                XYMultipleSeriesRenderer renderer = getDemoRenderer();
                child = ChartFactory.getTimeChartView(mContext,
                        getDemoDataset(), renderer, "MM.dd");
                initViewClick();
                mChartLayout.addView(child);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toaster.show(mContext, msg);
            }
        }, TAG);
    }

    // 订单量
    private void getOrderMsg() {
        Params params = new Params();
        params.add("shopId", PreferencesUtils.getString(mContext, "memberid"));
        OkHttp.get(UrlPool.Get_SaleMgrOrder, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                mChartLayout.removeAllViews();
                JSONObject obj = JSON.parseObject(data);
                dayTotals = getArray(obj.getString("dayOrderStatistics"));
                firstParts = getArray(obj.getString("transactionData"));
                secondParts = getArray(obj.getString("chargebackData"));
                firstLabel = "成交量";
                secondLabel = "退单量";
                totalLabel = "订单量";
                setBottomMsg(firstParts.length - 1);
                child = ChartFactory.getTimeChartView(mContext,
                        getDemoDataset(), getDemoRenderer(), "MM.dd");
                initViewClick();
                mChartLayout.addView(child);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toaster.show(mContext, msg);
            }
        }, TAG);
    }

    // 数据统计
    private void getCountMsg() {
        Params params = new Params();
        params.add("shopId", PreferencesUtils.getString(mContext, "memberid"));
        // Fills only the header totals and touches neither the arrays nor the chart, so it can
        // finish before or after the tab request.
        OkHttp.get(UrlPool.Get_SaleMgrCount, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                JSONObject obj = JSON.parseObject(data);

                // fastjson's getIntValue and getFloatValue give 0 for a missing key, so an absent
                // total shows as 0.
                mNumView.setText(obj.getIntValue("shopViewTotal") + "");
                mNumOrder.setText(obj.getIntValue("orderTotal") + "");
                mNumFlow.setText(KuUtils.format2Decimal(obj
                        .getFloatValue("daybookTotal")) + "");
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toaster.show(mContext, msg);
            }
        }, TAG);
    }


    /**
     * Series order dayTotals, firstParts, secondParts matches the order of the three series renderers and their colours.
     * Value k is placed on day k, so each array may hold at most mDays.size() values.
     */
    private XYMultipleSeriesDataset getDemoDataset() {
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        TimeSeries dayTotalSeries = new TimeSeries("");
        // Each array from getArray has 30 entries, the same count as mDays, so mDays.get(k) stays
        // in range.
        for (int k = 0; k < dayTotals.length; k++) {
            dayTotalSeries.add(mDays.get(k), dayTotals[k]);
        }
        dataset.addSeries(dayTotalSeries);

        TimeSeries firstPartSeries = new TimeSeries("");
        for (int j = 0; j < firstParts.length; j++) {
            firstPartSeries.add(mDays.get(j), firstParts[j]);
        }
        dataset.addSeries(firstPartSeries);

        TimeSeries secondPartSeries = new TimeSeries("");
        for (int m = 0; m < secondParts.length; m++) {
            secondPartSeries.add(mDays.get(m), secondParts[m]);
        }
        dataset.addSeries(secondPartSeries);
        return dataset;
    }

    /**
     * Builds the renderer for the current dayTotals, firstParts and secondParts and starts the window on the newest seven days.
     */
    private XYMultipleSeriesRenderer getDemoRenderer() {
        // Example: if the largest value in any array is 250, the y axis and the vertical pan limit
        // top out at 300.
        yLabels = maxYNum(dayTotals, firstParts, secondParts);
        renderer = new XYMultipleSeriesRenderer();
        renderer.setShowGrid(true);
        renderer.setGridColor(Color.parseColor("#dedede"));
        renderer.setAxisTitleTextSize(getResources().getDimension(
                R.dimen.textsize_22px)); // Lable的大小
        renderer.setChartTitleTextSize(20);
        renderer.setLabelsTextSize(getResources().getDimension(
                R.dimen.textsize_22px)); // 刻度线上数值的大小
        renderer.setLegendTextSize(getResources().getDimension(
                R.dimen.textsize_24px));
        renderer.setYLabelsAlign(Paint.Align.LEFT);
        // 设置坐标轴距离四边的距离顺序是上左下右
        renderer.setMargins(new int[]{20, 20, 0, 20});
        // The 20 px left and right margins set above are the same 20s that countRange and
        // getCurrentXLocation subtract when mapping pixels to days.
        renderer.setMarginsColor(Color.WHITE);
        renderer.setShowGridY(false);
        renderer.setYAxisMax(yLabels * 1.2);
        renderer.setYLabels(4);
        // The 50 px selectable buffer is the hit radius that getRedLinePosition depends on when it
        // probes for a point.
        renderer.setSelectableBuffer(50);

        // With size = 29 the window shows days 23 to 29. The pan limits keep panning between day 0
        // and day 29.
        size = mDays.size() - 1;
        renderer.setPanLimits(new double[]{mDays.get(0).getTime(), mDays.get(29).getTime(), 0, yLabels * 1.2});
        renderer.setRange(new double[]{mDays.get(size - 6).getTime(), mDays
                .get(size).getTime(), 0, yLabels * 1.2});
        // Setting the automatic x label count to 0 leaves only the per-day text labels added
        // below.
        renderer.setXLabels(0);
        SimpleDateFormat df = new SimpleDateFormat("MM.dd", Locale.getDefault());
        for (int i = 0; i < mDays.size(); i++) {
            if (i == mDays.size() - 1) {
                renderer.addXTextLabel(mDays.get(i).getTime(),
                        df.format(mDays.get(i)) + "\t\t\t");
            } else {
                renderer.addXTextLabel(mDays.get(i).getTime(),
                        df.format(mDays.get(i)));
            }
        }
        XYSeriesRenderer seriesRenderer1 = new XYSeriesRenderer();
        seriesRenderer1.setColor(Color.parseColor("#d880d0"));
        seriesRenderer1.setLineWidth(2);// 线的宽度
        seriesRenderer1.setFillPoints(true);
        seriesRenderer1.setPointStyle(PointStyle.POINT); // 模型样式
        seriesRenderer1.setShowLegendItem(false);
        seriesRenderer1.setChartValuesTextSize(getResources().getDimension(
                R.dimen.textsize_26px));
        renderer.addSeriesRenderer(seriesRenderer1);

        XYSeriesRenderer seriesRenderer2 = new XYSeriesRenderer();
        seriesRenderer2.setColor(Color.parseColor("#ffd54b"));
        seriesRenderer2.setLineWidth(2);
        seriesRenderer2.setPointStyle(PointStyle.POINT); // 模型样式
        seriesRenderer2.setFillPoints(true);
        seriesRenderer2.setChartValuesTextSize(getResources().getDimension(
                R.dimen.textsize_26px));
        seriesRenderer2.setShowLegendItem(false);
        renderer.addSeriesRenderer(seriesRenderer2);

        XYSeriesRenderer seriesRenderer3 = new XYSeriesRenderer();
        seriesRenderer3.setColor(Color.parseColor("#96c6fd"));
        seriesRenderer3.setLineWidth(2);
        seriesRenderer3.setFillPoints(true);
        seriesRenderer3.setPointStyle(PointStyle.POINT);
        seriesRenderer3.setChartValuesTextSize(getResources().getDimension(
                R.dimen.textsize_26px));
        seriesRenderer3.setShowLegendItem(false);
        renderer.addSeriesRenderer(seriesRenderer3);

        renderer.setLabelsColor(Color.parseColor("#ffffff"));
        renderer.setAxesColor(Color.parseColor("#dedede"));
        // Panning is horizontal only and zoom is off. This keeps the window at seven days, which
        // the column arithmetic in countRange and getCurrentXLocation assumes.
        renderer.setPanEnabled(true, false);
        renderer.setZoomEnabled(false);
        return renderer;
    }

    /**
     * Starts from 0, so the result is never negative, and arrays with no positive values give 0.
     * Example: array maxima of 120, 80 and 40 give 120.
     */
    private Double maxYNum(Double[] s1arr, Double[] s2arr, Double[] s3arr) {
        Double max = 0.0;
        for (Double maxNum : s1arr) {
            if (maxNum > max) {
                max = maxNum;
            }
        }

        for (Double maxNum : s2arr) {
            if (maxNum > max) {
                max = maxNum;
            }
        }

        for (Double maxNum : s3arr) {
            if (maxNum > max) {
                max = maxNum;
            }
        }
        return max;
    }

    /**
     * Parses JSON array text by stripping quotes and brackets and splitting on commas, so
     * ["1.5","2"] puts 1.5 and 2.0 in slots 0 and 1. The result always has 30 slots, and slots
     * past the parsed count stay null. An empty string or more than 30 values makes this throw.
     */
    private Double[] getArray(String str) {
        str = str.replaceAll("\"", "");
        str = str.replaceAll("\\[", "");
        str = str.replaceAll("\\]", "");

        String[] samStr = str.split(",");
        Double[] dd = new Double[30];
        for (int i = 0; i < samStr.length; i++) {
            dd[i] = Double.valueOf(samStr[i]);
        }
        return (dd);
    }

    /**
     * Builds today at local midnight plus 29 earlier days, each a fixed 24 hours before the next.
     * It then reverses the list so index 0 is 29 days ago and index 29 is today, matching array
     * index k to day k.
     */
    private List<Date> getDayList() {
        long day = 24 * 60 * 60 * 1000;
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.MILLISECOND, 0);
        List<Date> l = new ArrayList<>();
        long l1 = c.getTimeInMillis();
        for (int i = 0; i < 30; i++) {
            Date d = new Date(l1 - day * (long) i);
            l.add(d);
        }
        Collections.reverse(l);
        return l;
    }
}
