// Stand-in for the Alibaba IM SDK (not served by any registry): a contact's online status (0 = online).
package com.alibaba.mobileim.contact;

public interface IYWOnlineContact {
    int getOnlineStatus();
}
