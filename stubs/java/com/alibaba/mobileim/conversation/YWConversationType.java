// Stand-in for the Alibaba IM SDK (not served by any registry): SHOP is a chat with customer service
// (EServiceContact), P2P one with another user.
package com.alibaba.mobileim.conversation;

public enum YWConversationType {
    P2P, SHOP
}
