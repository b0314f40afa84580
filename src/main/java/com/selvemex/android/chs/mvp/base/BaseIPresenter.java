package com.selvemex.android.chs.mvp.base;

/**
 * Presenter层顶级父接口
 */
public interface BaseIPresenter {
}
