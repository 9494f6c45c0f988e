/*
 * Reuses ImageAdapter's view creation and Glide loading, then replaces its FIT_XY scale with
 * FIT_CENTER so each image keeps its aspect ratio inside the page.
 */
package com.dormelia.adapter.shopping;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Full-screen image viewer pages: the product banner's pages, shown whole. Items use
 * Gallery.LayoutParams, which ShoppingProductImage also sets on the selected view when zooming.
 */
public class GalleryAdapter extends ImageAdapter {

	public GalleryAdapter(Context context, List<String> imageUrls) {
		super(context, imageUrls);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) super.getView(position, convertView, parent);
		// Set on every call because super sets FIT_XY on each view it creates.
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		return imageView;
	}
}
