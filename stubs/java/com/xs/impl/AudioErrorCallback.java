// Stand-in for the SingSound speech-scoring SDK's AudioErrorCallback (com.xs.impl): the recorder failed.
package com.xs.impl;

public interface AudioErrorCallback {
    void onAudioError(int code);
}
