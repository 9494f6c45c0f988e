/*
 * Hosts four SolveListFragment pages in a ViewPager and keeps them in step with a four-button
 * radio group: checking a button moves the pager, and swiping checks the matching button. It posts
 * true under the "e-stopVocie" tag on switching tabs, opening the ranking list, going back,
 * pausing and destroying. Each fragment handles that tag by stopping its adapter's voice playback.
 * The ranking button is made visible when a fragment posts true under "e-isShowRank".
 */
package com.dormelia.module.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormelia.adapter.MyFragmentPagerAdapter;
import com.dormelia.app.BasicFragmentActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.module.Ranking.RankingListActivity;
import com.dormelia.shop.R;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class QuestionNewListActivity extends BasicFragmentActivity {
    /**
     * Each value becomes one page's "solvestatic" argument; the array length sets the page count,
     * and index i must line up with the i-th radio button.
     */
    private static final int[] PRODUCT_CODE = {0, 1, 2, 3};

    @Bind(R.id.rp_order_type)
    RadioGroup mRpOrderType;

    @Bind(R.id.solve_list_viewPager)
    ViewPager mSolveListViewPager;

    @Bind(R.id.ac_solve_layout)//排名按钮
    RelativeLayout mAcSolveLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solve_listview);
        ButterKnife.bind(this);
        // Runs after bind because initViews and FrgmView use the bound fields.
        initTitle();
        initViews();
        FrgmView();
        openEventBus();
    }

    private void initTitle() {
        final TitleHolder tholder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        tholder.defineTitle("车主提问列表");
        tholder.defineLeft(R.drawable.back_btn, new View.OnClickListener() { //返回键
            public void onClick(View v) {
                EventBus.getDefault().post(true, "e-stopVocie");
                finish();
            }
        });
    }

    @OnClick(R.id.ac_solve_layout)                               //打开排名列表
    void mAcSolveLayoutCK(View v) {
        EventBus.getDefault().post(true, "e-stopVocie");
        Intent intent = new Intent();
        intent.setClass(mBaseContext, RankingListActivity.class);
        startActivity(intent);
    }

    @Subscriber(tag = "e-isShowRank")
    public void getisShowRank(boolean isShowRank) {
        // Only ever shows the button; a false post leaves it as it was, so once shown it stays for
        // the life of the screen.
        if(isShowRank) {
            mAcSolveLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().post(true, "e-stopVocie");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(true, "e-stopVocie");
    }

    private void initViews() {

        mRpOrderType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                EventBus.getDefault().post(true, "e-stopVocie");
                // radio01 to radio04 map to pages 0 to 3; an unknown id leaves the page unchanged.
                switch (checkedId) {
                    case R.id.radio01:
                        mSolveListViewPager.setCurrentItem(0);
                        break;
                    case R.id.radio02:
                        mSolveListViewPager.setCurrentItem(1);
                        break;
                    case R.id.radio03:
                        mSolveListViewPager.setCurrentItem(2);
                        break;
                    case R.id.radio04:
                        mSolveListViewPager.setCurrentItem(3);
                        break;
                }
            }
        });
    }

    private void FrgmView() {
        List<Fragment> fragment = new ArrayList<Fragment>();
        //创建为每个菜单对应的Fragment添加参数
        for (int i = 0; i < PRODUCT_CODE.length; i++) {
            SolveListFragment mPageFragment = new SolveListFragment();
            Bundle bundle = new Bundle();
            // Key is "solvestatic"; SolveListFragment reads the same lowercased key.
            bundle.putInt("solveStatic".toLowerCase(), PRODUCT_CODE[i]);
            mPageFragment.setArguments(bundle);
            fragment.add(mPageFragment);
        }
        //初始化ViewPage的适配器
        MyFragmentPagerAdapter maintenanceAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragment);
        mSolveListViewPager.setAdapter(maintenanceAdapter);
        mSolveListViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Relies on the radio group's child at each index being the button for that page.
                // Checking it fires onCheckedChanged, which calls setCurrentItem for the page
                // already shown and posts the stop event again.
                mRpOrderType.check(mRpOrderType.getChildAt(position).getId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
