/*
 * Backs the purchase-order list, showing one PurchaseOrderListEntity per row. Each row has the
 * seller, the state, a sublist of items, the total and the freight, plus up to two action buttons
 * chosen by the order state. getView binds the row and gives each button a MyClickListener, which
 * dispatches by view id and state to cancelling, paying, confirming receipt or evaluating.
 * Cancelling and confirming receipt call the server under the adapter's tag and post
 * "e-RefreshPurchaseOrderList" on EventBus when they succeed. The shared dialog and
 * popup_paymember are reused across rows.
 */
package com.dormelia.module.shopmgr.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.PreferencesUtils;

import com.alibaba.fastjson.JSON;
import com.zalnetec.utils.NoDoubleClickListener;
import com.zalnetec.widget.MeasureListView;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.PurchaseOrderItemListEntity;
import com.dormelia.entity.PurchaseOrderListEntity;
import com.dormelia.module.pay.PayManager;
import com.dormelia.module.self.activity.MyCenterMyOrderEvaluateActivity;
import com.dormelia.module.self.activity.PurchaseOrderDetailActivity;
import com.dormelia.module.self.activity.SelfSafeActivity;
import com.dormelia.module.shopping.activity.ShoppingMessageMain;
import com.dormelia.module.shopping.utils.FinalUtils;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;
import com.dormelia.view.ConfirmToReceiveDialog;
import com.dormelia.view.CustomDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.SuccessCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 订单管理--采购单
 */
public class PurchaseOrderListAdapter extends BaseAdapter {
    /**
     * Backing list shared with the caller; a successful cancel removes entries from it directly. A
     * null list makes getCount report 0.
     */
    private List<PurchaseOrderListEntity> list;
    private Context mContext;
    /**
     * Request tag passed to both OkHttp calls and to ConfirmToReceiveDialog.
     */
    private String tag;
    /**
     * One confirmation dialog, created with the adapter and reused for each cancel prompt;
     * confirmToOperate replaces its text and right-button listener each time.
     */
    private CustomDialog dialog;
    /**
     * Holds the latest no-password popup so its own button listeners can dismiss it; each run of
     * notSetPwd overwrites it.
     */
    public PopupWindow popup_paymember;

