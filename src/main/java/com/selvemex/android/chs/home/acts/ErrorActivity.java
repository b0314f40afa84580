/*
 * Shows an error page and schedules a runnable on mHandler that checks connectivity through
 * NetBroadCastReceiver. Once the network is available and the activity is not finishing, it clears
 * the task stack and opens InnjiaHomeActivity; otherwise it reposts itself. onDestroy cancels
 * every pending post.
 */
package com.selvemex.android.chs.home.acts;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.util.NetBroadCastReceiver;

public class ErrorActivity extends MvpActivity {

    Handler mHandler;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_errorpage;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {

        mHandler = new Handler();
        // Poll the network every 5 seconds and go back home once it is available
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("tag", "错误界面监听到网络变化");
                // The isFinishing check skips navigation when the activity is already going away.
                if (NetBroadCastReceiver.getInstance().confirmNerWork(getApplicationContext()) &&
                        !ErrorActivity.this.isFinishing()) {
                    runOnUiThread(() -> {
                        Log.e("tag", "跳转的首页");
                        ErrorActivity.this.onNextAndClearAllTask(ErrorActivity.this, InnjiaHomeActivity.class);
                    });
                } else {
                    // Reposting this same runnable repeats the check until it succeeds or
                    // onDestroy cancels it.
                    mHandler.postDelayed(this, 5000L);
                }
            }

        }, 5000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes all pending callbacks and messages, so no queued check runs against
        // a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

}
