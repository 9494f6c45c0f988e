/*
 * Lays out a flat list of message entries as rows of two, each row being a measured grid that gets
 * its own MessageMainAdapter over a two-item slice of the shared list. getCount turns the item
 * count into a row count and getView cuts the matching slice for each row. updateGridView replaces
 * the list and add appends to it, and both redraw afterwards.
 */
package com.dormelia.adapter.shopping;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnetec.widget.MeasureGridView;
import com.dormelia.entity.MessageMainEntity;

import java.util.List;

public class ShopMainAdapter extends BaseAdapter {

    private Context context;
    private List<MessageMainEntity> list;
    /**
     * Items per row, also used as the grid's column count so that each slice fills exactly one row
     * of cells.
     */
    private final int gridLimit = 2;
    private String shopid;

    public ShopMainAdapter(Context context, List<MessageMainEntity> list, String shopID) {
        this.context = context;
        this.list = list;
        this.shopid=shopID;
    }

    public void updateGridView(List<MessageMainEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void add(List<MessageMainEntity> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        } else {
            // Row count rounds up: 5 items give 5 / 2 + 1 = 3 rows, and the last row holds one
            // item.
            return list.size() / gridLimit + (list.size() % 2 > 0 ? 1 : 0);
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MeasureGridView gridView;
        // A recycled row keeps its grid and only gets a new adapter below.
        if (convertView == null) {
            gridView = new MeasureGridView(context);
            gridView.setNumColumns(gridLimit);
            gridView.setVerticalSpacing(10);
            convertView = gridView;
        } else {
            gridView = (MeasureGridView) convertView;
        }
        // For row 2 of 5 items this takes subList(4, min(5, 6)), which is the single item at index
        // 4. The min keeps the last slice inside the list, and subList is a view of the shared
        // list, not a copy.
        MessageMainAdapter adapter = new MessageMainAdapter(context, list.subList(position * gridLimit,
                Math.min(list.size(), (position + 1) * gridLimit)), shopid);
        gridView.setAdapter(adapter);

        return convertView;
    }
}
