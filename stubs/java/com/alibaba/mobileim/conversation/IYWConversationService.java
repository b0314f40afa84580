// Stand-in for the Alibaba IM SDK (not served by any registry): one user's conversations and unread counts,
// kept in memory. With no IM server, receiveMessage is where a message from the other side arrives (a test
// or a host calls it on the main thread); it counts as unread, tells the unread listeners and, while the user
// is logged in with notifications on, posts the notification the bound IMNotification plug-in describes.
package com.alibaba.mobileim.conversation;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.custom.IMNotification;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IYWConversationService {
    public static final String NOTIFICATION_CHANNEL = "ywim";
    public static final int NOTIFICATION_ID = 0x1f1;
    private final YWIMKit kit;
    private final Map<String, YWConversation> conversations = new LinkedHashMap<>();
    private final Set<IYWConversationUnreadChangeListener> listeners = new LinkedHashSet<>();

    public IYWConversationService(YWIMKit kit) {
        this.kit = kit;
    }

    public int getAllUnreadCount() {
        int count = 0;
        for (YWConversation c : conversations.values()) {
            count += c.unreadCount;
        }
        return count;
    }

    public List<YWConversation> getConversationList() {
        return new ArrayList<>(conversations.values());
    }

    /** The conversation with userId, created with the given type when there is none yet. */
    public YWConversation getConversation(String userId, YWConversationType type) {
        YWConversation c = conversations.get(userId);
        if (c == null) {
            c = new YWConversation(userId, type);
            conversations.put(userId, c);
        }
        return c;
    }

    /** Adds the listener and tells it the current state at once. */
    public void addTotalUnreadChangeListener(IYWConversationUnreadChangeListener listener) {
        listeners.add(listener);
        listener.onUnreadChange();
    }

    public void removeTotalUnreadChangeListener(IYWConversationUnreadChangeListener listener) {
        listeners.remove(listener);
    }

    /** A message this user sends: stored, not unread. */
    public void sendMessage(YWConversation conversation, YWMessage message) {
        conversation.messages.add(message);
    }

    /** A message from userId arrives (see the top of the file). */
    public YWMessage receiveMessage(String userId, YWConversationType type, YWMessageBody body) {
        YWConversation c = getConversation(userId, type);
        YWMessage message = new YWMessage(body, userId);
        c.messages.add(message);
        c.unreadCount++;
        notifyUnreadChange();
        if (kit.isEnableNotification() && kit.getLoginService().isLoggedIn()) {
            showNotification(c, message);
        }
        return message;
    }

    public void markRead(YWConversation conversation) {
        if (conversation.unreadCount > 0) {
            conversation.unreadCount = 0;
            notifyUnreadChange();
        }
    }

    private void notifyUnreadChange() {
        for (IYWConversationUnreadChangeListener l : new ArrayList<>(listeners)) {
            l.onUnreadChange();
        }
    }

    private void showNotification(YWConversation c, YWMessage message) {
        IMNotification advice = AdviceBinder.createAdvice(PointCutEnum.NOTIFICATION_POINTCUT);
        if (advice == null) {
            return;
        }
        Context context = kit.getContext();
        int total = getAllUnreadCount();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL, "IM", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(advice.getAppName())
                .setTicker(advice.getTicker(c, message, total))
                .setContentText(advice.getNotificationTips(c, message, total))
                .setAutoCancel(true);
        Intent intent = advice.getCustomNotificationIntent(c, message, total);
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        nm.notify(NOTIFICATION_ID, builder.build());
    }
}
