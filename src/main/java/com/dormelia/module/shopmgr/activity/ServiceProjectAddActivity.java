/*
 * Lets the user add a new service item, or edit an existing one, by entering a title, unit price
 * and quantity. Intent flags equal to exactly 2 select edit mode, which loads the passed entity
 * and pre-fills the fields. The add button is enabled only while all three fields are non-empty.
 * On click the values are checked, and the item is posted on EventBus under the AddServiceProject
 * or EditServiceProject tag before the screen closes.
 */
package com.dormelia.module.shopmgr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnetec.utils.EditUtil;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.entity.servicemgr.NewServiceContent;
import com.dormelia.shop.R;
import com.dormelia.utils.KuUtils;

import org.simple.eventbus.EventBus;

public class ServiceProjectAddActivity extends BasicActivity implements
		TextWatcher {

	@Bind(R.id.et_serviceTitle_content)
	EditText et_serviceTitle;

	@Bind(R.id.et_servicePrice_content)
	EditText et_servicePrice;

	@Bind(R.id.et_serviceAmount)
	EditText et_serviceAmount;

	@Bind(R.id.btn_add)
	Button btn_add;

	private Context mContext;
	private NewServiceContent mEditEntity;
	boolean isEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopmgr_serviceproj_add);
		mContext = this;
		ButterKnife.bind(this);
		Intent it = getIntent();
		// Edit mode needs getFlags() to equal 2 exactly. Any other flag value, including one that
		// only contains bit 2, opens add mode.
		if (it != null && 2 == it.getFlags()) {
			isEdit = true;
			mEditEntity = (NewServiceContent) it.getSerializableExtra("entity"
					.toLowerCase());
		}
		// Must follow ButterKnife.bind, since it sets btn_add's text and, in edit mode, fills the
		// EditTexts.
		initHeadlayout(isEdit);
		EditUtil.Limit(et_servicePrice, 5, 2);
		et_serviceTitle.addTextChangedListener(this);
		et_servicePrice.addTextChangedListener(this);
		et_serviceAmount.addTextChangedListener(this);
	}

	private void initHeadlayout(boolean flag) {

		TitleHolder titleHolder = new TitleHolder((ButterKnife.findById(this,
				R.id.titlebar)));
		titleHolder.defineLeft(R.drawable.icon_head_back,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

		if (flag) {
			titleHolder.defineTitle("编辑内容");
			btn_add.setText("确定");
			initViews();
		} else {
			titleHolder.defineTitle("添加内容");
			btn_add.setText("添加");
		}
	}

	private void initViews() {
		if (mEditEntity != null) {
			et_serviceTitle.setText(mEditEntity.getName());
			et_servicePrice.setText(mEditEntity.getPrice());
			et_serviceAmount.setText(mEditEntity.getQuantity());
		}
	}

	@OnClick(R.id.btn_add)
	void onClick(View v) {
		float price = KuUtils.String2Float(et_servicePrice.getText().toString());
		// Integer.valueOf throws on an empty or non-numeric quantity text.
		int amount = Integer.valueOf(et_serviceAmount.getText().toString());
		if (price == 0)
			Toaster.show(mContext, "价格不得为0");
		else if (amount == 0) {
			Toaster.show(mContext, "数量不得为0");
		} else if (price * (float) amount > 200000) {
			Toaster.show(mContext, "服务项目总价不得超过20万");
		} else {

			if (isEdit && mEditEntity != null) {
				mEditEntity.setName(et_serviceTitle.getText().toString());
				// The price is stored as the float's string form, so an entered 12 becomes "12.0".
				mEditEntity.setPrice("" + price);
				mEditEntity.setQuantity("" + amount);
				// Subscribers registered for the EditServiceProject tag receive the entity
				// carrying the edited name, price and quantity.
				EventBus.getDefault().post(mEditEntity, "EditServiceProject");
			} else {
				NewServiceContent serviceContent = new NewServiceContent();
				serviceContent.setName(et_serviceTitle.getText().toString());
				serviceContent.setPrice("" + price);
				serviceContent.setQuantity(amount + "");
				EventBus.getDefault().post(serviceContent, "AddServiceProject");
			}
			finish();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs for edits in any of the three fields and recomputes the button state from all of
		// them, so clearing any one field disables the button.
		boolean flag1 = TextUtils.isEmpty(et_serviceTitle.getText());
		boolean flag2 = TextUtils.isEmpty(et_servicePrice.getText());
		boolean flag3 = TextUtils.isEmpty(et_serviceAmount.getText());
		boolean enabled = (!flag1) && (!flag2) && (!flag3);
		btn_add.setEnabled(enabled);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
