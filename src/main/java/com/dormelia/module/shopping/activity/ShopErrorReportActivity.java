/*
 * Shows a form where the user reports wrong shop details: name, phone, address, remarks, a list of
 * selectable correction items, and a draggable map pin position. The shop data arrives as a
 * serialized intent extra and pre-fills the fields. The map, which sits inside a scroll view, is
 * where the user picks a new location. On commit, the inputs are validated, compared with the
 * originals, and posted together with the selected item ids. Leaving by back or the title arrow
 * asks for confirmation first.
 */
package com.dormelia.module.shopping.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.zalnetec.utils.EmojiFilter;
import com.zalnetec.widget.KuNumEditText;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.CorrectsResponse;
import com.dormelia.entity.ShoppingMessage;
import com.dormelia.module.shopping.adapter.ShopErrorReportAdapter;
import com.dormelia.shop.R;
import com.dormelia.view.CustomDialog;
import com.dormelia.view.LoadDialog;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家纠错上报
 */
public class ShopErrorReportActivity extends BasicActivity {

    @Bind(R.id.sv_shopreport)
    ScrollView mScrollView;
    @Bind(R.id.lyt_shopreport_tips)
    RelativeLayout mLytTips;
    @Bind(R.id.et_shopreport_name)
    EditText mEtName;
    @Bind(R.id.et_shopreport_phone)
    KuNumEditText mEtPhone;
    @Bind(R.id.et_shopreport_address)
    EditText mEtAddress;
    @Bind(R.id.et_shopreport_speak)
    EditText mEtSpeak;
    @Bind(R.id.rv_shopreport)
    RecyclerView mRv;
    @Bind(R.id.mv_shopreport)
    MapView mMapView;

