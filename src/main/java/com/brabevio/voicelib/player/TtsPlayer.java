/*
 * Plays one audio source through an Android MediaPlayer and tracks its lifecycle in playerState.
 * Control methods act only from states that allow them and otherwise return false or do nothing.
 * This object listens to its own MediaPlayer, updates playerState, then forwards each event to the
 * caller's listener. Urls starting with "http" go straight to the MediaPlayer, and other urls are
 * local files played from a temp copy. An http source that fails with MEDIA_ERROR_SYSTEM while
 * preparing is downloaded and prepared again on a fresh MediaPlayer. The call order is: construct
 * or setUrl, then prepareAsync, then start after onPrepared.
 */
package com.brabevio.voicelib.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.brabevio.common.SDKConstant;
import com.brabevio.log.Logger2;
import com.brabevio.util.FileUtils2;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.UUID;

class TtsPlayer implements
        OnPreparedListener, OnCompletionListener, OnErrorListener {
    /**
     * States 0 to 9 follow the MediaPlayer lifecycle. RETRY marks a download after a failed http
     * prepare, and start, pause, resume, stop and prepareAsync all return false in it. RETRY has
     * no entry in playerStateMap, so log lines show null for it.
     */
    private static final int PLAYER_STATE_ERROR = 9;
    private static final int PLAYER_STATE_END = 8;
    private static final int PLAYER_STATE_COMPLETED = 7;
    private static final int PLAYER_STATE_STOPPED = 6;
    private static final int PLAYER_STATE_PAUSED = 5;
    private static final int PLAYER_STATE_STARTED = 4;
    private static final int PLAYER_STATE_PREPARED = 3;
    private static final int PLAYER_STATE_PREPARING = 2;
    private static final int PLAYER_STATE_INITIALIZED = 1;
    private static final int PLAYER_STATE_IDLE = 0;
    private static final int PLAYER_STATE_RETRY=10;
    private static final String TAG = "TtsPlayer";
    /**
     * Volatile so that writes made from listener callbacks are seen by callers on other threads.
     */
    private volatile int playerState = PLAYER_STATE_IDLE;
    private MediaPlayer mediaPlayer = null;
    /**
     * Caller listeners run after playerState has changed for the event; when one is null, the
     * event only changes state.
     */
    private OnPreparedListener preparedListener = null;
    private OnCompletionListener completionListener = null;
    private OnErrorListener errorListener = null;
    // 当前播放音频的毫秒数
    private int mp3Index;

    // 记录状态报错或意外停止播放时，需传重播放地址进去
    private String mUrl;
    /**
     * The speed is applied in onPrepared only when isChangeSpeed is true, and only the (url,
     * speed) constructor sets it.
     */
    private float speed = 1f;
    private boolean isChangeSpeed = false;
    /**
     * Names for playerState values, used only in debug log lines.
     */
    private static SparseArray<String> playerStateMap = new SparseArray<String>(10);


    /**
     * Recovery for an http source: the current MediaPlayer is replaced with a new one wired to
     * this object, and the url is downloaded to a UUID-named file with the url's extension under
     * SDKConstant.FILE_PATH plus "tts/". On success the file is prepared asynchronously, so
     * onPrepared fires as for a normal prepare. On failure errorListener gets the original error's
     * mp, what and extra.
     */
    private void downloadStream(String url, final MediaPlayer mp, final int what, final int extra) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
        String path = SDKConstant.FILE_PATH+"tts/";
        createDir(path);
        path += UUID.randomUUID() + getFormat(url);
        Logger2.logDebug(TAG, "path:" + path);
        // After a retry getMediaPlayer() returns a different object, and playerState stays RETRY
        // until onPrepared or a failure.
        mediaPlayer.reset();
        mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        DownloadStreamThread thread = new DownloadStreamThread(url, path,
                new DownloadStreamThread.DownloadListener() {
                    @Override
                    public void onSuccess(String file) {
                        try {
                            mediaPlayer.setDataSource(file);
                            mediaPlayer.prepareAsync();
                        } catch (IOException e) {
                            e.printStackTrace();
                            release();
                            // A failed setDataSource leaves the player released (END) and is
                            // reported through errorListener.
                            if (errorListener != null) {
                                errorListener.onError(mp, what, extra);
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // ERROR makes isIdle() true, so a pool can reuse this player.
                        playerState = PLAYER_STATE_ERROR;
                        if (errorListener != null) {
                            errorListener.onError(mp, what, extra);
                        }
                    }
                });
        thread.start();
    }

    /**
     * Returns the extension with its dot only when the last dot comes after the last slash.
     * "/data/a/voice.mp3" gives ".mp3". "/data/a.b/voice" gives an empty string, because its last
     * dot is before the last slash.
     */
    private String getFormat(String url) {
        int slash = url.lastIndexOf('/');
        int dot = url.lastIndexOf('.');
        return dot > slash ? url.substring(dot) : "";
    }


    /**
     * Returns true when the directory already exists; otherwise it returns whether mkdirs created
     * it and any missing parents.
     */
    private boolean createDir(String path) {
        File file = new File(path);
        if (!file.exists()) {
            boolean succeed = file.mkdirs();
            Logger2.logInfo(TAG, "make turing dir: " + succeed);
            return succeed;
        }
        return true;
    }

    static {
        playerStateMap.put(PLAYER_STATE_IDLE, "idle");
        playerStateMap.put(PLAYER_STATE_INITIALIZED, "initialized");
        playerStateMap.put(PLAYER_STATE_PREPARING, "preparing");
        playerStateMap.put(PLAYER_STATE_PREPARED, "prepared");
        playerStateMap.put(PLAYER_STATE_STARTED, "started");
        playerStateMap.put(PLAYER_STATE_PAUSED, "paused");
        playerStateMap.put(PLAYER_STATE_STOPPED, "stopped");
        playerStateMap.put(PLAYER_STATE_COMPLETED, "completed");
        playerStateMap.put(PLAYER_STATE_END, "end");
        playerStateMap.put(PLAYER_STATE_ERROR, "error");
    }

    /**
     * Closed in release() before the MediaPlayer whenever it is non-null; close failures are only
     * printed.
     */
    private UrlMediaDataSource mediaDataSource;

    /**
     * Null or empty url throws. The player ends INITIALIZED, or IDLE if a local file is missing,
     * so prepareAsync() must be called before start().
     */
    public TtsPlayer(String url) {
        if (TextUtils.isEmpty(url)) {
            Logger2.logError(TAG, "TtsPlayer init: url=" + url);
            throw new RuntimeException("url is null");
        }
        // This object is registered as all three listeners, so playerState changes before the
        // caller's listeners run.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        isChangeSpeed = false;
        initUrl(url);
    }

    /**
     * MediaPlayer.create returns an already prepared player or null, so playback starts at once.
     * playerState is set to STARTED here, so the state-checked methods see this player as playing.
     */
    public TtsPlayer(Context mContext, int resID) {
        Log.d(TAG, "Music resID:" + resID);
        mediaPlayer = MediaPlayer.create(mContext, resID);
        if (mediaPlayer == null) {
            Log.e(TAG, "MediaPlayer创建失败");
            throw new IllegalStateException("MediaPlayer create failed !");
        }
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        isChangeSpeed = false;
        mediaPlayer.start();
        playerState = PLAYER_STATE_STARTED;

    }

    /**
     * Like the url constructor, but it stores speed and sets isChangeSpeed. onPrepared then calls
     * setPlaySpeed after the caller's listener, which has no effect below API 23.
     */
    public TtsPlayer(String url,float speed) {
        if (TextUtils.isEmpty(url)) {
            Logger2.logError(TAG, "TtsPlayer init: url=" + url);
            throw new RuntimeException("url is null");
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        this.speed = speed;
        isChangeSpeed = true;
        initUrl(url);
    }

    /**
     * mUrl is stored before anything can fail, so onError can retry it. "http" also matches
     * "https". An IOException releases the player, leaving it END, and is rethrown as a
     * RuntimeException.
     */
    private void initUrl(String url) {
        try {
            mUrl = url;
            if (url.startsWith("http")) {
                mediaPlayer.setDataSource(url);
            }else {
                File file = new File(url); // 音乐文件
                if (file.exists()){
                    //若存在，复制到临时文件后播放
                    String  preff = getFormat(url);
                    Logger2.logError(TAG, " --看是本地文件还是网络文件---- TtsPlayer initUrl: url=  文件存在  --- 继续读取 preff="+preff);
                    File dest = new File(Environment.getExternalStorageDirectory().getPath(),"turingTemp"+preff);
                    FileUtils2.copyFile(file, dest, Boolean.TRUE);
                    Logger2.logError(TAG, " --看是本地文件还是网络文件---- TtsPlayer initUrl: url=  文件存在  --- 继续读取 copyFile="+dest.getAbsolutePath());
                    mediaPlayer.setDataSource(dest.getAbsolutePath());
                } else {
                    // With the file missing, no data source is set and the state is IDLE, so
                    // prepareAsync() then returns false.
                    playerState = PLAYER_STATE_IDLE;
                    return;
                }

            }
        } catch (IOException e) {
            Logger2.logError(TAG, "TtsPlayer init: error=" + e.getMessage());
            release();
            throw new RuntimeException("set resource failed");
        }
        playerState = PLAYER_STATE_INITIALIZED;
    }

    /**
     * Only http urls are retried, by downloading. Anything else becomes ERROR and is forwarded
     * unchanged.
     */
    private void resetDataSource(final String url, final MediaPlayer mp, final int what, final int extra){
        Logger2.logDebug(TAG, "resetDataSource: url:"+url);
        if (url.startsWith("http")){
            Logger2.logDebug(TAG, "resetDataSource: downloadStream");
            downloadStream(url, mp, what, extra);
        }else {
            playerState = PLAYER_STATE_ERROR;
            if (errorListener != null) {
                errorListener.onError(mp, what, extra);
            }
        }
    }

    /**
     * Later events still update playerState but reach no caller.
     */
    public void clearListener() {
        errorListener = null;
        completionListener = null;
        preparedListener = null;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Stores the current position in milliseconds. After pause(), a call that stores 3200 makes
     * the next start() seek to 3200.
     */
    public int getMp3Index() {
        if (mediaPlayer != null)
            mp3Index = mediaPlayer.getCurrentPosition();
        return mp3Index;
    }

    public int getPlayerState() {
        return playerState;
    }

    /**
     * COMPLETED and ERROR count as idle, so a finished or failed player can take a new url;
     * STOPPED, END and RETRY do not.
     */
    public boolean isIdle() {
        return playerState == PLAYER_STATE_IDLE ||
                playerState == PLAYER_STATE_COMPLETED ||
                playerState == PLAYER_STATE_ERROR;
    }

    public boolean isPlaying() {
        return playerState != PLAYER_STATE_ERROR && mediaPlayer.isPlaying();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Logger2.logDebug(TAG, "onCompletion: ");
        playerState = PLAYER_STATE_COMPLETED;
        if (completionListener != null) {
            completionListener.onCompletion(mp);
        }
        mp3Index = 0;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger2.logDebug(TAG, "onError: what=" + what + " extra=" + extra);
        if (playerState==PLAYER_STATE_PREPARING&&
                extra==MediaPlayer.MEDIA_ERROR_SYSTEM&&
                !TextUtils.isEmpty(mUrl)&&mUrl.startsWith("http")){
            playerState=PLAYER_STATE_RETRY;
            resetDataSource(mUrl,mp, what, extra);
        }else {
            playerState = PLAYER_STATE_ERROR;
            if (errorListener != null) {
                errorListener.onError(mp, what, extra);
            }
        }
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Logger2.logDebug(TAG, "onPrepared: ");
        playerState = PLAYER_STATE_PREPARED;
        if (preparedListener != null) {
            preparedListener.onPrepared(mp);
        }
        if (isChangeSpeed) {
            setPlaySpeed(speed);
        }
    }

    public boolean pause() {
        Logger2.logDebug(TAG, "pause: playerState=" + playerStateMap.get(playerState));
        if (playerState == PLAYER_STATE_STARTED) {
            mediaPlayer.pause();
            playerState = PLAYER_STATE_PAUSED;
            return true;
        }
        return false;
    }

    /**
     * 准备状态---异步
     */
    public boolean prepareAsync() {
        Logger2.logDebug(TAG, "prepareAsync: playerState=" + playerStateMap.get(playerState));
        if (playerState == PLAYER_STATE_INITIALIZED || playerState == PLAYER_STATE_STOPPED) {
            mediaPlayer.prepareAsync();
            playerState = PLAYER_STATE_PREPARING;
            return true;
        }
        return false;
    }

    /**
     * Ends in END from any state, after which reset() does nothing.
     */
    public void release() {
        if (mediaDataSource != null) {
            try {
                mediaDataSource.close();
                Logger2.logError(TAG, "mediaDataSource is close");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Logger2.logDebug(TAG, "release: playerState=" + playerStateMap.get(playerState));
        mediaPlayer.release();
        playerState = PLAYER_STATE_END;
    }

    /**
     * Skipped while PREPARING or END. Otherwise the data source is cleared, so setUrl() is needed
     * before preparing again.
     */
    public void reset() {
        Logger2.logDebug(TAG, "reset: playerState=" + playerStateMap.get(playerState));
        if (playerState != PLAYER_STATE_PREPARING && playerState != PLAYER_STATE_END) {
            mediaPlayer.reset();
            playerState = PLAYER_STATE_IDLE;
        }
    }

    /**
     * Continues from PAUSED without seeking to mp3Index, unlike start().
     */
    public boolean resume() {
        Logger2.logDebug(TAG, "resume: playerState=" + playerStateMap.get(playerState));
        if (playerState == PLAYER_STATE_PAUSED) {
            mediaPlayer.start();
            playerState = PLAYER_STATE_STARTED;
            return true;
        }
        return false;
    }


    public void setMp3Index(int mp3Index) {
        this.mp3Index = mp3Index;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.completionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    /**
     * Needs API 23; older devices get false and no change. The current params are read first so
     * that only the speed changes.
     */
    public boolean setPlaySpeed(float speed) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PlaybackParams p = mediaPlayer.getPlaybackParams();
            p.setSpeed(speed);
            mediaPlayer.setPlaybackParams(p);
            Logger2.logError(TAG,"setPlaySpeed: "+speed);
            return true;
        }
        return false;
    }

    /**
     * Resets the player and leaves it INITIALIZED, or IDLE if a local file is missing.
     * prepareAsync() is needed before start().
     */
    public void setUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            Logger2.logError(TAG, "TtsPlayer init: url=" + url);
            throw new RuntimeException("url is null");
        }
        // Resets the MediaPlayer directly, without the state checks in reset().
        mediaPlayer.reset();
        initUrl(url);
    }

    /**
     * A STOPPED player needs prepareAsync() first. A non-zero mp3Index is sought before starting,
     * and the speed read on API 23 and above is only logged.
     */
    public boolean start() {
        Logger2.logDebug(TAG, "start: playerState=" + playerStateMap.get(playerState));
        if (playerState == PLAYER_STATE_PREPARED
                || playerState == PLAYER_STATE_STARTED
                || playerState == PLAYER_STATE_PAUSED
                || playerState == PLAYER_STATE_COMPLETED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                float speed=mediaPlayer.getPlaybackParams().getSpeed();
                Logger2.logError(TAG,"getSpeed:"+speed);
            }
            if (mp3Index != 0) {
                mediaPlayer.seekTo(mp3Index);
            }
            mediaPlayer.start();
            playerState = PLAYER_STATE_STARTED;
            return true;
        }
        return false;
    }

    /**
     *  停止播放
     */
    public boolean stop() {
        Logger2.logDebug(TAG, "stop: playerState=" + playerStateMap.get(playerState));
        if (playerState == PLAYER_STATE_PREPARED
                || playerState == PLAYER_STATE_STARTED
                || playerState == PLAYER_STATE_PAUSED
                || playerState == PLAYER_STATE_STOPPED
                || playerState == PLAYER_STATE_COMPLETED) {
            mediaPlayer.stop();
            playerState = PLAYER_STATE_STOPPED;
            return true;
        }
        return false;
    }
}
