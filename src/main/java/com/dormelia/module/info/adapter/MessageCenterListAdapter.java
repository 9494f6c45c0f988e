/*
 * RecyclerView adapter for the message centre, with one row per message type. Each row shows the
 * type name, an icon chosen by that name, the latest message's content and time, and an unread
 * badge. setDatas only stores the list. A row click reads the position from the row's tag, which
 * is set during binding, and opens the list screen for that type id: "2" for system, "3" for
 * order, and any other id for activity messages.
 */
package com.dormelia.module.info.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnetec.utils.ITimeUtils;
import com.dormelia.module.info.activity.ActionMessageListActivity;
import com.dormelia.module.info.activity.OrderMessageListActivity;
import com.dormelia.module.info.activity.SystemMessageListActivity;
import com.dormelia.module.info.response.MessageCenterResponse;
import com.dormelia.module.info.response.MsgCenterModel;
import com.dormelia.shop.R;

import java.util.List;

/**
 * 消息中心列表适配器
 */
public class MessageCenterListAdapter extends RecyclerView.Adapter {

    private LayoutInflater mInflater;
    private List<MessageCenterResponse> mDatas;
    private Context mContext;

    public MessageCenterListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * @description 设置数据列表
     * @method setDatas
     * @param list
     * @return void
     */
    public void setDatas(List<MessageCenterResponse> list) {
        // Does not call notifyDataSetChanged, so the caller must notify the adapter after setting
        // data.
        mDatas = list;
    }

    /**
     * @description 获取item数
     * @method getItemCount
     * @param
     * @return int
     */
    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * @description 创建ViewHolder
     * @method onCreateViewHolder
     * @param
     * @return RecyclerView.ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_ attributes on the item layout's root are not
        // applied.
        View convertView = mInflater.inflate(R.layout.item_messagecenter, null);
        return new ViewHolder(convertView);
    }

    /**
     * @description 绑定ViewHolder数据
     * @method onBindViewHolder
     * @param
     * @return void
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder myHolder = (ViewHolder) holder;
        // Only reached when mDatas is non-null, since getItemCount returns 0 otherwise.
        MessageCenterResponse item = mDatas.get(position);
        // The position is stored as a tag so the holder's shared click listener can find the item;
        // it is reset on every bind, so reused holders point at their current row.
        myHolder.container.setTag(position);
        myHolder.tvTitle.setText(item.getMsgTypeName());
        // The icon is chosen by display name; a name outside these three cases loads no image.
        switch (item.getMsgTypeName()) {
            case "系统消息":
                Glide.with(mContext).load(R.drawable.message_icon_system).into(myHolder.ivHead);
                break;
            case "订单消息":
                Glide.with(mContext).load(R.drawable.meg_center_order).into(myHolder.ivHead);
                break;
            case "活动消息":
                Glide.with(mContext).load(R.drawable.message_icon_promotion).into(myHolder.ivHead);
                break;
            default:
                break;
        }

        MsgCenterModel details = item.getMessageDetail();
        if (details != null) {
            myHolder.tvContent.setText(details.getMsgContent());
            myHolder.tvTime.setText(ITimeUtils.parse(details.getSendedTime()));
        }

        // The unread count arrives as a string. Example: 3 shows "3", 12 shows "9+", and 0 hides
        // the badge with INVISIBLE, which keeps its space.
        int noReadNun = Integer.parseInt(item.getNotReadNum());
        if (noReadNun > 0) {
            myHolder.tvNoRead.setVisibility(View.VISIBLE);
            if (noReadNun > 9) {
                myHolder.tvNoRead.setText("9+");
            } else {
                myHolder.tvNoRead.setText(noReadNun + "");
            }
        } else {
            myHolder.tvNoRead.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The holder is itself the click and long-click listener for its row view.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;
        TextView tvNoRead;
        ImageView ivHead;
        View container;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView;
            tvTitle = (TextView) itemView.findViewById(R.id.tv_item_messagecenter_name);
            tvContent = (TextView) itemView.findViewById(R.id.tv_item_messagecenter_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_item_messagecenter_date);
            tvNoRead = (TextView) itemView.findViewById(R.id.tv_item_messagecenter_unread);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_item_messagecenter_head);

            container.setOnClickListener(this);
            container.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reads the position tag set in onBindViewHolder, unboxed from Integer.
            int pos = (int) v.getTag();
            MessageCenterResponse item = mDatas.get(pos);
            // Routing uses the type id, while the icon above uses the display name.
            if (TextUtils.equals("2", item.getMsgTypeId())) // 系统消息
            {
                mContext.startActivity(new Intent(mContext, SystemMessageListActivity.class));
            } else if (TextUtils.equals("3", item.getMsgTypeId())) // 订单消息
            {
                mContext.startActivity(new Intent(mContext, OrderMessageListActivity.class));
            } else // 活动消息
            {
                mContext.startActivity(new Intent(mContext, ActionMessageListActivity.class));
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Consumes long presses, so they neither open a screen nor trigger onClick.
            return true;
        }
    }
}
