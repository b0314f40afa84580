/*
 * Draws its text in a pill sized from the text and moves with the finger by view translation. The
 * drag is measured in screen coordinates from the press. On release the translation is cleared, so
 * the badge snaps back at once, without animation, unless it was hidden first.
 */
package com.selvemex.android.chs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A red unread-count badge. The finger can drag it about; let go far enough from where it sits
 * and it is dismissed (hidden), otherwise it springs back.
 */
public class DraggableFlagView extends View {
    private String text = "";
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * 18dp: the badge height and the floor for its width; three times it is the dismiss distance.
     */
    private final float minSize;
    private float downX, downY;

    public DraggableFlagView(Context context) {
        this(context, null);
    }

    public DraggableFlagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
        bgPaint.setColor(Color.parseColor("#FF3B30"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the text width plus half the minimum, but never under the minimum: with minSize
        // 18px and 20px of text, 20 + 9 = 29px.
        int width = (int) Math.max(minSize, textPaint.measureText(text) + minSize / 2);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) minSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        // A radius of half the height makes the ends semicircles, so a badge no wider than it is
        // tall is a circle.
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(bounds, radius, radius, bgPaint);
        // Ascent is negative and descent positive, so subtracting half their sum puts the text's
        // visual middle on the view's middle.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because translating the view would move its
                // local coordinates along with the finger.
                downX = event.getRawX();
                downY = event.getRawY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(event.getRawX() - downX);
                setTranslationY(event.getRawY() - downY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a real lift dismisses; a cancel always springs back. With minSize 18px the
                // limit is 54px: a release 60px away hides the badge, 50px does not.
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.hypot(getTranslationX(), getTranslationY()) > minSize * 3) {
                    setVisibility(GONE);
                }
                setTranslationX(0);
                setTranslationY(0);
                break;
        }
        return true;
    }
}
