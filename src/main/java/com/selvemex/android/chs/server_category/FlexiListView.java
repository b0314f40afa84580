package com.selvemex.android.chs.server_category;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView with an elastic edge: it can be pulled up to MAX_OVERSCROLL_DP past its top or
 * bottom and springs back when let go.
 */
public class FlexiListView extends ListView {
    private static final int MAX_OVERSCROLL_DP = 100;
    private int mMaxOverScrollY;

    public FlexiListView(Context context) {
        super(context);
        init();
    }

    public FlexiListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mMaxOverScrollY = (int) (MAX_OVERSCROLL_DP * getResources().getDisplayMetrics().density);
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, mMaxOverScrollY, isTouchEvent);
    }
}
