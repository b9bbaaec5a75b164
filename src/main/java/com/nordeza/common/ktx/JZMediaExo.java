/*
 * Adapts ExoPlayer to the Jzvd view's media interface. The view's texture becoming available calls
 * prepare(), which releases any previous player and then, on a main-looper handler, builds a new
 * one, sets the source, repeat mode and listeners, and attaches the texture's surface. ExoPlayer
 * callbacks come back through Player.Listener and are re-posted to the jzvd view on `handler`,
 * with a runnable polling buffer progress while loading. The instance registers on EventBus so a
 * CloseVideo event can release the player, and JZMediaManager's saved surface decides whether a
 * new texture starts a fresh prepare or reuses the existing one.
 */
package com.nordeza.common.ktx;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.GsonUtils;
import com.nordeza.common.support.Event;
import com.nordeza.common.utils.EventBusUtils;
import com.nordeza.common.utils.LogUtil;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.video.VideoSize;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** * 基于Exoplayer的Jzvd播放内核 */ public class JZMediaExo extends JZMediaInterface implements Player.Listener {
    private final String TAG = "JZVD_EXO";
    /**
     * Null until the runnable posted by prepare() runs, and again after release() or CloseVideo;
     * most public methods return early or return 0 while it is null.
     */
    ExoPlayer simpleExoPlayer;
    /**
     * The onBufferingUpdate poller, created in prepare() and first posted when the player reports
     * STATE_BUFFERING.
     */
    Runnable callback;
    /**
     * Last target passed to seekTo; together with the live position it decides whether a repeated
     * seek is skipped.
     */
    long previousSeek = 0;
    /**
     * Set true when a player is prepared and cleared by the first seek that goes through.
     */
    private boolean isFirstLoad = false;
    ExoAnalyticsListener exoAnalyticsListener;
    /**
     * Registering lets onEvent receive CloseVideo; clearing the saved surface makes the first
     * onSurfaceTextureAvailable call prepare().
     */
    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
        EventBusUtils.INSTANCE.register(this);
        JZMediaManager.INSTANCE.setSAVED_SURFACE(null);
        LogUtil.i(TAG, "---初始化--- surface:" + JZMediaManager.INSTANCE.getSAVED_SURFACE() + " simpleExoPlayer:" + (simpleExoPlayer == null));
    }
    /**
     * Releases the player and unregisters; with no player built, nothing happens and the
     * registration stays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event.CloseVideo data) {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.release();
            simpleExoPlayer = null;
            EventBusUtils.INSTANCE.unRegister(this);
        }
    }
    /**
     * Resumes by setting playWhenReady; before the posted build has run this is a no-op.
     */
    @Override
    public void start() {
        Log.e(TAG, "start");
        if (simpleExoPlayer == null) return;
        simpleExoPlayer.setPlayWhenReady(true);
    }
    /**
     * release() runs first to drop the previous player and handlers, and since it unregisters from
     * EventBus, the registration must be redone after it.
     */
    @Override
    public void prepare() {
        Log.e(TAG, "prepare");
        final Context context = jzvd.getContext();
        release();
        EventBusUtils.INSTANCE.register(this);
        // The started thread is kept only so release() can quit it; the build below runs on the
        // main looper because mMediaHandler is created on it.
        mMediaHandlerThread = new HandlerThread("JZVD");
        mMediaHandlerThread.start();
        mMediaHandler = new Handler(context.getMainLooper());//主线程还是非主线程，就在这里
        // Bound to the looper of the thread calling prepare(); every callback to jzvd is re-posted
        // through it.
        handler = new Handler();
        // The player is built asynchronously, so simpleExoPlayer stays null until this runnable
        // runs.
        mMediaHandler.post(() -> { // AdaptiveTrackSelection.Factory ----> 丢包，抖动等经验信息（卡顿，流畅度）
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();// DefaultTrackSelector ---->检测手机的处理能力（硬件解码）
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(context, videoTrackSelectionFactory);// 缓冲策略
            // Buffers at least 100 s and at most 300 s, starts after 1 s and resumes after a
            // rebuffer at 5 s; -1 lets the load control derive the byte target from the selected
            // tracks, and with time priority off that byte target can stop loading before 100 s.
            LoadControl loadControl = new DefaultLoadControl.Builder().setAllocator(new DefaultAllocator(true, 64 * 1024))
                    .setBufferDurationsMs(100000, 300000, 1000, 5000)
                    .setPrioritizeTimeOverSizeThresholds(false)//设置缓冲大小
                    .setTargetBufferBytes(-1).build();
            BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
            RenderersFactory renderersFactory = new DefaultRenderersFactory(context);
            simpleExoPlayer = new ExoPlayer.Builder(context, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).setBandwidthMeter(bandwidthMeter).build();
            // The MIME type is picked by substring, so a URL with ".m3u8" anywhere, even before a
            // query string, is treated as HLS and everything else as MP4.
            String url=jzvd.jzDataSource.getCurrentUrl().toString();
            if(url.contains(".m3u8")){
                MediaItem mediaItem = new MediaItem.Builder().setUri(Uri.parse(url)).setMimeType(MimeTypes.APPLICATION_M3U8).build();
                // A positive seekToInAdvance is the start position in ms, so a re-prepare after
                // seekTo resumes there; zero starts at the default position.
                if (jzvd.seekToInAdvance > 0) {
                    simpleExoPlayer.setMediaItem(mediaItem, jzvd.seekToInAdvance);
                } else {
                    simpleExoPlayer.setMediaItem(mediaItem);
                }
            }else{
                MediaItem mediaItem = new MediaItem.Builder().setUri(Uri.parse(url)).setMimeType(MimeTypes.APPLICATION_MP4).build();
                if (jzvd.seekToInAdvance > 0) {
                    simpleExoPlayer.setMediaItem(mediaItem, jzvd.seekToInAdvance);
                } else {
                    simpleExoPlayer.setMediaItem(mediaItem);
                }
            }
            Log.e(TAG, "URL Link = " + url);
            exoAnalyticsListener = new ExoAnalyticsListener();
            simpleExoPlayer.addAnalyticsListener(exoAnalyticsListener);
            simpleExoPlayer.addListener(this);
            if (jzvd.jzDataSource.looping) {
                simpleExoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
            } else {
                simpleExoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
            }
            // Playback is requested right after prepare, so the first STATE_READY reports playing
            // without a separate start().
            isFirstLoad = true;
            simpleExoPlayer.prepare();
            simpleExoPlayer.setPlayWhenReady(true);
            callback = new onBufferingUpdate();
            Surface surface;
            // The surface is attached only if the texture already has its SurfaceTexture;
            // otherwise it arrives later through setSurface.
            if (jzvd.textureView != null && jzvd.textureView.getSurfaceTexture() != null) {
                surface = new Surface(jzvd.textureView.getSurfaceTexture());
                simpleExoPlayer.setVideoSurface(surface);
            }
        });
    } 

    /**
     * The reported width is scaled by the pixel aspect ratio and truncated to int: 1440 x 1080
     * with ratio 0.75 reports 1080 x 1080.
     */
    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        Log.e(TAG, "onVideoSizeChanged " + " videoSize:" + videoSize);
        Player.Listener.super.onVideoSizeChanged(videoSize);
        handler.post(() -> jzvd.onVideoSizeChanged((int) (videoSize.width * videoSize.pixelWidthHeightRatio), videoSize.height));
    } 

    @Override
    public void onRenderedFirstFrame() {
        Log.e(TAG, "onRenderedFirstFrame");
    }
    @Override
    public void pause() {
        Log.e(TAG, "pause");
        if (simpleExoPlayer == null) return;
        simpleExoPlayer.setPlayWhenReady(false);
    }
    /**
     * Reflects playWhenReady, so it is true while buffering and false only when paused or without
     * a player.
     */
    @Override
    public boolean isPlaying() {
        Log.e(TAG, "isPlaying");
        return simpleExoPlayer != null && simpleExoPlayer.getPlayWhenReady();
    }
    /**
     * A target at or past the buffered position puts jzvd into its preparing state before seeking;
     * the target is also stored in seekToInAdvance, and a paused player is resumed.
     */
    @Override
    public void seekTo(long time) {
        Log.e(TAG, "seekTo  time:" + time);
        if (simpleExoPlayer == null) return;
         // Repeating the previous target is ignored only while playback is still at that position.
         if (time != previousSeek || time != simpleExoPlayer.getCurrentPosition()) {
             isFirstLoad = false;
             if (time >= simpleExoPlayer.getBufferedPosition()) {
                 jzvd.onStatePreparingPlaying();
             }
             simpleExoPlayer.seekTo(time);
             previousSeek = time; 
             jzvd.seekToInAdvance = time;
             if (!simpleExoPlayer.getPlayWhenReady()) {
                 simpleExoPlayer.setPlayWhenReady(true);
             }
         }
    }
    /**
     * Clears every pending post on mMediaHandler before anything else, so a build still queued by
     * prepare() never runs. Without a player only the thread is quit; with one, listeners are
     * detached first so no callback reaches jzvd, the saved surface is cleared, and the player is
     * released and nulled.
     */
    @Override
    public void release() {
        Log.e(TAG, "  release");
        EventBusUtils.INSTANCE.unRegister(this);
        if (mMediaHandler != null) {
            mMediaHandler.removeCallbacksAndMessages(null);
        }
        if (mMediaHandlerThread != null && simpleExoPlayer == null) {
            mMediaHandlerThread.quit();
        }
        if (mMediaHandler != null && mMediaHandlerThread != null && simpleExoPlayer != null) {
            final HandlerThread tmpHandlerThread = mMediaHandlerThread;
            final ExoPlayer tmpMediaPlayer = simpleExoPlayer;
            JZMediaManager.INSTANCE.setSAVED_SURFACE( null);
            simpleExoPlayer.removeListener(this);
            if (exoAnalyticsListener!= null) {
                simpleExoPlayer.removeAnalyticsListener(exoAnalyticsListener);
            }
            mMediaHandler.post(() -> {
                tmpMediaPlayer.release();
                tmpHandlerThread.quit();
            });
            simpleExoPlayer.release(); 
            simpleExoPlayer = null;
        }
    } 
    /**
     * Returns 0 while no player exists, in ms like the player's own position.
     */
    @Override
    public long getCurrentPosition() {
        Log.e(TAG, "  getCurrentPosition");
        return simpleExoPlayer != null ? simpleExoPlayer.getCurrentPosition() : 0;
    }
    @Override
    public long getDuration() {
        Log.e(TAG, "  getDuration");
        return simpleExoPlayer != null ? simpleExoPlayer.getDuration() : 0;
    }
    @Override
    public void setVolume(float left, float right) {
        Log.e(TAG, "  setVolume");
        if (simpleExoPlayer == null) return;
        simpleExoPlayer.setVolume(left);
        simpleExoPlayer.setVolume(right);
    }
    /**
     * Pitch 1 keeps the pitch unchanged while only the speed changes.
     */
    @Override
    public void setSpeed(float speed) {
        Log.e(TAG, "  setSpeed");
        if (simpleExoPlayer != null) {
            PlaybackParameters playbackParameters = new PlaybackParameters(speed, 1);
            simpleExoPlayer.setPlaybackParameters(playbackParameters);
        }
    } 

    /**
     * STATE_BUFFERING starts the buffer poller, STATE_READY reports playing only when
     * playWhenReady is set so a paused ready player stays paused in the view, STATE_ENDED reports
     * completion and STATE_IDLE is ignored.
     */
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        Player.Listener.super.onPlaybackStateChanged(playbackState);
        Log.e(TAG, "onPlaybackStateChanged" + playbackState + "/ready=" + simpleExoPlayer.getPlayWhenReady());
        handler.post(() -> {
            switch (playbackState) {
                case Player.STATE_IDLE: {
                    break;
                }
                case Player.STATE_BUFFERING: {
                    jzvd.onStatePreparingPlaying();
                    handler.post(callback);
                    break;
                }
                case Player.STATE_READY: {
                    if (simpleExoPlayer != null && simpleExoPlayer.getPlayWhenReady()) {
                        jzvd.onStatePlaying();
                    }
                    break;
                }
                case Player.STATE_ENDED: {
                    jzvd.onCompletion();
                    break;
                }
            }
        });
    }  
    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Log.e(TAG, " onRepeatModeChanged : repeatMode" + repeatMode);
    } 

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Log.e(TAG, " onShuffleModeEnabledChanged : shuffleModeEnabled" + shuffleModeEnabled);
    } 
     
    /**
     * The ExoPlayer error code is passed through with 1000 as the second value.
     */
    @Override
    public void onPlayerError(PlaybackException error) {
        Player.Listener.super.onPlayerError(error);
        LogUtil.e(TAG,"onPlayerError:"+ GsonUtils.toJson(simpleExoPlayer.getCurrentMediaItem()));
        handler.post(() -> jzvd.onError(error.errorCode, 1000));
    } 

    /**
     * Every discontinuity, whatever its reason, is reported to jzvd as a finished seek.
     */
    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
        Log.e(TAG, "onPositionDiscontinuity  oldPosition:" + oldPosition.positionMs + "  newPosition:" + newPosition.positionMs + "  reason:" + reason);
        handler.post(() -> jzvd.onSeekComplete());
    }
    /**
     * Without a player the surface is only logged and dropped; prepare() attaches the texture's
     * surface itself.
     */
    @Override
    public void setSurface(Surface surface) {
        Log.e(TAG, " setSurface");
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setVideoSurface(surface);
        } else {
            Log.e("AGVideo", "simpleExoPlayer为空");
        }
    }
    /**
     * With no saved texture, or a saved one but no player, this texture is saved and prepare()
     * starts; when a player already exists the saved texture is put back on the view so the
     * running player keeps its output.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.e(TAG, " onSurfaceTextureAvailable");
        Log.e(TAG, " onSurfaceTextureAvailable  surface:" + JZMediaManager.INSTANCE.getSAVED_SURFACE() + " simpleExoPlayer:" + (simpleExoPlayer == null));
        if (JZMediaManager.INSTANCE.getSAVED_SURFACE()== null) {
            JZMediaManager.INSTANCE.setSAVED_SURFACE(surface);
            prepare();
        } else {
            if (simpleExoPlayer != null) {
                jzvd.textureView.setSurfaceTexture(JZMediaManager.INSTANCE.getSAVED_SURFACE());
            } else {
                JZMediaManager.INSTANCE.setSAVED_SURFACE( surface);
                prepare();
            }
        }
    }
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.e(TAG, " onSurfaceTextureSizeChanged");
    }
    /**
     * Returning false keeps the TextureView from releasing the SurfaceTexture, which is what lets
     * the saved texture be reattached later.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.e(TAG, " onSurfaceTextureDestroyed");
        return false;
    }
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        Log.e(TAG, " onSurfaceTextureUpdated");
    }
    /**
     * Reads the buffered percentage, posts it to jzvd and re-posts itself every 300 ms until it
     * reaches 100; once the player is gone it stops without re-posting.
     */
    private class onBufferingUpdate implements Runnable {
        @Override
        public void run() {
            if (simpleExoPlayer != null) {
                final int p = simpleExoPlayer.getBufferedPercentage();
                handler.post(() -> jzvd.setBufferProgress(p));
                if (p < 100) {
                    handler.postDelayed(callback, 300);
                } else {
                    handler.removeCallbacks(callback);
                }
            }
        }
    }
    }
