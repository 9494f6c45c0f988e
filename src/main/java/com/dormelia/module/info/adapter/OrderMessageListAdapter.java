/*
 * Renders order message rows with a title, time, content and a "to detail" label. updateDatas
 * replaces the backing list and notifies the list view, and getView reuses row views through
 * ViewHolder.get.
 */
package com.dormelia.module.info.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnetec.utils.ITimeUtils;
import com.dormelia.module.info.response.MsgDetailResponse;
import com.dormelia.shop.R;
import com.dormelia.utils.photoutil.ViewHolder;

import java.util.List;

/**
 * 订单消息列表适配器
 */
public class OrderMessageListAdapter extends BaseAdapter {

    public List<MsgDetailResponse> mDatas;
    private Context mContext;

    public OrderMessageListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the caller's list reference; passing null shows no rows, because getCount then
     * returns 0.
     */
    public void updateDatas(List<MsgDetailResponse> list) {
        mDatas = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MsgDetailResponse getItem(int position) {
        return mDatas == null ? null : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgDetailResponse item = getItem(position);
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, R.layout.item_msglist_order, position);
        TextView tvTitle = holder.getView(R.id.tv_item_msglist_order_title);
        TextView tvTime = holder.getView(R.id.tv_item_msglist_order_time);
        TextView tvContent = holder.getView(R.id.tv_item_msglist_order_content);
        TextView tvToDetail = holder.getView(R.id.tv_item_msglist_order_todetail);
        tvTitle.setText(item.getMsgTitle());
        tvTime.setText(ITimeUtils.parse(item.getSendedTime()));
        tvContent.setText(item.getMsgContent());
        // Reset to visible first, because a reused row may have been hidden.
        tvToDetail.setVisibility(View.VISIBLE);
        // Hidden when toAction is empty or shorter than 15 characters; INVISIBLE keeps the row
        // layout unchanged.
        if (TextUtils.isEmpty(item.getToAction()) || item.getToAction().length() < 15)
            tvToDetail.setVisibility(View.INVISIBLE);
        return holder.getConvertView();
    }
}
