/*
 * Shows the four guide images in a ViewPager, with a row of dots and a red dot that slides as
 * pages scroll. On the last page the dots are hidden and the image acts as a start button. onTouch
 * records the touch point, and the click proceeds only if that point lies inside startRect, a
 * region scaled to the screen size. Proceeding stores true under the app version name, the flag
 * that AdvertisingPageActivity's toMain checks, then opens the main screen or the account screen
 * depending on login and finishes.
 */
package com.dormelia.module.home.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalnetec.utils.PrefUtil;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.Constant;
import com.dormelia.module.account.AccountIndexActivity;
import com.dormelia.shop.R;
import com.dormelia.utils.DensityUtil;
import com.dormelia.utils.LocalInformation;

public class GuidePageActivity extends BasicActivity implements
		View.OnTouchListener {
	private Context mContext;
	/**
	 * The page count and the dot count follow this array's length; its last index is the start
	 * page.
	 */
	private int[] imageIDs = new int[] { R.drawable.shop_guide1,
			R.drawable.shop_guide2, R.drawable.shop_guide3, R.drawable.shop_guide4
			};
	private ViewPager guidePager;
	private LinearLayout normal_point_Layout;
	private ImageView viewRedPoint;
	private View pointsView;

	private DisplayMetrics metric;
	/**
	 * Pixel distance between the first two dots' left edges, measured after the first layout; it
	 * stays 0 until then, so the red dot does not move before that.
	 */
	private int mPointWidth;
	private Rect startRect;

	/**
	 * Last touch position on the start image, written by onTouch before the click handler reads
	 * it.
	 */
	private int x;
	private int y;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_pager);
		// Sets the same shared flag that AdvertisingPageActivity sets before leaving for an ad.
		Constant.isJumpAd = true;
		initViews();
		initRect(); //点击区域记载
		mContext = this;
	}

	private void initViews() {
		guidePager = (ViewPager) findViewById(R.id.viewflipper);
		pointsView = findViewById(R.id.all_point_Layout);
		normal_point_Layout = (LinearLayout) findViewById(R.id.normal_point_Layout);
		viewRedPoint = (ImageView) findViewById(R.id.red_point);

		// The listener removes itself, so the spacing is measured once, after the dots below have
		// been laid out.
		normal_point_Layout.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						normal_point_Layout.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
						// The dot step is the dot width plus the margin; if dip2px gives 26 px for
						// 13 and 20 px for 10, mPointWidth is 46.
						mPointWidth = normal_point_Layout.getChildAt(1).getLeft()
								- normal_point_Layout.getChildAt(0).getLeft();
					}
				});

		for (int i = 0; i < imageIDs.length; i++) {
			ImageView point = new ImageView(this);
			point.setScaleType(ImageView.ScaleType.FIT_XY);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					DensityUtil.dip2px(this, 13), DensityUtil.dip2px(this, 13));
			// Only dots after the first get a left margin, so the spacing sits between dots.
			if (i > 0) {
				params.leftMargin = DensityUtil.dip2px(this, 10);
			}

			point.setLayoutParams(params);
			normal_point_Layout.addView(point);
		}
		guidePager.setAdapter(new GuidePagerAdapter());
		guidePager.setOnPageChangeListener(new GuidePageListener());
	}
	//初始化触摸范围
	private void initRect() {
		metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int screenWidth = metric.widthPixels;
		int screenHeight = metric.heightPixels;
		// The start region is a fixed fraction of a 600x1334 reference; on a 1080x1920 screen it
		// becomes left 316, right 777, top 1440 and bottom 1584 after truncation.
		int l = (int) (screenWidth * (176.0 / 600.0));
		int r = (int) (screenWidth * (432.0 / 600.0));

		int t = (int) (screenHeight * (1001.0 / 1334.0));
		int b = (int) (screenHeight * (1101.0 / 1334.0));
		startRect = new Rect(l, t, r, b);
	}

	class GuidePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageIDs.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page's ImageView itself as the key, so identity is the
			// match.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
			System.gc();
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			ImageView imageView = new ImageView(mContext);
			imageView.setImageResource(imageIDs[position]);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			// Only the last page gets the touch and click listeners that make it the start button.
			if (position == imageIDs.length - 1) { //最后一页触摸手势
				// 把这个iamgeView定义为开始按钮吧!
				imageView.setOnTouchListener(GuidePageActivity.this);
				imageView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Taps outside the start region do nothing; the point comes from the most
						// recent onTouch.
						if (startRect.contains(x, y)) {
							String versionName = LocalInformation
									.getLocalVersionName(getApplicationContext());
							if (TextUtils.isEmpty(versionName)) {
								versionName = "1.0.0";
							}
							// This flag stops toMain from showing the guide again for this
							// version.
							PrefUtil.putBoolean(getApplicationContext(),
									versionName, true);
							Intent mainIntent = new Intent();
							mainIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							if (AccountMgr.isLogin(mBaseContext)) {
								mainIntent.setClass(GuidePageActivity.this, MainActivity.class);
							}else {
								mainIntent.setClass(GuidePageActivity.this, AccountIndexActivity.class);
							}

							startActivity(mainIntent);
							finish();
						}
					}
				});
			}

			container.addView(imageView);
			return imageView;
		}
	}

	/**
	 * 小红点随页面滑动的动画
	 * 
	 * */
	class GuidePageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// The red dot's margin is mPointWidth times the page position plus the offset, so with
			// a step of 46, position 1 and offset 0.5, it sits at 69.
			int len = (int) (positionOffset * mPointWidth) + mPointWidth * position;
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewRedPoint
					.getLayoutParams();
			params.leftMargin = len;
			viewRedPoint.setLayoutParams(params);
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageSelected(int position) {
			// The dot row is hidden on the last page and shown again on any other page.
			if (position == imageIDs.length - 1) {
				pointsView.setVisibility(View.GONE);
			} else {
				pointsView.setVisibility(View.VISIBLE);
			}

		}

	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		x = (int) event.getX();
		y = (int) event.getY();
		// Returning false leaves the event to the view, so its click still fires after the
		// coordinates are stored.
		return false;
	}

}
