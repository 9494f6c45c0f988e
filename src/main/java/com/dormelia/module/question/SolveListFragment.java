package com.dormelia.module.question;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicFrgm;
import com.dormelia.app.LswLoader;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.SolveListEntity;
import com.dormelia.module.question.adapter.SolveAdapter;
import com.dormelia.shop.R;
import com.dormelia.view.pulltoswiplistview.PullToRefreshSwipeMenuListView;
import com.dormelia.view.pulltoswiplistview.RefreshTime;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * One page of the question list, filtered by the status code passed in its "solvestatic" argument.
 * DataJson requests pages of 10 from the server: page 1 replaces the list and later pages append.
 * Load-more is enabled only while fewer items are held than the server's count. Pull-to-refresh,
 * the error view and the "e-QuestionNewList" event restart at page 1, while load-more advances
 * PageIndex. Each successful load also forwards the server's isShowRank flag to the host activity,
 * and the adapter is registered on EventBus for the lifetime of the fragment's view.
 */
public class SolveListFragment extends BasicFrgm implements PullToRefreshSwipeMenuListView.IXListViewListener{

    private Context mContext;
    private int solveStatic;
    private SolveAdapter mSolveadapter;
    private List<SolveListEntity> mDataList = new ArrayList<SolveListEntity>();
    /**
     * 1-based number of the most recently requested page; onFailure rolls it back when a load-more
     * fails.
     */
    private int PageIndex = 1;
    private LswLoader loader;
    /**
     * Taken from the response's "pageCount" and compared with the number of items held, not with a
     * page number.
     */
    private int questionCount;
    private boolean isShowRank;

    @Bind(R.id.fragment_volice_listView)
    PullToRefreshSwipeMenuListView FragVoiceListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_solver_listview, container, false);
        mContext = getActivity();
        ButterKnife.bind(this, root);
        solveStatic = getArguments().getInt("solveStatic".toLowerCase());
        loader = new LswLoader(FragVoiceListView);
        mSolveadapter = new SolveAdapter(mContext, mDataList);
        FragVoiceListView.setAdapter(mSolveadapter);                    // 设置适配器

        FragVoiceListView.setPullRefreshEnable(true);                   //设置下拉刷新
        // Load-more starts off and is turned on by the first successful response if more items
        // remain.
        FragVoiceListView.setPullLoadEnable(false);                     //设置上拉加载
        FragVoiceListView.setDivider(null);
        FragVoiceListView.setHeaderDividersEnabled(false);
        FragVoiceListView.setFooterDividersEnabled(false);
        FragVoiceListView.setXListViewListener(this);
        DataJson(PageIndex, solveStatic);
        openEventBus();
        // The adapter itself receives events; it is unregistered in onDestroyView so a recreated
        // view does not leave the old adapter registered.
        EventBus.getDefault().register(mSolveadapter);
        return root;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(mSolveadapter);
        super.onDestroyView();
    }

    /**
     * Takes the page as a parameter so the callbacks see the page this request was for, even if
     * the PageIndex field changes before the response arrives.
     */
    private void DataJson(final int PageIndex, final int solveStatic) {
        loader.loading(mContext);
        Params params = new Params();
        params.add("memberId", AccountMgr.getMemberId(mContext));
        params.add("solveType", solveStatic);
        params.add("StartIndex", "");
        params.add("EndIndex", "");
        params.add("PageSize", 10);
        params.add("PageIndex", PageIndex);
        params.add("Keyword", "");
        params.add("FromApp", 1);
        OkHttp.get(UrlPool.SHOP_SOLVE, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {

                JSONObject obj = JSON.parseObject(data);
                String str =obj.getString("list");
                questionCount =  obj.getInteger("pageCount");
                isShowRank =  obj.getBoolean("isShowRank");
                EventBus.getDefault().post(isShowRank, "e-isShowRank");
                List<SolveListEntity> list = JSON.parseArray(str, SolveListEntity.class);
                // An empty or missing list shows the empty-state view but still runs the code
                // below, so an empty page 1 also clears the old items.
                if (null == list || list.size() == 0) {
                    loader.loadEnd(R.drawable.nofind, "哎呀 ~ 亲~\n您还没有车主向你提问哦~");
                }
                if (null == list) {
                    list = new ArrayList<SolveListEntity>();
                }

                if (PageIndex == 1) {
                    mDataList.clear();
                }

                for(SolveListEntity item:list){
                    // Under status codes 2 and 3, every item is marked browsed before display.
                    if(solveStatic == 2 || solveStatic == 3){
                        item.setIsBrowsed(true);
                    }
                }

                mDataList.addAll(list);
                mSolveadapter.notifyDataSetChanged();
                SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());//设置日期格式
                RefreshTime.setRefreshTime(mContext, df.format(new Date()));
                FragVoiceListView.setRefreshTime(RefreshTime.getRefreshTime(mContext));
                FragVoiceListView.stopRefresh();
                FragVoiceListView.stopLoadMore();

                // Example: with questionCount 25, the list holds 20 after pages 1 and 2, so
                // load-more stays on; after page 3 it holds 25 and load-more is turned off.
                if(mDataList.size() >= questionCount){
                    FragVoiceListView.setPullLoadEnable(false);
                }else{
                    FragVoiceListView.setPullLoadEnable(true);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toaster.show(mContext, msg);
                // Rolls back only a failed load-more whose page is still current. If page 3 fails
                // while the field is 3, it returns to 2; if a refresh has already reset the field
                // to 1, it is left alone. A failed page 1 keeps 1.
                if (PageIndex > 1 && SolveListFragment.this.PageIndex == PageIndex) {
                    SolveListFragment.this.PageIndex = PageIndex - 1;
                }
                FragVoiceListView.stopRefresh();
                FragVoiceListView.stopLoadMore();
                loader.loadError(R.drawable.nofind, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry from the error view reloads from page 1, not from the failed page.
                        onRefresh();
                    }
                });
            }
        }, TAG);
    }

    @Subscriber(tag = "e-QuestionNewList")
    public void RefreshList(Boolean icheck){
        PageIndex = 1;
        DataJson(PageIndex, solveStatic);
    }
    @Override
    public void onRefresh() {
        PageIndex = 1;
        DataJson(PageIndex, solveStatic);
    }

    @Override
    public void onLoadMore() {
        PageIndex++;
        DataJson(PageIndex, solveStatic);
    }

    @Subscriber(tag = "e-stopVocie")
    public void onStopVoice(boolean stop) {
        mSolveadapter.stopVoice();
    }
}
