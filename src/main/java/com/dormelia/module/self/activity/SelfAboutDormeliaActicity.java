/*
 * About screen that shows the installed version and offers two actions: opening the feedback
 * screen and checking for updates. onCreate binds the views, sets the title bar, then writes the
 * version line. eventClick dispatches by view id.
 */
package com.dormelia.module.self.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.module.upgrade.UpgradeMechanism;
import com.dormelia.shop.R;
import com.dormelia.utils.KuUtils;
import com.lidroid.util.AppUtil;

public class SelfAboutDormeliaActicity extends BasicActivity {

    private Context mContext;

    //版本号
    @Bind(R.id.self_ver) TextView mSelfVer;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_about_dormelia);
        ButterKnife.bind(this);
        // mContext must be set before the version lookup below and before any click handling uses
        // it.
        mContext = this;
        initTitle();


        // AppUtil supplies the version name, so a version name of 2.3.1 gives "当前版本 V2.3.1".
        mSelfVer.setText("当前版本 V"+ AppUtil.getInstance(mContext).getVersionName());
    }

    private void initTitle() {
        TitleHolder mTitleHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        mTitleHolder.defineTitle("关于");
        mTitleHolder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }



    /**
     *事件
     */
    @OnClick({R.id.idea,R.id.update})
    void eventClick(View view){
        switch (view.getId()) {
            case R.id.idea:
                //点击意见反馈进入意见反馈页面
                Intent itIdea = new Intent();
                itIdea.setClass(mContext, SelfFeedBackActivity.class);
                startActivity(itIdea);
                break;

            case R.id.update:
                //检查更新
                if (!KuUtils.isFastDoubleClick()){
                    UpgradeMechanism.UpgradeData(mContext,TAG,mSelfVer,0);
                }
                break;
        }
    }
}
