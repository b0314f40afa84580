/*
 * Renders an edit field as a fixed row of six underlined slots and paints each typed character
 * above its own underline. It also tells a listener when the input nears or reaches that length.
 * The constructors set up two paints and the dp spacing. onMeasure and onDraw both call
 * initMeasure, which caches the view size and slot width once the size is nonzero. onTextChanged
 * stores the latest text and length, which onDraw reads.
 */
package com.selvemex.android.chs.mvp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.sample.ray.baselayer.util.DisplayUtil;

public class InputEditText extends EditText {
    private int mWidth;//控件的宽和高
    private int mHight;
    private int mTextLen;//输入的字符的最新个数
    private Paint mLinePaint;
    private OnInputListener onInputListener;

    private int mPasswordLen = 6;//密码的长度
    private int mSpacemWidth;  //密码间距
    private int mSpaceHight;  //距离下杆的高度
    /**
     * Width of one slot: the view width minus the five gaps, split six ways.
     */
    private int textmWidth;
    private String text;
    private Context mContext;
    private Paint mPasswordPaint;

    public InputEditText(Context context) {
        super(context);
        mContext = context;
        initmLinePaint();
        initmPasswordPaint();
        this.mSpacemWidth = DisplayUtil.dip2px(context, 10);
        this.mSpaceHight = DisplayUtil.dip2px(context, 15);
    }

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initmLinePaint();
        initmPasswordPaint();
        this.mSpacemWidth = DisplayUtil.dip2px(context, 10);
        this.mSpaceHight = DisplayUtil.dip2px(context, 15);
    }


    private void initmPasswordPaint() {
        mPasswordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mPasswordPaint.setStyle(Paint.Style.FILL);
        mPasswordPaint.setColor(Color.parseColor("#212121"));
        mPasswordPaint.setTextSize(DisplayUtil.sp2px(mContext, 36));
    }


    private void initmLinePaint() {
        mLinePaint = new Paint();
        mLinePaint.setColor(Color.parseColor("#212121"));
        mLinePaint.setStrokeWidth(DisplayUtil.dip2px(mContext, 1));
    }


    @Override
    protected void onTextChanged(CharSequence text, int start, int
            lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        this.text = text.toString();
        mTextLen = text.toString().length();
        if (null != onInputListener) {
            // A length of six or more reports full. Exactly five reports not-full, whether reached
            // by typing the fifth character or deleting the sixth. Other lengths report nothing.
            if (mTextLen >= mPasswordLen) {
                onInputListener.complete(true, this.text);
            } else if (mTextLen == mPasswordLen - 1) {
                onInputListener.complete(false, this.text);
            }
        }
    }


    @Override
    protected void onMeasure(int
                                     mWidthMeasureSpec, int mHightMeasureSpec) {
        super.onMeasure(mWidthMeasureSpec, mHightMeasureSpec);
        initMeasure();
    }


    private void initMeasure() {
        // The size is cached only while a dimension is still zero, so a call before layout, when
        // getWidth returns 0, is retried from onDraw. Later size changes are not picked up.
        if (this.mWidth == 0 || this.mHight == 0) {
            mWidth = this.getWidth();
            mHight = this.getHeight();
            // Example: a width of 600px and a gap of 30px (10dp at density 3) give (600 - 30*5) /
            // 6 = 75px per slot.
            this.textmWidth = (this.mWidth - this.mSpacemWidth * (mPasswordLen - 1)) / mPasswordLen;
        }
    }


    @Override
    protected void onDraw(final Canvas canvas) {
        initMeasure();
        //画下面的线
        for (int i = 0; i < mPasswordLen; i++) {
            // Slot i runs from i*(slot+gap) to that point plus one slot, along the bottom edge.
            // With the 75/30 figures, slot 0 spans 0–75 and slot 1 spans 105–180.
            canvas.drawLine(i * this.textmWidth + this.mSpacemWidth * i, this
                            .mHight, (i + 1) * this.textmWidth + this.mSpacemWidth * i,
                    this.mHight, this.mLinePaint);
        }
        //画文字
        if (!TextUtils.isEmpty(this.text)) {
            for (int i = 0; i < mTextLen; i++) {
                String str = this.text.substring(i, i + 1);

                // Each character starts a fifth of a slot in (15px for a 75px slot), with its
                // baseline mSpaceHight above the underline. The actual characters are drawn, not
                // masks.
                canvas.drawText(str, i * this.textmWidth + this
                                .mSpacemWidth * i + (this.textmWidth * 1 / 5),
                        this.mHight - this.mSpaceHight, this.mPasswordPaint);
            }
        }
    }

    public interface OnInputListener {
        void complete(Boolean isFull, String password);
    }

    public void setOnInputListener(OnInputListener onInputListener){
        this.onInputListener=onInputListener;
    }
}
