/*
 * Base presenter holding a context, a view and a model; setViewAndModel stores both, then calls
 * start, which subclasses override to begin loading.
 */
package com.selvemex.android.chs.base.mvp;

import android.content.Context;

/**
 * @description presenter的基类,一些引用的关联,开启网络请求,Model,View之间的交互
 */
public abstract class BasePresenter<T, E> {
    public Context mContext;
    public T mView;
    public E mModel;

    public void setViewAndModel(T t, E e) {
        //设置view和model
        mView = t;
        mModel = e;
        start();
    }

    //开启网络请求之类的
    public void start() {

    }


    //初始网络请求数据
    public void initNetByHand() {

    }


}
