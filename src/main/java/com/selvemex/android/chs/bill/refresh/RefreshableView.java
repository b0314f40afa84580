package com.selvemex.android.chs.bill.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout that adds a pull-down header above its content (e.g. a list). When the
 * content is at its top, pulling down opens the header; let go past the header's height and
 * PullToRefreshListener.onRefresh() is called, the header staying open until finishRefreshing().
 */
public class RefreshableView extends LinearLayout {
    public interface PullToRefreshListener {
        void onRefresh();
    }

    private PullToRefreshListener mListener;
    private final TextView mHeader;
    private final int mTriggerHeight;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mRefreshing;

    public RefreshableView(Context context) {
        this(context, null);
    }

    public RefreshableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTriggerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setTextColor(Color.GRAY);
        addView(mHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setOnRefreshListener(PullToRefreshListener listener) {
        mListener = listener;
    }

    /** Ends a refresh: the header closes. */
    public void finishRefreshing() {
        mRefreshing = false;
        setHeaderHeight(0);
    }

    private void setHeaderHeight(int height) {
        LayoutParams params = (LayoutParams) mHeader.getLayoutParams();
        params.height = Math.max(0, height);
        mHeader.setLayoutParams(params);
        if (!mRefreshing) mHeader.setText(height >= mTriggerHeight ? "释放立即刷新" : "下拉可以刷新");
    }

    /** The content below the header, e.g. the list. */
    private View content() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mRefreshing && content() != null) {
            // Take the gesture over only when the content is at its top and the finger goes down.
            return ev.getY() - mDownY > mTouchSlop && !content().canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                setHeaderHeight((int) ((ev.getY() - mDownY) / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mHeader.getLayoutParams().height >= mTriggerHeight && mListener != null) {
                    mRefreshing = true;
                    setHeaderHeight(mTriggerHeight);
                    mHeader.setText("正在刷新...");
                    mListener.onRefresh();
                } else {
                    setHeaderHeight(0);
                }
                return true;
        }
        return false;
    }
}
