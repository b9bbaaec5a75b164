/*
 * Plays a media item in an Android VideoView for the picture selector library and passes its
 * playback events on to registered listeners. onStarPlayer sets the path and connects the
 * prepared, completion and error callbacks to the listeners. It then starts playback and reports
 * loading. Pause, resume and the playing check go straight to the player. Detaching or destroying
 * stops playback, and destroy also drops every listener.
 */
package com.nordeza.gkwxhd.trainingcamp.utils.selector;

import android.content.Context;
import android.view.View;
import android.widget.VideoView;

import com.luck.picture.lib.engine.VideoPlayerEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPlayerListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The picture selector's video player: plays a picked video in its preview.
 */
public class IjkPlayerEngine implements VideoPlayerEngine<VideoView> {
    /**
     * A copy-on-write list, so that a listener can add or remove listeners while an event loop is
     * walking the list, without a ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<OnPlayerListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public View onCreateVideoPlayer(Context context) {
        return new VideoView(context);
    }

    @Override
    public void onStarPlayer(VideoView player, LocalMedia media) {
        player.setVideoPath(media.getAvailablePath());
        player.setOnPreparedListener(mp -> {
            for (OnPlayerListener l : listeners) l.onPlayerReady();
        });
        player.setOnCompletionListener(mp -> {
            for (OnPlayerListener l : listeners) l.onPlayerEnd();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            for (OnPlayerListener l : listeners) l.onPlayerError();
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own.
            return true;
        });
        player.start();
        // Loading is reported right after start; ready comes later from the prepared callback.
        for (OnPlayerListener l : listeners) l.onPlayerLoading();
    }

    @Override
    public void onResume(VideoView player) {
        player.start();
    }

    @Override
    public void onPause(VideoView player) {
        player.pause();
    }

    @Override
    public boolean isPlaying(VideoView player) {
        return player.isPlaying();
    }

    @Override
    public void addPlayListener(OnPlayerListener l) {
        listeners.add(l);
    }

    @Override
    public void removePlayListener(OnPlayerListener l) {
        // A null argument clears all listeners instead of removing one.
        if (l == null) listeners.clear(); else listeners.remove(l);
    }

    @Override
    public void onPlayerAttachedToWindow(VideoView player) {
    }

    @Override
    public void onPlayerDetachedFromWindow(VideoView player) {
        player.stopPlayback();
    }

    @Override
    public void destroy(VideoView player) {
        player.stopPlayback();
        listeners.clear();
    }
}
