/*
 * Runs one screen capture at a time. startRecording builds a MediaProjection, a MediaRecorder
 * writing to mp4Path, and a VirtualDisplay feeding that recorder, and sets recording only once all
 * three are running. stopNull and removeLast tear them down through the private release, which
 * also stops the capture service. The projection's onStop callback sends system stops through the
 * same path. recordAudio is read only at start, so changing it mid-recording does not affect the
 * current file.
 */
package com.nordeza.bijiben.weight.record

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import com.nordeza.common.utils.LogUtil
import java.io.File

/**
 * Records the screen (and, if asked, the microphone) into savePath/saveName.mp4.
 * startRecord asks for the capture permission (request 1024); the activity hands the answer to
 * onActivityResult, which starts MediaScreenService in the foreground; the service broadcasts the
 * grant back and the activity passes it to startRecording.
 */
open class ScreenRecordHelper(
    private val activity: Activity,
    private val listener: OnVideoRecordListener?,
    private val savePath: String,
    private val saveName: String
) {
    private val projectionManager =
        activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
    private var mediaProjection: MediaProjection? = null
    private var virtualDisplay: VirtualDisplay? = null
    private var mediaRecorder: MediaRecorder? = null
    private var recording = false
    private var recordAudio = false
    /**
     * Set to savePath/saveName.mp4 again on each startRecording, so a name given by updateName
     * lasts only until the next recording.
     */
    private var mp4Path = File(savePath, "$saveName.mp4").absolutePath

    interface OnVideoRecordListener {
        fun onBeforeRecord()
        fun onStartRecord()
        fun onEndRecord()
        fun onCancelRecord()
    }

    fun isRecording() = recording

    fun setRecordAudio(recordAudio: Boolean) {
        this.recordAudio = recordAudio
    }

    /**
     * Reports the setting for the next start, which can differ from the file being recorded now.
     */
    fun getNowIsAudio() = recordAudio

    fun changeCloseAudio() {
        recordAudio = false
    }

    fun changeOpenAudio() {
        recordAudio = true
    }

    fun getMp4Path() = mp4Path

    fun startRecord() {
        // onBeforeRecord fires before the consent screen; if the user declines, onCancelRecord
        // follows.
        listener?.onBeforeRecord()
        activity.startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_CODE)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        // Other request codes are ignored, so the activity can forward every result here.
        if (requestCode != REQUEST_CODE) return
        if (resultCode != Activity.RESULT_OK) {
            listener?.onCancelRecord()
            return
        }
        val service = Intent(activity, MediaScreenService::class.java)
        // The result code and the grant Intent go to the service because startRecording needs both
        // to build the projection.
        service.putExtra("code", resultCode)
        service.putExtra("data", data)
        // From API 26, a service started from the app must be started as a foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(service)
        } else {
            activity.startService(service)
        }
    }

    fun startRecording(resultCode: Int, data: Intent) {
        // A second grant while recording is ignored.
        if (recording) return
        val projection = projectionManager.getMediaProjection(resultCode, data)
        if (projection == null) {
            LogUtil.e("ScreenRecordHelper", "no media projection")
            // A null projection ends the attempt as a cancel, and nothing else has been created
            // yet.
            listener?.onCancelRecord()
            return
        }
        mediaProjection = projection
        // From Android 14 a capture needs a callback; a projection the system stops ends the recording.
        projection.registerCallback(object : MediaProjection.Callback() {
            override fun onStop() {
                // A stopped projection ends the recording through stopNull, which keeps what was
                // written so far.
                stopNull()
            }
        }, Handler(Looper.getMainLooper()))
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getRealMetrics(metrics)
        // Halving and doubling rounds down to an even size, so 1081 becomes 1080; the H.264
        // encoder below is given even dimensions.
        val width = metrics.widthPixels / 2 * 2
        val height = metrics.heightPixels / 2 * 2
        mp4Path = File(savePath, "$saveName.mp4").absolutePath
        // Creates the folder if it is missing; the result is not checked.
        File(savePath).mkdirs()
        // From API 31, MediaRecorder takes a Context; older devices use the no-argument
        // constructor.
        val recorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(activity) else MediaRecorder()
        try {
            // The audio source and encoder are both set only when recordAudio is true.
            // MediaRecorder needs sources before setOutputFormat and encoders after it, which is
            // the order here.
            if (recordAudio) recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder.setOutputFile(mp4Path)
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            if (recordAudio) recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder.setVideoSize(width, height)
            recorder.setVideoFrameRate(30)
            // Five bits per pixel per second: 1080 x 2400 gives 12,960,000 bps.
            recorder.setVideoEncodingBitRate(5 * width * height)
            recorder.prepare()
            // recorder.surface is usable only after prepare(), so the virtual display is created
            // here and start() follows.
            virtualDisplay = projection.createVirtualDisplay(
                "ScreenRecord", width, height, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, recorder.surface, null, null
            )
            recorder.start()
        } catch (e: Exception) {
            LogUtil.e("ScreenRecordHelper", "start failed: " + e.message)
            // The unassigned recorder is freed here because stopNull would not see it. release()
            // then drops any display and projection and stops the service, and the caller hears
            // onCancelRecord.
            recorder.release()
            release()
            listener?.onCancelRecord()
            return
        }
        // These fields are set only after start() succeeds, so a failed start leaves recording
        // false.
        mediaRecorder = recorder
        recording = true
        listener?.onStartRecord()
    }

    fun pause() {
        // MediaRecorder.pause and resume exist from API 24; below that, both calls do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) mediaRecorder?.pause()
    }

    fun resume() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) mediaRecorder?.resume()
    }

    /**
     * Ends the recording and keeps the file.
     */
    fun stopNull() {
        // Safe to call with no recorder, for example after a cancel, because only release and the
        // recording check run then.
        if (mediaRecorder != null) {
            try {
                mediaRecorder?.stop()
            } catch (e: RuntimeException) {
                LogUtil.e("ScreenRecordHelper", "stop failed: " + e.message)
            }
            mediaRecorder?.release()
            mediaRecorder = null
        }
        release()
        // onEndRecord fires only if a recording was running, so repeated stops report nothing.
        if (recording) {
            recording = false
            listener?.onEndRecord()
        }
    }

    /**
     * Renames the recorded file to name.mp4 in the same folder and returns its new path.
     */
    fun updateName(name: String): String {
        val file = File(mp4Path)
        val target = File(savePath, "$name.mp4")
        // If the file is missing or renameTo returns false, mp4Path is kept and returned
        // unchanged.
        if (file.exists() && file.renameTo(target)) {
            mp4Path = target.absolutePath
        }
        return mp4Path
    }

    /**
     * Stops a running recording and deletes its file.
     */
    fun removeLast() {
        stopNull()
        // stopNull runs first so the recorder has closed the file before the delete; the delete
        // result is not checked.
        File(mp4Path).delete()
    }

    private fun release() {
        virtualDisplay?.release()
        virtualDisplay = null
        // The field is cleared before stop() because stop() leads to onStop, which calls stopNull
        // and so release again; that later call then finds no projection to stop.
        val projection = mediaProjection
        mediaProjection = null
        projection?.stop()
        // Stops the service started in onActivityResult; this runs on stop, on removeLast and on a
        // failed start.
        activity.stopService(Intent(activity, MediaScreenService::class.java))
    }

    companion object {
        /**
         * The request code startRecord sends and onActivityResult checks.
         */
        const val REQUEST_CODE = 1024
    }
}
