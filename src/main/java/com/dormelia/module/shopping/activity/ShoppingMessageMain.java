/*
 * Shop front screen: it shows one shop's name and distance plus a paged list of its goods, and
 * offers calling, category, introduction and navigation actions. onCreate reads the shop id from
 * the intent extras, then fires two independent requests. getShopInfo fills mShopInfoEntity and
 * mShopTel, and getShopProductData pages goods into the pull-to-refresh list. The click handlers
 * and the title-bar error-report button read mShopInfoEntity and do nothing useful until the first
 * request has succeeded. The route planner made in onCreate is passed to the Baidu navigation
 * targets and destroyed in onDestroy.
 */
package com.dormelia.module.shopping.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.zalnetec.widget.Toaster;
import com.dormelia.activity.shopping.ShoppingMessageActivity;
import com.dormelia.activity.shopping.ShoppingMessageClassifyActivity;
import com.dormelia.adapter.shopping.ShopMainAdapter;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.LbsMgr;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.MessageMainEntity;
import com.dormelia.entity.ShoppingMessage;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;
import com.dormelia.utils.navigation.INavigation;
import com.dormelia.utils.navigation.NaviContext;
import com.dormelia.utils.navigation.ToBaidu;
import com.dormelia.utils.navigation.ToBaiduWeb;
import com.dormelia.utils.navigation.ToGaode;
import com.dormelia.view.pulltoswiplistview.PullToRefreshSwipeMenuListView;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.io.Serializable;
import java.util.List;

public class ShoppingMessageMain extends BasicActivity {

    @Bind(R.id.shopping_message_main_textView)
    TextView shopping_message_main_textView;
    @Bind(R.id.shopping_message_main_distance_textView)
    TextView mDistanceText;
    @Bind(R.id.content_lsw)
    PullToRefreshSwipeMenuListView mContentLsw;
    @Bind(R.id.shopping_message_main_shop)
    Button shopIntroduceBtn;
    @Bind(R.id.shopping_message_photos)
    Button contactShopBtn;
    @Bind(R.id.shopping_message_main_class)
    Button goodsCategoryBtn;
    @Bind(R.id.shopping_message_main_navi)
    RelativeLayout naviView;


    private ShopMainAdapter mShopGoodsAdapter;

    /**
     * Number of the last goods page requested. getShopProductData pre-increments it, so the first
     * request asks for page 1. A pull-to-refresh sets it back to 0.
     */
    private int pageIndex = 0;

    /**
     * Null until the shop-info request succeeds. The error-report, category and navigation actions
     * check it before use.
     */
    private ShoppingMessage mShopInfoEntity;
    private String mShopId;
    private String mShopTel;


