/*
 * Persists the advertising list as one JSON string in a private SharedPreferences file and reads
 * it back. This lets ads fetched earlier be shown without a new request. saveADEnty and getADList
 * use the same file name and key, so what one writes the other parses.
 */
package com.dormelia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dormelia.entity.AdvertisingEnty;

import java.util.List;

public class ADMgr {
    private static final String AD_LIST = "adlist";
    private static final String AD_ENTY = "advertising";


    public static void saveADEnty(Context context, List<AdvertisingEnty> mAdList) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(AD_ENTY,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString(AD_LIST, JSON.toJSONString(mAdList));
        // commit writes synchronously, so a getADList call made right after this sees the new
        // list.
        editor.commit();
    }


    public static List<AdvertisingEnty> getADList(Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(AD_ENTY,
                Activity.MODE_PRIVATE);
        // A missing key yields null, and TextUtils.isEmpty treats null and "" alike. Both cases
        // therefore return null below rather than an empty list.
        String carlist = mySharedPreferences.getString(AD_LIST, null);
        if (!TextUtils.isEmpty(carlist)) {
            return JSON.parseArray(carlist, AdvertisingEnty.class);

        }
        return null;
    }

}
