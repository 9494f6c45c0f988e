/*
 * Lets the current member view and edit the shop's profile. onCreate binds the views, sets up the
 * title bar, reads the member role and requests the shop details. The success callback fills the
 * form and the two flow-layout grids. Those grids show mScopeList34 and mCarBrandList34. Three
 * sources change these lists in place: the loaded data, results from the car-model, business-range
 * and map screens, and the tagged event subscribers. Each change is followed by refreshCarAndScope
 * so the adapters redraw. Clicks do nothing until mShopInfoEntity is loaded, and saving posts
 * every field only after checkAllInfoOK passes.
 */
package com.dormelia.module.shopmgr.activity;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.dormelia.entity.BindingModels;
import com.dormelia.entity.CarBrandsPojo;
import com.dormelia.entity.RangeOfBusinessPojo;
import com.dormelia.entity.shopmgr.ProductInfoPojo;
import com.dormelia.module.account.activity.AccountDotMapsActivity;
import com.dormelia.module.account.activity.AccountRangeOfBusinessActivity;
import com.dormelia.module.carselect.activity.CarModelSelActivity;
import com.dormelia.module.shopmgr.adapter.MyGridAdapter;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.SuccessCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class ProductShopMgrActivity extends BasicActivity {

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

    /**
     * Replaced each time a request starts. The callbacks of that request dismiss whichever
     * instance is current.
     */
    private LoadDialog loadDialog;
    private Context mContext;

    /**
     * Read from the stored key memberrole. Roles 3 and 4 decide which grids are shown, which
     * picker opens and which fields are required.
     */
    private int mUserRole;// 用户角色
    /**
     * Parsed from the loaded shop category. It stays 0 when the response has no shop, and 0
     * matches none of the type checks below.
     */
    private int mShopType;// 店铺类别
    /**
     * The adapters keep references to these two list instances, so every update uses clear and add
     * on the same list instead of assigning a new one.
     */
    private List<RangeOfBusinessPojo.CategoryItem> mScopeList34 = new ArrayList<RangeOfBusinessPojo.CategoryItem>();// 经营范围
    private List<CarBrandsPojo> mCarBrandList34 = new ArrayList<CarBrandsPojo>();// 品牌型号
    MyGridAdapter mShopTypeAdapter;
    MyGridAdapter mCarTypeAdapter;

    /**
     * These three distinct codes let onActivityResult tell the map, car-model and business-range
     * results apart.
     */
    private final int LOCATION_REQ_CODE = 0x0123;// 获取经营地点请求码
    private final int CAR_REQ_CODE34 = 0x0125;// 经营车型请求码
    private final int SCOPE_REQ_CODE34 = 0x0127;// 经营范围请求码
    /**
     * Times are stored as hour*100+minute, so 09:30 becomes 930. The start of -1 and the end of
     * MAX_VALUE make the first pick of either bound pass the comparison.
     */
    private int mStartTime = -1;
    private int mEndTime = Integer.MAX_VALUE;

    /**
     * A pair of zeros means no location has been set; the display, result and validation code all
     * test for that.
     */
    double longitude = 0, latitude = 0;// 经纬度
    /**
     * Region code sent as Area_ID. It comes from the loaded data and is replaced when a city is
     * chosen in the area dialog.
     */
    private String mShopAreaCode;
    /**
     * Stays null until the detail request succeeds; onClickEvent ignores all clicks while it is
     * null.
     */
    ProductInfoPojo mShopInfoEntity;

    /**
     * ButterKnife.bind must come after setContentView because it looks the views up in the
     * content. initPageData then uses the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopmanager);
        mContext = this;
        ButterKnife.bind(this);
        initTitle();
        initPageData();
        openEventBus();
    }

    private void initTitle() {
        TitleHolder titleHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        titleHolder.defineTitle("管理店铺");
        titleHolder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ProductShopMgrActivity.this.finish();
            }
        });
    }

    /**
     * Runs before any data exists: it hides the opening-time row, hides the car section for role 4
     * and attaches adapters to the still-empty shared lists. getProductDetail fills those lists
     * later.
     */
    private void initPageData() {
        mUserRole = AccountMgr.getInt(mContext, "memberrole");

        opentime_layout.setVisibility(View.GONE);// 隐藏营业时间

        if (mUserRole == 4) {// 保养厂隐藏车型部分
            mTv_car_type.setVisibility(View.GONE);
            mGvCarType.setVisibility(View.GONE);
        }

        mShopTypeAdapter = new MyGridAdapter(this, mScopeList34);
        mCarTypeAdapter = new MyGridAdapter(this, mCarBrandList34);

        mGvShopType.setAdapter(mShopTypeAdapter);
        mGvCarType.setAdapter(mCarTypeAdapter);

        getProductDetail();
    }

    /**
     * Shows a non-cancelable loading dialog so the form can't be used mid-load. It asks for the
     * shop by member id with car brands included. The page can't work without this data, so a
     * failure shows the message and closes the activity.
     */
    private void getProductDetail() {
        loadDialog = new LoadDialog(this, "loading");
        loadDialog.setCancelable(false);
        loadDialog.show();
        Params params = new Params();
        params.add("ShopId", AccountMgr.getMemberId(mContext));
        params.add("IsLoadCarBrand", true);

        OkHttp.get(UrlPool.Get_ProductInfo, params, new DataJson_Cb() {

            @Override
            public void onSuccess(String data) {
                // fastjson maps the response onto ProductInfoPojo; initShopInfo handles a null
                // result.
                mShopInfoEntity = JSON.parseObject(data, ProductInfoPojo.class);
                initShopInfo();
                loadDialog.dismiss();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                loadDialog.dismiss();
                Toaster.show(mContext, msg);
                finish();
            }
        }, TAG);
    }

    /**
     * 设置界面上的店铺信息
     */
    private void initShopInfo() {
        // A null parse result shows a data error and closes the page rather than leaving an empty
        // form.
        if (mShopInfoEntity == null) {
            Toaster.show(mContext, "数据异常");
            finish();
            return;
        }

        // 店铺名称
        ProductInfoPojo.ShopInfo shop = mShopInfoEntity.getShopInfo();
        if (shop != null) {
            tv_shopname.setText(shop.getShopName());
            mShopType = Integer.valueOf(shop.getCategory());
        }

        // 基本信息
        ProductInfoPojo.ComInfo info = mShopInfoEntity.getComInfo();
        if (info != null) {
            mShopAreaCode = info.getRegionID();
            tv_shoparea.setText(info.getCity_Name());
            et_shopaddress.setText(info.getAddress());
            et_linkman.setText(info.getContact());
            et_linkTel.setText(info.getContactMobile());
            et_introduction.setText(info.getIntroduction());
            // If the longitude parses but the latitude does not, the new longitude stays and the
            // latitude keeps its earlier value. Only a log entry marks the failure.
            try {
                longitude = Double.valueOf(info.getPointX());
                latitude = Double.valueOf(info.getPointY());
            } catch (Exception e) {
                Log.e("ProductShopMgrActivity", "NumberFormatException in method initShopInfo()");
            }

            // Either coordinate being nonzero counts as located, so (0, 31.2) still shows the
            // located label.
            if (longitude != 0 || latitude != 0)
                tv_shoplopcation.setText("已定位");
        }

        // 角色3且店铺类别不是3时，才显示品牌型号
        if (mShopType != 3 && mUserRole == 3) {
            List<CarBrandsPojo> carList = mShopInfoEntity.getMerchantCarBrandList();
            if (!ListUtils.isEmpty(carList))
                mCarBrandList34.addAll(carList);
        } else {
            mTv_car_type.setVisibility(View.GONE);
            mGvCarType.setVisibility(View.GONE);
        }

        // 服务门店没有经营范围
        if (mShopType != 2) {
            List<ProductInfoPojo.Protype> scopeList = mShopInfoEntity.getProtype();
            if (!ListUtils.isEmpty(scopeList)) {

                for (ProductInfoPojo.Protype protype : scopeList) {
                    RangeOfBusinessPojo scopePojo = new RangeOfBusinessPojo();
                    RangeOfBusinessPojo.CategoryItem item = scopePojo.new CategoryItem();
                    item.setCategoryId(protype.getCid());
                    item.setName(protype.getName());
                    mScopeList34.add(item);
                }

            }
        } else {// 服务门店,不显示经营范围
            mTv_shop_type.setVisibility(View.GONE);
            mGvShopType.setVisibility(View.GONE);
        }

        // Both lists may have been filled above, so both grids are refreshed.
        refreshCarAndScope(true, true);// 刷新车型经营范围
    }

    @OnClick({R.id.tv_save, R.id.tv_startTime, R.id.tv_endTime, R.id.iv_hideTip, R.id.shoparea_layout,
            R.id.shoplocation_layout, R.id.iv_change_fw})
    void onClickEvent(View view) {
        // Two gates: nothing runs before the shop data has loaded, and a click that
        // KuUtils.isFastDoubleClick reports as a repeat is dropped.
        if (mShopInfoEntity == null)// 店铺信息为空，点击无效
            return;
        if (!KuUtils.isFastDoubleClick())
            switch (view.getId()) {
                case R.id.iv_change_fw:// 更改服务范围
                    changeShopScope();
                    break;

                case R.id.shoplocation_layout:// 地点
                    checkShopLocation();
                    break;

                case R.id.shoparea_layout:// 区域
                    showAreaCheckWindow();
                    break;
                case R.id.iv_hideTip:
                    tip_layout.setVisibility(View.GONE);
                    // The scroll view is redrawn after the tip row is removed from the layout.
                    root_scroll.invalidate();
                    break;
                case R.id.tv_startTime:// 营业开始时间
                    showTimeCheckWindow(0);
                    break;
                case R.id.tv_endTime:// 营业结束时间
                    showTimeCheckWindow(1);
                    break;

                case R.id.tv_save:// 保存
                    saveShopInfo();
                    break;

                default:
                    break;
            }

    }

    /**
     * 展示营业时间选择
     * 
     * @param type 0--开始时间 1--结束时间
     */
    private void showTimeCheckWindow(int type) {
        // Seeds the picker from the current HH:mm text, so "08:30" splits into hour 8 and minute
        // 30. The text must hold two numbers separated by a colon.
        if (type == 0) {
            String index[] = tv_startTime.getText().toString().split(":");
            pickTime(tv_startTime, Integer.valueOf(index[0]), Integer.valueOf(index[1]));
        } else if (type == 1) {
            String index[] = tv_endTime.getText().toString().split(":");
            pickTime(tv_endTime, Integer.valueOf(index[0]), Integer.valueOf(index[1]));
        }
    }

    /**
     * @param textView 修改显示的View
     */
    private void pickTime(final TextView textView, int hour, int minute) {
        // Opens a 24-hour picker with theme 0. The callback zero-pads both parts, so 7 and 5
        // become "07:05", then lets compareTime decide whether the new value is applied.
        TimePickerDialog timeDialog = new TimePickerDialog(mContext, 0, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String sHour;
                if (hourOfDay < 10) {
                    sHour = "0" + hourOfDay;
                } else {
                    sHour = String.valueOf(hourOfDay);
                }
                String sMin;
                if (minute < 10) {
                    sMin = "0" + minute;
                } else {
                    sMin = String.valueOf(minute);
                }

                // The text changes only when start stays before end; otherwise a toast explains
                // the rule and the old text remains.
                if (compareTime(hourOfDay, minute, textView.getId()))
                    textView.setText(sHour + ":" + sMin);
                else
                    Toaster.show(mContext, "开始时间应小于结束时间");
            }
        }, hour, minute, true);

        timeDialog.setCanceledOnTouchOutside(true);
        timeDialog.setCancelable(true);
        timeDialog.show();
    }

    /**
     * 开始时间如果小于结束时间，才被允许；否则，此次更改无效。如果结束时间为零，为其设置一个最大整数，以确保开始时间有效
     */
    private boolean compareTime(int hourOfDay, int minute, int viewId) {

        // Stores the picked value in the bound that belongs to the view, then compares. With start
        // 930, an end of 18:00 gives 1800 and passes, while 08:00 gives 800 and fails. An end of
        // 00:00 gives 0 and is replaced by MAX_VALUE, so midnight counts as end of day and any
        // start passes.
        if (viewId == R.id.tv_startTime)
            mStartTime = hourOfDay * 100 + minute;
        else if (viewId == R.id.tv_endTime) {
            mEndTime = hourOfDay * 100 + minute;
            if (mEndTime == 0)
                mEndTime = Integer.MAX_VALUE;
        }

        return mStartTime < mEndTime;
    }

    /**
     * 展示城市选择窗口
     */
    private void showAreaCheckWindow() {
        // The chosen name is shown with '>' replaced by '-', so "A>B" appears as "A-B". The code
        // is kept in mShopAreaCode for the save request.
        AddressWheelDialog dialog = AddressWheelDialog.getInstance(this, new AddressWheelDialog.ICommand() {

            @Override
            public void cmdRunOk(Dialog dialog, String addressName, String code) {
                dialog.dismiss();
                String str = addressName.replace('>', '-');
                tv_shoparea.setText(str);
                Log.d("ShopMgrDebug", "addressName == " + addressName);
                Log.d("ShopMgrDebug", "code== " + code);
                mShopAreaCode = code;
            }
        });

        // The window width is set after show to the full display width, so the wheel dialog spans
        // the screen.
        Dialog builder = dialog.showDialog();
        builder.show();
        builder.setCanceledOnTouchOutside(true);

        WindowManager windowMgr = getWindowManager();
        Display display = windowMgr.getDefaultDisplay();
        WindowManager.LayoutParams lp = builder.getWindow().getAttributes();
        lp.width = display.getWidth();
        builder.getWindow().setAttributes(lp);
    }

    /**
     * 获取省或城市的code值
     * 
     * @param areaID 区域的code值
     * @param type 0-省 1-城市
     * @return 获取到的Code值，如果失败，则原样返回
     */
    private String getProVinOrCityID(String areaID, int type) {

        // For codes of at least four characters, type 0 keeps the first two characters and appends
        // "0000", and type 1 keeps the first four and appends "00". So "123456" gives "120000" or
        // "123400". Shorter codes, or any other type, come back unchanged.
        String resultID = areaID;
        if (resultID.length() >= 4) {
            if (type == 0)
                areaID = resultID.substring(0, 2) + "0000";
            else if (type == 1)
                areaID = resultID.substring(0, 4) + "00";
        }

        return areaID;
    }

    /**
     * 打开地图选择店铺位置
     */
    private void checkShopLocation() {
        // Passes the current coordinates so the map can open at them. The extra keys must match
        // the ones read back in onActivityResult.
        Intent it = new Intent(this, AccountDotMapsActivity.class);
        it.putExtra("longitude".toLowerCase(), longitude);
        it.putExtra("latitude".toLowerCase(), latitude);
        startActivityForResult(it, LOCATION_REQ_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent leaves every field as it was.
        if (data == null)// 返回数据为空，不处理
            return;
        if (requestCode == LOCATION_REQ_CODE) {// 获取到的定位信息
            double longitude = data.getDoubleExtra("longitude".toLowerCase(), 0.0);
            double latitude = data.getDoubleExtra("latitude".toLowerCase(), 0.0);
            // A returned pair of zeros is ignored so an earlier location isn't lost. Otherwise the
            // label shows the raw pair, for example (113.2,23.1).
            if (0.0 != longitude || 0.0 != latitude) {
                this.longitude = longitude;
                this.latitude = latitude;
                tv_shoplopcation.setText("(" + longitude + "," + latitude + ")");
            }

        } else {
            // The picked models replace the list and are converted to CarBrandsPojo, series values
            // first and then brand values.
            if (requestCode == CAR_REQ_CODE34) {// 经营型号
                @SuppressWarnings("unchecked")
                List<BindingModels> list = (List<BindingModels>) data.getSerializableExtra("data".toLowerCase());
                mCarBrandList34.clear();
                for (BindingModels model : list) {
                    mCarBrandList34.add(new CarBrandsPojo(model.AutoSeries, model.AutoSeriesName, model.BrandId,
                            model.BrandName));
                }

            } else if (requestCode == SCOPE_REQ_CODE34) {// 经营范围
                @SuppressWarnings("unchecked")
                List<RangeOfBusinessPojo.CategoryItem> returnLlist =
                        (List<RangeOfBusinessPojo.CategoryItem>) data.getExtras().get("list".toLowerCase());
                // If the list extra is null, the current business range is kept.
                if (returnLlist != null) {
                    mScopeList34.clear();
                    mScopeList34.addAll(returnLlist);
                }
            }

            // Both grids are refreshed whichever of the two codes arrived.
            refreshCarAndScope(true, true);// 刷新车型经营范围数据
        }
    }

    /**
     * 更改商铺服务范围
     */
    private void changeShopScope() {
        // Role 3 with type 1 opens car selection chained to business-range selection, type 3 opens
        // business range only and type 2 opens cars only. Role 4 opens business range only. Any
        // other role or type does nothing.
        switch (mUserRole) {

            case 3:
                if (mShopType == 1) {// 选择车型后继续选择经营范围
                    toSelectCarBrand(true);
                } else if (mShopType == 3) {// 只选择经营范围
                    toSelectScope();
                } else if (mShopType == 2) {// 服务门店只选择车型
                    toSelectCarBrand(false);
                }
                break;

            case 4:// 保养厂
                toSelectScope();
                break;

            default:
                break;
        }
    }

    /**
     * 进入车型选择页面
     * 
     * @param goOnScope 是否为继续进入经营范围
     */
    private void toSelectCarBrand(boolean goOnScope) {
        // Preselects the current brands. A series id of "0" means a brand with no series, so the
        // series fields are passed as null.
        Intent it = new Intent(this, CarModelSelActivity.class);
        if (!ListUtils.isEmpty(mCarBrandList34)) {
            List<BindingModels> list = new ArrayList<BindingModels>();
            for (CarBrandsPojo pojo : mCarBrandList34) {
                if ("0".equals(pojo.getAutoSeriesID())) // 没有车系
                    list.add(new BindingModels(pojo.getBrandID(), pojo.getBrandName(), null, null, null, null));
                else
                    list.add(new BindingModels(pojo.getBrandID(), pojo.getBrandName(), pojo.getAutoSeriesID(), pojo
                            .getAutoSeriesName(), null, null));
            }
            it.putExtra("CheckedList".toLowerCase(), (Serializable) list);
        }
        it.putExtra("pageType".toLowerCase(), 0);
        // When chained to business range, the screen is started without a request code and also
        // gets the current business-range ids. onActivityResult does not see its result; the
        // tagged subscriber methods below update the lists.
        if (goOnScope) {
            it.putExtra("isGoOnScope".toLowerCase(), goOnScope);
            it.putExtra("list".toLowerCase(), (Serializable) get34ScopeIds());
            startActivity(it);
        } else {
            startActivityForResult(it, CAR_REQ_CODE34);
        }
    }

    /**
     * 进入经营范围选择页面
     */
    private void toSelectScope() {
        // Passes the selected ids so the screen opens with them checked, and MAX_VALUE as the
        // selection limit.
        Intent as = new Intent(this, AccountRangeOfBusinessActivity.class);
        as.putExtra("list".toLowerCase(), (Serializable) get34ScopeIds());
        as.putExtra("LimitAmount".toLowerCase(), Integer.MAX_VALUE);// 不限制经营范围选择个数
        startActivityForResult(as, SCOPE_REQ_CODE34);
    }

    /**
     * 获取已选经营范围的ID列表
     */
    private List<String> get34ScopeIds() {
        // Returns an empty list rather than null when nothing is selected, so the receiving screen
        // always gets a list.
        List<String> list = new ArrayList<String>();
        if (!ListUtils.isEmpty(mScopeList34)) {
            for (RangeOfBusinessPojo.CategoryItem item : mScopeList34) {
                list.add(item.getCategoryId());
            }
        }
        return list;
    }

    /**
     * Replaces the brand list with the picked models and redraws only the car grid.
     */
    @Subscriber(tag = "OnCheckCarBrand")
    void onCheckCarBrand34(List<BindingModels> data) {// 选车型或者品牌
        if (data != null) {
            mCarBrandList34.clear();
            for (BindingModels model : data) {
                mCarBrandList34.add(new CarBrandsPojo(model.AutoSeries, model.AutoSeriesName, model.BrandId,
                        model.BrandName));
            }

            refreshCarAndScope(true, false);// 刷新品牌型号数据

        }

    }

    /**
     * Replaces the business range with the event data and redraws only that grid.
     */
    @Subscriber(tag = "OnCheckScopes")
    void onCheckScopes34(List<RangeOfBusinessPojo.CategoryItem> data) {// 选经营范围
        if (data != null) {
            mScopeList34.clear();
            mScopeList34.addAll(data);

            refreshCarAndScope(false, true);// 刷新经营范围数据
        }
    }

    /**
     * 保存店铺信息
     */
    private void saveShopInfo() {
        // The save button is disabled until either callback turns it back on, so one submission
        // runs at a time. Business range goes as a comma-joined id string and car brands as the
        // list of objects.
        if (checkAllInfoOK()) {

            tv_save.setClickable(false);
            loadDialog = new LoadDialog(this, "loading");
            loadDialog.setCancelable(false);
            loadDialog.show();

            Params params = new Params();
            params.add("ShopId", AccountMgr.getString(mContext, "memberid"));
            params.add("Introduction", et_introduction.getText().toString());
            params.add("ScopeOfBusiness", getScopeRequestData());
            params.add("ShopBrandRequest", mCarBrandList34);

            params.add("RealName", et_linkman.getText().toString());
            params.add("Mobile", et_linkTel.getText().toString());
            params.add("Address", et_shopaddress.getText().toString());
            params.add("Longitude", longitude);// 经
            params.add("Latitude", latitude);// 纬
            params.add("Area_ID", mShopAreaCode);
            params.add("Category", mShopType);
            // On success the page closes; on failure it stays open with its input so the user can
            // retry.
            OkHttp.post(UrlPool.Sub_ProductInfo, params, new SuccessCallback() {

                @Override
                public void onSuccess(Boolean isSuccess) {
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
     * 检查必填信息，不完整时提示并返回false
     */
    private boolean checkAllInfoOK() {
        // Checks run in a fixed order and the first failure wins, so only one toast appears. The
        // phone field is only tested for emptiness because the mobile-number pattern check
        // follows. Business range is required except for role 3 with type 2. Cars are required
        // only for role 3 with a type other than 3, so role 4 never needs them. These rules match
        // the sections initShopInfo shows.
        boolean isOK = false;
        if (TextUtils.isEmpty(tv_shoparea.getText())) {
            Toaster.show(mContext, "店铺区域不得为空");
        } else if (KuUtils.isEmptyOrSpace(et_shopaddress.getText())) {
            Toaster.show(mContext, "店铺地址不得为空");
        } else if (longitude == 0 && latitude == 0) {
            Toaster.show(mContext, "店铺坐标不得为空");
        } else if (KuUtils.isEmptyOrSpace(et_linkman.getText())) {
            Toaster.show(mContext, "联系人不得为空");
        } else if (TextUtils.isEmpty(et_linkTel.getText())) {
            Toaster.show(mContext, "联系电话不得为空");
        } else if (!REPattern.isMobileNO(et_linkTel.getText().toString())) {
            Toaster.show(mContext, "请输入正确的手机号");
        } else if (KuUtils.isEmptyOrSpace(et_introduction.getText())) {
            Toaster.show(mContext, "店铺简介不得为空");

        } else if (ListUtils.isEmpty(mScopeList34) && !(mUserRole == 3 && mShopType == 2)) {// 服务门店不需要经营范围
            Toaster.show(mContext, "经营类目不得为空");

        } else if (ListUtils.isEmpty(mCarBrandList34) && mUserRole == 3 && mShopType != 3) {// 角色3且店铺类别不是3时需要经营车型
            Toaster.show(mContext, "经营车型不得为空");
        } else {
            isOK = true;
        }

        return isOK;
    }

    /**
     * 用逗号隔开的经营范围分类id
     */
    private String getScopeRequestData() {

        // Returns null for an empty list; checkAllInfoOK lets that through only for role 3 with
        // type 2. Ids "5" and "8" join to "5,8" with no trailing comma.
        if (ListUtils.isEmpty(mScopeList34))
            return null;

        StringBuffer buffer = new StringBuffer();
        for (int index = 0, len = mScopeList34.size(); index < len; index++) {
            buffer.append(mScopeList34.get(index).getCategoryId());
            if (index < len - 1)
                buffer.append(",");
        }
        return buffer.toString();
    }

    /**
     * 刷新经营车型，范围
     */
    private void refreshCarAndScope(boolean isShowCar, boolean isShowScope) {
        // The adapters hold the same list instances, so a notify call is enough to redraw after
        // the lists change in place.
        if (isShowCar) {
            Log.d("ShopMgrDebug", "mCarBrandList34 = " + mCarBrandList34.toString());
            mCarTypeAdapter.notifyDataSetChanged();
        }

        if (isShowScope) {
            Log.d("ShopMgrDebug", "mScopeList34 = " + mScopeList34.toString());
            mShopTypeAdapter.notifyDataSetChanged();
        }
    }
}
