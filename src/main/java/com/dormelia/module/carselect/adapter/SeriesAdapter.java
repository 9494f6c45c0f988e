/*
 * Feeds a list with one row per series, showing the series name and a check box that is visible
 * and checked only when the row counts as selected. The adapter keeps the caller's map reference,
 * not a copy. Entries the caller adds or removes therefore show on the next redraw or
 * notifyDataSetChanged.
 */
package com.dormelia.module.carselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalnetec.utils.DroidHolder;
import com.dormelia.entity.BindingModels;
import com.dormelia.entity.SeriesPojo;
import com.dormelia.shop.R;

import java.util.List;
import java.util.Map;

/**
 * Series rows of one brand. With a selection map, a series is marked when the map holds its
 * series id; a row without a series id (or "0", the whole-brand row) is marked when the map holds
 * its brand id.
 */
public class SeriesAdapter extends BaseAdapter {

    /**
     * Kept as passed, not copied. getCount, getItem and getView read it directly, so the caller
     * must call notifyDataSetChanged after changing it.
     */
    private List<SeriesPojo> mList;
    /**
     * Only containsKey is used, so the values are never read here. The field stays null with the
     * one-argument constructor.
     */
    private Map<String, BindingModels> mSelectedMap;

    /**
     * Without a selection map no row is marked.
     */
    public SeriesAdapter(List<SeriesPojo> list) {
        mList = list;
    }

    public SeriesAdapter(List<SeriesPojo> list, Map<String, BindingModels> selectedMap) {
        mList = list;
        mSelectedMap = selectedMap;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public SeriesPojo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_car_series, null);
        }
        TextView tvName = DroidHolder.get(convertView, R.id.tv_item_car_series_name);
        CheckBox cbSelected = DroidHolder.get(convertView, R.id.cb_item_car_series);

        SeriesPojo item = mList.get(position);
        tvName.setText(item.getSeriesName());

        // Example: a row with seriesId "0" and brandId "12" is marked when the map has key "12"; a
        // row with seriesId "35" is marked only when the map has key "35".
        boolean selected = false;
        if (mSelectedMap != null) {
            String seriesId = item.getSeriesId();
            if (TextUtils.isEmpty(seriesId) || "0".equals(seriesId)) {
                selected = mSelectedMap.containsKey(item.getBrandId());
            } else {
                selected = mSelectedMap.containsKey(seriesId);
            }
        }
        // Both visibility and checked state are set on every bind, because a recycled row still
        // carries the previous item's state.
        cbSelected.setVisibility(selected ? View.VISIBLE : View.GONE);
        cbSelected.setChecked(selected);
        return convertView;
    }
}
