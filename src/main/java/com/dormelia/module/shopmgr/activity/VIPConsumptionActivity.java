/*
 * Shows a read-only confirmation of a member's service consumption. It takes a JSON string from
 * the "vip_confirm_json" intent extra, parses it into a ValidMemberWashServiceResponse with
 * fastjson, and writes the service name, the price and the member account into the three bound
 * text views. The title bar only offers a back button.
 */
package com.dormelia.module.shopmgr.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.module.home.bean.ValidMemberWashServiceResponse;
import com.dormelia.shop.R;

public class VIPConsumptionActivity extends BasicActivity {
    @Bind(R.id.tv_service_name)
    TextView mTvServiceName;
    @Bind(R.id.tv_service_price)
    TextView mTvServicePrice;
    @Bind(R.id.tv_member_account)
    TextView mTvMemberAccount;

    private String mJSONStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_vipconsumption);
        mJSONStr = getIntent().getStringExtra("vip_confirm_json");
        // Views are bound here, before initViews writes into them; the JSON string can be read
        // from the intent at any point before that.
        ButterKnife.bind(this);
        initHeadTitle();
        initViews();
    }

    private void initHeadTitle() {
        TitleHolder titleHolder = new TitleHolder(
                ButterKnife.findById(this, R.id.titlebar));
        titleHolder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleHolder.defineTitle("确认消费");
    }

    private void initViews() {
        // The extra must hold JSON that maps onto ValidMemberWashServiceResponse, because the
        // result is used directly with no null check.
        ValidMemberWashServiceResponse bean = JSON.parseObject(mJSONStr, ValidMemberWashServiceResponse.class);
        mTvServiceName.setText(bean.getServiceName());
        mTvServicePrice.setText(bean.getServicePrice());
        mTvMemberAccount.setText(bean.getMemberAccount());
    }
}
