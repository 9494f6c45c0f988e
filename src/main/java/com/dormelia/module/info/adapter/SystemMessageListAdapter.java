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
 * 系统消息列表适配器
 */
public class SystemMessageListAdapter extends BaseAdapter {

    public List<MsgDetailResponse> mDatas;
    private Context mContext;

    public SystemMessageListAdapter(Context context) {
        mContext = context;
    }

    public void updateDatas(List<MsgDetailResponse> list) {
        // Replaces the list reference and redraws. A null list shows no rows.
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgDetailResponse item = getItem(position);
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, R.layout.item_msglist_system, position);
        TextView tvTitle = holder.getView(R.id.tv_item_msglist_system_title);
        TextView tvTime = holder.getView(R.id.tv_item_msglist_system_time);
        TextView tvContent = holder.getView(R.id.tv_item_msglist_system_content);
        TextView tvToDetail = holder.getView(R.id.tv_item_msglist_system_todetail);
        tvTitle.setText(item.getMsgTitle());
        tvTime.setText(ITimeUtils.parse(item.getSendedTime()));
        tvContent.setText(item.getMsgContent());
        // Same rule as the other message lists: an empty ToAction, or one under 15 characters,
        // hides the detail label but keeps its space.
        tvToDetail.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(item.getToAction()) || item.getToAction().length() < 15)
            tvToDetail.setVisibility(View.INVISIBLE);
        return holder.getConvertView();
    }
}
