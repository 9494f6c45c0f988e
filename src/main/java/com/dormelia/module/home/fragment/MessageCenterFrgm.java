/*
 * Shows a message center made of two lists inside one scroll view. One list holds chat
 * conversations loaded through ChatUtil; the other holds server messages from
 * UrlPool.MessageCenter. onCreateView binds the views and starts a loading animation, then
 * onResume reloads the conversations and requests the server list. updateView hides the loading
 * layout and shows either the scroll view or the no-message layout. Chat login state 3 and
 * incoming chat messages refresh only the conversations, while MsgEvent refreshes only the server
 * list.
 */
package com.dormelia.module.home.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.zalnetec.widget.IScrollView;
import com.zalnetec.widget.KuScrollRecyclerView;
import com.dormelia.app.BasicFrgm;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.event.MsgEvent;
import com.dormelia.module.info.adapter.ImListAdapter;
import com.dormelia.module.info.adapter.MessageCenterListAdapter;
import com.dormelia.module.info.chatview.ChatUtil;
import com.dormelia.module.info.response.MessageCenterResponse;
import com.dormelia.shop.R;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 消息中心
 */
public class MessageCenterFrgm extends BasicFrgm {

	private Context mContext;
	@Bind(R.id.rv_messagecenter)
	KuScrollRecyclerView mRvMessageCenter;
	@Bind(R.id.rv_messagecenter_chat)
	KuScrollRecyclerView mRvChat;
	@Bind(R.id.sv_messagecenter_scrollview)
	IScrollView mScrollView;
	@Bind(R.id.lyt_messagecenter_nomsg)
	RelativeLayout mLytNoMsg;
	@Bind(R.id.rl_loading)
	RelativeLayout mRlLoading;
	@Bind(R.id.iv_img_animation)
	ImageView mIvLoading;

	private MessageCenterListAdapter mMessageAdapter;
	private ImListAdapter mChatAdapter;
	private List<MessageCenterResponse> mMessageList;
	protected List<EMConversation> mConversationList = new ArrayList<EMConversation>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.infofixedlist_main, container, false);
		ButterKnife.bind(this, root);
		openEventBus();
		mContext = getActivity();

		initTitle(root);
		initChatListView();
		initMessageCenterListView();
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		updateChatList(true);
		reqMessageCenterList();
	}

	@Subscriber
	private void onMsgGet(MsgEvent msg) {
		reqMessageCenterList();
	}

	@Subscriber(tag = "e-chatLogin")
	private void onChatLogin(int state) {
		if (3 == state) {
			updateChatList(false);
		}
	}

	@Subscriber(tag = "e-chatRecMsg")
	private void onChatMsgGet(List<EMMessage> messages) {
		updateChatList(false);
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitle(View root) {
		TitleHolder titleHolder = new TitleHolder(root);
		titleHolder.defineTitle("消息中心");
	}

	/**
	 * 初始化聊天列表
	 */
	private void initChatListView() {
		mChatAdapter = new ImListAdapter(mContext);
		mRvChat.setLayoutManager(new LinearLayoutManager(mContext));
		mRvChat.setAdapter(mChatAdapter);
	}

	/**
	 * 初始化消息中心列表
	 */
	private void initMessageCenterListView() {
		mMessageAdapter = new MessageCenterListAdapter(mContext);
		mRvMessageCenter.setLayoutManager(new LinearLayoutManager(mContext));
		mRvMessageCenter.setAdapter(mMessageAdapter);

		mScrollView.setVisibility(View.GONE);
		mRlLoading.setVisibility(View.VISIBLE);
		// The cast requires the loading image's drawable to be an AnimationDrawable. The first
		// updateView hides its layout.
		AnimationDrawable animationDrawable = (AnimationDrawable) mIvLoading.getDrawable();
		animationDrawable.start();
	}

	/**
	 * 请求消息中心列表
	 */
	private void reqMessageCenterList() {
		OkHttp.get(UrlPool.MessageCenter, null, new DataJson_Cb() {

			@Override
			public void onSuccess(String data) {
				if (!TextUtils.isEmpty(data)) {
					mMessageList = JSON.parseArray(data, MessageCenterResponse.class);
					// The adapter is replaced with each parsed list, but updateView judges
					// emptiness from mMessageList and the chat list, not from the adapter.
					if (mMessageList != null) {
						mMessageAdapter.setDatas(mMessageList);
						mMessageAdapter.notifyDataSetChanged();
					}
				}
				// updateView runs on success, on empty data and on failure, so the loading layout
				// goes away once the first request completes. Empty data keeps the previous
				// mMessageList.
				updateView();
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				updateView();
			}
		}, TAG);
	}

	private void updateChatList(boolean needUpdate) {
		// The conversation with id admin is deleted before the list is rebuilt from ChatUtil.
		EMClient.getInstance().chatManager().deleteConversation("admin", true);
		mConversationList = ChatUtil.loadConversationList();
		mChatAdapter.setDatas(mConversationList);
		mChatAdapter.notifyDataSetChanged();
		// While the loading layout is still visible, visibility is left to the server callback, so
		// the first reveal waits for the message request. After that, each chat refresh can switch
		// between the list and the empty layout by itself.
		if (mRlLoading.getVisibility() == View.GONE)
			updateView();

		// needUpdate is true only when called from onResume, and then user info is always
		// requested. Event-driven refreshes request it only when some conversation lacks a head
		// picture path or a nickname. For example, if one of three conversations has no nickname,
		// one request is made for the whole list.
		if (needUpdate)
			ChatUtil.reqUserInfo(mContext, ChatUtil.getConversationList(), mHandler);
		else {
			boolean hasAllInfo = true;
			for (EMConversation emConversation : mConversationList) {
				String memberId = emConversation.conversationId();
				if (TextUtils.isEmpty(ChatUtil.getHeadPicPath(mContext, memberId))
						|| TextUtils.isEmpty(ChatUtil.getNickname(mContext, memberId))) {
					hasAllInfo = false;
				}
			}
			if (!hasAllInfo)
				ChatUtil.reqUserInfo(mContext, ChatUtil.getConversationList(), mHandler);
		}
	}

	/**
	 * Handed to ChatUtil.reqUserInfo. Any message it receives redraws the chat list so the fetched
	 * names and pictures appear.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			mChatAdapter.notifyDataSetChanged();
		}
	};

	/**
	 * 更新相关视图显示
	 */
	private void updateView() {
		mRlLoading.setVisibility(View.GONE);
		// Either list being non-empty is enough: an empty server list with two conversations still
		// shows the scroll view.
		if ((mMessageList != null && mMessageList.size() != 0)
				|| (mConversationList != null && mConversationList.size() != 0)) {
			mScrollView.setVisibility(View.VISIBLE);
			mLytNoMsg.setVisibility(View.GONE);
		} else {
			mScrollView.setVisibility(View.GONE);
			mLytNoMsg.setVisibility(View.VISIBLE);
		}
	}
}
