package com.sample.ray.baselayer.widget;

import rx.Subscriber;

/**
 * Subscriber for a {status{code, errorMessage}, data} envelope: status.code 200 goes to _onNext
 * with the whole envelope, any other code to _onError with status.errorMessage; a failed request
 * gives its message.
 */
public abstract class MySubscriber_02<T extends BaseBeanModel_02<?>> extends Subscriber<T> {

    public abstract void _onNext(T t);

    public abstract void _onError(String errorMsg);

    @Override
    public void onNext(T t) {
        if (t.status.code == 200) {
            _onNext(t);
        } else {
            _onError(t.status.errorMessage);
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
