/*
 * Returns the versionName of the installed "com.dormelia.shop" package. It returns an empty string
 * when the lookup throws or when the name is empty or null.
 */
package com.dormelia.module.self.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.lidroid.util.Logger;

public class SelfUtils {

	/**
	 * 获取应用版本版本号
	 */
	public static String getAppVersionName(Context context) {
		String versionName = "";
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					"com.dormelia.shop", 0);
			versionName = pi.versionName;
			if (TextUtils.isEmpty(versionName)) {
				versionName = "";
			}
		} catch (Exception e) {
			Logger.e("获取版本号出错");
		}
		return versionName;
	}
}
