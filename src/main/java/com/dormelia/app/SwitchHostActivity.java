/*
 * Lets the user choose which server host and scheme the app uses. There are preset hosts, a typed
 * host and http/https toggles. Every tap first logs the account out. A host choice is then saved
 * in preferences under "host" and UrlPool is told to refresh. A scheme choice goes to
 * UrlPool.switchHttp instead. The label shows the saved host, or a default when none is saved.
 */
package com.dormelia.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnetec.utils.PrefUtil;
import com.zalnetec.widget.Toaster;
import com.dormelia.shop.R;

public class SwitchHostActivity extends BasicActivity {


    @Bind(R.id.et_host) EditText mEtHost;
    @Bind(R.id.tv_current_host) TextView mTvHost;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.switch_host_activity);
        ButterKnife.bind(this);
        initHeadLayout();
    }

    private void initHeadLayout() {
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        holder.defineTitle("设置");
        mTvHost.setText("当前地址：" + getHost());
    }

    @OnClick({R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_http, R.id.btn_https})
    void btnClk(View v) {
        // Logout runs before the switch, so even the scheme toggles end the session.
        AccountMgr.logout(mBaseContext);
        switch (v.getId()) {
            case R.id.btn_1:
                setHost("10.1.21.65:8000");
                break;
            case R.id.btn_2:
                setHost("10.1.21.65:8090");
                break;
            case R.id.btn_3:
                setHost("api1.shop.example");
                break;
            case R.id.btn_4:
                setHost("api3.shop.example");
                break;
            case R.id.btn_https:
                UrlPool.switchHttp(mBaseContext,"https://");
                // Only the scheme cases rewrite the label; host cases leave the old text until the
                // screen is rebuilt.
                mTvHost.setText("当前地址 https://" + getHost());
                Toaster.show(mBaseContext, "已切换至HTTPS模式");
                break;
            case R.id.btn_http:
                UrlPool.switchHttp(mBaseContext,"http://");
                mTvHost.setText("当前地址 http://" + getHost());
                Toaster.show(mBaseContext, "已切换至HTTP模式");
                break;
            case R.id.btn_5:
                // The typed text is stored as is; saving an empty field makes getHost fall back to
                // the default.
                setHost(mEtHost.getText().toString());
                break;
        }
    }

    private void setHost(String host) {
        // The value is saved before refreshHost, which is given only the context, is called.
        PrefUtil.putString(mBaseContext, "host", host);
        UrlPool.refreshHost(mBaseContext);
        Toaster.show(mBaseContext, "请重新启动应用");
    }

    private String getHost() {
        // A null or empty stored value yields the default host; otherwise the stored string is
        // read a second time and returned.
        return TextUtils.isEmpty(PrefUtil.getString(mBaseContext, "host")) ? "api.shop.example" : PrefUtil.getString(mBaseContext, "host");
    }
}
