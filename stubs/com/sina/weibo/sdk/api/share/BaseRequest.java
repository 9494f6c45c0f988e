// Stand-in for the Sina Weibo share SDK's BaseRequest: a request sent to the Weibo client.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    /** Identifies the request. */
    public String transaction;
}
