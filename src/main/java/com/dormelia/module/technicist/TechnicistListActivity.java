/*
 * Lists the shop's technicians and offers entry points to create or relate one. onCreate binds the
 * views, builds the title bar, sets up the list and starts the first load. Swipe-to-refresh and
 * the "Refresh_TechnicistList" event both reuse loadData. Each successful load replaces the
 * adapter's contents, and loadEnd then switches between the list and an empty-state text. The
 * title's right button opens a popup anchored under the title bar, built on first use and reused
 * afterwards.
 */
package com.dormelia.module.technicist;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.common.util.ScreenUtils;

import com.alibaba.fastjson.JSON;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.module.technicist.adapter.TechnicistListAdapter;
import com.dormelia.module.technicist.bean.TechnicistListBean;
import com.dormelia.shop.R;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class TechnicistListActivity extends BasicActivity {
    @Bind(R.id.refresh_layout) SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.recycle_theone) RecyclerView mRecycleView;
    @Bind(R.id.tv_nofind) TextView tv_nofind;
    TechnicistListAdapter mAdapter;
    private PopupWindow mAddTechPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onerecycleviewlayout);
        ButterKnife.bind(this);
        openEventBus();
        initTitile();
        initViews();
        loadData();
    }

    private void initTitile() {
        final View titleView = ButterKnife.findById(this, R.id.titlebar);
        TitleHolder holder = new TitleHolder(titleView);
        holder.defineTitle("技师账号");
        holder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        holder.defineRight(R.drawable.icon_jiahao_02, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop(titleView);
            }
        });
    }

    private void initViews() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is kept in mAdapter because loadData replaces its rows and loadEnd reads
        // them.
        mRecycleView.setAdapter(mAdapter = new TechnicistListAdapter(mBaseContext));
        // 设置下拉刷新的按钮的颜色
        mRefreshLayout.setColorSchemeColors(0xfffe8026);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    private void showPop(View anchorView) {
        // The popup and its two click handlers are built only on the first tap; later taps just
        // reposition and show it.
        if (mAddTechPopup == null) {
            View popView = LayoutInflater.from(this).inflate(R.layout.pop_technicist_add, null);
            mAddTechPopup = new PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            mAddTechPopup.setTouchable(true);
            mAddTechPopup.setFocusable(true);
            mAddTechPopup.setOutsideTouchable(true);
            // Giving the window a transparent background, together with setOutsideTouchable, lets
            // a touch outside dismiss it without drawing a frame.
            ColorDrawable cd = new ColorDrawable(getResources().getColor(android.R.color.transparent));
            mAddTechPopup.setBackgroundDrawable(cd);
            popView.findViewById(R.id.tv_create).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(mBaseContext, TechnicistAddActivity.class);
                    startActivity(it);
                    mAddTechPopup.dismiss();
                }
            });
            popView.findViewById(R.id.tv_relate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(mBaseContext, TechnicistRelateActivity.class);
                    startActivity(it);
                    mAddTechPopup.dismiss();
                }
            });
            // Measuring with unspecified specs gives the content's natural width before it has
            // ever been shown, which the offset below needs.
            mAddTechPopup.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        }
        int popWidth = mAddTechPopup.getContentView().getMeasuredWidth();
        // For example, a screen width of 1080 and a popup width of 300 give xOff 760. The offset
        // is measured from the anchor's left edge, so with the title bar at x 0 the popup's right
        // edge sits 20 px from the screen edge.
        int xOff = ScreenUtils.getScreenWidth(mBaseContext) - popWidth - 20;
        mAddTechPopup.showAsDropDown(anchorView, xOff, 0);
    }

    private void loadData() {
        // The spinner is shown for the first load from onCreate as well as for a pull gesture, and
        // both callbacks stop it.
        mRefreshLayout.setRefreshing(true);
        OkHttp.get(UrlPool.GetTechnicianList, null, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                mRefreshLayout.setRefreshing(false);
                // The reply is an object whose "list" field holds the technician array. That field
                // is read as a string and then parsed as an array of beans.
                String listData = JSON.parseObject(data).getString("list");
                List<TechnicistListBean> list = JSON.parseArray(listData, TechnicistListBean.class);
                // Clearing first makes a refresh replace the rows instead of appending duplicates.
                mAdapter.clearData();
                mAdapter.addData(list);
                loadEnd(mAdapter.getContentList(), "您还没有添加技师，快邀请技师加入吧");
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mRefreshLayout.setRefreshing(false);
                // On failure the old rows stay. The server message appears only when there are no
                // rows; otherwise the list stays visible and the message is not shown.
                loadEnd(mAdapter.getContentList(), msg);
            }
        }, TAG);
    }

    /**
     * Reloads whenever an event with this tag is posted, as TechnicistBasicInfoFragment does after
     * an unrelate succeeds. The boolean payload is not used.
     */
    @Subscriber(tag = "Refresh_TechnicistList")
    public void refreshList(boolean b){
        loadData();
    }

    /**
     * Shows either the list or the empty-state text, never both. noFindText lets callers show
     * either the empty hint or a server error message.
     */
    private <T> void loadEnd(List<T> contentList, String noFindText) {
        if (ListUtils.isEmpty(contentList)) {
            mRecycleView.setVisibility(View.GONE);
            tv_nofind.setVisibility(View.VISIBLE);
            tv_nofind.setText(noFindText);
        } else {
            mRecycleView.setVisibility(View.VISIBLE);
            tv_nofind.setVisibility(View.GONE);
        }
    }

}
