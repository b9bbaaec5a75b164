/*
 * Runs a three-attempt pronunciation drill for one character from a ReciteWordsBean inside a
 * popup, and hands the bean to OnPracticeResultCallback when the popup is dismissed. Pressing
 * start plays an intro clip on audioPlayer, and its completion plays a beep on beeAudioPlayer.
 * Each beep completion advances readPos and starts SingEngineManger and the timer. The main-looper
 * handler stops recording on message 1, then either beeps again or, after attempt 3, unlocks the
 * controls. Scores from onResult fill the three rows in arrival order and raise wordsBean.score
 * when higher. The audioUrl values collected there are replayed in sequence by playbackAudios, and
 * readPos, resultTimes and isStudying are the shared state that startPractice resets before each
 * round.
 */
package com.nordeza.gkwxhd.recite.popups

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.nordeza.common.audioplayer.AudioIjkPlayer
import com.nordeza.common.audioplayer.AudioPlayerListener
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.singsound.SimpleResultListener
import com.nordeza.common.singsound.SingEngineManger
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.common.ttshelper.TTSHelper
import com.nordeza.gkwxhd.recite.R
import com.nordeza.gkwxhd.recite.bean.ReciteWordsBean
import com.nordeza.gkwxhd.recite.utils.PoetryUtils
import com.nordeza.gkwxhd.recite.utils.TimerManager
import com.nordeza.gkwxhd.recite.view.drawable.AudioLoadingDrawable
import com.nordeza.gkwxhd.recite.view.drawable.AudioPlayingDrawable
import com.jakewharton.rxbinding2.view.RxView
import com.pichs.common.widget.progressbar.XProgressBar
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * 学习页面
 * @param index 索引，结果回调时原样返回
 * @param wordsBean 需要学习的对象
 */
