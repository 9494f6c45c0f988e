/*
 * Shows a campaign web page in a popup and lets the page close it or route into the app. loadWeb
 * checks the address's HTTP status on a worker thread and posts the result to mHandler, which
 * either loads the page with app and version parameters or dismisses the popup. getView must run
 * first, because it creates the WebView that a 200 result loads into.
 */
package com.dormelia.view.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnetec.async.WeakHandler;
import com.zalnetec.widget.BasicPopup;
import com.dormelia.shop.R;
import com.dormelia.utils.jumpAci.KuServiceJumpUtil;
import com.lidroid.util.AppUtil;
import com.lidroid.util.WebPageStatus;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

public class HomeActionPop extends BasicPopup {
	private WebView mWebView;
	/** The campaign page's address, and whether the page shown is on another host than it. */
	private volatile String mUrl;
	private volatile boolean mForeignPage;
	/**
	 * Message codes: 100 closes on the page's request, 200 carries the URL to load, and any other
	 * code, such as the 404 posted after a failed check, also dismisses.
	 */
	private WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 100) {
				dismiss();
			} else if (msg.what != 200) {
				dismiss();
			} else {
				Params params = new Params();
				params.add("app", "dormelia");
				params.add("v", AppUtil.getInstance(mContext).getVersionName());
				mWebView.loadUrl(OkHttp.paramsUrl(msg.obj.toString(), params));
			}

			return false;
		}
	});

	public HomeActionPop(Context context) {
		super(context);
	}

	@Override
	public View getView() {
		View view = View.inflate(getContext(), R.layout.registered_popup, null);
		this.mWebView = ((WebView) view.findViewById(R.id.wv_pop_action));
		webViewSetting();
		// Zero is fully transparent ARGB, so the popup shows through wherever the page paints
		// nothing.
		this.mWebView.setBackgroundColor(0);

		return view;
	}

	public void loadWeb(final String url) {
		mUrl = url;
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message msg = new Message();
				// Any status but 200, such as a redirect or server error, is sent as code 404 and
				// closes the popup.
				if (WebPageStatus.getRespStatus(url) != 200) {
					msg.what = 404;
				} else {
					msg.what = 200;
					msg.obj = url;
				}
				mHandler.sendMessage(msg);
			}
		}).start();
	}

	@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
	private void webViewSetting() {
		WebSettings webSettings = this.mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		webSettings.setLoadWithOverviewMode(true);

		this.mWebView.addJavascriptInterface(new Js(), "jsObj");
		this.mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Keeps links inside this WebView; returning true marks the load as handled here,
				// and onPageStarted then updates mForeignPage for the new page.
				mWebView.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
				// Example: a link to any host other than mUrl's sets the flag to true, and goRoute
				// ignores calls until a page on the original host starts.
				mForeignPage = !TextUtils.equals(Uri.parse(pageUrl).getHost(), Uri.parse(mUrl).getHost());
				super.onPageStarted(view, pageUrl, favicon);
			}
		});
	}

	/**
	 * Bridge methods run on a thread the WebView owns, not the UI thread, so closing is posted
	 * through mHandler.
	 */
	class Js {
		Js() {
		}

		/**
		 * 返回
		 */
		@JavascriptInterface
		public void goBack() {
			Message msg = new Message();
			msg.what = 100;
			mHandler.sendMessage(msg);
		}

		/**
		 * 分享
		 */
		@JavascriptInterface
		public void goShare(String shareTitle, String tags, String shareImgUrl) {

		}

		/**
		 * 跳转
		 * @param jumpJson 跳转参数
		 */
		@JavascriptInterface
		public void goRoute(String jumpJson) {
			if (mForeignPage) {
				return;
			}
			Message msg = new Message();
			msg.what = 100;
			mHandler.sendMessage(msg);

			KuServiceJumpUtil.startActivity(getContext().getApplicationContext(), jumpJson);
		}
	}
}
