/*
 * Shows maintenance orders as eight swipeable pages, one per order state, under a row of radio
 * tabs that stays in step with the pager. onCreate binds the views, sets up the title bar with
 * back and add buttons, builds the pages and their adapter, then wires the tab listener and opens
 * the page named by the "pos" extra. Tab clicks move the pager, and page changes check the
 * matching tab and scroll the tab strip. A later intent to the same instance can switch pages
 * through onNewIntent.
 */
package com.dormelia.module.shopmgr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dormelia.app.TitleHolder;
import com.dormelia.module.shopmgr.fragment.MiantenanceOrderPageFragment;
import com.dormelia.shop.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 维保订单
 */
public class ServiceMaintenanceListActivity extends FragmentActivity {
    /**
     * Order state sent to each page, by page index: page i gets TENANCE_CODE[i], so page 4 shows
     * state 7 and pages 5 to 7 show states 4 to 6. Its length sets the page count, eight.
     */
    private static final int[] TENANCE_CODE = { 0, 1, 2, 3, 7, 4, 5, 6 };
    private Context                mContext;
    @Bind(R.id.maintenance_list_viewPager)
    ViewPager                      mMaintenanceViewPager;
    @Bind(R.id.maintenance_rp_order)
    RadioGroup                     mMaintenaneRpOrder;
    @Bind(R.id.maintenance_tab_scrolview)
    HorizontalScrollView           mMaintenanceTabScorlview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_maintenance_list);
        ButterKnife.bind(this);
        mContext = this;
        TitleHolder _TitleHolder = new TitleHolder(ButterKnife.findById(this, R.id.maintenance_list_include));
        initTitle(_TitleHolder);
        initViews();
        initTabView();
    }

    /**
     * 初始化radioTabView
     */
    private void initTabView() {

        // Maps each radio id to a page index; radio08 opens page 4 and radio05 opens page 5,
        // matching the state order above. onPageSelected goes the other way by child position, so
        // the group's child order must match these indices or the two directions disagree.
        mMaintenaneRpOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio01:
                        mMaintenanceViewPager.setCurrentItem(0);
                        break;
                    case R.id.radio02:
                        mMaintenanceViewPager.setCurrentItem(1);
                        break;
                    case R.id.radio03:
                        mMaintenanceViewPager.setCurrentItem(2);
                        break;
                    case R.id.radio04:
                        mMaintenanceViewPager.setCurrentItem(3);
                        break;
                    case R.id.radio05:
                        mMaintenanceViewPager.setCurrentItem(5);
                        break;
                    case R.id.radio08:
                        mMaintenanceViewPager.setCurrentItem(4);
                        break;
                    case R.id.radio06:
                        mMaintenanceViewPager.setCurrentItem(6);
                        break;
                    case R.id.radio07:
                        mMaintenanceViewPager.setCurrentItem(7);
                        break;
                }
            }
        });
        // The key is lowercased to "pos", and without the extra the first page is shown. This runs
        // after initViews, which has already set the adapter this call needs.
        mMaintenanceViewPager.setCurrentItem(getIntent().getIntExtra("pos".toLowerCase(), 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The default of -1 means a new intent without "pos" leaves the current page alone; only
        // non-negative values move the pager.
        int pos=intent.getIntExtra("pos".toLowerCase(), -1);
        if(pos>=0){
            mMaintenanceViewPager.setCurrentItem(pos);
        }
    }

    /**
     * 初始化头部栏
     */
    private void initTitle(TitleHolder resholder) {
        resholder.defineTitle("维保订单");
        resholder.defineRight("新增", new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                MobclickAgent.onEvent(mContext, "clk_MaintenanceAdd");
                Intent intent = new Intent();
                intent.setClass(mContext, ServiceNewMaintenanceActivity.class);
                Bundle bundle = new Bundle();
                // Passes 100 under the lowercased key "newmaintenance".
                bundle.putInt("NewMaintenance".toLowerCase(), 100);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
        resholder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化页面视图
     */
    private void initViews() {

        List<Fragment> list = new ArrayList<Fragment>();
        MiantenanceOrderPageFragment mPageFragment;
        // Each page gets its own fragment, with its state code in the "state" argument.
        for (int i = 0; i < TENANCE_CODE.length; i++) {
            mPageFragment = new MiantenanceOrderPageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("state".toLowerCase(), TENANCE_CODE[i]);
            mPageFragment.setArguments(bundle);
            list.add(mPageFragment);
        }
        MaintenancePageAdapter mMaintenanceAdapter = new MaintenancePageAdapter(getSupportFragmentManager(), list);
        mMaintenanceViewPager.setAdapter(mMaintenanceAdapter);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Screen width in pixels, read once here. onPageSelected compares tab edges against it.
        final int WidthPixel = metrics.widthPixels;

        mMaintenanceViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Guards against a page change that arrives after unbind has nulled the view
                // fields.
                if (mMaintenaneRpOrder == null) {
                    return;
                }
                // The radio group needs a child at every page index. Checking that tab fires the
                // tab listener, which targets the page already shown. If the tab's right edge lies
                // past the screen width, the strip scrolls to the tab's left edge; for example, a
                // tab spanning 900 to 1100 px on a 1080 px screen scrolls to 900. Otherwise the
                // strip scrolls back to 0.
                final View TabButton = mMaintenaneRpOrder.getChildAt(arg0);
                mMaintenaneRpOrder.check(mMaintenaneRpOrder.getChildAt(arg0).getId());
                if (TabButton.getRight() > WidthPixel) {
                    mMaintenanceTabScorlview.scrollTo((int) TabButton.getX(), (int) TabButton.getY());
                } else {
                    mMaintenanceTabScorlview.scrollTo(0, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * 页面适配器
     */
    class MaintenancePageAdapter extends FragmentPagerAdapter {
        /**
         * Holds the page fragments in page order, so getItem and getCount read index and size
         * straight from what initViews built.
         */
        private List<Fragment> fragmentList;


        public MaintenancePageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }


    }


}
