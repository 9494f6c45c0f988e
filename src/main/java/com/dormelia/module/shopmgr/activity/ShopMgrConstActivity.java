/*
 * Edits a contact name and phone number for the shop. Both values are prefilled from the "name"
 * and "tel" intent extras. Saving checks that neither field is empty and then returns both values
 * to the caller under the same keys, using result code 1.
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

import cn.trinea.android.common.util.StringUtils;

import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.shop.R;

public class ShopMgrConstActivity extends BasicActivity {

	private Context mContext;
	private String mName;
	private String mTel;

	@Bind(R.id.shopmgr_const_name)
	EditText mNameEd;
	@Bind(R.id.shopmgr_const_tel)
	EditText mTelEd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopmgr_const);
		// Binding has to happen before setText, which writes into the bound EditText fields.
		ButterKnife.bind(this);
		mContext = ShopMgrConstActivity.this;
		
		initTitle();
		Intent it = getIntent();
		mName = it.getStringExtra("name".toLowerCase());
		mTel = it.getStringExtra("tel".toLowerCase());
		setText();
	}

	private void setText()
	{
		// A missing or empty extra leaves its field as the layout defines it.
		if (!StringUtils.isEmpty(mName)) {
			mNameEd.setText(mName);
		}
		if (!StringUtils.isEmpty(mTel)) {
			mTelEd.setText(mTel);
		}
	}
	private void initTitle() {
		TitleHolder holder = new TitleHolder(
				ButterKnife.findById(this, R.id.titlebar));
		holder.defineTitle("联系方式");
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
	
	private void  saveConst()
	{
		// The name is trimmed, so a name made only of spaces is rejected, but the phone number is
		// not trimmed, so spaces alone pass. Neither value is trimmed when it is returned.
		if (TextUtils.isEmpty(mNameEd.getText().toString().trim())) {
			Toaster.show(mContext, "联系人不能为空");
		}  else if (TextUtils.isEmpty(mTelEd.getText())) {
			Toaster.show(mContext, "联系电话不能为空");
		} else {
			Intent it = new Intent();
			it.putExtra("name".toLowerCase(), mNameEd.getText().toString());
			it.putExtra("tel".toLowerCase(), mTelEd.getText().toString());
			// The caller has to check for result code 1, not RESULT_OK, to pick up the new
			// contact.
			setResult(1, it);
			finish();
		}
	}
	
}
