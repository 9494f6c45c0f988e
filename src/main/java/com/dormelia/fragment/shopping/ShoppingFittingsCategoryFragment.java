/*
 * Shows a two-pane category browser for the accessories store. The left list holds top-level
 * categories fetched once from the server. The right list holds the chosen category's sub-groups
 * under a header with a grid of hot-selling product series. loadData fills mDataList and selects
 * index 0, and every later left tap also goes through onLeftCategoryChecked, which moves the
 * checked flag, records mCurrentCheckedCategoryIndex and calls changeRightView. changeRightView
 * copies the sub-groups locally and starts getHotGoodsData, whose reply is applied only if the
 * same category is still selected.
 */
package com.dormelia.fragment.shopping;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalnetec.async.WeakHandler;
import com.zalnetec.widget.Toaster;
import com.dormelia.adapter.shopping.ArticlesListViewCategroyAdapter;
import com.dormelia.adapter.shopping.ArticlesListViewCategroyAllAdapter;
import com.dormelia.adapter.shopping.ArticlesistViewCategroyThreeAdapter;
import com.dormelia.app.BasicFrgm;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.MyGridView;
import com.dormelia.entity.ProductSeries;
import com.dormelia.entity.ShoppingCategoryFirstEntity;
import com.dormelia.entity.ShoppingCategorySecondEntity;
import com.dormelia.shop.R;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.RespondCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * @category 配件仓库分类
 */
public class ShoppingFittingsCategoryFragment extends BasicFrgm
{
	private LoadDialog loadDialog;
	private Context mContext;

	/**
	 * Top-level categories backing the left adapter; cleared and refilled in place by loadData,
	 * and indexed directly by left-list click positions.
	 */
	private List<ShoppingCategoryFirstEntity> mDataList = new ArrayList<ShoppingCategoryFirstEntity>();
	/**
	 * Sub-groups of the selected category, refilled in place from its getItems on each selection
	 * change.
	 */
	private List<ShoppingCategorySecondEntity> mDataList02 = new ArrayList<ShoppingCategorySecondEntity>();
	/**
	 * Hot-selling series for the selected category; emptied at each selection change and appended
	 * to only by a matching getHotGoodsData reply.
	 */
	private List<ProductSeries> mHotGoodsList = new ArrayList<ProductSeries>();

	private ArticlesListViewCategroyAdapter mFirstCategoryAdapter;
	private ArticlesistViewCategroyThreeAdapter mHotGoodsAdapter;
	private MyGridView mHotGridView;
	private ArticlesListViewCategroyAllAdapter mSecondCategoryAdapter;
	/**
	 * Part of the right header that wraps the hot grid; hidden whenever no matching hot data has
	 * arrived.
	 */
	private View mHeaderContainer;

	private View mRightHeadView;

	ListView mLeftListView;
	ListView mRightListView;

