// Stand-in for the Sina Weibo SDK's RequestListener: the outcome of a Weibo open API request.
// There is no Weibo server, so requests only ever fail (see com.sina.sdk.openapi.AbsOpenAPI).
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface RequestListener {
    void onWeiboException(WeiboException e);
}
