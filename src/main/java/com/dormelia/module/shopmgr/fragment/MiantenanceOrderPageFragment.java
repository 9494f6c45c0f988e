/*
 * Shows one paged list of maintenance orders for the service state passed in the arguments, loaded
 * ten at a time from a server endpoint. Pull-to-refresh resets to page 1 and replaces the list,
 * while load-more raises the page and appends. The totalCount of each response, kept in
 * productCount, decides whether load-more stays enabled. A tap opens the detail screen with the
 * order number, and a bus event tagged e-RefreshList reloads from page 1. PageIndex is shared by
 * the callers and the callback, which lowers it after a failed load-more.
 */
package com.dormelia.module.shopmgr.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.PreferencesUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicFrgm;
import com.dormelia.app.LswLoader;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.SmaintenancelistEntity;
import com.dormelia.module.shopmgr.activity.ServiceMaintenanceDetailActivity;
import com.dormelia.module.shopmgr.adapter.MaintenanceOrderPageAdapter;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;
import com.dormelia.view.pulltoswiplistview.PullToRefreshSwipeMenuListView;
import com.dormelia.view.pulltoswiplistview.RefreshTime;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.RespondCallBack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.Subscriber;

public class MiantenanceOrderPageFragment extends BasicFrgm implements PullToRefreshSwipeMenuListView.IXListViewListener {
    /**
     * Built over mSmaintenancelist itself, so changes to that list followed by
     * notifyDataSetChanged are what update the rows.
     */
    private MaintenanceOrderPageAdapter MaintencanOrdPagAdapter;
    private List<SmaintenancelistEntity> mSmaintenancelist = new ArrayList<>();
    /**
     * Current page, starting at 1: onRefresh and RefreshList reset it, onLoadMore raises it, and
     * onFailure may lower it.
     */
    private int PageIndex = 1;
    @Bind(R.id.Pull_Refresh_SwipeMenu_ListView)
    PullToRefreshSwipeMenuListView mListView;
    private LswLoader loader;
    private Context mContext;
    private int ServiceType;
    /**
     * Set in convert from the latest response and read in onSuccess.
     */
    private int productCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_swipmenu_listview, container, false);
        ButterKnife.bind(this, rootView);
        mContext = getActivity();
        // The fragment must be created with an arguments bundle holding an int under "state".
        ServiceType = getArguments().getInt("state".toLowerCase());
        loader = new LswLoader(mListView);
        MaintencanOrdPagAdapter = new MaintenanceOrderPageAdapter(mContext, mSmaintenancelist);
        mListView.setAdapter(MaintencanOrdPagAdapter);
        mListView.setPullRefreshEnable(true);
        // Load-more starts off; onSuccess turns it on only while fewer orders are shown than the
        // server's total.
        mListView.setPullLoadEnable(false);
        mListView.setDivider(null);
        //去掉头尾的分割线
        mListView.setHeaderDividersEnabled(false);
        mListView.setFooterDividersEnabled(false);
        //listview加载监听器
        mListView.setXListViewListener(this);
        onclickList();
        openEventBus();
        // Loads page 1 as soon as the view is built.
        onRefresh();
        return rootView;
    }

    /**
     * The page parameter is final so the callback can compare it with the field of the same name,
     * which it shadows.
     */
    public void LoadData(int ServiceType, final int PageIndex) {
        loader.loading(mContext);

        Params params = new Params();
        // serviceId is taken from the stored memberid preference.
        params.add("serviceId", PreferencesUtils.getString(mContext, "memberid"));
        params.add("mainState", ServiceType + "");
        params.add("PageIndex", PageIndex + "");
        params.add("PageSize", "10");
        params.add("FromApp", "1");
        OkHttp.get(UrlPool.TENANCE_GETMAINTENANCE_LIST, params, new RespondCallBack<List<SmaintenancelistEntity>>() {
            @Override
            protected List<SmaintenancelistEntity> convert(String json) {
                // Each element of mtl_mtd_list carries its order under mtl_Model, and totalCount
                // is saved as a side effect for onSuccess.
                JSONArray jsonArray = JSON.parseObject(json).getJSONArray("mtl_mtd_list");
                productCount = JSON.parseObject(json).getIntValue("totalCount");
                List<SmaintenancelistEntity> SMlist = new ArrayList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    SmaintenancelistEntity smlist = jsonArray.getJSONObject(i).getObject("mtl_Model", SmaintenancelistEntity.class);
                    SMlist.add(smlist);
                }
                return SMlist;
            }

            @Override
            public void onSuccess(List<SmaintenancelistEntity> data) {
                // An empty page makes the loader show its empty-state image and message.
                if (data == null || data.size() == 0) {
                    loader.loadEnd(R.drawable.nofind, "暂无内容");
                }
                // Page 1 replaces the list and later pages append, e.g. a refresh with 20 orders
                // shown clears them before adding the new 10.
                if (PageIndex == 1) {
                    mSmaintenancelist.clear();
                }
                mSmaintenancelist.addAll(data);
                MaintencanOrdPagAdapter.notifyDataSetChanged();
                SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
                RefreshTime.setRefreshTime(mContext, df.format(new Date()));
                //设置刷新时间
                mListView.setRefreshTime(RefreshTime.getRefreshTime(mContext));
                mListView.stopRefresh();
                mListView.stopLoadMore();
                // With totalCount 25, pages 1 and 2 give 20 orders, so load-more stays on; page 3
                // brings 25 and turns it off.
                if (mSmaintenancelist.size() >= productCount) {
                    mListView.setPullLoadEnable(false);
                } else {
                    mListView.setPullLoadEnable(true);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toaster.show(mContext, msg);
                mListView.stopRefresh();
                mListView.stopLoadMore();
                // Rolls back only a failed load-more that is still the current page: a failed page
                // 3 sets PageIndex back to 2, so the next load-more asks for 3 again. If a refresh
                // has reset PageIndex to 1 meanwhile, it stays 1.
                if (PageIndex > 1 && MiantenanceOrderPageFragment.this.PageIndex == PageIndex) {
                    MiantenanceOrderPageFragment.this.PageIndex = PageIndex - 1;
                }
                loader.loadError(R.drawable.nofind, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRefresh();
                    }
                });
            }
        }, TAG);
    }

    public void onclickList() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
                // Positions start at 1 for the first order, so position 0 is ignored and the entry
                // index is position minus 1. Rapid repeat taps are also dropped.
                if (postion >= 1 && !KuUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(mContext, ServiceMaintenanceDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The key is "orderSn" lowercased, i.e. "ordersn".
                    bundle.putString("orderSn".toLowerCase(), mSmaintenancelist.get(postion - 1).getMtl_Sn());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    @Subscriber(tag = "e-RefreshList")
    private void RefreshList(Boolean icheck) {
        if (icheck) {
            mSmaintenancelist.clear();
            PageIndex = 1;
            LoadData(ServiceType, PageIndex);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes onSuccess replace the list instead of appending.
        PageIndex = 1;
        LoadData(ServiceType, PageIndex);
    }

    @Override
    public void onLoadMore() {
        // PageIndex is raised before the request and is lowered again if the request fails.
        PageIndex++;
        LoadData(ServiceType, PageIndex);
    }
}
