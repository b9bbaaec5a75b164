// Stand-in for Vitamio's MediaPlayer (io.vov.vitamio), a native player that is not served: the same calls, played
// by android.media.MediaPlayer. Vitamio's chroma setting has no counterpart and is kept only as a value.
package io.vov.vitamio;

import android.content.Context;
import android.media.PlaybackParams;
import android.net.Uri;

import java.io.IOException;
import java.util.Map;

public class MediaPlayer {
    private final android.media.MediaPlayer player = new android.media.MediaPlayer();

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(MediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer mp, int what, int extra);
    }

    /**
     * Both arguments are ignored in this stub, and playback always goes through
     * android.media.MediaPlayer; in Vitamio the flag asks for hardware decoding.
     */
    public MediaPlayer(Context context, boolean preferHardwareDecoder) {
    }

    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        player.setDataSource(context, uri, headers);
    }

    public void prepareAsync() {
        player.prepareAsync();
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void stop() {
        player.stop();
    }

    public void reset() {
        player.reset();
    }

    public void release() {
        player.release();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void seekTo(long msec) {
        player.seekTo((int) msec);
    }

    public long getDuration() {
        return player.getDuration();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public void setPlaybackSpeed(float speed) {
        try {
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        } catch (IllegalStateException e) {
            // not prepared yet: the speed is asked for again once playing
        }
    }

    /**
     * The chroma value is dropped in this stub; Vitamio uses it to set the pixel format, such as
     * RGB565 or RGBA, of the video frames it draws.
     */
    public void setVideoChroma(int chroma) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        player.setScreenOnWhilePlaying(screenOn);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        player.setOnPreparedListener(listener == null ? null : mp -> listener.onPrepared(this));
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        player.setOnCompletionListener(listener == null ? null : mp -> listener.onCompletion(this));
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        player.setOnSeekCompleteListener(listener == null ? null : mp -> listener.onSeekComplete(this));
    }

    public void setOnErrorListener(OnErrorListener listener) {
        player.setOnErrorListener(listener == null ? null : (mp, what, extra) -> listener.onError(this, what, extra));
    }
}
