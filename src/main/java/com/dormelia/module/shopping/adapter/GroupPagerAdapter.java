/*
 * Spreads a list of Supplies over ViewPager pages, each a three-column GridView of text cells with
 * an icon on the left. instantiateItem builds a page with makeChildPage and adds it to the
 * container. Each page's inner adapter reads a slice of the shared list, and its icon comes from
 * the caller's array at page*6+position. Tapping a cell whose Supplies has a non-empty id opens
 * ShoppingListActivity with that id and name.
 */
package com.dormelia.module.shopping.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dormelia.activity.shopping.ShoppingListActivity;
import com.dormelia.databack.pojo.Supplies;
import com.dormelia.shop.R;

import java.util.List;

public class GroupPagerAdapter extends PagerAdapter {

	private List<Supplies> mDatas;
	private int[] imageRes;
	/**
	 * Cells per page; getCount and the icon index both depend on it.
	 */
	private final int COUNT_IN_PAGE = 6;

	private Context mContext;

	public GroupPagerAdapter(Context context, List<Supplies> datas,
			int[] res) {
		mContext = context;
		mDatas = datas;
		imageRes = res;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the GridView itself as the page key, so an identity check
		// matches page to view.
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		GridView gridView = makeChildPage(position);
		container.addView(gridView);
		return gridView;
	}

	private GridView makeChildPage(final int page) {

		GridView gridView = new GridView(mContext);
		gridView.setBackgroundResource(R.color.color_line);
		gridView.setHorizontalSpacing(1);
		gridView.setVerticalSpacing(1);
		gridView.setNumColumns(3);
		final List<Supplies> pageList;
		// Page 0 takes items 0 to 5, and any other page takes items from 6 to the end. subList
		// throws if the list holds fewer than six items.
		if (page == 0) {
			pageList = mDatas.subList(0, 6);
		} else {
			pageList = mDatas.subList(6, mDatas.size());
		}

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// getItemAtPosition goes through the inner adapter's getItem, which returns the
				// Supplies from pageList.
				Supplies supplies = (Supplies) parent.getItemAtPosition(position);
				if (supplies != null && !TextUtils.isEmpty(supplies.getId())) {
					startIntentDetails(supplies.getId(), supplies.getName());
				}

			}
		});

		gridView.setAdapter(new BaseAdapter() {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView tv = new TextView(mContext);
				Supplies supplies = pageList.get(position);
				tv.setText(supplies.getName());
				// Example: page 1, position 2 picks imageRes[8], which is item 8 of the full list,
				// so the array needs an entry for each item.
				tv.setCompoundDrawablesWithIntrinsicBounds(
						imageRes[page * COUNT_IN_PAGE + position], 0, 0, 0);
				tv.setTextColor(mContext.getResources().getColor(R.color.color_text_default));
				tv.setHeight(mContext.getResources().getDimensionPixelSize(R.dimen.fittings_group_item_height));
				tv.setGravity(Gravity.CENTER_VERTICAL);
				tv.setBackgroundResource(android.R.color.white);
				tv.setCompoundDrawablePadding(5);
				tv.setPadding(10, 0, 0, 0);
				
				return tv;
			}

			@Override
			public long getItemId(int arg0) {
				return 0;
			}

			@Override
			public Object getItem(int position) {
				return pageList.get(position);
				
			}

			@Override
			public int getCount() {
				return pageList.size();
			}
		});

		return gridView;
	}

	@Override
	public int getCount() {
		// Ceiling division: 12 items give 2 pages, 13 give 3, and 0 give 0.
		int pageNumber = mDatas.size() / COUNT_IN_PAGE;
		if(mDatas.size() % COUNT_IN_PAGE > 0){
			pageNumber++;
		}
		return pageNumber;
	}
	
	private void startIntentDetails(String id, String className) {

		Intent intent = new Intent(mContext, ShoppingListActivity.class);
		// The extra keys are lowercased, so the receiver must read "id" and "classname".
		intent.putExtra("id".toLowerCase(), id);

		Bundle bundle = new Bundle();
		bundle.putString("className".toLowerCase(), className);
		intent.putExtras(bundle);
		// If a ShoppingListActivity is already in the task, the activities above it are cleared
		// instead of another one being stacked.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		mContext.startActivity(intent);

	}

}
