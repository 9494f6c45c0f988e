/*
 * Shows the member's shipping addresses in a pull-to-refresh list with a swipe menu per row, in
 * one of two modes chosen by the launching intent: choosing mode returns the tapped address to the
 * caller, while management mode opens it for editing and offers an add action. LoadData fills the
 * shared mDataList, which the adapter renders directly, so every change to that list is followed
 * by notifyDataSetChanged. Setting a default or deleting posts the e-refreshAddressList event, and
 * onChangeList answers it by reloading from page 1. mPageIndex is shared by refresh, load-more and
 * the failure rollback.
 */
package com.dormelia.module.self.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.PreferencesUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalnetec.utils.NoDoubleClickListener;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.ReceiptAddress;
import com.dormelia.shop.R;
import com.dormelia.view.pulltoswiplistview.PullToRefreshSwipeMenuListView;
import com.dormelia.view.pulltoswiplistview.SwipeMenu;
import com.dormelia.view.pulltoswiplistview.SwipeMenuCreator;
import com.dormelia.view.pulltoswiplistview.SwipeMenuItem;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Registered as its own list listener, so pulling down calls onRefresh and pulling up calls
 * onLoadMore.
 */
public class SelfReceiveAddressListActivity extends BasicActivity implements PullToRefreshSwipeMenuListView.IXListViewListener {
    private Context mContext;
    private List<ReceiptAddress> mDataList = new ArrayList<>();//收货地址列表
    /**
     * mPageIndex is 1-based; onRefresh resets it and onLoadMore advances it before each request.
     */
    private int mPageIndex, mPageSize = 10;//分页显示
    @Bind(R.id.listView1)
    PullToRefreshSwipeMenuListView mListView;//下拉刷新
    public ReceiptAddressListAdapter mAdapter;
    /**
     * Server total reported by the last successful load; compared with the size of mDataList to
     * decide whether load-more stays enabled.
     */
    private int itemCount;

    @Bind(R.id.noInfo_layout)
    View noInfoLayout;
    /**
     * Cleared when a swipe starts so the tap that ends a swipe does not also open the row; the
     * item click listener sets it back.
     */
    boolean isItemClickable = true;
    /**
     * True when the launching intent carries the boolean extra "choose"; it never changes after
     * onCreate.
     */
    boolean isChoosing;

