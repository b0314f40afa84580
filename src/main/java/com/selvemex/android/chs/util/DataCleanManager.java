/*
 * Deletes everything inside the app's cache, external cache, files, database and
 * shared-preferences directories, but leaves the directories themselves in place.
 */
package com.selvemex.android.chs.util;

import android.content.Context;

import java.io.File;

/**
 * Deletes the app's local data: cache, files, databases and preferences.
 */
public class DataCleanManager {

    public static void cleanApplicationData(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
        deleteChildren(context.getFilesDir());
        // The database directory is found as the parent of the path for the name "x"; no database
        // called x has to exist.
        deleteChildren(context.getDatabasePath("x").getParentFile());
        deleteChildren(new File(context.getApplicationInfo().dataDir, "shared_prefs"));
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A directory is emptied before its own delete call, because File.delete fails on
                // a directory that still has contents.
                deleteChildren(child);
            }
            child.delete();
        }
    }
}
