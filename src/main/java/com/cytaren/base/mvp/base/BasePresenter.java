/*
 * Declares the presenter contract: start and detach hooks, plus registering and disposing RxJava
 * subscriptions.
 */
package com.cytaren.base.mvp.base;

import io.reactivex.disposables.Disposable;

public interface BasePresenter{

    void start();

    void detach();
    /**
     * 添加RxJava
     * @param disposable
     */
    void addDisposable(Disposable disposable);

    /**
     * 移除RxJava
     */
    void unDisposable();
}
