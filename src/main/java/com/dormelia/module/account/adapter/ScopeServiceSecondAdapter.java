/*
 * Feeds a list view from a list of ScopeOfBusinessPojo.Item. Each row is drawn as a name and a
 * CheckBox that mirrors the item's IsSelect state, and updataScope swaps in a new list and
 * redraws.
 */
package com.dormelia.module.account.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalnetec.utils.DroidHolder;
import com.dormelia.entity.ScopeOfBusinessPojo;
import com.dormelia.shop.R;

import java.util.List;

/**
 * 经营范围二级列表适配器: the items of the selected category with their selected state.
 * getItem returns the Item, which the activities toggle on tap.
 */
public class ScopeServiceSecondAdapter extends BaseAdapter {

	private List<ScopeOfBusinessPojo.Item> mList;

	public ScopeServiceSecondAdapter(List<ScopeOfBusinessPojo.Item> list) {
		mList = list;
	}

	/**
	 * Shows another category's items; the list is used as given.
	 */
	public void updataScope(List<ScopeOfBusinessPojo.Item> list) {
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
			convertView = View.inflate(parent.getContext(), R.layout.item_scope_service_second, null);
		}
		TextView name = DroidHolder.get(convertView, R.id.scope_service_second_name);
		CheckBox check = DroidHolder.get(convertView, R.id.scope_service_second_check);
		ScopeOfBusinessPojo.Item item = mList.get(position);
		name.setText(item.getName());
		// The check state is set on every bind, so a reused row never keeps the previous item's
		// tick. A change to an item shows only after the adapter redraws.
		check.setChecked(item.IsSelect());
		return convertView;
	}
}
