package com.cytaren.base.rxjava;

/**
 * rxjava具体事件
 * @param <T>
 * @param <R>
 */
public interface RxAction<T, R> {
    /**
     * Maps one input of type T to a result of type R.
     */
    R run(T data);
}
