package com.selvemex.android.chs.mvp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * An EditText with a grey line drawn along its bottom edge.
 */
public class LineEditext extends EditText {
    private final Paint mLinePaint = new Paint();

    public LineEditext(Context context) {
        this(context, null);
    }

    public LineEditext(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setColor(Color.parseColor("#DEDEDE"));
        mLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas follows the text's horizontal scroll, so the line is drawn from scrollX.
        float y = getHeight() - mLinePaint.getStrokeWidth();
        canvas.drawLine(getScrollX(), y, getScrollX() + getWidth(), y, mLinePaint);
    }
}
