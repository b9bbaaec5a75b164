/*
 * Shows one English word card with the word, its British and American phonetics and its meaning.
 * It plays the word's audio, records the learner saying the word for a scoring engine, and shows
 * the returned score in a color with a popup. Tapping ivVoice starts the engine, the wave
 * animation and a 3-second progress bar. The bar starts when the engine reports onBegin, and its
 * end stops recording. The engine's result is posted to the UI thread and handled by
 * dealWithResult, which stores the score on the word, reports it through the callback and reveals
 * the replay button. Word audio and recording playback share the gkaudio player, so each start
 * installs its own play listener. initCardInfo should be called before refreshData, because
 * refreshData's autoplay checks isSmallCard.
 */
package com.nordeza.gkwxhd.aicard.english.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import cn.jzvd.JzvdStd
import com.constraint.ResultBody
import com.nordeza.common.audioplayer.SoundPoolPlayer
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.ktx.gone
import com.nordeza.common.ktx.invisible
import com.nordeza.common.ktx.show
import com.nordeza.common.player.OnAudioPlayListener
import com.nordeza.common.singsound.SimpleResultListener
import com.nordeza.common.singsound.SingEngineManger
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.common.utils.AudioUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.gkwxhd.aicard.english.bean.AICardResult
import com.nordeza.gkwxhd.aicard.english.bean.CardCallBackResult
import com.nordeza.gkwxhd.aicard.english.pops.AICardScoreAnimationPopup
import com.nordeza.gkwxhd.wikiqa.R
import com.nordeza.gkwxhd.wikiqa.databinding.WikiViewCardEnglishhearBinding
import com.nordeza.gkwxhd.wikiqa.drawable.AudioLoadingDrawable
import com.nordeza.gkwxhd.wikiqa.drawable.AudioPlayingDrawable
import com.norvono.gkenglishhear.utls.JSONUtils
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.pag.Pag
import com.pichs.common.widget.interpolator.XInterpolators
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import org.json.JSONObject

// 英语知识卡

class CardEnglishHearView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {


    private lateinit var binding: WikiViewCardEnglishhearBinding

    /**
     * Current card; dealWithResult overwrites its word's userScore, so a later refreshView shows
     * the latest score.
     */
    private var mData: AICardResult? = null
    /**
     * True only from the word audio's onPlaying until completion, error or stopPlayAudio; llAudio
     * taps use it to choose between stop and play.
     */
    private var isPlaying =false
    /**
     * When true, recording, playback, replay and slide-in handling all return early.
     */
    private var isSmallCard=false

    private var audioPlayDrawable:AudioPlayingDrawable?=null
    private var audioLoadingDrawable:AudioLoadingDrawable?=null

    private var singEngineManager: SingEngineManger?=null

    /**
     * Created on the first recording and reused afterwards; it is started from the engine's
     * onBegin, not from startRecorder.
     */
    private var progressAnim: ValueAnimator?=null
    private var pagEngine: Pag.PagRenderEngine?=null

    private var callback: OnAICardResultCallBack? = null

    /**
     * URL of the learner's recording from the latest result; the replay button plays it, and it
     * keeps its old value when a result lacks the key.
     */
    private var audioUrl : String ?=null
    private var totalScore =0

    init {
        binding = WikiViewCardEnglishhearBinding.inflate(LayoutInflater.from(context), this, true)
        audioPlayDrawable=AudioPlayingDrawable(context)
        audioLoadingDrawable=AudioLoadingDrawable(context)
        // The engine is built with the word-scoring core type, and every callback that touches
        // views is posted to the UI thread.
        singEngineManager= SingEngineManger(context)
                .setCoreType("en.word.score")
                .setFeedback(0)
                .setRank(100)
                .setOutputPhones(0)
                .removeSymbol()
                .removeTypeThres()
                .setSyldet(1)
                .setPhdetphdet(1)
                .setAttachAudioUrl(1)
                .setSimpleResultListener(object :SimpleResultListener(){
                    override fun onResult(result: JSONObject?) {
                        ThreadUtils.runOnUiThread {
                            dealWithResult(result)
                        }
                    }
                    // Starting the progress animation here means the 3-second limit counts from
                    // the engine's begin, and the animation's end then calls stopRecorder.
                    override fun onBegin() {
                        LogUtil.d("{单词评测结果, onBegin")
                        ThreadUtils.runOnUiThread {
                            progressAnim?.start()
                        }
                    }
                    override fun onReady() {
                        LogUtil.d("{单词评测结果, onReady")
                    }
                    // llAudio was disabled by startRecorder, so an audio error must re-enable it
                    // here, because no result will arrive to do so.
                    override fun onAudioError(errorCode: Int) {
                        LogUtil.d("{单词评测结果, onAudioError:${errorCode}")
                        ThreadUtils.runOnUiThread {
                            stopRecorder()
                            binding.llAudio.isEnabled=true
                        }
                    }
                    override fun onEnd(resultBody: ResultBody?) {
                        LogUtil.d("{单词评测结果, resultBody:${resultBody}");
                    }
                })
        // The engine is initialized before initView wires up the buttons that start it.
        singEngineManager?.initSingEngine()

        initView()
    }

