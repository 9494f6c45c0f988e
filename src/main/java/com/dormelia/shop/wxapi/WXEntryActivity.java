/*
 * Builds a WeChat web-page share request from a title, description, link and thumbnail, and sends
 * it through the shared static api. A send that sendReq refuses is reported on the event bus as
 * false under ETag.ShareResp. The activity itself finishes as soon as it is created and shows
 * nothing.
 */
package com.dormelia.shop.wxapi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.dormelia.event.ETag;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.simple.eventbus.EventBus;

/**
 * WeChat share entry: shareUtil sends a web page to WeChat, and WeChat opens this screen to
 * answer. The WeChat SDK here is a stand-in with no client, so a share is never sent: shareUtil
 * reports it at once as not done (false under "ShareResp"), and no answer ever opens this screen.
 */
public class WXEntryActivity extends Activity {

    /** Created and registered by ShareToThirdUtils, detached and cleared by its cleanWbAndWxApi. */
    public static IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No share answer can arrive from the stand-in SDK.
        finish();
    }

    /**
     * Shares a web page (title, text, url, thumbnail) to a WeChat chat (scene 0) or to Moments
     * (scene 1). Uses only the static api, so it works on an instance that was never started.
     */
    public void shareUtil(Bitmap bitmap, String title, String text, String url, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpage;
        msg.title = title;
        msg.description = text;
        msg.setThumbImage(bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // Any scene other than 1 goes to a chat, so 0 and 2 both give WXSceneSession.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // api must have been set before this call, since a static field defaults to null. A true
        // result posts nothing here.
        if (!api.sendReq(req)) {
            EventBus.getDefault().post(false, ETag.ShareResp);
        }
    }
}
