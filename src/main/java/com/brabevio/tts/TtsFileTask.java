/*
 * Holds the progress of one file-writing request: the expected part count, the target file and
 * directory, the parts done so far and the listener to report to.
 */
package com.brabevio.tts;

import com.brabevio.server.listener.TuringOSClientListener;

public class TtsFileTask {
    public int totalCount;                        // 总分段数
    public String filePath;                     // 最终音频路径
    public String dirPath;
    /**
     * Stays below totalCount, because onTtsPartDone reports completion instead of storing the
     * count that reaches it.
     */
    public int currentIndex;                      // 当前已完成数量
    public TuringOSClientListener listener;                 //回调监听


    public TtsFileTask(String requestId, int totalCount, String filePath, String dirPath, TuringOSClientListener listener) {

        this.totalCount = totalCount;
        this.filePath = filePath;
        this.dirPath = dirPath;
        this.currentIndex = 0;
        this.listener = listener;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public TuringOSClientListener getListener() {
        return listener;
    }

    public String getDirPath() {
        return dirPath;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

}
