/*
 * Callback contract reporting playback duration, position, state and completion to a listener.
 */
package com.cytaren.base.mvp.audio;

public interface PlaybackInfoListener {

    void onDurationChanged(int duration);

    void onPositionChanged(int position);

    void onStateChanged(int state);

    void onPlaybackCompleted();
}
