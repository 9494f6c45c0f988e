/*
 * Shows one product's appraisal screen: a summary header and a paged list of buyer appraisals
 * filtered by four tabs (all, good, normal, bad). onCreate binds views, reads the product id and
 * requests the summary once. The list loads in onResume, which reloads from page 1 whenever
 * isRefresh is set: on first start and after the refresh event. Each tab's fetched rows are cached
 * in maps by type code, so returning to a loaded tab reuses them. Pull-down and pull-up both call
 * getEvaulateList, with mPageIndex reset or advanced first.
 */
package com.dormelia.module.shopmgr.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalnetec.utils.VerUtils;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.LswLoader;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.AppraiseDetailItem;
import com.dormelia.entity.AppraiseGatheredRespone;
import com.dormelia.module.shopmgr.adapter.AppraiseShopBuyerListAdapter;
import com.dormelia.shop.R;
import com.dormelia.view.LoadDialog;
import com.dormelia.view.pulltoswiplistview.PullToRefreshSwipeMenuListView;
import com.dormelia.view.pulltoswiplistview.RefreshTime;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * 商品评价明细
 * 
 */
public class AppraiseShopRankItemActivity extends BasicActivity implements PullToRefreshSwipeMenuListView.IXListViewListener {

	@Bind(R.id.event01)
	TextView Tv1;
	@Bind(R.id.event02)
	TextView Tv2;
	@Bind(R.id.event03)
	TextView Tv3;
	@Bind(R.id.event04)
	TextView Tv4;
	@Bind(R.id.evaulate_goods_price)
	TextView mPrice;
	@Bind(R.id.evaulate_goods_rank)
	TextView mRank;
	@Bind(R.id.evaulate_num_good)
	TextView mGoodNum;
	@Bind(R.id.evaulate_goods_num_all)
	TextView mAllNum;
	@Bind(R.id.evaulate_goods_name)
	TextView mName;

	@Bind(R.id.evaulate_listview)
	PullToRefreshSwipeMenuListView mListView;
	@Bind(R.id.evaulate_goods_price01)
	TextView mPriceHint;

