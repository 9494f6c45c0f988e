// Stand-in for the Sina Weibo share SDK's WeiboMessage: a single shared web page.
package com.sina.weibo.sdk.api;

public class WeiboMessage {
    public WebpageObject mediaObject;
}
