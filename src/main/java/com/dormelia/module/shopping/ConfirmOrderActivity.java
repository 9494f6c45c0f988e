/*
 * Shows the order confirmation screen for the cart items whose comma-separated IDs arrive in the
 * "ids" extra, then submits the order and hands off to payment. Control runs in a fixed order: the
 * default receipt address is fetched first, its result fills the address section, and only then is
 * the settlement requested through OrderPresenter, whose reply comes back in onConfirmOrder.
 * Choosing another address returns through onActivityResult and triggers a new settlement for that
 * area. commitClk checks either the address or a phone number, builds the per-product item string
 * and submits. onSubmitOrder broadcasts refresh actions, opens payment and closes the screen,
 * while onFailure closes it on any error.
 */
package com.dormelia.module.shopping;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.REPattern;

import com.alibaba.fastjson.JSONObject;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.UrlPool;
import com.dormelia.databack.pojo.ToConfirmPojo;
import com.dormelia.entity.ReceiptAddress;
import com.dormelia.module.pay.IPayView;
import com.dormelia.module.pay.OrderPresenter;
import com.dormelia.module.pay.PayManager;
import com.dormelia.module.self.activity.SelfReceiveAddressListActivity;
import com.dormelia.module.shopping.adapter.ConfrimAdapter;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.RespondCallBack;

import java.io.Serializable;
import java.util.List;

public class ConfirmOrderActivity extends BasicActivity implements IPayView {

    @Bind(R.id.content_lsw)
    ListView mContextLsw;
    @Bind(R.id.area_layout)
    View mAreaLayout;
    @Bind(R.id.namephone_text)
    TextView mNameAndPhoneText;
    @Bind(R.id.areaName_text)
    TextView mAreaText;
    @Bind(R.id.combine_text)
    TextView mCombineText;
    @Bind(R.id.phone_text)
    EditText mPhoneText;
    @Bind(R.id.order_vfl)
    ViewFlipper mOrderVfl;
    /**
     * Total of every product plus its calculated freight, rounded by sum and shown in
     * mCombineText.
     */
    private float sumPrice;
    /**
     * The raw comma-separated cart item IDs from the launching intent, split only when the
     * settlement is requested.
     */
    private String mCartIDs;
    private OrderPresenter mPayPresenter;
    /**
     * Area id of the chosen address, sent as AreaCode; null means no address, which commitClk
     * rejects when the order has products.
     */
    private String mAreaCode;
    /**
     * Address id of the chosen address, sent as Aid on submission.
     */
    private String mAreaPid;

    public String getmAreaCode() {
        return mAreaCode;
    }

