/*
 * Lists a shop's service orders in five pager pages, one ServiceOrderListFragment per code in
 * SERVICE_ORDER_CODES. A RadioGroup of tabs mirrors the current page in both directions. onCreate
 * builds the header, then the fragments, then the pager, and the fragments must exist first
 * because the adapter reads orderFragmentList. The starting page is the int extra pos, with 0 as
 * the default.
 */
package com.dormelia.module.shopmgr.activity;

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
import com.dormelia.module.shopmgr.fragment.ServiceOrderListFragment;
import com.dormelia.shop.R;

import java.util.ArrayList;
import java.util.List;

public class ServiceOrderlistActivity extends BasicFragmentActivity {

	private ViewPager mViewPager;
	private List<Fragment> orderFragmentList;
	private RadioGroup mRadios;

	/**
	 * Page position i lists orders of code SERVICE_ORDER_CODES[i]. Page 0 passes an empty code and
	 * page 4 passes the non-numeric code REFUND.
	 */
	private final String[] SERVICE_ORDER_CODES = { "", "1", "2", "3", "REFUND" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopmgr_serviceorderlist);

		initHeadLayout();
		initFragments();
		initViews();
	}

	private void initHeadLayout() {
		TitleHolder titleHolder = new TitleHolder((ButterKnife.findById(this,
				R.id.titlebar)));

		titleHolder.defineLeft(R.drawable.icon_head_back,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		titleHolder.defineTitle("服务订单");

	}

	private void initViews() {
		// These are plain blocks that only group the setup.
		{
			mViewPager = (ViewPager) findViewById(R.id.vp_serviceorder_list);
			ServiceOrderListAdapter orderListAdapter = new ServiceOrderListAdapter(
					getSupportFragmentManager());
			mViewPager.setAdapter(orderListAdapter);
		}

		{
			mRadios = (RadioGroup) findViewById(R.id.rp_order_type);
			mRadios.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					// Each radio id maps to the page at the same position, from radio01 for page 0
					// through radio05 for page 4; any other id leaves the page unchanged.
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
			mViewPager
					.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
						@Override
						public void onPageScrolled(int i, float v, int i2) {
						}

						@Override
						public void onPageSelected(int position) {
							// Assumes the RadioGroup's children follow the page order, so the
							// child at the selected position is the tab to check.
							mRadios.check(mRadios.getChildAt(position).getId());
						}

						@Override
						public void onPageScrollStateChanged(int i) {
						}
					});

			// The pos extra is read as an int with default 0. ViewPager clamps a value outside 0
			// to 4 to the nearest valid page, so 7 opens page 4.
			mViewPager
					.setCurrentItem(getIntent().getIntExtra("pos".toLowerCase(),
							0));
		}
	}

	private void initFragments() {
		orderFragmentList = new ArrayList<>();
		for (int i = 0; i < SERVICE_ORDER_CODES.length; i++) {
			Fragment solFragment = new ServiceOrderListFragment();
			Bundle bundle = new Bundle();
			bundle.putString("ServiceOrderType".toLowerCase(),
					SERVICE_ORDER_CODES[i]);
			solFragment.setArguments(bundle);
			orderFragmentList.add(solFragment);
		}
	}

	/**
	 * Hands out the prebuilt fragments by position; getCount equals the number of order codes,
	 * which is five.
	 */
	class ServiceOrderListAdapter extends FragmentPagerAdapter {

		public ServiceOrderListAdapter(FragmentManager fm) {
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
