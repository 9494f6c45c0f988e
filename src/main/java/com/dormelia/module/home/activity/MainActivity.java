/*
 * Builds the four-tab main screen: a ViewPager of fragments tied both ways to a RadioGroup, and a
 * scan button shown only on the first page. It also starts the upgrade check, a background
 * service, chat login, the member folder and a splash ad prefetch. A tab request flows from the
 * intent through showTab into mTabs.check, whose listener moves the pager, whose page listener
 * checks the tab again and toggles the scan button. The loop stops there: checking the tab that is
 * already checked, or moving to the current page, notifies no one again.
 */
package com.dormelia.module.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.dormelia.app.BasicFragmentActivity;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.AdvertisingEnty;
import com.dormelia.module.home.fragment.ActionFrgment;
import com.dormelia.module.home.fragment.HomeFrgment;
import com.dormelia.module.home.fragment.MessageCenterFrgm;
import com.dormelia.module.home.fragment.SelfPageFrgment;
import com.dormelia.module.info.chatview.ChatUtil;
import com.dormelia.module.qrcode.MipcaActivityCapture;
import com.dormelia.module.upgrade.UpgradeMechanism;
import com.dormelia.shop.R;
import com.dormelia.utils.ADMgr;
import com.dormelia.utils.FxService;
import com.dormelia.utils.MediaUtil.KuPathUtil;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.zalnetec.utils.CacheTool.MD5Util;
import com.zalnetec.utils.CacheTool.NetCacheUtils;

import java.io.File;
import java.util.List;

import cn.trinea.android.common.util.ListUtils;

/**
 * The main screen: Home, promotions, messages and Me, kept alive side by side. Int extra
 * "positon" picks the tab (0 = Home); it is read again when the screen is started while open.
 */
public class MainActivity extends BasicFragmentActivity {

    /**
     * Index i here is page i of the fragment array in onCreate. showTab and both listeners rely on
     * that order, so the two arrays must change together.
     */
    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_action,
            R.id.main_tab_message, R.id.main_tab_self};

    private ViewPager mPager;
    private RadioGroup mTabs;
    private View mScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mPager = (ViewPager) findViewById(R.id.main_pager);
        mTabs = (RadioGroup) findViewById(R.id.main_tabs);
        mScan = findViewById(R.id.main_scan);

        final Fragment[] tabs = {new HomeFrgment(), new ActionFrgment(), new MessageCenterFrgm(),
                new SelfPageFrgment()};
        // A limit of three keeps all four fragments alive, so switching tabs never rebuilds their
        // views.
        mPager.setOffscreenPageLimit(tabs.length - 1);
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when the fragment manager holds no fragment
                // for the position.
                return tabs[position];
            }

            @Override
            public int getCount() {
                return tabs.length;
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTabs.check(TAB_IDS[position]);
                mScan.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        });
        mTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked id back to its page by linear search. An id missing from
                // TAB_IDS moves nothing.
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        // Passing false jumps straight to the page, so going from tab 0 to tab 3
                        // does not scroll past the pages between.
                        mPager.setCurrentItem(i, false);
                    }
                }
            }
        });
        mScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanner posts what it reads with tag "e-qrcode-result"; HomeFrgment takes it.
                startActivity(new Intent(mBaseContext, MipcaActivityCapture.class));
            }
        });
        // Runs after both listeners are set, so the check reaches the pager.
        showTab(getIntent());

        UpgradeMechanism.UpgradeData(this, TAG, mTabs, 1);
        startService(new Intent(this, FxService.class));
        ChatUtil.login(this);
        // Voice, picture and video files go under the signed-in member's folder.
        KuPathUtil.getInstance().initAppDir(this);
        // Must come after initAppDir, because the downloaded picture goes into the folder that
        // getUserDir returns.
        loadSplashAd();
    }

    /**
     * Caches the splash ad (type 4) for the next start. The splash screen shows only a picture
     * already in the member's folder, so the picture is downloaded here too.
     */
    private void loadSplashAd() {
        Params params = new Params();
        params.add("AdsTypes", 4);
        OkHttp.get(UrlPool.HOME_ACTIVElIST, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                // Parses the response's "list" field. The result is saved as parsed, before any
                // emptiness check, and then only the first picture of the first ad is downloaded.
                List<AdvertisingEnty> ads = JSON.parseArray(JSON.parseObject(data).getString("list"),
                        AdvertisingEnty.class);
                ADMgr.saveADEnty(mBaseContext, ads);
                if (!ListUtils.isEmpty(ads) && !ListUtils.isEmpty(ads.get(0).getList())) {
                    String url = ads.get(0).getList().get(0).getImageSrc();
                    // The file name is the MD5 of the URL, so the same URL always maps to the same
                    // file and the name can be recomputed from the URL alone.
                    new NetCacheUtils().getBitmapFromNet(url,
                            new File(KuPathUtil.getInstance().getUserDir(mBaseContext), MD5Util.encode(url)));
                }
            }

            // Failures are ignored; on this path nothing is saved or downloaded.
            @Override
            public void onFailure(int errorCode, String msg) {
            }
        }, TAG);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls see the new extras instead of the
        // launch intent.
        setIntent(intent);
        showTab(intent);
    }

    private void showTab(Intent intent) {
        int position = intent.getIntExtra("positon", 0);
        // Out-of-range values fall back to Home. For example, 7 or -1 selects index 0, while 2
        // selects main_tab_message.
        mTabs.check(TAB_IDS[position >= 0 && position < TAB_IDS.length ? position : 0]);
    }
}
