/*
 * Holds one list's audio as a growing sequence of byte-array chunks, plus a finished flag that the
 * PCM loop checks before moving to the next list.
 */
package com.brabevio.tts;

import java.util.LinkedList;

public class PcmList {

    public boolean finished; // 是否全部传输完成
    public LinkedList<byte[]> pcmChunks = null;

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isFinished() {
        return finished;
    }

    public LinkedList<byte[]> getPcmChunks() {
        return pcmChunks;
    }

    public void setPcmChunks(LinkedList<byte[]> pcmChunks) {
        this.pcmChunks = pcmChunks;
    }

    public void setSessionId(String id) {

    }

    /**
     * Ignored until setPcmChunks supplies a list.
     */
    public void addChunk(byte[] buffer) {
        if (null != pcmChunks) {
            pcmChunks.add(buffer);
        }
    }
}
