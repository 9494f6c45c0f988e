/*
 * Loads advertising entries from UrlPool.HOME_ACTIVElIST with AdsTypes 2 and shows the first
 * entry's list in a ViewFlow with a circle indicator. onCreateView binds the views, starts the
 * request and calls openEventBus. The e-shopping-resume event triggers a new request when it
 * carries true and no ads are shown yet. A non-empty response goes to initAD; an empty one leaves
 * mAdList null so a later resume tries again.
 */
package com.dormelia.module.shopping.frgm;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dormelia.app.BasicFrgm;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.AdvertisingEnty;
import com.dormelia.module.shopmgr.adapter.ADImageAdapter;
import com.dormelia.module.shopmgr.widget.CircleFlowIndicator;
import com.dormelia.module.shopmgr.widget.ViewFlow;
import com.dormelia.shop.R;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 汽车商城主页广告UI。。
 */
public class ShoppingAdFrgm extends BasicFrgm {
	private Context mContext;
	@Bind(R.id.viewflow)
	ViewFlow viewFlow;
	@Bind(R.id.indicatorLayout)
	LinearLayout indicatorLayout;
	/**
	 * Null until a non-empty response is parsed, and only its first entry is ever displayed.
	 */
	private List<AdvertisingEnty> mAdList;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.k2_ad_layout, container, false);
		mContext = getActivity();
		ButterKnife.bind(this, root);
		reqDatas();
		openEventBus();
		return root;
	}

	@Subscriber(tag = "e-shopping-resume")
	private void onShoppingResume(Boolean visible) {
		// mContext is set only in onCreateView, so events that arrive before the view exists are
		// ignored.
		if (visible && mContext != null) {
			// A null list or a first entry with an empty inner list counts as not loaded.
			if (mAdList == null || mAdList.get(0).getList().size() == 0) {
				reqDatas();
			}

		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	
	}

	private void reqDatas() {
		Params params = new Params();
		params.add("AdsTypes", 2);
		OkHttp.get(UrlPool.HOME_ACTIVElIST, params, new DataJson_Cb() {

			@Override
			public void onSuccess(String data) {
				// fastjson reads the "list" field of the response object and parses it into
				// AdvertisingEnty items.
				mAdList = JSON.parseArray(
						JSON.parseObject(data).getString("list"),
						AdvertisingEnty.class);
				if (mAdList.isEmpty()) {
					mAdList = null;
					return;
				}
				initAD();
			}

			@Override
			public void onFailure(int errorCode, String msg) {
			}
		}, TAG);

	}

	private void initAD() {
		viewFlow.adList = mAdList.get(0).getList();
		viewFlow.setAdapter(new ADImageAdapter(mAdList.get(0).getList(),
				viewFlow));
		// The side buffer is set to the number of ads in the first entry.
		viewFlow.setmSideBuffer(mAdList.get(0).getList().size());
		LinearLayout includeLayout = (LinearLayout) View.inflate(
				mContext, R.layout.include_circle_flow_indicator, null);
		// Removing the old indicator first keeps repeated loads from stacking several indicators.
		indicatorLayout.removeAllViews();
		indicatorLayout.addView(includeLayout);
		CircleFlowIndicator indic = (CircleFlowIndicator) includeLayout
				.findViewById(R.id.viewflowindic);
		viewFlow.setFlowIndicator(indic);
		viewFlow.setTimeSpan(3000);
		viewFlow.setSelection(1); // 设置初始位置

		// Auto-play starts only when there are at least two ads.
		if (mAdList.get(0).getList().size() > 1) {
			viewFlow.startAutoFlowTimer(); // 启动自动播放
		}
	}
}
