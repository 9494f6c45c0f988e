// Stand-in for the Sina Weibo share SDK's WeiboShareSDK. There is no Weibo client: the API reports
// that sharing is not supported, sends nothing, and answers every response request with "cancelled".
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.constant.WBConstants;

public class WeiboShareSDK {
    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new NoClientApi();
    }

    private static class NoClientApi implements IWeiboShareAPI {
        @Override
        public boolean registerApp() {
            return true;
        }

        /** No client, so no supported API level. */
        @Override
        public int getWeiboAppSupportAPI() {
            return 0;
        }

        @Override
        public boolean isWeiboAppSupportAPI() {
            return false;
        }

        /** The share never happened, so the response is always "cancelled". */
        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            BaseResponse response = new BaseResponse();
            response.errCode = WBConstants.ErrorCode.ERR_CANCEL;
            handler.onResponse(response);
            return true;
        }

        /** Nothing is sent: there is no client to receive the request. */
        @Override
        public boolean sendRequest(Activity activity, BaseRequest request) {
            return false;
        }
    }
}
