/*
 * Collects synthesized audio for a request into one file, possibly from several parts. addTtsFile
 * creates the directory and registers a TtsFileTask keyed by request id. writeTtsChunk appends
 * each chunk to that task's file, and onTtsPartDone counts successful parts up to the task's
 * total, then passes the path to FileCallback.onTtsFinished. A failed write or part deletes the
 * file and unregisters the task.
 */
package com.brabevio.tts;

import com.brabevio.log.Logger2;
import com.brabevio.server.listener.TuringOSClientListener;
import com.brabevio.util.AudioFileManager;
import com.brabevio.util.TextSplitter;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public class TtsFileManager {
    public interface FileCallback {
        void onFileError(TuringOSClientListener listener, String error);

        void onTtsFinished(TuringOSClientListener listener, String path);
    }

    /**
     * Receives file results; while it is null, errors and completion go unreported.
     */
    public FileCallback audioManager;

    public static volatile TtsFileManager instance;
    /**
     * Keyed by request id; the write and part methods ignore ids not present here.
     */
    public ConcurrentHashMap<String, TtsFileTask> tasks;

    public TtsFileManager() {
        tasks = new ConcurrentHashMap<>();
    }

    public static TtsFileManager getInstance() {
        if (instance == null) {
            synchronized (TtsFileManager.class) {
                if (instance == null) {
                    instance = new TtsFileManager();
                }
            }
        }
        return instance;
    }

    public void setAudioManager(FileCallback callback) {

        this.audioManager = callback;
    }


    /**
     * The format is matched by substring in all upper or all lower case, checked as AMR, WAV, PCM,
     * then MP3. Anything else throws. The name is format plus a timestamp to the second and the
     * request id, so each task has a file of its own. fileDir needs a trailing separator.
     */
    public void addTtsFile(final String requestId, final String fileDir, String format, int partSize, TuringOSClientListener listener) {
        String endTitle;
        if (format.contains("AMR") || format.contains("amr")) {
            endTitle = ".amr";
        } else if (format.contains("WAV") || format.contains("wav")) {
            endTitle = ".wav";
        } else if (format.contains("PCM") || format.contains("pcm")) {
            endTitle = ".pcm";
        } else if (format.contains("MP3") || format.contains("mp3")) {
            endTitle = ".mp3";
        } else {
            throw new IllegalStateException("TtsRequestConfig format is no find !");
        }
        String title = format + "_" + TextSplitter.formatTime(System.currentTimeMillis(), "yyyyMMddHHmmss") + "_" + requestId;
        String fileName = title + endTitle;
        String filePath = fileDir + fileName;

        Logger2.logInfo("TtsFileManager", "addTtsFile: " + filePath);
        // If the directory cannot be created, the error is reported and no task is registered, so
        // later chunks and parts for this id are ignored.
        if (!ensureDir(fileDir)) {
            if (null != audioManager) {
                audioManager.onFileError(listener, "File creation failed, Please check your file path!");
            }
            return;
        }

        // A later call with the same request id replaces the task.
        TtsFileTask task = new TtsFileTask(requestId, partSize, filePath, fileDir, listener);
        tasks.put(requestId, task);
    }


    public void onTtsStarted(String id, String taskId) {
    }

    /**
     * Chunks for an unregistered id are dropped. A chunk that cannot be written fails the file: it
     * is deleted and the task removed, so later chunks and parts of this request are ignored.
     */
    public void writeTtsChunk(String id, String taskId, byte[] chunk) {
        if (null != tasks) {
            TtsFileTask task = tasks.get(id);
            if (task != null) {
                if (!AudioFileManager.appendBytes(task.getDirPath(), task.getFilePath(), chunk)) {
                    AudioFileManager.deleteFile(task.getFilePath());
                    tasks.remove(id);
                    if (null != audioManager) {
                        audioManager.onFileError(task.getListener(), "File write failed, Please check your file path!");
                    }
                }
            }
        }
    }

    /**
     * Counts completed parts. The success that would bring the count to totalCount reports the
     * file instead of storing the count. Example: with totalCount 3, the first two successes store
     * 1 and 2, and the third reports onTtsFinished. A failed part deletes the file and unregisters
     * the task, with no callback here.
     */
    public void onTtsPartDone(String id, String taskId, boolean success) {
        if (null != tasks) {
            TtsFileTask task = tasks.get(id);
            if (task == null) {
                return;
            }
            if (success) {
                int currentNum = task.getCurrentIndex();
                currentNum++;
                if (currentNum >= task.getTotalCount()) {
                    if (null != audioManager) {
                        audioManager.onTtsFinished(task.getListener(), task.getFilePath());
                    }
                } else {
                    task.setCurrentIndex(currentNum);
                }

            } else {
                AudioFileManager.deleteFile(task.getFilePath());
                tasks.remove(id);
            }
        }
    }

    /**
     * Returns true when the path already exists; otherwise returns the result of mkdirs, which
     * also creates missing parent directories.
     */
    public static boolean ensureDir(String dir) {
        File dirs = new File(dir);
        if (!dirs.exists()) {
            boolean success = dirs.mkdirs();
            Logger2.logInfo("TtsFileManager", "make turing dir: " + success);
            return success;
        }
        return true;
    }


}
