/*
 * Plays urls numbered 1 to LAST_INDEX in order as one sequence, on at most MAX_POOL_SIZE
 * TtsPlayers. start(index, url) records a url and prepares the next unprepared index. A prepared
 * index starts once the previous one has completed, and each completion prepares more and starts
 * the next if ready. Per-player listeners carry the index and a stopped flag, so events from an
 * ended session are dropped. Finishing LAST_INDEX, any error, or stop() tears everything down.
 */
package com.brabevio.voicelib.player;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.text.TextUtils;
import android.util.SparseArray;

import com.brabevio.log.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

public class TtsPlayerPool {
    private static final int MAX_POOL_SIZE = 3;
    private static final int FIRST_INDEX = 1;
    private static final String TAG="TtsPlayerPool";
    private final SparseArray<String> mUrls;
    private final SparseArray<MediaPlayer> mPreparedPlayers;
    private final SparseArray<MediaPlayer> mCompletedPlayers;
    private final List<TtsPlayer> mPlayerPool;
    // 记录装入map里url的key值，有序
    private final SortedSet<Integer> mAlreadyStartPrepareIndexes;
    //记录准备Medialisten
    private final List<MyMediaPlayerListener> mListeners;
    private volatile boolean mIsPlaying =false;
    private TtsPlayerCallback mCallback;
    // 标记最后一个url的序号
    private final int LAST_INDEX;
    /**
     * Pending urls for start(), where list position i becomes index i+1.
     */
    private List<String> inputUrls = new ArrayList<>();
    private volatile  MediaPlayer currentMediaPlayer = null;

    private volatile boolean mIsPause=false;

    private TtsPlayerPool(int last){
        LAST_INDEX=last;
        mUrls=new SparseArray<>(LAST_INDEX);
        mPreparedPlayers= new SparseArray<>(LAST_INDEX);
        mCompletedPlayers=new SparseArray<>(LAST_INDEX);
        mPlayerPool=new ArrayList<>(3);
        mAlreadyStartPrepareIndexes = Collections.synchronizedSortedSet(new TreeSet<Integer>(new MyComparator()));
        mListeners=new ArrayList<>(LAST_INDEX);
    }

    public class MyComparator implements Comparator<Integer>{
        @Override
        public int compare(Integer o1, Integer o2) {
            return o1 - o2;
        }
    }

    /**
     * last must be the index of the final url, because its completion ends the session.
     */
    public static TtsPlayerPool create(int last){
        return new TtsPlayerPool(last);
    }

    /**
     * 判断下次开始准备的url位置 是不是合理
     * 如果 合理 继续使用  不合理 重新获取
     */
    private int fixNextPrepareIndex(int nextIndex) {
        if (FIRST_INDEX == nextIndex) {
            return nextIndex;
        }
        if (mAlreadyStartPrepareIndexes.isEmpty()) {
            return -1;
        }
        nextIndex = mAlreadyStartPrepareIndexes.last() + 1;
        if (mUrls.indexOfKey(nextIndex) < 0) {
            nextIndex = -1;
        }
        return nextIndex;
    }

