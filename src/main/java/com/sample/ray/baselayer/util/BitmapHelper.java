/*
 * Static steps meant to be used in turn: zoomBitmap scales, bitmapToBytes makes JPEG bytes, and
 * encodeBase64Stream turns those bytes into text.
 */
package com.sample.ray.baselayer.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Picture to upload text: scale, compress to JPEG bytes, Base64 encode.
 */
public class BitmapHelper {

    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail, so size is cut only by the scaling done before.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    public static String encodeBase64Stream(byte[] bytes) {
        // NO_WRAP keeps the text on one line, with no newlines.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
