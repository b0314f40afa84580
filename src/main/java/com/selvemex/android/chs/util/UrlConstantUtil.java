/*
 * Declares an empty class with no members.
 */
package com.selvemex.android.chs.util;

public class UrlConstantUtil {
}
