/*
 * Renders message rows with a time, title, content, an optional image and a "to detail" label.
 * updateDatas replaces the backing list and notifies the list view. getView reuses row views
 * through ViewHolder.get and fills them from the MsgDetailResponse at that position.
 */
package com.dormelia.module.info.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnetec.utils.ITimeUtils;
import com.dormelia.module.info.response.MsgDetailResponse;
import com.dormelia.shop.R;
import com.dormelia.utils.photoutil.ViewHolder;

import java.util.List;

/**
 * 活动消息列表适配器
 */
public class ActionMessageListAdapter extends BaseAdapter {

    /**
     * Public, and replaced as a whole by updateDatas; the adapter keeps the caller's list
     * reference.
     */
    public List<MsgDetailResponse> mDatas;
    private Context mContext;

    public ActionMessageListAdapter(Context context) {
        mContext = context;
    }

    /**
     * @description 更新List
     * @method updateDatas
     * @param list
     * @return void
     */
    public void updateDatas(List<MsgDetailResponse> list) {
        mDatas = list;
        notifyDataSetChanged();
    }

    /**
     * @description 获取数据长度
     * @method getCount
     * @param
     * @return int
     */
    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * @description 获取数据
     * @method getItem
     * @param
     * @return MsgDetailResponse
     */
    @Override
    public MsgDetailResponse getItem(int position) {
        // Returns null when there is no data; getCount is then 0, so no rows are requested.
        return mDatas == null ? null : mDatas.get(position);
    }

    /**
     * @description 获取item id
     * @method getItemId
     * @param
     * @return long
     */
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order rather than message identity.
        return position;
    }

    /**
     * @description 创建view
     * @method getView
     * @param
     * @return View
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgDetailResponse item = getItem(position);
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, R.layout.item_msglist_action, position);
        TextView tvTime = holder.getView(R.id.tv_item_msglist_action_time);
        TextView tvTitle = holder.getView(R.id.tv_item_msglist_action_title);
        TextView tvContent = holder.getView(R.id.tv_item_msglist_action_content);
        TextView tvToDetail = holder.getView(R.id.tv_item_msglist_action_todetail);
        ImageView iv = holder.getView(R.id.iv_item_msglist_action);
        tvTime.setText(ITimeUtils.parse(item.getSendedTime()));
        tvTitle.setText(item.getMsgTitle());
        tvContent.setText(item.getMsgContent());
        // Visibility is set on both branches because a reused row may carry the previous row's
        // state.
        if (TextUtils.isEmpty(item.getImgSrc())) {
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getImgSrc()).into(iv);
        }
        // Reset to visible first, because a reused row may have been made invisible.
        tvToDetail.setVisibility(View.VISIBLE);
        // Hidden when toAction is empty or shorter than 15 characters; INVISIBLE keeps the label's
        // space, so row height does not change.
        if (TextUtils.isEmpty(item.getToAction()) || item.getToAction().length() < 15)
            tvToDetail.setVisibility(View.INVISIBLE);
        return holder.getConvertView();
    }
}
