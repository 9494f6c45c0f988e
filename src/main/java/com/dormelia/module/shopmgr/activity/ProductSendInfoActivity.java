/*
 * Records how one trade is shipped: the seller picks shipping with or without a carrier, and in
 * the carrier case must choose an express company (via ExpressCompanyListActivity, request code
 * 55) and enter a tracking number. Confirming validates these, shows a blocking progress dialog
 * and posts the form to UrlPool.SHOP_DELIVERGOODS. On success it posts two events, a
 * product-order-list refresh and a jump to page 3 of ProductOrderlistActivity, then closes; on
 * failure it shows the server message. The confirm button is disabled for the whole submission and
 * re-enabled on each exit path.
 */
package com.dormelia.module.shopmgr.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.PreferencesUtils;

import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.ExpressCompanyEntity;
import com.dormelia.entity.ProductOrderListEntity;
import com.dormelia.shop.R;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import org.simple.eventbus.EventBus;

public class ProductSendInfoActivity extends BasicActivity {

    /**
     * Created anew on each submission and dismissed in either callback.
     */
    private LoadDialog dialog;

    @Bind(R.id.tv_hasTransport) TextView tv_hasTransport;
    @Bind(R.id.tv_noTransport) TextView tv_noTransport;
    @Bind(R.id.layout_transport_info) View layout_transport_info;
    @Bind(R.id.tv_transCompany) TextView tv_transCompany;
    @Bind(R.id.et_transport_num) TextView et_transport_num;
    @Bind(R.id.et_description) TextView et_description;
    @Bind(R.id.tv_confirmSend) TextView tv_confirmSend;

    private Context mContext;
    /**
     * Trade id read from the "trade_id" extra and sent as "tradeId".
     */
    private String productId;

    /**
     * Starts true; the initial radio icons come from the layout, since resetViews runs only when
     * the choice changes.
     */
    private boolean hasTransport = true;
    /**
     * Set only by onActivityResult; while it is null, a submission with a carrier stops at
     * validation.
     */
    private ExpressCompanyEntity mExpressCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_sendinfo);
        mContext = this;
        // Must run before any click can reach onViewClick, because the handlers use the bound
        // fields.
        ButterKnife.bind(this);
        initHeadTitle();
        productId = getIntent().getStringExtra("trade_id");
    }

    private void initHeadTitle() {
        TitleHolder titleHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        titleHolder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleHolder.defineTitle("发货信息");
    }

    @OnClick({R.id.tv_hasTransport, R.id.tv_noTransport, R.id.tv_transCompany, R.id.tv_confirmSend})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_hasTransport:
                // Redraws only on an actual change, so tapping the option that is already selected
                // does nothing.
                if (!hasTransport) {
                    hasTransport = true;
                    resetViews();
                }
                break;
            case R.id.tv_noTransport:
                if (hasTransport) {
                    hasTransport = false;
                    resetViews();
                }
                break;
            case R.id.tv_transCompany:
                Intent intent = new Intent(mContext, ExpressCompanyListActivity.class);
                // 55 is the request code that onActivityResult checks to read the chosen company.
                startActivityForResult(intent, 55);
                break;
            case R.id.tv_confirmSend:
                sendTransportInfo();
                break;
            default:
                break;
        }
    }

    private void resetViews() {
        // setCompoundDrawables draws using each drawable's bounds, so the bounds are set to the
        // intrinsic minimum size first; icon_radio_02 marks the selected option and icon_radio_01
        // the other one.
        Drawable drawableLeft01 = getResources().getDrawable(R.drawable.icon_radio_01);
        drawableLeft01.setBounds(0, 0, drawableLeft01.getMinimumWidth(), drawableLeft01.getMinimumHeight());
        Drawable drawableLeft02 = getResources().getDrawable(R.drawable.icon_radio_02);
        drawableLeft02.setBounds(0, 0, drawableLeft02.getMinimumWidth(), drawableLeft02.getMinimumHeight());

        if (hasTransport) {
            layout_transport_info.setVisibility(View.VISIBLE);
            tv_hasTransport.setCompoundDrawables(drawableLeft02, null, null, null);
            tv_noTransport.setCompoundDrawables(drawableLeft01, null, null, null);
        } else {
            layout_transport_info.setVisibility(View.GONE);
            tv_hasTransport.setCompoundDrawables(drawableLeft01, null, null, null);
            tv_noTransport.setCompoundDrawables(drawableLeft02, null, null, null);
        }
    }

    private void sendTransportInfo() {
        // Disabled up front so repeated taps cannot start a second submission; each early return
        // and both callbacks turn it back on.
        tv_confirmSend.setClickable(false);
        if (hasTransport) {
            if (mExpressCompany == null) {
                Toaster.show(mContext, "请选择物流公司");
                tv_confirmSend.setClickable(true);
                return;
            }
            if (TextUtils.isEmpty(et_transport_num.getText())) {
                Toaster.show(mContext, "请输入物流单号");
                tv_confirmSend.setClickable(true);
                return;
            }
        }

        dialog = new LoadDialog(mContext, "数据提交中...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Params params = new Params();
        // The seller id is the "memberid" stored in preferences.
        params.add("sellerId", PreferencesUtils.getString(mContext, "memberid"));
        params.add("tradeId", productId);
        // Type "1" sends the company name, its query code, the trimmed tracking number and the
        // remark; type "0" sends only the seller, trade and source fields.
        if (hasTransport) {
            params.add("expressType", "1");
            params.add("logisticsCompany", mExpressCompany.getCompanyName());
            params.add("logisticsQueryCode", mExpressCompany.getCompanyCode());
            params.add("logisticsOrderNumber", et_transport_num.getText().toString().trim());
            params.add("remark", "" + et_description.getText().toString());
        } else {
            params.add("expressType", "0");
        }
        params.add("fromApp", "1");

        OkHttp.post(UrlPool.SHOP_DELIVERGOODS, params, new DataJson_Cb() {

            @Override
            public void onSuccess(String data) {
                dialog.dismiss();
                // An empty ProductOrderListEntity serves as the payload for the refresh tag; the
                // value 3 makes ProductOrderlistActivity.refreshOrderList show page index 3.
                EventBus.getDefault().post(new ProductOrderListEntity(), "e-RefreshProductOrderList");
                EventBus.getDefault().post(3, "e-JumpToOtherPage");
                Toaster.show(mContext, "发货成功");
                finish();
                tv_confirmSend.setClickable(true);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                dialog.dismiss();
                Toaster.show(mContext, msg);
                tv_confirmSend.setClickable(true);
            }
        }, TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns null data, so the previous selection is kept. The result key
        // is lowercased to "object".
        if (requestCode == 55 && data != null) {
            mExpressCompany = (ExpressCompanyEntity) (data.getExtras().getSerializable("Object".toLowerCase()));
        }

        // Runs for every result, refreshing the label from whatever company is currently held.
        if (mExpressCompany != null) tv_transCompany.setText(mExpressCompany.getCompanyName() + " ");
    }
}
