// Stand-in for the Sina Weibo share SDK's SendMultiMessageToWeiboRequest: shares a message with
// web page, text and image parts.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest extends BaseRequest {
    public WeiboMultiMessage multiMessage;
}
