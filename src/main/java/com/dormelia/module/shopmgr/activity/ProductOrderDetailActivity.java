/*
 * Shows one shop order's details to the seller and offers whichever next action the order's state
 * allows. onCreate binds the views, shows a loading dialog that cannot be cancelled, and reads the
 * trade id. onStart then fetches the order each time the screen becomes visible; the success
 * callback parses it into mEntity and fills the views. For states 2 and 3 the courier tracking is
 * also fetched and drawn into the transport list. In state "0" the action button opens a
 * price-change dialog; its checked result is posted, the order reloads, and the order list is told
 * through EventBus to refresh.
 */
package com.dormelia.module.shopmgr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zalnetec.utils.NoDoubleClickListener;
import com.zalnetec.widget.MeasureListView;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.ProductOrderDetailEntity;
import com.dormelia.entity.ProductOrderItemEntity;
import com.dormelia.entity.ProductOrderListEntity;
import com.dormelia.entity.TransportInfo;
import com.dormelia.module.shopmgr.adapter.ProductOrderItemListAdapter;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;
import com.dormelia.view.ChangePriceDialog;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.SuccessCallback;

import java.util.List;

import org.simple.eventbus.EventBus;

public class ProductOrderDetailActivity extends BasicActivity {

    @Bind(R.id.tv_receive_name)
    TextView tv_receive_name;
    @Bind(R.id.tv_receive_tel)
    TextView tv_receive_tel;
    @Bind(R.id.tv_receive_address)
    TextView tv_receive_address;
    @Bind(R.id.lsw_order_items)
    MeasureListView lsw_order_items;
    @Bind(R.id.tv_freight)
    TextView tv_freight;
    @Bind(R.id.tv_total_price)
    TextView tv_total_price;
    @Bind(R.id.tv_order_times)
    TextView tv_order_times;
    @Bind(R.id.tv_todo)
    TextView tv_todo;
    @Bind(R.id.transport_detail_layout)
    View transport_layout;
    @Bind(R.id.tv_transport_number)
    TextView tv_transport_number;
    @Bind(R.id.tv_transport_company)
    TextView tv_transport_company;
    @Bind(R.id.transport_data_layout)
    LinearLayout transport_data_layout;
    @Bind(R.id.rl_address)
    RelativeLayout rlAddress;

