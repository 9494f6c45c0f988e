// Stand-in for the Hyphenate (Easemob) IM SDK's EMClient. There is no IM server: log-in answers
// success at once and the chat manager keeps conversations in memory for this process.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    /** Always succeeds; the callback runs on the calling thread before this returns. */
    public void login(String username, String password, EMCallBack callback) {
        currentUser = username;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** True once login has been called in this process. */
    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** The user name given to login, or null before it. Sent messages carry it as their sender. */
    public String getCurrentUser() {
        return currentUser;
    }
}
