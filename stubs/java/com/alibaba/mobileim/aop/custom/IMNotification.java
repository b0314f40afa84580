// Stand-in for the Alibaba IM SDK (not served by any registry): base of the notification plug-in. The
// stand-in's IYWConversationService asks it for the texts and the tap intent of a new-message notification.
package com.alibaba.mobileim.aop.custom;

import android.content.Intent;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

public abstract class IMNotification {
    protected final Pointcut pointcut;

    public IMNotification(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    public abstract String getAppName();

    public abstract String getTicker(YWConversation conversation, YWMessage lastMessage, int totalUnreadCount);

    public abstract String getNotificationTips(YWConversation conversation, YWMessage lastMessage, int totalUnreadCount);

    public abstract Intent getCustomNotificationIntent(YWConversation conversation, YWMessage lastMessage, int totalUnreadCount);
}