	/** 商品ID */
	private String mId;
	private LswLoader loader;
	private AppraiseShopBuyerListAdapter adapter;
	/** 评价类型 */
	private int mType = 3;
	/**
	 * Rows shown for the current type; page 1 replaces it with a new list and later pages append
	 * to it.
	 */
	private List<AppraiseDetailItem> mList;
	/** 记录各评价类型数据 */
	private Map<Integer, List<AppraiseDetailItem>> maps;
	/**
	 * 1-based number of the last page requested for mType.
	 */
	private int mPageIndex = 1;
	/**
	 * True at start so the first onResume loads the list; the refresh event sets it again.
	 */
	private boolean isRefresh = true;
	private LoadDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appraise_rank_item);
		ButterKnife.bind(this);
		initTitle();
		// The extra key is "id"; mId is sent as productId in both requests.
		mId = getIntent().getStringExtra("id".toLowerCase());
		loader = new LswLoader(mListView);
		dialog = new LoadDialog(this, "");
		dialog.setCancelable(false);
		// onResume runs this again when reloading, which discards every cached type list.
		initListViewSetting();
		// The summary header is fetched only here, so onResume reloads refresh the list but not
		// the header.
		getEvaulateMsg();
		openEventBus();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isRefresh) {
			mPageIndex = 1;
			mType = 3;
			setTitleInit(Tv1);
			// Tabs stay disabled until the list response arrives, so the type can't change
			// mid-load.
			setAllTitleDisEnable(false);
			isRefresh = false;
			initListViewSetting();
			getEvaulateList(mType);
		}
	}

	private void initListViewSetting() {

		// 初始化设置
		mListView.setXListViewListener(this);
		// 设置刷新状态
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(true);

		// 初始化评价列表数据
		maps = new HashMap<Integer, List<AppraiseDetailItem>>();
		// Keys 0 to 3 cover every type code EventClick sets, so maps.get(mType) never returns
		// null.
		for (int i = 0; i < 4; i++) {
			maps.put(i, new ArrayList<AppraiseDetailItem>());
		}
	}

	/** 获取对应商品的评价信息 */
	private void getEvaulateMsg() {
		Params params = new Params();
		params.add("SellerId", AccountMgr.getMemberId(this));
		params.add("productId", mId);
		OkHttp.get(UrlPool.Get_ShopAppraiseDetail, params, new DataJson_Cb() {

			@Override
			public void onSuccess(String data) {
				AppraiseGatheredRespone pojo = JSON.parseObject(data, AppraiseGatheredRespone.class);
				if (pojo != null) {
					setEvaulateMsg(pojo);
				}
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				Toaster.show(AppraiseShopRankItemActivity.this, msg);
			}
		}, TAG);
	}

	/** 设置对应商品评价信息 */
	private void setEvaulateMsg(AppraiseGatheredRespone pojo) {
		AppraiseGatheredRespone.AppraiseGathered appraiseGathered = pojo.getAppraiseGathered();
		if (appraiseGathered != null) {
			Tv1.setText("全部(" + appraiseGathered.getTotal() + ")");
			Tv2.setText("好评(" + appraiseGathered.getGoodTotal() + ")");
			Tv3.setText("中评(" + appraiseGathered.getNormalTotal() + ")");
			Tv4.setText("差评(" + appraiseGathered.getBadTotal() + ")");
		}
		AppraiseGatheredRespone.AppraiseLeague appraiseLeague = pojo.getAppraiseLeague();
		if (appraiseLeague != null) {
			// Two fixed decimals, e.g. a min price of 12.5 shows as ¥12.50; the market price below
			// is printed unformatted and struck through.
			DecimalFormat df = new DecimalFormat("0.00");
			mPrice.setText("¥" + df.format(appraiseLeague.getMinPrice()));
			mRank.setText("" + appraiseLeague.getSerialNo());
			mGoodNum.setText("" + appraiseLeague.getGoodTotal());
			mAllNum.setText("" + appraiseLeague.getTotal());
			mName.setText(appraiseLeague.getProductName());
			mPriceHint.setText("门店价:" + "¥" + appraiseLeague.getMarketPrice());
			mPriceHint.getPaint().setStrikeThruText(true);
		}
	}

	/** 获取按评价类型返回的评价列表 */
	private void getEvaulateList(final int type) {
		// Page 1 starts a new list object, so a cached list of another type held in maps is
		// neither cleared nor appended to.
		if (mPageIndex == 1) {
			mList = new ArrayList<AppraiseDetailItem>();
			mList.clear();
		}
		loader.loading();
		Params params = new Params();
		params.add("SellerId", AccountMgr.getMemberId(this));
		params.add("productId", mId);
		params.add("AppraiseType", type);
		params.add("pageIndex", mPageIndex);
		params.add("pageSize", 10);
		OkHttp.get(UrlPool.Get_ShopAppraiseResponse, params, new DataJson_Cb() {

			@Override
			public void onSuccess(String data) {
				dialog.dismiss();
				String json = null;
				JSONObject obj = JSON.parseObject(data);
				json = obj.getString("appraiseDetailItem");
				final int count = obj.getIntValue("totalCount");
				// 无相应评价信息
				if (count == 0) {
					adapter = new AppraiseShopBuyerListAdapter(mList, 0);
					adapter.notifyDataSetChanged();
					mListView.setAdapter(adapter);
					setAllTitleDisEnable(true);
					loader.loadEnd(R.drawable.nofind, "无数据");
				}
				// 有相应评价信息
				else {
					List<AppraiseDetailItem> list = JSON.parseArray(json, AppraiseDetailItem.class);
					mList.addAll(list);
					// Caches under the type captured by this request, not whatever mType is now.
					maps.put(type, mList);
					setAllTitleDisEnable(true);
					// Pull-up stops once all rows are held. For totalCount 23 and 10 per page, 20
					// rows after page 2 keep it on, and 23 rows after page 3 turn it off.
					if (count <= mList.size()) {
						mListView.setPullLoadEnable(false);
					} else {
						mListView.setPullLoadEnable(true);
					}
					setBuyerList();
				}

			}

			@Override
			public void onFailure(int errorCode, String msg) {
				dialog.dismiss();
				// The retry restarts this type from page 1.
				loader.loadError(R.drawable.nofind, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mPageIndex = 1;
						getEvaulateList(type);
					}

				});
			}
		}, TAG);
	}

	/** 设置评价列表显示 */
	private void setBuyerList() {
		mListView.stopLoadMore();
		mListView.stopRefresh();
		// Later pages keep the page-1 adapter and only notify it, since addAll extended the same
		// mList object that adapter was given.
		if (mPageIndex == 1) {
			adapter = new AppraiseShopBuyerListAdapter(mList, 0);
			mListView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/** 初始化标题栏信息 */
	private void initTitle() {
		TitleHolder titleHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
		titleHolder.defineTitle("商品评价");
		titleHolder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Event-bus subscriber for this tag. It only sets the flag, so the reload waits for the next
	 * onResume.
	 */
	@Subscriber(tag = "e-RefreshShopAppraise")
	private void getRefreshMsg(Boolean event) {
		isRefresh = true;
	}

	/** 分类点击事件功能 */
	@OnClick({ R.id.event01, R.id.event02, R.id.event03, R.id.event04 })
	void EventClick(View v) {
		// Any tab click restarts paging; the cached branch below overrides this.
		mPageIndex = 1;
		switch (v.getId()) {
		case R.id.event01:
			setTitleInit(Tv1);
			mType = 3;
			break;
		case R.id.event02:
			mType = 0;
			setTitleInit(Tv2);
			break;
		case R.id.event03:
			mType = 1;
			setTitleInit(Tv3);
			break;
		case R.id.event04:
			mType = 2;
			setTitleInit(Tv4);
			break;
		}
		setAllTitleDisEnable(false);
		// 判断当前评价是否为第一次获得，如果不是则不进行相关加载提示
		if (ListUtils.isEmpty(maps.get(mType))) {
			OkHttp.cancelAll(TAG);
			getEvaulateList(mType);
		} else {
			OkHttp.cancelAll(TAG);
			// The cancelled call may have been a pull-down or a pull-up, so both indicators end.
			mListView.onLoadComplete();
			// Reuses the cached list object, so later pages also grow the cache. With 20 cached
			// rows the index below becomes (20+9)/10 = 2, so the next pull-up asks for page 3.
			mList = maps.get(mType);
			// Continue paging after the pages already held (pageSize is 10).
			mPageIndex = (mList.size() + 9) / 10;
			adapter = new AppraiseShopBuyerListAdapter(mList, 0);
			mListView.setAdapter(adapter);
			setAllTitleDisEnable(true);
		}
	}

	/** 标题栏状态初始化 */
	private void setTitleInit(TextView mTv) {
		// Resets all four tabs to the unselected colors before highlighting mTv, so only one tab
		// looks selected.
		Tv1.setBackgroundColor(Color.parseColor("#ffffff"));
		Tv1.setTextColor(Color.parseColor("#666666"));
		
		Tv2.setBackgroundColor(Color.parseColor("#ffffff"));
		Tv2.setTextColor(Color.parseColor("#666666"));
		
		Tv3.setBackgroundColor(Color.parseColor("#ffffff"));
		Tv3.setTextColor(Color.parseColor("#666666"));
		
		Tv4.setBackgroundColor(Color.parseColor("#ffffff"));
		Tv4.setTextColor(Color.parseColor("#666666"));
		
		// The selected tab gets the underline drawable and the accent text color.
		VerUtils.setBackgroundOfVersion(mTv, getResources().getDrawable(R.drawable.bg_title_redline));
		mTv.setTextColor(Color.parseColor("#ff802b"));
	}

	/** 设置标题栏是否可用 */
	private void setAllTitleDisEnable(boolean isEnable) {
		// Disabled before each list load and re-enabled when a list response succeeds.
		Tv1.setEnabled(isEnable);
		Tv2.setEnabled(isEnable);
		Tv3.setEnabled(isEnable);
		Tv4.setEnabled(isEnable);
	}

	@Override
	public void onRefresh() {
		// Pull-down reloads the current type from page 1, replacing mList with a new list.
		mPageIndex = 1;
		getEvaulateList(mType);
		RefreshTime.setCurrentTime(mListView, this);
	}

	@Override
	public void onLoadMore() {
		// Advances the page before the request; a failed request's retry restarts from page 1
		// instead.
		mPageIndex++;
		getEvaulateList(mType);
	}

}
