/*
 * Keeps a single app-wide MediaPlayer behind a singleton whose instance methods are all
 * synchronized. preparedUrlAndPlay stops the current player, then prepares the new address
 * asynchronously and starts it once ready. Completion, an error and a failed setup each free the
 * player through release, which clears mediaPlayer only while it still points at that player, so a
 * late callback from an older player cannot drop a newer one. The listener may be null; every
 * callback checks it.
 */
package com.brabevio.voicelib.player;

import android.media.MediaPlayer;

/**
 * The SDK's one player for spoken answers (TTS and reply audio) from their addresses.
 */
public class Mp3Player {
    private static final Mp3Player INSTANCE = new Mp3Player();
    private MediaPlayer mediaPlayer;
    private Mp3PlayerPlayListener listener;

    public interface Mp3PlayerPlayListener {
        void onPlayStart();

        void onPlayOnPaused();

        void onPlayOnResumed();

        void onPlayError(String error);

        void onPlayComplete();
    }

    public static Mp3Player getInstance() {
        return INSTANCE;
    }

    public synchronized void preparedUrlAndPlay(String url, Mp3PlayerPlayListener listener) {
        stopPlay();
        this.listener = listener;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            mp.start();
            if (listener != null) {
                listener.onPlayStart();
            }
        });
        player.setOnCompletionListener(mp -> {
            release(mp);
            if (listener != null) {
                listener.onPlayComplete();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            release(mp);
            if (listener != null) {
                listener.onPlayError("play error " + what + "/" + extra);
            }
            return true;
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            release(player);
            if (listener != null) {
                listener.onPlayError(String.valueOf(e.getMessage()));
            }
        }
    }

    private synchronized void release(MediaPlayer player) {
        player.release();
        if (mediaPlayer == player) {
            mediaPlayer = null;
        }
    }

    public synchronized boolean pausePlay() {
        // False while nothing is loaded, while the address is still preparing, or when already
        // paused.
        if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
            return false;
        }
        mediaPlayer.pause();
        if (listener != null) {
            listener.onPlayOnPaused();
        }
        return true;
    }

    public synchronized boolean resumePlay() {
        // False while playing or with no player; a paused player restarts from where it stopped.
        if (mediaPlayer == null || mediaPlayer.isPlaying()) {
            return false;
        }
        mediaPlayer.start();
        if (listener != null) {
            listener.onPlayOnResumed();
        }
        return true;
    }

    /**
     * Frees the player without calling any listener method, unlike completion or error; true only
     * if a player existed.
     */
    public synchronized boolean stopPlay() {
        if (mediaPlayer == null) {
            return false;
        }
        release(mediaPlayer);
        return true;
    }

    public synchronized boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }
}