    /**
     * Re-enables llAudio, shows the replay button only for a non-empty audioUrl, and on a "result"
     * object takes "overall" as the score. It saves the score on the word, reports it with isRight
     * always true and the raw JSON as extra, and shows the score popup.
     */
    private fun dealWithResult(result: JSONObject?) {
        LogUtil.d("单词评测结果：$result")
        binding.llAudio.isEnabled=true

        result?.apply {
            if(has("audioUrl")){
                audioUrl = JSONUtils.getString(this,"audioUrl")
                if(!audioUrl.isNullOrEmpty()){
                    binding.ivPlaybackRecord.show()
                }
            }
            if(has("result")){
                val resultObject = JSONUtils.getJsonObject(this, "result")
                totalScore = JSONUtils.getInt(resultObject, "overall")
                LogUtil.d("单词评测结果 ； 分数 score： $totalScore")

                mData?.apply {
                    word?.userScore = totalScore
                }
                // For example, overall 75 shows "75分" in green.
                binding.tvScore.text = "${totalScore}分"
                binding.tvScore.setTextColor(getColorByScore(totalScore))
                callback?.onComplete(CardCallBackResult(
                        cardType = mData?.cardType?:"",
                        isRight = true,
                        score = totalScore,
                        extra = result.toString(),
                        url = audioUrl,
                ))

                AICardScoreAnimationPopup(context, totalScore).showPopupWindow()
            }
        }
    }


    //0-59分：不及格，灰蓝色
    //60-89分：良好，绿色
    //90-100分：优秀，黄色
    private fun getColorByScore(score:Int):Int{
        // Checks run from the top threshold down: 95 gives yellow, 75 gives green, and 40 or any
        // negative value falls to gray-blue.
        return when {
            score>=90 -> {
                Color.parseColor("#FFFCA607")
            }
            score>=60 -> {
                Color.parseColor("#FF0FB75F")
            }
            else -> {
                Color.parseColor("#FF7D8EB0")
            }
        }
    }

    /**
     * isSmallCard=true 在知识卡小卡中使用
     */
    fun initCardInfo(isSmallCard:Boolean=false){
        this.isSmallCard=isSmallCard
    }

    private fun startRecorder(){
        LogUtil.d("{单词评测结果, startRecorder")
        // Small cards never record.
        if(isSmallCard){
            return
        }
        binding.ivPlaybackRecord.gone()

        // Blocks word-audio taps while recording; dealWithResult or onAudioError turns it back on,
        // not stopRecorder.
        binding.llAudio.isEnabled=false
        stopPlayAudio()

        binding.flVoicePag.show()
        pagEngine?.replay()
        // The reference text is the card's word, or an empty string when the word is missing.
        singEngineManager?.setRefText(mData?.word?.word?:"")?.start()
        val word = mData?.word?.word
        LogUtil.d("{单词评测结果, startRecorder:word: $word" )
        SoundPoolPlayer.openAssetsMusic("poetry/practice_di.mp3")

        binding.progress2.show()
        binding.progress2.progress = 0
        if (progressAnim == null) {
            // Runs linearly from 0 to 100 over 3000 ms; its update listener is added only here,
            // once.
            progressAnim = ValueAnimator.ofInt(0, 100).apply {
                duration = 3000
                interpolator = XInterpolators.linear
                addUpdateListener {
                    val progress: Int = it.animatedValue as Int
                    LogUtil.d("怵撒旦法：it.animatedFraction:${it.animatedFraction}")
                    LogUtil.d("怵撒旦法：it.animatedValue:${it.animatedValue}")
                    LogUtil.d("怵撒旦法：progress:$progress")
                    binding.progress2.progress = progress
                }
            }
        }
        // Clears the end listeners from earlier recordings so onAnimationEnd fires stopRecorder
        // only once; removeAllListeners leaves the progress update listener in place.
        progressAnim?.removeAllListeners()
        progressAnim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                stopRecorder()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
    }

