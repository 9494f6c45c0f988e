/*
 * Binds each ServeMerchant of a caller-owned list to an item_serve_merchant row. Glide loads the
 * shop picture into the image view, showing ic_default both while it loads and on error, and the
 * name, serve time and formatted turnover go into three text views. Rows are recycled through
 * convertView, and every field is set on each bind, so a reused row never keeps the previous
 * merchant's values.
 */
package com.dormelia.module.self.fragm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnetec.utils.DroidHolder;
import com.dormelia.entity.ServeMerchant;
import com.dormelia.shop.R;

import java.util.List;

/**
 * 我的服务经历: one row per merchant served (shop picture, name, serve time, turnover).
 */
public class ExperienceAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /** Held by reference; the activity fills it and calls notifyDataSetChanged. */
    private List<ServeMerchant> mList;

    public ExperienceAdapter(Context context, List<ServeMerchant> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    @Override
    public int getCount() {
        // The list given to the constructor must be non-null. Its current size is read on every
        // layout pass, so in-place changes show after notifyDataSetChanged.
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
            convertView = mInflater.inflate(R.layout.item_serve_merchant, parent, false);
        }
        ImageView ivPic = DroidHolder.get(convertView, R.id.iv_item_serve_merchant_pic);
        TextView tvName = DroidHolder.get(convertView, R.id.tv_item_serve_merchant_name);
        TextView tvTime = DroidHolder.get(convertView, R.id.tv_item_serve_merchant_time);
        TextView tvTurnover = DroidHolder.get(convertView, R.id.tv_item_serve_merchant_turnover);
        ServeMerchant item = mList.get(position);
        Glide.with(mContext).load(item.getShopPic()).placeholder(R.drawable.ic_default)
                .error(R.drawable.ic_default).into(ivPic);
        tvName.setText(item.getMerchantName());
        tvTime.setText(item.getServeTime());
        tvTurnover.setText(item.getStrTurnover());
        return convertView;
    }
}
