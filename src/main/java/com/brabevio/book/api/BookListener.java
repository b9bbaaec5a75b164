/*
 * Callback contract through which book recognition reports events, typed results, numeric errors
 * with messages, and raw image bytes.
 */
package com.brabevio.book.api;

import com.brabevio.book.eventbus.MessageEvent;

public interface BookListener<T> {

    void onEvent(MessageEvent event);

    void onSuccess(T bookSingleResult);

    void onError(int errCode, String errMsg);

    void onImageData(byte[] data);

}
