// Stand-in for the JPush SDK's JPushInterface. There is no push service, so there are no push
// notifications to clear.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private JPushInterface() {
    }

    public static void clearAllNotifications(Context context) {
    }
}
