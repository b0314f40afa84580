/*
 * setTextViews adds the tags as TextView children; onMeasure and onLayout then walk the children
 * with the same wrapping rule, the first adding up the total size and the second placing each tag.
 * mSpace is used both as the gap between tags and as the gap between lines. A tap opens anything
 * only once setActivityContext has been called, because clicks made while no activity is set do
 * nothing.
 */
package com.selvemex.android.chs.view.multipletext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvemex.android.chs.bean.CategoryBean;
import com.selvemex.android.chs.server_category.ServerListActivity;

import java.util.List;

/**
 * Lays out one bordered tag per category, left to right, wrapping to a new line when a row is
 * full. Tapping a tag opens that category's service list from the activity set here.
 */
public class MultipleTextViewGroup extends ViewGroup {
    /**
     * Used only to start the list screen; null until setActivityContext is called.
     */
    private Activity mActivity;
    private final int mSpace;

    public MultipleTextViewGroup(Context context) {
        this(context, null);
    }

    public MultipleTextViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Eight dp, used for the horizontal and the vertical gap alike.
        mSpace = dp(8);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public boolean isActivityContextNull() {
        return mActivity == null;
    }

    public void setActivityContext(Activity activity) {
        mActivity = activity;
    }

    /** Adds one tag for each category; a tag opens ServerListActivity with its id and name. */
    public void setTextViews(List<CategoryBean.ThirdCategories> categories) {
        // Tags are appended, never replaced: a second call leaves the tags from the first call in
        // place as well.
        for (final CategoryBean.ThirdCategories category : categories) {
            TextView tag = new TextView(getContext());
            tag.setText(category.name);
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tag.setTextColor(Color.parseColor("#666666"));
            tag.setPadding(dp(10), dp(4), dp(10), dp(4));
            GradientDrawable border = new GradientDrawable();
            border.setCornerRadius(dp(12));
            border.setStroke(dp(1), Color.parseColor("#DEDEDE"));
            tag.setBackground(border);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActivity != null) {
                        Intent intent = new Intent(mActivity, ServerListActivity.class);
                        intent.putExtra("categoryId", category.id);
                        intent.putExtra("categoryName", category.name);
                        mActivity.startActivity(intent);
                    }
                }
            });
            addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit every tag goes on one line; otherwise a line ends at the width left
        // inside the padding.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, lineHeight = 0, height = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 test keeps at least one tag on each line, so a tag wider than the row gets
            // a line of its own instead of an empty line before it.
            if (x > 0 && x + w > maxWidth) {
                height += lineHeight + mSpace;
                x = 0;
                lineHeight = 0;
            }
            // x carries a trailing gap after each tag, which is taken off again when recording the
            // widest line; e.g. tags 50 and 70 px wide with an 8 px gap give x = 136 and widest =
            // 128.
            x += w + mSpace;
            widest = Math.max(widest, x - mSpace);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Adds the last line, which the loop never closes; with no children the height stays 0 and
        // only the padding counts.
        height += lineHeight;
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Same wrapping rule as onMeasure, but checked against the real right edge inside the
        // padding, so lines break where measuring expected when the given width matches.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (x > getPaddingLeft() && x + w > maxRight) {
                y += lineHeight + mSpace;
                x = getPaddingLeft();
                lineHeight = 0;
            }
            // Each tag keeps its measured size, and all tags on a line are top-aligned at y.
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + mSpace;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
