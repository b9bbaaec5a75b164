/*
 * Runs a sentence follow-reading screen. A stacked-card ViewPager shows each sentence from
 * EnglishHearBase.sentenceBeans, and three round buttons play the reference audio, record the
 * learner for scoring by a cloud SingEngine, or replay the scored recording. The type field (1
 * original, 2 replay, 0 recording) tells the shared player callbacks and the 50 ms progress
 * runnable which circular bar to drive, while a 100 ms Timer and a handler runnable track
 * recording time against the sentence's audioDuration. Engine results are written into the
 * selected bean's quality, and the submit button posts the whole list as a GraphQL mutation, then
 * shows a score popup. playMediaType locks the other buttons during an action and undoPlayType
 * unlocks them, so playback has to end through stopPlaying and recording through onEnd.
 */
package com.norvono.gkenglishhear.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.constraint.AudioTypeEnum
import com.constraint.CoreProvideTypeEnum
import com.constraint.OffLineSourceEnum
import com.constraint.ResultBody
import com.norvono.gkenglishhear.GlobalRecordManager
import com.norvono.gkenglishhear.R
import com.norvono.gkenglishhear.audio.AudioRecoderUtils
import com.norvono.gkenglishhear.base.EnglishBaseActivity
import com.norvono.gkenglishhear.base.EnglishHearBase
import com.norvono.gkenglishhear.jz.EngJzvdStd
import com.norvono.gkenglishhear.jz.JZMediaIjk
import com.norvono.gkenglishhear.pojo.BaseKouyuJson
import com.norvono.gkenglishhear.pojo.EngResultSentenceBean
import com.norvono.gkenglishhear.pojo.EngSentenceSingleBean
import com.norvono.gkenglishhear.pojo.EngWrodSubmitBean
import com.norvono.gkenglishhear.pojo.KouyuMainRequestSentenceResultBean
import com.norvono.gkenglishhear.requestNet.DesCallBack
import com.norvono.gkenglishhear.requestNet.MainVM
import com.norvono.gkenglishhear.ui.view.CircleseekbarView
import com.norvono.gkenglishhear.ui.view.EngBackPopup
import com.norvono.gkenglishhear.ui.view.EngWordResultPopup
import com.norvono.gkenglishhear.ui.view.pager.StackCardPageTransformer
import com.norvono.gkenglishhear.ui.view.pager.StackCardRightAdapter
import com.norvono.gkenglishhear.utls.EngBusEvent
import com.norvono.gkenglishhear.utls.CustomToast
import com.norvono.gkenglishhear.utls.LogUtil
import com.norvono.gkenglishhear.utls.SizeUtils
import com.norvono.gkenglishhear.utls.ViewUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.xs.SingEngine
import com.xs.impl.AudioErrorCallback
import com.xs.impl.ResultListener
import com.xs.utils.AiUtil

import gkjz.Jzvd

import okhttp3.ResponseBody

import java.io.IOException
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * The scoring engine reports back through the ResultListener methods below, and each of them that
 * touches views wraps its work in runOnUiThread.
 */
class EnglishHearSentenceResultActivity : EnglishBaseActivity(), View.OnClickListener, ResultListener {
    /**
     * Holds 1 for original sound, 2 for replay and 0 for recording. onClick sets it before the
     * action starts, and the player listener, mRunnable and stopPlaying read it to pick which
     * progress bar to update.
     */
    private var type = 0
    private var selectPos = 0 //当前viewpager选中句子
    /**
     * onPageSelected assigns the same index to this field and to selectPos, and only selectPos is
     * read afterwards.
     */
    private var selectAllPos = 0 //当前跟读句子

    /**
     * Stays true from onPause until onResume, and onResult discards engine results while it is
     * set.
     */
    private var isPause: Boolean = false
    var isUseSettling = false

    private var stackCardRightAdapter: StackCardRightAdapter? = null
    private var manager: LinearLayoutManager? = null

