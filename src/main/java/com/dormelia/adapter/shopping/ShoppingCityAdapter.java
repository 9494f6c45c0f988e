/*
 * Renders each CityEntity name into an item_text_chip view, reusing convertView; the list is kept
 * by reference, a null list shows as empty, and row ids are positions.
 */
package com.dormelia.adapter.shopping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnetec.utils.DroidHolder;
import com.dormelia.db.entity.CityEntity;
import com.dormelia.shop.R;

import java.util.List;

/**
 * Province or city names for the ship-from filter grid. getItem returns the CityEntity, which the
 * filter reads back with getItemAtPosition.
 */
public class ShoppingCityAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<CityEntity> list;

	public ShoppingCityAdapter(Context context, List<CityEntity> list) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public CityEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against the parent without attaching, so the chip layout's own size
			// attributes apply while the grid attaches the view itself.
			convertView = inflater.inflate(R.layout.item_text_chip, parent, false);
		}
		TextView textView = DroidHolder.get(convertView, R.id.text_chip);
		// The name is set on every bind, so a recycled chip never keeps the previous one.
		textView.setText(getItem(position).getName());
		return convertView;
	}
}
