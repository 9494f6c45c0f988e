/*
 * Loads the signed-in merchant's shop record from the server and fills an edit form with it. The
 * user can change opening hours, region, map location, and business categories or car brands, and
 * the whole record is validated and posted back. The parsed ServiceInfoPojo is the shared state:
 * clicks are ignored until it arrives, and the area dialog and saving write into its Merchant.
 * Picked selections come back through onActivityResult or through tagged event-bus subscribers,
 * and both replace the contents of mScopeList5 or mCarBrandList5 and refresh the matching adapter.
 * mShopType, taken from the merchant category, decides which picker opens and whether car brands
 * are shown and required.
 */
package com.dormelia.module.shopmgr.activity;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.common.util.REPattern;

import com.alibaba.fastjson.JSON;
import com.zalnetec.wheelwidget.addresswheel.AddressWheelDialog;
import com.zalnetec.widget.FlowLayout;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.BrandPojo;
import com.dormelia.entity.ScopeOfBusinessPojo;
import com.dormelia.entity.ShopInfo.Merchant;
import com.dormelia.entity.ShopInfo.MerchantInformation;
import com.dormelia.entity.shopmgr.MerchantCarBrandParamModel;
import com.dormelia.entity.shopmgr.MerchatScopeParamModel;
import com.dormelia.entity.shopmgr.ServiceInfoPojo;
import com.dormelia.module.account.activity.AccountDotMapsActivity;
import com.dormelia.module.account.activity.AccountScopeOfBusinessActivity;
import com.dormelia.module.carselect.activity.CarBrandsActvity;
import com.dormelia.module.shopmgr.adapter.MyGridAdapter;
import com.dormelia.shop.R;
import com.dormelia.utils.KuUtils;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.SuccessCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class ServiceShopMgrActivity extends BasicActivity {
    @Bind(R.id.root_scroll)
    ScrollView root_scroll;
    @Bind(R.id.tip_layout)
    RelativeLayout tip_layout;
    @Bind(R.id.iv_hideTip)
    ImageView iv_hideTip;
    @Bind(R.id.tv_shopname)
    TextView tv_shopname;
    @Bind(R.id.opentime_layout)
    RelativeLayout opentime_layout;
    @Bind(R.id.tv_endTime)
    TextView tv_endTime;
    @Bind(R.id.tv_startTime)
    TextView tv_startTime;
    @Bind(R.id.shoparea_layout)
    RelativeLayout shoparea_layout;
    @Bind(R.id.tv_shoparea)
    TextView tv_shoparea;
    @Bind(R.id.et_shopaddress)
    EditText et_shopaddress;
    @Bind(R.id.shoplocation_layout)
    RelativeLayout shoplocation_layout;
    @Bind(R.id.tv_shoplopcation)
    TextView tv_shoplopcation;
    @Bind(R.id.et_linkman)
    EditText et_linkman;
    @Bind(R.id.et_linkTel)
    EditText et_linkTel;
    @Bind(R.id.et_introduction)
    EditText et_introduction;
    @Bind(R.id.tv_save)
    TextView tv_save;
    @Bind(R.id.iv_change_fw)
    ImageView iv_change_fw;
    @Bind(R.id.tv_shop_type)
    TextView mTv_shop_type;
    @Bind(R.id.gv_shop_type)
    FlowLayout mGvShopType;
    @Bind(R.id.tv_car_type)
    TextView mTv_car_type;
    @Bind(R.id.gv_car_type)
    FlowLayout mGvCarType;
    private LoadDialog loadDialog;
    /**
     * Stays null until the detail request succeeds. onClickEvent ignores every click while it is
     * null.
     */
    ServiceInfoPojo mServiceInfoEntity;
    /**
     * Comes from the merchant category. Values 1 and 3 use the car-brand picker and show the car
     * section; 2 and 4 use the scope picker.
     */
    private int mShopType;
    private Context mContext;
    MyGridAdapter mShopTypeAdapter;
    MyGridAdapter mCarTypeAdapter;
    /**
     * The shop-type adapter is built over this exact list instance. The code only clears and
     * refills it, so notifyDataSetChanged shows the new contents.
     */
    private List<ScopeOfBusinessPojo.Item> mScopeList5 = new ArrayList<>();
    private List<BrandPojo.Item> mCarBrandList5 = new ArrayList<>();
    /**
     * The request codes tell onActivityResult which screen returned.
     */
    private final int LOCATION_REQ_CODE = 0x123;
    private final int CAR_REQ_CODE5 = 0x124;//经营车型
    private final int SCOPE_REQ_CODE5 = 0x126;//经营范围
    /**
     * Times are encoded as hour*100+minute, so 09:30 becomes 930. The defaults -1 and MAX_VALUE
     * let any first comparison pass, and an end of 00:00 is also mapped to MAX_VALUE so that it
     * counts as later than any start.
     */
    private int mStartTime = -1, mEndTime = Integer.MAX_VALUE;
    /**
     * A value of 0 for both coordinates means the shop has not been located. checkAllInfoOK
     * rejects that case.
     */
    double longitude = 0;
    double latitude = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.bind so the ids resolve. Binding must
        // also come before initPageData, which touches the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopmanager);
        mContext = this;
        ButterKnife.bind(this);
        initTitle();
        initPageData();
        openEventBus();
    }

    /**
     * The back button in the title bar simply finishes the activity.
     */
    private void initTitle() {
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        holder.defineTitle("管理店铺");
        holder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The adapters are created over the still-empty lists, so later refills only need a
     * notifyDataSetChanged. The server fetch starts last.
     */
    private void initPageData() {
        mTv_shop_type.setText("服务分类");
        mShopTypeAdapter = new MyGridAdapter(this, mScopeList5);
        mCarTypeAdapter = new MyGridAdapter(this, mCarBrandList5);
        opentime_layout.setVisibility(View.VISIBLE);
        mGvShopType.setAdapter(mShopTypeAdapter);
        mGvCarType.setAdapter(mCarTypeAdapter);
        getMerchantDetail();
    }

    /**
     * A non-cancelable loading dialog blocks the form until the reply arrives. The request asks
     * the server to include the information, car-brand and management-scope parts.
     */
    private void getMerchantDetail() {
        loadDialog = new LoadDialog(this, "loading");
        loadDialog.setCancelable(false);
        loadDialog.show();
        Params params = new Params();
        params.add("MerchantId", AccountMgr.getMemberId(mContext));
        params.add("IsLoadInformation", true);
        params.add("IsLoadCarBrand", true);
        params.add("IsLoadManagementScope", true);
        params.add("FromApp", "1");
        OkHttp.get(UrlPool.Get_ServiceInfo, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                loadDialog.dismiss();
                // If the parse yields null, initServiceInfo shows an error and closes the screen.
                mServiceInfoEntity = JSON.parseObject(data, ServiceInfoPojo.class);
                initServiceInfo();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure the screen closes, since there would be no record to edit.
                loadDialog.dismiss();
                Toaster.show(mContext, msg);
                finish();
            }
        }, TAG);
    }

    private void initServiceInfo() {
        if (mServiceInfoEntity == null) {
            Toaster.show(mContext, "数据异常");
            finish();
            return;
        }
        Merchant merchantEntity = mServiceInfoEntity.getMerchant();
        if (merchantEntity != null) {
            tv_shopname.setText(merchantEntity.getShopName());
            tv_startTime.setText(merchantEntity.getOpStartTime());
            tv_endTime.setText(merchantEntity.getOpEndTime());
            // The area label is joined with "-". saveServiceInfo splits it on "-" again to get the
            // province, city and district names.
            tv_shoparea.setText(merchantEntity.getProvince_Name() + "-" + merchantEntity.getCity_Name() + "-" + merchantEntity.getArea_Name());
            et_shopaddress.setText(merchantEntity.getAddress());
            et_linkman.setText(merchantEntity.getContacts());
            et_linkTel.setText(merchantEntity.getMobilephone());
            // This conversion sits outside the try blocks below, so a category that is not a
            // number throws here.
            mShopType = Integer.valueOf(merchantEntity.getCategory());
            try {
                // The first two colon-separated parts are read, so "08:30:00" gives 830 and an end
                // of "00:00" becomes MAX_VALUE. A malformed start time stops the block before the
                // end time is parsed, and the earlier values are kept.
                String[] startTimes = merchantEntity.getOpStartTime().split(":");
                mStartTime = Integer.valueOf(startTimes[0]) * 100 + Integer.valueOf(startTimes[1]);
                String[] endTimes = merchantEntity.getOpEndTime().split(":");
                mEndTime = Integer.valueOf(endTimes[0]) * 100 + Integer.valueOf(endTimes[1]);
                if (mEndTime == 0) {
                    mEndTime = Integer.MAX_VALUE;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // If parsing fails, the coordinates keep their earlier values, which are 0 on the
                // first load.
                longitude = Double.valueOf(merchantEntity.getLongitude());
                latitude = Double.valueOf(merchantEntity.getLatitude());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A nonzero value in either coordinate counts as located.
            if (longitude != 0 || latitude != 0) {
                tv_shoplopcation.setText("已定位");
            }
        }
        MerchantInformation meichantInfo = mServiceInfoEntity.getMerchantInformation();
        if (meichantInfo != null) {
            // The profile is stored as HTML and shown rendered. Saving sends the field's plain
            // text back.
            et_introduction.setText(Html.fromHtml(meichantInfo.getCompanyProfile()));
        }
        // Scopes are always loaded. Car brands are loaded only for types 1 and 3, and every other
        // type hides the car section.
        List<MerchatScopeParamModel> scopeRequestList = mServiceInfoEntity.getMerchantManagementScopeList();
        setScopeResponseData(scopeRequestList);
        if (mShopType == 1 || mShopType == 3) {
            List<MerchantCarBrandParamModel> carBrandRequestList = mServiceInfoEntity.getMerchantCarBrandList();
            setCarBrandReponseData(carBrandRequestList);
        } else {
            mTv_car_type.setVisibility(View.GONE);
            mGvCarType.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_change_fw, R.id.tv_save, R.id.tv_startTime, R.id.tv_endTime, R.id.iv_hideTip,
            R.id.shoplocation_layout, R.id.shoparea_layout})
    void onClickEvent(View v) {
        // Clicks are ignored until the record is loaded, and rapid repeats are also dropped by
        // KuUtils.isFastDoubleClick, on top of the binder's debouncing.
        if (mServiceInfoEntity != null && !KuUtils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.tv_save:
                    //保存商铺信息
                    saveServiceInfo();
                    break;
                case R.id.tv_startTime:
                    showTimeCheckWindow(0);
                    break;
                case R.id.tv_endTime:
                    showTimeCheckWindow(1);
                    break;
                case R.id.iv_hideTip:
                    // Hiding the tip changes the layout height, so the scroll view is invalidated
                    // to redraw.
                    tip_layout.setVisibility(View.GONE);
                    root_scroll.invalidate();
                    break;
                case R.id.shoparea_layout:
                    showAreaCheckWindow();
                    break;
                case R.id.shoplocation_layout:
                    checkShopLocation();
                    break;
                case R.id.iv_change_fw:
                    changeShopScope();
                    break;
            }
        }
    }

    /**
     * 0 selects the start field and 1 the end field. The picker opens at the field's current text,
     * so an empty or malformed text opens it at 00:00.
     */
    private void showTimeCheckWindow(int timeType) {
        if (timeType == 0) {
            String[] times = tv_startTime.getText().toString().split(":");
            pickTime(tv_startTime, parseTimePart(times, 0), parseTimePart(times, 1));
        } else if (timeType == 1) {
            String[] times = tv_endTime.getText().toString().split(":");
            pickTime(tv_endTime, parseTimePart(times, 0), parseTimePart(times, 1));
        }
    }

    /**
     * Returns 0 when the index is missing or the part is not a number. For "08:30:00", indexes 0
     * and 1 give 8 and 30.
     */
    private int parseTimePart(String[] parts, int index) {
        try {
            return Integer.valueOf(parts[index]);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Opens a 24-hour picker with theme 0, preset to h:m.
     */
    private void pickTime(final TextView textView, int h, int m) {
        TimePickerDialog timeDialog = new TimePickerDialog(mContext, 0,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view,
                                          int hourOfDay, int minute) {
                        // Each part is padded to two digits, so 9 and 5 become "09:05".
                        String hour = null;
                        if (hourOfDay < 10) {
                            hour = "0" + hourOfDay;
                        } else {
                            hour = String.valueOf(hourOfDay);
                        }
                        String min = null;
                        if (minute < 10) {
                            min = "0" + minute;
                        } else {
                            min = String.valueOf(minute);
                        }
                        // The field text changes only when compareTime accepts the picked time.
                        // Otherwise a message says that the start must be before the end.
                        if (compareTime(hourOfDay, minute, textView.getId())) {
                            textView.setText(hour + ":" + min);
                        } else {
                            Toaster.show(mContext, "开始时间应小于结束时间");
                        }
                    }
                }, h, m, true);

        timeDialog.setCanceledOnTouchOutside(true);
        timeDialog.setCancelable(true);
        timeDialog.show();
    }

    /**
     * Stores the picked time into the matching field first, then compares it with the other one.
     * Start 900 against end 1830 passes, and end 00:00 becomes MAX_VALUE, so it sorts after any
     * start.
     */
    private boolean compareTime(int hourOfDay, int minute, int viewId) {
        if (viewId == R.id.tv_startTime) {
            mStartTime = hourOfDay * 100 + minute;
        } else if (viewId == R.id.tv_endTime) {
            mEndTime = hourOfDay * 100 + minute;
            if (mEndTime == 0) {
                mEndTime = Integer.MAX_VALUE;
            }
        }
        return mStartTime < mEndTime;
    }

    private void showAreaCheckWindow() {
        AddressWheelDialog showDialog = AddressWheelDialog.getInstance(this,
                new AddressWheelDialog.ICommand() {
                    @Override
                    public void cmdRunOk(Dialog dialog, String addressName, String name) {
                        dialog.dismiss();
                        String replaceStr = addressName.replace('>', '-');
                        tv_shoparea.setText(replaceStr);
                        Log.d("dev_user", "addressName == " + addressName);
                        Log.d("dev_user", "code== " + name);
                        String[] areaStrs = replaceStr.split("-");
                        Merchant merchant = mServiceInfoEntity.getMerchant();
                        merchant.setProvince_ID(getProVinOrCityID(name, 0));//省id
                        merchant.setProvince_Name(areaStrs[0]);//省
                        merchant.setCity_ID(getProVinOrCityID(name, 1));//市id
                        merchant.setCity_Name(areaStrs[1]);//市
                        merchant.setArea_ID(name);//区id
                        merchant.setArea_Name(areaStrs[2]);//区
                    }
                });
        Dialog dialog = showDialog.showDialog();
        // The width is changed after show(), which stretches the dialog to the full display width.
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();//为获取屏幕宽、高
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth(); //设置宽度
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Keeps the first 2 digits plus "0000" for type 0, or the first 4 plus "00" for type 1. For
     * example, "440305" gives "440000" and "440300". Codes shorter than 4 characters, and any
     * other type, are returned unchanged.
     */
    private String getProVinOrCityID(String areaID, int type) {
        String resultID = areaID;
        if (resultID.length() >= 4) {
            if (type == 0) {
                //省
                areaID = resultID.substring(0, 2) + "0000";
            } else if (type == 1) {
                //市
                areaID = resultID.substring(0, 4) + "00";
            }
        }
        return areaID;
    }

    /*
     * 商铺定位
     */
    private void checkShopLocation() {
        // The current coordinates are passed so the map screen receives the present position. The
        // result returns under LOCATION_REQ_CODE.
        Intent it = new Intent(this, AccountDotMapsActivity.class);
        it.putExtra("longitude".toLowerCase(), longitude);
        it.putExtra("latitude".toLowerCase(), latitude);
        startActivityForResult(it, LOCATION_REQ_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is handled as long as data is present.
        if (data != null) {
            if (requestCode == LOCATION_REQ_CODE) {
                double longitude = data.getDoubleExtra("longitude".toLowerCase(), 0);
                double latitude = data.getDoubleExtra("latitude".toLowerCase(), 0);
                // A returned position of 0,0 is ignored, so the earlier coordinates stay.
                if (0 != longitude || 0 != latitude) {
                    this.longitude = longitude;
                    this.latitude = latitude;
                    tv_shoplopcation.setText("(" + longitude + "," + latitude + ")");
                }
            } else if (requestCode == CAR_REQ_CODE5) {
                List<BrandPojo.Item> returnList = (List<BrandPojo.Item>) data.getSerializableExtra("data".toLowerCase());
                if (returnList != null) {
                    mCarBrandList5.clear();
                    mCarBrandList5.addAll(returnList);
                    refreshCarAndScope(true, false);
                }
            } else if (requestCode == SCOPE_REQ_CODE5) {
                Map<String, List<ScopeOfBusinessPojo.Item>> map =
                        (Map<String, List<ScopeOfBusinessPojo.Item>>) data.getSerializableExtra("serviceScopeList".toLowerCase());
                // The scope result is grouped by key. The groups are flattened and only the items
                // marked selected are kept, replacing the old list.
                List<String> keyList = new ArrayList<>(map.keySet());
                List<ScopeOfBusinessPojo.Item> ScopeAllList = new ArrayList<>();
                for (String str : keyList) {
                    ScopeAllList.addAll(map.get(str));
                }
                mScopeList5.clear();
                for (ScopeOfBusinessPojo.Item item : ScopeAllList) {
                    if (item.IsSelect()) {
                        mScopeList5.add(item);
                    }
                }
                refreshCarAndScope(false, true);
            }
        }
    }

    /**
     * Types 1 and 3 open the brand picker with the current brands and scope ids: type 1 with
     * limits of 100, and type 3 with a limit of 10 and filtering. Type 2 opens the scope picker
     * limited to 20, and type 4 opens it unlimited with category 4. Any other type opens nothing.
     */
    private void changeShopScope() {
        Intent it = new Intent();
        if (1 == mShopType) {
            it.setClass(mContext, CarBrandsActvity.class);
            it.putExtra("isGoOnScope".toLowerCase(), true);
            it.putExtra("list".toLowerCase(), (Serializable) mCarBrandList5);
            it.putExtra("scopeList".toLowerCase(), (Serializable) get5ScopeIds());
            it.putExtra("carBrandLimit".toLowerCase(), 100);
            it.putExtra("limitCount".toLowerCase(), 100);
            it.putExtra(CarBrandsActvity.Type.Operate, CarBrandsActvity.Type.Chepai_Multi_Sel);
            it.putExtra("isFromShopMgr".toLowerCase(), true);
            startActivityForResult(it, CAR_REQ_CODE5);
        } else if (3 == mShopType) {
            it.setClass(mContext, CarBrandsActvity.class);
            it.putExtra("isGoOnScope".toLowerCase(), true);
            it.putExtra("list".toLowerCase(), (Serializable) mCarBrandList5);
            it.putExtra("scopeList".toLowerCase(), (Serializable) get5ScopeIds());
            it.putExtra("limitCount".toLowerCase(), 10);
            it.putExtra("hasFilter".toLowerCase(), true);
            it.putExtra(CarBrandsActvity.Type.Operate, CarBrandsActvity.Type.Chepai_Multi_Sel);
            it.putExtra("isFromShopMgr".toLowerCase(), true);
            startActivityForResult(it, CAR_REQ_CODE5);
        } else if (2 == mShopType) {
            it.setClass(mContext, AccountScopeOfBusinessActivity.class);
            it.putExtra("list".toLowerCase(), (Serializable) get5ScopeIds());
            it.putExtra("limitCount".toLowerCase(), 20);
            startActivityForResult(it, SCOPE_REQ_CODE5);
        } else if (4 == mShopType) {
            it.setClass(mContext, AccountScopeOfBusinessActivity.class);
            it.putExtra("list".toLowerCase(), (Serializable) get5ScopeIds());
            it.putExtra("limitCount".toLowerCase(), Integer.MAX_VALUE);
            it.putExtra("category", 4);
            startActivityForResult(it, SCOPE_REQ_CODE5);
        }
    }

    /**
     * Returns an empty list when nothing is selected.
     */
    private List<String> get5ScopeIds() {
        List<String> scopeIds = new ArrayList<>();
        if (!ListUtils.isEmpty(mScopeList5)) {
            for (ScopeOfBusinessPojo.Item item : mScopeList5) {
                scopeIds.add(item.getId());
            }
        }
        return scopeIds;
    }

    /**
     * Handles brand selections posted on the event bus under this tag, the same way as a
     * CAR_REQ_CODE5 result.
     */
    @Subscriber(tag = "OnCheckCarBrand")
    void onCheckCarBrand5(List<BrandPojo.Item> mSelectedList) {
        if (mSelectedList != null) {
            mCarBrandList5.clear();
            mCarBrandList5.addAll(mSelectedList);
            refreshCarAndScope(true, false);
        }
    }

    /**
     * Handles scope selections posted under this tag: the groups are flattened and only selected
     * items are kept, as in the SCOPE_REQ_CODE5 result.
     */
    @Subscriber(tag = "OnCheckScopes")
    void onCheckScopes5(Map<String, List<ScopeOfBusinessPojo.Item>> data) {
        if (data != null) {
            Map<String, List<ScopeOfBusinessPojo.Item>> map = data;
            List<String> keyList = new ArrayList<>(map.keySet());
            List<ScopeOfBusinessPojo.Item> scopeAllList = new ArrayList<>();
            for (String str : keyList) {
                scopeAllList.addAll(map.get(str));
            }
            mScopeList5.clear();
            for (ScopeOfBusinessPojo.Item item : scopeAllList) {
                if (item.IsSelect()) {
                    mScopeList5.add(item);
                }
            }
            refreshCarAndScope(false, true);
        }
    }

    private void saveServiceInfo() {
        if (checkAllInfoOK()) {
            // The save button stays disabled until the reply arrives, which blocks repeated
            // submissions. Success closes the screen, and failure enables the button again.
            tv_save.setClickable(false);
            loadDialog = new LoadDialog(this, "loading");
            loadDialog.setCancelable(false);
            loadDialog.show();
            Merchant merchant = mServiceInfoEntity.getMerchant();
            if (merchant == null) {
                merchant = new Merchant();
            }
            // Seconds are appended, so "08:30" is sent as "08:30:00".
            merchant.setOpStartTime(tv_startTime.getText().toString() + ":00");
            merchant.setOpEndTime(tv_endTime.getText().toString() + ":00");
            merchant.setAddress(et_shopaddress.getText().toString());
            merchant.setContacts(et_linkman.getText().toString());
            merchant.setMobilephone(et_linkTel.getText().toString());
            // Only the names are taken from the label here. The province, city and district ids
            // were written into the merchant by the area dialog.
            String[] areaStrs = tv_shoparea.getText().toString().split("-");
            if (areaStrs != null && areaStrs.length > 2) {
                merchant.setProvince_Name(areaStrs[0]);//省
                merchant.setCity_Name(areaStrs[1]);//市
                merchant.setArea_Name(areaStrs[2]);//区
            }
            // The coordinates are sent as text, so 113.9 becomes "113.9".
            merchant.setLongitude("" + longitude);
            merchant.setLatitude("" + latitude);
            MerchantInformation merchantInformation = mServiceInfoEntity.getMerchantInformation();
            if (merchantInformation == null) {
                merchantInformation = new MerchantInformation();
            }
            merchantInformation.setCompanyProfile(et_introduction.getText().toString());
            Params params = new Params();
            params.add("merchant", merchant);
            params.add("merchantInfo", merchantInformation);
            params.add("carBrands", getCarBrandRequestData());
            params.add("ManagementScopes", getScopeRequestData());
            params.add("IsUpdateMerchant", true);
            params.add("IsUpdateMerchantInfo", true);
            params.add("IsUpdateCarBrand", true);
            params.add("IsUpdateManagementScope", true);
            OkHttp.post(UrlPool.Sub_ServiceInfo, params, new SuccessCallback() {
                @Override
                public void onSuccess(Boolean data) {
                    Toaster.show(mContext, "保存成功");
                    loadDialog.dismiss();
                    tv_save.setClickable(true);
                    finish();
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    loadDialog.dismiss();
                    Toaster.show(mContext, msg);
                    tv_save.setClickable(true);
                }
            }, TAG);
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing its message. Car brands are
     * required only for types 1 and 3.
     */
    private boolean checkAllInfoOK() {
        if (TextUtils.isEmpty(tv_shoparea.getText())) {
            Toaster.show(mContext, "店铺区域不得为空");
            return false;
        }
        if (TextUtils.isEmpty(et_shopaddress.getText())) {
            Toaster.show(mContext, "店铺地址不得为空");
            return false;
        }
        if (longitude == 0 && latitude == 0) {
            Toaster.show(mContext, "店铺坐标不得为空");
            return false;
        }
        if (TextUtils.isEmpty(et_linkman.getText())) {
            Toaster.show(mContext, "联系人不得为空");
            return false;
        }
        if (TextUtils.isEmpty(et_linkTel.getText())) {
            Toaster.show(mContext, "联系电话不得为空");
            return false;
        }
        if (!REPattern.isMobileNO(et_linkTel.getText().toString())) {
            Toaster.show(mContext, "请输入正确的手机号");
            return false;
        }
        if (TextUtils.isEmpty(et_introduction.getText())) {
            Toaster.show(mContext, "店铺简介不得为空");
            return false;
        }
        if (ListUtils.isEmpty(mScopeList5)) {
            Toaster.show(mContext, "经营类目不得为空");
            return false;
        }
        if (ListUtils.isEmpty(mCarBrandList5) && (mShopType == 1 || mShopType == 3)) {
            Toaster.show(mContext, "经营车型不得为空");
            return false;
        }
        return true;
    }

    /**
     * Returns null, not an empty list, when no brands are selected. Each entry carries the
     * signed-in member id as the merchant id.
     */
    private List<MerchantCarBrandParamModel> getCarBrandRequestData() {
        List<MerchantCarBrandParamModel> list = null;
        if (!ListUtils.isEmpty(mCarBrandList5)) {
            String merchantID = AccountMgr.getMemberId(mContext);
            list = new ArrayList<>();
            for (BrandPojo.Item item : mCarBrandList5) {
                list.add(new MerchantCarBrandParamModel(merchantID, item.getBrandId(), item.getBrandName()));
            }
        }
        return list;
    }

    /**
     * Returns null when no scopes are selected and otherwise builds one entry per selected item.
     */
    private List<MerchatScopeParamModel> getScopeRequestData() {
        List<MerchatScopeParamModel> list = null;
        if (!ListUtils.isEmpty(mScopeList5)) {
            String merchantID = AccountMgr.getMemberId(mContext);
            list = new ArrayList<>();
            for (ScopeOfBusinessPojo.Item item : mScopeList5) {
                list.add(new MerchatScopeParamModel(merchantID, item.getId(), item.getName()));
            }
        }
        return list;
    }


    /**
     * Appends rather than replaces, and is used to fill the list from the fetched record.
     */
    private void setCarBrandReponseData(List<MerchantCarBrandParamModel> list) {
        if (!ListUtils.isEmpty(list)) {
            for (MerchantCarBrandParamModel model : list) {
                mCarBrandList5.add(new BrandPojo().new Item(model.getBrandName(), model.getBrandID()));
            }
            refreshCarAndScope(true, false);
        }
    }

    /**
     * Converts the server scope entries into the item type the grid adapter shows and appends
     * them.
     */
    private void setScopeResponseData(List<MerchatScopeParamModel> list) {
        if (!ListUtils.isEmpty(list)) {
            for (MerchatScopeParamModel model : list) {
                mScopeList5.add(new ScopeOfBusinessPojo().new Item(model.getSerItemsID(), model.getSerItemsName()));
            }
            refreshCarAndScope(false, true);
        }
    }

    /**
     * The flags choose which adapter is told that its list changed.
     */
    private void refreshCarAndScope(boolean notifyCar, boolean notifyScope) {
        if (notifyCar) {
            mCarTypeAdapter.notifyDataSetChanged();
        }
        if (notifyScope) {
            mShopTypeAdapter.notifyDataSetChanged();
        }
    }
}
