/*
 * Plays synthesized 16-bit mono PCM through one streamed AudioTrack as a sequence of lists named
 * by id, for one parent request at a time. resetData starts a request. addPcmList and
 * appendPcmData feed audio: the first three lists are kept in memory as 1280-byte chunks, and
 * later ones are appended to files under cacheDir. endPcmList marks a list complete. A play thread
 * drains the current list into the track, then posts to a handler thread, where playNextList picks
 * the next id from idList or reports completion through PlayCallback. Pause, resume and stop work
 * through the shared playing and paused flags and the saved pcmIndex and fileOffset positions.
 */
package com.brabevio.tts;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.audiofx.LoudnessEnhancer;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.brabevio.common.SDKConstant;
import com.brabevio.log.Logger2;
import com.brabevio.server.listener.TuringOSClientPlayListener;
import com.brabevio.util.AudioFileManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A process-wide singleton reached through getInstance. Its instance fields are shared by the
 * caller's thread, the play thread and the handler thread. Many mutators are synchronized on the
 * instance, and the play loop takes the same lock when it reads pcmData.
 */
public class AudioTrackManager {
    /**
     * Receives playback events. Every call passes the static playListener set by resetData, so
     * events carry the listener of the latest request.
     */
    public interface PlayCallback {
        void onPlayResume(TuringOSClientPlayListener turingOSListener);

        void onPlayStart2(TuringOSClientPlayListener turingOSListener);

        void onPlayPaused(TuringOSClientPlayListener turingOSListener);

        void onPlayComplete2(TuringOSClientPlayListener turingOSListener);

        void onPlayError2(TuringOSClientPlayListener turingOSListener, String message);
    }

    public static AudioTrackManager instance;//播放器

    /**
     * Recreated by each initAudioTrack against the new track's audio session, and the previous
     * enhancer is released first.
     */
    public static LoudnessEnhancer loudnessEnhancer = null;
    /**
     * Read only when an enhancer is created, so a new value takes effect at the next
     * initAudioTrack.
     */
    public static int targetGain; // 增益 单位是毫贝
    public AudioTrack audioTrack;
    /**
     * Loop condition of both play runnables; clearing it is how stop, pause and list switches end
     * the play thread.
     */
    public boolean playing = false;
    /**
     * Used for both getMinBufferSize and the AudioTrack, so a new value applies from the next
     * initAudioTrack.
     */
    public static int sampleRate = 16000;
    public Thread playThread;

    public PlayCallback playCallback;
    public int minBufferSize;
    /**
     * Index of the next chunk the PCM runnable reads from pcmData. It is replaced by a new
     * AtomicInteger for each list and moved back by postPause.
     */
    public AtomicInteger pcmIndex;  //当前pcm数据位置
    /**
     * Position in idList of the list being played; lists below index 3 come from memory and the
     * rest from files.
     */
    public AtomicInteger listIndex;  //当前列表位置
    /**
     * Holds the in-memory lists keyed by list id; addPcmList only adds while fewer than three are
     * present.
     */
    public ConcurrentHashMap<String, PcmList> pcmLists = null;//tts合成 音频数据
    public ConcurrentHashMap<String, String> fileMap = null;//tts合成 音频文件
    /**
     * Must be non-empty for resumePlay to resume anything.
     */
    public volatile String currentId = null; //当前播放的id
    /**
     * File that cachePcmChunk appends to for lists not held in memory. Once three lists are in
     * memory, addPcmList sets it to cacheDir + list id + .pcm.
     */
    public String pcmPath = null;
    /**
     * Null while a file-backed list plays; resumePlay uses this to choose between the PCM runnable
     * and the file runnable.
     */
    public PcmList currentPcmList = null;
    public String currentFilePath = null;
    /**
     * Total bytes passed to cachePcmChunk for in-memory lists since the last reset.
     */
    public int receivedBytes = 0;
    /**
     * Bytes written to the track by the PCM runnable since the last reset.
     */
    public int pcmByteOffset = 0;
    /**
     * Byte position in the current list file. filePlayRunnable skips to it on start, which is how
     * a resumed file continues where it stopped.
     */
    public int fileOffset = 0;


