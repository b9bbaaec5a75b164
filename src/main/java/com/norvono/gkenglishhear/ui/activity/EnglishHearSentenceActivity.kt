/*
 * Runs a sentence read-aloud exercise. It fetches a lesson's sentences, plays each sentence's
 * reference audio through engJzvdStd, records the learner and sends the recording to the cloud
 * SingEngine scorer. It then shows overall, accuracy, fluency and integrity scores with per-word
 * phoneme colours. nowSelect walks listData one sentence at a time: settingNumberData creates a
 * fresh nowResult, onResult fills its quality, and Next appends it to resultList, which reaches
 * EnglishHearSentenceResultActivity through EnglishHearBase.sentenceBeans after the last sentence.
 * The three round buttons share one lock state (playMediaType locks, undoPlayType unlocks). Two
 * Handlers draw progress: mRunnable for playback and mAudioRunnable for the time a Timer adds up
 * while recording.
 */
package com.norvono.gkenglishhear.ui.activity

import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.constraint.AudioTypeEnum
import com.constraint.CoreProvideTypeEnum
import com.constraint.OffLineSourceEnum
import com.constraint.ResultBody
import com.norvono.gkenglishhear.R
import com.norvono.gkenglishhear.GlobalRecordManager
import com.norvono.gkenglishhear.adapter.EngSentenceNameAdapter
import com.norvono.gkenglishhear.adapter.EngWordScoreAdapter
import com.norvono.gkenglishhear.audio.AudioRecoderUtils
import com.norvono.gkenglishhear.audio.SoundPlayUtils
import com.norvono.gkenglishhear.base.EnglishBaseActivity
import com.norvono.gkenglishhear.base.EnglishHearBase
import com.norvono.gkenglishhear.jz.EngJzvdStd
import com.norvono.gkenglishhear.jz.JZMediaIjk
import com.norvono.gkenglishhear.pojo.ColorConfig
import com.norvono.gkenglishhear.pojo.EngResultSentenceBean
import com.norvono.gkenglishhear.pojo.EngSentanceBean
import com.norvono.gkenglishhear.pojo.EngSentenceSingleBean
import com.norvono.gkenglishhear.pojo.KouyuInitBean
import com.norvono.gkenglishhear.pojo.KouyuMainRequestBean
import com.norvono.gkenglishhear.pojo.SentenceCode
import com.norvono.gkenglishhear.pojo.WordCode
import com.norvono.gkenglishhear.pojo.WordConfig
import com.norvono.gkenglishhear.requestNet.DesCallBack
import com.norvono.gkenglishhear.requestNet.MainVM
import com.norvono.gkenglishhear.ui.view.EngBackPopup
import com.norvono.gkenglishhear.utls.JSONUtils
import com.norvono.gkenglishhear.utls.LogUtil
import com.norvono.gkenglishhear.utls.SizeUtils
import com.norvono.gkenglishhear.utls.ViewUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.gson.Gson
import com.xs.SingEngine
import com.xs.impl.AudioErrorCallback
import com.xs.impl.ResultListener
import com.xs.utils.AiUtil

import gkjz.Jzvd

import java.io.IOException
import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.activity_english_hear_sentence.*

import org.json.JSONObject

class EnglishHearSentenceActivity : EnglishBaseActivity(), ResultListener, View.OnClickListener {

    //获取焦点
    override fun onResume() {
        // Clearing isPause lets the countdown ticks, the countdown's automatic play and incoming
        // scores act again; onPause sets it so those callbacks do nothing while the screen is
        // hidden.
        super.onResume()
        isPause = false
    }

    /**
     * Leaving the screen stops any playing audio and ends an ongoing recording. The tick task is
     * cancelled but stop() still runs, so the engine is still asked to score; because isPause is
     * already true, onResult only unlocks Next and drops that score.
     */
    override fun onPause() {
        super.onPause()
        isPause = true
        if (isPlaying) {
            stopPlaying()
        }
        if (isRecord) {
            // Zeroing the counter first puts the follow-up ring back to empty before recording
            // stops.
            recordTotalTime = 0
            progress_follow_up.setProgress(recordTotalTime)
            if (audioTimer != null && audioTimerTask != null) audioTimerTask!!.cancel()
            stop()
        }
    }

    /**
     * Assigned on initEngine's worker thread, so it can still be null just after onCreate; the
     * follow-up button returns early until it exists.
     */
    private var mSingEngine: SingEngine? = null //评测引擎
    var audioManager: AudioManager? = null
    var kouyuInitBean: KouyuInitBean? = null

    /**
     * Read from the "lessonsId" extra, used in the content query and passed on as "lessons_id" to
     * the result screen.
     */
    private var lessonsId = ""
    private var type = 0 //1 原音 2 回放 3 跟读
    /**
     * 1-based index of the current sentence; every lookup uses listData[nowSelect - 1], and it
     * equals listData.size on the last sentence.
     */
    private var nowSelect = 1
    /**
     * Sentences of the lesson as returned by the server, with line breaks flattened by
     * settingData.
     */
    private var listData: MutableList<EngSentanceBean.ExerciseGetContentBean> = mutableListOf()
    private var sentenceAdapter: EngSentenceNameAdapter? = null
    /**
     * Scored sentence rows shown in recycler_sentence; this same list instance is given to
     * sentenceAdapter, so it is cleared and refilled in place, never replaced.
     */
    val listDatas = mutableListOf<SentenceCode>()
    /**
     * Word and phoneme grid for the expanded row; its data is replaced on every showWordScore
     * call.
     */
    private var adapter: EngWordScoreAdapter? = null
    /**
     * One entry per finished sentence, appended when Next is pressed and copied to
     * EnglishHearBase.sentenceBeans at the end.
     */
    private var resultList = mutableListOf<EngResultSentenceBean>()
    /**
     * Result for the current sentence: settingNumberData creates it, onStatePreparing and play add
     * duration and URL, and onResult sets quality, which the replay button requires.
     */
    private var nowResult: EngResultSentenceBean? = null

