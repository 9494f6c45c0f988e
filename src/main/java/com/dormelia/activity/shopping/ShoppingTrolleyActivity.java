/*
 * Loads the member's cart from the server on every resume, drops service entries, and shows the
 * remaining groups in a list whose checkbox flags drive the running total, delete and buy actions.
 * The shared strolist holds the valid groups: the adapter renders them, and the select-all box,
 * total label, delete and buy handlers all read or write the bigChecked and smallChecked flags on
 * its groups and items. Invalid items from the same response are flattened into a second list with
 * a clear-invalid button. That list is attached as footers that are torn down and rebuilt after
 * each successful load. A bus post tagged resetShopCar makes the total and select-all state
 * recompute.
 */
package com.dormelia.activity.shopping;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.alibaba.fastjson.JSON;
import com.zalnetec.utils.PrefUtil;
import com.zalnetec.widget.MeasureListView;
import com.zalnetec.widget.Toaster;
import com.dormelia.adapter.shopping.ShoppingCartAdapter;
import com.dormelia.adapter.shopping.ShoppingSmilAdapterForInvalid;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.LswLoader;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.ShoppingTrolley;
import com.dormelia.entity.ShoppingTrolleyItems;
import com.dormelia.entity.ShoppingTrolleyfristentity;
import com.dormelia.module.shopping.ConfirmOrderActivity;
import com.dormelia.shop.R;
import com.dormelia.view.CustomDialog;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.RespondCallBack;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * Serves as the click listener only for the buy button; every other view gets its own anonymous
 * listener.
 */
public class ShoppingTrolleyActivity extends BasicActivity implements View.OnClickListener {

    protected ShoppingCartAdapter mAdapter;
    /**
     * Footer holding the clear-invalid button; a new instance is built on every successful load.
     */
    protected LinearLayout mClearLayout;
    /**
     * Valid cart groups. The same instance is handed to mAdapter, so it is cleared and refilled in
     * place rather than reassigned.
     */
    private List<ShoppingTrolley> strolist = new ArrayList<ShoppingTrolley>();
    /**
     * Nested list of invalid items shown as a footer; null whenever it is not attached.
     */
    private MeasureListView mInvalidView;
    private Context mContext;
    private ListView mContentLsw;//商品ListView
    private Button Shopping_Trolley_Buy;
    private CheckBox shopallcheckBox;
    private TextView shopping_trolley_countall;
    /**
     * Replaced by a new LoadDialog before each delete or clear request; callbacks dismiss
     * whichever dialog the field holds when they run.
     */
    private Dialog loadDialog;
    View bottomTotalLayout;
    /**
     * Shows loading, empty and error states over the list.
     */
    private LswLoader loader;

    private CustomDialog dialog;

