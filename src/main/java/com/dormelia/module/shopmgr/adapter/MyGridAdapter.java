/*
 * Shows one text chip per item of a mixed, caller-owned list, using item_account_flowlayout rows
 * with the image hidden. getView asks nameOf for the text, and nameOf picks the name getter from
 * the item's runtime type.
 */
package com.dormelia.module.shopmgr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.entity.BrandPojo;
import com.dormelia.entity.RangeOfBusinessPojo;
import com.dormelia.entity.ScopeOfBusinessPojo;
import com.dormelia.module.shopmgr.NameCreator;
import com.dormelia.shop.R;

import java.util.List;

/**
 * Name chips for the shop pages' business-scope and car-brand grids. The list may hold
 * RangeOfBusinessPojo.CategoryItem, ScopeOfBusinessPojo.Item, BrandPojo.Item or CarBrandsPojo
 * (a NameCreator); the pages refill it in place and call notifyDataSetChanged.
 */
public class MyGridAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<?> mList;

    public MyGridAdapter(Context context, List<?> list) {
        this.mInflater = LayoutInflater.from(context);
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid.
        return mList == null ? 0 : mList.size();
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
            // The image is hidden only when a row is first inflated. Recycled rows keep it hidden
            // because nothing here shows it again.
            convertView = mInflater.inflate(R.layout.item_account_flowlayout, parent, false);
            // Text only, as in the other flow-layout adapters.
            ButterKnife.findById(convertView, R.id.item_flowlayout_img).setVisibility(View.GONE);
        }
        TextView textTv = ButterKnife.findById(convertView, R.id.item_flowlayout_text);
        // The item is read by position on each bind, so in-place refills show after
        // notifyDataSetChanged.
        textTv.setText(nameOf(getItem(position)));
        return convertView;
    }

    /**
     * The checks run in order and the first match wins. An item of none of these types, null
     * included, shows String.valueOf, which for null is the text null.
     */
    private static String nameOf(Object item) {
        if (item instanceof RangeOfBusinessPojo.CategoryItem) {
            return ((RangeOfBusinessPojo.CategoryItem) item).getName();
        } else if (item instanceof ScopeOfBusinessPojo.Item) {
            return ((ScopeOfBusinessPojo.Item) item).getName();
        } else if (item instanceof BrandPojo.Item) {
            // Brand items supply getBrandName rather than getName.
            return ((BrandPojo.Item) item).getBrandName();
        } else if (item instanceof NameCreator) {
            // CarBrandsPojo: brand plus series, or "brand全车系".
            return ((NameCreator) item).getNameText();
        }
        return String.valueOf(item);
    }
}
