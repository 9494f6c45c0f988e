/*
 * Shows purchase orders in a swipeable pager with one list page per status code, kept in step with
 * a row of radio buttons. onCreate builds the title bar, then one list fragment per entry of
 * ORDER_CODES, each given its code as an argument, then the pager and its two listeners. Picking a
 * radio button moves the pager to the matching page, and a page change checks the radio button at
 * that index. The first page shown comes from the intent's "pos" extra, defaulting to 0, and a
 * later intent that carries a non-negative "pos" moves the page again.
 */
package com.dormelia.module.self.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.dormelia.app.BasicFragmentActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.module.self.fragm.PurchaseOrderListFragment;
import com.dormelia.shop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购订单主控界面
 *
 */
public class PurchaseOrderListActivity extends BasicFragmentActivity {

    // 采购订单Fragment
    private List<Fragment> orderFragmentList;
    // 主控类型
    private RadioGroup radios;
    // 状态码
    private final String[] ORDER_CODES = new String[]{"", "0", "1", "2", "3"};

    /**
     * Kept so the anonymous title-bar listener can start the refund/return list activity.
     */
    private Context mContext;
    private ViewPager mViewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_orderlist);
        mContext = this;
        initHeadLayout();
        initFragments();
        initViews();
    }

    private void initHeadLayout() {
        TitleHolder titleHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        titleHolder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleHolder.defineTitle("采购订单");
        titleHolder.defineRight("退款/退货", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setClass(mContext, PurchaseBackOrderListActivity.class);
                mContext.startActivity(it);
            }
        });
    }

    /**
     * 初始化订单数据
     */
    private void initFragments() {
        orderFragmentList = new ArrayList<>();
        // One fragment per code gives five pages, the same count as the five radio cases below, so
        // each button has a page.
        for (int i = 0; i < ORDER_CODES.length; i++) {
            Fragment polFragment = new PurchaseOrderListFragment();
            Bundle bundle = new Bundle();
            // The key is lower-cased to "purchaseordertype", so the fragment has to read that
            // exact key to get its code.
            bundle.putString("PurchaseOrderType".toLowerCase(), ORDER_CODES[i]);
            polFragment.setArguments(bundle);
            orderFragmentList.add(polFragment);
        }
    }

    private void initViews() {
        mViewPager = (ViewPager) findViewById(R.id.vp_productorder_list);
        // The adapter reads orderFragmentList, so initFragments must run before this line or the
        // pager would get a null list.
        mViewPager.setAdapter(new ProductOrderListAdapter(getSupportFragmentManager()));
        radios = (RadioGroup) findViewById(R.id.rp_order_type);
        radios.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio01:
                        mViewPager.setCurrentItem(0);
                        break;
                    case R.id.radio02:
                        mViewPager.setCurrentItem(1);
                        break;
                    case R.id.radio03:
                        mViewPager.setCurrentItem(2);
                        break;
                    case R.id.radio04:
                        mViewPager.setCurrentItem(3);
                        break;
                    case R.id.radio05:
                        mViewPager.setCurrentItem(4);
                        break;
                }
            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Relies on the group's child at index i being the button for page i, the same
                // order the switch above maps radio01 to radio05 onto pages 0 to 4.
                radios.check(radios.getChildAt(position).getId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 打开页面
        mViewPager.setCurrentItem(getIntent().getIntExtra("pos".toLowerCase(), 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The default of -1 means an intent without "pos" leaves the current page unchanged.
        int pos = intent.getIntExtra("pos".toLowerCase(), -1);
        if (pos >= 0) {
            mViewPager.setCurrentItem(pos);
        }
    }

    /**
     * 列表缓存
     */
    class ProductOrderListAdapter extends FragmentPagerAdapter {

        /**
         * Hands out the prebuilt fragments by index, so position 2 returns the fragment whose code
         * is "1".
         */
        public ProductOrderListAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return orderFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return orderFragmentList.size();
        }
    }
}
