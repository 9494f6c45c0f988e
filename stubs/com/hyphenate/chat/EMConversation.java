// Stand-in for the Hyphenate (Easemob) IM SDK's EMConversation: the messages sent to one peer in
// this process, oldest first. Memory and "database" are the same list here.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final String conversationId;
    private final List<EMMessage> messages = new ArrayList<>();
    private String extField;

    EMConversation(String conversationId) {
        this.conversationId = conversationId;
    }

    /** A message resent from the list is already here and is not added twice. */
    synchronized void add(EMMessage message) {
        if (!messages.contains(message)) {
            messages.add(message);
        }
    }

    public String conversationId() {
        return conversationId;
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** Only messages sent from this process are held, and those are never unread. */
    public int getUnreadMsgCount() {
        return 0;
    }

    /** Nothing is unread (see getUnreadMsgCount). */
    public void markAllMessagesAsRead() {
    }

    /** A copy of the messages, oldest first. */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    /**
     * Up to pageSize messages just older than the one with id startMsgId (the newest ones when
     * startMsgId is null), oldest first. An unknown id gives an empty list.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = messages.size();
        if (startMsgId != null) {
            end = -1;
            for (int i = 0; i < messages.size(); i++) {
                if (startMsgId.equals(messages.get(i).getMsgId())) {
                    end = i;
                    break;
                }
            }
            if (end < 0) {
                return new ArrayList<>();
            }
        }
        int start = Math.max(0, end - pageSize);
        return new ArrayList<>(messages.subList(start, end));
    }

    public synchronized void setExtField(String extField) {
        this.extField = extField;
    }

    public synchronized String getExtField() {
        return extField;
    }
}
