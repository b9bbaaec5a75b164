/*
 * Runs one background thread that reads logcat line by line and copies lines containing any of a
 * fixed set of tags into a caller-supplied FileOutputStream. startCollect must come first, because
 * it sets the stream and then starts the thread. Later startCollect calls only swap the stream and
 * turn writing back on. stopCollect and resumeCollect just toggle a volatile flag, so logcat keeps
 * being read while writing is paused, and matching lines seen during that time are dropped, not
 * buffered.
 */
package com.brabevio.fingerpro.collect

import com.brabevio.log.Logger2
import java.io.BufferedReader
import java.io.FileOutputStream
import java.io.InputStreamReader

class FingerCollectLog : Thread("finger_collect_log") {
    /**
     * Guards against a second Thread.start call, which would throw IllegalThreadStateException.
     */
    private var startFlag = false
    /**
     * Volatile so the reader thread sees toggles made from other threads.
     */
    @Volatile
    private var flag = true

    fun resumeCollect() {
        Logger2.logError("FingerCollectLog", "stopCollect() lastCollectLogPath  flag=true")
        flag = true
    }

    fun startCollect(fos: FileOutputStream) {
//  只启动一个线程 操作一个fos, 通过flag来标记是否输出日志
        flag = true
        Logger2.logError("FingerCollectLog", "startCollect() lastCollectLogPath  flag=true")
        // Set before start(), so run never reads the lateinit stream uninitialized.
        this.fos = fos
        if (!startFlag) {
            start()
            startFlag = true
        }
    }

    fun stopCollect() {
//        暂停输出日志
        Logger2.logError("FingerCollectLog", "stopCollect() lastCollectLogPath  flag=false")
        flag = false
    }

    lateinit var fos: FileOutputStream
    override fun run() {
        var process: Process? = null
        var reader: BufferedReader? = null
        try {
            // Runs logcat with no arguments and reads its output until the output ends.
            process = Runtime.getRuntime().exec("logcat")
            val inputStream = process.inputStream
            reader = BufferedReader(InputStreamReader(inputStream))
            var line: String
            // flag控制输出
            while (true) {
                // readLine returns null when logcat's output ends, which exits the loop.
                line = reader.readLine() ?: break
                if (flag) {
                    // These are substring checks, so a tag appearing anywhere in the message text
                    // also matches.
                    if (line.contains("Turing-SDK") || line.contains("TuringCore:") || line.contains("Pipeline:") || line.contains(
                            "PBPipeline:"
                        )
                        || line.contains("FingerOCR:") || line.contains("FingerOCRServer:") || line.contains(
                            "ParaCorrectOCRServer:"
                        )
                        || line.contains("Finger:") || line.contains("FingerModel:") || line.contains("MA:") || line.contains(
                            "MANative:"
                        )
                        || line.contains("MaiinObjectDetect:") || line.contains("CV:") || line.contains("System.err")
                    ) {
                        fos.write(line.toByteArray())
                        fos.write("\n".toByteArray())
                        fos.flush()
                    }
                }
            }
            // Reached only on normal end of input; the catch closes the stream on failure.
            fos.close() // 关闭输出流
        } catch (ex: Exception) {
            ex.printStackTrace()
            try {
                fos.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Ends the logcat process on every exit path.
            process?.destroy()
        }
    }
}
