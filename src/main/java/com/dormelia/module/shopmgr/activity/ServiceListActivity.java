/*
 * Shows a shop's service list as five pages, each a ServiceListFragment given one code from
 * SERVICE_CODES as its service-type argument. A RadioGroup of tabs stays in step with the pager in
 * both directions. onCreate reads the service_type extra, builds the header, then the fragments,
 * then the pager, and that order matters because the adapter reads serviceFragmentList. The
 * header's right button logs an analytics event and opens SendServiceActivity. The starting page
 * comes from the index extra, mapped from a service code to the page that holds that code.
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

import com.zalnetec.widget.NoScrollViewPager;
import com.dormelia.app.BasicFragmentActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.module.shopmgr.fragment.ServiceListFragment;
import com.dormelia.shop.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ServiceListActivity extends BasicFragmentActivity {

	private Context mContext;
	private NoScrollViewPager mViewPager;
	/**
	 * Parsed from the service_type extra; it stays 0 when the extra is empty or missing, and a
	 * non-numeric value makes parseInt throw in onCreate.
	 */
	private int mServiceType;
	private List<Fragment> serviceFragmentList;

	/**
	 * Page position i shows services of code SERVICE_CODES[i], so the codes are not in numeric
	 * order: page 1 holds code "2" and page 2 holds code "1".
	 */
	private final String[] SERVICE_CODES = { "-1", "2", "1", "3", "4" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopmgr_servicelist);
		mContext = this;
		String service_type = getIntent().getStringExtra(
				"service_type".toLowerCase());

		if (!TextUtils.isEmpty(service_type)) {
			mServiceType = Integer.parseInt(service_type);
		}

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
		titleHolder.defineTitle("服务管理");
		titleHolder.defineRight("发布服务", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(getApplicationContext(),
						"clk_ServiceManagementSend");
				Intent intent = new Intent(mContext, SendServiceActivity.class);
				startActivity(intent);
			}
		});
	}

	private void initViews() {
		mViewPager = (NoScrollViewPager) findViewById(R.id.noScroll_ViewPager);
		mViewPager.setOffscreenPageLimit(0);
		mViewPager.setAdapter(new ServiceListPageAdapter(
				getSupportFragmentManager()));
		// This first selection is replaced further down, where every branch of the index check
		// sets the current item again.
		mViewPager.setCurrentItem(mServiceType);
		final RadioGroup radios = (RadioGroup) findViewById(R.id.rp_order_type);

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

				default:
					break;
				}
			}
		});
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i2) {
			}

			@Override
			public void onPageSelected(int position) {
				// Relies on the RadioGroup's children being in the same order as the pages, so
				// selecting page 3 checks the fourth radio button.
				radios.check(radios.getChildAt(position).getId());
			}

			@Override
			public void onPageScrollStateChanged(int i) {
			}
		});

		String index = getIntent().getStringExtra("index");

		// A missing index is treated as code "-1", which opens page 0, and an unknown code also
		// falls through to page 0. Example: index "1" selects page 2, the fragment created with
		// code "1".
		if (TextUtils.isEmpty(index)) {
			index = "-1";
		}

		if (index.equals("-1")) {
			mViewPager.setCurrentItem(0);
		} else if (index.equals("2")) {
			mViewPager.setCurrentItem(1);
		} else if (index.equals("1")) {
			mViewPager.setCurrentItem(2);
		} else if (index.equals("3")) {
			mViewPager.setCurrentItem(3);
		} else if (index.equals("4")) {
			mViewPager.setCurrentItem(4);
		}

		else {
			mViewPager.setCurrentItem(0);
		}
	}

	private void initFragments() {
		serviceFragmentList = new ArrayList<>();
		for (int i = 0; i < SERVICE_CODES.length; i++) {
			Fragment slFragment = new ServiceListFragment();
			Bundle bundle = new Bundle();
			bundle.putString("ServiceType".toLowerCase(), SERVICE_CODES[i]);
			slFragment.setArguments(bundle);
			serviceFragmentList.add(slFragment);
		}
	}

	/**
	 * Hands out the prebuilt fragments by position, so its count is the length of SERVICE_CODES.
	 */
	class ServiceListPageAdapter extends FragmentPagerAdapter {

		public ServiceListPageAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {

			return serviceFragmentList.get(position);
		}

		@Override
		public int getCount() {
			return serviceFragmentList.size();
		}
	}

}
