// Stand-in for the Sina Weibo share SDK's BaseResponse: the outcome of a share request.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    /** One of WBConstants.ErrorCode. */
    public int errCode;
    public String errMsg;
}
