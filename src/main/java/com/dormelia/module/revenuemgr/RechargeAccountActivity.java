/*
 * Lets a member top up their account: the typed amount is checked against MAX_RECHARGE, a pay-type
 * dialog chooses between two third-party payment apps, and PayManager starts the recharge. The
 * outcome arrives as a PayResult event in onPayBack, which on success swaps the input layout for
 * the finished layout and asks the server for the recharge result to show any reward message.
 * mPayAmount carries the validated amount from showPayTypeWindow to thirdPay. mLoadDialog stays up
 * from thirdPay until the activity resumes, the result request returns, or a failure is reported.
 */
package com.dormelia.module.revenuemgr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalnetec.utils.EditUtil;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.event.PayResult;
import com.dormelia.module.pay.PayManager;
import com.dormelia.module.shopmgr.activity.RedPocketActivity;
import com.dormelia.module.shopping.pay.KuPayEntity;
import com.dormelia.module.shopping.utils.FinalUtils;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;
import com.dormelia.view.LoadDialog;
import com.dormelia.view.PayTypeDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import org.simple.eventbus.Subscriber;

public class RechargeAccountActivity extends BasicActivity implements PayTypeDialog.OnPayListener {

    @Bind(R.id.onChargeLayout)
    RelativeLayout onChargeLayout;

    @Bind(R.id.edit_inputAmount)
    EditText edit_inputAmount;
    @Bind(R.id.img_delete)
    ImageView img_delete;
    @Bind(R.id.tv_next)
    TextView tv_next;


    @Bind(R.id.chargeOverLayout)
    RelativeLayout chargeOverLayout;

    @Bind(R.id.text_kufunds)
    TextView text_kufunds;
    @Bind(R.id.text_getfund)
    TextView text_getfund;


    PayTypeDialog mPayTypeDialog;
    private Context mContext;
    KuPayEntity mPayEntity;
    private int mPayFrom = 2;
    LoadDialog mLoadDialog;

