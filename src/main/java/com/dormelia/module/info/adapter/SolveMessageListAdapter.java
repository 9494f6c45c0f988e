/*
 * Fills a ListView with message records; each row shows the send time, item name, content, a read
 * or unread marker and a detail link. updateDatas replaces the list and notifies at once. Rows are
 * fetched and recycled through the shared ViewHolder helper, keyed by layout and position.
 */
package com.dormelia.module.info.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnetec.utils.ITimeUtils;
import com.dormelia.module.info.response.MsgDetailResponse;
import com.dormelia.shop.R;
import com.dormelia.utils.photoutil.ViewHolder;

import java.util.List;

public class SolveMessageListAdapter extends BaseAdapter {
    private Context mContext;
    public List<MsgDetailResponse> mDatas;

    public SolveMessageListAdapter(Context context) {
        mContext = context;
    }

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
        // Returns null when there is no data, but getCount is then 0, so getView is never asked
        // for a row.
        return mDatas == null ? null : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // item 数据
        final MsgDetailResponse itemData = getItem(position);

        ViewHolder vh = ViewHolder.get(mContext, convertView, parent, R.layout.item_msglist_solve, position);

        TextView tvTime = vh.getView(R.id.tv_item_msglist_solve_time);
        TextView tvContent = vh.getView(R.id.tv_item_msglist_solve_content);
        TextView tvItemName = vh.getView(R.id.tv_item_msglist_solve_itemname);
        TextView tvToDetail = vh.getView(R.id.tv_item_msglist_solve_todetail);
        ImageView ivRead = vh.getView(R.id.iv_item_msglist_solve_read);

        tvTime.setText(ITimeUtils.parse(itemData.getSendedTime()));
        tvItemName.setText(itemData.getMsgItemName());
        tvContent.setText(itemData.getMsgContent());
        // 是否已读
        if (TextUtils.equals("true", itemData.getIsReaded())) {
            ivRead.setBackgroundResource(R.drawable.bg_msg_read);
        } else {
            ivRead.setBackgroundResource(R.drawable.bg_msg_unread);
        }
        // Visibility is reset first because a recycled row may arrive with the link hidden.
        tvToDetail.setVisibility(View.VISIBLE);
        // The link shows only for an action string of at least 15 characters. A null, empty or
        // 10-character action hides it while keeping its space.
        if (TextUtils.isEmpty(itemData.getToAction())
                || itemData.getToAction().length() < 15) {
            tvToDetail.setVisibility(View.INVISIBLE);
        }


        return vh.getConvertView();
    }

}
