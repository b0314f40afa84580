// Stand-in for the Alibaba IM SDK (not served by any registry): base of the chat page UI plug-in. Each method
// is a point the chat screen asks; the defaults here mean "keep the SDK's own look" (0 / null / false).
package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.fundamental.widget.RecordButton;

public class IMChattingPageUI {
    protected final Pointcut pointcut;

    public IMChattingPageUI(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    /** A drawable resource for the message's bubble, 0 for the default. */
    public int getMsgBackgroundResId(YWConversation conversation, YWMessage message, boolean isCustomMsg) {
        return 0;
    }

    /** A color resource for text messages, 0 for the default. */
    public int getCustomTextColor(YWConversation conversation, boolean myself, int type) {
        return 0;
    }

    public boolean needRoundChattingImage() {
        return false;
    }

    public void onActivityResult(Fragment fragment, YWConversation conversation, int requestCode, int resultCode, Intent data) {
    }

    public void init(Fragment fragment, YWConversation conversation) {
    }

    public int getDefaultHeadImageResId() {
        return 0;
    }

    public int getDefaultRoomHeadImageResId() {
        return 0;
    }

    public int getDefaultTribeHeadImageResId() {
        return 0;
    }

    public void onCustomDrawRecordButton(Canvas canvas, RecordButton recordButton) {
    }

    public boolean needHideTitleView(Fragment fragment, YWConversation conversation) {
        return false;
    }

    public View getCustomTitleView(Fragment fragment, Context context, LayoutInflater inflater, YWConversation conversation) {
        return null;
    }

    public View getChattingFragmentCustomViewAdvice(Fragment fragment, Intent intent) {
        return null;
    }

    public boolean needHideChattingReplyBar(YWConversation conversation) {
        return false;
    }

    public int getCustomChattingReplyBarHeight() {
        return 0;
    }

    public int getCustomChattingInputEditTextHeight() {
        return 0;
    }
}
