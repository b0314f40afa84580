/*
 * Recursively logs the path of each directory and file under a starting file, each directory
 * before its contents.
 */
package com.selvemex.android.chs.util;

import java.io.File;

public class OtherUtil {
    private final static String TAG = "OtherUtil";

    public static void print(File mFile) {
        // list all the directory contents
        if (mFile.isDirectory()) {
            LogUtil.d(TAG, "文件目录============：" + mFile.getPath());
            File files[] = mFile.listFiles();
            // listFiles returns null on an I/O error, so unreadable directories are logged but not
            // descended into.
            if (files != null) {
                for (File tempFile : files) {
                    print(tempFile);
                }
            }
        } else {
            LogUtil.d(TAG, "文件名：" + mFile.getPath());
        }
    }
}
