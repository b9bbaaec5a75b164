/*
 * Drives a single MediaPlayer through reset, set source, asynchronous prepare and start, and every
 * loadMedia variant goes through open. A plain clip clears the audio list first. The list variant
 * sets the list and an index, and each completion then opens the next entry until the list runs
 * out. stop and release also clear the list, so a completion cannot chain on.
 */
package com.nordeza.gkwxhd.dotread.audio;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;

import com.nordeza.gkwxhd.dotread.entity.PictureReadBean;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;

import java.io.IOException;
import java.util.List;

/**
 * One MediaPlayer for a screen's clips (an asset name, a Uri, a file or a web address). Each loadMedia replaces
 * the clip that was playing and starts the new one once it is prepared; after release() the next loadMedia makes
 * a new player.
 */
public class MediaPlayerHolder implements PlayerAdapterListener {
    private static final String TAG = "MediaPlayerHolder";
    private MediaPlayer mediaPlayer;
    private List<PictureReadBean.Data.Book.Surfaces.Audios> audios;
    private int audioIndex;
    /**
     * True from prepareAsync until the prepared callback, so stop can abandon a clip that has not
     * started yet.
     */
    private boolean preparing;

    private interface Source {
        void setTo(MediaPlayer player) throws IOException;
    }

    private void open(Source source) {
        // The player and its listeners are made lazily, once per instance or again after release
        // has set the field to null.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(mp -> {
                preparing = false;
                medisaPreparedCompled();
            });
            // At the end of each clip the next list entry is tried; with no list this does
            // nothing.
            mediaPlayer.setOnCompletionListener(mp -> playNextAudio());
        }
        try {
            // reset returns the player to idle so a new data source can be set, whatever state the
            // last clip left it in.
            mediaPlayer.reset();
            source.setTo(mediaPlayer);
            mediaPlayer.prepareAsync();
            preparing = true;
        } catch (Exception e) {
            LogUtilH.e(TAG, "cannot play: " + e);
        }
    }

    private void openUrl(String url) {
        audios = null;
        open(player -> player.setDataSource(url));
    }

    private void playNextAudio() {
        if (audios != null && audioIndex < audios.size()) {
            // The index is advanced before opening, so the completion of entry k opens k+1. For
            // example, start 2 of 4 entries plays 2 then 3, then stops.
            String url = audios.get(audioIndex++).url;
            open(player -> player.setDataSource(url));
        }
    }

    @Override
    public void play() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    @Override
    public void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    @Override
    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void stop() {
        // Dropping the list first keeps the completion listener from opening the next entry.
        audios = null;
        if (isPlaying()) {
            mediaPlayer.stop();
        } else if (preparing && mediaPlayer != null) {
            mediaPlayer.reset();
        }
        preparing = false;
    }

    @Override
    public void seekTo(int position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    @Override
    public void release() {
        audios = null;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulling the field makes the next open build a fresh player.
            mediaPlayer = null;
        }
    }

    @Override
    public void medisaPreparedCompled() {
        play();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /** fileUri: the name of a file under assets, e.g. "supergood.mp3". */
    @Override
    public void loadMedia(Context context, String fileUri) {
        audios = null;
        open(player -> {
            try (AssetFileDescriptor fd = context.getAssets().openFd(fileUri)) {
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            }
        });
    }

    @Override
    public void loadMedia(Context context, Uri uri) {
        audios = null;
        open(player -> player.setDataSource(context, uri));
    }

    @Override
    public void loadMedia(String url) {
        openUrl(url);
    }

    @Override
    public void loadMedia(Activity activity, String url, String audioURI, String resourceId, int audioNameCN, long count) {
        openUrl(url);
    }

    @Override
    public void loadMedia(Activity activity, String audioURI, String resourceId) {
        openUrl(audioURI);
    }

    @Override
    public void loadMedia(Activity activity, String audioUrl, String type, int slicesCount, long sizeCount) {
        openUrl(audioUrl);
    }

    @Override
    public void loadMedia(Activity activity, String audioUrl, int readType, long soundId) {
        openUrl(audioUrl);
    }

    /** Plays the audios one after another from index start. */
    @Override
    public void loadMedia(Activity activity, List<PictureReadBean.Data.Book.Surfaces.Audios> audios, int start) {
        this.audios = audios;
        audioIndex = start;
        playNextAudio();
    }
}
