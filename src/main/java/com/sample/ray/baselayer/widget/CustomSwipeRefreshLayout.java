/*
 * Decides for each gesture whether the refresh layout may intercept it. The down point is recorded
 * first. Once a move has gone past the touch slop and further sideways than down, the gesture is
 * marked horizontal and left to the child for the rest of that gesture. Vertical or small moves go
 * through the normal SwipeRefreshLayout logic.
 */
package com.sample.ray.baselayer.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A SwipeRefreshLayout that leaves sideways swipes to its children (e.g. a picture carousel
 * inside the page): it only takes over a gesture that moves more down than sideways.
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private boolean mHorizontal;

    public CustomSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Reset on each down, so one sideways swipe does not block the next pull.
                mHorizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mHorizontal) return false;
                float dx = Math.abs(ev.getX() - mDownX);
                // Example with a slop of 16 px: moving 20 px sideways and 5 px down marks the
                // gesture horizontal, while 10 px sideways stays with the parent.
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                    mHorizontal = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
