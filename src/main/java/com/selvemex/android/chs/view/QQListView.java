package com.selvemex.android.chs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * A ListView whose rows slide left under the finger, as in QQ, to uncover a button laid out past
 * the row's right edge (the row's last child). One row is open at a time; a touch elsewhere or
 * turnToNormal() slides it back.
 */
public class QQListView extends ListView {
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private View mTouchedRow;
    private View mOpenRow;
    private boolean mSwiping;
    private boolean mSwallow;

    public QQListView(Context context) {
        this(context, null);
    }

    public QQListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Slides the open row back so the hidden button is out of sight again. */
    public void turnToNormal() {
        if (mOpenRow != null) {
            mOpenRow.scrollTo(0, 0);
            mOpenRow = null;
        }
    }

    /** How far the row can slide: the part of its last child that lies past its right edge. */
    private int maxSlide(View row) {
        if (!(row instanceof ViewGroup) || ((ViewGroup) row).getChildCount() == 0) return 0;
        ViewGroup group = (ViewGroup) row;
        return Math.max(0, group.getChildAt(group.getChildCount() - 1).getRight() - row.getWidth());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                mSwallow = false;
                int position = pointToPosition((int) mDownX, (int) mDownY);
                mTouchedRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                if (mOpenRow != null && mOpenRow != mTouchedRow) {
                    // A gesture that starts outside the open row only closes it.
                    turnToNormal();
                    mSwallow = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (!mSwallow && !mSwiping && mTouchedRow != null && Math.abs(dx) > mTouchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - mDownY) && maxSlide(mTouchedRow) > 0) {
                    mSwiping = true;
                    mDownX = ev.getX() + mTouchedRow.getScrollX();
                    dx = ev.getX() - mDownX;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // The row's buttons and the list stop tracking this gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mSwiping) {
                    mTouchedRow.scrollTo((int) Math.max(0, Math.min(maxSlide(mTouchedRow), -dx)), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    int max = maxSlide(mTouchedRow);
                    boolean open = mTouchedRow.getScrollX() > max / 2;
                    mTouchedRow.scrollTo(open ? max : 0, 0);
                    mOpenRow = open ? mTouchedRow : null;
                    return true;
                }
                break;
        }
        return mSwallow || super.dispatchTouchEvent(ev);
    }
}
