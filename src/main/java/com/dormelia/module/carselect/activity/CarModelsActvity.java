/*
 * Lists the models of one series passed in through the intent, fetched with GetBreeds, and turns a
 * tapped model into a brand, series and model record. The click listener is installed in initViews
 * before loadData runs, but the adapter it reads from is created only when the load succeeds. The
 * operate extra, matched against CarBrandsActvity.Type constants, decides where the record is sent
 * and whether this screen closes afterwards.
 */
package com.dormelia.module.carselect.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.LswLoader;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.BindingModels;
import com.dormelia.entity.BindingModelsJiLu;
import com.dormelia.entity.ModelsPojo;
import com.dormelia.entity.SeriesPojo;
import com.dormelia.module.carselect.adapter.ModelsAdapter;
import com.dormelia.shop.R;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.util.ArrayList;
import java.util.List;

public class CarModelsActvity extends BasicActivity {

    /**
     * List view found by id in initViews; it shows the models and handles taps.
     */
    private ListView sortListView;
    /**
     * The series whose models are listed. Its id drives the GetBreeds request, and its id and name
     * go into every record built here.
     */
    private SeriesPojo seriesModels;
    Dialog loadDialog;
    /**
     * Set from the "brandid" and "brandname" extras in onCreate and copied into each record built
     * on a tap.
     */
    private String BrandId = "";
    private String BrandName = "";

    private void initTitle() {
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        holder.defineTitle("选择车型");
        holder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Null until loadData succeeds. The click handler reads rows from it by position.
     */
    private ModelsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycenter_binding_cart_pinyin_layout);
        initTitle();
        // The extras bundle must be present, and its keys are lowercased: "object", "brandid" and
        // "brandname".
        Bundle bundle = getIntent().getExtras();
        seriesModels = (SeriesPojo) bundle.getSerializable("Object".toLowerCase());
        BrandId = bundle.getString("BrandId".toLowerCase());
        BrandName = bundle.getString("BrandName".toLowerCase());
        initViews();
        LswLoader loader = new LswLoader(sortListView);
        loader.loading();
    }

    private String getUid() {
        return "";
    }

    @SuppressLint("HandlerLeak")
    private void initViews() {
        sortListView = (ListView) findViewById(R.id.country_lvcountry);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // Unknown or missing operate values fall back to Default, which only closes the
                // screen.
                int operate = getIntent().getIntExtra(CarBrandsActvity.Type.Operate, CarBrandsActvity.Type.Default);
                switch (operate) {

                    case CarBrandsActvity.Type.Chexi_Product:
                        Intent it = new Intent();
                        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // Builds a BindingModels from the brand extras, the series and the tapped
                        // row, and sends it under "models" with the CLEAR_TOP and SINGLE_TOP flags
                        // before closing.
                        BindingModels models = new BindingModels(BrandId, BrandName, seriesModels.getSeriesId(),
                                seriesModels.getSeriesName(), adapter.getItem(position).getBreedId(), adapter.getItem(position).getBreedName());
                        Bundle bun = new Bundle();
                        bun.putSerializable("models".toLowerCase(), models);
                        it.putExtras(bun);
                        startActivity(it);
                        finish();
                        break;

                    // Unlike Chexi_Product, this case starts the intent without finishing the screen.
                    case CarBrandsActvity.Type.Chexi_tocar:

                        // The record type for this path also carries a member id from getUid and
                        // the image from the "brandimage" extra.
                        BindingModelsJiLu model = new BindingModelsJiLu();
                        model.setMemberId(getUid());
                        model.setBrandId(BrandId);
                        model.setBrandName(BrandName);
                        model.setAutoSeries(seriesModels.getSeriesId());
                        model.setAutoSeriesName(seriesModels.getSeriesName());
                        model.setBreedId(adapter.getItem(position).getBreedId());
                        model.setBreedIdName(adapter.getItem(position).getBreedName());
                        model.setImage(getIntent().getStringExtra("BrandImage".toLowerCase()));
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        Bundle data = new Bundle();
                        data.putSerializable("model".toLowerCase(), model);
                        intent.putExtras(data);
                        startActivity(intent);

                        break;

                    // New_maintenance: the model goes back to the maintenance form, which reads
                    // "models2" in onNewIntent.
                    case CarBrandsActvity.Type.New_maintenance:
                        // CLEAR_TOP with SINGLE_TOP reuses an existing maintenance screen in the
                        // task and clears the activities above it instead of stacking a new copy.
                        Intent back = new Intent(CarModelsActvity.this, com.dormelia.module.shopmgr.activity.ServiceNewMaintenanceActivity.class);
                        back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        back.putExtra("models2", new BindingModels(BrandId, BrandName, seriesModels.getSeriesId(),
                                seriesModels.getSeriesName(), adapter.getItem(position).getBreedId(), adapter.getItem(position).getBreedName()));
                        startActivity(back);
                        finish();
                        break;

                    case CarBrandsActvity.Type.Default:
                    default:
                        finish();
                        break;
                }
            }
        });
        loadData();
    }

    private void loadData() {
        Params params = new Params();
        params.add("SeriesId", seriesModels.getSeriesId());
        OkHttp.get(UrlPool.GetBreeds, params, new DataJson_Cb() {

            @Override
            public void onSuccess(String json) {
                // Models arrive grouped by year under "breedYearItem". An empty or missing list
                // goes to onFailure, which closes the screen.
                List<ModelsPojo> data = JSON.parseArray(JSON.parseObject(json).getString("breedYearItem"), ModelsPojo.class);
                if (data == null || data.size() == 0) {
                    onFailure(-1, "未查询到数据");
                    return;
                }
                List<String> modelsTagList = new ArrayList<>();
                List<ModelsPojo.Item> list = new ArrayList<>();
                for (ModelsPojo pojo : data) {
                    list.addAll(pojo.getBreedEntityList());
                }
                // Tags repeated from any earlier row become "-1". For example, "2020", "2020",
                // "2019" give "2020", "-1", "2019". Unlike the multi-step picker, there is no
                // "All" row here.
                for (ModelsPojo.Item item : list) {
                    if (modelsTagList.contains(item.tag))
                        modelsTagList.add("-1");
                    else
                        modelsTagList.add(item.tag);
                }
                // This adapter is built without a selection map, because this screen records a
                // single tap rather than a set of picks.
                adapter = new ModelsAdapter(list, modelsTagList);
                sortListView.setAdapter(adapter);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toaster.show(getApplicationContext(), msg);
                finish();
            }
        }, TAG);
    }
}
