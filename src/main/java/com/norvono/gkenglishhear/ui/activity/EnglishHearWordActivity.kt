/*
 * Runs a word-pronunciation drill: it loads a lesson's word list by lessonsId, plays each word's
 * reference audio in engJzvdStd, records the learner and has SingEngine score the recording, then
 * shows an overall score and per-phoneme scores. The shared field `type` selects the active mode
 * (1 original, 2 replay, 3 record). playMediaType greys out and disables the other buttons while a
 * mode runs, and undoPlayType re-enables everything afterwards. nowSelect (a 1-based index into
 * listData) and nowResult (the result for the current word) link the steps: text_next appends
 * nowResult to resultList, and after the last word it hands the list to
 * EnglishHearWordResultActivity. Recording goes through SingEngine's own input, or, when
 * GlobalRecordManager.audioInputType is 2, through GlobalRecordManager, whose PCM file is then
 * passed to the engine.
 */
package com.norvono.gkenglishhear.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import com.constraint.AudioTypeEnum
import com.constraint.CoreProvideTypeEnum
import com.constraint.OffLineSourceEnum
import com.constraint.ResultBody
import com.norvono.gkenglishhear.GlobalRecordManager
import com.norvono.gkenglishhear.R
import com.norvono.gkenglishhear.adapter.EngWordScoreAdapter
import com.norvono.gkenglishhear.audio.AudioRecoderUtils
import com.norvono.gkenglishhear.audio.SoundPlayUtils
import com.norvono.gkenglishhear.base.EnglishBaseActivity
import com.norvono.gkenglishhear.base.EnglishHearBase
import com.norvono.gkenglishhear.jz.EngJzvdStd
import com.norvono.gkenglishhear.jz.JZMediaIjk
import com.norvono.gkenglishhear.pojo.ColorConfig
import com.norvono.gkenglishhear.pojo.EngResultBean
import com.norvono.gkenglishhear.pojo.EngWordBean
import com.norvono.gkenglishhear.pojo.EngWordSingleBean
import com.norvono.gkenglishhear.pojo.KouyuInitBean
import com.norvono.gkenglishhear.pojo.KouyuMainRequestBean
import com.norvono.gkenglishhear.pojo.WordCode
import com.norvono.gkenglishhear.pojo.WordConfig
import com.norvono.gkenglishhear.requestNet.DesCallBack
import com.norvono.gkenglishhear.requestNet.MainVM
import com.norvono.gkenglishhear.ui.view.EngBackPopup
import com.norvono.gkenglishhear.utls.JSONUtils
import com.norvono.gkenglishhear.utls.LogUtil
import com.norvono.gkenglishhear.utls.ViewUtil
import com.google.gson.Gson
import com.xs.SingEngine
import com.xs.impl.ResultListener
import com.xs.utils.AiUtil

import gkjz.Jzvd

import kotlinx.android.synthetic.main.activity_english_hear_word.*

import org.json.JSONObject

import java.io.Serializable
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * 单词练习界面
 */
class EnglishHearWordActivity : EnglishBaseActivity(), View.OnClickListener, ResultListener {
    /**
     * Assigned on the background thread started by initEngine, so it can still be null right after
     * onCreate; the record button returns early while it is null.
     */
    private var mSingEngine: SingEngine? = null
    private var mRecoderUtils: AudioRecoderUtils? = null
    private var mThread: Thread? = null
    private var lessonsId: String = ""
    /**
     * While true, settingNumberData does not auto-play the word; text_close and the countdown's
     * onFinish clear it.
     */
    internal var isCountdown = false
    /**
     * 1-based position in listData, so the current word is listData[nowSelect - 1]; it equals
     * listData.size on the last word, which switches text_next to its finish label.
     */
    private var nowSelect = 1
    private var listData: MutableList<EngWordBean.ExerciseGetContentBean> = ArrayList()
    /**
     * Receives one entry each time text_next is pressed and is passed as a Serializable extra to
     * the result screen.
     */
    private var resultList: MutableList<EngResultBean> = ArrayList()
    /**
     * Decides whether a tap on frame_follow_up starts or stops a recording; onEnd clears it, as
     * does stop when no engine exists.
     */
    private var isRecord = false
    private var isPlaying: Boolean = false
    /**
     * Created on first access, which in the code shown happens only on the audioInputType 2 path
     * in start and stop.
     */
    private val globalRecordManager by lazy {
        GlobalRecordManager(this@EnglishHearWordActivity)
    }
    /**
     * Elapsed recording time, raised by DEFAULT_MIN_TIME_UPDATE_TIME on each audioTimer tick;
     * divided by 100 it is compared with voiceLengthLimit and shown on progress_follow_up.
     */
    internal var recordTotalTime: Int = 0
    /**
     * mRunnable and stopPlaying read this to choose between progress_original_sound and
     * progress_replay.
     */
    private var type: Int = 0  //1：原声 2：回放 3：录制
    /**
     * A fresh bean is made for each word in settingNumberData; it is null between text_next and
     * that call, so the ?. calls in callbacks then do nothing.
     */
    private var nowResult: EngResultBean? = null
    var kouyuInitBean: KouyuInitBean? = null