    private Context mContext;
    private LoadDialog mLoadDialog;
    /**
     * Holds the order from the last successful load; it is null until then, and initViews does
     * nothing while it is null.
     */
    private ProductOrderDetailEntity mEntity;
    private String tradeId;
    /**
     * Holds the tracking entries parsed from the express response. If no response has carried
     * data, it stays null and initTransInfo shows only the number and company.
     */
    private List<TransportInfo> transportInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productorder_detail);
        mContext = this;
        ButterKnife.bind(this);
        mLoadDialog = new LoadDialog(mContext, "数据加载中");
        mLoadDialog.show();
        mLoadDialog.setCancelable(false);
        mLoadDialog.setCanceledOnTouchOutside(false);
        tradeId = getIntent().getStringExtra("tradeid");
        initHeadTitle();
    }

    /**
     * The order reloads every time the screen becomes visible, for example after returning from
     * the shipping screen. The loading dialog is shown only in onCreate, so later reloads run
     * without it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        loadData(tradeId);
    }

    private void initHeadTitle() {
        TitleHolder titleHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        titleHolder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleHolder.defineTitle("订单详情");
    }

    private void loadData(String tradeId) {
        Params params = new Params();
        params.add("tradeId", tradeId);
        params.add("fromApp", "1");
        OkHttp.post(UrlPool.SHOP_GETPRODUCTORDER_DETAIL, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                mEntity = JSON.parseObject(data, ProductOrderDetailEntity.class);
                initViews();
                dismissDialog();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toaster.show(mContext, msg);
                dismissDialog();
            }
        }, TAG);
    }

    /**
     * The isShowing check lets this run after the dialog is already gone, as it is on every reload
     * after the first.
     */
    void dismissDialog() {
        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
    }

    /**
     * 初始化UI
     */
    protected void initViews() {
        if (mEntity != null) {
            tv_receive_name.setText(mEntity.getConsignee());
            tv_receive_address.setText(mEntity.getRecvAddress());
            tv_receive_tel.setText(mEntity.getRecvTel());
            boolean isFlashPay;
            // Pay way "1" is passed to the adapter as isFlashPay, and further down it also hides
            // the address block and the action button.
            if (mEntity.getPayWay().equals("1")) {
                isFlashPay=true;
            }else {
                isFlashPay=false;
            }
            lsw_order_items.setAdapter(new ProductOrderItemListAdapter(
                    mEntity.getOrderItemList(), mContext, true,isFlashPay));
            tv_freight.setText("运费: ¥" + mEntity.getTotalFreight());
            String content = "合计:¥" + mEntity.getTotalAmount();
            tv_total_price.setText(KuUtils.getKuStyleText(content));
            // Computed before the state branch, but only used for state "1".
            boolean canDeliver = getCanDeliver(mEntity.getOrderItemList());

            // State "0" offers a price change. State "1" offers shipping only when no item is in
            // refund; for example, state "1" with one item whose refund state is "0" hides the
            // button. Every other state hides it.
            if ("0".equals(mEntity.getState())) {
                tv_todo.setText("修改价格");
                tv_todo.setVisibility(View.VISIBLE);
                tv_todo.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        showChangePriceWindow(mEntity.getOrderItemList());
                    }
                });
            } else if ("1".equals(mEntity.getState()) && canDeliver) {
                tv_todo.setText("发 货");
                tv_todo.setVisibility(View.VISIBLE);
                tv_todo.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent it = new Intent();
                        it.setClass(mContext, ProductSendInfoActivity.class);
                        it.putExtra("trade_id", mEntity.getTradeId());
                        mContext.startActivity(it);
                    }
                });
            } else {
                tv_todo.setVisibility(View.GONE);
            }
            // This runs after the state branch, so it overrides any button that branch made
            // visible.
            if (mEntity.getPayWay().equals("1")){
                rlAddress.setVisibility(View.GONE);
                tv_todo.setVisibility(View.GONE);
            }
            initOrderTimes();
        }
    }

    /**
     * 只有当订单中的商品都没有退款或者退货时才能发货
     */
    private boolean getCanDeliver(List<ProductOrderItemEntity> orderItemList) {
        // Returns false at the first item whose refund state is "0" or "1"; an empty list gives
        // true.
        for (ProductOrderItemEntity productOrderItemEntity : orderItemList) {
            String itemState = productOrderItemEntity.getRefundState();
            if ("0".equals(itemState) || "1".equals(itemState)) {
                return false;
            }
        }
        return true;
    }

    private void initOrderTimes() {
        // Integer.valueOf throws NumberFormatException on a non-numeric state. States outside 0 to
        // 3 match no case and keep only the three base lines.
        int state = Integer.valueOf(mEntity.getState());
        StringBuffer text = new StringBuffer();
        text.append("订单状态: " + mEntity.getStateString()
                + "\n订单编号: " + mEntity.getTradeId()
                + "\n创建时间: " + mEntity.getCreateTime());
        // Each later state repeats the earlier times and adds its own, so state 3 prints six
        // lines: status, number, creation, payment, shipping and receipt.
        switch (state) {
            case 0:
                break;
            case 1:
                text.append("\n付款时间: " + mEntity.getPayTime());
                break;
            case 2:
                text.append("\n付款时间: " + mEntity.getPayTime()
                        + "\n发货时间: " + mEntity.getDeliverTime());
                // Tracking is fetched only once the order has been shipped (states 2 and 3).
                loadExspressInfo();
                break;
            case 3:
                text.append("\n付款时间: " + mEntity.getPayTime()
                        + "\n发货时间: " + mEntity.getDeliverTime()
                        + "\n收货时间: " + mEntity.getReceiveTime());
                loadExspressInfo();
                break;
        }
        tv_order_times.setText(text.toString());
    }
    private void initTransInfo() {

        transport_layout.setVisibility(View.VISIBLE);
        // The number line is written only when a tracking number exists.
        if (!TextUtils.isEmpty(mEntity.getExpressno())) {
            tv_transport_number.setText("运单号码: " + mEntity.getExpressno());
        }
        tv_transport_company.setText("物流公司: " + mEntity.getLogisticsCompany());
        if (transportInfos != null) {
            // The list is cleared first, because each onStart reload can call this again and would
            // otherwise add duplicate entries.
            transport_data_layout.removeAllViews();
            for (int i = 0; i < transportInfos.size(); i++) {
                TransportInfo transInfo = transportInfos.get(i);
                View transView = LayoutInflater.from(mContext).inflate(R.layout.item_trans_info, transport_data_layout, false);
                ImageView transImage = (ImageView) transView.findViewById(R.id.iv_transport);
                TextView transContext = (TextView) transView.findViewById(R.id.tv_trans_context);
                TextView transTime = (TextView) transView.findViewById(R.id.tv_trans_time);
                transContext.setText(transInfo.getContext());
                transTime.setText(transInfo.getTime());
                // Only the first entry gets the list_dian01 marker; the others keep whatever image
                // the item layout sets.
                if (i==0){
                    transImage.setImageResource(R.drawable.list_dian01);
                }

                transport_data_layout.addView(transView);
            }
        }
    }

    private void loadExspressInfo() {
        // Without a tracking number no request is sent, and the transport section stays as the
        // layout left it.
        if (!TextUtils.isEmpty(mEntity.getExpressno())) {
            Params params = new Params();
            params.add("expressComName", mEntity.getLogisticsCompany());
            params.add("expressNO", mEntity.getExpressno());
            params.add("fromApp", "1");
            OkHttp.get(UrlPool.SHOP_GETEXPRESS, params, new DataJson_Cb() {
                @Override
                public void onSuccess(String data) {

                    // The response is nested twice: the outer "data" string is itself JSON, and
                    // its own "data" field holds the array of entries.
                    String expressData = JSON.parseObject(data).getString("data");
                    if (!TextUtils.isEmpty(expressData)){
                        String finalData=JSON.parseObject(expressData).getString("data");
                        transportInfos = JSON.parseArray(finalData, TransportInfo.class);
                    }
                    // Runs even when no entries were parsed, so the number and company still show.
                    initTransInfo();
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    Toaster.show(mContext, msg);
                }
            }, TAG);
        }
    }

    /**
     * One dialog instance is shared by all taps; create is called again on each tap with the
     * current items.
     */
    ChangePriceDialog dialog = new ChangePriceDialog();

    private void showChangePriceWindow(List<ProductOrderItemEntity> itemList) {
        if (itemList != null) {
            dialog.create(mContext, itemList, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the dialog's confirm action. When the check fails, the dialog stays
                    // open so the seller can correct the values.
                    List<ChangePriceDialog.ChangedOrder> paramsList = dialog.getChangedResult();
                    if (checkOrderLimit(paramsList, 1)) {
                        dialog.dismiss();
                        modifyOrderItemCost(paramsList);
                    }
                }
            }).show();
        }
    }

    /**
     * Rejects the whole list at the first entry whose price or freight is empty or just "."; the
     * toast says which of the two is missing.
     */
    private boolean checkOrderLimit(List<ChangePriceDialog.ChangedOrder> list, int count) {
        for (ChangePriceDialog.ChangedOrder order : list) {

            if (TextUtils.isEmpty(order.getPrice()) || TextUtils.equals(".", order.getPrice())) {
                Toaster.show(mContext, "商品价格不能为空");
                return false;
            }

            if (TextUtils.isEmpty(order.getFreightFee())|| TextUtils.equals(".", order.getFreightFee())) {
                Toaster.show(mContext, "商品运费不能为空");
                return false;
            }
        }

        return true;
    }

    private void modifyOrderItemCost(List<ChangePriceDialog.ChangedOrder> list) {
        // The action button cannot be clicked while the request runs; both callbacks make it
        // clickable again.
        tv_todo.setClickable(false);
        Params params = new Params();
        params.add("list", list);
        // The callback delivers a Boolean; false is reported with a failure toast and does not
        // reload the order.
        OkHttp.post(UrlPool.ChangeOrderItemPrice, params, new SuccessCallback() {
            @Override
            public void onSuccess(Boolean flag) {
                if (flag) {
                    //完成后本层刷新
                    loadData(tradeId);
                    //向上一层刷新
                    EventBus.getDefault().post(new ProductOrderListEntity(), "e-RefreshProductOrderList");
                    Toaster.show(mContext, "修改成功");
                } else {
                    Toaster.show(mContext, "操作失败");
                }
                tv_todo.setClickable(true);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toaster.show(mContext, msg);
                tv_todo.setClickable(true);
            }
        }, TAG);
    }
}
