// Stand-in for the Alibaba IM SDK's process helper (not served by any registry): the stand-in runs no
// separate TCMS service process, so every process is the main one.
package com.alibaba.wxlib.util;

import android.app.Application;
import android.content.Context;

public class SysUtil {
    /** Nothing to keep: the stand-in takes the application from YWAPI.init. */
    public static void setApplication(Application application) {
    }

    public static boolean isMainProcess() {
        return true;
    }

    public static boolean isTCMSServiceProcess(Context context) {
        return false;
    }
}
