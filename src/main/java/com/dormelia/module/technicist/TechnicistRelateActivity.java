/*
 * Screen that looks up a technician by mobile number and starts linking that account. A search tap
 * validates the typed number, GETs the technician info and parses it into mEntity.
 * setTechnicistData then fills the header and picks one of four layouts through setUIbyState, and
 * a failed request shows the server message instead. The relate button, visible only in the two
 * "not yet linked" layouts, requests an SMS code for mTargetTel and, on success, opens
 * TechnicistAuthCodeActivity and closes this screen.
 */
package com.dormelia.module.technicist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.common.util.REPattern;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zalnetec.widget.LoadDialog;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.module.technicist.adapter.TechnicistExperienceListAdapter;
import com.dormelia.module.technicist.bean.TechnicistListBean;
import com.dormelia.module.technicist.bean.TechnicistServeMerchantBean;
import com.dormelia.shop.R;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.util.List;

/**
 * 关联技师账号
 */
public class TechnicistRelateActivity extends BasicActivity {
	/**
	 * Views filled by ButterKnife.bind in onCreate; they are null before that call.
	 */
	@Bind(R.id.et_targetTel)
	EditText mEtTargetTel;
	@Bind(R.id.img_search)
	ImageView mImgSearch;
	@Bind(R.id.tv_front)
	TextView mTvFront;
	@Bind(R.id.img_techhead)
	ImageView mImgTechhead;
	@Bind(R.id.tv_techtel)
	TextView mTvTechtel;
	@Bind(R.id.tv_techname)
	TextView mTvTechname;
	@Bind(R.id.rl_techinfo)
	RelativeLayout mRlTechinfo;
	@Bind(R.id.reportdevider)
	View mReportdevider;
	@Bind(R.id.tv_amountleft)
	TextView mTvAmountleft;
	@Bind(R.id.tv_amountright)
	TextView mTvAmountright;
	@Bind(R.id.rl_techreport)
	RelativeLayout mRlTechreport;
	@Bind(R.id.frame_techrecord)
	FrameLayout frame_techrecord;
	@Bind(R.id.tv_norecord)
	TextView mTvNorecord;
	@Bind(R.id.lsw_techrecords)
	ListView mLswTechrecords;
	@Bind(R.id.tv_hasrelated)
	TextView mTvHasrelated;
	@Bind(R.id.layout_relate)
	LinearLayout mLayoutRelate;
	@Bind(R.id.view_empty)
	View view_empty;
	@Bind(R.id.tv_nofind)
	TextView tv_nofind;

