package com.brabevio.voicelib.player;

/**
 * What happens to the audio a BookResPlayer plays.
 */
public interface PlayListener {
    void onPrepared();

    void onStart();

    void onPause();

    void onResume();

    void onStop();

    void onComplete();

    void onError(int code, String desc);
}
