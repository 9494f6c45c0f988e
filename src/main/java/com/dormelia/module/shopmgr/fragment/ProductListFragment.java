/*
 * Shows a paged list of one type of a shop's products, fetched ten at a time, and lets the user
 * put a product on or off the shelf from its row. Pull-to-refresh and load-more call onRefresh and
 * onLoadMore, which set mPageIndex and call LoadData. Its callback merges the page into mDataList,
 * the list that the adapter, the item click handler and the shelf listener all read. After a shelf
 * change succeeds, the row is removed and the new status is posted on the event bus, where
 * onDoShelf reloads the list whose type equals that status.
 */
package com.dormelia.module.shopmgr.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.PreferencesUtils;
import cn.trinea.android.common.util.ScreenUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicFrgm;
import com.dormelia.app.LswLoader;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.servicemgr.ProductListEntity;
import com.dormelia.module.shopping.activity.ShoppingProductActivity;
import com.dormelia.shop.R;
import com.dormelia.view.pulltoswiplistview.PullToRefreshSwipeMenuListView;
import com.dormelia.view.pulltoswiplistview.RefreshTime;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.RespondCallBack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 商品列表
 */
public class ProductListFragment extends BasicFrgm implements PullToRefreshSwipeMenuListView.IXListViewListener {

	private Context mContext;
	private PullToRefreshSwipeMenuListView mListView;
	private ProductListAdapter mAdapter;
	private List<ProductListEntity> mDataList = new ArrayList<ProductListEntity>();
	private String productType;
	private LswLoader loader;
	private int mPageIndex;
	private int productCount;
	private int mPageSize = 10;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		openEventBus();
		productType = getArguments().getString("ProductType".toLowerCase());
		View contentView = inflater.inflate(R.layout.fragment_swipmenu_listview, container, false);
		mListView = (PullToRefreshSwipeMenuListView) contentView.findViewById(R.id.Pull_Refresh_SwipeMenu_ListView);
		mListView.setDividerHeight(ScreenUtils.dpToPxInt(mContext, 10));
		mListView.setHeaderDividersEnabled(false);
		mListView.setFooterDividersEnabled(false);
		// The loader shows loading, error and empty states over the list. It must exist before
		// onRefresh below, because LoadData calls loader.loading() without a null check.
		loader = new LswLoader(mListView);
		initListView();
		onRefresh();
		return contentView;
	}
	
	/**
	 * Requests one page for the shop id saved under "memberid", filtered by this fragment's type.
	 * Pages count from 1, as onRefresh starts there.
	 */
	protected void LoadData(int pageIndex, int pageSize) {
		loader.loading();
		Params params = new Params();
		params.add("ShopID", PreferencesUtils.getString(mContext, "memberid"));
		params.add("PageIndex", pageIndex+"");
		params.add("PageSize", pageSize+"");
		params.add("ProType", productType);
		OkHttp.get(UrlPool.SHOP_GETPRODUCTLIST, params, new RespondCallBack<List<ProductListEntity>>(){

			@Override
			protected List<ProductListEntity> convert(String json) {
				JSONObject jsonObject = JSON.parseObject(json);
		        String products = jsonObject.getString("products");
		        // productCount is the server's total for this type. onSuccess compares it with the
		        // loaded row count to decide whether more pages remain.
		        productCount = Integer.valueOf(jsonObject.getString("productCount"));
		        List<ProductListEntity> dataList = JSON.parseArray(products, ProductListEntity.class);
		        return dataList;
			}

			@Override
			public void onSuccess(List<ProductListEntity> dataList) {
				// Page 1 replaces the list and later pages append, so a refresh drops every row
				// that earlier load-more calls added.
				if(mPageIndex == 1){
					mDataList.clear();
				}
				if(dataList != null){
					mDataList.addAll(dataList);
				}
				mAdapter.notifyDataSetChanged();
				
				SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
				// The time is stored through RefreshTime and read back, so the label shows the
				// month, day, hour and minute of this success.
				RefreshTime.setRefreshTime(mContext, df.format(new Date()));
				mListView.setRefreshTime(RefreshTime.getRefreshTime(mContext));
				mListView.stopRefresh();
				mListView.stopLoadMore();
				
				// Load-more stays on only while fewer rows are loaded than the total. With
				// productCount 25, two pages give 20 rows and leave it on; a third page reaches 25
				// and turns it off.
				if (mDataList.size() >= productCount) {
					mListView.setPullLoadEnable(false);
				} else {
					mListView.setPullLoadEnable(true);
				}
				loadEnd();
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				Toaster.show(mContext, msg);
				// A failed load-more steps mPageIndex back, so the next load-more asks for the
				// same page again. Failing on page 3 leaves 2, and the retry requests 3; page 1
				// stays at 1.
				if(mPageIndex > 1){
					mPageIndex--;
				}
				mListView.stopRefresh();
				mListView.stopLoadMore();
				loadError();
			}
			
		},TAG);
	}

	/**
	 * 初始化listView
	 * */
	private void initListView() {
		mAdapter = new ProductListAdapter();
		mListView.setAdapter(mAdapter);
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(false);
		mListView.setXListViewListener(this);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Positions are offset by one from mDataList: position 1 opens mDataList.get(0),
				// and position 0 opens nothing.
				if(position > 0){
					Intent intent = new Intent();
					intent.setClass(mContext, ShoppingProductActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("shopdetailsid".toLowerCase(), mDataList.get(position-1).getPid());
					intent.putExtras(bundle);
					mContext.startActivity(intent);
				}
			}
		});
	}

	@Override
	public void onRefresh() {
		mPageIndex = 1;
		LoadData(mPageIndex, mPageSize);
	}
	

	@Override
	public void onLoadMore() {
		mPageIndex++;
		LoadData(mPageIndex, mPageSize);
	}

	/**
	 * Receives the shelf status posted after a successful shelf change. When it equals this
	 * fragment's type parsed as a number, the list reloads from page 1.
	 */
	@Subscriber(tag="e-doShelfProduct")
	void onDoShelf(Integer operate){
		if(Integer.valueOf(productType) == operate){
			onRefresh();
		}
	}
	
	class ProductListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return mDataList.size();
		}

		@Override
		public ProductListEntity getItem(int position) {
			return mDataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows are reused, and a row is inflated and bound only when convertView is null. Every
		 * bind resets the operate button's visibility, text and listener, so nothing carries over
		 * from the product shown before.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ProductListEntity entity = getItem(position);
			if(convertView == null){
				convertView = View.inflate(mContext, R.layout.item_shopmgr_product, null);
				ViewHolder holder = new ViewHolder();
				ButterKnife.bind(holder, convertView);
				convertView.setTag(holder);
			}
			ViewHolder holder = (ViewHolder) convertView.getTag();
			// TotalStock must be numeric text. It drives both the stock label and whether the
			// shelf button shows.
			int shelfAmount = Integer.valueOf(entity.getTotalStock());
			// The shelf button appears only for state "1" with stock above zero. Shelf status "0"
			// offers 上架, which sends 1; any other status offers 下架, which sends 0.
			if("1".equals(entity.getState())){
				if(shelfAmount > 0){
					holder.tv_operate.setVisibility(View.VISIBLE);
				}else{
					holder.tv_operate.setVisibility(View.GONE);
				}
				if("0".equals(entity.getShelfStatus())){
					holder.tv_operate.setText("上架");
					holder.tv_operate.setOnClickListener(new OnDoShelfListener(1, entity.getPid(), position));
				}else{
					holder.tv_operate.setText("下架");
					holder.tv_operate.setOnClickListener(new OnDoShelfListener(0, entity.getPid(), position));
				}
			}else{
				holder.tv_operate.setVisibility(View.GONE);
			}
			holder.tv_product_name.setText(entity.getName());
			holder.tv_single_price.setText("零售价: ¥"+entity.getMinPrice());
			holder.tv_store_amount.setText("库    存: "+shelfAmount);
			Glide.with(getActivity()).load(entity.getImages()).error(R.drawable.ic_default).placeholder(R.drawable.ic_default).into(holder.iv_product);
			return convertView;
		}
	}
	
	/**
	 * Sends one shelf change for the product id captured at bind time. operate is the new shelf
	 * status, 1 or 0, as chosen in getView.
	 */
	class OnDoShelfListener implements View.OnClickListener{
		
		private String orderPid;
		private int shelfaOperate, pos;

		public OnDoShelfListener(int operate, String pid, int position) {
			shelfaOperate = operate;
			orderPid = pid;
			pos = position;
		}
		
		@Override
		public void onClick(final View v) {
			// The button stays disabled until either callback re-enables it, so repeated taps send
			// no duplicate request while one is pending.
			v.setEnabled(false);
			Params params = new Params();
			params.add("pid", orderPid);
			params.add("shelfStatus", shelfaOperate+"");
			OkHttp.post(UrlPool.SHOP_DOSHELFPRODUCT, params, new DataJson_Cb(){

				@Override
				public void onSuccess(String data) {
					// pos was captured when the row was bound and may be stale, so the row is
					// looked up again by pid and only removed if it is still in the list.
					int index = -1;
					for(int i = 0; i < mDataList.size(); i++){
						if(orderPid != null && orderPid.equals(mDataList.get(i).getPid())){
							index = i;
							break;
						}
					}
					if(index >= 0){
						mDataList.remove(index);
						mAdapter.notifyDataSetChanged();
						// If that was the last row, the empty-state message now appears.
						loadEnd();
					}
					v.setEnabled(true);
					// Broadcasts the new status so that onDoShelf reloads the list of that type.
					EventBus.getDefault().post(shelfaOperate, "e-doShelfProduct");
					Toaster.show(mContext, "操作成功");
				}

				@Override
				public void onFailure(int errorCode, String msg) {
					v.setEnabled(true);
					Toaster.show(mContext, msg);
				}
			
			}, TAG);
		}
	}
	
	class ViewHolder{
		@Bind(R.id.iv_product) ImageView iv_product;
		@Bind(R.id.tv_product_name) TextView tv_product_name;
		@Bind(R.id.tv_single_price) TextView tv_single_price;
		@Bind(R.id.tv_store_amount) TextView tv_store_amount;
		@Bind(R.id.tv_operate) TextView tv_operate;
	}

	/**
	 * Shows the error image. Tapping it reloads from page 1 rather than retrying the failed page.
	 */
	private void loadError() {
		if (loader != null) {
			loader.loadError(R.drawable.nofind, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onRefresh();
				}
			});
		}
	}

	/**
	 * Does nothing while any row is loaded, so an empty later page never hides rows already shown.
	 */
	private void loadEnd() {
		if (loader != null && mDataList.size() == 0) {
			loader.loadEnd(R.drawable.nofind, "无该类型商品");
		}
	}

}
