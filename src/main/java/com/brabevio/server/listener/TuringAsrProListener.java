/*
 * Callback contract for an asr session typed by T: stream open, results with a final flag, errors,
 * recorder start, stop, volume and timer ticks.
 */
package com.brabevio.server.listener;

import com.brabevio.server.config.ResponseResult;

/**
 * asr进阶监听器
 */
public interface TuringAsrProListener<T> {
    void onStreamOpen();

    void onResult(int errorCode, String msg, boolean isFinal, ResponseResult<T> result);

    void onError(int errorCode, String msg);

    void onRecorderStart();


    void onStop();

    void onVoiceVolume(int volume);

    void onTimer(int time);
}
