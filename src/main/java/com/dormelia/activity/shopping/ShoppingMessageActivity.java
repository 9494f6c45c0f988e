/*
 * Shows one shop's profile (name, address, contact, phone and introduction) and lets the user call
 * the shop. onCreate reads the shop id from the "shopid" extra, binds the views and sets up the
 * title bar. It then calls getShopInfo, which requests the shop data with the current location and
 * fills the views when the response arrives. mShopInfoEntity stays null until that response is
 * parsed, and onViewClick checks for this before dialing; a failed request shows the error and
 * closes the screen.
 */
package com.dormelia.activity.shopping;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.LbsMgr;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.ShoppingMessage;
import com.dormelia.shop.R;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

/**
 * @Description: 店铺简介
 */
public class ShoppingMessageActivity extends BasicActivity {
	@Bind(R.id.shopping_message_main_textView)// 店铺名称
	TextView shopping_message_main_textView;
	@Bind(R.id.message_address_text)// 店铺地址
	TextView message_address_text;
	@Bind(R.id.message_photo_title)// 店铺电话
	TextView message_photo_title;
	@Bind(R.id.Rela_photo_title)// 电话外布局
	RelativeLayout Rela_photo_title;
	@Bind(R.id.message_link_text)// 联系人
	TextView message_link_text;
	@Bind(R.id.message_intro_text)// 店铺简介
	TextView message_intro_text;
	@Bind(R.id.shopping_message_main_collect)// 店铺收藏按钮
	RelativeLayout shopping_message_main_collect;

	private ShoppingMessage mShopInfoEntity;
	private String mShopId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_message);
		// Read before the request, because getShopInfo sends it as ShopId; if the extra is absent
		// it is null.
		mShopId = getIntent().getStringExtra("shopid".toLowerCase());
		// Binding must come before getShopInfo so that the view fields are set when the callback
		// writes to them.
		ButterKnife.bind(this);
		initTitle();
		getShopInfo();
	}

	@OnClick({ R.id.Rela_photo_title })
	void onViewClick(View v) {
		if (v.getId() == R.id.Rela_photo_title) {
			// 店铺信息未加载或无电话时不拨号
			if (mShopInfoEntity == null || TextUtils.isEmpty(mShopInfoEntity.getMobile())) {
				return;
			}
			// Backslashes are stripped from the stored number, e.g. a stored 138\5678 becomes
			// tel:1385678.
			Uri uri = Uri.parse("tel:" + mShopInfoEntity.getMobile().replace("\\", ""));
			// ACTION_CALL places the call directly rather than opening the dialer.
			Intent call = new Intent(Intent.ACTION_CALL, uri);
			startActivity(call);
		}
	}

	/**
	 * @Description: 获取店铺简介内容
	 */
	private void getShopInfo() {
		Params params = new Params();
		params.add("ShopId", mShopId);
		// 0, 0 while the phone has no location fix yet.
		params.add("lng", LbsMgr.getLongitude());
		params.add("lat", LbsMgr.getLatitude());
		OkHttp.get(UrlPool.GetShopInfo, params, new DataJson_Cb() {
			@Override
			public void onSuccess(String data) {
				// The parsed entity is kept, so later taps on the phone row dial the number from
				// this same response.
				mShopInfoEntity = JSON.parseObject(data, ShoppingMessage.class);
				shopping_message_main_textView.setText(mShopInfoEntity.getShopName());
				message_address_text.setText(mShopInfoEntity.getAddress());
				message_link_text.setText(mShopInfoEntity.getLinkName());
				message_intro_text.setText(mShopInfoEntity.getIntroduction());
				// With no phone, the row shows a placeholder and is made non-clickable;
				// onViewClick also returns early in that case.
				if (TextUtils.isEmpty(mShopInfoEntity.getMobile())) {
					message_photo_title.setText("店铺暂无电话");
					Rela_photo_title.setClickable(false);
				} else {
					message_photo_title.setText(mShopInfoEntity.getMobile());
				}
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				// The toast shows the message passed to onFailure, and finish closes the screen
				// because there is nothing to show.
				Toaster.show(getApplicationContext(), msg);
				finish();
			}
		}, TAG);
	}

	/**
	 * @Description: 初始化标题-店铺简介
	 */
	public void initTitle() {
		// The title bar is found by id in this activity's layout; its left button closes the
		// screen.
		TitleHolder mTitleHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
		mTitleHolder.defineTitle("店铺简介");
		mTitleHolder.defineLeft(R.drawable.ic_k2_back_btn, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
