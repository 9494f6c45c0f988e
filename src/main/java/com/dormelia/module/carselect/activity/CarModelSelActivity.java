/*
 * Runs a brand, then series, then model picker in which each step's list is fetched from the
 * server only after an item in the previous step is tapped, using the brand and series remembered
 * in mCurrentBrandItem and mCurrentSeriesItem. All picks live in mSelectedMap, and each entry is
 * keyed by its most specific id: model id, else series id, else brand id. Choosing an "All" row
 * stores one broad entry and removes the narrower entries it covers. On save, the map's values are
 * either returned to the caller through setResult or posted on EventBus before the business range
 * screen opens.
 */
package com.dormelia.module.carselect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.common.util.PreferencesUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicMultiStepActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.BindingModels;
import com.dormelia.entity.BrandPojo;
import com.dormelia.entity.ModelsPojo;
import com.dormelia.entity.SeriesPojo;
import com.dormelia.module.account.activity.AccountRangeOfBusinessActivity;
import com.dormelia.module.carselect.adapter.BrandsAdapter;
import com.dormelia.module.carselect.adapter.ModelsAdapter;
import com.dormelia.module.carselect.adapter.SeriesAdapter;
import com.dormelia.shop.R;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.RespondCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 选择车系列车型页面
 *
 */
public class CarModelSelActivity extends BasicMultiStepActivity {

    /**
     * Key is the BreedId, series id or brand id of the entry. The same map instance is passed to
     * the series and model adapters, which are refreshed after each change.
     */
    private Map<String, BindingModels> mSelectedMap = new HashMap<>(); // 结果集
    /**
     * A value of 0 makes a series tap select the whole series through getAllSeries; any other
     * value opens step 3. The intent default is 1.
     */
    private int mPageType ;

    private BrandPojo.Item mCurrentBrandItem; // 当前品牌
    private SeriesPojo mCurrentSeriesItem; // 当前车系
    /**
     * Passed to setResult in onResult, so callers must compare against this value rather than
     * RESULT_OK.
     */
    public static final int ResultCode = 101;

