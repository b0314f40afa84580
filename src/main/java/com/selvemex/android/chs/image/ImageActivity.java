/*
 * Shows the image named by the "iconUrl" extra in a full-screen window and closes on a tap on the
 * image.
 */
package com.selvemex.android.chs.image;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;

/**
 * 聊天中的图片全屏查看（extra "iconUrl"），点击关闭
 */
public class ImageActivity extends MvpActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the window is already full-screen when the base class's
        // onCreate runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_image;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        ImageView ivImage = (ImageView) findViewById(R.id.iv_image_full);
        // A missing or failed URL shows the zhanweitu image through error(). DiskCacheStrategy.ALL
        // keeps both the source and the resized result on disk.
        Glide.with(this).load(getIntent().getStringExtra("iconUrl"))
                .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false)
                .error(R.mipmap.zhanweitu)
                .into(ivImage);
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
