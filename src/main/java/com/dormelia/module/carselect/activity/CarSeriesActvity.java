/*
 * Shows the car series of one brand passed in through the launching intent's extras, and forwards
 * the tapped series to CarModelsActvity. onCreate reads the brand item under the key "object",
 * then initViews attaches the click handler and starts loadData, which fetches the series by brand
 * id. The adapter is only created when the response arrives, and the list has no rows before then,
 * so the click handler can rely on it. The incoming extras bundle is kept in a field and reused as
 * the outgoing bundle.
 */
package com.dormelia.module.carselect.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.LswLoader;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.BrandPojo;
import com.dormelia.entity.SeriesPojo;
import com.dormelia.module.carselect.adapter.SeriesAdapter;
import com.dormelia.shop.R;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.RespondCallBack;

import java.util.ArrayList;
import java.util.List;

/***
 * 车系选择
 */

@SuppressLint("DefaultLocale")
public class CarSeriesActvity extends BasicActivity {
    private ListView sortListView;
    private SeriesAdapter adapter;
    private BrandPojo.Item pinPaiModel;

    private void initTitle() {
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        holder.defineTitle("选择车系");
        holder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Hands the list view to LswLoader and calls loading() on it; onCreate calls this after
     * initViews has already sent the request.
     */
    private void loadFindView() {
        LswLoader loader = new LswLoader(sortListView);
        loader.loading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycenter_binding_cart_pinyin_layout);
        initTitle();
        this.bundle = getIntent().getExtras();
        // The key is "object" after lower-casing; the same key carries the tapped series onward to
        // the next screen.
        pinPaiModel = (BrandPojo.Item) bundle.getSerializable("Object".toLowerCase());
        initViews();
        //加载等待
        loadFindView();
    }

    /**
     * Incoming extras; the click handler writes into it on every tap, so it holds whichever series
     * was tapped last.
     */
    Bundle bundle;

    @SuppressLint("HandlerLeak")
    private void initViews() {
        sortListView = (ListView) findViewById(R.id.country_lvcountry);

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped series overwrites the brand under "object" in the shared bundle;
                // pinPaiModel was read in onCreate and is unaffected. The operate flag (default 0)
                // and the brand image string are copied unchanged from the incoming intent.
                Intent intent = new Intent(CarSeriesActvity.this, CarModelsActvity.class);
                //这里就是车系模型...
                bundle.putSerializable("Object".toLowerCase(), adapter.getItem(position));
                intent.putExtra(CarBrandsActvity.Type.Operate, getIntent().getIntExtra(CarBrandsActvity.Type.Operate, 0));
                intent.putExtra("BrandImage".toLowerCase(), getIntent().getStringExtra("BrandImage".toLowerCase()));// 品牌图标...
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        loadData();
    }

    // 车辆品牌模型
    private void loadData() {
        Params params = new Params();
        params.add("brandId", pinPaiModel.getBrandId());
        params.add("type", 0);

        OkHttp.get(UrlPool.GetAutoSeries, params, new RespondCallBack<List<SeriesPojo>>() {
            @Override
            protected List<SeriesPojo> convert(String string) {
                // A missing or empty "seriesList" field yields an empty list rather than a parse
                // of nothing, so onSuccess takes its empty-brand path.
                JSONObject obj = JSON.parseObject(string);
                String json = obj.getString("seriesList"); // 车年款list
                if (TextUtils.isEmpty(json))
                    return new ArrayList<>();
                return JSON.parseArray(json, SeriesPojo.class);
            }

            @Override
            public void onSuccess(List<SeriesPojo> seriesJson) {
                // Drops null entries and entries with an empty series name; for example, three
                // items where one has a blank name give a list of two.
                List<SeriesPojo> modlesList = new ArrayList<>();// 品牌车系List
                if (!ListUtils.isEmpty(seriesJson)) {
                    for (int i = 0; i < seriesJson.size(); i++) {
                        SeriesPojo item = seriesJson.get(i);
                        if (item != null && !TextUtils.isEmpty(item.getSeriesName())) {
                            modlesList.add(item);
                        }
                    }
                }
                adapter = new SeriesAdapter(modlesList);
                sortListView.setAdapter(adapter);
                // With nothing to show, a toast explains it and the screen closes 500 ms later
                // through a Runnable posted to the list view.
                if (ListUtils.isEmpty(modlesList)) {
                    Toaster.show(getApplicationContext(), "对不起，目前该品牌还没有车系");
                    sortListView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // On a request error the screen closes at once, with the error message shown as a
                // toast.
                Toaster.show(getApplicationContext(), errorMessage);
                finish();
            }
        }, TAG);
    }
}
