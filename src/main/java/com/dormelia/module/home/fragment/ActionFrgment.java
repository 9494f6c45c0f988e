/*
 * Shows a list of advertising entries and reloads it from the server each time the fragment
 * resumes or an "e-refreshAdd" event arrives. onCreateView has to run first, because reqGetAd uses
 * the loader and the adapter it creates. reqGetAd switches the loader to its loading state and
 * requests the list with AdsTypes 6. The result either fills the adapter or ends the loader with
 * an empty-state image and message.
 */
package com.dormelia.module.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dormelia.app.LswLoader;
import com.dormelia.app.PageFragment;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.AdvertisingEnty;
import com.dormelia.module.home.adapter.ActionAdapter;
import com.dormelia.shop.R;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class ActionFrgment extends PageFragment {
    @Bind(R.id.lv_actionfrgm)
    ListView mListView;

    private Context mContext;
    private LswLoader mLswLoader;
    private ActionAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_action, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        // Created after ButterKnife.bind, so mListView is already set here; the loader wraps the
        // same list that receives the adapter on the next line.
        mLswLoader = new LswLoader(mListView);
        mListView.setAdapter(mAdapter = new ActionAdapter(mContext));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        reqGetAd();
    }

    /**
     * Lets other code trigger a reload by posting under this tag on the event bus; the String
     * payload is ignored.
     */
    @Subscriber(tag = "e-refreshAdd")
    private void onMsgGet(String msg) {
        reqGetAd();
    }

    private void reqGetAd() {
        mLswLoader.loading();
        Params params = new Params();
        params.add("AdsTypes", 6);
        OkHttp.get(UrlPool.HOME_ACTIVElIST, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String json) {
                int count = JSON.parseObject(json).getInteger("count");
                // A count of zero or less shows the "no data" state, and the list is never parsed;
                // a failed request shows a different message with the same image.
                if (count <= 0) {
                    mLswLoader.loadEnd(R.drawable.nofind, "暂无数据");
                } else {
                    // The JSON is parsed a second time here: "list" becomes AdvertisingEnty
                    // objects, and only the inner list of the first entry reaches the adapter.
                    List<AdvertisingEnty> mAdList = JSON.parseArray(JSON.parseObject(json).getString("list"), AdvertisingEnty.class);
                    mAdapter.setDatas(mAdList.get(0).getList());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mLswLoader.loadEnd(R.drawable.nofind, "数据加载错误");
            }
        }, null);
    }
}
