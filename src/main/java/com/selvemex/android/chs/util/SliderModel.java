/*
 * Adds swipe-to-close behaviour to an activity with Slidr, using colors from the app's primaryDark
 * and accent resources.
 */
package com.selvemex.android.chs.util;

import android.app.Activity;
import android.graphics.Color;

import com.selvemex.android.chs.R;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;

/**
 * @Instruction 滑动退出当前Activity，回到已打开的上一界面
 */

public class SliderModel {

    /**
     * The values pass straight to Slidr: left position, sensitivity 1, and a black scrim whose
     * alpha goes from 0.8 to 0. It also sets velocity threshold 5, distance threshold 0.65, and
     * edge-only tracking with edge size 0.5.
     */
    public static void openSliderMode(Activity mActivity) {
        // Returns a SlidrConfig Builder
        SlidrConfig config = new SlidrConfig.Builder()
                                            .primaryColor(mActivity.getResources().getColor(R.color.primaryDark))
                                            .secondaryColor(mActivity.getResources().getColor(R.color.accent))
                                            .position(SlidrPosition.LEFT)
                                            .sensitivity(1f)
                                            .scrimColor(Color.BLACK)
                                            .scrimStartAlpha(0.8f)
                                            .scrimEndAlpha(0f)
                                            .velocityThreshold(5)
                                            .distanceThreshold(0.65f)
                                            .edge(true)
                                            .edgeSize(0.5f)
                                            .build();

        // init  sliding.
        Slidr.attach(mActivity, config);
    }

}
