/*
 * Shows one income or expense entry passed in by the caller: onCreate sets the layout, binds the
 * views, builds the title bar, reads the entry from the intent extra and hands it to setMsg, which
 * fills the four labels.
 */
package com.dormelia.module.revenuemgr;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.entity.RevenueDetailPojo;
import com.dormelia.shop.R;

/**
 * 收入明细详情页面
 * 
 */
public class RevenueDetailItemActivity extends BasicActivity {

	@Bind(R.id.detail_item_money)
	TextView mMoney;
	@Bind(R.id.detail_item_time)
	TextView mTime;
	@Bind(R.id.detail_item_detail)
	TextView mDetail;
	@Bind(R.id.detail_item_type)
	TextView mType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopmgr_revenue_detail_item);
		ButterKnife.bind(this);
		initTitle();
		RevenueDetailPojo item = (RevenueDetailPojo) getIntent().getSerializableExtra("item".toLowerCase());

		// 设置相关信息
		setMsg(item);
	}

	private void setMsg(RevenueDetailPojo item) {
		// Direction "1" shows the amount with a plus sign in orange; any other value shows a minus
		// sign in dark gray, so an amount of 12.5 reads +12.5 or -12.5.
		if (item.getIncomeOrExpense().equals("1")) {
			mMoney.setText("+" + item.getAmount());
			mMoney.setTextColor(Color.parseColor("#ff6c00"));
		} else {
			mMoney.setText("-" + item.getAmount());
			mMoney.setTextColor(Color.parseColor("#333333"));
		}

		mDetail.setText(item.getRemarks());

		// Dashes become slashes, the last three characters are cut and the space becomes a line
		// break, so a value shaped yyyy-MM-dd HH:mm:ss shows as yyyy/MM/dd above HH:mm.
		String time = item.getCreateTime().replaceAll("-", "/");
		time = time.substring(0, time.length() - 3).replace(" ", "\n");
		mTime.setText(time);

		// Withdrawals show only their type name; other entries append the source type name after a
		// dash.
		if (item.getTransTypeName().equals("提现")) {
			mType.setText(item.getTransTypeName());
		} else {
			mType.setText(item.getTransTypeName() + "-" + item.getSourceTypeName());
		}

	}

	private void initTitle() {
		TitleHolder mTitleHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
		mTitleHolder.defineTitle("收支详情");
		mTitleHolder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();

			}
		});
	}

}
