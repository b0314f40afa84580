/*
 * Chat conversation summary: unread count, last content and its time.
 */
package com.selvemex.android.chs.bean;

public class IMMsgBean {
	public int unreadCount;// 未读的消息数

	public CharSequence lastContent;// 最后的内容

	public long lastContentTime;// 最后内容的时间
}
