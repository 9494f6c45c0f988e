/*
 * Shows the shop's business card, filled from one server request. On success it sets the name,
 * phone, address and first picture, then writes a QR code for the shop's id string to a file on
 * external storage and displays it. Tapping the QR image opens a centered popup that reads the
 * same file again, so the file at IMAGE_URL is shared between storeID, which writes it, and
 * checkImgCK, which reads it. If the request fails or the data does not parse, a message and a
 * retry button replace the content, and retry repeats the same request.
 */
package com.dormelia.module.self.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.IOUtils;
import cn.trinea.android.common.util.SDCardUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zalnetec.utils.QRCodeUtil;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.databack.pojo.ShopBusinessPojo;
import com.dormelia.shop.R;
import com.dormelia.utils.FinalUtils;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * 店铺名片
 */
public class SelfStoreActivity extends BasicActivity {

	@Bind(R.id.store_imageView)
	ImageView mStoreImageView;

	@Bind(R.id.store_titleName)
	TextView mStoreTitleName;

	@Bind(R.id.store_NamePhone)
	TextView mStoreNamePhone;

	@Bind(R.id.store_weima_imageView)
	ImageView mStoreWeimaImageView;

	@Bind(R.id.store_address)
	TextView mStoreAddress;

	@Bind(R.id.nodata_textview)
	TextView mNodataTextview;

	@Bind(R.id.nodata_textview_abolish)
	Button mNodataAbolish;

	@Bind(R.id.selfs_relativeLayout)
	RelativeLayout mSelfsRelative;

	@Bind(R.id.textView001)
	TextView mTextview001;

	/**
	 * This is a file path with no extension, not a web address, and it is worked out once when the
	 * class loads.
	 */
	private static final String IMAGE_URL = SDCardUtils.getSDCardPath() + "/kuimg";
	/**
	 * The popup's dismiss listener reads this field, which works because the listener only runs
	 * after the assignment in checkImgCK.
	 */
	public PopupWindow popup_paymember;
	private LoadDialog loadDialog;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_self_store);
		ButterKnife.bind(this);
		mContext = this;
		// Shown before the request starts; both request callbacks dismiss it.
		loadDialog = new LoadDialog(this, "");
		loadDialog.show();
		initTitle();
		getData();
	}

	private void initTitle() {
		TitleHolder mTitleHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
		mTitleHolder.defineTitle("我的店铺名片");
		mTitleHolder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@OnClick(R.id.store_weima_imageView)
	void checkImgCK(View view) {
		DisplayMetrics metric = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metric);
		int screenHeight = metric.heightPixels;
		View contentView = View.inflate(mContext, R.layout.store_popup, null);
		ImageView mStoreImg = (ImageView) contentView.findViewById(R.id.store_popup_img);
		RelativeLayout mStoreRela = (RelativeLayout) contentView.findViewById(R.id.store_popup_rela);
		// Tapping anywhere on the popup's root layout closes the popup.
		mStoreRela.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popup_paymember.dismiss();
			}
		});

		// If the QR file does not exist yet, the exception is printed and the popup still opens
		// without an image.
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(IMAGE_URL);
			Bitmap bitmap = BitmapFactory.decodeStream(fis);
			mStoreImg.setImageBitmap(bitmap);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			IOUtils.close(fis);
		}
		// The screen height measured above is passed along for FinalUtils to use when building the
		// popup.
		popup_paymember = FinalUtils.PopupWindows.getPoputWindowHeight(contentView, view, screenHeight);
		popup_paymember.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	@OnClick(R.id.nodata_textview_abolish)
	void AbolshCK() {
		getData();
	}

	// 网络获取店铺信息
	private void getData() {
		// The request sends no parameters.
		OkHttp.get(UrlPool.SHOP_MESSAGE, null, new DataJson_Cb() {

			@Override
			public void onSuccess(String data) {
				// UI updates are skipped if the activity is already finishing when the response
				// arrives.
				if (!isFinishing()) {
					loadDialog.dismiss();
					ShopBusinessPojo mShopBusiness = JSON.parseObject(data, ShopBusinessPojo.class);
					// A null parse result is shown like a request failure, but with a fixed
					// message instead of the server's text.
					if (mShopBusiness == null) {
						mSelfsRelative.setVisibility(View.GONE);
						mStoreWeimaImageView.setVisibility(View.GONE);
						mTextview001.setVisibility(View.GONE);
						mNodataTextview.setVisibility(View.VISIBLE);
						mNodataAbolish.setVisibility(View.VISIBLE);
						mNodataTextview.setText("数据获取失败，请重新尝试");
					} else {
						mSelfsRelative.setVisibility(View.VISIBLE);
						mStoreWeimaImageView.setVisibility(View.VISIBLE);
						mTextview001.setVisibility(View.VISIBLE);
						mNodataTextview.setVisibility(View.GONE);
						mNodataAbolish.setVisibility(View.GONE);
						storeJsonData(mShopBusiness);
					}
				}
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				// The server's message is shown, and the retry button stays visible so AbolshCK
				// can run the request again.
				mSelfsRelative.setVisibility(View.GONE);
				mStoreWeimaImageView.setVisibility(View.GONE);
				mTextview001.setVisibility(View.GONE);
				mNodataTextview.setVisibility(View.VISIBLE);
				mNodataAbolish.setVisibility(View.VISIBLE);
				mNodataTextview.setText(msg);
				loadDialog.dismiss();
			}
		}, TAG);
	}

	private void storeJsonData(ShopBusinessPojo shopbus) {
		mStoreTitleName.setText(shopbus.getShopName());
		if (TextUtils.isEmpty(shopbus.getMobile())) {
			mStoreNamePhone.setText("商家暂无电话");
		} else {
			mStoreNamePhone.setText(shopbus.getMobile());
		}
		mStoreAddress.setText(shopbus.getShopAddress());
		// Only the first comma-separated entry is loaded. For example, "a.jpg,b.jpg" gives
		// "a.jpg", and a value with no comma is used whole.
		String[] pics = shopbus.getPics().split(",");
		Glide.with(this).load(pics[0]).error(R.drawable.img_troes_shopbg).placeholder(R.drawable.img_troes_shopbg).into(mStoreImageView);
		// For example, shop id 42 and member role 2 produce "1,42,2" as the QR content.
		String mStoreid = "1," + shopbus.getShopId() + ","+shopbus.getMemberRole();
		storeID(mStoreid);
	}

	private void storeID(String shopid) {
		File file = new File(IMAGE_URL);
		// Any older image is removed first, so a failed generation leaves no file behind for the
		// popup to show.
		file.delete(); // 先删除重复图片再生成
		// The QR is 123 by 123 pixels, and the file is read back only when createQRImage reports
		// success.
		if (QRCodeUtil.createQRImage(shopid, 123, 123, null, IMAGE_URL)) {
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(IMAGE_URL);
				Bitmap bitmap = BitmapFactory.decodeStream(fis);
				mStoreWeimaImageView.setImageBitmap(bitmap);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				IOUtils.close(fis);
			}
		}
	}
}
