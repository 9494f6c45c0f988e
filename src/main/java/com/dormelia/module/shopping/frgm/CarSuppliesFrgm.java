/*
 * Shows a titled, paged grid of supplies. onCreateView inflates the fitting_group layout, binds
 * its views, reads the list from FittingsConfig.readCarSupplies and passes it, together with a
 * fixed icon array, to GroupPagerAdapter. A CirclePagerIndicator is attached to the pager and told
 * of each page selection.
 */
package com.dormelia.module.shopping.frgm;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dormelia.app.BasicFrgm;
import com.dormelia.databack.pojo.Supplies;
import com.dormelia.module.shopmgr.widget.CirclePagerIndicator;
import com.dormelia.module.shopping.adapter.GroupPagerAdapter;
import com.dormelia.module.shopping.utils.FittingsConfig;
import com.dormelia.shop.R;

import java.util.List;

/**
 *	汽车用品UI。。
 */
public class CarSuppliesFrgm extends BasicFrgm {
	private Context mContext;
	
	@Bind(R.id.group_title)
	TextView mGroupTitle;
	@Bind(R.id.group_pager)
	ViewPager mGroupPager;
	@Bind(R.id.indicator)
	CirclePagerIndicator mIndicator;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View root = inflater.inflate(R.layout.fitting_group, container, false);
		mContext = getActivity();
		// Binding has to happen before the bound fields are used below.
		ButterKnife.bind(this, root);
		mGroupTitle.setText("汽车用品");
		
		List<Supplies> list = FittingsConfig.readCarSupplies(mContext);
		mGroupPager.setAdapter(new GroupPagerAdapter(mContext, list, imageRes));
		mIndicator.setViewFlow(mGroupPager);
		mGroupPager.setOnPageChangeListener(new  ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// Forwards each selected page index to the indicator so its marker follows the
				// pager.
				mIndicator.onSwitched(arg0);
				
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		return root;
	}
    /**
     * Twelve icons matched to the supplies list by index (GroupPagerAdapter reads
     * page*6+position), so the list must not have more entries than this array.
     */
    private  static final int[] imageRes = new int[] { R.drawable.ico_zuodian,
		R.drawable.ico_jingzheng, R.drawable.ico_jiaodiao,
		R.drawable.ico_gps, R.drawable.ico_jiluyi,
		R.drawable.ico_xiangshui, R.drawable.ico_ertongzuoyi,
		R.drawable.ico_zuotao, R.drawable.ico_daocheleida,
		R.drawable.ico_chela, R.drawable.ico_bolishui,
		R.drawable.ico_guashi };
}
