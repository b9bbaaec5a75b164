/*
 * Receives the pool's start, stop, completion and error events.
 */
package com.brabevio.voicelib.player;

public interface TtsPlayerCallback {
    void onPlayStart();
    void onPlayStop();
    void onPlayComplete();
    void onPlayError(int code, String message);
}
