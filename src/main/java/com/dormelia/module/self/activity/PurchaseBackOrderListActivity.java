/*
 * Shows two tabs backed by a ViewPager of two PurchaseBackOrderListFragment pages, created with
 * back type 0 and 1. Tapping a tab label switches pages. An underline cursor half the screen wide
 * slides with the scroll, and tab text colours follow the page position. The orderType extra
 * chooses the page shown first.
 */
package com.dormelia.module.self.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.adapter.MyFragmentPagerAdapter;
import com.dormelia.app.BasicFragmentActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.module.self.fragm.PurchaseBackOrderListFragment;
import com.dormelia.shop.R;

import java.util.ArrayList;

public class PurchaseBackOrderListActivity extends BasicFragmentActivity {

	private TextView view1, view2,cursorView;

	private ViewPager mViewPager;
	private int currIndex;
	private int orderType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refundorderlist);
		Intent intent = getIntent();
		// The key is lower-cased to "ordertype". A missing extra gives 0, the first tab.
		orderType = intent.getIntExtra("orderType".toLowerCase(), 0);

		initHeadLayout();

		initViews();
	}

	private void initHeadLayout() {
		TitleHolder titleDelegate = new TitleHolder(ButterKnife.findById(this,R.id.titlebar));
		titleDelegate.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleDelegate.defineTitle("退款/退货");
	}

	private void initViews() {
		view1 = (TextView) findViewById(R.id.tv_refund);
		view2 = (TextView) findViewById(R.id.tv_return);
		cursorView = (TextView) findViewById(R.id.cursor);
		
		Display currDisplay = getWindow().getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		currDisplay.getMetrics(dm);
		// There are two tabs, so the cursor spans half the screen width and its margin is a
		// multiple of that width.
		int tabLineLength = dm.widthPixels / 2; // 横线的长度
		
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cursorView.getLayoutParams();
		lp.width = tabLineLength;
		cursorView.setLayoutParams(lp);

		view1.setOnClickListener(new txListener(0));
		view2.setOnClickListener(new txListener(1));

		mViewPager = (ViewPager) findViewById(R.id.refundingViewPager);

		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
		PurchaseBackOrderListFragment fragment_Refundorder = new PurchaseBackOrderListFragment();
		PurchaseBackOrderListFragment fragment_Returnorder = new PurchaseBackOrderListFragment();
		
		Bundle bundle1 = new Bundle();//往Fragment传值
		// Each fragment reads "backtype": 0 for the first page, 1 for the second.
		bundle1.putInt("BackType".toLowerCase(), 0);
		fragment_Refundorder.setArguments(bundle1);
		
		Bundle bundle2 = new Bundle();//往Fragment传值
		bundle2.putInt("BackType".toLowerCase(), 1);
		fragment_Returnorder.setArguments(bundle2);
		
		fragmentList.add(fragment_Refundorder);
		fragmentList.add(fragment_Returnorder);

		mViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// orderType must be 0 or 1 to match one of the two pages.
		mViewPager.setCurrentItem(orderType);
	}

	/**
	 * 按钮点击事件
	 * 
	 */
	public class txListener implements View.OnClickListener {
		private int index = 0;

		/**
		 * index is the page this label selects, fixed when the listener is created.
		 */
		public txListener(int i) {
			index = i;
		}

		public void onClick(View v) {
			mViewPager.setCurrentItem(index);
		}
	};

	/**
	 * viewPager监听事件
	 * 
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// arg0 is the leftmost visible page and arg1 the fraction scrolled past it. Colours
			// key on arg0, so while dragging from page 0 toward page 1 the first tab stays
			// highlighted.
			LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) cursorView.getLayoutParams();

			// 0_1
			if (arg0 == 0) {
				// left
				view1.setTextColor(Color.parseColor("#ff5c29"));
				view2.setTextColor(Color.parseColor("#707070"));
			}
			// 1_2
			else if (arg0 == 1) {
				view1.setTextColor(Color.parseColor("#707070"));
				view2.setTextColor(Color.parseColor("#ff5c29"));
			}

			if (currIndex == arg0) {
				// Moving right from the current page: with cursor width w, currIndex 0 and arg1
				// 0.5, the margin is 0.5w.
				ll.leftMargin = (int) (currIndex * cursorView.getWidth() + cursorView.getWidth() * arg1);
			} else if (currIndex > arg0) {
				// Moving left: with currIndex 1, arg0 0 and arg1 0.3, the margin is w − 0.7w =
				// 0.3w, so the cursor tracks the scroll back toward tab 0.
				ll.leftMargin = (int) (currIndex * cursorView.getWidth() - (1 - arg1) * cursorView.getWidth());
			} else {
				// When currIndex is behind arg0, the cursor is only set, to one tab width, if the
				// screen was opened on the second tab.
				if (orderType == 1)
					ll.leftMargin = cursorView.getWidth();
			}

			cursorView.setLayoutParams(ll);

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// Records the settled page, which the scroll handler uses as the reference for the
			// cursor position.
			currIndex = arg0;
		}

	};
}
