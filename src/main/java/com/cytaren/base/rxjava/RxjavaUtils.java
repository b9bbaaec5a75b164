package com.cytaren.base.rxjava;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Small RxJava helpers for timed work on the main thread.
 */
public class RxjavaUtils {

    /**
     * Delivers the elapsed tick to result on the main thread after the given milliseconds.
     */
    public static Disposable delay(long milliseconds, final RxResult<Long> result) {
        return Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (result != null) {
                        result.onResult(aLong);
                    }
                }, Throwable::printStackTrace);
    }
}
