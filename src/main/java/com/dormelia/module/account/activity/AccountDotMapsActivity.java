/*
 * Lets the user set a shop coordinate on a Baidu map. onCreate takes a start point from the intent
 * extras, else from the last stored location, else from a fixed fallback. It centres the map there
 * at zoom 15 and reverse-geocodes the point into the address text. Each time a pan ends, the map
 * centre becomes the stored coordinate and is geocoded again. Confirming returns latitude,
 * longitude and the shown address with result code 99 and closes the screen, and the MapView is
 * kept in step with the activity's lifecycle.
 */
package com.dormelia.module.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.LbsMgr;
import com.dormelia.shop.R;

public class AccountDotMapsActivity extends BasicActivity {
    @Bind(R.id.rescue_dotmaps_address)
    TextView            mRescueAddress;
    @Bind(R.id.rescue_dotmaps_button)
    TextView            mRescueButton;
    private   Context   mContext;


    @Bind(R.id.mv_shopreport)
    MapView             mMapView;

    private double      latitude;
    private double      longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK must be initialised before setContentView, because inflating the layout creates
        // the MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_rescue_dotmaps);
        ButterKnife.bind(this);
        mContext = this;
        initTitle();

        // Both extras default to 0. A 0,0 pair is taken as "no point passed" and falls back to the
        // last stored location, so a real point at 0,0 is treated the same way. No stored location
        // counts as a failed one.
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        if (latitude == 0 && longitude == 0) {
            // Double.MIN_VALUE is the smallest positive double and serves as a "no location"
            // marker here; both coordinates get it together whenever sLocation is null.
            latitude = LbsMgr.sLocation == null ? Double.MIN_VALUE : LbsMgr.sLocation.getLatitude();
            longitude = LbsMgr.sLocation == null ? Double.MIN_VALUE : LbsMgr.sLocation.getLongitude();
        }
        // Both are the marker only when the extras were 0,0 and no stored location existed. For
        // example, with no extras and sLocation null, the user sees the toast and the map opens at
        // 39.915168, 116.403875.
        if (latitude == Double.MIN_VALUE && longitude == Double.MIN_VALUE) {
            Toaster.show(mContext, "定位失败，请检查");
            latitude = 39.915168;
            longitude = 116.403875;
        }

        // initMap reads the latitude and longitude fields, so it must run after they are settled
        // above.
        initMap();
        fristMAP(latitude, longitude);
    }



    /**
     * 初始化标题
     */
    private void initTitle() {
        RelativeLayout leftLayout = (RelativeLayout) findViewById(R.id.leftLayout);
        RelativeLayout rightLayout = (RelativeLayout) findViewById(R.id.rightLayout);
        ImageView leftImageView = (ImageView) findViewById(R.id.leftImageView);
        TextView tvTitle = (TextView) findViewById(R.id.titleTextView);
        TextView tvrightTextView = (TextView) findViewById(R.id.leftTextView);

        // The right layout and the left text view are hidden, leaving only the back icon and the
        // title.
        rightLayout.setVisibility(View.GONE);
        tvrightTextView.setVisibility(View.GONE);
        tvTitle.setText("店铺坐标");
        leftImageView.setImageResource(R.drawable.ic_k2_back_btn);
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Finishing without setResult gives the caller the cancelled result and no
                // coordinate.
                finish();
            }
        });
    }


    /**
     * 地址解析
     */
    public void fristMAP(double la, double lo) {

        // A new GeoCoder is made on every call, so each map move starts its own independent
        // lookup.
        final GeoCoder geoCoder = GeoCoder.newInstance();
        LatLng pointLat = new LatLng(la, lo);
        ReverseGeoCodeOption op = new ReverseGeoCodeOption();
        op.location(pointLat);
        geoCoder.reverseGeoCode(op);
        OnGetGeoCoderResultListener l = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // On a null result or missing detail, the previous address text stays as it was.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.getAddressDetail() == null) {
                    return;
                }
                ReverseGeoCodeResult.AddressComponent address = reverseGeoCodeResult.getAddressDetail();

                // The four parts are joined with no separator, so the text reads as province,
                // city, district and street run together.
                mRescueAddress.setText(address.province + address.city + address.district + address.street);
            }
        };
        geoCoder.setOnGetGeoCodeResultListener(l);
    }

    /**
     * 初始化BaiduMap
     */
    private void initMap() {
        // 缩放按钮不显示
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);

        BaiduMap baiduMap = mMapView.getMap();
        // Centres on the start point at zoom level 15; later moves come only from the user panning
        // the map.
        MapStatusUpdate cu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15);
        baiduMap.animateMapStatus(cu);


        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            @Override
            public void onMapStatusChangeStart(MapStatus arg0) {

            }

            @Override
            public void onMapStatusChange(MapStatus arg0) {

            }

            // Runs when a pan settles. It updates the fields first, so DotmapButtonCK always
            // returns the last settled centre, then looks up the address for that point.
            @Override
            public void onMapStatusChangeFinish(MapStatus arg0) {
                latitude = arg0.target.latitude;
                longitude = arg0.target.longitude;
                fristMAP(latitude, longitude);
            }
        });
    }


    /**
     * 完成
     * @param view view
     */
    @OnClick(R.id.rescue_dotmaps_button)
    public void DotmapButtonCK(View view) {
        Intent i = new Intent();
        i.putExtra("latitude", latitude);
        i.putExtra("longitude", longitude);
        // The address comes from the last lookup that completed, so if a lookup is still pending
        // it may describe an earlier centre than the coordinates sent with it.
        i.putExtra("addresstext", mRescueAddress.getText().toString());
        // The result code is 99 rather than RESULT_OK, so callers must check for 99 to read these
        // extras.
        setResult(99, i);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle call is passed on to the MapView so that it pauses, resumes and frees its
        // rendering along with the activity.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }
}
