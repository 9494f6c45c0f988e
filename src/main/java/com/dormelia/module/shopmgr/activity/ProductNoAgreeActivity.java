/*
 * Collects a written reason for rejecting a refund or return request and posts it to the server.
 * onCreate reads the order id and a numeric "flags" extra that picks the request kind, then wires
 * the title bar's right action to doSubmit. doSubmit checks that the text is not empty and
 * disables the tapped view while the request runs. On success it posts the "DisagreeSuccess" event
 * and closes the screen.
 */
package com.dormelia.module.shopmgr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.trinea.android.common.util.PreferencesUtils;

import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import org.simple.eventbus.EventBus;

/**
 * 订单不同意原因界面
 */
public class ProductNoAgreeActivity extends BasicActivity {

    EditText et_content;

    /**
     * Picks the endpoint and id parameter in doSubmit: 0 sends refundId to the refund endpoint,
     * and 1 sends returnId to the return endpoint.
     */
    private int requestType;
    /**
     * Sent as refundId or returnId, depending on requestType.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_noagree);
        Intent it = getIntent();
        orderId = it.getStringExtra("orderid");
        // The "flags" extra must be a string holding an integer, because Integer.parseInt throws
        // NumberFormatException on a missing or non-numeric value.
        requestType = Integer.parseInt(it.getStringExtra("flags"));
        initHeadLayout();
        et_content = (EditText) findViewById(R.id.et_description);
    }
    private void initHeadLayout() {
        TitleHolder titleHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        titleHolder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleHolder.defineTitle("不同意说明");
        titleHolder.defineRight("提交",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSubmit(v);
            }
        });
    }

    /**
     * v is the title bar's right view; it is final so both network callbacks can enable it again.
     */
    private void doSubmit(final View v) {
        // The submission goes ahead only when KuUtils.isFastDoubleClick returns false.
        if (!KuUtils.isFastDoubleClick()) {

            String content = et_content.getText().toString();
            if(TextUtils.isEmpty(content)){
                Toaster.show(this,"请输入说明内容后再提交");
            }else {
                // Disabling the view stops a second tap from sending a duplicate request; both
                // callbacks enable it again.
                v.setEnabled(false);
                String url = null;
                Params params = new Params();
                if (requestType == 0) {
                    url = UrlPool.SHOP_DISAGREEDREFUND;//不同意
                    params.add("refundId",orderId);
                }else if (requestType == 1) {
                    url = UrlPool.SHOP_DISAGREEDRETURN;//不同意
                    params.add("returnId",orderId);
                }

                params.add("disagreeRemark",content);
                // The operator identifier is the "username" value kept in the app's preferences.
                params.add("opIdentifier", PreferencesUtils.getString(this,"username"));
                OkHttp.post(url, params, new DataJson_Cb() {
                    @Override
                    public void onSuccess(String data) {
                        v.setEnabled(true);
                        Toaster.show(ProductNoAgreeActivity.this,"提交成功");
                        // Subscribers to the "DisagreeSuccess" tag are notified before this screen
                        // finishes.
                        EventBus.getDefault().post(true, "DisagreeSuccess");
                        finish();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        v.setEnabled(true);
                        Toaster.show(ProductNoAgreeActivity.this,msg);
                    }
                }, TAG);
            }
        }
    }

}
