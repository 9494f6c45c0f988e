/*
 * Feeds a list view from a list of RangeOfBusinessPojo.CategoryItem. Each row is drawn as a name
 * with a CheckBox that mirrors the item's isSelect state. updataScope swaps in a new list and
 * redraws, and getView rebinds every row from its item.
 */
package com.dormelia.module.account.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalnetec.utils.DroidHolder;
import com.dormelia.entity.RangeOfBusinessPojo;
import com.dormelia.shop.R;

import java.util.List;

/**
 * Right-hand item column: the categories of the selected parent, each with its selected state.
 * getItem returns the CategoryItem, which the activity toggles on tap.
 */
public class RangeServiceSecondAdapter extends BaseAdapter {

	private List<RangeOfBusinessPojo.CategoryItem> mList;

	public RangeServiceSecondAdapter(List<RangeOfBusinessPojo.CategoryItem> list) {
		mList = list;
	}

	/**
	 * Shows another parent's items; the list is used as given.
	 */
	public void updataScope(List<RangeOfBusinessPojo.CategoryItem> list) {
		// The reference is kept, so later edits to the same list appear only once the adapter
		// redraws again.
		mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no rows instead of failing.
		return mList != null ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// With a null root, the layout's own root layout parameters are not applied. A row the
			// view passes back in is reused instead of being inflated again.
			convertView = View.inflate(parent.getContext(), R.layout.item_scope_service_second, null);
		}
		TextView name = DroidHolder.get(convertView, R.id.scope_service_second_name);
		CheckBox check = DroidHolder.get(convertView, R.id.scope_service_second_check);
		RangeOfBusinessPojo.CategoryItem item = mList.get(position);
		name.setText(item.getName());
		check.setChecked(item.isSelect());
		return convertView;
	}
}
