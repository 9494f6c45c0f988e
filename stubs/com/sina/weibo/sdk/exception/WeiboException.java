// Stand-in for the Sina Weibo SDK's WeiboException: why a Weibo open API request failed.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
