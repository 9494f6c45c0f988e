/*
 * Shows a paged product list for one category and reloads it whenever the sort order or a filter
 * changes. The list always reloads through the same chain: an action requests a location, the
 * LocationEvent reaches onLocation, and onLocation calls geneItems for page 1. Further pages come
 * from pull-to-load-more. A row of four sort buttons sets orderBy, and a row of four filter
 * buttons opens a filter fragment whose choices come back through onResult. mLastSelected and a
 * cover view track which filter button is open, and its activated flag records whether that filter
 * is in effect.
 */
package com.dormelia.activity.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.PreferencesUtils;
import cn.trinea.android.common.util.TimeUtils;

import com.alibaba.fastjson.JSON;
import com.zalnetec.widget.Toaster;
import com.dormelia.activity.search.SearchResultActivity;
import com.dormelia.adapter.shopping.ShoppingDetailsAdapter;
import com.dormelia.app.BasicFragmentActivity;
import com.dormelia.app.LbsMgr;
import com.dormelia.app.LswLoader;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.databack.pojo.ProductPojo;
import com.dormelia.databack.pojo.SearchResultPojo;
import com.dormelia.entity.ShoppingListFilterEntity;
import com.dormelia.event.LocationEvent;
import com.dormelia.module.shopping.frgm.ShoppingListFilterFrgm;
import com.dormelia.module.shopping.utils.FilterListener;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.module.shopping.utils.MergePopup;
import com.dormelia.shop.R;
import com.dormelia.view.pulltoswiplistview.PullToRefreshSwipeMenuListView;
import com.dormelia.view.pulltoswiplistview.PullToRefreshSwipeMenuListView.IXListViewListener;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * The activity implements OnClickListener for all sort and filter buttons, and FilterListener to
 * receive the filter fragment's result.
 */
