/*
 * Lists the member's messages requested with MessageType 3 from GetMessageByType. It supports pull
 * to refresh, paged loading, opening a message's RouteBean on tap and deleting one after a
 * long-press confirmation. refreshData sets mPageIndex to 1, empties mList and the adapter, then
 * calls reqGetData. onLoadMore raises the page before calling it, and a failure lowers it again.
 * updateListView appends each page, shows the list or the empty layout, and compares the list size
 * with the server Count to decide whether load more stays on. A confirmed delete answered with
 * flag "true" reloads everything from page 1.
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
import com.dormelia.module.info.adapter.OrderMessageListAdapter;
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
 * 消息--订单消息
 */
public class OrderMessageListActivity extends BasicActivity {

    /**
     * Accumulates all pages since the last refreshData, and the adapter receives this very list
     * object.
     */
    private List<MsgDetailResponse> mList = new ArrayList<MsgDetailResponse>();
    private OrderMessageListAdapter mAdapter;
    private LoadDialog mLoadDialog;
    /**
     * Page number starting at 1. It is read by reqGetData when the request is built, so it is
     * changed before each call.
     */
    private int mPageIndex;

    @Bind(R.id.lv_msglist_order)
    PullToRefreshSwipeMenuListView mListView;
    @Bind(R.id.lyt_msglist_order_nodata)
    RelativeLayout mLytNoData;
    private CustomDialog mDeletDialog;
    /**
     * Set only by the long-press handler. The confirm button passes whatever id it holds to
     * reqDeleteMsg.
     */
    private String mDeleteId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msglist_order);
        // mListView is only filled after this bind, so it has to come before initListView.
        ButterKnife.bind(this);
        openEventBus();
        mLoadDialog = new LoadDialog(this, "loading");
        // The spinner can't be dismissed by the user. Only the request callbacks close it.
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
        // Nothing loads in onCreate. Each time the screen resumes, the list is cleared and page 1
        // is requested again.
        refreshData();
    }

    private void initTitle() {
        TitleHolder th = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        th.defineTitle("订单消息");
        th.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initListView() {
        mAdapter = new OrderMessageListAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setPullRefreshEnable(true);
        // Stays off until a loaded list is shorter than the total Count from the server.
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(new PullToRefreshSwipeMenuListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onLoadMore() {
                // The page number goes up before the request. A failed request undoes it.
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
                // true marks the long press as handled, which keeps the item click from firing as
                // well.
                return true;
            }
        });
    }

    private void stopRefresh() {
        mListView.stopRefresh();
        // Stops whichever indicator the request came from, refresh or load more.
        mListView.stopLoadMore();
    }

    private void reqGetData(int mPageSize) {
        mLoadDialog.show();
        Params ps = new Params();
        ps.add("UserID", AccountMgr.getMemberId(this));
        ps.add("MessageType", "3");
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
                    // A response with an empty List string skips updateListView, leaving the
                    // screen unchanged.
                    if (childRes != null && !TextUtils.isEmpty(childRes.getList())) {
                        int count = 0;
                        if (!TextUtils.isEmpty(childRes.getCount())) {
                            // Without Count the total stays 0, so load more switches off as soon
                            // as anything is listed. Text that isn't a number makes parseInt throw
                            // inside onSuccess.
                            count = Integer.parseInt(childRes.getCount());
                        }
                        List<MsgDetailResponse> list = JSON.parseArray(childRes.getList(),
                                MsgDetailResponse.class);
                        // Example: Count 12 with page size 10 leaves 10 of 12 after page 1, so
                        // load more is enabled. Page 2 brings 2 more, making 12, and load more is
                        // disabled.
                        updateListView(list, count);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mLoadDialog.dismiss();
                stopRefresh();
                // Undoes the increment from onLoadMore, but never drops below page 1.
                if (mPageIndex > 1) mPageIndex--;
                // null appends nothing. The call only refreshes visibility, and allCount 0
                // disables load more while items remain.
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
                    // Any flag other than "true" leaves the current list untouched.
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
            // New items go after the existing ones, and repeated ids are not filtered.
            mList.addAll(list);
        }
        if (mList != null && mList.size() != 0) {
            mListView.setVisibility(View.VISIBLE);
            mLytNoData.setVisibility(View.GONE);
            if (mList.size() >= allCount) {
                mListView.setPullLoadEnable(false);
            } else {
                mListView.setPullLoadEnable(true);
            }
            mAdapter.updateDatas(mList);
        } else {
            mLytNoData.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
    }

    private void refreshData() {
        mPageIndex = 1;
        mList.clear();
        // The adapter is emptied right away, so stale rows disappear while page 1 loads.
        mAdapter.updateDatas(mList);
        reqGetData(10);
    }
}