    /**
     * onCreate replaces this with EnglishHearBase.sentenceBeans. selectPos indexes it, onResult
     * writes scores into its entries and requestSubmit sends all of it, so every button handler
     * expects at least one sentence.
     */
    private var list: MutableList<EngResultSentenceBean> = ArrayList()
    private var lessonsId = ""

    /**
     * Because the initializer is lazy, the recorder is only built the first time the
     * custom-recording path (audioInputType 2) uses it.
     */
    private val globalRecordManager: GlobalRecordManager by lazy {
        GlobalRecordManager(this@EnglishHearSentenceResultActivity)
    }
    /**
     * mHandler carries the playback progress runnable and mAudioHandler the recording one, so
     * removeCallbacks on one leaves the other running.
     */
    private val mHandler = Handler()
    private val mAudioHandler = Handler()
    /**
     * start() sets this and only onEnd clears it. While it is true, the follow-up button stops the
     * recording instead of starting a new one.
     */
    private var isRecord = false
    private var mRecoderUtils: AudioRecoderUtils? = null

    private var isPlaying = false//是否正在播放
    /**
     * Used in milliseconds as the Timer period, as the mAudioRunnable delay and as the step added
     * to recordTotalTime.
     */
    private val DEFAULT_MIN_TIME_UPDATE_TIME = 100//100毫秒更新一次
    private var size = 0
    /**
     * Does not advance time itself. It reads recordTotalTime, which the Timer task raises, shows
     * recordTotalTime / 100 on the follow-up bar and posts itself again 100 ms later. For example,
     * 2300 ms shows 23.
     */
    private val mAudioRunnable = object : Runnable {
        override fun run() {
            if (mRecoderUtils != null) {
                val total = findViewById<CircleseekbarView>(R.id.progress_follow_up)
                val num = recordTotalTime / 100
                total.setProgress(num)
                // Stops re-posting once the bar reaches the sentence's audioDuration, which is the
                // same limit that makes updateAudioTimerUI end the recording.
                if (num < list[selectPos].audioDuration) {
                    updateAudioSeekBar()
                }
            }
        }

    }
    /**
     * Counts playback time itself instead of reading the player position. Each run adds 50 to
     * currentTime and posts again after 50 ms until currentTime reaches the player duration, so a
     * 3000 ms clip takes about 60 runs. If either view is missing it returns without re-posting.
     */
    private val mRunnable = object : Runnable {
        override fun run() {
            if (type == 1) {
                if (findViewById<EngJzvdStd>(R.id.engJzvdStd) == null || findViewById<CircleseekbarView>(R.id.progress_original_sound) == null) {
                    return
                }
                currentTime += 50
                val num = currentTime
                val total = findViewById<CircleseekbarView>(R.id.progress_original_sound)
                total.setProgress(num)
                if (num < findViewById<EngJzvdStd>(R.id.engJzvdStd).duration) {
                    updateSeekBar()
                }
            } else {
                // Any type other than 1 updates the replay bar.
                if (findViewById<EngJzvdStd>(R.id.engJzvdStd) == null || findViewById<CircleseekbarView>(R.id.progress_replay) == null) {
                    return
                }
                currentTime += 50
                val num = currentTime
                val total = findViewById<CircleseekbarView>(R.id.progress_replay)
                total.setProgress(num)
                if (num < findViewById<EngJzvdStd>(R.id.engJzvdStd).duration) {
                    updateSeekBar()
                }
            }
        }

    }
    /**
     * Milliseconds of playback counted by mRunnable. It is reset to 0 only in stopPlaying.
     */
    var currentTime: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_english_hear_sentence_result)
        // Publishes the bottom bar through the companion's static field.
        linearLayout = findViewById(R.id.linear_bottom)
        val titleTv = findViewById<TextView>(R.id.text_title_first)
        titleTv.text = "句子跟读"
        if (intent != null) {
            // toString() on a missing extra yields the text "null" instead of a null lessonsId.
            lessonsId = intent.getStringExtra("lessons_id").toString()
            list = EnglishHearBase.sentenceBeans
            size = list.size
            val text_study_num = findViewById<TextView>(R.id.text_study_num)
            // Shows the 1-based card index in colour followed by the total, for example "1 /5" on
            // the first of five cards.
            text_study_num.text = Html.fromHtml("<font color= '#588DEE'>" + (selectPos + 1).toString() + " </font>/$size")
        }
        // The adapter and the stack transformer both use size, so this call has to come after size
        // is set above.
        configRightStackCardViewPager()
        stackCardRightAdapter?.setList(list, false)
        ViewUtil.onTouchClick(findViewById(R.id.image_back))
        ViewUtil.onTouchClick(findViewById(R.id.text_next))
        ViewUtil.onTouchClick(findViewById(R.id.frame_original_sound))
        ViewUtil.onTouchClick(findViewById(R.id.frame_follow_up))
        ViewUtil.onTouchClick(findViewById(R.id.frame_replay))
        // The engine is built on a background thread, and start() returns early until mSingEngine
        // has been assigned.
        if (mSingEngine == null) {
            initEngine()
        }
        mRecoderUtils = AudioRecoderUtils()
        // Created on the UI thread, so the Timer task's posts run their bodies on the UI thread.
        mainHandler = Handler()

        // Only types 1 and 2 react to preparing. They size the matching bar to the clip duration,
        // show it, start mRunnable and lock the other buttons. Auto-completion goes through
        // stopPlaying, which resets all of this.
        findViewById<EngJzvdStd>(R.id.engJzvdStd).setTingxieListener(object : EngJzvdStd.TingxieListener {
            override fun onStatePreparing() {
                LogUtil.e("setOnPreparedListener")
                if (type == 1 || type == 2) {
                    if (type == 1) {
                        findViewById<CircleseekbarView>(R.id.progress_original_sound).max = findViewById<EngJzvdStd>(R.id.engJzvdStd).duration.toInt()
                        findViewById<CircleseekbarView>(R.id.progress_original_sound).tatal = findViewById<EngJzvdStd>(R.id.engJzvdStd).duration.toInt()
                        findViewById<CircleseekbarView>(R.id.progress_original_sound).visibility = View.VISIBLE
                    } else {
                        findViewById<CircleseekbarView>(R.id.progress_replay).max = findViewById<EngJzvdStd>(R.id.engJzvdStd).duration.toInt()
                        findViewById<CircleseekbarView>(R.id.progress_replay).tatal = findViewById<EngJzvdStd>(R.id.engJzvdStd).duration.toInt()
                        findViewById<CircleseekbarView>(R.id.progress_replay).visibility = View.VISIBLE
                    }
                    updateSeekBar()
                    playMediaType(type)

                }
            }

            override fun onStateError() {

            }

            override fun onStateAutoComplete() {
                LogUtil.e("setOnCompletionListener")
                stopPlaying()
            }

            override fun onError() {
                LogUtil.e("setOnErrorListener")
            }

            override fun onStatePause() {

            }

            override fun onStatePlaying() {
            }
        })
    }

    /**
     * Builds the adapter with the sentence count, applies the stacked-card transformer and keeps
     * selectPos and the counter in step with the current page.
     */
    private fun configRightStackCardViewPager() {
        stackCardRightAdapter = StackCardRightAdapter(supportFragmentManager, size)
        findViewById<ViewPager>(R.id.recycler_sentence_result).adapter = stackCardRightAdapter

        val showPageCount = 5
        // Five or more cards use an offset of 30 dp. Fewer cards use 50 minus 5 per extra card, so
        // 3 cards give 50 - 2*5 = 40 dp and 1 card gives 50 dp.
        var scale = 50
        if (size >= showPageCount) {
            scale = 30
        } else {
            scale -= (size - 1) * 5
        }
        findViewById<ViewPager>(R.id.recycler_sentence_result).setPageTransformer(
                true,
                StackCardPageTransformer.getBuild()
                        .setViewType(2)
                        .setTranslationOffset(SizeUtils.dp2px(this, scale))
                        .setScaleOffset(SizeUtils.dp2px(this, scale))
                        .setAlphaOffset(0.5f)
                        .setMaxShowPage(if (size < showPageCount) size else showPageCount)
                        .create(findViewById(R.id.recycler_sentence_result))
        )

        findViewById<ViewPager>(R.id.recycler_sentence_result).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Paging changes which entry of list the play, record and replay buttons act on, and
            // it makes the bottom bar visible again.
            override fun onPageSelected(position: Int) {
                LogUtil.i("当前选择的pos:" + position)
                selectAllPos = position
                selectPos = selectAllPos
                val text_study_num = findViewById<TextView>(R.id.text_study_num)
                text_study_num.text = Html.fromHtml("<font color= '#588DEE'>" + (selectPos + 1).toString() + " </font>/$size")
                val linear_bottom = findViewById<LinearLayout>(R.id.linear_bottom)
                linear_bottom.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Configures WAV output, cloud scoring, a record_temp folder under the app files dir, VAD off
     * and 2000 ms front and back VAD times, then calls createEngine. A failure is only printed,
     * and if newInstance itself fails, mSingEngine stays null and start() keeps returning early.
     */
    private fun initEngine() {
        mThread = object : Thread() {
            override fun run() {
                try {
                    mSingEngine = SingEngine.newInstance(this@EnglishHearSentenceResultActivity)
                    mSingEngine?.apply {
                        this.setListener(this@EnglishHearSentenceResultActivity)
                        this.setAudioErrorCallback(AudioErrorCallback { errorCode -> })
                        this.setAudioType(AudioTypeEnum.WAV)
                        this.setServerType(CoreProvideTypeEnum.CLOUD)
                        this.setWavPath(AiUtil.getFilesDir(this@EnglishHearSentenceResultActivity.applicationContext).path + "/record_temp/")
                        this.setOpenVad(false, null)
                        this.setFrontVadTime(2000)
                        this.setBackVadTime(2000)
                        this.setOffLineSource(OffLineSourceEnum.SOURCE_BOTN)
                        this.setNewCfg(this.buildInitJson(EnglishHearBase.APPKEY, EnglishHearBase.SECERTKEY))
                        this.createEngine()
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }
        mThread?.start()
    }

    /**
     * Milliseconds since recording began, raised by 100 on each Timer tick on the UI thread. It is
     * reset to 0 in start(), in the manual stop branch of onClick and in onPause.
     */
    private var recordTotalTime: Int = 0
    var VoiceLengthLimit = 10
    private fun updateAudioSeekBar() {
        mAudioHandler.postDelayed(mAudioRunnable, DEFAULT_MIN_TIME_UPDATE_TIME.toLong())
    }

    internal var mainHandler: Handler? = null
    private var audioTimer: Timer? = null
    private var audioTimerTask: TimerTask? = null

    /**
     * Cancels any earlier Timer and builds a new Timer and task but does not schedule them, so
     * callers must schedule afterwards. A fresh task is needed each time because java.util.Timer
     * rejects a task that was already scheduled or cancelled.
     */
    private fun initAudioTimer() {
        audioTimer?.cancel()
        audioTimer = Timer()
        audioTimerTask = object : TimerTask() {
            override fun run() {
                if (mainHandler != null) {
                    mainHandler?.post {
                        // Posting the increment keeps every write to recordTotalTime on the UI
                        // thread, where mAudioRunnable reads it.
                        recordTotalTime += DEFAULT_MIN_TIME_UPDATE_TIME
                        updateAudioTimerUI()
                    }
                }
            }
        }
    }

    internal fun updateAudioTimerUI() {//正计时
        // Ends the recording automatically at the sentence length. With audioDuration 40, the tick
        // that brings recordTotalTime to 4000 cancels the task and calls stop().
        if (recordTotalTime >= 0 && recordTotalTime / 100 >= list[selectPos].audioDuration) {
            audioTimerTask!!.cancel()
            stop()
        }
    }

    /**
     * Locks the other buttons, starts the local recorder, resets the follow-up bar, builds the
     * scoring config, then starts capture by one of two paths.
     */
    private fun start() {
        if (mSingEngine == null) return
        playMediaType(3)
        if (mRecoderUtils != null) {
            mRecoderUtils?.startRecord()
        }
        isRecord = true
        recordTotalTime = 0
        findViewById<CircleseekbarView>(R.id.progress_follow_up).progress = 0
        // tatal uses audioDuration, which is the same scale as the recordTotalTime / 100 value fed
        // to the bar.
        findViewById<CircleseekbarView>(R.id.progress_follow_up).tatal = list[selectPos].audioDuration
        findViewById<CircleseekbarView>(R.id.progress_follow_up).visibility = View.VISIBLE
        try {
            // Asks for sentence scoring against the bean's refText with rank 100, phoneme scores
            // and punctuation output on and feedback off. quality must already be non-null,
            // because it supplies the reference text.
            val mCoreType = "en.sent.score"
            val cfgJson = JSONObject()
            cfgJson.put("coreType", mCoreType)
            cfgJson.put("refText", list[selectPos].quality!!.refText)
            cfgJson.put("rank", 100)
            cfgJson.put("outputPhones", 1)//1 或0, 是否输出音素得分
            cfgJson.put("symbol", 1)//是否输出符号
            cfgJson.put("feedback", 0)
            val json = mSingEngine?.buildStartJson(EnglishHearBase.UID, cfgJson)
            mSingEngine?.setStartCfg(json)
            // The custom path captures audio on its own thread and ignores the streamed buffers,
            // then starts the Timer and progress loop right away. The system path starts them in
            // onBegin instead.
            if (GlobalRecordManager.audioInputType == 2) {//自定义录音
                object : Thread() {
                    override fun run() {
                        globalRecordManager.start(object : GlobalRecordManager.IRxNext {
                            override fun doNext(data: ByteArray, length: Int) {
                            }
                        })
                    }
                }.start()
                if (Build.MODEL == "DZshare") {
                    dismissPgLoading()
                }

                initAudioTimer()
                audioTimer?.schedule(audioTimerTask, 0, DEFAULT_MIN_TIME_UPDATE_TIME.toLong())
                updateAudioSeekBar()

            } else {//系统录音
                mSingEngine?.start()
            }

        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // On that model with system recording, a loading indicator stays up until onBegin
        // dismisses it.
        if (Build.MODEL == "DZshare" && GlobalRecordManager.audioInputType != 2) {
            showPgLoading()
        }
    }

    /**
     * Both paths leave isRecord set; it is cleared only when the engine calls onEnd.
     */
    private fun stop() {
        mRecoderUtils?.stopRecord()
        findViewById<CircleseekbarView>(R.id.progress_follow_up).visibility = View.INVISIBLE
        if (GlobalRecordManager.audioInputType == 2) {//自定义录音
            globalRecordManager.stop()
            if (mainHandler != null) {
                // Scoring for the custom path begins only here. After a 500 ms delay the recorded
                // file is handed to the engine, and the engine's result callbacks follow from
                // that.
                mainHandler?.postDelayed({ mSingEngine!!.startWithPCM(globalRecordManager.file!!.absolutePath) }, 500)
            }
        } else {
            mSingEngine?.stop()
        }
    }

    private var mThread: Thread? = null
    private var mSingEngine: SingEngine? = null

    /**
     * Sets isPlaying before setup. The progress bar and the button lock are applied later, when
     * the player reports preparing.
     */
    private fun startPlaying(uri: String, isTTS: Boolean = false) {
        isPlaying = true
        try {
            findViewById<EngJzvdStd>(R.id.engJzvdStd).setUp(uri, "", 0, JZMediaIjk::class.java)
            findViewById<EngJzvdStd>(R.id.engJzvdStd).startVideo()

        } catch (exception: IOException) {
            LogUtil.e("prepare() failed")
        }
    }

    /**
     * Dims and disables the two buttons that are not in use, plus submit. The active button stays
     * clickable, so a second tap can stop it. Recording uses 3 here even though the type field
     * stores 0 for it.
     */
    private fun playMediaType(type: Int) {
        when (type) {
            1 -> {//原声
                findViewById<View>(R.id.view_follow_up).setBackgroundResource(R.drawable.eng_shape_audio_2)
                findViewById<View>(R.id.view_replay).setBackgroundResource(R.drawable.eng_shape_audio_2)
                findViewById<FrameLayout>(R.id.frame_follow_up).isClickable = false
                findViewById<FrameLayout>(R.id.frame_replay).isClickable = false
            }
            2 -> {//回放
                findViewById<View>(R.id.view_original_sound).setBackgroundResource(R.drawable.eng_shape_audio_2)
                findViewById<View>(R.id.view_follow_up).setBackgroundResource(R.drawable.eng_shape_audio_2)
                findViewById<FrameLayout>(R.id.frame_original_sound).isClickable = false
                findViewById<FrameLayout>(R.id.frame_follow_up).isClickable = false
            }
            3 -> {//跟读
                findViewById<View>(R.id.view_original_sound).setBackgroundResource(R.drawable.eng_shape_audio_2)
                findViewById<View>(R.id.view_replay).setBackgroundResource(R.drawable.eng_shape_audio_2)
                findViewById<FrameLayout>(R.id.frame_original_sound).isClickable = false
                findViewById<FrameLayout>(R.id.frame_replay).isClickable = false
            }
        }
        findViewById<TextView>(R.id.text_next).isClickable = false
    }

    private fun undoPlayType() {
        findViewById<View>(R.id.view_original_sound).setBackgroundResource(R.drawable.eng_shape_audio_1)
        findViewById<View>(R.id.view_follow_up).setBackgroundResource(R.drawable.eng_shape_audio_1)
        findViewById<View>(R.id.view_replay).setBackgroundResource(R.drawable.eng_shape_audio_1)
        findViewById<FrameLayout>(R.id.frame_original_sound).isClickable = true
        findViewById<FrameLayout>(R.id.frame_follow_up).isClickable = true
        findViewById<FrameLayout>(R.id.frame_replay).isClickable = true
        findViewById<TextView>(R.id.text_next).isClickable = true
    }

    private fun updateSeekBar() {
        mHandler.postDelayed(mRunnable, 50)
    }

    /**
     * Removes the pending progress runnable first, so that a late run cannot repaint the bar after
     * it is zeroed. It then resets only the bar for the current type, releases the player and
     * unlocks the buttons.
     */
    private fun stopPlaying() {
        mHandler.removeCallbacks(mRunnable)
        if (findViewById<EngJzvdStd>(R.id.engJzvdStd) != null) {
            currentTime = 0
            if (type == 1) {
                findViewById<CircleseekbarView>(R.id.progress_original_sound).max = 0
                findViewById<CircleseekbarView>(R.id.progress_original_sound).progress = 0
            } else {
                findViewById<CircleseekbarView>(R.id.progress_replay).max = 0
                findViewById<CircleseekbarView>(R.id.progress_replay).progress = 0
            }
        }
        Jzvd.releaseAllVideos()
        isPlaying = false
        undoPlayType()
    }

    private fun backTips() {
        EngBackPopup(this)
                .setEngBtnClick(object : EngBackPopup.EngBtnClick {
                    override fun onSelectOK(which: Int) {
                        // Any other choice leaves the activity open.
                        if (which == 1) {
                            finish()
                        }
                    }

                })
                .showPopupWindow()
    }

    /**
     * Routes the back key through the same confirmation popup as the back icon.
     */
    override fun onBackPressed() {
        backTips()
    }

    override fun onClick(v: View?) {
        if (isFastClick()) return
        when (v?.id) {
            R.id.image_back -> {
                backTips()
            }
            R.id.frame_original_sound -> {//原声播放
                type = 1
                if (!isPlaying) {
                    startPlaying(list[selectPos].playUrl!!, list[selectPos].isTTS)
                } else {
                    stopPlaying()
                }
            }
            R.id.frame_follow_up -> {//跟读按钮
                type = 0
                if (!isRecord) {
                    start()
                } else {
                    // Cancels the Timer task before calling stop(), so that updateAudioTimerUI
                    // cannot trigger a second stop on a later tick.
                    recordTotalTime = 0
                    findViewById<CircleseekbarView>(R.id.progress_follow_up).progress = 0
                    findViewById<CircleseekbarView>(R.id.progress_follow_up).visibility = View.INVISIBLE
                    if (audioTimer != null && audioTimerTask != null) {
                        audioTimerTask?.cancel()
                    }
                    stop()
                }
            }
            R.id.frame_replay -> {//重新播放
                type = 2
                if (!isPlaying) {
                    // quality.audioUrl is only present after a scored result has been stored for
                    // this sentence by onResult.
                    startPlaying(list[selectPos].quality!!.audioUrl!!, false)
                } else {
                    stopPlaying()
                }
            }
            R.id.text_next -> {//提交
                requestSubmit()
            }
        }
    }

    /**
     * Sends every sentence bean, with its stored scores, as the evaluatingResult variable of the
     * exerciseSaveRecord mutation for this lesson.
     */
    private fun requestSubmit() {
        showLoading()
        val token = EnglishHearBase.COOKIETOKEN
        val mainRequestBodyBean = KouyuMainRequestSentenceResultBean()
        mainRequestBodyBean.operationName = "exerciseSaveRecord"
        val packet = Gson().toJson(list)
        mainRequestBodyBean.query = "mutation exerciseSaveRecord(\$lessons_id:String!,\$evaluatingType:Int!,\$evaluatingResult:Json)" +
                "{\nexerciseSaveRecord(lessons_id:\$lessons_id,evaluatingType:\$evaluatingType,evaluatingResult:\$evaluatingResult)}"

        val variablesBean = KouyuMainRequestSentenceResultBean.VariablesBean()
        variablesBean.lessons_id = lessonsId
        // Marks the submission as sentence follow-reading; other evaluatingType values are not
        // used in this class.
        variablesBean.evaluatingType = 2
        variablesBean.evaluatingResult = list
        mainRequestBodyBean.variables = variablesBean
        MainVM.getKouyuData(token, mainRequestBodyBean, object : DesCallBack<ResponseBody> {
            override fun success(t: ResponseBody) {
                val resultJson = t.string()
                // Parses the raw body into the generic wrapper whose data holds the saved record.
                val textBook = Gson().fromJson<BaseKouyuJson<EngWrodSubmitBean>>(resultJson, object : TypeToken<BaseKouyuJson<EngWrodSubmitBean>>() {
                }.type)
                dismissLoading()
                // When both data and errors are null, only the loading spinner is dismissed and
                // nothing is shown. Errors are shown whenever present.
                if (textBook.data != null || textBook.errors != null) {
                    runOnUiThread {
                        if (textBook.errors != null) {
                            CustomToast.makeText(this@EnglishHearSentenceResultActivity, textBook.errors!![0].message, 0, 0, 0, 0, 2).show()
                        } else {
                            showScorePopup(textBook)
                        }
                    }
                }
            }

            override fun failed(t: Throwable) {
                dismissLoading()
                // Network failures show the throwable's message as a toast after the loading view
                // is dismissed.
                CustomToast.makeText(this@EnglishHearSentenceResultActivity, t.message, 0, 0, 0, 0, 2).show()
            }
        })
    }


    /**
     * The popup cannot be dismissed by an outside tap or the back key, so the user has to choose
     * details or finish.
     */
    internal fun showScorePopup(textBook: BaseKouyuJson<EngWrodSubmitBean>) {
        EngWordResultPopup(this, textBook)
                .setEngBtnClick(object : EngWordResultPopup.EngBtnClick {
                    override fun onOpenCardClick() {//查看详情
                        val intent = Intent(this@EnglishHearSentenceResultActivity, EnglishHearStudyHistoryDetailActivity::class.java)
                        val bundle = Bundle()
                        bundle.putInt("fromType", 2)
                        // When reached from requestSubmit, errors is null, so data is non-null
                        // here. The saved record's id opens its history detail page.
                        bundle.putString("userStudyResultId", textBook.data!!.exerciseSaveRecord!!.id)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        finish()
                        // Posted after finish(), so other screens listening for EngJFStop are told
                        // the exercise is over.
                        EventBus.getDefault().post(EngBusEvent.EngJFStop())
                    }

                    override fun onFinish() {
                        finish()
                    }
                })
                .setOutSideDismiss(false)
                .setBackPressEnable(false)
                .showPopupWindow()
    }

    override fun onResult(jsonObject: JSONObject) {
        // Results that arrive while paused are dropped. quality is replaced and the card refreshed
        // only when the JSON holds a "result" key.
        runOnUiThread {
            if (isPause) return@runOnUiThread
            findViewById<CircleseekbarView>(R.id.progress_follow_up).progress = 0
            // Parses the whole callback JSON into the single-sentence result bean.
            val sentenceSingleBean = Gson().fromJson(jsonObject.toString(), EngSentenceSingleBean::class.java)
            if(jsonObject.has("result")){
                list[selectPos].quality = sentenceSingleBean
                // Hands the updated bean and its index to the adapter's fragment so that the
                // current card redraws with the new scores.
                stackCardRightAdapter?.fragment?.updateArguments(list[selectPos],selectPos)
            }
        }
    }

    override fun onReady() {
    }

    /**
     * Drives the Timer and progress loop for the system-recording path, and ends the loading
     * indicator shown on that model in start().
     */
    override fun onBegin() {
        runOnUiThread {
            if (Build.MODEL == "DZshare") {
                dismissPgLoading()
            }
            initAudioTimer()
            audioTimer?.schedule(audioTimerTask, 0, DEFAULT_MIN_TIME_UPDATE_TIME.toLong())
            updateAudioSeekBar()
        }

    }

    /**
     * This is the only place isRecord is cleared, and it also unlocks the buttons once the engine
     * finishes.
     */
    override fun onEnd(mResultBody: ResultBody?) {
        runOnUiThread {
            undoPlayType()
            isRecord = false
        }
    }

    override fun onUpdateVolume(volume: Int) {
    }

    override fun onRecordingBuffer(p0: ByteArray?, p1: Int) {
    }

    override fun onRecordStop() {
    }

    override fun onRecordLengthOut() {
    }

    override fun onFrontVadTimeOut() {
    }

    override fun onBackVadTimeOut() {
    }

    override fun onPlayCompeleted() {
    }

    /**
     * Halts both progress loops and the Timer task. The player and the recording are ended in
     * onPause, which runs before this.
     */
    override fun onStop() {
        super.onStop()
        if (mRunnable != null && mHandler != null) {
            mHandler?.removeCallbacks(mRunnable)
        }
        if (mAudioRunnable != null && mAudioHandler != null) {
            mAudioHandler?.removeCallbacks(mAudioRunnable)
        }
        if (audioTimerTask != null) {
            audioTimerTask?.cancel()
        }
    }

    /**
     * Clearing mainHandler also drops a pending delayed startWithPCM call. The Timer is cancelled
     * before the engine is deleted.
     */
    override fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        mAudioHandler.removeCallbacksAndMessages(null)
        mainHandler?.removeCallbacksAndMessages(null)
        audioTimer?.cancel()
        mSingEngine?.delete()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Set before the recording is stopped, so results produced by that stop are discarded
        // while the screen stays paused.
        isPause = true
        if (isPlaying) {
            stopPlaying()
        }
        // Performs the same reset as a manual stop: the counter is zeroed, the Timer task is
        // cancelled and stop() ends capture.
        if (isRecord) {
            recordTotalTime = 0
            findViewById<CircleseekbarView>(R.id.progress_follow_up).progress = 0
            if (audioTimer != null && audioTimerTask != null) {
                audioTimerTask?.cancel()
            }
            stop()
        }
    }

    override fun onResume() {
        super.onResume()
        // From here on, results from the engine are applied to the list again.
        isPause = false
    }

    companion object {
        /**
         * Static holder for the bottom bar, assigned in onCreate. Reading it before any instance
         * has run onCreate throws, because the property is lateinit.
         */
        lateinit var linearLayout: LinearLayout
    }
}
