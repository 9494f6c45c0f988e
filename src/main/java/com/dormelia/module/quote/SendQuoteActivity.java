/*
 * Lets a seller answer an inquiry with a price quote. On creation it first asks the server whether
 * a quote already exists for the inquiry id in the "inqid" extra; if one does, it opens the detail
 * screen and closes. Otherwise, one second later, it loads the inquiry, resets every part price to
 * "0", fills the views and shows the submit button. Edits to the three service fields call
 * editChange to decide whether submit is enabled, while submit runs a stricter range check, posts
 * the quote and notifies the inquiry list through the event bus. Any load failure replaces the
 * whole content with an empty view that shows the server message.
 */
package com.dormelia.module.quote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.common.util.PreferencesUtils;

import com.alibaba.fastjson.JSON;
import com.zalnetec.utils.MyDecimalFilter;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.QuoteEntity;
import com.dormelia.entity.QuotePartEntity;
import com.dormelia.module.quote.util.QuoteUtil;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

/** 接单报价 */
public class SendQuoteActivity extends BasicActivity {

	@Bind(R.id.ll_parent)
	LinearLayout llParent;
	@Bind(R.id.tv_queryName)
	TextView tv_queryName;
	@Bind(R.id.tv_queryTime)
	TextView tv_queryTime;
	@Bind(R.id.tv_queryCarType)
	TextView tv_queryCar;
	@Bind(R.id.lsw_part)
	ListView lsw_part;
	@Bind(R.id.service_Edit_layout)
	View service_Edit_layout;
	@Bind(R.id.et_workingHours)
	EditText et_workingHours;
	@Bind(R.id.et_workingCost)
	EditText et_workingCost;
	@Bind(R.id.et_deliveryDays)
	EditText et_deliveryDays;
	@Bind(R.id.tv_submit)
	TextView tv_submit;
	@Bind(R.id.sv_content)
	ScrollView mSvContent;
	@Bind(R.id.titlebar)
	RelativeLayout mTitle;
	@Bind(R.id.tv_describe)
	TextView mTvDescribe;

	/**
	 * Set in onCreate only after getQuoteStatus has already started; later callbacks use it for
	 * toasts and the member id.
	 */
	private Context mContext;
	/**
	 * Null until loadDataById succeeds; checkSubmitEnable tests for null because text watchers can
	 * fire before then.
	 */
	private QuoteEntity mQuoteEntity;
	/**
	 * Read from preferences in initViewsByUserType. Only role 5 shows the service fields, must
	 * fill them on submit and sends quotationService.
	 */
	private int userRole;
	private LoadDialog mLoadDialog;
	/**
	 * Replaced by the "index" extra in initView, and becomes null when that extra is absent, which
	 * skips the refresh post.
	 */
	private String mIndex = "-1";

