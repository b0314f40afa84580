package com.selvemex.android.chs.rent.utils;

import android.view.Gravity;

import com.selvemex.android.chs.R;

public class PickerViewAnimateUtil {

	/**
	 * Returned for any gravity other than BOTTOM, so callers must check for it before using the
	 * result as an animation id.
	 */
	private static final int INVALID = -1;

	/**
	 * Returns the slide animation for bottom gravity, INVALID for any other gravity
	 *
	 */
	public static int getAnimationResource(int gravity, boolean isInAnimation) {
		switch (gravity) {
			case Gravity.BOTTOM:
				return isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;

			default:
				return INVALID;
		}
	}
}
