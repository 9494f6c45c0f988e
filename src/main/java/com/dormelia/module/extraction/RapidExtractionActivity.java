/*
 * Collects a card number, a bank and an account-opening region for a withdrawal of the amount
 * passed in the starting intent, then posts them to the fast-extraction URL. The bank label comes
 * back from RevenueAddCardListActivity through onActivityResult. The region comes from
 * AddressWheelDialog through addressCallback, which stores its id in mBankAddressID. submit checks
 * these values before reqSubmit sends them. A server reply ends the activity whether or not the
 * withdrawal succeeded, while a network failure leaves it open for another try.
 */
package com.dormelia.module.extraction;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalnetec.wheelwidget.addresswheel.AddressWheelDialog;
import com.zalnetec.widget.SplitEditText;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.module.revenuemgr.RevenueAddCardListActivity;
import com.dormelia.shop.R;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

public class RapidExtractionActivity extends BasicActivity {

    @Bind(R.id.tv_amount)
    TextView mTvAmount;
    @Bind(R.id.set_bank_no)
    SplitEditText mSetBankNo;
    @Bind(R.id.tv_bank)
    TextView mTvBank;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_bank_address)
    TextView mTvBandAddress;
    /**
     * Built in onCreate as non-cancelable, so the back key cannot dismiss it while a request is
     * pending; both request callbacks dismiss it.
     */
    private LoadDialog mLoadDialog;
    /**
     * Stays empty until a region is picked; submit treats empty as not chosen.
     */
    private String mBankAddressID = "";// 银行开户地址ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extraction);
        // Binding must follow setContentView because it looks up views in the inflated layout, and
        // initView must follow binding because it writes to mTvAmount and mTvName.
        ButterKnife.bind(this);
        initTitle();
        initView();
        mLoadDialog = new LoadDialog(this, "loading");
        mLoadDialog.setCancelable(false);
    }

    private void initTitle() {
        TitleHolder titleHolder = new TitleHolder(ButterKnife.findById(this,
                R.id.titlebar));
        titleHolder.defineTitle("提现");
        titleHolder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        // The double extra "money" is printed with String.valueOf, so 12.5 shows as ¥12.5 and a
        // missing extra shows as ¥0.0.
        mTvAmount.setText("¥"
                + String.valueOf(getIntent().getDoubleExtra("money", 0.00)));
        mTvName.setText(getIntent().getStringExtra("cardholder"));
    }

    @OnClick(R.id.rl_bank)
    void bankJump() {
        Intent it = new Intent(mBaseContext, RevenueAddCardListActivity.class);

        // Request code 0 is not checked on return; any result carrying data updates the bank
        // label.
        startActivityForResult(it, 0);
    }

    @OnClick(R.id.rl_bank_address)
    void bankAddrSelect() {
        selectBandAddress();
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        // The checks run in order: empty number, number shorter than 16 characters (a 15-digit
        // entry is rejected), bank label still the literal prompt, and no region id. The first
        // failing check shows its toast, and nothing is sent.
        if (TextUtils.isEmpty(mSetBankNo.getContent())) {
            Toaster.show(mBaseContext, "请填写正确的银行卡号");
        } else if(mSetBankNo.getContent().length() < 16){
            Toaster.show(mBaseContext, "请填写正确的银行卡号");
        }else if (mTvBank.getText().toString().equals("请选择银行卡")) {
            Toaster.show(mBaseContext, "请选择卡类型");
        } else if (TextUtils.isEmpty(mBankAddressID)) {
            Toaster.show(mBaseContext, "请选择银行卡开户地");
        } else {
            // The visible bank label text is what goes out as BankCode.
            reqSubmit(mTvBank.getText().toString(), mSetBankNo.getContent());
        }
    }

    /**
     * 提交数据给服务器
     *
     * @param bank_code
     * @param cardNo
     */
    private void reqSubmit(String bank_code, String cardNo) {
        mLoadDialog.show();
        Params p = new Params();
        p.add("BankCode", bank_code);
        p.add("BankCardNumber", cardNo);
        p.add("Areaid", mBankAddressID);
        OkHttp.post(UrlPool.FAST_EXTRACTION, p, new DataJson_Cb() {
            @Override
            public void onSuccess(String dataJson) {
                // The reply's "flag" only picks the toast; both outcomes dismiss the dialog and
                // finish the activity.
                boolean flag = JSON.parseObject(dataJson).getBoolean("flag");
                if (flag) {
                    Toaster.show(mBaseContext, "提现成功!");
                } else {
                    Toaster.show(mBaseContext, "提现失败!");
                }
                mLoadDialog.dismiss();
                finish();
            }

            @Override
            public void onFailure(int errorCode, String error_msg) {
                // On failure only the dialog closes, so the entered data stays and the user can
                // submit again.
                Toaster.show(mBaseContext, error_msg);
                mLoadDialog.dismiss();
            }
        }, TAG);
    }

    /**
     * 银行开户地
     */
    AddressWheelDialog.ICommand addressCallback = new AddressWheelDialog.ICommand() {
        @Override
        public void cmdRunOk(Dialog dialogD, String area_name, String area_id) {
            dialogD.dismiss();
            // Separators in the region name are shown as dashes, so "A>B>C" is displayed as
            // "A-B-C".
            String showAddress = area_name.replace('>', '-');
            mTvBandAddress.setText(showAddress);
            // The id, not the displayed name, is what reqSubmit sends as Areaid.
            mBankAddressID = area_id;
        }
    };

    /**
     * 显示省市区选择框
     */
    public void selectBandAddress() {
        AddressWheelDialog dialog = AddressWheelDialog.getInstance(mBaseContext, addressCallback);
        Dialog dialogDialog = dialog.showDialog();
        dialogDialog.show();
        // 显示框大小
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogDialog.getWindow()
                .getAttributes();
        lp.width = display.getWidth(); // 设置宽度
        dialogDialog.getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the card list closes without returning a result, and then the current
        // label is kept.
        if (data != null) {
            mTvBank.setText(data.getStringExtra("str"));
        }
    }
}
