/*
 * Adapter that binds one served-merchant record per row: a picture loaded through Glide and three
 * text fields taken straight from the bean. The list is held by reference, so the count and items
 * always reflect its current contents.
 */
package com.dormelia.module.technicist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnetec.utils.DroidHolder;
import com.dormelia.module.technicist.bean.TechnicistServeMerchantBean;
import com.dormelia.shop.R;

import java.util.List;

/**
 * Merchants a technician has served (shop picture, name, serve time, turnover).
 */
public class TechnicistExperienceListAdapter extends BaseAdapter {

    private List<TechnicistServeMerchantBean> mList;

    public TechnicistExperienceListAdapter(List<TechnicistServeMerchantBean> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        // The list must not be null; the count is read afresh on every call.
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
            // Inflated only when no view is offered for reuse; every field below is set again on
            // each call, so a reused row never keeps a previous item's data.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_serve_merchant, parent, false);
        }
        ImageView ivPic = DroidHolder.get(convertView, R.id.iv_item_serve_merchant_pic);
        TextView tvName = DroidHolder.get(convertView, R.id.tv_item_serve_merchant_name);
        TextView tvTime = DroidHolder.get(convertView, R.id.tv_item_serve_merchant_time);
        TextView tvTurnover = DroidHolder.get(convertView, R.id.tv_item_serve_merchant_turnover);
        TechnicistServeMerchantBean item = mList.get(position);
        // Loading is tied to the parent's context, and the same default drawable is shown while
        // loading and when loading fails.
        Glide.with(parent.getContext()).load(item.getShopPic()).placeholder(R.drawable.ic_default)
                .error(R.drawable.ic_default).into(ivPic);
        tvName.setText(item.getMerchantName());
        tvTime.setText(item.getServeTime());
        tvTurnover.setText(item.getStrTurnover());
        return convertView;
    }
}
