/*
 * Starts a WeChat app payment from order values the caller already has. It keeps the caller's
 * callback in a static field so that code receiving the payment result later can reach it through
 * getCallBack. pay is the entry point: it registers the app with the SDK, fills a PayReq and hands
 * it to WeChat. Only one callback is held at a time, so each pay call replaces the one before it.
 */
package com.dormelia.shop.wxapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayUtil {
    /**
     * Payment configuration; pay reads only APP_ID from here, to create and register the API
     * object.
     */
    protected static class Constants {

        static String PARTNER_ID = "YOUR_PARTNER_ID";//partnerId
        static final String APP_ID = "YOUR_WX_PAY_APP_ID";//appid
        static String url = "http://www.baidu.com";
    }

    public static class WXPay {
        static String noncestrs;
        static String prepayids;
        static String timestamps;
        static String signs;
        static WXPayCallBack wCallBack;


        /**
         * Returns the callback stored by the most recent pay call, or null if pay has not run yet.
         */
        public static WXPayCallBack getCallBack() {
            return wCallBack;
        }

        /**
         * The request is filled entirely from the arguments, so appid and partnerid must match the
         * prepay order. Constants.APP_ID is used only for SDK registration.
         */
        public static void pay(Context context, WXPayCallBack wxCallBack, String noncestr,
                               String prepayid, String timestamp, String sign, String appid, String partnerid) {
            // Stored before the request is sent, so the callback is already in place when a result
            // comes back.
            wCallBack = wxCallBack;
            IWXAPI msgApi = WXAPIFactory.createWXAPI(context, Constants.APP_ID, false);
            msgApi.registerApp(Constants.APP_ID);
            PayReq request = new PayReq();
            request.appId = appid;
            request.partnerId = partnerid;
            request.prepayId = prepayid;
            request.nonceStr = noncestr;
            request.timeStamp = timestamp;
            // Fixed package value sent with the signature for an app payment.
            request.packageValue = "Sign=WXpay";
            request.sign = sign;
            request.extData = "";
            msgApi.sendReq(request);
        }
    }

    /**
     * Result hooks for a payment. The WXERR_ methods are named after WeChat SDK error codes, and
     * the rest cover the surrounding network request and loading state.
     */
    public interface WXPayCallBack {
        public void WXERR_OK();

        public void WXERR_COMM();

        public void WXERR_USER_CANCEL();

        public void WXERR_SENT_FAILED();

        public void WXERR_AUTH_DENIED();

        public void WXERR_UNSUPPORT();

        public void networkNotAvailable();


        public void onRequestNull(Context context);

        public void onRequestFailed(Context context);

        public void onRequestComplete(Context context);

        public void startLoading();
    }
}
