/*
 * Shows a deck of quiz questions as cards: a centre card with a front face (the question and a
 * grid of answers) and a back face (the right answer and a description), with smaller placeholder
 * cards on the left and right for the neighbouring questions. Call bindActivity before initData.
 * initData wires the controls, touch gestures and audio, then loadData fetches the question list
 * and renders index 0 through changeQA, changeLeftCard and changeRightCard. showNextCard and
 * showLastCard move currentIndex, then run a two-stage slide. turn2Back and turn2Front run a flip
 * and a scale. isAnimationPlaying makes the navigation and flip methods ignore calls while one of
 * these runs. doShowAnimation and doDismissAnimation set isShowing, which gates auto-reading;
 * dismissing also resets the state and reloads the list.
 */
package com.nordeza.gkwxhd.wikiqa.view

import android.annotation.SuppressLint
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
import com.nordeza.gkwxhd.wikiqa.databinding.WikiStudyViewBinding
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

class WikiStudyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Must be set through bindActivity before initData, uploadResult, readQuestion or the show and
     * dismiss animations run. Those reach lifecycleScope, the network check or dp conversion
     * through it, and reading it unset throws UninitializedPropertyAccessException.
     */
    internal lateinit var activity: AppCompatActivity

    /**
     * lifeCycleObs is a property initialised during construction, so it already exists here even
     * though it is declared near the end of the class. The method returns this so it can be
     * chained with setListener.
     */
    fun bindActivity(activity: AppCompatActivity): WikiStudyView {
        this.activity = activity
        activity.lifecycle.addObserver(lifeCycleObs)
        return this
    }

    /**
     * attachToRoot is true, so the inflated children become direct children of this
     * ConstraintLayout as soon as the view is constructed.
     */
    internal val binding = WikiStudyViewBinding.inflate(LayoutInflater.from(context), this, true)

    // 卡片翻转动画
    private var turnBackAnimSet: AnimatorSet? = null
    /**
     * These four flip animators are built the first time they are needed and then reused, so their
     * targets and durations stay fixed from that first call. ON_DESTROY cancels them and sets them
     * to null.
     */
    private var turnBackScaleAnim: ObjectAnimator? = null
    private var turnFrontAnimSet: AnimatorSet? = null
    private var turnFrontScaleAnim: ObjectAnimator? = null

    // 卡片切换动画
    private var centerSlide2LeftAnimSet: ValueAnimator? = null
    /**
     * The slide animators are also built on first use. They take their translation and scale from
     * the card rects as they are at that moment, and they are not rebuilt if onShow measures
     * different rects later.
     */
    private var leftSlide2CenterAnimSet: ValueAnimator? = null
    private var centerSlide2RightAnimSet: ValueAnimator? = null
    private var rightSlide2CenterAnimSet: ValueAnimator? = null


    /**
     * Resting scale of the back card while the front face is up. turn2Back grows the back from
     * 0.71 to 1, turn2Front shrinks it from 1 back to 0.71, and both show and dismiss reset it to
     * 0.71.
     */
    private val frontCardMaxScale = 0.71f

    /**
     * resetData sets this back to 0.
     */
    internal var combos = 0 // 连对次数

    /**
     * Index into qaList of the centre card. The navigation methods change it before starting the
     * slide, so while the cards move it already points at the card arriving in the centre.
     */
    private var currentIndex: Int = 0

    /**
     * Set by changeQA and cleared by resetData. isCurrentQAAnswered treats null as not answered,
     * which blocks flipping and moving forward.
     */
    internal var currentQA: com.nordeza.gkwxhd.wikiqa.bean.WikiQA? = null
    internal var isFront = true // 是否显示正面
    /**
     * Set to true when a slide or flip starts. While it is true, showNextCard, showLastCard,
     * turn2Back and turn2Front all return at once, so it must be set back to false when the
     * sequence finishes or the cards stay frozen.
     */
    internal var isAnimationPlaying = false // 动画是否正在播放
    /**
     * ResultAdapter holds this same list object. changeQA therefore clears and refills it in place
     * and calls notifyDataSetChanged; assigning a new list here would leave the adapter showing
     * the old one.
     */
    internal val resultList = ArrayList<com.nordeza.gkwxhd.wikiqa.bean.WikiAnswerResult>()
    /**
     * Questions loaded so far. loadData replaces the contents and insertData appends the next
     * page, without removing duplicates.
     */
    private val qaList = ArrayList<com.nordeza.gkwxhd.wikiqa.bean.WikiQA>()

    /**
     * Screen rectangles of the left placeholder, right placeholder and centre card, measured in
     * onShow once layout is done. Until then they are empty Rects.
     */
    private var leftCardRect = Rect()
    private var rightCardRect = Rect()
    private var centerCardRect = Rect()

    /**
     * The pending question-statistics request. recalculateQAInfo disposes it before starting a new
     * one, so only the newest request can update the labels.
     */
    private var obs: Disposable? = null

    private var listener: OnWikiStudyViewListener? = null

    /**
     * Both drawables are assigned here and never set to null in this class; the ?. calls simply
     * tolerate a null value.
     */
    private var audioPlayDrawable: AudioPlayingDrawable? = AudioPlayingDrawable(context)
    private var audioLoadingDrawable: AudioLoadingDrawable? = AudioLoadingDrawable(context)
    /**
     * Set to true by the player's onPlaying and cleared by stopPlayAudio. The llBackPlay click
     * uses it to decide between stopping playback and starting it.
     */
    private var isAudioPlaying: Boolean = false


    /**
     * Returns this so it can be chained after bindActivity.
     */
    fun setListener(listener: OnWikiStudyViewListener): WikiStudyView {
        this.listener = listener
        return this
    }

    /**
     * initViews runs first so that every listener is in place before initResultRecycler triggers
     * loadData and the first card renders.
     */
    fun initData() {
        initViews()
        initResultRecycler()
    }

    /**
     * Three-column vertical grid. The default item animator is removed so that the full refresh
     * from notifyDataSetChanged redraws without item animations. The adapter receives this view as
     * well as the shared resultList.
     */
    private fun initResultRecycler() {
        binding.frontResultRecycler.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        RecyclerViewUtils.removeDefaultItemAnimator(binding.frontResultRecycler)
        binding.frontResultRecycler.adapter =
            ResultAdapter(this, R.layout.wiki_item_anwser_result_list, resultList)
        loadData()
    }

    /**
     * Runs in the activity's lifecycleScope, so the coroutine is cancelled when the activity is
     * destroyed. When offline it only logs and reports nothing. For example, isRight = true with
     * hId = 57 sends {history_id: 57, isRight: 1}. After the report it refreshes the statistics
     * for qid. An exception is logged, and it also skips that refresh.
     */
    internal fun uploadResult(qid: String?, hId: Int = 0, isRight: Boolean) {
        activity.lifecycleScope.launch {
            try {
                if (!NetWorkUtils.isOnline(activity)) {
                    LogUtil.d("数据请求: 上传结果 response: 没网了 ")
                    return@launch
                }
                // qid does not go into the request body; it is used only for the follow-up
                // statistics refresh.
                val req: HashMap<String, Int> = HashMap()
                req["history_id"] = hId // 记录唯一id
                req["isRight"] = if (isRight) 1 else 0 // 是否答对了
                val res = WikiQAApi.api.reportResult(req)
                LogUtil.d("数据请求: 上传结果 response: isRight:${isRight}, err: ${res?.err} ")
                recalculateQAInfo(qid)
            } catch (e: Exception) {
                LogUtil.e("数据请求: 上传结果  e:$e ")
            }
        }
    }

    /**
     * When offline it shows a toast and leaves the list untouched. A null result also leaves
     * qaList as it was. An empty result clears qaList but renders nothing, so the cards keep
     * whatever they showed before.
     */
    private fun loadData() {
        activity.lifecycleScope.launch {
            try {
                if (!NetWorkUtils.isOnline(activity)) {
                    this@WikiStudyView.toast("网络断开了呢~，快去检查网络吧！")
                    return@launch
                }
                val response = WikiQAApi.api.getQuestionList()
                val questionList = response?.result?.data
                if (questionList!=null) {
                    qaList.clear()
                    qaList.addAll(questionList)
                    if (qaList.isNotEmpty()) {
                        // The order sets up all three cards for index 0: changeLeftCard(-1) hides
                        // the left placeholder, changeQA fills the centre card, and
                        // changeRightCard(1) chooses between the cover and the next question.
                        currentIndex = 0
                        changeLeftCard(currentIndex - 1)
                        changeQA(qaList[currentIndex]) // 显示第一条数据
                        changeRightCard(currentIndex + 1)
                    }
                }
            } catch (e: Exception) {
                LogUtil.e("百科问答 数据列表 loadData: e:$e")
            }
        }
    }


    /**
     * Appends one more page to qaList without touching currentIndex or the visible cards. It fails
     * silently when offline or on error, so the deck then simply ends at the current size.
     */
    private fun insertData() {
        activity.lifecycleScope.launch {
            try {
                if (!NetWorkUtils.isOnline(activity)) {
                    LogUtil.d("百科问答 数据列表 insert: 网络断开了...")
                    return@launch
                }
                val response = WikiQAApi.api.getQuestionList()
                val questionList = response?.result?.data
                if (questionList!=null) {
                    qaList.addAll(questionList)
                }
            } catch (e: Exception) {
                LogUtil.e("百科问答 数据列表 insert: e:$e")
            }
        }
    }

    /**
     * Renders one question into the centre card, filling both faces. The answers are copied into
     * resultList for the grid, and the back shows the first answer marked right. The grid is
     * disabled once the question is answered. An answered question also triggers a statistics
     * refresh and shows the button that flips to the back. An unanswered one hides that button and
     * may start auto-reading.
     */
    fun changeQA(wikiQA: com.nordeza.gkwxhd.wikiqa.bean.WikiQA) {
        LogUtil.d("卡片切换： changeQA：currentIndex：${currentIndex}")
        currentQA = wikiQA
        LogUtil.d("数据请求： changeQA：${wikiQA.question}")
        wikiQA.answers?.let { list ->
            resultList.clear()
            resultList.addAll(list)
            binding.frontResultRecycler.adapter?.notifyDataSetChanged()
            binding.tvBackResult.text = getRightAnswerString(resultList)
            binding.frontResultRecycler.isEnabled = !wikiQA.isAnswered
        }
        // Handles the case the let above skipped: with no answers the grid is emptied and the
        // back's answer text is cleared. This keeps the previous question's answers from staying
        // on screen.
        if (wikiQA.answers == null) {
            resultList.clear()
            binding.frontResultRecycler.adapter?.notifyDataSetChanged()
            binding.frontResultRecycler.isEnabled = !wikiQA.isAnswered
            binding.tvBackResult.text = ""
        }
        binding.tvFrontQuestion.text = wikiQA.question ?: ""
        binding.tvBackDesc.text = wikiQA.desc ?: ""
        binding.tvBackQuestion.text = wikiQA.question ?: ""
        binding.tvCardNumber.text = (currentIndex + 1).toString()
        // tvStudyEnd appears only for a question that was answered wrongly; it stays hidden for
        // one answered correctly or not yet answered.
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

            // 显示窗口时才继续自动朗读
            if (isShowing && !wikiQA.isTTSRead && CacheHelper.get().getBool("gk_wikiqa_study_auto_read_question", true)) {
                readQuestion(wikiQA)
            }
        }
    }


    /**
     * Disposes the previous subscription first, even when qid is null, so a null qid also cancels
     * any pending update. The request runs on the io scheduler and the result is delivered on the
     * main thread. A response is applied only if its qid still matches currentQA, so a reply that
     * arrives after the user moved on is dropped. For example, done_count 3, wrong_count 1 and
     * users_wrong_rate 42 show as 我答过3次 / 错1次 and 全国易错率：42%.
     */
    private fun recalculateQAInfo(qid: String?) {
        obs?.dispose()
        if (qid == null) return
        obs = WikiQAApi.api.getQuestionActionInfo(qid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ res ->
                LogUtil.d("数据都去哪了:qid:${qid} , res:${res}")
                res?.result?.data?.let { action ->
                    if (action.qid == currentQA?.qid) {
                        binding.tvDoneCount.text = "我答过${action.done_count}次 / 错${action.wrong_count}次"
                        binding.tvErrorRate.text = "全国易错率：${action.users_wrong_rate}%"
                    }
                }
            }, { e ->
                LogUtil.e("疯狂刷新数据时：出现了异常：e：$e")
            })
    }

    /**
     * Builds one text-to-speech string. For question "Q" with answers "A" and "B" it produces
     * Q<pause type=#3><silence len=500>A<pause type=#3><silence len=1000>B<pause type=#3><silence
     * len=1000>. A null answer contributes an empty string but still gets its pause tags. A null
     * question reads nothing. When offline it only shows a toast.
     */
    private fun readQuestion(wikiQA: com.nordeza.gkwxhd.wikiqa.bean.WikiQA) {
        if (NetWorkUtils.isOnline(activity)) {
            wikiQA.question?.let { question ->
                val ttsContent = StringBuffer(question)
                    .append("<pause type=#3><silence len=500>")
                    .also { buffer ->
                        wikiQA.answers?.map { it.answer ?: "" }?.forEach { answer ->
                            buffer.append(answer)
                                .append("<pause type=#3><silence len=1000>")
                        }

                    }
                LogUtil.d("ttsContent:$ttsContent")
                // The callback runs only when a URL comes back. It stops any current audio, lowers
                // the background music and starts the player, and only then marks the question as
                // read. If the request fails, isTTSRead stays false and the question can be read
                // again later.
                TTSHelper.requestTTSMusicUrl(ttsContent.toString(), "Beize", 5) { url ->
                    stopPlayAudio()
                    WikiMusicHelper.makeSoundVolumeLow()
                    binding.gkaudio.setUp(url, "")
                    binding.gkaudio.startVideo()
                    wikiQA.isTTSRead = true
                }
            }
        } else {
            toast("网络断开了呢~")
        }
    }


    /**
     * Valid indices are 0 through size - 1. For example, index -1 on the first card or an index
     * past the end hides the placeholder and clears its data. invisible keeps the placeholder's
     * layout space, so the centre card does not shift.
     */
    private fun changeLeftCard(leftCardIndex: Int) {
        LogUtil.d("卡片切换： changeLeftCard：$leftCardIndex")
        if (leftCardIndex <= -1) {
            binding.placeholderLeft.invisible()
            binding.placeholderLeft.refreshData(null)
        } else if (leftCardIndex <= qaList.size - 1) {
            binding.placeholderLeft.visible()
            binding.placeholderLeft.refreshData(qaList[leftCardIndex])
        } else {
            binding.placeholderLeft.invisible()
            binding.placeholderLeft.refreshData(null)
        }
    }

    /**
     * Unlike the left card, this one never changes visibility: outside the valid range it shows
     * the cover background with no data. Inside the range it shows the question only when that
     * question or the current one is answered. This reads qaList[currentIndex], so currentIndex
     * must be a valid index when the target is in range.
     */
    private fun changeRightCard(rightCardIndex: Int) {
        LogUtil.d("卡片切换： rightCardIndex：${rightCardIndex}")
        binding.placeholderRight.apply {
            if (rightCardIndex <= -1) {
                setBackgroundResource(R.drawable.bg_wiki_card_cover)
                binding.placeholderRight.refreshData(null)
            } else if (rightCardIndex <= qaList.size - 1) { // 后面仍然有卡片
                if (qaList[rightCardIndex].isAnswered || qaList[currentIndex].isAnswered) { // 如果有答题或者查看
                    setBackgroundResource(R.drawable.bg_wiki_card)
                    binding.placeholderRight.refreshData(qaList[rightCardIndex])
                } else {
                    setBackgroundResource(R.drawable.bg_wiki_card_cover)
                    binding.placeholderRight.refreshData(null)
                }
            } else {
                setBackgroundResource(R.drawable.bg_wiki_card_cover)
                binding.placeholderRight.refreshData(null)
            }
        }
    }


    /**
     * Returns an empty string when the list is empty or no answer has is_right set.
     */
    private fun getRightAnswerString(list: ArrayList<com.nordeza.gkwxhd.wikiqa.bean.WikiAnswerResult>): String {
        return list.firstOrNull { a -> a.is_right }?.answer ?: ""
    }

    /**
     * Redraws the centre and left cards for the current index but leaves the right card alone. It
     * checks only the lower bound, so currentIndex must already be inside qaList.
     */
    internal fun changeToLastQA() {
        if (currentIndex >= 0) {
            changeQA(qaList[currentIndex])
            changeLeftCard(currentIndex - 1)
        }
    }

    /**
     * This renders the card at currentIndex while it lies inside the list. At the second-to-last
     * index the next page is fetched: with 10 items, index 8 calls insertData.
     */
    internal fun changeToNextQA() {
        LogUtil.d("数据请求：${111} changeToNextQA--> currentIndex:$currentIndex")
        // An index outside the list only logs, and the cards keep what they show.
        if (currentIndex >= 0 && currentIndex < qaList.size) {
            changeQA(qaList[currentIndex]) // 切换成当前QA
            changeRightCard(currentIndex + 1) // 切换右边的卡片

            if (currentIndex == qaList.size - 2) { // 是倒数第二条数据时，需要增加更多数据了
                LogUtil.d("百科问答：${111} 该增加数据了--> currentIndex:$currentIndex")
                insertData()
            }
        } else {
            LogUtil.d("数据请求：${111} changeToNextQA--> 没了，请求个der")
        }
    }

    /**
     * A null currentQA counts as not answered.
     */
    private fun isCurrentQAAnswered(): Boolean {
        return currentQA != null && currentQA!!.isAnswered
    }


    @SuppressLint("CheckResult")
    private fun initViews() {
        // Makes ivStartRecord shrink slightly while pressed.
        ClickUtils.applyPressedViewScale(binding.ivStartRecord, -0.06f)

        // throttleFirst passes at most one click per second and drops the rest. The subscription
        // is not stored, which is why the method carries SuppressLint CheckResult.
        RxView.clicks(binding.ivStudyBack).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                AudioUtils.closeMusics()
                listener?.onBackClicked()
                ClickHelper.clickPlayer.playWithSoundPool()
            }

        // tvStudyEnd and llFlipCardBack both flip to the front and differ only in the value of
        // isShowNext. The flag is set before turn2Front so it is already in place while the flip
        // runs.
        FastClickHelper.clicks(arrayOf<View>(binding.tvStudyEnd), false) {
            isShowNext = true // 下一题
            turn2Front()
        }
        FastClickHelper.clicks(arrayOf<View>(binding.llFlipCardBack), false) {
            isShowNext = false
            turn2Front()
        }
        // turn2Back checks for itself that the question is answered, so this button needs no check
        // of its own.
        FastClickHelper.clicks(arrayOf<View>(binding.llFlipCardFront), false) {
            turn2Back()
        }

        // Pause, completion and error all go through stopPlayAudio, which restores the static icon
        // and the background volume. Only onPlaying switches to the animated playing drawable and
        // marks audio as playing.
        binding.gkaudio.setOnAudioPlayListener(object : OnAudioPlayListener {
            override fun onPlaying() {
                audioLoadingDrawable?.stop()
                binding.ivBackPlay.setImageDrawable(audioPlayDrawable)
                audioPlayDrawable?.start()
                isAudioPlaying = true
            }

            override fun onPause() {
                stopPlayAudio()
            }

            override fun onComplete() {
                stopPlayAudio()
            }

            override fun onError() {
                stopPlayAudio()
            }


        })
        // Toggles reading the description. If audio is playing it stops; otherwise it shows the
        // loading animation and requests speech for the trimmed desc. The elvis branch runs
        // stopPlayAudio whenever the let yields null, which includes a null desc, so the loading
        // icon does not stay up. The click sound plays in every case.
        RxView.clicks(binding.llBackPlay).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                if (isAudioPlaying) { // 正在播放音频
                    stopPlayAudio()
                } else {
                    binding.ivBackPlay.setImageDrawable(audioLoadingDrawable)
                    audioLoadingDrawable?.start()
                    currentQA?.desc?.let {
                        if (NetWorkUtils.isOnline(activity)) {
                            TTSHelper.requestTTSMusicUrl(it.trim()) { url ->
                                WikiMusicHelper.makeSoundVolumeLow()
                                binding.gkaudio.setUp(url, "")
                                binding.gkaudio.startVideo()
                            }
                        } else {
                            toast("网络断开了呢~")
                            stopPlayAudio()
                        }
                    } ?: stopPlayAudio()
                }

                ClickHelper.clickPlayer.playWithSoundPool()
            }


        // The checkbox starts from the stored preference (true when unset) and writes every change
        // back. Turning it on reads the current question at once, without checking isTTSRead;
        // turning it off stops audio.
        binding.cboxAutoRead.isChecked = CacheHelper.get().getBool("gk_wikiqa_study_auto_read_question", true)
        binding.cboxAutoRead.setOnCheckedChangeListener { isChecked: Boolean ->
            CacheHelper.get().setBool("gk_wikiqa_study_auto_read_question", isChecked)
            if (isChecked) {
                currentQA?.let {
                    readQuestion(it)
                }
            } else {
                stopPlayAudio()
            }
        }

        // 音乐开关
        binding.cboxStudyMusic.isChecked = WikiMusicHelper.isBackgroundMusicEnable()
        binding.cboxStudyMusic.setOnCheckedChangeListener { isChecked ->
            LiveEventUtils.get("gk_wikiqa_music_play_controller", Boolean::class.java).post(isChecked)
        }
        // 点击切换上一张或者下一张
        FastClickHelper.clicks(arrayOf<View>(binding.placeholderLeft), false) {
            showLastCard()
        }
        FastClickHelper.clicks(arrayOf<View>(binding.placeholderRight), false) {
            showNextCard()
        }
        // Acts only while the back face is shown; on the front face the click does nothing.
        FastClickHelper.clicks(arrayOf<View>(binding.ivStudyBlackboard), false) {
            if (!isFront) {
                isShowNext = true // 下一题
                turn2Front()
            }
        }

        initTouchEvent()
    }

    /**
     * Records how a flip to the front was started: true from tvStudyEnd and ivStudyBlackboard,
     * false from llFlipCardBack and from the downward swipe on the back card.
     */
    internal var isShowNext = false
    /**
     * True between onShow and onDismiss. changeQA auto-reads only while it is true, and both
     * onShow and onDismiss return early when it already has the value they would set.
     */
    private var isShowing = false

    /**
     * Stops every audio path this view uses: the pending text-to-speech request, asset music and
     * the video-based player. It then restores the background volume and resets the play icon.
     * Because it is called before any new playback and on every page turn, flip, pause and
     * dismiss, nothing outlives the card that started it.
     */
    internal fun stopPlayAudio() {
        TTSApi.dispose()
        AudioUtils.closeMusics()
        cn.jzvd.JzvdStd.releaseAllVideos()
        WikiMusicHelper.makeSoundVolumeNormal()

        audioPlayDrawable?.stop()
        audioLoadingDrawable?.stop()
        binding.ivBackPlay.setImageResource(R.drawable.ic_wiki_audio_icon2)
        isAudioPlaying = false

    }

    /**
     * The four listeners share the start point and two flags declared below, and each ACTION_DOWN
     * resets them. isTouched allows one action per gesture. isConsumedTouchEvent tells a swipe
     * apart from a tap, so lifting the finger after a swipe does not fire a second action.
     * Distances are in raw screen pixels. Every listener returns true, consuming the whole event
     * stream.
     */
    private fun initTouchEvent() {

        // 四个触摸监听共用同一组触摸状态
        var startX = 0f
        var startY = 0f
        var isTouched = false
        var isConsumedTouchEvent = false
        binding.cardFront.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = event.rawX
                    startY = event.rawY
                    isTouched = false
                    isConsumedTouchEvent = false
                    LogUtil.d("滑动位置：cardFront 按下")
                }
                MotionEvent.ACTION_MOVE -> {
                    val curPointX = event.rawX
                    val curPointY = event.rawY
                    val slideX = curPointX - startX
                    val slideY = curPointY - startY

                    // A horizontal swipe wins when its x distance is greater than its y distance.
                    // Past 10 px it navigates once per gesture: right goes to the previous card,
                    // left to the next. For example, moving from (100, 200) to (70, 205) gives
                    // slideX -30 and slideY 5, so it calls showNextCard.
                    if (abs(slideX) > abs(slideY)) {
                        if (abs(slideX) > 10) {
                            if (slideX > 0) {//表示右滑动-->
                                if (!isTouched && !isConsumedTouchEvent) {
                                    isTouched = true
                                    isConsumedTouchEvent = true
                                    showLastCard()
                                }
                            } else {//表示左滑动<--
                                if (!isTouched && !isConsumedTouchEvent) {
                                    isTouched = true
                                    isConsumedTouchEvent = true
                                    showNextCard()
                                }
                            }
                        }
                        // Returning here skips the vertical check, so a mostly horizontal move can
                        // never flip the card.
                        return@setOnTouchListener true
                    }

                    // Only a downward move past 10 px counts. For example, moving from (100, 200)
                    // to (105, 230) gives slideX 5 and slideY 30, so it flips to the back if the
                    // question is answered.
                    if (slideY > 10) {
                        if (slideY > 0) {//表示往下滑动
                            if (!isTouched) {
                                isTouched = true
                                // 翻卡时，需要判断是否已经答题，否则不允许翻卡
                                if (isCurrentQAAnswered()) {
                                    turn2Back()
                                }
                            }
                        }
                    }
                }
                // Only isTouched is cleared here; isConsumedTouchEvent keeps its value until the
                // next ACTION_DOWN.
                MotionEvent.ACTION_UP -> {
                    isTouched = false
                    LogUtil.d("滑动位置：cardFront 松开")

                }
            }
            true
        }

        binding.cardBack.setOnTouchListener { _, event ->
            when (event.action) {

                MotionEvent.ACTION_DOWN -> {
                    startX = event.rawX // 记录首次按下位置
                    startY = event.rawY
                    isTouched = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val curPointX = event.rawX
                    val curPointY = event.rawY
                    val slideX = curPointX - startX
                    val slideY = curPointY - startY

                    // On the back face only vertical moves count. A downward move past 10 px flips
                    // to the front with isShowNext false. Any smaller or upward vertical move
                    // clears isTouched, so the flip can fire again within the same gesture once
                    // the finger passes 10 px again.
                    if (abs(slideX) < abs(slideY)) {
                        if (slideY > 10) {//触发下滑
                            if (!isTouched) {
                                isTouched = true
                                isShowNext = false
                                turn2Front()
                            }
                        } else {
                            isTouched = false
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    isTouched = false
                }
            }
            true
        }
        binding.placeholderLeft.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = event.rawX
                    startY = event.rawY
                    isTouched = false
                    isConsumedTouchEvent = false
                    LogUtil.d("滑动位置：placeholderLeft 按下")
                }
                MotionEvent.ACTION_MOVE -> {
                    val curPointX = event.rawX
                    val curPointY = event.rawY
                    val slideX = curPointX - startX
                    val slideY = curPointY - startY

                    // The placeholders need a horizontal move of more than 20 px, twice the centre
                    // card's threshold, before they treat it as a swipe.
                    if (abs(slideX) > abs(slideY)) {
                        if (abs(slideX) > 20) {
                            if (slideX > 0) {//表示右滑动-->
                                if (!isTouched && !isConsumedTouchEvent) {
                                    isTouched = true
                                    isConsumedTouchEvent = true
                                    showLastCard()
                                }
                            } else {//表示左滑动<--
                                if (!isTouched && !isConsumedTouchEvent) {
                                    isTouched = true
                                    isConsumedTouchEvent = true
                                    showNextCard()
                                }
                            }
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    LogUtil.d("滑动位置：placeholderLeft 松开")
                    isTouched = false
                    // An ACTION_UP that no swipe has consumed counts as a tap and goes back one
                    // card. For example, a 15 px horizontal move stays below the threshold and
                    // ends here.
                    if (!isConsumedTouchEvent) {
                        isConsumedTouchEvent = true

                        showLastCard()
                    }
                }
            }
            true
        }
        binding.placeholderRight.setOnTouchListener { _, event ->
            when (event.action) {

                MotionEvent.ACTION_DOWN -> {
                    startX = event.rawX // 记录首次按下位置
                    startY = event.rawY
                    isTouched = false
                    isConsumedTouchEvent = false
                    LogUtil.d("滑动位置：placeholderRight 按下")
                }
                MotionEvent.ACTION_MOVE -> {
                    val curPointX = event.rawX
                    val curPointY = event.rawY
                    val slideX = curPointX - startX
                    val slideY = curPointY - startY

                    if (abs(slideX) > abs(slideY)) {
                        if (abs(slideX) > 20) {
                            if (slideX > 0) {//表示右滑动-->
                                if (!isTouched && !isConsumedTouchEvent) {
                                    isConsumedTouchEvent = true

                                    isTouched = true
                                    showLastCard()
                                }
                            } else {//表示左滑动<--
                                if (!isTouched && !isConsumedTouchEvent) {
                                    isTouched = true
                                    isConsumedTouchEvent = true
                                    showNextCard()
                                }
                            }
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    LogUtil.d("滑动位置：placeholderRight 松开")

                    isTouched = false
                    // As on the left, a gesture with no swipe counts as a tap, and on this card a
                    // tap moves forward.
                    if (!isConsumedTouchEvent) {
                        isConsumedTouchEvent = true
                        showNextCard()
                    }
                }
            }
            true
        }
    }

    /**
     * Moving forward needs three things: no animation running, a card after this one, and an
     * answered current question. An unanswered question gets the shake animation instead.
     * currentIndex is advanced before the slide starts. The side cards and the centre card are
     * disabled for the whole slide.
     */
    internal fun showNextCard() {
        // 1. 中间卡片向左滑动
        // 2. 右边的卡片向中间移动
        if (isAnimationPlaying) return

        LogUtil.d("卡片切换：showNextCard currentIndex：${currentIndex}")
        // With 10 items the method returns at index 9, so the last card never slides forward.
        if (currentIndex >= qaList.size - 1) return
        // 还未答题，不允许切换
        if (currentQA == null || !currentQA!!.isAnswered) {
            showCenterCardShakeAnimation()
            return
        }


        stopPlayAudio() // 翻页时停止播放

        // qaList[currentIndex]：下一张牌的数据
        currentIndex++
        binding.cardBack.invisible() // 先隐藏背面
        binding.cardFront.isEnabled = false
        binding.cardBack.isEnabled = false
        binding.placeholderLeft.isEnabled = false
        binding.placeholderRight.isEnabled = false

        if (centerSlide2LeftAnimSet == null) {
            // For example, a left centre x of 200, a centre x of 540 and widths of 300 and 600
            // give a transX of -340 and a scaleX of 0.5, so the front card lands exactly over the
            // left placeholder.
            val transX: Float = leftCardRect.centerX() - centerCardRect.centerX().toFloat()
            val scaleX = leftCardRect.width() / centerCardRect.width().toFloat()
            val scaleY = leftCardRect.height() / centerCardRect.height().toFloat()
            // 动画：中间的卡片移动到左边，并缩放
            centerSlide2LeftAnimSet = ObjectAnimator.ofPropertyValuesHolder(
                binding.cardFront,
                PropertyValuesHolder.ofFloat("translationX", 0f, transX),
                PropertyValuesHolder.ofFloat("scaleX", 1f, scaleX),
                PropertyValuesHolder.ofFloat("scaleY", 1f, scaleY)
            ).apply {
                interpolator = cubicFastSlowInterpolator
                duration = 150
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        // 这里，卡片中间向左边移动动画播放完成后，中间的卡片(binding.cardFront)已经结束
                        // 的动作是，已经移动到左边的卡片的上面。其实就是显示到了左边。
                        // 接下来的动作就是：
                        // 1. 设置中间的卡片变成透明状态，
                        // 2. 然后让右边的卡片移动到中间，并且在移动的过程中切换对应的数据。
                        binding.cardFront.invisible()
                        binding.tvFrontQuestion.invisible()
                        binding.frontResultRecycler.invisible()
                        // The card is hidden and jumped to the right placeholder's offset, and the
                        // left card is redrawn with the question just left. Then the same view
                        // slides in from the right and grows back to scale 1. The return animator
                        // starts from the left card's ratios captured in this closure, not the
                        // right card's.
                        binding.cardFront.translationX = (rightCardRect.centerX() - centerCardRect.centerX()).toFloat()
                        changeLeftCard(currentIndex - 1)
                        if (rightSlide2CenterAnimSet == null) {
                            val translationX = rightCardRect.centerX().toFloat() - centerCardRect.centerX()
                            rightSlide2CenterAnimSet = ObjectAnimator.ofPropertyValuesHolder(
                                binding.cardFront,
                                PropertyValuesHolder.ofFloat("scaleX", scaleX, 1f),
                                PropertyValuesHolder.ofFloat("scaleY", scaleY, 1f),
                                PropertyValuesHolder.ofFloat("translationX", translationX, 0f)
                            ).apply {
                                addListener(FlipToNextQaListener(this@WikiStudyView))
                                interpolator = cubicFastSlowInterpolator
                                duration = 200
                            }
                        }
                        rightSlide2CenterAnimSet?.start()
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
        }
        centerSlide2LeftAnimSet?.start()
        AudioUtils.openAssetMusics(context, "wiki/发牌.mp3")
        // The flag is set after start() because start only schedules the animation; this still
        // happens before any frame or end callback can run.
        isAnimationPlaying = true
    }


    /**
     * Going back needs no answer, only a card before this one; at index 0 it returns. It mirrors
     * showNextCard in the other direction and redraws the right card instead of the left.
     */
    private fun showLastCard() {
        if (isAnimationPlaying) {
            return
        }
        LogUtil.d("卡片切换：showLastCard currentIndex：${currentIndex}")
        if (currentIndex == 0) return // 第一张，就不用切换了；


        stopPlayAudio() // 翻页时停止播放

        // qaList[currentIndex]：上一张牌的数据
        currentIndex--
        LogUtil.d("卡片切换：showLastCard 222 currentIndex：${currentIndex}")

        binding.cardBack.invisible() // 先隐藏背面
        binding.cardFront.isEnabled = false
        binding.cardBack.isEnabled = false
        binding.placeholderLeft.isEnabled = false
        binding.placeholderRight.isEnabled = false

        if (centerSlide2RightAnimSet == null) {
            val transX = rightCardRect.centerX().toFloat() - centerCardRect.centerX()
            val scaleX = rightCardRect.width() / centerCardRect.width().toFloat()
            val scaleY = rightCardRect.height() / centerCardRect.height().toFloat()
            // 动画：中间的卡片移动到右边，并缩放
            centerSlide2RightAnimSet = ObjectAnimator.ofPropertyValuesHolder(
                binding.cardFront,
                PropertyValuesHolder.ofFloat("translationX", 0f, transX),
                PropertyValuesHolder.ofFloat("scaleX", 1f, scaleX),
                PropertyValuesHolder.ofFloat("scaleY", 1f, scaleY)
            ).apply {
                interpolator = cubicFastSlowInterpolator
                duration = 150
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        // 中间卡片的移动动画播放完成后，接下来的动作就是：
                        // 1. 设置中间的卡片变成透明状态，
                        // 2. 然后让左边的卡片移动到中间，并且在移动的过程中切换对应的数据。
                        binding.cardFront.invisible()
                        binding.tvFrontQuestion.invisible()
                        binding.frontResultRecycler.invisible()
                        // 把中间的卡片位置移动到该有的位置
                        binding.cardFront.translationX = (centerCardRect.centerX() - leftCardRect.centerX()).toFloat()
                        // currentIndex has already been decremented here, so this shows the
                        // question the user just left, as the right neighbour.
                        changeRightCard(currentIndex + 1)

                        if (leftSlide2CenterAnimSet == null) {
                            val translationX = leftCardRect.centerX().toFloat() - centerCardRect.centerX()
                            leftSlide2CenterAnimSet = ObjectAnimator.ofPropertyValuesHolder(
                                binding.cardFront,
                                PropertyValuesHolder.ofFloat("scaleX", scaleX, 1f),
                                PropertyValuesHolder.ofFloat("scaleY", scaleY, 1f),
                                PropertyValuesHolder.ofFloat("translationX", translationX, 0f)
                            ).apply {
                                addListener(FlipToLastQaListener(this@WikiStudyView))
                                interpolator = cubicFastSlowInterpolator
                                duration = 200
                            }
                        }
                        leftSlide2CenterAnimSet?.start()
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
        }
        centerSlide2RightAnimSet?.start()
        AudioUtils.openAssetMusics(context, "wiki/发牌.mp3")
        isAnimationPlaying = true
    }


    // 回答的不对，允许卡片摇晃提示
    internal fun showCenterCardBolingAnimation() {
        val bolingAnim: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
            binding.cardFront,
            PropertyValuesHolder.ofFloat("rotation", 0f, 3f, -3f, 3f, -3f, 3f, -3f, 0f)
        ).apply {
            interpolator = XInterpolators.linear
            addListener(BolingEndListener(this))
            duration = 100
        }
        bolingAnim.start()
        SoundPoolPlayer.openAssetsMusic("wiki/回答错误.mp3")
        VibrateUtils.vibrate(100)
    }

    /**
     * Holds its animator and calls cancel on it when that animator ends.
     */
    internal class BolingEndListener(private val bolingAnim: ObjectAnimator) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            bolingAnim.cancel()
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }



    // 还未答题时，卡片左右抖动提示
    private fun showCenterCardShakeAnimation() {
        val shakeAnim: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
            binding.cardFront,
            PropertyValuesHolder.ofFloat("translationX", 0f, 10f, -10f, 10f, -10f, 10f, -10f, 0f)
        ).apply {
            interpolator = XInterpolators.linear
            addListener(ShakeEndListener(this))
            duration = 100
        }
        shakeAnim.start()
        SoundPoolPlayer.openAssetsMusic("wiki/\u5654\u5654.mp3")
        VibrateUtils.vibrate(100)
    }

    internal class ShakeEndListener(private val shakeAnim: ObjectAnimator) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            shakeAnim.cancel()
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }


    /**
     * 翻牌-->背面
     */
    internal fun turn2Back() {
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
        // The front must start visible and the back hidden, or the first half of the rotation
        // would show the wrong face.
        binding.cardFront.visible() // 必须显示，不然翻转效果看不到
        binding.cardBack.invisible() // 必须不显示，不然翻转效果看不到
        binding.cardFront.isEnabled = false
        binding.cardBack.isEnabled = false
        if (null == turnBackAnimSet) {
            turnBackAnimSet = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(binding.cardFront, "rotationX", 0f, -180f),
                    ObjectAnimator.ofFloat(binding.cardBack, "rotationX", 180f, 0f),
                )
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // 显示背面，并放大
                        binding.cardFront.invisible()
                        binding.cardBack.visible()
                        if (turnBackScaleAnim == null) {
                            turnBackScaleAnim =
                                ObjectAnimator.ofPropertyValuesHolder(
                                    binding.cardBack,
                                    PropertyValuesHolder.ofFloat(
                                        "scaleY",
                                        frontCardMaxScale,
                                        1f
                                    ),
                                    PropertyValuesHolder.ofFloat(
                                        "scaleX",
                                        frontCardMaxScale,
                                        1f
                                    )
                                ).apply {
                                    addListener(FlipToFrontListener(this@WikiStudyView))
                                    duration = 150
                                    interpolator = XInterpolators.linear
                                    // With the 150 ms delay, the scale-up starts 150 ms after the
                                    // rotation ends and finishes 150 ms after that.
                                    startDelay = 150
                                }
                        }
                        turnBackScaleAnim?.start()
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                duration = 500
                interpolator = XInterpolators.linear
            }
        }
        turnBackAnimSet?.start()
        isAnimationPlaying = true
        SoundPoolPlayer.openAssetsMusic("wiki/翻转卡片.mp3")
        // At 250 ms of a linear 500 ms rotation, the front is at -90 degrees and the back at 90,
        // both edge-on. The faces are swapped at this point, where the swap cannot be seen.
        // onAnimationEnd sets the same visibility again.
        ThreadUtils.postDelay(250) {
            binding.cardFront.invisible() // 必须隐藏，不然翻转效果看不到
            binding.cardBack.visible() // 必须显示，不然翻转效果看不到
        }
    }


    /**
     * 翻牌-->正面
     */
    private fun turn2Front() {
        if (isAnimationPlaying) {
            return
        }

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
                PropertyValuesHolder.ofFloat("scaleX", 1f, frontCardMaxScale)
            ).apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        if (turnFrontAnimSet == null) {
                            turnFrontAnimSet = AnimatorSet()
                            turnFrontAnimSet?.playTogether(
                                ObjectAnimator.ofFloat(
                                    binding.cardBack,
                                    "rotationX",
                                    0f, -180f
                                ),
                                ObjectAnimator.ofFloat(
                                    binding.cardFront,
                                    "rotationX",
                                    180f, 0f
                                ),
                            )
                            turnFrontAnimSet?.addListener(FlipEndListener(this@WikiStudyView))
                            turnFrontAnimSet?.duration = 500
                            turnFrontAnimSet?.interpolator = XInterpolators.linear
                        }
                        turnFrontAnimSet?.start()

                        SoundPoolPlayer.openAssetsMusic("wiki/翻转卡片.mp3")
                        // As in turn2Back, 250 ms into the 500 ms rotation is the edge-on point.
                        // The runnable given this view runs then.
                        ThreadUtils.postDelay(250, FlipDoneRunnable(this@WikiStudyView))
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                duration = 150
                interpolator = XInterpolators.linear
            }
        }
        turnFrontScaleAnim?.start()
        isAnimationPlaying = true
    }

    /**
     * 展示引导页面
     */
    private fun showGuide() {
        if (!CacheHelper.get().getBool("wikiqa_study_guide_showed", false)) {
            ThreadUtils.postDelay(1000) {
                WikiGuidePopup(context).showPopupWindow()
                CacheHelper.get().setBool("wikiqa_study_guide_showed", true)
            }
        }
    }

    /**
     * view播放消失动画，并通知回调
     */
    fun doDismissAnimation(onEnd: () -> Unit) {
        stopPlayAudio()

        var animSet: AnimatorSet? = AnimatorSet()
        animSet?.apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.ivStartRecord, "translationY", 0f, XDisplayHelper.dp2px(activity, 83f).toFloat()),
                ObjectAnimator.ofFloat(if (isFront) binding.cardFront else binding.cardBack, "scaleX", 1f, 0f),
                ObjectAnimator.ofFloat(if (isFront) binding.cardFront else binding.cardBack, "scaleY", 1f, 0f),
                ObjectAnimator.ofFloat(binding.cboxAutoRead, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(binding.cboxStudyMusic, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(binding.ivStudyBack, "alpha", 1f, 0f)
            )
        }
        animSet?.apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Returns both faces to the front-up rest state (no rotation, back at 0.71) so
                    // the next doShowAnimation starts clean, whichever face was up at dismissal.
                    isFront = true
                    gone()
                    binding.cardFront.rotationX = 0f
                    binding.cardBack.rotationX = 0f
                    binding.cardBack.scaleX = frontCardMaxScale
                    binding.cardBack.scaleY = frontCardMaxScale
                    onEnd.invoke()
                    onDismiss()
                    animSet?.cancel()
                    animSet = null
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            duration = 200
            interpolator = XInterpolators.decelerate
        }
        animSet?.start()
    }

    /**
     * Hides the faces and controls, makes the view visible, then grows the front card from scale 0
     * and fades the controls in. cardBack stays gone until a flip makes it visible. ivStartRecord
     * is set gone again at the start, so its slide-up animation cannot be seen.
     */
    fun doShowAnimation() {
        binding.cardBack.gone()
        binding.cardFront.gone()
        binding.ivStartRecord.gone()
        binding.ivStudyBack.gone()
        binding.cboxStudyMusic.gone()
        binding.cboxAutoRead.gone()
        visible()


        var animSet: AnimatorSet? = AnimatorSet()
        animSet?.apply {
            playTogether(
                ObjectAnimator.ofFloat(
                    binding.ivStartRecord,
                    "translationY",
                    XDisplayHelper.dp2px(activity, 83f).toFloat(), 0f
                ),
                ObjectAnimator.ofFloat(binding.cardFront, "scaleX", 0f, 1f),
                ObjectAnimator.ofFloat(binding.cardFront, "scaleY", 0f, 1f),
                ObjectAnimator.ofFloat(binding.cboxStudyMusic, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(binding.cboxAutoRead, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(binding.ivStudyBack, "alpha", 0f, 1f)
            )
        }
        animSet?.apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.cardFront.show()
                    binding.ivStartRecord.gone()
                    binding.ivStudyBack.show()
                    binding.cboxAutoRead.show()
                    // The music checkbox is synced again each time the view opens, since the
                    // setting may have changed while the view was hidden.
                    binding.cboxStudyMusic.isChecked = WikiMusicHelper.isBackgroundMusicEnable()
                    binding.cboxStudyMusic.show()
                }

                // Sets the rest transforms again, then calls onShow, which measures the card rects
                // and may start auto-reading.
                override fun onAnimationEnd(animation: Animator) {
                    binding.cardFront.rotationX = 0f
                    binding.cardBack.rotationX = 0f
                    binding.cardBack.scaleX = frontCardMaxScale
                    binding.cardBack.scaleY = frontCardMaxScale
                    animSet?.cancel()
                    animSet = null
                    onShow()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            duration = 200
            interpolator = XInterpolators.decelerate
        }
        animSet?.start()
    }


    /**
     * Returns early unless the view is showing, so a second dismiss does not reset and reload
     * again. The result grid is enabled again because changeQA may have disabled it for an
     * answered question.
     */
    private fun onDismiss() {
        if (!isShowing) return
        isShowing = false
        resetData()
        binding.frontResultRecycler.isEnabled = true
    }

    private fun onShow() {
        if (isShowing) return
        isShowing = true

        // The three post calls wait for layout, so the rects are read from views that have been
        // measured. Slide animators that were already built keep their earlier values.
        binding.placeholderLeft.post {
            leftCardRect = ViewLocationHelper.getViewRectOnScreen(binding.placeholderLeft)
            LogUtil.d("WikiStudyView：位置坐标： leftCardRect：$leftCardRect")
        }
        binding.placeholderRight.post {
            rightCardRect = ViewLocationHelper.getViewRectOnScreen(binding.placeholderRight)
            LogUtil.d("WikiStudyView：位置坐标： rightCardRect：$rightCardRect")
        }
        binding.cardFront.post {
            centerCardRect = ViewLocationHelper.getViewRectOnScreen(binding.cardFront)
            LogUtil.d("WikiStudyView：位置坐标： centerCardRect：$centerCardRect")
        }


        // 朗读第一条题
        if (isShowing && currentQA != null && !currentQA!!.isAnswered && !currentQA!!.isTTSRead) {
            if (CacheHelper.get().getBool("gk_wikiqa_study_auto_read_question", true)) {
                readQuestion(currentQA!!)
            }
        }
    }


    /**
     * resultList is cleared here without notifying the adapter; the grid redraws when loadData
     * renders the first question. loadData refills qaList asynchronously, so the list stays empty
     * until the response arrives. lockViews(false) undoes the lock that turn2Back applies.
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
     * Only these four controls are affected; cardFront, cardBack and ivStudyBack get their enabled
     * state elsewhere.
     */
    internal fun lockViews(isLock: Boolean) {
        binding.cboxAutoRead.isEnabled = !isLock
        binding.ivStartRecord.isEnabled = !isLock
        binding.placeholderLeft.isEnabled = !isLock
        binding.placeholderRight.isEnabled = !isLock
    }


    private val lifeCycleObs = LifecycleEventObserver { source, event ->
        when (event) {
            // Only the four flip animators are cancelled and cleared on destroy, so no pending
            // flip callback runs on a destroyed activity.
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
            // Pausing the activity stops every audio path through stopPlayAudio, including a
            // text-to-speech request still in progress.
            Lifecycle.Event.ON_PAUSE -> { // 退出后，音乐也要停止
                stopPlayAudio()
            }
            else -> {

            }
        }
    }


}
