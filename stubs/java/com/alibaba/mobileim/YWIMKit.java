// Stand-in for the Alibaba IM SDK (not served by any registry): one user's IM entry point (from
// YWAPI.getIMKitInstance). Its chat intent opens the stand-in's ChattingActivity.
package com.alibaba.mobileim;

import android.content.Context;
import android.content.Intent;

import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.IYWConversationService;

public class YWIMKit {
    private final Context context;
    private final String userId;
    private final String appKey;
    private final IYWLoginService loginService = new IYWLoginService();
    private final IYWContactService contactService = new IYWContactService();
    private final IYWConversationService conversationService = new IYWConversationService(this);
    private boolean enableNotification = true;

    YWIMKit(Context context, String userId, String appKey) {
        this.context = context;
        this.userId = userId;
        this.appKey = appKey;
    }

    public Context getContext() {
        return context;
    }

    public String getUserId() {
        return userId;
    }

    public String getAppKey() {
        return appKey;
    }

    public IYWLoginService getLoginService() {
        return loginService;
    }

    public IYWContactService getContactService() {
        return contactService;
    }

    public IYWConversationService getConversationService() {
        return conversationService;
    }

    public boolean isEnableNotification() {
        return enableNotification;
    }

    public void setEnableNotification(boolean enable) {
        enableNotification = enable;
    }

    public Intent getChattingActivityIntent(EServiceContact contact) {
        return new Intent(context, ChattingActivity.class)
                .putExtra(ChattingActivity.EXTRA_USER_ID, userId)
                .putExtra(ChattingActivity.EXTRA_APP_KEY, appKey)
                .putExtra(ChattingActivity.EXTRA_TARGET_ID, contact.getUserId());
    }
}
