// Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media.player): the same calls played through
// android.media.MediaPlayer. The ffmpeg options of setOption have no equivalent there and are ignored.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaDataSource;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.view.Surface;

import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private final MediaPlayer mPlayer = new MediaPlayer();
    private float mSpeed = 1f;
    private boolean mPrepared;

    public void setOption(int category, String name, long value) {
    }

    public void setOption(int category, String name, String value) {
    }

    public void setAudioStreamType(int streamType) {
        mPlayer.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(streamType).build());
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        mPlayer.setScreenOnWhilePlaying(screenOn);
    }

    /**
     * Unlike ijkplayer, which hands the speed to the player at once, this holds it until
     * preparation has finished, when the prepared callback applies it.
     */
    public void setSpeed(float speed) {
        mSpeed = speed;
        if (mPrepared) {
            applySpeed();
        }
    }

    public void setVolume(float left, float right) {
        mPlayer.setVolume(left, right);
    }

    public void setDataSource(final IMediaDataSource source) {
        mPlayer.setDataSource(new MediaDataSource() {
            @Override
            public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
                return source.readAt(position, buffer, offset, size);
            }

            @Override
            public long getSize() throws IOException {
                return source.getSize();
            }

            @Override
            public void close() throws IOException {
                source.close();
            }
        });
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        mPlayer.setDataSource(context, uri);
    }

    public void setDataSource(String path, Map<String, String> headers) throws IOException {
        mPlayer.setDataSource(path, headers);
    }

    public void setSurface(Surface surface) {
        mPlayer.setSurface(surface);
    }

    public void setLooping(boolean looping) {
        mPlayer.setLooping(looping);
    }

    public void setOnInfoListener(final OnInfoListener listener) {
        mPlayer.setOnInfoListener(listener == null ? null : (mp, what, extra) -> listener.onInfo(this, what, extra));
    }

    public void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener) {
        mPlayer.setOnBufferingUpdateListener(listener == null ? null : (mp, percent) -> listener.onBufferingUpdate(this, percent));
    }

    public void setOnSeekCompleteListener(final OnSeekCompleteListener listener) {
        mPlayer.setOnSeekCompleteListener(listener == null ? null : mp -> listener.onSeekComplete(this));
    }

    public void setOnVideoSizeChangedListener(final OnVideoSizeChangedListener listener) {
        // The sample aspect ratio is always reported as 1:1 because MediaPlayer gives none;
        // ijkplayer reports the stream's own sarNum and sarDen.
        mPlayer.setOnVideoSizeChangedListener(listener == null ? null
                : (mp, width, height) -> listener.onVideoSizeChanged(this, width, height, 1, 1));
    }

    public void setOnPreparedListener(final OnPreparedListener listener) {
        // Installed even for a null listener, since this callback is what marks the player
        // prepared and applies a held speed.
        mPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            applySpeed();
            if (listener != null) {
                listener.onPrepared(this);
            }
        });
    }

    public void setOnCompletionListener(final OnCompletionListener listener) {
        mPlayer.setOnCompletionListener(listener == null ? null : mp -> listener.onCompletion(this));
    }

    public void setOnErrorListener(final OnErrorListener listener) {
        mPlayer.setOnErrorListener(listener == null ? null : (mp, what, extra) -> listener.onError(this, what, extra));
    }

    public void prepareAsync() {
        mPlayer.prepareAsync();
    }

    @Override
    public void start() {
        mPlayer.start();
    }

    public void pause() {
        mPlayer.pause();
    }

    public void stop() {
        mPlayer.stop();
    }

    public void reset() {
        mPrepared = false;
        mPlayer.reset();
    }

    public void release() {
        mPrepared = false;
        mPlayer.release();
    }

    public void seekTo(long millis) {
        mPlayer.seekTo((int) millis);
    }

    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    public long getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mPlayer.getDuration();
    }

    private void applySpeed() {
        if (mSpeed != 1f) {
            mPlayer.setPlaybackParams(new PlaybackParams().setSpeed(mSpeed));
        }
    }
}
