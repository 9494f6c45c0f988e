/*
 * Drives a classification list. The first item is marked checked at construction, and checked
 * items are drawn with a highlight color, a white background and a visible indicator. The adapter
 * never clears or moves the flag. Callers toggle isChecked on the items and refresh the list. A
 * null list shows as empty.
 */
package com.dormelia.adapter.shopping;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.trinea.android.common.util.ListUtils;

import com.zalnetec.utils.DroidHolder;
import com.dormelia.entity.ShoppingClassifyItem;
import com.dormelia.shop.R;

import java.util.List;

public class MessageClassifyLiftAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	private List<ShoppingClassifyItem> list;

	public MessageClassifyLiftAdapter(Context context, List<ShoppingClassifyItem> list) {
		this.context=context;
		this.list = list;
		// This changes the caller's own first item rather than a copy. An empty list is skipped.
		if (!ListUtils.isEmpty(this.list)) {
			this.list.get(0).setIsChecked(true);
		}
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_articles_category, parent, false);
		}
		TextView textView = DroidHolder.get(convertView, R.id.textView121);
		View listview_articles_categroy_view = DroidHolder.get(convertView, R.id.listview_articles_categroy_view);
		ShoppingClassifyItem shop = (ShoppingClassifyItem) getItem(position);
		textView.setText(shop.getName());
		if (shop.isChecked()) {
			// 选中状态
			listview_articles_categroy_view.setVisibility(View.VISIBLE);
			textView.setTextColor(Color.parseColor("#ff4616"));
			convertView.setBackgroundColor(Color.parseColor("#ffffff"));
		} else {
			// 未选中状态
			textView.setTextColor(Color.parseColor("#707070"));
			listview_articles_categroy_view.setVisibility(View.GONE);
			// Unchecked rows get a drawable background rather than no background. This also
			// replaces the white background a recycled checked row would carry.
			convertView.setBackgroundResource(R.drawable.shape_b_e8e8e8);
		}
		return convertView;
	}
}
