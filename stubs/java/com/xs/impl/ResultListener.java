// Stand-in for the SingSound speech-scoring SDK's ResultListener (com.xs.impl). Order of calls: onReady after
// createEngine; for a run onBegin, then onUpdateVolume/onRecordingBuffer while recording, then onRecordStop,
// onResult and onEnd; onPlayCompeleted when playback() ends.
package com.xs.impl;

import com.constraint.ResultBody;

import org.json.JSONObject;

public interface ResultListener {
    void onBegin();

    default void onUpdateVolume(int volume) {
    }

    void onFrontVadTimeOut();

    void onBackVadTimeOut();

    void onRecordingBuffer(byte[] data, int size);

    void onRecordStop();

    void onRecordLengthOut();

    void onResult(JSONObject result);

    void onEnd(ResultBody body);

    default void onPlayCompeleted() {
    }

    void onReady();
}
