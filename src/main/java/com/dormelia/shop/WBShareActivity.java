/*
 * Shares a web page card to Weibo, using the title, text and url taken from the launching intent.
 * Each onCreate first makes sure the static mWeiboShareAPI exists, then calls postShare. postShare
 * picks a multi-message or single-message request from the API level the Weibo client reports. The
 * Weibo result arrives through handleWeiboResponse, in onCreate on recreation or in onNewIntent,
 * and reaches onResponse. onResponse posts a boolean on the EventBus tag "ShareResp", shows a
 * toast and finishes the activity; onRestart also finishes it.
 */
package com.dormelia.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zalnetec.widget.Toaster;
import com.dormelia.app.AppKey;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;
import com.sina.weibo.sdk.utils.Utility;

import org.simple.eventbus.EventBus;

public class WBShareActivity extends Activity implements IWeiboHandler.Response {
	/**
	 * Taken from the "text" extra; it fills the card's default text and description, and the text
	 * object in multi-messages.
	 */
	private String text;// 要分享的内容
	private String url;
	/**
	 * When this is null or empty, the card gets a fixed fallback title instead.
	 */
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.text = getIntent().getStringExtra("text");
		this.url = getIntent().getStringExtra("url");
		this.title = getIntent().getStringExtra("title");
		/**
		 * 初始化微博
		 */
		if (initAPI(this)) {

			// Only a recreated instance passes its intent to the SDK here, with this as the
			// handler, so a result carried by that intent is dispatched to onResponse.
			if (savedInstanceState != null) {
				/**
				 * 接收微客户端博请求的数据。 当微博客户端唤起当前应用并进行分享时，该方法被调用。
				 */
				mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
			}
		}
		// This runs whether or not initAPI returned true and whether or not the instance is being
		// recreated.
		postShare(title, text, url);
	}

	/**
	 * Once the activity has been stopped and comes back to the front, it closes, so it is never
	 * shown again after the user leaves it.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		finish();
	}

	// 发起分享
	public void postShare(String title, String text, String url) {

		final int supportApi = mWeiboShareAPI.getWeiboAppSupportAPI();
		if (mWeiboShareAPI.isWeiboAppSupportAPI()) // 判断微博客户端是否已经安装且是否支持SDK
		{
			// Clients reporting 10351 or higher get the web page, text and image together; for
			// example, a reported 10350 takes the single web page path.
			if (supportApi >= 10351) {
				sendMsg(title, text, url);
			} else {
				sendSingleMessage(title, text, url);
			}
		} else {
			// No request is sent in this case, so onResponse is not reached from this call.
			Toaster.show(this, "当前客户端不支持转发");
		}
	}

	/**
	 * Static and shared by every instance; initAPI creates it only while it is null, so later
	 * instances reuse it and skip registerApp.
	 */
	public static IWeiboShareAPI mWeiboShareAPI = null;

	/**
	 * Returns true when the API already exists. Otherwise it creates the API with the Sina app key
	 * and returns registerApp's result; the activity argument matters only on that first call.
	 */
	public boolean initAPI(Activity activity) {
		boolean flag = true;
		if (mWeiboShareAPI == null) {
			mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(activity,
					AppKey.SinaAppKey);
			flag = mWeiboShareAPI.registerApp();
		}
		return flag;
	}

	/**
	 * Hands the intent of a new delivery to this running instance to the SDK, which calls
	 * onResponse; it relies on mWeiboShareAPI having been set in onCreate.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		/**
		 * 接收微客户端博请求的数据。 当微博客户端唤起当前应用并进行分享时，该方法被调用。
		 */
		mWeiboShareAPI.handleWeiboResponse(intent, this);
	}

	/**
	 * Success posts true, cancel and failure post false, each with a toast. Any other code, or a
	 * null response, posts nothing. The activity finishes in every case.
	 */
	@Override
	public void onResponse(BaseResponse baseResp) {
		Log.e("sinaShare", "分享回调");
		if (baseResp != null) {
			switch (baseResp.errCode) {
			case WBConstants.ErrorCode.ERR_OK:
				EventBus.getDefault().post(true, "ShareResp");
				Toaster.show(this, "分享成功");
				break;
			case WBConstants.ErrorCode.ERR_CANCEL:
				EventBus.getDefault().post(false, "ShareResp");
				Toaster.show(this, "分享取消");
				break;
			case WBConstants.ErrorCode.ERR_FAIL:
				Toaster.show(this, "分享失败");
				EventBus.getDefault().post(false, "ShareResp");
				Log.e("sinaShare", baseResp.errMsg);
				break;
			}
		}
		finish();
	}

	/**
	 * 发送单条网页消息到微博。
	 */
	private void sendSingleMessage(String title, String text, String url) {

		// The same logo bitmap serves as the card thumbnail; a fresh GUID identifies each card.
		Bitmap bm = BitmapFactory.decodeResource(getResources(),
				R.drawable.share_logo);
		WebpageObject mediaObject = new WebpageObject();
		mediaObject.setThumbImage(bm);
		mediaObject.actionUrl = url;
		mediaObject.defaultText = text;
		mediaObject.identify = Utility.generateGUID();
		if (TextUtils.isEmpty(title)) {
			mediaObject.title = "示例商家";
		} else {
			mediaObject.title = title;
		}
		mediaObject.description = text;

		ImageObject imageObject = new ImageObject();
		imageObject.setImageObject(bm);
		// 2. 初始化从第三方到微博的消息请求
		WeiboMessage weiboMessage = new WeiboMessage();
		weiboMessage.mediaObject = mediaObject;

		SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
		// 用transaction唯一标识一个请求
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.message = weiboMessage;

		// 3. 发送请求消息到微博，唤起微博分享界面
		mWeiboShareAPI.sendRequest(this, request);
	}

	/**
	 * 发送包含网页、文本和图片的多条消息到微博。
	 */
	public void sendMsg(String title, String text, String url) {

		// Builds the same web page card as sendSingleMessage, then adds a text object holding the
		// share text and an image object of the same logo bitmap.
		Bitmap bm = BitmapFactory.decodeResource(getResources(),
				R.drawable.share_logo);
		WebpageObject mediaObject = new WebpageObject();
		mediaObject.setThumbImage(bm);
		mediaObject.actionUrl = url;
		mediaObject.defaultText = text;
		mediaObject.identify = Utility.generateGUID();
		if (TextUtils.isEmpty(title)) {
			mediaObject.title = "示例商家";
		} else {
			mediaObject.title = title;
		}
		mediaObject.description = text;

		ImageObject imageObject = new ImageObject();
		imageObject.setImageObject(bm);
		TextObject textObject = new TextObject();
		textObject.text = text;
		// 2. 初始化从第三方到微博的消息请求
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		weiboMessage.mediaObject = mediaObject;
		weiboMessage.textObject = textObject;
		weiboMessage.imageObject = imageObject;

		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// 用transaction唯一标识一个请求
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;

		// 3. 发送请求消息到微博，唤起微博分享界面
		mWeiboShareAPI.sendRequest(this, request);
	}
}
