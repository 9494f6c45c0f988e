package com.squareup.okhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * OkHttp.post with long timeouts, for uploads. Same envelope, credential, tags and callbacks.
 */
public final class LongTimeAuzHttp {

	private static final OkHttpClient client = OkHttp.client.newBuilder()
			.connectTimeout(30, TimeUnit.SECONDS)
			.writeTimeout(120, TimeUnit.SECONDS)
			.readTimeout(120, TimeUnit.SECONDS)
			.build();

	private LongTimeAuzHttp() {
	}

	public static void post(String url, Params params, RespondCallBack<?> cb, String tag) {
		OkHttp.enqueue(client, OkHttp.request(url).post(OkHttp.jsonBody(OkHttp.toJson(params))).build(), cb, tag);
	}

}
