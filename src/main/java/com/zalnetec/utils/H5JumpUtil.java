/*
 * Opens pages in an in-app web view. Both methods fill a Bundle with "title" and "url" extras and
 * pass it to RouteManager.jumpActivity together with the web activity's class name as a string.
 * RouteManager then resolves that name by reflection, so it must match an activity class present
 * at run time. The constants are page addresses used as the url extra.
 */
package com.zalnetec.utils;

import android.content.Context;
import android.os.Bundle;

public class H5JumpUtil {

    // 使用规则页面
    public static final String RED_RULE = "http://static.appsite.example/9.0/dist/act/rule/redpacket.html";
    public static final String FUND_RULE = "http://static.appsite.example/9.0/dist/act/rule/fund.html";

    public static final String SHOP_GET_MONEY_HELPS_WEBVIEW_URL = "http://static.appsite.example/m/public/view/help/business/guide.html";
    //二维码验证使用帮助页面url
    public static final String SHOP_QR_CODE_USING_HELP_URL = "http://static.appsite.example/m/public/view/help/business/verificationApp.html";
    //洗车使用帮助页面
    public static final String SERVICE_WASH_CAR_USING_HELP_URL = "http://static.appsite.example/m/public/view/help/play-card/car_owner.html";


    /**
     * 跳转WEBVIEW，适用于标题要求动态显示的情况
     */
    public static void jumpWebview(Context ctx,String title,String url){
        // Because the class is named by a string, a wrong name is only caught and printed inside
        // jumpActivity, and no page opens.
        final String clazz = "com.dormelia.module.kuweb.KuWebViewActivity";
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        RouteManager.jumpActivity(ctx, clazz, bundle);
    }


    /**
     * 跳转规则页面
     *
     * @param isRedPackets "F"为养车基金规则，"C"为红包规则
     */
    public static void jumpUseRule(Context ctx, String isRedPackets) {
        final String clazz = "com.dormelia.module.kuweb.KuWebViewActivity";
        Bundle bundle = new Bundle();
        // Any code other than "F" or "C" still launches the web activity, but with an empty
        // Bundle.
        if (isRedPackets.equals("F")) {
            bundle.putString("title", "养车基金使用规则");
            bundle.putString("url", FUND_RULE);
        } else if (isRedPackets.equals("C")) {
            bundle.putString("title", "红包使用规则");
            bundle.putString("url", RED_RULE);
        }

        RouteManager.jumpActivity(ctx, clazz, bundle);
    }


}
