/*
 * Fills listview_shopping_provalue rows, reusing convertView, with each ProductPropertyValues' key
 * and value text found through DroidHolder. The list is held by reference and read through
 * getItem, so positions map one-to-one to properties.
 */
package com.dormelia.adapter.shopping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnetec.utils.DroidHolder;
import com.dormelia.entity.ProductPropertyValues;
import com.dormelia.shop.R;

import java.util.List;

/**
 * Product parameters on the specification tab: one row per property, its name and its value.
 */
public class ShoppingPhotoProvalueAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<ProductPropertyValues> list;

    public ShoppingPhotoProvalueAdapter(Context context, List<ProductPropertyValues> list) {
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        // The fragment only builds this adapter for a non-empty list.
        return list.size();
    }

    @Override
    public ProductPropertyValues getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions; the adapter does not declare stable ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent without attaching, so the row keeps the layout's own
            // size attributes.
            convertView = mInflater.inflate(R.layout.listview_shopping_provalue, parent, false);
        }
        // The item is read once per bind and both texts come from it, so a recycled row always has
        // both fields rewritten.
        ProductPropertyValues value = getItem(position);
        TextView keyText = DroidHolder.get(convertView, R.id.provalue_key);
        TextView valueText = DroidHolder.get(convertView, R.id.provalue_value);
        keyText.setText(value.getPropertyKey());
        valueText.setText(value.getPropertyValue());
        return convertView;
    }
}
