package com.sample.ray.baselayer.widget;

import android.text.TextUtils;

import rx.Subscriber;

/**
 * Subscriber for a {code, res} envelope: code "0" goes to _onNext with the whole envelope, any
 * other code goes to _onError with the code itself; a failed request gives its message.
 */
public abstract class MySubscriber_01<T extends BaseBeanModel_01<?>> extends Subscriber<T> {

    public abstract void _onNext(T t);

    public abstract void _onError(String errorMsg);

    @Override
    public void onNext(T t) {
        if (TextUtils.equals("0", t.code)) {
            _onNext(t);
        } else {
            _onError(t.code);
        }
    }

    @Override
    public void onError(Throwable e) {
        _onError(e.getMessage());
    }

    @Override
    public void onCompleted() {
    }
}
