/*
 * Lists the current member's "one-key solve" messages (MessageType 1) in a pull-to-refresh list,
 * 10 per page. refreshData resets to page 1, clears mList and calls reqGetData. Each page's
 * results are appended through updateListView, which toggles the empty placeholder and enables
 * load-more while fewer items are held than the server's count. Tapping an item opens its action.
 * A long press stores the message id and opens a confirm dialog, whose confirm button deletes the
 * message and refreshes the list on success.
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
import com.dormelia.module.info.adapter.SolveMessageListAdapter;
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

public class SolveMessageListActivity extends BasicActivity {
    @Bind(R.id.lv_msglist_solve)
    PullToRefreshSwipeMenuListView mListView;
    @Bind(R.id.lyt_msglist_solve_nodata)
    RelativeLayout mLytNoData;

    /**
     * Collects items across pages and is emptied only by refreshData. The adapter is given this
     * same list.
     */
    private List<MsgDetailResponse> mList;
    /**
     * Set to 1 by refreshData and raised by one on each load-more.
     */
    private int mPageIndex;

    private LoadDialog mLoadDialog;
    private CustomDialog mDeletDialog;

    /**
     * Set by a long press and read when the delete dialog is confirmed.
     */
    private String mDeleteId;

    private SolveMessageListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msglist_solve);
        ButterKnife.bind(this);
        openEventBus();
        mList = new ArrayList<>();
        mLoadDialog = new LoadDialog(this, "loading");
        // Not cancelable, so the user cannot dismiss it while a request is running; each callback
        // dismisses it.
        mLoadDialog.setCancelable(false);
        mDeletDialog = new CustomDialog(this, "确定要删除这条信息吗？");
        // The listener is set once and reads mDeleteId at click time, so it deletes the most
        // recently long-pressed message.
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
        // Runs on every resume, including the first one after onCreate, so the list always starts
        // from page 1.
        refreshData();
    }

    private void initTitle() {
        TitleHolder titleHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        titleHolder.defineTitle("一键解决消息");
        titleHolder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initListView() {
        mAdapter = new SolveMessageListAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setPullRefreshEnable(true);
        // Load-more stays off until updateListView sees that fewer items are held than the
        // server's count.
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(new PullToRefreshSwipeMenuListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request: after a refresh on page 1, the first load-more
                // asks for page 2.
                mPageIndex++;
                reqGetData(10);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MsgDetailResponse itemData = (MsgDetailResponse) parent.getItemAtPosition(position);
                if (itemData == null)
                    return;
                KuServiceJumpUtil.startActivity(parent.getContext(), itemData.getToAction());
            }
        });

        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                MsgDetailResponse itemData = (MsgDetailResponse) parent.getItemAtPosition(position);
                if (itemData == null)
                    return false;
                mDeleteId = itemData.getMsgID();
                mDeletDialog.show();
                return true;
            }
        });
    }

    private void stopRefresh() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    private void reqGetData(int pageSize) {
        mLoadDialog.show();
        Params p = new Params();
        p.add("UserID", AccountMgr.getMemberId(this));
        p.add("MessageType", "1");
        p.add("PageSize", pageSize);
        p.add("PageIndex", mPageIndex);
        p.add("FromApp", "0");
        OkHttp.get(UrlPool.GetMessageByType, p, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                mLoadDialog.dismiss();
                stopRefresh();
                // An empty body or an empty list returns without calling updateListView, so the
                // list and placeholder keep their previous visibility.
                if (TextUtils.isEmpty(data))
                    return;
                BaseResponseOfMsgDetailResponse baseData = JSON.parseObject(data, BaseResponseOfMsgDetailResponse.class);
                if (baseData == null || TextUtils.isEmpty(baseData.getList())) {
                    return;
                }

                int count = 0;
                // A missing count stays 0, so the size check in updateListView turns load-more
                // off. A non-numeric count makes parseInt throw.
                if (!TextUtils.isEmpty(baseData.getCount())) {
                    count = Integer.parseInt(baseData.getCount());
                }
                List<MsgDetailResponse> list = JSON.parseArray(baseData.getList(), MsgDetailResponse.class);
                updateListView(list, count);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mLoadDialog.dismiss();
                stopRefresh();
                // Passing null adds nothing, so the placeholder shows only if no items were held
                // before the failure.
                updateListView(null, 0);
            }
        }, TAG);
    }

    private void reqDeleteMsg(String msgId) {
        mLoadDialog.show();
        Params p = new Params();
        p.add("msgId", msgId);
        p.add("memberId", AccountMgr.getMemberId(this));
        OkHttp.get(UrlPool.DeleteMsg, p, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                mLoadDialog.dismiss();
                BaseDataResponse baseData = JSON.parseObject(data, BaseDataResponse.class);
                // Only a flag equal to "true" reloads the list; any other flag or a failure leaves
                // it unchanged.
                if (baseData == null || !TextUtils.equals("true", baseData.getFlag()))
                    return;
                refreshData();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mLoadDialog.dismiss();
            }
        }, TAG);
    }

    private void updateListView(List<MsgDetailResponse> list, int allCount) {
        // A null list adds nothing but still runs the visibility checks.
        if (list != null) {
            mList.addAll(list);
        }

        if (mList == null || mList.size() == 0) {
            mLytNoData.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            return;
        }
        mListView.setVisibility(View.VISIBLE);
        mLytNoData.setVisibility(View.GONE);
        // For example, with a count of 25, page 1 gives 10 items (less than 25), so load-more is
        // on. Page 3 brings the total to 25, so it turns off.
        if (mList.size() >= allCount) {
            mListView.setPullLoadEnable(false);
        } else {
            mListView.setPullLoadEnable(true);
        }

        mAdapter.updateDatas(mList);
    }

    private void refreshData() {
        mPageIndex = 1;
        // Clears the old rows and shows the empty list before the request, so stale items do not
        // stay on screen while it runs.
        mList.clear();
        mAdapter.updateDatas(mList);
        reqGetData(10);
    }
}