    //titlebar
    private void initTitle() {
        // Created once and reused; its confirm action is set again on every delete tap.
        dialog = new CustomDialog(this, "确定要删除吗？");
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        holder.defineTitle("采购篮");
        holder.defineLeft(R.drawable.ic_k2_back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        holder.defineRight(R.drawable.btn_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only items that are both checked and available count, so checked invalid items
                // are never sent for deletion here.
                final List<ShoppingTrolleyItems> checkedList = getCheckedItemList();
                if (checkedList.size() > 0) {
                    dialog.setRightTxt("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadDialog = new LoadDialog(ShoppingTrolleyActivity.this, "数据加载中...");
                            loadDialog.show();
                            Params params = new Params();
                            params.add("MemberId", getUserid());
                            // When every group is checked, CartItemIds is sent empty instead of
                            // listing ids. An empty strolist cannot reach this point, because
                            // checkedList is non-empty.
                            if (isAllBigChecked()) {
                                params.add("CartItemIds", "");
                            } else {
                                List<Long> scidList = new ArrayList<>();
                                for (ShoppingTrolleyItems item : checkedList) {
                                    // Items without a scid are skipped; a non-numeric scid makes
                                    // Long.valueOf throw NumberFormatException.
                                    if (!TextUtils.isEmpty(item.getScid()))
                                        scidList.add(Long.valueOf(item.getScid()));
                                }
                                params.add("CartItemIds", scidList);
                            }
                            OkHttp.post(UrlPool.DeletesFromCart, params, new DataJson_Cb() {
                                @Override
                                public void onSuccess(String data) {
                                    // Reloads the cart and resets the select-all box and the shown
                                    // total, since the deleted items leave strolist.
                                    requestDatas();
                                    shopallcheckBox.setChecked(false);
                                    shopping_trolley_countall.setText("¥0.00");
                                    loadDialog.dismiss();
                                }

                                @Override
                                public void onFailure(int errorCode, String msg) {
                                    Toaster.show(getApplicationContext(), msg);
                                    loadDialog.dismiss();
                                }
                            }, TAG);
                            // Closes the confirmation as soon as the request is sent, without
                            // waiting for the response.
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    Toast.makeText(mContext, "请勾选您要删除的商品", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_trolley);
        mContext = this;
        // Registers this activity on the event bus so the resetShopCar subscriber below receives
        // posts.
        openEventBus();
        initTitle();//初始化头部
        findViews(); //找到控件
        // The adapter gets strolist itself, so refilling that list plus notifyDataSetChanged
        // updates the rows.
        mAdapter = new ShoppingCartAdapter(mContext, strolist);
        mContentLsw.setAdapter(mAdapter);
        loadDialog = new LoadDialog(this, "数据加载中...");
        // Built after findViews because it needs mContentLsw; requestDatas checks it for null.
        loader = new LswLoader(mContentLsw);
    }

    @Override
    protected void onResume() {
        // Loading here rather than in onCreate refreshes the cart each time the screen returns to
        // the front. Every reload swaps the groups for newly parsed objects.
        super.onResume();
        //任务从后台回到前台或第一次加载商品
        requestDatas();
    }

    public void requestDatas() {
        if (loader != null)
            loader.loading(this);
        Params params = new Params();
        params.add("MemberId", getUserid());
        params.add("Ver", "v31");
        OkHttp.get(UrlPool.GetCarts3_1, params, new RespondCallBack<ShoppingTrolleyfristentity>() {
            @Override
            protected ShoppingTrolleyfristentity convert(String json) {
                // Service groups are removed through Iterator.remove, which avoids the
                // ConcurrentModificationException that removing during a for-each would raise.
                ShoppingTrolleyfristentity data = JSON.parseObject(json, ShoppingTrolleyfristentity.class);
                if (data != null && data.getList() != null) {
                    Iterator<ShoppingTrolley> iterable = data.getList().iterator();
                    while (iterable.hasNext()) {
                        ShoppingTrolley item = iterable.next();
                        if (item.isService()) {
                            iterable.remove();
                        }
                    }
                }
                return data;
            }

            @Override
            public void onSuccess(ShoppingTrolleyfristentity data) {
                // Caches the server's item count string in preferences under CartsCount.
                PrefUtil.putString(mContext, "CartsCount", data.getCount());
                strolist.clear();
                if (data != null && data.getList() != null)
                    strolist.addAll(data.getList());
                mAdapter.notifyDataSetChanged();
                // The empty state shows only when both valid groups and invalid items are absent;
                // otherwise the bottom bar is shown and refreshed.
                if (strolist.size() == 0 && ListUtils.isEmpty(data.getInvalidlist())) {
                    loader.loadEnd(R.drawable.nofind, "采购篮还是空的，去挑几件中意的商品吧");
                    bottomTotalLayout.setVisibility(View.GONE);
                } else {
                    bottomTotalLayout.setVisibility(View.VISIBLE);
                    resetBottomLayout();
                }
                mContentLsw.setVisibility(View.VISIBLE);
                // ListView wraps its adapter in HeaderViewListAdapter once footers exist, so this
                // check removes the previous load's footers and keeps them from piling up.
                if (mInvalidView != null && mContentLsw.getAdapter() instanceof HeaderViewListAdapter) {
                    mContentLsw.removeFooterView(mInvalidView);
                    mInvalidView = null;
                }
                if (mClearLayout != null && mContentLsw.getAdapter() instanceof HeaderViewListAdapter) {
                    mContentLsw.removeFooterView(mClearLayout);
                    mClearLayout = null;
                }
                mClearLayout = new LinearLayout(ShoppingTrolleyActivity.this);
                mClearLayout.setGravity(Gravity.CENTER);
                mClearLayout.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.margin_edge), 0, getResources().getDimensionPixelOffset(R.dimen.margin_edge));
                mClearLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
                TextView textView = new TextView(ShoppingTrolleyActivity.this);
                textView.setBackgroundResource(R.drawable.main_round);
                textView.setText("清空失效商品");
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Params params = new Params();
                        params.add("MemberId", getUserid());
                        loadDialog = new LoadDialog(ShoppingTrolleyActivity.this, "数据加载中...");
                        loadDialog.show();
                        OkHttp.post(UrlPool.DeleteInvalidFromCart, params, new RespondCallBack<Boolean>() {
                            @Override
                            protected Boolean convert(String json) {
                                boolean b;
                                try {
                                    // A missing or unparsable success field yields false;
                                    // onSuccess reloads whichever value arrives.
                                    b = new JSONObject(json).getBoolean("success");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    b = false;
                                }
                                return b;
                            }

                            @Override
                            public void onSuccess(Boolean data) {
                                loadDialog.dismiss();
                                requestDatas();
                            }

                            @Override
                            public void onFailure(int errorCode, String msg) {
                                Toaster.show(getApplicationContext(), "删除失败，请重试");
                                loadDialog.dismiss();
                            }
                        }, TAG);
                    }
                });
                mClearLayout.addView(textView);
                List<ShoppingTrolleyItems> invalidList = new ArrayList<>();
                if (data.getInvalidlist() != null) {
                    for (ShoppingTrolley item : data.getInvalidlist()) {
                        // Flattens the invalid groups into one item list and copies each group's
                        // shopId onto its items. For example, groups with 2 and 1 items give a
                        // three-item list.
                        for (ShoppingTrolleyItems citem : item.getSitems()) {
                            citem.setShopId(item.getShopId());
                            invalidList.add(citem);
                        }
                    }
                }
                // With no valid groups, the invalid-item adapter replaces mAdapter as the list's
                // own adapter. The clear button becomes a direct footer only when invalid items
                // exist.
                if (strolist == null || strolist.size() == 0) {
                    mContentLsw.setAdapter(new ShoppingSmilAdapterForInvalid(ShoppingTrolleyActivity.this, invalidList));
                    mContentLsw.setDividerHeight(0);
                    if (invalidList.size() > 0)
                        mContentLsw.addFooterView(mClearLayout);
                } else {
                    // Unwraps any footer wrapper before comparing. mAdapter is then restored after
                    // an invalid-only load and left alone otherwise.
                    ListAdapter current = mContentLsw.getAdapter();
                    if (current instanceof HeaderViewListAdapter)
                        current = ((HeaderViewListAdapter) current).getWrappedAdapter();
                    if (current != mAdapter)
                        mContentLsw.setAdapter(mAdapter);
                    mContentLsw.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.margin_edge));
                    // With valid groups present, the invalid items go in a nested MeasureListView
                    // footer below them, with the clear button inside it.
                    mInvalidView = new MeasureListView(ShoppingTrolleyActivity.this);
                    mInvalidView.setAdapter(new ShoppingSmilAdapterForInvalid(ShoppingTrolleyActivity.this, invalidList));
                    if (invalidList.size() > 0)
                        mInvalidView.addFooterView(mClearLayout);
                    mContentLsw.addFooterView(mInvalidView);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The error view's retry action simply runs requestDatas again.
                loader.loadError(R.drawable.nofind, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestDatas();
                    }
                });
            }
        }, TAG);
    }

    /**
     * 重置底部布局
     */
    private void resetBottomLayout() {
        // An empty strolist counts as all checked, so the box would show checked.
        shopallcheckBox.setChecked(isAllBigChecked());
        getCheckedPrice();
    }

    /**
     * @return 得到用户id
     */
    private String getUserid() {
        return AccountMgr.getMemberId(this);
    }

    /**
     * find控件
     */
    private void findViews() {
        bottomTotalLayout = findViewById(R.id.bottomTotalLayout);
        bottomTotalLayout.setVisibility(View.GONE);
        mContentLsw = (ListView) findViewById(R.id.shopping_trolley_listView);
        shopallcheckBox = (CheckBox) findViewById(R.id.shopallcheckBox1);
        Shopping_Trolley_Buy = (Button) findViewById(R.id.shopping_trolley_buy);
        shopping_trolley_countall = (TextView) findViewById(R.id.shopping_trolley_countall);
        Shopping_Trolley_Buy.setOnClickListener(this);

        //全部选中
        shopallcheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pushes the box state to every group and all of its items, available or not.
                // Totals still count only available items through getCheckedItemList.
                for (int j = 0; j < strolist.size(); j++) {
                    ShoppingTrolley entity = strolist.get(j);
                    entity.setBigChecked(shopallcheckBox.isChecked());//设置全部选中或未选中
                    List<ShoppingTrolleyItems> list = entity.getSitems();
                    for (ShoppingTrolleyItems shoppingTrolleyItems : list) {
                        shoppingTrolleyItems.setSmallChecked(entity.isBigChecked());
                    }
                }
                mAdapter.notifyDataSetChanged();
                getCheckedPrice();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.shopping_trolley_buy) {
            MobclickAgent.onEvent(mContext, "clk_ShoppingTrolley");
            List<ShoppingTrolleyItems> checkedList = getCheckedItemList();
            if (checkedList.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (ShoppingTrolleyItems item : checkedList) {
                    // Counts and stock arrive as strings. Count "3" against inventory "2" shows a
                    // toast and aborts the whole purchase.
                    if (Integer.valueOf(item.getCount()) > Integer.valueOf(item.getInventory())) {
                        Toaster.show(mContext, item.getProname() + "库存不足");
                        return;
                    }
                    if (!TextUtils.isEmpty(item.getScid())) {
                        // Joins the scids with commas. Items with scids "11" and "12" build
                        // "11,12,", and the trailing comma is then cut to give "11,12".
                        sb.append(item.getScid()).append(",");
                    }
                }
                if (sb.length() > 0)
                    sb.replace(sb.length() - 1, sb.length(), "");
                Intent it = new Intent(this, ConfirmOrderActivity.class);
                // The extra key evaluates to "ids".
                it.putExtra("ids".toLowerCase(), sb.toString());
                startActivity(it);
            } else {
                Toast.makeText(this, "请勾选你要购买的商品", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * Recomputes the total and the select-all box on a bus post tagged resetShopCar; the Integer
     * payload is not read.
     */
    @Subscriber(tag = "resetShopCar")
    void resetShopCar(Integer i) {
        getCheckedPrice();
        shopallcheckBox.setChecked(isAllBigChecked());
    }

    /**
     * 初始化价格
     */
    private String getCheckedPrice() {
        // 获取选中的商品
        List<ShoppingTrolleyItems> checkList = getCheckedItemList();
        // Sums price times count over checked, available items. Items priced "12.5" ×2 and "3" ×1
        // give 28.0, shown as "¥28.00".
        double sumTotal = 0;
        for (int i = 0; i < checkList.size(); i++) {
            ShoppingTrolleyItems temp = checkList.get(i);
            int number = Integer.valueOf(temp.getCount());
            double price = Double.valueOf(temp.getPrice());
            double total = price * number;
            sumTotal += total;
        }
        DecimalFormat df = new DecimalFormat("0.00");
        shopping_trolley_countall.setText("¥" + df.format(sumTotal));
        // Returns the same formatted string without the currency sign; callers here ignore it.
        return df.format(sumTotal);
    }

    /**
     * 返回所有选中商品
     */
    private List<ShoppingTrolleyItems> getCheckedItemList() {
        List<ShoppingTrolleyItems> checkList = new ArrayList<>();// 选中的商品集合
        for (int i = 0; i < strolist.size(); i++) {
            List<ShoppingTrolleyItems> trolley = strolist.get(i).getSitems();
            for (int j = 0; j < trolley.size(); j++) {
                //只获取勾选而且有效的
                if (trolley.get(j).isSmallChecked() && trolley.get(j).isAvailable()) {
                    checkList.add(trolley.get(j));
                }
            }
        }
        return checkList;
    }

    /**
     * 判断是否大类全部选中
     */
    private boolean isAllBigChecked() {
        // Returns true for an empty list, because no group fails the check.
        for (ShoppingTrolley shoppingTrolleys : strolist) {
            if (!shoppingTrolleys.isBigChecked()) {
                return false;
            }
        }
        return true;
    }

}