public class ShoppingListActivity extends BasicFragmentActivity implements OnClickListener,
        FilterListener {

    @Bind(R.id.shopping_details_synthesize)
    Button details_synthesize;

    @Bind(R.id.shopping_details_price)
    Button details_price;

    @Bind(R.id.shopping_details_quality)
    Button details_quality;

    @Bind(R.id.shopping_details_distance)
    Button details_distance;

    @Bind(R.id.shoppinglist_pinpai)
    Button mPinpaiBtn;
    @Bind(R.id.shoppinglist_fahuodi)
    Button mFahuodiBtn;
    @Bind(R.id.shoppinglist_pricerange)
    Button mPriceRangeBtn;
    @Bind(R.id.shoppinglist_popularity)
    Button mPopularityBtn;

    @Bind(R.id.filterView)
    View mFilterView;

    @Bind(R.id.cover_view)
    View mCoverView;

    @Bind(R.id.content_layout)
    View mContentLayout;

    @Bind(R.id.orderListView)
    PullToRefreshSwipeMenuListView mContentLsw;

    @Bind(R.id.top_detailsa1_ListenerImageView)
    ImageView top_detailsa1_ListenerImageView;

    private LswLoader loader;
    /**
     * Sort code sent as OrderBy. The clicks set it to 0, 1, 2 or 3 for the sort buttons and to 4
     * for the distance popup. 4 is also the starting value, and only with 4 can "unite" be sent as
     * 1.
     */
    private int orderBy = 4;
    private long exitTime;
    /**
     * Holds the page number of the latest request, not an item offset. Pages start at 1.
     */
    private int offset;
    /**
     * Page size, sent as Limit.
     */
    private int limit = 10;
    /**
     * A comma-separated id list. An empty string means no property filter, and then no
     * PropertyValueIds entries are sent.
     */
    private String propertyValueIds = "";
    private String brandId = null;
    private String shopId = null;
    private String breedId;

    /**
     * Decides the direction of the next price tap. It returns to true whenever another sort is
     * chosen, so the first price tap after any other sort always asks for orderBy 1.
     */
    private boolean isPriceAsc = true;
    private String price = "";
    private ShoppingListFilterFrgm mFilterfrgm;
    private String areaCode;
    private String ProductBrandId;
    private String AutoSeriesId;
    private String classID;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_details);
        this.mContext = this;
        // Intent extra keys are lowercased before lookup, so the sender must use "id", "shopid"
        // and "classname".
        Bundle bundle = getIntent().getExtras();
        classID = bundle.getString("id".toLowerCase());
        shopId = bundle.getString("shopID".toLowerCase());
        // Views must be bound before initView, which uses them and looks up the filter fragment.
        ButterKnife.bind(this);
        initView();

        adapter = new ShoppingDetailsAdapter(this, new ArrayList<ProductPojo>());
        mContentLsw.setAdapter(adapter);

        // The event bus is opened before the first location request, because the outcome of that
        // request is delivered to the @Subscriber methods.
        openEventBus();
        initDataModelsFromMaintence();

    }

    /**
     * Uses car-type codes kept in preferences to seed the filters, then starts the first load
     * through a location request.
     */
    private void initDataModelsFromMaintence() {
        boolean isFromMaintenance = PreferencesUtils.getBoolean(mContext, "IsFromMaintenance",
                false);
        if (isFromMaintenance) {
            String maintenanceCarTypeText = PreferencesUtils.getString(mContext,
                    "MaintenanceCarTypeText");
            String maintenanceCarTypeCode = PreferencesUtils.getString(mContext,
                    "MaintenanceCarTypeCode");
            Log.i("维保单CarTypeText>>>>", maintenanceCarTypeText);
            Log.i("维保单CarTypeCode>>>>", maintenanceCarTypeCode);
            // The code is split on commas and needs at least three parts. For "a,b,c",
            // ProductBrandId becomes a, AutoSeriesId becomes b and breedId becomes c. Any parts
            // after the third are ignored, and with fewer than three the fields stay unset.
            String[] carCodes = maintenanceCarTypeCode.split(",");
            if ((carCodes != null) && (carCodes.length >= 3)) {
                breedId = carCodes[2];
                AutoSeriesId = carCodes[1];
                ProductBrandId = carCodes[0];
            }
            // filterResult also requests a location, so both branches end in onLocation, which
            // loads page 1.
            filterResult();
        } else {
            // The loading state is shown before the location request, since results only arrive
            // after onLocation runs.
            loader.loading();
            LbsMgr.location();
        }

    }

    /**
     * Every reload ends here. A successful fix resets paging to page 1. A failed one shows the
     * error state, and isLocationSuccess stays false, so the search button only shows a toast.
     */
    @Subscriber
    private void onLocation(LocationEvent location) {
        if (location.success) {
            isLocationSuccess = true;
            offset = 1;
            geneItems(1);
        } else {
            isLocationSuccess = false;
            loader.loadEnd(R.drawable.nofind, "定位失败，请检查手机是否打开了定位服务并给酷配商家开启了权限");
        }

    }

    /** 【1】初始化视图 */
    private void initView() {
        // loader shows the loading, empty and error states over the list.
        loader = new LswLoader(mContentLsw);

        mContentLsw.setPullRefreshEnable(true); // 设置可以下拉刷新
        mContentLsw.setXListViewListener(new IXListViewListener() {

            @Override
            public void onRefresh() {
                // A pull-to-refresh starts again from page 1. geneItems cancels pending requests
                // for page 1, so a slower earlier page cannot append.
                offset = 1;
                geneItems(offset);
            }

            @Override
            public void onLoadMore() {
                // Pre-increment: with offset 2, this requests page 3 and leaves offset at 3.
                // onFailure takes it back so the next attempt asks for the same page.
                geneItems(++offset);
            }
        });

        mContentLsw.setOnScrollListener(new OnScrollListener() {
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            public void onScroll(AbsListView absListView, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount) {
                // The back-to-top icon shows once the first visible row is at index 5 or later,
                // and hides again nearer the top.
                if (firstVisibleItem > 4) {
                    top_detailsa1_ListenerImageView.setVisibility(View.VISIBLE);
                } else {
                    top_detailsa1_ListenerImageView.setVisibility(View.GONE);
                }

            }
        });

        top_detailsa1_ListenerImageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mContentLsw.setSelection(0);
            }
        });

        details_synthesize.setOnClickListener(this);
        details_quality.setOnClickListener(this);
        details_price.setOnClickListener(this);
        details_distance.setOnClickListener(this);
        mPopularityBtn.setOnClickListener(this);
        mPinpaiBtn.setOnClickListener(this);
        mPriceRangeBtn.setOnClickListener(this);
        mFahuodiBtn.setOnClickListener(this);
        mFilterView.setOnClickListener(this);

        // The fragment must already be attached under the tag "filterFrgm". initView runs after
        // setContentView, so a fragment declared in the layout is found.
        mFilterfrgm = (ShoppingListFilterFrgm) getSupportFragmentManager().findFragmentByTag(
                "filterFrgm");
        mFilterfrgm.setClass(classID);
        mFilterfrgm.setFilterListener(this);

        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        final String title = getIntent().getStringExtra("className".toLowerCase());
        holder.defineTitle(title);
        holder.defineLeft(R.drawable.back_btn, new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Search opens SearchResultActivity with the screen title as "key" and fixed "type" 1 and
        // "typeclass" 3, but only once a location has been obtained.
        holder.defineRight(R.drawable.ico_soso, new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isLocationSuccess) {
                    Intent intent = new Intent();
                    Bundle b = new Bundle();
                    b.putString("key".toLowerCase(), title);
                    b.putInt("type".toLowerCase(), 1);
                    b.putInt("typeclass".toLowerCase(), 3);
                    intent.putExtras(b);
                    intent.setClass(ShoppingListActivity.this, SearchResultActivity.class);
                    startActivity(intent);
                } else {
                    Toaster.show(getApplicationContext(), "请先检查手机定位");
                }
            }
        });
        details_price.setText("价格");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        classID = null;
    }

    /**
     * Posts an invalidate of the content layout. postInvalidate may be called from any thread, so
     * the event can come from a background poster.
     */
    @Subscriber(tag = "e-invalidate")
    public void onInvalidate(boolean Isresult) {
        mContentLayout.postInvalidate();
    }

    /**
     * The filter button whose panel is open. The cover view is sized and placed under it, and it
     * is deselected when another opens or the panel closes.
     */
    private View mLastSelected;

    private void hideFilterPopup() {
        if (mLastSelected != null) {
            mLastSelected.setSelected(false);
        }
        // A width of 0 collapses the cover view, which hides the marker under the filter row.
        mCoverView.setLayoutParams(new LayoutParams(0, 150));
        mFilterView.setVisibility(View.GONE);
    }

    /**
     * Requests one page of products with the current sort and filters. Page 1 replaces the list
     * and later pages are appended. Every request starts by closing any open filter panel.
     */
    public void geneItems(final int targetPage) {
        hideFilterPopup();
        Params params = new Params();
        params.add("CategoryId", classID);
        params.add("OrderBy", orderBy);
        params.add("BrandId", brandId);
        params.add("ShopId", shopId);
        params.add("BreedId", breedId);
        params.add("Price", price);
        params.add("Limit", limit + "");
        params.add("Offset", targetPage + "");

        // Each id becomes an indexed parameter. For "3,7" the request gets PropertyValueIds[0]=3
        // and PropertyValueIds[1]=7.
        if (!TextUtils.isEmpty(propertyValueIds)) {
            String[] ValueIds = propertyValueIds.split(",");
            for (int i = 0; i < ValueIds.length; i++) {
                params.add("PropertyValueIds[" + i + "]", ValueIds[i]);
            }
        }

        params.add("FromAreaCode", areaCode);
        params.add("lng", LbsMgr.sLocation.getLongitude());
        params.add("lat", LbsMgr.sLocation.getLatitude());

        // Merging is sent only under the distance sort. Under any other sort, unite is 0 even when
        // bMerged is still true.
        if (orderBy == 4) {
            params.add("unite", (bMerged ? 1 : 0));
        } else {
            params.add("unite", 0);
        }

        params.add("ProductBrandId", ProductBrandId);
        params.add("AutoSeriesId", AutoSeriesId);

        // A page-1 request cancels every in-flight request with this TAG, so a refresh or sort
        // change drops pages still loading for the old query.
        if (targetPage == 1) {
            OkHttp.cancelAll(TAG);
        }
        OkHttp.get(UrlPool.GetProductByCategoryId, params, new DataJson_Cb() {

            @Override
            public void onSuccess(String json) {
                mContentLsw.onLoadComplete();
                // The body is parsed twice, once into the pojo for the products and once as raw
                // JSON for productCount, the total used to stop paging.
                SearchResultPojo data = JSON.parseObject(json, SearchResultPojo.class);

                int count = JSON.parseObject(json).getIntValue("productCount");

                if (targetPage == 1) {
                    mContentLsw.setRefreshTime(TimeUtils.getTime(new Date().getTime()));
                }

                List<ProductPojo> list = data.getProducts();

                if ((list != null) && (list.size() > 0)) {
                    // The adapter's merge flag follows the same rule used for "unite", so rows
                    // match the way they were requested.
                    adapter.setMerge((orderBy == 4) && bMerged);
                    if (targetPage == 1) {
                        adapter.updateListView(list);
                    } else {
                        adapter.addAll(list);
                    }
                    // Paging stops once the list holds the total. For example, with productCount
                    // 25 and a limit of 10, page 3 brings the adapter to 25 and turns load-more
                    // off.
                    mContentLsw.setPullLoadEnable(adapter.getCount() >= count ? false : true);
                } else if (targetPage > 1) {
                    mContentLsw.setPullLoadEnable(false);
                } else {
                    loader.loadEnd(R.drawable.nofind, "暂无内容");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Undoes onLoadMore's increment so that a retry requests the failed page again.
                offset--;
                mContentLsw.onLoadComplete();
                loader.loadEnd(R.drawable.nofind, "暂无内容");
            }
        }, TAG);
    }

    /**
     * Inverted meaning: a button that is not clickable is the current sort and gets the selected
     * look, so tapping it again is ignored. A clickable one is drawn plain.
     */
    private void setClickable(Button btn, boolean clickable) {
        btn.setClickable(clickable);
        if (clickable) {
            setSelected(btn, false);
        } else {
            setSelected(btn, true);
        }
    }

    private boolean bMerged = false;
    private ShoppingDetailsAdapter adapter;
    private boolean isLocationSuccess = false;

    /**
     * Selecting any button also resets the price button to its plain look and sets isPriceAsc to
     * true. This is how choosing another sort drops the price direction.
     */
    private void setSelected(Button btn, boolean selected) {
        if (selected) {
            btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.btom_focus);
            btn.setTextColor(getResources().getColor(R.color.color_text_focus));
            details_price.setTextColor(getResources().getColor(R.color.color_text_main));
            details_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            isPriceAsc = true;
        } else {
            btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            btn.setTextColor(getResources().getColor(R.color.color_text_main));
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that KuUtils reports as fast double clicks are dropped, so a burst of taps cannot
        // start several reloads.
        if (!KuUtils.isFastDoubleClick()) {
            int id = v.getId();
            switch (id) {
            case R.id.shopping_details_synthesize:// 综合
                setClickable(details_synthesize, false);
                setClickable(details_quality, true);
                setSelected(details_distance, false);
                orderBy = 0;
                offset = 1;
                geneItems(1);
                exitTime = System.currentTimeMillis();
                dismissSecondFilter();

                break;
            case R.id.shopping_details_price:// 价格
                // These calls pass true to setClickable and false to setSelected, which never
                // reaches the reset branch, so the price direction is kept for the toggle below.
                setClickable(details_synthesize, true);
                setClickable(details_quality, true);
                setSelected(details_distance, false);
                details_price.setTextColor(getResources().getColor(R.color.color_text_focus));
                // The price sort alternates: the first tap asks for orderBy 1 with icon_d01, the
                // next for orderBy 2 with icon_d02, and so on.
                if (isPriceAsc) {// 升序
                    details_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_d01,
                            R.drawable.btom_focus);
                    orderBy = 1;
                    offset = 1;
                    geneItems(1);
                    isPriceAsc = false;
                } else if (!isPriceAsc) {// 降序
                    details_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_d02,
                            R.drawable.btom_focus);
                    orderBy = 2;
                    offset = 1;
                    geneItems(1);
                    isPriceAsc = true;
                }
                dismissSecondFilter();
                break;
            case R.id.shopping_details_quality:
                setClickable(details_synthesize, true);
                setClickable(details_quality, false);
                setSelected(details_distance, false);
                orderBy = 3;
                offset = 1;
                geneItems(1);
                exitTime = System.currentTimeMillis();
                dismissSecondFilter();
                break;
            case R.id.shopping_details_distance:// 距离
                setClickable(details_synthesize, true);
                setClickable(details_quality, true);
                setSelected(details_distance, true);

                // Tapping distance does not reload by itself. The request only starts when the
                // popup reports a choice, which is opened with the current bMerged as its starting
                // state.
                MergePopup popup = new MergePopup(v.getContext(),
                        new MergePopup.DistanceListener() {

                            @Override
                            public void onDataBack(boolean selected) {
                                loader.loading();
                                bMerged = selected;
                                orderBy = 4;
                                details_price.setTextColor(getResources().getColor(
                                        R.color.color_text_main));
                                details_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                isPriceAsc = true;
                                offset = 1;
                                geneItems(offset);
                            }
                        }, bMerged);
                popup.showAsDropDown(v);

                // Closes the open filter panel, if any, through filterClk's closing branch.
                changeNoSelect();
                dismissSecondFilter();
                break;
            case R.id.shoppinglist_pinpai:
            case R.id.shoppinglist_fahuodi:
                // While the panel is open, or while no brand or area filter is in effect, a tap
                // toggles the panel (index 0 or 1). Otherwise the tap clears that single filter,
                // reloads and resets the fragment's matching section.
                if (v.isSelected() || !v.isActivated()) {
                    filterClk(v, id == R.id.shoppinglist_pinpai ? 0 : 1);
                } else {
                    if (id == R.id.shoppinglist_pinpai) {
                        brandId = "";
                        filterResult();
                        mFilterfrgm.clear(0);
                    } else {
                        areaCode = null;
                        filterResult();
                        mFilterfrgm.clear(1);
                    }

                }
                break;
            case R.id.shoppinglist_pricerange:
            case R.id.shoppinglist_popularity:
                // Price-range and popularity always just toggle their panels, with index 2 or 3.
                filterClk(v, id == R.id.shoppinglist_pricerange ? 2 : 3);
                break;
            default:
                break;
            }
        }
    }

    /**
     * Toggles the filter panel for button v. An open button closes the panel and collapses the
     * cover view. A closed one becomes mLastSelected and shows fragment section `filter`.
     */
    private void filterClk(View v, int filter) {
        if (v.isSelected()) {
            mFilterView.setVisibility(View.GONE);
            v.setSelected(false);
            mCoverView.setLayoutParams(new LayoutParams(0, 150));
        } else {
            selectBtn(v);
            mFilterView.setVisibility(View.VISIBLE);
            mFilterfrgm.show(filter);
        }
    }

    /**
     * Closes the panel and deselects all four filter buttons, which happens whenever a sort button
     * is tapped.
     */
    private void dismissSecondFilter() {
        mFilterView.setVisibility(View.GONE);
        this.mPinpaiBtn.setSelected(false);
        this.mFahuodiBtn.setSelected(false);
        this.mPriceRangeBtn.setSelected(false);
        this.mPopularityBtn.setSelected(false);
        mCoverView.setLayoutParams(new LayoutParams(0, 150));
    }

    /**
     * 改变未选中状态 可能是排序和筛选
     */
    private void changeNoSelect() {
        // filterClk only reaches its closing branch here, because the button must be selected, so
        // the -1 index is never passed to the fragment.
        if ((mLastSelected != null) && mLastSelected.isSelected()) {
            filterClk(mLastSelected, -1);
        }
    }

    /**
     * Moves the selection to v. A null v deselects the previous button, collapses the cover view
     * and leaves nothing selected.
     */
    private void selectBtn(View v) {
        if (mLastSelected != null) {
            mLastSelected.setSelected(false);
        }
        if (v == null) {
            mCoverView.setLayoutParams(new LayoutParams(0, 150));
        } else {
            // The cover view takes the button's width and its x position, so it sits as a
            // 150-pixel-high marker under the chosen button.
            mCoverView.setLayoutParams(new LayoutParams(v.getWidth(), 150));
            mCoverView.setTranslationX(v.getX());
            v.setSelected(true);
        }
        mLastSelected = v;
    }

    @Override
    public void onResult(int requestCode, Bundle data) {
        switch (requestCode) {
        case 10:
            if (data != null) {
                // The key is lowercased as in onCreate, so the fragment must store the entity
                // under "shoppinglistfilter".
                ShoppingListFilterEntity filterEntity = data.getParcelable("ShoppingListFilter"
                        .toLowerCase());
                propertyValueIds = filterEntity.keyID;
                brandId = filterEntity.brandId;
                price = filterEntity.priceScreen;
                breedId = filterEntity.breedId;
                areaCode = filterEntity.mAreaCode;
                String areaName = filterEntity.mAreaName;
                String brandName = filterEntity.brandName;
                ProductBrandId = filterEntity.ProductBrandId;
                AutoSeriesId = filterEntity.AutoSeriesId;
                if (TextUtils.isEmpty(brandId)) {
                    mPinpaiBtn.setText("品牌");
                } else {
                    mPinpaiBtn.setText(brandName);
                }
                if (TextUtils.isEmpty(areaCode)) {
                    mFahuodiBtn.setText("发货地");
                } else {
                    mFahuodiBtn.setText(areaName);
                }
                // A null price is turned into "", the same starting value the field has, so the
                // next request sends an empty Price.
                if (price == null) {
                    price = "";
                }

                // Passing null clears the open-panel selection and hides the cover view before the
                // reload.
                selectBtn(null);
                filterResult();
            }
            mFilterView.setVisibility(View.GONE);
            break;
        default:
            break;
        }
    }

    /**
     * Results are not requested here. The reload arrives through onLocation after the location
     * request and starts at page 1.
     */
    private void filterResult() {
        // Clears the rows at once, so old results do not show while the location and page-1
        // request are pending.
        adapter.clear();
        loader.loading();
        LbsMgr.location();
        tagBtn();

    }

    private void tagBtn() { // 标记有用的筛选条件
        // The activated flags mark which filters are in effect. onClick reads them for the brand
        // and area buttons to choose between opening the panel and clearing the filter.
        mPriceRangeBtn.setActivated((TextUtils.isEmpty(price) ? false : true));
        mPinpaiBtn.setActivated((TextUtils.isEmpty(brandId) ? false : true));
        // Popularity counts as active when either the property ids or breedId is set.
        mPopularityBtn.setActivated((TextUtils.isEmpty(propertyValueIds)
                && TextUtils.isEmpty(breedId) ? false : true));
        mFahuodiBtn.setActivated((TextUtils.isEmpty(areaCode) ? false : true));
        // An inactive filter button gets its default label back, so a cleared filter no longer
        // shows the old brand or area name.
        if (!mPinpaiBtn.isActivated()) {
            mPinpaiBtn.setText("品牌");
        }
        if (!mFahuodiBtn.isActivated()) {
            mFahuodiBtn.setText("发货地");
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent delivered to this activity is passed on to the filter fragment, which
        // handles it.
        super.onNewIntent(intent);
        if (intent != null) {
            mFilterfrgm.onResult(intent);
        }
    }

}
