/*
 * Fetches the series of the brand given in the "brandid" extra from UrlPool.GetAutoSeries and
 * lists them with horizontal dividers. Tapping a series adds its id and name to this screen's own
 * intent and starts SelectCarTypeActivity with it, so the brand extras travel on as well. The
 * screen stays underneath until a "carSelectFinish" event finishes it.
 */
package com.dormelia.module.addcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zalnetec.widget.KuHorizontalDivider;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.module.addcar.adapter.SelectCarSeriesAdapter;
import com.dormelia.module.addcar.bean.CarSeriesBrandBean;
import com.dormelia.module.addcar.bean.MyCarBean;
import com.dormelia.shop.R;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * desc   : 车辆系列选择页面
 */
public class SelectCarSeriesActivity extends BasicActivity {

    @Bind(R.id.rv_seleccarseries)
    RecyclerView mRv;

    private SelectCarSeriesAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_car_series);
        ButterKnife.bind(this);
        openEventBus();
        initTitle();
        mRv.setAdapter(mAdapter = new SelectCarSeriesAdapter());
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new KuHorizontalDivider());
        mAdapter.setSeriesSelectListener(new SelectCarSeriesAdapter.OnSeriesSelectListener() {
            @Override
            public void onSeriesSelected(CarSeriesBrandBean.CarSeriesBean itemData) {
                // This intent still holds brandid, brandname, brandicon and whatever the brand
                // screen carried. The type screen needs all of these to build its result.
                Intent intent = getIntent();
                intent.setClass(SelectCarSeriesActivity.this, SelectCarTypeActivity.class);
                intent.putExtra("seriesid", itemData.getSeriesId());
                intent.putExtra("seriesname", itemData.getSeriesName());
                startActivity(intent);
            }
        });
        // The brand id is sent as the "brandId" request parameter.
        reqGetData(getIntent().getStringExtra("brandid"));
    }

    private void initTitle() {
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        holder.defineTitle("选择车系");
        holder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void reqGetData(String brandId) {
        Params params = new Params();
        params.add("brandId", brandId);
        OkHttp.get(UrlPool.GetAutoSeries, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                // Unlike the brand and type screens, this one passes the parsed list to the
                // adapter without an emptiness check. Failures leave the adapter unchanged.
                CarSeriesBrandBean bean = JSON.parseObject(data, CarSeriesBrandBean.class);
                List<CarSeriesBrandBean.CarSeriesBean> list = bean.getSeriesList();
                setupView(list);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        }, TAG);

    }

    private void setupView(List<CarSeriesBrandBean.CarSeriesBean> list) {
        mAdapter.updateData(list);
    }

    /**
     * 选择了车的最终选项
     */
    @Subscriber(tag = "carSelectFinish")
    private void onSelectFinish(MyCarBean result) {
        // Listens on the same tag as the brand screen and closes once the type screen posts the
        // final choice.
        finish();
    }

}
