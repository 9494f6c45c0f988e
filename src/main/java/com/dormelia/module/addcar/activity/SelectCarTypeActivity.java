/*
 * Fetches the models of the series given in the "seriesid" extra from UrlPool.GetBreeds, grouped
 * by year, and lists them. Tapping a model builds a MyCarBean from the extras gathered by the
 * brand and series screens, plus the model's breed id and name. It then posts that bean on the
 * EventBus tag "carSelectFinish" and finishes. The brand and series screens declare @Subscriber
 * methods on that tag that call finish(), so one pick closes every screen in the chain.
 */
package com.dormelia.module.addcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.module.addcar.adapter.SelectCarTypeAdapter;
import com.dormelia.module.addcar.adapter.SelectCarTypeYearAdapter;
import com.dormelia.module.addcar.bean.CarTypeYearBean;
import com.dormelia.module.addcar.bean.MyCarBean;
import com.dormelia.shop.R;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 车辆类型选择
 *
 */
public class SelectCarTypeActivity extends BasicActivity {

    @Bind(R.id.rv_selectcartype)
    RecyclerView mRv;

    private SelectCarTypeYearAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_car_type);
        ButterKnife.bind(this);
        openEventBus();
        initTitle();
        mRv.setAdapter(mAdapter = new SelectCarTypeYearAdapter());
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setTypeSelectListener(new SelectCarTypeAdapter.OnTypeSelectListener() {
            @Override
            public void onTypeSelected(CarTypeYearBean.CarTypeBean itemData) {
                // Every field except the type comes from the intent this screen was started with,
                // and a missing extra yields null. None of these screens puts "from"; in this
                // chain it comes along from the intent that started the brand screen.
                MyCarBean bean = new MyCarBean();
                Intent intent = getIntent();
                bean.setFrom(intent.getStringExtra("from"));
                bean.setBrandId(intent.getStringExtra("brandid"));
                bean.setBrandName(intent.getStringExtra("brandname"));
                bean.setBrandIcon(intent.getStringExtra("brandicon"));
                bean.setSeriesId(intent.getStringExtra("seriesid"));
                bean.setSeriesName(intent.getStringExtra("seriesname"));
                bean.setTypeId(itemData.getBreedId());
                bean.setTypeName(itemData.getBreedName());
                // Posted on the default EventBus with this tag. The string must match the
                // @Subscriber tags exactly for the brand and series screens to close.
                EventBus.getDefault().post(bean, "carSelectFinish");
                Log.e("123", "onTypeSelected: "+ bean.getSeriesId() );
                finish();
            }
        });
        reqGetData(getIntent().getStringExtra("seriesid"));
    }

    private void initTitle() {
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        holder.defineTitle("选择车型");
        holder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void reqGetData(String seriesId) {
        Params params = new Params();
        params.add("seriesId", seriesId);
        OkHttp.get(UrlPool.GetBreeds, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                JSONObject jb = JSON.parseObject(data);
                // The response's "breedYearItem" field is parsed as a list of year groups. A null
                // or empty result leaves the adapter as it was, and onFailure ignores errors.
                List<CarTypeYearBean> list = JSON.parseArray(jb.getString("breedYearItem"), CarTypeYearBean.class);
                if (!ListUtils.isEmpty(list)) {
                    setupView(list);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        }, TAG);

    }

    private void setupView(List<CarTypeYearBean> list) {
        mAdapter.updateData(list);
    }

}
