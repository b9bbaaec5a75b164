/*
 * Plays a queue of audio addresses in order, building a new MediaPlayer for each one and preparing
 * it asynchronously. playUrls first stops anything playing, so the previous listener gets onStop,
 * then takes the new listener and addresses and starts the first. Each completion releases its
 * player and starts the next, and an empty queue reports onComplete. An error, or an address the
 * player rejects, stops play and drops the rest of the queue before onError.
 */
package com.brabevio.voicelib.player;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the audio of a book's pages and regions from their addresses, one at a time; playUrls plays
 * a list in turn and completes after the last.
 */
public class BookResPlayer {
    private final Context context;
    private MediaPlayer mediaPlayer;
    private final List<String> queue = new ArrayList<>();
    private PlayListener listener;

    public BookResPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public void playUrl(String url, PlayListener listener) {
        List<String> urls = new ArrayList<>();
        urls.add(url);
        playUrls(urls, listener);
    }

    public void playUrls(List<String> urls, PlayListener listener) {
        stopPlay();
        this.listener = listener;
        queue.addAll(urls);
        playNext();
    }

    private void playNext() {
        // An empty list given to playUrls reaches here at once, so onComplete fires without any
        // audio.
        if (queue.isEmpty()) {
            listener.onComplete();
            return;
        }
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            listener.onPrepared();
            mp.start();
            listener.onStart();
        });
        player.setOnCompletionListener(mp -> {
            mp.release();
            // Only the current player advances the queue; one already replaced or stopped is just
            // released.
            if (mediaPlayer == mp) {
                mediaPlayer = null;
                playNext();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            stopPlay();
            listener.onError(what, "play error " + what + "/" + extra);
            return true;
        });
        try {
            player.setDataSource(queue.remove(0));
            player.prepareAsync();
        } catch (Exception e) {
            stopPlay();
            listener.onError(-1, String.valueOf(e.getMessage()));
        }
    }

    public void pausePlay() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            listener.onPause();
        }
    }

    public void stopPlay() {
        queue.clear();
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            player.release();
            listener.onStop();
        }
    }
}