	/**
	 * Shown only while a search request is in flight and dismissed in both of its callbacks.
	 */
	LoadDialog mLoader;
	/**
	 * Overwritten with the field text on every search tap, even when validation then rejects it;
	 * the relate step sends the SMS to this value.
	 */
	String mTargetTel;// 目标手机号
	/**
	 * Last successfully parsed search result. A later failed search leaves the earlier value here,
	 * though state 3 hides its views.
	 */
	TechnicistListBean mEntity;// 服务端返回的数据

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_technicist_relate);
		// Must follow setContentView, because the views are looked up in the content just set.
		ButterKnife.bind(this);
		initTitle();
		mLoader = new LoadDialog(mBaseContext);

	}

	private void initTitle() {
		TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
		holder.defineTitle("关联技师账号");
		holder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Reached from the debounced listeners attached for these two ids.
	 */
	@OnClick({ R.id.img_search, R.id.layout_relate })
	void clickEvent(View view) {
		switch (view.getId()) {
		case R.id.img_search:// 搜索按钮点击
			searchTech();
			break;
		case R.id.layout_relate:// 关联技师
			authCodeBeforeRelate();
			break;
		default:
			break;
		}

	}

	/**
	 * Does nothing beyond a toast when checkTelOk rejects the number, so no request is sent and
	 * the current layout stays as it is.
	 */
	private void searchTech() {
		mTargetTel = this.mEtTargetTel.getText().toString();
		if (checkTelOk(mTargetTel)) {
			mLoader.show();
			Params params = new Params();
			params.add("Mobile", mTargetTel);
			OkHttp.get(UrlPool.SearchTechnicianInfo, params, new DataJson_Cb() {
				@Override
				public void onSuccess(String data) {
					mLoader.dismiss();
					// A null result leaves setTechnicistData with nothing to show, and the layout
					// does not change.
					mEntity = JSON.parseObject(data, TechnicistListBean.class);
					setTechnicistData();
				}

				@Override
				public void onFailure(int errorCode, String msg) {
					mLoader.dismiss();
					// Mode 3 hides all technician views and puts the server's message into
					// tv_nofind.
					setUIbyState(3, msg);
				}
			}, TAG);
		}

	}

	/**
	 * Already bound → mode 2, with the amount fields left untouched since that layout hides them.
	 * Not bound with an empty or null merchant list → mode 1. Otherwise a new adapter is set on
	 * the list → mode 0.
	 */
	private void setTechnicistData() {
		if (mEntity != null) {
			Glide.with(mBaseContext).load(mEntity.getHeadpic()).error(R.drawable.icon_default_head)
					.into(mImgTechhead);
			mTvTechname.setText(mEntity.getRealName());
			mTvTechtel.setText(mEntity.getAccount());
			if (mEntity.isIsBinded()) {
				setUIbyState(2, "");
			} else {
				if (ListUtils.isEmpty(mEntity.getServeMerchants())) {// 无服务记录
					this.mTvAmountleft.setText(mEntity.getStrTurnover());
					this.mTvAmountright.setText(mEntity.getServeTheCarNum());
					setUIbyState(1, "");
				} else {
					this.mTvAmountleft.setText(mEntity.getStrTurnover());
					this.mTvAmountright.setText(mEntity.getServeTheCarNum());
					List<TechnicistServeMerchantBean> list = mEntity.getServeMerchants();
					mLswTechrecords.setAdapter(new TechnicistExperienceListAdapter(list));
					setUIbyState(0, "");
				}

			}
		}
	}

	/**
	 * Type "2" is sent with the phone number to the SMS endpoint. The next screen receives the
	 * account and member id from mEntity, not the typed number.
	 */
	private void authCodeBeforeRelate() {
		Params params = new Params();
		params.add("phone", mTargetTel);
		params.add("type", "2");
		OkHttp.post_phoneMD5(UrlPool.SMS_MSG, params, mTargetTel, new DataJson_Cb() {

			@Override
			public void onSuccess(String data) {
				// Without a search result there is no id to pass, so a successful SMS request then
				// leaves the user on this screen.
				if (mEntity != null) {
					Intent it = new Intent(mBaseContext, TechnicistAuthCodeActivity.class);
					it.putExtra("telenumber", mEntity.getAccount());
					it.putExtra("targetid", mEntity.getMemberId());
					startActivity(it);
					// Closes this screen so back navigation from the code screen does not return
					// to it.
					finish();
				}
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				Toaster.show(mBaseContext, msg);

			}
		}, TAG);

	}

	/**
	 * Each mode sets the visibility of every section it uses, so any earlier mode can switch to
	 * any other. noFindText is read only in mode 3, and any other mode value changes nothing.
	 */
	private void setUIbyState(int mode, String noFindText) {
		switch (mode) {
		case 0:// 师傅未被关联，有服务记录
			mTvFront.setVisibility(View.VISIBLE);
			mRlTechinfo.setVisibility(View.VISIBLE);
			mRlTechreport.setVisibility(View.VISIBLE);
			frame_techrecord.setVisibility(View.VISIBLE);
			mLswTechrecords.setVisibility(View.VISIBLE);
			mTvNorecord.setVisibility(View.GONE);
			mTvHasrelated.setVisibility(View.GONE);
			mLayoutRelate.setVisibility(View.VISIBLE);
			view_empty.setVisibility(View.GONE);
			break;
		case 1:// 师傅未被关联，无服务记录
			mTvFront.setVisibility(View.VISIBLE);
			mRlTechinfo.setVisibility(View.VISIBLE);
			mRlTechreport.setVisibility(View.VISIBLE);
			mLswTechrecords.setVisibility(View.GONE);
			frame_techrecord.setVisibility(View.VISIBLE);
			mTvNorecord.setVisibility(View.VISIBLE);
			mTvHasrelated.setVisibility(View.GONE);
			mLayoutRelate.setVisibility(View.VISIBLE);
			view_empty.setVisibility(View.GONE);
			break;
		case 2:// 师傅已经被关联，不显示服务记录
			mTvFront.setVisibility(View.VISIBLE);
			mRlTechinfo.setVisibility(View.VISIBLE);
			mRlTechreport.setVisibility(View.GONE);
			frame_techrecord.setVisibility(View.VISIBLE);
			mLswTechrecords.setVisibility(View.GONE);
			mTvNorecord.setVisibility(View.GONE);
			mTvHasrelated.setVisibility(View.VISIBLE);
			mLayoutRelate.setVisibility(View.GONE);
			view_empty.setVisibility(View.GONE);
			break;
		case 3:// 未搜索到技师
			mTvFront.setVisibility(View.GONE);
			mRlTechinfo.setVisibility(View.GONE);
			mRlTechreport.setVisibility(View.GONE);
			frame_techrecord.setVisibility(View.GONE);
			mLswTechrecords.setVisibility(View.GONE);
			mTvNorecord.setVisibility(View.GONE);
			mTvHasrelated.setVisibility(View.GONE);
			mLayoutRelate.setVisibility(View.GONE);
			view_empty.setVisibility(View.VISIBLE);
			tv_nofind.setVisibility(View.VISIBLE);
			tv_nofind.setText(noFindText);
			break;

		default:
			break;
		}
	}

	/**
	 * TextUtils.isEmpty catches null as well as "", so the format check only ever sees a non-empty
	 * string. The method returns true only when both checks pass, and each failure shows its own
	 * toast.
	 */
	private boolean checkTelOk(String phoneNum) {
		if (TextUtils.isEmpty(phoneNum)) {
			Toaster.show(mBaseContext, "请输入手机号");
			return false;
		} else if (!REPattern.isMobileNO(phoneNum)) {
			Toaster.show(mBaseContext, "手机号格式不正确");
			return false;
		} else {
			return true;
		}
	}

}
