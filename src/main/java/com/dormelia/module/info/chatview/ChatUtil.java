/*
 * Builds the chat list and a cache of peers' display data on top of the Hyphenate IM client.
 * loadConversationList reads every conversation from the chat manager, drops the empty ones and
 * "admin", and sorts them newest first. getConversationList turns that into ids, which reqUserInfo
 * passes to cacheUserInfo to scan messages and write the nick name and avatar into one preferences
 * file. The getters read only that file, so a peer's name appears only after a req call has run
 * for that peer. A Handler message tells the caller when caching is done.
 */
package com.dormelia.module.info.chatview;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.dormelia.app.AccountMgr;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Chat helpers: the conversation list, the peers' nick names and avatars, and the IM state.
 * A peer's nick name and avatar come from the "nickName" and "avatarUrl" attributes of the
 * messages that peer sent (every app message carries them); they are cached in preferences.
 */
public class ChatUtil {

    /** The peer whose chat screen is in front, or null. Set by ChatActivity. */
    public static String mCurrentChatUsername;

    /**
     * One preferences file holds both maps, keyed by prefix plus peer id; for example "nick_" +
     * "u42" gives "nick_u42".
     */
    private static final String PREFS = "chat_user_info";
    private static final String KEY_NICK = "nick_";
    private static final String KEY_HEAD = "head_";

    /** Conversations that hold a message, newest last message first; "admin" is left out. */
    public static List<EMConversation> loadConversationList() {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // A conversation with no last message is dropped before sorting, because the
            // comparator reads getLastMessage() without a null check.
            if (!"admin".equals(conversation.conversationId()) && conversation.getLastMessage() != null) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                // The arguments are swapped (b before a) to sort in descending order: times 200
                // and 100 put the 200 conversation first. Long.compare avoids the overflow that
                // subtracting and casting to int could hit.
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        return list;
    }

    /** The peer ids of loadConversationList(), in the same order. */
    public static List<String> getConversationList() {
        List<String> ids = new ArrayList<>();
        for (EMConversation conversation : loadConversationList()) {
            ids.add(conversation.conversationId());
        }
        return ids;
    }

    /**
     * Caches the nick name and avatar of each peer found in its messages, then sends an empty
     * message (what 0) to handler.
     */
    public static void reqUserInfo(Context context, List<String> userIds, Handler handler) {
        for (String userId : userIds) {
            cacheUserInfo(context, userId);
        }
        // This runs only after every peer is cached on the caller's thread, and apply updates the
        // in-memory preferences at once, so the handler reads stored values.
        handler.sendEmptyMessage(0);
    }

    /** As reqUserInfo for one peer; the message sent to handler has the given what. */
    public static void reqOneUserInfo(Context context, String userId, Handler handler, int what) {
        cacheUserInfo(context, userId);
        handler.sendEmptyMessage(what);
    }

    /** The cached nick name of userId, "" when unknown. */
    public static String getNickname(Context context, String userId) {
        return prefs(context).getString(KEY_NICK + userId, "");
    }

    /** The cached avatar URL of userId, "" when unknown. */
    public static String getHeadPicPath(Context context, String userId) {
        return prefs(context).getString(KEY_HEAD + userId, "");
    }

    /** True when ChatActivity already greeted userId (it marks the conversation "hello"). */
    public static boolean hasSendHello(String userId) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
        // A conversation the client doesn't return counts as not greeted.
        return conversation != null && "hello".equals(conversation.getExtField());
    }

    /**
     * Logs the signed-in member in to the IM: the member id is the IM user name (chats address
     * peers by member id). The main screen calls it; the IM keeps the session.
     */
    public static void login(Context context) {
        EMClient.getInstance().login(AccountMgr.getMemberId(context), AccountMgr.getAuz(context), null);
    }

    /** True when the IM account is logged in. */
    public static boolean isOnline() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /** Stores the attributes of the newest message userId sent that has them. */
    private static void cacheUserInfo(Context context, String userId) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
        if (conversation == null) {
            return;
        }
        List<EMMessage> messages = conversation.getAllMessages();
        String nick = null;
        String head = null;
        // The loop walks from the newest message back and stops once both values are found, so
        // newer attributes win. If the last peer message has nickName but no avatarUrl, the avatar
        // comes from an earlier message.
        for (int i = messages.size() - 1; i >= 0 && (nick == null || head == null); i--) {
            EMMessage message = messages.get(i);
            // Messages the signed-in member sent carry that member's own attributes, so only
            // messages from the peer count.
            if (!userId.equals(message.getFrom())) {
                continue;
            }
            if (nick == null) {
                nick = message.getStringAttribute("nickName", null);
            }
            if (head == null) {
                head = message.getStringAttribute("avatarUrl", null);
            }
        }
        SharedPreferences.Editor editor = prefs(context).edit();
        // A value that was not found leaves the previously cached one in place; it is never
        // cleared.
        if (nick != null) {
            editor.putString(KEY_NICK + userId, nick);
        }
        if (head != null) {
            editor.putString(KEY_HEAD + userId, head);
        }
        editor.apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