class ChineseStudyPopup(
    var activity: Activity,
    var index : Int,
    var wordsBean: ReciteWordsBean
) :
    BasePopupWindow(activity) {

    /**
     * Assigned in onViewCreated; startPractice, the handler, the beep listener and dismiss all
     * call it, so they depend on the popup view having been created first.
     */
    private lateinit var mEngineManager: SingEngineManger
    private lateinit var mTvStart: TextView
    private lateinit var mIvPlayback: ImageView
    private lateinit var mTvPlayback: TextView
    private lateinit var mTvCurrentScore: TextView
    private lateinit var mScoreResultGroup: Group
    private lateinit var mTvContent: TextView
    internal lateinit var mIvPlayAudio: ImageView
    private lateinit var mIvArrow: ImageView
    private lateinit var mIvTone: ImageView
    private lateinit var mTvPinyin: TextView
    private lateinit var mTvPinyinTip: TextView
    private lateinit var mTvToneTip: TextView
    private lateinit var mTvTipScore1: TextView
    private lateinit var mProgress1: XProgressBar
    private lateinit var mTvProgress1: TextView
    private lateinit var mTvProgress1Tail: TextView
    private lateinit var mTvTipScore2: TextView
    private lateinit var mProgress2: XProgressBar
    private lateinit var mTvProgress2: TextView
    private lateinit var mTvProgress2Tail: TextView
    private lateinit var mTvTipScore3: TextView
    private lateinit var mProgress3: XProgressBar
    private lateinit var mTvProgress3: TextView
    private lateinit var mTvProgress3Tail: TextView
    private lateinit var mTvTotalScore: TextView
    private lateinit var mTvCurrentScoreTail: TextView
    private lateinit var mTvTotalScoreTail: TextView
    private lateinit var mBtnStart: ImageView
    private lateinit var mBtnExit: ImageView

    /**
     * Built in onViewCreated around the main-looper handler; startTimer is called after every
     * beep, and dismiss cancels it.
     */
    private var progressTimerManager : TimerManager ? = null

    /**
     * 评测返回结果回调
     */
    private var resultCallback : OnPracticeResultCallback ? = null


    /**
     * Number of the current attempt: 0 while the intro clip plays, then 1, 2 and 3 as each beep
     * finishes. onBegin uses it to pick which progress bar to animate, and the handler uses it to
     * decide whether to beep again or end the round.
     */
    private var readPos = 0
    /**
     * Collects the audioUrl of every non-null evaluation result in arrival order; startPractice
     * clears it, and the playback button replays a copy of it, so replaying does not empty it.
     */
    private val audioUrlList : ArrayList<String> = ArrayList()

    /**
     * Inflates the layout here; the views are looked up later in onViewCreated through initViews.
     */
    init {
        setContentView(R.layout.popups_chinese_read_study)
    }

    /**
     * Binds every view field and creates the three animated drawables; the replay button gets its
     * own AudioPlayingDrawable, so its animation can be stopped without touching the one shown on
     * the TTS button.
     */
    private fun initViews(view: View) {
        mIvPlayback = view.findViewById(R.id.iv_playback) as ImageView
        mTvPlayback = view.findViewById(R.id.tv_playback) as TextView
        mTvCurrentScore = view.findViewById(R.id.tv_current_score) as TextView
        mScoreResultGroup = view.findViewById(R.id.score_result_group) as Group
        mTvContent = view.findViewById(R.id.tv_content) as TextView
        mIvPlayAudio = view.findViewById(R.id.iv_play_audio) as ImageView
        mTvCurrentScoreTail = view.findViewById(R.id.tv_current_score_tail) as TextView
        mIvArrow = view.findViewById(R.id.iv_arrow) as ImageView
        mTvTotalScore = view.findViewById(R.id.tv_total_score) as TextView
        mTvTotalScoreTail = view.findViewById(R.id.tv_total_score_tail) as TextView
        mTvToneTip = view.findViewById(R.id.tv_tone_tip) as TextView
        mIvTone = view.findViewById(R.id.iv_tone) as ImageView
        mTvPinyinTip = view.findViewById(R.id.tv_pinyin_tip) as TextView
        mTvPinyin = view.findViewById(R.id.tv_pinyin) as TextView
        mTvTipScore1 = view.findViewById(R.id.tv_tip_score_1) as TextView
        mProgress1 = view.findViewById(R.id.progress_1) as XProgressBar
        mTvProgress1 = view.findViewById(R.id.tv_progress_1) as TextView
        mTvProgress1Tail = view.findViewById(R.id.tv_progress_1_tail) as TextView
        mTvTipScore2 = view.findViewById(R.id.tv_tip_score_2) as TextView
        mProgress2 = view.findViewById(R.id.progress_2) as XProgressBar
        mTvProgress2 = view.findViewById(R.id.tv_progress_2) as TextView
        mTvProgress2Tail = view.findViewById(R.id.tv_progress_2_tail) as TextView
        mTvTipScore3 = view.findViewById(R.id.tv_tip_score_3) as TextView
        mProgress3 = view.findViewById(R.id.progress_3) as XProgressBar
        mTvProgress3 = view.findViewById(R.id.tv_progress_3) as TextView
        mTvProgress3Tail = view.findViewById(R.id.tv_progress_3_tail) as TextView
        mBtnStart = view.findViewById(R.id.iv_start) as ImageView
        mBtnExit = view.findViewById(R.id.iv_exit) as ImageView
        mTvStart = view.findViewById(R.id.tv_start) as TextView
        audioLoadingDrawable = AudioLoadingDrawable(activity)
        audioPlayingDrawable = AudioPlayingDrawable(activity)

        audioPlayingDrawableForPlayback = AudioPlayingDrawable(activity)
    }

    private fun stopPractice(){
        mTvStart.text = "开始练习"
        mBtnStart.isEnabled = true
        isStudying = false
        mEngineManager.cancel()
    }
    /**
     * 开始练习
     */
    private fun startPractice() {
        // Resetting resultTimes and readPos makes the first score of the new round land in row 1
        // again, whatever the previous round left behind.
        resultTimes = 0
        readPos = 0
        // Cancels the engine before the round begins and clears the old recordings, so replay
        // offers only this round's attempts.
        mEngineManager.cancel()
        audioUrlList.clear()
        // Both audio buttons stay disabled until attempt 3 ends, through onResult or the handler;
        // isStudying also makes a running playbackAudios chain stop at its next step.
        mIvPlayAudio.isEnabled = false
        mIvPlayback.isEnabled = false
        isStudying = true
        // Stops the replay of an earlier attempt and resets its icon, since the intro clip and
        // recording are about to start.
        playbackAudioPlayer?.finishPlay()
        audioPlayingDrawableForPlayback.stop()
        mIvPlayback.setImageResource(R.mipmap.chinese_ic_study_playback)
        mTvProgress1.text = "0"
        mTvProgress2.text = "0"
        mTvProgress3.text = "0"
        mProgress1.setProgress(0, false)
        mProgress2.setProgress(0, false)
        mProgress3.setProgress(0, false)
        // 开始
        mBtnStart.isEnabled = false

        // Starts the chain: when this intro finishes, audioPlayer's onComplete plays the beep
        // whose completion starts attempt 1.
        audioPlayer?.openAssetsMusic("poetry/practice_start.mp3")
    }

    /**
     * Wires the engine, the timer handler, the three players and the four buttons, then fills the
     * fixed texts and the tone icon from wordsBean.
     */
    override fun onViewCreated(contentView: View) {

        initViews(contentView)

        mEngineManager = SingEngineManger(activity)
        // Configures the engine once, with a reference text joined from content, pinyin and tone;
        // for content 花, pinyin hua and tone 1 the text is 花（hua1）. All three attempts are scored
        // against this same text.
        mEngineManager.setCoreType("cn.word.score")
            .setTypeThres(2)
            .setFeedback(0)
            .setSimpleResultListener(object : SimpleResultListener() {
                // Runs when the engine begins an attempt. Inside ThreadUtils.runOnUiThread it
                // animates the progress bar for the current readPos from 0 to 100 over 2000 ms
                // with a linear interpolator, so at 500 ms the bar shows 25. A readPos of 0 or
                // above 3 animates nothing.
                override fun onBegin() {
                    ThreadUtils.runOnUiThread {
                        when(readPos){
                            1 ->{
                                val valueAnimator = ValueAnimator.ofInt(0, 100)
                                valueAnimator.duration = 2000
                                valueAnimator.interpolator = LinearInterpolator()
                                valueAnimator.addUpdateListener { animation ->
                                    val progress = Integer.parseInt(animation.animatedValue.toString())
                                    mProgress1.setProgress(progress,false)
                                }
                                valueAnimator.start()
                            }
                            2 ->{
                                val valueAnimator = ValueAnimator.ofInt(0, 100)
                                valueAnimator.duration = 2000
                                valueAnimator.interpolator = LinearInterpolator()
                                valueAnimator.addUpdateListener { animation ->
                                    val progress = Integer.parseInt(animation.animatedValue.toString())
                                    mProgress2.setProgress(progress,false)
                                }
                                valueAnimator.start()
                            }
                            3 ->{
                                val valueAnimator = ValueAnimator.ofInt(0, 100)
                                valueAnimator.duration = 2000
                                valueAnimator.interpolator = LinearInterpolator()
                                valueAnimator.addUpdateListener { animation ->
                                    val progress = Integer.parseInt(animation.animatedValue.toString())
                                    mProgress3.setProgress(progress,false)
                                }
                                valueAnimator.start()
                            }
                        }
                    }
                }

                // The row is chosen by resultTimes, not readPos, so scores fill rows 1, 2 and 3 in
                // the order results arrive. A null result still advances the counter and leaves
                // its row at 0.
                override fun onResult(result: JSONObject?) {

                    resultTimes++
                    if (result != null){
                        // The URL is appended even when the nested result object below is missing,
                        // so the replay list can hold more entries than there are filled rows.
                        val audioUrl  = result.optString("audioUrl")
                        Log.e("解析时长：", "mEngineManager88 结果-->audioUrl: ${audioUrl} \n")
                        audioUrlList.add(audioUrl)

                        Log.d("解析时长：", "mEngineManager88 结果-->result: $result \n")
                        val score = result.optJSONObject("result")
                        if (score != null){
                            // A missing overall field counts as a score of 0.
                            val scoreInt = score.optInt("overall", 0)
                            Log.e("解析时长：", "mEngineManager88 结果-->score: $scoreInt \n")
                            // View changes are posted with activity.runOnUiThread.
                            activity.runOnUiThread {
                                when(resultTimes){
                                    1 -> {
                                        mTvProgress1.text = scoreInt.toString()
                                        // Only a strictly higher score replaces the stored best.
                                        // With a stored 72.6, toInt gives 72, so a score of 80
                                        // stores 80.0 and shows 80, while a score of 72 changes
                                        // nothing. The result group becomes visible only when the
                                        // best is replaced.
                                        if (scoreInt > wordsBean.score.toInt()) {
                                            wordsBean.score = scoreInt.toDouble()
                                            mTvTotalScore.text = scoreInt.toString()
                                            mScoreResultGroup.visibility = View.VISIBLE
                                        }
                                    }
                                    2 -> {
                                        mTvProgress2.text = scoreInt.toString()
                                        if (scoreInt > wordsBean.score.toInt()) {
                                            wordsBean.score = scoreInt.toDouble()
                                            mTvTotalScore.text = scoreInt.toString()
                                            mScoreResultGroup.visibility = View.VISIBLE
                                        }
                                    }
                                    // The third result also ends the round by unlocking replay,
                                    // TTS and start. The handler's readPos 3 branch does the same
                                    // work and also sets the start label to 再次练习.
                                    3 -> {
                                        mTvProgress3.text = scoreInt.toString()
                                        if (scoreInt > wordsBean.score.toInt()) {
                                            wordsBean.score = scoreInt.toDouble()
                                            mTvTotalScore.text = scoreInt.toString()
                                            mScoreResultGroup.visibility = View.VISIBLE
                                        }

                                        mIvPlayback.visibility = View.VISIBLE
                                        mTvPlayback.visibility = View.VISIBLE
                                        mIvPlayAudio.isEnabled = true
                                        mBtnStart.isEnabled = true
                                        mIvPlayback.isEnabled = true

                                        isStudying = false
                                    }
                                }
                            }
                        }
                    }
                }
            })
            .setRefText(wordsBean.content + "（" + wordsBean.pinyin + wordsBean.tone + "）")
            .initSingEngine()

        // Bound to the main looper, so its view changes run on the main thread. Only message 1 is
        // handled, and the branch it takes depends on which attempt is recording.
        val handler: Handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    1 -> {
                        when (readPos) {
                            // After attempts 1 and 2 it stops recording and plays the beep; the
                            // beep's completion advances readPos and starts the next attempt.
                            1, 2 -> {
                                mEngineManager.stop()
                                beeAudioPlayer?.openAssetsMusic("poetry/practice_di.mp3", 2F)
                            }
                            // After attempt 3 it stops recording, ends the round and relabels the
                            // start text so the user can practise again.
                            3 ->{
                                mEngineManager.stop()
                                mIvPlayback.visibility = View.VISIBLE
                                mTvPlayback.visibility = View.VISIBLE
                                mIvPlayAudio.isEnabled = true
                                mBtnStart.isEnabled = true
                                mIvPlayback.isEnabled = true

                                isStudying = false
                                mTvStart.text = "再次练习"
                            }
                        }
                    }
                }
            }
        }
        // Created with the handler and the values 0, 1000 and 3; each beep calls startTimer, and
        // the handler ends the current attempt when it receives message 1.
        progressTimerManager = TimerManager(handler, 0, 1000, 3)

        // Scores are stored as Double, and the displays truncate them with toInt, so 72.6 is shown
        // as 72.
        mTvCurrentScore.text = wordsBean.score.toInt().toString()

        mTvContent.text = wordsBean.content
        mTvTotalScore.text = wordsBean.score.toInt().toString()

        mTvPinyin.text = wordsBean.pinyin.toString()
        mTvProgress1.text = "0"
        mTvProgress2.text = "0"
        mTvProgress3.text = "0"
        // Tone 0 clears the icon; values outside 0 to 4 keep whatever image the layout provides.
        when (wordsBean.tone) {
            0 -> mIvTone.setImageDrawable(null)
            1 -> mIvTone.setImageResource(R.mipmap.chinese_tone_1)
            2 -> mIvTone.setImageResource(R.mipmap.chinese_tone_2)
            3 -> mIvTone.setImageResource(R.mipmap.chinese_tone_3)
            4 -> mIvTone.setImageResource(R.mipmap.chinese_tone_4)
        }

        // 点击外部禁止退出
        setOutSideDismiss(false)
        setOutSideTouchable(false)
        // Gives the popup a translucent dark backdrop.
        setBackgroundColor(Color.parseColor("#55000000"))
        // Plays the intro clip for a round. This listener is set once, and playbackAudios changes
        // only the replay player's listener, so it is not replaced later.
        audioPlayer = AudioIjkPlayer(activity)
            .setAudioPlayerListener(object : AudioPlayerListener {
                override fun onProgress(progress: Int, totalProgress: Int) {

                }

                override fun onPrepared(totalProgress: Int) {

                }

                override fun onPause() {
                }

                // readPos must be 0 here, because the beep's completion increments it before
                // choosing the attempt; the TTS button is also locked for the round.
                override fun onComplete() {
                    readPos = 0
                    mIvPlayAudio.isEnabled = false
                    beeAudioPlayer?.openAssetsMusic("poetry/practice_di.mp3", 2F)

                }

                override fun onError(what: Int, extra: Int) {
                    super.onError(what, extra)
                }
            })
        // Plays the beep before each attempt; a second player keeps the beep's completion logic
        // apart from the intro's.
        beeAudioPlayer = AudioIjkPlayer(activity)
            .setAudioPlayerListener(object : AudioPlayerListener {
                override fun onProgress(progress: Int, totalProgress: Int) {
                    super.onProgress(progress, totalProgress)
                }

                override fun onPrepared(totalProgress: Int) {
                }

                override fun onPause() {
                    super.onPause()
                }

                // The increment happens first, so the beep after the intro starts attempt 1;
                // values above 3 start nothing.
                override fun onComplete() {
                   readPos ++
                    when (readPos) {
                        1, 2, 3 -> {
                            mEngineManager.start()
                            progressTimerManager?.startTimer()
                        }
                    }
                }

                override fun onError(what: Int, extra: Int) {
                    super.onError(what, extra)
                }
            })

        ClickHelper.run {
            // throttleFirst passes the first click and drops further clicks within one second, so
            // a double tap does not run startPractice twice. Every button below uses the same
            // throttle.
            RxView.clicks(mBtnStart)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    startPractice()
                    ClickHelper.clickPlayer.playWithSoundPool()
                }
        }

        ClickHelper.run {
            // dismiss releases the timer, engine and players and delivers the result callback.
            RxView.clicks(mBtnExit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // 退出当前页面
                    dismiss()
                    ClickHelper.clickPlayer.playWithSoundPool()
                }
        }
        ClickHelper.run {
            // Speaks the word through TTSHelper, using text joined like the engine's reference but
            // with the tone passed through PoetryUtils.getToneNumber. The icon first shows the
            // loading drawable; the second lambda swaps in the playing animation, and the first
            // stops it and restores the static icon.
            RxView.clicks(mIvPlayAudio)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    mIvPlayAudio.setImageDrawable(audioLoadingDrawable)
                    audioLoadingDrawable.start()
                    TTSHelper.playTextOnTTSBeize(
                        activity,
                        wordsBean.content + "（" + wordsBean.pinyin +  PoetryUtils.getToneNumber(wordsBean.tone) + "）",
                        {
                            audioPlayingDrawable.stop()
                            mIvPlayAudio.setImageResource(R.mipmap.chinese_poetry_audio_icon)
                        },
                        {
                            audioLoadingDrawable.stop()
                            mIvPlayAudio.setImageDrawable(audioPlayingDrawable)
                            audioPlayingDrawable.start()
                        })

                    ClickHelper.clickPlayer.playWithSoundPool()
                }
        }

        ClickHelper.run {
            RxView.clicks(mIvPlayback)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // The replay button toggles: a running replay is stopped and its icon reset,
                    // and otherwise the recorded attempts are replayed.
                    val isRunning = playbackAudioPlayer?.isPlaying() == true

                    if (isRunning){
                        playbackAudioPlayer?.finishPlay()
                        audioPlayingDrawableForPlayback.stop()

                        mIvPlayback.setImageResource(R.mipmap.chinese_ic_study_playback)
                    }else{

                        // With no recordings yet, the click does nothing besides the click sound.
                        if (!audioUrlList.isEmpty()){

                            // playbackAudios removes each URL as it plays it, so it gets a copy
                            // and audioUrlList stays intact for the next replay.
                            val playUrls = ArrayList<String>()
                            playUrls.addAll(audioUrlList)
                            audioIndex = 0
                            // Both audio buttons stay disabled until playbackAudios reaches an
                            // empty list and turns them back on.
                            mIvPlayback.isEnabled = false
                            mIvPlayAudio.isEnabled = false
                            playbackAudios(playUrls)
                        }
                    }

                    ClickHelper.clickPlayer.playWithSoundPool()

                }
        }
        playbackAudioPlayer = AudioIjkPlayer(activity)
    }
    /**
     * Counts the clips that have finished in the current replay; onPrepared starts the playing
     * animation only while this is 0, so the animation starts once per replay.
     */
    private var audioIndex = 0
    /**
     * Plays the list one URL at a time. Each call removes the head, installs a fresh listener and
     * opens it, and completion or error calls back in with the same list. The final call, on the
     * empty list, restores the icon and the buttons; for three URLs that is four calls.
     */
    private fun playbackAudios(audioUrls :ArrayList<String>){
        // If a round has started in the meantime, the replay stops here; the buttons are left to
        // the practice flow, which re-enables them when attempt 3 ends.
        if (isStudying){
            playbackAudioPlayer?.finishPlay()
            audioPlayingDrawableForPlayback.stop()
            mIvPlayback.setImageResource(R.mipmap.chinese_ic_study_playback)
            return
        }
        // Every clip has been tried, so the chain ends and the controls are handed back.
        if (audioUrls.isEmpty()){
            audioPlayingDrawableForPlayback.stop()
            mIvPlayback.setImageResource(R.mipmap.chinese_ic_study_playback)
            mIvPlayback.isEnabled = true
            mIvPlayAudio.isEnabled = true
            return
        }

        // Ends a clip that is still playing before the next one opens on the same player.
        if (playbackAudioPlayer?.isPlaying() == true){
            playbackAudioPlayer?.finishPlay()
        }

        // The list is known to be non-empty at this point, so removeFirst yields the next URL.
        val url: String? = audioUrls.removeFirst()
        if (url  == null){
            playbackAudios(audioUrls)
        }else{

            // The listener is replaced for every clip, and each one captures the same shrinking
            // list.
            playbackAudioPlayer?.setAudioPlayerListener(object : AudioPlayerListener {
                override fun onProgress(progress: Int, totalProgress: Int) {
                    super.onProgress(progress, totalProgress)
                }

                override fun onPrepared(totalProgress: Int) {
                    if (audioIndex == 0){
                        mIvPlayback.setImageDrawable( audioPlayingDrawableForPlayback)
                        audioPlayingDrawableForPlayback.start()
                    }
                }

                override fun onPause() {
                    super.onPause()
                }

                // After a clip finishes, audioIndex goes up, so later clips do not restart the
                // animation.
                override fun onComplete() {
                    audioIndex ++
                    playbackAudios(audioUrls)
                }

                // A failed clip is skipped without counting, so if the first clip fails, the
                // second one's onPrepared still sees audioIndex 0 and starts the animation.
                override fun onError(what: Int, extra: Int) {
                    super.onError(what, extra)
                    playbackAudios(audioUrls)
                }
            })
            playbackAudioPlayer?.openOnlineMusic(url)
        }

    }

    /**
     * Counts evaluation results in the current round; onResult uses it to choose the score row,
     * and startPractice resets it to 0.
     */
    private var resultTimes = 0
    /**
     * The intro, beep and replay use separate players, so stopping a replay in startPractice does
     * not cut the intro that follows.
     */
    private var audioPlayer: AudioIjkPlayer? = null
    private var beeAudioPlayer: AudioIjkPlayer? = null
    private var playbackAudioPlayer: AudioIjkPlayer? = null
    internal lateinit var audioLoadingDrawable: AudioLoadingDrawable
    internal lateinit var audioPlayingDrawable: AudioPlayingDrawable
    private lateinit var audioPlayingDrawableForPlayback: AudioPlayingDrawable
    lateinit var wavPath : String
    /**
     * True from startPractice until attempt 3 ends, through onResult or the handler;
     * playbackAudios checks it to abort a replay.
     */
    private var isStudying = false

    /**
     * Cancels the timer and the engine and finishes all three players. It then passes index and
     * wordsBean, whose score may have been raised during the round, to the callback before the
     * popup closes.
     */
    override fun dismiss() {
        progressTimerManager?.cancelTimer()
        mEngineManager.cancel()
        audioPlayer?.finishPlay()
        beeAudioPlayer?.finishPlay()
        playbackAudioPlayer?.finishPlay()

        // The callback receives the same wordsBean instance that onResult wrote to; nothing is
        // sent when no callback was set.
        resultCallback?.onResult(index ,wordsBean )

        super.dismiss()
    }

    /**
     * Both the show and the dismiss animations scale from the centre.
     */
    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER)
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER)
            .toDismiss()
    }

    /**
     * Returns the popup itself so the call can be chained; only one callback is kept, and a later
     * call replaces it.
     */
    fun setOnResultCallback(l: OnPracticeResultCallback) : ChineseStudyPopup {
        this.resultCallback = l
        return this
    }



}
