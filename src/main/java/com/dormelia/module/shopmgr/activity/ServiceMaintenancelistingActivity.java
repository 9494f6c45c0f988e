/*
 * Lists the parts stored in the local ListingEntity table, with a swipe-to-delete action on each
 * row and taps that open the add screen in edit mode. AddData reads every row through the DAO and
 * either shows the empty-state image and text or builds a new adapter and installs the list's
 * listeners. It runs in onCreate and again whenever an "e-ADDTheRefresh" event carries true. The
 * listings field is shared by the delete and click handlers, so both index the same rows. The back
 * button posts "e-TheRefresh" before finishing.
 */
package com.dormelia.module.shopmgr.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dormelia.app.BasicActivity;
import com.dormelia.app.DbMgr;
import com.dormelia.app.TitleHolder;
import com.dormelia.db.dao.ListingEntityDao;
import com.dormelia.db.entity.ListingEntity;
import com.dormelia.module.shopmgr.adapter.AmaintenanceListingAdapter;
import com.dormelia.shop.R;
import com.dormelia.view.pulltoswiplistview.PullToRefreshSwipeMenuListView;
import com.dormelia.view.pulltoswiplistview.SwipeMenu;
import com.dormelia.view.pulltoswiplistview.SwipeMenuCreator;
import com.dormelia.view.pulltoswiplistview.SwipeMenuItem;

import java.io.Serializable;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 配件清单
 */
public class ServiceMaintenancelistingActivity extends BasicActivity {

    private Context                                mContext;
    AmaintenanceListingAdapter maintenancelistingAdapter;
    @Bind(R.id.service_listing_listView)
    PullToRefreshSwipeMenuListView                 mListingListView;
    @Bind(R.id.service_listing_imageView_null)
    ImageView mListingImageView;
    @Bind(R.id.service_listing_textview_null)
    TextView mListingTextView;

    private List<ListingEntity>     listings;
    /**
     * False while a swipe is in progress. A tap during that time is swallowed once and the flag is
     * reset, so opening the delete menu does not also open the edit screen.
     */
    private boolean isItemClickable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_maintenance_listing);
        ButterKnife.bind(this);
        mContext = this;
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.include1));
        initTitle(holder);
        AddData();
        openEventBus();
    }

    /**
     * 初始化头部栏
     */
    private void initTitle(TitleHolder resholder) {
        resholder.defineTitle("配件清单");
        resholder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Posts true on "e-TheRefresh" before finishing, so any subscriber to that tag is
                // told.
                EventBus.getDefault().post(true, "e-TheRefresh");
                finish();
            }
        });
        resholder.defineRight(R.drawable.icon_listing_right, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                intent.setClass(ServiceMaintenancelistingActivity.this, ServiceMaintenanceAddlistingActivity.class);
                // The mode is passed as a string under the lowercased key "newmaintenanceadd":
                // "100" here for adding, and "200" from a row tap for editing.
                intent.putExtra("NewMaintenanceAdd".toLowerCase(), "100");
                startActivity(intent);
            }
        });
    }
    
    /**
     * Only a true payload reloads the list.
     */
    @Subscriber(tag = "e-ADDTheRefresh")
    private void listviewRefresh(Boolean isChick) {
        if(isChick){
            AddData();
        }
    }

    /**
     * Each call reloads every row. When there are rows, it replaces the adapter and sets the swipe
     * menu and listeners again. When there are none, it shows the placeholders and passes the
     * empty result to an existing adapter, if any, so stale rows disappear.
     */
    public void AddData() {
        final ListingEntityDao carDao = DbMgr.daoSession.getListingEntityDao();
        listings = carDao.loadAll();
        if (listings == null || listings.size() == 0) {
            mListingImageView.setVisibility(View.VISIBLE);
            mListingTextView.setVisibility(View.VISIBLE);
            if (maintenancelistingAdapter != null) {
                maintenancelistingAdapter.updateListView(listings);
            }
            return;
        }
        // Placeholders are hidden only on the non-empty path, which is how a list that later gains
        // rows clears the empty state.
        mListingImageView.setVisibility(View.GONE);
        mListingTextView.setVisibility(View.GONE);

        maintenancelistingAdapter = new AmaintenanceListingAdapter(mContext, listings);
        mListingListView.setAdapter(maintenancelistingAdapter);

        mListingListView.setPullRefreshEnable(false);
        mListingListView.setPullLoadEnable(false);
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                // 90 dp, converted to pixels for the current screen density.
                deleteItem.setWidth(dp2px(90));
                deleteItem.setIcon(R.drawable.icon_shanchu_01);
                menu.addMenuItem(deleteItem);
            }
        };
        mListingListView.setMenuCreator(creator);

        mListingListView.setOnMenuItemClickListener(new PullToRefreshSwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // Deletes the swiped row from the database, then reloads and copies the
                        // result into the same listings object, so the click handler keeps
                        // indexing the current rows.
                        carDao.delete(listings.get(position));
                        List<ListingEntity> listingsDel = carDao.loadAll();
                        listings.clear();
                        listings.addAll(listingsDel);
                        // When the last row is gone the placeholders come back;
                        // notifyDataSetChanged then redraws in either case.
                        if (listings.size() < 1) {
                            mListingImageView.setVisibility(View.VISIBLE);
                            mListingTextView.setVisibility(View.VISIBLE);
                            maintenancelistingAdapter.updateListView(listingsDel);
                        }
                        maintenancelistingAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        // set SwipeListener
        mListingListView.setOnSwipeListener(new PullToRefreshSwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                isItemClickable = false;
            }

            @Override
            public void onSwipeEnd(int position) {
                // Only a swipe that ends at -1 makes taps count again. Ending on any other
                // position leaves the flag false, so the next tap is swallowed by onItemClick.
                if (position == -1) {
                    isItemClickable = true;
                }
            }
        });

        mListingListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!isItemClickable) {
                    isItemClickable = true;
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ServiceMaintenanceAddlistingActivity.class);
                    intent.putExtra("NewMaintenanceAdd".toLowerCase(), "200");
                    // Subtracts one from the list position, so position 1 maps to listings index
                    // 0. The tapped entity is sent as a Serializable under "listen".
                    intent.putExtra("listEn".toLowerCase(), (Serializable) listings.get(position - 1));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Example: at a density of 2, dp2px(90) returns 180.
     */
    private int dp2px(int dp) {
        // 根据手机的分辨率从 dp 的单位 转成为 px
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

}
