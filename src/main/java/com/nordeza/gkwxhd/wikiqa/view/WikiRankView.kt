/*
 * Runs a timed quiz session as a custom ConstraintLayout: loadData fetches the questions for an
 * exam id, startDownTime shows a 3-2-1 countdown that starts the seconds clock and the first
 * question, and the player moves between a centre card and left and right side slots by swipes or
 * taps. Answers reach uploadResult, which updates submitData and recounts progress from qaList. On
 * the last question, itemClick either reopens the wrong questions for another round or submits.
 * Flips and slides run lazily built animators guarded by isAnimationPlaying. bindActivity must run
 * before initData or loadData, and onShow must measure the card slots before the first slide.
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
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.JzvdStd
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.TimeUtils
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
import com.nordeza.common.utils.cubicFastSlowInterpolator
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.toast
import com.nordeza.gkwxhd.wikiqa.R
import com.nordeza.gkwxhd.wikiqa.bean.SubmitItem
import com.nordeza.gkwxhd.wikiqa.bean.WikiAnswerResult
import com.nordeza.gkwxhd.wikiqa.bean.WikiExamSubmit
import com.nordeza.gkwxhd.wikiqa.bean.WikiQA
import com.nordeza.gkwxhd.wikiqa.api.WikiQAApi
import com.nordeza.gkwxhd.wikiqa.databinding.WikiRankViewBinding
import com.nordeza.gkwxhd.wikiqa.drawable.AudioLoadingDrawable
import com.nordeza.gkwxhd.wikiqa.drawable.AudioPlayingDrawable
import com.nordeza.gkwxhd.wikiqa.popup.WikiComPopup
import com.nordeza.gkwxhd.wikiqa.popup.WikiGuidePopup
import com.nordeza.gkwxhd.wikiqa.utils.WikiConst
import com.nordeza.gkwxhd.wikiqa.utils.WikiMusicHelper
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.cache.CacheHelper
import com.cytaren.base.utils.LiveEventUtils
import com.cytaren.base.utils.ViewLocationHelper
import com.pichs.common.widget.interpolator.XInterpolators
import com.pichs.common.widget.utils.XDisplayHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.launch
import com.nordeza.gkwxhd.wikiqa.view.WikiStudyView.BolingEndListener
import com.nordeza.gkwxhd.wikiqa.view.WikiStudyView.ShakeEndListener

/**
 * 百科学习
 */
