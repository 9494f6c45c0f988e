/*
 * Decides from the cached ad list whether the home screen shows an activity popup, and supplies
 * that popup's page URL. Both methods look only at the first item of the first ad.
 */
package com.dormelia.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.trinea.android.common.util.ListUtils;

import com.dormelia.entity.AdvertisingEnty;

import java.util.List;

public class HomeActionMgr {

    /**
     * Does no checks of its own. Call it only after isShowActionPop returns true; otherwise an
     * empty list throws.
     */
    public static String getActionUrl(Context ctx, List<AdvertisingEnty> mAdList) {
        AdvertisingEnty mAdEnty = mAdList.get(0);
        return mAdEnty.getList().get(0).getH5Url();
    }

    public static boolean isShowActionPop(Context ctx, List<AdvertisingEnty> mAdList) {
        boolean value = false;
        if (ListUtils.isEmpty(mAdList)) {
            value = false;
        } else {
            AdvertisingEnty mAdEnty = mAdList.get(0);
            // True only when the first ad exists, holds at least one item, and that item's H5 URL
            // is non-empty.
            if (mAdEnty != null && mAdEnty.getList() != null && mAdEnty.getList().size() >= 1 && !TextUtils.isEmpty(mAdEnty.getList().get(0).getH5Url())) {
                value = true;
            }
        }

        return value;
    }

}
