/*
 * Shows the signed-in user's recent chat conversations from the Hyphenate EMClient SDK. onCreate
 * binds the views, wires the cancel text and sets up the RecyclerView. Every onResume then
 * rebuilds the list through updateChatList. If any conversation lacks a cached avatar or nickname,
 * ChatUtil requests user info in the background, and any message it posts to mHandler only redraws
 * the list.
 */
package com.dormelia.module.info.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.zalnetec.widget.KuRecyclerViewDivider;
import com.dormelia.app.BasicActivity;
import com.dormelia.module.info.adapter.LastImListAdapter;
import com.dormelia.module.info.chatview.ChatUtil;
import com.dormelia.shop.R;

import java.util.List;

public class LastImListActivity extends BasicActivity {

	@Bind(R.id.left_text)
	TextView mLeftText;

	@Bind(R.id.right_image)
	ImageView mRightImage;

	@Bind(R.id.title_text)
	TextView mTitleText;

	@Bind(R.id.right_text)
	TextView mRightText;

	@Bind(R.id.tv_lastim_bar)
	TextView mTvBar;

	@Bind(R.id.lyt_lastim_nodata)
	LinearLayout mLytNodata;

	@Bind(R.id.rv_lastimlist_chat)
	RecyclerView mRvChat;

	/**
	 * Created in initImList during onCreate, so it exists before onResume's first updateChatList
	 * call.
	 */
	private LastImListAdapter mImAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lastimlist);
		ButterKnife.bind(this);
		initTitle();
		initImList();
	}

	private void initTitle() {
		mLeftText.setText("取消");
		mLeftText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initImList() {
		mImAdapter = new LastImListAdapter(this);
		mRvChat.setLayoutManager(new LinearLayoutManager(this));
		mRvChat.setAdapter(mImAdapter);
		// Divider between rows, drawn in an opaque light grey (ARGB 0xffd1d1d1).
		mRvChat.addItemDecoration(new KuRecyclerViewDivider(1, 0xffd1d1d1));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, so returning from a chat shows current conversations.
		updateChatList();
	}

	/**
	 * 更新聊天列表
	 */
	private void updateChatList() {
		// 删除admin账号的会话
		EMClient.getInstance().chatManager().deleteConversation("admin", true);
		// Loaded after the admin conversation is deleted, so that conversation is not in the list.
		List<EMConversation> imList = ChatUtil.loadConversationList();
		mImAdapter.setDatas(imList);
		mImAdapter.notifyDataSetChanged();

		// Starts true and turns false at the first conversation missing either field. For example,
		// 5 conversations with 1 missing a nickname still trigger one request.
		boolean hasAllInfo = true;
		for (EMConversation message : imList) {
			String memberId = message.conversationId();
			if (TextUtils.isEmpty(ChatUtil.getHeadPicPath(this, memberId))
					|| TextUtils.isEmpty(ChatUtil.getNickname(this, memberId))) {
				hasAllInfo = false;
			}
		}

		// 后台静默获取用户头像地址及昵称
		if (!hasAllInfo) {
			// The request is passed ChatUtil.getConversationList() rather than imList, and its
			// results come back through mHandler.
			ChatUtil.reqUserInfo(this, ChatUtil.getConversationList(), mHandler);
		}

		// Decided from the adapter's count after setDatas: with no conversations, the bar and list
		// hide and the no-data layout shows.
		if (mImAdapter.getItemCount() <= 0) {
			mTvBar.setVisibility(View.GONE);
			mRvChat.setVisibility(View.GONE);
			mLytNodata.setVisibility(View.VISIBLE);
		} else {
			mTvBar.setVisibility(View.VISIBLE);
			mRvChat.setVisibility(View.VISIBLE);
			mLytNodata.setVisibility(View.GONE);
		}
	}

	/**
	 * The message content is ignored; any message just redraws the current adapter data, such as
	 * nicknames or avatars that have now arrived.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mImAdapter.notifyDataSetChanged();
		}
	};

}
