/*
 * Playback callbacks: start carrying a text, then completion, pause, resume, or an error message.
 */
package com.brabevio.server.listener;

/**
 * 图灵 OSClient 播放回调接口
 */
public interface TuringOSClientPlayListener {
    void onPlayStart(String text);

    void onPlayComplete();

    void onPlayPaused();

    void onPlayResumed();

    void onPlayError(String message);
}
