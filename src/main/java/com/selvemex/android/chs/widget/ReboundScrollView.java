package com.selvemex.android.chs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView whose content can be pulled past its top or bottom and bounces back on release.
 * While a child says it is acting (setisChiledAction(true), e.g. a finger scratching a card) the
 * view leaves the touches to that child.
 */
public class ReboundScrollView extends ScrollView {
    private View content;
    private float startY;
    private boolean isMoved;
    private boolean isChiledAction;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setisChiledAction(boolean isChiledAction) {
        this.isChiledAction = isChiledAction;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) content = getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !isChiledAction && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (content == null || isChiledAction) return super.dispatchTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - startY;
                boolean atTop = getScrollY() <= 0;
                boolean atBottom = getScrollY() + getHeight() >= content.getHeight();
                if ((atTop && dy > 0) || (atBottom && dy < 0)) {
                    // Half the finger's travel beyond the edge.
                    content.setTranslationY(dy / 2);
                    isMoved = true;
                    return true;
                }
                content.setTranslationY(0);
                isMoved = false;
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isMoved) {
                    content.animate().translationY(0).setDuration(300).start();
                    isMoved = false;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
