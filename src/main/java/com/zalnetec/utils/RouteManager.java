/*
 * Launches activities by class name. The JSON and RouteBean entry points turn a "property" JSON
 * object into string Bundle extras with lower-cased keys, and all paths then go through
 * jumpActivity. jumpActivity starts nothing without a network connection; otherwise it loads the
 * class by reflection and starts it in a new task. Every exception is printed and swallowed, so
 * callers get no signal when nothing opened.
 */
package com.zalnetec.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.trinea.android.common.util.NetUtils;

import com.zalnetec.bean.RouteBean;
import com.zalnetec.widget.Toaster;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * 统一处理页面跳转
 */
public class RouteManager {

    /**
     * json方式统一跳转
     */
    public static void startActivity(Context ctx, String paramsJson) {
        try {
            final JSONObject tmp = new JSONObject(paramsJson);
            final Bundle bundle = new Bundle();
            // "property" is optional. Its values are read with getString, so numbers and booleans
            // arrive in their string form.
            if (tmp.has("property") && !TextUtils.isEmpty(tmp.getString("property"))) {
                final JSONObject routeObject = tmp.getJSONObject("property");
                Iterator<?> it = routeObject.keys();
                while (it.hasNext()) {
                    String key = it.next().toString();
                    String value = routeObject.getString(key);
                    // Keys are lower-cased, so the target activity must read lower-case extras,
                    // e.g. "orderId" arrives as "orderid".
                    bundle.putString(key.toLowerCase(), value);
                }
            }
            // A missing "page" throws and is caught, so nothing opens.
            jumpActivity(ctx, tmp.getString("page"), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static void startActivity(Context ctx,String clazzName, RouteBean bean) {
        bean.setPage(clazzName);
        startActivity(ctx, bean);
    }


    /**
     * 页面统一跳转
     *
     * @param bean 跳转链接包括跳转页面，属性值
     */

    public static void startActivity(Context ctx, RouteBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getPage())) {
            return;
        }
        final Bundle bundle = new Bundle();
        // Unlike the JSON form, a malformed property only loses the extras, and the page still
        // opens.
        if (!TextUtils.isEmpty(bean.getProperty())) {
            try {
                final JSONObject routeObject = new JSONObject(bean.getProperty());
                Iterator<?> it = routeObject.keys();
                while (it.hasNext()) {
                    String key = it.next().toString();
                    String value = routeObject.getString(key);
                    bundle.putString(key.toLowerCase(), value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        jumpActivity(ctx, bean.getPage(), bundle);
    }








    /**
     * 页面跳转
     */
    public static void jumpActivity(Context ctx, String clazzName, Bundle bundle) {
        if (!NetUtils.isNetworkConnected(ctx)) {
            Toaster.show(ctx, "网络连接异常，请检查您的网络");
            return;
        }

        try {
            Class<?> onwClass = Class.forName(clazzName);
            // newInstance needs a public no-argument constructor. The instance is used only for
            // getClass, which is the same class as onwClass.
            Object activity = onwClass.newInstance();
            Intent intent = new Intent();
            intent.setClass(ctx, activity.getClass());
            // FLAG_ACTIVITY_NEW_TASK is required when the Context is not an Activity, such as the
            // application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (null != bundle) {
                intent.putExtras(bundle);
            }
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
