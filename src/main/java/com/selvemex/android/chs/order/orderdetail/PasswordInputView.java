/*
 * Turns an EditText into a six-box numeric PIN field. The constructor limits input to six digits
 * and hides the cursor, and onDraw draws the boxes and one dot per character in place of the text.
 */
package com.selvemex.android.chs.order.orderdetail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A six-digit password field: it draws six boxes and a dot in each box for every digit typed,
 * instead of the text itself.
 */
public class PasswordInputView extends EditText {
    private static final int PASSWORD_LENGTH = 6;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFilters replaces any filters set before it, including a maxLength from XML.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the digits themselves never appear. Half the stroke width
        // insets the border so the whole stroke stays inside the view.
        float half = borderPaint.getStrokeWidth() / 2;
        // Example: a width of 602px with a 2px stroke gives half 1 and a cell of 100, so the
        // dividers sit at x = 101, 201 and so on up to 501.
        float cell = (getWidth() - 2 * half) / PASSWORD_LENGTH;
        canvas.drawColor(Color.WHITE);
        rect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRect(rect, borderPaint);
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            canvas.drawLine(half + i * cell, 0, half + i * cell, getHeight(), borderPaint);
        }
        // Each dot's radius is an eighth of the smaller of cell width and height; a 100px cell
        // with an 80px height gives a radius of 10.
        float radius = Math.min(cell, getHeight()) / 8;
        for (int i = 0; i < length(); i++) {
            // Each dot is centred in its box: in the example above the first one sits at x = 51.
            canvas.drawCircle(half + (i + 0.5f) * cell, getHeight() / 2f, radius, dotPaint);
        }
    }
}
