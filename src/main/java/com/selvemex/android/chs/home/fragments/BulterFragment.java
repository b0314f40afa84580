/*
 * Fragment that only supplies its layout, R.layout.fragment_bulters, to BaseFragment; its
 * presenter setup and view initialisation are empty.
 */
package com.selvemex.android.chs.home.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.BaseFragment;

//管家

public class BulterFragment extends BaseFragment {


    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bulters;
    }

    @Override
    protected void initViewAndDatas(@Nullable Bundle savedInstanceState) {

    }
}
