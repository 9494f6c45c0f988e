/*
 * Shows one shop service's details for the id passed in the launching intent, and offers an edit
 * action for it. onCreate binds the views, builds the title bar and shows a loading dialog that
 * cannot be cancelled. onResume then requests the detail with every section enabled, and the
 * success callback stores the parsed ServiceDetailEntity and fills the screen through initUIViews,
 * which hands the process table to initServiceProcess. The stored entity is shared with the edit
 * button. The no-pass flag read in onCreate decides whether the audit reason row appears.
 * onDestroy tears down both WebViews before calling the superclass.
 */
package com.dormelia.module.shopmgr.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zalnetec.widget.MeasureListView;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.servicemgr.MerChant;
import com.dormelia.entity.servicemgr.Service;
import com.dormelia.entity.servicemgr.ServiceCarBrand;
import com.dormelia.entity.servicemgr.ServiceContent;
import com.dormelia.entity.servicemgr.ServiceDetailEntity;
import com.dormelia.entity.servicemgr.ServiceInfo;
import com.dormelia.entity.servicemgr.ServiceProcessEntity;
import com.dormelia.module.shopmgr.adapter.ServiceProjListAdapter;
import com.dormelia.shop.R;
import com.dormelia.utils.KuUtils;
import com.dormelia.view.CustomDialog;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.RespondCallBack;

import java.util.List;

/**
 * 服务详情
 *
 */
public class ServiceDetailActivity extends BasicActivity {

	private Context mContext;

	@Bind(R.id.servieImage)
	ImageView servieImage; // 服务图片
	@Bind(R.id.serviceName)
	TextView tv_serviceName; // 服务名称
	@Bind(R.id.serviceoverview)
	TextView tv_serviceDescription; // 服务描述
	@Bind(R.id.tv_nowPrice)
	TextView tv_nowPrice; // 现价
	@Bind(R.id.tv_oldPrice)
	TextView tv_oldPrice; // 原价
	@Bind(R.id.tv_effectiveTime)
	TextView tv_effectiveTime; // 有效时间
	@Bind(R.id.tv_bookTime)
	TextView tv_bookTime; // 预约时间
	@Bind(R.id.tv_workTime)
	TextView tv_workTime; // 施工时间
	@Bind(R.id.tv_carType)
	TextView tv_carType; // 车型
	@Bind(R.id.textView4)
	TextView tv_carType1; // 车型前一个字
	@Bind(R.id.layout_serviceProjs)
	View layout_serviceProjs;
	@Bind(R.id.lsw_serviceProj)
	MeasureListView lsw_serviceProj; // 更换项目列表

	@Bind(R.id.web_serviceDetail)
	WebView web_serviceDetail; // 服务详情

	@Bind(R.id.layout_noPassReason)
	View layout_noPassReason;
	@Bind(R.id.tv_noPassReason)
	TextView tv_noPassReason; // 不通过原因

	@Bind(R.id.layout_serviceProcess)
	View layout_serviceProcess; // 服务流程
	@Bind(R.id.web_serviceProcess)
	WebView web_serviceProcess;

	/**
	 * Created in initHeadLayout. initUIViews shows or hides its right edit button based on the
	 * service's settlement flag.
	 */
	TitleHolder mTitleHolder;

	private LoadDialog mLoadDialog;

	/**
	 * Null until the first successful load, and replaced on every later one. The edit button
	 * passes it on as an intent extra.
	 */
	private ServiceDetailEntity mServiceDetailEntity;
	/**
	 * Read from the intent only when isNoPassItem is true, so otherwise it stays null, which
	 * showNoPassReason treats as an unknown reason.
	 */
	private String noPassReason;
	/**
	 * Created once with empty text and reused for each reason popup.
	 */
	private CustomDialog dialog;
	private boolean isNoPassItem = true; // 是否为不通过项目列表

