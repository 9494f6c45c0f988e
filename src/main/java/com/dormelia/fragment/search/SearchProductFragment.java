/*
 * Shows a paged, filterable and sortable product list for a search key passed in the fragment
 * arguments. onCreateView builds the list and filter bar. After that, every query path
 * (pull-to-refresh, load-more, filter results, filter-button taps and sort buttons) updates shared
 * fields such as categoryId, areaCode, orderBy, bMerged and pageIndex, then calls
 * getSearchResultData. That method posts those fields to the search endpoint and merges the reply
 * into mProductList. A first-page reply replaces the list and the filter fragment's category
 * choices, while later pages append to both.
 */
package com.dormelia.fragment.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.common.util.TimeUtils;

import com.alibaba.fastjson.JSON;
import com.zalnetec.widget.Toaster;
import com.dormelia.adapter.search.SearchProductAdapter;
import com.dormelia.app.BasicFrgm;
import com.dormelia.app.LbsMgr;
import com.dormelia.app.LswLoader;
import com.dormelia.app.UrlPool;
import com.dormelia.databack.pojo.ProductPojo;
import com.dormelia.databack.pojo.SearchResultPojo;
import com.dormelia.entity.ShoppingListFilterEntity;
import com.dormelia.module.shopping.activity.ShoppingProductActivity;
import com.dormelia.module.shopping.frgm.ShoppingListFilterFrgm;
import com.dormelia.module.shopping.utils.FilterListener;
import com.dormelia.module.shopping.utils.MergePopup;
import com.dormelia.shop.R;
import com.dormelia.view.pulltoswiplistview.PullToRefreshSwipeMenuListView;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchProductFragment extends BasicFrgm
implements PullToRefreshSwipeMenuListView.IXListViewListener {

	/**
	 * Search text read once from the "key" argument and sent as the Key parameter on every
	 * request; the fragment must be created with arguments.
	 */
	private String key;
	/**
	 * Backing list shared with the adapter by reference, so it is mutated in place and followed by
	 * notifyDataSetChanged rather than replaced.
	 */
	private List<ProductPojo> mProductList = new ArrayList<ProductPojo>();
	private Context mContext;
	/**
	 * Last page requested: reset to 1 for every fresh query, pre-incremented by onLoadMore and
	 * rolled back when that later page fails.
	 */
	public int pageIndex = 0;
	public int pageSize = 10;
	private SearchProductAdapter mSearchAdpter;
	// 筛选条件
	private String categoryId;
	/**
	 * Shipping-area filter; null or empty means no filter, and tagBtn marks the area button
	 * activated only when it is non-empty.
	 */
	private String areaCode;
	private String autoPartCity;
	private Button mPinpaiBtn, mFahuodiBtn, mRangeBtn;
	private View mCoverView;
	private ShoppingListFilterFrgm mFilterfrgm;
	private PullToRefreshSwipeMenuListView mContentLsw;
	private LswLoader mLswLoader;
	/**
	 * Time of the last composite or quality sort tap, updated even when the tap is rejected, so
	 * any tap within 1000 ms of the previous one shows a toast instead of reloading.
	 */
	private long exitTime;
	private ImageView mToTopView;
	/**
	 * Filter-bar button currently highlighted by selectBtn, so the next highlight or hide can
	 * unselect it.
	 */
	private View oldView;
	private FrameLayout mFilterView;
	private Button details_synthesize,details_price,details_quality,details_distance;
	/**
	 * 0:综合排序，1、2:价格排序，3:质量排序，4:距离
	 */
	private int orderBy = 4;
	/**
	 * Merge choice from the distance popup; it is sent as unite=1 only while orderBy is 4.
	 */
	private boolean bMerged = false;
	/**
	 * Direction the next price tap will use: true sends orderBy 1 and flips to false, false sends
	 * 2 and flips back; selecting another sort resets it to true.
	 */
	private boolean isPriceAsc = true;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_public_xlistviw, container,
				false);
		mContext = getActivity();
		findViews(rootView);
		mLswLoader = new LswLoader(mContentLsw);
		key = getArguments().getString("key");

		mSearchAdpter = new SearchProductAdapter(getActivity(), mProductList);
		mContentLsw.setAdapter(mSearchAdpter);
		mContentLsw.setPullLoadEnable(true);
		mContentLsw.setXListViewListener(this);
		mContentLsw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is not treated as a product row, so list positions are shifted by one
				// when indexing mProductList.
				if (!ListUtils.isEmpty(mProductList) && position >= 1) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), ShoppingProductActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("shopdetailsid".toLowerCase(), mProductList.get(position - 1).getPid());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
		// initFilter must run before the first request, because getSearchResultData touches the
		// cover view, filter panel and buttons, and its success callback uses mFilterfrgm.
		initFilter(rootView);
		pageIndex = 1;
		getSearchResultData(1);
		return rootView;
	}

	private void findViews(final View rootView) {
		mContentLsw = (PullToRefreshSwipeMenuListView) rootView
				.findViewById(R.id.listView1);
		// 回到顶部按钮，列表滚动时显示或隐藏
		mToTopView = (ImageView) rootView.findViewById(R.id.topListenerImageView);
		mToTopView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContentLsw.setSelection(0);
			}
		});
		mContentLsw.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view,
					int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// The back-to-top button appears once the first visible row index exceeds 4, i.e.
				// from the sixth row on.
				if (firstVisibleItem > 4) {
					rootView.findViewById(R.id.topListenerImageView).setVisibility(View.VISIBLE);
				} else {
					rootView.findViewById(R.id.topListenerImageView).setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Closes the filter panel and collapses the selection indicator to zero width while keeping
	 * its 150 px height.
	 */
	private void hideFilterPopup() {
		if (oldView != null) {
			oldView.setSelected(false);
		}
		mCoverView.setLayoutParams(new FrameLayout.LayoutParams(0, 150));
		mFilterView.setVisibility(View.GONE);
	}
	/**
	 * Hides any open filter panel, shows the loading state and syncs the filter buttons' activated
	 * state before building the request from the current fields.
	 */
	public void getSearchResultData(final int targetPage) {
		hideFilterPopup();
		mLswLoader.loading(mContext);
		tagBtn();
		Params params = new Params();

		params.add("Key", key);
		params.add("PageIndex", targetPage + "");
		params.add("PageSize", pageSize + "");
		params.add("OrderBy", orderBy + "");
		params.add("FromAreaCode", areaCode);
		params.add("AutoPartCityId", autoPartCity);
		// Starting a new first page cancels requests tagged TAG that are still in flight, so an
		// earlier query does not keep running alongside the new one.
		if (targetPage == 1)
			OkHttp.cancelAll(TAG);
		params.add("categoryId", categoryId);
		params.add("lng", LbsMgr.getLongitude());
		params.add("lat", LbsMgr.getLatitude());
		// The merge flag only applies to distance sorting, so every other sort sends unite=0.
		if (orderBy == 4)
			params.add("unite", (bMerged?1:0));
		else
			params.add("unite", 0);
		OkHttp.post(UrlPool.ProductSearch, params, new DataJson_Cb() {

			@Override
			public void onSuccess(String json) {
				mContentLsw.onLoadComplete();
				SearchResultPojo data = JSON.parseObject(json,
						SearchResultPojo.class);
				mContentLsw.setVisibility(View.VISIBLE);
				// Page 1 stamps the refresh time and resets the category choices in the filter
				// fragment; later pages add their categories to the existing ones.
				if (targetPage == 1) {
					mContentLsw.setRefreshTime(TimeUtils.getTime(new Date()
							.getTime()));
					mFilterfrgm.initPinpai(data.getCategoryies());
				}else{
					mFilterfrgm.addPinpai(data.getCategoryies());
				}
				if (targetPage == 1) {
					mProductList.clear();
					mLswLoader.loadEnd(R.drawable.nofind, "无搜索结果");
				}
				List<ProductPojo> temp = data.getProducts();

				if (!ListUtils.isEmpty(temp)) {
					mProductList.addAll(temp);
				}
				// 因为下拉或者上滑的时候都是在重新请求的，所以并不需要再新建adapter对象
				// 否则的话viewholder重新缓存了一次，资源浪费而已
				mSearchAdpter.notifyDataSetChanged();
				// Load-more stays enabled while fewer items are held than the server's total. For
				// example, with a total of 25 and a page size of 10, pages 1 and 2 leave 20 items
				// and load-more stays on, while page 3 brings 25 and turns it off.
				int totalCount = data.getProductCount();
				if (mProductList.size() < totalCount)
					mContentLsw.setPullLoadEnable(true);
				else
					mContentLsw.setPullLoadEnable(false);
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				mContentLsw.onLoadComplete();
				// A failed first page empties the list. A failed later page rolls pageIndex back
				// only if no newer request has moved it, so that a retry asks for the same page;
				// for example, page 3 failing resets pageIndex to 2.
				if (targetPage == 1) {
					mProductList.clear();
					mSearchAdpter.notifyDataSetChanged();
				} else if (pageIndex == targetPage) {
					pageIndex--;
				}
				mLswLoader.loadEnd(R.drawable.nofind,"无搜索结果");
			}
		}, TAG);
	}
	
	@Override
	public void onRefresh() {
		pageIndex = 1;
		getSearchResultData(1);
	}


	@Override
	public void onLoadMore() {
		// Pre-increment so that pageIndex already names the page being fetched when the failure
		// callback compares it with targetPage.
		getSearchResultData(++pageIndex);
	}
	
	/**
	 * Receives the filter fragment's result under request code 10. It copies the chosen category
	 * and area into the query fields, falls back to the default labels when either is empty,
	 * clears the highlight and reloads page 1. The panel is hidden even when no data comes back.
	 */
	private FilterListener filterResultL = new FilterListener() {
		
		@Override
		public void onResult(int requestCode, Bundle data) {
			switch (requestCode) {
			case 10:
				if (data != null){
					ShoppingListFilterEntity filterEntity = data.getParcelable("ShoppingListFilter".toLowerCase());
					categoryId = filterEntity.brandId;
					areaCode = filterEntity.mAreaCode;
					String areaName = filterEntity.mAreaName;
					String categoryName = filterEntity.brandName;
					if (TextUtils.isEmpty(categoryId)){
						mPinpaiBtn.setText("类目");
					}else{
						mPinpaiBtn.setText(categoryName);
					}
					if (TextUtils.isEmpty(areaCode)){
						mFahuodiBtn.setText("发货地");
					}else{
						mFahuodiBtn.setText(areaName);
					}
					selectBtn(null);
					pageIndex = 1;
					getSearchResultData(1);
				}
				mFilterView.setVisibility(View.GONE);
				break;
			}
		}
		
	};
	/**
	 * Hides the price-range and popularity controls, embeds the filter fragment into the
	 * filterView container and routes every bar and sort button to filterClickL.
	 */
	private void initFilter(View root) {
		mCoverView = root.findViewById(R.id.cover_view);
		mPinpaiBtn = (Button) root.findViewById(R.id.shoppinglist_pinpai);
		mFahuodiBtn = (Button) root.findViewById(R.id.shoppinglist_fahuodi);
		mRangeBtn = (Button) root.findViewById(R.id.shoppinglist_pricerange);
		
		mPinpaiBtn.setText("类目");
		mRangeBtn.setVisibility(View.GONE);
		
		mPinpaiBtn.setOnClickListener(filterClickL);
		mRangeBtn.setOnClickListener(filterClickL);
		mFahuodiBtn.setOnClickListener(filterClickL);
		root.findViewById(R.id.shoppinglist_popularity).setVisibility(View.GONE);
		mFilterView = (FrameLayout) root.findViewById(R.id.filterView);
		mFilterView.setOnClickListener(filterClickL);
		mFilterfrgm = new ShoppingListFilterFrgm();
		getChildFragmentManager().beginTransaction().replace(R.id.filterView, mFilterfrgm).commitAllowingStateLoss();
		mFilterfrgm.setFilterListener(filterResultL);
		
		details_synthesize = (Button) root.findViewById(R.id.shopping_details_synthesize);
		details_price = (Button) root.findViewById(R.id.shopping_details_price);
		details_price.setText("价格");
		details_quality = (Button) root.findViewById(R.id.shopping_details_quality);
		details_distance = ButterKnife.findById(root, R.id.shopping_details_distance);
		details_synthesize.setOnClickListener(filterClickL);
		details_quality.setOnClickListener(filterClickL);
		details_price.setOnClickListener(filterClickL);
		details_distance.setOnClickListener(filterClickL);
	}


	/**
	 * Unlike hideFilterPopup, this unselects all three filter buttons directly but leaves oldView
	 * unchanged.
	 */
	private void hideFilterWindow() {
		mFilterView.setVisibility(View.GONE);
		mPinpaiBtn.setSelected(false);
		mRangeBtn.setSelected(false);
		mFahuodiBtn.setSelected(false);
	    mCoverView.setLayoutParams(new FrameLayout.LayoutParams(0, 150));
	}

	/**
	 * Toggles the filter panel: tapping the highlighted button closes it, and any other tap
	 * highlights that button and shows filter page 0 (category), 1 (area) or 2 (price range).
	 */
	private void filterClk(View v, int filter) {
		if (v.isSelected()) {
			mFilterView.setVisibility(View.GONE);
			v.setSelected(false);
		    mCoverView.setLayoutParams(new FrameLayout.LayoutParams(0, 150));
		} else {
			selectBtn(v);
			mFilterView.setVisibility(View.VISIBLE);
			mFilterfrgm.show(filter);
		}
	}
	
	/**
	 * Moves the indicator under v by matching its width and x offset; null collapses the indicator
	 * instead. v is stored as the new oldView in both cases.
	 */
	private void selectBtn(View v) {
		if (oldView != null) {
			oldView.setSelected(false);
		}
		if (v == null) {
			mCoverView.setLayoutParams(new FrameLayout.LayoutParams(0, 150));
		} else{
			mCoverView.setLayoutParams(new FrameLayout.LayoutParams(v.getWidth(), 150));
			mCoverView.setTranslationX(v.getX());
			v.setSelected(true);
		}
		oldView = v;
	}
	
	private View.OnClickListener filterClickL = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.shoppinglist_pinpai:
				// A button that is activated (a filter is set) but not open clears that filter and
				// reloads, instead of opening the panel.
				if (!v.isSelected() && v.isActivated()) {
					categoryId = "";
					pageIndex = 1;
					getSearchResultData(1);
					mFilterfrgm.clear(0);
				} else {
					filterClk(v, 0);
				}
				break;
			case R.id.shoppinglist_pricerange:
				if (!v.isSelected() && v.isActivated()) {
					pageIndex = 1;
					getSearchResultData(1);
					mFilterfrgm.clear(2);
				} else {
					filterClk(v, 2);
				}
				break;
			case R.id.shoppinglist_fahuodi:
				if (!v.isSelected() && v.isActivated()) {
					areaCode = null;
					pageIndex = 1;
					getSearchResultData(1);
					mFilterfrgm.clear(1);
				} else {
					filterClk(v, 1);
				}
				break;
			case R.id.shopping_details_synthesize:
				hideFilterWindow();
				setClickable(details_synthesize, false);
				setClickable(details_quality, true);
				setSelected(details_distance, false);
				if (System.currentTimeMillis() - exitTime <1000) {
					Toaster.show(mContext, "稍后再点哦！");
				} else {
					orderBy = 0;
					pageIndex = 1;
					getSearchResultData(1);
				}
				exitTime = System.currentTimeMillis();
				break;
			case R.id.shopping_details_price:
				hideFilterWindow();
				setClickable(details_synthesize, true);
				setClickable(details_quality, true);
				setSelected(details_distance, false);
				details_price.setTextColor(getResources()
						.getColor(R.color.color_text_focus));
				// The two branches alternate on each tap, so the first tap after another sort
				// always sends orderBy 1 with the icon_d01 arrow.
				if (isPriceAsc) {
					details_price.setCompoundDrawablesWithIntrinsicBounds(0,
							0, R.drawable.icon_d01, R.drawable.btom_focus);
					orderBy = 1;
					pageIndex = 1;
					getSearchResultData(1);
					isPriceAsc = false ;
				} else if (!isPriceAsc) {
					details_price.setCompoundDrawablesWithIntrinsicBounds(0,
							0, R.drawable.icon_d02, R.drawable.btom_focus);
					orderBy = 2;
					pageIndex = 1;
					getSearchResultData(1);
					isPriceAsc = true ;
				}
				break;
			case R.id.shopping_details_quality:
				hideFilterWindow();
				setClickable(details_synthesize, true);
				setClickable(details_quality, false);
				setSelected(details_distance, false);
				if (System.currentTimeMillis() - exitTime <1000) {
					Toaster.show(mContext, "稍后再点哦！");
				} else {
					orderBy = 3;
					pageIndex = 1;
					getSearchResultData(1);
				}
				exitTime = System.currentTimeMillis();
				break;
			case R.id.shopping_details_distance:
				hideFilterWindow();
				setClickable(details_synthesize, true);
				setClickable(details_quality, true);
				setSelected(details_distance, true);
				// The popup opens with the current merge state, and its callback switches to
				// distance sorting, resets the price button and reloads page 1.
				MergePopup popup = new MergePopup(v.getContext(), new MergePopup.DistanceListener() {

					@Override
					public void onDataBack(boolean merged) {
						mLswLoader.loading();
						bMerged = merged;
						// 4:距离
						orderBy = 4;
						details_price.setTextColor(getResources()
								.getColor(R.color.color_text_main));
						details_price.setCompoundDrawablesWithIntrinsicBounds(0,
								0, 0, 0);
						isPriceAsc = true;
						pageIndex = 1;
						getSearchResultData(1);
					}
				},bMerged);
				popup.showAsDropDown(v);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * A non-clickable button is styled as selected, so the active composite or quality sort cannot
	 * be tapped again until another sort re-enables it.
	 */
	private void setClickable(Button btn, boolean clickable) {
		btn.setClickable(clickable);
		if (clickable) {
			setSelected(btn, false);
		} else {
			setSelected(btn, true);
		}
	}

	/**
	 * Selecting any button also clears the price button's focus style and resets isPriceAsc, so a
	 * later price tap starts again from orderBy 1.
	 */
	private void setSelected(Button btn, boolean selected) {
		if (selected) {
			btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.btom_focus);
			btn.setTextColor(getResources().getColor(R.color.color_text_focus));
			details_price.setTextColor(getResources().getColor(R.color.color_text_main));
			details_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			isPriceAsc = true ;
		} else {
			btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			btn.setTextColor(getResources().getColor(R.color.color_text_main));
		}
	}
	
	/**
	 * Derives each filter button's activated state from whether its field is set, and restores the
	 * default label when the filter is empty.
	 */
	private void tagBtn() {
		mPinpaiBtn.setActivated(!TextUtils.isEmpty(categoryId));
		mFahuodiBtn.setActivated(!TextUtils.isEmpty(areaCode));
		if (!mPinpaiBtn.isActivated()){
			mPinpaiBtn.setText("类目");
		}
		if (!mFahuodiBtn.isActivated()){
			mFahuodiBtn.setText("发货地");
		}
	}
}
