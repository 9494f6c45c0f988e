// Stand-in for the WeChat SDK's WXAPIFactory. There is no WeChat client: the API registers but
// sends no request, so a payment stays unpaid and no answer ever comes back.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new NoClientApi();
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new NoClientApi();
    }

    private static class NoClientApi implements IWXAPI {
        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        /** Always false: nothing is sent (a PayReq is not paid). */
        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }

        @Override
        public void detach() {
        }
    }
}
