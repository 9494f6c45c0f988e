// Stand-in for the Sina Weibo SDK's WeiboParameters: parameters of a Weibo open API request. The
// tree only creates one (LogoutAPI, itself unused); nothing is ever sent, so it holds nothing.
package com.sina.weibo.sdk.net;

public class WeiboParameters {
    public WeiboParameters(String appKey) {
    }
}
