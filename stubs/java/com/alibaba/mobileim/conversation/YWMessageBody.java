// Stand-in for the Alibaba IM SDK (not served by any registry): a message's content (text, or the JSON of a
// custom message) and the summary shown in lists (the content when no summary is set).
package com.alibaba.mobileim.conversation;

public class YWMessageBody {
    private String content;
    private String summary;

    public YWMessageBody() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSummary() {
        return summary != null ? summary : content;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
