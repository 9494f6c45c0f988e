/*
 * Entry screen that offers login or registration. onCreate binds views, closes every other open
 * activity, and runs the upgrade check only when the launch intent's flags equal 1. Clicks on the
 * two bound views route by id to the login or register screen, and pressing back closes all
 * activities, so leaving this screen leaves no activity of the app behind.
 */
package com.dormelia.module.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormelia.app.AccountMgr;
import com.dormelia.module.account.activity.AccountLoginActivity;
import com.dormelia.module.account.activity.AccountRegisterActivity;
import com.dormelia.module.upgrade.UpgradeMechanism;
import com.dormelia.shop.R;
import com.lidroid.util.AppManager;

/**
 * @ClassName:   AccountIndexActivity
 * @Description: (个人账号索引页)
 */
public class AccountIndexActivity extends Activity {

    @Bind(R.id.index_login)
    TextView mLogTv;
    /**
     * Holds the launching intent's raw flag bits; only the exact value 1 triggers the upgrade
     * check.
     */
    private int mFlags = 0;  //登录标记
    private String TAG = getClass().toString();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_index);
        ButterKnife.bind(this);
        // getFlags returns the whole flag bitmask, so the test below matches only when exactly
        // that value is set; any extra bit skips the upgrade.
        mFlags = getIntent().getFlags();
        // This activity's own class is excluded, so it stays as the only open screen, and back can
        // then end the app.
        AppManager.getAppManager().finishOtherActivity(this.getClass());//关闭其他activity
        if(mFlags==1){//是否版本更新 mFlags为1 需更新;
            // mLogTv is already bound at this point because ButterKnife.bind ran above; moving
            // this call before bind would pass a null view.
            UpgradeMechanism.UpgradeData(this,TAG,mLogTv,mFlags);
        }

    }

    @OnClick({R.id.index_login, R.id.index_register})
    void onLoginOrReg(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.index_login: // 登录
                intent.setClass(AccountIndexActivity.this, AccountLoginActivity.class);
                startActivity(intent);
                break;

            case R.id.index_register://注册
                // Writes 5 under "memberrole" before starting registration, so the value is stored
                // by the time that screen opens; the login path leaves it unchanged.
                AccountMgr.putInt(this, "memberrole", 5);
                intent.setClass(AccountIndexActivity.this, AccountRegisterActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 当用户离开
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this activity, and finishAllActivity then closes any others
        // AppManager still tracks.
        AppManager.getAppManager().finishAllActivity();
    }
}