    private val mHandler = Handler()
    private val mAudioHandler = Handler()
    /**
     * Recording cap in units of 100 of recordTotalTime. onStatePreparing resets it for each word:
     * a player duration of 1500 gives 1500 / 100 + 25 = 40, so recording stops once
     * recordTotalTime reaches 4000.
     */
    var voiceLengthLimit = 10
    /**
     * 更新的时间间隔，毫秒为单位
     */
    private val DEFAULT_MIN_TIME_UPDATE_TIME = 100
    /**
     * Drives recordTotalTime on its own thread; initAudioTimer replaces it for each recording.
     */
    private var audioTimer: Timer? = null
    private var audioTimerTask: TimerTask? = null
    internal var mainHandler: Handler? = null

    /**
     * 当前播放时间
     */
    var currentTime: Long = 0
    private var adapter: EngWordScoreAdapter? = null

    /**
     * Absolute URL of the current word's audio; text_next clears it, and frame_replay ignores taps
     * while it is empty.
     */
    var originalSound: String = ""
    /**
     * Set in onPause and cleared in onResume; it suppresses countdown sounds and the display of a
     * late result while the screen is in the background.
     */
    private var isPause = false

    /**
     * Runs for 3300 ms with 1000 ms ticks, so ticks arrive at about 3300, 2300 and 1300 ms left
     * and the text shows 3, 2, 1; each tick calls playSound unless paused.
     */
    val timer: CountDownTimer = object : CountDownTimer(3300, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            if (!isPause) {
                playSound()
            }
            text_countdown.text = (millisUntilFinished / 1000).toString()
        }

