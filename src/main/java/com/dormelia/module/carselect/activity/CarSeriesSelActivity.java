/*
 * Lets the user pick several brand and series pairs step by step and returns them to the caller on
 * save. onCreate seeds the selection from a list passed under "data", then requestStep1Data fills
 * the brand list; tapping a brand triggers requestStep2Data, which fills the series list, and
 * tapping a series appends a BindingModels entry unless its id is already taken. mSelectedDatas
 * and mSelectedModelSet are kept in step, since each accepted series is added to both. The save
 * button returns the accumulated list with ResultCode, while the back button finishes without
 * setting a result.
 */
package com.dormelia.module.carselect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicMultiStepActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.BindingModels;
import com.dormelia.entity.BrandPojo;
import com.dormelia.entity.CarBrandsPojo;
import com.dormelia.entity.SeriesPojo;
import com.dormelia.module.carselect.adapter.BrandsAdapter;
import com.dormelia.module.carselect.adapter.SeriesAdapter;
import com.dormelia.shop.R;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.RespondCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CarSeriesSelActivity extends BasicMultiStepActivity {

    /**
     * Accumulated selection in the order added; this list, seeded entries included, is what goes
     * back on save.
     */
    private List<BindingModels> mSelectedDatas = new ArrayList<>();
    /**
     * Series ids as strings, used only to reject duplicate picks.
     */
    private Set<String> mSelectedModelSet = new HashSet<>();

    /**
     * Result code passed to setResult on save, for the caller to compare against.
     */
    public static final int ResultCode = 101;
    private BrandPojo.Item mCurrentBrandItem;
    private SeriesPojo mCurrentSeriesItem;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
        // Each pre-selected CarBrandsPojo becomes a BindingModels with its last two fields null.
        // Its series id is stored through String.valueOf so it compares equal to the string ids
        // checked in the series click handler; for example, a pre-selected series 12 makes a later
        // tap on series "12" show the already-selected toast.
        List<CarBrandsPojo> list = (List<CarBrandsPojo>) getIntent().getSerializableExtra("data".toLowerCase());
        if (list != null) {
            for (CarBrandsPojo pojo : list) {
                mSelectedDatas.add(new BindingModels(pojo.getBrandID(), pojo.getBrandName(), pojo.getAutoSeriesID(),
                        pojo.getAutoSeriesName(), null, null));
                mSelectedModelSet.add(String.valueOf(pojo.getAutoSeriesID()));
            }
        }

        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        holder.defineTitle("选择车型");
        holder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Saving sets the result before finish(); the back button skips onResult, so the caller
        // then receives no data.
        holder.defineRight("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onResult();
                finish();
            }
        });

        requestStep1Data();
    }

    private void onResult() {
        Intent it = new Intent();
        // mSelectedDatas is an ArrayList, so the cast to Serializable holds.
        it.putExtra("data".toLowerCase(), (Serializable) mSelectedDatas);
        setResult(ResultCode, it);
    }

    private void requestStep1Data() {
        Params params = new Params();
        params.add("Type", "0");
        params.add("acode", "A");// 品牌字母
        OkHttp.get(UrlPool.GetBrands, null, new RespondCallBack<List<BrandPojo>>() {
            @Override
            protected List<BrandPojo> convert(String string) {
                // Reads the "brandItem" array, where each BrandPojo groups several brand items.
                JSONObject jsonObject = JSON.parseObject(string);
                // 品牌实体类
                String brandItem = jsonObject.getString("brandItem");
                return JSON.parseArray(brandItem, BrandPojo.class);
            }

            @Override
            public void onSuccess(List<BrandPojo> data) {
                // Flattens every group's brand list into one list, keeping group order, for the
                // step-one adapter.
                List<BrandPojo.Item> modlesList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    modlesList.addAll(data.get(i).getBrandEntityList());
                }
                mStep1Lsw.setAdapter(new BrandsAdapter(modlesList));
                mStep1Lsw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tapped brand becomes the current brand. Its name is shown in the
                        // step-two header, Glide sets its icon as the left compound drawable once
                        // loaded, and the series request for it starts right away.
                        mCurrentBrandItem = (BrandPojo.Item) parent.getItemAtPosition(position);
                        mStep2Text.setText(mCurrentBrandItem.getBrandName());
                        Glide.with(parent.getContext()).load(mCurrentBrandItem.getIcon())
                                .into(new ViewTarget<View, GlideDrawable>(mStep2Text) {
                                    @Override
                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                        mStep2Text.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null);
                                    }
                                });
                        mStep2Btn.setText("选择全车系");
                        mStep2Btn.setVisibility(View.VISIBLE);
                        mStep2Text.setVisibility(View.VISIBLE);
                        requestStep2Data();
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                Toaster.show(getApplicationContext(), errorMessage);
                finish();
            }
        }, TAG);
    }

    private void requestStep2Data() {
        Params params = new Params();
        params.add("brandId", mCurrentBrandItem.getBrandId());
        // Captured at request time, so series tapped from this response are stored with the brand
        // they were loaded for, even if mCurrentBrandItem changes because another brand is tapped
        // before the response arrives.
        final BrandPojo.Item brandItem = mCurrentBrandItem;
        OkHttp.get(UrlPool.GetAutoSeries, params, new RespondCallBack<List<SeriesPojo>>() {
            @Override
            protected List<SeriesPojo> convert(String string) {
                JSONObject obj = JSON.parseObject(string);
                String json = obj.getString("seriesList"); // 车年款list
                return JSON.parseArray(json, SeriesPojo.class);
            }

            @Override
            public void onSuccess(List<SeriesPojo> seriesJson) {
                List<SeriesPojo> modlesList = new ArrayList<>();// 品牌车系List
                for (int i = 0; i < seriesJson.size(); i++) {
                    SeriesPojo item = seriesJson.get(i);
                    modlesList.add(item);
                }
                mStep2Lsw.setAdapter(new SeriesAdapter(modlesList));
                mStep2Lsw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mCurrentSeriesItem = (SeriesPojo) parent.getItemAtPosition(position);
                        SeriesPojo item = (SeriesPojo) parent.getItemAtPosition(position);
                        // Duplicates are rejected by series id, covering both seeded entries and
                        // earlier picks. An accepted pick goes into both the set and the list,
                        // then the step-two and step-three layouts are hidden.
                        if (mSelectedModelSet.contains(item.getSeriesId())) {
                            Toaster.show(getApplicationContext(), "该车型已选择");
                            return;
                        } else {
                            mSelectedModelSet.add(item.getSeriesId());
                        }
                        mSelectedDatas.add(new BindingModels(brandItem.getBrandId(), brandItem.getBrandName(),
                                mCurrentSeriesItem.getSeriesId(), mCurrentSeriesItem.getSeriesName(), null, null));
                        step2Layout.setVisibility(View.GONE);
                        step3Layout.setVisibility(View.GONE);
                    }
                });
                step2Layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                Toaster.show(getApplicationContext(), errorMessage);
                // A failed series request only hides step two and leaves the brand list usable,
                // unlike a step-one failure, which closes the screen.
                step2Layout.setVisibility(View.GONE);
            }
        }, TAG);
    }
}
