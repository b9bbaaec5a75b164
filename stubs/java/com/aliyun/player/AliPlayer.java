// Stand-in for the ApsaraVideo player's AliPlayer (com.aliyun.player; the native SDK is not served): plays the
// source with android.media.MediaPlayer, reports its states as IPlayer numbers them and the play position every
// half second while playing, as the SDK's CurrentPosition info does.
package com.aliyun.player;

import android.content.Context;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

public class AliPlayer implements IPlayer {
    private final Context context;
    private final android.media.MediaPlayer player = new android.media.MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerConfig config = new PlayerConfig();
    private boolean autoPlay;
    private float speed = 1f;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnStateChangedListener stateChangedListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private final Runnable positionTick = new Runnable() {
        @Override
        public void run() {
            if (infoListener != null) {
                infoListener.onInfo(new InfoBean(InfoCode.CurrentPosition, player.getCurrentPosition()));
            }
            handler.postDelayed(this, 500);
        }
    };

    AliPlayer(Context context) {
        this.context = context;
        player.setOnPreparedListener(mp -> {
            state(2);
            if (preparedListener != null) {
                preparedListener.onPrepared();
            }
            if (autoPlay) {
                start();
            }
        });
        player.setOnCompletionListener(mp -> {
            handler.removeCallbacks(positionTick);
            state(6);
            if (completionListener != null) {
                completionListener.onCompletion();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            handler.removeCallbacks(positionTick);
            state(7);
            if (errorListener != null) {
                errorListener.onError(new ErrorInfo("playback error " + what + "/" + extra));
            }
            return true;
        });
    }

    private void state(int state) {
        if (stateChangedListener != null) {
            stateChangedListener.onStateChanged(state);
        }
    }

    public PlayerConfig getConfig() {
        return config;
    }

    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        player.setLooping(loop);
    }

    /**
     * The scale mode is ignored in this stub, unlike the ApsaraVideo SDK, where setScaleMode sets
     * how the video fits its view (aspect fit, aspect fill or stretch to fill).
     */
    public void setScaleMode(ScaleMode mode) {
    }

    public void setDataSource(UrlSource source) {
        try {
            player.setDataSource(context, android.net.Uri.parse(source.getUri()));
            state(1);
        } catch (Exception e) {
            state(7);
            if (errorListener != null) {
                errorListener.onError(new ErrorInfo(String.valueOf(e.getMessage())));
            }
        }
    }

    public void setSurface(Surface surface) {
        if (!config.mDisableVideo) {
            player.setSurface(surface);
        }
    }

    /**
     * Does nothing in this stub, unlike the ApsaraVideo SDK, where surfaceChanged has the player
     * redraw its picture after the surface changes size.
     */
    public void surfaceChanged() {
    }

    public void prepare() {
        player.prepareAsync();
    }

    public void start() {
        player.start();
        setSpeed(speed);
        state(3);
        handler.removeCallbacks(positionTick);
        handler.post(positionTick);
    }

    public void pause() {
        player.pause();
        handler.removeCallbacks(positionTick);
        state(4);
    }

    public void stop() {
        player.stop();
        handler.removeCallbacks(positionTick);
        state(5);
    }

    public void reset() {
        handler.removeCallbacks(positionTick);
        player.reset();
        state(0);
    }

    public void release() {
        handler.removeCallbacks(positionTick);
        player.release();
    }

    public void seekTo(long position) {
        player.seekTo((int) position);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (player.isPlaying()) {
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    public long getDuration() {
        return player.getDuration();
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        stateChangedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        player.setOnSeekCompleteListener(listener == null ? null : mp -> listener.onSeekComplete());
    }
}
