// Stand-in for the Alibaba IM SDK (not served by any registry): the customer-service account a chat is opened
// with. The stand-in has a single service group, so the group id and the bypass flag change nothing.
package com.alibaba.mobileim.conversation;

public class EServiceContact {
    private final String userId;

    public EServiceContact(String userId, int groupId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setNeedByPass(boolean needByPass) {
    }
}
