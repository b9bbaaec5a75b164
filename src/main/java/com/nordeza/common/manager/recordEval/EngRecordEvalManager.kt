/*
 * Wraps a SingEngine set for cloud scoring of English words and sentences, with an
 * AudioRecoderUtils recorder running alongside. initEngine builds and configures the engine on a
 * new thread and publishes it to mSingEngine only after createEngine succeeds. start checks the
 * engine and the text, begins recording, builds the core type parameters and starts scoring, and
 * stop halts both. Engine results pass through MyResult to the caller's IResultCallBack with the
 * "overall" score. start only works once initEngine's thread has finished; until then it shows a
 * toast and returns.
 */
package com.nordeza.common.manager.recordEval

import android.content.Context
import android.util.Log
import com.constraint.AudioTypeEnum
import com.constraint.CoreProvideTypeEnum
import com.constraint.OffLineSourceEnum
import com.constraint.ResultBody
import com.nordeza.common.utils.ToastUtil
import com.norvono.gkenglishhear.audio.AudioRecoderUtils
import com.norvono.gkenglishhear.base.EnglishHearBase
import com.norvono.gkenglishhear.utls.JSONUtils
import com.norvono.gkenglishhear.utls.LogUtil
import com.xs.SingEngine
import com.xs.impl.ResultListener
import com.xs.utils.AiUtil
import org.json.JSONObject

class EngRecordEvalManager {
    private val TAG = "EngRecordEvalManager"
    private var mThread: Thread? = null
    /**
     * Marked volatile because the init thread writes it and start and stop read it on the caller's
     * thread. It stays null if newInstance returns null or any setup step throws.
     */
    @Volatile
    private var mSingEngine: SingEngine? = null
    private var mRecoderUtils: AudioRecoderUtils? = null //录音工具

    fun initEngine(
        context: Context,
        iResult: IResultCallBack
    ) {
        // initEngine returns before the engine is ready. Each call starts a new thread and
        // replaces the mThread reference.
        mThread = object : Thread() {
            override fun run() {
                try {
                    //创建评测引擎
                    val engine = SingEngine.newInstance(context)
                    engine?.let {
                        it.setListener(MyResult(iResult))
                        it.setAudioErrorCallback { }
                        //设置音频格式
                        it.setAudioType(AudioTypeEnum.PCM)
                        //设置引擎类型：云端识别
                        it.setServerType(CoreProvideTypeEnum.CLOUD)
                        //wav录音文件的本地缓存路径
                        it.setWavPath(AiUtil.getFilesDir(context.applicationContext).path + "/record_temp/")
                        //设置不使用vad
                        it.setOpenVad(false, null)
                        //设置前置vad时长，对应为静音时间
                        it.setFrontVadTime(2000)
                        //设置后置vad时长，对应为尾部静音时间
                        it.setBackVadTime(2000)
                        it.setOffLineSource(OffLineSourceEnum.SOURCE_BOTN)
                        it.setNewCfg(
                            it.buildInitJson(
                                EnglishHearBase.APPKEY,
                                EnglishHearBase.SECERTKEY
                            ))
                        //创建 引擎对象
                        it.createEngine("deprecatedCreateEngine")
                        // Assigned last, after createEngine returns, so start never sees an engine
                        // that is still being configured.
                        mSingEngine = it
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        mThread!!.start()

        // The recorder is created once and kept across repeated initEngine calls.
        if (mRecoderUtils == null) {
            mRecoderUtils = AudioRecoderUtils()
        }
    }

    /**
     * 开始评测
     *  @coreType：评测类型 en.word.score:单词评测  en.sent.score:句子评测
     */
    fun start(
        word: String?,
        coreType: String = "en.word.score"
    ) {
        // This also catches calls made while the init thread is still running.
        if (mSingEngine == null) {
            ToastUtil.show("录音组件未初始化")
            return
        }
        if (word.isNullOrEmpty()) {
            ToastUtil.show("录音内容不能为空")
            return
        }
        // Recording begins before the type is validated, which is why the unsupported branch stops
        // it again.
        mRecoderUtils?.startRecord()
        try {
            val coreTypeParams = JSONObject()
            coreTypeParams.put("coreType", coreType)
            // Only two coreType values are accepted; for example, "en.pred.score" shows a toast,
            // stops recording and returns without calling the engine.
            if (coreType == "en.sent.score") {//评句子
                coreTypeParams.put("coreType", "en.sent.score")
                coreTypeParams.put("refText", word)
                coreTypeParams.put("rank", 100)
                coreTypeParams.put("outputPhones", 1)
                coreTypeParams.put("symbol", 1)
                coreTypeParams.put("feedback", 0);
            } else if (coreType == "en.word.score") {//评词
                coreTypeParams.put("refText", word)
                coreTypeParams.put("rank", 100)
                coreTypeParams.put("outputPhones", 0)
                coreTypeParams.put("syldet", 1)
                coreTypeParams.put("phdetphdet", 1)
                coreTypeParams.put("typeThres", 0)
            } else {
                ToastUtil.show("不支持的类型，请检查：coreType参数")
                mRecoderUtils?.stopRecord()
                return
            }
            //设置评测参数 和 用户信息
            val start = mSingEngine?.buildStartJson(EnglishHearBase.UID, coreTypeParams)
            mSingEngine?.setStartCfg(start)
            //开始评测
            Log.i(TAG, "-----------开始测评----------")
            Log.i(TAG, "-----------测评类型：$coreType----------")
            Log.i(TAG, "-----------测评内容：$word----------")
            mSingEngine?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //结束评测
    fun stop() {
        // The recorder is stopped first, then the engine; both calls are skipped silently while
        // the fields are null.
        mRecoderUtils?.stopRecord()
        mSingEngine?.stop()
    }

    /**
     * Only onResult, onEnd and onReady act; the other listener methods are empty.
     */
    class MyResult(var iResult: IResultCallBack) : ResultListener {
        //录音开始
        override fun onBegin() {}
        override fun onUpdateVolume(volume: Int) {}
        override fun onBackVadTimeOut() {}
        override fun onFrontVadTimeOut() {}
        override fun onRecordingBuffer(data: ByteArray?, size: Int) {}
        override fun onRecordStop() {}
        override fun onRecordLengthOut() {}
        //结果返回
        override fun onResult(obj: JSONObject?) {
            // The score defaults to 0 when obj is null or has no "result"; for example,
            // {"result":{"overall":85}} yields 85 through JSONUtils.
            var score = 0
            if (obj != null && obj.has("result")) {
                val result: JSONObject = JSONUtils.getJsonObject(obj, "result")
                score = JSONUtils.getInt(result, "overall")
            }
            // The callback runs for every result, even a null one, which is delivered with score
            // 0.
            iResult.onResult(obj, score)
        }
        //录音播放完成
        override fun onPlayCompeleted() {}

        //测评结束
        override fun onEnd(body: ResultBody?) {
            // onError fires only for a non-null body with a non-zero code; a null body or code 0
            // produces no callback here.
            if (body != null && body.getCode() != 0) {
                iResult.onError(body)
            }
        }

        //引擎初始化完成
        override fun onReady() {
            LogUtil.d("TAG", "口语先声-sdk-初始化成功！")
        }
    }

    interface IResultCallBack {
        fun onResult(obj: JSONObject?, score: Int)
        fun onError(body: ResultBody?)
    }
}
