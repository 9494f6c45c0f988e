/*
 * Shows the member's service history in a plain list. onCreate binds the views, builds the title
 * bar, wraps the list in an LswLoader and attaches an ExperienceAdapter over mDataList before
 * starting one request. DataJson fetches the records, appends them to that shared list, and tells
 * the adapter and the loader that loading has ended.
 */
package com.dormelia.module.self.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.LswLoader;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.ServeMerchant;
import com.dormelia.module.self.fragm.ExperienceAdapter;
import com.dormelia.shop.R;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的服务经历
 */
public class SelfServiceExperienceActivity extends BasicActivity {
    private Context mContext;
    private List<ServeMerchant> mDataList = new ArrayList<ServeMerchant>();//数据集合
    private ExperienceAdapter mExperienceAdapter;//适配器

    @Bind(R.id.experience_listView)
    ListView mListView;

    /**
     * Created after binding, because it takes the bound mListView.
     */
    LswLoader mLoader;//listview加载动画

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_experience);
        ButterKnife.bind(this);
        mContext = this;
        initTitle();
        mLoader = new LswLoader(mListView);
        // The adapter holds mDataList itself, so DataJson only needs to add to that list and call
        // notifyDataSetChanged.
        mExperienceAdapter = new ExperienceAdapter(mContext, mDataList);
        mListView.setAdapter(mExperienceAdapter);
        DataJson();
    }

    private void initTitle() {
        TitleHolder titleHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        titleHolder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleHolder.defineTitle("我的服务经历");
    }

    public void DataJson(){
        mLoader.loading();
        // Sent with no parameters, so the request carries no member id of its own.
        OkHttp.get(UrlPool.GetMyServeMerchant,null, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {

                //判断是否查询到数据没有，返回下拉列表的内数据
                String list = JSON.parseObject(data).getString("list");
                List<ServeMerchant> data1 = JSON.parseArray(list, ServeMerchant.class);
                if (data1 !=null) {
                    // Appends without clearing; DataJson runs once from onCreate, so the list
                    // starts empty.
                    mDataList.addAll(data1);
                }
                mExperienceAdapter.notifyDataSetChanged();
                // On success the loader gets the nofind image and the no-history message; on
                // failure it gets the server message instead.
                mLoader.loadEnd(R.drawable.nofind,"您还没有服务经历哦");
            }
            @Override
            public void onFailure(int errorCode, String msg) {
                mLoader.loadEnd(R.drawable.nofind,msg);
            }
        },TAG);
    }

}
