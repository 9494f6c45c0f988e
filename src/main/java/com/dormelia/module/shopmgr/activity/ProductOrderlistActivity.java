/*
 * Shows five order lists in a swipeable pager, one ProductOrderListFragment per entry of
 * PRODUCT_ORDER_CODES, with a radio group kept in step with the pager in both directions.
 * initFragments must run before initViews because the adapter serves orderFragmentList.
 * openEventBus runs last, after mViewPager is assigned, which refreshOrderList needs when it
 * receives an "e-JumpToOtherPage" event. The title bar's left button closes the screen and its
 * right button opens ProductRefundOrderlistActivity.
 */
package com.dormelia.module.shopmgr.activity;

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
import com.dormelia.module.shopmgr.fragment.ProductOrderListFragment;
import com.dormelia.shop.R;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class ProductOrderlistActivity extends BasicFragmentActivity {

    /**
     * Array index equals pager page and radio position: five codes give five pages, radio01 to
     * radio05 map to pages 0 to 4, and the first page gets the empty code.
     */
    private final String[] PRODUCT_ORDER_CODES = new String[]{"", "1", "2", "3", "4"};

    private ViewPager mViewPager;
    private RadioGroup radios;
    private Context mContext;

    private List<Fragment> orderFragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopmgr_productorderlist);
        // Kept so the anonymous title-bar listener can start the refund list from this activity.
        mContext = this;

        initHeadLayout();
        initFragments();
        initViews();
        openEventBus();
    }

    private void initHeadLayout() {
        TitleHolder titleHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        titleHolder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleHolder.defineTitle("配件订单");
        titleHolder.defineRight("退款/退货", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setClass(mContext, ProductRefundOrderlistActivity.class);
                mContext.startActivity(it);
            }
        });
    }

    private void initFragments() {
        orderFragmentList = new ArrayList<Fragment>();
        for (int i = 0; i < PRODUCT_ORDER_CODES.length; i++) {
            Fragment solFragment = new ProductOrderListFragment();
            Bundle bundle = new Bundle();
            // The key is lowercased to "productordertype", so the fragment must read that exact
            // spelling; page i receives PRODUCT_ORDER_CODES[i].
            bundle.putString("ProductOrderType".toLowerCase(), PRODUCT_ORDER_CODES[i]);
            solFragment.setArguments(bundle);
            orderFragmentList.add(solFragment);
        }
    }

    private void initViews() {
        mViewPager = (ViewPager) findViewById(R.id.vp_productorder_list);
        // The adapter reads orderFragmentList on demand, so the list filled by initFragments must
        // already exist here.
        mViewPager.setAdapter(new ProductOrderListAdapter(getSupportFragmentManager()));

        radios = (RadioGroup) findViewById(R.id.rp_order_type);
        radios.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio id to its page index; ids outside the five radios leave the
                // pager where it is.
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
                    default:
                        break;
                }

            }

        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Relies on the group's children being in page order. Checking fires
                // onCheckedChanged, which then asks for the page that is already shown.
                radios.check(radios.getChildAt(position).getId());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 跳转到某个TAB
     *
     * @param index
     */
    @Subscriber(tag = "e-JumpToOtherPage")
    void refreshOrderList(Integer index) {
        // The Integer is unboxed into a page index; for example, ProductSendInfoActivity posts 3,
        // which selects the fourth page, code "3".
        mViewPager.setCurrentItem(index);
    }

    /**
     * Serves the prebuilt fragments in list order, so getCount is 5 and position i returns the
     * fragment built with code i.
     */
    class ProductOrderListAdapter extends FragmentPagerAdapter {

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
