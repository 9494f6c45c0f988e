package com.sina.sdk.openapi;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * Stand-in for the base of the Weibo open API classes (LogoutAPI): the Weibo server cannot be
 * reached here, so every request fails at once, on the calling thread, through
 * RequestListener.onWeiboException.
 */
public abstract class AbsOpenAPI
{
    protected Context mContext;
    protected String mAppKey;
    protected Oauth2AccessToken mAccessToken;

    public AbsOpenAPI(Context context, String appKey, Oauth2AccessToken accessToken)
    {
        mContext = context;
        mAppKey = appKey;
        mAccessToken = accessToken;
    }

    /**
     * Would send params to url with httpMethod ("GET"/"POST"); reports to listener that the
     * server cannot be reached.
     */
    protected void requestAsync(String url, WeiboParameters params, String httpMethod, RequestListener listener)
    {
        listener.onWeiboException(new WeiboException("Weibo server unreachable: " + url));
    }
}