    public static String cacheDir = SDKConstant.FILE_PATH;
    /**
     * Carries leftover bytes between cachePcmChunk calls, so each chunk it adds is exactly 1280
     * bytes. The short tail goes in when endPcmList flushes it.
     */
    public byte[] pendingPcm = null; // 剩余未满一帧的 PCM
    /**
     * Chunk list of the list now playing, the same LinkedList object as currentPcmList's chunks.
     * Chunks appended during playback therefore reach the play loop, which reads it under the
     * instance lock.
     */
    public static LinkedList<byte[]> pcmData = null;//缓存数据
    /**
     * List ids in arrival order. listIndex indexes into it, and its size sets listCount when a
     * list fails.
     */
    public static ArrayList<String> idList = null;

    /**
     * playNextList reports completion once listIndex reaches this. It is set by resetData, raised
     * by endPcmList with islist, and lowered when a list fails.
     */
    public int listCount = 0;//待播放的列表数
    /**
     * Request id set by resetData; add and write calls carrying any other id are dropped.
     */
    public String parentId = null;


    public HandlerThread handlerThread = null;
    public Handler handler = null;

    //用户暂停播放
    public static volatile boolean paused = false;
    //用户停止播放
    public static volatile boolean cancelRequested = false;

    /**
     * Set by resetData and passed to every PlayCallback call.
     */
    public static TuringOSClientPlayListener playListener;

    /**
     * Lazily creates the singleton with double-checked locking on the class.
     */
    public static AudioTrackManager getInstance() {

        if (instance == null) {
            synchronized (AudioTrackManager.class) {
                if (instance == null) {
                    instance = new AudioTrackManager();
                }
            }
        }
        return instance;
    }

    /**
     * Resumes only a paused play: paused must be set while playing is false, and a list must be
     * selected. The pause released the track, so a new one is built, and the runnable chosen by
     * currentPcmList restarts from pcmIndex or fileOffset. pausePlay and releaseAll clear paused
     * through clearData, so after them this returns false.
     */
    public synchronized boolean resumePlay() {

        if (paused && !playing) {
            if (!TextUtils.isEmpty(currentId)) {
                Logger2.logInfo("AudioTrackManager", "resumePlay currentID: " + currentId + " mCurrentPcmDataIndex: " + pcmIndex);

                if (currentPcmList != null) {

                    if (null != playCallback) {
                        playCallback.onPlayResume(playListener);
                    }
                    initAudioTrack();

                    startPcmThread();
                    return true;
                } else {
                    if (null != playCallback) {
                        playCallback.onPlayResume(playListener);
                    }
                    initAudioTrack();

                    startFileThread();
                    return true;
                }

            } else {
                Logger2.logError("AudioTrackManager", "resumePlay no any play states!");
                return false;
            }


        }
        return false;
    }

    /**
     * Plays cacheDir + id + .pcm from the current fileOffset without registering the id. At end of
     * file the runnable still posts playNextList, which advances listIndex.
     */
    public void playFile(String id) {
        initAudioTrack();
        currentFilePath = cacheDir + id + ".pcm";
        startFileThread();
        if (null != playCallback) {
            playCallback.onPlayStart2(playListener);

        }
    }

    /**
     * Sets the flags before starting the thread, because the runnable loops only while playing is
     * true. play() is skipped for a track that did not initialize.
     */
    public final void startFileThread() {
        playing = true;
        paused = false;
        //开始播放
        if (null != audioTrack && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.play();
        }
        //开启播放线程
        playThread = new Thread(filePlayRunnable, "audioTrackThread");
        playThread.start();
    }

    /**
     * Same as startFileThread, but runs the in-memory chunk loop.
     */
    public final void startPcmThread() {
        playing = true;
        paused = false;
        //开始播放
        if (null != audioTrack && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.play();
        }
        //开启播放线程
        playThread = new Thread(pcmPlayRunnable, "mRecordThread");
        playThread.start();
    }

    /**
     * Stops at once rather than pausing: it signals the thread to end, releases the track and
     * resets state through clearData, which also drops the callback, so resumePlay cannot continue
     * afterwards. Returns false when nothing is playing.
     */
    public boolean pausePlay() {
        boolean canPause = false;
        if (playing && audioTrack != null) {
            playing = false;
            canPause = true;
            //停止线程
            interruptPlayThread();
            //释放AudioTrack
            releaseAudioTrack();
            clearData();
        }
        return canPause;
    }

