/*
 * Lists the first-level category names, one row each, as a side list for a two-level picker. For
 * each name it counts the selected category items that the map holds under that name and shows the
 * count in brackets. It marks one row, chosen through setSelected, with a red indicator view. The
 * name order comes from the list passed in, not from the map.
 */
package com.dormelia.module.account.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.entity.RangeOfBusinessPojo;
import com.dormelia.shop.R;

import java.util.List;
import java.util.Map;

public class RangeServiceFirstAdapter extends BaseAdapter {

	private Map<String, List<RangeOfBusinessPojo.CategoryItem>> map;
	private List<String> mStrings;
	/**
	 * Index of the highlighted row; starts at the first row.
	 */
	private int mSelected = 0;

	public RangeServiceFirstAdapter(Map<String, List<RangeOfBusinessPojo.CategoryItem>> map,List<String> list) {
		this.mStrings = list;
		this.map = map;
	}

	@Override
	public int getCount() {
		return mStrings != null ? mStrings.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mStrings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(),
					R.layout.item_scope_service_first, null);
			holder = new ViewHolder();
			holder.redView = ButterKnife.findById(convertView,
					R.id.scope_service_view1);
			holder.name = (TextView) ButterKnife.findById(convertView,
					R.id.scope_service_name);
			holder.count = (TextView) ButterKnife.findById(convertView,
					R.id.scope_service_count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Stays 0 when no map was given, which hides the count.
		int count = 0;
		if (map != null) {
			// 统计当前分类下已选中的项目数
			List<RangeOfBusinessPojo.CategoryItem> list = map
					.get(mStrings.get(position));

			// When a map is given, it must hold a non-null list for every name in mStrings; null
			// items in that list are skipped.
			for (RangeOfBusinessPojo.CategoryItem i : list) {
				if (i != null) {
					if (i.isSelect()) {
						count += 1;
					}
				}
			}
		}
		// For example, 2 selected out of 5 gives "(2)"; with none selected the count view is
		// hidden.
		if (count == 0) {
			holder.count.setVisibility(View.GONE);
		} else {
			holder.count.setVisibility(View.VISIBLE);
			holder.count.setText("(" + count + ")");
		}
		
		// Only the row at mSelected shows the red view; every other row hides it, so recycled rows
		// lose stale highlights.
		if (position == mSelected) {
			holder.redView.setVisibility(View.VISIBLE);
		} else {
			holder.redView.setVisibility(View.GONE);
		}
		holder.name.setText(mStrings.get(position));
		return convertView;
	}

	/**
	 * Redraws all rows so that the previous highlight is cleared and the new one shown.
	 */
	public void setSelected(int position) {
		mSelected = position;
		notifyDataSetChanged(); // 数据填充
	}

	class ViewHolder {
		View redView;
		TextView name;
		TextView count;
	}

}
