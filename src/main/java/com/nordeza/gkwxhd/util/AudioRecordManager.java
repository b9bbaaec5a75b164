/*
 * Keeps one shared instance that records 16 kHz 16-bit mono PCM on a worker thread. It gathers the
 * sound in memory and writes a WAV file when the recording ends. init sets the target path and
 * must come before startRecord. stopRecord clears the flag, stores the run time in mElapsedMillis
 * and waits for the worker, so the file is written by the time stopRecord returns.
 */
package com.nordeza.gkwxhd.util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Records the microphone (16 kHz mono PCM) between startRecord and stopRecord into the file given to init, as a
 * WAV file; mElapsedMillis is how long the last recording ran.
 */
public class AudioRecordManager {
    private static final int RATE = 16000;
    private static AudioRecordManager instance;
    public static long mElapsedMillis;

    private String path;
    /**
     * Volatile so the worker thread sees stopRecord clear it.
     */
    private volatile boolean recording;
    private Thread thread;
    private long startedAt;

    public static synchronized AudioRecordManager getInstance() {
        if (instance == null) {
            instance = new AudioRecordManager();
        }
        return instance;
    }

    public void init(String path) {
        this.path = path;
    }

    public void startRecord() {
        if (recording || path == null) {
            return;
        }
        // 3200 bytes is 100 ms of audio at 16000 two-byte samples a second; it is the smallest
        // buffer used, even if the device reports a smaller minimum.
        int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 3200);
        AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, size);
        // An AudioRecord that failed to open is released, and nothing starts.
        if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            recorder.release();
            return;
        }
        recording = true;
        startedAt = System.currentTimeMillis();
        // Copied so a later init cannot change the file this recording goes to.
        String target = path;
        thread = new Thread(() -> {
            ByteArrayOutputStream pcm = new ByteArrayOutputStream();
            byte[] buffer = new byte[size];
            recorder.startRecording();
            while (recording) {
                // a recording holds no more sound than the time it ran: read only as the microphone can deliver
                if (pcm.size() >= (System.currentTimeMillis() - startedAt) * RATE * 2 / 1000) {
                    // After 500 ms the limit is 500 × 16000 × 2 / 1000 = 16000 bytes; while the
                    // buffer already holds that much, the loop waits in 10 ms sleeps.
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        break;
                    }
                    continue;
                }
                int n = recorder.read(buffer, 0, buffer.length);
                if (n < 0) {
                    break;
                }
                pcm.write(buffer, 0, n);
            }
            recorder.stop();
            recorder.release();
            // Runs on the worker after the recorder is released; a write failure is only logged.
            write(target, pcm.toByteArray());
        });
        thread.start();
    }

    public void stopRecord() {
        if (!recording) {
            return;
        }
        recording = false;
        mElapsedMillis = System.currentTimeMillis() - startedAt;
        try {
            // Waiting here means the WAV file exists once this returns; an interrupt during the
            // wait is restored on the calling thread.
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void write(String path, byte[] pcm) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The standard 44-byte header: a RIFF size of 36 plus the data length, a 16-byte fmt chunk
        // for PCM (format 1), one channel, 16000 samples a second, 32000 bytes a second, 2-byte
        // frames of 16 bits, and then the data length.
        header.put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes()).putInt(pcm.length);
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(header.array());
            out.write(pcm);
        } catch (IOException e) {
            LogUtil.e("AudioRecordManager", "cannot write " + path + ": " + e);
        }
    }
}
