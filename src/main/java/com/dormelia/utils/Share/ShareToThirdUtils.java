/*
 * Wraps the QQ, WeChat and Sina Weibo share SDKs for one activity. The constructor creates a
 * Tencent instance for this helper and, only when the static fields are still null, creates and
 * registers the WeChat API stored in WXEntryActivity.api and the Weibo API stored in
 * WBShareActivity.mWeiboShareAPI, so those two objects are shared by every helper until
 * cleanWbAndWxApi clears them. Each share method first checks that the target app is installed and
 * shows a toast instead when it is missing. QQ and Qzone sharing go straight through the Tencent
 * SDK; Weibo sharing starts WBShareActivity with the title, text and link as extras; WeChat
 * sharing is handed to WXEntryActivity.shareUtil with a bitmap, falling back to the share_logo
 * drawable. QQ results only arrive when the owning activity forwards onActivityResult to
 * QQShareResult, which lets BaseUiListener toast cancel, success or failure.
 */
package com.dormelia.utils.Share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnetec.widget.Toaster;
import com.dormelia.app.AppKey;
import com.dormelia.app.UrlPool;
import com.dormelia.shop.R;
import com.dormelia.shop.WBShareActivity;
import com.dormelia.shop.wxapi.WXEntryActivity;
import com.lidroid.util.AppUtil;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

public class ShareToThirdUtils {
    private Activity mAci;
    private Context mContext;
    private Tencent mTencent;

    public ShareToThirdUtils(Activity aci) {
        mAci = aci;
        mContext = aci;
        mTencent = Tencent.createInstance(AppKey.TencentAppKey, mContext);
        // The WeChat API is a static shared object, so only the first helper since the last
        // cleanup creates and registers it.
        if (WXEntryActivity.api == null) {
            WXEntryActivity.api = WXAPIFactory.createWXAPI(mContext, AppKey.WxAppKey);
            WXEntryActivity.api.registerApp(AppKey.WxAppKey);
        }
        if (WBShareActivity.mWeiboShareAPI == null) {
            // 创建微博分享接口实例
            WBShareActivity.mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(mAci, AppKey.SinaAppKey);
            // 注册到新浪微博
            WBShareActivity.mWeiboShareAPI.registerApp();
        }
    }

    /**
     * 分享到QQ       0分享到QQ 1分享QQ空间
     *
     * @param title
     * @param text
     */
    public void shareToQQ(String title, String text, String url, int type) {
        // Checks the installed-package list for the QQ package before building any request.
        if (isAvilible(mContext, "com.tencent.mobileqq")) {
            Bundle bundle = new Bundle();
            bundle.putInt("req_type", 1);
            if (!TextUtils.isEmpty(title)) {
                bundle.putString("title", title);// 标题
            }
            if (!TextUtils.isEmpty(text)) {
                bundle.putString("summary", text);// 摘要
            }
            if (!TextUtils.isEmpty(url)) {
                bundle.putString("targetUrl", url);// 内容地址
            }

            // The preview image is always the app logo URL, whatever is being shared.
            bundle.putString("imageUrl", UrlPool.AppLogo);
            bundle.putString("appName", "酷配商家");
            // Type 0 shares to QQ; any other value goes to Qzone.
            if (type == 0) {
                mTencent.shareToQQ(mAci, bundle, new BaseUiListener());
            } else {
                mTencent.shareToQzone(mAci, bundle, new BaseUiListener());
            }
        } else {
            Toaster.show(mContext, "您尚未安装QQ");
        }
    }

    /**
     * 分享到新浪微博
     *
     * @param title
     * @param text
     * @param url
     */
    public void shareToSina(String title, String text, String url) {
        // This check uses the AppUtil helper rather than the private isAvilible below.
        if (AppUtil.isAvilible(mContext, "com.sina.weibo")) {
            // WBShareActivity reads these three extras and performs the Weibo share itself.
            Intent it = new Intent();
            it.putExtra("title", title);
            it.putExtra("text", text);
            it.putExtra("url", url);
            it.setClass(mContext, WBShareActivity.class);
            mContext.startActivity(it);
        } else {
            Toaster.show(mContext, "您尚未安装新浪微博");
        }
    }

    /**
     * 分享给微信好友或者朋友圈
     *
     * @param bitmap
     * @param title
     * @param text
     * @param url
     * @param scene  0好友   1朋友圈
     */
    public void shareToWeChat(Bitmap bitmap, String title, String text, String url, int scene) {
        if (isAvilible(mContext, "com.tencent.mm")) {
            // 调用WXEntryActivity 里面的分享方法
            WXEntryActivity aci = new WXEntryActivity();
            // A null bitmap is replaced by the share_logo drawable so a thumbnail is always
            // passed.
            aci.shareUtil(bitmap == null ? getBitmap(R.drawable.share_logo) : bitmap, title, text, url, scene);
        } else {
            Toaster.show(mContext, "您尚未安装微信");
        }
    }

    /**
     * 获取bitmap对象
     *
     * @param id
     * @return
     */
    private Bitmap getBitmap(int id) {
        // The cast requires the resource to be a bitmap image; another drawable type would throw
        // ClassCastException.
        BitmapDrawable bd = (BitmapDrawable) mContext.getResources().getDrawable(
                id);
        Bitmap bitmap = bd.getBitmap();
        return bitmap;
    }

    /**
     * QQ分享回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void QQShareResult(int requestCode, int resultCode, Intent data) {
        if (mTencent != null) {
            // Lets the Tencent SDK match the result to the pending share and call its
            // BaseUiListener.
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 判断手机上是否有指定的应用程序
     *
     * @param context
     * @param packageName
     * @return
     */
    private boolean isAvilible(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        // 用于存储所有已安装程序的包名
        List<String> pName = new ArrayList<String>();
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            // Collects every installed package name so the lookup below is a plain list membership
            // test.
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        // 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
        return pName.contains(packageName);
    }

    /**
     * 解除绑定的新浪和微信api
     */
    public void cleanWbAndWxApi() {
        if (mTencent != null) {
            mTencent.releaseResource();
        }
        // The Weibo API is only dropped, not released, so the next helper built creates and
        // registers a fresh one.
        WBShareActivity.mWeiboShareAPI = null;
        if (WXEntryActivity.api != null) {
            // Detaching and nulling the WeChat API makes the next helper register it again.
            WXEntryActivity.api.detach();
            WXEntryActivity.api = null;
        }
    }

    /**
     * Turns each QQ share outcome into a toast for the user: cancelled, completed or failed.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onCancel() {
            Toaster.show(mContext, "分享取消");
        }

        @Override
        public void onComplete(Object response) {
            Toaster.show(mContext, "分享完成");
        }

        @Override
        public void onError(UiError e) {
            Toaster.show(mContext, "分享失败");
        }

    }
}