	// 上次选择一级分类
	private int mCurrentCheckedCategoryIndex = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.activity_fittings_categor_fragment, container, false);
		mContext = getActivity();

		// Neither back nor an outside touch cancels it, so it stays up until a loadData callback
		// dismisses it.
		loadDialog = new LoadDialog(getActivity(), "加载中...");
		loadDialog.setCancelable(false);
		loadDialog.setCanceledOnTouchOutside(false);

		initViews(rootView);

		loadData();
		return rootView;
	}

    private void initViews(View view)
    {
        // 右侧ListView的headerView
        mRightHeadView = View.inflate(mContext, R.layout.item_hotgoodsheader, null);
        // 热销产品项
        mHotGridView = (MyGridView) mRightHeadView.findViewById(R.id.Car_aritcles_gridView);

        // 左侧一级分组列表
        mLeftListView = (ListView) view.findViewById(R.id.articles_fitlistView_category);
        // 右侧二级分组列表
        mRightListView = (ListView) view.findViewById(R.id.articles_listView_category_all);

        // 配置左侧一级分组Adapter和热销产品Adapter
        mFirstCategoryAdapter = new ArticlesListViewCategroyAdapter(mDataList);
        mLeftListView.setAdapter(mFirstCategoryAdapter);
        mLeftListView.setOnItemClickListener(new OnLeftItemClickLister());
        mHotGoodsAdapter = new ArticlesistViewCategroyThreeAdapter(mContext, mHotGoodsList);
        mHotGridView.setAdapter(mHotGoodsAdapter);

        // 配置右侧二级分组列表和Adapter
        mRightListView.addHeaderView(mRightHeadView);
        // The header added just above is attached before setAdapter, so right-list position 0 is
        // the header and sub-group rows start at 1.
        mSecondCategoryAdapter = new ArticlesListViewCategroyAllAdapter(mContext, mDataList02);
        mRightListView.setAdapter(mSecondCategoryAdapter);

        // 隐藏右侧ListView的headerView中的热销产品表格
        mHeaderContainer = ButterKnife.findById(mRightHeadView, R.id.header_container);
        // Made visible only by a non-empty getHotGoodsData reply for the selected category.
        mHeaderContainer.setVisibility(View.GONE);
    }

	/**
	 * 
	 * @desc: 点击左侧一级分组
	 * @title: onLeftCategoryChecked
	 * @param position
	 * @param isFirstIn
	 * @return void
	 */
	private void onLeftCategoryChecked(int position, boolean isFirstIn)
	{
		// 处理左侧一级分组
		if (position < mDataList.size())
		{
			// Tapping the already checked category does nothing, so nothing is refetched, and the
			// size guard ignores positions beyond the loaded data. Example: with 1 checked,
			// tapping 3 unchecks item 1, checks item 3, stores 3 and schedules changeRightView(3);
			// tapping 3 again returns here.
			if (position == mCurrentCheckedCategoryIndex)
				return;
			// A value of -1 means nothing is checked yet, so there is no previous item to clear.
			if (mCurrentCheckedCategoryIndex >= 0)
			{
				// 当mCurrentCheckedCategoryIndex>=0表示不是初次进入
				mDataList.get(mCurrentCheckedCategoryIndex).setChecked(false);
			}

			mDataList.get(position).setChecked(true);

			mFirstCategoryAdapter.notifyDataSetChanged();

			// 处理上次选择index
			mCurrentCheckedCategoryIndex = position;

			// The first automatic selection updates the right side at once; a user tap instead
			// posts the update through a WeakHandler rather than running it inside the click
			// callback.
			if (isFirstIn)
			{
				// 初始化
				changeRightView(position);
			}
			else
			{
				// 非初始化时,通过post延后改变右侧视图
				WeakHandler handler = new WeakHandler();
				// Copied into a final local so the anonymous Runnable can capture it.
				final int index = position;
				handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						changeRightView(index);
					}
				});
			}
		}
	}

	/**
	 * 
	 * @desc: 改变右侧热销产品数据、二级分组数据
	 * @title: changeRightView
	 * @param position 左侧点击的一级分组position
	 * @return void
	 */
	private void changeRightView(int position)
	{
		// 清空热销产品数据,刷新热销产品视图Adapter
		mHotGoodsList.clear();
		// Clearing and notifying before the request makes the old category's hot items disappear
		// at once instead of lingering until the reply.
		mHotGoodsAdapter.notifyDataSetChanged();

		// 获取新热销产品数据,并刷新
		getHotGoodsData(mDataList.get(position).getPid(), position);

		// 清空二级分组数据,获取新二级分组数据,刷新
		List<ShoppingCategorySecondEntity> secondList = mDataList.get(position).getItems();
		// The list object given to the adapter is refilled in place, so notifyDataSetChanged is
		// enough to show the new sub-groups.
		mDataList02.clear();
		mDataList02.addAll(secondList);
		mSecondCategoryAdapter.notifyDataSetChanged();

		// 设置展示第一条
		mRightListView.setSelection(0);

	}



	/**
	 * 
	 * @desc:获取热销产品数据
	 * @title: getHotGoodsData
	 * @param CategoryId
	 * @param position 左侧点击的一级分组position
	 * @return void
	 */
	private void getHotGoodsData(String CategoryId, final int position)
	{
		// Hidden while loading, and it stays hidden if the request fails or returns nothing, since
		// onFailure is empty.
		mHeaderContainer.setVisibility(View.GONE);
		// Cancels requests still registered under TAG, such as an earlier category's hot-goods
		// fetch.
		OkHttp.cancelAll(TAG);
		Params params = new Params();
		params.add("Type", "0");
		params.add("CategoryId", CategoryId);
		OkHttp.get(UrlPool.AppProductSeriesGet, params, new RespondCallBack<List<ProductSeries>>()
		{

			@Override
			protected List<ProductSeries> convert(String resultStr)
			{
				// The response is an object whose list field holds the ProductSeries array.
				JSONObject jsonObject = JSONObject.parseObject(resultStr);
				return JSON.parseArray(jsonObject.getString("list"), ProductSeries.class);
			}

			@Override
			public void onSuccess(List<ProductSeries> data)
			{
				if (!ListUtils.isEmpty(data))
				{
					// 当获取到数据后,要判断上一次获取的,是否和此次获取的是同一个,如果不是,则不显示出来
					if (position == mCurrentCheckedCategoryIndex)
					{
						// Example: the user taps 2, then 4 before 2's reply arrives; the current
						// index is then 4, so 2's items are dropped and the grid stays hidden
						// until 4's reply.
						mHotGoodsList.addAll(data);
						mHotGoodsAdapter.notifyDataSetChanged();

						// 显示HeaderView里面的GridView
						mHeaderContainer.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void onFailure(int errorCode, String msg)
			{
			}
		}, TAG);
	}

    /**
     * 
     * @desc:获取左侧一级分组数据
     * @title: loadData
     * @return void
     */
    private void loadData()
    {
        // Both callbacks dismiss the dialog, and the isShowing checks guard each dismiss.
        loadDialog.show();
        Params params = new Params();
        params.add("Type", "0");

        OkHttp.get(UrlPool.GetAllCategory, params, new DataJson_Cb()
        {

            @Override
            public void onSuccess(String resultStr)
            {
                if (loadDialog.isShowing())
                    loadDialog.dismiss();

                // Categories come from the categoryList field, each carrying its own sub-groups
                // that changeRightView reads through getItems.
                JSONObject jsonObject = JSON.parseObject(resultStr);
                String item = jsonObject.getString("categoryList");

                List<ShoppingCategoryFirstEntity> list = JSON.parseArray(item, ShoppingCategoryFirstEntity.class);
                // 当数据分组项大于零时,进行界面操作,否则提示并关闭页面
                if (!ListUtils.isEmpty(list))
                {
                    mDataList.clear();
                    mDataList.addAll(list);

                    // 刷新数据,默认点击第一项
                    mFirstCategoryAdapter.notifyDataSetChanged();

                    // The index is still -1 at this point, so this call passes the guards and,
                    // with isFirstIn true, fills the right pane synchronously.
                    onLeftCategoryChecked(0, true);
                }
                else
                {
                    // An empty category list closes the host activity, as a failed request does in
                    // onFailure.
                    Toaster.show(getActivity(), "暂无数据");
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg)
            {
                if (loadDialog.isShowing())
                    loadDialog.dismiss();
				Toaster.show(getActivity(), msg);
				getActivity().finish();
			}
		}, TAG);
	}

	/**
	 * 
	 * @desc: 左侧ListView的点击监听器
	 */
	private class OnLeftItemClickLister implements android.widget.AdapterView.OnItemClickListener
	{

		/**
		 * The left list has no header, so position is a direct index into mDataList.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// 处理相关界面改变
			onLeftCategoryChecked(position, false);
		}
	}
}
