/*
 * Supplies the IM SDK's notification text and tap target. init reads the IM kit from HSGlobal into
 * a static field and turns notifications on; it has no effect while that kit is null. Ticker and
 * tip both show the unread count, so 3 unread messages read 当前未读消息3条. A tap opens a web page when
 * the last message holds a URL, otherwise the customer-service chat, or nothing when no kit is
 * available.
 */
package com.selvemex.android.chs.ali_view;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMNotification;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.selvemex.android.chs.IJAPP;
import com.selvemex.android.chs.util.MatcheHelper;
import com.selvemex.android.chs.webview.WebviewActiveActivity;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.LogUtil;
import com.sample.ray.baselayer.util.OfficalOrTestUtil;

public class NotificationInitSampleHelper extends IMNotification {

    /**
     * Shared by all instances. getCustomNotificationIntent refreshes it from HSGlobal before use,
     * so a kit created after init is still picked up.
     */
    private static YWIMKit imKit;

    public NotificationInitSampleHelper(Pointcut pointcut) {
        super(pointcut);
    }


    public static void init(){
        imKit = HSGlobal.getInstance().getIMKit();
        if(imKit!=null) {
            //true是打开消息通知提醒，false是关闭通知提醒
            imKit.setEnableNotification(true);
        }
    }

    @Override
    public String getAppName(){
        return "盈家生活";
    }


    @Override
    public String getTicker(YWConversation conversation, YWMessage lastMessage,
            int totalUnreadCount) {
        return "当前未读消息"+totalUnreadCount+"条";
    }

    @Override
    public String getNotificationTips(YWConversation conversation, YWMessage lastMessage,
            int totalUnreadCount) {
        return "当前未读消息"+totalUnreadCount+"条";

    }

    @Override
    public Intent getCustomNotificationIntent(YWConversation conversation, YWMessage lastMessage,
            int totalUnreadCount) {
        imKit = HSGlobal.getInstance().getIMKit();
        Intent intent = null;

        final String content = lastMessage.getContent();
        // A non-empty result from MatcheHelper.isUrlValid is treated as the URL to open and is
        // passed on as the url extra.
        final String url = MatcheHelper.isUrlValid(content);
        //进入webview界面
        if(!TextUtils.isEmpty(url)){
            LogUtil.e("点击进入WebviewActiveActivity界面");
            intent = new Intent(IJAPP.getAppContext(), WebviewActiveActivity.class);
            intent.putExtra("url", url);
        }else {
            //进入IM聊天界面
            if(imKit!=null) {
                LogUtil.e("点击进入IM聊天界面");
                String appKey = OfficalOrTestUtil.getIMChattingTarget();
                int len = OfficalOrTestUtil.getIMChattingGroupID();
                // The chat target's app key and group id come from OfficalOrTestUtil, not from the
                // conversation that raised the notification.
                EServiceContact contactById = new EServiceContact(appKey,len);
                contactById.setNeedByPass(false);
                intent = imKit.getChattingActivityIntent(contactById);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The isFromNotify extra makes the chat's back button in ChattingUICustomSample
                // reopen the home screen before finishing.
                intent.putExtra("isFromNotify",true);
            }
        }
        // Stays null when the message holds no URL and no IM kit is available.
        return intent;
    }
}
