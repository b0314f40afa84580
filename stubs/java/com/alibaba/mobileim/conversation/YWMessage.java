// Stand-in for the Alibaba IM SDK (not served by any registry): one message of a conversation.
package com.alibaba.mobileim.conversation;

public class YWMessage {
    private final YWMessageBody body;
    private final String authorUserId;
    private final long time = System.currentTimeMillis();

    public YWMessage(YWMessageBody body, String authorUserId) {
        this.body = body;
        this.authorUserId = authorUserId;
    }

    public String getContent() {
        return body.getContent();
    }

    public YWMessageBody getMessageBody() {
        return body;
    }

    public String getAuthorUserId() {
        return authorUserId;
    }

    public long getTimeInMillis() {
        return time;
    }
}
