/*
 * Plays a list of audio sections in a bound background service using the AliPlayer SDK, with video
 * disabled. Clients bind to get FMPlayBinder, hand it the section list and a starting index, and
 * drive play, pause, seek, skip, speed and a sleep timer through it; notification buttons reach
 * the same binder methods through NotifyReceiver. The list and current index live in the shared
 * WeApplication.fmPlayBean, which skip and reverse operations rewrite. Each track opens a fresh
 * player via openMdeiaPlay, whose listeners report state into playStatus and position into
 * currentPosition, and completion advances to the next section. Status changes go out as local
 * broadcasts and notification updates.
 */
package com.nordeza.gkwxhd.ui.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.util.FmNotificationUtil;
import com.cytaren.base.entity.FMPlayBean;
import com.cytaren.base.entity.GrowCourseBean;
import com.cytaren.base.entity.SendEvent;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FMAliyunPlayService extends Service {
    /**
     * The single binder returned by onBind; stopPlayback sets it to null, after which the receiver
     * and stopPlayFm paths that check it do nothing.
     */
    private FMPlayBinder mPlayBinder = new FMPlayBinder();
    private AliPlayer aliPlayer;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private SurfaceHolder.Callback surfaceCallback;

    /**
     * Mirrors the last state from stateChangedListener; every play/pause decision compares it with
     * 3, and isStatus also accepts 2.
     */
    private int playStatus = 0;
    private final String TAG="FMAliyun";

    private CountDownTimer mCodeTimer;//倒计时定时器

    private FmNotificationUtil fmNotificationUtil;

    private NotifyReceiver notifyReceiver;
    /**
     * Time of the last accepted notification action, read and updated only by isFastClick.
     */
    private long lastClickTime;
    /**
     * Latest playback position from infoListener; saved to the shared bean on pause and returned
     * by getNowProgress.
     */
    private long currentPosition;

    AudioManager mAudioManager = null;

    /**
     * When true, onNextPlay releases the player instead of advancing; release clears it again.
     */
    private boolean isPlayNext = false;
    private boolean isSpeed = false;
    /**
     * Rate applied to each newly created player, so a speed chosen in updateSpeedPlay carries over
     * to later tracks.
     */
    private float defultSpeed=1.000000f;
    private boolean isCancleNotify=false;


    @Override
    public void onCreate() {
        super.onCreate();
        notifyReceiver = new NotifyReceiver();
        mAudioManager = (AudioManager) getApplication().getSystemService(getApplication().AUDIO_SERVICE);
        // Any kind of focus loss, including transient and duck, pauses playback if it is started;
        // focus gain is not handled, so playback stays paused until a play request.
        audioFocusChangeListener=new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                LogUtilH.e("音频播放器的状态=======================-1=====-2=====-3");
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_LOSS:
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        // 3: started
                        if (aliPlayer != null) {
                            if (playStatus == 3) {
                                onPause();
                            }
                        }
                        //暂停
                        break;
                }
            }
        };

        // Focus is requested once here and again before each play, next or last action from the
        // receiver and before each resume in onPlayPause.
        mAudioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // One receiver handles both the notification button actions and the FM_STOP and FM_PAUSE
        // requests.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("play");
        intentFilter.addAction("pause");
        intentFilter.addAction("next");
        intentFilter.addAction("last");
        intentFilter.addAction("close");
        intentFilter.addAction("FM_STOP");
        intentFilter.addAction("FM_PAUSE");
        registerReceiver(notifyReceiver, intentFilter);

        fmNotificationUtil = new FmNotificationUtil(this);

    }
    AudioManager.OnAudioFocusChangeListener audioFocusChangeListener;

    /**
     * Returns true when called within 800 ms of the last accepted call; rejected calls leave
     * lastClickTime unchanged, so after an accepted call at 1000 ms a call at 1500 is dropped and
     * one at 1900 passes with a 900 ms gap.
     */
    private boolean isFastClick() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClickTime < 800) {
            return true;
        }
        lastClickTime = currentTimeMillis;
        return false;
    }

    /**
     * Maps each broadcast action to a binder or service call; play and pause share one toggle, so
     * either button flips the current state.
     */
    public class NotifyReceiver extends BroadcastReceiver {

        public NotifyReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(TAG,"receive: "+action);
            // All handled actions except FM_PAUSE are debounced, so a pause request is never
            // dropped by isFastClick.
            if ("play".equals(action) ||
                    "pause".equals(action) ||
                    "next".equals(action) ||
                    "last".equals(action)||
                    "close".equals(action)||
                    "FM_STOP".equals(action)
            ) {
                if (isFastClick()){
                    return;
                }
            }
            switch (action) {
                case "play"://FM点击音乐通知栏里的
                case "pause"://FM点击音乐通知栏里的
                    if (mPlayBinder != null) {
                        mAudioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                        mPlayBinder.onPlayPause();
                    }
                    break;
                case "next"://FM点击音乐通知栏里的
                    if (mPlayBinder != null) {
                        mAudioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                        mPlayBinder.onNextPlay();
                    }
                    break;
                case "last"://FM点击音乐通知栏里的
                    if (mPlayBinder != null) {
                        mAudioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                        mPlayBinder.onLastPlay();
                    }
                    break;
                case "close"://FM点击音乐通知栏里的
                    // The flag is set before stopping; onPlay, onPause and release all clear it
                    // again.
                    isCancleNotify=true;
                    fmNotificationUtil.cancel();
                    stopPlayFm();//FM手动关闭
                    break;
                case "FM_STOP"://FM点击结束
                    stopPlayFm();//FM手动关闭
                    break;
                // Pauses only when a player exists and is started, and leaves it alone otherwise.
                case "FM_PAUSE":
                    if (aliPlayer != null) {
                        if (playStatus == 3) {
                            onPause();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Acts only while playing: it toggles to pause, then, when WeApplication.isFMNewPlayActRun is
     * false, posts SendEvent(169) and stops the service, whose onDestroy tears the player down. If
     * already paused, nothing happens.
     */
    public void stopPlayFm(){
        Log.d(TAG,"stop fm");
        if (mPlayBinder!=null) {
            if (aliPlayer != null) {
                if (playStatus == 3) {
                    mPlayBinder.onPlayPause();
                    if (!WeApplication.isFMNewPlayActRun){
                        EventBus.getDefault().post(new SendEvent(169));
                        stopService(new Intent(getApplicationContext(), FMAliyunPlayService.class));
                    }
                }
            }
        }

    }

    public class FMPlayBinder extends Binder {

        /**
         * Stored for openMdeiaPlay, which attaches the surface callback to this view's holder.
         */
        public void setSurfaceView(SurfaceView view){
            surfaceView=view;
        }

        /**
         * Replaces the shared list and index, using curFMId as a list index. A new player is
         * opened when isRefresh is true or none exists; otherwise the current playback continues
         * untouched.
         */
        public void setDate(List<GrowCourseBean.DataBean.FmSectionsBean> fmSectionsBeanList, int curFMId,boolean isRefresh) {
            WeApplication.fmPlayBean.setFmSectionList(fmSectionsBeanList);
            WeApplication.fmPlayBean.setNowPlayPosition(curFMId);
            if (isRefresh){
                openMdeiaPlay(WeApplication.fmPlayBean.getFmSectionList().get(WeApplication.fmPlayBean.getNowPlayPosition()).getSrc());
            }else if (aliPlayer==null){
                openMdeiaPlay(WeApplication.fmPlayBean.getFmSectionList().get(WeApplication.fmPlayBean.getNowPlayPosition()).getSrc());
            }
        }

        /**
         * Jumps to any index and opens it, announcing it with the same ACTION_STATUS_FM_NEXT
         * broadcast used for skipping forward.
         */
        public void onPlayPosition(int position) {
            WeApplication.fmPlayBean.setNowPlayPosition(position);
            openMdeiaPlay(WeApplication.fmPlayBean.getFmSectionList().get(WeApplication.fmPlayBean.getNowPlayPosition()).getSrc());
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("ACTION_STATUS_FM_NEXT"));
        }

        /**
         * Reverses the shared list and mirrors the index so the same section stays current: with 5
         * sections at index 1, the new index is 5 - 1 - 1 = 3. Playback is not restarted.
         */
        public void onRecerseList() {
            List<GrowCourseBean.DataBean.FmSectionsBean> reversedList = WeApplication.fmPlayBean.getFmSectionList();
            Collections.reverse(reversedList);
            FMPlayBean fmPlayBean = new FMPlayBean();
            fmPlayBean.setFmSectionList(reversedList);
            fmPlayBean.setNowPlayPosition(WeApplication.fmPlayBean.getFmSectionList().size() - 1 - WeApplication.fmPlayBean.getNowPlayPosition());
            WeApplication.setFMPlayBean(fmPlayBean);
        }

        public void sekTo(int position) {
            if (aliPlayer != null) {
                aliPlayer.seekTo(position);
            }
        }

        /**
         * Toggles between pause and resume when a player exists; without one it opens the current
         * section only if the stored index lies within the list.
         */
        public void onPlayPause() {
            Log.d(TAG,"onPlayPause "+playStatus);
            if (aliPlayer != null) {
                if (playStatus == 3) {
                    onPause();
                } else {
                    onPlay();
                    mAudioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                }
            } else {
                if (WeApplication.fmPlayBean.getFmSectionList() != null && WeApplication.fmPlayBean.getNowPlayPosition() >= 0 && WeApplication.fmPlayBean.getFmSectionList().size() > WeApplication.fmPlayBean.getNowPlayPosition()) {
                    openMdeiaPlay(WeApplication.fmPlayBean.getFmSectionList().get(WeApplication.fmPlayBean.getNowPlayPosition()).getSrc());
                }
            }
        }

        /**
         * Advances one index and opens it; at the last index, or after setPlayNow(true), it
         * releases the player instead, so with 4 sections at index 3 playback ends. An empty list
         * returns with no change. Completion also calls this, so the list plays straight through
         * and stops after the last section.
         */
        public void onNextPlay() {
            int playPosition = WeApplication.fmPlayBean.getNowPlayPosition();
            if (StringUtils.isEmpty(WeApplication.getFmPlayBean().getFmSectionList())) {
                return;
            }
            int size = WeApplication.getFmPlayBean().getFmSectionList().size();
            if (!isPlayNext && playPosition < size - 1) {
                FMPlayBean fmPlayBean = WeApplication.getFmPlayBean();
                fmPlayBean.setNowPlayPosition(fmPlayBean.getNowPlayPosition() + 1);
                WeApplication.setFMPlayBean(fmPlayBean);
                openMdeiaPlay(WeApplication.fmPlayBean.getFmSectionList().get(WeApplication.fmPlayBean.getNowPlayPosition()).getSrc());
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("ACTION_STATUS_FM_NEXT"));
            } else {
                release();
            }
        }

        /**
         * Steps back one index; at index 0 or below it releases the player instead of wrapping
         * around.
         */
        public void onLastPlay() {
            FMPlayBean fmPlayBean = WeApplication.getFmPlayBean();
            int nowPlayPosition = fmPlayBean.getNowPlayPosition();
            if (nowPlayPosition <= 0) {
                release();
                return;
            }
            fmPlayBean.setNowPlayPosition(fmPlayBean.getNowPlayPosition() - 1);
            WeApplication.setFMPlayBean(fmPlayBean);
            openMdeiaPlay(WeApplication.fmPlayBean.getFmSectionList().get(WeApplication.fmPlayBean.getNowPlayPosition()).getSrc());
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("ACTION_STATUS_FM_LAST"));
        }

        /**
         * Ignored when no player exists; otherwise the rate is applied now, kept in defultSpeed
         * for later players and copied to the shared bean. Any rate other than 1 marks isSpeed.
         */
        public void updateSpeedPlay(float rate) {
            if (aliPlayer != null) {
                if (rate!=1){
                    isSpeed=true;
                }else {
                    isSpeed=false;
                }
                defultSpeed=rate;
                aliPlayer.setSpeed(rate);
                WeApplication.fmPlayBean.setSpeed(rate);
            }
        }

        /**
         * Sleep timer: any earlier timer is cancelled, and when this one runs out playback is
         * paused if still playing. Ticks are ignored.
         */
        public void stopOffTiemr(Long millisInFuture) {
            if (mCodeTimer != null) {
                mCodeTimer.cancel();
                mCodeTimer = null;
            }
            mCodeTimer = new CountDownTimer(millisInFuture, 1000) {
                @Override
                public void onTick(long l) {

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

        public void setPlayNow(boolean isPlayNow) {
            isPlayNext = isPlayNow;
        }

        public boolean isSpeed(){
            return isSpeed;
        }

        /**
         * Duration reported by the player, or 0 when there is no player.
         */
        public long getMaxProgress() {
            if (aliPlayer != null) {
                return aliPlayer.getDuration();
            }
            return 0;
        }

        /**
         * Returns the last reported position, or -1 when no player exists.
         */
        public long getNowProgress() {
            if (aliPlayer != null) {
                return currentPosition;
            }
            return -1;
        }

        public boolean isPlaying() {
            if (aliPlayer != null) {
                return playStatus == 3;
            }
            return false;
        }

        public boolean isStatus(){
            return playStatus==3||playStatus==2;
        }
    }

    /**
     * Creates a fresh player after releasing the current one, so at most one player exists at a
     * time. Autoplay is on and the prepared listener also calls onPlay, so playback starts once
     * preparation finishes.
     */
    private void openMdeiaPlay(String path) {
        Log.d(TAG,"path: "+path);
        release();

        aliPlayer = AliPlayerFactory.createAliPlayer(this);
        PlayerConfig playerConfig = aliPlayer.getConfig();
        playerConfig.mDisableVideo = true;
        aliPlayer.setConfig(playerConfig);
        aliPlayer.setAutoPlay(true);
        aliPlayer.setLoop(false);
        aliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        // Reapplies the remembered rate so a speed choice survives track changes.
        aliPlayer.setSpeed(defultSpeed);
        aliPlayer.setOnPreparedListener(mPreparedListener);
        aliPlayer.setOnCompletionListener(completionListener);
        aliPlayer.setOnStateChangedListener(stateChangedListener);
        aliPlayer.setOnErrorListener(errorListener);
        aliPlayer.setOnInfoListener(infoListener);
        aliPlayer.setOnSeekCompleteListener(onSeekCompleteListener);

        try {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(path);
            aliPlayer.setDataSource(urlSource);

            // setSurfaceView must have been called before a track opens, since the view's holder
            // is read here.
            SurfaceHolder holder = surfaceView.getHolder();
            // Detaches the callback from the previous holder before attaching a new one, so only
            // one callback is registered at a time.
            if (surfaceCallback != null) {
                surfaceHolder.removeCallback(surfaceCallback);
            }
            surfaceHolder = holder;
            // The callbacks read the aliPlayer field, so they act on whichever player is current
            // when a surface event arrives.
            surfaceCallback = new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    aliPlayer.setSurface(holder.getSurface());
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    aliPlayer.surfaceChanged();
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    if (aliPlayer != null) {
                        aliPlayer.setSurface(null);
                    }
                }
            };
            holder.addCallback(surfaceCallback);
            aliPlayer.prepare();
        } catch (Exception e) {
            Log.e("Unable open : ", e.getMessage());
        }
    }

    IPlayer.OnPreparedListener mPreparedListener = new IPlayer.OnPreparedListener() {
        @Override
        public void onPrepared() {
            Log.d(TAG,"prepare");
            if (aliPlayer!=null){
                onPlay();
            }
        }
    };

    IPlayer.OnSeekCompleteListener onSeekCompleteListener = new IPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete() {
            Log.d(TAG,"seekCompletion");
        }
    };

    /**
     * Finishing a track advances via onNextPlay, which releases the player after the last section.
     */
    IPlayer.OnCompletionListener completionListener = new IPlayer.OnCompletionListener() {
        @Override
        public void onCompletion() {
            Log.d(TAG,"completion next");
            mPlayBinder.onNextPlay();
        }
    };

    IPlayer.OnErrorListener errorListener = new IPlayer.OnErrorListener() {
        @Override
        public void onError(ErrorInfo errorInfo) {
            Log.d(TAG,"error:"+errorInfo.getMsg());
        }
    };

    /**
     * The only writer of playStatus; every play/pause check depends on this callback having run.
     */
    IPlayer.OnStateChangedListener stateChangedListener = new IPlayer.OnStateChangedListener() {
        @Override
        public void onStateChanged(int newState) {
            playStatus = newState;
            Log.d(TAG,"state: "+newState);
        }
    };

    IPlayer.OnInfoListener infoListener = new IPlayer.OnInfoListener() {
        @Override
        public void onInfo(InfoBean infoBean) {
            //获取当前的播放位置
            if(infoBean.getCode() == InfoCode.CurrentPosition){
                // Only the CurrentPosition info code is kept; other info codes are ignored.
                currentPosition = infoBean.getExtraValue();
                Log.d(TAG,"currentPosition:"+currentPosition);
            }
        }
    };

    /**
     * Does nothing without a player; otherwise it destroys it, clears isPlayNext and
     * isCancleNotify, announces ACTION_STATUS_FM_RELEASE and passes 0 to the notification helper,
     * as onPause does.
     */
    private void release() {
        if (aliPlayer != null) {
            aliPlayer.reset();
            aliPlayer.release();
            aliPlayer=null;
            isPlayNext=false;
            isCancleNotify=false;
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("ACTION_STATUS_FM_RELEASE"));
            fmNotificationUtil.updateNotify(0);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mPlayBinder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG,"onDestroy "+getClass().getSimpleName());
        // Removes the foreground notification before tearing down the player, timer, receiver and
        // surface callback.
        stopForeground(true);
        stopPlayback();
        if (mAudioManager!=null) {
            mAudioManager.abandonAudioFocus(audioFocusChangeListener);
        }
    }

    /**
     * Requires a non-null aliPlayer; its callers check it first. Stores the duration in the shared
     * bean and passes 1 to the notification helper, where onPause and release pass 0.
     */
    public void onPlay() {
        aliPlayer.start();
        WeApplication.fmPlayBean.setDuration(aliPlayer.getDuration());
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("ACTION_STATUS_MUSIC_PLAY"));
        fmNotificationUtil.updateNotify(1);
        if (isCancleNotify){
            isCancleNotify=false;
        }
    }

    /**
     * Requires a non-null aliPlayer. Saves the last reported position to the shared bean so it is
     * still available there after the player is released.
     */
    public void onPause() {
        aliPlayer.pause();
        WeApplication.fmPlayBean.setCurrentPosition(currentPosition);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("ACTION_STATUS_MUSIC_PAUSE"));
        fmNotificationUtil.updateNotify(0);
        if (isCancleNotify){
            isCancleNotify=false;
        }
    }

    /**
     * Called from onDestroy. Unlike release, it sends no broadcast, and it also cancels the sleep
     * timer, clears the listeners, unregisters the receiver, removes the surface callback and
     * drops the binder.
     */
    public void stopPlayback() {
        if (aliPlayer!=null){
            aliPlayer.stop();
            aliPlayer.release();
            aliPlayer=null;
        }

        if (mCodeTimer != null) {
            mCodeTimer.cancel();
            mCodeTimer = null;
        }
        if (mPreparedListener != null) {
            mPreparedListener = null;
        }
        if (onSeekCompleteListener != null) {
            onSeekCompleteListener = null;
        }
        if (completionListener != null) {
            completionListener = null;
        }
        if (notifyReceiver != null) {
            unregisterReceiver(notifyReceiver);
        }
        if (surfaceCallback != null) {
            surfaceHolder.removeCallback(surfaceCallback);
            surfaceCallback = null;
        }
        fmNotificationUtil.cancel();
        if (mPlayBinder != null) {
            mPlayBinder = null;
        }
    }
}
