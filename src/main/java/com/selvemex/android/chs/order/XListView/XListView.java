/*
 * Adds pull-to-refresh and load-more to a ListView by handling touches itself. While the top is
 * pulled, onTouchEvent resizes the header's inner box. On release it either starts a refresh or
 * collapses the header. Upward travel at the bottom is summed in mPullUp and starts a load past
 * the trigger height. mRefreshing and mLoading block repeats until the caller answers with
 * stopRefresh or stopLoadMore.
 */
package com.selvemex.android.chs.order.XListView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a pull-down header and a load-more footer. Pulling the first row down past the
 * header's height and letting go calls IXListViewListener.onRefresh; when load-more is enabled,
 * pulling up at the last row or tapping the footer calls onLoadMore. stopRefresh/stopLoadMore
 * put the header and footer back.
 */
public class XListView extends ListView {
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener mListener;
    private final LinearLayout mHeader;
    private final TextView mHeaderHint;
    private final TextView mHeaderTime;
    private final LinearLayout mFooter;
    private final TextView mFooterHint;
    /**
     * 60dp in pixels. It is both the header height that arms a refresh and the upward pull that
     * starts a load.
     */
    private final int mTriggerHeight;
    /**
     * -1 means no touch is being tracked, and onTouchEvent then takes the current position as the
     * start.
     */
    private float mLastY = -1;
    /**
     * Upward finger travel in pixels while the last row shows; reset on each ACTION_DOWN.
     */
    private float mPullUp;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mPullLoadEnable;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTriggerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        // The list measures a header at its own height, so the visible height is set on a
        // content box inside it.
        LinearLayout header = new LinearLayout(context);
        mHeader = new LinearLayout(context);
        mHeader.setOrientation(LinearLayout.VERTICAL);
        mHeader.setGravity(Gravity.CENTER);
        mHeaderHint = newHint(context);
        mHeaderTime = newHint(context);
        mHeader.addView(mHeaderHint);
        mHeader.addView(mHeaderTime);
        // The inner box starts at height 0, so the header is closed until a pull.
        header.addView(mHeader, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // Added as not selectable, so the list's item click ignores the header.
        addHeaderView(header, null, false);
        mFooter = new LinearLayout(context);
        mFooterHint = newHint(context);
        mFooterHint.setHeight(mTriggerHeight);
        mFooterHint.setGravity(Gravity.CENTER);
        mFooterHint.setVisibility(GONE);
        mFooter.addView(mFooterHint, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // A tap on the footer passes through the same guards in startLoadMore as a pull-up.
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(mFooter, null, false);
    }

    private TextView newHint(Context context) {
        TextView hint = new TextView(context);
        hint.setTextColor(Color.GRAY);
        return hint;
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    /** Shows or hides the load-more footer. */
    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        mFooterHint.setVisibility(enable ? VISIBLE : GONE);
        // The hint text is reset even when disabling, but it only shows while enabled.
        mFooterHint.setText("查看更多");
    }

    /** The text under the header hint, e.g. when the list was last refreshed. */
    public void setRefreshTime(String time) {
        mHeaderTime.setText(time);
    }

    public void stopRefresh() {
        // The flag is cleared before collapsing so that setHeaderHeight writes the pull hint back.
        mRefreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        mLoading = false;
        if (mPullLoadEnable) mFooterHint.setText("查看更多");
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHeader.getLayoutParams();
        // Negative heights from an upward drag are clamped to 0. While not refreshing, the hint
        // switches to release-to-refresh once the height reaches the trigger, and otherwise shows
        // the pull-down text.
        params.height = Math.max(0, height);
        mHeader.setLayoutParams(params);
        if (!mRefreshing) mHeaderHint.setText(height >= mTriggerHeight ? "松开刷新数据" : "下拉刷新");
    }

    private void startLoadMore() {
        // Returns without loading while disabled, while a load is pending or with no listener;
        // mLoading then stays true until stopLoadMore.
        if (!mPullLoadEnable || mLoading || mListener == null) return;
        mLoading = true;
        mFooterHint.setText("正在加载...");
        mListener.onLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Covers a gesture whose ACTION_DOWN never reached here, so the first dy is 0 instead of a
        // distance measured from -1.
        if (mLastY == -1) mLastY = ev.getRawY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mPullUp = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                int headerHeight = mHeader.getLayoutParams().height;
                // The header resizes only at the top and never during a refresh; once it's open,
                // upward moves shrink it too. For example, with a 120px trigger (60dp at density
                // 2), a 240px drag down opens it to 120px, enough to refresh.
                if (!mRefreshing && getFirstVisiblePosition() == 0 && (headerHeight > 0 || dy > 0)) {
                    // Half the finger's travel opens the header.
                    setHeaderHeight((int) (headerHeight + dy / 2));
                    // Keeps the list pinned to the top and consumes the move, so the list doesn't
                    // scroll at the same time.
                    setSelection(0);
                    return true;
                }
                // Only upward moves while the last item is on screen add to mPullUp.
                if (getLastVisiblePosition() == getCount() - 1 && dy < 0) mPullUp -= dy;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends tracking so the next gesture starts fresh.
                mLastY = -1;
                if (!mRefreshing && mHeader.getLayoutParams().height > 0) {
                    // Without a listener, a full pull collapses just like a short one.
                    if (mHeader.getLayoutParams().height >= mTriggerHeight && mListener != null) {
                        mRefreshing = true;
                        // mRefreshing is set first so setHeaderHeight leaves the hint alone, and
                        // the next line writes the refreshing text; the header stays at trigger
                        // height until stopRefresh.
                        setHeaderHeight(mTriggerHeight);
                        mHeaderHint.setText("正在刷新...");
                        mListener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                } else if (mPullUp > mTriggerHeight) {
                    // Reached only when the header is closed or a refresh is running; an mPullUp
                    // beyond the trigger, for example 130px against 120px, starts a load.
                    startLoadMore();
                }
                break;
        }
        // Every event still reaches ListView except the header-resizing moves returned above.
        return super.onTouchEvent(ev);
    }
}
