/*
 * Shows product images full-screen in a swipeable gallery and closes when an image is tapped.
 * onCreate switches the window to full-screen, then gallertun copies the "image" extra into
 * imgList with the thumbnail path segment removed. A non-empty list is shown starting from the
 * "position" extra; otherwise a placeholder image is shown instead. onTouch keeps pinch-zoom state
 * in isScale, beforeLenght and currentScale across events: a second finger going down records the
 * distance between the fingers, and each move resizes the selected item by the change in that
 * distance.
 */
package com.dormelia.activity.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;

import com.dormelia.adapter.shopping.GalleryAdapter;
import com.dormelia.adapter.shopping.MyGallery;
import com.dormelia.app.BasicActivity;
import com.dormelia.shop.R;

import java.util.ArrayList;

/**
 * @ClassName ShoppingProductImage.java
 * @Description 全屏图片浏览
 */
public class ShoppingProductImage extends BasicActivity {

	private static final String TAG = "LogActivity";

	/**
	 * Static, so the last measured screen size is shared across instances; both are set at the end
	 * of onCreate.
	 */
	public static int screenWidth;
	public static int screenHeight;

	private ArrayList<String> imgList = new ArrayList<String>();// 图片数组
	private MyGallery gallery;// 轮播Gallery
	private ImageView shoping_details_null;// 图片为空时候的控件布局

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏
		setContentView(R.layout.shopping_imageview);
		shoping_details_null = (ImageView) findViewById(R.id.shoping_details_null);
		gallery = (MyGallery) findViewById(R.id.mygallery);
		gallery.setVerticalFadingEdgeEnabled(false);// 取消竖直渐变边框
		gallery.setHorizontalFadingEdgeEnabled(false);// 取消水平渐变边框
		gallertun();// 获取的imguirl,并去掉尾部缩略图路径
		if (imgList.size() > 0) {// 将收到的URL设置到Gallery中
			gallery.setAdapter(new GalleryAdapter(this, imgList));
			gallery.setVisibility(View.VISIBLE);// 不为空则开启Gallery，关闭图片为空的布局
			shoping_details_null.setVisibility(View.GONE);
			// Starts on the image at the "position" extra, or at 0 when the extra is absent.
			gallery.setSelection(this.getIntent().getExtras().getInt("position".toLowerCase(), 0));
			Log.d(TAG, "线程1------进入适配器");
		} else {
			gallery.setVisibility(View.GONE);// 若URL集合为空则添加图片为空的布局
			shoping_details_null.setVisibility(View.VISIBLE);
			Log.d(TAG, "线程1------不进适配器");
		}
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				ShoppingProductImage.this.finish();
			}
		});
		screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindow().getWindowManager().getDefaultDisplay().getHeight();

	}

	/**
	 * @Description: 获取图片url，并去掉缩略图路径以得到正常大小的图片
	 */
	private void gallertun() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		ArrayList<String> img = (ArrayList<String>) bundle.getSerializable("image".toLowerCase());
		// Each URL has "Thumbnail-400x400/" removed, e.g. ".../Thumbnail-400x400/a.jpg" becomes
		// ".../a.jpg"; URLs without that segment are copied unchanged.
		for (int i = 0; i < img.size(); i++) {
			String imgListurl = img.get(i);
			imgListurl = imgListurl.replace("Thumbnail-400x400/", "");
			imgList.add(imgListurl);
		}
	}

	private boolean isScale = false;
	private float beforeLenght = 0.0f; // 两触点距离
	private float afterLenght = 0.0f; // 两触点距离
	private float currentScale = 1.0f;

	/**
	 * Euclidean distance between the first two pointers; only valid while at least two pointers
	 * are down.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	public boolean onTouch(View v, MotionEvent event) {
		Log.i("lyc", "touched---------------");
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_POINTER_DOWN:
			beforeLenght = spacing(event);
			// A distance of 5 or less does not start scaling, so two nearly touching pointers are
			// ignored.
			if (beforeLenght > 5f) {
				isScale = true;
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			isScale = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (isScale) {
				afterLenght = spacing(event);
				if (afterLenght < 5) {
					return false;
				}
				float gapLenght = afterLenght - beforeLenght;
				if (gapLenght == 0) {
					return false;
				}
				// Changes of 5 or less are ignored and beforeLenght is left as it is, so small
				// movements add up until they pass 5.
				if (Math.abs(gapLenght) > 5f) {
					// The change is divided by 854; e.g. fingers moving 85.4 px further apart give
					// a scaleRate of 0.1, raising currentScale from 1.0 to 1.1.
					float scaleRate = gapLenght / (float) 854;
					final Animation myAnimation_Scale = new ScaleAnimation(currentScale, currentScale + scaleRate, currentScale, currentScale + scaleRate, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

					myAnimation_Scale.setDuration(100);
					myAnimation_Scale.setFillAfter(true);
					myAnimation_Scale.setFillEnabled(true);

					currentScale += scaleRate;

					// The selected view is resized to 480 by 854 times currentScale, e.g. 528 by
					// 939 at a scale of 1.1.
					gallery.getSelectedView().setLayoutParams(new Gallery.LayoutParams((int) (480 * currentScale), (int) (854 * currentScale)));
					// Resetting the baseline makes each later step measure from the last applied
					// distance.
					beforeLenght = afterLenght;
				}
				return true;
			}

			break;
		}
		return false;
	}
}
