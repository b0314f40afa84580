/*
 * Callback that receives an arbitrary object when something is dismissed.
 */
package com.selvemex.android.chs.rent.utils;

public interface OnDismissListener {
	public void onDismiss(Object o);
}