        override fun onFinish() {
            linear_countdown.visibility = View.GONE
            cancel()
            isCountdown = false
            if (originalSound.isNotEmpty() && !isPause) {
            }
        }
    }

    /**
     * Starts the lesson request only when a non-empty lessonsId was passed; the engine and the
     * recorder helper are created regardless.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_english_hear_word)
        if (intent != null) {
            intent.extras?.let {
                lessonsId = it.getString("lessonsId", "")
                if (lessonsId.isNotEmpty()) {
                    requestNowData()
                }
            }
        }
        if (mSingEngine == null) {
            initEngine()
        }
        mRecoderUtils = AudioRecoderUtils()
        mainHandler = Handler()
        initAdapter()
        ViewUtil.onTouchClick(image_back)
        ViewUtil.onTouchClick(image_back)
        ViewUtil.onTouchClick(text_close)
        ViewUtil.onTouchClick(text_next)
        ViewUtil.onTouchClick(frame_original_sound)
        ViewUtil.onTouchClick(frame_follow_up)
        ViewUtil.onTouchClick(frame_replay)
        // Record and replay start disabled and become clickable only through undoPlayType, which
        // runs when playback stops or scoring ends.
        frame_follow_up.isClickable = false
        frame_replay.isClickable = false
        engJzvdStd.setTipsListener {
        }
        engJzvdStd.setTingxieListener(object : EngJzvdStd.TingxieListener {
            // Fires once the player knows the clip's duration: it sets the recording cap (original
            // audio only), sizes the matching progress bar, locks the other buttons and starts the
            // progress poll.
            override fun onStatePreparing() {
                LogUtil.e("setOnPreparedListener")
                LogUtil.e("setOnPreparedListener :" + engJzvdStd.duration.toInt())
                dismissLoading()
                if (type == 1) {
                    // Worked example: a duration of 2000 gives 2000 / 100 + 25 = 45; the value is
                    // also stored on the result bean.
                    voiceLengthLimit = engJzvdStd.duration.toInt() / 100 + 25
                    nowResult?.setAudioDuration(voiceLengthLimit)
                    progress_original_sound.setMax(engJzvdStd.duration.toInt())
                    progress_original_sound.setTatal(engJzvdStd.duration.toInt())
                    progress_original_sound.setVisibility(View.VISIBLE)
                } else {
                    progress_replay.setMax(engJzvdStd.duration.toInt())
                    progress_replay.setTatal(engJzvdStd.duration.toInt())
                    progress_replay.setVisibility(View.VISIBLE)
                }
                playMediaType(type)
                updateSeekBar()
            }

            // At the end of playback, stopPlaying resets the bar and unlocks the buttons.
            override fun onStateAutoComplete() {
                LogUtil.e("setOnCompletionListener")
                stopPlaying()
            }

            override fun onStatePlaying() {
            }

            override fun onStatePause() {

            }

            override fun onStateError() {

            }

            // Falls back to TTS playback once per word; marking the result with setTTS(true) means
            // a second error for the same word does not retry again.
            override fun onError() {
                LogUtil.e("setOnErrorListener")
                stopPlaying()
                dismissLoading()
                nowResult?.apply {
                    if (!isTTS()) {
                        setTTS(true)
                        requestTTSMp3(listData[nowSelect - 1].getWord())
                    }
                }
            }


        })

    }

    /**
     * Two-column grid that setSingleScore fills with per-phoneme scores after each result.
     */
    private fun initAdapter() {
        adapter = EngWordScoreAdapter(arrayListOf())
        recycler_word_score.layoutManager = GridLayoutManager(this, 2)
        recycler_word_score.adapter = adapter
    }

    /**
     * 网络请求
     */
    private fun requestNowData() {
        // Sends a query string containing lessonsId with evaluatingType 1; the response goes to
        // WordNowDataCallback, which is given this activity.
        val cookies = EnglishHearBase.COOKIETOKEN
        val requestBean = KouyuMainRequestBean()
        requestBean.operationName = "exerciseGetContent"
        val setting = "query exerciseGetContent {\n" +
                "exerciseGetContent(lessons_id: \"${lessonsId}\", evaluatingType: 1)\n" +
                "}"
        requestBean.query = setting
        requestBean.variables = KouyuMainRequestBean.VariablesBean()
        MainVM.getKouyuData(cookies, requestBean, WordNowDataCallback(this))
    }

    /**
     * Replaces line breaks with spaces in each word and sense, so the word shows on one line and
     * is sent as a one-line refText when scoring. Items are appended to listData.
     */
    internal fun settingData(data: EngWordBean) {
        for (bean in data.getExerciseGetContent()) {
            // Only the sense is null-checked; getWord is used directly here and elsewhere.
            if (bean.getSense1() != null && (bean.getSense1()).contains("\n")) {
                bean.setSense1(bean.getSense1().replace("\n".toRegex(), " "))
            }
            if (bean.getWord().contains("\n")) {
                bean.setWord(bean.getWord().replace("\n".toRegex(), " "))
            }
        }
        //设置进度条
        pb_study.max = data.getExerciseGetContent().size
        listData.addAll(data.getExerciseGetContent())
        // With a one-word list the first word is also the last, so the finish label is set here
        // rather than in text_next.
        if (nowSelect == listData.size) {
            text_next.text = "完成"
            text_next.setBackgroundResource(R.mipmap.eng_btn_yellow)
        }
    }

    /**
     * 设置数据
     */

    internal fun settingNumberData() {
        // Builds the screen for listData[nowSelect - 1]: a new result bean, the progress bar held
        // read-only at nowSelect, word, translation, and the audio URL.
        nowResult = EngResultBean()
        pb_study.progress = nowSelect
        pb_study.isClickable = false
        pb_study.isEnabled = false
        pb_study.isFocusable = false
        text_study_num.text =
            Html.fromHtml("<font color= '#588DEE'>" + this.nowSelect + " </font>/" + listData.size)
        val data = listData[nowSelect - 1]
        text_now_word.text = data.getWord()
        text_translation.text = data.getSense1()?:""
        nowResult?.setContent_id("" + data.getWord_id())
        // Three cases: a value containing "http" is used as is; one starting with "/" is appended
        // to SOUNDURL; anything else gets a "/" between. For example "w/a.mp3" becomes SOUNDURL +
        // "/w/a.mp3".
        originalSound =
            if (data.getSound_eng_url().contains("http")) data.getSound_eng_url() else if (data.getSound_eng_url()
                    .startsWith("/")
            ) EnglishHearBase.SOUNDURL + data.getSound_eng_url() else EnglishHearBase.SOUNDURL + "/" + data.getSound_eng_url()
        LogUtil.w("originalSound:$originalSound")
        progress_original_sound.setProgress(0)
        // While the countdown overlay is active, playback is left to text_close.
        if (!isCountdown) {
            play()
        }
    }

    /**
     * 播放出错后改用TTS方式重新播放
     */
    private fun requestTTSMp3(word: String) {
        // Moves to the main thread before calling play, because play drives the engJzvdStd view.
        runOnUiThread {
            play(true)
        }
    }

    /**
     * Sets type to 1 before starting, so onStatePreparing sizes the original-sound bar and
     * recomputes the recording cap.
     */
    internal fun play(isTts: Boolean = false) {
        type = 1
        startPlaying(originalSound, isTts)
        nowResult?.apply {
            setPlayUrl(originalSound)
        }
    }

    override fun onClick(v: View?) {

        // Debounce from the base class; rapid repeat taps are dropped.
        if (isFastClick()) return
        when (v?.id) {
            R.id.image_back -> {
                backTips()
            }
            // Skips the countdown: it cancels the timer and plays the word at once if its URL is
            // known.
            R.id.text_close -> {
                timer.cancel()
                isCountdown = false
                if (originalSound.isNotEmpty()) {
                    play()
                }
                linear_countdown.visibility = View.GONE
            }
            // Stops audio and sound effects, saves the current result (even if nothing was
            // recorded), then either finishes the lesson or moves to the next word.
            R.id.text_next -> {
                stopPlaying()
                SoundPlayUtils.stop()
                nowResult?.apply { resultList.add(this) }
                // On the last word, the collected results and the lesson id go to the result
                // screen and this activity finishes.
                if (nowSelect == listData.size) {
                    LogUtil.i("EnglishHearWordActivity", "json===>" + Gson().toJson(resultList))
                    val intent = Intent(
                        this@EnglishHearWordActivity,
                        EnglishHearWordResultActivity::class.java
                    )
                    intent.putExtra("wordResultList", resultList as Serializable)
                    intent.putExtra("lessons_id", lessonsId)
                    startActivity(intent)
                    finish()
                    return
                }
                // Incrementing before the check lets the finish label appear as soon as the last
                // word is reached.
                nowSelect++
                if (nowSelect == listData.size) {
                    text_next.text = "完成"
                    text_next.setBackgroundResource(R.mipmap.eng_btn_yellow)
                }
                // Cleared before settingNumberData rebuilds both; the layout then returns to
                // centred, with score views hidden until onResult shows them left-aligned.
                originalSound = ""
                nowResult = null
                settingNumberData()
                linear_word.gravity = Gravity.CENTER_HORIZONTAL
                linear_func.gravity = Gravity.CENTER
                frame_content.gravity = Gravity.CENTER
                text_score.visibility = View.GONE
                text_translation.visibility = View.GONE
                text_phonogram.visibility = View.GONE
                cons_score.visibility = View.GONE
                text_next.visibility = View.GONE
            }
            // Toggles the reference audio; if nowResult is null nothing starts. text_next is
            // locked until stopPlaying unlocks it.
            R.id.frame_original_sound -> {
                type = 1
                if (!isPlaying) {
                    nowResult?.apply {
                        text_next.isClickable = false
                        startPlaying(originalSound, isTTS())
                    }

                } else {
                    stopPlaying()
                }

            }
            // Toggles recording: the first tap calls start, the second calls stop.
            R.id.frame_follow_up -> {
                //控制其他录制显示进度的frame_replay
                if (!isRecord) {
                    if (mSingEngine == null) return
                    text_next.isClickable = false
                    start()
                } else {
                    // Resets the counters and cancels the timer task before stop, so
                    // updateAudioTimerUI cannot trigger a second stop for the same recording.
                    recordTotalTime = 0
                    progress_follow_up.progress = 0
                    if (audioTimer != null && audioTimerTask != null) {
                        audioTimerTask!!.cancel()
                    }
                    stop()

                }

            }
            // Replay needs a quality bean, which is set only by onResult; its audio URL is the
            // learner's scored recording.
            R.id.frame_replay -> {
                if (this@EnglishHearWordActivity.originalSound.isEmpty()) return
                if (nowResult == null) {
                    Toast.makeText(this@EnglishHearWordActivity, "暂无回放哦", Toast.LENGTH_SHORT).show()
                    return
                }
                if (nowResult!!.getQuality() == null) {
                    Toast.makeText(this@EnglishHearWordActivity, "暂无回放哦", Toast.LENGTH_SHORT).show()
                    return
                }
                type = 2
                if (!isPlaying) {
                    nowResult?.let {
                        if (it.getQuality() != null) {
                            text_next.isClickable = false
                            startPlaying(it.getQuality().getAudioUrl())
                            return
                        }
                    }
                    stopPlaying()
                } else {
                    stopPlaying()
                }
            }
        }
    }

    /**
     * The popup reports its choice as an int; only 1 closes the screen. The lambda parameter hides
     * the activity's type field.
     */
    private fun backTips() {
        val engBackPopup = EngBackPopup(this@EnglishHearWordActivity)
            .setEngBtnClick { type ->
                if (type == 1) {
                    finish()
                }
            }
        engBackPopup.showPopupWindow()
    }

    /**
     * Back goes through the confirmation popup instead of closing directly.
     */
    override fun onBackPressed() {
        backTips()
    }

    /**
     * 按当前类型禁用其他按钮：1 原声 2 回放 3 录制
     * @param type
     */
    private fun playMediaType(type: Int) {
        // The active button keeps its normal look and stays clickable, so tapping it again stops
        // the playback or recording.
        when (type) {
            1 -> {
                view_follow_up.setBackgroundResource(R.drawable.eng_shape_audio_2)
                view_replay.setBackgroundResource(R.drawable.eng_shape_audio_2)
                frame_follow_up.isClickable = false
                frame_replay.isClickable = false
            }
            2 -> {
                view_original_sound.setBackgroundResource(R.drawable.eng_shape_audio_2)
                view_follow_up.setBackgroundResource(R.drawable.eng_shape_audio_2)
                frame_original_sound.isClickable = false
                frame_follow_up.isClickable = false


            }
            3 -> {
                view_original_sound.setBackgroundResource(R.drawable.eng_shape_audio_2)
                view_replay.setBackgroundResource(R.drawable.eng_shape_audio_2)
                frame_original_sound.isClickable = false
                frame_replay.isClickable = false

            }
        }
    }

    /**
     * Restores all three buttons and text_next; it is called from stopPlaying, onEnd and the
     * no-engine branch of stop.
     */
    private fun undoPlayType() {
        view_original_sound.setBackgroundResource(R.drawable.eng_shape_audio_1)
        view_follow_up.setBackgroundResource(R.drawable.eng_shape_audio_1)
        view_replay.setBackgroundResource(R.drawable.eng_shape_audio_1)
        frame_original_sound.isClickable = true
        frame_follow_up.isClickable = true
        frame_replay.isClickable = true
        text_next.isClickable = true
    }

    /**
     * 录制相关
     */
    private fun initEngine() {
        // Builds the engine on a separate thread. Exceptions are only printed, which can leave
        // mSingEngine null or not fully set up.
        mThread = object : Thread() {
            override fun run() {
                try {
                    mSingEngine = SingEngine.newInstance(this@EnglishHearWordActivity)
                    mSingEngine?.apply {
                        setListener(this@EnglishHearWordActivity)
                        setAudioErrorCallback {
                            true
                        }
                        // PCM input matches the startWithPCM path used in stop for audioInputType
                        // 2.
                        setAudioType(AudioTypeEnum.PCM);
                        setServerType(CoreProvideTypeEnum.CLOUD);
                        // 用于本地保存音频文件
                        var file = AiUtil.getFilesDir(applicationContext);
                        setWavPath(file.path + "/record_temp/");
                        // VAD is switched off, though front and back VAD times are still set to
                        // 2000.
                        setOpenVad(false, null)
                        setFrontVadTime(2000)
                        setBackVadTime(2000)
                        setOffLineSource(OffLineSourceEnum.SOURCE_BOTN)

                        // The config is built from the app key and secret constants in
                        // EnglishHearBase.
                        setNewCfg(
                            buildInitJson(
                                EnglishHearBase.APPKEY,
                                EnglishHearBase.SECERTKEY
                            )
                        )

                        createEngine();
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        mThread?.start()
    }


    /**
     * 更新录音时间的进度条
     */

    private fun updateAudioSeekBar() {
        // Polls every 100 ms to mirror recordTotalTime on progress_follow_up.
        mAudioHandler.postDelayed(mAudioRunnable, 100)
    }

    /**
     * Shows recordTotalTime / 100, e.g. 2350 shows as 23, and reschedules itself until the value
     * reaches voiceLengthLimit.
     */
    private val mAudioRunnable = Runnable {
        if (mRecoderUtils != null) {
            val time = recordTotalTime / 100
            progress_follow_up.progress = time
            if (time < voiceLengthLimit) {
                updateAudioSeekBar()
            }
        }

    }

    /**
     * A new TimerTask is made for each recording because java.util.Timer rejects a task that was
     * already scheduled or cancelled. run() executes on the timer thread and hops to the UI thread
     * for the limit check.
     */
    private fun initAudioTimer() {
        audioTimer?.cancel()
        audioTimer = Timer()
        audioTimerTask = object : TimerTask() {

            override fun run() {
                recordTotalTime += DEFAULT_MIN_TIME_UPDATE_TIME
                runOnUiThread { updateAudioTimerUI() }

            }
        }
    }

    /**
     * Auto-stop: with voiceLengthLimit 40, the tick that brings recordTotalTime to 4000 gives 40
     * >= 40, so the task is cancelled and stop submits the recording.
     */
    internal fun updateAudioTimerUI() {
        if (recordTotalTime >= 0) {
            if (recordTotalTime / 100 >= voiceLengthLimit) {
                audioTimerTask!!.cancel()
                stop()
            }
        }
    }


    /**
     * Order matters: the other buttons are locked, the counters are reset and the bar's total is
     * set before the engine is configured, so the first timer tick starts from zero.
     */
    private fun start() {
        LogUtil.e("调用了start")
        text_next.visibility = View.GONE
        playMediaType(3)
        mRecoderUtils?.apply {
            startRecord()
        }
        isRecord = true
        recordTotalTime = 0
        progress_follow_up.progress = 0
        progress_follow_up.setTatal(voiceLengthLimit)
        progress_follow_up.visibility = View.VISIBLE
        try {
            //开始录制 单词评测
            val params = JSONObject()
            // Word scoring against the current word as refText; the other keys are passed to the
            // engine as they are.
            params.put("coreType", "en.word.score")
            //答案文本
            params.put("refText", listData[nowSelect - 1].getWord())
            params.put("rank", 100)
            params.put("outputPhones", 0)
            params.put("syldet", 1)
            params.put("phdetphdet", 1)
            params.put("typeThres", 0)

            val setting = mSingEngine?.buildStartJson(EnglishHearBase.UID, params)
            mSingEngine?.setStartCfg(setting)
            Log.i("单词听写", "调用了mSingEngine?.start()")
            // In GlobalRecordManager mode the recorder starts on its own thread and the timer
            // starts at once; otherwise the engine records, and the timer starts in onBegin.
            if (GlobalRecordManager.audioInputType == 2) {
                Thread(Runnable {
                    globalRecordManager.start(RecordNextListener())
                }).start()

                if (Build.MODEL == "DZshare") {
                    dismissPgLoading()
                }
                initAudioTimer()
                audioTimer?.schedule(audioTimerTask, 0, DEFAULT_MIN_TIME_UPDATE_TIME.toLong())
                updateAudioSeekBar()
            }else{
                mSingEngine?.start()
            }


        } catch (e: Exception) {
            e.printStackTrace();
        }
        // On a device whose Build.MODEL is "DZshare", an overlay is shown until onBegin dismisses
        // it; in mode 2 it is dismissed straight away instead.
        if (Build.MODEL == "DZshare" && GlobalRecordManager.audioInputType != 2) {
            showPgLoading()
        }
    }

    /**
     * Ends a recording. In mode 2 the saved PCM file is given to the engine after 500 ms. If there
     * is no engine, the UI is reset here because no onEnd will follow.
     */
    private fun stop() {
        mRecoderUtils?.stopRecord()
        LogUtil.e("调用了stop")
        progress_follow_up.visibility = View.INVISIBLE
        if (GlobalRecordManager.audioInputType == 2) {
            globalRecordManager.stop()
            showLazyLoading()
            mainHandler?.postDelayed({
                val engine = mSingEngine
                if (engine != null) {
                    engine.startWithPCM(globalRecordManager.file!!.absolutePath)
                } else {
                    dismissLoading()
                    undoPlayType()
                    isRecord = false
                }
            }, 500)
        } else {
            if (mSingEngine != null) {
                mSingEngine!!.stop()
                showLazyLoading()
            }
        }


    }

    /**
     * 音频播放相关
     */
    private fun startPlaying(uri: String, isTts: Boolean = false) {
        // Sets isPlaying first so the next tap on the same button stops playback; onStatePreparing
        // runs once the player is ready. Errors from setUp or startVideo are only logged.
        isPlaying = true
        try {
            val endIndex = uri.lastIndexOf("/")
            val filename = uri.substring(endIndex)
            engJzvdStd.setUp(uri, "", 0, JZMediaIjk::class.java)
            engJzvdStd.startVideo()

        } catch (e: Exception) {
            LogUtil.e("prepare() failed")
        }

    }

    /**
     * 更新播放的时间进度条
     */
    private fun updateSeekBar() {
        // Schedules the playback progress poll 50 ms ahead.
        mHandler.postDelayed(mRunnable, 50)
    }

    /**
     * Adds 60 to currentTime on each run and reschedules while it is below the player's duration;
     * for a duration of 1200, the poll runs 20 times.
     */
    private val mRunnable = Runnable {
        if (type == 1) {
            if (engJzvdStd != null && progress_original_sound != null) {
                currentTime += 60
                val times = currentTime
                progress_original_sound.setProgress(times.toInt())
                if (currentTime < engJzvdStd.duration) {
                    updateSeekBar()
                }
            }
        } else {
            if (engJzvdStd != null && progress_replay != null) {
                currentTime += 60
                val times = currentTime
                progress_replay.setProgress(times.toInt())
                if (currentTime < engJzvdStd.duration) {
                    updateSeekBar()
                }
            }
        }
    }

    /**
     * Resets only the bar for the current type, releases every Jzvd player and unlocks all buttons
     * and text_next.
     */
    private fun stopPlaying() {
        undoPlayType()
        mHandler.removeCallbacks(mRunnable)
        currentTime = 0
        if (type == 1) {
            progress_original_sound.setMax(0)
            progress_original_sound.setProgress(0)
            progress_original_sound.setVisibility(View.INVISIBLE)
        } else {
            progress_replay.setMax(0)
            progress_replay.setProgress(0)
            progress_replay.setVisibility(View.INVISIBLE)
        }

        Jzvd.releaseAllVideos();
        isPlaying = false
        text_next.isClickable = true
    }

    /**
     * These engine callbacks only log.
     */
    override fun onRecordStop() {
        LogUtil.e("test - onRecordStop")
    }

    override fun onReady() {
        LogUtil.d("口语先声-sdk-初始化成功！")
        LogUtil.e("test - onReady")
    }


    override fun onUpdateVolume(p0: Int) {
        LogUtil.e("test - onUpdateVolume")
    }

    override fun onRecordingBuffer(buf: ByteArray?, vol: Int) {
        LogUtil.e("test - onRecordingBuffer")
    }

    /**
     * Engine callback handled on the UI thread. Loading is dismissed even when paused, but nothing
     * is displayed in that case.
     */
    override fun onResult(jsonObject: JSONObject) {
        LogUtil.e("test - onResult")
        runOnUiThread {
            dismissLoading()
            text_next.isClickable = true
            if (isPause) {
                return@runOnUiThread
            }
            progress_follow_up.progress = 0
            text_missed.visibility = View.GONE
            linear_word.gravity = Gravity.LEFT
            frame_content.gravity = Gravity.LEFT
            linear_func.gravity = Gravity.LEFT
            text_next.visibility = View.VISIBLE
            text_translation.visibility = View.VISIBLE
            // The whole engine response is stored as the result's quality, which also makes replay
            // possible.
            val scoreBean = Gson().fromJson(jsonObject.toString(), EngWordSingleBean::class.java)
            nowResult?.apply {
                setQuality(scoreBean)
            }
            var totalScore = 0
            // The overall score comes from result.overall and stays 0 when the result is missing.
            if (jsonObject.has("result")) {
                val mResult = JSONUtils.getJsonObject(jsonObject, "result")
                totalScore = JSONUtils.getInt(mResult, "overall")
            }
            text_score.text = totalScore.toString()
            text_score.visibility = View.VISIBLE
            cons_score.visibility = View.VISIBLE
            setSingleScore(jsonObject)

            // Score bands: 85 and above is green with sound 1; 60–84 is blue with sound 2; 1–59 is
            // red; anything else (0 or below) is gray with the missed hint. For example, 72 shows
            // in blue.
            if (totalScore >= 85) {
                text_score.text = Html.fromHtml(String.format(ColorConfig.mGreenFormat, "" + totalScore))
                SoundPlayUtils.play(1)
            } else if (60 <= totalScore && 84 >= totalScore) {
                text_score.text = Html.fromHtml(String.format(ColorConfig.mBlueFormat, "" + totalScore))
                SoundPlayUtils.play(2)
            } else if (1 <= totalScore && 59 >= totalScore) {
                text_score.text = Html.fromHtml(String.format(ColorConfig.mRedFormat, "" + totalScore))
            } else {
                text_score.text = Html.fromHtml(String.format(ColorConfig.mGrayFormat, "" + totalScore))
                text_missed.visibility = View.VISIBLE
            }
        }

    }

    override fun onBackVadTimeOut() {
        LogUtil.e("test - onBackVadTimeOut")

    }

    override fun onFrontVadTimeOut() {
        LogUtil.e("test - onFrontVadTimeOut")
    }

    override fun onRecordLengthOut() {
        LogUtil.e("test - onRecordLengthOut")
    }

    /**
     * Engine-recorded path only: recording has begun, so the timer and the progress poll start
     * here.
     */
    override fun onBegin() {
        LogUtil.e("test - onBegin")
        runOnUiThread {

            if (Build.MODEL == "DZshare") {
                dismissPgLoading()
            }
            initAudioTimer()
            audioTimer?.schedule(audioTimerTask, 0, DEFAULT_MIN_TIME_UPDATE_TIME.toLong())
            updateAudioSeekBar()
        }

    }

    override fun onPlayCompeleted() {
        LogUtil.e("test - onPlayCompeleted")
    }

    /**
     * End of one evaluation cycle: it unlocks the buttons and clears isRecord so the next tap
     * starts a new recording.
     */
    override fun onEnd(resultBody: ResultBody?) {
        LogUtil.e("test - onEnd")
        runOnUiThread {
            text_next.isClickable = true
            dismissLoading()
            undoPlayType()
            isRecord = false
        }
    }


    /**
     * Builds two views from the phoneme list. Every entry is colored into text_phonogram, while
     * the grid leaves out separators, apostrophes and unscored (-1) entries.
     */
    private fun setSingleScore(result: JSONObject) {
        LogUtil.i("setSingleScore", result.toString())
        //获取词的各项分数
        val wordsPhonemeList: MutableList<WordCode> = WordConfig.getWordsPhoneList(result).toMutableList()
        val wordCodeDetailList: MutableList<WordCode> = ArrayList()
        val sb = StringBuilder()
        for (i in wordsPhonemeList.indices) {
            val text = wordsPhonemeList[i].getCharText()
            val score = wordsPhonemeList[i].getScore().toInt()
            if (" · " == text || score == -1) {

            } else {
                if ("'" != text) {
                    wordCodeDetailList.add(wordsPhonemeList[i])
                }
            }
            // Bands here: -1 or 0 is gray, below 60 red, 60–85 blue, above 85 green; a score of
            // exactly 85 is blue here but green in onResult.
            if (score == -1 || score == 0) {
                sb.append(String.format(ColorConfig.mGrayFormat, text))
            } else if (score < 60) {
                sb.append(String.format(ColorConfig.mRedFormat, text))
            } else if (score <= 85) {
                sb.append(String.format(ColorConfig.mBlueFormat, text))
            } else {
                sb.append(String.format(ColorConfig.mGreenFormat, text))
            }
            sb.append("")
        }
        adapter?.setNewData(wordCodeDetailList)
        //音标从新拼接
        text_phonogram.text = Html.fromHtml(sb.toString())
        text_phonogram.visibility = View.VISIBLE
        for (i in wordCodeDetailList.indices) {
            // The grid index is passed so the video callback can update that row; only entries
            // below 85 trigger a request.
            if (wordCodeDetailList[i].getScore() < 85) {
                adapter?.apply {
                    requestPhonogramVideo(wordCodeDetailList[i].getText(), this, i)
                }
            }
        }
        dismissLoading()
        // Attached again after each result so it uses this result's list; a tap opens the
        // phonogram screen only for entries below 85 that have a video.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            if (isFastClick()) return@setOnItemChildClickListener
            if (wordCodeDetailList[position].getScore() >= 85) {
                return@setOnItemChildClickListener
            }
            if (!wordCodeDetailList[position].isHaveVideo()) {
                return@setOnItemChildClickListener
            }
            val intent = Intent(
                this@EnglishHearWordActivity,
                EnglishHearPhonogramActivity::class.java
            )
            val bundle = Bundle()
            bundle.putString("name", "[" + wordCodeDetailList[position].getText() + "]")
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops both polls and the timer task so nothing updates the views while the activity is
        // stopped.
        mRunnable?.let { mHandler?.removeCallbacks(mRunnable) }
        mAudioRunnable?.let { mAudioHandler?.removeCallbacks(mAudioRunnable) }
        audioTimerTask?.cancel()
        if (engJzvdStd != null) {
            progress_original_sound.setProgress(0)
            try {
                progress_original_sound.setMax(0)
                progress_original_sound.setMax(0)
            } catch (e: Exception) {

            }

        }

    }

    /**
     * 请求
     */
    private fun requestPhonogramVideo(
        phonogram: String,
        adapter: EngWordScoreAdapter,
        i: Int
    ) {
        // Queries symbol info with the phoneme wrapped in brackets; the callback gets the row
        // index and the adapter.
        val cookies = EnglishHearBase.COOKIETOKEN
        val requestBean = KouyuMainRequestBean()
        requestBean.operationName = "exerciseGetSymbolInfo"
        val setting = "query exerciseGetSymbolInfo{\n" +
                "exerciseGetSymbolInfo(symTitle:\"[$phonogram]\")\n" +
                "}"
        requestBean.query = setting
        requestBean.variables = KouyuMainRequestBean.VariablesBean()
        MainVM.getKouyuData(cookies, requestBean, WordPhonogramVideoCallback(i, adapter))
    }

    /**
     * Stops playback, and ends any recording through stop. Because isPause is already true, the
     * result that follows is not shown.
     */
    override fun onPause() {
        super.onPause()
        isPause = true
        if (isPlaying) {
            stopPlaying()
        }
        if (isRecord) {
            recordTotalTime = 0
            progress_follow_up.progress = 0
            if (audioTimer != null && audioTimerTask != null) {
                audioTimerTask!!.cancel()
            }
            stop()
        }
    }

    /**
     * Cancels the Timer thread and releases the engine before the base class tears down.
     */
    override fun onDestroy() {
        audioTimer?.cancel()
        mSingEngine?.delete()
        mSingEngine = null
        super.onDestroy()
    }

    /**
     * Allows results and countdown sounds to be handled again.
     */
    override fun onResume() {
        super.onResume()
        isPause = false
    }

}
