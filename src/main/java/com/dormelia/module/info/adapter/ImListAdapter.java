package com.dormelia.module.info.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.trinea.android.common.util.ScreenUtils;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.zalnetec.utils.ITimeUtils;
import com.dormelia.module.info.chatview.ChatActivity;
import com.dormelia.module.info.chatview.ChatUtil;
import com.dormelia.shop.R;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * IM消息列表
 */
public class ImListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private LayoutInflater mInflater;
    public List<EMConversation> mDatas = new ArrayList<>();

    public ImListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setDatas(List<EMConversation> list) {
        mDatas = list;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_imlist, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        EMConversation itemData = mDatas.get(position);
        vh.tvDate.setText(ITimeUtils.parse(itemData.getLastMessage().getMsgTime()));
        EMMessage.Type type = itemData.getLastMessage().getType();
        if (EMMessage.Type.IMAGE == type) {
            vh.tvContent.setText("【图片】");
        } else if (EMMessage.Type.VOICE == type) {
            vh.tvContent.setText("【语音】");
        } else {
            EMTextMessageBody msg = (EMTextMessageBody) itemData.getLastMessage().getBody();
            vh.tvContent.setText(msg.getMessage());
        }
        // 消息数
        int count = itemData.getUnreadMsgCount();
        if (count > 0) {
            vh.tvNoRead.setVisibility(View.VISIBLE);
            if (count > 99) {
                vh.tvNoRead.setText("99+");
            } else {
                vh.tvNoRead.setText("" + itemData.getUnreadMsgCount());
            }
        } else {
            vh.tvNoRead.setVisibility(View.INVISIBLE);
        }

        // 昵称
        String userName = itemData.conversationId();
        if (!TextUtils.isEmpty(userName)) {
            String nickName = ChatUtil.getNickname(mContext, userName);
            String headPicPath = ChatUtil.getHeadPicPath(mContext, userName);
            Glide.with(mContext).load(headPicPath).placeholder(R.drawable.ic_shop_default).into(vh.ivHead);
            if (!TextUtils.isEmpty(nickName)) {
                vh.tvNickName.setText(nickName);
            } else {
                vh.tvNickName.setText(userName);
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        RelativeLayout lytContent;
        TextView tvDelete;
        TextView tvNickName;
        TextView tvContent;
        TextView tvDate;
        TextView tvNoRead;
        ImageView ivHead;
        ChatListItemView mItemView;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = (ChatListItemView) itemView;
            lytContent = (RelativeLayout) itemView.findViewById(R.id.lyt_item_imlist_content);
            tvNickName = (TextView) itemView.findViewById(R.id.tv_item_imlist_name);
            tvContent = (TextView) itemView.findViewById(R.id.tv_item_imlist_content);
            tvDate = (TextView) itemView.findViewById(R.id.tv_item_imlist_time);
            tvNoRead = (TextView) itemView.findViewById(R.id.tv_item_imlist_noread);
            ivHead = (ImageView) itemView.findViewById(R.id.imgv_item_imlist_head);
            tvDelete = (TextView) itemView.findViewById(R.id.tv_item_imlist_delete);

            lytContent.getLayoutParams().width = ScreenUtils.getScreenWidth(mContext);
            lytContent.setOnClickListener(this);
            tvDelete.setOnClickListener(this);
            mItemView.setOnDeleteViewShowListener(mListener);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.lyt_item_imlist_content:
                    EMConversation itemData = mDatas.get(getLayoutPosition());
                    // 消息界面
                    mContext.startActivity(new Intent(mContext, ChatActivity.class)
                                    .putExtra("id", itemData.conversationId())
                    );
                    break;
                case R.id.tv_item_imlist_delete:
                    EMConversation deleteMsg = mDatas.get(getLayoutPosition());
                    if (deleteMsg != null) {
                        EMClient.getInstance().chatManager().deleteConversation(deleteMsg.conversationId(), true);
                        mDatas.remove(getLayoutPosition());
                        notifyItemRemoved(getLayoutPosition());
                        mItemView.hideDeleteView();
                        EventBus.getDefault().post(0, "e-chatDelete");
                    }
                    break;
            }
        }

    }


    //================================ 设置监听器，保证同时只出现一条删除按钮 ===================================
    private ChatListItemView mCurrentShowItem;
    private ChatListItemView.OnDeleteViewShowListener mListener = new ChatListItemView.OnDeleteViewShowListener() {

        @Override
        public void onDeleteViewShow(ChatListItemView itemView) {
            if (mCurrentShowItem != null && !itemView.equals(mCurrentShowItem)) {
                mCurrentShowItem.hideDeleteView();
            }
            mCurrentShowItem = itemView;
        }
    };
}
