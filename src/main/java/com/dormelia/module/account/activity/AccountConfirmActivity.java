/*
 * Runs the merchant-certification form, and changes which rows and rules apply according to the
 * member role (3, 4 or 5). The form is prefilled from a local cache kept per member id or, after a
 * failed certification, from the server. Picker screens report back either through
 * onActivityResult or through tagged event-bus subscribers. Both paths replace the scope and brand
 * lists held in fields and then refresh the summary label with setScopeText. Commit runs
 * checkInputData and then doCommit(true), which uploads the local photo files, stores the remote
 * paths it gets back and calls doCommit(false) to post the form. Save, and back with save, write
 * createEntity to the cache, and a successful commit clears that cache.
 */
package com.dormelia.module.account.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.common.util.REPattern;
import cn.trinea.android.common.util.ScreenUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.zalnetec.utils.CacheTool.CustomBitmapUtils;
import com.zalnetec.widget.BottomBasicPopup;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicFragmentActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.CarBrandsPojo;
import com.dormelia.entity.ConfirmServiceEntity;
import com.dormelia.entity.RangeOfBusinessPojo;
import com.dormelia.entity.ScopeOfBusinessPojo;
import com.dormelia.entity.UpLoadImgPojo;
import com.dormelia.module.account.utils.AccountUtils;
import com.dormelia.module.account.utils.IdName;
import com.dormelia.module.carselect.activity.SelectCarBandActivity;
import com.dormelia.module.carselect.response.AutoSeriesEntity;
import com.dormelia.module.carselect.response.BrandEntity;
import com.dormelia.module.upgrade.DOkHttpUitls.FileUtils;
import com.dormelia.shop.R;
import com.dormelia.utils.KuUtils;
import com.dormelia.utils.MediaUtil.KuPathUtil;
import com.dormelia.utils.photoutil.ImgUpload;
import com.dormelia.utils.photoutil.PhotoSelectUtil;
import com.dormelia.utils.photoutil.UpLoadListener;
import com.dormelia.view.CustomDialog;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.SuccessCallback;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/** 商家认证 */
public class AccountConfirmActivity extends BasicFragmentActivity
{
    /**
     * Request codes for startActivityForResult. onActivityResult compares against them to tell
     * which screen returned.
     */
    private final static int REQCODE_CARBRANDS_SER = 256;
    private final static int REQCODE_CARBRANDS_PRO = 257;
    private final static int REQCODE_SCOPE_SER = 258;
    private final static int REQCODE_SCOPE_PRO = 259;
    private final static int REQCODE_LOCATION = 260;
    private final static int REQCODE_PHOTOCUT = 261;
    /**
     * These values select which option arrays the shared bottom popup shows. They also decide how
     * getTypeByPosition maps a picked position to a stored code.
     */
    private static final int POPTYPE_SERVICE = 0;
    private static final int POPTYPE_PRODUCT = 1;
    private static final int POPTYPE_SHOPMODE = 2;

    /**
     * The ViewBinder fills these fields during ButterKnife.bind in onCreate, so they are null
     * before that point.
     */
    @Bind(R.id.layout_tip) View mLayout_tip;
    @Bind(R.id.tv_tip) TextView mTvTip;
    @Bind(R.id.img_hidetip) ImageView mImg_hidetip;
    @Bind(R.id.tv_shopname) TextView mTvShopname;
    @Bind(R.id.et_shopname) EditText mEtShopname;
    @Bind(R.id.tv_shoptype) TextView mTvShoptype;
    @Bind(R.id.et_shoptype) TextView mEtShoptype;
    @Bind(R.id.tv_shoptype_article) TextView mTvShoptype_article;
    @Bind(R.id.tv_shopscope) TextView mTvShopscope;
    @Bind(R.id.et_shopscope) TextView mEtShopscope;
    @Bind(R.id.tv_shoptime) TextView mTvShoptime;
    @Bind(R.id.et_shoptime) TextView mEtShoptime;
    @Bind(R.id.layout_shoptime) RelativeLayout mLayoutShoptime;
    @Bind(R.id.tv_shopmode) TextView mTvShopmode;
    @Bind(R.id.et_shopmode) TextView mEtShopmode;
    @Bind(R.id.layout_shopmode) RelativeLayout mLayoutShopmode;
    @Bind(R.id.tv_shopaddress) TextView mTvShopaddress;
    @Bind(R.id.tv_tolocation) TextView mTvTolocation;
    @Bind(R.id.et_shopaddress) EditText mEtShopaddress;
    @Bind(R.id.tv_contactman) TextView mTvContactman;
    @Bind(R.id.et_contactman) EditText mEtContactman;
    @Bind(R.id.tv_contactnum) TextView mTvContactnum;
    @Bind(R.id.et_contactnum) EditText mEtContactnum;
    @Bind(R.id.tv_companyname) TextView mTvCompanyname;
    @Bind(R.id.et_companyname) EditText mEtCompanyname;
    @Bind(R.id.tv_companyperson) TextView mTvCompanyperson;
    @Bind(R.id.et_companyperson) EditText mEtCompanyperson;
    @Bind(R.id.tv_companylicense) TextView mTvCompanylicense;
    @Bind(R.id.et_companylicense) EditText mEtCompanylicense;
    @Bind(R.id.img_shopfront) ImageView mImgShopfront;
    @Bind(R.id.layout_shopfront) RelativeLayout mLayoutShopfront;
    @Bind(R.id.img_shoplicense) ImageView mImgShoplicense;
    @Bind(R.id.layout_shoplicense) RelativeLayout mLayoutShoplicense;
    @Bind(R.id.img_roadlicence) ImageView mImgRoadlicence;// 道路运输证
    @Bind(R.id.layout_roadlicence) RelativeLayout mLayoutRoadlicence;// 道路运输证
    @Bind(R.id.img_shopintroduce) ImageView mImgShopintroduce;
    @Bind(R.id.layout_shopintroduce) RelativeLayout mLayoutShopintroduce;
    @Bind(R.id.tv_save) TextView mTvSave;
    @Bind(R.id.tv_commit) TextView mTvCommit;

    // 商家类型名称
    private static final String[] SHOPTYPES_SERVICE = {"综合服务商", "专车维修商", "专业维修商"};// 服务商类型
    /**
     * Each remarks array is indexed in step with its names array. A list position is not the
     * stored type code. For example, position 1 of SHOPTYPES_SERVICE becomes code 3 through
     * getTypeByPosition.
     */
    private static final String[] SHOPTYPES_SERVICE_REMARKS = {"维修保养美容", "专业维修某品牌车型", "专业维修某业务"};// 服务商类型说明
    private static final String[] SHOPTYPES_PRODUCT = {"品牌全车件商", "专营配件商", "汽车配件综合经营"};// 配件商类型
    private static final String[] SHOPTYPES_PRODUCT_REMARKS = {"例如：别克、宝马全车件", "例如：波箱、轮胎、雨刮", "汽车配件综合经营"};// 配件商类型说明
    /**
     * For modes the picked position itself is stored in mBussinessMode, so it is 0 or 1, or -1
     * when nothing has been picked.
     */
    private static final String[] SHOPMODES = {"生产厂商", "代理商/经销商"};// 经营模式
    // 商家类型
    private int mBussinessType = -1;
    // 经营模式
    private int mBussinessMode = -1;
    // 商家会员ID
    private String mMemberId;
    // 角色类型(3:配件商  4:维修企业  5:服务商)
    private int mMemberRole;
    // 门店照片远程路径
    private String mStorePath;
    // 门店照片本地路径
    private String mStoreStr;
    // 执照远程路径
    private String mZhizhaoPath;
    // 执照本地路径
    private String mZhizhaoStr;
    // 道路运输证远程路径
    private String mRoadPath;
    // 配件商经营范围
    private List<RangeOfBusinessPojo.CategoryItem> mScopeList_pro;
    // 服务商经营范围
    private List<ScopeOfBusinessPojo.Item> mScopeList_ser;
    // 道路运输证本地路径
    private String mRoadStr;
    // 店铺经纬度
    private double mLongitude;
    /**
     * Both coordinates start at 0. checkInputData treats exactly 0,0 as "no location picked".
     */
    private double mLatitude;
    /**
     * Starts photo selection. The chosen paths come back to OnPhotoCheckOK.
     */
    private PhotoSelectUtil photoSelectUtil;
    // 配件商品牌
    private List<CarBrandsPojo> mCarBrandList_pro;
    // 服务商品牌
    private List<BrandEntity> mCarBrandList_ser;
    // 1: 门店照片, 2: 营业执照, 3: 道路运输证
    private int mPhotoType;
    /**
     * Created on the first back press and reused after that.
     */
    private CustomDialog mBackPressDialog;
    /**
     * The introduction text. It must be non-empty to commit, and it decides which introduction
     * icon is shown.
     */
    private String mDescripText;
    /**
     * Shown while a request runs. It is made non-cancelable, so only the callbacks dismiss it.
     */
    private LoadDialog mLoadDialog;
    /**
     * One popup and one adapter serve the service-type, product-type and mode choices. Only the
     * adapter contents and the listener change between uses.
     */
    private BottomBasicPopup mShopTypePop;
    private BottomBasicPopup mTimePickerPop;
    private AccountTypeAdapter mAccountTypeAdapter;
    /**
     * Assigned when getTimePickerView inflates the popup content. pickTime reads both pickers.
     */
    private TimePicker tp_startTime;
    private TimePicker tp_endTime;
    /**
     * The file the crop screen writes to. onActivityResult reads it for REQCODE_PHOTOCUT.
     */
    private Uri mCropImageUri;
    // 是否是被再次审核
    boolean mIsRecheck;

