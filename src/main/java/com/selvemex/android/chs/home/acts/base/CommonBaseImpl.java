/*
 * Declares the layout, setup and view lookup methods that CommonBaseActivity calls or exposes.
 */
package com.selvemex.android.chs.home.acts.base;

import android.view.View;

//基类接口
public interface CommonBaseImpl {

    /**
     * 初始化布局文件的方法, 返回布局 id
     */
    int getLayoutId();

    void initView();

    void initDatas();

    void initEvent();

    <T extends View> T getView(int id);
}
