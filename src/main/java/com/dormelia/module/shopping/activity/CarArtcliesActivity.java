/*
 * Shows a purchasing-mall screen with a title bar, three category text tabs and a ViewPager of
 * fragments. onCreate builds the title, then the tabs, then the pager, in that order. Tab clicks
 * reach mPager, which InitViewPager sets. A tab click and a pager scroll both recolor the tabs
 * through setCategortyColors, which gives the chosen tab the accent color #ff5c29 and the other
 * two grey #707070.
 */
package com.dormelia.module.shopping.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.adapter.MyFragmentPagerAdapter;
import com.dormelia.app.BasicFragmentActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.fragment.shopping.ShoppingFittingsCategoryFragment;
import com.dormelia.shop.R;

import java.util.ArrayList;

public class CarArtcliesActivity extends BasicFragmentActivity implements View.OnClickListener {

	private TextView articles_categorty;
	private TextView tiffing_categorty;
	private TextView service_categorty;
	private ArrayList<Fragment> fragmentList;
	private ViewPager mPager;
	private int postion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_articles);
		initTitle();
		initCategortyTabs();
		InitViewPager();
	}

	public void initTitle() {
		TitleHolder titleHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
		titleHolder.defineTitle("采购商城");// 标题
		titleHolder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The right-hand search icon starts SearchActivity without finishing this screen, so
		// pressing back returns here.
		titleHolder.defineRight(R.drawable.nav_search_btn, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent ret = new Intent();
				Intent jumpto = new Intent(CarArtcliesActivity.this, SearchActivity.class);
				startActivity(jumpto);
			}
		});
	}

	/**
	 * Registers this activity as the shared click listener for all three tabs; onClick then tells
	 * them apart by view id.
	 */
	private void initCategortyTabs(){
		articles_categorty = (TextView) findViewById(R.id.articles_categorty);
		tiffing_categorty = (TextView) findViewById(R.id.tiffing_categorty);
		service_categorty = (TextView) findViewById(R.id.service_categorty);
		
		articles_categorty.setOnClickListener(this);
		tiffing_categorty.setOnClickListener(this);
		service_categorty.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		// Each tab id maps to one page index and one color pattern: the articles tab selects page
		// 0, the fittings tab page 1 and the service tab page 2. A view with any other id does
		// nothing.
		switch (arg0.getId()) {
		case R.id.articles_categorty:
			setCategortyColors("#ff5c29","#707070","#707070");
			mPager.setCurrentItem(0);
			break;
		case R.id.tiffing_categorty:
			setCategortyColors("#707070","#ff5c29","#707070");
			mPager.setCurrentItem(1);
			break;
		case R.id.service_categorty:
			setCategortyColors("#707070","#707070","#ff5c29");
			mPager.setCurrentItem(2);
			break;
		}
	}

	/**
	 * Each argument is a "#rrggbb" string parsed by Color.parseColor, which throws
	 * IllegalArgumentException on a string it cannot parse. The arguments follow the order
	 * articles, fittings, service.
	 */
	private void setCategortyColors(String articles_categortyColor,String tiffing_categortyColor,String service_categortyColor){
		articles_categorty.setTextColor(Color.parseColor(articles_categortyColor));
		tiffing_categorty.setTextColor(Color.parseColor(tiffing_categortyColor));
		service_categorty.setTextColor(Color.parseColor(service_categortyColor));
	}
	
	public void InitViewPager() {
		mPager = (ViewPager) findViewById(R.id.viewpager);
		fragmentList = new ArrayList<Fragment>();
		Fragment fitingFragment = new ShoppingFittingsCategoryFragment();
		fragmentList.add(fitingFragment);
		mPager.setAdapter(new MyFragmentPagerAdapter(
				getSupportFragmentManager(), fragmentList));
		// postion is only read here, so it holds the int field default of 0 unless it is set
		// before this call.
		mPager.setCurrentItem(postion);// 设置当前显示标签页为第一页
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}
	
	/**
	 * Keeps the tab highlight in step with swipes, not only with tab clicks.
	 */
	class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			
		}
		
		/**
		 * onPageScrolled fires repeatedly during a drag, and position is the leftmost visible
		 * page. Dragging from page 0 toward page 1 therefore keeps the first tab highlighted until
		 * page 1 fully settles. Positions other than 0, 1 and 2 leave the colors unchanged.
		 */
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if(position == 0){
				setCategortyColors("#ff5c29","#707070","#707070");
			}else if(position == 1){
				setCategortyColors("#707070","#ff5c29","#707070");
			}else if(position == 2){
				setCategortyColors("#707070","#707070","#ff5c29");
			}
		}
		@Override
		public void onPageScrollStateChanged(int state) {
			
		}
	}
}
