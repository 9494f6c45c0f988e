/*
 * Drives a merchant home screen with three counters, a role-dependent grid of menu entries and a
 * QR scanner entry point. onCreateView binds the views, sets the third counter's visibility, and
 * fills the grid from HomeItemsMgr's stored list before a server refresh. Counters are fetched
 * again on every resume and on each MsgEvent. Scan results arrive under tag e-qrcode-result and
 * lead either to a shop page or to a service-code check.
 */
package com.dormelia.module.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.PreferencesUtils;
import cn.trinea.android.common.util.ScreenUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.PageFragment;
import com.dormelia.app.UrlPool;
import com.dormelia.event.MsgEvent;
import com.dormelia.module.home.adapter.HomeAdapter;
import com.dormelia.module.home.response.GetIndexLinkResponse;
import com.dormelia.module.home.response.HomeItemsMgr;
import com.dormelia.module.home.response.IndexMerchantResponse;
import com.dormelia.module.qrcode.MipcaActivityCapture;
import com.dormelia.module.shopmgr.activity.ConfirmServiceCodeActivity;
import com.dormelia.module.shopping.activity.ShoppingMessageMain;
import com.dormelia.shop.R;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HomeFrgm extends PageFragment {

	private Context mContext;

	@Bind(R.id.tv_homefragment_data1)
	TextView mTvData1;
	@Bind(R.id.tv_homefragment_data2)
	TextView mTvData2;
	@Bind(R.id.tv_homefragment_data3)
	TextView mTvData3;
	@Bind(R.id.lyt_homefragment_data3)
	LinearLayout mLytData3;
	@Bind(R.id.gv_homefragment)
	GridView mGv;

	private HomeAdapter mAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_home, container, false);
		ButterKnife.bind(this, root);
		mContext = getActivity();
		openEventBus();

		// Both steps read the member role from AccountMgr; only role 5 shows the third counter.
		initRole();
		initHomeItem();

		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		reqGetMoneyData();
	}

	@OnClick(R.id.iv_homefragment_scancode)
	public void clickScanCode() {
		startActivity(new Intent(mContext, MipcaActivityCapture.class));
	}

	@Subscriber
	private void onMsgGet(MsgEvent msg) {
		reqGetMoneyData();
	}

	/**
	 * 处理二维码扫描结果
	 */
	@Subscriber(tag = "e-qrcode-result")
	public void onQrcodeResult(String resultString) {
		// Empty results are ignored, and the number of comma-separated parts picks the route.
		// Three parts, such as x,42,2, are handled as a shop code. One part is a service code sent
		// whole to reqConfirmCode. Any other count, such as a,b, gets a toast. split drops
		// trailing empty parts, so x,42, counts as two.
		if (!TextUtils.isEmpty(resultString)) {
			String[] strings = resultString.split(",");
			if (strings.length == 3) {
				// An id equal to the user's own shop id is refused, then type 5 is refused, so
				// x,42,5 opens nothing. Otherwise the shop page opens with 42 as the shopid extra.
				if (strings[1].equals(AccountMgr.getShopId(mContext))) {
					Toaster.show(mContext, "不能扫描自己的店铺");
				} else if ("5".equals(strings[2])) {
					Toaster.show(mContext, "暂不支持购买服务，请换用酷配养车扫码");
				} else {
					startActivity(new Intent(mContext, ShoppingMessageMain.class).putExtra("shopid", strings[1]));
				}
			} else if (strings.length == 1) {
				reqConfirmCode(resultString);
			} else {
				Toaster.show(mContext, "无法识别，暂时只支持酷配服务码和店铺二维码。");
			}
		}
	}

	/**
	 * 更新角色
	 */
	private void initRole() {
		if (5 == AccountMgr.getMemberRole(mContext)) {
			mLytData3.setVisibility(View.VISIBLE);
		} else {
			mLytData3.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化栏目
	 */
	private void initHomeItem() {
		// The grid is made as tall as the screen is wide, for example 1080 pixels on a
		// 1080-pixel-wide screen.
		ViewGroup.LayoutParams lp = mGv.getLayoutParams();
		lp.height = ScreenUtils.getScreenWidth(mContext);
		mGv.setLayoutParams(lp);
		mGv.setAdapter(mAdapter = new HomeAdapter(mContext));

		// Role 5 gives technician or service depending on the technician flag, role 4 gives
		// appliance, and any other role gives parts. The same string keys both the stored list and
		// the refresh.
		String type;
		if (5 == AccountMgr.getMemberRole(mContext)) {
			if (AccountMgr.getisTechnician(mContext))
				type = "technician";
			else
				type = "service";
		} else if (4 == AccountMgr.getMemberRole(mContext)) {
			type = "appliance";
		} else {
			type = "parts";
		}

		mAdapter.setDatas(HomeItemsMgr.getHomeList(mContext, type));
		reqGetIndexItems(type);
	}

	/**
	 * 请求金额相关数据
	 */
	private void reqGetMoneyData() {
		Params params = new Params();
		params.add("MemberId", AccountMgr.getMemberId(mContext));

		OkHttp.get(UrlPool.IndexMerchantStatistics, params, new DataJson_Cb() {

			@Override
			public void onSuccess(String data) {
				// Empty data or a null parse leaves the counters unchanged. The third counter is
				// written only for role 5, matching initRole.
				if (!TextUtils.isEmpty(data)) {
					IndexMerchantResponse reponse = JSON.parseObject(data, IndexMerchantResponse.class);
					if (reponse != null) {
						mTvData1.setText(reponse.getOrderNum());
						mTvData2.setText(reponse.getFlowCount());
						if (5 == AccountMgr.getMemberRole(mContext)) {
							mTvData3.setText(reponse.getUsedSvcCount());
						}

						// The shop name is saved and also posted under tag e-shopName.
						AccountMgr.putShopName(mContext, reponse.getShopName());
						EventBus.getDefault().post(reponse.getShopName(), "e-shopName");
					}
				}
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				Toaster.show(mContext, msg);
			}
		}, TAG);
	}

	/**
	 * 请求更新栏目数据
	 */
	private void reqGetIndexItems(final String type) {
		OkHttp.get(UrlPool.GetMerchantIndexItems, null, new DataJson_Cb() {

			@Override
			public void onSuccess(String data) {
				if (!TextUtils.isEmpty(data)) {
					GetIndexLinkResponse in = JSON
							.parseObject(data, GetIndexLinkResponse.class);
					// The raw text is stored under the type only once it parses. The grid then
					// reloads from HomeItemsMgr rather than from the parsed object.
					if (in != null) {
						HomeItemsMgr.putHomeItems(mContext, type, data);
						mAdapter.setDatas(HomeItemsMgr.getHomeList(mContext, type));
					}
				}
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				Log.i("wk", "reqGetIndexItems false!!");
			}
		}, "");
	}

	/**
	 * 确认二维码真伪
	 */
	private void reqConfirmCode(final String code) {
		Params params = new Params();
		params.add("SvcCode", code);
		// Unlike reqGetMoneyData, this takes the merchant id from preference key memberid, not
		// from AccountMgr.
		params.add("MerchantId", PreferencesUtils.getString(mContext, "memberid"));
		params.add("FromApp", 1);
		params.add("IsScan", "true");

		OkHttp.get(UrlPool.Get_ServiceCodeInfo, params, new DataJson_Cb() {

			@Override
			public void onSuccess(String data) {
				JSONObject jsb = JSONObject.parseObject(data);
				// Any non-null JSON object opens the confirmation screen, with the code and six
				// response fields copied in under lowercase keys. A null parse shows a failure
				// toast.
				if (jsb != null) {
					Intent intent = new Intent(mContext, ConfirmServiceCodeActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("serviceid", code);
					bundle.putString("servicename", jsb.getString("serviceName"));
					bundle.putString("totalcost", jsb.getString("totalCost"));
					bundle.putString("buyerid", jsb.getString("buyerId"));
					bundle.putString("buyeraccount", jsb.getString("buyerAccount"));
					bundle.putString("startdateeffective", jsb.getString("startDateEffective"));
					bundle.putString("enddateeffective", jsb.getString("endDateEffective"));
					intent.putExtras(bundle);
					mContext.startActivity(intent);
				} else {
					Toaster.show(mContext, "验证失败");
				}
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				Toaster.show(mContext, msg);
			}
		}, TAG);
	}
}
