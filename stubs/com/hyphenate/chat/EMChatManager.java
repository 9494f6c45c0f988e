// Stand-in for the Hyphenate (Easemob) IM SDK's EMChatManager: conversations live in memory only.
// A sent message is stored in the conversation with its recipient and marked SUCCESS; nothing
// leaves the device and no message is ever received.
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    EMChatManager() {
    }

    /** The conversation with username, or null when nothing was sent to that user yet. */
    public synchronized EMConversation getConversation(String username) {
        return conversations.get(username);
    }

    /** All conversations by peer id, in the order they were started. The map is a copy. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    public synchronized void sendMessage(EMMessage message) {
        EMConversation conversation = conversations.get(message.getTo());
        if (conversation == null) {
            conversation = new EMConversation(message.getTo());
            conversations.put(message.getTo(), conversation);
        }
        conversation.add(message);
        message.setStatus(EMMessage.Status.SUCCESS);
    }

    /** Removes the conversation (its messages go with it); true when there was one. */
    public synchronized boolean deleteConversation(String username, boolean deleteMessages) {
        // deleteMessages is ignored, so the messages always go; in the Hyphenate SDK, false keeps
        // the stored messages of the deleted conversation.
        return conversations.remove(username) != null;
    }
}
