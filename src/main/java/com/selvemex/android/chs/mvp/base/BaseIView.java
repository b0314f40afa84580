package com.selvemex.android.chs.mvp.base;

/**
 * View层顶级父接口
 */
public interface BaseIView<T> {
    /**
     * Every view in the app must provide these two progress toggles.
     */
    void showProgress();// 显示进度条
    void hideProgress();// 隐藏
}
