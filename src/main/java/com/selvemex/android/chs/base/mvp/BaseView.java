/*
 * Contract a view implements to receive its presenter, toggle progress and show toasts.
 */
package com.selvemex.android.chs.base.mvp;

/**
 * @description view层:负责跟用户打交道，获取一些控件的输入等操作
 */

public interface BaseView<T> {

    void setPresenter(T presenter);

    void showProgress();

    void hideProgress();

    void showAppToast(String message);//各种土司
}
