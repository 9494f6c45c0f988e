/*
 * Shows the user's system messages (MessageType "2") in a pull-to-refresh list with paging and
 * long-press delete. onCreate binds the views, builds the loading and delete dialogs and wires the
 * list listeners, and onResume then loads the first page. Pull-down calls refreshData, which
 * resets mPageIndex to 1, clears mList and requests 10 items; pull-up advances mPageIndex and
 * requests the next page. updateListView appends each response to mList, switches between the list
 * and the empty layout, and enables load-more while fewer items are held than the server's count.
 * A long-press stores the message id, and the dialog's confirm button deletes it and reloads from
 * page 1 on success.
 */
package com.dormelia.module.info.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.module.info.adapter.SystemMessageListAdapter;
import com.dormelia.module.info.response.BaseDataResponse;
import com.dormelia.module.info.response.BaseResponseOfMsgDetailResponse;
import com.dormelia.module.info.response.MsgDetailResponse;
import com.dormelia.shop.R;
import com.dormelia.utils.jumpAci.KuServiceJumpUtil;
import com.dormelia.view.CustomDialog;
import com.dormelia.view.LoadDialog;
import com.dormelia.view.pulltoswiplistview.PullToRefreshSwipeMenuListView;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表页
 */
public class SystemMessageListActivity extends BasicActivity {


