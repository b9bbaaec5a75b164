/*
 * Records the microphone as AMR narrowband into a fresh temp file with MediaRecorder, one
 * recording at a time. startRecord first stops any running recording. stopRecord passes the file
 * path to the listener when the recording stopped cleanly.
 */
package com.nordeza.gkwxhd.util;

import android.media.MediaRecorder;

import java.io.File;

/** Records the microphone into a temporary AMR file between startRecord and stopRecord. */
public class AudioRecoderUtils {
    private MediaRecorder recorder;
    private String filePath;
    private OnAudioStatusUpdateListener listener;

    public interface OnAudioStatusUpdateListener {
        default void onUpdate(double db) {
        }

        default void onStop(String filePath) {
        }
    }

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener) {
        this.listener = listener;
    }

    public void startRecord() {
        // Stopping first ends and reports a running recording before a new file is made.
        stopRecord();
        try {
            filePath = File.createTempFile("record_", ".amr").getAbsolutePath();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // On any setup failure the recorder is freed, and a later stopRecord then does
            // nothing.
            release();
        }
    }

    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        try {
            // MediaRecorder.stop throws when no valid audio was captured, for example when it is
            // stopped right after start; the file is then deleted and onStop is not called.
            recorder.stop();
        } catch (RuntimeException e) {
            release();
            new File(filePath).delete();
            return;
        }
        release();
        if (listener != null) {
            listener.onStop(filePath);
        }
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
