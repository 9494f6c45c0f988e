/*
 * Shows refund and return lists as two pages of ProductBackOrderListFragment, with "backtype" 0
 * and 1 respectively, under two tab labels and a cursor bar half the screen wide. The starting
 * page comes from the "ordertype" intent extra, defaulting to 0. Tapping a label moves the pager,
 * and MyOnPageChangeListener recolours the labels and slides the cursor as the pages scroll.
 * currIndex, updated on page selection, tells onPageScrolled which way the scroll is heading.
 */
package com.dormelia.module.shopmgr.activity;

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
import com.dormelia.module.shopmgr.fragment.ProductBackOrderListFragment;
import com.dormelia.shop.R;

import java.util.ArrayList;

public class ProductRefundOrderlistActivity extends BasicFragmentActivity{

	private ViewPager mViewPager;
	private TextView view1, view2;
	/**
	 * Last page reported by onPageSelected, starting at 0; compared with the scroll position to
	 * choose the cursor formula.
	 */
	private int currIndex;
	private TextView cursorView;
	
	/**
	 * Start page index (0 refund, 1 return); also used in onPageScrolled to place the cursor when
	 * the pager opens on page 1.
	 */
	private int orderType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refundorderlist);
		
		Intent intent = getIntent();
		// The key is lowercased to "ordertype"; ProductOrderlistActivity launches without this
		// extra, so it opens on the refund page.
		orderType = intent.getIntExtra("orderType".toLowerCase(), 0);
		
		initHeadLayout();
		initViews();
	}
	
	private void initHeadLayout() {
		TitleHolder titleHolder = new TitleHolder(ButterKnife.findById(this,R.id.titlebar));
		titleHolder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ProductRefundOrderlistActivity.this.finish();
			}
		});
		titleHolder.defineTitle("退款/退货");
	}
	
	private void initViews() {
		view1 = (TextView) findViewById(R.id.tv_refund); 
		view2 = (TextView) findViewById(R.id.tv_return); 
		cursorView = (TextView)findViewById(R.id.cursor); 

        Display display = getWindow().getWindowManager().getDefaultDisplay();  
        DisplayMetrics metrics = new DisplayMetrics();  
        display.getMetrics(metrics);
        
        // Each tab is half the screen, so on a 1080-pixel-wide display the cursor is 540 pixels;
        // the cast requires the cursor's parent to be a LinearLayout.
        int tabLineLength = metrics.widthPixels / 2;  
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cursorView.getLayoutParams();  
        lp.width = tabLineLength;  
        cursorView.setLayoutParams(lp);
        
        // The index given to each label matches the order in which fragments are added to
        // fragmentList below.
        view1.setOnClickListener(new txListener(0)); 
        view2.setOnClickListener(new txListener(1)); 
        
        
        mViewPager = (ViewPager) findViewById(R.id.refundingViewPager);
        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
        
        ProductBackOrderListFragment refundFragment = new ProductBackOrderListFragment();
        ProductBackOrderListFragment returnFragment = new ProductBackOrderListFragment();
        
        Bundle bundle1 = new Bundle();
        // The key is lowercased to "backtype"; 0 marks the refund list and 1 the return list.
        bundle1.putInt("BackType".toLowerCase(), 0);
        refundFragment.setArguments(bundle1);
        
        Bundle bundle2 = new Bundle();
        bundle2.putInt("BackType".toLowerCase(), 1);
        returnFragment.setArguments(bundle2);
        
        fragmentList.add(refundFragment); 
        fragmentList.add(returnFragment);
        mViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList)); 
        // The page listener is attached only after this call, so onPageSelected does not record
        // this jump and currIndex stays 0 when orderType is 1.
        mViewPager.setCurrentItem(orderType);
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}
	
	public class txListener implements View.OnClickListener {
		/**
		 * Page this label selects when tapped.
		 */
		private int index = 0; 
		public txListener(int i) {
			index = i; 
		}
		@Override
		public void onClick(View v) {
			mViewPager.setCurrentItem(index);
		}
	};
	
	public class MyOnPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
            // Position is the left-hand page of the current scroll, so the highlighted label
            // follows whichever page covers the left edge.
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) cursorView.getLayoutParams();
            if (position == 0) {
                view1.setTextColor(Color.parseColor("#ff5c29"));
                view2.setTextColor(Color.parseColor("#707070"));
            } else if (position == 1) {
                view1.setTextColor(Color.parseColor("#707070"));
                view2.setTextColor(Color.parseColor("#ff5c29"));
            }
            // Worked example with a 540-pixel cursor: from page 0 at offset 0.5 the margin is
            // 0*540+540*0.5=270; when returning from page 1 (position 0, offset 0.5) it is
            // 1*540-0.5*540=270, so both directions meet midway.
            if (currIndex == position) {
                ll.leftMargin = (int) (currIndex * cursorView.getWidth() + cursorView.getWidth() * positionOffset);
            } else if (currIndex > position) {
                ll.leftMargin = (int) (currIndex * cursorView.getWidth() - (1 - positionOffset) * cursorView.getWidth());
            } else if (orderType == 1) {
                ll.leftMargin = cursorView.getWidth();
            }
            cursorView.setLayoutParams(ll);
        }

        @Override
        public void onPageSelected(int position) {

            // Recorded so the next onPageScrolled calls can compare the scroll position against
            // the settled page.
            currIndex = position;
        }
    }
	
	/**
	 * Only calls through to the base class.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

}
