package com.squareup.okhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.dormelia.app.AccountMgr;
import com.zalnetec.interceptor.OkHttpNetworkInterceptor;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP entry points over one shared okhttp3 client.
 * <p>
 * Every answer is the envelope {@link Respond}: code 0 hands "data" (as JSON text) to
 * {@link RespondCallBack#convert} and then onSuccess; any other code goes to
 * onFailure(code, message); a network failure or unreadable answer to onFailure(-11, ...).
 * Callbacks run on the main thread; calls cancelled by tag get no callback at all.
 */
public final class OkHttp {

	/** Credential sent as "Authorization: Basic SIG"; when empty the stored one (pref "Sig") is used. */
	public static String SIG = "";

	/** Application context, set by the base activity in onCreate; used to read the stored credential. */
	public static Context appContext;

	public static Handler uiHandler = new Handler(Looper.getMainLooper());

	static final String NET_ERROR = "网络故障，请检查网络!";

	private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

	/** Without the interceptor, which reads every body as JSON: for web pages and file downloads. */
	private static final OkHttpClient plainClient = new OkHttpClient();

	/** API client; shares the plain client's pool and dispatcher. */
	static final OkHttpClient client = plainClient.newBuilder()
			.addInterceptor(new OkHttpNetworkInterceptor()).build();

	/** Calls not yet delivered, for cancelAll. Guarded by itself. */
	private static final List<Task<?>> tasks = new ArrayList<Task<?>>();

	private OkHttp() {
	}

	/** GET with params in the query string (params may be null). */
	public static void get(String url, Params params, RespondCallBack<?> cb, String tag) {
		enqueue(client, request(paramsUrl(url, params)).build(), cb, tag);
	}

	/** POST of params as a JSON object. */
	public static void post(String url, Params params, RespondCallBack<?> cb, String tag) {
		post(url, toJson(params), cb, tag);
	}

	/** POST of the given JSON text as it is. */
	public static void post(String url, String json, RespondCallBack<?> cb, String tag) {
		enqueue(client, request(url).post(jsonBody(json)).build(), cb, tag);
	}

	/** POST of params as JSON, with header "PhoneSign: MD5 hex of phone". */
	public static void post_phoneMD5(String url, Params params, String phone, RespondCallBack<?> cb,
			String tag) {
		Request request = request(url).header("PhoneSign", md5(String.valueOf(phone)))
				.post(jsonBody(toJson(params))).build();
		enqueue(client, request, cb, tag);
	}

	/** Cancels the calls made with this tag; they deliver nothing. */
	public static void cancelAll(String tag) {
		cancel(tag, false);
	}

	/** Cancels every call made through OkHttp or LongTimeAuzHttp. */
	public static void cancelAll() {
		cancel(null, true);
	}

	/**
	 * url followed by the params as a query string ("&" when url already has a query). Null
	 * values are left out.
	 */
	public static String paramsUrl(String url, Params params) {
		if (params == null || params.map.isEmpty())
			return url;
		StringBuilder sb = new StringBuilder(url);
		char sep = url.indexOf('?') < 0 ? '?' : '&';
		for (Map.Entry<String, Object> e : params.map.entrySet()) {
			if (e.getValue() == null)
				continue;
			sb.append(sep).append(encode(e.getKey())).append('=').append(encode(e.getValue().toString()));
			sep = '&';
		}
		return sb.toString();
	}

	/** GET of any page; the raw response goes to the listener on the OkHttp thread. */
	public static void judgeCode(String url, DownLoadCallback.DownLoadCallBackListener listener) {
		plainClient.newCall(new Request.Builder().url(url).build()).enqueue(DownLoadCallback.obtain(listener));
	}

	/** GET of a file; the raw response (body unread) goes to the listener on the OkHttp thread. */
	public static void downloadFileFromUrl(String url, DownLoadCallback.DownLoadCallBackListener listener) {
		plainClient.newCall(new Request.Builder().url(url).build()).enqueue(DownLoadCallback.obtain(listener));
	}

	/** A request builder for url carrying the credential. */
	static Request.Builder request(String url) {
		Request.Builder builder = new Request.Builder().url(url);
		String sig = SIG;
		if (TextUtils.isEmpty(sig) && appContext != null)
			sig = AccountMgr.getAuz(appContext);
		if (!TextUtils.isEmpty(sig))
			builder.header("Authorization", "Basic " + sig);
		return builder;
	}

	/** Params as a JSON object; an object met twice is written twice, not as a "$ref". */
	static String toJson(Params params) {
		return JSON.toJSONString(params.map, SerializerFeature.DisableCircularReferenceDetect);
	}

	static RequestBody jsonBody(String json) {
		return RequestBody.create(JSON_TYPE, json);
	}

	static <T> void enqueue(OkHttpClient c, Request request, RespondCallBack<T> cb, String tag) {
		Task<T> task = new Task<T>(cb, tag);
		task.call = c.newCall(request);
		synchronized (tasks) {
			tasks.add(task);
		}
		task.call.enqueue(task);
	}

	private static void cancel(String tag, boolean all) {
		synchronized (tasks) {
			for (Iterator<Task<?>> it = tasks.iterator(); it.hasNext(); ) {
				Task<?> task = it.next();
				if (all || TextUtils.equals(tag, task.tag)) {
					task.canceled = true;
					task.call.cancel();
					it.remove();
				}
			}
		}
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new AssertionError(e);
		}
	}

	private static String md5(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest)
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			throw new AssertionError(e);
		}
	}

	/** One call: reads the envelope off the main thread and delivers on it. */
	private static final class Task<T> implements Callback {
		final RespondCallBack<T> cb;
		final String tag;
		Call call;
		volatile boolean canceled;

		Task(RespondCallBack<T> cb, String tag) {
			this.cb = cb;
			this.tag = tag;
		}

		@Override
		public void onFailure(Call call, IOException e) {
			deliver(false, null, -11, NET_ERROR);
		}

		@Override
		public void onResponse(Call call, Response response) {
			try {
				// OrderedField keeps the data's key order when it is written back to text.
				Respond respond = JSON.parseObject(response.body().string(), Respond.class, Feature.OrderedField);
				if (respond.getCode() != 0) {
					deliver(false, null, respond.getCode(), respond.getMessage());
				} else if (!canceled) {
					deliver(true, cb.convert(dataText(respond.getData())), 0, null);
				}
			} catch (Exception e) {
				// Empty or non-envelope body, or convert() could not read the data.
				deliver(false, null, -11, NET_ERROR);
			} finally {
				response.close();
			}
		}

		private void deliver(final boolean success, final T data, final int code, final String msg) {
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					// Checked here, on the main thread, so a cancel after the answer arrived still wins.
					synchronized (tasks) {
						if (canceled)
							return;
						tasks.remove(Task.this);
					}
					if (success)
						cb.onSuccess(data);
					else
						cb.onFailure(code, msg);
				}
			});
		}

		/** data as JSON text; a JSON string as its raw text; null stays null. */
		private static String dataText(Object data) {
			if (data == null || data instanceof String)
				return (String) data;
			return JSON.toJSONString(data);
		}
	}
}