    /**
     * Bundle savedInstanceState
     *
     * @return void
     * @description 创建页面，初始化对象
     * @method onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msglist_system);
        // Must run before initTitle and initListView, because mListView and mLytNoData stay null
        // until ButterKnife binds them.
        ButterKnife.bind(this);
        openEventBus();
        mLoadDialog = new LoadDialog(this, "loading");
        mLoadDialog.setCancelable(false);
        // One dialog is reused for every delete; its confirm handler reads mDeleteId at click
        // time, so it deletes whichever row was long-pressed last.
        mDeletDialog = new CustomDialog(this, "确定要删除这条信息吗？");
        mDeletDialog.setRightTxt("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqDeleteMsg(mDeleteId);
                mDeletDialog.dismiss();
            }
        });

        initTitle();
        // No request is made here; onResume runs after onCreate and performs the first load.
        initListView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the activity comes to the foreground, so returning to the screen always
        // reloads from page 1.
        refreshData();
    }

    /**
     * @return void
     * @description 初始化标题
     * @method initTitle
     */
    private void initTitle() {
        TitleHolder mTitle = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        mTitle.defineTitle("系统消息");
        mTitle.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Bind(R.id.lyt_msglist_system_nodata)
    RelativeLayout mLytNoData;

    @Bind(R.id.lv_msglist_system)
    PullToRefreshSwipeMenuListView mListView;
    /**
     * mAdapter 列表适配器
     */
    private SystemMessageListAdapter mAdapter;
    /**
     * mList 列表数据
     */
    private List<MsgDetailResponse> mList = new ArrayList<>();
    /**
     * One-based page number sent as PageIndex; refreshData sets it to 1 and each load-more adds
     * one.
     */
    private int mPageIndex;
    private CustomDialog mDeletDialog;
    /**
     * Id of the last long-pressed message, read when the delete is confirmed.
     */
    private String mDeleteId;
    private LoadDialog mLoadDialog;

    /**
     * @return void
     * @description 初始化列表
     * @method initListView
     */
    private void initListView() {
        mAdapter = new SystemMessageListAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setPullRefreshEnable(true);
        // Load-more starts off; updateListView turns it on once a response reports more items than
        // mList holds.
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(new PullToRefreshSwipeMenuListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                refreshData();

            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, e.g. after page 1 a pull-up asks for
                // page 2, and its items are appended to those already shown.
                mPageIndex++;
                reqGetData(10);

            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MsgDetailResponse item = (MsgDetailResponse) parent.getItemAtPosition(position);
                // The null check skips rows that carry no message, so clicks on them do nothing.
                if (item != null) {
                    KuServiceJumpUtil.startActivity(parent.getContext(), item.getToAction());
                }
            }
        });

        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                MsgDetailResponse item = (MsgDetailResponse) parent.getItemAtPosition(position);
                if (item != null) {
                    mDeleteId = item.getMsgID();
                    mDeletDialog.show();
                }
                // Returning true consumes the long-press, so the item click listener does not also
                // open the message.
                return true;
            }
        });
    }

    /**
     * @return void
     * @description 停止刷新
     * @method stopRefresh
     */
    private void stopRefresh() {
        // Both are stopped because the callbacks do not track whether a refresh or a load-more
        // started the request.
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    /**
     * @param pageSize void
     * @return
     * @description 获取系统消息列表
     * @method reqGetData
     */
    private void reqGetData(int pageSize) {
        // The dialog was made non-cancelable in onCreate, so it stays until one of the callbacks
        // dismisses it.
        mLoadDialog.show();
        Params params = new Params();
        params.add("UserID", AccountMgr.getMemberId(this));
        // "2" is the same type id MessageCenterListAdapter uses to open this screen.
        params.add("MessageType", "2");
        params.add("PageSize", pageSize);
        params.add("PageIndex", mPageIndex);
        params.add("FromApp", "1");
        OkHttp.get(UrlPool.GetMessageByType, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                mLoadDialog.dismiss();
                stopRefresh();
                if (!TextUtils.isEmpty(data)) {
                    BaseResponseOfMsgDetailResponse response = JSON.parseObject(data, BaseResponseOfMsgDetailResponse.class);
                    // If the body or its list is empty, updateListView is not called, so the list
                    // and the load-more state stay as they were.
                    if (response != null && !TextUtils.isEmpty(response.getList())) {
                        int count = 0;
                        // A missing count stays 0, so once any items are appended, mList.size() >=
                        // 0 turns load-more off.
                        if (!TextUtils.isEmpty(response.getCount())) {
                            count = Integer.parseInt(response.getCount());
                        }
                        // The list arrives as a JSON string inside the response and is parsed in a
                        // second step.
                        List<MsgDetailResponse> _list = JSON.parseArray(response.getList(), MsgDetailResponse.class);
                        updateListView(_list, count);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mLoadDialog.dismiss();
                stopRefresh();
                // Passing null appends nothing, but the empty layout still appears if no items
                // were loaded before.
                updateListView(null, 0);
            }
        }, TAG);
    }

    /**
     * 删除消息
     *
     * @param msgId
     */
    private void reqDeleteMsg(String msgId) {
        mLoadDialog.show();
        Params params = new Params();
        params.add("msgId", msgId);
        params.add("memberId", AccountMgr.getMemberId(this));
        OkHttp.get(UrlPool.DeleteMsg, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                mLoadDialog.dismiss();
                BaseDataResponse response = JSON.parseObject(data, BaseDataResponse.class);
                // The flag is compared as the string "true"; any other value, or a null response,
                // leaves the list as it is.
                if (response != null && TextUtils.equals("true", response.getFlag())) {
                    // Rather than removing the row locally, the list is reloaded from page 1.
                    refreshData();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mLoadDialog.dismiss();
            }
        }, TAG);
    }

    /**
     * 追加数据并更新列表
     *
     * @param list
     * @param allCount
     */
    private void updateListView(List<MsgDetailResponse> list, int allCount) {
        // Items are appended, not replaced; refreshData clears mList first, so a refresh starts
        // over.
        if (list != null)
            mList.addAll(list);
        if (mList == null || mList.size() == 0) {
            mLytNoData.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            mLytNoData.setVisibility(View.GONE);
            // Example: with count 25 and pages of 10, mList holds 10 after page 1, so load-more is
            // on; after page 3 it holds 25 >= 25, so load-more is off.
            if (mList.size() >= allCount) {
                mListView.setPullLoadEnable(false);
            } else {
                mListView.setPullLoadEnable(true);
            }
            mAdapter.updateDatas(mList);
        }
    }

    /**
     * @return void
     * @description 刷新
     * @method refreshData
     */
    private void refreshData() {
        mPageIndex = 1;
        mList.clear();
        // The adapter gets the cleared list at once, so old rows disappear before the new request
        // returns.
        mAdapter.updateDatas(mList);
        reqGetData(10);
    }
}
