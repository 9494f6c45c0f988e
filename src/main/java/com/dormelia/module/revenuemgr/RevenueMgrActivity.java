/*
 * Shows the member's revenue balances and links to the detail, withdrawal, bank card and red
 * pocket or fund screens. Each onResume fetches the balance for the member id kept in preferences.
 * The success callback parses it into pojo, fills the four amount labels, copies the withdrawable
 * amount into money and calls initView to show or hide the bank entry. eventClick then reads pojo
 * and money to choose where a withdrawal goes, so those handlers rely on a finished load.
 */
package com.dormelia.module.revenuemgr;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.PreferencesUtils;

import com.alibaba.fastjson.JSON;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.RevenuePojo;
import com.dormelia.module.extraction.RapidExtractionActivity;
import com.dormelia.module.shopmgr.activity.RedPocketActivity;
import com.dormelia.shop.R;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.umeng.analytics.MobclickAgent;

/**
 * 收益中心 -收益管理
 * 
 */
public class RevenueMgrActivity extends BasicActivity {
	@Bind(R.id.tv_revenue_totalnum)
	TextView mTvTotalNum;
	@Bind(R.id.tv_revenue_freezenum)
	TextView mTvFreezeNum;
	@Bind(R.id.tv_revenue_cashnum)
	TextView mTvCashNum;
	@Bind(R.id.money_red)
	TextView mTvRedBalance;
	@Bind(R.id.tv_revenue_card)
	TextView mTvBank;

	private Context mContext;
	/**
	 * Withdrawable amount from the last successful load, sent as the "money" extra to either
	 * withdrawal screen.
	 */
	private double money;

	/**
	 * Set only in the success callback, so it stays null until the first load finishes.
	 */
	private RevenuePojo pojo;

	private LoadDialog mLoadDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopmgr_revenuemgr);
		ButterKnife.bind(this);
		mContext = this;
		initTitle();

		// Not cancelable, so the screen stays blocked until the request succeeds or fails.
		mLoadDialog = new LoadDialog(this, "loading");
		mLoadDialog.setCancelable(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume, not only in onCreate, refreshes the amounts after returning
		// from a withdrawal or another child screen.
		reqGetBalance();
	}

	@OnClick(R.id.tv_hot_tel)
	void clkCallHotLine() {
		Intent intent = new Intent("android.intent.action.DIAL",
				Uri.parse("tel:4001234567"));
		startActivity(intent);
	}

	private void initTitle() {
		TitleHolder mTitleHolder = new TitleHolder(ButterKnife.findById(this,
				R.id.titlebar));
		mTitleHolder.defineTitle("看收入");
		mTitleHolder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	/**
	 * Reads pojo, so it is called only from the success callback, after pojo has been parsed.
	 */
	private void initView() {

		// 快速入驻状态为 1、2、3 时隐藏绑定银行卡入口
		if (pojo.getMerchantQuicklyEnterState() == 1
				|| pojo.getMerchantQuicklyEnterState() == 2
				|| pojo.getMerchantQuicklyEnterState() == 3) {
			mTvBank.setVisibility(View.GONE);
		} else {
			mTvBank.setVisibility(View.VISIBLE);
		}

	}

	private void reqGetBalance() {
		mLoadDialog.show();

		Params params = new Params();
		params.add("MemberId",
				PreferencesUtils.getString(mContext, "memberid"));

		OkHttp.get(UrlPool.Index_Kpb, params, new DataJson_Cb() {
			@Override
			public void onSuccess(String data) {
				pojo = JSON.parseObject(data, RevenuePojo.class);
				// parseObject can return null, and instanceof is then false; in that case the
				// labels keep their previous text and only the dialog is dismissed.
				if (pojo instanceof RevenuePojo) {
					mTvTotalNum.setText("¥" + pojo.getTotalAmount()); // 总金额
					mTvFreezeNum.setText("¥" + pojo.getLockedMoney()); // 冻结金额
					mTvCashNum.setText("¥" + pojo.getMemberMoney()); // 可提现
					mTvRedBalance.setText("¥" + pojo.getRedBalance());
					money = pojo.getMemberMoney();
					initView();
				}
				mLoadDialog.dismiss();
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				// On failure the dialog is closed, the message is shown and this screen finishes,
				// returning to the previous one.
				mLoadDialog.dismiss();
				Toaster.show(mContext, msg);
				finish();
			}
		}, TAG);

	}

	@OnClick({ R.id.tv_revenue_detail, R.id.tv_revenue_card,
			R.id.tv_revenue_cash, R.id.tv_revenue_redpocket, R.id.tv_revenue_fund })
	void eventClick(View v) {
		Intent it = new Intent();
		switch (v.getId()) {
		case R.id.tv_revenue_detail:
			it.setClass(mContext, RevenueDetailActivity.class);
			startActivity(it);
			break;
		case R.id.tv_revenue_cash:
			/**
			 * 点击提现埋点统计
			 */
			MobclickAgent.onEvent(mContext, "clk_IncomeManagementWithdrawal");
			/*
			 * 快速入驻状态为 1、2、3 时进入快速提现页面，否则进入
			 * RevenueCashActivity绑卡提现页面
			 */
			if (pojo.getMerchantQuicklyEnterState() == 1
					|| pojo.getMerchantQuicklyEnterState() == 2
					|| pojo.getMerchantQuicklyEnterState() == 3) {
				// The quick withdrawal screen also gets the merchant contact as "cardholder"; the
				// bank-card withdrawal screen gets only the amount.
				it.setClass(mContext, RapidExtractionActivity.class);
				it.putExtra("money", money);
				it.putExtra("cardholder", pojo.getMerchantContacts());
				startActivity(it);

			} else {
				it.setClass(mContext, RevenueCashActivity.class);
				it.putExtra("money", money);
				startActivity(it);
			}

			break;
		case R.id.tv_revenue_card:
			it.setClass(mContext, RevenueCardActivity.class);
			startActivity(it);
			break;
		case R.id.tv_revenue_redpocket:
		case R.id.tv_revenue_fund:
			it.setClass(mContext, RedPocketActivity.class);
			// Both entries open RedPocketActivity and differ only in the "isredpocket" extra: "C"
			// for the red pocket view, "F" for the fund view.
			it.putExtra("isredpocket", v.getId() == R.id.tv_revenue_redpocket ? "C" : "F");
			startActivity(it);
			break;
		default:
			break;
		}
	}

}
