/*
 * Reuses the order-notification list unchanged and overrides only the category ID and the title.
 */
package com.selvemex.android.chs.sms;

/**
 * 系统通知列表：与订单通知同一界面，消息类型 0
 */
public class MsgNotifyActivity extends MsgOrderActivity {

    @Override
    protected String getCategoryId() {
        return "0";
    }

    @Override
    protected String getTitleText() {
        return "系统通知";
    }
}
