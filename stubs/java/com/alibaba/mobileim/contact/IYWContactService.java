// Stand-in for the Alibaba IM SDK (not served by any registry): contact profiles come from the app's
// IYWCrossContactProfileCallback; with no presence server every contact is reported online (status 0) and a
// fetched profile carries the user id as nick.
package com.alibaba.mobileim.contact;

import com.alibaba.mobileim.channel.cloud.contact.YWProfileInfo;
import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IYWContactService {
    private IYWCrossContactProfileCallback profileCallback;

    public void setCrossContactProfileCallback(IYWCrossContactProfileCallback callback) {
        profileCallback = callback;
    }

    /** The app's profile of a contact, as the chat screen asks for it; null when the app gives none. */
    public IYWContact getContactProfileInfo(String userId, String appKey) {
        return profileCallback == null ? null : profileCallback.onFetchContactInfo(userId, appKey);
    }

    /** Nothing to refresh: the stand-in's chat screen asks for the profile each time it opens. */
    public void notifyContactProfileUpdate(String userId, String appKey) {
    }

    public void syncContactsOnlineStatus(List<IYWContact> contacts, IWxCallback callback) {
        Map<String, IYWOnlineContact> status = new HashMap<>();
        for (IYWContact contact : contacts) {
            status.put(contact.getUserId(), () -> 0);
        }
        callback.onSuccess(status);
    }

    public void fetchUserProfile(List<String> userIds, String appKey, IWxCallback callback) {
        List<YWProfileInfo> profiles = new ArrayList<>();
        for (String userId : userIds) {
            YWProfileInfo info = new YWProfileInfo();
            info.userId = userId;
            info.nick = userId;
            profiles.add(info);
        }
        callback.onSuccess(profiles);
    }
}
