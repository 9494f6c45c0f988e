// Stand-in for the Sina Weibo share SDK's WeiboMultiMessage: a shared web page, text and image.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public WebpageObject mediaObject;
    public TextObject textObject;
    public ImageObject imageObject;
}
