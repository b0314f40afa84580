/*
 * An MvpActivity that only supplies the act_imsg_empty layout; initViewAndData does nothing, so
 * the screen shows that layout as it is.
 */
package com.selvemex.android.chs.sms;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;

public class MsgEmptyActivity extends MvpActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_imsg_empty;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {

    }

}