class WikiRankView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * Set only by bindActivity; initViews, loadData, reqSubmit and the show and dismiss animations
     * all read it, so calling any of them before bindActivity fails on the uninitialised lateinit.
     */
    private lateinit var activity: AppCompatActivity
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view as soon
     * as it is constructed.
     */
    internal val binding = WikiRankViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set true when the flip to the front starts from tvStudyEnd or the blackboard button, and
     * false when it starts from the back card by click or by a downward drag; internal, so it can
     * be read outside this class within the module.
     */
    internal var isShowNext = false
    /**
     * The four flip animators are created on first use by turn2Back and turn2Front, reused after
     * that, and cancelled and cleared on ON_DESTROY.
     */
    private var turnFrontAnimSet: AnimatorSet? = null
    private var turnFrontScaleAnim: ObjectAnimator? = null
    private var turnBackAnimSet: AnimatorSet? = null
    private var turnBackScaleAnim: ObjectAnimator? = null
    /**
     * Scale of the back card while it is hidden: turn2Front shrinks it from 1 to this value before
     * flipping, turn2Back grows it back to 1, and the show and dismiss animations leave it at this
     * value.
     */
    private val frontCardMaxScale = 0.71f
    /**
     * While true, showNextCard, showLastCard, turn2Back and turn2Front all return at once, so a
     * second gesture cannot start a competing animation.
     */
    internal var isAnimationPlaying = false //转场动画是否正在播放
    /**
     * Each slide animator is built the first time it is needed from the card rectangles as they
     * are at that moment, then reused, so onShow must have measured the rectangles before the
     * first swipe.
     */
    private var leftSlide2CenterAnimSet: ValueAnimator? = null
    private var centerSlide2RightAnimSet: ValueAnimator? = null
    private var rightSlide2CenterAnimSet: ValueAnimator? = null
    private var centerSlide2LeftAnimSet: ValueAnimator? = null
    internal var isFront = true
    private var listener: OnWikiRankViewListener? = null
    private var disposable: Disposable? = null
    private var downDisposable: Disposable? = null
    /**
     * Backing list of the answer grid adapter; changeQA replaces its contents with the current
     * question's answers and notifies the adapter.
     */
    internal val resultList = ArrayList<WikiAnswerResult>()
    /**
     * Questions of the current exam, kept in the order loadData received them until itemClick
     * sorts them for a retry round.
     */
    private val qaList = ArrayList<WikiQA>()
    /**
     * The question shown on the centre card; it is null before the first changeQA and after
     * resetData, and showNextCard then shakes the card instead of moving on.
     */
    internal var currentQA: WikiQA? = null
    /**
     * Index into qaList of the centre card; the slide methods change it before their animations
     * start, and itemClick moves it when a retry round begins.
     */
    private var currentIndex = 0
    /**
     * Seconds counted by the startTime interval; it stays 0 through the first second, which is why
     * stopDownTime passes isSound to changeQA.
     */
    private var timeSecond = 0L
    internal var combos = 0  //连击
    /**
     * Screen rectangles of the left, right and centre card slots, captured by onShow; the slide
     * animators derive their translation and scale from them.
     */
    private var leftCardRect = Rect()
    private var rightCardRect = Rect()
    private var centerCardRect = Rect()

    /**
     * Defaults until loadData replaces them with the exam id and the name shown in the title and
     * on the card.
     */
    private var eid = 1
    private var eName = "鼠"
    private var rightNum = 0 //做对的数量
    /**
     * freshProgress counts here only the questions not yet answered; a question answered wrong is
     * not included in this count.
     */
    private var unRightNum = 0 //没有做的数量 或者做错了
    private var doneNum = 0 //已做数量 对或者错
    private var realTime = 0L //实际用时
    /**
     * Incremented on every wrong answer passed to uploadResult, including repeat attempts at the
     * same question, and never recounted by freshProgress; each one adds 3 seconds to the
     * submitted duration.
     */
    private var wrongNum = 0 //做错数量
    /**
     * wikiComPopup serves both the exit summary from showExist and the not-started prompt in
     * closeView, while wikiSubPopup shows the final result; initViews creates each of them once.
     */
    private var wikiComPopup: WikiComPopup? = null
    private var wikiSubPopup: WikiComPopup? = null
    /**
     * Answer records and timing figures sent by reqSubmit; loadData recreates it with the exam id,
     * and resetData recreates it without one.
     */
    private var submitData: WikiExamSubmit = WikiExamSubmit()

    /**
     * 音乐播放动画
     */
    private var audioPlayDrawable: AudioPlayingDrawable? = null
    /**
     * Shown on the back card's play button while the description audio is being fetched; it is
     * replaced by audioPlayDrawable once the player reports onPlaying.
     */
    private var audioLoadingDrawable: AudioLoadingDrawable? = null
    /**
     * True from onPlaying until stopPlayAudio; the play button reads it to decide between stopping
     * and starting.
     */
    private var isAudioPlaying = false

    /**
     * Stores the activity and registers the lifecycle observer, which stops audio on ON_PAUSE and
     * stops animators and timers on ON_DESTROY; it returns this, so it can be chained with
     * setListener.
     */
    fun bindActivity(activity: AppCompatActivity): WikiRankView {
        this.activity = activity
        activity.lifecycle.addObserver(lifeCycleObs)
        return this
    }

    /**
     * The listener receives onBackClicked from the popups in closeView: false when the player
     * leaves before answering anything, and true from the result popup.
     */
    fun setListener(listener: OnWikiRankViewListener): WikiRankView {
        this.listener = listener
        return this
    }

    /**
     * Both drawables are created once here and swapped into ivBackPlay as playback moves from
     * loading to playing.
     */
    init {
        audioPlayDrawable = AudioPlayingDrawable(context)
        audioLoadingDrawable = AudioLoadingDrawable(context)
    }

    //生命周期感知
    private val lifeCycleObs = LifecycleEventObserver { source, event ->
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                // The second also runs only when the animator existed. That animator is cancelled
                // and then released. On destroy the four flip animators and both timers are handled.
                turnFrontAnimSet?.also {
                    it.cancel()
                }?.also { turnFrontAnimSet = null }

                turnFrontScaleAnim?.also {
                    it.cancel()
                }?.also { turnFrontScaleAnim = null }

                turnBackAnimSet?.also {
                    it.cancel()
                }?.also { turnBackAnimSet = null }

                turnBackScaleAnim?.also {
                    it.cancel()
                }?.also { turnBackScaleAnim = null }

                // Observable.interval keeps emitting until it is disposed, so both the session
                // clock and the countdown are disposed here to stop their main-thread callbacks
                // after destroy.
                disposable?.dispose()
                downDisposable?.dispose()
            }
            // Leaving the screen stops any question or description being read and restores the
            // background music volume.
            Lifecycle.Event.ON_PAUSE -> {
                stopPlayAudio()
            }
            else -> {
            }
        }
    }

    /**
     * Must run after bindActivity, because initViews builds the popups from the activity; it wires
     * all click, touch and checkbox handlers, then attaches the answer grid.
     */
    fun initData() {
        initViews()
        initResultRecycler()
    }

    private fun initResultRecycler() {
        // Three-column vertical grid over resultList; the adapter also receives this view.
        binding.frontResultRecycler.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        RecyclerViewUtils.removeDefaultItemAnimator(binding.frontResultRecycler)
        binding.frontResultRecycler.adapter = WikiResultAdapter(
            this,
            R.layout.wiki_item_anwser_result_list, resultList
        )
    }

    /**
     * Runs after an answer is chosen and acts only when the centre card is the last question and
     * that question is answered; in every other case it returns at once. From there it either
     * reopens a lone wrong last question, starts a retry round over all the wrong ones, or, when
     * every question is right, stops the clock and submits.
     */
    internal fun itemClick() {
        LogUtil.d("itemClick currentIndex:${currentIndex} size:${qaList.size}")
        // With 5 questions, any index below 4 returns here, so only the last card goes on.
        if (currentIndex < 0 || currentIndex < qaList.size - 1) {
            return
        }
        if (qaList[qaList.size - 1].isAnswered) {
            stopPlayAudio()
        } else {
            return
        }
        //最后一道题目 且是已经做过的错题 就打回再做 做对了 就可以进下一阶段了
        if (currentIndex == qaList.size - 1 && qaList.size - rightNum == 1 && qaList[currentIndex].isAnswered && !qaList[currentIndex].isAnsweredRight) {
            val qa = qaList[currentIndex]
            qa.isTTSRead = false
            qa.isAnswered = false
            qa.answers?.apply {
                this.forEach {
                    it.isSelected = false
                }
            }
            changeQA(qa)
            freshProgress()
        } else {
            LogUtil.d("所有题目已经做完了 currentIndex:$currentIndex , size:${qaList.size}, unRightNum:$unRightNum")
            printList("pre")
            // Sorting happens before the search, so the currentIndex chosen below refers to the
            // sorted order.
            Collections.sort(qaList, WikiQaOrderComparator())
            printList("now")
            var isFind = false
            // The first question not answered right becomes the new centre card, and every
            // question answered wrong is cleared for another attempt.
            qaList.forEachIndexed { index, wikiQA: WikiQA ->
                if (!isFind && !wikiQA.isAnsweredRight) {
                    currentIndex = index
                    isFind = true
                }
                if (wikiQA.isAnswered && !wikiQA.isAnsweredRight) {
                    wikiQA.isTTSRead = false
                    wikiQA.isAnswered = false
                    wikiQA.answers?.apply {
                        this.forEach {
                            it.isSelected = false
                        }
                    }
                    // With three or more answers, the two swaps rotate the first three by one
                    // place: [a, b, c] becomes [c, b, a] and then [c, a, b], so a retried question
                    // shows its choices in a new order.
                    wikiQA.answers?.apply {
                        if (this.size >= 3) {
                            Collections.swap(this, 0, 2)
                            Collections.swap(this, 1, 2)
                        }
                    }
                }
            }
            freshProgress()
            printList("after")
            LogUtil.d("itemClick isFind:${isFind} , currentIndex:${currentIndex} ")
            // If a question was found, the left, centre and right cards are redrawn around the new
            // index; if none was found, every question is right and the result is submitted.
            if (isFind) {
                changeLeftCard(currentIndex - 1)
                val qa = qaList[currentIndex]
                changeQA(qa)
                changeRightCard(currentIndex + 1)
            } else {
                stopTime()
                realTime = timeSecond
                submitData.realDuration = realTime
                submitData.deductionDuration = unRightNum * 20L
                submitData.notDoneCount = unRightNum
                submitData.durationSecondForWrongs = wrongNum
                // Example: timeSecond 120 and wrongNum 2 give a duration of 120 + 2 * 3 = 126.
                submitData.duration = timeSecond + wrongNum * 3L
                reqSubmit()
            }
        }
    }

    /**
     * Logs each question's answered flags and id under a tag, so the order before and after
     * sorting can be compared.
     */
    private fun printList(tag: String) {
        qaList.forEachIndexed { index, wikiQA ->
            LogUtil.d("$tag printList index:$index, isAnswered:${wikiQA.isAnswered}, isAnsweredRight:${wikiQA.isAnsweredRight}, qid:${wikiQA.qid}")
        }
    }

    /**
     * Checks the network both before launching and inside the coroutine; when offline it only
     * shows a toast and leaves the counters alone. A null response or result returns without any
     * feedback. On success, unRightNum and wrongNum are zeroed before closeView, which makes
     * isShowExist false, so closeView shows the result popup instead of the exit summary again.
     */
    private fun reqSubmit() {
        if (!NetWorkUtils.isOnline(activity)) {
            toast("网络断开了呢~")
            return
        }
        // Runs in the activity's lifecycleScope, so the request is cancelled if the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            try {
                if (!NetWorkUtils.isOnline(activity)) {
                    toast("网络断开了呢~，快去检查网络吧！")
                    return@launch
                }
                val response = WikiQAApi.getApi().getExamSubmit(submitData)
                if (response == null || response.result == null) {
                    return@launch
                }
                unRightNum = 0
                wrongNum = 0
                closeView()
            } catch (e: Exception) {
                LogUtil.e("百科问答 数据列表 reqSubmit: e:$e")
                toast("提交失败了呢~，请稍后再试！")
            }
        }
    }

    /**
     * Records one answer. A wrong answer increments wrongNum; then the record with the same qid is
     * updated, or a new one is appended, so each qid keeps its latest result. A null qid is stored
     * as an empty string. Progress is then recounted from qaList, so the counts reflect the
     * question's answered flags as they stand at the time of the call.
     */
    internal fun uploadResult(qid: String?, hId: Int = 0, isRight: Boolean) {
        if (!isRight) {
            wrongNum++
        }
        var isFind = false
        // forEach does not stop at the first match, so every record with this qid receives the new
        // result.
        submitData.records.forEach {
            if (it.qid == (qid ?: "")) {
                it.isRight = isRight
                isFind = true
            }
        }
        if (!isFind) {
            submitData.records.add(SubmitItem(isRight, qid ?: ""))
        }
        freshProgress()
    }

    /**
     * Replaces submitData with one for this exam and sets the title to the name, a dot, today's
     * month and day, and a session suffix. It then loads the questions. With a non-empty list, the
     * first question fills the centre card, the left slot is hidden because index -1 is out of
     * range, and the right slot shows a cover. A null list leaves the earlier questions in place,
     * and exceptions are only logged.
     */
    fun loadData(id: Int, name: String) {
        eid = id
        eName = name
        submitData = WikiExamSubmit(eid = eid)

        binding.tvTitle.text = eName + "." + TimeUtils.date2String(Date(), SimpleDateFormat("MMdd")) + "场次"

        activity.lifecycleScope.launch {
            try {
                if (!NetWorkUtils.isOnline(activity)) {
                    toast("网络断开了呢~，快去检查网络吧！")
                    return@launch
                }
                val response = WikiQAApi.getApi().getExamQuestionList(eid)
                val list = response?.result?.data
                list?.also {
                    qaList.clear()
                    qaList.addAll(it)
                    initProgress()
                    if (qaList.isNotEmpty()) {
                        currentIndex = 0
                        changeLeftCard(currentIndex - 1)
                        val question = qaList[currentIndex]
                        changeQA(question)
                        changeRightCard(currentIndex + 1)
                    }
                }
            } catch (e: Exception) {
                LogUtil.e("百科问答 数据列表 loadData: e:$e")
            }
        }
    }

    //isSound 是否让自动播放声音 不是自己点的情况 自动出来的题也要读题
    fun changeQA(wikiQA: WikiQA, isSound: Boolean = false) {
        // The right slot is hidden only at the last index when at least all but one question are
        // right, for example 5 questions with 4 right; otherwise it stays visible.
        if (currentIndex >= qaList.size - 1 && rightNum >= qaList.size - 1) {
            gone(binding.placeholderRight)
        } else {
            visible(binding.placeholderRight)
        }
        LogUtil.d("卡片切换： changeQA：currentIndex：$currentIndex")
        currentQA = wikiQA
        LogUtil.d("数据请求： changeQA：${wikiQA.question}")
        // When answers exist, they replace resultList, the back card shows the first correct
        // answer, and the grid stops taking input once the question is answered.
        val answers = wikiQA.answers
        answers?.also {
            resultList.clear()
            resultList.addAll(it)
            binding.frontResultRecycler.adapter?.notifyDataSetChanged()
            binding.tvBackResult.text = getRightAnswerString(resultList)
            if (wikiQA.isAnswered) {
                binding.frontResultRecycler.isEnabled = false
            } else {
                binding.frontResultRecycler.isEnabled = true
            }
        }
        // Without answers, the grid is emptied and the back card's answer text is cleared.
        if (answers == null) {
            resultList.clear()
            binding.frontResultRecycler.adapter?.notifyDataSetChanged()
            binding.frontResultRecycler.isEnabled = !wikiQA.isAnswered
            binding.tvBackResult.text = ""
        }
        binding.tvFrontQuestion.text = wikiQA.question ?: ""
        binding.tvBackDesc.text = wikiQA.desc ?: ""
        binding.tvBackQuestion.text = wikiQA.question ?: ""
        binding.tvCardNumber.text = eName

        // tvStudyEnd appears only on a question that was answered wrong.
        if (wikiQA.isAnswered && !wikiQA.isAnsweredRight) {
            visible(binding.tvStudyEnd)
        } else {
            gone(binding.tvStudyEnd)
        }
        //是否显示答案 答过题了就显示
        if (wikiQA.isAnswered) {
            recalculateQAInfo(wikiQA.qid)
            visible(binding.llFlipCardFront)
        } else {
            gone(binding.llFlipCardFront)
            //如果是自动切换下一题并且选中要自动播放的话
            if ((isSound || timeSecond > 0) && !wikiQA.isTTSRead && CacheHelper.get().getBool("gk_wikiqa_study_auto_read_question", true)) {
                readQuestion(wikiQA)
            }
        }
    }

    /**
     * Builds one speech request from the question followed by each answer, with pause markup after
     * the question (length 500) and after each answer (length 1000). isTTSRead is set only in the
     * callback, once a URL arrives, so a request that returns no URL leaves the question eligible
     * to be read again.
     */
    private fun readQuestion(wikiQA: WikiQA) {
        if (NetWorkUtils.isOnline(activity)) {
            wikiQA.question?.also { question ->
                val ttsContent = StringBuffer(question).append("<pause type=#3><silence len=500>")
                wikiQA.answers?.also {
                    it.forEach {
                        ttsContent.append(it.answer ?: "").append("<pause type=#3><silence len=1000>")
                    }
                }

                LogUtil.d("ttsContent:$ttsContent")

                // The callback stops any other audio first and lowers the background music before
                // playback starts; stopPlayAudio later restores the volume.
                TTSHelper.requestTTSMusicUrl(ttsContent.toString(), "Beize", 5) {
                    stopPlayAudio()
                    WikiMusicHelper.makeSoundVolumeLow()
                    binding.gkaudio.setUp(it, "")
                    binding.gkaudio.startVideo()
                    wikiQA.isTTSRead = true
                }
            }
        } else {
            toast("网络断开了呢~")
        }
    }

    /**
     * The left slot is hidden and cleared for index -1, which happens on the first question, and
     * for indexes past the list; otherwise it shows that question.
     */
    private fun changeLeftCard(leftCardIndex: Int) {
        LogUtil.d("卡片切换： changeLeftCard：$leftCardIndex")
        if (leftCardIndex <= -1) {
            invisible(binding.placeholderLeft)
            binding.placeholderLeft.refreshData(null)
        } else if (leftCardIndex <= qaList.size - 1) {
            visible(binding.placeholderLeft)
            binding.placeholderLeft.refreshData(qaList[leftCardIndex])
        } else {
            invisible(binding.placeholderLeft)
            binding.placeholderLeft.refreshData(null)
        }
    }

    /**
     * The right slot shows a question only when that question or the centre one is answered;
     * otherwise it shows the cover background with no data, so the next question stays hidden
     * until the current one is done. Negative and out-of-range indexes also get the cover. The
     * check reads qaList[currentIndex], so currentIndex must be inside the list.
     */
    private fun changeRightCard(rightCardIndex: Int) {
        LogUtil.d("卡片切换： rightCardIndex：$rightCardIndex")
        if (rightCardIndex <= -1) {
            binding.placeholderRight.setBackgroundResource(R.drawable.bg_wiki_card_cover)
            binding.placeholderRight.refreshData(null)
        } else if (rightCardIndex <= qaList.size - 1) {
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
     * Returns the text of the first answer flagged right, or an empty string when no answer is
     * flagged or the flagged text is null.
     */
    private fun getRightAnswerString(list: ArrayList<WikiAnswerResult>): String {
        list.forEach {
            if (it.is_right) {
                return it.answer ?: ""
            }
        }
        return ""
    }

    /**
     * Redraws the centre and left cards for the current index after a backward slide; the right
     * card keeps what showLastCard already set.
     */
    internal fun changeToLastQA() {
        if (currentIndex >= 0) {
            val question = qaList[currentIndex]
            changeQA(question)
            changeLeftCard(currentIndex - 1)
        }
    }

    /**
     * Redraws the centre and right cards; at the last index it passes -1, so the right slot shows
     * the cover. Indexes outside the list change nothing.
     */
    internal fun changeToNextQA() {
        LogUtil.d("数据请求：111 changeToNextQA--> currentIndex:$currentIndex")
        if (currentIndex in 0 until qaList.size - 1) {
            val question = qaList[currentIndex]
            changeQA(question)
            changeRightCard(currentIndex + 1)
        } else if (currentIndex == qaList.size - 1) {
            qaList[currentIndex].also {
                changeQA(it)
                changeRightCard(-1)
                LogUtil.d("数据请求：111 changeToNextQA--> 没了，请求下der")
            }
        }
    }

    //判断当前题目是否做过 答过 返回boolean
    private fun isCurrentQAAnswered(): Boolean {
        val question = currentQA ?: return false
        return question.isAnswered
    }

    private fun initViews() {
        // ivStartRecord shrinks slightly while pressed; clicks on the back button are throttled to
        // one per second and close the view with a click sound.
        ClickUtils.applyPressedViewScale(binding.ivStartRecord, -0.06f)
        binding.ivStudyBack?.let {
            RxView.clicks(it).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                closeView()
                ClickHelper.clickPlayer.playWithSoundPool()
            }
        }
        // Both flip-to-front handlers set isShowNext before flipping: true from tvStudyEnd and
        // false from the back card.
        FastClickHelper.clicks(arrayOf<View>(binding.tvStudyEnd), false) {
            isShowNext = true
            turn2Front()
        }
        FastClickHelper.clicks(arrayOf<View>(binding.llFlipCardBack), false) {
            isShowNext = false
            turn2Front()
        }
        FastClickHelper.clicks(arrayOf<View>(binding.llFlipCardFront), false) {
            turn2Back()
        }
        // Error, completion and pause all reset through stopPlayAudio; onPlaying swaps the loading
        // drawable for the playing one and restores the 8dp padding used by the idle icon.
        binding.gkaudio.setOnAudioPlayListener(object : OnAudioPlayListener {
            override fun onError() {
                stopPlayAudio()
            }

            override fun onComplete() {
                stopPlayAudio()
            }

            override fun onPlaying() {
                audioLoadingDrawable?.stop()
                binding.ivBackPlay.setPadding(
                    XDisplayHelper.dp2px(context, 8f), XDisplayHelper.dp2px(context, 8f),
                    XDisplayHelper.dp2px(context, 8f), XDisplayHelper.dp2px(context, 8f)
                )
                binding.ivBackPlay.setImageDrawable(audioPlayDrawable)
                audioPlayDrawable?.start()
                isAudioPlaying = true
            }

            override fun onPause() {
                stopPlayAudio()
            }
        })

        // The play button toggles. While audio is playing it stops it; otherwise it shows the
        // loading drawable with 6dp padding and requests speech for the trimmed description.
        // Without a description or without network, it resets at once through stopPlayAudio.
        binding.llBackPlay?.let {
            RxView.clicks(it).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                if (isAudioPlaying) {
                    stopPlayAudio()
                } else {
                    binding.ivBackPlay.setImageDrawable(audioLoadingDrawable)
                    binding.ivBackPlay.setPadding(
                        XDisplayHelper.dp2px(context, 6f), XDisplayHelper.dp2px(context, 6f),
                        XDisplayHelper.dp2px(context, 6f), XDisplayHelper.dp2px(context, 6f)
                    )
                    audioLoadingDrawable?.start()
                    currentQA?.desc?.also { desc ->
                        if (NetWorkUtils.isOnline(activity)) {
                            TTSHelper.requestTTSMusicUrl(desc.trim(), onResult = WikiRankViewAudioUrlAction(this))
                        } else {
                            toast("网络断开了呢~")
                            stopPlayAudio()
                        }
                    } ?: stopPlayAudio()
                }
                ClickHelper.clickPlayer.playWithSoundPool()
            }
        }

        // The auto-read setting is stored under the same key that changeQA reads. Turning it on
        // reads the current question immediately, even if it was already read; turning it off
        // stops audio.
        binding.cboxAutoRead.isChecked = CacheHelper.get().getBool("gk_wikiqa_study_auto_read_question", true)
        binding.cboxAutoRead.setOnCheckedChangeListener { isChecked ->
            CacheHelper.get().setBool("gk_wikiqa_study_auto_read_question", isChecked)
            if (isChecked) {
                val wikiQA = currentQA
                wikiQA?.also {
                    readQuestion(it)
                }
            } else {
                stopPlayAudio()
            }
        }
        binding.cboxStudyMusic.isChecked = WikiMusicHelper.isBackgroundMusicEnable()
        // Only posts the new state on the gk_wikiqa_music_play_controller event channel; this view
        // does not start or stop the music itself.
        binding.cboxStudyMusic.setOnCheckedChangeListener { isChecked ->
            LiveEventUtils.get("gk_wikiqa_music_play_controller", Boolean::class.java).post(isChecked)
        }

        // Taps on the side slots navigate: the left slot goes back one card and the right slot
        // goes forward one.
        FastClickHelper.clicks(arrayOf<View>(binding.placeholderLeft), false) {
            showLastCard()
        }
        FastClickHelper.clicks(arrayOf<View>(binding.placeholderRight), false) {
            showNextCard()
        }

        // Flips to the front only while the back card is showing.
        FastClickHelper.clicks(arrayOf<View>(binding.ivStudyBlackboard), false) {
            if (!isFront) {
                isShowNext = true
                turn2Front()
            }
        }

        initTouchEvent()

        // The popups are created once and reused across sessions.
        if (wikiComPopup == null) {
            wikiComPopup = WikiComPopup(activity)
        }
        if (wikiSubPopup == null) {
            wikiSubPopup = WikiComPopup(activity)
        }

        FastClickHelper.clicks(arrayOf<View>(binding.layoutMaskTime), false, WikiRankViewNoOpAction)

        // wrongNum is cleared here as well as in resetData.
        wrongNum = 0
    }

    /**
     * Has three outcomes. With any wrong attempt or unanswered question, it shows the exit summary
     * through showExist. With nothing answered, it asks whether to cancel the exam, and onCancel
     * reports false to the listener. Otherwise it shows the result popup, whose title marks a full
     * score when every question is right, and whose onOk reports true.
     */
    fun closeView() {
        LogUtil.d("closeView isShowExist:${isShowExist()} ")
        if (isShowExist()) {
            showExist()
        } else {
            AudioUtils.closeMusics()
            if (doneNum <= 0) {
                wikiComPopup?.setWikiComListener("提示", "尚未开始答题，是否取消本次考试？", "取消考试", "继续答题", object : WikiComPopup.WikiComListener {
                    override fun onOk() {
                    }

                    override fun onCancel() {
                        listener?.onBackClicked(false)
                    }
                })
                wikiComPopup?.showPopupWindow()
            } else {
                val content = contentStr()
                LogUtil.d("closeView wikiComPopup:${wikiComPopup != null}, isShowing:${wikiComPopup?.isShowing}, content:$content ")

                wikiSubPopup?.setWikiComListener(
                    if (rightNum >= qaList.size) "非常棒，本卷考完啦！" else "成绩提交成功！", content, "", "退出考场", object : WikiComPopup.WikiComListener {
                        override fun onOk() {
                            listener?.onBackClicked(true)
                        }

                        override fun onCancel() {
                        }
                    }, true
                )
                wikiSubPopup?.showPopupWindow()
            }
        }
    }

    /**
     * Stops every audio source this view uses (the speech request, asset sounds and the player in
     * gkaudio), restores the background volume and returns the play button to its idle icon with
     * 8dp padding. It is called before navigation, before flipping to the front and before new
     * playback, so only one source plays at a time.
     */
    internal fun stopPlayAudio() {
        TTSApi.dispose()
        AudioUtils.closeMusics()
        JzvdStd.releaseAllVideos()
        WikiMusicHelper.makeSoundVolumeNormal()
        audioPlayDrawable?.stop()
        audioLoadingDrawable?.stop()
        binding.ivBackPlay.setImageResource(R.drawable.ic_wiki_audio_icon2)
        binding.ivBackPlay.setPadding(
            XDisplayHelper.dp2px(context, 8f), XDisplayHelper.dp2px(context, 8f),
            XDisplayHelper.dp2px(context, 8f), XDisplayHelper.dp2px(context, 8f)
        )
        isAudioPlaying = false
    }

    /**
     * All four listeners share the start point and the two flags declared here, and each
     * ACTION_DOWN resets them, so one gesture triggers at most one navigation. Every listener
     * returns true and so consumes the whole gesture.
     */
    private fun initTouchEvent() {
        var initialTouchPointX = 0f
        var initialTouchPointY = 0f
        var hasTouched = false
        var isConsumedTouchEvent = false

        binding.cardFront.setOnTouchListener { view, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    initialTouchPointX = event.rawX
                    initialTouchPointY = event.rawY
                    hasTouched = false
                    isConsumedTouchEvent = false
                    LogUtil.d("滑动位置：cardFront 按下")
                }
                MotionEvent.ACTION_MOVE -> {
                    val currentTouchPointX = event.rawX
                    val currentTouchPointY = event.rawY
                    //判断是水平还是垂直滑动
                    if (abs(currentTouchPointX - initialTouchPointX) > abs(currentTouchPointY - initialTouchPointY)) {//水平移动
                        // A move over 10 px that is more horizontal than vertical counts as a
                        // swipe: moving right shows the previous card and moving left shows the
                        // next.
                        if (abs(currentTouchPointX - initialTouchPointX) > 10) {
                            if (currentTouchPointX - initialTouchPointX > 0) {// 手指向右滑动
                                if (!hasTouched && !isConsumedTouchEvent) {
                                    hasTouched = true
                                    isConsumedTouchEvent = true
                                    showLastCard()
                                }
                            } else {
                                if (!hasTouched && !isConsumedTouchEvent) {
                                    hasTouched = true
                                    isConsumedTouchEvent = true
                                    showNextCard()
                                }
                            }
                        }
                    } else {//竖直滑动
                        // Raw Y grows downward, so a positive difference over 10 px means the
                        // finger moved down; that gesture flips an answered question to its back.
                        val moveUp = currentTouchPointY - initialTouchPointY
                        if (moveUp > 10) {
                            if (moveUp > 0) {
                                if (!hasTouched) {
                                    hasTouched = true
                                    currentQA?.also {
                                        //如果题目已经答过了 就可以跳转到答案界面
                                        if (it.isAnswered) {
                                            turn2Back()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    hasTouched = false
                    LogUtil.d("滑动位置：cardFront 松开")
                }
                MotionEvent.ACTION_CANCEL -> {}
            }
            true
        }
        binding.cardBack.setOnTouchListener { view, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    initialTouchPointX = event.rawX
                    initialTouchPointY = event.rawY
                    hasTouched = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val currentTouchPointX = event.rawX
                    val currentTouchPointY = event.rawY
                    //判断是水平还是垂直滑动
                    if (abs(currentTouchPointX - initialTouchPointX) < abs(currentTouchPointY - initialTouchPointY)) {//竖直移动
                        val moveDown = currentTouchPointY - initialTouchPointY
                        if (moveDown > 10) {// 手指向下滑动
                            if (!hasTouched) {
                                hasTouched = true
                                isShowNext = false
                                turn2Front() //答题卡转到题目界面
                            }
                        } else {
                            hasTouched = false
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    hasTouched = false
                }
                MotionEvent.ACTION_CANCEL -> {}
            }
            true
        }
        binding.placeholderLeft.setOnTouchListener { view, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    initialTouchPointX = event.rawX
                    initialTouchPointY = event.rawY
                    hasTouched = false
                    isConsumedTouchEvent = false
                    LogUtil.d("滑动位置：placeholderLeft 按下")
                }
                MotionEvent.ACTION_MOVE -> {
                    val currentTouchPointX = event.rawX
                    val currentTouchPointY = event.rawY
                    //判断是水平还是垂直滑动
                    if (abs(currentTouchPointX - initialTouchPointX) > abs(currentTouchPointY - initialTouchPointY)) {//水平移动
                        // The side slots need 20 px of horizontal movement before a swipe counts.
                        if (abs(currentTouchPointX - initialTouchPointX) > 20) {
                            if (currentTouchPointX - initialTouchPointX > 0) {// 手指向右滑动
                                if (!hasTouched && !isConsumedTouchEvent) {
                                    hasTouched = true
                                    isConsumedTouchEvent = true
                                    showLastCard()
                                }
                            } else {
                                if (!hasTouched && !isConsumedTouchEvent) {
                                    hasTouched = true
                                    isConsumedTouchEvent = true
                                    showNextCard()
                                }
                            }
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    LogUtil.d("滑动位置：placeholderLeft 松开")
                    hasTouched = false
                    // Nothing was swiped during this gesture, so the release counts as a tap and
                    // goes back one card.
                    if (!isConsumedTouchEvent) {
                        isConsumedTouchEvent = true
                        showLastCard()
                    }
                }
                MotionEvent.ACTION_CANCEL -> {

                }
            }
            true
        }
        binding.placeholderRight.setOnTouchListener { view, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    initialTouchPointX = event.rawX
                    initialTouchPointY = event.rawY
                    hasTouched = false
                    isConsumedTouchEvent = false
                    LogUtil.d("滑动位置：placeholderRight 按下")
                }
                MotionEvent.ACTION_MOVE -> {
                    val currentTouchPointX = event.rawX
                    val currentTouchPointY = event.rawY
                    //判断是水平还是垂直滑动
                    if (abs(currentTouchPointX - initialTouchPointX) > abs(currentTouchPointY - initialTouchPointY)) {//水平移动
                        if (abs(currentTouchPointX - initialTouchPointX) > 20) {
                            if (currentTouchPointX - initialTouchPointX > 0) {// 手指向右滑动
                                if (!hasTouched && !isConsumedTouchEvent) {
                                    isConsumedTouchEvent = true
                                    hasTouched = true
                                    showLastCard()
                                }
                            } else {
                                if (!hasTouched && !isConsumedTouchEvent) {
                                    hasTouched = true
                                    isConsumedTouchEvent = true
                                    showNextCard()
                                }
                            }
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    LogUtil.d("滑动位置：placeholderRight 松开")
                    hasTouched = false
                    // Nothing was swiped during this gesture, so the release counts as a tap and
                    // goes forward one card.
                    if (!isConsumedTouchEvent) {
                        isConsumedTouchEvent = true
                        showNextCard()
                    }
                }
                MotionEvent.ACTION_CANCEL -> {

                }
            }
            true
        }
    }

    /**
     * Moves forward only when no animation is running, a next question exists and the current one
     * is answered; an unanswered card gets the shake instead. currentIndex is advanced before the
     * slides begin, and the cards and side slots are disabled while the slides run.
     */
    internal fun showNextCard() {
        if (isAnimationPlaying) return
        LogUtil.d("卡片切换：showNextCard currentIndex：${currentIndex}")
        if (currentIndex >= qaList.size - 1) return
        if (currentQA == null || !currentQA!!.isAnswered) {
            showCenterCardShakeAnimation()
            return
        }
        stopPlayAudio()
        currentIndex++
        invisible(binding.cardBack)
        binding.cardFront.isEnabled = false
        binding.cardBack.isEnabled = false
        binding.placeholderLeft.isEnabled = false
        binding.placeholderRight.isEnabled = false
        if (centerSlide2LeftAnimSet == null) {
            // Example: a left slot with centre x 200 and width 300, and a centre card with centre
            // x 540 and width 600, give translationX -340 and scale 0.5, so the card shrinks onto
            // the left slot in 150 ms.
            val transX = leftCardRect.centerX() - centerCardRect.centerX().toFloat()
            val scaleX = leftCardRect.width() / centerCardRect.width().toFloat()
            val scaleY = leftCardRect.height() / centerCardRect.height().toFloat()
            centerSlide2LeftAnimSet = ObjectAnimator.ofPropertyValuesHolder(
                binding.cardFront,
                PropertyValuesHolder.ofFloat("translationX", 0f, transX),
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, scaleX),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, scaleY)
            )
            centerSlide2LeftAnimSet?.apply {
                interpolator = cubicFastSlowInterpolator
                duration = 150
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {}

                    override fun onAnimationEnd(animation: Animator?) {
                        //归位
                        invisible(binding.cardFront)
                        invisible(binding.tvFrontQuestion)
                        invisible(binding.frontResultRecycler)
                        // The card is hidden and offset before the second slide, which brings it
                        // from the right slot's offset back to 0 at full size in 200 ms; with a
                        // right centre x of 880, that start is 340.
                        binding.cardFront.translationX = rightCardRect.centerX() - leftCardRect.centerX().toFloat()
                        // currentIndex was already advanced, so the question just left behind now
                        // fills the left slot.
                        changeLeftCard(currentIndex - 1)
                        if (rightSlide2CenterAnimSet == null) {
                            val transX2 = rightCardRect.centerX() - centerCardRect.centerX().toFloat()
                            rightSlide2CenterAnimSet = ObjectAnimator.ofPropertyValuesHolder(
                                binding.cardFront,
                                PropertyValuesHolder.ofFloat("scaleX", scaleX, 1.0f),
                                PropertyValuesHolder.ofFloat("scaleY", scaleY, 1.0f),
                                PropertyValuesHolder.ofFloat("translationX", transX2, 0f)
                            )
                            rightSlide2CenterAnimSet?.addListener(RightSlideListener(this@WikiRankView))
                            rightSlide2CenterAnimSet?.apply {
                                interpolator = cubicFastSlowInterpolator
                                duration = 200
                            }
                        }
                        rightSlide2CenterAnimSet?.start()
                    }

                    override fun onAnimationCancel(animation: Animator?) {}

                    override fun onAnimationStart(animation: Animator?) {}
                })
            }
        }
        // The deal sound and the isAnimationPlaying flag follow the start; the flag blocks further
        // slides and flips.
        centerSlide2LeftAnimSet?.start()
        AudioUtils.openAssetMusics(context, "wiki/发牌.mp3")
        isAnimationPlaying = true
    }

    /**
     * Mirrors showNextCard toward the previous question. It needs only that no animation is
     * running and the index is above 0, because going back never requires an answer. The centre
     * card slides onto the right slot, then returns from the left slot's offset.
     */
    private fun showLastCard() {
        if (isAnimationPlaying) return
        LogUtil.d("卡片切换：showLastCard currentIndex：${currentIndex}")
        if (currentIndex == 0) return
        stopPlayAudio()
        currentIndex--
        LogUtil.d("卡片切换：showLastCard 222 currentIndex：${currentIndex}")

        invisible(binding.cardBack)
        binding.cardFront.isEnabled = false
        binding.cardBack.isEnabled = false
        binding.placeholderLeft.isEnabled = false
        binding.placeholderRight.isEnabled = false
        if (centerSlide2RightAnimSet == null) {
            val transX = rightCardRect.centerX() - centerCardRect.centerX().toFloat()
            val scaleX = rightCardRect.width() / centerCardRect.width().toFloat()
            val scaleY = rightCardRect.height() / centerCardRect.height().toFloat()
            centerSlide2RightAnimSet = ObjectAnimator.ofPropertyValuesHolder(
                binding.cardFront,
                PropertyValuesHolder.ofFloat("translationX", 0f, transX),
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, scaleX),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, scaleY)
            )
            centerSlide2RightAnimSet?.apply {
                interpolator = cubicFastSlowInterpolator
                duration = 150
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator?) {
                        invisible(binding.cardFront)
                        invisible(binding.tvFrontQuestion)
                        invisible(binding.frontResultRecycler)
                        binding.cardFront.translationX = rightCardRect.centerX() - leftCardRect.centerX().toFloat()
                        // currentIndex was already lowered, so the right slot now holds the
                        // question that was in the centre, subject to changeRightCard's answered
                        // rule.
                        changeRightCard(currentIndex + 1)
                        if (leftSlide2CenterAnimSet == null) {
                            val transX2 = leftCardRect.centerX() - centerCardRect.centerX().toFloat()
                            leftSlide2CenterAnimSet = ObjectAnimator.ofPropertyValuesHolder(
                                binding.cardFront,
                                PropertyValuesHolder.ofFloat("scaleX", scaleX, 1.0f),
                                PropertyValuesHolder.ofFloat("scaleY", scaleY, 1.0f),
                                PropertyValuesHolder.ofFloat("translationX", transX2, 0f)
                            )
                            leftSlide2CenterAnimSet?.addListener(LeftSlideListener(this@WikiRankView))
                            leftSlide2CenterAnimSet?.apply {
                                interpolator = cubicFastSlowInterpolator
                                duration = 200
                            }
                        }
                        leftSlide2CenterAnimSet?.start()
                    }

                    override fun onAnimationCancel(animation: Animator?) {}

                    override fun onAnimationRepeat(animation: Animator?) {}

                    override fun onAnimationStart(animation: Animator?) {}
                })
            }
        }
        centerSlide2RightAnimSet?.start()
        AudioUtils.openAssetMusics(context, "wiki/发牌.mp3")
        isAnimationPlaying = true
    }

    /**
     * Rocks the centre card between +3 and -3 degrees in 100 ms, with the wrong-answer sound and a
     * 100 ms vibration; it is internal, so it can be called outside this class within the module.
     */
    internal fun showCenterCardBolingAnimation() {
        val animator: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
            binding.cardFront,
            PropertyValuesHolder.ofFloat("rotation", 0f, 3f, -3f, 3f, -3f, 3f, -3f, 0f)
        )
        animator.interpolator = XInterpolators.linear
        animator.addListener(BolingEndListener(animator))
        animator.duration = 100
        animator.start()
        SoundPoolPlayer.openAssetsMusic("wiki/回答错误.mp3")
        VibrateUtils.vibrate(100)
    }

    /**
     * Shakes the centre card 10 px from side to side in 100 ms, with a sound and a vibration;
     * showNextCard uses it to refuse moving past an unanswered question.
     */
    private fun showCenterCardShakeAnimation() {
        val animator: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
            binding.cardFront,
            PropertyValuesHolder.ofFloat("translationX", 0f, 10f, -10f, 10f, -10f, 10f, -10f, 0f)
        )
        animator.interpolator = XInterpolators.linear
        animator.addListener(ShakeEndListener(animator))
        animator.duration = 100
        animator.start()
        SoundPoolPlayer.openAssetsMusic("wiki/噔噔.mp3")
        VibrateUtils.vibrate(100)
    }

    /**
     * Flips to the answer side only when no animation is running and the current question is
     * answered; otherwise it plays a hint sound. Controls are locked and the back button is
     * disabled before the flip.
     */
    private fun turn2Back() {
        if (isAnimationPlaying) return
        if (!isCurrentQAAnswered()) {
            AudioUtils.openAssetMusics(context, "wiki/不能翻转卡片提示.mp3")
            return
        }
        isFront = false
        lockViews(true)
        binding.ivStudyBack.isEnabled = false
        binding.cardFront.setShadowElevation(0)
        binding.cardBack.setShadowElevation(0)
        visible(binding.cardFront)
        invisible(binding.cardBack)
        binding.cardFront.isEnabled = false
        binding.cardBack.isEnabled = false
        if (turnBackAnimSet == null) {
            turnBackAnimSet = AnimatorSet()
            // The front turns from 0 to -180 degrees while the back turns from 180 to 0, together
            // over 500 ms and linear. At 250 ms both stand at 90 degrees, edge-on, which is when
            // the delayed post below swaps their visibility.
            turnBackAnimSet?.playTogether(ObjectAnimator.ofFloat(binding.cardFront, "rotationX", 0f, -180f), ObjectAnimator.ofFloat(binding.cardBack, "rotationX", 180f, 0f))
            turnBackAnimSet?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator) {
                    invisible(binding.cardFront)
                    visible(binding.cardBack)
                    // After the flip, the back grows from 0.71 to full size in 150 ms, starting
                    // after a 150 ms delay; FlipBackAnimatorListener handles its end.
                    if (turnBackScaleAnim == null) {
                        turnBackScaleAnim = ObjectAnimator.ofPropertyValuesHolder(
                            binding.cardBack, PropertyValuesHolder.ofFloat("scaleY", frontCardMaxScale, 1.0f),
                            PropertyValuesHolder.ofFloat("scaleX", frontCardMaxScale, 1.0f)
                        )
                        turnBackScaleAnim?.addListener(FlipBackAnimatorListener(this@WikiRankView))
                        turnBackScaleAnim?.duration = 150
                        turnBackScaleAnim?.interpolator = XInterpolators.linear
                        turnBackScaleAnim?.startDelay = 150
                    }
                    turnBackScaleAnim?.start()
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }
            })
            turnBackAnimSet?.duration = 500
            turnBackAnimSet?.interpolator = XInterpolators.linear
        }
        turnBackAnimSet?.start()
        isAnimationPlaying = true
        SoundPoolPlayer.openAssetsMusic("wiki/翻转卡片.mp3")
        ThreadUtils.postDelay(250) {
            invisible(binding.cardFront)
            visible(binding.cardBack)
        }
    }

    /**
     * Reverses turn2Back. It stops audio, shrinks the back from full size to 0.71 in 150 ms, then
     * runs the 500 ms flip in which the back turns away and the front turns in, posting
     * FlipDelayRunnable at the 250 ms edge-on point. Unlike turn2Back, it does not check whether
     * the question is answered.
     */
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
                binding.cardBack, PropertyValuesHolder.ofFloat("scaleY", 1.0f, frontCardMaxScale),
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, frontCardMaxScale)
            )
            turnFrontScaleAnim?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (turnFrontAnimSet == null) {
                        turnFrontAnimSet = AnimatorSet().apply {
                            playTogether(
                                ObjectAnimator.ofFloat(binding.cardBack, "rotationX", 0f, -180f),
                                ObjectAnimator.ofFloat(binding.cardFront, "rotationX", 180f, 0f)
                            )
                            addListener(ShowNextAnimatorListener(this@WikiRankView))
                            duration = 500
                            interpolator = XInterpolators.linear
                        }
                    }
                    turnFrontAnimSet?.start()
                    SoundPoolPlayer.openAssetsMusic("wiki/翻转卡片.mp3")
                    ThreadUtils.postDelay(250, FlipDelayRunnable(this@WikiRankView))
                }

                override fun onAnimationCancel(animation: Animator?) {

                }

                override fun onAnimationStart(animation: Animator?) {

                }
            })
            turnFrontScaleAnim?.duration = 150
            turnFrontScaleAnim?.interpolator = XInterpolators.linear
        }
        turnFrontScaleAnim?.start()
        isAnimationPlaying = true
    }

    //显示新手指导
    private fun showGuide() {
        if (!CacheHelper.get().getBool("wikiqa_study_guide_showed", false)) {
            ThreadUtils.postDelay(1000) {
                WikiGuidePopup(context).showPopupWindow()
                CacheHelper.get().setBool("wikiqa_study_guide_showed", true)
            }
        }
    }

    /**
     * Over 200 ms it shrinks whichever face is showing to zero, slides ivStartRecord down by 83 dp
     * and fades out the back button and both checkboxes. At the end it hides the view, restores
     * the rotations and the back card's 0.71 scale for the next show, then calls onEnd before
     * onDismiss clears the session.
     */
    fun doDismissAnimation(onEnd: () -> Unit) {
        stopPlayAudio()
        val offset = XDisplayHelper.dp2px(activity, 83f).toFloat()
        val cardAnim = ObjectAnimator.ofFloat(if (isFront) binding.cardFront else binding.cardBack, "scaleX", 1f, 0f)
        val cardAnim2 = ObjectAnimator.ofFloat(if (isFront) binding.cardFront else binding.cardBack, "scaleY", 1f, 0f)
        val btnAnim = ObjectAnimator.ofFloat(binding.ivStartRecord, "translationY", 0f, offset)
        val flipBackAnim = ObjectAnimator.ofFloat(binding.ivStudyBack, "alpha", 1f, 0f)
        val autoReadAnim = ObjectAnimator.ofFloat(binding.cboxAutoRead, "alpha", 1f, 0f)
        val musicAnim = ObjectAnimator.ofFloat(binding.cboxStudyMusic, "alpha", 1f, 0f)

        val cardAnimSet = AnimatorSet()
        cardAnimSet.playTogether(btnAnim, cardAnim, cardAnim2, autoReadAnim, musicAnim, flipBackAnim)
        cardAnimSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}

            override fun onAnimationEnd(animation: Animator?) {
                isFront = true
                gone(this@WikiRankView)
                binding.cardFront.rotationX = 0f
                binding.cardBack.rotationX = 0f
                binding.cardBack.scaleX = frontCardMaxScale
                binding.cardBack.scaleY = frontCardMaxScale
                onEnd()
                onDismiss()
                cardAnimSet.cancel()
            }

            override fun onAnimationCancel(animation: Animator?) {}

            override fun onAnimationStart(animation: Animator?) {}
        })
        cardAnimSet.setDuration(200).setInterpolator(XInterpolators.decelerate)
        cardAnimSet.start()
    }

    /**
     * Grows the front card from zero and fades the controls in over 200 ms; the views are made
     * gone first and shown again in onAnimationStart. At the end it restores the rotations and the
     * back card's scale, then calls onShow to measure the card slots.
     */
    fun doShowAnimation() {
        gone(binding.cardBack)
        gone(binding.cardFront)
        gone(binding.ivStartRecord)
        gone(binding.ivStudyBack)
        gone(binding.cboxStudyMusic)
        gone(binding.cboxAutoRead)
        val offset = XDisplayHelper.dp2px(activity, 83f).toFloat()
        val cardAnim = ObjectAnimator.ofFloat(binding.cardFront, "scaleX", 0f, 1f)
        val cardAnim2 = ObjectAnimator.ofFloat(binding.cardFront, "scaleY", 0f, 1f)
        val btnAnim = ObjectAnimator.ofFloat(binding.ivStartRecord, "translationY", offset, 0f)
        val flipBackAnim = ObjectAnimator.ofFloat(binding.ivStudyBack, "alpha", 0f, 1f)
        val autoReadAnim = ObjectAnimator.ofFloat(binding.cboxAutoRead, "alpha", 0f, 1f)
        val musicAnim = ObjectAnimator.ofFloat(binding.cboxStudyMusic, "alpha", 0f, 1f)

        val cardAnimSet = AnimatorSet()
        cardAnimSet.playTogether(btnAnim, cardAnim, cardAnim2, musicAnim, autoReadAnim, flipBackAnim)
        cardAnimSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator?) {
                binding.cardFront.rotationX = 0f
                binding.cardBack.rotationX = 0f
                binding.cardBack.scaleX = frontCardMaxScale
                binding.cardBack.scaleY = frontCardMaxScale
                cardAnimSet.cancel()
                onShow()
            }

            override fun onAnimationCancel(animation: Animator?) {}

            override fun onAnimationRepeat(animation: Animator?) {}

            override fun onAnimationStart(animation: Animator?) {
                show(binding.cardFront)
                gone(binding.ivStartRecord)
                show(binding.ivStudyBack)
                show(binding.cboxAutoRead)
                binding.cboxStudyMusic.isChecked = WikiMusicHelper.isBackgroundMusicEnable()
                show(binding.cboxStudyMusic)
            }
        })
        cardAnimSet.setDuration(200).setInterpolator(XInterpolators.decelerate)
        cardAnimSet.start()
    }

    /**
     * Clears the session through resetData and re-enables the answer grid for the next exam.
     */
    fun onDismiss() {
        resetData()
        binding.frontResultRecycler.isEnabled = true
    }

    private fun insertData() {
    }

    /**
     * Hides the left slot and the back card, then measures the three slots on screen in posted
     * runnables, so the measurement runs after the views have been laid out. The slide animators
     * read these rectangles when they are first built.
     */
    fun onShow() {
        invisible(binding.placeholderLeft)
        binding.placeholderLeft.refreshData(null)
        invisible(binding.cardBack)
        binding.cardBack.isEnabled = false
        binding.placeholderLeft.post {
            leftCardRect = ViewLocationHelper.getViewRectOnScreen(binding.placeholderLeft)
            LogUtil.d("WikiRankView：位置坐标： leftCardRect：$leftCardRect")
        }
        binding.placeholderRight.post {
            rightCardRect = ViewLocationHelper.getViewRectOnScreen(binding.placeholderRight)
            LogUtil.d("WikiRankView：位置坐标： rightCardRect：$rightCardRect")
        }
        binding.cardFront.post {
            centerCardRect = ViewLocationHelper.getViewRectOnScreen(binding.cardFront)
            LogUtil.d("WikiRankView：位置坐标： centerCardRect：$centerCardRect")
        }

    }

    /**
     * Returns every counter, list and flag to its starting state, stops audio and the clock,
     * unlocks the controls and replaces submitData with an empty one; the question list stays
     * empty until the next loadData.
     */
    private fun resetData() {
        stopPlayAudio()
        combos = 0
        currentIndex = 0
        isFront = true
        qaList.clear()
        currentQA = null
        resultList.clear()
        lockViews(false)
        timeSecond = 0L
        stopTime()
        unRightNum = 0
        wrongNum = 0
        rightNum = 0
        doneNum = 0
        realTime = 0

        wrongNum = 0
        submitData = WikiExamSubmit()
    }

    /**
     * Enables or disables the auto-read checkbox, ivStartRecord and both side slots together.
     */
    internal fun lockViews(isLock: Boolean) {
        binding.cboxAutoRead.isEnabled = !isLock
        binding.ivStartRecord.isEnabled = !isLock
        binding.placeholderLeft.isEnabled = !isLock
        binding.placeholderRight.isEnabled = !isLock
    }

    private fun recalculateQAInfo(qid: String?) {
    }

    /**
     * Fills submitData with the timing figures and shows the exit summary. Example: 120 s used, 2
     * unanswered questions and 3 wrong attempts give a deduction of 40 and a duration of 120 + 40
     * + 9 = 169. onCancel stops the clock and submits; onOk only dismisses the popup, so the
     * player can continue.
     */
    fun showExist() {
        realTime = timeSecond
        submitData.realDuration = realTime
        submitData.deductionDuration = unRightNum * 20L
        submitData.notDoneCount = unRightNum
        submitData.durationSecondForWrongs = wrongNum
        submitData.duration = realTime + submitData.deductionDuration + submitData.durationSecondForWrongs * 3L
        val content = contentStr()

        wikiComPopup?.setWikiComListener("还有${unRightNum}题没有进行作答哦！若现在退出剩余<br />题目将视为每题<font color='#BF350D'>20s</font>的时长哦！", content, "确定退出", "继续做题", object : WikiComPopup.WikiComListener {
            override fun onOk() {
                wikiComPopup?.dismiss()
            }

            override fun onCancel() {//退出
                stopTime()
                reqSubmit()
                unRightNum = 0
            }
        }, true)
        // The popup is not shown again while it is already open.
        if (!isExistShowing()) wikiComPopup?.showPopupWindow()
    }

    /**
     * Returns false while the popup has not been created.
     */
    fun isExistShowing(): Boolean {
        return wikiComPopup?.isShowing ?: false
    }

    /**
     * True while the session has wrong attempts or unanswered questions; closeView then shows the
     * exit summary instead of the other prompts.
     */
    fun isShowExist(): Boolean {
        return wrongNum > 0 || unRightNum > 0
    }

    /**
     * True once the clock has counted past its first second.
     */
    fun isStarted(): Boolean {
        return timeSecond > 0
    }

    /**
     * Resets and restarts the session clock. The interval emits 0 at once and then 1, 2 and so on
     * each second, so timeSecond equals the whole seconds elapsed. Ticks are produced on the io
     * scheduler and handled on the main thread, where the time label is updated.
     */
    private fun startTime() {
        timeSecond = 0L
        stopTime()
        disposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            timeSecond = it
            binding.tvTime.text = WikiConst.timeToString(timeSecond)
        }
    }

    /**
     * Stops the ticks and shows the last value; timeSecond keeps that value for the submit
     * figures.
     */
    private fun stopTime() {
        disposable?.dispose()
        binding.tvTime.text = WikiConst.timeToString(timeSecond)
    }

    /**
     * The bar counts right answers against the total, starting at 0 out of the list size.
     */
    private fun initProgress() {
        binding.progressBar.max = qaList.size
        binding.progressBar.progress = 0
        binding.progressBarTv.text = "0/${qaList.size}"
    }

    /**
     * Recounts everything from qaList: rightNum for questions answered right, doneNum for answered
     * ones and unRightNum for unanswered ones. Example: 10 questions, 6 answered and 4 of them
     * right, give 4, 6 and 4, and the bar shows 4/10.
     */
    private fun freshProgress() {
        unRightNum = 0
        rightNum = 0
        doneNum = 0
        qaList.forEach {
            if (it.isAnswered && it.isAnsweredRight) {
                rightNum++
            }
            if (it.isAnswered) {
                doneNum++
            } else {
                unRightNum++
            }
        }
        binding.progressBar.progress = rightNum
        binding.progressBarTv.text = "$rightNum/${qaList.size}"
    }

    /**
     * Shows the countdown mask: ticks 0 to 3 display 3, 2, 1 and 0, one second apart, and at tick
     * 3 stopDownTime hides the mask and starts the exam. qaList must already be loaded, because
     * stopDownTime reads the current question.
     */
    fun startDownTime() {
        downDisposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            visible(binding.layoutMaskTime)
            binding.tvMaskTime.text = "" + (3 - it)

            if (it >= 3) {
                stopDownTime()
            }
        }
        SoundPoolPlayer.openAssetsMusic("wiki/time_3_2_1.wav")
    }

    /**
     * Ends the countdown, starts the session clock and shows the current question with isSound
     * true, so it is read aloud right away.
     */
    private fun stopDownTime() {
        gone(binding.layoutMaskTime)
        downDisposable?.dispose()
        startTime()
        val qa = qaList[currentIndex]
        changeQA(qa, true)
    }

    /**
     * Builds the HTML summary from submitData. It includes the actual time only when there is a
     * deduction, a line for unanswered questions with their count, a line for wrong attempts at 3
     * seconds each, and always the final duration; the lines are separated by <br />.
     */
    private fun contentStr(): String {
        val stringBuilder = StringBuilder()
        if (submitData.notDoneCount > 0 || submitData.durationSecondForWrongs > 0) {
            stringBuilder.append("实际用时：${WikiConst.timeToString(submitData.realDuration)}<br />")
        }
        if (submitData.notDoneCount > 0) {
            stringBuilder.append("未答扣时：${WikiConst.timeToString(submitData.deductionDuration)}（${submitData.notDoneCount}题）<br />")
        }
        if (submitData.durationSecondForWrongs > 0) {
            stringBuilder.append("答错扣时：${WikiConst.timeToString(submitData.durationSecondForWrongs * 3L)}（${submitData.durationSecondForWrongs}次）<br />")
        }
        stringBuilder.append("成绩用时：${WikiConst.timeToString(submitData.duration)}")

        return stringBuilder.toString()
    }

}