    /**
     * Replaced by a new dialog for each request; the callbacks dismiss whichever one is current.
     */
    private   Dialog loadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_main);
        String ids = getIntent().getStringExtra("ids".toLowerCase());
        // Without cart IDs the screen closes before ButterKnife binds, so no field is bound and no
        // request is sent.
        if (TextUtils.isEmpty(ids)) {
            finish();
            return;
        }
        // Must run before requestData, because the address and settlement callbacks write into the
        // bound views.
        ButterKnife.bind(this);
        initTitle();
        mCartIDs = ids;
        // The presenter reports back through this activity's IPayView methods: onConfirmOrder,
        // onSubmitOrder and onFailure.
        mPayPresenter = new OrderPresenter(this);
        requestData();
    }

    private void requestData() {
        // Stays up across both the address lookup and the settlement until onConfirmOrder or
        // onFailure dismisses it.
        loadDialog = new LoadDialog(this, "加载中...");
        loadDialog.show();
        // The first settlement is requested from the address reply, so it is sent with the
        // default address's AreaCode, or with none when the lookup fails.
        updateArea();
    }

    private ToConfirmPojo mConfirmData;

    @Override
    public void onConfirmOrder(Object pojo) {
        loadDialog.dismiss();
        // A reply that is not a ToConfirmPojo closes the screen instead of showing anything.
        if (pojo instanceof ToConfirmPojo) {
            mConfirmData = (ToConfirmPojo) pojo;
            List<ToConfirmPojo.ItemShop> list = mConfirmData.getList();
            ConfrimAdapter adapter = new ConfrimAdapter(list);
            mContextLsw.setAdapter(adapter);

            boolean hasProduct = mConfirmData.isIshavedproduct();
            // Child 0 is shown when isIshavedproduct is true and child 1 otherwise; commitClk uses
            // the same flag to require an address or a phone number.
            mOrderVfl.setDisplayedChild(hasProduct ? 0 : 1);
            sum(list);
        } else {
            finish();
        }
    }


    /**
     * 获取地址
     */
    private void updateArea() {
        Params params = new Params();
        params.add("MemberId", AccountMgr.getMemberId(this));
        OkHttp.get(UrlPool.ME_MAIN_GET_DEFAULT_ADDRESS, params, new RespondCallBack<ReceiptAddress>() {
            @Override
            protected ReceiptAddress convert(String response) {
                ReceiptAddress area = JSONObject.parseObject(response, ReceiptAddress.class);
                return area;
            }

            @Override
            public void onSuccess(ReceiptAddress listModel) {
                // A reply that arrives after the screen started finishing is dropped, so no views
                // are touched and no settlement is sent.
                if (!ConfirmOrderActivity.this.isFinishing()) {
                    initAreaLayout(listModel);
                    requestOrder();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure the address section shows the prompt to choose an address, and the
                // settlement is still requested with a null AreaCode.
                initAreaLayout(null);
                requestOrder();
            }
        }, TAG);
    }

    /**
     * Redraws the rows and recomputes the total from the adapter's data; before the first
     * settlement there is no adapter, so nothing happens.
     */
    public void recalculate() {
        ConfrimAdapter adapter = (ConfrimAdapter) mContextLsw.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            sum(adapter.getDatas());
        }
    }

    private void sum(List<ToConfirmPojo.ItemShop> list) {
        // A null list leaves both the previous total and its text unchanged.
        if (list != null) {
            sumPrice = 0;
            for (ToConfirmPojo.ItemShop shop : list) {
                List<ToConfirmPojo.ItemShop.ItemProduct> productList = shop
                        .getList();
                for (ToConfirmPojo.ItemShop.ItemProduct product : productList) {
                    // Example: products totalling 10.5 and 20, the second with a calculated
                    // freight fee of 6, add up to 36.5 before rounding and formatting.
                    if (product.defaultFreight == null) {
                        sumPrice += product.getTotal();
                    } else {
                        sumPrice += product.getTotal()
                                + product.defaultFreight
                                .getCalculatedfreightfee();
                    }
                }
            }
            // 四舍五入
            sumPrice = KuUtils.format2Decimal(sumPrice);
            mCombineText.setText("¥" + KuUtils.format2String(sumPrice));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 is handled and the request code is not checked; missing data or a
        // missing "checkedaddress" extra resets the screen to no address.
        if (2 == resultCode) {
            ReceiptAddress checkedAddress = (ReceiptAddress) (data == null ? null
                    : data.getSerializableExtra("checkedAddress".toLowerCase()));
            initAreaLayout(checkedAddress);
            // Settles again, because the price can depend on the AreaCode just set.
            requestOrder();
        }
    }

    private void requestOrder() {
        // 调取结算中心接口
        Params params = new Params();
        // mCartIDs is non-empty here because onCreate closes the screen otherwise; the split sends
        // one entry per ID.
        params.add("shoppingCartItemIDs", mCartIDs.split(","));
        // Null when no address is set.
        params.add("AreaCode", mAreaCode);
        params.add("MemberId", AccountMgr.getMemberId(this));
        mPayPresenter.confirmOrder(this, params);
    }

    public void commitClk(View v) {
        // Blocks repeat taps while submitting; it is re-enabled only when a check fails, since
        // success and failure both close the screen.
        v.setClickable(false);
        // Without settlement data nothing can be submitted, so the screen closes.
        if (mConfirmData == null) {
            Toaster.show(ConfirmOrderActivity.this, "未获取到数据");
            finish();
        } else {
            boolean hasProduct = mConfirmData.isIshavedproduct();
            Params params = new Params();
            params.add("MemberId", AccountMgr.getMemberId(this));
            StringBuilder sb = new StringBuilder();
            for (ToConfirmPojo.ItemShop shop : mConfirmData.getList()) {
                List<ToConfirmPojo.ItemShop.ItemProduct> productList = shop
                        .getList();
                for (ToConfirmPojo.ItemShop.ItemProduct product : productList) {
                    // Products without a default freight are sent with freight id "0" and
                    // calculation type 0.
                    String freId = "0";
                    int freType = 0;
                    if (product.defaultFreight != null) {
                        freId = product.defaultFreight.getFreightid();
                        freType = product.defaultFreight.getFreightcalculatetype();
                    }
                    String itemPay = mPayPresenter.getItemOrderInfo(product.getPid(), freId, freType, shop.getShopid());
                    sb.append(itemPay);
                }
            }
            if (sb.length() > 0) {
                // Drops the last character of the joined pieces; with no products the string is
                // empty and nothing is removed.
                sb.deleteCharAt(sb.length() - 1);
            }
            params.add("OItemsIDs", sb.toString());
            // Orders with products need an address, sent as Aid; other orders need a phone number
            // that passes isMobileNO.
            if (hasProduct) {
                if (TextUtils.isEmpty(mAreaCode)) {
                    Toaster.show(ConfirmOrderActivity.this, "请填写您的收货地址");
                    v.setClickable(true);
                    return;
                }
                params.add("Aid", mAreaPid);
            } else {
                if (TextUtils.isEmpty(mPhoneText.getText().toString())) {
                    Toaster.show(ConfirmOrderActivity.this, "请填写您联系电话");
                    v.setClickable(true);
                    return;
                }
                if (!REPattern.isMobileNO(mPhoneText.getText().toString())) {
                    Toaster.show(ConfirmOrderActivity.this, "手机号格式不对");
                    v.setClickable(true);
                    return;
                }
                params.add("Mobile", mPhoneText.getText().toString());


                // Contacter comes from the launching intent's "contacter" extra and is null if
                // that extra is absent.
                params.add("Contacter", getIntent().getStringExtra("contacter".toLowerCase()));
            }
            loadDialog = new LoadDialog(this, "加载中...");
            // Not cancelable, so the user cannot dismiss it while the order is being submitted.
            loadDialog.setCancelable(false);
            loadDialog.show();
            mPayPresenter.submitOrder(this, params);

        }
    }

    @Override
    public void onSubmitOrder(Serializable orderIds) {
        // Both broadcast actions go out before payment opens, so receivers can react to the new
        // order.
        loadDialog.dismiss();

        Intent intenta = new Intent();
        intenta.setAction("Trolley.Update");
        ConfirmOrderActivity.this.sendBroadcast(intenta);

        Intent intent1 = new Intent();
        intent1.setAction("dingdan.Refresh");
        ConfirmOrderActivity.this.sendBroadcast(intent1);

        // Passes the returned order IDs unchanged to the payment flow, then closes this screen.
        PayManager.getInstance().jumpToPay(this, orderIds, 0);
        finish();
    }

    /**
     * This screen leaves the voucher, payment and calculation callbacks of IPayView empty.
     */
    @Override
    public void onGetVoucherList(Object pojo, int voucherType) {

    }

    @Override
    public void onPayOk() {
    }

    @Override
    public void onCalculateResult(double total) {
    }

    @Override
    public void onFailure(int error, String msg) {
        Toaster.show(ConfirmOrderActivity.this, msg);
        loadDialog.dismiss();

        finish();
    }


    private void initTitle() {
        // All of these are looked up directly instead of through ButterKnife; only the title text,
        // back icon and back click are set.
        RelativeLayout mLeftLayout;
        RelativeLayout mRightLayout;

        ImageView mLeftImageView;
        ImageView mRightImageView;

        TextView mTitleTextView;
        TextView mLeftTextView;
        TextView mRightTextView;
        mLeftLayout = (RelativeLayout) findViewById(R.id.leftLayout);
        mRightLayout = (RelativeLayout) findViewById(R.id.rightLayout);

        mLeftImageView = (ImageView) findViewById(R.id.leftImageView);
        mRightImageView = (ImageView) findViewById(R.id.rightImageView);

        mTitleTextView = (TextView) findViewById(R.id.titleTextView);
        mLeftTextView = (TextView) findViewById(R.id.leftTextView);
        mRightTextView = (TextView) findViewById(R.id.rightTextView);

        mTitleTextView.setText("确认订单");
        mLeftImageView.setImageResource(R.drawable.ic_k2_back_btn);
        mRightTextView.setVisibility(View.GONE);
        mLeftTextView.setVisibility(View.GONE);

        mLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


    /**
     * 初始化地址信息Layout
     */
    private void initAreaLayout(ReceiptAddress addressModel) {
        // A null address shows the prompt, hides the area line and clears mAreaCode; mAreaPid
        // keeps any old value, but commitClk never sends it while mAreaCode is empty.
        if (addressModel == null) {
            mNameAndPhoneText.setText("请选择您的收货地址");
            mAreaText.setVisibility(View.GONE);

            mAreaCode = null;
            mAreaLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ConfirmOrderActivity.this,
                            SelfReceiveAddressListActivity.class);
                    intent.putExtra("choose".toLowerCase(), true);
                    // Opens the address list in choose mode; the choice comes back through
                    // onActivityResult.
                    startActivityForResult(intent, 1);
                }
            });
            return;
        }
        mAreaText.setVisibility(View.VISIBLE);
        // areaId becomes the AreaCode for the settlement, and pid becomes the Aid for submission.
        mAreaCode = addressModel.areaId;
        mAreaPid = addressModel.pid;

        mNameAndPhoneText.setText(addressModel.consignee + "\t\t\t" + addressModel.mobile);
        mAreaText.setText(addressModel.provinceName + addressModel.cityName
                + addressModel.areaName + addressModel.streetAddress);
        String aid = addressModel.pid;
        String mobile = addressModel.mobile;
        // Fills the phone field with the address's mobile, which is the number checked for orders
        // without products.
        mPhoneText.setText(mobile);

        mAreaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConfirmOrderActivity.this,
                        SelfReceiveAddressListActivity.class);
                intent.putExtra("choose".toLowerCase(), true);
                startActivityForResult(intent, 1);
            }
        });

    }
}
