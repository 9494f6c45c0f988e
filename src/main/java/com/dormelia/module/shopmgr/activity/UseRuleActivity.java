/*
 * Shows the usage rules for one voucher type, fetched from the server: red envelopes ("C") or the
 * car-care fund (any other value). onCreate reads the type from the "isredpocket" extra, sets the
 * title from it and starts the request behind a loading dialog the user cannot cancel. On success
 * the JSON "list" array becomes UseRuleBean rows, followed by a footer with a tappable service
 * phone number. On failure the dialog is only dismissed and the list stays empty.
 */
package com.dormelia.module.shopmgr.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.module.shopmgr.adapter.UseRuleAdapter;
import com.dormelia.module.shopmgr.bean.UseRuleBean;
import com.dormelia.shop.R;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.RespondCallBack;

import java.util.ArrayList;

public class UseRuleActivity extends BasicActivity {
    @Bind(R.id.lv_list)
    ListView            mLvList;

    private LoadDialog        mLoadDialog;
    private ArrayList<UseRuleBean> mRuleList = new ArrayList<UseRuleBean>();
    private UseRuleAdapter         mAdapter;
    private String                 isRedPocket ="C";//传入参数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule);
        ButterKnife.bind(this);
        mLoadDialog = new LoadDialog(this, "loading");
        mLoadDialog.setCancelable(false);
        // Overwrites the "C" default with the extra. Both initTitle and getUseRule read this
        // value, so it must be set before either runs.
        isRedPocket= getIntent().getStringExtra("isredpocket");//C红包    F养车基金
        
        initTitle();
        getUseRule(isRedPocket);

    }

    private void initTitle() {
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        // Only exactly "C" gets the red-envelope title; every other value gets the fund title.
        if(isRedPocket.equals("C")){
            holder.defineTitle("红包使用规则");
        }else{
            holder.defineTitle("养车基金使用规则");
        }
        
        holder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 获取使用规则
     */
    private void getUseRule(String type) {
        mLoadDialog.show();
        Params params = new Params();
        params.add("voucherType", type); //F:养车基金 C:红包

        OkHttp.get(UrlPool.USE_RULE, params, new RespondCallBack<String>() {
            @Override
            protected String convert(String json) {
                // Dismisses the dialog before onSuccess runs, and onSuccess dismisses it again;
                // the JSON string passes through unchanged.
                mLoadDialog.dismiss();
                return json;
            }

            @Override
            public void onSuccess(String data) {
                mLoadDialog.dismiss();
                // Expects a JSON object whose "list" field is an array of rule objects, each
                // mapped onto UseRuleBean.
                String array = JSONObject.parseObject(data).getString("list");
                mRuleList = (ArrayList<UseRuleBean>) JSONArray.parseArray(array, UseRuleBean.class);
                mAdapter = new UseRuleAdapter(mRuleList);
                mLvList.setAdapter(mAdapter);
                View view = LayoutInflater.from(mBaseContext)
                        .inflate(R.layout.view_userule_bottom, null, false);
                TextView tvCallPhone = (TextView) view.findViewById(R.id.tv_call_phone);
                tvCallPhone.setText(Html.fromHtml("联系电话：<font color='#fe8026'>400-000-0000</font>"));
                tvCallPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still has to place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:4000000000"));
                        startActivity(intent);
                    }
                });
                // Each successful response adds one footer below the rules.
                mLvList.addFooterView(view);

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mLoadDialog.dismiss();

            }
        }, TAG);
    }
}
