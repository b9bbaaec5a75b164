/*
 * Sets up a SingEngine scoring engine on a background thread and runs an English word-scoring
 * session through it. initEngine starts a new Thread that creates the engine, registers this
 * activity as its ResultListener, and sets WAV audio, cloud scoring, a recording path and VAD
 * timings. It then builds the init config from the app keys and calls createEngine. start builds
 * the session parameters and starts the engine, and stop ends the session. mSingEngine is assigned
 * on the worker thread and read by start and stop, so those two only act once that thread has set
 * it.
 */
package com.norvono.gkenglishhear.ui.activity

import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.constraint.AudioTypeEnum
import com.constraint.CoreProvideTypeEnum
import com.constraint.OffLineSourceEnum
import com.constraint.ResultBody
import com.norvono.gkenglishhear.base.EnglishHearBase
import com.xs.SingEngine
import com.xs.impl.AudioErrorCallback
import com.xs.impl.ResultListener
import com.xs.utils.AiUtil
import org.json.JSONObject

class TestSingEngine : AppCompatActivity(), ResultListener {

    private val mHandler = Handler()
    private var mSingEngine: SingEngine? = null
    private var mThread: Thread? = null
    private fun initEngine() {
        mThread = object : Thread()
        {
            override fun run() {
                try {
                    mSingEngine = SingEngine.newInstance(this@TestSingEngine)
                    // If newInstance gives null, the thread returns before any setup, and the
                    // later safe calls in start and stop do nothing.
                    val singEngine = mSingEngine ?: return
                    singEngine.setListener(this@TestSingEngine)
                    singEngine.setAudioErrorCallback(object : AudioErrorCallback
                    {
                        override fun onAudioError(i: Int) {

                        }

                    })
                    //底层编码音频类型：wav
                    singEngine.setAudioType(AudioTypeEnum.WAV)
                    //服务类型：云端
                    singEngine.setServerType(CoreProvideTypeEnum.CLOUD)

                    //录音保存路径
                    val wavPath = AiUtil.getFilesDir( this@TestSingEngine.applicationContext).path + "/record_temp/"
                    singEngine.setWavPath(wavPath)
                    singEngine.setOpenVad(false, null)
                    // 前端点 VAD 时间
                    singEngine.setFrontVadTime(2000)
                    // 后端点 VAD 时间
                    singEngine.setBackVadTime(2000)
                    singEngine.setOffLineSource(OffLineSourceEnum.SOURCE_BOTN)
                    // The init config is built from the app key and secret and applied before
                    // createEngine runs, so the engine is created with these credentials.
                    val newCfg: JSONObject = singEngine.buildInitJson(
                        EnglishHearBase.APPKEY,
                        EnglishHearBase.SECERTKEY
                    )
                    singEngine.setNewCfg(newCfg)
                    singEngine.createEngine()
                } catch (e: Exception) {
                    // A failure anywhere in setup is only printed, so mSingEngine may already be
                    // assigned even though configuration or createEngine did not finish.
                    e.printStackTrace()
                }
            }
        }
        mThread?.start()
    }

    /**
     * The engine calls here are null-safe, so before initEngine's thread assigns mSingEngine, this
     * method quietly does nothing.
     */
    private fun start() {
        try {
            val params = JSONObject()
            params.put("coreType", "en.word.score")
            params.put("refText", "这里输入单词")
            params.put("rank", 100)
            params.put("outputPhones", 0)
            params.put("syldet", 1)
            params.put("phdetphdet", 1)
            params.put("typeThres", 0)
            // JSONObject.put replaces an earlier value for the same key, so the request ends up
            // with rank 100 and outputPhones 1.
            params.put("rank", 100)
            params.put("outputPhones", 1)
            params.put("symbol", 1)
            params.put("feedback", 0)

            // The parameters are wrapped together with the user id from EnglishHearBase.UID into
            // the start config.
            val startJson: JSONObject? = mSingEngine?.buildStartJson(EnglishHearBase.UID, params)
            mSingEngine?.setStartCfg(startJson)
            mSingEngine?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stop() {
        mSingEngine?.stop()
    }

    override fun onBegin() {
        TODO("Not yet implemented")
    }

    override fun onResult(result: JSONObject?) {
        TODO("Not yet implemented")
    }

    override fun onEnd(resultBody: ResultBody?) {
        TODO("Not yet implemented")
    }

    override fun onUpdateVolume(volume: Int) {
        TODO("Not yet implemented")
    }

    override fun onFrontVadTimeOut() {
        TODO("Not yet implemented")
    }

    override fun onBackVadTimeOut() {
        TODO("Not yet implemented")
    }

    override fun onRecordingBuffer(buffer: ByteArray?, size: Int) {
        TODO("Not yet implemented")
    }

    override fun onRecordLengthOut() {
        TODO("Not yet implemented")
    }

    override fun onReady() {
        TODO("Not yet implemented")
    }

    override fun onPlayCompeleted() {
        TODO("Not yet implemented")
    }

    override fun onRecordStop() {
        TODO("Not yet implemented")
    }
}
