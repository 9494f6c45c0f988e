/*
 * Edits the shop's introduction text. It is prefilled from the "detail" intent extra. On save,
 * non-empty text is returned to the caller under the same key, using result code 2.
 */
package com.dormelia.module.shopmgr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.shop.R;

public class ShopMgrDetailActivity extends BasicActivity {

	private Context mContext;
	private String mDetail;

	@Bind(R.id.shopmgr_detail_text)
	EditText mDetailEd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopmgr_detail);
		ButterKnife.bind(this);
		mContext = ShopMgrDetailActivity.this;
		
		initTitle();
		Intent it = getIntent();
		mDetail = it.getStringExtra("detail".toLowerCase());
		// Null or empty text skips setText, which uses mDetail.length() and would fail on null.
		if (!TextUtils.isEmpty(mDetail)) {
			setText();
		}
	}

	private void setText() {
		mDetailEd.setText(mDetail);
		// The cursor is moved to the end only for text of 300 characters or fewer, so text of 120
		// characters puts the cursor at 120. Longer text keeps the default cursor position.
		if (mDetail.length() <= 300) {
			mDetailEd.setSelection(mDetail.length());
		}
	}

	private void initTitle() {
		TitleHolder holder = new TitleHolder(
				ButterKnife.findById(this, R.id.titlebar));
		holder.defineTitle("店铺简介");
		holder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		holder.defineRight("保存", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				saveConst();
			}
		});
	}

	private void saveConst() {
		// The check is not trimmed, so text made only of whitespace is accepted.
		if (TextUtils.isEmpty(mDetailEd.getText())) {
			Toaster.show(mContext, "店铺简介不能为空");
		} else {
			Intent it = new Intent();
			it.putExtra("detail".toLowerCase(), mDetailEd.getText().toString());
			// Result code 2 is different from the contact screen's 1, so a single caller can tell
			// the two results apart.
			setResult(2, it);
			finish();
		}
	}

}
