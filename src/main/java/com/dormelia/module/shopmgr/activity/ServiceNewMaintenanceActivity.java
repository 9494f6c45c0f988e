/*
 * Screen that creates a new maintenance order or edits an existing one, chosen by the
 * "newmaintenance" extra: 100 means new, any other value means edit. The order's parts live in the
 * local ListingEntity table. Edit mode inserts the passed parts into it, and an "e-TheRefresh"
 * event reloads the whole table, redraws the part table as HTML in a WebView and recomputes the
 * count and price totals. The car type arrives through onNewIntent or the question extras and is
 * copied to preferences before either part screen opens. Save validates the inputs, builds the
 * order and part list, and posts to the add or edit URL; onDestroy empties the part table.
 */
package com.dormelia.module.shopmgr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.common.util.PreferencesUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalnetec.utils.EditUtil;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.DbMgr;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.db.dao.ListingEntityDao;
import com.dormelia.db.entity.ListingEntity;
import com.dormelia.entity.BindingModels;
import com.dormelia.entity.MaintenanceDetailEntity;
import com.dormelia.entity.SmaintenancePojo;
import com.dormelia.entity.maintanceDetails;
import com.dormelia.entity.maintanceDetailsAdd;
import com.dormelia.module.carselect.activity.CarBrandsActvity;
import com.dormelia.module.shopmgr.adapter.AmaintenanceAccessoriesAdapter;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.RespondCallBack;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ServiceNewMaintenanceActivity extends BasicActivity {
	/**
	 * Last car selection delivered through onNewIntent; its brand, series and breed fields build
	 * the displayed text and the code.
	 */
	BindingModels models;	
	@Bind(R.id.service_new_maintenance_models_Rela)
	RelativeLayout mModelsRela;//点击选择车型
	@Bind(R.id.new_maintenance_models)
	TextView mModels;//车型
	@Bind(R.id.peices_EditText)
	EditText mPeicesEditText;//工时费
	@Bind(R.id.peices_EditText_time)
	EditText mPeicesEditTextTime;//预计工时
	@Bind(R.id.order_partlist_add)
	TextView order_partlist_add;//配件添加
	@Bind(R.id.order_partlist_edit)
	TextView order_partlist_edit;//配件修改
	@Bind(R.id.ser_new_maintenance_list)
	WebView partlist_web;//配件列表
	@Bind(R.id.maintenance_number)
	TextView mMaintenanceNumber;//维保预计耗料配件个数
	@Bind(R.id.maintenance_totalprice)
	TextView mMaintenanceTotolprice;//维保配件总价
	@Bind(R.id.maintenance_button_save)
	Button mMaintenanceButton;//保存按钮
	@Bind(R.id.carnumber_eidt)
	EditText carnumber_eidt;//车架号
	@Bind(R.id.RelativeLayout06)
	RelativeLayout partTotalLayout;//配件金额
	private List<MaintenanceDetailEntity> mDetails;	
	private List<ListingEntity> listings;//配件数据
	AmaintenanceAccessoriesAdapter aAdapter;
	private Context mContext;
	/**
	 * 100 selects new-order mode; any other value, including the default 0 when the extra is
	 * absent, selects edit mode, which needs the detail lists in the extras.
	 */
	private int NewMaintenance;
	private int mAccessoryNum = 0;
	private double mAccressoryPrice = 0;//单价合计
	/**
	 * Sum of quantity × unit price over all parts. It is sent as the accessory price and added to
	 * the labor fee for the order total.
	 */
	private double mAccressoryAll = 0;//总价
	private String qusCarType,qusCarTypeCode,quesUserID,qusID;//是否由问题详情维保回传的车型信息
	/**
	 * mCarTypeCode stays null until a car type is chosen or loaded, and both part buttons refuse
	 * to open while it is empty.
	 */
	private String mCarTypeText = "",mCarTypeCode;//车型Text,车型Code
	private boolean isBindUser = false;//是否是绑定用户
	private boolean isFromQuesSolve;//是否从问题详情
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_new_maintenance);
        ButterKnife.bind(this);
        mContext = this;
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.include1));
        initTitle(holder);
        
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Every extra is read with a lowercased key, so callers must store them under
        // "newmaintenance", "isfromquessolve" and so on.
        NewMaintenance = bundle.getInt("NewMaintenance".toLowerCase(), 0);
        isFromQuesSolve = bundle.getBoolean("isFromQuesSolve".toLowerCase(), false);
    	// Edit mode expects the "mdetails" list to hold at least one entry; its first element
    	// supplies all order fields, here and again on save.
    	if(NewMaintenance != 100){//编辑维保单
    		holder.defineTitle("编辑维保订单");
    		List<maintanceDetails> mListingDetails = (List<maintanceDetails>) bundle.getSerializable("mListingDetails".toLowerCase());
    		mDetails = (List<MaintenanceDetailEntity>) bundle.getSerializable("mDetails".toLowerCase());
    		AddDetailEntity(mListingDetails,mDetails);
    	}else{
    		qusCarType = bundle.getString("qusCarType".toLowerCase());
    		quesUserID = bundle.getString("quesUserID".toLowerCase());
    		qusID = bundle.getString("qusID".toLowerCase());
    		qusCarTypeCode = bundle.getString("qusCarTypeCode".toLowerCase());
    		//问题中维保
    		if(!TextUtils.isEmpty(qusCarType)&&!TextUtils.isEmpty(qusCarTypeCode)){
    			// The user counts as bound only when a question user id comes with the car type
    			// and code; otherwise the field keeps its false default.
    			isBindUser = !TextUtils.isEmpty(quesUserID) ? true : isBindUser;
    			mModels.setText(qusCarType);
    			mCarTypeCode = qusCarTypeCode;
    			mCarTypeText = qusCarType;
    		}
    		holder.defineTitle("新增维保订单");
    		// Part totals start hidden for a new order and appear once setPartListData receives a
    		// non-empty list.
    		partTotalLayout.setVisibility(View.GONE);
    	}
    	openEventBus();
    	EditTextlimit();
    }
    
	private void initTitle(TitleHolder holder) {
		holder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
			public void onClick(View v) {
				finish();
		}
		});
	}

	//点击车型跳转车型品牌选择
	@OnClick(R.id.service_new_maintenance_models_Rela)
	void ModelsCk(View v) {
		// The chosen model is not returned here directly; it is read in onNewIntent when this
		// activity receives an intent carrying a "models2" extra.
		Intent intent = new Intent(this, CarBrandsActvity.class);
		intent.putExtra(CarBrandsActvity.Type.Operate, CarBrandsActvity.Type.New_maintenance);
		startActivity(intent);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		models = (BindingModels) intent.getExtras().getSerializable("models2".toLowerCase());
		if (models != null) {
			// With brand "A", series "B" and breed "C" this gives the text "A<B<C", while the code
			// joins the ids with commas, for example "1,2,3".
			mCarTypeText = models.BrandName + "<" + models.AutoSeriesName + "<" + models.BreedIdName;
			mCarTypeCode = models.BrandId + "," + models.AutoSeries + "," + models.BreedId;
			mModels.setText(mCarTypeText);
		}
	}


	//点击跳转配件对话框
	@OnClick(R.id.order_partlist_edit)
	void AccessoriesImaggesCK(View v) {
		// Both part buttons share this guard, because putMaintenceCarInfo needs a car type code to
		// store.
		if(TextUtils.isEmpty(mCarTypeCode)){
			Toaster.show(mContext, "请先选择车型");
		}else{
			putMaintenceCarInfo();
			Intent intent = new Intent();
			intent.setClass(mContext, ServiceMaintenancelistingActivity.class);
			startActivity(intent);
		}
	}


	@OnClick(R.id.order_partlist_add)
	void AddRelaCK(View v) {
		if(TextUtils.isEmpty(mCarTypeCode)){
			Toaster.show(mContext, "请先选择车型");
		}else{
			putMaintenceCarInfo();
			Intent intent = new Intent();
			intent.setClass(mContext, ServiceMaintenanceAddlistingActivity.class);
			// The flag is passed as the string "100", not an int, under the lowercased key.
			intent.putExtra("NewMaintenanceAdd".toLowerCase(), "100");
			startActivity(intent);
		}
	}
	
	/**
	 * Runs just before either part screen opens, so preferences hold the car type as it was at
	 * that moment.
	 */
	private void putMaintenceCarInfo() {
		PreferencesUtils.putString(mContext, "MaintenanceCarTypeText", mCarTypeText);
		PreferencesUtils.putString(mContext, "MaintenanceCarTypeCode", mCarTypeCode);
	}
	
	
	@OnTextChanged({ R.id.peices_EditText_time, R.id.carnumber_eidt, R.id.peices_EditText, R.id.new_maintenance_models })
	void onTextWatcher() {
		checkConfirmBtnEnable();
	}

	private void checkConfirmBtnEnable() {
		// Save is enabled only when hours, fee and model are all non-empty. The VIN is not
		// required here; for example, fee "80", hours "1.5" and a chosen model enable it with an
		// empty VIN.
		if (mPeicesEditTextTime.getText().length() > 0&& mPeicesEditText.getText().length() > 0&&mModels.getText().length()>0) {
			mMaintenanceButton.setEnabled(true);
		} else {
			mMaintenanceButton.setEnabled(false);
		}
	}
	
	@OnClick(R.id.maintenance_button_save)
	void ButtonSaveCK(View v) {
		// Validation comes first, then the order build (null when over the price limit), and only
		// then is the button made unclickable and a request sent.
		if(isAllEditOK()){
			MaintenanceDetailEntity detaEntity = integratedData();
			if(detaEntity != null){
				// Blocks repeat submits while a request is in flight. Every success and failure
				// callback in both branches sets clickable back to true.
				mMaintenanceButton.setClickable(false);
				List<maintanceDetailsAdd> partList = integratedPartList();
				 SmaintenancePojo requestEntity = new SmaintenancePojo();
				 requestEntity.setMtl_Model(detaEntity);
				 requestEntity.setMtd_list_Model(partList);
				if(NewMaintenance != 100){//编辑维保
					// Editing keeps the original order's id, serial number and app user id from
					// the first passed detail, overriding what integratedData set.
					detaEntity.setMtl_Id(mDetails.get(0).getMtl_Id());
					detaEntity.setMtl_Sn(mDetails.get(0).getMtl_Sn());
					detaEntity.setApp_UserId(mDetails.get(0).getApp_UserId());					
					 Params params = new Params();
					 params.add("mtl_id", mDetails.get(0).getMtl_Id());
					    params.add("entity", requestEntity);
						OkHttp.post(UrlPool.TENANCE_NEWDODI, params, new RespondCallBack<Boolean>() {
							@Override
							protected Boolean convert(String jsonStr) {
								// Reads "flag" from the response; a missing flag gives null, which
								// the success handler treats as failure because only Boolean.TRUE
								// passes.
								JSONObject json = JSON.parseObject(jsonStr);
								Boolean flag = json.getBoolean("flag");
								return flag;
							}
							@Override
							public void onSuccess(Boolean data) {
								if(Boolean.TRUE.equals(data)){
									mMaintenanceButton.setClickable(true);
									Toaster.show(ServiceNewMaintenanceActivity.this, "修改成功");
									if(isFromQuesSolve){
										// Opened from question details: only that screen is told
										// to refresh. Otherwise the list is refreshed and the
										// detail screen is opened with CLEAR_TOP | SINGLE_TOP, so
										// an existing instance is reused and screens above it are
										// closed.
										EventBus.getDefault().post(true, "e-RefreshQuestionDetail");
									}else{
										boolean isChick = true;
										EventBus.getDefault().post(isChick, "e-RefreshList");
										Intent intent = new Intent(mContext, ServiceMaintenanceDetailActivity.class);
										intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
										Bundle bundle = new Bundle();
										bundle.putString("orderSn".toLowerCase(), mDetails.get(0).getMtl_Sn());
										intent.putExtras(bundle);
										startActivity(intent);
									}
									finish();
								}else{
									mMaintenanceButton.setClickable(true);
									Toaster.show(mContext, "修改失败");
								}
							}
							@Override
							public void onFailure(int errorCode, String msg) {
								mMaintenanceButton.setClickable(true);
								// Error code 8007 shows the server message and also opens the
								// maintenance list; every other code only shows the message.
								if(errorCode == 8007){//不让编辑
									Toaster.show(mContext, msg);
									startActivity(new Intent(mContext, ServiceMaintenanceListActivity.class));
								}else{
									Toaster.show(mContext, msg);
								}
							}
						}, TAG);
				}else{//新增维保
					   Params params = new Params();
						params.add("mtl_mtd_Model",requestEntity);
						OkHttp.post(UrlPool.TENANCE_NEWADD, params, new RespondCallBack<String>() {
							@Override
							protected String convert(String jsonStr) {
								JSONObject json = JSON.parseObject(jsonStr);
								// A successful add yields the new order's "orderSn", which is
								// passed on to the detail screen.
								String order_sn = json.getString("orderSn");
								return order_sn;
							}
							@Override
							public void onSuccess(String data) {
								mMaintenanceButton.setClickable(true);
								Toaster.show(ServiceNewMaintenanceActivity.this, "添加成功");
								if(isFromQuesSolve){
									EventBus.getDefault().post(true, "e-RefreshQuestionDetail");
								}else{
									Intent intent = new Intent(mContext, ServiceMaintenanceDetailActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
									Bundle bundle = new Bundle();
									bundle.putString("orderSn".toLowerCase(), data);
									// isBindUser travels as the string "true" or "false", not as a
									// boolean extra.
									bundle.putString("isBindUser".toLowerCase(), String.valueOf(isBindUser));
									bundle.putString("mtlUserID".toLowerCase(), quesUserID);
									intent.putExtras(bundle);
									startActivity(intent);
								}
								finish();
							}
							@Override
							public void onFailure(int errorCode, String msg) {
								mMaintenanceButton.setClickable(true);
								Toaster.show(mContext, msg);
							}
						}, TAG);
				}
			}
		}
	}
	
	private boolean isAllEditOK() {
		boolean ok = false;
		// The VIN is optional: an empty field passes, while a non-empty one must be at least 17
		// characters after trimming. For example, "ABC" is rejected and a 17-character VIN passes.
		if (!TextUtils.isEmpty(carnumber_eidt.getText()) && carnumber_eidt.getText().toString().trim().length() < 17) {
			Toaster.show(this, "请填写正确的17位车架码");
		} else if(TextUtils.isEmpty(mModels.getText().toString())) {
			Toaster.show(this, "车型选择不能为空,请填写");
		}else if(KuUtils.String2Float(mPeicesEditText.getText().toString())<=0){
			Toaster.show(this, "工时费必须大于0");
		}else if (KuUtils.String2Float(mPeicesEditTextTime.getText().toString())<= 0) {
			Toaster.show(this, "预计工时必须大于0");
		}else{
			ok = true;
		}
		return ok;
	}

	/**
	 * Builds the order header. It returns null, with a toast, when parts plus labor exceed 100000,
	 * and the caller then sends nothing.
	 */
	private MaintenanceDetailEntity integratedData() {
		MaintenanceDetailEntity detaEntity = new MaintenanceDetailEntity();
		detaEntity.setMtl_ServicesId(PreferencesUtils.getString(mContext, "memberid"));
		if(NewMaintenance != 100){//编辑维保单
			detaEntity.setMtl_CarType(mModels.getText().toString());
		    detaEntity.setMtl_CarTypeCode(mCarTypeCode);
		}else{//新增维保
			// Question values are used only when type, code and user id are all present; otherwise
			// the current selection is sent. This is stricter than onCreate, which did not require
			// the user id to show them.
			if(!TextUtils.isEmpty(qusCarType)&&!TextUtils.isEmpty(qusCarTypeCode)&&!TextUtils.isEmpty(quesUserID)){
				detaEntity.setApp_UserId(quesUserID);
				detaEntity.setMtl_CarType(qusCarType);
				detaEntity.setMtl_CarTypeCode(qusCarTypeCode);
			}else{
				detaEntity.setMtl_CarType(mCarTypeText);
				detaEntity.setMtl_CarTypeCode(mCarTypeCode);
			}
		}
		double mPeices = 0;
		// An empty fee becomes "0" and adds nothing to the total.
		if(TextUtils.isEmpty(mPeicesEditText.getText().toString())){
			detaEntity.setMtl_WorkingPrice("0");
		}else{
			detaEntity.setMtl_WorkingPrice(mPeicesEditText.getText().toString());
			mPeices = Double.valueOf(mPeicesEditText.getText().toString());
		}	
		
		if (!TextUtils.isEmpty(carnumber_eidt.getText())) {
			detaEntity.setVin(carnumber_eidt.getText().toString());
		}
		// Concatenating a double with "" gives its Java string form, so 150.5 + 200 becomes
		// "350.5" and 200 + 0 becomes "200.0".
		detaEntity.setMtl_TotalPrice(mAccressoryAll + mPeices+ "");
		double mTotal = mAccressoryAll + mPeices;
		// Example: parts 99000 plus labor 1500 gives 100500, which is rejected; a total of exactly
		// 100000 is allowed.
		if(mTotal > 100000.0){
			Toaster.show(mContext, "本订单最多可消费100000元");
			detaEntity = null;
		}else{
			detaEntity.setMtl_WorkingHours(mPeicesEditTextTime.getText().toString());
			detaEntity.setMtl_AccessoryPrice(mAccressoryAll + "");
			detaEntity.setMtl_Status("1");
			// The header's own detail list is sent empty; the parts travel separately in the
			// request's part list.
			List<maintanceDetails> mMainDe = new ArrayList<maintanceDetails>();
			detaEntity.setMaintanceDetails(mMainDe);
			// The add time has minute precision, for example "202401011230" style digits, and uses
			// the default locale.
			SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
			String DateTime = sDateFormat.format(new Date());
			detaEntity.setMtl_AddTime(DateTime);
			if(!TextUtils.isEmpty(qusID)){
				detaEntity.setQes_Id(qusID);//问题单关联
			}
		}
		return detaEntity;
	}
	
	/**
	 * Copies each row of the loaded part table into a request item. It returns an empty list, not
	 * null, when there are no parts.
	 */
	private List<maintanceDetailsAdd> integratedPartList() {
		List<maintanceDetailsAdd> partList = new ArrayList<maintanceDetailsAdd>();
		if (!ListUtils.isEmpty(listings)) {
			for (int i = 0; i < listings.size(); i++) {
				ListingEntity listing = listings.get(i);
				maintanceDetailsAdd mDetaMain = new maintanceDetailsAdd();
				mDetaMain.setMtd_AccessoryName(listing.getListingName());
				mDetaMain.setMtd_AccessoryNum(listing.getListingNumber());
				mDetaMain.setMtd_UnitPrice(listing.getListingPrice());//用户零售价
				mDetaMain.setMtd_IsLocal(listing.getIsLocal()+"");
				mDetaMain.setMtd_EnterprisePrice(listing.getListingTradePrice());//商家批发价
				mDetaMain.setMtd_ProductId(listing.getListingPid());
				mDetaMain.setMtd_sellerShopId(listing.getListingShopId());
				mDetaMain.setMtd_freight(listing.getListingFreight());
				mDetaMain.setMtd_saleAttrs(listing.getListingSaleAttrs());
				mDetaMain.setMtd_viewProperties(listing.getListingProperty());
				partList.add(mDetaMain);
			}
		}
		return partList;
	}
	
	@Subscriber(tag = "e-TheRefresh")
	private void listviewRefresh(Boolean isChick) {
		if (isChick == true) {
			// Made visible here, but setPartListData hides it again when the table is empty.
			partlist_web.setVisibility(View.VISIBLE);
			ListingEntityDao carDao = DbMgr.daoSession.getListingEntityDao();
			listings = carDao.loadAll();
			setPartListData(listings);
			mAccessoryNum = 0;
			mAccressoryPrice = 0;
			mAccressoryAll = 0;
			for (int i = 0; i < listings.size(); i++) {
				// Quantities and prices are stored as strings; a non-numeric value makes
				// Integer.valueOf or Double.valueOf throw NumberFormatException.
				mAccessoryNum += Integer.valueOf(listings.get(i).getListingNumber());
				mAccressoryPrice += Double.valueOf(listings.get(i).getListingPrice());
				mAccressoryAll += Integer.valueOf(listings.get(i).getListingNumber())
						* Double.valueOf(listings.get(i).getListingPrice());
			}
			mMaintenanceNumber.setText("x" + mAccessoryNum + "");
			DecimalFormat df = new DecimalFormat("0.00");
			mMaintenanceTotolprice.setText("¥ " + df.format(mAccressoryAll));
		}
	}
	
	//配件及配件总计隐藏显示
	private void setPartListData(List<ListingEntity> partList) {
		// A null or empty list hides both the table and the totals row.
		if(ListUtils.isEmpty(partList)){//隐藏配件及配件总计表格
			partlist_web.setVisibility(View.GONE);
			partTotalLayout.setVisibility(View.GONE);
		}else{
			StringBuffer sb = new StringBuffer();
			String linkCss = "<link rel=\"stylesheet\" href=\"file:///android_asset/common.css\" type=\"text/css\"/> ";
			sb.append(linkCss);
			sb.append("<div class=\"touch-detail\">");
			sb.append("<table class=\"mb_table\"><thead><tr>"
					+ "<th class=\"first sitem\" style=\"width:25%\">配件名称</th>"
					+ "<th class=\"step\" style=\"width:25%\">数量</th>"
					+ "<th class=\"step\" style=\"width:25%\">零售价/¥</th>"
					+ "<th class=\"step\" style=\"width:25%\">批发价/¥</th>"
					+ "</tr></thead>");
			sb.append("<tbody>");
			for (int j = 0; j < partList.size(); j++) {
				String tradePrice = partList.get(j).getListingTradePrice();
				// A null or empty trade price shows as a blank cell, while the other columns are
				// inserted with their stored text.
				String tradePriceText = TextUtils.isEmpty(tradePrice)?"":tradePrice;
				sb.append("<tr><td class=\"td_ipt\">"
						+ partList.get(j).getListingName() + "</td><td class=\"td_ipt\">"
						+ partList.get(j).getListingNumber() + "</td><td class=\"td_ipt\">"
						+ partList.get(j).getListingPrice() + "</td><td class=\"td_ipt\">"
						+ tradePriceText + "</td></tr>");
			}
			sb.append("</table>");
			sb.append("</div>");
			partlist_web.getSettings().setSupportZoom(false);
			partlist_web.getSettings().setBuiltInZoomControls(false);
			partlist_web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
			// The HTML is built in memory and loaded as UTF-8 text/html, and the view is shown
			// only after the load call.
			partlist_web.loadDataWithBaseURL("about:blank", sb.toString(), "text/html", "utf-8", null);
			partlist_web.setVisibility(View.VISIBLE);
			partTotalLayout.setVisibility(View.VISIBLE);
		}
	}
	
	public void EditTextlimit() {
		EditUtil.Limit(mPeicesEditText, 5, 2);
		EditUtil.Limit(mPeicesEditTextTime, 4, 1);
	}

	/**
	 * Edit-mode setup. The form is filled from the first detail, and each passed part is inserted
	 * into the local table before the whole table is reloaded and drawn. The totals come from the
	 * passed parts, not from the reloaded table.
	 */
	public void AddDetailEntity(List<maintanceDetails> mListingDetails, List<MaintenanceDetailEntity> mDetails) {
		mAccessoryNum = 0;
		mAccressoryPrice = 0;
		mAccressoryAll = 0;
		// The text watchers are attached by ButterKnife.bind before this call, so each setText
		// here re-runs the save-enable check.
		carnumber_eidt.setText(mDetails.get(0).getVin());
		mModels.setText(mDetails.get(0).getMtl_CarType());
		mCarTypeText = mDetails.get(0).getMtl_CarType();
		mCarTypeCode = mDetails.get(0).getMtl_CarTypeCode();
		mPeicesEditText.setText(mDetails.get(0).getMtl_WorkingPrice());
		mPeicesEditTextTime.setText(mDetails.get(0).getMtl_WorkingHours());
		// Keeping the question id lets integratedData re-send the question link when the edited
		// order is saved.
		qusID =  mDetails.get(0).getQes_Id();
		ListingEntityDao listingDao = DbMgr.daoSession.getListingEntityDao();
		for (int i = 0; i < mListingDetails.size(); i++) {
			ListingEntity listingEn = new ListingEntity();
			maintanceDetails mainDe = mListingDetails.get(i);
			listingEn.setListingName(mainDe.getMtd_AccessoryName());
			listingEn.setListingPrice(mainDe.getMtd_UnitPrice());
			listingEn.setListingNumber(mainDe.getMtd_AccessoryNum());
			listingEn.setListingTradePrice(mainDe.getMtd_EnterprisePrice());
			listingEn.setIsLocal(mainDe.getMtd_IsLocal());
			listingEn.setListingPid(mainDe.getMtd_ProductId());
			listingEn.setListingShopId(mainDe.getMtd_sellerShopId());
			listingEn.setListingFreight(mainDe.getMtd_freight());
			listingEn.setListingSaleAttrs(mainDe.getMtd_saleAttrs());
			listingEn.setListingProperty(mainDe.getMtd_viewProperties());
			mAccessoryNum += Integer.valueOf(mainDe.getMtd_AccessoryNum());
			mAccressoryPrice += Double.valueOf(mainDe.getMtd_UnitPrice());
			mAccressoryAll += Integer.valueOf(mainDe.getMtd_AccessoryNum())
					* Double.valueOf(mainDe.getMtd_UnitPrice());
			// Rows are appended to whatever the table already holds, and the reload below shows
			// them together.
			listingDao.insert(listingEn);
		}
		partlist_web.setVisibility(View.VISIBLE);
		listings = listingDao.loadAll();
		setPartListData(listings);
		mMaintenanceNumber.setText("x" + mAccessoryNum + "");
		DecimalFormat df = new DecimalFormat("0.00");
		mMaintenanceTotolprice.setText("¥ " + df.format(mAccressoryAll));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the table here means the next instance of this screen starts with no parts.
		ListingEntityDao carDao = DbMgr.daoSession.getListingEntityDao();
		carDao.deleteAll();
		partlist_web.stopLoading();
		if (partlist_web != null) {
			// The WebView is detached from its parent before destroy, so the layout no longer
			// refers to a destroyed view.
			ViewGroup parent = (ViewGroup) partlist_web.getParent();
			if (parent != null) {
				parent.removeView(partlist_web);
			}
			partlist_web.removeAllViews();
			partlist_web.destroy();
		}
	}
}
