/*
 * Seeds local reference data on startup; for plate data it reads the chepai.txt asset and saves it
 * through ChepaiMgr only when nothing is cached, so the asset is parsed at most once per stored
 * copy.
 */
package com.dormelia.utils.Share;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dormelia.module.addcar.bean.ChepaiPojo;
import com.dormelia.utils.KuUtils;

import java.util.List;

/**本地数据处理**/
public class LocalDataUtil {

	/**
	 * Calls through initAll run one at a time, so two threads starting up together do not both
	 * parse and save.
	 */
	public static synchronized void initAll(Context context){
		
		initChepaiData(context);
	}
	
	/**
	 * 初始化车牌缩写数据
	 */
	public static void initChepaiData(Context context){
		
		if(!ChepaiMgr.isSave(context)){//没保存 先从asset中读取保存
			
			 String strChepai=KuUtils.getFromAssets("chepai.txt",context);
			 // An empty asset leaves nothing saved, so the next call tries the asset again.
			 if(!TextUtils.isEmpty(strChepai)){
				 
				 List<ChepaiPojo> data=JSON.parseArray(strChepai, ChepaiPojo.class);
				 ChepaiMgr.saveAll(context, data);
			 }
		}
	}
	
}
