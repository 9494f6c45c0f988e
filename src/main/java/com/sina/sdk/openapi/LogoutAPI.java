/*
 * Requests revocation of the OAuth2 access token held by AbsOpenAPI by posting the app key to the
 * revoke endpoint.
 */
package com.sina.sdk.openapi;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * 注销授权的API。
 * 
 */
public class LogoutAPI extends AbsOpenAPI
{

    private static final String REVOKE_OAUTH_URL = "https://api.weibo.com/oauth2/revokeoauth2";

    public LogoutAPI(Context context, String appKey, Oauth2AccessToken token)
    {
        super(context, appKey, token);
    }

    /**
     * 注销当前access_token表示的用户。
     * 
     * @param listener
     *            异步请求回调接口
     */
    public void logout(RequestListener listener)
    {
        WeiboParameters params = new WeiboParameters(mAppKey);
        // Sent as POST through the inherited requestAsync, with the listener passed along for the
        // reply.
        requestAsync(REVOKE_OAUTH_URL, params, "POST", listener);
    }
}
