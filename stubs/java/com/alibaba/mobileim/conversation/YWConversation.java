// Stand-in for the Alibaba IM SDK (not served by any registry): a conversation kept in memory with its
// messages and unread count; IYWConversationService changes it.
package com.alibaba.mobileim.conversation;

import java.util.ArrayList;
import java.util.List;

public class YWConversation {
    private final String conversationId;
    private final YWConversationType type;
    final List<YWMessage> messages = new ArrayList<>();
    int unreadCount;

    YWConversation(String conversationId, YWConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    public String getConversationId() {
        return conversationId;
    }

    public YWConversationType getConversationType() {
        return type;
    }

    public List<YWMessage> getMessages() {
        return new ArrayList<>(messages);
    }

    public YWMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
