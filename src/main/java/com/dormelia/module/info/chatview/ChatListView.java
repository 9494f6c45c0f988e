/*
 * A ListView wrapped in a SwipeRefreshLayout, both built in code. init binds a MessageAdapter that
 * reads the conversation with mToUsername from EMClient on every reload. refresh re-reads only.
 * refreshSelectLast also scrolls to the bottom, and refreshSeekTo keeps a given row in view after
 * older messages are added on top. Rows come in two layouts, received and sent, each showing a
 * time line, an avatar, one of text, image or voice, and a resend view on failure. Clicks go to an
 * optional MsgItemClickListener. init must run before refresh, getItem or selectLast, because
 * mAdapter is null until then.
 */
package com.dormelia.module.info.chatview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.zalnetec.utils.ITimeUtils;
import com.dormelia.app.AccountMgr;
import com.dormelia.shop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one conversation: a ListView inside a SwipeRefreshLayout (pull down for older
 * messages; ChatActivity handles the refresh). Messages from the peer sit on the left, the rest on
 * the right.
 */
public class ChatListView extends RelativeLayout {

    /** A time line is shown above a message sent this long after the one before it. */
    private static final long TIME_GAP_MS = 5 * 60 * 1000;

    /**
     * Exposed through a getter, so the owner sets the refresh listener and stops the spinner.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ListView mListView;
    /**
     * Null until init; every method that uses it depends on init having run.
     */
    private MessageAdapter mAdapter;
    /**
     * Both the conversation key and the test that puts a message on the left.
     */
    private String mToUsername;
    /**
     * May stay null; every use below checks it first.
     */
    private MsgItemClickListener mItemClickListener;

    public ChatListView(Context context) {
        super(context);
        initViews(context);
    }