    /**
     * Hides the wave and progress bar and stops the engine; scoring results still arrive
     * afterwards through dealWithResult.
     */
    private fun stopRecorder(){
        pagEngine?.stop()
        binding.flVoicePag.invisible()
        singEngineManager?.stop()
        binding.progress2.gone()
        binding.progress2.progress = 0
    }

    fun setOnCardStudyCallback(c: OnAICardResultCallBack?) {
        callback = c
    }

    /**
     * A non-null card redraws the view; null goes to resetData, which does nothing.
     */
    fun refreshData(data: AICardResult?){
        mData = data
        if(data!=null){
            refreshView()
        }else{
            resetData()
        }
    }

    private fun resetData(){


    }


    /**
     * Fills the title, phonetics, meaning and stored score, then sets visibility by answered
     * state.
     */
    private fun refreshView() {
        mData?:return
        mData?.apply {
            word?.apply {
                binding.tvTitle.text = word ?: ""
                val tonePhonogram = StringBuffer()
                if (!TextUtils.isEmpty(this.tone_en)) {
                    tonePhonogram.append("英式:[").append(tone_en).append("]")
                }
                if (!TextUtils.isEmpty(this.tone_us)) {
                    // The tab gap is added only between two entries: tone_en "a" and tone_us "b"
                    // give "英式:[a]\t\t美式:[b]", while only tone_us gives "美式:[b]".
                    if(tonePhonogram.isNotEmpty()){
                        tonePhonogram.append("\t\t")
                    }
                    tonePhonogram.append("美式:[").append(tone_us).append("]")
                }

                binding.tvPinyin.text = tonePhonogram.toString()
                binding.tvMeaning.text = this.chinese.toString()

                binding.tvScore.text = "${this.userScore}分"
                binding.tvScore.setTextColor(getColorByScore(this.userScore))
            }
        }


        if(mData!!.isAnswered){
            onQuestAnswered()
        }else{
            onQuestNotAnswered()
        }


    }

    /**
     * Hides the score, replay and progress views, and autoplays the word audio on large cards when
     * audio_en is present.
     */
    private fun onQuestNotAnswered(){
        binding.ivPlaybackRecord.gone()
        binding.tvScore.gone()
        binding.progress2.gone()

        binding.llAudio.isEnabled=true
        mData?.word?.let {
            if(it.audio_en!=null&&!isSmallCard){
                binding.gkaudio.setOnAudioPlayListener(onAudioPlayListener)
                playAudio()
            }
        }
    }

    /**
     * Score and replay are shown only when the word carries a userAudioUrl; otherwise both are
     * hidden.
     */
    private fun onQuestAnswered() {

        binding.llAudio.isEnabled=true
        binding.progress2.gone()

        ((mData?.word?.userAudioUrl)?.let {
            binding.tvScore.show()
            binding.ivPlaybackRecord.show()
        }?: kotlin.run {
            binding.tvScore.gone()
            binding.ivPlaybackRecord.gone()
        })

    }


