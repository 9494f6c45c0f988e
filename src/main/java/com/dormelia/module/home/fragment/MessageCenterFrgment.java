/*
 * Shows the message list screen. onCreateView inflates and binds the views and starts a loading
 * animation; after that, onResume and each MsgEvent fetch the list over HTTP. The success and
 * failure callbacks both end in updateView, which hides the loading layout and then shows either
 * the scrolling list or the no-message layout, depending on mMessageList. mMessageList keeps the
 * last parsed response across requests, so it decides what is shown even after a failed request.
 */
package com.dormelia.module.home.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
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
import com.zalnetec.widget.IScrollView;
import com.zalnetec.widget.KuScrollRecyclerView;
import com.dormelia.app.BasicFrgment;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.event.MsgEvent;
import com.dormelia.module.info.adapter.MessageCenterListAdapter;
import com.dormelia.module.info.response.MessageCenterResponse;
import com.dormelia.shop.R;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;

import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 消息中心
 */

public class MessageCenterFrgment extends BasicFrgment{

    private Context mContext;
    private MessageCenterListAdapter mMessageAdapter;   // 信息列表适配器
    /**
     * Null until a non-empty response has been parsed, then replaced by each parsed response,
     * including an empty one.
     */
    private List<MessageCenterResponse> mMessageList;   // 消息列表

    @Bind(R.id.rv_messagecenter)
    KuScrollRecyclerView mRvMessageCenter;

    @Bind(R.id.sv_messagecenter_scrollview)
    IScrollView mScrollView;

    @Bind(R.id.lyt_messagecenter_nomsg)             // 无消息显示
    RelativeLayout mLytNoMsg;

    @Bind(R.id.rl_loading)
    RelativeLayout mRlLoading;

    @Bind(R.id.iv_img_animation)                    // 加载动画
    ImageView mIvLoading;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        View root = inflater.inflate(R.layout.infofixedlist_main, container, false);
        // Must come before initMessageCenterListView, which uses the bound views.
        ButterKnife.bind(this, root);
        openEventBus();
        mContext = getActivity();

        initTitle(root);
        // Leaves the list hidden and the spinner visible until the first request finishes and
        // updateView swaps them.
        initMessageCenterListView();

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment comes back to the foreground, not only when it is first
        // created.
        reqMessageCenterList();
    }

    /**
     * Any MsgEvent triggers a full reload of the list.
     */
    @Subscriber
    private void onMsgGet(MsgEvent event){
        reqMessageCenterList();
    }

    /**
     * 初始化标题栏
     */
    private void initTitle(View root) {
        TitleHolder title = new TitleHolder(root);
        title.defineTitle("消息中心");
    }

    /**
     * 初始化消息列表
     */
    private void initMessageCenterListView() {
        mMessageAdapter = new MessageCenterListAdapter(mContext);
        mRvMessageCenter.setLayoutManager(new LinearLayoutManager(mContext));
        mRvMessageCenter.setAdapter(mMessageAdapter);
        // 设置加载效果
        mScrollView.setVisibility(View.GONE);
        mRlLoading.setVisibility(View.VISIBLE);
        // The cast requires the loading image's drawable to be an AnimationDrawable.
        AnimationDrawable animationDrawable =(AnimationDrawable) mIvLoading.getDrawable();
        animationDrawable.start();
    }

    /**
     * 请求消息列表
     */
    private void reqMessageCenterList() {
        OkHttp.get(UrlPool.MessageCenter, null, new DataJson_Cb(){
            @Override
            public void onSuccess(String data) {
                // An empty response string leaves mMessageList unchanged, so the previously loaded
                // list stays on screen.
                if(!TextUtils.isEmpty(data)){
                    mMessageList = JSON.parseArray(data, MessageCenterResponse.class);
                    // The adapter is updated only for a non-empty list. For "[]", mMessageList
                    // becomes empty and updateView shows the no-message layout, while the adapter
                    // keeps its old items.
                    if(mMessageList!=null && mMessageList.size()>0){
                        mMessageAdapter.setDatas(mMessageList);
                        mMessageAdapter.notifyDataSetChanged();
                    }
                }
                updateView();
            }

            // A failure hides the spinner and shows the last known list or the no-message layout.
            @Override
            public void onFailure(int errorCode, String msg) {
                updateView();
            }
        }, TAG);
    }

    /**
     * 刷新界面状态
     */
    private void updateView(){
        mRlLoading.setVisibility(View.GONE);
        // Example: a response with 3 items shows the scroll view, while a null or empty list shows
        // the no-message layout.
        if(mMessageList==null || mMessageList.size()==0){
            mScrollView.setVisibility(View.GONE);
            mLytNoMsg.setVisibility(View.VISIBLE);
        }else{
            mScrollView.setVisibility(View.VISIBLE);
            mLytNoMsg.setVisibility(View.GONE);
        }
    }
}