    /**
     * Set only after validation in showPayTypeWindow and read in thirdPay, so it holds the last
     * accepted amount.
     */
    private float mPayAmount;
    private final static int  MAX_RECHARGE = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechargeaccount);
        ButterKnife.bind(this);
        mContext = this;

        initTitle();
        initViews();
        openEventBus();
    }

    private void initTitle() {
        TitleHolder titleHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        titleHolder.defineTitle("充值");
        titleHolder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViews() {
        //充值设置上限
        EditUtil.Limit(edit_inputAmount, 3, 2, MAX_RECHARGE + 0.0f);

        edit_inputAmount.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Reads the field rather than s; an empty amount disables tv_next and hides the
                // clear icon with INVISIBLE, which keeps its layout space.
                boolean empty = TextUtils.isEmpty(edit_inputAmount.getText());

                tv_next.setEnabled(!empty);
                //clear image
                img_delete.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.img_delete, R.id.tv_next, R.id.text_getfund})
    void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.img_delete:
                edit_inputAmount.setText("");
                break;
            case R.id.tv_next:

                showPayTypeWindow();
                break;
            case R.id.text_getfund:
                Intent it = new Intent(mContext, RedPocketActivity.class);
                // The extra key is lowercased to "isredpocket" with value "F"; finishing
                // afterwards means back does not return to the recharge form.
                it.putExtra("IsRedPocket".toLowerCase(), "F");
                startActivity(it);
                finish();
                break;
        }
    }

    private void showPayTypeWindow() {

        // Example: "12.5" passes both checks, is stored in mPayAmount and opens the dialog; "0"
        // gets the must-be-greater-than-zero toast and "600" gets the single-recharge-limit toast.
        float amount = KuUtils.String2Float(edit_inputAmount.getText().toString());
        if (amount <= 0) {
            Toaster.show(mContext, "充值金额须大于0");
        } else if (amount > MAX_RECHARGE) {
            Toaster.show(mContext, "单次最多可充值" + MAX_RECHARGE + "元");
        } else {
            mPayAmount = amount;
            // The dialog object is created once and reused; create gets this as both context and
            // listener, so the chosen type comes back to thirdPay.
            if (mPayTypeDialog == null) {
                mPayTypeDialog = new PayTypeDialog();
            }
            mPayTypeDialog.create(this, this).show();
        }
    }

    @Override
    public void thirdPay(int payType) {

        // The payment entity is reused across attempts, and each field set below is overwritten
        // every time, so an earlier choice does not carry into the next.
        if (mPayEntity == null) {
            mPayEntity = new KuPayEntity(mContext);
        }
        mPayEntity.setMemberId(AccountMgr.getMemberId(mContext));
        // For PAY_WECHAT or PAY_ALIPAY only that channel's amount is set and the other is null;
        // e.g. 12.5f becomes "12.5".
        mPayEntity.setTenpayAmount(payType == PayTypeDialog.PAY_WECHAT ? ("" + mPayAmount) : null);
        mPayEntity.setAlipayAmount(payType == PayTypeDialog.PAY_ALIPAY ? ("" + mPayAmount) : null);

        // Shown before the app check and not cancellable by the user; each branch that cannot
        // start payment dismisses it itself.
        mLoadDialog = new LoadDialog(mContext, "");
        mLoadDialog.setCancelable(false);
        mLoadDialog.show();

        if (payType == PayTypeDialog.PAY_WECHAT) {//微信

            // Payment only starts if the matching payment app's package is installed; otherwise
            // the user is asked to pick another method.
            if (FinalUtils.isAvilible(mContext, "com.tencent.mm")) {
                PayManager.getInstance().doRecharging(this, mPayEntity);
            } else {
                dismissLoading();
                Toaster.show(mContext, "用户还没安装微信，请选择其他支付方式");
            }
        } else if (payType == PayTypeDialog.PAY_ALIPAY) {

            if (FinalUtils.isAvilible(mContext, "com.eg.android.AlipayGphone")) {
                PayManager.getInstance().doRecharging(this, mPayEntity);
            } else {
                dismissLoading();
                Toaster.show(mContext, "用户还没安装支付宝，请选择其他支付方式");
            }
        }
    }

    private void dismissLoading() {
        // Guards against a dialog never created or already closed, since this runs from several
        // paths, including every onResume.
        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
    }

    @Subscriber
    void onPayBack(PayResult payResult) {

        Log.d("recharge", "ThirdPay result---" + payResult.result + payResult.reason);
        String payNum = payResult.payNumber;
        if (payResult.result) {
            if (!TextUtils.isEmpty(payNum)) {
                getRechargeResult(payNum);
            }
            onChargeLayout.setVisibility(View.GONE);
            chargeOverLayout.setVisibility(View.VISIBLE);
        } else {
            dismissLoading();
            Toaster.show(this, payResult.reason);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //回到页面时关闭加载框
        dismissLoading();
    }

    private void getRechargeResult(String payNumber) {
        Params params = new Params();
        String memberId = AccountMgr.getMemberId(this);
        params.add("MemberId", memberId);
        params.add("PayNumber", payNumber);

        OkHttp.get(UrlPool.GetRechargeResult, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                dismissLoading();
                // Example: rewardAmount "5" puts msg in text_kufunds and shows the text_getfund
                // link; "0" or a missing value leaves both views as they were.
                String msg = JSON.parseObject(data).getString("msg");
                String rewardamount = JSON.parseObject(data).getString("rewardAmount");
                if (!TextUtils.isEmpty(rewardamount) && KuUtils.String2Float(rewardamount) > 0) {
                    text_kufunds.setText(msg);
                    text_kufunds.setVisibility(View.VISIBLE);
                    text_getfund.setVisibility(View.VISIBLE);
                }
                Log.d("recharge", "充值结果:" + data);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                dismissLoading();
                // Shows the server message followed by the error code.
                Toaster.show(mContext, msg + "错误码:" + errorCode);
            }
        }, TAG);
    }


}
