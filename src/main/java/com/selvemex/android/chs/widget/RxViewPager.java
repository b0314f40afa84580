/*
 * Endless image carousel. init pads the banner list with a copy of the last item in front and a
 * copy of the first at the end. Whenever the pager lands on a padded copy, it jumps without
 * animation to the matching real page, so paging appears to wrap. startInterval advances one page
 * every three seconds on the main thread unless mIsTouch is set. init must run before
 * startInterval.
 */
package com.selvemex.android.chs.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.selvemex.android.chs.util.PreventMultiClick;
import com.selvemex.android.chs.webview.WebviewCommonActivity;
import com.sample.ray.baselayer.data.BannerResult;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RxViewPager extends ViewPager {

    private Context mContext;
    /**
     * Index into the padded list: real items sit at 1 through size-2. The timer, the page listener
     * and init all write it.
     */
    private int mCurrentPage;
    private Subscription mCarouseSubscription;

    /**
     * Pauses auto-advance. It is set during init and while the user drags, and cleared when init
     * ends or the pager goes idle.
     */
    public boolean mIsTouch = false;
    private LinkedList<BannerResult.DataResult> mResults = new LinkedList<>();
    private CarouseAdapter carouseAdapter;

    public RxViewPager(Context context) {
        super(context);
    }

    public RxViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * imgIds must hold at least one entry, or get(0) throws. With A, B, C the list becomes C, A,
     * B, C, A (size 5), and page 1 shows A.
     */
    public void init(Context context, LinkedList<BannerResult.DataResult> imgIds) {
        mIsTouch = true;
        mContext = context;
        mResults.clear();
        mResults.addAll(imgIds);
        mResults.add(imgIds.get(0));
        mResults.addFirst(imgIds.get(imgIds.size() - 1));
        if (carouseAdapter == null) {
            mCurrentPage = 1; //默认显示第一个位置
            carouseAdapter = new CarouseAdapter();
            setAdapter(carouseAdapter);
            setCurrentItem(mCurrentPage);
            addOnPageChangeListener(mOnPageChangeListener);
        } else {
            // On a repeat init, the pages are rebuilt and mCurrentPage returns to the first position.
            carouseAdapter.notifyDataSetChanged();
            mCurrentPage = 1;
            // Setting the adapter again makes the pager rebuild its pages from the new list.
            setAdapter(carouseAdapter);
            setCurrentItem(mCurrentPage, false);
        }
        mIsTouch = false;
    }

    /**
     * 开始轮播
     */
    public void startInterval() {
        stopInterval();
        // After any init the list holds at least three entries, so this check only prevents a
        // start before init.
        if (mResults != null && mResults.size() > 1) {
            // 数据多于一条时才开始轮播
            mCarouseSubscription = Observable.interval(3, 3, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        if (!mIsTouch) { // 手指未触摸
                            mCurrentPage++;
                            setCurrentPage();
                        }
                    });
        }
    }

    /**
     * For example, with size 5, a timer step from 3 to 4 jumps straight to 1 (the real A), and
     * onPageSelected then sets mCurrentPage to 1. Index 0 maps to size-2 the same way.
     */
    private void setCurrentPage() {
        if (mCurrentPage == 0) {
            setCurrentItem(mResults.size() - 2, false);
        } else if (mCurrentPage == mResults.size() - 1) {
            setCurrentItem(1, false);
        } else {
            setCurrentItem(mCurrentPage);
        }
    }

    /**
     * 结束轮播
     */
    public void stopInterval() {
        // Does nothing when no timer is running or it has already ended. startInterval calls this
        // first, so this class runs at most one timer.
        if (mCarouseSubscription != null && !mCarouseSubscription.isUnsubscribed())
            mCarouseSubscription.unsubscribe();
    }

    class CarouseAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mResults.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView view = new ImageView(mContext);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            Glide
                    .with(mContext)
                    .load(mResults.get(position).url)
                    .into(view);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP); // 图案会被裁减组件尺寸
            view.setOnClickListener(v -> {
                // position is the padded index, so a copy opens the same link as its real item. A
                // tap does nothing when href is empty or PreventMultiClick flags it as too fast.
                if (!PreventMultiClick.isFastClick() && !TextUtils.isEmpty(mResults.get(position).href)) {
                    Intent intent = new Intent(mContext, WebviewCommonActivity.class);
                    intent.putExtra("url",  mResults.get(position).href);
                    intent.putExtra("needMeasure", true);
                    mContext.startActivity(intent);
                }
            });
            container.addView(view);
            return view;
        }
    }

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            mCurrentPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE: // 空闲状态
                    // After a swipe settles on a copy, jumps to the real page with the same image,
                    // e.g. from index 0 (C) to 3 when the size is 5.
                    if (mCurrentPage == 0) {
                        setCurrentItem(mResults.size() - 2, false);
                    } else if (mCurrentPage == mResults.size() - 1) {
                        setCurrentItem(1, false);
                    }
                    mIsTouch = false;
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING: // 拖动状态
                    mIsTouch = true;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING: // 自动滑动状态
                    break;
            }
        }
    };
}
