package com.squareup.okhttp;

import com.alibaba.fastjson.JSON;

/**
 * Answer of one OkHttp call. convert() gets the envelope's "data" as JSON text and may run off
 * the main thread; onSuccess/onFailure always run on the main thread. A cancelled call gets
 * neither.
 */
public abstract class RespondCallBack<T> {

	protected abstract T convert(String data);

	public abstract void onSuccess(T data);

	/** errorCode is the server's code, or -11 for a network failure / unreadable answer. */
	public abstract void onFailure(int errorCode, String msg);

	/** String value of key in the JSON object text json. */
	protected String get(String json, String key) {
		return JSON.parseObject(json).getString(key);
	}

}
