/*
 * Declares an empty class with no members or base type.
 */
package com.selvemex.android.chs.webview;

public class WvActiveActivity {
}
