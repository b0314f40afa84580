package com.selvemex.android.chs.bill.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that loads more when scrolled to its end: it shows a "loading" footer and calls
 * ILoadListener.onLoad() once, until loadComplete() hides the footer again.
 */
public class LoadListView extends ListView implements AbsListView.OnScrollListener {
    public interface ILoadListener {
        void onLoad();
    }

    private ILoadListener mListener;
    private final TextView mFooterHint;
    private boolean mAtEnd;
    private boolean mLoading;

    public LoadListView(Context context) {
        this(context, null);
    }

    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The hint sits in a box so that, hidden, the footer takes no height.
        LinearLayout footer = new LinearLayout(context);
        mFooterHint = new TextView(context);
        mFooterHint.setText("正在加载...");
        mFooterHint.setTextColor(Color.GRAY);
        mFooterHint.setGravity(Gravity.CENTER);
        mFooterHint.setHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));
        mFooterHint.setVisibility(GONE);
        footer.addView(mFooterHint, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setInterface(ILoadListener listener) {
        mListener = listener;
    }

    /** Ends a load: hides the footer so the next scroll to the end loads again. */
    public void loadComplete() {
        mLoading = false;
        mFooterHint.setVisibility(GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mAtEnd && scrollState == SCROLL_STATE_IDLE && !mLoading && mListener != null) {
            mLoading = true;
            mFooterHint.setVisibility(VISIBLE);
            mListener.onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        mAtEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount;
    }
}
