/*
 * Binds chat conversations to RecyclerView rows. Each row shows the last message's time, a preview
 * of it, an unread badge, and the peer's nickname and avatar, looked up through ChatUtil by
 * conversation id. setDatas replaces the list without notifying, so a notify call must follow it.
 * Tapping a row sends a fixed text message to that conversation, carrying the user's avatar and
 * nickname and the order id from the host activity's intent. It then opens ChatActivity and
 * finishes the host.
 */
package com.dormelia.module.info.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.zalnetec.utils.ITimeUtils;
import com.dormelia.app.AccountMgr;
import com.dormelia.module.info.chatview.ChatActivity;
import com.dormelia.module.info.chatview.ChatUtil;
import com.dormelia.shop.R;

import java.util.List;

/**
 * IM消息列表
 */
public class LastImListAdapter extends RecyclerView.Adapter {

    private Activity mActivity;
    private LayoutInflater mInflater;
    public List<EMConversation> mDatas;

    public LastImListAdapter(Activity context) {
        mActivity = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list as is. mDatas is read again on every bind and click, so changes to
     * that list show once the adapter is notified.
     */
    public void setDatas(List<EMConversation> list) {
        mDatas = list;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_lastimlist, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        EMConversation itemData = mDatas.get(position);
        // Every conversation bound here must have a last message, since its time, type and body
        // are all read from it.
        vh.tvDate.setText(ITimeUtils.parse(itemData.getLastMessage().getMsgTime()));
        EMMessage.Type type = itemData.getLastMessage().getType();
        if (EMMessage.Type.IMAGE == type) {
            vh.tvContent.setText("【图片】");
        } else if (EMMessage.Type.VOICE == type) {
            vh.tvContent.setText("【语音】");
        } else if (itemData.getLastMessage().getBody() instanceof EMTextMessageBody) {
            EMTextMessageBody msg = (EMTextMessageBody) itemData.getLastMessage().getBody();
            vh.tvContent.setText(msg.getMessage());
        } else {
            vh.tvContent.setText("");
        }
        // 消息数
        int count = itemData.getUnreadMsgCount();
        if (count > 0) {
            vh.tvNoRead.setVisibility(View.VISIBLE);
            // Caps the badge at three characters: 42 unread shows 42, and 150 shows 99+.
            if (count > 99) {
                vh.tvNoRead.setText("99+");
            } else {
                vh.tvNoRead.setText("" + itemData.getUnreadMsgCount());
            }
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout doesn't shift.
            vh.tvNoRead.setVisibility(View.INVISIBLE);
        }

        // 昵称
        String userName = itemData.conversationId();
        if (!TextUtils.isEmpty(userName)) {
            String nickName = ChatUtil.getNickname(mActivity, userName);
            String headPicPath = ChatUtil.getHeadPicPath(mActivity, userName);
            Glide.with(mActivity).load(headPicPath).placeholder(R.drawable.ic_shop_default).into(vh.ivHead);
            // Falls back to the raw conversation id when no nickname is known.
            if (!TextUtils.isEmpty(nickName)) {
                vh.tvNickName.setText(nickName);
            } else {
                vh.tvNickName.setText(userName);
            }
        }
    }
    private final String mTxt = "你好，根据你的爱车情况，我们为你制定了专业的维修保障方案。请点击查看。";

    class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        TextView tvNickName;
        TextView tvContent;
        TextView tvDate;
        TextView tvNoRead;
        ImageView ivHead;

        public ViewHolder(View itemView) {
            super(itemView);
            tvNickName = (TextView) itemView.findViewById(R.id.tv_item_lastimlist_name);
            tvContent = (TextView) itemView.findViewById(R.id.tv_item_lastimlist_content);
            tvDate = (TextView) itemView.findViewById(R.id.tv_item_lastimlist_time);
            tvNoRead = (TextView) itemView.findViewById(R.id.tv_item_lastimlist_noread);
            ivHead = (ImageView) itemView.findViewById(R.id.imgv_item_lastimlist_head);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            EMConversation itemData = mDatas.get(getLayoutPosition());
            // The order id comes from the intent that started the host activity, not from the row,
            // so every row sends the same one.
            String orderId = mActivity.getIntent().getStringExtra("order");

            // 自动发送消息
            EMMessage message = EMMessage.createTxtSendMessage(mTxt, itemData.conversationId());
            message.setAttribute("avatarUrl", AccountMgr.getHeadpic(mActivity));
            message.setAttribute("nickName", AccountMgr.getNickName(mActivity));
            message.setAttribute("orderId", orderId);

            EMClient.getInstance().chatManager().sendMessage(message);

            // 消息界面
            Intent it = new Intent(mActivity, ChatActivity.class);
            it.putExtra("id", itemData.conversationId());
            it.putExtra("name", ChatUtil.getNickname(mActivity, itemData.conversationId()));
            mActivity.startActivity(it);
            // Finishing the host removes this list from the back stack, so going back from the
            // chat doesn't return here.
            mActivity.finish();

        }
    }

}