	/**
	 * 首先使用get判断是否可以报价
	 * 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView, so its failure path can still swap the content for the empty
		// view. It uses mBaseContext because mContext is not set yet.
		getQuoteStatus();
		mContext = this;
		setContentView(R.layout.activity_sendquote);
		ButterKnife.bind(this);
		// Stays up through the one-second delay and is shown again in loadDataById.
		mLoadDialog = new LoadDialog(mBaseContext, "");
		mLoadDialog.show();
		llParent.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Skips loading when getQuoteStatus has already found an existing quote and
				// finished the screen, or when the user left during the delay.
				if (!isFinishing()) {
					initView(getIntent().getStringExtra("inqid"));
				}
			}
		}, 1000);
	}

	private void getQuoteStatus() {
		new QuoteUtil(new QuoteUtil.QuoteUtilListener() {
			@Override
			public void success(String data) {
				QuoteEntity quoteEntity = JSON.parseObject(data, QuoteEntity.class);
				// An id of "0" keeps this screen open; any other id opens QuoteDetailActivity with
				// the parsed entity and closes this one.
				if (!quoteEntity.getId().equals("0")) {
					Intent it = new Intent();
					it.putExtra("quoteentity", quoteEntity);
					it.setClass(mBaseContext, QuoteDetailActivity.class);
					startActivity(it);
					finish();
				}
			}

			@Override
			public void fail(int errorCode, String msg) {
				initEmptyView(msg);

			}
		}).getDetail(AccountMgr.getMemberId(mBaseContext),
				getIntent().getStringExtra("inqid"));
	}

	private void initView(String id) {
		initTitle();

		initViewsByUserType();
		mIndex = getIntent().getStringExtra("index");

		// Keeps the soft keyboard hidden when the window takes focus.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		loadDataById(id);
	}

	private void loadDataById(String id) {
		mLoadDialog.show();
		Params params = new Params();
		params.add("InqId", id);
		params.add("SellerId", AccountMgr.getMemberId(mContext));
		OkHttp.get(UrlPool.GET_QUOTE_DETAIL, params, new DataJson_Cb() {
			@Override
			public void onSuccess(String data) {
				mQuoteEntity = JSON.parseObject(data, QuoteEntity.class);
				initUIViews();
				mLoadDialog.dismiss();
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				mLoadDialog.dismiss();
				initEmptyView(msg);
			}
		}, TAG);

	}

	/** 显示对应用户的Views */
	private void initViewsByUserType() {
		userRole = PreferencesUtils.getInt(mContext, "memberrole");
		if (userRole == 5) {
			service_Edit_layout.setVisibility(View.VISIBLE);
		} else {
			service_Edit_layout.setVisibility(View.GONE);
		}
	}

