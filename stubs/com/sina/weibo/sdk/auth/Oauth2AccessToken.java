// Stand-in for the Sina Weibo SDK's Oauth2AccessToken. The tree only passes it around (LogoutAPI).
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
}
