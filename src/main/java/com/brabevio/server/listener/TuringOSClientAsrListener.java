/*
 * Same events as TuringAsrProListener, but results carry an untyped BaseResp and the timer
 * parameter is named secondsRemaining.
 */
package com.brabevio.server.listener;

import com.brabevio.server.config.BaseResp;

/**
 * 图灵 OSClient 回调接口
 */
public interface TuringOSClientAsrListener {
    void onStreamOpen();

    void onResult(int errCode, String msg, boolean isFinal, BaseResp result);

    void onError(int errCode, String msg);

    void onRecorderStart();

    void onStop();

    void onVoiceVolume(int volume);

    void onTimer(int secondsRemaining);
}