    public PurchaseOrderListAdapter(List<PurchaseOrderListEntity> mDataList, Context mContext, String tag) {
        super();
        this.list = mDataList;
        this.mContext = mContext;
        this.tag = tag;
        dialog = new CustomDialog(mContext, "");
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public PurchaseOrderListEntity getItem(int position) {
        // Throws if list is null or position is out of range, so getView relies on getCount having
        // bounded position.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PurchaseOrderListEntity entity = getItem(position);
        OrderViewHolder pholder = null;
        // A holder is inflated and bound only for a fresh row; recycled rows reuse the holder
        // stored in the view tag, so the fields below are set again for each position.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_product_order, null);
            pholder = new OrderViewHolder();
            ButterKnife.bind(pholder, convertView);
            convertView.setTag(pholder);
        } else {
            pholder = (OrderViewHolder) convertView.getTag();
        }

        pholder.tv_buyerName.setText(entity.getSellerShopName());
        pholder.tv_orderState.setText(entity.getStateString());
        pholder.lsw_order_item.setAdapter(new PurchaseOrderItemListAdapter(entity,mContext,false));

        // Tapping any item row opens the order's detail page; the extra key is lowercased, so it
        // is sent as "tradeid".
        pholder.lsw_order_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent();
                it.setClass(mContext, PurchaseOrderDetailActivity.class);
                it.putExtra("tradeId".toLowerCase(),entity.getTradeId());
                mContext.startActivity(it);
            }
        });

        // Example: quantity 3 and total cost 59.00 give "共3件商品,实付：¥ 59.00" before KuUtils styles
        // it.
        String content = "共"+entity.getQuantity()+"件商品,实付：¥ "+entity.getTotalCost();
        pholder.tv_total_price.setText(KuUtils.getKuStyleText(content));
        // The freight line is hidden when the freight string is null or empty; otherwise it is
        // shown at 14dp, for example as "(含运费 8元)".
        if (TextUtils.isEmpty(entity.getTotalFreight())) {
            pholder.tv_transport.setVisibility(View.GONE);
        } else {
            pholder.tv_transport.setVisibility(View.VISIBLE);
            pholder.tv_transport.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
            pholder.tv_transport.setText("(含运费 "+entity.getTotalFreight()+"元)");
        }

        // State codes map to actions: "0" shows pay and cancel, "2" shows confirm receipt, "3"
        // shows evaluate, and any other value hides the action bar. Each branch sets visibility
        // and listeners explicitly because a recycled row keeps the previous row's settings.
        if ("0".equals(entity.getState())) {//待付款
            pholder.layout_operate.setVisibility(View.VISIBLE);
            pholder.textView1.setText("去付款");
            // Both buttons get their own listener on the same entity; MyClickListener tells them
            // apart by view id.
            pholder.textView1.setOnClickListener(new MyClickListener(entity));
            pholder.textView2.setVisibility(View.VISIBLE);
            pholder.textView2.setText("取消订单");
            pholder.textView2.setOnClickListener(new MyClickListener(entity));

        } else if ("2".equals(entity.getState())) {//待收货
            pholder.layout_operate.setVisibility(View.VISIBLE);
            pholder.textView1.setText("确认收货");
            pholder.textView1.setOnClickListener(new MyClickListener(entity));
            pholder.textView2.setVisibility(View.GONE);
            pholder.textView2.setOnClickListener(null);

        } else if ("3".equals(entity.getState())) {//待评价
            pholder.layout_operate.setVisibility(View.VISIBLE);
            pholder.textView1.setText("评价");
            pholder.textView1.setOnClickListener(new MyClickListener(entity));
            pholder.textView2.setVisibility(View.GONE);
            pholder.textView2.setOnClickListener(null);

        } else {
            pholder.layout_operate.setVisibility(View.GONE);
            pholder.textView1.setOnClickListener(null);
            pholder.textView2.setOnClickListener(null);
        }

        // The shop link ignores taps when the seller shop id is empty or when KuUtils reports a
        // fast double tap.
        pholder.tv_buyerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity != null && !TextUtils.isEmpty(entity.getSellerShopId()) && !KuUtils.isFastDoubleClick()) {
                    Intent shopIntent = new Intent(mContext, ShoppingMessageMain.class);
                    shopIntent.putExtra("shopid".toLowerCase(), entity.getSellerShopId());
                    mContext.startActivity(shopIntent);
                }
            }
        });

        return convertView;
    }

    /**
     * 待付款 点击取消订单，弹出确认框
     *
     * @param title
     * @param view
     * @param entity
     */
    private void confirmToOperate(String title, final View view, final PurchaseOrderListEntity entity) {
        // Shows the shared dialog. On confirm, it closes the order on the server as the stored
        // username. A true result removes the entity, refreshes this adapter and posts the refresh
        // event. A false result or a failure re-enables the button, and only a failure shows the
        // server message.
        dialog.setContentText(title);
        dialog.setRightTxt("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Disabling the button before the request blocks a second cancel while the first
                // is pending.
                view.setClickable(false);
                String url = UrlPool.SELF_CLOSETRADINGBYOPERATOR;
                Params params = new Params();
                params.add("tradeId", entity.getTradeId());
                params.add("operatorIdentifier", PreferencesUtils.getString(mContext, "username"));
                OkHttp.post(url, params, new SuccessCallback() {
                    @Override
                    public void onSuccess(Boolean flag) {
                        if (flag) {
                            // Removing by object rather than by position stays correct even if the
                            // list shifted while the request ran.
                            list.remove(entity);
                            notifyDataSetChanged();
                            EventBus.getDefault().post(0, "e-RefreshPurchaseOrderList");
                            Toaster.show(mContext, "操作成功");
                        } else {
                            view.setClickable(true);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        Toaster.show(mContext, msg);
                        view.setClickable(true);
                    }
                }, tag);
            }
        }).show();
    }

    /**
     * 去付款（只处理单笔订单付款）
     *
     * @param orderEntity
     */
    private void toPay(PurchaseOrderListEntity orderEntity) {
        // Payment receives a one-element list holding this order's trade id, cast to Serializable
        // for PayManager; the trailing 0 is passed as given.
        List<String> orderIds = new ArrayList<>();
        orderIds.add(orderEntity.getTradeId());
        PayManager.getInstance().jumpToPay(mContext, (Serializable) orderIds, 0);
    }

    /**
     * 待收货，确认收货
     *
     * @param entity
     * @param view
     */
    private void confirm2Receive(final PurchaseOrderListEntity entity, final View view) {
        // Asks the server whether the member has a payment password. A true "flag" leads to the
        // confirmation dialog, and false leads to the popup that offers to set one. The button
        // stays disabled until one of those flows, or a request failure, re-enables it.
        view.setClickable(false);
        Params params = new Params();
        params.add("MemberId", PreferencesUtils.getString(mContext, "memberid"));
        OkHttp.get(UrlPool.HasPayPassword, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                boolean flag = JSON.parseObject(data).getBoolean("flag");
                if (flag) {//有新支付密码
                    hasSetPwd(entity, view);
                } else {
                    notSetPwd(view);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toaster.show(mContext, msg);
                view.setClickable(true);
            }
        }, tag);
    }

    private void toEvaluate(PurchaseOrderListEntity entity, View view) {
        view.setClickable(false);
        // Copies the items so that the filtering below leaves the entity's own list unchanged.
        List<PurchaseOrderItemListEntity> orderItemList = new ArrayList<>();
        orderItemList.addAll(entity.getOrderItemList());
        // Drops items whose canAppraise value does not give true through Boolean.valueOf. The i--
        // after each removal keeps the item that shifted into index i from being skipped. Example:
        // flags [false, true, false] leave only the middle item.
        for (int i = 0; i < orderItemList.size(); i++) {
            Boolean canAppraise = Boolean.valueOf(orderItemList.get(i).getCanAppraise());
            if(!canAppraise){
                orderItemList.remove(i);
                i--;
            }
        }
        // When nothing is left to evaluate, the user is told so, no screen opens, and the button
        // is re-enabled.
        if(orderItemList.size() < 1) {
            Toaster.show(mContext,"没有可评价的订单");
            view.setClickable(true);
        }else{
            //采购评价
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(mContext, MyCenterMyOrderEvaluateActivity.class);
            bundle.putString("shopid".toLowerCase(), entity.getSellerShopId());
            bundle.putString("tradeId".toLowerCase(), entity.getTradeId());
            // Only the filtered items are passed, under the lowercased keys "shopid", "tradeid"
            // and "smallorderlist".
            bundle.putSerializable("smallOrderList".toLowerCase(), (Serializable) orderItemList);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
            view.setClickable(true);
        }
    }

    /**
     * 没有设置新支付密码
     *
     * @param view
     */
    private void notSetPwd(final View view) {
        // Builds the popup shown when no payment password is set. Each of its four clickable parts
        // dismisses it and re-enables the original button, and only the ensure button also opens
        // SelfSafeActivity.
        View root_memberid = View.inflate(mContext, R.layout.confirmation_paymemberid_unable, null);
        View center_orderpart_paymemberid_Lin1 = root_memberid.findViewById(R.id.center_orderpart_paymemberid_Lin1);
        View center_orderpart_paymemberid_Lin2 = root_memberid.findViewById(R.id.center_orderpart_paymemberid_Lin2);
        Button usekpb_paymemberid_abolish = (Button) root_memberid.findViewById(R.id.usekpb_paymemberid_abolish);
        Button usekpb_paymemberid_ensure = (Button) root_memberid.findViewById(R.id.usekpb_paymemberid_ensure);

        usekpb_paymemberid_abolish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup_paymember.dismiss();
                view.setClickable(true);
            }
        });
        usekpb_paymemberid_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the ensure button itself stops a second tap from starting the activity
                // twice.
                v.setEnabled(false);
                Intent intent = new Intent(mContext, SelfSafeActivity.class);
                mContext.startActivity(intent);
                popup_paymember.dismiss();
                view.setClickable(true);
            }
        });
        center_orderpart_paymemberid_Lin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setClickable(true);
                popup_paymember.dismiss();
            }
        });
        center_orderpart_paymemberid_Lin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup_paymember.dismiss();
                view.setClickable(true);
            }
        });

        // The listeners above read popup_paymember when clicked, so it must be assigned before the
        // popup is shown.
        popup_paymember = FinalUtils.PopupWindows.getPoputWindowHeight(root_memberid, view, -1);
        popup_paymember.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * 设置了新支付密码
     *
     * @param entity
     * @param view
     */
    private void hasSetPwd(final PurchaseOrderListEntity entity, final View view) {
        // The dialog gets the trade id, the cost shown as "¥" plus the total cost, and the request
        // tag. A successful confirmation posts the list refresh event, and dismissal re-enables
        // the button.
        ConfirmToReceiveDialog confirmDialog = new ConfirmToReceiveDialog(mContext, entity.getTradeId(), "¥" + entity.getTotalCost(), tag);
        confirmDialog.setOnConfirmSuccessListener(new ConfirmToReceiveDialog.OnConfirmSuccessListener() {
            @Override
            public void onConfirmSuccess() {
                EventBus.getDefault().post(0, "e-RefreshPurchaseOrderList");
                Toaster.show(mContext, "操作成功");
            }
        });
        confirmDialog.setOnWindowDismissListener(new ConfirmToReceiveDialog.OnConfirmWindowDismissListener() {
            @Override
            public void onConfirmWindowDismiss() {
                view.setClickable(true);
            }
        });
        confirmDialog.show();
    }

    /**
     * Filled by ButterKnife.bind in getView through this holder's ViewBinder, so the row layout
     * must contain all eight ids.
     */
    class OrderViewHolder {
        @Bind(R.id.tv_buyerName)
        TextView tv_buyerName;
        @Bind(R.id.tv_orderState)
        TextView tv_orderState;
        @Bind(R.id.tv_total_price)
        TextView tv_total_price;
        @Bind(R.id.tv_transport)
        TextView tv_transport;
        @Bind(R.id.lsw_order_item)
        MeasureListView lsw_order_item;
        @Bind(R.id.layout_operate)
        View layout_operate;
        @Bind(R.id.textView1)
        TextView textView1;
        @Bind(R.id.textView2)
        TextView textView2;

        public OrderViewHolder() {
            super();
        }
    }

    /**
     * Runs actions through NoDoubleClickListener, whose onNoDoubleClick is the entry point. The
     * entity is captured at bind time, and its state is read again at click time.
     */
    class MyClickListener extends NoDoubleClickListener {
        PurchaseOrderListEntity entity;

        public MyClickListener(PurchaseOrderListEntity entity) {
            this.entity = entity;
        }

        @Override
        protected void onNoDoubleClick(View v) {
            if (entity != null) {
                // textView2 acts only in state "0", where it cancels. textView1 routes by state to
                // pay, confirm receipt or evaluate, and does nothing in other states.
                switch (v.getId()) {
                    case R.id.textView2:
                        if ("0".equals(entity.getState())) {//待付款时取消订单
                            confirmToOperate("是否确认取消订单？", v, entity);
                        }
                        break;
                    case R.id.textView1:
                        if ("0".equals(entity.getState())) {//待付款时付款
                            toPay(entity);
                        } else if ("2".equals(entity.getState())) {//待收货时
                            confirm2Receive(entity, v);
                        } else if ("3".equals(entity.getState())) {//待评价时
                            toEvaluate(entity, v);
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }

}
