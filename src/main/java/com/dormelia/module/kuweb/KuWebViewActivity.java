/*
 * Shows a web page passed in the launching intent's "url" extra inside a WebView and connects it
 * to the app's account, sharing, routing and dialog features. onCreate reads the intent, builds
 * the optional title bar, configures the WebView and its clients, then loads the address after
 * paramsUrl adds app, version and account parameters. The page calls back through the Js bridge
 * object, whose methods either act at once or post messages to the handler so title bar changes
 * happen on the UI thread. The mForeignPage flag, updated at each page start, blocks sharing and
 * routing while the page's host differs from the starting one. onPause takes transient audio focus
 * and onResume releases it.
 */
package com.dormelia.module.kuweb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.PreferencesUtils;
import cn.trinea.android.common.util.StringUtils;

import com.zalnetec.async.WeakHandler;
import com.zalnetec.utils.RouteManager;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.LbsMgr;
import com.dormelia.app.TitleHolder;
import com.dormelia.module.account.AccountIndexActivity;
import com.dormelia.shop.R;
import com.dormelia.utils.KuUtils;
import com.dormelia.utils.Share.ShareToThirdActivity;
import com.dormelia.view.CustomDialog;
import com.lidroid.util.AppUtil;
import com.squareup.okhttp.DownLoadCallback;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * 功能描述: h5界面
 */
public class KuWebViewActivity extends ShareToThirdActivity {

    @Bind(R.id.lucky_web)
    WebView mWeb;
    @Bind(R.id.progressBar)
    ProgressBar mProgressBar;

    @Bind(R.id.titlebar)
    RelativeLayout mTitleBar;
    /**
     * Last share outcome received from the event bus, read back by the page through
     * getShareResult; it stays false until a share result arrives.
     */
    private boolean mShareResult = false;
    /** Set while the page shown is on another host than the one this screen was opened on. */
    private volatile boolean mForeignPage;

    private String url;
    /**
     * One dialog reused by both onJsBeforeUnload and onJsConfirm; each call replaces its text and
     * button listeners before showing it.
     */
    private CustomDialog mAlertDialog;
    private Context mContext;
    private AudioManager mAudioManager;
    private AudioManager.OnAudioFocusChangeListener mAudoListener;

