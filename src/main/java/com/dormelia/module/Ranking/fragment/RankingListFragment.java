/*
 * Shows one ranking list, day or month, picked by the rankingflag argument. The list and the data
 * type come from the host RankingListActivity, so the fragment must be attached to that activity.
 * initView builds the adapter and loader once, and the e-RefreshRankingList subscriber later
 * re-reads both values from the activity and pushes them into the same adapter.
 */
package com.dormelia.module.Ranking.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dormelia.app.BasicFrgm;
import com.dormelia.app.LswLoader;
import com.dormelia.module.Ranking.RankingListActivity;
import com.dormelia.module.Ranking.adapter.RankingAdapter;
import com.dormelia.module.Ranking.entity.RankingEnty;
import com.dormelia.shop.R;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;

/**
 * 排行榜ListView
 */
public class RankingListFragment extends BasicFrgm {
    private Context mContext;
    private ListView mListView;
    private int rankingFlag;//排行标记 0 为日排行 1 为月排行

    private ArrayList<RankingEnty> mRankingList = new ArrayList<>();

    private RankingAdapter mRankingAdapter;
    private LswLoader mLoder;
    private int mCurrentType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ranking_listview, container, false);
        mListView = (ListView) view.findViewById(R.id.lv_ranking_list);
        mContext = getActivity();
        openEventBus();
        // The key is lowercased, so callers must put the flag under "rankingflag", and
        // getArguments must not be null.
        rankingFlag = getArguments().getInt("rankingFlag".toLowerCase());

        initView();
        return view;
    }

    private void initView() {

        if (rankingFlag == 0) {
            mRankingList = ((RankingListActivity) getActivity()).getmDayRankingList();
        } else {
            mRankingList = ((RankingListActivity) getActivity()).getmMonthRankingList();
        }
        mCurrentType = ((RankingListActivity) getActivity()).getDataType();

        mRankingAdapter = new RankingAdapter(mContext, mRankingList, mCurrentType);

        mListView.setAdapter(mRankingAdapter);

        // The loader wraps the list view. It is started, then ended with the empty-state image and
        // text only when the activity supplied no rows.
        mLoder = new LswLoader(mListView);
        mLoder.loading();
        if (mRankingList == null || mRankingList.size() <= 0) {
            mLoder.loadEnd(R.drawable.nofind, "暂无数据");
        }
    }

    /**
     * 刷新排行榜
     */
    @Subscriber(tag = "e-RefreshRankingList")
    public void refreshList(boolean refreshList) {

        if (rankingFlag == 0) {
            mRankingList = ((RankingListActivity) getActivity()).getmDayRankingList();
        } else {
            mRankingList = ((RankingListActivity) getActivity()).getmMonthRankingList();
        }

        mCurrentType = ((RankingListActivity) getActivity()).getDataType();


        mRankingAdapter.updateListView(mRankingList, mCurrentType);

        // A true event payload restarts the loader, which shows the empty state only for a null or
        // empty list. False ends the loader with the error image and message, even if rows are
        // present.
        if (refreshList) {
            mLoder.loading();
            if (mRankingList == null || mRankingList.size() <= 0) {
                mLoder.loadEnd(R.drawable.nofind, "暂无数据");
            }
        } else {
            mLoder.loadEnd(R.drawable.nofind, "数据错误，请稍候重试");
        }


    }

}
