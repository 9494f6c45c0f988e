/*
 * Shows the member's messages fetched with MessageType 4 from GetMessageByType, in a
 * pull-to-refresh list that supports paging, tap-to-open and long-press delete. onResume calls
 * refreshData, which resets to page 1 and clears mList before reqGetData runs. onLoadMore bumps
 * mPageIndex first. Each successful page is appended by updateListView, which also picks between
 * the list and the empty layout and turns load more off once the server's Count is reached. A long
 * press stores the id in mDeleteId and opens a confirm dialog, and a "true" flag from the delete
 * call triggers a full refresh.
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
import com.dormelia.module.info.adapter.ActionMessageListAdapter;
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
 * 消息--活动消息
 */
public class ActionMessageListActivity extends BasicActivity {

    /**
     * Holds every page loaded since the last refresh, and the adapter is handed this same list.
     */
    private List<MsgDetailResponse> mList = new ArrayList<MsgDetailResponse>();
    private ActionMessageListAdapter mAdapter;
    private LoadDialog mLoadDialog;
    /**
     * One-based page number sent as PageIndex. reqGetData reads it, so it must be set before the
     * call.
     */
    private int mPageIndex;

    @Bind(R.id.lv_msglist_action)
    PullToRefreshSwipeMenuListView mListView;
    @Bind(R.id.lyt_msglist_action_nodata)
    RelativeLayout mLytNoData;
    private CustomDialog mDeletDialog;
    /**
     * Written by a long press and read when the confirm button is tapped, so it names the last
     * long-pressed message.
     */
    private String mDeleteId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msglist_action);
        // Must run before initListView, because initListView uses mListView and this bind fills it
        // in.
        ButterKnife.bind(this);
        openEventBus();
        mLoadDialog = new LoadDialog(this, "loading");
        // Not cancelable, so the spinner stays until a request callback dismisses it.
        mLoadDialog.setCancelable(false);
        mDeletDialog = new CustomDialog(this, "确定要删除这条信息吗？");
        mDeletDialog.setRightTxt("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqDeleteMsg(mDeleteId);
                mDeletDialog.dismiss();
            }
        });
        initTitle();
        initListView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate loads nothing, so the first fetch happens here, and every return to the screen
        // reloads from page 1.
        refreshData();
    }

    private void initTitle() {
        TitleHolder th = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        th.defineTitle("活动消息");
        th.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initListView() {
        mAdapter = new ActionMessageListAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setPullRefreshEnable(true);
        // Load more starts off. updateListView turns it on only while fewer items are shown than
        // the server's Count.
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(new PullToRefreshSwipeMenuListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onLoadMore() {
                // The page number goes up before the request is sent. A failed request rolls it
                // back.
                mPageIndex++;
                reqGetData(10);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MsgDetailResponse data = (MsgDetailResponse) parent.getItemAtPosition(position);
                if (data != null) {
                    KuServiceJumpUtil.startActivity(parent.getContext(), data.getToAction());
                }
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                MsgDetailResponse data = (MsgDetailResponse) parent.getItemAtPosition(position);
                if (data != null) {
                    mDeleteId = data.getMsgID();
                    mDeletDialog.show();
                }
                // Returning true consumes the long press, so the tap handler doesn't also open the
                // message.
                return true;
            }
        });
    }

    private void stopRefresh() {
        mListView.stopRefresh();
        // Both are stopped because the same callbacks serve refresh and load more.
        mListView.stopLoadMore();
    }

    private void reqGetData(int mPageSize) {
        mLoadDialog.show();
        Params ps = new Params();
        ps.add("UserID", AccountMgr.getMemberId(this));
        ps.add("MessageType", "4");
        ps.add("PageSize", mPageSize);
        ps.add("PageIndex", mPageIndex);
        ps.add("FromApp", "1");
        OkHttp.get(UrlPool.GetMessageByType, ps, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                mLoadDialog.dismiss();
                stopRefresh();
                if (!TextUtils.isEmpty(data)) {
                    BaseResponseOfMsgDetailResponse childRes = JSON.parseObject(data, BaseResponseOfMsgDetailResponse.class);
                    // Only a non-empty List string reaches updateListView. Otherwise the list and
                    // the empty layout stay as they were.
                    if (childRes != null && !TextUtils.isEmpty(childRes.getList())) {
                        int count = 0;
                        if (!TextUtils.isEmpty(childRes.getCount())) {
                            // A missing Count leaves 0, which turns load more off once any item is
                            // shown. A non-numeric Count throws NumberFormatException out of
                            // onSuccess.
                            count = Integer.parseInt(childRes.getCount());
                        }
                        List<MsgDetailResponse> list = JSON.parseArray(childRes.getList(),
                                MsgDetailResponse.class);
                        // Example: with Count 25 and pages of 10, page 1 leaves 10 items, so load
                        // more is on. After page 3 the list holds 25, and load more turns off.
                        updateListView(list, count);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mLoadDialog.dismiss();
                stopRefresh();
                // The guard keeps the page at 1 or above when a refresh fails.
                if (mPageIndex > 1) mPageIndex--;
                // Passing null adds nothing but rechecks visibility. With allCount 0, any loaded
                // items turn load more off.
                updateListView(null, 0);
            }
        }, TAG);
    }

    private void reqDeleteMsg(String id) {
        mLoadDialog.show();
        Params ps = new Params();
        ps.add("msgId", id);
        ps.add("memberId", AccountMgr.getMemberId(this));
        OkHttp.get(UrlPool.DeleteMsg, ps, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                mLoadDialog.dismiss();
                BaseDataResponse msgWrap = JSON.parseObject(data, BaseDataResponse.class);
                if (msgWrap != null) {
                    // Only the exact flag "true" refreshes. Any other answer leaves the list as it
                    // is.
                    if (TextUtils.equals("true", msgWrap.getFlag())) {
                        refreshData();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mLoadDialog.dismiss();

            }
        }, TAG);
    }


    private void updateListView(List<MsgDetailResponse> list, int allCount) {
        if (list != null) {
            // Pages are appended without any check for repeated message ids.
            mList.addAll(list);
        }
        if (mList == null || mList.size() == 0) {
            mLytNoData.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            mLytNoData.setVisibility(View.GONE);
            if (mList.size() >= allCount) {
                mListView.setPullLoadEnable(false);
            } else {
                mListView.setPullLoadEnable(true);
            }
            mAdapter.updateDatas(mList);
        }
    }

    private void refreshData() {
        mPageIndex = 1;
        mList.clear();
        // Clearing the adapter first removes the old rows at once, before the new page arrives.
        mAdapter.updateDatas(mList);
        reqGetData(10);
    }
}