    /**
     * When equal to "SendGoodsOrService", the brand and series requests carry merchant filter
     * parameters.
     */
    private String mTAG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extra keys are lowercased, so callers must use "checkedlist", "pagetype" and "tag".
        List<BindingModels> checkedList = (List<BindingModels>) getIntent().getSerializableExtra("CheckedList".toLowerCase());
        mPageType = getIntent().getIntExtra("pageType".toLowerCase(), 1);
        mTAG = getIntent().getStringExtra("tag".toLowerCase());
        // 已选项放入结果集
        if (checkedList != null) {
            // Keys follow the same precedence as new picks. An item with BreedId "b1" and
            // AutoSeries "s1" is stored under "b1". An item with only BrandId is stored under the
            // brand id. Items with none of the three are dropped, and a later item with the same
            // key replaces an earlier one.
            for (BindingModels item : checkedList) {
                if (!TextUtils.isEmpty(item.BreedId)) {
                    mSelectedMap.put(item.BreedId, item);
                } else if (!TextUtils.isEmpty(item.AutoSeries)) {
                    mSelectedMap.put(item.AutoSeries, item);
                } else if (!TextUtils.isEmpty(item.BrandId)) {
                    mSelectedMap.put(item.BrandId, item);
                }
            }
        }
        // Must run before the title bar lookup, because ButterKnife.findById searches the view
        // hierarchy that is already set on the activity.
        initContentView();
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        holder.defineTitle("选择车型");
        holder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        holder.defineRight("保存", new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // With "isgoonscope" set, saving continues to the business range screen instead of
                // returning a result.
                if(getIntent().getBooleanExtra("isGoOnScope".toLowerCase(),false)){
                    Iterator<Map.Entry<String, BindingModels>> iterator = mSelectedMap.entrySet().iterator();
                    List<BindingModels> list = new ArrayList<>();
                    while (iterator.hasNext()) {
                        list.add(iterator.next().getValue());
                    }
                    // An empty selection only shows a toast and keeps the screen open.
                    if(ListUtils.isEmpty(list)){
                        Toaster.show(CarModelSelActivity.this, "请先选择车系");
                    }else {
                        //提交选择的车系
                        EventBus.getDefault().post(list, "OnCheckCarBrand");

                        // The next screen gets "isgoonscope" set to true and receives the incoming
                        // "list" extra unchanged.
                        Intent rangeIntent = new Intent();
                        rangeIntent.putExtra("isGoOnScope".toLowerCase(),true);
                        rangeIntent.setClass(CarModelSelActivity.this, AccountRangeOfBusinessActivity.class);
                        rangeIntent.putExtra("list".toLowerCase(), getIntent().getSerializableExtra("list".toLowerCase()));
                        startActivity(rangeIntent);
                        finish();
                    }
                }else
                    onResult();
            }
        });

        requestStep1Data();
    }

    /**
     * Copies the map values into an ArrayList so they can be sent as a Serializable "data" extra.
     * The order follows HashMap iteration, not the order of taps.
     */
    private void onResult() {
        Intent it = new Intent();
        Iterator<Map.Entry<String, BindingModels>> iterator = mSelectedMap.entrySet().iterator();
        List<BindingModels> list = new ArrayList<>();
        while (iterator.hasNext()) {
            list.add(iterator.next().getValue());
        }
        it.putExtra("data".toLowerCase(), (Serializable) list);
        setResult(CarModelSelActivity.ResultCode, it);
        finish();
    }

    private void requestStep1Data() {
        // Stays null unless mTAG matches, in which case the brand request is sent without filter
        // parameters.
        Params params = null;
        if ("SendGoodsOrService".equals(mTAG)) {
            params = new Params();
            params.add("BusinessType",
                    PreferencesUtils.getInt(CarModelSelActivity.this,"category"));
            params.add("MemberRole",
                    PreferencesUtils.getInt(this,"memberrole"));
            params.add("MerchantId", AccountMgr.getMemberId(CarModelSelActivity.this));
        }
        OkHttp.get(UrlPool.GetBrands, params, new RespondCallBack<List<BrandPojo>>() {

            @Override
            protected List<BrandPojo> convert(String json) {
                // Brands arrive grouped under "brandItem". Each group's entity list is flattened
                // in onSuccess, in group order, into one list for the adapter.
                return JSON.parseArray(JSON.parseObject(json).getString("brandItem"), BrandPojo.class);
            }

            @Override
            public void onSuccess(List<BrandPojo> data) {
                List<BrandPojo.Item> modlesList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    modlesList.addAll(data.get(i).getBrandEntityList());
                }
                mStep1Lsw.setAdapter(new BrandsAdapter(modlesList));
                mStep1Lsw.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Tapping a brand replaces the current brand and reloads step 2 for it.
                        mCurrentBrandItem = (BrandPojo.Item) parent.getItemAtPosition(position);
                        requestStep2Data();
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toaster.show(getApplicationContext(), msg);
                // With no brands there is nothing to pick, so the screen closes after the toast.
                finish();
            }
        }, TAG);
    }

    private void requestStep2Data() {
        Params params = new Params();
        params.add("brandId", mCurrentBrandItem.getBrandId());
        params.add("type", 0);

        // The shop id is added only for member role 3 and only in the "SendGoodsOrService" flow.
        if ("SendGoodsOrService".equals(mTAG) && AccountMgr.getMemberRole(mBaseContext)==3) {
            params.add("shopid", AccountMgr.getMemberId(mBaseContext));
        }

        OkHttp.get(UrlPool.GetAutoSeries, params, new DataJson_Cb() {

            @Override
            public void onSuccess(String json) {
                // A null list is replaced with an empty one so the "All" row can still be shown.
                List<SeriesPojo> data = JSON.parseArray(JSON.parseObject(json).getString("seriesList"), SeriesPojo.class);
                if (data == null) {
                    data = new ArrayList<>();
                }
                // The response's brandId is copied onto every series, including the "All" row,
                // because the series objects do not carry it otherwise.
                String brandId = JSON.parseObject(json).getString("brandId");
                List<SeriesPojo> modlesList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    SeriesPojo item = data.get(i);
                    item.setBrandId(brandId);
                    modlesList.add(item);
                }
                // The synthetic "All" row sits at index 0 with no series id. The click handler
                // recognises it by an empty series id or an id of "0".
                SeriesPojo pojo = new SeriesPojo();
                pojo.setSeriesName("全部");
                pojo.setBrandId(brandId);
                modlesList.add(0, pojo);
                mStep2Lsw.setAdapter(new SeriesAdapter(modlesList,mSelectedMap));
                mStep2Text.setVisibility(View.VISIBLE);
                mStep2Text.setText(mCurrentBrandItem.getBrandName());
                mIvIcon.setVisibility(View.VISIBLE);
                Glide.with(CarModelSelActivity.this).load(mCurrentBrandItem.getIcon())
                        .into(mIvIcon);
                mStep2Lsw.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                        mCurrentSeriesItem = (SeriesPojo) parent.getItemAtPosition(index);
                        // "All" toggles a brand-wide entry. If the brand key is present it is
                        // removed. Otherwise every entry whose BrandId matches is removed first.
                        // For example, a map of {s1, m7}, both under brand B, becomes {B}, and B
                        // is stored with null series and model fields.
                        if (TextUtils.isEmpty(mCurrentSeriesItem.getSeriesId()) || "0".equals(mCurrentSeriesItem.getSeriesId())) {
                            if (mSelectedMap.containsKey(mCurrentBrandItem.getBrandId())) {
                                mSelectedMap.remove(mCurrentBrandItem.getBrandId());
                            } else {
                                Iterator<Map.Entry<String, BindingModels>> iterator = mSelectedMap.entrySet().iterator();
                                while (iterator.hasNext()) {
                                    String bid = iterator.next().getValue().BrandId;
                                    if (bid.equals(mCurrentBrandItem.getBrandId())) {
                                        iterator.remove();
                                    }
                                }
                                mSelectedMap.put(mCurrentBrandItem.getBrandId(),
                                        new BindingModels(mCurrentBrandItem.getBrandId(), mCurrentBrandItem.getBrandName(), null, null, null, null));
                            }
                        } else {
                            // A specific series cannot be picked while the whole brand is
                            // selected.
                            if (mSelectedMap.containsKey(mCurrentBrandItem.getBrandId())) {
                                Toaster.show(getApplicationContext(), "已选择全车系");
                            } else if (mPageType == 0) {
                                getAllSeries(mCurrentSeriesItem);
                            } else {
                                requestStep3Data();
                            }
                        }
                        ((BaseAdapter) mStep2Lsw.getAdapter()).notifyDataSetChanged();

                    }
                });
                step2Layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toaster.show(getApplicationContext(), msg);
                // A failed series load hides step 2 rather than closing the screen.
                step2Layout.setVisibility(View.GONE);
            }
        }, TAG);
    }

    /**
     * Toggles a series-level entry. Before adding it, every entry whose AutoSeries equals the
     * series id is removed. For example, models m1 and m2 of series s1 are replaced by a single s1
     * entry with null model fields.
     */
    private void getAllSeries(SeriesPojo seriesItem) {
        if (mPageType == 0) {
            if (mSelectedMap.containsKey(seriesItem.getSeriesId())) {
                mSelectedMap.remove(seriesItem.getSeriesId());
            } else {
                Iterator<Map.Entry<String, BindingModels>> iterator = mSelectedMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    String bid = iterator.next().getValue().AutoSeries;
                    if (mCurrentSeriesItem.getSeriesId().equals(bid)) {
                        iterator.remove();
                    }
                }
                mSelectedMap.put(seriesItem.getSeriesId(), new BindingModels(mCurrentBrandItem.getBrandId(),
                        mCurrentBrandItem.getBrandName(), mCurrentSeriesItem.getSeriesId(), mCurrentSeriesItem.getSeriesName(), null, null));
            }
        }
    }

    private void requestStep3Data() {
        Params params = new Params();
        params.add("SeriesId", mCurrentSeriesItem.getSeriesId());
        // The brand is captured when the request is issued, so model entries created by later taps
        // use this brand. The series is read from mCurrentSeriesItem at the time of the tap.
        final BrandPojo.Item brandItem = mCurrentBrandItem;
        OkHttp.get(UrlPool.GetBreeds, params, new DataJson_Cb() {

            @Override
            public void onSuccess(String json) {
                List<ModelsPojo> data = JSON.parseArray(JSON.parseObject(json).getString("breedYearItem"), ModelsPojo.class);
                // An empty or missing list is sent to onFailure, which shows the toast and hides
                // step 3.
                if (data == null || data.size() == 0) {
                    onFailure(-1, "未查询到数据");
                    return;
                }
                List<String> modelsTagList = new ArrayList<>();
                List<ModelsPojo.Item> list = new ArrayList<>();
                for (ModelsPojo pojo : data) {
                    list.addAll(pojo.getBreedEntityList());
                }

                try {
                    // The "All" row is a clone of the first model with no breed id and an empty
                    // tag. If cloning throws, the list is shown without an "All" row.
                    ModelsPojo.Item pojo = (ModelsPojo.Item) list.get(0).clone();
                    pojo.seriesId = mCurrentSeriesItem.getSeriesId();
                    pojo.tag = "";
                    pojo.setBreedName("全部");
                    pojo.setBreedId(null);
                    list.add(0, pojo);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }

                // Builds a tag list parallel to the model list, where a tag repeated from any
                // earlier row becomes "-1". For example, tags "", "2019", "2019", "2018" give "",
                // "2019", "-1", "2018". Each item is also stamped with the current series id.
                for (ModelsPojo.Item item : list) {
                    item.seriesId = mCurrentSeriesItem.getSeriesId();
                    if (modelsTagList.contains(item.tag))
                        modelsTagList.add("-1");
                    else
                        modelsTagList.add(item.tag);
                }

                mStep3Text.setVisibility(View.VISIBLE);
                mStep3Text.setText(mCurrentSeriesItem.getSeriesName());
                mStep3Lsw.setAdapter(new ModelsAdapter(list, modelsTagList, mSelectedMap));
                mStep3Lsw.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ModelsPojo.Item item = (ModelsPojo.Item) parent.getItemAtPosition(position);
                        View selView = ButterKnife.findById(view, R.id.selected_view);
                        // A non-empty breed id marks a real model, which toggles its own entry
                        // unless the whole series is already selected.
                        if (!TextUtils.isEmpty(item.getBreedId())) {
                            if (mSelectedMap.containsKey(mCurrentSeriesItem.getSeriesId())) {
                                Toaster.show(getApplicationContext(), "已选择全车型");
                            } else {
                                if (mSelectedMap.containsKey(item.getBreedId())) {
                                    mSelectedMap.remove(item.getBreedId());
                                } else {
                                    mSelectedMap.put(item.getBreedId(), new BindingModels(brandItem.getBrandId(), brandItem.getBrandName(),
                                            mCurrentSeriesItem.getSeriesId(), mCurrentSeriesItem.getSeriesName(), item.getBreedId(), item.getBreedName()));
                                }
                            }
                        } else {
                            // The "All" row toggles a series-wide entry. On removal its marker
                            // view is hidden directly. On adding, the entry is keyed by
                            // item.seriesId, which the loop above set to the current series id.
                            if (mSelectedMap.containsKey(mCurrentSeriesItem.getSeriesId())) {
                                mSelectedMap.remove(mCurrentSeriesItem.getSeriesId());
                                selView.setVisibility(View.GONE);
                            } else {
                                Iterator<Map.Entry<String, BindingModels>> iterator = mSelectedMap.entrySet().iterator();
                                while (iterator.hasNext()) {
                                    String bid = iterator.next().getValue().AutoSeries;
                                    if (mCurrentSeriesItem.getSeriesId().equals(bid)) {
                                        iterator.remove();
                                    }
                                }
                                mSelectedMap.put(item.seriesId, new BindingModels(brandItem.getBrandId(),
                                        brandItem.getBrandName(), mCurrentSeriesItem.getSeriesId(), mCurrentSeriesItem.getSeriesName(), null, null));
                            }
                        }
                        ((BaseAdapter) mStep3Lsw.getAdapter()).notifyDataSetChanged();
                    }
                });
                step3Layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toaster.show(getApplicationContext(), msg);
                step3Layout.setVisibility(View.GONE);
            }
        }, TAG);
    }
}