    private String mShareUrl;
    private String mTitle;
    private String mDescription;
    private boolean hasShare;
    TitleHolder mTitleHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_draw);
        ButterKnife.bind(this);
        // For onShareResult: the page hears how a share it started ended.
        openEventBus();
        mContext = this;
        // A missing or empty address closes the screen at once, so nothing below runs and the
        // fields stay unset.
        url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            finish();
        } else {
            getMsg();
            initOther();
            webViewSetting();
            // The page load below does not wait for this status check; if the callback later
            // reports a code other than 200 or a failure, the activity finishes.
            OkHttp.judgeCode(url, new DownLoadCallback.DownLoadCallBackListener() {
                @Override
                public void onResponse(Response response) {
                    if (response.code() != 200) {
                        finish();
                    }
                }

                @Override
                public void onFailure(int ErrorCode, String msg) {
                    Toaster.show(mBaseContext, msg);
                    finish();
                }
            });
            mWeb.loadUrl(paramsUrl(url));
        }
    }


    private void getMsg() {
        mTitleBar.setVisibility(View.GONE);
        Intent intent = getIntent();
        // Reads the same "url" extra as onCreate, so the title bar's share button shares the page
        // address itself.
        mShareUrl = intent.getStringExtra("url".toLowerCase());
        mTitle = intent.getStringExtra("title".toLowerCase());
        //大转盘分享
        if (mTitle == null || StringUtils.isEmpty(mTitle.trim()) || url.toLowerCase().contains("lottery")) {
            return;
        }
        mDescription = intent.getStringExtra("description".toLowerCase());
        // A route passes every property as text.
        hasShare = Boolean.parseBoolean(intent.getStringExtra("hasshare".toLowerCase()));
        initTitle();
    }

    /**
     * Builds the title bar from mTitle and adds a right share button only when hasShare is true.
     * The handler also calls it when the page asks for a title or share button, so it must run on
     * the UI thread.
     */
    private void initTitle(){
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        mTitleHolder.defineLeft(R.drawable.back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTitleHolder.defineTitle(mTitle);
        if (hasShare) {
            mTitleHolder.defineRight(R.drawable.back_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fast double click check stops a quick second tap from opening the share
                    // popup twice.
                    if (!KuUtils.isFastDoubleClick()) {
                        showPop(mTitle, mDescription, mShareUrl);
                    }
                }
            });
        }
    }


    private void initOther() {
        mAlertDialog = new CustomDialog(mContext, "");
        mAlertDialog.setCancelable(false);
    }

    /**
     * Appends app name, version and location to the WebView's default user agent, and the login
     * token and member id when logged in. This runs once inside webViewSetting, before the first
     * load.
     */
    private void setUserAgent() {
        String customUa = ";app=dormelia" + ";v=" + AppUtil.getInstance(getApplicationContext())
                .getVersionName() + ";lat=" + LbsMgr.getLatitude() + ";lon=" + LbsMgr.getLongitude();

        if (AccountMgr.isLogin(mBaseContext)){
            customUa += ";author=" + AccountMgr.getAuz(mBaseContext) + ";" + "memberId=" +
                    AccountMgr.getMemberId(mBaseContext);
        }


        String ua = mWeb.getSettings().getUserAgentString();
        mWeb.getSettings().setUserAgentString(ua + customUa);
    }

    private String paramsUrl(String l) {
        String s;
        if (!l.startsWith("http")) {
            s = "http://" + l;
        } else {
            s = l;
        }

        // The account values come straight from stored preferences, whatever the login state, and
        // are passed with the address to OkHttp.paramsUrl to build the final link.
        Params params = new Params();
        params.add("app", "dormelia");
        params.add("v", AppUtil.getInstance(getApplicationContext()).getVersionName());
        params.add("author", PreferencesUtils.getString(mContext, "Sig"));
        params.add("memberId", PreferencesUtils.getString(mContext, "memberid"));
        return OkHttp.paramsUrl(s, params);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;
        // Back first steps through the page history; only when there is none left does the key
        // reach the activity and close it.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWeb.canGoBack()) {
            mWeb.goBack();
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    private void webViewSetting() {
        WebSettings webSettings = mWeb.getSettings();
        setUserAgent();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);

        // Download links are not fetched by the WebView; they are handed to whatever app handles a
        // view intent for that address.
        mWeb.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Phone links open the dialer with the number filled in instead of loading in the
                // WebView.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                } else {
                    // An address already carrying author or memberId is loaded as is, so the
                    // account parameters are not added a second time; any other address goes
                    // through paramsUrl. Returning true keeps the WebView from loading it again on
                    // its own.
                    if (url.contains("author=") || url.contains("memberId=")) {
                        mWeb.loadUrl(url);
                    } else {
                        mWeb.loadUrl(paramsUrl(url));
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                // Here url is the activity field, not a page argument, so each new page's host is
                // compared with the host of the first address after paramsUrl. A page on a
                // different host sets the flag; coming back to the same host clears it.
                mForeignPage = !TextUtils.equals(Uri.parse(pageUrl).getHost(), Uri.parse(paramsUrl(url)).getHost());
                super.onPageStarted(view, pageUrl, favicon);
            }

            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                // A form resubmission is always sent again without asking the user.
                resend.sendToTarget();
            }
        });

        mWeb.addJavascriptInterface(new Js(), "jsObj");

        mWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress updates that arrive while the activity is finishing are skipped, so the
                // bar is not touched during teardown.
                if (!isFinishing()) {
                    if (newProgress == 100) {
                        mProgressBar.setVisibility(View.GONE);
                    } else {
                        if (mProgressBar.getVisibility() == View.GONE) {
                            mProgressBar.setVisibility(View.VISIBLE);
                        }
                        mProgressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, final JsResult result) {
                mAlertDialog.setContentText(message);
                mAlertDialog.setCancelable(false);
                mAlertDialog.setRightTxt(null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlertDialog.dismiss();
                        result.confirm();
                    }
                });
                mAlertDialog.setLeftTxt(null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlertDialog.dismiss();
                        result.cancel();
                    }
                });
                mAlertDialog.show();
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // The alert uses a new dialog each time, and since it cannot be cancelled its only
                // button is the one way to release the page.
                new AlertDialog.Builder(mBaseContext).setMessage(message)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        }).setCancelable(false).create().show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                mAlertDialog.setContentText(message);
                mAlertDialog.setRightTxt(null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlertDialog.dismiss();
                        result.confirm();
                    }
                });
                mAlertDialog.setLeftTxt(null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlertDialog.dismiss();
                        result.cancel();
                    }
                });
                mAlertDialog.show();
                return true;
            }
        });
    }

    /**
     * Receives share outcomes posted with the "ShareResp" tag and passes them to the page's
     * shareResult function as true or false.
     */
    @Subscriber(tag = "ShareResp")
    public void onShareResult(boolean result) {
        mShareResult = result;
        mWeb.loadUrl("javascript:shareResult(" + result + ")");
    }

    public void setPlatformType(final String result) {
        // Posting to the WebView runs loadUrl on the UI thread, because this is reached from a
        // bridge method running on the JavaScript thread.
        mWeb.post(new Runnable() {
            @Override
            public void run() {
                mWeb.loadUrl("javascript: setPlatformType('" + result.toString() + "')");
            }
        });
    }

    /**
     * Exposed to page scripts as "jsObj". Its methods run on the WebView's JavaScript thread, so
     * those that change views hand the work to the handler or post it.
     */
    class Js {
        @JavascriptInterface
        public void goShare(String title, String content, String url) {
            // Sharing is ignored while the page is on a host other than the starting one.
            if (mForeignPage) {
                return;
            }
            showPop(title, content, url);
        }

        @JavascriptInterface
        public void goBack() {
            finish();
        }

        @JavascriptInterface
        public void goLogin() {
            startActivity(new Intent(mContext, AccountIndexActivity.class));
        }

        @JavascriptInterface
        public void goRoute(String jumpJson) {
            // Routing into app screens is ignored while a page from another host is showing.
            if (mForeignPage) {
                return;
            }
            RouteManager.startActivity(mBaseContext.getApplicationContext(), jumpJson);
        }

        @JavascriptInterface
        public void callPhone(String number) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            startActivity(intent);
        }

        @JavascriptInterface
        public boolean getShareResult() {
            return mShareResult;
        }

        @JavascriptInterface
        public void getPlatformType() {
            // The page gets the platform name back through its setPlatformType function and not as
            // a return value.
            String platform = "DormeLia-Shop-Android";
            setPlatformType(platform);
        }

        @JavascriptInterface
        public void setNavigationBarTitle(String title) {
            // Message 1 carries the new title for the handler to apply on the UI thread.
            Message msg = new Message();
            msg.what = 1;
            msg.obj = title;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void setRightNavigationItem(int type, final String shareInfo) {
            Message msg = new Message();
            // Message 2 carries the share data, which the handler reads as JSON with title,
            // content and url.
            msg.what = 2;
            msg.obj = shareInfo;
            handler.sendMessage(msg);
        }
    }

    WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // If the bar was never built, the title is stored first so initTitle shows it, and
            // then it is set again in either case.
            if (msg.what == 1) {
                if (mTitleHolder == null) {
                    mTitle = msg.obj.toString();
                    initTitle();
                }
                mTitleHolder.defineTitle(msg.obj.toString());
                mTitleBar.setVisibility(View.VISIBLE);
            } else if (msg.what == 2) {
                // The bar may be built here with a null title when the page sends share data
                // before any title.
                if (mTitleHolder == null) {
                    initTitle();
                }
                final String shareInfo = msg.obj.toString();
                mTitleHolder.defineRight(R.drawable.icon_share, new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!KuUtils.isFastDoubleClick()){
                            try{
                                // Parsing happens on each tap; data without the title, content or
                                // url keys throws, the error is printed and no popup appears.
                                JSONObject obj = new JSONObject(shareInfo);
                                showPop(obj.getString("title"),obj.getString("content")
                                        ,obj.getString("url"));
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
                mTitleBar.setVisibility(View.VISIBLE);
            }
            // Returning false lets the underlying handler go on with its own handling of the
            // message.
            return false;
        }
    });

    @Override
    protected void onResume() {
        mWeb.onResume();
        super.onResume();
        // Releases the audio focus taken in onPause, letting other apps play again once the screen
        // is back.
        soundStart();
    }

    private void soundPause() {
        // Audio focus on a transient gain asks other players to pause while this screen is in the
        // background.
        if (Build.VERSION.SDK_INT > 7) {
            mAudioManager = (AudioManager) mBaseContext.getSystemService(Context.AUDIO_SERVICE);
            mAudoListener = new AudioManager.OnAudioFocusChangeListener() {

                @Override
                public void onAudioFocusChange(int focusChange) {
                }
            };
            int result = 0;
            int i = 0;
            // retry the transient focus request at most 10 times
            while (AudioManager.AUDIOFOCUS_REQUEST_GRANTED != result) {
                i++;
                result = mAudioManager.requestAudioFocus(mAudoListener,
                        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                // The counter is raised before each request, so at most ten requests are made, and
                // the loop stops early once focus is granted.
                if (i >= 10) {
                    break;
                }
            }
        }
    }

    private void soundStart() {
        if (Build.VERSION.SDK_INT > 7) {
            // Focus is released only if soundPause took it, and clearing the manager keeps a
            // second onResume from releasing it twice.
            if (mAudioManager != null) {
                mAudioManager.abandonAudioFocus(mAudoListener);
                mAudioManager = null;
            }
        }
    }

    @Override
    protected void onPause() {
        // The WebView is paused before focus is requested, and the activity's own pause comes
        // last.
        mWeb.onPause();
        soundPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped and taken out of its parent before destroy so it no longer
        // belongs to the view tree when its resources are freed.
        if (null != mWeb) {
            mWeb.stopLoading();
            ViewGroup parent = (ViewGroup) mWeb.getParent();
            if (parent != null) {
                parent.removeView(mWeb);
            }
            mWeb.removeAllViews();
            mWeb.destroy();
        }
        super.onDestroy();
        mProgressBar = null;
    }
}
