/*
 * Lets a merchant publish a new service or edit an existing one through a single form. The form
 * covers title, type, validity dates, work duration and booking lead time with their units, a
 * fixed or negotiated price, a stock count, priced service items, car brands, process steps, a
 * description and up to three photos. onCreate switches to edit mode when the intent flags equal
 * 101 and prefills the widgets from a ServiceDetailEntity; otherwise the form starts empty. The
 * form state lives partly in widgets and partly in fields (the photo lists, item list, unit codes,
 * yyyymmdd date ints and booleans), which onClick, the EventBus subscribers, onActivityResult and
 * the HTTP callbacks all change. Submitting runs checkAllInfoOk, uploads any local photos, then
 * calls publishService or editService, and the activity finishes once the server reports success.
 */
package com.dormelia.module.shopmgr.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.common.util.PreferencesUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zalnetec.utils.EditUtil;
import com.zalnetec.utils.EmojiFilter;
import com.zalnetec.widget.FlowLayout;
import com.zalnetec.widget.MeasureListView;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.BrandPojo;
import com.dormelia.entity.ScopeOfBusinessPojo;
import com.dormelia.entity.servicemgr.NewService;
import com.dormelia.entity.servicemgr.NewServiceContent;
import com.dormelia.entity.servicemgr.NewServiceInfo;
import com.dormelia.entity.servicemgr.Service;
import com.dormelia.entity.servicemgr.ServiceCarBrand;
import com.dormelia.entity.servicemgr.ServiceContent;
import com.dormelia.entity.servicemgr.ServiceDetailEntity;
import com.dormelia.entity.servicemgr.ServiceInfo;
import com.dormelia.entity.servicemgr.ServiceProcessEntity;
import com.dormelia.module.account.activity.AccountScopeOfSingleActivity;
import com.dormelia.module.account.adapter.FlowLayoutAdapter;
import com.dormelia.module.carselect.activity.CarBrandsActvity;
import com.dormelia.module.shopmgr.adapter.NewServiceProjListAdapter;
import com.dormelia.shop.R;
import com.dormelia.utils.KuUtils;
import com.dormelia.utils.photoutil.GalleryActivity;
import com.dormelia.utils.photoutil.ImgUpload;
import com.dormelia.utils.photoutil.PhotoSelectUtil;
import com.dormelia.utils.photoutil.UpLoadListener;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.SuccessCallback;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SendServiceActivity extends BasicActivity {
    /**
     * mContext is simply this activity; it is kept for dialogs, toasts, Glide and intents created
     * inside anonymous callbacks.
     */
    private Context mContext;
    // 发布和编辑
    @Bind(R.id.et_serviceTitle_content)
    EditText et_service_title;
    @Bind(R.id.iv_serviceType)
    ImageView iv_serviceType;
    @Bind(R.id.tv_serviceType_content)
    TextView tv_serviceType;
    // 发布和编辑
    @Bind(R.id.tv_startTime)
    TextView tv_startTime;
    @Bind(R.id.tv_endTime)
    TextView tv_endTime;
    // 发布和编辑
    @Bind(R.id.et_workTime_content)
    EditText et_workTime;
    @Bind(R.id.et_bookTime_content)
    EditText et_bookTime;
    @Bind(R.id.check_isneedAppointment)
    CheckBox check_isneedAppointment;
    @Bind(R.id.et_servicePrice_content)
    EditText et_servicePrice;
    @Bind(R.id.et_servicePrice_copies)
    EditText mEtServicePriceCopies;
    @Bind(R.id.tv_priceyuan)
    TextView tv_priceyuan;
    @Bind(R.id.check_isfacePrice)
    CheckBox check_isFacePrice;
    // 施工时长时间单位选择
    @Bind(R.id.layout_timetype01)
    View layout_timetype01;
    @Bind(R.id.tv_day01)
    TextView tv_day01;
    @Bind(R.id.tv_hour01)
    TextView tv_hour01;
    @Bind(R.id.tv_minute01)
    TextView tv_minute01;
    //在线预约时间单位选择
    @Bind(R.id.layout_timetype02)
    View layout_timetype02;
    @Bind(R.id.tv_day02)
    TextView tv_day02;
    @Bind(R.id.tv_hour02)
    TextView tv_hour02;
    @Bind(R.id.tv_minute02)
    TextView tv_minute02;

    @Bind(R.id.tv_timeType01)
    TextView tv_timeType01;
    @Bind(R.id.tv_timeType02)
    TextView tv_timeType02;
    // 服务项目列表
    @Bind(R.id.layout_serviceProjs)
    View layout_serviceProjs;

    @Bind(R.id.tv_addService)
    TextView tv_addService;
    @Bind(R.id.tv_serviceProjs_edit)
    TextView tv_editService;
    @Bind(R.id.lsw_serviceProj)
    MeasureListView lsw_serviceProj;
    @Bind(R.id.layout_serviceProjTotalPrice)
    RelativeLayout layout_serviceProjTotalPrice;
    @Bind(R.id.tv_projTotolPrice)
    TextView tv_projTotolPrice;
    //服务流程
    @Bind(R.id.layout_serviceProcess)
    View layout_serviceProcess;
    @Bind(R.id.web_serviceProcess)
    WebView web_serviceProcess;

    @Bind(R.id.et_serviceDescription)
    EditText et_serviceDescription;
    @Bind(R.id.iv_service_img01)
    ImageView iv_service_img01;
    @Bind(R.id.iv_service_img02)
    ImageView iv_service_img02;
    @Bind(R.id.iv_service_img03)
    ImageView iv_service_img03;
    @Bind(R.id.iv_service_delete01)
    ImageView iv_service_delete01;
    @Bind(R.id.iv_service_delete02)
    ImageView iv_service_delete02;
    @Bind(R.id.iv_service_delete03)
    ImageView iv_service_delete03;

    // 车型适用范围
    @Bind(R.id.ma_service_cartype_layout)
    View carType_layout;
    @Bind(R.id.check_isfacePrice1)
    LinearLayout check_isfacePrice1;

    @Bind(R.id.ma_service_cartype_gv)
    FlowLayout mCarTypeGridView;

    @Bind(R.id.tv_submit)
    TextView tv_submit;

    private FlowLayoutAdapter mCarAdapter;
    /**
     * mCarTypeList holds the brands selected for the service. It is only cleared and refilled,
     * never reassigned, and mCarAdapter.notifyDataSetChanged follows each change. It is also sent
     * as serviceCarBrandItems when it is not empty.
     */
    private List<BrandPojo.Item> mCarTypeList;
    private ServiceDetailEntity mServiceDetailEntity;
    private LoadDialog mLoadDialog;
    private BaseAdapter serviceProjAdapter;
    /**
     * mImageViews maps each photo slot index (0 to 2) to its ImageView, so arrangePhotos can place
     * the photo at combined-list position i into slot i.
     */
    private ImageView[] mImageViews;

    /**
     * The two photo lists are always read in the order server first, then local. onClick's
     * allPhotoList, arrangePhotos and the delete buttons all depend on that same order for slot i
     * to mean list position i.
     */
    private ArrayList<String> localPhotoList = new ArrayList<>();//服务照片地址（本地）
    private ArrayList<String> serverPhotoList = new ArrayList<>();//服务照片地址 (网络)
    /**
     * serviceContentList holds the priced service items. EventBus handlers and initServiceInfos
     * change it, and each change is followed by refreshServiceProjLayout, which recomputes
     * serviceItemsPrice and notifies serviceProjAdapter.
     */
    private List<NewServiceContent> serviceContentList = new ArrayList<>();
    private List<ServiceProcessEntity> mServiceProcessList = new ArrayList<>();
    private boolean isEditService = false;
    private PhotoSelectUtil photoUtils;
    private File photoFile;
    /**
     * Both dates are stored as year*10000 + month*100 + day with a 1-based month. mEndTime starts
     * at Integer.MAX_VALUE and mStartTime at 0, so the start-after-end check in checkAllInfoOk
     * cannot fail until both dates have actually been picked.
     */
    private int mStartTime = 0, mEndTime = Integer.MAX_VALUE;
    /**
     * servicePid is set only in edit mode. serviceTypeId and serviceTypeParentId come from the
     * edited service or from the type picker result, and are sent in both publish and edit
     * requests.
     */
    private String servicePid, serviceTypeId, serviceTypeParentId;//服务类型
    private ScopeOfBusinessPojo.Item serviceType;//服务类型
    /**
     * isNeedAppointment is the inverse of check_isneedAppointment. It is true when a booking lead
     * time must be entered, and checkAllInfoOk requires et_bookTime only while it is true.
     */
    private boolean isNeedAppointment = true;
    /**
     * isFacePrice is flipped on each tap of check_isFacePrice rather than read from the box. It
     * hides the price and the service items, and it skips every price and item check.
     */
    private boolean isFacePrice = false;

    /**
     * Unit codes are 0 for days, 1 for hours and 2 for minutes, matching getTimeUnit; both default
     * to hours. timeTypeUnit01 belongs to the work duration and timeTypeUnit02 to the booking lead
     * time.
     */
    private int timeTypeUnit01 = 1;
    private int timeTypeUnit02 = 1;
    /**
     * serviceItemsPrice is the sum of price times quantity over serviceContentList. It is sent as
     * the market price, and checkAllInfoOk uses it as the upper bound for the service price.
     */
    private double serviceItemsPrice = 0d;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendservice);
        mContext = this;
        ButterKnife.bind(this);
        mImageViews = new ImageView[]{iv_service_img01, iv_service_img02, iv_service_img03};
        // An intent flags value of exactly 101 selects edit mode. The entity is read from the
        // extra whose key is the lower-cased simple class name, i.e. "servicedetailentity".
        if (getIntent().getFlags() == 101) {//编辑服务
            mServiceDetailEntity = (ServiceDetailEntity) getIntent().getSerializableExtra(ServiceDetailEntity.class.getSimpleName().toLowerCase());
            isEditService = true;
            initHeadLayout("编辑服务");
            tv_submit.setText("保存");
        } else {
            initHeadLayout("发布服务");
            tv_submit.setText("提交");
        }
        // initViews must run after isEditService and mServiceDetailEntity are set, because it only
        // prefills the form when edit mode is already on.
        initViews();
        openEventBus();

        // The load dialog cannot be cancelled by the user, so it stays up until dismissDialog runs
        // from one of the upload or submit callbacks.
        mLoadDialog = new LoadDialog(mContext, "数据提交中...");
        mLoadDialog.setCancelable(false);
        mLoadDialog.setCanceledOnTouchOutside(false);
    }

    private void initViews() {
        // The adapter is built on serviceContentList, and refreshServiceProjLayout calls
        // notifyDataSetChanged on it after each change to that list.
        serviceProjAdapter = new NewServiceProjListAdapter(serviceContentList);
        lsw_serviceProj.setAdapter(serviceProjAdapter);

        mCarTypeList = new ArrayList<>();
        mCarAdapter = new FlowLayoutAdapter(1, "SendGoodsOrService");
        mCarAdapter.FlowAdapterChange(mCarTypeList, 1);
        // Integer.MAX_VALUE is passed as the car limit, so the adapter puts no practical cap on
        // how many brands are shown.
        mCarAdapter.setCarLimit(Integer.MAX_VALUE);
        mCarTypeGridView.setAdapter(mCarAdapter);

        // The prefill runs after both adapters exist, because initServiceInfos adds brands and
        // service items and then notifies them.
        if (isEditService) {//编辑服务时，初始化数据
            initServiceInfos();
        }

        EditUtil.Limit(et_workTime, 3, 1);
        EditUtil.Limit(et_bookTime, 3, 1);
        EditUtil.Limit(et_servicePrice, 5, 2);

        // Focusing the booking field means a lead time is wanted: the no-appointment box is
        // unticked and isNeedAppointment is set true. This matches the tap case for et_bookTime in
        // onClick.
        et_bookTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    check_isneedAppointment.setChecked(false);
                    isNeedAppointment = true;
                }
            }
        });
        // The visibility of check_isFacePrice is copied onto check_isfacePrice1 once here; later
        // changes to the checkbox are not mirrored.
        check_isfacePrice1.setVisibility(check_isFacePrice.getVisibility());
    }

    private void initServiceInfos() {
        if (mServiceDetailEntity != null) {
            Service service = mServiceDetailEntity.getService();
            if (service != null) {
                servicePid = service.getPid();
                et_service_title.setText(service.getName());
                tv_serviceType.setText(service.getItemName());
                serviceTypeParentId = service.getItemParentTopId();
                serviceTypeId = service.getServicingItemId();
                List<ServiceProcessEntity> processList = mServiceDetailEntity.getServiceProcessStepList();
                if (processList != null) {
                    mServiceProcessList.addAll(processList);
                }
                initServiceProcess();

                // 有效期未过时才回填开始和截止日期
                String timeStrEnd = service.getEndDateEffective().split(" ")[0];
                String dateStrs = timeStrEnd.replace("-", "");
                int endTime = Integer.valueOf(dateStrs);
                Calendar calendar = Calendar.getInstance();
                int curYear = calendar.get(Calendar.YEAR);
                int curMonth = calendar.get(Calendar.MONTH);
                int curDay = calendar.get(Calendar.DAY_OF_MONTH);
                // Calendar.MONTH is 0-based, so curMonth + 1 is needed to compare against the
                // 1-based month parsed from the server string.
                if (endTime >= date2digit(curYear, curMonth + 1, curDay)) {
                    tv_startTime.setText(service.getStartDateEffective().split(" ")[0]);
                    tv_endTime.setText(timeStrEnd);
                    mEndTime = endTime;
                    mStartTime = Integer.valueOf(service.getStartDateEffective().split(" ")[0].replace("-", ""));
                }

                et_workTime.setText(service.getConstructionTime());
                String beforeBookhours = service.getBeforBookHours();
                // An empty lead time is treated as "0". Any value above 0 means an appointment is
                // required: the box is unticked and the field filled. Zero ticks the
                // no-appointment box and clears the field.
                if (TextUtils.isEmpty(beforeBookhours)) {
                    beforeBookhours = "0";
                }
                tv_timeType01.setText(getTimeUnit(service.getConstructionTimeUnit()));
                tv_timeType02.setText(getTimeUnit(service.getBeforBookHoursUnit()));
                timeTypeUnit01 = service.getConstructionTimeUnit();
                timeTypeUnit02 = service.getBeforBookHoursUnit();
                // Appending "" turns the inventory value into text for setText.
                mEtServicePriceCopies.setText(service.getInventory() + "");
                if (KuUtils.String2Float(beforeBookhours) > 0) {
                    check_isneedAppointment.setChecked(false);
                    isNeedAppointment = true;
                    et_bookTime.setText(beforeBookhours);
                } else {
                    check_isneedAppointment.setChecked(true);
                    isNeedAppointment = false;
                    et_bookTime.setText("");
                }
                // A priceType of "1" is negotiated pricing. Besides ticking the box, the block
                // below hides the price field, the service items and the total, in the same way as
                // the check_isFacePrice case in onClick.
                if ("1".equals(service.getPriceType())) {//面议
                    et_servicePrice.setText("");
                    et_servicePrice.setEnabled(false);
                    check_isFacePrice.setChecked(true);
                    isFacePrice = true;
                } else {
                    et_servicePrice.setText(service.getPrice());
                    et_servicePrice.setEnabled(true);
                    check_isFacePrice.setChecked(false);
                    isFacePrice = false;
                }
                if (isFacePrice) {
                    et_servicePrice.setVisibility(View.GONE);
                    tv_priceyuan.setText("5元预定金(可抵10元优惠券)");
                    layout_serviceProjs.setVisibility(View.GONE);
                    lsw_serviceProj.setVisibility(View.GONE);
                    layout_serviceProjTotalPrice.setVisibility(View.GONE);
                } else {
                    et_servicePrice.setVisibility(View.VISIBLE);
                    tv_priceyuan.setText("元");
                    layout_serviceProjs.setVisibility(View.VISIBLE);
                    lsw_serviceProj.setVisibility(View.VISIBLE);
                    layout_serviceProjTotalPrice.setVisibility(View.VISIBLE);
                }
            }
            // Each server car brand is copied into a BrandPojo.Item. Item is an inner class, so it
            // needs an enclosing BrandPojo instance, which requireNonNull simply passes through.
            List<ServiceCarBrand> carBrandList = mServiceDetailEntity.getServiceCarBrandList();
            if (!ListUtils.isEmpty(carBrandList)) {
                carType_layout.setVisibility(View.VISIBLE);
                for (int i = 0; i < carBrandList.size(); i++) {
                    BrandPojo.Item brandItem = Objects.requireNonNull(new BrandPojo()).new Item();
                    brandItem.setBrandId(carBrandList.get(i).getBrandID());
                    brandItem.setBrandName(carBrandList.get(i).getBrandName());
                    mCarTypeList.add(brandItem);
                }
                mCarAdapter.notifyDataSetChanged();
            } else {
                carType_layout.setVisibility(View.GONE);
            }
            // This request runs even when the service is null, in which case serviceTypeId is
            // still unset. Its answer can hide carType_layout again, even if brands were just
            // loaded into it.
            getIsIgnoreCarTypeByServiceId(serviceTypeId);

            List<ServiceContent> serviceContents = mServiceDetailEntity.getServiceContentList();
            if (serviceContents != null) {
                for (int i = 0; i < serviceContents.size(); i++) {
                    NewServiceContent newContent = new NewServiceContent();
                    newContent.setName(serviceContents.get(i).getName());
                    newContent.setPrice(serviceContents.get(i).getPrice());
                    newContent.setQuantity(serviceContents.get(i).getQuantity());
                    serviceContentList.add(newContent);
                }
                // refreshServiceProjLayout computes serviceItemsPrice from the copied items.
                // Without it, the total shown and the price-versus-total check would both use 0.
                if (serviceContentList.size() > 0) {
                    layout_serviceProjTotalPrice.setVisibility(View.VISIBLE);
                    refreshServiceProjLayout();
                }
            }
            ServiceInfo serviceInfo = mServiceDetailEntity.getServiceInfo();
            if (serviceInfo != null) {
                et_serviceDescription.setText(serviceInfo.getServiceOverview());
                if (serviceInfo.getDescriptionImages() != null) {
                    serverPhotoList.addAll(serviceInfo.getDescriptionImages());
                }
                // A server list with more than three photos is dropped entirely, because the
                // layout only has three slots and initPhotoLayout handles totals of 0 to 3.
                if (serverPhotoList.size() > 3) {
                    serverPhotoList.clear();
                }
            }
            // The photo slots are laid out even when serviceInfo is null, which leaves an empty
            // form showing the upload icon in slot 1.
            initPhotoLayout();
        }
    }

    /**
     * Asks the server whether the chosen service type ignores car brands, and shows or hides the
     * car-type section from the boolean "ignoreAutoBrands" in the response. A failed request only
     * shows a toast and leaves the visibility unchanged.
     */
    private void getIsIgnoreCarTypeByServiceId(String serviceTypeId) {
        Params params = new Params();
        params.add("ItemId", serviceTypeId);
        params.add("FromApp", 1);
        OkHttp.get(UrlPool.Get_IsIgnoreCarType, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                Boolean ignoreAutoBrands = JSON.parseObject(data).getBoolean("ignoreAutoBrands");
                if (ignoreAutoBrands) {
                    carType_layout.setVisibility(View.GONE);
                } else {
                    carType_layout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toaster.show(mContext, msg);
            }
        }, TAG);
    }

    private void initHeadLayout(String title) {
        TitleHolder titleHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        titleHolder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleHolder.defineTitle(title);
    }

    /**
     * Turns a unit code into its label. The leading space separates the label from the number
     * shown before it. Any code other than 0, 1 or 2 falls back to hours, the same as the default
     * value of the unit fields.
     */
    private String getTimeUnit(int unitType) {
        if (unitType == 0) {
            return " 天";
        } else if (1 == unitType) {
            return " 时";
        } else if (2 == unitType) {
            return " 分";
        }
        return " 时";
    }

    @OnClick({
            R.id.iv_serviceType, R.id.tv_serviceType_content, R.id.tv_startTime, R.id.tv_endTime, R.id.tv_timeType01,
            R.id.tv_day01, R.id.tv_hour01, R.id.tv_minute01, R.id.tv_timeType02, R.id.tv_day02, R.id.tv_hour02,
            R.id.tv_minute02, R.id.et_bookTime_content, R.id.check_isneedAppointment, R.id.check_isfacePrice,
            R.id.tv_addService, R.id.tv_serviceProjs_edit, R.id.iv_service_img01, R.id.iv_service_img02, R.id.iv_service_img03,
            R.id.iv_service_delete01, R.id.iv_service_delete02, R.id.iv_service_delete03, R.id.tv_submit
    })
    void onClick(View v) {
        // allPhotoList puts the server photos before the local ones, in the same order
        // arrangePhotos fills the slots. So index i here is the photo shown in slot i, which the
        // gallery and delete cases rely on.
        ArrayList<String> allPhotoList = new ArrayList<>();
        allPhotoList.addAll(serverPhotoList);
        allPhotoList.addAll(localPhotoList);
        int allPhotoCount = allPhotoList.size();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.RESULT_SHOWN);
        // Every click first hides both unit pickers, so choosing a day, hour or minute entry also
        // closes its picker, and a tap anywhere else on the form closes an open one.
        layout_timetype01.setVisibility(View.GONE);
        layout_timetype02.setVisibility(View.GONE);

        switch (v.getId()) {
            case R.id.tv_serviceType_content://服务项目
            case R.id.iv_serviceType:
                if (!KuUtils.isFastDoubleClick()) {
                    Intent as = new Intent(this, AccountScopeOfSingleActivity.class);
                    // The current type id is passed under "id" once one is known, either in edit
                    // mode or after an earlier pick. The chosen type comes back in
                    // onActivityResult under request code 202.
                    if (isEditService || serviceType != null) {
                        as.putExtra("id", serviceTypeId);
                    }
                    startActivityForResult(as, 202);
                }
                break;
            case R.id.tv_startTime:
                pickDate(tv_startTime);
                break;
            case R.id.tv_endTime:
                // The end date can only be picked after a start date, because the check in
                // checkAllInfoOk compares the two stored ints.
                if (TextUtils.isEmpty(tv_startTime.getText())) {
                    Toaster.show(mContext, "请先选择开始日期");
                } else {
                    pickDate(tv_endTime);
                }
                break;
            case R.id.tv_timeType01://选择时间单位
                if (layout_timetype01.getVisibility() == View.GONE) {
                    layout_timetype01.setVisibility(View.VISIBLE);
                } else {
                    layout_timetype01.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_day01:
                tv_timeType01.setText(" 天");
                timeTypeUnit01 = 0;
                break;
            case R.id.tv_hour01:
                tv_timeType01.setText(" 时");
                timeTypeUnit01 = 1;
                break;
            case R.id.tv_minute01:
                tv_timeType01.setText(" 分");
                timeTypeUnit01 = 2;
                break;
            case R.id.et_bookTime_content:
                check_isneedAppointment.setChecked(false);
                isNeedAppointment = true;
                break;
            case R.id.tv_timeType02://选择时间单位
                if (layout_timetype02.getVisibility() == View.GONE) {
                    layout_timetype02.setVisibility(View.VISIBLE);
                } else {
                    layout_timetype02.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_day02:
                tv_timeType02.setText(" 天");
                timeTypeUnit02 = 0;
                break;
            case R.id.tv_hour02:
                tv_timeType02.setText(" 时");
                timeTypeUnit02 = 1;
                break;
            case R.id.tv_minute02:
                tv_timeType02.setText(" 分");
                timeTypeUnit02 = 2;
                break;
            // A ticked box means no appointment, so isNeedAppointment is its inverse. Turning
            // appointments off also clears and unfocuses the lead-time field, which publishService
            // and editService then send as "0".
            case R.id.check_isneedAppointment://不需要预约
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                check_isneedAppointment.requestFocus();
                isNeedAppointment = !check_isneedAppointment.isChecked();
                if (!isNeedAppointment) {
                    et_bookTime.setText("");
                    et_bookTime.clearFocus();
                }
                break;
            // Flipping the flag, rather than reading the checkbox, assumes they start in step.
            // initServiceInfos sets both together when editing, and both start false for a new
            // service.
            case R.id.check_isfacePrice://是否面议
                isFacePrice = !isFacePrice;
                et_servicePrice.setEnabled(!isFacePrice);
                if (isFacePrice) {
                    et_servicePrice.setVisibility(View.GONE);
                    tv_priceyuan.setText("5元预定金(可抵10元优惠券)");
                    //选择面议后，隐藏服务项目
                    layout_serviceProjs.setVisibility(View.GONE);
                    lsw_serviceProj.setVisibility(View.GONE);
                    layout_serviceProjTotalPrice.setVisibility(View.GONE);
                } else {
                    et_servicePrice.setVisibility(View.VISIBLE);
                    tv_priceyuan.setText("元");
                    layout_serviceProjs.setVisibility(View.VISIBLE);
                    lsw_serviceProj.setVisibility(View.VISIBLE);
                    layout_serviceProjTotalPrice.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_addService://添加服务项目
                if (!KuUtils.isFastDoubleClick()) {
                    startActivity(new Intent(mContext, ServiceProjectAddActivity.class));
                }
                break;
            case R.id.tv_serviceProjs_edit://编辑服务项目
                if (!KuUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(mContext, ServiceProjectListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("serviceContentList".toLowerCase(), (Serializable) serviceContentList);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            // These cases fall through on purpose. A slot that already holds a photo opens the
            // gallery at its index; an empty slot drops into the next case, and finally into the
            // photo picker. For example, with one photo, tapping slot 2 fails count >= 2, falls
            // into the slot 3 case, fails count == 3, and asks for 3 - 1 = 2 more photos.
            case R.id.iv_service_img01://服务相片
                if (allPhotoCount >= 1) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, GalleryActivity.class);
                    intent.setFlags(1);
                    intent.putExtra("NewMaintenance".toLowerCase(), 0);
                    intent.putStringArrayListExtra("photoPathList".toLowerCase(), allPhotoList);
                    startActivity(intent);
                    break;
                }
            case R.id.iv_service_img02:
                if (allPhotoCount >= 2) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, GalleryActivity.class);
                    intent.setFlags(1);
                    intent.putExtra("NewMaintenance".toLowerCase(), 1);
                    intent.putStringArrayListExtra("photoPathList".toLowerCase(), allPhotoList);
                    startActivity(intent);
                    break;
                }
            case R.id.iv_service_img03:
                if (allPhotoCount == 3) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, GalleryActivity.class);
                    intent.setFlags(1);
                    intent.putExtra("NewMaintenance".toLowerCase(), 2);
                    intent.putStringArrayListExtra("photoPathList".toLowerCase(), allPhotoList);
                    startActivity(intent);
                } else {
                    if (!KuUtils.isFastDoubleClick()) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        photoUtils = new PhotoSelectUtil(this);
                        // The picker is limited to the number of free slots. Its chosen paths
                        // arrive later through the OnPhotoCheckOK subscriber.
                        photoUtils.getPhoto(3 - allPhotoCount);
                    }
                }
                break;
            case R.id.iv_service_delete01:
                // A delete button is visible only over a filled slot (see initPhotoLayout), so the
                // index it uses exists in allPhotoList when the button is tapped.
                onDeletePhotos(allPhotoList.get(0));
                break;
            case R.id.iv_service_delete02:
                onDeletePhotos(allPhotoList.get(1));
                break;
            case R.id.iv_service_delete03:
                onDeletePhotos(allPhotoList.get(2));
                break;
            case R.id.tv_submit://提交
                doSubmit();
                break;
        }
    }

    /**
     * Shows the process steps as an HTML table loaded into the WebView, or hides the section when
     * there are none. Each row holds a 1-based step number and the step description, inserted into
     * the HTML as is. The stylesheet is loaded from the app's assets.
     */
    private void initServiceProcess() {
        if (mServiceProcessList.size() == 0) {
            layout_serviceProcess.setVisibility(View.GONE);
        } else {
            layout_serviceProcess.setVisibility(View.VISIBLE);
            web_serviceProcess.getSettings().setLoadWithOverviewMode(true);
            web_serviceProcess.getSettings().setDefaultTextEncodingName("UTF-8");
            StringBuffer sb = new StringBuffer();
            String linkCss = "<link rel=\"stylesheet\" href=\"file:///android_asset/common.css\" type=\"text/css\"/> ";
            sb.append(linkCss);
            sb.append("<div class=\"touch-detail\">");
            sb.append("<table class=\"mb_table\"><thead><tr><th class=\"first sitem\" style=\"width:20%\">序号</th><th class=\"step\" style=\"width:80%\">流程描述</th></tr></thead>");
            sb.append("<tbody>");
            for (int j = 0; j < mServiceProcessList.size(); j++) {
                sb.append("<tr><td class=\"td_ipt\">" + (j + 1) + "</td><td class=\"td_ipt\">" + mServiceProcessList.get(j).getDescription() + "</td></tr>");
            }
            sb.append("</table>");
            sb.append("</div>");
            web_serviceProcess.getSettings().setSupportZoom(false);
            web_serviceProcess.getSettings().setBuiltInZoomControls(false);
            web_serviceProcess.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            web_serviceProcess.loadDataWithBaseURL("about:blank", sb.toString(), "text/html", "utf-8", null);
        }

    }

    /**
     * Opens a date dialog set to today. An end date earlier than today is rejected with a toast
     * and nothing is stored; today itself passes because the comparison is strict. A start date is
     * stored without any check. The text shown is unpadded, e.g. "Y-3-7".
     */
    private void pickDate(final TextView textView) {
        if (!KuUtils.isFastDoubleClick()) {
            final boolean isEndDate = textView.getId() == R.id.tv_endTime;
            Calendar calendar = Calendar.getInstance();
            final int curYear = calendar.get(Calendar.YEAR);
            final int curMonth = calendar.get(Calendar.MONTH);
            final int curDay = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dingTimeDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    if (isEndDate) {
                        // Both sides of this comparison use the 0-based month, so they stay
                        // consistent. Only the stored value adds 1, to match the 1-based months
                        // parsed from server dates.
                        if (date2digit(year, monthOfYear, dayOfMonth) < date2digit(curYear, curMonth, curDay)) {
                            Toaster.show(mContext, "截止日期不得小于当前日期");
                        } else {
                            mEndTime = date2digit(year, monthOfYear + 1, dayOfMonth);
                            textView.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        }
                    } else {
                        mStartTime = date2digit(year, monthOfYear + 1, dayOfMonth);
                        textView.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                }
            }, curYear, curMonth, curDay);
            dingTimeDialog.show();
        }
    }

    /**
     * Packs a date into one sortable int while month and day stay below 100. For example, month 3
     * and day 7 give Y*10000 + 300 + 7 = Y0307, which is larger than any earlier date of the same
     * form.
     */
    private int date2digit(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    /**
     * The submit button is disabled first, and every exit path turns it back on: the double-tap
     * guard, failed validation, and each upload or server callback. This stops a second submission
     * while one is in flight.
     */
    private void doSubmit() {
        tv_submit.setClickable(false);
        if (KuUtils.isFastDoubleClick()) {
            tv_submit.setClickable(true);
            return;
        }
        if (checkAllInfoOk()) {
            mLoadDialog.show();
            // Photos are uploaded first only when there are local ones and fewer than three server
            // photos. Otherwise the form is sent straight away with serverPhotoList as it is.
            if (localPhotoList.size() > 0 && serverPhotoList.size() < 3) {//如果照片没有上传，则上传后上传服务信息
                UpLoadPhotos();
            } else {//如果照片已上传，则直接上传服务信息
                if (isEditService) {
                    editService(UrlPool.SHOP_EDITSERVICE);
                } else {
                    publishService(UrlPool.SHOP_SENDSERVICE);
                }
            }
        } else {
            tv_submit.setClickable(true);
        }
    }

    void dismissDialog() {
        // Checking isShowing lets every callback call this without tracking whether the dialog is
        // still open.
        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
    }

    /**
     * 照片上传
     */
    private void UpLoadPhotos() {
        // Uploads localPhotoList and appends each successful "fullPath" from "resultList" to
        // serverPhotoList, skipping paths that are already there. Failed items are only logged.
        // The form is sent when serverPhotoList has at least one entry, even if some uploads
        // failed. Otherwise a toast is shown, the button is turned back on and the dialog is
        // closed.
        new ImgUpload(this, localPhotoList, new UpLoadListener() {
            @Override
            public void onComplete(boolean isSuccess, String response) {
                if (isSuccess) {
                    JSONArray resultArray = JSON.parseObject(response).getJSONArray("resultList");
                    for (int i = 0; i < resultArray.size(); i++) {
                        JSONObject resultItem = resultArray.getJSONObject(i);
                        boolean flag = resultItem.getBoolean("isSuccess");
                        if (flag && !serverPhotoList.contains(resultItem.getString("fullPath"))) {
                            serverPhotoList.add(resultItem.getString("fullPath"));
                        } else {
                            Log.e("PhotoLoadError", resultItem.getString("message"));
                        }
                    }
                    Log.e("PhotoLoadComplete", serverPhotoList.toString());
                    if (serverPhotoList.size() > 0) {
                        if (isEditService) {
                            editService(UrlPool.SHOP_EDITSERVICE);
                        } else {
                            publishService(UrlPool.SHOP_SENDSERVICE);
                        }
                    } else {
                        Toaster.show(mContext, "图片上传失败");
                        tv_submit.setClickable(true);
                        dismissDialog();
                    }
                } else {
                    Toaster.show(mContext, response);
                    tv_submit.setClickable(true);
                    dismissDialog();
                }
            }
        }, TAG).setBusinessModule(5).doUpload();
    }

    /**
     * Builds the new-service request from the widgets and fields. Service items are sent only with
     * a fixed price. Lead hours are "0" when the no-appointment box is ticked. Car brands are sent
     * only when some are selected, and process steps are always sent. A true result broadcasts
     * "OnServiceListChanged" with 1 and closes the activity; a false result only turns the button
     * back on.
     */
    private void publishService(String url) {
        Params params = new Params();
        NewService service = new NewService();
        service.setName(et_service_title.getText().toString());
        service.setConstructionTime(et_workTime.getText().toString());
        service.setStartDateEffective(tv_startTime.getText().toString());
        service.setEndDateEffective(tv_endTime.getText().toString());
        service.setMerchantId(AccountMgr.getString(mContext, "memberid"));
        service.setItemParentTopId(serviceTypeParentId);
        service.setServicingItemId(serviceTypeId);
        service.setMarketPrice(serviceItemsPrice + "");
        service.setBeforBookHoursUnit(timeTypeUnit02);
        service.setConstructionTimeUnit(timeTypeUnit01);
        // Integer.valueOf needs plain digits here. checkAllInfoOk has already required the copies
        // to lie between 1 and 1000000.
        service.setInventory(Integer.valueOf(mEtServicePriceCopies.getText().toString()));
        if (isFacePrice) {
            service.setPriceType("1");
        } else {
            service.setPriceType("0");
            service.setPrice(et_servicePrice.getText().toString());
            params.add("serviceContentItems", serviceContentList);
        }
        if (!check_isneedAppointment.isChecked()) {
            service.setBeforBookHours(et_bookTime.getText().toString());
        } else {
            service.setBeforBookHours("0");
        }
        NewServiceInfo serviceInfo = new NewServiceInfo();
        serviceInfo.setDescriptionImages(serverPhotoList);
        serviceInfo.setServiceOverview(et_serviceDescription.getText().toString());
        params.add("service", service);
        params.add("serviceInfo", serviceInfo);
        if (!ListUtils.isEmpty(mCarTypeList)) {
            params.add("serviceCarBrandItems", mCarTypeList);
        }
        params.add("serviceStepItems", mServiceProcessList);
        params.add("fromApp", "1");
        OkHttp.post(url, params, new SuccessCallback() {
            @Override
            public void onSuccess(Boolean flag) {
                tv_submit.setClickable(true);
                dismissDialog();
                if (flag) {
                    Toaster.show(mContext, "发布成功");
                    EventBus.getDefault().post(Integer.valueOf(1), "OnServiceListChanged");
                    SendServiceActivity.this.finish();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toaster.show(mContext, msg);
                tv_submit.setClickable(true);
                dismissDialog();
            }
        }, TAG);
    }

    /**
     * Mirrors publishService, but also sends the service pid and the ServiceID of the edited info.
     * It sets every isUpdate flag to "true", so each section of the service is sent for
     * replacement. The entity's getServiceInfo() must be non-null here.
     */
    private void editService(String url) {
        Params params = new Params();
        NewService service = new NewService();
        service.setPid(servicePid);
        service.setServicingItemId(serviceTypeId);
        service.setItemParentTopId(serviceTypeParentId);
        service.setName(et_service_title.getText().toString());
        // This value is overwritten by the appointment check further down, which is what decides
        // between the field text and "0".
        service.setBeforBookHours(et_bookTime.getText().toString());//最早在线预约时间
        service.setConstructionTime(et_workTime.getText().toString());//施工时长
        service.setStartDateEffective(tv_startTime.getText().toString());//开始日期
        service.setEndDateEffective(tv_endTime.getText().toString());//结束日期
        service.setMerchantId(PreferencesUtils.getString(mContext, "memberid"));
        service.setBeforBookHoursUnit(timeTypeUnit02);
        service.setConstructionTimeUnit(timeTypeUnit01);
        service.setInventory(Integer.valueOf(mEtServicePriceCopies.getText().toString()));
        service.setMarketPrice(serviceItemsPrice + "");
        if (isFacePrice) {
            service.setPriceType("1");
        } else {
            service.setPriceType("0");
            service.setPrice(et_servicePrice.getText().toString());
            params.add("serviceContentItems", serviceContentList);
        }
        if (check_isneedAppointment.isChecked()) {
            service.setBeforBookHours("0");
        } else {
            service.setBeforBookHours(et_bookTime.getText().toString());
        }
        NewServiceInfo serviceInfo = new NewServiceInfo();
        serviceInfo.setServiceID(mServiceDetailEntity.getServiceInfo().getServiceID());
        serviceInfo.setDescriptionImages(serverPhotoList);
        serviceInfo.setServiceOverview(et_serviceDescription.getText().toString());
        params.add("service", service);
        params.add("serviceInfo", serviceInfo);
        if (!ListUtils.isEmpty(mCarTypeList)) {
            params.add("serviceCarBrandItems", mCarTypeList);
        }
        params.add("serviceStepItems", mServiceProcessList);
        params.add("isUpdateService", "true");
        params.add("isUpdateServiceInfo", "true");
        params.add("isUpdateServiceSteps", "true");
        params.add("isUpdateCarBrand", "true");
        params.add("isUpdateContent", "true");
        params.add("fromApp", "1");
        OkHttp.post(url, params, new SuccessCallback() {
            @Override
            public void onSuccess(Boolean flag) {
                if (flag) {
                    Toaster.show(mContext, "编辑成功");
                    EventBus.getDefault().post(Integer.valueOf(1), "OnServiceListChanged");
                    SendServiceActivity.this.finish();
                }
                tv_submit.setClickable(true);
                dismissDialog();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toaster.show(mContext, msg);
                tv_submit.setClickable(true);
                dismissDialog();
            }
        }, TAG);
    }

    /**
     * Runs the checks in order and stops at the first one that fails, with its own toast. Price
     * checks apply only when isFacePrice is false. For example, a price of 150 against an item
     * total of 120 is rejected, and so is any item total above 200000. The copies must lie between
     * 1 and 1000000.
     */
    private boolean checkAllInfoOk() {
        if (TextUtils.isEmpty(et_service_title.getText())) {
            Toaster.show(mContext, "请输入服务标题");
            return false;
        }
        String serviceTitle = et_service_title.getText().toString();
        if (EmojiFilter.containsEmoji(serviceTitle)) {
            Toaster.show(mContext, "服务标题不得包含特殊字符或表情");
            return false;
        }
        if (TextUtils.isEmpty(tv_serviceType.getText())) {
            Toaster.show(mContext, "请选择服务类型");
            return false;
        }
        if (TextUtils.isEmpty(tv_startTime.getText())) {
            Toaster.show(mContext, "请输入服务有效时间");
            return false;
        }
        if (TextUtils.isEmpty(tv_endTime.getText())) {
            Toaster.show(mContext, "请输入服务有效时间");
            return false;
        }
        // Both ints use the packed yyyymmdd form, so this comparison orders the dates correctly;
        // the defaults 0 and Integer.MAX_VALUE never trigger it.
        if (mStartTime > mEndTime) {
            Toaster.show(mContext, "开始日期不能大于截止日期");
            return false;
        }
        if (TextUtils.isEmpty(et_workTime.getText())) {
            Toaster.show(mContext, "请输入施工时间");
            return false;
        }
        if (isNeedAppointment && TextUtils.isEmpty(et_bookTime.getText())) {
            Toaster.show(mContext, "请输入提前预约时间");
            return false;
        }
        if (!isFacePrice && TextUtils.isEmpty(et_servicePrice.getText())) {
            Toaster.show(mContext, "请输入服务价格");
            return false;
        }
        if (!isFacePrice && KuUtils.String2Float(et_servicePrice.getText().toString()) <= 0) {
            Toaster.show(mContext, "服务价格须大于0");
            return false;
        }
        if (TextUtils.isEmpty(mEtServicePriceCopies.getText())) {
            Toaster.show(mContext, "请输入服务份数");
            return false;
        }
        if (KuUtils.String2Float(mEtServicePriceCopies.getText().toString()) < 1) {
            Toaster.show(mContext, "服务份数不得小于1");
            return false;
        }
        if (KuUtils.String2Float(mEtServicePriceCopies.getText().toString()) > 1000000) {
            Toaster.show(mContext, "服务份数不得大于1000000");
            return false;
        }
        if (!isFacePrice && serviceContentList.size() == 0) {
            Toaster.show(mContext, "请添加服务内容");
            return false;
        }
        if (TextUtils.isEmpty(et_serviceDescription.getText())) {
            Toaster.show(mContext, "请输入服务描述");
            return false;
        }
        // At least one photo is required, counting uploaded and local ones together.
        if (serverPhotoList.size() == 0 && localPhotoList.size() == 0) {
            Toaster.show(mContext, "请添加服务照片");
            return false;
        }
        if (!isFacePrice && KuUtils.String2Float(et_servicePrice.getText().toString()) > serviceItemsPrice) {
            Toaster.show(mContext, "服务价格不能大于服务项目总价");
            return false;
        }
        if (!isFacePrice && serviceItemsPrice > 200000) {
            Toaster.show(mContext, "服务项目总价不得超过20万");
            return false;
        }
        // 描述中的表情只过滤，不终止提交
        String description = et_serviceDescription.getText().toString();
        // This is the only check that changes the form. Emoji in the description are stripped and
        // written back instead of failing, so it comes last, after every check that can still
        // reject the form.
        if (EmojiFilter.containsEmoji(description)) {
            Toaster.show(mContext, "将自动过滤特殊字符或表情");
            description = EmojiFilter.filterEmoji(description);
            et_serviceDescription.setText(description);
        }
        return true;
    }

    @Subscriber(tag = "OnPhotoCheckOK")
    private void OnPhotoCheckOK(ArrayList<String> list) {
        if (list != null) {
            localPhotoList.addAll(list);
            initPhotoLayout();
        }
    }

    @Subscriber(tag = "DeletePhoto")
    private void onDeletePhotos(String photo) {
        if (localPhotoList.contains(photo)) {
            localPhotoList.remove(photo);
        } else if (serverPhotoList.contains(photo)) {
            serverPhotoList.remove(photo);
        }
        initPhotoLayout();
    }

    @Subscriber(tag = "AddServiceProject")//添加项目
    private void OnAddServiceProj(NewServiceContent serviceContent) {
        if (serviceContent != null) {
            serviceContentList.add(serviceContent);
        }
        refreshServiceProjLayout();
    }

    @Subscriber(tag = "EditServiceProjOk")
    private void OnEditServiceProj(List<NewServiceContent> list) {
        if (list != null) {
            serviceContentList.clear();
            serviceContentList.addAll(list);
        }
        refreshServiceProjLayout();
    }

    @Subscriber(tag = "deleteIndex")
    private void OnDelServiceProj(int position) {
        if (serviceContentList.size() > position) {
            serviceContentList.remove(position);
        }
        refreshServiceProjLayout();
    }

    /**
     * Recomputes serviceItemsPrice from zero and skips items with an empty price or quantity. For
     * example, a price of "12.5" with a quantity of "2" adds 25. The total row is shown only when
     * there is at least one item.
     */
    private void refreshServiceProjLayout() {
        serviceItemsPrice = 0d;
        serviceProjAdapter.notifyDataSetChanged();
        if (serviceContentList.size() > 0) {
            layout_serviceProjTotalPrice.setVisibility(View.VISIBLE);
            for (int i = 0; i < serviceContentList.size(); i++) {
                NewServiceContent nsc = serviceContentList.get(i);
                if (TextUtils.isEmpty(nsc.getPrice()) || TextUtils.isEmpty(nsc.getQuantity())) {
                    continue;
                }
                serviceItemsPrice += KuUtils.String2Float(nsc.getPrice()) * Integer.valueOf(nsc.getQuantity());
            }
            tv_projTotolPrice.setText("¥ " + KuUtils.format2String(serviceItemsPrice));
        } else {
            layout_serviceProjTotalPrice.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is checked before the request code. A car-brand result replaces
        // mCarTypeList completely with the returned selection.
        if (resultCode == CarBrandsActvity.Type.Chepai_Multi_Sel) {
            if (data != null) {
                mCarTypeList.clear();
                mCarTypeList.addAll((List<BrandPojo.Item>) data.getSerializableExtra("data"));
                mCarAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 202) {
            if (data != null) {
                // A newly chosen type invalidates the selected brands, the car-type visibility and
                // the process steps. All three are reset here and then reloaded from the server
                // for the new type id.
                mCarTypeList.clear();
                mCarAdapter.notifyDataSetChanged();

                serviceType = (ScopeOfBusinessPojo.Item) data.getSerializableExtra("serviceScope".toLowerCase());
                tv_serviceType.setText(serviceType.getName());
                serviceTypeId = serviceType.getId();
                serviceTypeParentId = serviceType.getParentId();
                carType_layout.setVisibility(View.GONE);
                getIsIgnoreCarTypeByServiceId(serviceTypeId);

                mServiceProcessList.clear();
                layout_serviceProcess.setVisibility(View.GONE);
                loadServiceProcess(serviceTypeId);

            }
        }
    }

    /**
     * 初始化照片
     */
    protected void initPhotoLayout() {
        // Fills the three slots from the two photo lists. The slot after the last photo shows the
        // upload icon, and delete buttons appear only over filled slots. For example, a total of 2
        // puts photos in slots 1 and 2 and the icon in slot 3. Slot 1 is always visible.
        int serverPhotoCount = serverPhotoList.size();
        int localPhotoCount = localPhotoList.size();
        int totalPohotCount = serverPhotoCount + localPhotoCount;
        switch (totalPohotCount) {
            case 0:
                Glide.with(mContext).load(R.drawable.icon_shangchuan).into(mImageViews[0]);
                iv_service_img02.setVisibility(View.GONE);
                iv_service_img03.setVisibility(View.GONE);
                iv_service_delete01.setVisibility(View.GONE);
                iv_service_delete02.setVisibility(View.GONE);
                iv_service_delete03.setVisibility(View.GONE);
                break;
            case 1:
                arrangePhotos(serverPhotoCount, localPhotoCount);
                Glide.with(mContext).load(R.drawable.icon_shangchuan).into(iv_service_img02);
                iv_service_img02.setVisibility(View.VISIBLE);
                iv_service_img03.setVisibility(View.GONE);
                iv_service_delete01.setVisibility(View.VISIBLE);
                iv_service_delete02.setVisibility(View.GONE);
                iv_service_delete03.setVisibility(View.GONE);
                break;
            case 2:
                arrangePhotos(serverPhotoCount, localPhotoCount);
                Glide.with(mContext).load(R.drawable.icon_shangchuan).into(iv_service_img03);
                iv_service_img02.setVisibility(View.VISIBLE);
                iv_service_img03.setVisibility(View.VISIBLE);
                iv_service_delete01.setVisibility(View.VISIBLE);
                iv_service_delete02.setVisibility(View.VISIBLE);
                iv_service_delete03.setVisibility(View.GONE);
                break;
            case 3:
                arrangePhotos(serverPhotoCount, localPhotoCount);
                iv_service_img02.setVisibility(View.VISIBLE);
                iv_service_img03.setVisibility(View.VISIBLE);
                iv_service_delete01.setVisibility(View.VISIBLE);
                iv_service_delete02.setVisibility(View.VISIBLE);
                iv_service_delete03.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Places the server photos into the first slots and the local files right after them, so slot
     * serverCount + i shows local photo i. Totals outside 1 to 3 are ignored, which keeps
     * mImageViews from being indexed out of range.
     */
    private void arrangePhotos(int serverCount, int localCount) {
        int totalCount = serverCount + localCount;
        if (totalCount > 3 || totalCount < 1) {// 异常结果
            return;
        }
        int i = 0;
        for (; i < serverCount; i++) {
            Glide.with(mContext).load(serverPhotoList.get(i))
                    .error(R.drawable.ic_default)
                    .placeholder(R.drawable.ic_default)
                    .into(mImageViews[i]);
        }
        for (i = 0; i < localCount; i++) {
            Glide.with(mContext).load(new File(localPhotoList.get(i)))
                    .into(mImageViews[i + serverCount]);
        }
    }

    // 判断小数点后一位
    private boolean isSinglePoint(EditText et) {
        Pattern p = Pattern.compile("(\\d)+(.\\d{1})?");
        Matcher m = p.matcher(et.getText().toString());
        return m.matches();
    }

    /**
     * Fetches the process steps for a service type from the "list" field of the response and
     * redraws the section. On failure, the list stays empty and the section stays hidden as
     * onActivityResult left it.
     */
    private void loadServiceProcess(String id) {
        mServiceProcessList.clear();
        Params params = new Params();
        params.add("ServiceItemId", id);
        OkHttp.get(UrlPool.GetServiceProcess, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data) {
                String json = JSON.parseObject(data).getString("list");
                List<ServiceProcessEntity> list = JSON.parseArray(json, ServiceProcessEntity.class);
                if (list != null) {
                    mServiceProcessList.addAll(list);
                }
                initServiceProcess();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Toaster.show(mContext, msg);
            }
        }, TAG);
    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped and removed from its parent before destroy(), and super.onDestroy
        // runs last, after the WebView has been released.
        if (web_serviceProcess != null) {//释放WebView
            web_serviceProcess.stopLoading();
            ViewGroup parent = (ViewGroup) web_serviceProcess.getParent();
            if (parent != null) {
                parent.removeView(web_serviceProcess);
            }
            web_serviceProcess.removeAllViews();
            web_serviceProcess.destroy();
        }
        super.onDestroy();
    }
}