    /**
     * ButterKnife.bind must run before initOther, because initOther reads and changes the bound
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_confirm);
        ButterKnife.bind(this);
        initTitle();
        initOther();
        openEventBus();
    }

    /**
     * The title's back arrow goes through onBackPressed, so it shows the same save prompt as the
     * system back key.
     */
    private void initTitle() {
        TitleHolder holder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        holder.defineTitle("商家认证");
        holder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Both extras are strings parsed with Boolean.parseBoolean. Only "true", in any letter case,
     * sets a flag; a missing extra gives false.
     */
    private void initOther()
    {
        // 获取传递数据
        String isrecheck = getIntent().getStringExtra("isrecheck");
        String isFailed = getIntent().getStringExtra("confirmfailed");
        mIsRecheck = Boolean.parseBoolean(isrecheck);
        boolean isComfirmFailed = Boolean.parseBoolean(isFailed);

        mLoadDialog = new LoadDialog(mBaseContext, "loading...");
        mLoadDialog.setCancelable(false);
        photoSelectUtil = new PhotoSelectUtil(this);
        // Role and member id are read once here. The visibility rules, pickers, validation and
        // commit payload below all branch on mMemberRole.
        mMemberRole = AccountMgr.getMemberRole(mBaseContext);
        mMemberId = AccountMgr.getMemberId(mBaseContext);
        /**
         * 服务商：展示营业时间，不展示经营模式、同时增加"门头照片"选项 产品商：展示经营模式，不展示门头照片、营业时间
         */
        mLayoutShoptime.setVisibility(mMemberRole == 5 ? View.VISIBLE : View.GONE);
        // Role 5 shows the hours and storefront-photo rows and hides the mode row. Every other
        // role gets the opposite.
        mLayoutShopmode.setVisibility(mMemberRole == 5 ? View.GONE : View.VISIBLE);
        mLayoutShopfront.setVisibility(mMemberRole == 5 ? View.VISIBLE : View.GONE);
        // 如果是维修企业，则固定商家类型，不可选择
        if(mMemberRole == 4){
            // Role 4 gets the fixed type 0 and a static label instead of the picker. Because
            // mBussinessType is no longer -1, the "pick a type first" guards let role 4 through.
            mTvShoptype_article.setVisibility(View.VISIBLE);
            mEtShoptype.setVisibility(View.GONE);
            mBussinessType = 0;
        }
        // 联系电话默认填充为用户帐号
        String memberName = AccountMgr.getUserName(mBaseContext);
        // The contact phone is prefilled only when the account name passes REPattern.isMobileNO. A
        // later setConfirmMsg overwrites it with the cached telephone.
        if (!TextUtils.isEmpty(memberName) && REPattern.isMobileNO(memberName))
        {
            mEtContactnum.setText(memberName);
        }
        // 获取用户保存在本地的资料
        ConfirmServiceEntity entity = readFromLocal();
        // A cached entity takes priority. The server is asked only when there is no cache and
        // confirmfailed was true.
        if (entity != null)
        {
            // 本地有缓存数据(优先显示本地数据)
            setConfirmMsg(entity);
        } else if (isComfirmFailed) {
            // 没有缓存数据且需要重新认证,则服务端获取最近一次认证数据信息
            getFailedConfirmInfo();
        }
        // When the contact field loses focus and the legal-person field is empty, the contact name
        // is copied into it. An existing legal-person value is never overwritten.
        mEtContactman.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus && TextUtils.isEmpty(mEtCompanyperson.getText())){
                    // 联系人失焦，企业代表人为空则默认为联系人
                   mEtCompanyperson.setText(mEtContactman.getText());
                }
            }
        });
        // 如果是再次审核，则企业信息不可编辑
        setRecheckState();
    }

    /**
     * Disabled fields still show the text that was prefilled. Only user editing and clicks on the
     * type picker are blocked.
     */
    private void setRecheckState(){
        if(mIsRecheck) {
            mEtCompanyname.setEnabled(false);
            mEtCompanyperson.setEnabled(false);
            mEtCompanylicense.setEnabled(false);
            mEtShoptype.setEnabled(false);
        }
    }

    private void getFailedConfirmInfo()
    {
        // The dialog stays up until one of the two callbacks dismisses it.
        mLoadDialog.show();
        Params params = new Params();
        params.add("memberId", mMemberId);
        String url = UrlPool.Account_GetServiceInfo;
        OkHttp.get(url, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String data)
            {
                mLoadDialog.dismiss();
                // The parsed entity goes through the same member-id check as cached data before
                // any field is filled.
                ConfirmServiceEntity entity = JSON.parseObject(data, ConfirmServiceEntity.class);
                setConfirmMsg(entity);
            }

            @Override
            public void onFailure(int errorCode, String msg)
            {
                mLoadDialog.dismiss();
                Toaster.show(mBaseContext, msg);
            }
        }, TAG);
    }

    private void setConfirmMsg(ConfirmServiceEntity entity)
    {
        // An entity belonging to a different member id is dropped, so one account's cache or
        // server data never fills another account's form.
        if (entity == null || !mMemberId.equals(entity.getMemberId())) return;

        mEtShopname.setText(entity.getShopName());
        mEtCompanyname.setText(entity.getComName());
        mEtCompanyperson.setText(entity.getLegalName());
        mEtCompanylicense.setText(entity.getLicenseNO());
        mLatitude = entity.getLatitude();
        mLongitude = entity.getLongitude();
        // 营业时间
        if (mMemberRole == 5 && !TextUtils.isEmpty(entity.getOperatingTime()))
        {
            String operateTime = entity.getOperatingTime();
            // The hours are split on "-". When both halves are longer than 5 characters, each half
            // is cut to its first 5. For example, "08:00:00-18:30:00" becomes "08:00-18:30". A
            // value like "08:00-18:30" is shown unchanged.
            String[] opeTimes = operateTime.split("-");
            if (opeTimes != null && opeTimes.length > 1 && opeTimes[0].length() > 5 && opeTimes[1].length() > 5)
            {
                mEtShoptime.setText(opeTimes[0].substring(0, 5) + "-" + opeTimes[1].substring(0, 5));
            } else
            {
                mEtShoptime.setText(operateTime);
            }
        }

        mEtShopaddress.setText(entity.getAddress());
        mEtContactman.setText(entity.getContacts());
        mEtContactnum.setText(entity.getTelephone());
        String description = entity.getIntroduction();
        if (!TextUtils.isEmpty(description)) {
            // Drops named entities and tags. For example, "<p>A&nbsp;B</p>" becomes "AB". Numeric
            // entities such as "&#160;" stay, because the pattern allows only letters after "&".
            // An empty introduction leaves the previous text unchanged.
            mDescripText = description.replaceAll("\\&[a-zA-Z]{0,9};", "").replaceAll("<[^>]*>", "");
        }
        // The introduction icon switches between two drawables depending on whether mDescripText
        // has text.
        if (!TextUtils.isEmpty(mDescripText)){
            mImgShopintroduce.setImageResource(R.drawable.icon_shopintroduce_02);
        } else {
            mImgShopintroduce.setImageResource(R.drawable.icon_shopintroduce_01);
        }
        // 商家类型
        String merType = entity.getMerchantType();
        String shopType = entity.getShopType();
        // 经营模式
        String shopMode = entity.getBusinessMode();
        // Role 5 stores its code in merchantType and role 3 in shopType. Role 4 keeps its fixed 0.
        // Integer.valueOf throws NumberFormatException on text that is not numeric.
        if (mMemberRole == 5 && !TextUtils.isEmpty(merType))
        {
            int type = Integer.valueOf(merType);
            // onCheckedType takes a list position, so the stored code is converted first; for
            // example, service code 3 becomes position 1. When the type changes, onCheckedType
            // clears every scope and brand list, which is why brands and scopes are restored only
            // after this step.
            onCheckedType(POPTYPE_SERVICE, getPositionByType(POPTYPE_SERVICE, type));
        }
        else if (mMemberRole == 3 && !TextUtils.isEmpty(shopType))
        {
            int type = Integer.valueOf(shopType);
            onCheckedType(POPTYPE_PRODUCT, getPositionByType(POPTYPE_PRODUCT, type));
        }
        if (!TextUtils.isEmpty(shopMode))
        {
            // The mode code is the list position itself. A stored "-1" becomes position -1, which
            // onCheckedType ignores.
            int mode = Integer.valueOf(shopMode);
            onCheckedType(POPTYPE_SHOPMODE, mode);
        }
        // 经营品牌
        if (!TextUtils.isEmpty(entity.getCarBrands())) {
            // 服务商
            if (mMemberRole == 5) {
                // Service brands arrive as text that AccountUtils.parseIdNames turns into IdName id/name
                // pairs.
                List<IdName> list = AccountUtils.parseIdNames(entity.getCarBrands());
                initCarBrandList(list);
            } // 配件商
            else if (mMemberRole == 3) {
                // Product brands arrive as a JSON array of CarBrandsPojo, while service brands use
                // the IdName text format.
                mCarBrandList_pro = JSON.parseArray(entity.getCarBrands(), CarBrandsPojo.class);
                if (!ListUtils.isEmpty(mCarBrandList_pro)) {
                    setScopeText();
                    // 去掉车系ID为"-1"的项
                    for (int i = 0; i < mCarBrandList_pro.size(); i++) {
                        // Removes entries whose series id is "-1". The i-- makes the loop recheck
                        // the slot the removal shifted into. Trace for [A, -1, -1, B]: at i=1 the
                        // removal gives [A, -1, B], then i goes back to 0 and on to 1, the next
                        // "-1" is removed, giving [A, B].
                        if (mCarBrandList_pro.get(i).getAutoSeriesID().equals("-1")) {
                            mCarBrandList_pro.remove(i);
                            i--;
                        }
                    }
                }
            }
        }
        // 经营范围
        if(!TextUtils.isEmpty(entity.getScopes())){
            // Scopes use the same IdName format for both roles. initScopeList picks the target list
            // by role.
            List<IdName> list = AccountUtils.parseIdNames(entity.getScopes());
            initScopeList(list);
        }
        // The label is refreshed even when no scopes were restored, so it also shows brand-only or
        // empty states.
        setScopeText();
        // 门店照片
        String cover = entity.getCover();
        if (!TextUtils.isEmpty(cover)) {
            Glide.with(mBaseContext).load(cover).into(mImgShopfront);
            if (cover.startsWith("http://")) {
                mStorePath = cover;
            } else {
                mStoreStr = cover;
            }
        }
        // 营业执照
        String licensePic = entity.getLicensePic();
        if (!TextUtils.isEmpty(licensePic)) {
            Glide.with(mBaseContext).load(licensePic).into(mImgShoplicense);
            if (licensePic.startsWith("http://")) {
                mZhizhaoPath = licensePic;
            } else {
                mZhizhaoStr = licensePic;
            }
        }
        // 道路运输证
        String roadPic = entity.getRoadPic();
        if (!TextUtils.isEmpty(roadPic)) {
            Glide.with(mBaseContext).load(roadPic).into(mImgRoadlicence);
            if(roadPic.startsWith("http://")) {
                // The road-permit photo follows the same remote or local split as the storefront
                // and licence photos.
                mRoadPath = entity.getRoadPic();
            } else {
                mRoadStr = entity.getRoadPic();
            }
        }
    }

    /** 经营范围显示处理 */
    private void setScopeText() {
        // The label is the first scope name followed by "等". The scope list takes priority over
        // brands, and the label is empty when both are empty. For roles other than 5, a brand
        // entry shows its brand name directly followed by its series name.
        if (mMemberRole == 5) {
            if (!ListUtils.isEmpty(mScopeList_ser)) {
                mEtShopscope.setText(mScopeList_ser.get(0).getName() + "等");
            } else if (!ListUtils.isEmpty(mCarBrandList_ser)) {
                mEtShopscope.setText(mCarBrandList_ser.get(0).getBrandName() + "等");
            } else {
                mEtShopscope.setText("");
            }
        } else {
            if (!ListUtils.isEmpty(mScopeList_pro)) {
                mEtShopscope.setText(mScopeList_pro.get(0).getName() + "等");
            } else if (!ListUtils.isEmpty(mCarBrandList_pro)) {
                mEtShopscope.setText(mCarBrandList_pro.get(0).getBrandName()
                        + mCarBrandList_pro.get(0).getAutoSeriesName() + "等");
            } else {
                mEtShopscope.setText("");
            }
        }
    }

    /**
     * Every click first passes KuUtils.isFastDoubleClick, so a quick second tap is dropped before
     * the switch runs.
     */
    @OnClick({R.id.img_hidetip, R.id.et_shoptype, R.id.et_shopscope, R.id.et_shoptime, R.id.et_shopmode,
            R.id.tv_tolocation, R.id.tv_save, R.id.tv_commit, R.id.img_shopfront, R.id.img_shoplicense, R.id.img_roadlicence,
            R.id.img_shopintroduce})
    void clickEvent(View view){
        if (KuUtils.isFastDoubleClick()) return;
        switch (view.getId())
        {
            case R.id.img_hidetip:
                mLayout_tip.setVisibility(View.GONE);
                break;
            case R.id.et_shoptype:
                // The soft keyboard is hidden before a popup opens, so the keyboard does not cover
                // the popup.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // The current code is turned back into a position so the popup can preselect it.
                // Code -1 has no case in getPositionByType and gives -1, meaning nothing is
                // preselected.
                showShopTypePop(mMemberRole == 5 ? POPTYPE_SERVICE : POPTYPE_PRODUCT, getPositionByType(mMemberRole == 5 ? POPTYPE_SERVICE : POPTYPE_PRODUCT, mBussinessType));
                break;
            case R.id.et_shopscope:
                // Role 5 opens the service scope screens. Roles 3 and 4 go through
                // checkProductScope.
                if (mMemberRole == 5) checkServiceScope();
                else checkProductScope();
                break;
            case R.id.et_shoptime:
                InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(view.getWindowToken(), 0);
                showTimePickerPop();
                break;
            case R.id.et_shopmode:
                InputMethodManager imm3 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm3.hideSoftInputFromWindow(view.getWindowToken(), 0);
                showShopTypePop(POPTYPE_SHOPMODE, mBussinessMode);
                break;
            case R.id.tv_tolocation://去定位
                getLocation();
                break;
            case R.id.img_shopfront:// 门头照片
                // OnPhotoCheckOK reads mPhotoType to decide which slot the chosen path fills.
                // Value 1 is the storefront, which also goes through cropping; 2 is the licence; 3
                // is the road permit.
                photoSelectUtil.getPhoto(1);
                mPhotoType = 1;
                break;
            case R.id.img_shoplicense: // 营业执照
                photoSelectUtil.getPhoto(1);
                mPhotoType = 2;
                break;
            case R.id.img_roadlicence: // 道路运输证
                photoSelectUtil.getPhoto(1);
                mPhotoType = 3;
                break;
            case R.id.img_shopintroduce:// 店铺简介
                showShopDescripPop();
                break;
            case R.id.tv_save:
                // The form is written to the cache before the result screen opens with state 1.
                // This activity stays open underneath.
                save2Local();
                Intent it = new Intent(this, CertificationResultsActivity.class);
                it.putExtra("state", 1);
                it.putExtra("isrecheck", mIsRecheck);
                startActivity(it);
                break;
            case R.id.tv_commit:// 提交
                // If any check fails, checkInputData has already shown a toast, and the user stays
                // on the form.
                if (checkInputData()) doCommit(true);
                break;
            default:
                break;
        }
    }

    private void showShopTypePop(final int popType, int currentPosition)
    {
        if (mShopTypePop == null)
        {
            mAccountTypeAdapter = new AccountTypeAdapter();
            mShopTypePop = new BottomBasicPopup(this)
            {
                @Override
                public View getContent()
                {
                    return getBottomList();
                }
            };
        }
        // A new listener is set on every call so that it captures the popType of this call.
        // Picking an item applies the choice and closes the popup.
        mAccountTypeAdapter.setOnCheckListener(new AccountTypeAdapter.OnCheckListener()
        {
            @Override
            public void onCheck(int positon)
            {
                onCheckedType(popType, positon);
                mShopTypePop.dismiss();
            }
        });
        if (popType == POPTYPE_SERVICE)
        {
            mShopTypePop.setTitle("选择商家类型");
            mAccountTypeAdapter.setContents(SHOPTYPES_SERVICE, SHOPTYPES_SERVICE_REMARKS, currentPosition);
        } else if (popType == POPTYPE_PRODUCT)
        {
            mShopTypePop.setTitle("选择商家类型");
            mAccountTypeAdapter.setContents(SHOPTYPES_PRODUCT, SHOPTYPES_PRODUCT_REMARKS, currentPosition);
        } else if (popType == POPTYPE_SHOPMODE)
        {
            mShopTypePop.setTitle("选择经营模式");
            // Modes have no remarks, so null is passed for the second array.
            mAccountTypeAdapter.setContents(SHOPMODES, null, currentPosition);
        }
        mShopTypePop.show();
    }

    private void showShopDescripPop() {
        // A new dialog is built on each open. The current text is passed in as "content", and the
        // callback writes the edited text back and switches the icon.
        ConfirmShopDescriptDialog mShopDescripDialog = new ConfirmShopDescriptDialog();
        mShopDescripDialog.setCallBack(new ConfirmShopDescriptDialog.EditCallBack() {
            @Override
            public void outPut(String result) {
                mDescripText = result;
                if (!TextUtils.isEmpty(mDescripText)){
                    mImgShopintroduce.setImageResource(R.drawable.icon_shopintroduce_02);
                } else {
                    mImgShopintroduce.setImageResource(R.drawable.icon_shopintroduce_01);
                }
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("content", mDescripText);
        mShopDescripDialog.setArguments(bundle);
        mShopDescripDialog.show(getSupportFragmentManager(), "ConfirmDescriptDialog");
    }

    private void showTimePickerPop()
    {
        // The time popup is built only once. Its left title action runs pickTime, which closes the
        // popup only when the range is valid.
        if (mTimePickerPop == null)
        {
            mTimePickerPop = new BottomBasicPopup(this)
            {
                @Override
                public View getContent()
                {
                    return getTimePickerView();
                }
            };
            mTimePickerPop.setTitle("选择营业时间").setLeftClickCb(new View.OnClickListener() {
                @Override
                public void onClick(View v) { pickTime(); }
            });
        }
        mTimePickerPop.show();
    }

    private ListView getBottomList()
    {
        ListView bottomList = new ListView(mBaseContext);
        // The list uses the shared adapter, so when showShopTypePop changes the contents, this
        // same list shows the new choices.
        bottomList.setAdapter(mAccountTypeAdapter);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = ScreenUtils.dpToPxInt(this, 10);
        params.rightMargin = ScreenUtils.dpToPxInt(this, 10);
        params.bottomMargin = ScreenUtils.dpToPxInt(this, 10);
        bottomList.setLayoutParams(params);
        bottomList.setDivider(getResources().getDrawable(R.drawable.devider_white10));
        return bottomList;
    }

    private View getTimePickerView()
    {
        View rootView = LayoutInflater.from(this).inflate(R.layout.pop_timepicker_confirm, null);
        tp_startTime = (TimePicker) rootView.findViewById(R.id.tp_starttime);
        tp_endTime = (TimePicker) rootView.findViewById(R.id.tp_endtime);
        tp_startTime.setIs24HourView(true);
        tp_endTime.setIs24HourView(true);
        // Both pickers start at 00:00 in 24-hour mode whenever this content is inflated.
        tp_startTime.setCurrentHour(0);
        tp_startTime.setCurrentMinute(0);
        tp_endTime.setCurrentHour(0);
        tp_endTime.setCurrentMinute(0);
        return rootView;
    }

    private void pickTime()
    {
        int startHour = tp_startTime.getCurrentHour();
        int startMin = tp_startTime.getCurrentMinute();
        int endHour = tp_endTime.getCurrentHour();
        int endMin = tp_endTime.getCurrentMinute();
        tp_startTime.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        tp_endTime.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        // compareTimeOk writes the hours field on success. On failure the popup stays open with a
        // toast and the field keeps its old value.
        if (compareTimeOk(startHour, startMin, endHour, endMin))
        {
            mTimePickerPop.dismiss();
        } else
        {
            Toaster.show(mBaseContext, "开始时间必须早于结束时间");
        }
    }

    // 比较开始时间和结束时间
    private boolean compareTimeOk(int startHour, int startMin, int endHour, int endMin)
    {
        // Both times become minutes since midnight. For example, 08:30 gives 510 and 18:00 gives
        // 1080, which passes. Equal times fail, and so do ranges that cross midnight, such as
        // 22:00-02:00 (1320 then 120).
        int startTime = startHour * 60 + startMin * 1;
        int endTime = endHour * 60 + endMin * 1;
        boolean isOk = (endTime > startTime);
        if (isOk)
        {
            mEtShoptime.setText(getFormatTime(startHour, startMin) + "-" + getFormatTime(endHour, endMin));
        }
        return isOk;
    }

    private String getFormatTime(int hour, int min)
    {
        // Each part is padded to two digits, so (9, 5) becomes "09:05".
        String hourText = hour < 10 ? "0" + hour : "" + hour;
        String minText = min < 10 ? "0" + min : "" + min;
        return hourText + ":" + minText;
    }

    private void onCheckedType(int popType, int position)
    {
        // A negative position means the code was unknown or nothing was picked, and it leaves
        // every field unchanged.
        if (position < 0) return;
        // The type is updated and the scope and brand lists cleared only when the new code differs
        // from the current one. Picking the same type again keeps the selected scopes.
        if (popType == POPTYPE_SERVICE && mBussinessType != getTypeByPosition(POPTYPE_SERVICE, position))
        {
            mEtShoptype.setText(SHOPTYPES_SERVICE[position]);
            mBussinessType = getTypeByPosition(POPTYPE_SERVICE, position);
            cleanBussinessScope();
        } else if (popType == POPTYPE_PRODUCT && mBussinessType != getTypeByPosition(POPTYPE_PRODUCT, position))
        {
            mEtShoptype.setText(SHOPTYPES_PRODUCT[position]);
            mBussinessType = getTypeByPosition(POPTYPE_PRODUCT, position);
            cleanBussinessScope();
        } else if (popType == POPTYPE_SHOPMODE){
            // A mode pick never clears scopes, because scopes depend only on the type.
            mEtShopmode.setText(SHOPMODES[position]);
            mBussinessMode = position;
        }
    }

    /**
     * Maps a list position to a stored code. Service: 0→1, 1→3, 2→2, 3→4. Product: 0→2, 1→3, 2→1,
     * 3→-1. Any other position gives -1.
     */
    private int getTypeByPosition(int popType, int checkPosition)
    {
        int result = -1;
        switch (checkPosition)
        {
            case 0:
                result = popType == POPTYPE_SERVICE ? 1 : 2;
                break;
            case 1:
                result = popType == POPTYPE_SERVICE ? 3 : 3;
                break;
            case 2:
                result = popType == POPTYPE_SERVICE ? 2 : 1;
                break;
            case 3:
                result = popType == POPTYPE_SERVICE ? 4 : -1;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * The inverse of getTypeByPosition. For example, product code 1 gives position 2, and service
     * code 2 gives position 2. Unknown codes give -1.
     */
    private int getPositionByType(int popType, int type)
    {
        int result = -1;
        switch (type)
        {
            case 1:
                result = popType == POPTYPE_SERVICE ? 0 : 2;
                break;
            case 2:
                result = popType == POPTYPE_SERVICE ? 2 : 0;
                break;
            case 3:
                result = popType == POPTYPE_SERVICE ? 1 : 1;
                break;
            case 4:
                result = popType == POPTYPE_SERVICE ? 3 : -1;
                break;
            default:
                break;
        }
        return result;
    }

    // 清空原先选中的经营范围
    private void cleanBussinessScope()
    {
        // Lists for both roles are cleared, whatever the role, and the label is emptied so it
        // matches the cleared lists.
        mScopeList_ser = null;
        mCarBrandList_ser = null;
        mScopeList_pro = null;
        mCarBrandList_pro = null;
        mEtShopscope.setText("");
    }

    /** 选择服务商经营范围 */
    private void checkServiceScope()
    {
        // Without a type there is nothing to choose, so only a toast is shown.
        if (mBussinessType == -1)// 如果没选商家类型，则不能选经营范围
        {
            Toaster.show(this, "请先选择商家类型");
        } else
        {
            Intent it;
            switch (mBussinessType)
            {
                // Codes 1 and 3 pass the current brands and scope ids and continue into car
                // selection. They differ in limits (100 versus 10) and in the filter flag. Codes 2
                // and 4 pick scopes only. Every extra key is lowercased, so the receiving screen
                // must read keys such as "goononcarselect".
                case 1:// 综合服务商(美容+保养+修理)
                    it = new Intent(mBaseContext, AccountScopeOfBusinessActivity.class);
                    it.putExtra("goOnCarSelect".toLowerCase(), true);
                    it.putExtra("brand".toLowerCase(), (Serializable) mCarBrandList_ser);
                    it.putExtra("list".toLowerCase(), (Serializable) getScopeIds());
                    it.putExtra("limitnum".toLowerCase(), 100);
                    it.putExtra("limitCount".toLowerCase(), 100);
                    it.putExtra("operate", 205);
                    it.putExtra("isrecheck", mIsRecheck);
                    startActivityForResult(it, REQCODE_CARBRANDS_SER);
                    break;
                case 2:// 专业维修商(某业务)
                    it = new Intent(mBaseContext, AccountScopeOfBusinessActivity.class);
                    it.putExtra("list".toLowerCase(), (Serializable) getScopeIds());
                    it.putExtra("limitCount".toLowerCase(), 20);
                    it.putExtra("isrecheck", mIsRecheck);
                    startActivityForResult(it, REQCODE_SCOPE_SER);
                    break;
                case 3:// 专车维修商(某车型)
                    it = new Intent(mBaseContext, AccountScopeOfBusinessActivity.class);
                    it.putExtra("goOnCarSelect".toLowerCase(), true);
                    it.putExtra("brand".toLowerCase(), (Serializable) mCarBrandList_ser);
                    it.putExtra("list".toLowerCase(), (Serializable) getScopeIds());
                    it.putExtra("limitnum".toLowerCase(), 10);
                    it.putExtra("limitCount".toLowerCase(), 10);
                    it.putExtra("hasFilter".toLowerCase(), true);
                    it.putExtra("operate", 205);
                    it.putExtra("isrecheck", mIsRecheck);
                    startActivityForResult(it, REQCODE_CARBRANDS_SER);
                    break;
                case 4:
                    it = new Intent(mBaseContext, AccountScopeOfBusinessActivity.class);
                    it.putExtra("list".toLowerCase(), (Serializable) getScopeIds());
                    // Integer.MAX_VALUE is passed as the count limit, so for code 4 the number of
                    // scopes is in effect unlimited.
                    it.putExtra("limitCount".toLowerCase(), Integer.MAX_VALUE);
                    it.putExtra("category", 4);
                    it.putExtra("isrecheck", mIsRecheck);
                    startActivityForResult(it, REQCODE_SCOPE_SER);
                    break;
                default:
                    break;
            }
        }
    }

    /** 选择配件商经营范围 */
    private void checkProductScope()
    {
        // 如果没选商家类型，则不能选经营范围
        if (mBussinessType == -1)
        {
            // The product-side guard is the same as the service one: a type must be picked before
            // scope.
            Toaster.show(this, "请先选择商家类型");
        }
        else if (mMemberRole == 4) // 维修企业
        {
            // Role 4 is checked before the type codes, so its fixed type 0 goes straight to scope
            // selection without car selection.
            toSelectScope(false);
        }
        // 品牌全车件商(某品牌)
        else if (mBussinessType == 2)
        {
            // This screen is started without a request code. onActivityResult has no branch for
            // it, and the PartsSelectBrand subscriber is what sets mCarBrandList_pro.
            toSelectCarBrand();
        }
        // 专营配件商
        else if (mBussinessType == 3)
        {
            toSelectScope(false);
        }
        // 汽车配件综合经营
        else if (mBussinessType == 1)
        {
            // Code 1 also continues into car selection and passes the current brands, grouped by
            // List2Map.
            toSelectScope(true);
        }
    }

    private void toSelectCarBrand()
    {
        Intent it = new Intent(this, SelectCarBandActivity.class);
        // List2Map returns null for an empty or null list, so the extra may be null.
        it.putExtra("brand".toLowerCase(), List2Map(mCarBrandList_pro));
        startActivity(it);
    }

    private void toSelectScope(boolean goOnCarSelect)
    {
        Intent as = new Intent(this, AccountRangeOfBusinessActivity.class);
        as.putExtra("list".toLowerCase(), (Serializable) getScopeIds());
        if(goOnCarSelect) {
            as.putExtra("goOnCarSelect".toLowerCase(), goOnCarSelect);
            as.putExtra("brand".toLowerCase(), List2Map(mCarBrandList_pro));
        }
        startActivityForResult(as, REQCODE_SCOPE_PRO);
    }

    // 返回经营范围ID集合
    private List<String> getScopeIds()
    {
        // The result is never null. When no scopes are selected for the role, it is an empty list.
        List<String> scopeIds = new ArrayList<>();
        if (mMemberRole == 5)
        {
            if (!ListUtils.isEmpty(mScopeList_ser)) {
                for (ScopeOfBusinessPojo.Item item : mScopeList_ser) {
                    scopeIds.add(item.getId());
                }
            }
        }
        else
        {
            if (!ListUtils.isEmpty(mScopeList_pro)) {
                for (RangeOfBusinessPojo.CategoryItem item : mScopeList_pro) {
                    scopeIds.add(item.getCategoryId());
                }
            }
        }
        return scopeIds;
    }

    private void getLocation()
    {
        Intent it = new Intent(this, AccountDotMapsActivity.class);
        // The current coordinates, 0,0 until a location is set, are passed so the map screen can
        // start from them.
        it.putExtra("latitude".toLowerCase(), mLatitude);
        it.putExtra("longitude".toLowerCase(), mLongitude);
        startActivityForResult(it, REQCODE_LOCATION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // resultCode is not checked. Every request whose returned Intent is non-null is handled
        // below.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null)
        {
            // 服务商经营范围
            if (requestCode == REQCODE_SCOPE_SER)
            {
                // All groups are flattened, and only the items with IsSelect() true are kept. For
                // example, two groups of 3 and 2 items with 2 selected give a list of 2.
                Map<String, List<ScopeOfBusinessPojo.Item>> map = (Map<String, List<ScopeOfBusinessPojo.Item>>)
                        data.getSerializableExtra("serviceScopeList".toLowerCase());
                List<String> keyList = new ArrayList<>(map.keySet());
                List<ScopeOfBusinessPojo.Item> ScopeAllList = new ArrayList<>();
                // 获取所有经营范围
                for (String key : keyList) {
                    ScopeAllList.addAll(map.get(key));
                }
                mScopeList_ser = new ArrayList<>();
                for (ScopeOfBusinessPojo.Item item : ScopeAllList) {
                    if (item.IsSelect()) {
                        mScopeList_ser.add(item);
                    }
                }
                setScopeText();
            }// 配件商经营范围
            else if (requestCode == REQCODE_SCOPE_PRO) {
                mScopeList_pro = (List<RangeOfBusinessPojo.CategoryItem>) data.getSerializableExtra("list");
                setScopeText();
            }// 去定位 返回展示具体地址
            else if (requestCode == REQCODE_LOCATION) {
                // Each extra falls back to the previous coordinate when it is missing.
                mLongitude = data.getDoubleExtra("longitude".toLowerCase(), mLongitude);
                mLatitude = data.getDoubleExtra("latitude".toLowerCase(), mLatitude);
                mEtShopaddress.setText(data.getStringExtra("addresstext"));
            }
            // 裁剪图片
            else if (requestCode == REQCODE_PHOTOCUT)
            {
                CustomBitmapUtils util = new CustomBitmapUtils();
                try {
                    // The cropped file is decoded from mCropImageUri with 600 as the size argument
                    // and saved as "crop.jpg". mStorePath is cleared so that the next commit
                    // uploads the new file. On IOException the error is only printed, and the
                    // previous photo stays.
                    Bitmap bitmap = util.getBitmapFormUri(mBaseContext, mCropImageUri, 600);
                    mStoreStr = FileUtils.saveBitmap(bitmap, "crop.jpg");
                    mStorePath = null;
                    mImgShopfront.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /** 选择汽车品牌完成(服务商) */
    @Subscriber(tag = "OnCheckCarBrand")
    void onCheckCarBrand_ser(List<BrandEntity> resultList)
    {
        // Replaces the service brand list with the picked list and refreshes the label.
        mCarBrandList_ser = resultList;
        setScopeText();
    }

    /** 选择经营范围完成(服务商) */
    @Subscriber(tag = "OnCheckScopes")
    void onCheckScopes_ser(Map<String, List<ScopeOfBusinessPojo.Item>> data)
    {
        // This handler applies the same flatten-and-filter rule as the REQCODE_SCOPE_SER branch.
        // Null data is ignored. Both OnCheckScopes handlers share the tag and differ only in
        // parameter type: a Map here, a List in onCheckScopes_pro.
        if (data != null)
        {
            Map<String, List<ScopeOfBusinessPojo.Item>> map = data;
            List<String> keyList = new ArrayList<>(map.keySet());
            List<ScopeOfBusinessPojo.Item> ScopeAllList = new ArrayList<>();
            // 获取所有经营范围
            for (String key : keyList) {
                ScopeAllList.addAll(map.get(key));
            }
            mScopeList_ser = new ArrayList<>();
            for (ScopeOfBusinessPojo.Item item : ScopeAllList) {
                if (item.IsSelect()) {
                    mScopeList_ser.add(item);
                }
            }
            setScopeText();
        }
    }

    /** 选择汽车品牌完成(配件商) */
    @Subscriber(tag = "PartsSelectBrand")
    void onCheckCarBrand_pro(HashMap<BrandEntity, List<AutoSeriesEntity>> resultData)
    {
        // Map2List turns each brand-to-series entry into one CarBrandsPojo per series. An empty
        // map gives null.
        mCarBrandList_pro = Map2List(resultData);
        setScopeText();
    }

    /** 选择经营范围完成(配件商) */
    @Subscriber(tag = "OnCheckScopes")
    void onCheckScopes_pro(List<RangeOfBusinessPojo.CategoryItem> data)
    {
        // The product scope list is replaced as-is, null included, and the label is refreshed.
        mScopeList_pro = data;
        setScopeText();
    }

    // 获取服务商选择的汽车品牌
    private JSONArray getCarString()
    {
        // Returns null when there are no service brands. Otherwise each entry is
        // "brandId:brandName", for example "7:Name".
        if (ListUtils.isEmpty(mCarBrandList_ser)) return null;
        JSONArray array = new JSONArray();
        for (BrandEntity entity : mCarBrandList_ser)
        {
            array.add(entity.getBrandId() + ":" + entity.getBrandName());
        }
        return array;
    }

    // 获取经营范围
    private JSONArray getScopeString()
    {
        JSONArray array;
        // The list is chosen by role, and the result is null when that role's list is empty. Each
        // entry is "id:name".
        if (mMemberRole == 5 && !ListUtils.isEmpty(mScopeList_ser)) {
            array = new JSONArray();
            for (ScopeOfBusinessPojo.Item item : mScopeList_ser) {
                array.add(item.getId() + ":" + item.getName());
            }
        } else if (mMemberRole != 5 && !ListUtils.isEmpty(mScopeList_pro)) {
            array = new JSONArray();
            for (RangeOfBusinessPojo.CategoryItem item : mScopeList_pro) {
                array.add(item.getCategoryId() + ":" + item.getName());
            }
        } else {
            array = null;
        }
        return array;
    }

    // 初始化汽车品牌列表
    private void initCarBrandList(List<IdName> list) {
        // 对Temp类型进行转换
        if (!ListUtils.isEmpty(list)) {
            // An empty or null input leaves the previous brand list in place.
            mCarBrandList_ser = new ArrayList<>();
            int len = list.size();
            for (int i = 0; i < len; i++) {
                BrandEntity item = new BrandEntity();
                item.setBrandId(list.get(i).getId());
                item.setBrandName(list.get(i).getName());
                mCarBrandList_ser.add(item);
            }
        }
    }

    // 初始化经营范围列表
    private void initScopeList(List<IdName> list) {
        // 对Temp类型进行转换
        if (!ListUtils.isEmpty(list)) {
            // Item and CategoryItem are inner classes, so each new instance needs an outer
            // instance, hence (new ScopeOfBusinessPojo()).new Item().
            if (mMemberRole == 5) {// 服务商
                mScopeList_ser = new ArrayList<>();
                int len = list.size();
                for (int i = 0; i < len; i++) {
                    ScopeOfBusinessPojo.Item item = (new ScopeOfBusinessPojo()).new Item();
                    item.setId(list.get(i).getId());
                    item.setName(list.get(i).getName());
                    mScopeList_ser.add(item);
                }
            } else {// 配件商
                mScopeList_pro = new ArrayList<>();
                int len = list.size();
                for (int i = 0; i < len; i++) {
                    RangeOfBusinessPojo.CategoryItem item = (new RangeOfBusinessPojo()).new CategoryItem();
                    item.setCategoryId(list.get(i).getId());
                    item.setName(list.get(i).getName());
                    mScopeList_pro.add(item);
                }
            }
        }
    }

    @Subscriber(tag = "OnPhotoCheckOK")
    private void OnPhotoCheckOK(ArrayList<String> photoPathList)
    {
        // Only the first path is used. If mPhotoType was never set, it is 0 and nothing happens.
        if (!ListUtils.isEmpty(photoPathList))
        {
            switch (mPhotoType) {
                case 1:
                    startPhotoZoom(photoPathList.get(0));
                    break;
                case 2:
                    // The local path is stored and the remote one cleared, so the next commit
                    // uploads this file.
                    mZhizhaoStr = photoPathList.get(0);
                    mZhizhaoPath = null;
                    Glide.with(mBaseContext).load(mZhizhaoStr).into(mImgShoplicense);
                    break;
                case 3:
                    mRoadStr = photoPathList.get(0);
                    mRoadPath = null;
                    Glide.with(mBaseContext).load(mRoadStr).into(mImgRoadlicence);
                    break;
                default:
                    break;
            }
        }
    }

    public void startPhotoZoom(String path) {
        // Builds a crop request with a 16:9 aspect and an 800x450 output. With return-data false,
        // the image is written to mCropImageUri and read back from there in onActivityResult.
        Uri uri = Uri.parse("file://" + path);
        // The file name is fixed, so each crop overwrites the previous one.
        mCropImageUri = Uri.parse("file://" + KuPathUtil.getInstance().getDefaultPath() + "/crop.jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 16);
        intent.putExtra("aspectY", 9);
        // outputX outputY 是裁剪图片宽高 Pixel of 16:9
        intent.putExtra("outputX", 800);
        intent.putExtra("outputY", 450);
        intent.putExtra("return-data", false);
        intent.putExtra("scale", false);
        intent.putExtra("output", mCropImageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", false);
        startActivityForResult(intent, REQCODE_PHOTOCUT);
    }

    private ConfirmServiceEntity createEntity()
    {
        // Takes a snapshot of the form for the cache. The field names and formats match what
        // setConfirmMsg reads back.
        ConfirmServiceEntity entity = new ConfirmServiceEntity();
        entity.setMemberId(mMemberId);
        entity.setShopName(mEtShopname.getText().toString());
        if (mMemberRole == 5) {
            // The code is stored as text. When no type has been picked it is "-1", which has no
            // case in getPositionByType and so gives position -1 on read-back, leaving the type
            // unset.
            entity.setMerchantType(mBussinessType + "");
        } else {
            entity.setShopType(mBussinessType + "");
        }
        if(!ListUtils.isEmpty(mScopeList_ser) || !ListUtils.isEmpty(mScopeList_pro)){
            entity.setScopes(getScopeString().toJSONString());
        }
        if (!ListUtils.isEmpty(mCarBrandList_ser) && mMemberRole == 5) {
            entity.setCarBrands(getCarString().toJSONString());
        } else if (mMemberRole == 3 && !ListUtils.isEmpty(mCarBrandList_pro)) {
            entity.setCarBrands(JSONArray.toJSONString(mCarBrandList_pro));
        }
        entity.setOperatingTime(mEtShoptime.getText().toString());
        entity.setBusinessMode(mBussinessMode + "");
        entity.setAddress(mEtShopaddress.getText().toString());
        entity.setLatitude(mLatitude);
        entity.setLongitude(mLongitude);
        entity.setContacts(mEtContactman.getText().toString());
        entity.setTelephone(mEtContactnum.getText().toString());
        entity.setComName(mEtCompanyname.getText().toString());
        entity.setLegalName(mEtCompanyperson.getText().toString());
        entity.setLicenseNO(mEtCompanylicense.getText().toString());
        // A local photo path takes priority over a remote one. For example, a newly picked licence
        // file is cached in place of the older URL.
        entity.setCover(TextUtils.isEmpty(mStoreStr) ? mStorePath : mStoreStr);
        entity.setLicensePic(TextUtils.isEmpty(mZhizhaoStr) ? mZhizhaoPath : mZhizhaoStr);
        entity.setRoadPic(TextUtils.isEmpty(mRoadStr) ? mRoadPath : mRoadStr);
        entity.setIntroduction(mDescripText);
        return entity;
    }

    private void save2Local()
    {
        // The cache is keyed by member id. Saving again overwrites the previous snapshot for the
        // same member.
        ConfirmTempUtil.saveObj2SP(this, createEntity(), mMemberId);
    }

    private ConfirmServiceEntity readFromLocal()
    {
        return (ConfirmServiceEntity) ConfirmTempUtil.getObjFromSP(this, mMemberId);
    }

    private boolean checkInputData()
    {
        // The rules are checked in order, and the first failure shows its toast and returns false.
        // Role 3 needs scopes unless the type is 2, and brands unless the type is 3, so type 1
        // needs both. Role 5 needs scopes, and brands too for types 1 and 3. The road permit is
        // never required.
        boolean isValid = false;
        String shopname = mEtShopname.getText().toString();
        String companyname = mEtCompanyname.getText().toString();
        String legalperson = mEtCompanyperson.getText().toString();
        String license = mEtCompanylicense.getText().toString();
        String address = mEtShopaddress.getText().toString();
        String contact = mEtContactman.getText().toString();
        String phone = mEtContactnum.getText().toString();
        if (TextUtils.isEmpty(shopname)) {
            Toaster.show(mBaseContext, "店铺名称不能为空");
        } else if (mBussinessType == -1) {
            Toaster.show(mBaseContext, "请选择商家类型");
        } else if (mMemberRole == 5 && ListUtils.isEmpty(mScopeList_ser)) {
            Toaster.show(mBaseContext, "经营范围不能为空");
        } else if(mMemberRole == 3 && mBussinessType != 2 && ListUtils.isEmpty(mScopeList_pro)){
            Toaster.show(mBaseContext, "请在经营范围中选择支持车型");
        } else if(mMemberRole == 4 && ListUtils.isEmpty(mScopeList_pro)){
            Toaster.show(mBaseContext, "请在经营范围中选择支持车型");
        }else if(mMemberRole == 5 && (mBussinessType == 1 || mBussinessType == 3) && ListUtils.isEmpty(mCarBrandList_ser)){
            Toaster.show(mBaseContext, "请在经营范围中选择支持车型");
        }else if(mMemberRole == 3 && mBussinessType != 3 && ListUtils.isEmpty(mCarBrandList_pro)){
            Toaster.show(mBaseContext, "请在经营范围中选择支持车型");
        } else if (mMemberRole == 5 && TextUtils.isEmpty(mEtShoptime.getText())) {
            Toaster.show(mBaseContext, "营业时间不能为空");
        } else if (mMemberRole != 5 && mBussinessMode == -1) {
            Toaster.show(mBaseContext, "请选择经营模式");
        } else if (TextUtils.isEmpty(address)) {
            Toaster.show(mBaseContext, "详细地址不能为空");
        }else if(mLatitude == 0 && mLongitude == 0){
            Toaster.show(mBaseContext, "店铺坐标不能为空");
        } else if (TextUtils.isEmpty(contact)) {
            Toaster.show(mBaseContext, "联系人不能为空");
        } else if (TextUtils.isEmpty(phone)) {
            Toaster.show(mBaseContext, "联系电话不能为空");
        } else if (TextUtils.isEmpty(companyname)) {
            Toaster.show(mBaseContext, "公司名称不能为空");
        } else if (TextUtils.isEmpty(legalperson)) {
            Toaster.show(mBaseContext, "企业法人不能为空");
        } else if (TextUtils.isEmpty(license)) {
            Toaster.show(mBaseContext, "营业执照号不能为空");
        } else if (license.length() > 18 || license.length() < 6) {
            Toaster.show(mBaseContext, "营业执照号为6-18位");
        } else if (mMemberRole == 5 && TextUtils.isEmpty(mStoreStr) && TextUtils.isEmpty(mStorePath)) {
            Toaster.show(mBaseContext, "门店照片不能为空");
        } else if (TextUtils.isEmpty(mZhizhaoStr) && TextUtils.isEmpty(mZhizhaoPath)) {
            Toaster.show(mBaseContext, "营业执照不能为空");
        } else if (TextUtils.isEmpty(mDescripText))
        {
            Toaster.show(mBaseContext, "店铺简介不能为空");
        } else
        {
            isValid = true;
        }
        return isValid;
    }

    private void doUpLoadPhotos()
    {
        // Local files are queued in the order storefront, licence, road permit. types[0] becomes 5
        // only when a storefront file is present. The other entries stay 1.
        List<String> list = new ArrayList<>();
        int[] types = new int[]{1, 1, 1};
        if (!TextUtils.isEmpty(mStoreStr)) {
            list.add(mStoreStr);
            types[0] = 5;
        }
        if(!TextUtils.isEmpty(mZhizhaoStr)) {
            list.add(mZhizhaoStr);
        }
        if(!TextUtils.isEmpty(mRoadStr)){
            list.add(mRoadStr);
        }
        // 没有本地照片需要上传且已有执照远程路径，则直接提交
        if(ListUtils.isEmpty(list) && !TextUtils.isEmpty(mZhizhaoPath)) {
            doCommit(false);
            return;
        }
        new ImgUpload(mBaseContext, list, new UpLoadListener() {
                @Override
                public void onComplete(boolean isSuccess, String response) {
                    if (isSuccess) {
                        String respon = JSON.parseObject(response).getString("resultList");
                        List<UpLoadImgPojo> imgPojos = JSON.parseArray(respon, UpLoadImgPojo.class);
                        // The response order is assumed to follow the queue order. The storefront
                        // takes index 0, the licence index 1 after a storefront or 0 without one,
                        // and the road permit the last index. For example, licence plus road maps
                        // to 0 and 1.
                        if(!TextUtils.isEmpty(mStoreStr)) {
                            mStorePath = imgPojos.get(0).getFullPath();
                        }
                        if(!TextUtils.isEmpty(mStoreStr) && !TextUtils.isEmpty(mZhizhaoStr)) {
                            mZhizhaoPath = imgPojos.get(1).getFullPath();
                        }
                        if(TextUtils.isEmpty(mStoreStr) && !TextUtils.isEmpty(mZhizhaoStr)) {
                            mZhizhaoPath = imgPojos.get(0).getFullPath();
                        }
                        if(!TextUtils.isEmpty(mRoadStr)) {
                            mRoadPath = imgPojos.get(imgPojos.size() - 1).getFullPath();
                        }
                        doCommit(false);
                    } else {
                        // On failure the dialog shown by doCommit(true) is closed, and the local
                        // paths stay set for the next try.
                        Toaster.show(mBaseContext, "图片上传失败");
                        mLoadDialog.dismiss();
                    }
                }
            }, TAG).setBusinessModule(types).doUpload();
    }

    /** 提交信息到服务器 */
    private void doCommit(boolean upPhotoBefore)
    {
        // This method runs twice per commit: first with true to upload, then with false from the
        // upload callback. The dialog is shown in both calls.
        mLoadDialog.show();
        if (upPhotoBefore)
        {
            doUpLoadPhotos();
        } else
        {
            // 置空本地路径,保存远程路径
            mStoreStr = null;
            // Local paths are cleared before posting. If the post then fails, only remote paths
            // remain, and a retry skips the upload whenever a remote licence is present.
            mZhizhaoStr = null;
            mRoadStr = null;
            Params params = new Params();
            params.add("memberId", mMemberId);
            params.add("ShopName", mEtShopname.getText().toString());
            params.add("ComName", mEtCompanyname.getText().toString());
            params.add("LegalName", mEtCompanyperson.getText().toString());
            params.add("LicenseNO", mEtCompanylicense.getText().toString());
            params.add("OperatingTime", mEtShoptime.getText());
            params.add("Longitude", mLongitude + "");
            params.add("Latitude", mLatitude + "");
            params.add("Address", mEtShopaddress.getText().toString());
            params.add("Contacts", mEtContactman.getText().toString());
            params.add("Telephone", mEtContactnum.getText().toString());
            // getScopeString may return null when the role's scope list is empty.
            params.add("Scopes", getScopeString());
            params.add("Introduction", mDescripText);
            params.add("Cover", mStorePath);
            params.add("LicensePic", mZhizhaoPath);
            if(!TextUtils.isEmpty(mRoadPath)) {
                params.add("RoadPic", mRoadPath);
            }
            String url = UrlPool.Account_SaveServiceInfo;
            // MerchantType is sent for every role, unlike createEntity, which stores it under
            // merchantType or shopType by role.
            params.add("MerchantType", mBussinessType);
            // Role 5 with code 2 sends no brands even when the list is non-empty. Role 4 never
            // sends brands.
            if (mMemberRole == 5 && !ListUtils.isEmpty(mCarBrandList_ser) && mBussinessType != 2) {
                params.add("CarBrands", getCarString());
            } else if (mMemberRole == 3 && !ListUtils.isEmpty(mCarBrandList_pro)) {
                params.add("CarBrands", mCarBrandList_pro);
            }
            OkHttp.post(url, params, new SuccessCallback() {
                @Override
                public void onSuccess(Boolean data)
                {
                    mLoadDialog.dismiss();
                    // 清空本地保存
                    ConfirmTempUtil.clean(mBaseContext, mMemberId);
                    // 提交成功需要提示1个工作日的审核时间
                    Toaster.show(getApplicationContext(), "系统将在1个工作日内完成审核工作");
                    // After success the cache is cleared and the result screen opens with state 2,
                    // then this activity finishes.
                    Intent it = new Intent(mBaseContext, CertificationResultsActivity.class);
                    it.putExtra("state", 2);
                    it.putExtra("isrecheck", mIsRecheck);
                    startActivity(it);
                    // 提交成功, 关闭当前Activity
                    finish();
                }

                @Override
                public void onFailure(int errorCode, String msg)
                {
                    // On failure the cache and the remote paths are kept, so the user can commit
                    // again.
                    Toaster.show(mBaseContext, msg);
                    mLoadDialog.dismiss();
                }
            }, TAG);
        }
    }

    private List<CarBrandsPojo> Map2List(HashMap<BrandEntity, List<AutoSeriesEntity>> targetMap)
    {
        // Produces one entry per series, each carrying its brand. For example, brand B with series
        // S1 and S2 gives two entries. The order follows HashMap iteration. A null or empty map
        // gives null.
        List<CarBrandsPojo> result = null;
        if (targetMap != null && !targetMap.isEmpty())
        {
            result = new ArrayList<>();
            for (BrandEntity key : targetMap.keySet())
            {
                List<AutoSeriesEntity> list = targetMap.get(key);
                for (AutoSeriesEntity entity : list)
                {
                    result.add(new CarBrandsPojo(entity.getSeriesId(), entity.getSeriesName(), key.getBrandId(), key.getBrandName()));
                }
            }
        }
        return result;
    }

    private HashMap<BrandEntity, List<AutoSeriesEntity>> List2Map(List<CarBrandsPojo> targetList)
    {
        HashMap<BrandEntity, List<AutoSeriesEntity>> result = null;
        if (!ListUtils.isEmpty(targetList))
        {
            result = new HashMap<>();
            List<BrandEntity> brandList = new ArrayList<>();
            BrandEntity entity = null;
            for (CarBrandsPojo pojo : targetList)
            {
                // A new brand key is made whenever the brand id differs from the previous entry's.
                // For example, [A/s1, A/s2, B/s3] gives keys A and B. With [A/s1, B/s2, A/s3], A
                // is added twice, and each A key collects [s1, s3].
                if (entity == null || !pojo.getBrandID().equals(entity.getBrandId()))
                {
                    entity = new BrandEntity(pojo.getBrandID(), pojo.getBrandName());
                    brandList.add(entity);
                }
            }
            for (BrandEntity brandEntity : brandList)
            {
                List<AutoSeriesEntity> seriesList = new ArrayList<>();
                for (CarBrandsPojo pojo : targetList)
                {
                    if(pojo.getBrandID().equals(brandEntity.getBrandId())) {
                        seriesList.add(new AutoSeriesEntity(pojo.getAutoSeriesID(), pojo.getAutoSeriesName()));
                    }
                }
                result.put(brandEntity, seriesList);
            }
        }
        return result;
    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed is never called, so leaving the screen depends on the dialog. The
        // dialog is built once, and it is not shown again while it is already open.
        if (mBackPressDialog == null)
        {
            mBackPressDialog = new CustomDialog(this, "是否保存已编辑的认证信息？");
            // "否" finishes without saving, which leaves any earlier cached snapshot in place.
            mBackPressDialog.setLeftTxt("否", new View.OnClickListener() {
                @Override
                public void onClick(View v) { finish(); }
            });
            mBackPressDialog.setRightTxt("是", new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // "是" writes the current form to the cache before finishing.
                    save2Local();
                    finish();
                }
            });
        }
        if (!mBackPressDialog.isShowing())
        {
            mBackPressDialog.show();
        }
    }

}
