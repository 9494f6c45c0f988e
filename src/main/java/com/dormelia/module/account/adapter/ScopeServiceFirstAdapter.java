/*
 * Lists the first-level business-scope category names and shows, next to each, how many items
 * under that name are selected, for example "(3)", hiding the count when it is zero. A red
 * indicator marks the row set through setSelected, and redrawing happens through
 * notifyDataSetChanged. Names come either from the map's keys or from a caller-supplied list that
 * fixes their order.
 */
package com.dormelia.module.account.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.entity.ScopeOfBusinessPojo;
import com.dormelia.shop.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 经营范围一级分类列表适配器
 * 
 */
public class ScopeServiceFirstAdapter extends BaseAdapter {

	private Map<String, List<ScopeOfBusinessPojo.Item>> map;
	private List<String> mStrings;
	/**
	 * 当前选中项的位置，从0开始
	 */
	private int mSelected = 0;

	public ScopeServiceFirstAdapter(Map<String, List<ScopeOfBusinessPojo.Item>> map) {
		// Row order follows the map's keySet iteration order, which depends on the Map
		// implementation passed in.
		mStrings = new ArrayList<String>(map.keySet()); 
		this.map = map;
	}
	
	/**
	 * Each name in the list must be a key of the map, because getView looks up its item list
	 * without a null check.
	 */
	public ScopeServiceFirstAdapter(Map<String, List<ScopeOfBusinessPojo.Item>> map,List<String> list) {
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
		
		// 统计当前分类下已选中的项目数
		List<ScopeOfBusinessPojo.Item> list = map
				.get(mStrings.get(position));
		// Counts selected items by walking the whole list on every bind, so the shown number stays
		// current after a redraw.
		int count = 0;
		for (ScopeOfBusinessPojo.Item i : list) {
			if (i.IsSelect()) {
				count += 1;
			}
		}
		// Zero hides the count view entirely instead of showing "(0)".
		if (count == 0) {
			holder.count.setVisibility(View.GONE);
		} else {
			holder.count.setVisibility(View.VISIBLE);
			holder.count.setText("(" + count + ")");
		}
		
		// Only the mSelected row shows the red view; the others hide it, which also resets
		// recycled rows.
		if (position == mSelected) {
			holder.redView.setVisibility(View.VISIBLE);
		} else {
			holder.redView.setVisibility(View.GONE);
		}
	
		// The row label is the map key itself.
		holder.name.setText(mStrings.get(position));
		
		return convertView;
	}

	/**
	 * Redraws every row so that the highlight moves to the given position.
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
