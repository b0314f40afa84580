// Stand-in for the Alibaba IM SDK (not served by any registry): init keeps the application and starts with no
// kits (a new process); each user id and app key then get one YWIMKit, kept so the conversations stay in memory.
package com.alibaba.mobileim;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public class YWAPI {
    private static Application sApplication;
    private static final Map<String, YWIMKit> sKits = new HashMap<>();

    public static void init(Application application, String appKey) {
        sApplication = application;
        sKits.clear();
    }

    public static YWIMKit getIMKitInstance(String userId, String appKey) {
        String key = userId + "\n" + appKey;
        YWIMKit kit = sKits.get(key);
        if (kit == null) {
            kit = new YWIMKit(sApplication, userId, appKey);
            sKits.put(key, kit);
        }
        return kit;
    }
}
