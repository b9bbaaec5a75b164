/*
 * Contract for a media player wrapper: loading a source by URI, controlling and seeking playback,
 * and releasing it.
 */
package com.cytaren.base.mvp.audio;

import android.content.Context;

public interface PlayerAdapterListener {

    void loadMedia(Context context, String uri);

    void loadMedia(String uri);

    void play();

    void reset();

    void pause();

    void seekTo(int position);

    boolean isPlaying();

    void medisaPreparedCompled();

    void release();
}