	private String serviceId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_detail);
		mContext = this;
		ButterKnife.bind(this);
		initHeadLayout();

		dialog = new CustomDialog(mContext, "");
		// 加载框
		mLoadDialog = new LoadDialog(mContext, "数据加载中");
		// Neither an outside touch nor the back key closes the loading dialog, so only
		// dismissDialog removes it, and both network callbacks call it.
		mLoadDialog.setCanceledOnTouchOutside(false);
		mLoadDialog.setCancelable(false);
		mLoadDialog.show();

		Intent intent = getIntent();
		// The key is lowercased, so the caller must store the id under "serviceid". A missing
		// extra leaves serviceId null.
		serviceId = intent.getStringExtra(("ServiceId").toLowerCase());
		// Boolean.parseBoolean gives false for a missing extra and for any text other than "true"
		// (ignoring case), so the default true only survives until this line.
		isNoPassItem = Boolean.parseBoolean(intent
				.getStringExtra(("isnopassitem")));
		if (isNoPassItem) {
			noPassReason = intent.getStringExtra(("noPassReason").toLowerCase());
		}

	}

	/**
	 * 时间单位
	 * 
	 * @param unitType
	 *            0.天; 1.时; 2.分钟;
	 * @return String
	 */
	private String getTimeUnit(int unitType) {
		// Each label starts with a space so it can follow a number directly. For example, "2"
		// followed by getTimeUnit(0) reads "2 天".
		String str = "";

		if (0 == unitType) {
			str = " 天";
		} else if (1 == unitType) {
			str = " 时";
		} else if (2 == unitType) {
			str = " 分";
		} else {
			// Unknown codes such as 3 or -1 fall back to the same hours label as code 1.
			str = " 时";

		}
		return str;
	}

	/**
	 * 初始化界面UI
	 */
	private void initUIViews() {
		// Only called after a non-null entity is stored, but each of its parts may be null. Every
		// section checks its own part, so a missing service, content list, merchant or info block
		// just skips those views.
		Service service = mServiceDetailEntity.getService();
		if (service != null) {

			// 已结算的服务不能编辑
			mTitleHolder.showRight((!service.isIsForSettlement()));

			// 服务名称
			tv_serviceName.setText(service.getName());

			// Price type "1" shows fixed price and coupon text in place of the service's prices
			// and hides the replacement items. Any other value, null included, takes the else
			// branch.
			if ("1".equals(service.getPriceType())) {
				tv_nowPrice.setText("¥ 5.00");
				tv_oldPrice.setText("可抵10元优惠券");

				layout_serviceProjs.setVisibility(View.GONE);
				lsw_serviceProj.setVisibility(View.GONE);
			} else {
				// 现价
				tv_nowPrice.setText("¥ " + service.getPrice());
				// 原价
				if (!TextUtils.isEmpty(service.getMarketPrice())) {
					tv_oldPrice.setText("¥" + service.getMarketPrice());
					// 中划线
					tv_oldPrice.getPaint().setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG
									| Paint.ANTI_ALIAS_FLAG);
				}

				layout_serviceProjs.setVisibility(View.VISIBLE);
				lsw_serviceProj.setVisibility(View.VISIBLE);
			}
			// 有效时间
			String startDateStr = service.getStartDateEffective();
			String endDateStr = service.getEndDateEffective();
			// Only the first 11 characters of each date string are shown. A shorter or empty value
			// on either side shows "未知" instead of throwing from substring.
			if (!TextUtils.isEmpty(startDateStr)
					&& !TextUtils.isEmpty(endDateStr)
					&& startDateStr.length() >= 11
					&& endDateStr.length() >= 11) {

				tv_effectiveTime.setText(service.getStartDateEffective()
						.substring(0, 11)
						+ " 至 "
						+ service.getEndDateEffective().substring(0, 11));
			} else {
				tv_effectiveTime.setText("未知");
			}
			// 预约时间
			if (TextUtils.isEmpty(service.getBeforBookHours())) {
				tv_bookTime.setText("未知");
			} else {
				// The value is parsed only to test whether it is positive; the display uses the
				// original text. For example, "2" with unit 1 shows "2 时", while a value that
				// parses to zero or less shows the no-booking text.
				float bookHours = KuUtils.String2Float(service
						.getBeforBookHours());
				tv_bookTime.setText(bookHours > 0 ? service.getBeforBookHours()
						+ getTimeUnit(service.getBeforBookHoursUnit()) : "无需预约");
			}
			// 施工时间
			if (TextUtils.isEmpty(service.getConstructionTime())) {
				tv_workTime.setText("未知");
			} else {
				tv_workTime.setText(service.getConstructionTime()
						+ getTimeUnit(service.getConstructionTimeUnit()));
			}
		}

		// 更换项目
		List<ServiceContent> serviceContentList = mServiceDetailEntity
				.getServiceContentList();
		if (serviceContentList != null) {
			// A fresh adapter is built on each load. A null list leaves the earlier adapter in
			// place.
			ServiceProjListAdapter mProjListAdapter = new ServiceProjListAdapter(
					serviceContentList, 257);
			lsw_serviceProj.setAdapter(mProjListAdapter);
		}

		// 车型
		List<ServiceCarBrand> carBrandList = mServiceDetailEntity
				.getServiceCarBrandList();
		// Each non-null brand name is followed by a space, and null entries are skipped. A list
		// holding only nulls therefore keeps both views visible with empty text.
		if (carBrandList != null && carBrandList.size() > 0) {
			tv_carType.setVisibility(View.VISIBLE);
			tv_carType1.setVisibility(View.VISIBLE);
			StringBuffer sb = new StringBuffer();
			for (ServiceCarBrand serviceCarBrand : carBrandList) {
				if (null != serviceCarBrand && null != serviceCarBrand.getBrandName()) {
					sb.append(serviceCarBrand.getBrandName()+" ");
				}
			}
			tv_carType.setText(sb.toString());
		} else {
			tv_carType.setVisibility(View.GONE);
			tv_carType1.setVisibility(View.GONE);
		}
        //加载图片
		MerChant merChant = mServiceDetailEntity.getMerchant();
		if (merChant != null) {
			String imageUrl = merChant.getCover();
			Glide.with(this).load(imageUrl).into(servieImage);
		}

		// 服务流程
		List<ServiceProcessEntity> serviceProcessStepList  = mServiceDetailEntity.getServiceProcessStepList();
		// initServiceProcess handles a null or empty list itself by hiding the section.
		initServiceProcess(serviceProcessStepList);

		// 服务详情
		ServiceInfo serviceInfo = mServiceDetailEntity.getServiceInfo();
		if (serviceInfo != null) {
			StringBuffer sb = new StringBuffer();
			// The detail HTML is the stylesheet link plus a touch-detail div. The div holds one
			// img tag per description image, or the introduction text when there are no images.
			String linkCss = "<link rel=\"stylesheet\" href=\"file:///android_asset/common.css\" type=\"text/css\"/> ";
			sb.append(linkCss);
			sb.append("<div class=\"touch-detail\">");

			List<String> serviceInfoList = serviceInfo.getDescriptionImages();
			if (null != serviceInfoList && serviceInfoList.size() > 0) {
				for (String photoName : serviceInfoList) {
					sb.append("<img src=\"" + photoName + "\"/>");
				}
			} else {
				// The introduction is appended as it is, so any markup inside it is rendered by
				// the WebView.
				sb.append(serviceInfo.getIntroduction());
			}
			sb.append("</div>");

			web_serviceDetail.loadDataWithBaseURL("about:blank",
					sb.toString(), "text/html", "utf-8", null);
          //服务描述
			tv_serviceDescription.setText(serviceInfo.getServiceOverview());
			// The reason row depends on serviceInfo being present. Without serviceInfo neither
			// branch runs, and the row keeps whatever visibility the layout gives it.
			if (isNoPassItem) {
				layout_noPassReason.setVisibility(View.VISIBLE);
				// 不通过原因
				tv_noPassReason.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showNoPassReason(noPassReason);
					}
				});
			} else {
				layout_noPassReason.setVisibility(View.GONE);
				tv_noPassReason.setOnClickListener(null);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading runs on every resume, so returning from the edit screen fetches and redraws
		// again. The loading dialog, however, is shown only once, in onCreate.
		LoadDataById(serviceId);
	}

	/**
	 * 根据服务Id加载数据
	 * 
	 */
	private void LoadDataById(String serviceId) {
		Params params = new Params();
		// All IsLoad flags are set so the response carries the information, steps, car brands,
		// content and merchant parts that initUIViews reads.
		params.add("ServiceId", serviceId);
		params.add("IsLoadInformation", "true");
		params.add("IsLoadSteps", "true");
		params.add("IsLoadCarBrand", "true");
		params.add("IsLoadContent", "true");
		params.add("IsLoadMerchants", "true");
		params.add("FromApp", "1");
		OkHttp.get(UrlPool.SHOP_GETSERVICEDETAIL, params,
				new RespondCallBack<ServiceDetailEntity>() {
					@Override
					protected ServiceDetailEntity convert(String t) {
						return JSON.parseObject(t, ServiceDetailEntity.class);
					}

					@Override
					public void onSuccess(ServiceDetailEntity data) {
						// A null result skips the redraw but still closes the dialog, so the
						// screen keeps what it showed before.
						if (data != null) {
							mServiceDetailEntity = data;
							initUIViews();
						}
						dismissDialog();
					}

					@Override
					public void onFailure(int errorCode, String msg) {
						// On failure the server message is shown as a toast, and any previously
						// loaded entity stays in place.
						Toaster.show(mContext, msg);
						dismissDialog();
					}
				}, TAG);
	}

	/**
	 * 初始化Title
	 */
	private void initHeadLayout() {
		mTitleHolder = new TitleHolder(
				ButterKnife.findById(this, R.id.titlebar));
		mTitleHolder.defineLeft(R.drawable.icon_head_back,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 回退
						ServiceDetailActivity.this.finish();
					}
				});
		mTitleHolder.defineTitle("服务详情");
		// Does nothing until a load succeeds. After that it opens SendServiceActivity with the
		// entity under the lowercased key "servicedetailentity", which requires the entity to be
		// Serializable or Parcelable.
		mTitleHolder.defineRight(R.drawable.icon_edit_02,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 编辑
						if (null != mServiceDetailEntity) {
							Intent intent = new Intent(mContext,
									SendServiceActivity.class);
							intent.setFlags(101);
							intent.putExtra(
									("ServiceDetailEntity").toLowerCase(),
									mServiceDetailEntity);
							startActivity(intent);
						}
					}
				});
	}

	private void initServiceProcess(List<ServiceProcessEntity> list) {
		// A null or empty step list hides the whole process section.
		if (ListUtils.isEmpty(list)) {
			layout_serviceProcess.setVisibility(View.GONE);
		} else {
			layout_serviceProcess.setVisibility(View.VISIBLE);
			StringBuffer sb = new StringBuffer();
			String linkCss = "<link rel=\"stylesheet\" href=\"file:///android_asset/common.css\" type=\"text/css\"/> ";
			sb.append(linkCss);
			sb.append("<div class=\"touch-detail\">");
            sb.append("<table class=\"mb_table\"><thead><tr><th class=\"first sitem\" style=\"width:20%\">序号</th><th class=\"step\" style=\"width:80%\">流程描述</th></tr></thead>");
            sb.append("<tbody>");
			// Rows are numbered from 1 in list order, so three steps give rows 1, 2 and 3. Each
			// description is inserted unescaped.
			for (int j = 0; j < list.size(); j++) {
				sb.append("<tr><td class=\"td_ipt\">" + (j + 1) + "</td>" + "<td class=\"td_ipt\">" + list.get(j).getDescription() + "</td></tr>");
			}
			sb.append("</table>");
			sb.append("</div>");
			// Zoom is turned off and the NARROW_COLUMNS layout is set before loading, so the table
			// is rendered with these settings.
			web_serviceProcess.getSettings().setSupportZoom(false);
			web_serviceProcess.getSettings().setBuiltInZoomControls(false);
			web_serviceProcess.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

			web_serviceProcess.loadDataWithBaseURL("about:blank",
					sb.toString(), "text/html", "utf-8", null);
		}
	}

	/**
	 * 销毁Dialog
	 */
	void dismissDialog() {
		// The isShowing check lets both callbacks and repeated loads call this after the dialog
		// has already closed.
		if (mLoadDialog != null && mLoadDialog.isShowing()) {
			mLoadDialog.dismiss();
		}
	}

	/**
	 * 展示不通过原因
	 * 
	 * @param auditReasons
	 *            不通过原因
	 */
	private void showNoPassReason(String auditReasons) {
		// An empty or null reason only shows a toast. Otherwise the shared dialog shows a heading,
		// a blank line and the indented reason, and its right button closes it.
		if (TextUtils.isEmpty(auditReasons)) {
			Toaster.show(mContext, "原因未知");
		} else {
			dialog.setContentText("不通过原因"+"\n\n"+"  " + auditReasons);
			dialog.setRightTxt("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			}).show();
		}
	}
    @Override
    protected void onDestroy() {
        // Both WebViews are torn down before the superclass runs its own destruction.
        WebViewWith(web_serviceDetail);
        WebViewWith(web_serviceProcess);

        super.onDestroy();
    }

    /**
     * Stops loading and removes WebView from parent and destroys it.
     */
    public void WebViewWith(WebView sWebView) {

        // Only when the view exists is it stopped, detached and destroyed.
        if(sWebView!=null) {
            // Loading is stopped and the view is detached from its parent before destroy, so the
            // WebView is no longer in the view hierarchy when it is destroyed.
            sWebView.stopLoading();
            ViewGroup parent = (ViewGroup) sWebView.getParent();
            if (parent != null) {
                parent.removeView(sWebView);
            }
            sWebView.removeAllViews();
            sWebView.destroy();
        }
    }
}
