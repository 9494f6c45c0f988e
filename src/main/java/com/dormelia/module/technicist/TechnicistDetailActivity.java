/*
 * Hosts a technician's detail pages in a pager switched by radio tabs. Two intent extras steer it.
 * "showbasicfram" adds the basic-info page and its tab, and "technicistid" is passed to every
 * page. The monthly and total pages are the same performance fragment, told apart by a pagetype
 * argument of 0 or 1. The tab listener maps each tab to a page index that shifts down by one when
 * the basic page is absent.
 */
package com.dormelia.module.technicist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalnetec.widget.NoScrollViewPager;
import com.dormelia.adapter.MyFragmentPagerAdapter;
import com.dormelia.app.BasicFragmentActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.shop.R;

import java.util.ArrayList;
import java.util.List;

public class TechnicistDetailActivity extends BasicFragmentActivity {
    @Bind(R.id.radio_basic) RadioButton radioBasic;
    @Bind(R.id.radio_month) RadioButton radioMonth;
    @Bind(R.id.radio_total) RadioButton radioTotal;
    @Bind(R.id.rp_order_type) RadioGroup mRadioGroup;
    @Bind(R.id.vp_techdetail) NoScrollViewPager mViewPager;
    private boolean showBasicFram;
    private String mTechId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technicist_detail);
        ButterKnife.bind(this);
        // Defaults to true when the extra is absent, so a caller only needs to pass it to hide the
        // basic page.
        showBasicFram = getIntent().getBooleanExtra("showbasicfram", true);
        mTechId = getIntent().getStringExtra("technicistid");
        initTitle();
        initViews();
    }

    private void initTitle() {
        TitleHolder hodler = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        // The title follows the same flag as the pages: the details title when the basic page is
        // shown, the performance title when it is not.
        hodler.defineTitle(showBasicFram ? "技师详情" : "我的业绩");
        hodler.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initViews() {
        List<Fragment> fragments = new ArrayList<>();
        if (showBasicFram) {
            Fragment fm_basic = new TechnicistBasicInfoFragment();
            Bundle basicBundle = new Bundle();
            basicBundle.putString("id", mTechId);
            fm_basic.setArguments(basicBundle);
            fragments.add(fm_basic);
            radioBasic.setVisibility(View.VISIBLE);
        } else {
            radioBasic.setVisibility(View.GONE);
            // This is checked before the listener is attached, so no page change fires. The pager
            // starts at page 0, which is the monthly page in this layout, so the tab and the pager
            // still agree.
            radioMonth.setChecked(true);
        }
        Fragment fm_month =new TechnicistPerformanceFragment();
        Bundle monBundle = new Bundle();
        monBundle.putInt("pagetype",0);
        monBundle.putString("id", mTechId);
        fm_month.setArguments(monBundle);
        fragments.add(fm_month);

        Fragment fm_total = new TechnicistPerformanceFragment();
        Bundle totBundle = new Bundle();
        totBundle.putInt("pagetype",1);
        totBundle.putString("id", mTechId);
        fm_total.setArguments(totBundle);
        fragments.add(fm_total);

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // With three pages this keeps two neighbours alive, and with two pages it keeps one, so
        // every page stays loaded and switching tabs does not rebuild fragments.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_basic:
                        mViewPager.setCurrentItem(0);
                        break;
                    case R.id.radio_month:
                        // For example, with the basic page the list is basic, month, total and
                        // month is index 1; without it the list is month, total and month is index
                        // 0.
                        mViewPager.setCurrentItem(showBasicFram ? 1 : 0);
                        break;
                    case R.id.radio_total:
                        mViewPager.setCurrentItem(showBasicFram ? 2 : 1);
                        break;
                }

            }
        });
    }
}
