/*
 * Records microphone audio into a new temporary AMR file on each startRecord; stopRecord ends the
 * recording and frees the recorder. A recorder still running when startRecord is called is stopped
 * first, so only one exists at a time.
 */
package com.norvono.gkenglishhear.audio;

import android.media.MediaRecorder;

import com.norvono.gkenglishhear.utls.LogUtil;

import java.io.File;

/**
 * 麦克风录音（AMR，写入临时文件）；startRecord 时开始，stopRecord 时停止并释放
 */
public class AudioRecoderUtils {
    private MediaRecorder mMediaRecorder;
    private String filePath;

    public void startRecord() {
        if (mMediaRecorder != null) {
            stopRecord();
        }
        try {
            // Each recording gets a new file, and earlier files are not deleted here.
            filePath = File.createTempFile("eng_record_", ".amr").getAbsolutePath();
            mMediaRecorder = new MediaRecorder();
            // MediaRecorder requires this order: source, format, encoder, output file, then
            // prepare and start. Any other order throws IllegalStateException.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.setOutputFile(filePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (Exception e) {
            LogUtil.e("AudioRecoderUtils", "startRecord " + e.getMessage());
            // A failure at any step frees the recorder, so later calls find no half-set recorder.
            release();
        }
    }

    public void stopRecord() {
        if (mMediaRecorder == null) return;
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            LogUtil.e("AudioRecoderUtils", "stopRecord " + e.getMessage());
        }
        release();
    }

    private void release() {
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }
}
