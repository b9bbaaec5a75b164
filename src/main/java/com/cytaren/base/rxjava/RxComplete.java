/*
 * Callback interface with one no-argument method that signals a task has finished.
 */
package com.cytaren.base.rxjava;

/**
 * rxjava事件执行结束
 */
public interface RxComplete {
    void onComplete();
}
