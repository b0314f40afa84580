/*
 * Reads a whole asset file into memory in 4 KB chunks and decodes it as UTF-8. Any I/O failure, a
 * missing file included, is logged and returns an empty string, so callers cannot tell a missing
 * file from an empty one.
 */
package com.selvemex.android.chs.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a text file from assets, e.g. the province/city/district list pcdn.json.
 */
public class AssetsUtil {

    public static String getJsonFromAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
