/*
 * Starts view animations from static helpers: a repeating vertical bounce, an alpha fade, and a
 * slide that opens or closes a view by animating its bottom margin. Each helper builds its
 * animator, configures it and starts it while holding a lock on the class, then returns without
 * handing the animator back. The open and close slides first measure the view's natural height,
 * then set the margin from elapsed play time over duration, so their int animator only supplies
 * timing. Both slides require the view's layout params to be LinearLayout.LayoutParams.
 */
package com.selvemex.android.chs.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ObjectAnimator;
import com.sample.ray.baselayer.util.LogUtil;

/**
 * 动画助手类，封装所有的动画打开方式
 */
public class AnimationHelper {


    /**
     * 小幅度上下跳动
     *
     * @param view
     */
    public static void openJumpModel(View view) {
        // The lock only serializes building and starting animators; the animation frames run
        // later, outside it.
        synchronized (AnimationHelper.class) {
            // translationY goes -15 to 15 to 0 px in 1000 ms, then plays back in reverse and
            // repeats indefinitely; no handle is returned to stop it.
            ObjectAnimator oa = ObjectAnimator.ofFloat(view, "translationY", -15, 15, 0);
            oa.setDuration(1000);
            oa.setRepeatCount(ValueAnimator.INFINITE);
            oa.setRepeatMode(ValueAnimator.REVERSE);
            oa.start();
        }
    }

    /**
     * Same endless bounce, but the keyframes come from floats, for example (view, -10f, 10f).
     */
    public static void openJumpModel(View view, float... floats) {
        synchronized (AnimationHelper.class) {
            ObjectAnimator oa = ObjectAnimator.ofFloat(view, "translationY", floats);
            oa.setDuration(1000);
            oa.setRepeatCount(ValueAnimator.INFINITE);
            oa.setRepeatMode(ValueAnimator.REVERSE);
            oa.start();
        }
    }

    /**
     * Also lets the caller set the length of one pass instead of 1000 ms.
     */
    public static void openJumpModel(View view, long duration, float... floats) {
        synchronized (AnimationHelper.class) {
            ObjectAnimator oa = ObjectAnimator.ofFloat(view, "translationY", floats);
            oa.setDuration(duration);
            oa.setRepeatCount(ValueAnimator.INFINITE);
            oa.setRepeatMode(ValueAnimator.REVERSE);
            oa.start();
        }
    }

    /**
     * 透明度动画
     *
     * @param view
     * @param durtation 时间
     * @param floats    透明度变换
     */
    public static void openAlphaModel(View view, long durtation, float... floats) {
        synchronized (AnimationHelper.class) {
            // Plays once with no repeat; for example floats 1f, 0f fades the view out and leaves
            // its alpha at 0.
            ObjectAnimator oa = ObjectAnimator.ofFloat(view, "alpha", floats);
            oa.setDuration(durtation);
            oa.start();
        }
    }

    /**
     * 开启动画，减小紧缩高度到0
     *
     * @param view
     */
    public static void openTranslateModel(final View view, final long duration) {
        synchronized (AnimationHelper.class) {
            if (view != null) {
                // measure(0, 0) passes an UNSPECIFIED spec, so the view reports the height it
                // wants whatever its current size is.
                view.measure(0, 0);
                final int measuredHeight = view.getMeasuredHeight();//本来该View的高度
                // Throws ClassCastException unless the params are LinearLayout.LayoutParams, that
                // is, the parent is a LinearLayout.
                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                ValueAnimator valueAnimator = new ValueAnimator();
                // A single value: the animator only acts as a timer, and the update listener
                // computes progress itself.
                valueAnimator.setIntValues(0);
                valueAnimator.setDuration(duration);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        final long duration = animation.getDuration();
                        final long playTime = animation.getCurrentPlayTime();
                        // The bottom margin moves from -measuredHeight to 0; for example height
                        // 200, duration 400 and play time 100 give 200*100/400 - 200 = -150.
                        int l = (int) (measuredHeight * playTime / duration - measuredHeight);
                        LogUtil.e("tag", "执行展开动画中...l<>" + l);
                        // Clamps frames where play time reaches or passes duration to exactly 0,
                        // so the view ends at its full height.
                        if (l >= 0) l = 0;
                        layoutParams.setMargins(0, 0, 0, l);
                        view.setLayoutParams(layoutParams);
                    }
                });
                valueAnimator.addListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animator) {
                        // Made visible at the start so the view shows while its margin grows back
                        // to 0.
                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                valueAnimator.start();
            }
        }
    }


    /**
     * 将高度收缩至 0
     *
     * @param view
     * @param duration
     */
    public static void closeTranslateModel(final RelativeLayout view, final long duration) {
        synchronized (AnimationHelper.class) {
            if (view != null) {
                view.measure(0, 0);
                final int measuredHeight = view.getMeasuredHeight();//本来该View的高度
                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                ValueAnimator valueAnimator = new ValueAnimator();
                valueAnimator.setIntValues(0);
                valueAnimator.setDuration(duration);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        final long duration = animation.getDuration();
                        final long playTime = animation.getCurrentPlayTime();
                        // Example: height 200, duration 400 and play time 100 give l = 50 and a
                        // bottom margin of -50; l is clamped at 200.
                        int l = (int) (measuredHeight * playTime / duration);
                        if (l >= measuredHeight) {
                            l = measuredHeight;
                        }
                        layoutParams.setMargins(0, 0, 0, -l);
                        view.setLayoutParams(layoutParams);
                    }
                });
                valueAnimator.addListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Once the margin has reached -measuredHeight, GONE takes the view out of
                        // layout so it occupies no space.
                        view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                valueAnimator.start();
            }
        }
    }


}
