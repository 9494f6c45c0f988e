/*
 * Renders a product's HTML introduction, passed as the introduction argument, in a WebView styled
 * by the app's common.css asset. PhotoUrl builds the page when the view is created and rebuilds it
 * on each resume, and the WebView is detached and destroyed when the fragment is destroyed.
 */
package com.dormelia.fragment.shopping;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dormelia.shop.R;

/**
 * 配件产品详细Fragment
 */
public class ShoppingPhtotDeatilseFragment extends Fragment {
	private WebView browser;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.shopping_photo_webview, container,
				false);

		browser = (WebView) view.findViewById(R.id.shopping_photo_webView);
		PhotoUrl();

		return view;

	}

	public void PhotoUrl() {

		WebSettings settings = browser.getSettings();
		settings.setLoadWithOverviewMode(true);
		settings.setDefaultTextEncodingName("UTF-8");

		Bundle bundle = getArguments();
		String introduction = bundle.getString("introduction");
		browser.loadDataWithBaseURL("about:blank",
				"<link rel=\"stylesheet\" href=\"file:///android_asset/common.css\" type=\"text/css\"/> <div class=\"touch-detail\">"
						+ introduction + "</div>", "text/html", "utf-8", null);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, so on first display the page loads in onCreateView and again
		// here.
		PhotoUrl();
	}

	@Override
	public void onDestroy() {
		// Null if onCreateView never ran; otherwise the view is stopped and removed from its
		// parent before destroy is called.
		if (browser != null) {
			browser.stopLoading();
			ViewGroup parent = (ViewGroup) browser.getParent();
			if (null != parent) {
				parent.removeView(browser);
			}
			browser.removeAllViews();
			browser.destroy();
		}
		super.onDestroy();
	}

}
