/*
 * Shows promotion entries fetched from the server in a ListView. onCreateView must run first: it
 * binds the list, wraps it in an LswLoader and installs the ActionAdapter that later requests
 * fill. reqGetAd runs on every resume and on each event tagged e-refreshAdd. It shows the loader,
 * requests ads with AdsTypes 1, and on failure ends the loader with an image and a message.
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
import com.alibaba.fastjson.JSONObject;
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

// 优惠推荐
public class ActionFrgm extends PageFragment {

	private Context mContext;
	@Bind(R.id.lv_actionfrgm)
	ListView mListView;
	private LswLoader mLswLoader;
	private ActionAdapter mAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_action, container, false);
		ButterKnife.bind(this, root);
		mContext = getActivity();

		mLswLoader = new LswLoader(mListView);
		mListView.setAdapter(mAdapter = new ActionAdapter(mContext));

		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		reqGetAd();
	}

	@Subscriber(tag = "e-refreshAdd")
	private void onMsgGet(String msg) {
		reqGetAd();
	}

	private void reqGetAd() {
		mLswLoader.loading();
		Params params = new Params();
		params.add("AdsTypes", 1);

		OkHttp.get(UrlPool.HOME_ACTIVElIST, params, new DataJson_Cb() {

			@Override
			public void onSuccess(String data) {
				JSONObject jsonData = JSON.parseObject(data);
				String listData = jsonData.getString("list");
				List<AdvertisingEnty> mAdList = JSON.parseArray(listData, AdvertisingEnty.class);
				// An absent or empty list ends the loader with the no-data message. Otherwise only
				// the first entry's nested list reaches the adapter, so a response with three
				// entries shows just the items of entry 0.
				if (mAdList == null || mAdList.isEmpty()) {
					mLswLoader.loadEnd(R.drawable.nofind, "暂无数据");
					return;
				}
				mAdapter.setDatas(mAdList.get(0).getList());
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				mLswLoader.loadEnd(R.drawable.nofind, "数据加载错误");
			}
		}, null);
	}
}