    /**
     * 获取一个空闲的播放器
     * 1.播放器池数量没达到最大， 创建一个新的放入池，重新注入回调再返回;
     * 2.播放器池数量达到最大，复用其中空闲的一个，再返回
     */
    private TtsPlayer getIdlePlayer(int nextIndex, String url) {
        TtsPlayer idlePlayer = null;
        synchronized (mPlayerPool) {
            if (mPlayerPool.size() < MAX_POOL_SIZE) {
                idlePlayer = new TtsPlayer(url);
                mPlayerPool.add(idlePlayer);
                Logger2.logDebug(TAG,"getIdlePlayer newPlayer: "+nextIndex);
            } else {
                for (TtsPlayer player : mPlayerPool) {
                    if (player.isIdle()) {
                        idlePlayer = player;
                        idlePlayer.setUrl(url);
                        Logger2.logDebug(TAG,"getIdlePlayer reusePlayer: "+nextIndex);
                        break;
                    }
                }
            }
            if (idlePlayer != null) {
                MyMediaPlayerListener myMediaPlayerListener = new MyMediaPlayerListener(nextIndex);
                idlePlayer.setOnPreparedListener(myMediaPlayerListener);
                idlePlayer.setOnCompletionListener(myMediaPlayerListener);
                idlePlayer.setOnErrorListener(myMediaPlayerListener);
                mListeners.add(myMediaPlayerListener);
                mAlreadyStartPrepareIndexes.add(nextIndex);
            }else{
                Logger2.logDebug(TAG,"getIdlePlayer noIdlePlayer: "+nextIndex);
            }
        }
        return idlePlayer;
    }

    /**
     * 开始播放
     * 1.第一句准备完毕，马上播放;
     * 2.后一句准备完毕，判断是否有前一句播放完毕;
     *   if (前一句没播放完) 不立即播放，延迟，直到前一句播放完后接着播放。
     */
    private synchronized void prepared(MediaPlayer player, boolean stopped, int index) {
        Logger2.logDebug(TAG,"onPrepared index: "+index+" stopped: "+stopped);
        if (stopped) {
            return;
        }

        synchronized (mPreparedPlayers) {
            mPreparedPlayers.append(index, player);
        }
        if (index == FIRST_INDEX) {
            if (mCallback!=null)
                mCallback.onPlayStart();
            player.start();
            setCurrentPlayer(player);
        } else {
            synchronized (mCompletedPlayers) {
                if (mCompletedPlayers.indexOfKey(index - 1) >= 0) {
                    player.start();
                    setCurrentPlayer(player);
                }
            }
        }

    }

    private synchronized void setCurrentPlayer(MediaPlayer mediaPlayer){
        this.currentMediaPlayer = mediaPlayer;
    }

    /**
     * 当前播放结束
     */
    private synchronized void completion(MediaPlayer player, boolean stopped, int index) {
        Logger2.logDebug(TAG, "onCompletion index: " + index+" stopped: "+stopped);
        if (stopped) {
            return;
        }
        synchronized (mCompletedPlayers) {
            mCompletedPlayers.append(index, player);
        }

        if (index == LAST_INDEX) {
            stopInternal();
            if (mCallback!=null){
                mCallback.onPlayComplete();
            }
        } else {

            startInternal(-1);

            synchronized (mPreparedPlayers) {
                if (mPreparedPlayers.indexOfKey(index + 1) >= 0) {
                    mPreparedPlayers.get(index + 1).start();
                    setCurrentPlayer(mPreparedPlayers.get(index + 1));
                }else {
                    setCurrentPlayer(null);
                }
            }

        }

    }

    /**
     * 开始准备播放
     * 获取下次开始准备的url位置
     * 再获取一个空闲的播放器
     * 准备这条url
     */
    private void startInternal(int nextIndex) {
        synchronized (this){
            if (!mIsPlaying) {
                return;
            }
        }
        synchronized (mUrls) {
            nextIndex = fixNextPrepareIndex(nextIndex);
            if (nextIndex != -1) {
               TtsPlayer idle = getIdlePlayer(nextIndex, mUrls.get(nextIndex));
                if (idle != null) {
                    idle.prepareAsync();
                    return;
                }
            }
        }
    }


    /**
     * 停止所有
     */
    private synchronized void stopInternal() {
        if (!mIsPlaying && !mIsPause) {
            return;
        }
        mIsPlaying = false;
        mIsPause = false;
        inputUrls.clear();
        setCurrentPlayer(null);
        for (MyMediaPlayerListener myMediaPlayerListener : mListeners) {
            myMediaPlayerListener.stop();
        }
        mListeners.clear();
        for (TtsPlayer player : mPlayerPool) {
            player.stop();
            player.release();
        }
        mPlayerPool.clear();
        mUrls.clear();
        mPreparedPlayers.clear();
        mCompletedPlayers.clear();
        mAlreadyStartPrepareIndexes.clear();

        if (mCallback != null) {
            mCallback.onPlayStop();
        }
    }