    private ShopErrorReportAdapter mAdapter;
    private ArrayList<CorrectsResponse> mCorrects;
    private LoadDialog mLoadDialog;
    private String mShopName;
    private String mShopId;
    private String mShopAddress;
    private String mShopPhone;
    /**
     * These coordinates are used only when the intent carries no shop info; otherwise
     * getIntentData overwrites them.
     */
    private double mLatitude = 22.0;
    private double mLongitude = 114.0;
    private CustomDialog mDialogBack;
    /**
     * Becomes true once the map settles at a position different from the last recorded one. It
     * never resets, so any earlier move counts as a change.
     */
    private boolean mapChanged;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK must be initialized before setContentView inflates the layout that contains
        // the MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_errorreport);
        ButterKnife.bind(this);
        openEventBus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mLoadDialog=new LoadDialog(this,"loading");
        mLoadDialog.setCancelable(false);
        // The confirm button finishes the activity, discarding the report; cancel only closes the
        // dialog.
        mDialogBack = new CustomDialog(this, "您是否放弃本次举报？").setLeftTxt("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogBack.dismiss();
            }
        }).setRightTxt("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopErrorReportActivity.this.finish();
                mDialogBack.dismiss();
            }
        });
        // The intent fields are read first because initView and initMap depend on the shop name,
        // phone, address, items and coordinates.
        getIntentData();
        initTitle();
        initView();
        initMap();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Pressing back shows the discard dialog instead of leaving straight away.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            mDialogBack.show();
        }
        return super.onKeyUp(keyCode, event);
    }
    @OnClick(R.id.iv_report_delete)
    public void clickDelete(View v){
        mLytTips.setVisibility(View.GONE);
    }
    @OnClick(R.id.tv_shopreport_commit)
    public void clickCommit(View v){
        String name = mEtName.getText().toString();
        String phone = mEtPhone.getStr();
        String address = mEtAddress.getText().toString();
        String speak = mEtSpeak.getText().toString();
        // Phone and address are required, but name and remark may be empty. The phone comes from
        // getStr() rather than getText(), and that same value is compared in hasChanged.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(address)) {
            Toaster.show(ShopErrorReportActivity.this, "门店电话/门店地址不能为空");
            return;
        }

        // The emoji check runs only after a change is confirmed. For example, with the original
        // name, phone and address untouched, nothing selected and the map unmoved, the user gets
        // the "modify at least one item" toast and nothing is sent.
        if (hasChanged(name, phone, address)) {
        if(EmojiFilter.containsEmoji(name)||EmojiFilter.containsEmoji(phone)||EmojiFilter.containsEmoji(address)||EmojiFilter.containsEmoji(speak)){
            Toaster.show(ShopErrorReportActivity.this,"请不要输入特殊字符");
            return;
        }
            reqCommitReport(name, phone, address, speak);
        } else {
            Toaster.show(ShopErrorReportActivity.this, "请至少勾选/修改一项举报内容");
        }

    }

    private void getIntentData() {
        // If the extra is missing, the fields keep their defaults, so the text fields start empty
        // and mCorrects stays null.
        ShoppingMessage shoppingMessage = (ShoppingMessage) getIntent().getSerializableExtra("shopinfo");
        if (shoppingMessage != null) {
            mShopId = shoppingMessage.getShopId();
            mShopName = shoppingMessage.getShopName();
            mShopPhone = shoppingMessage.getMobile();
            mShopAddress = shoppingMessage.getAddress();
            mLatitude = shoppingMessage.getLat();
            mLongitude = shoppingMessage.getLng();
            mCorrects = shoppingMessage.getCorrects();
        }
    }

    private void initTitle() {

        TitleHolder tHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        tHolder.defineTitle("商家举报");
        tHolder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogBack.show();
            }
        });

    }

    private void initView() {
        mEtName.setText(mShopName);
        mEtPhone.setShowType(3, 4);
        mEtPhone.setText(mShopPhone);
        mEtAddress.setText(mShopAddress);

        //多选
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mAdapter = new ShopErrorReportAdapter(this, mCorrects));
    }

    private void initMap() {
        BaiduMap baiduMap = mMapView.getMap();
        // The map animates to the stored coordinates, which are the shop's location or the
        // defaults.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(mLatitude, mLongitude), 15));
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // The new center is compared with the last stored position, and then the stored
                // values are replaced. So mLatitude and mLongitude always hold the latest settled
                // center, and that center is what reqCommitReport sends.
                if(mLatitude!=mapStatus.target.latitude||mLongitude!=mapStatus.target.longitude){
                    mapChanged=true;
                }
                mLatitude = mapStatus.target.latitude;
                mLongitude = mapStatus.target.longitude;
            }
        });
        // While the map is being touched, the enclosing ScrollView is told not to intercept
        // events, so vertical drags pan the map instead of scrolling the page. Interception is
        // allowed again on ACTION_UP. Returning false leaves the event for the map to handle.
        mMapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mScrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    mScrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

    }

    private boolean hasChanged(String name, String phone, String address) {
        // Any single signal counts as a change: at least one selected correction item, a name,
        // phone or address that differs from the intent values, or a moved map.
        if (mAdapter.getSelectedDatas().size() > 0 || !TextUtils.equals(name, mShopName) || !TextUtils.equals(phone, mShopPhone) || !TextUtils.equals(address, mShopAddress) ||mapChanged) {
            return true;
        } else {
            return false;
        }
    }

    private void reqCommitReport(String name, String phone, String address, String speak) {


        Params params = new Params();
        params.add("MemberID", AccountMgr.getMemberId(this));
        params.add("ShopId",mShopId);
        params.add("ShopName", name);
        params.add("TelNo", phone);
        params.add("Address", address);
        params.add("Remark", speak);
        params.add("Lng", mLongitude);
        params.add("Lat", mLatitude);
        //拼接所选的ItemId[]
        List<CorrectsResponse> selectedDatas = mAdapter.getSelectedDatas();
        // The ids of the selected correction items are collected into a list and sent as the
        // ItemIds parameter; it is empty when nothing is selected.
        List<String> itemIds = new ArrayList<>();
        for (CorrectsResponse item : selectedDatas) {
            itemIds.add(item.getItemId());
        }
        params.add("ItemIds", itemIds);
        // The loading dialog was made non-cancelable in onCreate, so it stays up until one of the
        // callbacks dismisses it.
        mLoadDialog.show();
        OkHttp.post(UrlPool.AddSeekFault, params, new DataJson_Cb() {
            @Override
            public void onSuccess(String jsonData) {
                mLoadDialog.dismiss();
                Toaster.show(ShopErrorReportActivity.this, "举报成功");
                ShopErrorReportActivity.this.finish();
            }

            // On failure the activity stays open with the user's input kept, and the message from
            // the callback is shown.
            @Override
            public void onFailure(int code, String msg) {
                mLoadDialog.dismiss();
                Toaster.show(ShopErrorReportActivity.this, msg);

            }
        }, TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        // The MapView gets pause and destroy before the activity's super call, and resume after
        // it, so it follows the activity lifecycle.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }
}
