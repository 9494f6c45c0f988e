/*
 * Chooses which map app starts navigation to one destination, using a pool of three INavigation
 * handlers keyed by Navi_baidu, Navi_gaode and Navi_baidu_web. Both Baidu handlers receive the
 * first coordinate pair and the Gaode handler receives the second, since each app takes its own
 * coordinate values. startAutonavi() launches directly when at most one of the two apps is
 * installed. When both are installed it returns false, so the caller can use need2Select() to show
 * a popup where the user picks an app.
 */
package com.zalnetec.navigation;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnetec.R;
import com.zalnetec.utils.PopwindowUtil;
import com.lidroid.util.AppUtil;

public class NaviContext {

    public static final int Navi_baidu = 0;
    public static final int Navi_gaode = 1;
    public static final int Navi_baidu_web = 2;

    /**
     * Handlers must sit at keys 0, 1 and 2; get() returns null for any key that is missing.
     */
    private SparseArray<INavigation> mNaviPool;

    private String mLon, mLat, mGaoDeLng, mGaoDeLat;

    public NaviContext(SparseArray<INavigation> navis, String Lon, String Lat, String gaodeLon,String gaodeLat) {

        // With fewer than three entries, construction fails at once rather than when navigation is
        // attempted.
        if (navis == null || navis.size() < 3) {
            throw new RuntimeException("导航对象池初始化错误");
        }

        this.mNaviPool = navis;
        mLon = Lon;
        mLat = Lat;
        mGaoDeLng = gaodeLon;
        mGaoDeLat = gaodeLat;
    }

    /**
     * 开启手机自身的导航
     * 如果百度和高德地图都有，返回false，由用户选择
     * 都没有则用网页版的打开
     *
     * @param context
     */
    public boolean startAutonavi(Context context){

        boolean bool = false;

        // The empty branch leaves bool false, so nothing is launched when both apps are present.
        if (AppUtil.isAvilible(context, "com.baidu.BaiduMap") && AppUtil.isAvilible(context, "com.autonavi.minimap")) {//百度和高德地图都已安装
        } else {
            // Baidu is checked first. Example: with only Gaode installed, this test fails, the
            // next one launches Gaode with mGaoDeLng and mGaoDeLat, and the method returns true.
            if (AppUtil.isAvilible(context, "com.baidu.BaiduMap")) {// 传入指定应用包名
                mNaviPool.get(Navi_baidu).startAutonavi(context, mLon, mLat);
            }else if (AppUtil.isAvilible(context, "com.autonavi.minimap")) {
                mNaviPool.get(Navi_gaode).startAutonavi(context, mGaoDeLng, mGaoDeLat);
            } else {//如果手机上都没有，那么用百度网页进行导航
                mNaviPool.get(Navi_baidu_web).startAutonavi(context, mLon, mLat);
            }
            // true means a navigation was started, including the web fallback.
            bool = true;
        }
        return bool;
    }

    /**
     * 将唤起到手机上选择地图界面
     *
     * @param context
     * @param parentView
     */
    public void need2Select(final Activity context, View parentView){
        DisplayMetrics metric = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Screen height in pixels, which sizes the popup and is also passed as its y offset when
        // shown.
        final int height = metric.heightPixels;


        View view = null;
        // The detached LinearLayout lets inflate() build layout params for the root without
        // attaching the view.
        LinearLayout layout = new LinearLayout(context);
        view = LayoutInflater.from(context).inflate(R.layout.navi_map_choose, layout, false);
        final PopupWindow popupWindow = PopwindowUtil.getPoputWindowHeight(view, parentView, height);

        ImageView ivClose = (ImageView) view.findViewById(R.id.mapview_choose_delete);
        RelativeLayout root = (RelativeLayout) view.findViewById(R.id.rl_root);
        TextView gaode = (TextView) view.findViewById(R.id.mapview_choose_map_gaode_rela);
        TextView baidu = (TextView) view.findViewById(R.id.mapview_choose_map_baidu_rela);

        // Tapping the backdrop or the close icon dismisses the popup.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Picking a map starts navigation with that app's coordinate pair; this listener leaves
        // the popup open.
        gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNaviPool.get(Navi_gaode).startAutonavi(context, mGaoDeLng, mGaoDeLat);
            }
        });
        baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNaviPool.get(Navi_baidu).startAutonavi(context, mLon, mLat);
            }
        });
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, height);
    }
}
