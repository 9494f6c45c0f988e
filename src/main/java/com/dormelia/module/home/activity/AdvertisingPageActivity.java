/*
 * Startup splash that shows a cached ad image for a countdown, then moves to the guide, main or
 * login screen through toMain, which finishes this activity. onCreate loads the ad list from ADMgr
 * and goes on at once when it is empty. showJson also goes on at once when the first ad is not
 * type 4, has no items, or its image file is missing. Otherwise it shows the image and starts
 * getGapCount, whose label doubles as a skip button. Tapping the image while logged in opens the
 * ad target, and isJumpAd, set on that tap or by any onPause, makes onResume go on through toMain
 * when the user comes back.
 */
package com.dormelia.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.zalnetec.utils.CacheTool.CustomBitmapUtils;
import com.zalnetec.utils.CacheTool.MD5Util;
import com.zalnetec.utils.PrefUtil;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.Constant;
import com.dormelia.entity.AdvertisingEnty;
import com.dormelia.module.account.AccountIndexActivity;
import com.dormelia.shop.R;
import com.dormelia.utils.ADMgr;
import com.dormelia.utils.LocalInformation;
import com.dormelia.utils.MediaUtil.KuPathUtil;
import com.dormelia.utils.jumpAci.KuServiceJumpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdvertisingPageActivity extends BasicActivity {
    // 延迟时间
    private static final int SPLASH_DIPLAY_LENGHT = 5100;
    @Bind(R.id.advertising_page_times)
    TextView mPageTimesTextView;
    @Bind(R.id.advertising_page_image)
    ImageView madvertisingPageImageView;
    private Context mContext;
    /**
     * Null when no countdown is running; skip, onPause, onFinish and the failure path cancel it
     * and null it.
     */
    private CountDownTimer timer;

    /**
     * Replaced in onCreate by the list from ADMgr; only its first entry is ever read.
     */
    private List<AdvertisingEnty> mAdList = new ArrayList<AdvertisingEnty>();
    private CustomBitmapUtils CButils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advertising_page_activity);
        ButterKnife.bind(this);
        mContext = this;
        mAdList = ADMgr.getADList(mContext);
        if (ListUtils.isEmpty(mAdList)) {
            // No cached ad (getADList gives null then): straight on.
            toMain();
            return;
        }
        showJson();

    }

    @OnClick(R.id.advertising_page_times)
    void skipCK(View v) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        toMain();
    }

    /*
     * 点击启动页广告图片，已登录时跳转到广告目标页
     */
    @OnClick(R.id.advertising_page_image)
    void PageImgCK(View v) {
        // The tap acts only for a type 4 ad with items and a logged-in user; in every other case
        // it does nothing and the countdown keeps running.
        if (mAdList.get(0).getAdType() == 4) {
            if (ListUtils.isEmpty(mAdList.get(0).getList())) {

            } else {
                if (AccountMgr.isLogin(mContext)) {
                    if (ListUtils.isEmpty(mAdList.get(0).getList())) {

                    } else {
                        try {
                            Constant.isJumpAd = true;
                            // The first item's target action, as a string, is handed to
                            // KuServiceJumpUtil to start the matching screen.
                            KuServiceJumpUtil
                                    .startActivityTrycatch(mContext, mAdList
                                            .get(0).getList().get(0)
                                            .getToAction().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If starting the target throws, the user goes straight on to the next
                            // screen.
                            toMain();
                        }
                        // The countdown is cancelled so it cannot navigate away while the ad
                        // target is open; isJumpAd then makes onResume call toMain on return.
                        if (timer != null) {
                            timer.cancel();
                            isJumpAd = true;
                        }
                    }
                }
            }
        }
    }

    private void toMain() {
        // The guide shows once per version, before anything else; it records that itself.
        String versionName = LocalInformation.getLocalVersionName(getApplicationContext());
        // The guide opens unless the boolean stored under the version name reads true; an empty
        // version name maps to "1.0.0", the same key GuidePageActivity writes.
        if (!PrefUtil.getBoolean(getApplicationContext(), TextUtils.isEmpty(versionName) ? "1.0.0" : versionName)) {
            startActivity(new Intent(this, GuidePageActivity.class));
        } else if (AccountMgr.isLogin(mContext)) {
            Intent mainIntent = new Intent(this, MainActivity.class);

            mainIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(mainIntent);
        } else {
            Intent mainIntent = new Intent(this, AccountIndexActivity.class);
            mainIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(mainIntent);
        }

        // finish runs in every branch, so back from the next screen never returns to the splash.
        finish();
    }

    /**
     * 显示本地缓存的启动页广告
     */
    public void showJson() {
        // Every pass reads mAdList.get(0), never mJson. The loop always ends after one pass; an ad
        // that cannot be shown goes straight on.
        for (AdvertisingEnty mJson : mAdList) {
            // 1.当启动页本地json存在，加载启动页页面元素，启动timer计时器
            if (mAdList.get(0).getAdType() == 4) {
                if (ListUtils.isEmpty(mAdList.get(0).getList())) {
                    toMain();
                } else {
                    CButils = new CustomBitmapUtils();
                    if (!ListUtils.isEmpty(mAdList.get(0).getList())) {
                        // 判断本地图片是否存在，存在就展示，不存在则进入主页
                        try {
                            // The cached image file is named by MD5Util.encode of the image source
                            // and looked up in the user directory.
                            String filename = MD5Util
                                    .encode(mAdList.get(0).getList().get(0)
                                            .getImageSrc());
                            File f = new File(KuPathUtil.getInstance()
                                    .getUserDir(mContext), filename);
                            // Only an image already on disk is shown; the skip label appears and
                            // the countdown starts before the image is displayed.
                            if (f.exists()) {
                                mPageTimesTextView.setVisibility(View.VISIBLE);
                                getGapCount(SPLASH_DIPLAY_LENGHT);
                                // The bitmap helper gets the same user directory in which the file
                                // was found.
                                CButils.display(madvertisingPageImageView,
                                        mAdList.get(0).getList().get(0)
                                                .getImageSrc(),
                                        getApplicationContext(), KuPathUtil
                                                .getInstance()
                                                .getUserDir(mContext));
                            } else {
                                toMain();
                            }
                        } catch (Exception e) {
                            // An exception is logged, the countdown is stopped and the user goes on.
                            e.printStackTrace();
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            toMain();
                        }
                    } else {
                        if (!isFinishing()) {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }

                        }
                        toMain();
                    }
                }
                break;
            }
            toMain();
            break;
        }
    }

    /**
     * 启动页图片上显示倒计时，结束后进入主页
     *
     * @param Times 总时长
     */
    public void getGapCount(long Times) {
        // Each tick rewrites the skip label, for example 3400 ms left shows "3s跳过".
        timer = new CountDownTimer(Times, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                mPageTimesTextView.setText(millisUntilFinished / 1000 + "s跳过");

            }

            @Override
            public void onFinish() {
                // No second navigation happens when the activity is already finishing, such as
                // after a skip.
                if (!isFinishing()) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    toMain();
                }
            }
        }.start();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // isJumpAd is false on the first resume, so the countdown runs; after any pause the
        // cancelled countdown is not restarted, and the user goes on instead.
        if (isJumpAd) {
            toMain();
        }
    }

    /**
     * Instance flag, separate from Constant.isJumpAd, read only by onResume.
     */
    boolean isJumpAd = false;

    @Override
    protected void onPause() {
        super.onPause();
        // When the activity is finishing, toMain has already run, and the timer is left untouched.
        if (!isFinishing()) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
        // Set on every pause, so any return to this screen skips straight on.
        isJumpAd = true;
    }
}