    public ChatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mListView = new ListView(context);
        mListView.setDivider(null);
        // The ListView is the only child, which is the single scrolling child that
        // SwipeRefreshLayout needs for pull-down.
        mSwipeRefreshLayout.addView(mListView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the conversation with toUsername and scrolls to its last message. */
    public void init(String toUsername) {
        mToUsername = toUsername;
        // A new adapter on each call, so calling init again for another peer starts from fresh
        // state.
        mAdapter = new MessageAdapter();
        mListView.setAdapter(mAdapter);
        refreshSelectLast();
    }

    public ListView getListView() {
        return mListView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    public void setItemClickListener(MsgItemClickListener listener) {
        mItemClickListener = listener;
    }

    public EMMessage getItem(int position) {
        return mAdapter.getItem(position);
    }

    /** Re-reads the conversation's messages. */
    public void refresh() {
        mAdapter.reload();
    }

    /** Re-reads the messages and scrolls to the last one. */
    public void refreshSelectLast() {
        refresh();
        selectLast();
    }

    /** Re-reads the messages and scrolls to position. */
    public void refreshSeekTo(int position) {
        refresh();
        // Example: after 20 older messages are loaded on top, seeking to 20 keeps the message that
        // was at the top still in view.
        mListView.setSelection(position);
    }

    public void selectLast() {
        // On an empty list nothing is selected, which avoids setSelection(-1).
        if (mAdapter.getCount() > 0) {
            mListView.setSelection(mAdapter.getCount() - 1);
        }
    }

    private class MessageAdapter extends BaseAdapter {
        /**
         * Values must lie in 0 to getViewTypeCount() - 1, which is why they are 0 and 1 with a
         * count of 2.
         */
        private static final int TYPE_RECEIVED = 0;
        private static final int TYPE_SENT = 1;

        /**
         * Starts empty, so getCount works before the first reload.
         */
        private List<EMMessage> mMessages = new ArrayList<>();

        void reload() {
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(mToUsername);
            // A missing conversation gives an empty list. Otherwise the list from getAllMessages
            // is used as returned, without copying.
            mMessages = conversation == null ? new ArrayList<EMMessage>() : conversation.getAllMessages();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // TextUtils.equals accepts nulls. Only messages sent by the peer go on the left;
            // everything else, including the member's own messages, goes on the right.
            return TextUtils.equals(mToUsername, getItem(position).getFrom()) ? TYPE_RECEIVED : TYPE_SENT;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views come from the same type, so a received row never reuses a sent
            // layout.
            boolean received = getItemViewType(position) == TYPE_RECEIVED;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(
                        received ? R.layout.chat_row_received : R.layout.chat_row_sent, parent, false);
            }
            final EMMessage message = getItem(position);
            Context context = getContext();

            TextView time = (TextView) convertView.findViewById(R.id.chat_row_time);
            // The gap must exceed five minutes (300000 ms). For example, 10:00:00 then 10:05:00
            // shows no line, while 10:05:01 shows one.
            if (position == 0 || message.getMsgTime() - getItem(position - 1).getMsgTime() > TIME_GAP_MS) {
                time.setText(ITimeUtils.parse(message.getMsgTime()));
                time.setVisibility(VISIBLE);
            } else {
                time.setVisibility(GONE);
            }

            ImageView avatar = (ImageView) convertView.findViewById(R.id.chat_row_avatar);
            // A received message uses its "avatarUrl" attribute, falling back to the sender's path
            // from ChatUtil. A sent message uses the member's own head picture.
            String avatarUrl = received
                    ? message.getStringAttribute("avatarUrl", ChatUtil.getHeadPicPath(context, message.getFrom()))
                    : AccountMgr.getHeadpic(context);
            Glide.with(context).load(avatarUrl).placeholder(R.drawable.ic_shop_default).into(avatar);
            // Listeners are set again on every bind, so a recycled row always acts on its current
            // message.
            avatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onUserAvatarClick(message.getFrom());
                    }
                }
            });

            TextView text = (TextView) convertView.findViewById(R.id.chat_row_text);
            ImageView image = (ImageView) convertView.findViewById(R.id.chat_row_image);
            ImageView voice = (ImageView) convertView.findViewById(R.id.chat_row_voice);
            TextView voiceLength = (TextView) convertView.findViewById(R.id.chat_row_voice_length);
            // Everything is hidden first, because a recycled row may still show the previous
            // message's type.
            text.setVisibility(GONE);
            image.setVisibility(GONE);
            voice.setVisibility(GONE);
            voiceLength.setVisibility(GONE);
            View.OnClickListener builtInClick = null;
            if (message.getType() == EMMessage.Type.IMAGE) {
                image.setVisibility(VISIBLE);
                // Loads the image body from its local URL, showing ic_default until it arrives.
                Glide.with(context).load(((EMImageMessageBody) message.getBody()).getLocalUrl())
                        .placeholder(R.drawable.ic_default).into(image);
            } else if (message.getType() == EMMessage.Type.VOICE) {
                voice.setVisibility(VISIBLE);
                voiceLength.setVisibility(VISIBLE);
                // The voice length is shown with a trailing double quote, so 8 shows as 8".
                voiceLength.setText(((EMVoiceMessageBody) message.getBody()).getLength() + "\"");
                // Only voice rows get a click of their own (playing). A message that is neither
                // image, voice nor text leaves every content view hidden.
                builtInClick = new ChatVoiceRowClickListener(context, message, voice);
            } else if (message.getBody() instanceof EMTextMessageBody) {
                text.setVisibility(VISIBLE);
                text.setText(((EMTextMessageBody) message.getBody()).getMessage());
            }

            // The bubble click goes to the item listener first; false lets the row's own handling
            // (playing a voice) run.
            final View.OnClickListener rowClick = builtInClick;
            View bubble = convertView.findViewById(R.id.chat_row_bubble);
            bubble.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A listener returning true consumes the click, and the built-in action then
                    // does not run.
                    boolean handled = mItemClickListener != null && mItemClickListener.onBubbleClick(message);
                    if (!handled && rowClick != null) {
                        rowClick.onClick(v);
                    }
                }
            });
            bubble.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onBubbleLongClick(message);
                    }
                    // Always returns true, so a long press never also fires the click.
                    return true;
                }
            });

            View resend = convertView.findViewById(R.id.chat_row_resend);
            // Looked up with a null check, so a row layout without chat_row_resend skips this
            // step.
            if (resend != null) {
                // Shown only while the message status is FAIL.
                resend.setVisibility(message.getStatus() == EMMessage.Status.FAIL ? VISIBLE : GONE);
                resend.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onResendClick(message);
                        }
                    }
                });
            }
            return convertView;
        }
    }
}
