/*
 * Loads car brands grouped into letter sections from UrlPool.GetBrands and lists them beside a
 * PinYinSideBar letter index. Touching a letter scrolls the first row of that letter to the top.
 * mIndex and isNeedScrollBy are shared between the side-bar listener and a scroll listener, which
 * finishes jumps that land below the screen. A tapped brand either goes straight back to the
 * caller, when "fromservicelist" is true, or is passed on to SelectCarSeriesActivity. In the
 * second case this screen stays open until a "carSelectFinish" event arrives.
 */
package com.dormelia.module.addcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.module.addcar.adapter.SelectCarBrandAdapter;
import com.dormelia.module.addcar.adapter.SelectCarBrandLetterAdapter;
import com.dormelia.module.addcar.bean.CarBrandLetterBean;
import com.dormelia.module.addcar.bean.MyCarBean;
import com.dormelia.module.addcar.popview.PinYinSideBar;
import com.dormelia.shop.R;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 功能描述:选择汽车品牌
 */
public class SelectCarBrandActivity extends BasicActivity {
    @Bind(R.id.rv_carselect)
    RecyclerView mRv;
    @Bind(R.id.pybar_carselect)
    PinYinSideBar mPyBar;

    private SelectCarBrandLetterAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * Read once in onCreate. An absent extra gives false, which selects the series-screen path.
     */
    private boolean fromServiceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_car_brand);
        ButterKnife.bind(this);
        openEventBus();
        initTitle();

        fromServiceList = getIntent().getBooleanExtra("fromservicelist", false);

        mRv.setAdapter(mAdapter = new SelectCarBrandLetterAdapter());
        mRv.setLayoutManager(mLayoutManager = new LinearLayoutManager(this));
        mAdapter.setBrandSelectListener(new SelectCarBrandAdapter.OnBrandSelectListener() {
            @Override
            public void onBrandSelected(CarBrandLetterBean.BrandNameBean itemData) {
                if(fromServiceList) {
                    Intent intent = new Intent();
                    intent.putExtra("brandid", itemData.getBrandId());
                    intent.putExtra("brandname", itemData.getBrandName());
                    // Result code 0 is the same value as Activity.RESULT_CANCELED. It carries only
                    // brandid and brandname.
                    setResult(0, intent);
                    finish();
                } else {
                    // Reuses this activity's own intent, so every extra it was started with
                    // travels on to the series screen. Repeated taps overwrite the same keys.
                    Intent intent = getIntent();
                    intent.setClass(SelectCarBrandActivity.this, SelectCarSeriesActivity.class);
                    intent.putExtra("brandid", itemData.getBrandId());
                    intent.putExtra("brandname", itemData.getBrandName());
                    intent.putExtra("brandicon", itemData.getIcon());
                    startActivity(intent);
                }
            }
        });
        reqGetData();
        initPinYingBar();
    }

    private int mIndex;
    private boolean isNeedScrollBy;

    private void initPinYingBar() {
        // 目标项在可见区域下方时，先滚动到该项，再在滚动回调中将其对齐到顶部
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isNeedScrollBy) {
                    // Cleared before scrollBy, because scrollBy calls onScrolled again and would
                    // otherwise repeat the adjustment.
                    isNeedScrollBy = false;
                    // After scrollToPosition to a row below the screen, that row sits at the
                    // bottom edge. With mIndex 30 and first visible 24, it is child 6, and
                    // scrolling by that child's top lifts it to the top.
                    int indexOffset = mIndex - mLayoutManager.findFirstVisibleItemPosition();
                    if (indexOffset >= 0 && indexOffset < mRv.getChildCount()) {
                        int toTop = mRv.getChildAt(indexOffset).getTop();
                        mRv.scrollBy(0, toTop);
                    }
                }
            }
        });

        mPyBar.setOnTouchingLetterChangedListener(new PinYinSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // A negative index skips scrolling entirely.
                mIndex = mAdapter.getIndexForCap(s);
                if (mIndex >= 0) {
                    int firstVisible = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisible = mLayoutManager.findLastVisibleItemPosition();

                    // Worked cases with first visible 10 and last visible 15. Target 8 uses
                    // scrollToPosition, which when moving upward leaves the row at the top. Target
                    // 12 is on screen, so the list scrolls by the top of child 12 - 10 = 2. Target
                    // 30 is brought into view first and aligned later in onScrolled.
                    if (mIndex <= firstVisible) {
                        mRv.scrollToPosition(mIndex);
                    } else if (mIndex <= lastVisible) {
                        int toTop = mRv.getChildAt(mIndex - firstVisible).getTop();
                        mRv.scrollBy(0, toTop);
                    } else {
                        isNeedScrollBy = true;
                        mRv.scrollToPosition(mIndex);
                    }
                }
            }
        });
    }

    private void initTitle() {
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        holder.defineTitle("选择品牌");
        holder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void reqGetData() {
        Params params = new Params();
        OkHttp.get(UrlPool.GetBrands, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                JSONObject jb = JSON.parseObject(data);
                // An empty or null "brandItem" list leaves the adapter untouched. onFailure does
                // nothing either, so a failed request leaves the list as it was.
                List<CarBrandLetterBean> list = JSON.parseArray(jb.getString("brandItem"), CarBrandLetterBean.class);
                if (!ListUtils.isEmpty(list)) {
                    setupView(list);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        }, TAG);

    }

    private void setupView(List<CarBrandLetterBean> list) {
        mAdapter.updateData(list);
    }

    /**
     * 选择了车的最终选项
     */
    @Subscriber(tag = "carSelectFinish")
    private void onSelectFinish(MyCarBean result) {
        // The type screen posts its MyCarBean on this tag, so one final pick closes the brand
        // screen too. The bean itself is unused here.
        finish();
    }


}
