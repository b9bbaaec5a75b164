/*
 * Callback for camera errors, given as code and message, and for camera events.
 */
package com.brabevio.book.listener;

import com.brabevio.book.eventbus.MessageEvent;

/**
 * 摄像头状态回调
 *
 */
public interface CameraListener {

    void onError(int code, String msg);

    void onEvent(MessageEvent event);
}
