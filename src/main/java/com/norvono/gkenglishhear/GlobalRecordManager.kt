/*
 * Records microphone audio on the calling thread and saves it as a WAV file, with a check for
 * whether a Bluetooth headset is connected. start() first writes raw 16 kHz, 16-bit PCM into a
 * temporary .pcm file in the app's external cache, then converts it into the temporary .wav file
 * held in `file`. start() blocks until another thread calls stop(), which stops Bluetooth SCO,
 * releases and clears the shared AudioRecord, and clears the volatile isRecording flag. The
 * companion sets audioInputType from the headset profile state, and deleteFile() removes the WAV.
 */
package com.norvono.gkenglishhear

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Environment
import com.norvono.gkenglishhear.utls.LogUtil
import com.norvono.gkenglishhear.utls.PCMUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class GlobalRecordManager(var mContext: Context) {
    private var recorder: MediaRecorder? = null
    private val SAMPLE_RATE_IN_HZ = 16000
    private val CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_DEFAULT
    private val AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT
    private var audioRecord: AudioRecord? = null
    @Volatile
    private var isRecording = false
    private var context: Context? = null
    private var audioManager: AudioManager? = null
    var file: File? = null
    interface IRxNext {
        fun doNext(byteArray: ByteArray, size: Int)
    }

    companion object {
        /**
         * Only isBlueToothHeadsetConnected() changes this: it becomes 2 when a headset counts as
         * connected and 1 otherwise.
         */
        var audioInputType = 1 //默认使用native

        fun isBlueToothHeadsetConnected():Boolean{
            // Starts as true, so a thrown exception also reports a connected headset and sets
            // audioInputType to 2.
            var isBule = true
            try {
                val profileConnectionState = BluetoothAdapter.getDefaultAdapter()
                    .getProfileConnectionState(BluetoothProfile.HEADSET) //就是这句判断是否连接了蓝牙耳机
                // Only STATE_DISCONNECTED counts as not connected; connecting, connected and
                // disconnecting states all return true.
                if (profileConnectionState == BluetoothProfile.STATE_DISCONNECTED) {
                    isBule = false
                }
            } catch (e: Exception) {
                //异常也会崩溃 这里兼容一下
                isBule = true
            }
            if (isBule){
                LogUtil.e("蓝牙耳机连接")
                audioInputType = 2
            }else{
                LogUtil.e("蓝牙耳机未连接")
                audioInputType = 1
            }
            return isBule
        }

    }
    /**
     * Runs at construction, so context and audioManager are set before start() or stop() can use
     * them.
     */
    init {
        init(mContext)
    }

    fun init(context: Context) {
        this.context = context
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    // 在调用线程中循环录音，直到 stop() 被调用，然后把 pcm 转为 wav
    fun start(irxNext: IRxNext? = null) {
        // The local `file` here shadows the field, and this Downloads directory is created even
        // though the recording is written to the cache files below.
        var fileName: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            .toString() + "/" + "AudioRecordTest"
        var sampleRateHz = SAMPLE_RATE_IN_HZ // 采样率 （目前是16000）
        /*采样通道：采集声音的通道数*/
        var channel = CHANNEL_CONFIG
        /*数据位宽：每次采样数据的位数，这里使用16bit*/
        var dataBit = AUDIO_FORMAT
        var file = File(fileName)
        if (!file.exists()) {
            file.mkdirs()
        }
        var fileOutputStream: FileOutputStream? = null
        try {
            /*
         * 创建临时文件：录音数据写入.pcm，结束后转换为.wav
         * */
            val externalCacheDir = context!!.applicationContext.externalCacheDir
            // The WAV file exists from this point but stays empty until pcmToWave runs after the
            // loop ends.
            this.file = File.createTempFile("audio_", ".wav", externalCacheDir)
            val tempFile = File.createTempFile("audio_", ".pcm", externalCacheDir)
            // SCO is started for each recording and is only stopped in stop().
            audioManager?.startBluetoothSco()
            /**
             * 根据采样配置，获取每次采样的最小buffer（buffer即为缓存用于存放读取的数据）——AudioRecord写数据方式就一个read()方法，数据是放在音频缓存区的，
             * 那我们怎么知道该建立一块多大的buffer来存数据呢，原来是AudioRecord.getMinBufferSize来得到的，最后一个参数是采样的数据量化格式，是整数还是浮点；
             *
             */
            var bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateHz, channel, dataBit)
            // 采样方式 - 默认音源
            audioRecord = AudioRecord(
                MediaRecorder.AudioSource.DEFAULT,
                sampleRateHz, channel , dataBit, bufferSizeInBytes
            )
            //开始录音
            isRecording = true
            audioRecord?.startRecording()
            fileOutputStream = FileOutputStream(tempFile.absoluteFile)
            // The loop exits only when stop() on another thread clears isRecording; it writes
            // 32000 bytes a second for one 16-bit channel at 16000 Hz.
            while (isRecording) {
                val audioData = ByteArray(bufferSizeInBytes)
                // If the recorder has been cleared while the flag is still set, a new one with the
                // same settings is built and started before reading.
                if (audioRecord == null) {
                    audioRecord = AudioRecord(
                        MediaRecorder.AudioSource.DEFAULT,
                        sampleRateHz, channel , dataBit, bufferSizeInBytes
                    )
                    audioRecord?.startRecording()
                }
                // read returns a byte count or a negative error code, and a missing recorder
                // counts as 0, so only positive counts reach the file.
                val readSize = audioRecord?.read(audioData, 0, bufferSizeInBytes) ?: 0
                if (readSize > 0) {
                    try {
                        fileOutputStream.write(audioData, 0, readSize)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            // If stop() has already released and cleared the recorder, these null-safe calls do
            // nothing.
            audioRecord?.stop()
            audioRecord?.release()
            audioRecord = null
            isRecording = false
            //关闭流
            fileOutputStream.close()
            // Reached only if nothing above threw; otherwise the exception is printed and `file`
            // stays empty.
            PCMUtils.pcmToWave(tempFile.absolutePath, this.file!!.absolutePath)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // A stream already closed after the loop is closed again here, which FileOutputStream
            // treats as a no-op.
            fileOutputStream?.close()
        }
    }

    //停止录音
    fun stop() {
        try {
            if (audioManager != null) {
                audioManager?.stopBluetoothSco()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // This is the same recorder that start()'s loop reads on the other thread; it is released
        // before the flag is cleared.
        if (audioRecord != null) {
            audioRecord!!.stop()
            audioRecord!!.release()
        }
        audioRecord = null
        isRecording = false
    }

    /**
     * Deletes only the WAV; the .pcm temp file from start() is left in the cache.
     */
    fun deleteFile() {
        if (file != null) {
            file!!.delete()
        }
    }

}