    @Bind(R.id.btn_toAddress)
    Button toAddressBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycenter_delivery_address);
        mContext = this;
        // Binding must come before initTitle and initListView, which use toAddressBtn, mListView
        // and noInfoLayout.
        ButterKnife.bind(this);
        openEventBus();
        if (getIntent() != null) {
            isChoosing = getIntent().getBooleanExtra("choose".toLowerCase(), false);
        } else {
            isChoosing = false;
        }
        initTitle();
        initListView();
        // The first load runs only after initListView has created the adapter, because onSuccess
        // calls mAdapter.notifyDataSetChanged.
        onRefresh();

        if (isChoosing) {
            toAddressBtn.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Opens another instance of this screen without the "choose" extra, so it
                    // starts in management mode, where addresses can be added or edited.
                    startActivity(new Intent(SelfReceiveAddressListActivity.this, SelfReceiveAddressListActivity.class));
                }
            });
        }


    }

    /**
     * 初始化列表
     */
    private void initListView() {
        mListView.setPullRefreshEnable(true);
        // Load-more starts off, and LoadData turns it on only while fewer rows than the server
        // count have been loaded.
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);
        mListView.setDividerHeight(dp2px(5));
        mListView.setFooterDividersEnabled(false);

        // The adapter holds the same list object as mDataList, so it sees every later clear, add
        // and remove.
        mAdapter = new ReceiptAddressListAdapter(mDataList);
        mListView.setAdapter(mAdapter);


        // Adds two menu items in a fixed order, set-default first and delete second;
        // onMenuItemClick relies on that order through its index.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xF6, 0xC0,
                        0x00)));
                // set item title fontsize and width
                openItem.setTitleSize(14);
                // The width is in pixels from dp2px, so the buttons keep the same physical size
                // across screen densities.
                openItem.setWidth(dp2px(90));
                // set item title
                openItem.setTitle("设为默认");
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(dp2px(90));
                // set a icon
                deleteItem.setIcon(R.drawable.icon_shanchu_01);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        // set creator
        mListView.setMenuCreator(creator);

        // step 2. listener item click event
        mListView
                .setOnMenuItemClickListener(new PullToRefreshSwipeMenuListView.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                        ReceiptAddress item = mDataList.get(position);
                        // index is the item's place in the menu: 0 for the first item the creator
                        // added and 1 for the second. Other values do nothing.
                        switch (index) {
                            case 0:// 设为默认
                                set2Default(item);
                                break;
                            case 1:// 删除
                                deleteAddress(item);
                                break;
                        }
                    }
                });


        // set SwipeListener
        mListView.setOnSwipeListener(new PullToRefreshSwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {

                isItemClickable = false;
            }

            @Override
            public void onSwipeEnd(int position) {
                // Only an end reported with position -1 makes rows clickable again here; after any
                // other end, the click listener resets the flag.
                if (position == -1) {
                    isItemClickable = true;
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is not a data row, so list position p maps to mDataList index p - 1;
                // for example, tapping position 1 picks the first address.
                if (isItemClickable && position >= 1) {
                    if (isChoosing) {
                        Intent intent = new Intent();
                        intent.putExtra("checkedAddress".toLowerCase(), (Serializable) mDataList.get(position - 1));
                        // Returns result code 2 with the chosen address under the key
                        // "checkedaddress", the literal lowercased.
                        setResult(2, intent);
                        finish();
                    } else {
                        Intent it = new Intent();
                        it.setFlags(1);//修改收货地址
                        // The receiving screen must read the lowercase key "addressentity".
                        it.putExtra("AddressEntity".toLowerCase(), (Serializable) mDataList.get(position - 1));
                        it.setClass(mContext, SelfReceiveAddressAddActivity.class);
                        mContext.startActivity(it);
                    }
                } else {
                    // A click swallowed after a swipe re-enables clicks, so the next tap on a row
                    // works normally.
                    isItemClickable = true;
                }
            }
        });
    }

    /**
     * Converts density-independent pixels to pixels and truncates toward zero; for example, 90 dp
     * at density 1.5 gives 135 px, and 5 dp gives 7 px (7.5 truncated).
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    /**
     * Reads isChoosing, so it must run after onCreate has read the intent extra.
     */
    private void initTitle() {
        TitleHolder titleHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        titleHolder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //is choosing mode but choosing nothing
                if (isChoosing && mDataList.size() == 0) {
                    // Result code 2 with no data tells the caller nothing could be picked from an
                    // empty list; when addresses are present, this exit sets no result.
                    setResult(2, null);
                }
                finish();
            }
        });

        // Choosing mode shows the button that opens address management; management mode hides it
        // and adds a title-bar action for a new address instead.
        if (isChoosing) {
            titleHolder.defineTitle("选择收货地址");
            toAddressBtn.setVisibility(View.VISIBLE);
        } else {
            toAddressBtn.setVisibility(View.GONE);
            titleHolder.defineTitle("收货地址");
            titleHolder.defineRight("新增", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent();
                    it.setFlags(0);//添加收货地址
                    it.setClass(mContext, SelfReceiveAddressAddActivity.class);
                    mContext.startActivity(it);
                }
            });
        }

    }

    @Override
    public void onBackPressed() {
        //is choosing mode but choosing nothing
        if (isChoosing && mDataList.size() == 0) {
            // Mirrors the title-bar back button, so both exits report the empty choice the same
            // way.
            setResult(2, null);
        }
        super.onBackPressed();
    }

    /**
     * Called after each successful load and each deletion; shows the empty-state layout exactly
     * when mDataList is empty.
     */
    public void showTipsIfNothing() {
        if (mDataList.size() > 0) {
            noInfoLayout.setVisibility(View.GONE);
        } else {
            noInfoLayout.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1, and LoadData then replaces the list instead of
        // appending to it.
        mPageIndex = 1;
        LoadData(mPageIndex, mPageSize);
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request; onFailure in LoadData rolls it back if the request
        // fails.
        mPageIndex++;
        LoadData(mPageIndex, mPageSize);
    }

    private void stopLoad() {
        // Stops both indicators whichever load ran, so one helper serves both refresh and
        // load-more.
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    /**
     * 加载我的收货地址列表
     */
    private void LoadData(final int pageIndex, final int pageSize) {

        Params params = new Params();
        // Page number and page size are sent as query parameters; the member id here comes from
        // AccountMgr.
        params.add("MemberId", AccountMgr.getMemberId(mContext));
        params.add("PageIndex", pageIndex);
        params.add("PageSize", pageSize);

        OkHttp.get(UrlPool.SELF_GETCONSIGNEELIST, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {

                JSONObject jsonObject = JSON.parseObject(data);
                // count is the server's total number of addresses, not the size of this page.
                itemCount = jsonObject.getInteger("count");
                List<ReceiptAddress> list = JSON.parseArray(jsonObject.getString("list"), ReceiptAddress.class);
                if (list != null) {
                    // Clearing depends on the field mPageIndex when the response arrives, so a
                    // page-1 response replaces the list and later pages append to it.
                    if (mPageIndex == 1) {
                        mDataList.clear();
                    }
                    mDataList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }

                // For example, with count 23 and page size 10, pages 1 and 2 leave 20 rows, so
                // load-more stays on; page 3 brings the total to 23 and turns it off.
                if (mDataList.size() >= itemCount) {
                    mListView.setPullLoadEnable(false);
                } else {
                    mListView.setPullLoadEnable(true);
                }

                // Indicators stop and the empty tip updates even when list is null and the data is
                // left unchanged.
                stopLoad();
                showTipsIfNothing();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toaster.show(mContext, msg);
                // Rolls back only a failed load-more whose page is still current. If page 3 fails,
                // mPageIndex returns to 2, so the next pull-up asks for page 3 again. A failed
                // page-1 load, or a page already superseded by a refresh, is left alone.
                if (pageIndex > 1 && mPageIndex == pageIndex) {
                    mPageIndex = pageIndex - 1;
                }

                stopLoad();
            }
        }, TAG);
    }


    /**
     * 设为默认地址
     */
    private void set2Default(final ReceiptAddress item) {
        Params params = new Params();
        // This member id is read from preferences under "memberid", and pkid identifies the
        // address by its pid.
        params.add("MemberId", PreferencesUtils.getString(mContext, "memberid"));
        params.add("pkid", item.pid);

        OkHttp.post(UrlPool.SELF_SETDEFAULTADDRESS, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                // Clears the flag on every row and then marks only the chosen item, so the list
                // updates at once, before the event-triggered reload.
                for (ReceiptAddress cartidElem : mDataList) {
                    cartidElem.isDefault = "false";
                }
                item.isDefault = "true";
                mAdapter.notifyDataSetChanged();

                // 通知刷新收货地址列表
                EventBus.getDefault().post(0x0, "e-refreshAddressList");

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure the list is not changed; only the server message is shown.
                Toaster.show(mContext, msg);

            }
        }, TAG);

    }

    /**
     * 删除某一收货地址
     */
    private void deleteAddress(final ReceiptAddress item) {
        Params params = new Params();
        params.add("MemberId", PreferencesUtils.getString(mContext, "memberid"));
        params.add("pkid", item.pid);

        OkHttp.post(UrlPool.SELF_DELCONSIGNEE, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                // Drops the address from the shared list, so the adapter and the empty tip update
                // before the event-triggered reload.
                mDataList.remove(item);
                mAdapter.notifyDataSetChanged();
                // 删除之后提示无记录
                showTipsIfNothing();

                // 通知刷新收货地址列表
                EventBus.getDefault().post(0x0, "e-refreshAddressList");
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toaster.show(mContext, msg);

            }
        }, TAG);
    }

    /**
     * Receives events posted with the tag e-refreshAddressList while this activity is registered
     * with the bus, including the ones this class posts, and reloads from page 1. The Integer
     * payload is ignored.
     */
    @Subscriber(tag = "e-refreshAddressList")
    void onChangeList(Integer i) {
        onRefresh();
    }

    /**
     * Renders rows from mDataList, recycling row views through ViewHolder tags.
     */
    class ReceiptAddressListAdapter extends BaseAdapter {

        List<ReceiptAddress> list;

        public ReceiptAddressListAdapter(List<ReceiptAddress> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return (list != null) ? list.size() : 0;
        }

        @Override
        public ReceiptAddress getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ReceiptAddress address = getItem(position);
            ViewHolder holder;
            // A new row view is inflated and bound once; recycled views reuse the holder stored in
            // their tag, so the four lookups are not repeated.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_receiveaddress, null);
                holder = new ViewHolder();
                ButterKnife.bind(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.consigneeTextView.setText(address.consignee);
            holder.phoneNumberTextView.setText(address.mobile);
            // The four parts are joined with no separator, and string concatenation turns a null
            // part into the text "null".
            holder.detailAddressTextView.setText(address.provinceName + address.cityName + address.areaName + address.streetAddress);

            // isDefault
            if (Boolean.valueOf(address.isDefault)) {
                // Boolean.valueOf is true only for "true" in any letter case; null or any other
                // text hides the marker.
                holder.isDefaultImage.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the marker's space, so rows without it keep the
                // same layout.
                holder.isDefaultImage.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }
    }

    /**
     * Filled by ButterKnife.bind(holder, convertView) in getView; each annotated id must exist in
     * item_receiveaddress, or binding fails.
     */
    class ViewHolder {
        @Bind(R.id.consigneeTextView)
        TextView consigneeTextView;
        @Bind(R.id.phoneNumberTextView)
        TextView phoneNumberTextView;
        @Bind(R.id.detailAddressTextView)
        TextView detailAddressTextView;
        @Bind(R.id.iv_default_logo)
        ImageView isDefaultImage;


    }






}
