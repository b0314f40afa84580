// Stand-in for the Alibaba IM SDK (not served by any registry): base of the chat page operation plug-in. The
// defaults mean "nothing added": no reply-bar items, no message sent on opening, no custom message view.
package com.alibaba.mobileim.aop.custom;

import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

import java.util.ArrayList;
import java.util.List;

public class IMChattingPageOperateion {
    protected final Pointcut pointcut;

    public IMChattingPageOperateion(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    public List<ReplyBarItem> getReplybarItems(Fragment fragment, YWConversation conversation) {
        return new ArrayList<>();
    }

    public void onReplyBarItemClick(Fragment fragment, ReplyBarItem replyBarItem, YWConversation conversation) {
    }

    public YWMessage ywMessageToSendWhenOpenChatting(Fragment fragment, YWConversation conversation, boolean isConversationFirstCreated) {
        return null;
    }

    /** true when the plug-in handled the tap on a link in a message. */
    public boolean onUrlClick(Fragment fragment, YWMessage message, String url, YWConversation conversation) {
        return false;
    }

    public String messageToSendWhenOpenChatting(Fragment fragment, YWConversation conversation) {
        return null;
    }

    public View getCustomMessageView(Fragment fragment, YWMessage message) {
        return null;
    }

    public String getSystemMessageContent(Fragment fragment, YWConversation conversation, String systemContent) {
        return systemContent;
    }
}
