/*
 * Grid adapter that fills each cell with an achievement's content above its title, reusing cells
 * the grid passes back. It reads the shared list on every call, so a refill shows after the grid
 * is told the data changed.
 */
package com.dormelia.module.technicist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnetec.utils.DroidHolder;
import com.dormelia.module.technicist.bean.TechnicistPerformanceBean;
import com.dormelia.shop.R;

import java.util.List;

/**
 * Achievement cells of the performance grid: the figure (content) above its title.
 */
public class TechnicistReportGridAapter extends BaseAdapter {

    /** Held by reference; the fragment refills it and calls notifyDataSetChanged. */
    private List<TechnicistPerformanceBean.AchievementItemsBean> mList;

    public TechnicistReportGridAapter(List<TechnicistPerformanceBean.AchievementItemsBean> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        // The list must not be null; an empty list gives an empty grid.
        return mList.size();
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
            // Inflated with the parent for layout params but not attached, since the grid adds the
            // returned cell itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_technicist_report_grid, parent, false);
        }
        TextView tvContent = DroidHolder.get(convertView, R.id.tv_item_techreport_content);
        TextView tvTitle = DroidHolder.get(convertView, R.id.tv_item_techreport_title);
        TechnicistPerformanceBean.AchievementItemsBean item = mList.get(position);
        // Both texts are set on every bind so a reused cell never shows a previous item's values.
        tvContent.setText(item.getContent());
        tvTitle.setText(item.getTitle());
        return convertView;
    }
}