    /**
     * Used only when GlobalRecordManager.audioInputType is 2; lazy, so it is built on first use.
     */
    private val globalRecordManager: GlobalRecordManager by lazy {
        GlobalRecordManager(this)
    }

    private var isPause: Boolean = false
    /**
     * True from start() until the engine's onEnd; decides whether the follow-up button starts or
     * stops recording.
     */
    private var isRecord: Boolean = false
    /**
     * True from startPlaying until stopPlaying; the original-sound and replay buttons toggle on
     * it.
     */
    private var isPlaying = false
    /**
     * Separate Handlers let the playback loop (mRunnable) and the recording loop (mAudioRunnable)
     * be cancelled independently.
     */
    private val mHandler = Handler()
    private val mAudioHandler = Handler()
    /**
     * Estimated playback position in the units of engJzvdStd.getDuration(), advanced by 60 every
     * 60 ms instead of being read from the player.
     */
    var currentTime: Long = 0L
    /**
     * Recording time, increased on the Timer thread by DEFAULT_MIN_TIME_UPDATE_TIME per tick;
     * divided by that step it gives the tick count compared with VoiceLengthLimit.
     */
    var recordTotalTime = 0
    /**
     * Recording limit in ticks; it stays 10 until original audio has been prepared, after which
     * onStatePreparing recomputes it from the duration.
     */
    var VoiceLengthLimit = 10

    /**
     * Serves both as the Timer period and as the repost delay of the recording progress loop.
     */
    private val DEFAULT_MIN_TIME_UPDATE_TIME: Int = 100
    private var audioTimerTask: TimerTask? = null
    private var audioTimer: Timer? = null
    private var mRecoderUtils: AudioRecoderUtils? = null

