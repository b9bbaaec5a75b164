/*
 * Generic callback: success carries a value of type T, failure an integer code with a message.
 */
package com.brabevio.server.listener;

public interface TuringListener<T> {
    void onSuccess(T t);

    void onError(int code, String msg);
}
