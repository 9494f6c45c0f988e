/*
 * List adapter that binds one service record per row into four text views: account, a processed or
 * unprocessed label, description and serve time. It reads the shared list on every call and
 * inflates a row only when none is offered for reuse.
 */
package com.dormelia.module.technicist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnetec.utils.DroidHolder;
import com.dormelia.module.technicist.bean.TechnicistServeRecordBean;
import com.dormelia.shop.R;

import java.util.List;

/**
 * Service records of a technician: customer account, processed state, description and time.
 */
public class TechnicistServeRecordListAdapter extends BaseAdapter {

    /** Held by reference; the fragment refills it and calls notifyDataSetChanged. */
    private List<TechnicistServeRecordBean> mList;

    public TechnicistServeRecordListAdapter(List<TechnicistServeRecordBean> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        // The list must not be null; count and items are read live from it.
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_technicist_serve_record, parent, false);
        }
        TextView tvAccount = DroidHolder.get(convertView, R.id.tv_item_serverecord_account);
        TextView tvState = DroidHolder.get(convertView, R.id.tv_item_serverecord_state);
        TextView tvDesc = DroidHolder.get(convertView, R.id.tv_item_serverecord_desc);
        TextView tvTime = DroidHolder.get(convertView, R.id.tv_item_serverecord_time);
        TechnicistServeRecordBean item = mList.get(position);
        tvAccount.setText(item.getAccount());
        // One of two fixed labels chosen by the boolean, so a reused row is always overwritten and
        // never left showing an older state.
        tvState.setText(item.isIsProcessed() ? "已处理" : "未处理");
        tvDesc.setText(item.getDescription());
        tvTime.setText(item.getServeTime());
        return convertView;
    }
}
