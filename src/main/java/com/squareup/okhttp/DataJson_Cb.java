/*
 * Hands the raw response string on as data, mapping null or empty text to null.
 */
package com.squareup.okhttp;

import android.text.TextUtils;

/**
 * 回调成功时返回字符串数据
 */
public abstract class DataJson_Cb extends RespondCallBack<String> {

	@Override
	protected String convert(String result) {
		return TextUtils.isEmpty(result) ? null : result;
	}

}
