/*
 * Chooses at launch between the guide and the home screen, then runs the guide pager. The
 * first-install preference decides: once it is false, the activity forwards to InnjiaHomeActivity
 * and finishes before any page is built. Otherwise each image in GUIDE_IMAGES becomes a pager page
 * with a matching dot, and showPage keeps the dots and buttons in step with the pager.
 */
package com.selvemex.android.chs.guide;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sample.ray.baselayer.util.AppConfig;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.base.adapter.CommonImagesAdapter;
import com.selvemex.android.chs.home.acts.InnjiaHomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页：滑动的引导图片，下方圆点指示当前页；最后一页显示“开始”按钮，跳过和开始都进入首页。
 * 首页清除 GuideFlag 之后，启动直接进入首页。
 */
public class WelcomeGuideActivity extends MvpActivity {

    /**
     * Page order and count come from this array; adding an image adds both a page and a dot.
     */
    private static final int[] GUIDE_IMAGES = {R.mipmap.guide_page1, R.mipmap.guide_page2, R.mipmap.guide_page3};

    ViewPager mVp;
    LinearLayout mLl;
    Button mBtnStart;
    FrameLayout mFlSpik1;

    private List<View> mPages = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_welcome_guide;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        // 首页首次打开后清除是否第一次安装：之后的启动直接进入首页
        if (!getSharedPreferences(AppConfig.mFileName, MODE_PRIVATE).getBoolean(AppConfig.isFirstInstall, true)) {
            // The default of true means a missing key shows the guide; the return skips building
            // pages for a screen that is already closing.
            onNext(this, InnjiaHomeActivity.class);
            finish();
            return;
        }
        for (int image : GUIDE_IMAGES) {
            ImageView page = new ImageView(this);
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setImageResource(image);
            mPages.add(page);

            View dot = new View(this);
            // Dots are 8 dp squares with 4 dp on each side, added one per image in the same order,
            // so a dot's index equals its page's index.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp2px(8), dp2px(8));
            params.setMargins(dp2px(4), 0, dp2px(4), 0);
            mLl.addView(dot, params);
        }
        mVp.setAdapter(new CommonImagesAdapter<ImageView>(mPages));
        mVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // onPageSelected is not called for the page shown first, so the dots and buttons for page
        // 0 are set here by hand.
        showPage(0);
    }

    /**
     * 点亮当前页的圆点；最后一页显示开始按钮，隐藏跳过
     */
    private void showPage(int position) {
        for (int i = 0; i < mLl.getChildCount(); i++) {
            mLl.getChildAt(i).setBackgroundResource(i == position ? R.drawable.guide_dot_selected : R.drawable.guide_dot_normal);
        }
        // With three images, only position 2 counts as last.
        boolean last = position == mPages.size() - 1;
        mBtnStart.setVisibility(last ? View.VISIBLE : View.GONE);
        mFlSpik1.setVisibility(last ? View.GONE : View.VISIBLE);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
            case R.id.fl_spik1:
                onNext(this, InnjiaHomeActivity.class);
                finish();
                break;
        }
    }
}
