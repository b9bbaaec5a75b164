// Stand-in for Vitamio's io.vov.vitamio.widget.VideoView (the library is not served): a SurfaceView that plays
// its address with the MediaPlayer stand-in (sound only: the app plays listening clips in it).
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceView;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends SurfaceView {
    private MediaPlayer player;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnCompletionListener completionListener;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoURI(Uri uri) {
        stopPlayback();
        // The player never gets this view's surface, so no picture is drawn in this stub, unlike
        // Vitamio's VideoView, which renders video into it.
        player = new MediaPlayer(getContext(), false);
        player.setOnPreparedListener(mp -> {
            if (preparedListener != null) {
                preparedListener.onPrepared(mp);
            }
        });
        player.setOnCompletionListener(mp -> {
            if (completionListener != null) {
                completionListener.onCompletion(mp);
            }
        });
        try {
            player.setDataSource(getContext(), uri, null);
            player.prepareAsync();
        } catch (Exception e) {
            io.vov.vitamio.utils.Log.e("Unable to open content: " + uri, e);
        }
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    /**
     * Starting before preparation goes straight to the player here; Vitamio remembers the request
     * and plays once prepared.
     */
    public void start() {
        if (player != null) {
            player.start();
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public long getDuration() {
        return player != null ? player.getDuration() : -1;
    }

    public void stopPlayback() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
