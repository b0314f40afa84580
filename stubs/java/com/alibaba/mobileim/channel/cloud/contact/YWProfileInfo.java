// Stand-in for the Alibaba IM SDK (not served by any registry): a user profile fetched by IYWContactService.
package com.alibaba.mobileim.channel.cloud.contact;

public class YWProfileInfo {
    public String userId;
    public String nick;
}
