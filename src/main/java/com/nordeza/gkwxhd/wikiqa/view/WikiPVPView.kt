/*
 * Runs a swipeable quiz-card screen inside a ConstraintLayout. Questions are fetched through
 * WikiQAApi into qaList, and currentIndex picks the one shown on the centre card, with its
 * neighbours drawn on the left and right placeholder cards. Swipes and taps call showNextCard or
 * showLastCard. Each of these runs a two-stage slide animation and then hands this view to a
 * listener object for the final stage. Answered cards can flip to a back face that shows the right
 * answer and a description, and both question and description can be read aloud by TTS.
 * bindActivity must run before initData, and doShowAnimation must run before any slide, because
 * onShow measures the card rectangles the slide offsets are built from.
 */
package com.nordeza.gkwxhd.wikiqa.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.jzvd.JzvdStd
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.VibrateUtils
import com.nordeza.common.api.NetWorkUtils
import com.nordeza.common.audioplayer.SoundPoolPlayer
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.clickhelper.FastClickHelper
import com.nordeza.common.ktx.gone
import com.nordeza.common.ktx.invisible
import com.nordeza.common.ktx.show
import com.nordeza.common.ktx.visible
import com.nordeza.common.player.OnAudioPlayListener
import com.nordeza.common.refreshlayout.RecyclerViewUtils
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.common.ttshelper.TTSApi
import com.nordeza.common.ttshelper.TTSHelper
import com.nordeza.common.utils.AudioUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.cubicFastSlowInterpolator
import com.nordeza.common.utils.toast
import com.nordeza.gkwxhd.wikiqa.R
import com.nordeza.gkwxhd.wikiqa.api.WikiQAApi
import com.nordeza.gkwxhd.wikiqa.bean.WikiAnswerResult
import com.nordeza.gkwxhd.wikiqa.bean.WikiQA
import com.nordeza.gkwxhd.wikiqa.databinding.WikiPvpViewBinding
import com.nordeza.gkwxhd.wikiqa.drawable.AudioLoadingDrawable
import com.nordeza.gkwxhd.wikiqa.drawable.AudioPlayingDrawable
import com.nordeza.gkwxhd.wikiqa.popup.WikiGuidePopup
import com.nordeza.gkwxhd.wikiqa.utils.WikiMusicHelper
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.cache.CacheHelper
import com.cytaren.base.utils.LiveEventUtils
import com.cytaren.base.utils.ViewLocationHelper
import com.pichs.common.widget.interpolator.XInterpolators
import com.pichs.common.widget.utils.XDisplayHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.launch
import com.nordeza.gkwxhd.wikiqa.view.WikiStudyView.BolingEndListener
import com.nordeza.gkwxhd.wikiqa.view.WikiStudyView.ShakeEndListener

