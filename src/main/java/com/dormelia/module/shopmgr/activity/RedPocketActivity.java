/*
 * Shows the signed-in member's vouchers, either red packets or the fund list, depending on a
 * string flag passed in the intent. onCreate sets the layout, binds views and reads the flag
 * before initTitle and loadData, because both branch on it. loadData fetches the voucher list over
 * HTTP and reads the voucherGiveOut JSON array. It then fills the list view with the adapter for
 * the current type or shows the empty-state layout instead.
 */
package com.dormelia.module.shopmgr.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zalnetec.utils.H5JumpUtil;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.MoneyOrRedPocketEntity;
import com.dormelia.module.shopmgr.adapter.FundAdapter;
import com.dormelia.module.shopmgr.adapter.RedPacketAdapter;
import com.dormelia.shop.R;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.RespondCallBack;

import java.util.ArrayList;

public class RedPocketActivity extends BasicActivity {
    private LoadDialog mLoadDialog;
    @Bind(R.id.lv_revenue_redpocket)
    ListView mLvRedpocket;
    @Bind(R.id.lyt_redpocket_null)
    LinearLayout mLytNull;
    @Bind(R.id.tv_redpocket_nodata)
    TextView mTvNoData;

    private ArrayList<MoneyOrRedPocketEntity> mList;
    private RedPacketAdapter mRedAdapter;
    private FundAdapter mFundAdapter;

    /**
     * onCreate overwrites this default with the intent extra, so a missing extra leaves it null;
     * null is not "C", so it takes the fund branches and is also sent as VoucherType.
     */
    private String isRedPocket = "C";//C为红包，其他为养车基金
    private Activity mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpocket);
        ButterKnife.bind(this);
        mContext = this;
        mLoadDialog = new LoadDialog(this, "loading");
        mLoadDialog.setCancelable(false);
        // The key is lowercased before lookup, so the caller must put the extra under
        // "isredpocket".
        isRedPocket = getIntent().getStringExtra("IsRedPocket".toLowerCase());
        initTitle();
        loadData();
    }

    private void initTitle() {
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        if ("C".equals(isRedPocket)) {
            holder.defineTitle("红包");
            mTvNoData.setText("您暂时没有可用的红包");
        } else {
            holder.defineTitle("养车基金");
            mTvNoData.setText("您暂时没有可用的养车基金");
        }
        // The question icon opens the usage-rules page for whichever voucher type this screen
        // shows.
        holder.defineRight(R.drawable.ic_question, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                H5JumpUtil.jumpUseRule(mBaseContext, isRedPocket);
            }
        });
        holder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RedPocketActivity.this.finish();
            }
        });
    }

    public void loadData() {
        // The dialog was made non-cancelable in onCreate, so each response path below must dismiss
        // it.
        mLoadDialog.show();
        Params params = new Params();
        params.add("MemberId", AccountMgr.getMemberId(this));
        params.add("VoucherType", isRedPocket);
        OkHttp.get(UrlPool.ME_MAIN_GETVOUCHERLIST, params, new RespondCallBack<String>() {

            @Override
            protected String convert(String response) {
                // The dialog is dismissed here as well as in onSuccess and onFailure, so it closes
                // whichever of these callbacks runs.
                mLoadDialog.dismiss();
                return response;
            }

            @Override
            public void onSuccess(String result) {
                mLoadDialog.dismiss();
                // If the activity is gone or finishing, the method returns before touching any
                // view.
                if (mContext == null || mContext.isFinishing() || result == null) {
                    return;
                }
                String giveorder = null;
                mLvRedpocket.setVisibility(View.VISIBLE);
                mLytNull.setVisibility(View.GONE);
                giveorder = JSON.parseObject(result).getString("voucherGiveOut");
                // A null or empty field, or the literal "[]", counts as no vouchers without
                // parsing.
                if (!TextUtils.isEmpty(giveorder) && !"[]".equals(giveorder)) {
                    mList = (ArrayList<MoneyOrRedPocketEntity>) JSON.parseArray(giveorder,
                            MoneyOrRedPocketEntity.class);
                    // A value that gets past the check above can still parse to an empty list, for
                    // example "[ ]" with a space, so emptiness is checked again.
                    if (mList == null || mList.size() <= 0) {
                        mLvRedpocket.setVisibility(View.GONE);
                        mLytNull.setVisibility(View.VISIBLE);
                        return;
                    }

                    mLvRedpocket.setVisibility(View.VISIBLE);
                    mLytNull.setVisibility(View.INVISIBLE);
                    // The same flag that chose the title picks the adapter, so a red-packet screen
                    // always gets RedPacketAdapter.
                    if ("C".equals(isRedPocket)) {
                        mRedAdapter = new RedPacketAdapter(mList);
                        mLvRedpocket.setAdapter(mRedAdapter);
                    } else {
                        mFundAdapter = new FundAdapter(mList);
                        mLvRedpocket.setAdapter(mFundAdapter);
                    }
                } else {
                    mLvRedpocket.setVisibility(View.GONE);
                    mLytNull.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure only the dialog closes; the views are left as they are and no retry
                // is offered.
                mLoadDialog.dismiss();
            }
        }, TAG);
    }
}
