/*
 * Template base activity: onCreate sets the layout from getLayoutId, then calls initialization,
 * initChildDatas, initChildView and initChildEvent in that fixed order, so every hook runs after
 * the content view exists and can find its views.
 */
package com.selvemex.android.chs.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

//继承BaseActivity的抽象方法
public abstract class BaseActivityImpl extends BaseActivity {
    /**
     * Hides the inherited TAG inside this class only.
     */
    private static final String TAG = "class";

    /**
     * 跳转指定Activity
     */
    protected void spikActivity(Context pContext, Class<?> pClass) {
        // Unlike onNextPage, there is no null check, so a null context or class reaches Intent
        // unchanged.
        Intent intent = new Intent(pContext, pClass);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate:类名  " + this.getClass().getSimpleName());
        setContentView(getLayoutId());

        initialization();
        initChildDatas();
        initChildView();
        initChildEvent();
    }

    /**
     * 根据不同的界面，设置不同的布局
     */
    protected abstract int getLayoutId();

    /**
     * 在继承的内部完成初始化
     */
    protected abstract void initialization();

    /**
     * 在继承的内部完成数据的初始化（逻辑层处理）
     */
    protected abstract void initChildDatas();

    /**
     * 在继承的内部完成界面的初始化（UI层面处理）
     */
    protected abstract void initChildView();

    /**
     * 在继承的内部完成事件的初始化（点击的事件等）
     */
    protected abstract void initChildEvent();

}
