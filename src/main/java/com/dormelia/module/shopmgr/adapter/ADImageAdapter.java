/*
 * Feeds a ViewFlow with full-size banner images, one per advertisement in the given list, and
 * gives each image a tap action. The views are plain ImageViews created in code and stretched with
 * FIT_XY to fill the flow. Glide loads each ad's image into whichever view is being bound. A tap
 * prefers the ad's ToAction route and falls back to an in-app web page when only an h5 link
 * exists. It does nothing when both are empty.
 */
package com.dormelia.module.shopmgr.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dormelia.entity.AdvertisingEnty;
import com.dormelia.module.kuweb.KuWebViewActivity;
import com.dormelia.module.shopmgr.widget.ViewFlow;
import com.dormelia.utils.jumpAci.KuServiceJumpUtil;

import java.util.List;

/**
 * Shop-home banner ads shown in a ViewFlow, one image per ad (ImageSrc). Tapping an ad follows
 * its ToAction route; an ad without one but with an h5Url opens that page in KuWebViewActivity.
 */
public class ADImageAdapter extends BaseAdapter {
	private Context mContext;
	private List<AdvertisingEnty.Advertisinglist> mList;

	public ADImageAdapter(List<AdvertisingEnty.Advertisinglist> list, ViewFlow viewFlow) {
		this.mList = list;
		// The flow is the only view handed in; its context loads the images and starts screens.
		this.mContext = viewFlow.getContext();
	}

	@Override
	public int getCount() {
		// A null list counts as no ads, so the flow shows nothing rather than failing.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public AdvertisingEnty.Advertisinglist getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(mContext);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		} else {
			imageView = (ImageView) convertView;
		}
		final AdvertisingEnty.Advertisinglist ad = getItem(position);
		Glide.with(mContext).load(ad.getImageSrc()).into(imageView);
		// Set on every bind, so a reused view opens the ad it now shows.
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: with ToAction empty and h5Url set, the tap opens the web page titled
				// with the ad's title. With both empty, the tap has no effect.
				if (!TextUtils.isEmpty(ad.getToAction())) {
					KuServiceJumpUtil.startActivityTrycatch(mContext, ad.getToAction());
				} else if (!TextUtils.isEmpty(ad.getH5Url())) {
					Intent intent = new Intent(mContext, KuWebViewActivity.class);
					intent.putExtra("url", ad.getH5Url());
					intent.putExtra("title", ad.getTitle());
					mContext.startActivity(intent);
				}
			}
		});
		return imageView;
	}
}