class WikiPVPView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    /**
     * Set only by bindActivity. loadData, uploadResult, readQuestion and the dismiss/show
     * animations all read it, so using them before binding throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var activity: AppCompatActivity
    /**
     * Inflated with attachToRoot true, so the layout's children become children of this view at
     * construction time.
     */
    internal val binding: WikiPvpViewBinding = WikiPvpViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: OnWikiStudyViewListener? = null

    // 卡片最小缩放
    private val frontCardMaxScale = 0.71F
    /**
     * True while the question face is shown. doDismissAnimation reads it to choose which face to
     * shrink.
     */
    internal var isFront = true
    internal var combos = 0
    /**
     * Shared guard that makes showNextCard, showLastCard, turn2Back and turn2Front return early.
     * Each of them sets it to true when its animation starts.
     */
    internal var isAnimationPlaying = false // 动画是否正在播放

    // 是否显示下一张卡片的标记位
    internal var isShowNext = false
    private var isAudioPlaying = false

    // 卡片翻转动画
    private var turnFrontAnimSet: AnimatorSet? = null
    private var turnFrontScaleAnim: ObjectAnimator? = null
    /**
     * The same list instance is given to ResultListAdapter, so it must be changed in place and
     * followed by notifyDataSetChanged.
     */
    internal val resultList = arrayListOf<WikiAnswerResult>()

    // 卡牌数据，类似List
    private val qaList = arrayListOf<WikiQA>()
    /**
     * Position in qaList of the centre card. The left placeholder shows currentIndex - 1 and the
     * right one shows currentIndex + 1.
     */
    private var currentIndex = 0

    // 切屏动画，从中间移动到左侧
    private var centerSlide2LeftAnimSet: ValueAnimator? = null

    // 左侧卡片在屏幕上的位置
    private var leftCardRect = Rect()

    // 从右侧移动到中间
    private var rightSlide2CenterAnimSet: ValueAnimator? = null

    // 右侧卡片在屏幕上的位置
    private var rightCardRect = Rect()

    // 从中间移动到右侧
    private var centerSlide2RightAnimSet: ValueAnimator? = null

    // 从左侧移动到中间
    private var leftSlide2CenterAnimSet: ValueAnimator? = null

    // 中间卡片在屏幕上的位置
    private var centerCardRect = Rect()

    // 能听到他的答案
    private var turnBackAnimSet: AnimatorSet? = null
    private var turnBackScaleAnim: ObjectAnimator? = null
    /**
     * Subscription for the latest action-info request. recalculateQAInfo disposes it before
     * starting a new one, so only one request is ever live.
     */
    private var obs: Disposable? = null

    internal var currentQA: WikiQA? = null
    /**
     * Animated icon shown on the play button while audio is playing. The loading drawable below is
     * shown while a TTS URL is being fetched.
     */
    private var audioPlayDrawable: AudioPlayingDrawable? = AudioPlayingDrawable(context)
    private var audioLoadingDrawable: AudioLoadingDrawable? = AudioLoadingDrawable(context)

    // 生命周期管理
    private val lifeCycleObs = LifecycleEventObserver { source, event ->
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                stopPlayAudio()
            }
            Lifecycle.Event.ON_DESTROY -> {
                turnFrontAnimSet?.cancel()
                turnFrontScaleAnim?.cancel()
                turnBackAnimSet?.cancel()
                turnBackScaleAnim?.cancel()
                turnFrontAnimSet = null
                turnFrontScaleAnim = null
                turnBackAnimSet = null
                turnBackScaleAnim = null
            }
            else -> {
            }
        }
    }

    /**
     * Stores the host activity and registers the lifecycle observer. Returns this so it can be
     * chained with setListener.
     */
    fun bindActivity(activity: AppCompatActivity): WikiPVPView {
        this.activity = activity
        activity.lifecycle.addObserver(lifeCycleObs)
        return this
    }

    fun setListener(listener: OnWikiStudyViewListener): WikiPVPView {
        this.listener = listener
        return this
    }

    /**
     * Wires up clicks and touches first, then the answer grid. The grid set-up also starts the
     * first data load.
     */
    fun initData() {
        initViews()
        initResultRecycler()
    }

    private fun initResultRecycler() {
        // The answer grid uses three columns. The adapter gets this view and the shared
        // resultList.
        binding.frontResultRecycler.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        RecyclerViewUtils.removeDefaultItemAnimator(binding.frontResultRecycler)
        binding.frontResultRecycler.adapter = ResultListAdapter(this, R.layout.wiki_item_anwser_result_list, resultList)
        loadData()
    }

    // 上传结果
    internal fun uploadResult(qid: String?, hId: Int = 0, isRight: Boolean) {
        activity.lifecycleScope.launch {
            try {
                if (!NetWorkUtils.isOnline(activity)) {
                    LogUtil.d("数据请求: 上传结果 response: 没网了 ")
                    return@launch
                }
                // hId defaults to 0 when the caller does not pass one.
                val map = hashMapOf<String, Int>(
                    "history_id" to hId,
                    "isRight" to if (isRight) 1 else 0,
                )
                val response = WikiQAApi.api.reportResult(map)
                LogUtil.d("数据请求: 上传结果 response: isRight:$isRight, err: ${response?.err} ")
                recalculateQAInfo(qid)
            } catch (e: Exception) {
                LogUtil.e("数据请求: 上传结果  e:$e ")
            }
        }
    }

    // 加载数据
    private fun loadData() {
        activity.lifecycleScope.launch {
            try {
                if (!NetWorkUtils.isOnline(activity)) {
                    toast("网络断开了呢~，快去检查网络吧！")
                    return@launch
                }
                val response = WikiQAApi.api.getQuestionList()
                val questionList: ArrayList<WikiQA>? = response?.result?.data
                if (questionList != null) {
                    qaList.clear()
                    qaList.addAll(questionList)
                    if (qaList.isNotEmpty()) {
                        // The order matters here. changeQA must set currentQA before
                        // changeRightCard reads qaList[currentIndex].isAnswered.
                        currentIndex = 0
                        changeLeftCard(currentIndex - 1)
                        changeQA(qaList[currentIndex])
                        changeRightCard(currentIndex + 1)
                    }
                }
            } catch (e: Exception) {
                LogUtil.e("百科问答 数据列表 loadData: e:$e")
            }
        }
    }

    // 加载数据
    private fun insertData() {
        activity.lifecycleScope.launch {
            try {
                if (!NetWorkUtils.isOnline(activity)) {
                    LogUtil.d("百科问答 数据列表 insert: 网络断开了...")
                    return@launch
                }
                val response = WikiQAApi.api.getQuestionList()
                val questionList: ArrayList<WikiQA>? = response?.result?.data
                if (questionList != null) {
                    qaList.addAll(questionList)
                }
            } catch (e: Exception) {
                LogUtil.e("百科问答 数据列表 insert: e:$e")
            }
        }
    }

    /**
     * Puts wikiQA on the centre card: answer grid, back-face answer and description, question text
     * and the card number, which is shown 1-based. For example, index 4 displays "5". An answered
     * question shows the flip button and refreshes its counts. An unanswered one hides the flip
     * button and may be read aloud.
     */
    fun changeQA(wikiQA: WikiQA) {
        LogUtil.d("卡片切换： changeQA：currentIndex：$currentIndex")
        currentQA = wikiQA
        LogUtil.d("数据请求： changeQA：${wikiQA.question}")
        // 显示答案内容
        val answerList: java.util.ArrayList<WikiAnswerResult>? = wikiQA.answers
        // The answer grid is disabled once the question is answered, so it cannot be answered
        // again.
        if (answerList != null) {
            resultList.clear()
            resultList.addAll(answerList)
            binding.frontResultRecycler.adapter?.notifyDataSetChanged()
            binding.tvBackResult.text = getRightAnswerString(resultList)
            binding.frontResultRecycler.isEnabled = !wikiQA.isAnswered
        }
        // With no answers the answer grid is emptied and the back text is cleared.
        if (answerList == null) {
            resultList.clear()
            binding.frontResultRecycler.adapter?.notifyDataSetChanged()
            binding.frontResultRecycler.isEnabled = !wikiQA.isAnswered
            binding.tvBackResult.text = ""
        }
        binding.tvFrontQuestion.text = wikiQA.question ?: ""
        // 温馨提示
        binding.tvBackDesc.text = wikiQA.desc ?: ""
        binding.tvBackQuestion.text = wikiQA.question ?: ""
        binding.tvCardNumber.text = (currentIndex + 1).toString()

        // 显示已做过，错多少次，对多少次的数据。
        if (wikiQA.isAnswered && !wikiQA.isAnsweredRight) {
            binding.tvStudyEnd.visible()
        } else {
            binding.tvStudyEnd.gone()
        }
        if (wikiQA.isAnswered) {
            recalculateQAInfo(wikiQA.qid)
            binding.llFlipCardFront.visible()
        } else {
            binding.llFlipCardFront.gone()
            // 未朗读过且开启了自动朗读时，朗读问题
            if (!wikiQA.isTTSRead && CacheHelper.get().getBool("gk_wikiqa_study_auto_read_question", true)) {
                readQuestion(wikiQA)
            }
        }
    }


    /**
     * Fetches done/wrong counts and the nationwide error rate for qid. A null qid only cancels any
     * request still pending.
     */
    private fun recalculateQAInfo(qid: String?) {
        obs?.dispose()
        qid?.let {
            val observable = WikiQAApi.api.getQuestionActionInfo(qid)
            // The request runs on the io scheduler and its result is delivered on the main thread,
            // so the TextViews can be written directly.
            obs = observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({
                LogUtil.d("数据都去哪了:qid:$qid , res:$it")
                it?.result?.data?.let {
                    // 如果当前并没切换
                    if (it.qid == currentQA?.qid) {
                        binding.tvDoneCount.text = "我答过${it.done_count}次 / 错${it.wrong_count}次"
                        binding.tvErrorRate.text = "全国易错率：${it.users_wrong_rate}%"
                    }
                }
            }, {
                LogUtil.e("疯狂刷新数据时：出现了异常：e：$it")
            })
        }
    }


    // 文字转语音
    private fun readQuestion(wikiQA: WikiQA) {
        if (!NetWorkUtils.isOnline(activity)) {
            toast("网络断开了呢~")
            return
        }
        wikiQA.question?.let {
            val stringBuffer = StringBuffer(it).append("<pause type=#3><silence len=500>")
            wikiQA.answers?.forEach { result ->
                stringBuffer.append(result.answer ?: "").append("<pause type=#3><silence len=1000>")
            }
            val ttsContent = stringBuffer.toString()
            LogUtil.d("ttsContent:$ttsContent")
            // When the URL arrives, any current audio is stopped and the background music lowered.
            // The clip then plays through the gkaudio player, and the question is marked as read.
            TTSHelper.requestTTSMusicUrl(ttsContent, "Beize", 5) { url ->
                stopPlayAudio()
                WikiMusicHelper.makeSoundVolumeLow()
                binding.gkaudio.setUp(url, "")
                binding.gkaudio.startVideo()
                wikiQA.isTTSRead = true
            }
        }
    }


    /**
     * Index -1 (before the first card) or an index past the end hides the left placeholder and
     * clears its data. Any other index shows that question.
     */
    private fun changeLeftCard(leftCardIndex: Int) {
        LogUtil.d("卡片切换： changeLeftCard：$leftCardIndex")
        if (leftCardIndex <= -1) {
            binding.placeholderLeft.invisible()
            binding.placeholderLeft.refreshData(null)
            return
        }

        if (leftCardIndex <= qaList.size - 1) {
            binding.placeholderLeft.visible()
            binding.placeholderLeft.refreshData(qaList[leftCardIndex])
        } else {
            binding.placeholderLeft.invisible()
            binding.placeholderLeft.refreshData(null)
        }
    }

    /**
     * The right card shows its question only if that card or the current card has been answered.
     * Otherwise it shows the cover background with no data. For example, at index 0 with cards 0
     * and 1 both unanswered, the cover is shown. Once card 0 is answered, card 1's question
     * becomes visible.
     */
    private fun changeRightCard(rightCardIndex: Int) {
        LogUtil.d("卡片切换： rightCardIndex：$rightCardIndex")
        if (rightCardIndex <= -1) {
            binding.placeholderRight.setBackgroundResource(R.drawable.bg_wiki_card_cover)
            binding.placeholderRight.refreshData(null)
            return
        }
        if (rightCardIndex <= qaList.size - 1) {
            if (qaList[rightCardIndex].isAnswered || qaList[currentIndex].isAnswered) {
                binding.placeholderRight.setBackgroundResource(R.drawable.bg_wiki_card)
                binding.placeholderRight.refreshData(qaList[rightCardIndex])
            } else {
                binding.placeholderRight.setBackgroundResource(R.drawable.bg_wiki_card_cover)
                binding.placeholderRight.refreshData(null)
            }
        } else {
            binding.placeholderRight.setBackgroundResource(R.drawable.bg_wiki_card_cover)
            binding.placeholderRight.refreshData(null)
        }
    }

    /**
     * Returns the text of the first answer marked is_right. If none is marked, or that answer's
     * text is null, it returns an empty string.
     */
    private fun getRightAnswerString(
        list: ArrayList<WikiAnswerResult>,
    ): String {
        for (item in list) {
            if (item.is_right) {
                return item.answer ?: ""
            }
        }
        return ""
    }

    // 切换到上一张卡牌
    internal fun changeToLastQA() {
        if (currentIndex < 0) return
        val wikiQA = qaList[currentIndex]
        changeQA(wikiQA)
        changeLeftCard(currentIndex - 1)
    }


    // 切换下一个问题。
    internal fun changeToNextQA() {
        LogUtil.d("数据请求：111 changeToNextQA--> currentIndex:$currentIndex")
        // Returns whenever the index lies outside the loaded list.
        if (currentIndex < 0 || currentIndex >= qaList.size) {
            LogUtil.d("数据请求：111 changeToNextQA--> 没了，请求个der")
            return
        }
        changeQA(qaList[currentIndex])
        changeRightCard(currentIndex + 1)
        // Prefetches the next page when the second-last card is reached. For example, with 10
        // loaded questions the fetch starts at index 8.
        if (currentIndex == qaList.size - 2) {
            LogUtil.d("百科问答：111 该增加数据了--> currentIndex:$currentIndex")
            insertData()
        }
    }

    /**
     * Null currentQA counts as not answered.
     */
    private fun isCurrentQAAnswered(): Boolean {
        return currentQA?.isAnswered == true
    }


    // 初始化View
    private fun initViews() {
        // Gives the record button a pressed-scale effect with a small negative factor.
        ClickUtils.applyPressedViewScale(binding.ivStartRecord, -0.06f)

        // 点击返回按钮
        RxView.clicks(binding.ivStudyBack).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            AudioUtils.closeMusics()
            listener?.onBackClicked()
            ClickHelper.clickPlayer.playWithSoundPool()
        }

        // Study-end flips to the front with isShowNext set, while the flip-back button flips with
        // it cleared. Both run turn2Front, which returns early during an animation.
        FastClickHelper.clicks(binding.tvStudyEnd) {
            isShowNext = true
            turn2Front()
        }

        FastClickHelper.clicks(binding.llFlipCardBack) {
            isShowNext = false
            turn2Front()
        }

        FastClickHelper.clicks(binding.llFlipCardFront) {
            turn2Back()
        }

        // Completion, error and pause all reset the player state through stopPlayAudio. Only
        // onPlaying swaps the loading icon for the playing one and sets isAudioPlaying.
        binding.gkaudio.setOnAudioPlayListener(object : OnAudioPlayListener {
            override fun onComplete() {
                stopPlayAudio()
            }

            override fun onPlaying() {
                audioLoadingDrawable?.stop()
                binding.ivBackPlay.setPadding(
                    XDisplayHelper.dp2px(context, 8f),
                    XDisplayHelper.dp2px(context, 8f),
                    XDisplayHelper.dp2px(context, 8f),
                    XDisplayHelper.dp2px(context, 8f)
                )
                binding.ivBackPlay.setImageDrawable(audioPlayDrawable)
                audioPlayDrawable?.start()
                isAudioPlaying = true
            }

            override fun onError() {
                stopPlayAudio()
            }

            override fun onPause() {
                stopPlayAudio()
            }
        })
        // Acts as a toggle. While audio plays, a tap stops it. Otherwise it shows the loading icon
        // and asks TTS to read the trimmed description, with the URL handled by AudioUrlHandler.
        // When offline, or when there is no description, the icon is reset at once.
        RxView.clicks(binding.llBackPlay).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            if (isAudioPlaying) {
                stopPlayAudio()
            } else {
                binding.ivBackPlay.setImageDrawable(audioLoadingDrawable)
                binding.ivBackPlay.setPadding(
                    XDisplayHelper.dp2px(context, 6f),
                    XDisplayHelper.dp2px(context, 6f),
                    XDisplayHelper.dp2px(context, 6f),
                    XDisplayHelper.dp2px(context, 6f)
                )
                audioLoadingDrawable?.start()
                currentQA?.desc?.let { desc ->
                    if (NetWorkUtils.isOnline(activity)) {
                        TTSHelper.requestTTSMusicUrl(desc.trim(), onResult = AudioUrlHandler(this))
                    } else {
                        toast("网络断开了呢~")
                        stopPlayAudio()
                    }
                } ?: stopPlayAudio()
            }
            ClickHelper.clickPlayer.playWithSoundPool()
        }
        // Persists the auto-read choice. Turning it on reads the current question straight away,
        // and turning it off stops any audio.
        binding.cboxAutoRead.isChecked = CacheHelper.get().getBool("gk_wikiqa_study_auto_read_question", true)
        binding.cboxAutoRead.setOnCheckedChangeListener {
            CacheHelper.get().setBool("gk_wikiqa_study_auto_read_question", it)
            if (it) {
                currentQA?.let { qa ->
                    readQuestion(qa)
                }
            } else {
                stopPlayAudio()
            }
        }
        binding.cboxStudyMusic.isChecked = WikiMusicHelper.isBackgroundMusicEnable()
        // Does not play or stop music itself. It posts the new state on a LiveEventUtils channel
        // for whoever listens to it.
        binding.cboxStudyMusic.setOnCheckedChangeListener {
            LiveEventUtils.get("gk_wikiqa_music_play_controller", Boolean::class.java).post(it)
        }
        // 点击占位符卡片的时候，进行上一张、下一张切换
        FastClickHelper.clicks(binding.placeholderLeft) {
            showLastCard()
        }

        FastClickHelper.clicks(binding.placeholderRight) {
            showNextCard()
        }

        // Only flips back to the question when the back face is showing.
        FastClickHelper.clicks(binding.ivStudyBlackboard) {
            if (!isFront) {
                isShowNext = true
                turn2Front()
            }
        }
        initTouchEvent()
    }

    // 停止播放声音
    internal fun stopPlayAudio() {
        TTSApi.dispose()
        AudioUtils.closeMusics()
        JzvdStd.releaseAllVideos()
        WikiMusicHelper.makeSoundVolumeNormal()
        audioPlayDrawable?.stop()
        audioLoadingDrawable?.stop()
        binding.ivBackPlay.setImageResource(R.drawable.ic_wiki_audio_icon2)
        binding.ivBackPlay.setPadding(
            XDisplayHelper.dp2px(context, 8f),
            XDisplayHelper.dp2px(context, 8f),
            XDisplayHelper.dp2px(context, 8f),
            XDisplayHelper.dp2px(context, 8f)
        )
        isAudioPlaying = false
    }

    // 卡片滑动
    private fun initTouchEvent() {
        var downX = 0f
        var downY = 0f
        var isTouch = false
        var isTouchConsumed = false
        binding.cardFront.setOnTouchListener { view, event ->
            when (event.action) {
                // 按下
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    isTouch = false
                    isTouchConsumed = false
                    LogUtil.d("滑动位置：cardFront 按下")
                }
                // 移动
                MotionEvent.ACTION_MOVE -> {
                    val moveX = event.rawX
                    val moveY = event.rawY
                    val xOffset = moveX - downX
                    val yOffset = moveY - downY
                    // The gesture counts as horizontal when x movement beats y movement. Past 10
                    // px, a rightward drag shows the previous card and a leftward drag the next.
                    // For example, going from x=100 to x=115 with a 3 px y change gives xOffset
                    // 15, so showLastCard runs.
                    if (abs(xOffset) > abs(yOffset)) {
                        // 水平滑动
                        if (abs(xOffset) > 10f) {
                            if (xOffset > 0) {
                                if (!isTouch && !isTouchConsumed) {
                                    isTouch = true
                                    isTouchConsumed = true
                                    showLastCard()
                                }
                            } else {
                                if (!isTouch && !isTouchConsumed) {
                                    isTouch = true
                                    isTouchConsumed = true
                                    showNextCard()
                                }
                            }
                        }
                        // Horizontal moves return here, so the vertical check below sees only
                        // moves where y movement is at least as large as x movement.
                        return@setOnTouchListener true
                    }
                    //y轴滑动
                    if (yOffset > 10 && yOffset > 0f) {
                        if (!isTouch) {
                            isTouch = true
                            if (currentQA?.isAnswered == true) turn2Back()
                        }
                    }
                }
                // 松开
                MotionEvent.ACTION_UP -> {
                    isTouch = false
                    LogUtil.d("滑动位置：cardFront 松开")
                }
            }
            return@setOnTouchListener true
        }
        // On the back face, a mainly vertical downward drag of more than 10 px flips to the front.
        // A vertical move up or within 10 px clears isTouch, so a later downward move in the same
        // gesture can still flip.
        binding.cardBack.setOnTouchListener { view, event ->
            when (event.action) {
                // 按下
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    isTouch = false
                }
                // 移动
                MotionEvent.ACTION_MOVE -> {
                    val moveX = event.rawX
                    val moveY = event.rawY
                    val xOffset = moveX - downX
                    val yOffset = moveY - downY
                    if (abs(xOffset) < abs(yOffset)) {
                        //y轴滑动
                        if (yOffset > 10) {
                            //手势从上边往下边移动
                            if (!isTouch) {
                                isTouch = true
                                isShowNext = false
                                turn2Front()
                            }
                        } else {
                            isTouch = false
                        }
                    }
                }
                // 松开
                MotionEvent.ACTION_UP -> {
                    isTouch = false
                }
            }
            return@setOnTouchListener true
        }


        // Uses a 20 px threshold instead of 10. A release with no swipe counts as a tap and shows
        // the previous card, because isTouchConsumed is still false at that point.
        binding.placeholderLeft.setOnTouchListener { view, event ->
            when (event.action) {
                // 按下
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    isTouch = false
                    isTouchConsumed = false
                    LogUtil.d("滑动位置：placeholderLeft 按下")
                }
                // 移动
                MotionEvent.ACTION_MOVE -> {
                    val moveX = event.rawX
                    val moveY = event.rawY
                    val xOffset = moveX - downX
                    val yOffset = moveY - downY
                    if (abs(xOffset) > abs(yOffset)) {
                        // 水平滑动
                        if (abs(xOffset) > 20f) {
                            if (xOffset > 0) {
                                if (!isTouch && !isTouchConsumed) {
                                    isTouch = true
                                    isTouchConsumed = true
                                    showLastCard()
                                }
                            } else {
                                if (!isTouch && !isTouchConsumed) {
                                    isTouch = true
                                    isTouchConsumed = true
                                    showNextCard()
                                }
                            }
                        }
                    }
                }
                // 松开
                MotionEvent.ACTION_UP -> {
                    LogUtil.d("滑动位置：placeholderLeft 松开")
                    isTouch = false
                    if (!isTouchConsumed) {
                        isTouchConsumed = true
                        showLastCard()
                    }
                }
            }
            return@setOnTouchListener true
        }
        // Mirrors the left placeholder, except that a tap with no swipe shows the next card.
        binding.placeholderRight.setOnTouchListener { view, event ->
            when (event.action) {
                // 按下
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    isTouch = false
                    isTouchConsumed = false
                    LogUtil.d("滑动位置：placeholderRight 按下")
                }
                // 移动
                MotionEvent.ACTION_MOVE -> {
                    val moveX = event.rawX
                    val moveY = event.rawY
                    val xOffset = moveX - downX
                    val yOffset = moveY - downY
                    if (abs(xOffset) > abs(yOffset)) {
                        // 水平滑动
                        if (abs(xOffset) > 20f) {
                            if (xOffset > 0) {
                                if (!isTouch && !isTouchConsumed) {
                                    isTouchConsumed = true
                                    isTouch = true
                                    showLastCard()
                                }
                            } else {
                                if (!isTouch && !isTouchConsumed) {
                                    isTouch = true
                                    isTouchConsumed = true
                                    showNextCard()
                                }
                            }

                        }
                    }
                }
                // 松开
                MotionEvent.ACTION_UP -> {
                    LogUtil.d("滑动位置：placeholderRight 松开")
                    isTouch = false
                    if (!isTouchConsumed) {
                        isTouchConsumed = true
                        showNextCard()
                    }
                }
            }
            return@setOnTouchListener true
        }


    }

    // 显示下一张卡片
    internal fun showNextCard() {
        if (isAnimationPlaying) return
        LogUtil.d("卡片切换：showNextCard currentIndex：$currentIndex")
        if (currentIndex >= qaList.size - 1) return

        if (currentQA?.isAnswered == true) {
            stopPlayAudio()
            // The index moves before the animation, so the end callback's
            // changeLeftCard(currentIndex - 1) shows the card that was just left.
            currentIndex++
            binding.cardBack.invisible()
            // Cards and placeholders are disabled for the duration. Re-enabling them is left to
            // the listener of the final stage.
            binding.cardFront.isEnabled = false
            binding.cardBack.isEnabled = false
            binding.placeholderLeft.isEnabled = false
            binding.placeholderRight.isEnabled = false
            // 切换到下一张卡片的动画效果
            if (centerSlide2LeftAnimSet == null) {
                // Offset and scale come from the measured rectangles. For example, a left centre x
                // of 200 and a centre x of 540 give -340, and a 300 wide left card against a 600
                // wide centre card gives a scale of 0.5.
                val xOffset = leftCardRect.centerX().toFloat() - centerCardRect.centerX()

                val scaleXOffset = leftCardRect.width().toFloat() / centerCardRect.width()
                val scaleYOffset = leftCardRect.height().toFloat() / centerCardRect.height()

                centerSlide2LeftAnimSet = ObjectAnimator.ofPropertyValuesHolder(
                    binding.cardFront,
                    PropertyValuesHolder.ofFloat("translationX", 0f, xOffset),
                    PropertyValuesHolder.ofFloat("scaleX", 1f, scaleXOffset),
                    PropertyValuesHolder.ofFloat("scaleY", 1f, scaleYOffset),
                )
                centerSlide2LeftAnimSet?.interpolator = cubicFastSlowInterpolator
                centerSlide2LeftAnimSet?.duration = 150
                centerSlide2LeftAnimSet?.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {
                    }

                    override fun onAnimationEnd(p0: Animator) {
                        binding.cardFront.invisible()
                        binding.tvFrontQuestion.invisible()
                        binding.frontResultRecycler.invisible()
                        // Only translationX is animated in the second stage, so this translationY
                        // value carries through it.
                        binding.cardFront.translationY = rightCardRect.centerX().toFloat() - leftCardRect.centerX()
                        // 改变左侧卡片为上一张
                        changeLeftCard(currentIndex - 1)
                        // 切换到下一张卡片的动画效果
                        if (rightSlide2CenterAnimSet == null) {
                            val xOffsetRightToCenter = centerCardRect.centerX().toFloat() - rightCardRect.centerX()
                            rightSlide2CenterAnimSet = ObjectAnimator.ofPropertyValuesHolder(
                                binding.cardFront,
                                PropertyValuesHolder.ofFloat("scaleX", scaleXOffset, 1f),
                                PropertyValuesHolder.ofFloat("scaleY", scaleYOffset, 1f),
                                PropertyValuesHolder.ofFloat("translationX", xOffsetRightToCenter, 0f),
                            )
                            // The final stage is handed to NextQaAnimatorListener with this view.
                            // The stage runs 200 ms against 150 ms for the first.
                            rightSlide2CenterAnimSet?.addListener(NextQaAnimatorListener(this@WikiPVPView))
                            rightSlide2CenterAnimSet?.interpolator = cubicFastSlowInterpolator
                            rightSlide2CenterAnimSet?.duration = 200
                        }
                        rightSlide2CenterAnimSet?.start()
                    }

                    override fun onAnimationCancel(p0: Animator) {
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                    }

                })
            }
            centerSlide2LeftAnimSet?.start()
            AudioUtils.openAssetMusics(context, "wiki/发牌.mp3")
            isAnimationPlaying = true
        } else {
            showCenterCardShakeAnimation()
        }
    }

    // 显示前一张卡片
    private fun showLastCard() {
        if (isAnimationPlaying) return
        LogUtil.d("卡片切换：showLastCard currentIndex：$currentIndex")
        if (currentIndex == 0) return
        stopPlayAudio()
        currentIndex--
        LogUtil.d("卡片切换：showLastCard 222 currentIndex：$currentIndex")
        binding.cardBack.invisible()
        binding.cardFront.isEnabled = false
        binding.cardBack.isEnabled = false
        binding.placeholderLeft.isEnabled = false
        binding.placeholderRight.isEnabled = false
        // 切换到上一张卡片的动画效果
        if (centerSlide2RightAnimSet == null) {
            // This is the signed distance from the right card's centre to the centre card's. For
            // example, with centre x 540 and right x 880 the value is -340.
            val xOffset = centerCardRect.centerX().toFloat() - rightCardRect.centerX()

            val scaleXOffset = rightCardRect.width().toFloat() / centerCardRect.width()
            val scaleYOffset = rightCardRect.height().toFloat() / centerCardRect.height()

            centerSlide2RightAnimSet = ObjectAnimator.ofPropertyValuesHolder(
                binding.cardFront,
                PropertyValuesHolder.ofFloat("translationX", 0f, xOffset),
                PropertyValuesHolder.ofFloat("scaleX", 1f, scaleXOffset),
                PropertyValuesHolder.ofFloat("scaleY", 1f, scaleYOffset),
            )
            centerSlide2RightAnimSet?.interpolator = cubicFastSlowInterpolator
            centerSlide2RightAnimSet?.duration = 150
            centerSlide2RightAnimSet?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                    binding.cardFront.invisible()
                    binding.tvFrontQuestion.invisible()
                    binding.frontResultRecycler.invisible()
                    binding.cardFront.translationY = rightCardRect.centerX().toFloat() - leftCardRect.centerX()
                    // 改变右侧卡片到下一张
                    changeRightCard(currentIndex + 1)
                    // 切换到上一张卡片的动画效果
                    if (leftSlide2CenterAnimSet == null) {
                        val xOffsetLeftToCenter = leftCardRect.centerX().toFloat() - centerCardRect.centerX()
                        leftSlide2CenterAnimSet = ObjectAnimator.ofPropertyValuesHolder(
                            binding.cardFront,
                            PropertyValuesHolder.ofFloat("scaleX", scaleXOffset, 1f),
                            PropertyValuesHolder.ofFloat("scaleY", scaleYOffset, 1f),
                            PropertyValuesHolder.ofFloat("translationX", xOffsetLeftToCenter, 0f),
                        )
                        // LastQaAnimatorListener gets this view to handle the end of the slide
                        // back.
                        leftSlide2CenterAnimSet?.addListener(LastQaAnimatorListener(this@WikiPVPView))
                        leftSlide2CenterAnimSet?.interpolator = cubicFastSlowInterpolator
                        leftSlide2CenterAnimSet?.duration = 200
                    }
                    leftSlide2CenterAnimSet?.start()
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }

            })
        }
        centerSlide2RightAnimSet?.start()
        AudioUtils.openAssetMusics(context, "wiki/发牌.mp3")
        isAnimationPlaying = true
    }

    // 答错则卡牌抖动一下
    internal fun showCenterCardBolingAnimation() {
        val boling = ObjectAnimator.ofPropertyValuesHolder(
            binding.cardFront,
            PropertyValuesHolder.ofFloat("rotation", 0f, 3f, -3f, 3f, -3f, 3f, -3f, 0f)
        )
        boling.interpolator = XInterpolators.linear
        boling.addListener(BolingEndListener(boling))
        boling.duration = 100
        boling.start()
        SoundPoolPlayer.openAssetsMusic("wiki/回答错误.mp3")
        VibrateUtils.vibrate(100L)
    }

    // 未作答时卡牌左右晃动一下
    private fun showCenterCardShakeAnimation() {
        val shakeAnim = ObjectAnimator.ofPropertyValuesHolder(
            binding.cardFront,
            PropertyValuesHolder.ofFloat("translationX", 0f, 10f, -10f, 10f, -10f, 10f, -10f, 0f)
        )
        shakeAnim.interpolator = XInterpolators.linear
        shakeAnim.addListener(ShakeEndListener(shakeAnim))
        shakeAnim.duration = 100
        shakeAnim.start()
        SoundPoolPlayer.openAssetsMusic("wiki/\u5654\u5654.mp3")
        VibrateUtils.vibrate(100L)
    }

    // 能听到他的答案
    internal fun turn2Back() {
        if (isAnimationPlaying) return
        if (!isCurrentQAAnswered()) {
            AudioUtils.openAssetMusics(context, "wiki/不能翻转卡片提示.mp3")
            return
        }
        isFront = false
        // Locks the controls listed in lockViews, and the back button is disabled separately.
        lockViews(true)
        binding.ivStudyBack.isEnabled = false
        binding.cardFront.setShadowElevation(0)
        binding.cardBack.setShadowElevation(0)
        binding.cardFront.visible()
        binding.cardBack.invisible()
        binding.cardFront.isEnabled = false
        binding.cardBack.isEnabled = false

        if (turnBackAnimSet == null) {
            turnBackAnimSet = AnimatorSet()
            turnBackAnimSet?.playTogether(
                ObjectAnimator.ofFloat(binding.cardFront, "rotationX", 0f, -180f),
                ObjectAnimator.ofFloat(binding.cardBack, "rotationX", 180f, 0f)
            )
            turnBackAnimSet?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                    binding.cardFront.invisible()
                    binding.cardBack.visible()
                    if (turnBackScaleAnim == null) {
                        turnBackScaleAnim = ObjectAnimator.ofPropertyValuesHolder(
                            binding.cardBack,
                            PropertyValuesHolder.ofFloat("scaleY", frontCardMaxScale, 1f),
                            PropertyValuesHolder.ofFloat("scaleX", frontCardMaxScale, 1f),
                        )
                        turnBackScaleAnim?.addListener(FrontFlipAnimatorListener(this@WikiPVPView))
                        turnBackScaleAnim?.duration = 150
                        turnBackScaleAnim?.interpolator = XInterpolators.linear
                        // The growth starts 150 ms after the flip ends and lasts 150 ms.
                        // FrontFlipAnimatorListener gets this view to finish the sequence.
                        turnBackScaleAnim?.startDelay = 150
                    }
                    turnBackScaleAnim?.start()
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }

            })
            turnBackAnimSet?.duration = 500
            turnBackAnimSet?.interpolator = XInterpolators.linear
        }
        turnBackAnimSet?.start()
        isAnimationPlaying = true
        SoundPoolPlayer.openAssetsMusic("wiki/翻转卡片.mp3")
        // 250 ms is half of the 500 ms flip, when both faces are edge-on, so swapping visibility
        // here hides the switch.
        ThreadUtils.postDelay(250) {
            binding.cardFront.invisible()
            binding.cardBack.visible()
        }
    }

    // 能看到题目内容
    private fun turn2Front() {
        if (isAnimationPlaying) return
        stopPlayAudio()
        isFront = true
        binding.ivStudyBack.isEnabled = false
        binding.cardFront.setShadowElevation(0)
        binding.cardBack.setShadowElevation(0)
        binding.cardFront.isEnabled = false
        binding.cardBack.isEnabled = false
        if (turnFrontScaleAnim == null) {
            turnFrontScaleAnim = ObjectAnimator.ofPropertyValuesHolder(
                binding.cardBack,
                PropertyValuesHolder.ofFloat("scaleY", 1f, frontCardMaxScale),
                PropertyValuesHolder.ofFloat("scaleX", 1f, frontCardMaxScale),
            )
            turnFrontScaleAnim?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {

                }

                override fun onAnimationEnd(p0: Animator) {
                    if (turnFrontAnimSet == null) {
                        turnFrontAnimSet = AnimatorSet()
                        turnFrontAnimSet?.playTogether(
                            ObjectAnimator.ofFloat(binding.cardBack, "rotationX", 0f, -180f),
                            ObjectAnimator.ofFloat(binding.cardFront, "rotationX", 180f, 0f)
                        )
                        turnFrontAnimSet?.addListener(BackFlipAnimatorListener(this@WikiPVPView))
                        turnFrontAnimSet?.duration = 500
                        turnFrontAnimSet?.interpolator = XInterpolators.linear
                    }
                    turnFrontAnimSet?.start()

                    SoundPoolPlayer.openAssetsMusic("wiki/翻转卡片.mp3")
                    ThreadUtils.postDelay(250, TurnToFrontRunnable(this@WikiPVPView))
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }

            })
            turnFrontScaleAnim?.duration = 150
            turnFrontScaleAnim?.interpolator = XInterpolators.linear
        }
        turnFrontScaleAnim?.start()
        isAnimationPlaying = true
    }


    /**
     * Shows the guide popup once per install, one second after the call. The flag is saved only
     * after the popup has been shown.
     */
    private fun showGuide() {
        if (!CacheHelper.get().getBool("wikiqa_study_guide_showed", false)) {
            ThreadUtils.postDelay(1000) {
                WikiGuidePopup(context).showPopupWindow()
                CacheHelper.get().setBool("wikiqa_study_guide_showed", true)
            }
        }
    }

    // 消失的动画
    fun doDismissAnimation(onEnd: () -> Unit) {
        stopPlayAudio()
        var animSet: AnimatorSet? = AnimatorSet()
        animSet?.playTogether(
            ObjectAnimator.ofFloat(
                binding.ivStartRecord,
                "translationY",
                0f,
                XDisplayHelper.dp2px(activity, 83f).toFloat()
            ),
            ObjectAnimator.ofFloat(if (isFront) binding.cardFront else binding.cardBack, "scaleX", 1f, 0f),
            ObjectAnimator.ofFloat(if (isFront) binding.cardFront else binding.cardBack, "scaleY", 1f, 0f),
            ObjectAnimator.ofFloat(binding.cboxAutoRead, "alpha", 1f, 0f),
            ObjectAnimator.ofFloat(binding.cboxStudyMusic, "alpha", 1f, 0f),
            ObjectAnimator.ofFloat(binding.ivStudyBack, "alpha", 1f, 0f),
        )
        animSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                isFront = true
                gone()
                binding.cardFront.rotationX = 0f
                binding.cardBack.rotationX = 0f
                binding.cardBack.scaleX = frontCardMaxScale
                binding.cardBack.scaleY = frontCardMaxScale
                onEnd()
                onDismiss()
                // animSet is a captured local, and it is set to null here once the run has ended.
                animSet?.cancel()
                animSet = null
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

        })
        animSet?.duration = 200
        animSet?.interpolator = XInterpolators.decelerate
        animSet?.start()
    }

    // 显示的时候的动画
    fun doShowAnimation() {
        binding.cardBack.gone()
        binding.cardFront.gone()
        binding.ivStartRecord.gone()
        binding.ivStudyBack.gone()
        binding.cboxStudyMusic.gone()
        binding.cboxAutoRead.gone()
        visible()
        var animSet: AnimatorSet? = AnimatorSet()
        animSet?.playTogether(
            ObjectAnimator.ofFloat(
                binding.ivStartRecord,
                "translationY",
                XDisplayHelper.dp2px(activity, 83f).toFloat(),
                0f
            ),
            ObjectAnimator.ofFloat(binding.cardFront, "scaleX", 0f, 1f),
            ObjectAnimator.ofFloat(binding.cardFront, "scaleY", 0f, 1f),
            ObjectAnimator.ofFloat(binding.cboxStudyMusic, "alpha", 0f, 1f),
            ObjectAnimator.ofFloat(binding.cboxAutoRead, "alpha", 0f, 1f),
            ObjectAnimator.ofFloat(binding.ivStudyBack, "alpha", 0f, 1f),
        )
        animSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                binding.cardFront.show()
                binding.ivStartRecord.gone()
                binding.ivStudyBack.show()
                binding.cboxAutoRead.show()
                // Syncs the music checkbox with the helper's current state before it becomes
                // visible.
                binding.cboxStudyMusic.setChecked(WikiMusicHelper.isBackgroundMusicEnable())
                binding.cboxStudyMusic.show()
            }

            override fun onAnimationEnd(p0: Animator) {
                binding.cardFront.rotationX = 0f
                binding.cardBack.rotationX = 0f
                binding.cardBack.scaleX = frontCardMaxScale
                binding.cardBack.scaleY = frontCardMaxScale
                animSet?.cancel()
                animSet = null
                onShow()
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

        })
        animSet?.duration = 200
        animSet?.interpolator = XInterpolators.decelerate
        animSet?.start()
    }

    /**
     * Runs after the dismiss animation. It reloads questions and re-enables the answer grid.
     */
    private fun onDismiss() {
        resetData()
        binding.frontResultRecycler.isEnabled = true
    }

    /**
     * Each measurement is posted so it runs after layout, when the views have their screen
     * positions. The slide animators read these rectangles when they are first built.
     */
    private fun onShow() {
        binding.placeholderLeft.post {
            leftCardRect = ViewLocationHelper.getViewRectOnScreen(binding.placeholderLeft)
            LogUtil.d("WikiStudyView：位置坐标： leftCardRect：$leftCardRect")
        }
        binding.placeholderRight.post {
            rightCardRect = ViewLocationHelper.getViewRectOnScreen(binding.placeholderLeft)
            LogUtil.d("WikiStudyView：位置坐标： rightCardRect：$rightCardRect")
        }
        binding.cardFront.post {
            centerCardRect = ViewLocationHelper.getViewRectOnScreen(binding.cardFront)
            LogUtil.d("WikiStudyView：位置坐标： centerCardRect：$centerCardRect")
        }
    }

    /**
     * Clears the index, list, current question and answers, then starts an asynchronous reload.
     * qaList stays empty until that load finishes, and showNextCard returns at its bounds check
     * until then.
     */
    private fun resetData() {
        stopPlayAudio()
        combos = 0
        currentIndex = 0
        isFront = true
        qaList.clear()
        currentQA = null
        resultList.clear()
        loadData()
        lockViews(false)
    }

    /**
     * Covers the auto-read checkbox, record button and both placeholders. The cards and back
     * button are enabled and disabled elsewhere.
     */
    internal fun lockViews(isLock: Boolean) {
        binding.cboxAutoRead.isEnabled = !isLock
        binding.ivStartRecord.isEnabled = !isLock
        binding.placeholderLeft.isEnabled = !isLock
        binding.placeholderRight.isEnabled = !isLock
    }
}
