/*
 * Collects a bank card for the member whose id is stored in preferences and posts it to the
 * server. On start it fetches the member's legal and company names and shows the legal name. The
 * type buttons set mFlag and switch between the two names. The bank comes back from
 * RevenueAddCardListActivity through onActivityResult, and the area comes from an address wheel
 * dialog. Every input change reruns TextWatcher to enable submit, and submit posts all values in
 * addCard.
 */
package com.dormelia.module.revenuemgr;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.trinea.android.common.util.PreferencesUtils;
import cn.trinea.android.common.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.zalnetec.wheelwidget.addresswheel.AddressWheelDialog;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.shop.R;
import com.dormelia.view.LoadDialog;
import com.dormelia.view.SingleBtnDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.SuccessCallback;

public class RevenueAddCardActivity extends BasicActivity {

    private Context mContext;
    @Bind(R.id.addcard_name_tv)TextView mNameTv;
    @Bind(R.id.addcard_name_real)TextView mName;
    @Bind(R.id.addcard_address_tv)TextView mCityTv;
    @Bind(R.id.addcard_num_ed)EditText mBankNum;
    @Bind(R.id.addcard_bankname_ed)EditText mBankName;
    @Bind(R.id.addcard_bank_tv1)    TextView mBank;
    @Bind(R.id.addcard_sub)TextView mSub;
    private int mFlag;
    private LoadDialog loadDialog;
    private SingleBtnDialog dialog;
    private String mAreaId;
    private String legalName;
    private String comName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shopmgr_revenue_addcard);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mContext = this;
        initTitle();
        // initOther must run before getAccounts, which shows loadDialog at once and would hit a
        // null dialog otherwise.
        initOther();
        // 100 is what addCard sends as AuthenType if no type button is ever checked; checkChange
        // overwrites it with the checked button's tag.
        mFlag=100;
        getAccounts();
    }

    /**
     * legalName and comName are kept in fields so checkChange can swap the shown name without
     * another request. An empty response or a failure opens the closing dialog instead.
     */
    private void getAccounts() {
        loadDialog.show();
        Params params = new Params();
        params.add("memberId",PreferencesUtils.getString(mContext, "memberid"));
        OkHttp.get(UrlPool.Get_User_Msg,params,new DataJson_Cb(){
            @Override
            public void onSuccess(String data) {
                if(!StringUtils.isEmpty(data)){
                    legalName= JSON.parseObject(data).getString("legalName");
                    comName = JSON.parseObject(data).getString("comName");
                    mName.setText(legalName);
                }else{
                    // An empty body leaves both names null, so the screen is closed through the
                    // dialog rather than used without a name.
                    dialogCreate();
                }
                loadDialog.dismiss();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                loadDialog.dismiss();
                dialogCreate();
                Toaster.show(mContext,msg);
            }
        },TAG);
    }

    /**
     * The single button finishes the activity, so the user can only leave after a profile load
     * fails.
     */
    private void dialogCreate() {
        dialog = new SingleBtnDialog().create(mContext,"服务器开小差了\n请重试", "确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        dialog.show();
    }

    private void initOther() {
        loadDialog = new LoadDialog(this, "loading");
        loadDialog.setCancelable(false);
    }

    private void initTitle() {
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        holder.defineTitle("添加银行卡");
        holder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @OnCheckedChanged({R.id.addcard_type1,R.id.addcard_type2})
    void checkChange(CompoundButton btn,boolean ischecked){
        if(ischecked){
            mFlag = Integer.parseInt(btn.getTag().toString());
            if(R.id.addcard_type1==btn.getId()){
                mNameTv.setText("真实姓名");
                mName.setText(legalName);
            }else{
                mNameTv.setText("企业名称");
                mName.setText(comName);
            }
        }
    }
    @OnClick({R.id.addcard_address,R.id.addcard_bank_tv1,R.id.addcard_bank,R.id.addcard_sub})
    void eventClick(View v){
        switch (v.getId()){
            case R.id.addcard_address:
                showAddressPicker();
                break;
            // The request code 0 is not checked in onActivityResult, which only looks at whether
            // data came back.
            case R.id.addcard_bank_tv1:
                Intent it = new Intent();
                it.setClass(this,RevenueAddCardListActivity.class);
                startActivityForResult(it, 0);
                break;
            case R.id.addcard_sub:
                // This adds a card-length rule on top of TextWatcher's non-empty check: a 5-digit
                // number shows a toast and sends nothing, while 6 or more digits goes to addCard.
                if(mBankNum.length()<6){
                    Toaster.show(mContext,"银行卡位数不对");
                }else{
                    addCard();
                }
                break;
        }
    }

    /**
     * RealName is the text currently shown, so it follows the type choice: legalName for
     * addcard_type1, comName otherwise. AddressId is the area id stored by the address dialog
     * callback.
     */
    private void addCard() {
        loadDialog.show();
        Params params = new Params();
        params.add("MemberId",PreferencesUtils.getString(mContext,"memberid"));
        params.add("AuthenType",mFlag);
        params.add("BankCode",mBank.getText().toString());
        params.add("BankInfo",mBankName.getText().toString());
        params.add("CardNumber",mBankNum.getText().toString());
        params.add("AddressId",mAreaId);
        params.add("RealName", mName.getText().toString());
        OkHttp.post(UrlPool.Rev_AddCard,params,new SuccessCallback(){

            @Override
            public void onSuccess(Boolean data) {
                Toaster.show(mContext,"添加银行卡成功");
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                loadDialog.dismiss();
                Toaster.show(mContext,msg);
            }
        },TAG);
    }

    @OnTextChanged({R.id.addcard_num_ed,R.id.addcard_bankname_ed})
    void TextWatcher(){
        // All four fields must be non-empty. mCityTv and mBank have no text listener, so cmdRunOk
        // and onActivityResult call this method themselves after setting them.
        if(mBankNum.length()>0&&mBankName.length()>0&&mCityTv.length()>0&&mBank.getText().length()>0){
            mSub.setEnabled(true);
        }else{
            mSub.setEnabled(false);
        }
    }

    /**
     * Receives the picked address. It turns its '>' separators into '-', so "A>B>C" is shown as
     * "A-B-C", and keeps areaId for addCard.
     */
    AddressWheelDialog.ICommand cmd = new AddressWheelDialog.ICommand() {
        @Override
        public void cmdRunOk(Dialog dialog, String addressName, String areaId) {
            dialog.dismiss();
            String replaceStr = addressName.replace('>','-');
            mCityTv.setVisibility(View.VISIBLE);
            mCityTv.setText(replaceStr);
            mAreaId = areaId;
            TextWatcher();
        }
    };

    /**
     * After showing the dialog, its window width is set to the display width; its other window
     * attributes are left as they were.
     */
    public void showAddressPicker() {
        AddressWheelDialog showDialog = AddressWheelDialog.getInstance(this, cmd);
        Dialog dialog = showDialog.showDialog();
        dialog.show();

        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕
        dialog.getWindow().setAttributes(p); // 设置生效
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String str = data.getStringExtra("Str".toLowerCase());
            mBank.setText(str);
            TextWatcher();
        }

    }
}
