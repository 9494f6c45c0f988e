/*
 * Caches the list of licence-plate province entries as one JSON string in a private
 * SharedPreferences file, written with fastjson by saveAll and parsed back by getData. isSave
 * reports whether any non-empty string is stored, which is how callers decide whether the data
 * still needs seeding.
 */
package com.dormelia.utils.Share;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dormelia.module.addcar.bean.ChepaiPojo;

import java.util.List;

/**缓存车牌省份缩写数据**/
public class ChepaiMgr {

	private static final String CHEPAIMGR="chepaimgr";
	private static final String SAVEALLDATE="chepaisavealldate";
	/**
	 * 保存数据
	 * @param context
	 * @param mArrProvinces 保存
	 */
	public static void saveAll(Context context,List<ChepaiPojo> mArrProvinces){
		
		SharedPreferences oPreferences=context.getSharedPreferences(CHEPAIMGR, Context.MODE_PRIVATE);
		SharedPreferences.Editor oEditor=oPreferences.edit();
		oEditor.putString(SAVEALLDATE, JSON.toJSONString(mArrProvinces));
		// apply updates the in-memory preferences at once and writes to disk in the background, so
		// an isSave call right after already sees the value.
		oEditor.apply();
	}
	
	/**
	 * 是否保存
	 * @param context
	 * @return true:已经保存 false:未保存
	 */
	public static boolean isSave(Context context){
		
		SharedPreferences sp=context.getSharedPreferences(CHEPAIMGR, Context.MODE_PRIVATE);
		String str=sp.getString(SAVEALLDATE, null);
		return !TextUtils.isEmpty(str);
	}
	
	/**
	 * 获取全部保存的数据
	 * @param context
	 * @return
	 */
	public static List<ChepaiPojo> getData(Context context){
		
		SharedPreferences sp=context.getSharedPreferences(CHEPAIMGR, Context.MODE_PRIVATE);
		String str=sp.getString(SAVEALLDATE,null);
		// Returns null, not an empty list, when nothing has been stored yet.
		List<ChepaiPojo> mArrProvinceAllTrim=!TextUtils.isEmpty(str)?JSON.parseArray(str,ChepaiPojo.class):null;
		return mArrProvinceAllTrim;
	}
	
}
