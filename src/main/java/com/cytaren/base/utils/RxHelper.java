/*
 * Provides a transformer that moves a Flowable's results onto the Android main thread. When the
 * view is a LifecycleOwner, the transformer also ends the stream at ON_DESTROY, using takeUntil on
 * a signal that a lifecycle observer emits.
 */
package com.cytaren.base.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.cytaren.base.mvp.base.IBaseView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Binds a request to the screen that made it: results arrive on the main thread, and once the
 * view (an activity or fragment) is destroyed the request is cancelled so no callback reaches it.
 */
public class RxHelper {

    public static <T> FlowableTransformer<T, T> bindToLifecycle(final IBaseView view) {
        return upstream -> {
            Flowable<T> flowable = upstream.observeOn(AndroidSchedulers.mainThread());
            // Views that are not LifecycleOwners get only the thread switch and are never cut off.
            if (view instanceof LifecycleOwner) {
                final Lifecycle lifecycle = ((LifecycleOwner) view).getLifecycle();
                Flowable<Object> destroyed = Flowable.create(emitter -> {
                    final LifecycleEventObserver observer = (source, event) -> {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            emitter.onNext(event);
                            emitter.onComplete();
                        }
                    };
                    // Lifecycle observers must be added on the main thread. A lifecycle that is
                    // already destroyed sends no further events to a new observer, so that case is
                    // signalled at once.
                    AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                            emitter.onNext(Lifecycle.Event.ON_DESTROY);
                            emitter.onComplete();
                        } else {
                            lifecycle.addObserver(observer);
                        }
                    });
                    // When the destroy signal is cancelled, as takeUntil does once the main stream
                    // ends, the observer is removed, again on the main thread.
                    emitter.setCancellable(() -> AndroidSchedulers.mainThread()
                            .scheduleDirect(() -> lifecycle.removeObserver(observer)));
                }, BackpressureStrategy.LATEST);
                flowable = flowable.takeUntil(destroyed);
            }
            return flowable;
        };
    }
}
