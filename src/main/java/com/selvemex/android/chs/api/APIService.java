/*
 * An empty interface with no endpoints declared.
 */
package com.selvemex.android.chs.api;

public interface APIService {
}
