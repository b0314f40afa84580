/*
 * Placeholder screen for lease records that only sets its layout; the presenter and view setup
 * hooks are empty.
 */
package com.selvemex.android.chs.tenant;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;

public class LeaseRecordsActivity extends MvpActivity {
    @Override protected int getContentLayoutId() {
        return R.layout.activity_lease_records;
    }

    @Override public void initPresenter() {

    }

    @NonNull
    @Override protected void initViewAndData(@Nullable Bundle savedInstanceState) {

    }
}
