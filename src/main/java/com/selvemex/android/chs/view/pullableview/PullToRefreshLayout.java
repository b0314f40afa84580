/*
 * Touches pass first through dispatchTouchEvent, which turns vertical finger travel into
 * mPullDownY or mPullUpY and moves the state from INIT to RELEASE_TO_REFRESH or RELEASE_TO_LOAD,
 * then REFRESHING or LOADING, then DONE. onLayout reads those offsets to shift the head, the
 * content and the foot together. The head and foot are TextViews made in code and added after
 * inflation only when a Pullable child exists. finish() waits 800 ms, then clears both offsets and
 * returns to INIT.
 */
package com.selvemex.android.chs.view.pullableview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds a Pullable child. Pulling it down past the head's height and letting go calls
 * OnRefreshListener.onRefresh; pulling it up at its end calls onLoadMore. The head or foot stays
 * shown until refreshFinish / loadmoreFinish (0 success, 1 failure) reports the result, then
 * slides away.
 */
public class PullToRefreshLayout extends RelativeLayout {
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    /**
     * Set by finish() while the result text shows; pulls are ignored and a release leaves the
     * offsets as they are until the delayed reset.
     */
    private static final int DONE = 5;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    /**
     * Changed through showState, except in finish(), which sets DONE directly.
     */
    private int state = INIT;
    private OnRefreshListener mListener;
    private final TextView mHead;
    private final TextView mFoot;
    private View mPullableView;
    /** Offset of the content: > 0 while pulled down, < 0 while pulled up. */
    private float mPullDownY, mPullUpY;
    private float mLastY;
    /**
     * Sixty dp is both the height of the head and foot and the pull needed to trigger, so while
     * refreshing or loading the head or foot shows exactly in full.
     */
    private final float mTriggerDistance;
    /**
     * Created on the constructing thread and bound to its Looper, so the delayed reset in finish()
     * runs on that thread.
     */
    private final Handler mHandler = new Handler();

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTriggerDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        mHead = newHint(context);
        mFoot = newHint(context);
        // Fills in the INIT texts so both hints read correctly before the first pull.
        showState(INIT);
    }

    private TextView newHint(Context context) {
        TextView hint = new TextView(context);
        hint.setGravity(Gravity.CENTER);
        hint.setTextColor(Color.GRAY);
        hint.setHeight((int) mTriggerDistance);
        return hint;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first Pullable child is used; any other children are still placed by
        // RelativeLayout as usual.
        for (int i = 0; i < getChildCount() && mPullableView == null; i++) {
            if (getChildAt(i) instanceof Pullable) mPullableView = getChildAt(i);
        }
        // Without a Pullable child there is nothing to pull: the layout stays a plain one.
        if (mPullableView == null) return;
        addView(mHead, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mFoot, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Called with 0 when the refresh succeeded and 1 when it failed. */
    public void refreshFinish(int refreshResult) {
        // Any value other than 0 counts as a failure.
        mHead.setText(refreshResult == 0 ? "刷新成功" : "刷新失败");
        finish();
    }

    /** Called with 0 when loading more succeeded and 1 when it failed. */
    public void loadmoreFinish(int refreshResult) {
        mFoot.setText(refreshResult == 0 ? "加载成功" : "加载失败");
        finish();
    }

    private void finish() {
        state = DONE;
        // The delay keeps the result text visible; the offsets then drop back to 0 in one step,
        // with no animation.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPullDownY = 0;
                mPullUpY = 0;
                showState(INIT);
                requestLayout();
            }
        }, 800);
    }

    private void showState(int newState) {
        state = newState;
        switch (newState) {
            case INIT:
                mHead.setText("下拉刷新");
                mFoot.setText("上拉加载更多");
                break;
            case RELEASE_TO_REFRESH:
                mHead.setText("释放立即刷新");
                break;
            case REFRESHING:
                mHead.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                mFoot.setText("释放立即加载");
                break;
            case LOADING:
                mFoot.setText("正在加载...");
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mPullableView == null) return super.dispatchTouchEvent(ev);
        // This cast is why onFinishInflate picks only a Pullable child.
        Pullable pullable = (Pullable) mPullableView;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is the travel since the previous event, not since the down, so each move adds
                // only its own step.
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                // Pulling goes on only in the states where the finger is still in control; during
                // REFRESHING, LOADING and DONE, moves reach the child unchanged.
                if (state != INIT && state != RELEASE_TO_REFRESH && state != RELEASE_TO_LOAD) break;
                // Half the finger's travel, so the pull feels resistant.
                if (mPullDownY > 0 || (mPullUpY == 0 && dy > 0 && pullable.canPullDown())) {
                    // A pull down goes on once begun, but starts only when no pull up is active
                    // and the child is at its top. Example: a 40 px move adds 20 px; with a 60 dp
                    // trigger at density 2 (120 px) the head switches to RELEASE_TO_REFRESH after
                    // 240 px of finger travel. The clamp at 0 makes pushing back up end the pull
                    // instead of going negative.
                    mPullDownY = Math.max(0, mPullDownY + dy / 2);
                    showState(mPullDownY >= mTriggerDistance ? RELEASE_TO_REFRESH : INIT);
                } else if (mPullUpY < 0 || (dy < 0 && pullable.canPullUp())) {
                    // Mirror of the pull down: mPullUpY grows negative and is clamped at 0, and
                    // since each branch needs the other offset at 0 to start, the two offsets are
                    // never non-zero together.
                    mPullUpY = Math.min(0, mPullUpY + dy / 2);
                    showState(-mPullUpY >= mTriggerDistance ? RELEASE_TO_LOAD : INIT);
                } else {
                    break;
                }
                requestLayout();
                // ev is changed in place before the super.dispatchTouchEvent call below, so the
                // child receives a cancel instead of this move.
                if (mPullDownY > 0 || mPullUpY < 0) {
                    // The content must not scroll or click while it is being pulled.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release past the trigger holds the head at exactly the trigger height while
                // the listener works; with no listener set, the same release falls through to the
                // reset branch.
                if (state == RELEASE_TO_REFRESH && mListener != null) {
                    mPullDownY = mTriggerDistance;
                    showState(REFRESHING);
                    mListener.onRefresh(this);
                } else if (state == RELEASE_TO_LOAD && mListener != null) {
                    mPullUpY = -mTriggerDistance;
                    showState(LOADING);
                    mListener.onLoadMore(this);
                } else if (state != REFRESHING && state != LOADING && state != DONE) {
                    mPullDownY = 0;
                    mPullUpY = 0;
                    showState(INIT);
                }
                requestLayout();
                break;
        }
        // The child always gets the event, possibly turned into a cancel, and returning true keeps
        // the rest of the gesture coming to this layout even when no child takes it.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mPullableView == null) return;
        // Only one of the two offsets is non-zero at a time, so their sum is the content's shift:
        // positive moves it down and shows the head above it, negative moves it up and shows the
        // foot below it.
        int offset = (int) (mPullDownY + mPullUpY);
        int width = r - l;
        int contentBottom = offset + mPullableView.getMeasuredHeight();
        mHead.layout(0, offset - mHead.getMeasuredHeight(), width, offset);
        // The content is placed again over RelativeLayout's own placement, at full width and its
        // measured height.
        mPullableView.layout(0, offset, width, contentBottom);
        mFoot.layout(0, contentBottom, width, contentBottom + mFoot.getMeasuredHeight());
    }
}
