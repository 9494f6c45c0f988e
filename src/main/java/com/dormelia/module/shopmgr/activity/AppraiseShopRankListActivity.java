/*
 * Loads the shop's product ranking once on creation and shows it in a list, with a loader view for
 * the loading, empty and error states. onCreate wires the row click before any data exists.
 * getRankList then asks Get_ShopAppraise for the seller stored under memberid and parses the reply
 * with fastjson. It either installs a fresh adapter or shows the empty state. The click handler
 * and the adapter index the same mList, so a row position maps directly to its RankingItem. A
 * failed request shows a retry view that reruns the whole load.
 */
package com.dormelia.module.shopmgr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.common.util.PreferencesUtils;

import com.alibaba.fastjson.JSON;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.LswLoader;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.AppraiseShopPojo;
import com.dormelia.entity.RankingItem;
import com.dormelia.module.shopmgr.adapter.AppraiseShopRankAdapter;
import com.dormelia.shop.R;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.util.List;

/**
 * 商品评价排行: the whole product ranking of the shop (rankingItem of Get_ShopAppraise, the
 * endpoint AppraiseShopMgrActivity also reads). A row opens AppraiseShopRankItemActivity with the
 * product id as extra "id".
 */
public class AppraiseShopRankListActivity extends BasicActivity {

    private ListView mListView;
    private LswLoader loader;
    private List<RankingItem> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise_shop_rank_list);
        initTitle();
        mListView = (ListView) findViewById(R.id.shop_rank_list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(AppraiseShopRankListActivity.this, AppraiseShopRankItemActivity.class);
                // mList is set before any adapter exists, and rows appear only once an adapter is
                // set on a non-empty list, so position is always inside the list here.
                it.putExtra("id".toLowerCase(), mList.get(position).getProductId());
                startActivity(it);
            }
        });
        // The loader must exist before the first request, because getRankList calls loading() on
        // it straight away.
        loader = new LswLoader(mListView);
        getRankList();
    }

    private void initTitle() {
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        holder.defineTitle("商品排行");
        holder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getRankList() {
        loader.loading();
        Params params = new Params();
        params.add("SellerId", PreferencesUtils.getString(this, "memberid"));
        OkHttp.get(UrlPool.Get_ShopAppraise, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                AppraiseShopPojo pojo = JSON.parseObject(data, AppraiseShopPojo.class);
                // A null parse result leaves mList null, which leads to the same empty state as an
                // empty ranking.
                mList = pojo == null ? null : pojo.getRankingItem();
                if (ListUtils.isEmpty(mList)) {
                    loader.loadEnd(R.drawable.nofind, "暂无相关内容");
                } else {
                    mListView.setAdapter(new AppraiseShopRankAdapter(mList));
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                loader.loadError(R.drawable.nofind, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry starts over with loading(), a new request and, on success, a new
                        // adapter.
                        getRankList();
                    }
                });
            }
        }, TAG);
    }
}
