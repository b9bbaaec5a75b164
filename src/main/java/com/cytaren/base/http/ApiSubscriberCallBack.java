package com.cytaren.base.http;

import android.util.Log;

import org.reactivestreams.Subscription;

import io.reactivex.FlowableSubscriber;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Subscriber for the API calls: each item goes to onSuccess, a failure (network, HTTP status or a
 * reply that could not be parsed) to onFailure, which ends the call. Works for Flowable and
 * Observable requests.
 */
public abstract class ApiSubscriberCallBack<T> implements FlowableSubscriber<T>, Observer<T> {

    private static final String TAG = "ApiSubscriberCallBack";

    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "request failed: " + e);
        onFailure(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable t);
}