    /**
     * Stores the list object itself, so later addPlayUrl(String) calls append to the caller's
     * list.
     */
    public void addPlayUrl(List<String> urls){
        synchronized (this){
            if(urls!= null){
                urls.size();
            }
            inputUrls = urls;

        }

    }

    public void addPlayUrl(String urls){
        if (TextUtils.isEmpty(urls)){

        }
        synchronized (this){
            inputUrls.add(urls);
        }

    }

    /**
     * The new url's index is the list size after appending: with two pending urls it becomes index
     * 3.
     */
    public void addPlayUrlAndStart(String urls){
        synchronized (this){
           inputUrls.add(urls);
            int listSize = inputUrls.size();
            start(listSize,inputUrls.get(listSize-1));
        }
    }

    /**
     * The loop runs over a copy, because start(1, ...) may stop a running session, which clears
     * inputUrls.
     */
    public void start(){
        synchronized (this){
            if(inputUrls.size() <=0 ){
                return;
            }
            List<String> urls = new ArrayList<>(inputUrls);
            for (int i=0;i<urls.size();i++){
                start(i+1,urls.get(i));
            }
        }
    }

    public boolean isPlaying(){
        return mIsPlaying;
    }


    /**
     * Clearing mIsPlaying stops further preparing until resume(). Returns false between sentences,
     * when no current player is playing.
     */
    public synchronized boolean pause() {
        try {
            if (currentMediaPlayer != null && currentMediaPlayer.isPlaying()){
                mIsPlaying = false;
                mIsPause = true;
                currentMediaPlayer.pause();
                return true;
            }
            return false;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }

    }


    public synchronized boolean resume() {
        try {
            if (mIsPause && currentMediaPlayer != null && !currentMediaPlayer.isPlaying()){
                mIsPlaying = true;
                mIsPause = false;
                currentMediaPlayer.start();
                return true;
            }
            return false;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }

    }

    public void setCallback(TtsPlayerCallback callback) {
        mCallback = callback;
    }


    /**
     * Index 1 ends any running or paused session and begins a new one; other indexes join the
     * current session.
     */
    public void start(int index, String url) {
        Logger2.logDebug(TAG,"putUrl index: "+index+", url: "+url);
        synchronized (this) {
            if (index == FIRST_INDEX) {
                if (mIsPlaying || mIsPause) {
                    stopInternal();
                }
                mIsPlaying = true;
            }
        }

        synchronized (mUrls) {
            mUrls.append(index, url);
        }

        startInternal(index);
    }


    public void stop() {
        Logger2.logDebug(TAG, "stop");
        stopInternal();
    }

    /**
     * Binds one player's events to its url index. stopInternal sets stopped on each listener so
     * that late events do nothing.
     */
    public class MyMediaPlayerListener implements
            OnPreparedListener,
            OnCompletionListener,
            OnErrorListener {

        private int index;
        private volatile boolean stopped = false;

        public MyMediaPlayerListener(int index) {
            this.index = index;
        }

        @Override
        public void onPrepared(MediaPlayer player) {
            TtsPlayerPool.this.prepared(player, stopped, index);
        }

        @Override
        public void onCompletion(MediaPlayer player) {
            TtsPlayerPool.this.completion(player, stopped, index);
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Logger2.logError(TAG, "onError what: " + what + ", extra: " + extra);
            if (stopped) {
                return true;
            }
            stopInternal();
            if (mCallback != null) {
                mCallback.onPlayError(-1, "what: " + what + " extra: " + extra);
            }
            return true;
        }

        public void stop() {
            this.stopped = true;
        }
    }
}
