// Stand-in for the Sina Weibo SDK's RequestListener. The tree only passes it around (LogoutAPI).
package com.sina.weibo.sdk.net;

public interface RequestListener {
}
