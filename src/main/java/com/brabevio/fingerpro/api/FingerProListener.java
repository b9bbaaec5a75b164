package com.brabevio.fingerpro.api;

import com.brabevio.book.eventbus.MessageEvent;

public interface FingerProListener<T> {

    void onEvent(MessageEvent event);

    void onSuccess(T t);

    /**
     * Error codes pair with TuringCode.getMsg text, as 200032 for missing config and 100002 for
     * missing user.
     */
    void onError(int errorCode, String message);

    /**
     * Callback image information
     * @param imgData
     */
    void onImageData(byte[] imgData);

    /**
     * Callback OCR image information
     * @param imgData
     */
    void onOcrImageData(byte[] imgData);

    void onFinger(float x, float y);
}