    private RoutePlanSearch mSearch;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_message_main);
        // Binding must come before initViews, which calls into mContentLsw.
        ButterKnife.bind(this);

        initTitle();
        initViews();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The extra is read under the lowercase key "shopid", the same key onClick uses when it
        // passes the id on.
        mShopId = bundle.getString("shopid".toLowerCase());
        getShopInfo();

        getShopProductData();


        /** 初始化路线规划器 */
        mSearch = RoutePlanSearch.newInstance();

    }


    /**
     * 初始化主标题栏
     */
    private void initTitle() {
        final TitleHolder mTitleHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        mTitleHolder.defineTitle("商家店铺");
        mTitleHolder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
        // Opens the error-report screen with the shop entity, sending false for "isservice". The
        // double-click guard and the null check stop it from opening twice or opening before the
        // shop info has arrived.
        mTitleHolder.defineRight(R.drawable.error, new View.OnClickListener() {
            public void onClick(View view) {
                if (!KuUtils.isFastDoubleClick()) {
                    if (mShopInfoEntity == null) return;
                    startActivity(new Intent(mBaseContext, ShopErrorReportActivity.class)
                            .putExtra("shopinfo", mShopInfoEntity).putExtra("isservice", false));
                }

            }
        });
    }


    private void getShopInfo() {
        Params params = new Params();
        params.add("ShopId", mShopId);
        // 0, 0 while the phone has no location fix yet.
        params.add("lng", LbsMgr.getLongitude());
        params.add("lat", LbsMgr.getLatitude());
        // The shop-info request is tagged with TAG, the same as the goods request.
        OkHttp.get(UrlPool.GetShopInfo, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                mShopInfoEntity = JSON.parseObject(data, ShoppingMessage.class);
                if (mShopInfoEntity != null) {
                    // Distances under 1 are shown in metres by multiplying by 1000, so 0.5 becomes
                    // 500 with an "m" suffix. A value of 1 or more keeps its unit and gets "km".
                    if (mShopInfoEntity.getDistance() < 1) {
                        mDistanceText.setText(mShopInfoEntity.getDistance() * 1000 + "m");
                    } else {
                        mDistanceText.setText(mShopInfoEntity.getDistance() + "km");
                    }
                    shopping_message_main_textView.setText(mShopInfoEntity.getShopName());
                    // The stored number is what the contact button dials, so that button does
                    // nothing until this succeeds.
                    mShopTel = mShopInfoEntity.getMobile();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Without shop info the screen cannot work, so a failure shows the server message
                // and closes the activity.
                Toaster.show(getApplicationContext(), msg);
                finish();
            }
        }, TAG);
    }


    /**
     * 获取店铺商品
     */
    private void getShopProductData() {
        Params params = new Params();
        params.add("ShopID", mShopId);
        // Pre-increment means pageIndex holds the page just requested. The success callback
        // compares it with 1 to tell a first page from an appended one.
        params.add("PageIndex", ++pageIndex);
        params.add("PageSize", 10);
        OkHttp.get(UrlPool.GetNewProduct, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                // The loading indicator is stopped before parsing, so a list with no goods still
                // ends the refresh or load-more gesture.
                mContentLsw.onLoadComplete();
                List<MessageMainEntity> mmlist = JSON.parseArray(get(data, "list"), MessageMainEntity.class);
                // Page 1, whether from the first load or from a refresh that reset pageIndex,
                // replaces the adapter and drops earlier pages. Later pages are appended only when
                // the parsed list is non-null.
                if (pageIndex == 1) {
                    mShopGoodsAdapter = new ShopMainAdapter(ShoppingMessageMain.this, mmlist, mShopId);
                    mContentLsw.setAdapter(mShopGoodsAdapter);
                } else if (mmlist != null) {
                    mShopGoodsAdapter.add(mmlist);
                }
                // A full page means more goods may follow.
                mContentLsw.setPullLoadEnable(mmlist != null && mmlist.size() >= 10);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure the indicator is stopped but pageIndex keeps its incremented value,
                // so the next load-more asks for the page after it.
                Toaster.show(getApplicationContext(), msg);
                mContentLsw.onLoadComplete();
            }
        }, TAG);
    }


    /**
     * 初始化视图
     */
    private void initViews() {
        // Load-more starts disabled; a full page of goods turns it on in getShopProductData.
        mContentLsw.setPullLoadEnable(false);
        mContentLsw.setXListViewListener(new PullToRefreshSwipeMenuListView.IXListViewListener() {
            /** 下拉刷新 */
            @Override
            public void onRefresh() {
                // Resetting to 0 makes the next request fetch page 1, which rebuilds the adapter.
                pageIndex = 0;
                getShopProductData();
            }

            /** 上拉加载 */
            @Override
            public void onLoadMore() {
                // Asks for the page after pageIndex; the list only offers this once a full page of
                // 10 has come back.
                getShopProductData();
            }
        });

    }


    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.shopping_message_photos, R.id.shopping_message_main_shop,
            R.id.shopping_message_main_class, R.id.shopping_message_main_navi})
    void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            /** 店铺介绍 */
            case R.id.shopping_message_main_shop:
                intent.setClass(ShoppingMessageMain.this,
                        ShoppingMessageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("shopid".toLowerCase(), mShopId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            /** 联系方式 */
            case R.id.shopping_message_photos:
                // Backslashes are stripped from the stored number before building the tel: URI.
                // With no number yet, the click is ignored.
                if (!TextUtils.isEmpty(mShopTel)) {
                    Uri uri = Uri.parse("tel:"
                            + mShopTel.replace("\\", ""));
                    Intent phone = new Intent(Intent.ACTION_CALL, uri);
                    startActivity(phone);
                }
                break;
            /** 商品类别 */
            case R.id.shopping_message_main_class:
                // Categories come from the shop info, so the click is ignored until that request
                // has succeeded. The list is passed as a Serializable under the key "items".
                if (mShopInfoEntity == null) break;
                intent.setClass(ShoppingMessageMain.this,
                        ShoppingMessageClassifyActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("shopid".toLowerCase(), mShopId);
                bundle2.putSerializable("items".toLowerCase(), (Serializable)mShopInfoEntity.getCategories());
                intent.putExtras(bundle2);
                startActivity(intent);
                break;
            case R.id.shopping_message_main_navi:
                // Navigation needs both coordinates above zero. A shop with no coordinates, or one
                // whose info has not loaded, gets a toast instead.
                if (mShopInfoEntity != null && !(mShopInfoEntity.getLng() <= 0) && !(mShopInfoEntity.getLat() <= 0)) {
                    SparseArray<INavigation> navis = new SparseArray<>();
                    navis.put(0, new ToBaidu(mSearch, mShopInfoEntity.getShopName()));
                    navis.put(2, new ToBaiduWeb(mSearch, mShopInfoEntity.getShopName()));
                    navis.put(1, new ToGaode());
                    // Three navigation targets, two of them built from the route planner and the
                    // shop name, go into NaviContext with the coordinates as strings. If
                    // startAutonavi returns false, need2Select is called with the activity and the
                    // clicked view.
                    NaviContext naviContext = new NaviContext(navis, mShopInfoEntity.getLng() + "", mShopInfoEntity.getLat() + "");
                    if (!naviContext.startAutonavi(view.getContext())) naviContext.need2Select(this, view);
                } else Toaster.show(getApplicationContext(), "没有定位到店铺地址");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the route planner made in onCreate.
        mSearch.destroy();
    }
}