    /**
     * Only an initialized track is flushed, stopped and released, in that order, which drops any
     * queued audio. Errors are logged and swallowed, and the field keeps pointing at the released
     * track.
     */
    public final void releaseAudioTrack() {
        try {
            if (null != audioTrack && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                audioTrack.flush();
                audioTrack.stop();
                audioTrack.release();
                Logger2.logInfo("AudioTrackManager", "======== mAudioTrack.release()=========" + audioTrack.getState());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Deletes the whole cache directory, including any list files, and drops the in-memory lists,
     * positions and callback. Later events reach no callback until setPlayCallback is called
     * again.
     */
    public final synchronized void clearData() {
        Logger2.logInfo("AudioTrackManager", "clearData");
        playCallback = null;
        parentId = null;
        playing = false;
        //清楚缓存文件夹
        AudioFileManager.deleteDirectory(cacheDir);
        fileOffset = 0;
        listCount = 0;
        pcmPath = null;
        currentId = null;
        currentPcmList = null;
        playCallback = null;
        pcmByteOffset = 0;
        receivedBytes = 0;
        if (pcmData != null) {
            pcmData.clear();
            pcmData = null;
        }
        if (pcmLists != null) {
            pcmLists.clear();
            pcmLists = null;
        }
        paused = false;
    }

    /**
     * Clearing playing is what makes either loop exit on its next check. The interrupt is sent
     * only while the thread reports RUNNABLE. The field is dropped without joining the thread.
     */
    public final void interruptPlayThread() {
        try {
            playing = false;
            if (null != playThread && Thread.State.RUNNABLE == playThread.getState()) {
                try {
                    playThread.interrupt();
                } catch (Exception e) {
                    playThread = null;
                }
            }
            playThread = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            playThread = null;

        }
    }


    /**
     * Builds a new streaming track on each call, with four times the minimum buffer size. On API
     * levels above 19, a LoudnessEnhancer is attached to the new session with targetGain in
     * millibels. Failures there are logged, and the track is used anyway.
     */
    public final void initAudioTrack() {
        //计算最小缓冲区
        minBufferSize = android.media.AudioTrack.getMinBufferSize(sampleRate,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        Logger2.logInfo("AudioTrackManager", "mMinBufferSize " + minBufferSize);
        //创建AudioTrack 这里哟传递了  音乐播放类型
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize * 4,
                AudioTrack.MODE_STREAM);
        try {
            if (Build.VERSION.SDK_INT > 19) {
                // 播放增益
                if (null != loudnessEnhancer) {
                    loudnessEnhancer.release();
                }
                loudnessEnhancer = new LoudnessEnhancer(audioTrack.getAudioSessionId());
                loudnessEnhancer.setTargetGain(targetGain);
                loudnessEnhancer.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // postNextList and postPause do nothing while handler is null, so it must exist before any
        // play thread runs. It is created once and reused across tracks and requests.
        if (null == handlerThread) {
            handlerThread = new HandlerThread("reciveVoice-thread");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }

    }

    /**
     * Feeds the current in-memory list to the track chunk by chunk. An empty list, or a reader
     * that has caught up, waits in 10 ms steps. Once the reader is past the last chunk of a
     * finished list, it hands over to playNextList and exits.
     */
    public Runnable pcmPlayRunnable = new Runnable() {
        @Override
        public void run() {

            Logger2.logInfo("AudioTrackManager", "onPlayStart ID: " + currentId + " mCurrentPcmDataIndex: " + pcmIndex);
            while (playing) {
                // Cancelling releases the track and returns without any callback. The flag is
                // reset so the next play is not cancelled too.
                if (cancelRequested) {
                    Logger2.logError("AudioTrackManager", "user cancel play !!!");
                    releaseAudioTrack();
                    cancelRequested = false;
                    return;
                }
                try {

                    //当前pcm缓存list
                    int pcmSize;
                    // Appends happen inside the synchronized add methods, so the size is read
                    // under the same lock; pcmData may be null between requests.
                    synchronized (AudioTrackManager.this) {
                        pcmSize = pcmData == null ? 0 : pcmData.size();
                    }
                    if (pcmSize == 0) {
                        sleepQuietly(10);
                        continue;
                    } else if (pcmIndex.get() >= pcmSize) {
                        if (currentPcmList.isFinished()) {
                            postNextList();
                            break;
                        } else {
                            sleepQuietly(10);
                            continue;
                        }
                    } else {

                        byte[] buffer;
                        synchronized (AudioTrackManager.this) {
                            buffer = pcmData.get(pcmIndex.get());
                        }
                        // The index advances before the paused check, so the chunk read at pause
                        // time is not written; postPause's rewind covers it.
                        pcmIndex.incrementAndGet();

                        if (buffer == null) {
                            sleepQuietly(10);
                            continue;
                        }
                        if (paused) {
                            playing = false;
                            postPause();
                            break;
                        }
                        //audio有音频数据
                        if (playing && !paused) {
                            pcmByteOffset = pcmByteOffset + buffer.length;
                            // In stream mode this write blocks until the track accepts the data,
                            // which paces the loop to playback speed.
                            audioTrack.write(buffer, 0, buffer.length);
                        }


                    }

                } catch (Exception e) {
                    // The error is reported and the loop goes on to its next pass.
                    e.printStackTrace();
                    if (null != playCallback) {
                        playCallback.onPlayError2(playListener, e.toString());
                    }

                }
            }
        }

    };


    /**
     * Streams the current list file from fileOffset in 1280-byte reads. Unlike the PCM loop, it
     * checks paused after writing, so the buffer read at pause time has already been written. End
     * of file posts the next list, and any exception stops playback and reports an error.
     */
    public Runnable filePlayRunnable = new Runnable() {
        @Override
        public void run() {

            Logger2.logInfo("AudioTrackManager", "onPlayStart 文件 " + currentFilePath + " mCurrentFileIndex: " + fileOffset);
            //创建字节流  里面保存 文件的 字节码信息
            InputStream inputStream = null;
            try {
                inputStream = new FileInputStream(new File(currentFilePath));
                // fileOffset is 0 for a new list and was moved back 1280 bytes by postPause when
                // resuming.
                inputStream.skip(fileOffset);

                while (playing) {
                    byte[] buffer = new byte[1280];
                    while (playing) {
                        //audio有音频数据
                        int length = inputStream.read(buffer);
                        // read returns -1 at end of file; the list is then done, and the switch
                        // goes to playNextList.
                        if (length <= 0) {
                            playing = false;
                            Logger2.logInfo("AudioTrackManager", "播放完成: " + currentFilePath);
                            postNextList();
                            break;
                        }
                        fileOffset = fileOffset + length;
                        audioTrack.write(buffer, 0, length);
                        if (paused) {
                            playing = false;
                            postPause();
                            break;
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                playing = false;
                if (null != playCallback) {
                    playCallback.onPlayError2(playListener, e.toString());
                }
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }

    };

    //播放下一个pcmList
    public final synchronized void playNextList() {
        // Called through postNextList, so it runs on the handler thread. It advances listIndex,
        // stops the track and the play thread, then starts the next list or reports completion.
        // Indices 0 to 2 play from pcmLists, matching addPcmList's three in-memory lists; later
        // ones are read from cacheDir + id + .pcm. The previous list file is deleted before the
        // next one starts. Example: with listCount 5, lists 0 to 2 play from memory, 3 and 4 from
        // files, and the call that makes listIndex 5 reports completion.
        listIndex.incrementAndGet();
        if (null != audioTrack && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            try {
                audioTrack.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //停止线程
        interruptPlayThread();
        Logger2.logInfo("AudioTrackManager", "nextPcmList mCurrentPcmListIndex " + listIndex + " ttsSize" + listCount);
        if (listIndex.get() < listCount) {
            if (null != audioTrack) {
                audioTrack.release();
            }
            currentId = idList.get(listIndex.get());
            pcmIndex = new AtomicInteger(0);
            if (listIndex.get() < 3) {
                currentPcmList = pcmLists.get(currentId);
                pcmData = currentPcmList.getPcmChunks();
                Logger2.logInfo("AudioTrackManager", "nextPcmList currentID: " + currentId + " pcmSize:" + pcmData.size());
                initAudioTrack();
                startPcmThread();
            } else {
                currentPcmList = null;
                fileOffset = 0;//文件开始位置
                initAudioTrack();
                if (currentFilePath != null) {
                    AudioFileManager.deleteFile(currentFilePath);
                }
                currentFilePath = cacheDir + currentId + ".pcm";
                startFileThread();
            }

        } else {
            Logger2.logInfo("AudioTrackManager", "onPlayComplete");
            if (currentFilePath != null) {
                AudioFileManager.deleteFile(currentFilePath);
            }
            // Completion is reported only while a callback is set; clearData drops it, so a
            // stopped request gets no completion.
            if (null != playCallback) {
                //该机型在回调播放完成前延时
                if(Build.MODEL.equals("SQAIPAD-X1")){
                    try {
                        Thread.sleep(800);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                fileOffset = 0;//文件开始位置
                playCallback.onPlayComplete2(playListener);
            }
        }


    }

    //播放下一个pcmList
    public final void postNextList() {
        // Hands the switch to the handler thread so the play thread, which calls this, can return;
        // playNextList then starts a new play thread.
        if (null != handler) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    playNextList();
                }
            });
        }

    }

    /**
     * On the handler thread, moves the PCM position back two chunks (never below 0) and the file
     * position back one 1280-byte read. It then stops the thread, releases the track and reports
     * onPlayPaused. Example: pcmIndex 5 after chunk 4 was read but not written becomes 3, so
     * chunks 3 and 4 play on resume. In file mode, an offset of 6400 becomes 5120, replaying the
     * last read.
     */
    public final void postPause() {
        if (null != handler) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    playing = false;
                    int index = pcmIndex.get();
                    if (index > 2) {
                        pcmIndex.set(index - 2);
                    } else {
                        pcmIndex.set(0);
                    }
                    fileOffset = fileOffset - 1280;
                    //停止线程
                    interruptPlayThread();
                    releaseAudioTrack();
                    if (null != playCallback) {
                        Logger2.logInfo("AudioTrackManager", "onPlayPaused");
                        playCallback.onPlayPaused(playListener);
                    }

                }
            });
        }

    }

    /**
     * Appends tts/ to the given path, so filepath needs a trailing separator. Every list file name
     * is built by plain concatenation with cacheDir.
     */
    public static void setCacheDir(String filepath) {
        cacheDir = filepath + "tts/";
    }

    public void setPlayCallback(PlayCallback playCallback) {
        this.playCallback = playCallback;
    }

    /**
     * 初始化
     */
    public synchronized void resetData(int size, String id, TuringOSClientPlayListener listener) {
        // Starts a new request: later add and write calls must carry this id, and size is the
        // number of lists expected before completion. Any running play is stopped, the old track
        // released, the cache directory deleted and positions zeroed. A fresh track is built here
        // so the first addPcmList can start playing at once.
        Logger2.logInfo("AudioTrackManager", "resetData id" + id + " size" + size);
        parentId = id;
        playing = false;
        interruptPlayThread();
        releaseAudioTrack();

        if (null != cacheDir) {
            AudioFileManager.deleteDirectory(cacheDir);
        }
        resetCounters();

        initAudioTrack();

        listCount = size;
        currentId = null;
        pcmPath = null;
        currentPcmList = null;
        playListener = listener;
        receivedBytes = 0;
        pendingPcm = null;
        pcmByteOffset = 0;
        if (pcmData != null) {
            pcmData.clear();
            pcmData = null;
        }
        if (pcmLists != null) {
            pcmLists.clear();
            pcmLists = null;
        }
        if (fileMap != null) {
            fileMap.clear();
            pcmLists = null;
        }
        paused = false;

    }

    /**
     * Puts the list, chunk and file positions back to the start.
     */
    public final void resetCounters() {
        pcmIndex = new AtomicInteger(0);
        listIndex = new AtomicInteger(0);
        fileOffset = 0;
    }

    /**
     * 添加文件列表
     */
    public synchronized void addFileEntry(String id, String fileId) {
        //id 与 parentId 匹配不上 返回
        if (!id.equals(parentId)) {
            Logger2.logInfo("AudioTrackManager", "newPamListAndCache lose parentID：" + id + " id：" + fileId);
            return;
        }
        Logger2.logError("AudioTrackManager", "newPamListAndCache parentID：" + id + " id：" + fileId);

        // Registers a list stored only as a file. Its id joins idList, and its path, cacheDir +
        // fileId + .pcm, is recorded for writeFileChunk. An existing idList is kept, so ids append
        // after earlier ones.
        if (idList == null) {
            idList = new ArrayList<>();
        }
        if (null == fileMap) {
            fileMap = new ConcurrentHashMap<>();
        }
        idList.add(fileId);
        String filePath = cacheDir + fileId + ".pcm";
        fileMap.put(fileId, filePath);

    }

    /**
     * 写入文件pcm数据
     */
    public synchronized void writeFileChunk(String id, String filedID, byte[] value) {
        // Bytes for another request, or for a list id with no fileMap entry from addFileEntry, are
        // dropped; the rest are appended to that list's file.
        if (!id.equals(parentId)) {
            return;
        }
        //如果是文件类型直接写入，不操作缓存
        if (null != fileMap && fileMap.get(filedID) != null) {
            AudioFileManager.appendBytes(cacheDir, fileMap.get(filedID), value);
        }


    }

    /**
     * Returns a new array holding a then b, leaving both inputs unchanged. Example: 500 and 2000
     * bytes give 2500.
     */
    public byte[] concatBytes(byte[] a, byte[] b) {
        byte[] c = new byte[a.length + b.length];

        // 拷贝a
        System.arraycopy(a, 0, c, 0, a.length);

        // 拷贝b，追加在a的后面
        System.arraycopy(b, 0, c, a.length, b.length);

        return c;
    }

    /**
     * 添加pcm缓存列表
     */
    public synchronized void addPcmList(String id, String filedID) {
        //id 与 parentId 匹配不上 返回
        if (!id.equals(parentId)) {
            Logger2.logInfo("AudioTrackManager", "newPamList lose parentID：" + id + " id：" + filedID);
            return;
        }

        // The first list of a request creates pcmLists and a new idList together.
        if (pcmLists == null) {
            pcmLists = new ConcurrentHashMap<>();
            idList = new ArrayList<>();
        }

        Logger2.logInfo("AudioTrackManager", "newPamList id: " + filedID + " parentID: " + id + " size :" + pcmLists.size());
        idList.add(filedID);

        // Only the first three lists of a request get in-memory PcmLists. From the fourth on,
        // pcmPath points at that list's own file, where cachePcmChunk appends its audio and
        // playNextList later reads it under the same name. Example: with three lists already held,
        // the next call sets pcmPath to cacheDir + its id + .pcm.
        if (pcmLists.size() >= 3) {
            pcmPath = cacheDir + filedID + ".pcm";
        } else {
            pcmPath = cacheDir + "tts.pcm";
            LinkedList<byte[]> chunks = new LinkedList<>();
            PcmList pcmList = new PcmList();
            pcmList.setPcmChunks(chunks);
            pcmList.setSessionId(filedID);
            pcmList.setFinished(false);
            pcmLists.put(filedID, pcmList);

            //第一个list
            if (currentId == null && listIndex.get() == 0) {
                currentId = idList.get(listIndex.get());//当前list
                pcmIndex = new AtomicInteger(0);
                currentPcmList = pcmLists.get(currentId);
                pcmData = currentPcmList.getPcmChunks();
                if (null != playCallback) {
                    playCallback.onPlayStart2(playListener);
                }
                startPcmThread();

            }

        }
    }

    /**
     * 写入pcm数据
     */
    public synchronized void appendPcmData(String id, String pamId, byte[] value) {
        if (!id.equals(parentId)) {
            return;
        }
        cachePcmChunk(id, pamId, value);

    }

    /**
     * 结束获取合成音频
     */
    public void finishPcmList(String id, boolean success) {
        // Ends a list without raising listCount.
        endPcmList(id, success, false);

    }

    /**
     * 结束获取合成音频
     */
    public synchronized void endPcmList(String id, boolean success, boolean islist) {
        // With islist set, the request expects one more list. On success, the pending tail of
        // under 1280 bytes joins list id, and marking the list finished lets the PCM loop move on
        // after its last chunk. On failure, listCount becomes one less than the ids registered so
        // far. Example: with ids for lists 0 to 3 and list 3 failing, listCount becomes 3 and
        // completion follows list 2.
        Logger2.logInfo("AudioTrackManager", "endPamList id: " + id + " isSuccess: " + success + " isHaveNext: " + islist);

        if (islist) {
            listCount = listCount + 1;
        }

        if (success) {
            if (pcmLists != null) {
                if (pendingPcm != null) {
                    pcmLists.get(id).addChunk(pendingPcm);
                    pendingPcm = null;
                }
                if (null != pcmLists.get(id)) {
                    pcmLists.get(id).setFinished(true);
                }
                if (null != pcmLists.get(id)) {
                    Logger2.logInfo("AudioTrackManager", "endPamList id: " + id + " size: " + pcmLists.get(id).getPcmChunks().size());
                }

            }
        } else {
            listCount = idList.size() - 1;
            Logger2.logError("AudioTrackManager", "endPamList size " + listCount);
        }

    }

    /**
     * Splits audio for an in-memory list into 1280-byte chunks and carries any remainder in
     * pendingPcm to the front of the next call. Audio for other lists is appended unsplit to
     * pcmPath. Nothing is stored while pcmLists is null.
     */
    public final void cachePcmChunk(String id, String filedID, byte[] pamByte) {
        //取缓存或者播放缓存的
        if (pcmLists != null) {
            if (pcmLists.get(filedID) != null) {
                receivedBytes = receivedBytes + pamByte.length; //当前接受了字节数
                byte[] buffer = pamByte;
                if (buffer.length > 0) {
                    if (pendingPcm != null) {
                        buffer = concatBytes(pendingPcm, buffer);
                    }

                    if (buffer.length == 1280) {
                        // Copied so the stored chunk does not share the array passed in.
                        byte[] copy = new byte[buffer.length];
                        System.arraycopy(buffer, 0, copy, 0, buffer.length);
                        pcmLists.get(filedID).addChunk(copy);
                        pendingPcm = null;
                    } else if (buffer.length < 1280) {
                        // Less than a chunk is held back whole until more bytes arrive or
                        // endPcmList flushes it.
                        pendingPcm = buffer;
                    } else {
                        // Example: 500 pending bytes plus a 2000-byte input give 2500, so one
                        // 1280-byte chunk is added and the last 1220 bytes become pendingPcm.
                        int pieceSize = 1280;
                        int fullPacketCount = buffer.length / pieceSize;

                        for (int i = 0; i < fullPacketCount; i++) {
                            byte[] packet = new byte[pieceSize];
                            System.arraycopy(buffer, i * pieceSize, packet, 0, pieceSize);
                            pcmLists.get(filedID).addChunk(packet);
                        }

                        int remainingSize = buffer.length - (fullPacketCount * pieceSize);
                        byte[] remainingData = new byte[remainingSize];
                        System.arraycopy(buffer, fullPacketCount * pieceSize, remainingData, 0, remainingSize);
                        pendingPcm = remainingData;
                    }

                }
            } else {
                AudioFileManager.appendBytes(cacheDir, pcmPath, pamByte);
            }
        }
    }

    //是否在播放中
    public boolean isPlayingNow() {
        return playing;
    }

    /**
     * An interrupt is logged and swallowed, so the calling loop continues until playing is
     * cleared.
     */
    public final void sleepQuietly(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    //用户暂停播放
    public synchronized boolean requestPause() {
        // Only raises the paused flag. The play thread sees it on its next pass and hands the
        // actual pause to postPause. Returns false when nothing is playing.
        boolean canPause = false;
        if (playing && audioTrack != null) {
            paused = true;
            canPause = true;
        }
        return canPause;
    }

    /**
     * 用户停止全部
     */
    public void releaseAll() {
        //释放AudioTrack
        releaseAudioTrack();
        // The play thread is not signalled directly; clearData clears playing, which ends its loop
        // at the next check.
        clearData();

    }


}