	private void initTitle() {
		TitleHolder holder = new TitleHolder(ButterKnife.findById(this,
				R.id.titlebar));
		holder.defineTitle("报价");
		holder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initUIViews() {
		// Guards against a response body that parsed to nothing: shows a data-error toast and
		// closes.
		if (mQuoteEntity == null) {
			Toaster.show(mContext, "数据错误");
			finish();
			return;
		}
		llParent.setVisibility(View.VISIBLE);
		tv_queryName.setText("询价方: " + mQuoteEntity.getBuyerNickName());
		String time = mQuoteEntity.getInqCreatTime();
		tv_queryTime.setText(time);
		tv_queryCar.setText("车型: " + mQuoteEntity.getCarBreedName());
		// setFilters replaces any existing filters, so each field keeps only this one decimal
		// filter.
		et_workingHours.setFilters(new InputFilter[] { new MyDecimalFilter(4,
				1) });
		et_workingCost.setFilters(new InputFilter[] { new MyDecimalFilter(5, 2) });
		et_deliveryDays.setFilters(new InputFilter[] { new MyDecimalFilter(4,
				1) });
		if (!TextUtils.isEmpty(mQuoteEntity.getFaultDescription())) {
			mTvDescribe.setVisibility(View.VISIBLE);
			mTvDescribe.setText(mQuoteEntity.getFaultDescription());
		}
		// Runs before the adapter receives the same list, so every part starts at price "0". With
		// those prices, checkSubmitEnable keeps submit disabled until each part has a non-zero
		// price.
		initPartsPrice();
		lsw_part.setAdapter(new QuotePartListAdapter(this, mQuoteEntity
				.getQuotationPartses(), true));
		mTitle.setVisibility(View.VISIBLE);
		mSvContent.setVisibility(View.VISIBLE);
		// 展示提交按钮
		tv_submit.setVisibility(View.VISIBLE);
		tv_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doSubmitQuote();
			}
		});
	}

	private void initPartsPrice() {
		// Null and empty lists are left untouched.
		if (mQuoteEntity.getQuotationPartses() != null
				&& mQuoteEntity.getQuotationPartses().size() != 0) {
			for (QuotePartEntity entity : mQuoteEntity.getQuotationPartses()) {
				entity.setPrice("0");
			}
		}
	}

	/** 报价提交 */
	private void doSubmitQuote() {
		if (isAllCheckOK()) {
			mLoadDialog.show();
			// Blocks repeat taps while the post is in flight; both callbacks restore clickability.
			tv_submit.setClickable(false);
			QuotationService quotationService = new QuotationService();
			quotationService.workingHours = et_workingHours.getText()
					.toString();
			quotationService.workingPrice = et_workingCost.getText().toString();
			quotationService.deliveryTime = et_deliveryDays.getText()
					.toString();

			Params params = new Params();
			params.add("MtlId", mQuoteEntity.getMtlId());
			params.add("InqID", mQuoteEntity.getInqID());
			params.add("BuyerID", mQuoteEntity.getBuyerID());
			params.add("SellerId", AccountMgr.getMemberId(mContext));
			params.add("SellerType", userRole);
			// Only role 5 sends the service block; other roles send the part list alone.
			if (userRole == 5) {
				params.add("quotationService", quotationService);
			}
			// The key is always sent: a null or empty list becomes an empty ArrayList.
			if (!ListUtils.isEmpty(mQuoteEntity.getQuotationPartses())) {
				params.add("QuotationPartses", mQuoteEntity
						.getQuotationPartses());
			} else {
				params.add("QuotationPartses", new ArrayList<QuotePartEntity>(0));
			}
			OkHttp.post(UrlPool.POST_AddQuotation, params, new DataJson_Cb() {
				@Override
				public void onSuccess(String data) {
					Toaster.show(mContext, "报价成功");
					// Example: an "index" extra of "3" posts the integer 3 under the tag
					// "e-RefreshInquiryList", and the default "-1" would post -1. A null index
					// skips the post.
					if (!TextUtils.isEmpty(mIndex)) {// 刷新列表
						EventBus.getDefault().post(
								Integer.parseInt(mIndex),
								"e-RefreshInquiryList");
					}
					tv_submit.setClickable(true);
					mLoadDialog.dismiss();
					finish();
				}

				@Override
				public void onFailure(int errorCode, String msg) {
					Toaster.show(mContext, msg);
					mLoadDialog.dismiss();
					tv_submit.setClickable(true);
				}
			}, TAG);

		}

	}

	private boolean isAllCheckOK() {
		// With no parts, roles other than 5 are refused, while role 5 can still quote service
		// alone.
		if (ListUtils.isEmpty(mQuoteEntity.getQuotationPartses())) {
			if (userRole != 5) {
				Toaster.show(mContext, "该询价单无配件,无法报价");
				return false;
			}
		} else {
			for (QuotePartEntity entity : mQuoteEntity.getQuotationPartses()) {
				// Each part price must lie strictly between 0 and 100000. For example, "0.5"
				// passes and "100000" fails with the limit message. The loop stops at the first
				// failing part.
				if (TextUtils.isEmpty(entity.getPrice())
						|| KuUtils.String2Float(entity.getPrice()) <= 0) {
					Toaster.show(mContext, entity.getPartsName() + "报价不能为空");
					return false;
				}
				if (KuUtils.String2Float(entity.getPrice()) >= 100000) {
					Toaster.show(mContext, entity.getPartsName() + "报价超出限制");
					return false;
				}
			}
		}
		// Hours and delivery days must lie strictly between 0 and 10000, and cost must be
		// non-empty and below 100000. Cost has no lower bound here, so "0" passes. For example,
		// hours of "9999.9" pass and "10000" fail. Checks run in field order, and only the first
		// failure shows its toast.
		if (userRole == 5) { // 服务
			String et_workingHours_V = et_workingHours.getText().toString();
			String et_workingCost_V = et_workingCost.getText().toString();
			String et_deliveryDays_V = et_deliveryDays.getText().toString();
			if (TextUtils.isEmpty(et_workingHours_V)) {
				Toaster.show(mContext, "请输入预计工时");
				return false;
			}
			if (KuUtils.String2Float(et_workingHours_V) <= 0) {
				Toaster.show(mContext, "预计工时须大于0");
				return false;
			}
			if (KuUtils.String2Float(et_workingHours_V) >= 10000) {
				Toaster.show(mContext, "预计工时输入超出限制");
				return false;
			}
			if (TextUtils.isEmpty(et_workingCost_V)) {
				Toaster.show(mContext, "请输入工时费");
				return false;
			}
			if (KuUtils.String2Float(et_workingCost_V) >= 100000) {
				Toaster.show(mContext, "工时费输入超出限制");
				return false;
			}
			if (TextUtils.isEmpty(et_deliveryDays_V)) {
				Toaster.show(mContext, "请输入所需交付时间");
				return false;
			}
			if (KuUtils.String2Float(et_deliveryDays_V) <= 0) {
				Toaster.show(mContext, "交付时间须大于0");
				return false;
			}
			if (KuUtils.String2Float(et_deliveryDays_V) >= 10000) {
				Toaster.show(mContext, "交付时间输入超出限制");
				return false;
			}
		}
		return true;
	}

	/**
	 * The binder's three watchers call this on every text change.
	 */
	@OnTextChanged({ R.id.et_workingHours, R.id.et_workingCost,
			R.id.et_deliveryDays })
	void editChange() {
		checkSubmitEnable();
	}

	/**
	 * 提交按钮可用性控制
	 * 
	 */
	public void checkSubmitEnable() {
		// Disabled first so that every early return leaves it off. It is re-enabled only at the
		// two success points below.
		tv_submit.setEnabled(false);
		if (mQuoteEntity != null
				&& !ListUtils.isEmpty(mQuoteEntity.getQuotationPartses())) {
			for (QuotePartEntity entity : mQuoteEntity.getQuotationPartses()) {
				// Any part with an empty or zero price keeps submit disabled; range limits are
				// left to isAllCheckOK.
				if (TextUtils.isEmpty(entity.getPrice())
						|| KuUtils.String2Float(entity.getPrice()) == 0) {
					return;
				}
			}
		}
		if (userRole != 5) {
			tv_submit.setEnabled(true);
		} else { // 服务
			String workingHours = et_workingHours.getText().toString();
			String workingPrice = et_workingCost.getText().toString();
			String deliveryTime = et_deliveryDays.getText().toString();
			// Role 5 needs all three fields non-empty; their values are checked only on submit.
			if (TextUtils.isEmpty(workingHours)
					|| TextUtils.isEmpty(workingPrice)
					|| TextUtils.isEmpty(deliveryTime)) {
				return;
			}
			tv_submit.setEnabled(true);
		}
	}

	/**
	 * actual class for posting quote
	 * 
	 */
	class QuotationService {
		/**
		 * doSubmitQuote fills this field by field. The three-argument constructor takes price,
		 * hours and time, in that order.
		 */
		public QuotationService() {
		}

		public QuotationService(String price, String hour, String time) {
			workingPrice = price;
			workingHours = hour;
			deliveryTime = time;
		}

		public String workingPrice; // 服务工时费
		public String workingHours; // 服务工时
		public String deliveryTime; // 服务交付时间
	}

	/**
	 * Removes everything under the window's content frame, including the bound views, so the quote
	 * form cannot come back. Both the empty view's action and its back button close the screen.
	 */
	private void initEmptyView(String msg) {
		FrameLayout rootView = (FrameLayout) getWindow().getDecorView()
				.findViewById(android.R.id.content);
		rootView.removeAllViews();
		View emptyView = View.inflate(this, R.layout.view_empty, null);
		emptyView.findViewById(R.id.tv_emptyoperate).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		TextView tipText = (TextView) emptyView.findViewById(R.id.tv_emptytips);
		tipText.setText(msg);

		TitleHolder holder = new TitleHolder(ButterKnife.findById(emptyView,
				R.id.titlebar));
		holder.defineTitle("报价");
		holder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rootView.addView(emptyView);
	}
}
