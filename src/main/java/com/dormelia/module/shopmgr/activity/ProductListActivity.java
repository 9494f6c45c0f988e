/*
 * Product management screen with five pages of product lists, one per status code. onCreate builds
 * the title bar, then initFragments creates a ProductListFragment for each code in PRODUCT_CODES,
 * then initViews attaches the pager adapter, which reads that list, so the order matters. The
 * ViewPager and RadioGroup follow each other: checking a radio button moves the pager, and a page
 * change checks the radio child at the same position. The "index" extra, a status code, picks the
 * page shown first.
 */
package com.dormelia.module.shopmgr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.dormelia.app.BasicFragmentActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.module.shopmgr.fragment.ProductListFragment;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;

import java.util.ArrayList;
import java.util.List;

public class ProductListActivity extends BasicFragmentActivity {

	private Context mContext;
	private RadioGroup radios;
	private ViewPager mViewPager;

	// 每页对应的商品状态码
	private final String[] PRODUCT_CODES = new String[] { "-1", "3", "4", "1", "0" };
	private List<Fragment> productFragmentList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopmgr_productlist);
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
		// The double-click guard keeps a quick second tap from opening SendProductFirstActivity
		// twice.
		titleHolder.defineRight("发布商品", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!KuUtils.isFastDoubleClick()) {
					Intent it = new Intent(mContext, SendProductFirstActivity.class);
					mContext.startActivity(it);
				}
			}
		});
		titleHolder.defineTitle("商品管理");
	}

	private void initViews() {
		mViewPager = (ViewPager) findViewById(R.id.viewPager_product);
		mViewPager.setAdapter(new ProductListPageAdapter(getSupportFragmentManager()));
		radios = (RadioGroup) findViewById(R.id.rp_order_type);
		radios.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// radio01 to radio05 map to pages 0 to 4, matching PRODUCT_CODES order.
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
				// Relies on the RadioGroup's children being the radio buttons in page order, since
				// the child at the page position is the one checked.
				radios.check(radios.getChildAt(position).getId());
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		// The extra is a status code mapped back to its page in PRODUCT_CODES, e.g. "4" goes to
		// page 2; a missing or unknown code opens page 0.
		String index = getIntent().getStringExtra("index");
		if (TextUtils.isEmpty(index)) {
			index = "-1";
		}
		if (index.equals("-1")) {
			mViewPager.setCurrentItem(0);
		} else if (index.equals("3")) {
			mViewPager.setCurrentItem(1);
		} else if (index.equals("0")) {
			mViewPager.setCurrentItem(4);
		} else if (index.equals("1")) {
			mViewPager.setCurrentItem(3);
		} else if (index.equals("4")) {
			mViewPager.setCurrentItem(2);
		} else {
			mViewPager.setCurrentItem(0);
		}

	}

	private void initFragments() {
		productFragmentList = new ArrayList<>();
		for (int i = 0; i < PRODUCT_CODES.length; i++) {
			Fragment plFragment = new ProductListFragment();
			Bundle bundle = new Bundle();
			// The lowercased key means each fragment finds its code under "producttype".
			bundle.putString("ProductType".toLowerCase(), PRODUCT_CODES[i]);
			plFragment.setArguments(bundle);
			productFragmentList.add(plFragment);
		}
	}

	/**
	 * Hands out the prebuilt fragments, so the page count and order come from productFragmentList.
	 */
	class ProductListPageAdapter extends FragmentPagerAdapter {

		public ProductListPageAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return productFragmentList.get(position);
		}

		@Override
		public int getCount() {
			return productFragmentList.size();
		}

	}

}
