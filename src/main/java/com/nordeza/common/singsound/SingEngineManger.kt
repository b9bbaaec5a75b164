/*
 * Wraps one cloud speech-scoring engine. The chained setters fill a shared JSONObject of
 * evaluation parameters, and start() copies it into the engine's start config on each run.
 * initSingEngine creates the engine on a new thread and stores it only once createEngine has
 * succeeded; until then start() just logs, and stop() and cancel() reach no engine. Engine
 * callbacks pass through the inner EngineListener to the SimpleResultListener, which is read on
 * each call, so a listener set after init still gets them. isWorking is set in start and cleared
 * by onEnd, the audio-error callback, cancel and delete.
 */
package com.nordeza.common.singsound

import android.content.Context
import com.constraint.AudioTypeEnum
import com.constraint.CoreProvideTypeEnum
import com.constraint.OffLineSourceEnum
import com.constraint.ResultBody
import com.cytaren.base.api.ApiConfig
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.SpUtils
import com.xs.SingEngine
import com.xs.impl.ResultListener
import com.xs.utils.AiUtil
import org.json.JSONObject

/**
 * One speech-scoring engine: the evaluation parameters are set through the chained setters,
 * initSingEngine builds the engine on a background thread, then setRefText(...).start() scores a
 * recording; the results go to the SimpleResultListener.
 */
class SingEngineManger(private val context: Context) {

    private val TAG = "SingEngineManger"
    /**
     * Set only when initialization has finished, and null again after delete, which lets
     * initSingEngine build a new one.
     */
    private var singEngine: SingEngine? = null
    private var simpleResultListener: SimpleResultListener? = null
    /**
     * Defaults sent with every run unless removed: rank 100, symbol 1 and typeThres 1. The setters
     * below add, overwrite or remove keys of this same object, so values carry over from one start
     * to the next.
     */
    private val params = JSONObject().put("rank", 100).put("symbol", 1).put("typeThres", 1)

    /** True from start() until the run ends, is stopped or cancelled. */
    @Volatile
    var isWorking = false
        private set

    /**
     * Each setter puts one key into params and returns this manager, so calls chain; a later call
     * for the same key overwrites the earlier value.
     */
    fun setCoreType(coreType: String) = apply { params.put("coreType", coreType) }

    fun setAttachAudioUrl(value: Int) = apply { params.put("attachAudioUrl", value) }

    fun setFeedback(value: Int) = apply { params.put("feedback", value) }

    fun setTypeThres(value: Int) = apply { params.put("typeThres", value) }

    fun removeTypeThres() = apply { params.remove("typeThres") }

    fun setOutputPhones(value: Int) = apply { params.put("outputPhones", value) }

    fun setRank(value: Int) = apply { params.put("rank", value) }

    fun removeSymbol() = apply { params.remove("symbol") }

    fun setSyldet(value: Int) = apply { params.put("syldet", value) }

    fun setPhdetphdet(value: Int) = apply { params.put("phdetphdet", value) }

    /**
     * The reference text is stored like any other parameter, so setRefText(text).start() scores
     * against it, and it stays for later runs until it is set again.
     */
    fun setRefText(refText: String) = apply { params.put("refText", refText) }

    /**
     * Read on every forwarded callback, so it can be set or replaced before or after
     * initSingEngine.
     */
    fun setSimpleResultListener(listener: SimpleResultListener) = apply { simpleResultListener = listener }

    /**
     * Builds the engine once, off the main thread; [onReady] runs (on that thread) when it can
     * start. With the engine already built, [onReady] runs at once.
     */
    @JvmOverloads
    fun initSingEngine(onReady: (() -> Unit)? = null) {
        // With an engine already built nothing is rebuilt, and onReady runs on the caller's thread
        // rather than on a background one.
        if (singEngine != null) {
            onReady?.invoke()
            return
        }
        Thread {
            try {
                val engine = SingEngine.newInstance(context)
                engine.setListener(EngineListener())
                // An audio error ends the run: isWorking is cleared before the listener hears of
                // it.
                engine.setAudioErrorCallback { code ->
                    isWorking = false
                    simpleResultListener?.onAudioError(code)
                }
                engine.setAudioType(AudioTypeEnum.PCM)
                engine.setServerType(CoreProvideTypeEnum.CLOUD)
                engine.setWavPath(AiUtil.getFilesDir(context.applicationContext).path + "/record_temp/")
                engine.setOpenVad(false, null)
                engine.setOffLineSource(OffLineSourceEnum.SOURCE_BOTN)
                engine.enableVolume()
                // The app key and secret from ApiConfig go into the init JSON, which must be set
                // before createEngine.
                engine.setNewCfg(engine.buildInitJson(ApiConfig.APPKEY, ApiConfig.SECERTKEY))
                engine.createEngine()
                // Assigned only after createEngine returns, so a failed build leaves the field
                // null and the next initSingEngine call tries again.
                singEngine = engine
                onReady?.invoke()
            } catch (e: Exception) {
                // On failure onReady is not called; the error is only logged.
                LogUtil.e(TAG, "initSingEngine: ${e.message}")
            }
        }.start()
    }

    fun start() {
        // A local copy keeps the null check and the calls on the same engine, even if the field
        // changes meanwhile.
        val engine = singEngine
        if (engine == null) {
            LogUtil.e(TAG, "start before initSingEngine")
            return
        }
        // params is copied through its JSON text, so the engine gets a snapshot and later setter
        // calls don't touch a run already started; the user id is read from SpUtils under
        // "user_id".
        engine.setStartCfg(engine.buildStartJson(SpUtils.getString("user_id"), JSONObject(params.toString())))
        // Set before engine.start, so a callback arriving at once (onEnd or an audio error) clears
        // it afterwards, not before.
        isWorking = true
        engine.start()
    }

    fun stop() {
        singEngine?.stop()
    }

    /**
     * isWorking is cleared here directly instead of waiting for onEnd.
     */
    fun cancel() {
        isWorking = false
        singEngine?.cancel()
    }

    /**
     * The field is nulled after the engine is freed, so start only logs an error and
     * initSingEngine builds a fresh engine.
     */
    fun delete() {
        cancel()
        singEngine?.stopPlayBack()
        singEngine?.delete()
        singEngine = null
    }

    /**
     * Passes each engine callback unchanged to the current simpleResultListener; only onEnd also
     * updates state.
     */
    private inner class EngineListener : ResultListener {
        override fun onBegin() {
            simpleResultListener?.onBegin()
        }

        override fun onUpdateVolume(volume: Int) {
            simpleResultListener?.onUpdateVolume(volume)
        }

        override fun onFrontVadTimeOut() {
            simpleResultListener?.onFrontVadTimeOut()
        }

        override fun onBackVadTimeOut() {
            simpleResultListener?.onBackVadTimeOut()
        }

        override fun onRecordingBuffer(data: ByteArray, size: Int) {
            simpleResultListener?.onRecordingBuffer(data, size)
        }

        override fun onRecordStop() {
            simpleResultListener?.onRecordStop()
        }

        override fun onRecordLengthOut() {
            simpleResultListener?.onRecordLengthOut()
        }

        override fun onResult(result: JSONObject) {
            simpleResultListener?.onResult(result)
        }

        /**
         * isWorking goes false before the listener receives the result body.
         */
        override fun onEnd(body: ResultBody) {
            isWorking = false
            simpleResultListener?.onEnd(body)
        }

        override fun onReady() {
            simpleResultListener?.onReady()
        }
    }
}