    private fun initView() {
        // 点击防抖 1 秒，并播放点击音效
        RxView.clicks(binding.ivPlaybackRecord)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(Consumer {
                    if(!isSmallCard){
                        // A checked button means the recording is playing, so a tap stops it;
                        // otherwise the tap starts it.
                        if(binding.ivPlaybackRecord.isChecked){
                            stopPlayAudio()
                        }else{
                            // A separate listener is used so that playing the recording does not
                            // animate the word-audio icon or change isPlaying.
                            binding.gkaudio.setOnAudioPlayListener(object : OnAudioPlayListener {
                                override fun onPlaying() {
                                }

                                override fun onComplete() {
                                    binding.ivPlaybackRecord.isChecked=false
                                }

                                override fun onError() {
                                    binding.ivPlaybackRecord.isChecked=false
                                }
                            })
                            binding.gkaudio.setUp(audioUrl, "")
                            binding.gkaudio.startVideo()
                        }
                        // The checked state flips after the branch, so starting playback checks
                        // the button and stopping unchecks it; the listener above unchecks it on
                        // completion or error.
                        binding.ivPlaybackRecord.isChecked=!binding.ivPlaybackRecord.isChecked
                    }
                    // The click sound plays even on small cards.
                    ClickHelper.clickPlayer.playWithSoundPool()
                })

        binding.ivVoice.setOnClickListener {

            if(isSmallCard){
                return@setOnClickListener
            }
            // The same button toggles recording, based on whether the engine is working.
            if(singEngineManager?.isWorking==true){
                stopRecorder()
            }else{
                startRecorder()
            }
        }

        // The wave animation is loaded once into flVoicePag and stays hidden until startRecorder
        // shows and replays it.
        pagEngine = Pag.with(context)
                .load("wiki/pag/语音波动.pag")
                .repeatCount(0)
                .into(binding.flVoicePag)

        binding.flVoicePag.invisible()


        RxView.clicks(binding.llAudio)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(Consumer {
                    if(!isSmallCard){
                        // Word-audio taps are ignored while the engine is recording.
                        if (true != singEngineManager?.isWorking) {
                            if(isPlaying){
                                stopPlayAudio()
                            }else{
                                binding.gkaudio.setOnAudioPlayListener(onAudioPlayListener)
                                playAudio()
                            }
                        }
                    }
                    ClickHelper.clickPlayer.playWithSoundPool()
                })
    }


    /**
     * Shows the loading drawable until the listener's onPlaying swaps in the playing drawable;
     * nothing happens when audio_en is null.
     */
    private fun playAudio() {
        if(isSmallCard){
            return
        }
        mData?.apply {
            word?.apply {
                audio_en?.let {
                    binding.ivAudio.setImageDrawable(audioLoadingDrawable)
                    audioLoadingDrawable?.start()
                    binding.gkaudio.setUp(it, "")
                    binding.gkaudio.startVideo()
                }
            }
        }

    }



    /**
     * Releases every Jzvd player, not only this card's, so the recording playback stops too, then
     * resets the icon and isPlaying.
     */
    private fun stopPlayAudio() {
        if(isSmallCard){
            return
        }
        AudioUtils.closeMusics()
        JzvdStd.releaseAllVideos()
        audioPlayDrawable?.stop()
        audioLoadingDrawable?.stop()
        binding.ivAudio.setImageResource(R.drawable.ic_wiki_audio_icon2)
        isPlaying=false
    }

    /**
     * Runs when this card becomes current; a zero-based index of 0 shows "1". A running evaluation
     * is cancelled here, and llAudio is re-enabled directly.
     */
    fun onSlideIn(index: Int) {
        if(isSmallCard){
            return
        }
        binding.tvCardIndex.text=(index+1).toString()
       if (singEngineManager?.isWorking==true) {
            singEngineManager?.cancel()
            pagEngine?.stop()
            binding.flVoicePag.invisible()
            binding.progress2.gone()
            binding.llAudio.isEnabled=true
        }
        stopPlayAudio()
    }


    /**
     * Shared listener for word audio; it drives the icon animation and isPlaying, unlike the
     * replay listener.
     */
    private val onAudioPlayListener = object : OnAudioPlayListener {
        override fun onPlaying() {
            isPlaying=true
            audioLoadingDrawable?.stop()
            binding.ivAudio.setImageDrawable(audioPlayDrawable)
            audioPlayDrawable?.start()
        }

        override fun onComplete() {
            isPlaying=false
            stopPlayAudio()
        }

        // On error only the icon is reset, without stopPlayAudio, so other players are not
        // released.
        override fun onError() {
            isPlaying=false
            audioLoadingDrawable?.stop()
            binding.ivAudio.setImageResource(R.drawable.ic_wiki_audio_icon2)
        }
    }


}
