/*
 * Generic callback for picture-book work, reporting errors, events, and typed success results with
 * an extra object.
 */
package com.brabevio.book.listener;

import com.brabevio.book.eventbus.MessageEvent;

/**
 * 绘本回调
 */
public interface TuringListenerPro<T> {

    void onError(int code, String msg);

    void onEvent(MessageEvent event);

    void onSuccess(T resp, Object obj);
}
