package com.cytaren.base.rxjava;

/**
 * rxjava事件结果
 * @param <R>
 */
public interface RxResult<R> {
    /**
     * Receives the result value of type R from an event.
     */
    void onResult(R result);
}
