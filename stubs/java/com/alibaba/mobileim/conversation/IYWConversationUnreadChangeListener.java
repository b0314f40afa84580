// Stand-in for the Alibaba IM SDK (not served by any registry): told when the total unread count changes.
package com.alibaba.mobileim.conversation;

public interface IYWConversationUnreadChangeListener {
    void onUnreadChange();
}
