/*
 * Shows the account-security screen: it displays the stored phone number masked, asks the server
 * for the member's phone number and whether a payment password exists, and sends taps on the
 * login, pay and mobile rows to the matching screens. onCreate builds the dialogs and starts the
 * password check. onResume shows the loading dialog and refreshes the phone number, and the
 * network callback dismisses it. The isNeedPwd flag set by the password check is passed to the pay
 * screen, which uses it to pick its title.
 */
package com.dormelia.module.self.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.PreferencesUtils;
import cn.trinea.android.common.util.REPattern;

import com.alibaba.fastjson.JSON;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.shop.R;
import com.dormelia.view.CustomDialog;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import org.json.JSONException;
import org.json.JSONObject;

//账户安全
public class SelfSafeActivity extends BasicActivity {

    @Bind(R.id.self_safe_mobile_num)
    TextView mMobileNum;//手机号
    @Bind(R.id.self_safe_pay)
    TextView mselfSafePay;

    private Context mContext;

    private CustomDialog dialog;

    private LoadDialog loadDialog;

    /**
     * Stays false until getPwd's request succeeds, which then sets it to the inverse of the
     * server's flag.
     */
    private boolean isNeedPwd;//是否需要设置支付密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_safe);
        ButterKnife.bind(this);
        mContext = this;
        initTitle();
        // For technician accounts the pay row is hidden, so eventClick gets no clicks from it.
        if(AccountMgr.getisTechnician(mContext)){ //师傅登录 没有支付功能
            mselfSafePay.setVisibility(View.GONE);
        }
        // initOther must run here, before onResume, which calls show on the loading dialog that
        // initOther creates.
        initOther();
        getPwd();
    }

    @Override
    protected void onResume() {
        super.onResume();


        loadDialog.show();
        String mob = PreferencesUtils.getString(mContext,"mobile");
        if (!TextUtils.isEmpty(mob) && REPattern.isMobileNO(mob)){
            // Keeps characters 0 to 2 and everything from index 7 on, e.g. 13800001234 becomes
            // 138****1234.
            mob = mob.substring(0,3)+"****"+mob.substring(7);
            mMobileNum.setText(mob);
        }
        // The loading dialog shown above is dismissed in both the success and the failure callback
        // of this request.
        getUsMsg();
    }

    private void initOther() {
        dialog = new CustomDialog(mContext, "");
        loadDialog = new LoadDialog(this,"loading");
        loadDialog.setCancelable(false);
    }

    private void initTitle() {
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this,R.id.titlebar));
        holder.defineTitle("账户安全");
        holder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //点击事件
    @OnClick({R.id.self_safe_login,R.id.self_safe_pay,R.id.self_safe_mobile})
    void eventClick(View v){
        // Read at click time; whether it is empty decides which screen the pay and mobile rows
        // open.
        String mob = PreferencesUtils.getString(mContext,"mobile");
        Intent it = new Intent();
        switch (v.getId()){
            case R.id.self_safe_login://登录密码
                it.setClass(mContext,SelfSafeLoginActivity.class);
                startActivity(it);
                break;
            case R.id.self_safe_pay://支付
                // Without a stored mobile, the pay row opens a dialog instead of the pay screen,
                // and its confirm button leads to binding a number.
                if (TextUtils.isEmpty(mob)){
                    dialog.setContentText("您的账号未绑定手机号，请先绑定手机号再设置支付密码");
                    dialog.setRightTxt("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //去设置手机号
                            Intent it = new Intent();//如果没有手机号需要先绑手机号
                            it.setClass(mContext,SelfSafeRevMobileActivity.class);
                            startActivity(it);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }else{
                    it.setClass(mContext,SelfSafePayActivity.class);
                    // The key is lowercased here and in SelfSafePayActivity alike, so both use
                    // 'isneedpwd'.
                    it.putExtra("isNeedPwd".toLowerCase(),isNeedPwd);
                    startActivity(it);
                }

                break;
            case R.id.self_safe_mobile://手机号
                if (TextUtils.isEmpty(mob)){
                    it.setClass(mContext,SelfSafeRevMobileActivity.class);
                    startActivity(it);
                }else{
                    it.setClass(mContext,SelfSafeMobileActivity.class);
                    startActivity(it);
                }
                break;
        }
    }

    //获取手机号
    private void getUsMsg(){
        Params params = new Params();
        params.add("MemberId", AccountMgr.getString(mContext, "memberid"));

        OkHttp.get(UrlPool.GETMEMBERINFO, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                String Mobile = JSON.parseObject(data).getString("mobile");
                // The raw number is stored before masking; SelfSafePayActivity reads it through
                // AccountMgr under the same 'mobile' key.
                AccountMgr.putString(mContext, "mobile", Mobile);
                if (!TextUtils.isEmpty(Mobile) && REPattern.isMobileNO(Mobile)) {
                    Mobile = Mobile.substring(0, 3) + "****" + Mobile.substring(7);
                    mMobileNum.setText(Mobile);
                }
                loadDialog.dismiss();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toaster.show(mContext, msg);
                loadDialog.dismiss();
            }
        }, TAG);
    }
    //判断是否有支付密码
    private void getPwd(){
        Params params = new Params();
        params.add("MemberId", PreferencesUtils.getString(mContext,"memberid"));
        OkHttp.get(UrlPool.HasPayPassword, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A true flag means a password already exists, so isNeedPwd becomes false; a
                    // parse error leaves the field unchanged.
                    boolean BoolData = jsonObject.getBoolean("flag");
                    isNeedPwd = !BoolData;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        },TAG);
    }
}
