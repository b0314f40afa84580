/*
 * Keeps the cover in an offscreen bitmap of the view's size and draws it over the view until done.
 * Each gesture builds one path; on every move the whole path so far is stroked onto the cover with
 * a clearing paint, which makes those pixels transparent, and only on lift are the cleared pixels
 * counted. A size change makes a fresh, full cover, dropping any scratching.
 */
package com.selvemex.android.chs.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A scratch card: a grey cover drawn over whatever lies beneath the view. The finger wipes the
 * cover away along its path; once more than COMPLETE_PERCENT of the cover is gone the rest
 * disappears and OnCompleteListener.complete() is called. setReset() puts the cover back.
 */
public class ScratchCardView extends View {
    private static final int COMPLETE_PERCENT = 60;

    public interface OnCompleteListener {
        void complete();
    }

    private Bitmap coverBitmap;
    private Canvas coverCanvas;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float lastX, lastY;
    private boolean isComplete;
    private OnCompleteListener onCompleteListener;

    public ScratchCardView(Context context) {
        this(context, null);
    }

    public ScratchCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CLEAR mode writes transparent pixels instead of colour; the 30dp round stroke gives the
        // wiped trail rounded ends and joins.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));
        hintPaint.setColor(Color.WHITE);
        hintPaint.setTextAlign(Paint.Align.CENTER);
        hintPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        recycleBitmap();
        // A zero width or height leaves no cover, so the view draws nothing and ignores touches.
        if (w > 0 && h > 0) {
            coverBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            coverCanvas = new Canvas(coverBitmap);
            drawCover();
        }
    }

    private void drawCover() {
        coverBitmap.eraseColor(Color.parseColor("#C0C0C0"));
        coverCanvas.drawText("刮开涂层", coverBitmap.getWidth() / 2f, coverBitmap.getHeight() / 2f, hintPaint);
    }

    /** Puts the whole cover back for another scratch. */
    public void setReset() {
        isComplete = false;
        path.reset();
        if (coverBitmap != null) drawCover();
        invalidate();
    }

    /** Frees the cover; the view shows no cover afterwards. */
    public void recycleBitmap() {
        if (coverBitmap != null && !coverBitmap.isRecycled()) coverBitmap.recycle();
        coverBitmap = null;
        coverCanvas = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isComplete && coverBitmap != null) canvas.drawBitmap(coverBitmap, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false once complete or without a cover leaves the gesture unconsumed.
        if (isComplete || coverCanvas == null) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops the parent, such as a scroll view, from taking the gesture while
                // scratching.
                getParent().requestDisallowInterceptTouchEvent(true);
                path.reset();
                path.moveTo(x, y);
                // A tiny segment after moveTo makes a tap without movement still clear a round
                // dot.
                path.lineTo(x + 0.1f, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move curves through the previous point to the midpoint between it and the
                // new one, smoothing the trail; the path grows for the whole gesture, and
                // redrawing its older part clears nothing new.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                coverCanvas.drawPath(path, erasePaint);
                checkComplete();
                invalidate();
                return true;
            // Other actions, including cancel, draw nothing and skip the completion check.
            default:
                return true;
        }
        lastX = x;
        lastY = y;
        coverCanvas.drawPath(path, erasePaint);
        invalidate();
        return true;
    }

    /** Counts the wiped (transparent) pixels of the cover. */
    private void checkComplete() {
        int w = coverBitmap.getWidth(), h = coverBitmap.getHeight();
        int[] pixels = new int[w * h];
        coverBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int wiped = 0;
        for (int pixel : pixels) {
            // Only fully cleared pixels, value 0, count; partly transparent anti-aliased edges do
            // not.
            if (pixel == 0) wiped++;
        }
        // The share is rounded down and must exceed 60: on 100x100 pixels, 6,099 cleared gives 60
        // and does not complete, while 6,100 gives 61 and does. The long product keeps wiped*100
        // from overflowing on very large bitmaps.
        if (wiped * 100L / pixels.length > COMPLETE_PERCENT) {
            isComplete = true;
            if (onCompleteListener != null) onCompleteListener.complete();
        }
    }
}
