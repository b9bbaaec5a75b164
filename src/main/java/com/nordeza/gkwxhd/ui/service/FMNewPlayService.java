/*
 * Plays a list of audio sections in a bound Android service through a Vitamio MediaPlayer, keeping
 * the list, current index, speed and progress in the shared WeApplication.fmPlayBean. Clients bind
 * to the service and drive it through FMPlayBinder, and notification buttons send broadcasts that
 * NotifyReceiver turns into the same binder calls. Each track change goes through openMdeiaPlay,
 * which releases the old player and prepares a new one asynchronously. The prepared listener then
 * starts playback, and the completion listener moves on to the next section. State changes go out
 * as local broadcasts and are mirrored in the notification, and losing audio focus pauses
 * playback.
 */
package com.nordeza.gkwxhd.ui.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.util.FmNotificationUtil;
import com.cytaren.base.entity.FMPlayBean;
import com.cytaren.base.entity.GrowCourseBean;
import com.cytaren.base.entity.SendEvent;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.utils.Log;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FMNewPlayService extends Service {
    /**
     * 广播接收者NotifyReceiver，处理通知栏的播放控制
     */
    private NotifyReceiver notifyReceiver;
    /**
     * 音乐的播放的Binder类
     */
    private FMPlayBinder mPlayBinder = new FMPlayBinder();
    /**
     * 播放器
     */
    private MediaPlayer mMediaPlayer = null;
    //video amcolor model  videoChroma
    private int mVideoChroma = 1;
    //音频类
    AudioManager mAudioManager = null;
    //播放器状态
    private int STATUSTYPE = -1;

    /**
     * When true, onNextPlay releases the player instead of advancing, so the section playing now
     * is the last one; release resets it to false.
     */
    private boolean isPlayNext = false;
    //听书倍速
    private boolean isSpeed = false;

    /**
     * Applied to every new player in openMdeiaPlay, so a chosen rate carries over to later
     * sections.
     */
    private float defultSpeed = 1.0f;

    /**
     * Time in milliseconds of the last notification command that isFastClick let through.
     */
    private long lastClickTime;

    private boolean isCancleNotify = false;

    private FmNotificationUtil fmNotificationUtil;

    /**
     * Sleep timer created by stopOffTiemr; a new one always cancels the old one, so at most one
     * runs.
     */
    private CountDownTimer mCodeTimer;

    /**
     * False from openMdeiaPlay until onPrepared fires; while false, onPlayPause will not call
     * start on the player.
     */
    private boolean isPrepared = false;

    @Override
    public void onCreate() {
        super.onCreate();
        notifyReceiver = new NotifyReceiver();
        mAudioManager = (AudioManager) getApplication().getSystemService(getApplication()
                .AUDIO_SERVICE);
        // The listener must exist before requestAudioFocus below, and the same object is passed to
        // abandonAudioFocus in onDestroy.
        audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                LogUtilH.e("音频播放器的状态=======================-1=====-2=====-3");

                // All three kinds of loss pause playback, including the duck case, and regaining
                // focus does not resume it.
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK || focusChange ==
                        AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager
                        .AUDIOFOCUS_LOSS_TRANSIENT) {

                    // pause
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                        onPause();
                    }
                }
            }
        };
        //对焦
        mAudioManager.requestAudioFocus(audioFocusChangeListener, AudioManager
                .STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        IntentFilter filter = new IntentFilter();
        filter.addAction(NotifyReceiver.ACTION_PLAY);
        filter.addAction(NotifyReceiver.ACTION_PAUSE);
        filter.addAction(NotifyReceiver.ACTION_NEXT);
        filter.addAction(NotifyReceiver.ACTION_LAST);
        filter.addAction(NotifyReceiver.ACTION_CLOSE);
        filter.addAction(NotifyReceiver.ACTION_FM_STOP);
        filter.addAction(NotifyReceiver.ACTION_FM_PAUSE);
        // Registered once per service instance; stopPlayback unregisters it when the service is
        // destroyed.
        registerReceiver(notifyReceiver, filter);
        fmNotificationUtil = new FmNotificationUtil(this);

    }

    /**
     * 防止快速点击不处理手机播放的页面（播放和上一首，下一首）
     */
    private boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Rejected clicks leave lastClickTime unchanged: with commands at 1000, 1500 and 1900 ms,
        // the one at 1500 is dropped (500 < 800) and the one at 1900 passes (900 ≥ 800).
        if (time - lastClickTime < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 实现音频焦点监听
     */
    AudioManager.OnAudioFocusChangeListener audioFocusChangeListener;

    /**
     * 停止播放
     */
    public void stopPlayFm() {
        // Acts only while the player reports it is playing, so calling it when paused or with no
        // player does nothing.
        if (mPlayBinder != null && mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mPlayBinder.onPlayPause();
            // If the player screen is not running, posts event 169 and stops the service itself;
            // otherwise the service stays alive in a paused state.
            if (!WeApplication.isFMNewPlayActRun) {
                EventBus.getDefault().post(new SendEvent(169));
                stopService(new Intent(getApplicationContext(), FMNewPlayService.class));
            }
        }
    }

    /**
     * 绑定service的代理对象
     */
    public class FMPlayBinder extends Binder {


        /**
         * The index must be valid for the list, because get throws otherwise. With isOpen false, a
         * new section is opened only when no player exists, so a track that is already loaded
         * keeps playing.
         */
        public void setDate(List<GrowCourseBean.DataBean.FmSectionsBean> fmSectionList, int nowPlayPosition, boolean isOpen) {
            WeApplication.fmPlayBean.setFmSectionList(fmSectionList);
            WeApplication.fmPlayBean.setNowPlayPosition(nowPlayPosition);
            if (isOpen) {
                GrowCourseBean.DataBean.FmSectionsBean fmSectionsBean = WeApplication.fmPlayBean.getFmSectionList().get(WeApplication.fmPlayBean.getNowPlayPosition());
                openMdeiaPlay(fmSectionsBean.getSrc());
            } else if (mMediaPlayer == null) {
                GrowCourseBean.DataBean.FmSectionsBean fmSectionsBean = WeApplication.fmPlayBean.getFmSectionList().get(WeApplication.fmPlayBean.getNowPlayPosition());
                openMdeiaPlay(fmSectionsBean.getSrc());
            }

        }

        /**
         * Jumps straight to the given index with no bounds check, then tells listeners the section
         * changed.
         */
        public void onPlayPosition(int position) {
            WeApplication.fmPlayBean.setNowPlayPosition(position);
            GrowCourseBean.DataBean.FmSectionsBean fmSectionsBean = WeApplication.fmPlayBean.getFmSectionList().get(WeApplication.fmPlayBean.getNowPlayPosition());
            openMdeiaPlay(fmSectionsBean.getSrc());
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("ACTION_STATUS_FM_NEXT"));
        }
        //翻转播放列表
        public void onRecerseList() {
            List<GrowCourseBean.DataBean.FmSectionsBean> fmSectionsBeanList = WeApplication.fmPlayBean.getFmSectionList();
            // The list is reversed in place, and the index is mirrored so it still points at the
            // same section: with size 5 and position 1, the new position is 5 - 1 - 1 = 3.
            Collections.reverse(fmSectionsBeanList);
            FMPlayBean bean = new FMPlayBean();
            bean.setFmSectionList(fmSectionsBeanList);
            int position  =   WeApplication.fmPlayBean.getFmSectionList().size()-1-WeApplication.fmPlayBean.getNowPlayPosition();
            bean.setNowPlayPosition(position);
            WeApplication.setFMPlayBean(bean);
        }

        /**
         * 用于播放进度的设置
         */
        public void sekTo(int progress) {
            // Takes the same unit that getNowProgress returns; it is ignored when no player
            // exists.
            if (mMediaPlayer != null)
                mMediaPlayer.seekTo(progress);
        }

        /**
         * 用于播放/暂停切换
         */
        public void onPlayPause() {
            if (mMediaPlayer != null) {
                // STATUSTYPE is 0 only after start(); any other state (paused 1, completed 2,
                // released 3, error 500, or the initial -1) takes the play branch once prepared.
                if (STATUSTYPE == 0)
                    onPause();
                else if (isPrepared) {
                    onPlay();

                }
            } else {
                // With no player, reopens the stored section only when the index lies inside the
                // list.
                if (WeApplication.fmPlayBean.getFmSectionList() != null && WeApplication.fmPlayBean.getNowPlayPosition() >= 0 && WeApplication.fmPlayBean.getFmSectionList().size() > WeApplication.fmPlayBean.getNowPlayPosition()) {
                    GrowCourseBean.DataBean.FmSectionsBean fmSectionsBean = WeApplication.fmPlayBean.getFmSectionList().get(WeApplication.fmPlayBean.getNowPlayPosition());
                    openMdeiaPlay(fmSectionsBean.getSrc());
                }
            }
        }

        /**
         * 用于播放下一首
         */
        public void onNextPlay() {
            int playPosition = WeApplication.fmPlayBean.getNowPlayPosition();
            int sectionCount = WeApplication.getFmPlayBean().getFmSectionList().size();
            // Example: with 3 sections at position 2, 2 < 2 fails, so the player is released
            // instead of wrapping to the start. Release also sends ACTION_STATUS_FM_RELEASE.
            if (!isPlayNext && playPosition < sectionCount - 1) {
                FMPlayBean fmPlayBean = WeApplication.getFmPlayBean();
                fmPlayBean.setNowPlayPosition(fmPlayBean.getNowPlayPosition() + 1);
                WeApplication.setFMPlayBean(fmPlayBean);
                GrowCourseBean.DataBean.FmSectionsBean fmSectionsBean = WeApplication.fmPlayBean.getFmSectionList().get(WeApplication.fmPlayBean.getNowPlayPosition());
                openMdeiaPlay(fmSectionsBean.getSrc());
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("ACTION_STATUS_FM_NEXT"));
            } else {
                release();
            }
        }

        /**
         * 用于播放上一首
         */
        public void onLastPlay() {
            FMPlayBean fmPlayBean = WeApplication.getFmPlayBean();
            // At the first section the player is released rather than wrapping to the end.
            if (fmPlayBean.getNowPlayPosition() <= 0){
                release();
            } else {
                fmPlayBean.setNowPlayPosition(fmPlayBean.getNowPlayPosition() - 1);
                WeApplication.setFMPlayBean(fmPlayBean);
                GrowCourseBean.DataBean.FmSectionsBean fmSectionsBean = WeApplication.fmPlayBean.getFmSectionList().get(WeApplication.fmPlayBean.getNowPlayPosition());
                openMdeiaPlay(fmSectionsBean.getSrc());
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("ACTION_STATUS_FM_LAST"));
            }


        }

        //用于播放倍速操作
        public void updateSpeedPlay(float mSpeed) {
            if (mMediaPlayer != null) {
                // Any rate other than exactly 1.0 counts as speed mode. With no player, the rate
                // is neither applied nor stored.
                if (mSpeed != 1.0) {
                    isSpeed = true;
                } else {
                    isSpeed = false;
                }
                defultSpeed = mSpeed;
                mMediaPlayer.setPlaybackSpeed(mSpeed);
                WeApplication.fmPlayBean.setSpeed(mSpeed);
            }
        }

        /**
         * time is the countdown in milliseconds. The tick callback is empty, and when the
         * countdown ends playback is paused only if it is still playing.
         */
        public void stopOffTiemr(Long time){
            if (mCodeTimer != null) {
                mCodeTimer.cancel();
                mCodeTimer = null;
            }
            mCodeTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }
                @Override
                public void onFinish() {
                    if (isPlaying()) {
                        onPlayPause();
                    }
                }
            };

            mCodeTimer.start();


        }

        /**
         * 设置为true时，当前音频播放完后不再播放下一首
         */
        public void setPlayNow(boolean update) {
            // Cleared again by release, so it affects only the player that is current when it is
            // set.
            isPlayNext = update;
        }

        public boolean isSpeed() {
            return isSpeed;
        }

        /**
         * 获取音频的总时长
         */
        public long getMaxProgress() {
            // Returns 0 when there is no player, while getNowProgress returns -1, so callers can
            // tell "no player" apart from position zero.
            if (mMediaPlayer != null)
                return mMediaPlayer.getDuration();
            else {
                return 0;
            }
        }

        /**
         * 获取音频的播放进度
         */
        public long getNowProgress() {
            if (mMediaPlayer != null) {
                return mMediaPlayer.getCurrentPosition();
            } else {
                return -1;
            }
        }

        /**
         * 当前音频是否在播放
         */
        public boolean isPlaying() {
            // Relies on STATUSTYPE rather than the player's own isPlaying, so it turns false as
            // soon as pause, completion or an error updates the status.
            if (mMediaPlayer != null && STATUSTYPE == 0) {
                return true;
            }
            return false;
        }

        /**
         * 当前是否为播放中或已释放状态
         */
        public boolean isStatus() {
            // Status 3 is set only by release, so this is also true after playback was torn down.
            if (STATUSTYPE == 0 || STATUSTYPE == 3) {
                return true;
            }
            return false;
        }

    }


    /**
     * Releasing first keeps at most one player alive. prepareAsync returns at once, and playback
     * starts later in mPreparedListener.
     */
    private void openMdeiaPlay(String src) {
        Uri mUri = Uri.parse(src);
        release();
        isPrepared = false;
        try {
            // The listeners and the stored speed must be set before prepareAsync so the prepared
            // callback and the chosen rate apply to this player.
            mMediaPlayer = new MediaPlayer(this, false);
            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            mMediaPlayer.setOnCompletionListener(completionListener);
            mMediaPlayer.setPlaybackSpeed(defultSpeed);
            mMediaPlayer.setOnSeekCompleteListener(onSeekCompleteListener);
            mMediaPlayer.setOnErrorListener(errorListener);
            mMediaPlayer.setDataSource(getApplicationContext(), mUri, null);
            mMediaPlayer.setVideoChroma(mVideoChroma != 0 ? 1 : 0);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            mMediaPlayer.prepareAsync();
        } catch (IOException ex) {
            Log.e("Unable to open content: ", ex);
            // On failure the player field is left null, so the next onPlayPause goes through its
            // no-player branch and tries the current section again.
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
    }


    /**
     * 释放播放器
     */
    private void release() {
        if (mMediaPlayer != null) {
            // Besides freeing the player, this marks status 3, clears isPlayNext, announces the
            // release and shows the notification as paused. Every track change in openMdeiaPlay
            // goes through these steps too.
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            STATUSTYPE = 3;
            isPlayNext = false;
            isCancleNotify = false;
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("ACTION_STATUS_FM_RELEASE"));
            fmNotificationUtil.updateNotify(0);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every binding gets the same FMPlayBinder instance.
        return mPlayBinder;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the player, timer, receiver and notification before giving up audio focus.
        stopPlayback();
        if (mAudioManager != null)
            mAudioManager.abandonAudioFocus(audioFocusChangeListener);
    }

    MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // isPrepared is set before starting, so a later onPlayPause can resume this player.
            isPrepared = true;
            if (mMediaPlayer != null)
                onPlay();
        }
    };

    /**
     * 播放
     */

    public void onPlay() {
        // Callers must make sure a player exists, because mMediaPlayer is used without a null
        // check. The duration is stored in the shared bean once playback has started.
        mMediaPlayer.start();
        STATUSTYPE = 0;
        WeApplication.fmPlayBean.setDuration(mMediaPlayer.getDuration());
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("ACTION_STATUS_MUSIC_PLAY"));
        fmNotificationUtil.updateNotify(1);
        if (isCancleNotify) {
            isCancleNotify = false;
        }
    }

    /**
     * 暂停
     */
    public void onPause() {
        // The pause position is saved in the shared bean so other screens can read it.
        mMediaPlayer.pause();
        STATUSTYPE = 1;
        WeApplication.fmPlayBean.setCurrentPosition(mMediaPlayer.getCurrentPosition());
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("ACTION_STATUS_MUSIC_PAUSE"));
        fmNotificationUtil.updateNotify(0);
        if (isCancleNotify) {
            isCancleNotify = false;
        }
    }


    MediaPlayer.OnSeekCompleteListener onSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {

        }
    };


    MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Status 2 marks the end of the track, then onNextPlay either opens the next section
            // or releases the player.
            STATUSTYPE = 2;
            mPlayBinder.onNextPlay();
        }
    };


    MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Status 500 makes isPlaying and isStatus report false, and onPlayPause treats it like
            // a paused state.
            STATUSTYPE = 500;
            return false;
        }
    };


    public void stopPlayback() {
        // The timer is cancelled here too, so a pending sleep timer cannot fire after the service
        // is destroyed.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mCodeTimer != null) {
            mCodeTimer.cancel();
            mCodeTimer = null;
        }
        if (null != mPreparedListener) {
            mPreparedListener = null;
        }
        if (null != onSeekCompleteListener) {
            onSeekCompleteListener = null;
        }
        if (null != completionListener) {
            completionListener = null;
        }

        // 取消监听
        if (notifyReceiver != null) {
            unregisterReceiver(notifyReceiver);
        }

        fmNotificationUtil.cancel();

        if (null != mPlayBinder) {
            // Once this is null, the receiver's play, next and previous branches stop acting.
            mPlayBinder = null;
        }

    }

    public class NotifyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The first switch only throttles commands; FM_PAUSE is left out, so it is never
            // dropped by isFastClick.
            switch (action) {
                case NotifyReceiver.ACTION_NEXT:
                case NotifyReceiver.ACTION_LAST:
                case NotifyReceiver.ACTION_PLAY:
                case NotifyReceiver.ACTION_PAUSE:
                case NotifyReceiver.ACTION_CLOSE:
                case NotifyReceiver.ACTION_FM_STOP:
                    if (isFastClick()) {
                        return;
                    }
            }
            switch (action) {
                case ACTION_PLAY:
                case ACTION_PAUSE:
                    if (mPlayBinder != null) {
                        // Focus is requested again before each user command, so a pause caused by
                        // losing focus can be undone from the notification.
                        mAudioManager.requestAudioFocus(audioFocusChangeListener, AudioManager
                                .STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                        mPlayBinder.onPlayPause();
                    }
                    break;
                case ACTION_NEXT:
                    if (mPlayBinder != null) {
                        mAudioManager.requestAudioFocus(audioFocusChangeListener, AudioManager
                                .STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                        mPlayBinder.onNextPlay();

                    }
                    break;
                case ACTION_LAST:
                    if (mPlayBinder != null) {
                        mAudioManager.requestAudioFocus(audioFocusChangeListener, AudioManager
                                .STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                        mPlayBinder.onLastPlay();
                    }
                    break;
                // Close passes through the throttle but otherwise has no effect.
                case ACTION_CLOSE:

                    break;
                case ACTION_FM_STOP:
                    stopPlayFm();
                    break;
                // Pauses only; it never resumes, and it does nothing when the player is already
                // paused or missing.
                case ACTION_FM_PAUSE:
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                        onPause();
                    }
                    break;
            }
        }

        /**
         * These action strings must match the intents sent by the notification buttons, and each
         * is added to the IntentFilter in onCreate.
         */
        public static final String ACTION_PLAY = "play";
        public static final String ACTION_PAUSE = "pause";
        public static final String ACTION_NEXT = "next";
        public static final String ACTION_LAST = "last";
        public static final String ACTION_CLOSE = "close";
        public static final String ACTION_FM_STOP = "FM_STOP";
        public static final String ACTION_FM_PAUSE = "FM_PAUSE";

    }
}
