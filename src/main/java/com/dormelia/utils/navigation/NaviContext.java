/*
 * Picks and starts a navigation app for one destination, with the launchers held in a SparseArray
 * keyed by Navi_baidu, Navi_gaode and Navi_baidu_web. startAutonavi checks which of the two map
 * packages are installed. If at most one is installed, it runs the matching launcher, or the web
 * one if neither is, and returns true. If both are installed, it starts nothing and returns false,
 * so the caller can then call need2Select to let the user choose. Both paths pass the same lng and
 * lat given to the constructor.
 */
package com.dormelia.utils.navigation;

import android.annotation.SuppressLint;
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

import com.dormelia.module.shopping.utils.FinalUtils;
import com.dormelia.shop.R;

/**
 * 导航策略(上下文)
 * 用来启动几种不同的导航方式（计算设备里安装的导航应用）
 */
public class NaviContext {

    /**
     * These values are the keys looked up in mNaviPool, so the pool must hold a launcher under
     * each of them.
     */
    public static final int Navi_baidu = 0;// 百度
    public static final int Navi_gaode = 1;// 高德
    public static final int Navi_baidu_web = 2;// 默认百度web应用

    private String lng;// 目的地经度
    private String lat;// 目的地纬度

    private SparseArray<INavigation> mNaviPool;// 导航工具池

    /**
     * The check is only on the count: a pool of at least three entries passes even if one of keys
     * 0, 1 or 2 is absent, and a later get would then return null.
     */
    public NaviContext(SparseArray<INavigation> navis, String lng, String lat) {
        if (navis == null || navis.size() < 3)
            throw new RuntimeException("导航对象池初始化错误");
        mNaviPool = navis;
        this.lng = lng;
        this.lat = lat;
    }

    /**
     * Example: only the Gaode app is installed. Baidu is missing, so the outer test is true, the
     * Baidu check fails, the Gaode launcher runs, and true is returned. With both apps installed
     * the outer test is false, and false comes back with nothing started.
     */
    public boolean startAutonavi(Context context) {
        boolean isMallApp = false;
        // 两款地图都已安装时返回false，由用户选择；
        // 否则执行已安装地图对应的方法，都未安装则调用web地图
        if (!FinalUtils.isAvilible(context, "com.baidu.BaiduMap") ||
                !FinalUtils.isAvilible(context, "com.autonavi.minimap")) {
            if (FinalUtils.isAvilible(context, "com.baidu.BaiduMap")) {
                mNaviPool.get(Navi_baidu).startAutonavi(context, lng, lat);
            } else if (FinalUtils.isAvilible(context, "com.autonavi.minimap")) {
                mNaviPool.get(Navi_gaode).startAutonavi(context, lng, lat);
            } else {
                mNaviPool.get(Navi_baidu_web).startAutonavi(context, lng, lat);
            }
            // true means a launcher was started here, so no selection popup is needed.
            isMallApp = true;
        }

        return isMallApp;
    }

    /**
     * 当既存在百度地图又存在高德地图的时候
     * 提示用户选择启动哪些地图
     */
    @SuppressLint("InflateParams")
    public void need2Select(final Activity context, View v) {
        // The screen height in pixels is used twice: to size the popup and as the y offset in
        // showAtLocation.
        int height;
        DisplayMetrics metric = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metric);
        height = metric.heightPixels;
        // The layout is inflated with no parent, which is why the InflateParams lint warning is
        // suppressed.
        View root_memberid = LayoutInflater.from(context)
                .inflate(R.layout.service_mapview_choose, null);
        // The popup reference is final so the click listeners below can close it.
        final PopupWindow popup_paymember = FinalUtils.PopupWindows
                .getPoputWindowHeight(root_memberid, v, height);
        // 删除
        ImageView mapview_choose_delete = (ImageView) root_memberid
                .findViewById(R.id.mapview_choose_delete);
        // 高德地图
        RelativeLayout mapview_choose_map_gaode_rela = (RelativeLayout) root_memberid
                .findViewById(R.id.mapview_choose_map_gaode_rela);
        // 百度地图
        RelativeLayout mapview_choose_map_baidu_rela = (RelativeLayout) root_memberid
                .findViewById(R.id.mapview_choose_map_baidu_rela);
        // 空白区域
        LinearLayout center_orderpart_paymemberid_Lin1 = (LinearLayout) root_memberid
                .findViewById(R.id.center_orderpart_paymemberid_Lin1);
        LinearLayout center_orderpart_paymemberid_Lin2 = (LinearLayout) root_memberid
                .findViewById(R.id.center_orderpart_paymemberid_Lin2);

        // The delete icon and the two blank areas, Lin1 and Lin2, only dismiss the popup.
        mapview_choose_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popup_paymember.dismiss();
            }
        });

        // Picking a map starts that launcher with the stored coordinates; this listener does not
        // dismiss the popup itself.
        mapview_choose_map_gaode_rela.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mNaviPool.get(NaviContext.Navi_gaode).startAutonavi(context, lng, lat);
            }
        });

        mapview_choose_map_baidu_rela.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mNaviPool.get(NaviContext.Navi_baidu).startAutonavi(context, lng, lat);
            }
        });

        center_orderpart_paymemberid_Lin1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popup_paymember.dismiss();
            }
        });
        center_orderpart_paymemberid_Lin2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popup_paymember.dismiss();
            }
        });

        // The popup is shown centred relative to the window that holds v, shifted by the screen
        // height.
        popup_paymember.showAtLocation(v, Gravity.CENTER, 0, height);
    }

}