    private val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }


    /**
     * Self-repeating playback step: each run adds 60 to currentTime, draws it on the ring for the
     * current type and reposts through updateSeekBar while currentTime is below the duration.
     * Example: with a duration of 3000 it runs 50 times, the last run setting 3000 and not
     * reposting.
     */
    private val mRunnable: Runnable = object : Runnable {
        override fun run() {

            //1 原音 2 回放 3 跟读
            if (type == 1) {
                if (engJzvdStd != null) {
                    if (progress_original_sound != null) {
                        currentTime += 60
                        progress_original_sound
                            .setProgress(currentTime.toInt())
                        val max: Long = engJzvdStd.getDuration()
                        if (currentTime < max) {
                            updateSeekBar()
                        }
                    }
                }
            } else {
                // Any type other than 1 drives the replay ring.
                if (engJzvdStd != null) {
                    if (progress_replay != null) {
                        currentTime += 60
                        progress_replay
                            .setProgress(currentTime.toInt())
                        val max: Long = engJzvdStd.getDuration()
                        if (currentTime < max) {
                            updateSeekBar()
                        }
                    }
                }
            }

        }
    }

    //原音
    var originalSound:String = ""

    /**
     * Clears sentenceBeans left from an earlier run, requests the lesson only when a non-empty
     * lessonsId extra is present, starts engine creation in the background and registers the
     * player callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_english_hear_sentence)
        // Resetting the shared list here keeps results of a previous lesson off the result screen.
        EnglishHearBase.sentenceBeans.clear()

        if (intent!=null) {
            if(intent.extras!=null){
                lessonsId = intent.extras!!.getString("lessonsId","")
                if (lessonsId.isNotEmpty()){
                    requestNowData()
                }
            }
        }


        // The engine is created at most once per activity instance.
        if (mSingEngine == null){
            initEngine()
        }
        // The local recorder runs alongside the engine on both input paths; start() and stop()
        // drive it.
        mRecoderUtils = AudioRecoderUtils()
        // stop() posts the delayed PCM scoring to this Handler, so it must exist before any
        // recording ends.
        mainHandler = Handler()
        initAdapter()

        ViewUtil.onTouchClick(image_back)
        ViewUtil.onTouchClick(text_close)
        ViewUtil.onTouchClick(text_next)
        ViewUtil.onTouchClick(frame_original_sound)
        ViewUtil.onTouchClick(frame_follow_up)
        ViewUtil.onTouchClick(frame_replay)

        //监听器
        engJzvdStd.setTingxieListener(object : EngJzvdStd.TingxieListener {
            // Fires once the media is prepared: it sizes the ring of the current type to the
            // duration, locks the other buttons and starts the progress loop. For the original
            // sound it also sets the recording limit to duration / 100 + 25 ticks; a duration of
            // 3000 gives 30 + 25 = 55 ticks, so recording auto-stops when recordTotalTime reaches
            // 5500.
            override fun onStatePreparing() {
                LogUtil.e("setOnPreparedListener")
                dismissLoading()
                if (type == 1) {
                    VoiceLengthLimit = engJzvdStd.duration.toInt() / 100 + 25
                    nowResult?.audioDuration = VoiceLengthLimit
                    progress_original_sound.setMax(engJzvdStd.duration.toInt())
                    progress_original_sound.setTatal(engJzvdStd.duration.toInt())
                    progress_original_sound.setVisibility(View.VISIBLE)
                } else {
                    progress_replay.setMax(engJzvdStd.duration.toInt())
                    progress_replay.setTatal(engJzvdStd.duration.toInt())
                    progress_replay.setVisibility(View.VISIBLE)
                }
                // Buttons are locked and the progress loop starts only after preparation, so media
                // that never prepares leaves the buttons unlocked.
                playMediaType(type)
                updateSeekBar()
            }

            override fun onStatePlaying() {

            }

            override fun onStatePause() {

            }

            // Natural end of playback resets the ring, unlocks the buttons and releases the
            // player.
            override fun onStateAutoComplete() {
                LogUtil.e("setOnCompletionListener")
                stopPlaying()
            }

            override fun onStateError() {

            }

            // A playback error gets one retry per sentence: setTTS(true) is stored before
            // requestTTSMp3, so a second error on the same nowResult does not retry again.
            override fun onError() {
                LogUtil.e("setOnErrorListener")
                stopPlaying()
                dismissLoading()
                if (nowResult != null && !nowResult!!.isTTS()) {
                    nowResult!!.setTTS(true)
                    val result: String = listData[nowSelect - 1].text
                    requestTTSMp3(result)
                }

            }
        })
    }

    /**
     * The word grid adapter starts empty and is filled in showWordScore; sentenceAdapter shares
     * listDatas and is laid out as one horizontal row.
     */
    private fun initAdapter() {
        adapter = EngWordScoreAdapter(mutableListOf())
        sentenceAdapter = EngSentenceNameAdapter(listDatas)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recycler_sentence.layoutManager = layoutManager
        recycler_sentence.adapter = sentenceAdapter

        sentenceAdapter?.setOnItemClickListener { adapter, view, position ->
            if (isFastClick(600)){//避免频繁点击
                return@setOnItemClickListener
            }
            // Tapping the row that is already expanded collapses it: the word panel hides, score,
            // translation and buttons return, and selectPos goes back to -1.
            if (selectPos == position ){
                linear_word_score.visibility = View.GONE
                cons_score.visibility = View.VISIBLE//分数
                text_translation.visibility = View.VISIBLE//翻译
                linear_func.visibility = View.VISIBLE//按钮
                selectPos = -1
                sentenceAdapter?.close()
                return@setOnItemClickListener
            }
            // Any other row expands: its word codes and score fill the word panel, which takes the
            // place of the score, translation and button area.
            selectPos = position
            sentenceAdapter?.let {
                it.selectPos(selectPos)
                val detailBean: SentenceCode = it.data[position]
                showWordScore(detailBean.wordCodes, detailBean.score)

                linear_word_score.visibility = View.VISIBLE
                cons_score.visibility = View.GONE//分数
                text_translation.visibility = View.GONE//翻译
                linear_func.visibility = View.GONE//按钮
            }
        }
    }

    /**
     * Sends a query string naming exerciseGetContent for this lesson with evaluatingType 2 and
     * empty variables; the response goes to NowDataCallback, which holds this activity.
     */
    private fun requestNowData() {
        var token = EnglishHearBase.COOKIETOKEN
        val body = KouyuMainRequestBean()
        body.operationName = "exerciseGetContent"
        body.query = """query exerciseGetContent {
exerciseGetContent(lessons_id: "$lessonsId", evaluatingType: 2)
}"""
        val variables = KouyuMainRequestBean.VariablesBean()
        body.variables = variables
        MainVM.getKouyuData(token, body, NowDataCallback(this))
    }

    /**
     * Replaces every line break in text and sense with a space, so each sentence is shown and sent
     * to the scorer as one line; a null sense is left as is. internal lets other code in the
     * module call it.
     */
    internal fun settingData(bean:EngSentanceBean) {
        for(data in bean.exerciseGetContent){
            if(data.sense!=null && data.sense.contains("\n")){
                data.sense = data.sense.replace(Regex("\n"),  " ")
            }
            if (data.text.contains("\n")){
                data.text =  data.text.replace(Regex("\n"),  " ")
            }
        }
        // Items are appended, not replaced, so each call adds to what listData already holds.
        listData.addAll(bean.exerciseGetContent)
    }



    /**
     * Shows sentence nowSelect: hides the scored row, shows the plain text, starts a fresh
     * nowResult, writes the counter and translation, resolves the audio URL and plays it unless a
     * countdown is running. Requires listData to be non-empty and nowSelect between 1 and
     * listData.size.
     */
    internal fun settingNumberData() {
        listDatas.clear()
        recycler_sentence.visibility = View.GONE
        text_now_word.visibility = View.VISIBLE
        nowResult = EngResultSentenceBean()
        // Only the current number is coloured; nowSelect 2 of 8 renders as a blue "2 " followed by
        // "/8".
        text_study_num.text = Html.fromHtml("<font color= '#588DEE'>$nowSelect </font>/" + listData.size)
        val nowData = listData[nowSelect - 1]
        text_now_word.text = nowData.text
        sentenceAdapter?.notifyDataSetChanged()
        text_translation.text = nowData.sense?:""
        nowResult?.content_id = "${nowData.text_id}"
        nowResult?.sense = "${nowData.sense}"
        // Any URL containing "http" is kept; other paths get SOUNDURL prepended with exactly one
        // slash, so "/a.mp3" and "a.mp3" both become SOUNDURL + "/a.mp3".
        originalSound = if (nowData.sound_eng_url.contains("http")) {
            nowData.sound_eng_url
        } else {
            if (nowData.sound_eng_url.startsWith("/")) {
                EnglishHearBase.SOUNDURL + nowData.sound_eng_url
            } else {
                EnglishHearBase.SOUNDURL + "/" + nowData.sound_eng_url
            }
        }
        // While a countdown runs, its onFinish starts playback instead.
        if (!isCountdown) {
            play()
        }
    }

    /**
     * Replays originalSound on the UI thread with isTts set; the text itself is only logged.
     */
    private fun requestTTSMp3(text:String){
        runOnUiThread {
            LogUtil.e("tts:$text")
            play(true)
        }
    }

    /**
     * Setting type to 1 before starting makes onStatePreparing and mRunnable use the
     * original-sound ring; the URL is also stored on nowResult.
     */
    fun play(isTts:Boolean = false) {
        type = 1
        startPlaying(originalSound,isTts)
        nowResult?.playUrl = originalSound
    }

    var isCountdown = false
    /**
     * Three-step countdown: ticks arrive at about 3300, 2300 and 1300 ms remaining, showing 3, 2
     * and 1 and calling playSound each time unless paused; onFinish hides the overlay and plays
     * the original sound when one is set.
     */
    val timer = object : CountDownTimer(3300, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            if (!isPause) playSound()
            text_countdown.text = (millisUntilFinished / 1000).toString()
        }

        override fun onFinish() {
            linear_countdown.visibility = View.GONE
            cancel()
            isCountdown = false
            if (originalSound.isNotEmpty() && !isPause) play()
        }
    }

    /**
     * Back arrow and system back both ask for confirmation; only select == 1 finishes the
     * activity.
     */
    private fun backTips() {
        EngBackPopup(this).setEngBtnClick(object : EngBackPopup.EngBtnClick {
            override fun onSelectOK(select: Int) {
                if (select == 1) {
                    finish()
                }
            }
        }).showPopupWindow()
    }

    override fun onBackPressed() {
        backTips()
    }

    /**
     * Rapid repeat clicks are dropped by isFastClick before any button is handled.
     */
    override fun onClick(v: View?) {
        if (isFastClick()) {
            return
        }
        when (v?.id) {
            R.id.image_back -> backTips()
            // Skipping the countdown cancels the timer and plays at once, doing what onFinish
            // would have done.
            R.id.text_close -> {
                timer.cancel()
                linear_countdown.visibility = View.GONE
                isCountdown = false
                if (originalSound.isNotEmpty()){
                    play()
                }
            }
            // Next stops all audio, collapses the word panel and stores the current result, then
            // either finishes the lesson or moves to the next sentence and resets the score area
            // and button sizes.
            R.id.text_next -> {
                frame_sentence_content.invalidate()
                stopPlaying()
                SoundPlayUtils.stop()
                linear_word_score.visibility = View.GONE
                cons_score.visibility = View.VISIBLE//分数
                text_translation.visibility = View.VISIBLE//翻译
                linear_func.visibility = View.VISIBLE//按钮
                sentenceAdapter?.close()
                nowResult?.let {
                    resultList.add(it)
                }
                // On the last sentence all stored results are copied to the shared
                // EnglishHearBase.sentenceBeans before the result screen starts.
                if (nowSelect == listData.size) {
                    EnglishHearBase.sentenceBeans.addAll(resultList)
                    val intent = Intent(this, EnglishHearSentenceResultActivity::class.java)
                    intent.putExtra("lessons_id", lessonsId)
                    startActivity(intent)
                    finish()
                    return
                }
                // After the increment, nowSelect == listData.size means the next press finishes,
                // so the button is relabelled; with 5 sentences, leaving sentence 4 sets nowSelect
                // to 5 and relabels.
                nowSelect++
                if (nowSelect == listData.size){
                    text_next.text = "完成"
                    text_next.setBackgroundResource(R.mipmap.eng_btn_yellow)
                }
                // Both are cleared so settingNumberData rebuilds them for the new sentence.
                originalSound = ""
                nowResult = null
                settingNumberData()
                text_score.visibility = View.GONE
                cons_score.visibility = View.GONE
                text_next.visibility = View.GONE
                linear_word.setBackgroundResource(R.drawable.english_bg_white_20)
                // Buttons shrunk by setViewFullScreen after scoring return to full size for the
                // new sentence.
                setViewRestore()
                linear_tips.visibility = View.GONE
            }

            // Toggles: when idle it plays the original audio with the stored TTS flag, otherwise
            // it stops; nothing plays while nowResult is null.
            R.id.frame_original_sound -> { //播放原音
                type = 1
                if(!isPlaying){
                    linear_tips.visibility = View.GONE
                    text_next.isClickable = false
                    nowResult?.let {
                        startPlaying(originalSound,it.isTTS)
                    }
                }else{
                    stopPlaying()
                }

            }

            // The first press is ignored until the engine thread has assigned mSingEngine. A
            // second press zeroes the ring and stops early, which still sends the audio for
            // scoring.
            R.id.frame_follow_up -> {
                if (!isRecord) {
                    if (mSingEngine == null) return
                    text_next.isClickable = false
                    start()
                } else {
                    recordTotalTime = 0
                    progress_follow_up.setProgress(recordTotalTime)
                    if (audioTimer != null && audioTimerTask != null) audioTimerTask?.cancel()
                    stop()
                }
            }
            // Replay needs a scored attempt: an original sound and a nowResult whose quality was
            // set by onResult. It plays quality.audioUrl, or stops playback if something is
            // already playing.
            R.id.frame_replay -> { //重播
                if (originalSound.isEmpty()){
                    return
                }
                if (nowResult == null) {
                    Toast.makeText(this, "暂无回放哦", Toast.LENGTH_SHORT).show()
                    return
                }
                if ( nowResult!!.quality == null) {
                    Toast.makeText(this, "暂无回放哦", Toast.LENGTH_SHORT).show()
                    return
                }
                type = 2
                if (!isPlaying && nowResult != null){
                    text_next.isClickable = false
                    val quality: EngSentenceSingleBean = nowResult!!.quality
                    startPlaying(quality.audioUrl)
                    return
                }
                stopPlaying()

            }
        }
    }

    //当前类型和按钮状态
    private fun playMediaType(type: Int) {
        // Greys out and disables the two buttons not in use for the given type and always disables
        // Next, so only the active button stays pressable; undoPlayType reverses all of it.
        when (type) {
            1 -> { //播放原音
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
        text_next.isClickable = false
    }

    /**
     * Restores all three buttons and Next; called from stopPlaying and the engine's onEnd.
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
     * Compact layout used after a score appears: frames 56 dp, rings and progress views 45 dp,
     * icons 32×30 dp with a 2 dp top margin, progress size parameters 20 and 2 dp. The same
     * LayoutParams objects go to all three buttons, so they share one size.
     */
    private fun setViewFullScreen() {
        val engJzvdStdParams: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(ViewGroup.MarginLayoutParams(frame_original_sound.layoutParams))
        engJzvdStdParams.width = SizeUtils.dp2px(this, 56)
        engJzvdStdParams.height = SizeUtils.dp2px(this, 56)
        val engJzvdStdParams1: FrameLayout.LayoutParams = view_original_sound.layoutParams as FrameLayout.LayoutParams
        engJzvdStdParams1.width = SizeUtils.dp2px(this, 44)
        engJzvdStdParams1.height = SizeUtils.dp2px(this, 44)
        val engJzvdStdParams2: FrameLayout.LayoutParams = view_original_sound.layoutParams as FrameLayout.LayoutParams
        engJzvdStdParams1.width = SizeUtils.dp2px(this, 45)
        engJzvdStdParams1.height = SizeUtils.dp2px(this, 45)
        val engJzvdStdParams3: FrameLayout.LayoutParams = image_original_sound.layoutParams as FrameLayout.LayoutParams
        engJzvdStdParams3.width = SizeUtils.dp2px(this, 32)
        engJzvdStdParams3.height = SizeUtils.dp2px(this, 30)
        engJzvdStdParams3.topMargin = SizeUtils.dp2px(this, 2)
        image_original_sound.layoutParams = engJzvdStdParams3
        image_follow_up.layoutParams = engJzvdStdParams3
        image_replay.layoutParams = engJzvdStdParams3
        view_original_sound.layoutParams = engJzvdStdParams1
        view_follow_up.layoutParams = engJzvdStdParams1
        view_replay.layoutParams = engJzvdStdParams1
        progress_original_sound.layoutParams = engJzvdStdParams1
        progress_follow_up.layoutParams = engJzvdStdParams1
        progress_replay.layoutParams = engJzvdStdParams1
        progress_original_sound.setChangeSize(
            SizeUtils.dp2px(this, 20),
            SizeUtils.dp2px(this, 2)
        )
        progress_follow_up.setChangeSize(
            SizeUtils.dp2px(this, 20),
            SizeUtils.dp2px(this, 2)
        )
        progress_replay.setChangeSize(
            SizeUtils.dp2px(this, 20),
            SizeUtils.dp2px(this, 2)
        )
        frame_original_sound.layoutParams = engJzvdStdParams
        frame_follow_up.layoutParams = engJzvdStdParams
        frame_replay.layoutParams = engJzvdStdParams
    }

    /**
     * Full-size layout: frames 108 dp, rings and progress views 90 dp, icons 46×42 dp with a 5 dp
     * top margin, progress size parameters 42 and 4 dp.
     */
    private fun setViewRestore() {
        val engJzvdStdParams: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(ViewGroup.MarginLayoutParams(frame_original_sound.layoutParams))
        engJzvdStdParams.width = SizeUtils.dp2px(this, 108)
        engJzvdStdParams.height = SizeUtils.dp2px(this, 108)
        val engJzvdStdParams1: FrameLayout.LayoutParams = view_original_sound.layoutParams as FrameLayout.LayoutParams
        engJzvdStdParams1.width = SizeUtils.dp2px(this, 88)
        engJzvdStdParams1.height = SizeUtils.dp2px(this, 88)
        val engJzvdStdParams2: FrameLayout.LayoutParams = view_original_sound.layoutParams as FrameLayout.LayoutParams
        engJzvdStdParams1.width = SizeUtils.dp2px(this, 90)
        engJzvdStdParams1.height = SizeUtils.dp2px(this, 90)
        val engJzvdStdParams3: FrameLayout.LayoutParams = image_original_sound.layoutParams as FrameLayout.LayoutParams
        engJzvdStdParams3.width = SizeUtils.dp2px(this, 46)
        engJzvdStdParams3.height = SizeUtils.dp2px(this, 42)
        engJzvdStdParams3.topMargin = SizeUtils.dp2px(this, 5)
        image_original_sound.layoutParams = engJzvdStdParams3
        image_follow_up.layoutParams = engJzvdStdParams3
        image_replay.layoutParams = engJzvdStdParams3
        view_original_sound.layoutParams = engJzvdStdParams1
        view_follow_up.layoutParams = engJzvdStdParams1
        view_replay.layoutParams = engJzvdStdParams1
        progress_original_sound.layoutParams = engJzvdStdParams2
        progress_follow_up.layoutParams = engJzvdStdParams2
        progress_replay.layoutParams = engJzvdStdParams2
        progress_original_sound.setChangeSize(
            SizeUtils.dp2px(this, 42),
            SizeUtils.dp2px(this, 4)
        )
        progress_follow_up.setChangeSize(
            SizeUtils.dp2px(this, 42),
            SizeUtils.dp2px(this, 4)
        )
        progress_replay.setChangeSize(
            SizeUtils.dp2px(this, 42),
            SizeUtils.dp2px(this, 4)
        )
        frame_original_sound.layoutParams = engJzvdStdParams
        frame_follow_up.layoutParams = engJzvdStdParams
        frame_replay.layoutParams = engJzvdStdParams
    }

    private var mThread: Thread? = null
    /**
     * Builds SingEngine on a separate thread so setup stays off the UI thread. Results go to this
     * activity, recordings are WAV files under record_temp, scoring uses the cloud server and
     * voice activity detection is off. createEngine runs after all settings. An exception is only
     * printed, leaving mSingEngine null or not created.
     */
    private fun initEngine() {
        mThread = object : Thread() {
            override fun run() {
                try {
                    mSingEngine = SingEngine.newInstance(this@EnglishHearSentenceActivity)
                    mSingEngine?.apply {
                        this.setListener(this@EnglishHearSentenceActivity)  //返回结果
                        this.setAudioErrorCallback(object : AudioErrorCallback {
                            override fun onAudioError(code: Int) {
                                LogUtil.e("onAudioError:$code")
                            }
                        })
                        this.setAudioType(AudioTypeEnum.WAV) //录音文件类型
                        this.setServerType(CoreProvideTypeEnum.CLOUD)
                        this.setWavPath(AiUtil.getFilesDir(applicationContext).path + "/record_temp/") //录音文件保存路径
                        this.setOpenVad(false, null) //关闭首尾点检测
                        this.setFrontVadTime(4000)  //设置前点超时时间 前端超时
                        this.setBackVadTime(4000)    //设置后点超时时间  后端超时
                        this.setOffLineSource(OffLineSourceEnum.SOURCE_BOTN)
                        // Keys from EnglishHearBase are applied before createEngine is called.
                        this.setNewCfg(this.buildInitJson(EnglishHearBase.APPKEY, EnglishHearBase.SECERTKEY))
                        this.createEngine()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        (mThread as Thread).start()
    }

    override fun onReady() {
        LogUtil.d("口语先声-sdk-初始化成功！")
    }

    /**
     * Engine callback moved to the UI thread. It unlocks Next and stops there if paused. Otherwise
     * it stores the raw result as nowResult.quality, reads overall, integrity, accuracy and
     * fluency.overall (all 0 when "result" is absent), colours three rings, fills the scored row,
     * plays feedback and shrinks the buttons.
     */
    override fun onResult(jsonObject: JSONObject) {
        this@EnglishHearSentenceActivity.runOnUiThread{
            LogUtil.e(jsonObject.toString())
            dismissLoading()
            text_next.isClickable = true
            if (isPause) return@runOnUiThread
            progress_follow_up.setProgress(0)
            text_next.visibility = View.VISIBLE
            linear_word.setBackgroundResource(R.drawable.english_bg_gray_20_top)
            // Gson maps the whole result onto EngSentenceSingleBean; its audioUrl is what the
            // replay button later plays.
            val bean = Gson().fromJson(jsonObject.toString(), EngSentenceSingleBean::class.java)
            if (nowResult!=null){
                nowResult?.quality = bean
            }
            var score = 0 //总分数
            var integrityScore = 0 //完整度
            var accuracyScore = 0//准确度
            var fluencyScore = 0 //流利度
            if (jsonObject.has("result")) {
                linear_word_score.visibility = View.GONE
                val resultObj: JSONObject = JSONUtils.getJsonObject(jsonObject, "result")
                score = JSONUtils.getInt(resultObj, "overall")
                integrityScore = JSONUtils.getInt(resultObj, "integrity")
                accuracyScore = JSONUtils.getInt(resultObj, "accuracy")
                val fluencyObj: JSONObject = JSONUtils.getJsonObject(resultObj, "fluency")
                fluencyScore = JSONUtils.getInt(fluencyObj, "overall")
            }
            text_score.text = score.toString()
            text_score.visibility = View.VISIBLE
            cons_score.visibility = View.VISIBLE
            // An overall score of 0, including a response without a "result" object, shows the
            // tips panel.
            if (score == 0){
                linear_tips.visibility = View.VISIBLE
            }else{
                linear_tips.visibility = View.GONE
            }
            text_enunciation_score.text = accuracyScore.toString()
            //发音准确度评分
            progress_enunciation.apply {
                // Colour bands used for all three sub-scores: below 1 green, 1 to 59 red, 60 to 84
                // blue, 85 and above green. Example: accuracy 72 gives a blue ring filled to 72.
                setRingColor(when {
                    accuracyScore < 1 -> {
                        //没分数
                        Color.parseColor("#54CEA8")
                    }
                    accuracyScore < 60 -> {
                        //红色
                        Color.parseColor("#ED6565")
                    }
                    accuracyScore < 85 -> {
                        //蓝色
                        Color.parseColor("#599AFF")
                    }
                    else -> {
                        //绿色
                        Color.parseColor("#54CEA8")
                    }
                })
                setProgress(accuracyScore)
            }
            //流利度评分
            text_fluentn_score.text = "$fluencyScore"
            progress_fluent.apply {
                setRingColor(when {
                    fluencyScore < 1 -> {
                        //没分数
                        Color.parseColor("#54CEA8")
                    }
                    fluencyScore < 60 -> {
                        //红色
                        Color.parseColor("#ED6565")
                    }
                    fluencyScore < 85 -> {
                        //蓝色
                        Color.parseColor("#599AFF")
                    }
                    else -> {
                        //绿色
                        Color.parseColor("#54CEA8")
                    }
                })
                setProgress(fluencyScore)
            }
            //完整度
            text_complete_score.text = "$integrityScore"
            progress_complete.apply {
                setRingColor(when {
                    integrityScore < 1 -> {
                        //没分数
                        Color.parseColor("#54CEA8")
                    }
                    integrityScore < 60 -> {
                        //红色
                        Color.parseColor("#ED6565")
                    }
                    integrityScore < 85 -> {
                        //蓝色
                        Color.parseColor("#599AFF")
                    }
                    else -> {
                        //绿色
                        Color.parseColor("#54CEA8")
                    }
                })
                setProgress(integrityScore)
            }
            // Fills listDatas for recycler_sentence from the same JSON.
            setSentences(jsonObject)
            // Overall 85 or more plays sound 1, 60 to 84 plays sound 2, below 60 plays nothing.
            if (score >= 85) {
                SoundPlayUtils.play(1)
            }else if (score in 60..84){
                SoundPlayUtils.play(2)
            }
            setViewFullScreen()
        }
    }

    /**
     * Engine reports capture has begun: the 100 ms Timer that counts recordTotalTime and the UI
     * loop that draws it start here.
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
     * Session over: all buttons unlock and isRecord clears, so the next follow-up press records
     * again.
     */
    override fun onEnd(resultBody: ResultBody) {
        runOnUiThread {
            dismissLoading()
            text_next.isClickable = true
            undoPlayType()
            isRecord = false
        }
    }

    //设置评测的例句
    private fun setSentences(result: JSONObject) {
        // Refills listDatas in place with the rows WordConfig builds from the result and swaps the
        // plain sentence text for the row list.
        listDatas.clear()
        text_now_word.visibility = View.GONE
        recycler_sentence.visibility = View.VISIBLE
        val listData = WordConfig.getSentenceBaseList(result)
        listDatas.addAll(listData)
        sentenceAdapter?.notifyDataSetChanged()
        val recyclerWidth: Int = layoutManager.width
        val linearWidth: Int = linear_word.width
    }

    //显示音标和分数
    private fun showWordScore(wordCodeResultList: List<WordCode>, score: Int) {
        // Keeps only real phoneme entries for taps: the separators " · " and "'" and entries
        // scored -1 are left out of wordCodeDetailList.
        val wordCodeDetailList: MutableList<WordCode> = mutableListOf()
        val phoneticRepresentation = StringBuilder()
        phoneticRepresentation.append("/")
        val wordCodeListSize = wordCodeResultList.size
        for (i in 0 until wordCodeListSize) {
            val word: String = wordCodeResultList[i].charText
            val phonemeScore: Int = wordCodeResultList[i].getScore().toInt()
            if (" · " != word && phonemeScore != -1 && "'" != word) {
                wordCodeDetailList.add(wordCodeResultList[i])
            }
            // Phoneme colour bands: -1 or 0 gray, below 60 red, 60 to 84 blue, 85 and above green;
            // a phoneme scoring 70 is wrapped with mBlueFormat.
            if (phonemeScore == -1 || phonemeScore == 0) {
                val phoneme = String.format(ColorConfig.mGrayFormat, word)
                phoneticRepresentation.append(phoneme)
            } else {
                if (phonemeScore < 60) {
                    val phoneme = String.format(ColorConfig.mRedFormat, word)
                    phoneticRepresentation.append(phoneme)
                } else if (phonemeScore < 85) {
                    val phoneme = String.format(ColorConfig.mBlueFormat, word)
                    phoneticRepresentation.append(phoneme)
                } else if (phonemeScore >= 85) {
                    val phoneme = String.format(ColorConfig.mGreenFormat, word)
                    phoneticRepresentation.append(phoneme)
                } else {
                    val phoneme = String.format(ColorConfig.mGreenFormat, word)
                    phoneticRepresentation.append(phoneme)
                }
            }
            phoneticRepresentation.append("")
        }
        phoneticRepresentation.append("/")
        text_phonogram.text = Html.fromHtml(phoneticRepresentation.toString())
        var ss: CharSequence = ""
        // Same bands for the row score, except only exactly 0 is gray; 90 is shown green and 59
        // red.
        if (score == 0) {
            val phoneme = String.format(ColorConfig.mGrayFormat, score)
            ss = Html.fromHtml("流利度：$phoneme" + "分")
        } else if (score < 60) {
            val phoneme = String.format(ColorConfig.mRedFormat, score)
            ss = Html.fromHtml("流利度：" + phoneme + "分")
        } else if (score >= 85) {
            val phoneme = String.format(ColorConfig.mGreenFormat, score)
            ss = Html.fromHtml("流利度：" + phoneme + "分")
        } else if (score >= 60) {
            val phoneme = String.format(ColorConfig.mBlueFormat, score)
            ss = Html.fromHtml("流利度：" + phoneme + "分")
        }
        text_word_score.text = ss
        recycler_word_score.layoutManager = GridLayoutManager(this, 3)
        recycler_word_score.adapter = adapter
        adapter?.setList(wordCodeResultList)
        // A tap opens EnglishHearPhonogramActivity with the bracketed name only for a real phoneme
        // scoring below 85 that has a video.
        adapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (isFastClick()) return
                if (wordCodeResultList[position] !in wordCodeDetailList) {
                    return
                }
                if (wordCodeResultList[position].score >= 85) {
                    return
                }
                if (!wordCodeResultList[position].isHaveVideo) { //无音标
                    return
                }
                val intent = Intent(this@EnglishHearSentenceActivity, EnglishHearPhonogramActivity::class.java)
                val bundle = Bundle()
                bundle.putString("name", "[" + wordCodeResultList[position].text + "]")
                intent.putExtras(bundle)
                startActivity(intent)
            }
        })
        // Every entry below 85, separators and -1 entries included, triggers a symbol request
        // carrying its index and the adapter.
        for (i in 0 until wordCodeListSize) {
            if (wordCodeResultList[i].score < 85) {
                adapter?.let {
                    requestPhonogramVideo(wordCodeResultList[i].text, it, i)
                }
            }
        }
        dismissLoading()
    }


    /**
     * Locks the other buttons, starts the local recorder and resets the ring. It then configures
     * an en.sent.score request against the current sentence and starts capture through the engine
     * or, when audioInputType is 2, through globalRecordManager on its own thread.
     */
    private fun start() {
        playMediaType(3)
        mRecoderUtils?.startRecord()
        isRecord = true
        recordTotalTime = 0
        progress_follow_up.setProgress(recordTotalTime)
        // The ring total is VoiceLengthLimit ticks, the same unit mAudioRunnable uses for
        // progress.
        progress_follow_up.setTatal(VoiceLengthLimit)
        progress_follow_up.visibility = View.VISIBLE
        text_next.isClickable = false
        if (Build.MODEL == "DZshare") {
            showPgLoading()
        }
        try {
            val customParam = JSONObject()
            // Parameters are rebuilt per recording because refText follows the current sentence;
            // the remaining values are fixed.
            customParam.put("coreType", "en.sent.score")
            customParam.put("refText", listData[nowSelect - 1].text)
            customParam.put("rank", 100)
            customParam.put("outputPhones", 1)
            customParam.put("symbol", 1)
            customParam.put("feedback", 0)
            val startJson: JSONObject? = mSingEngine?.buildStartJson(
                    EnglishHearBase.UID, customParam)
            mSingEngine?.setStartCfg(startJson)

            // On this path the progress timer is started here directly, as onBegin does for the
            // engine path.
            if (GlobalRecordManager.audioInputType == 2) {
                //第三方录音方式，在子线程中开始录音
                Thread(Runnable {
                    globalRecordManager.start(RecordNextListener())
                }).start()
                if (Build.MODEL == "DZshare") {
                    dismissPgLoading()
                }
                initAudioTimer()
                audioTimer?.schedule(audioTimerTask, 0, DEFAULT_MIN_TIME_UPDATE_TIME.toLong())
                updateAudioSeekBar()
            } else {
                mSingEngine?.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    internal var mainHandler: Handler? = null

    /**
     * Stops the local recorder and hides the ring, then asks for a score. The engine path calls
     * stop(); the audioInputType 2 path stops globalRecordManager and 500 ms later feeds its file
     * to startWithPCM. Either way the result arrives in onResult.
     */
    private fun stop() {
        mRecoderUtils?.stopRecord()
        progress_follow_up.visibility = View.INVISIBLE
        if (GlobalRecordManager.audioInputType == 2) {
            globalRecordManager.stop()
            showLazyLoading()
            // Posted to mainHandler, so the call runs on the main thread and is dropped if
            // onDestroy clears the Handler first.
            mainHandler?.postDelayed(object : Runnable {
                override fun run() {
                    mSingEngine!!.startWithPCM(globalRecordManager.file!!.absolutePath)
                }
            }, 500)
        } else {
            mSingEngine?.let {
                it.stop()
                showLazyLoading()
            }
        }
    }

    /**
     * Index of the expanded row in recycler_sentence, -1 when none.
     */
    private var selectPos = -1

    //FOR 录音
    private val mAudioRunnable: Runnable = object : Runnable {
        // Draws recording progress in ticks: recordTotalTime 2300 gives position 23. It reposts
        // every 100 ms while position is below VoiceLengthLimit.
        override fun run() {
            if (mRecoderUtils != null) {
                val position = recordTotalTime / DEFAULT_MIN_TIME_UPDATE_TIME.toInt()
                progress_follow_up.setProgress(position)
                if (position < VoiceLengthLimit) {
                    updateAudioSeekBar()
                }
            }
        }
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, and a TimerTask can be scheduled only
     * once, so both are rebuilt for every recording. The task adds 100 on the timer thread and
     * checks the limit on the UI thread.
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

    private fun updateAudioSeekBar() {
        mAudioHandler.postDelayed(mAudioRunnable, DEFAULT_MIN_TIME_UPDATE_TIME.toLong())
    }

    /**
     * Auto-stop: with VoiceLengthLimit 55, the tick that brings recordTotalTime to 5500 cancels
     * the task and calls stop(), sending the recording for scoring.
     */
    fun updateAudioTimerUI() {
        if (recordTotalTime < 0) return
        val position = recordTotalTime / DEFAULT_MIN_TIME_UPDATE_TIME.toInt()
        if (position >= VoiceLengthLimit) {
            audioTimerTask!!.cancel()
            stop()
        }
    }

    /**
     * Loads the URI into engJzvdStd with the JZMediaIjk backend and starts it; preparation,
     * completion and errors come back through the TingxieListener set in onCreate. Only
     * IOException is caught.
     */
    private fun startPlaying(uri: String,isTts:Boolean = false) {
        isPlaying = true
        LogUtil.e("uri:$uri")
        try {
            engJzvdStd.setUp(uri, "",
                0,
                JZMediaIjk::class.java)
            engJzvdStd.startVideo()
        } catch (e: IOException) {
            LogUtil.e("prepare() failed")
        }
    }



    private fun updateSeekBar() {
        mHandler.postDelayed(mRunnable, 60)
    }

    /**
     * Shared playback teardown: unlocks buttons, cancels the progress loop, zeroes currentTime and
     * the ring of the current type, and releases all players, so the next startPlaying starts
     * clean.
     */
    private fun stopPlaying() {
        undoPlayType()
        mHandler.removeCallbacks(mRunnable)
        currentTime = 0L
        if (type == 1) {
            progress_original_sound.setMax(0)
            progress_original_sound.setProgress(0)
        } else {
            progress_replay.setMax(0)
            progress_replay.setProgress(0)
        }
        isPlaying = false
        text_next.isClickable = true
        Jzvd.releaseAllVideos()
    }

    /**
     * Queries exerciseGetSymbolInfo for the bracketed symbol; PhonogramVideoCallback receives the
     * row index, adapter and symbol.
     */
    private fun requestPhonogramVideo(phonogram: String, adapter: EngWordScoreAdapter, i: Int) {
        var token = EnglishHearBase.COOKIETOKEN
        val body = KouyuMainRequestBean()
        body.operationName = "exerciseGetSymbolInfo"
        body.query = """query exerciseGetSymbolInfo{
exerciseGetSymbolInfo(symTitle:"[$phonogram]")
}"""
        val variables = KouyuMainRequestBean.VariablesBean()
        body.variables = variables
        MainVM.getKouyuData(token, body, PhonogramVideoCallback(i, adapter, phonogram))
    }

    //----------------录音回调函数-----------------
    override fun onFrontVadTimeOut() {

    }

    override fun onBackVadTimeOut() {

    }

    override fun onRecordStop() {

    }

    override fun onPlayCompeleted() {
    }

    override fun onUpdateVolume(volume: Int) {
    }

    override fun onRecordingBuffer(buffer: ByteArray?, length: Int) {

    }

    override fun onRecordLengthOut() {

    }

    /**
     * Stops both progress loops and the recording tick when the screen is no longer visible; the
     * Timer itself is cancelled only in onDestroy.
     */
    override fun onStop() {
        super.onStop()
        mHandler.removeCallbacks(mRunnable)
        mAudioHandler.removeCallbacks(mAudioRunnable)
        if (audioTimerTask != null) audioTimerTask!!.cancel()
    }

    /**
     * Drops every pending Runnable, including a delayed PCM scoring call, deletes the engine, then
     * cancels the Timer and releases all players.
     */
    override fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        mAudioHandler.removeCallbacksAndMessages(null)
        mainHandler?.removeCallbacksAndMessages(null)
        mSingEngine?.delete()
        super.onDestroy()
        audioTimer?.cancel()
        Jzvd.releaseAllVideos()
    }
}
