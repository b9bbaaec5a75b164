/*
 * Shows one paragraph of text inside a list of paragraphs, with buttons to listen to the
 * paragraph's audio, start a reading engine on it, interrupt it, and replay the recorded attempt.
 * The host configures it in order: mode, font size and gravity, engine and activity, then initData
 * to render. Clicks are forwarded to an OnEngineItemViewListener. The host answers by calling back
 * into onStartPlay, onPlayFinished, startPlayRecordAudio and finishPlayRecordAudio to swap icons.
 * Engine callbacks arrive through OnStateUpdater, drive changeState between idle (0), reading (1)
 * and finished (2), and are re-sent to an OnStateWithIndexUpdater tagged with this paragraph's
 * index.
 */
package com.nordeza.gkwxhd.recite.components.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.clickhelper.FastClickHelper
import com.nordeza.common.ktx.gone
import com.nordeza.common.ktx.invisible
import com.nordeza.common.ktx.show
import com.nordeza.common.ktx.toggleShow
import com.nordeza.common.ktx.visible
import com.nordeza.common.singsound.SingEngineManger
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.common.utils.AudioUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.gkwxhd.recite.R
import com.nordeza.gkwxhd.recite.bean.ReciteWordsBean
import com.nordeza.gkwxhd.recite.components.bean.ComponentBean
import com.nordeza.gkwxhd.recite.components.drawable.ComponentLoadingDrawable
import com.nordeza.gkwxhd.recite.components.drawable.ComponentNoBorderLoadingDrawable
import com.nordeza.gkwxhd.recite.components.drawable.ComponentPlayingDrawable
import com.nordeza.gkwxhd.recite.components.drawable.ComponentTransLoadingDrawable
import com.nordeza.gkwxhd.recite.components.popups.AreYouOkPopup
import com.nordeza.gkwxhd.recite.components.popups.ComponentPinyinPopup
import com.nordeza.gkwxhd.recite.components.popups.ComponentWordsPopup
import com.nordeza.gkwxhd.recite.components.utils.ComponentDifferUtils
import com.nordeza.gkwxhd.recite.databinding.ViewReaderEngineParentProMaxBinding
import com.nordeza.gkwxhd.recite.event.PoetryPopOutSideTouchEvent
import com.nordeza.gkwxhd.recite.popups.ChineseStudyPopup
import com.nordeza.gkwxhd.recite.utils.PoetryUtils
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.utils.LiveEventUtils
import com.cytaren.base.utils.ViewLocationHelper
import com.pichs.common.widget.interpolator.XInterpolators
import com.pichs.common.widget.utils.XDisplayHelper
import io.reactivex.functions.Consumer
import java.util.TreeSet
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import razerdp.basepopup.BasePopupWindow

/**
 * 段落组件子 view：展示单段内容，带朗读引擎、音频播放和录音回放控制
 */
class ComponentReciteEngineParentViewProMax : ConstraintLayout {

    /**
     * Inflated in the constructor with this view as parent, so every child view exists before
     * initView and initListener run.
     */
    private val binding: ViewReaderEngineParentProMaxBinding
    /**
     * Zero-based position of this paragraph in the host list; it tags every outgoing callback and
     * is compared against maxSelectIndex in onNearToEnd.
     */
    private var index = 0
    /**
     * Decides whether the "read next paragraph" hint may be shown when the engine reports
     * onNearToEnd.
     */
    private var isAutoNext: Boolean = true


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflation must come first because initView, initListener and initTimer all read views
        // through binding.
        binding = ViewReaderEngineParentProMaxBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
        initListener()
        initTimer()
    }

    private fun initTimer() {
    }

    /**
     * The four animated drawables are created once in initView and reused; each button swaps
     * between a loading or playing drawable and a static resource.
     */
    private var audioLoadingDrawable: ComponentLoadingDrawable? = null
    private var audioPlayingDrawable: ComponentPlayingDrawable? = null
    private var engineLoadingDrawable: ComponentTransLoadingDrawable? = null
    private var playbackLoadingDrawable: ComponentNoBorderLoadingDrawable? = null

    /**
     * Sets the idle look: only the listen button is visible, and the auto-next hint, start-read
     * button, result row, reading pill and select checkbox start hidden.
     */
    private fun initView() {
        audioLoadingDrawable = ComponentLoadingDrawable(context)
        audioPlayingDrawable = ComponentPlayingDrawable(context)
        engineLoadingDrawable = ComponentTransLoadingDrawable(context)
        playbackLoadingDrawable = ComponentNoBorderLoadingDrawable(context)
        binding.tvAutoReadNext.gone()
        binding.ivCloseAutoNext.gone()
        binding.ivPlayAudio.visible()
        binding.ivStartRead.gone()
        binding.llReciteResult.gone()
        binding.llReading.gone()
        binding.cboxSelect.gone()

    }

    /**
     * Highest paragraph index the auto-next hint may appear on; onNearToEnd shows the hint only
     * while index is below this value, so the last selected paragraph never offers a next one.
     */
    private var maxSelectIndex = 0
    fun setSelectMaxIndex(selectMaxIndex: Int) {
        maxSelectIndex = selectMaxIndex
    }

    fun getSelectMaxIndex(): Int {
        return maxSelectIndex
    }

    /**
     * Kept in sync both by setParaSelected and by the checkbox listener, so it reflects user taps
     * as well as host calls.
     */
    private var isParaSelected: Boolean = false

    fun isParaSelected(): Boolean = isParaSelected

    /**
     * Assigning isChecked may also run the checkbox listener set in initListener; that listener
     * only changes child selection and notifies the host while select mode is on.
     */
    fun setParaSelected(isSelected: Boolean) {
        isParaSelected = isSelected
        binding.cboxSelect.isChecked = isSelected
    }

    /**
     * The label is one-based: index 0 shows "1".
     */
    fun setIndex(index: Int) {
        this.index = index
        binding.tvIndex.text = (index + 1).toString()
    }

    fun getIndex() = index

    /**
     * Last value passed to changeState: 0 idle, 1 reading, 2 finished.
     */
    private var state = 0

    /**
     * 0 means follow-along reading and 1 means recitation; it changes the status label, the text
     * background, and which character taps open popups.
     */
    private var reciteMode = 0

    /**
     * Reads reciteMode, fontAlign and fontSize as they are now, so setReciteMode,
     * setContentTextSize and setContentGravity must be called before this for them to take effect
     * in this render.
     */
    fun initData(dataBean: ComponentBean) {
        binding.readerEngineView.title = dataBean.title ?: ""
        binding.readerEngineView.author = dataBean.author ?: ""
        // 去掉空格和换行
        dataBean.content = dataBean.content?.trim()
        // The content is trimmed and written back into the bean before being handed to the engine
        // view; null becomes an empty string.
        binding.readerEngineView.content = dataBean.content ?: ""
        binding.readerEngineView.reciteMode = reciteMode
        if (reciteMode == 1) {
            // 背诵模式下设置文字背景色
            binding.readerEngineView.setTextBackgroundColor(
                ContextCompat.getColor(binding.readerEngineView.context, R.color.chinese_culture_beisong_words_bg)
            )
        }
        binding.readerEngineView.markColor = ContextCompat.getColor(
            binding.readerEngineView.context,
            R.color.chinese_culture_text_checked_color
        )
        binding.readerEngineView.setTextColor(
            ContextCompat.getColor(
                binding.readerEngineView.context,
                R.color.chinese_culture_poetry_score_zero_color
            )
        )

        binding.readerEngineView.contentTextMarginBottom =
            XDisplayHelper.dp2px(binding.readerEngineView.context, 0F)


        // fontAlign defaults to Gravity.START and fontSize to 22f when the setters were never
        // called.
        binding.readerEngineView.setContentGravity(fontAlign)
        binding.readerEngineView.setContentTextSize(fontSize)

        // Applies all the properties set above; setting them without render leaves the old layout
        // on screen.
        binding.readerEngineView.render()
    }

    // 是否在朗读，：注意这个状态是继承于 朗读 开启后的状态值，
    // 意味着如果用户开启了背诵模式，那我点一段不开始朗读引擎的情况下，我看到的是背诵模式的文字效果
    // 后面的逻辑就要注意了，需要从点击事件里知道他有没有在朗读中做屏蔽。注意即使在朗读中，也有已朗读完毕的格式提示
    private var isReading = false

    // 当前段落的 ，是否在朗读，：这个是当前的，点击的时候看的是这个
    private var isCurrentReading = false

    // 标记：当前是否正在播放
    private var isPlaying = false

    // 播放录音是否在播放，这种状态不会影响朗读
    private var isRecrodAudioPlaying = false
    /**
     * This flag mirrors the host's overall reading mode rather than this paragraph's own engine;
     * it controls whether the start button shows and whether start-read and interrupt clicks are
     * acted on.
     */
    fun setIsReading(isReading: Boolean) {
        this.isReading = isReading
        if (isReading) { // 朗读模式开启后，意味着朗读prepared了就显示提示按钮
            binding.ivStartRead.visible()
        } else {
            binding.ivStartRead.gone()
        }
    }


    /**
     * 设置引擎
     */
    fun setEngineManager(engineManager: SingEngineManger) {
        binding.readerEngineView.setEngineManager(engineManager)
    }

    /**
     * Light grey applied as a tint to the icon buttons while the menu is disabled.
     */
    private val disabledColor = Color.parseColor("#FFE6E6E6")
    /**
     * Both the enabled flag and the grey tint are applied to the three icon buttons; the result
     * row only has its enabled flag changed.
     */
    fun setMenuEnable(enable: Boolean) {
        LogUtil.d("enable控制：...setMenuEnable index:" + index + " ,  enable:" + enable)
        binding.ivStartRead.isEnabled = enable
        binding.ivPlaybackRecord.isEnabled = enable
        binding.llReciteResult.isEnabled = enable
        binding.ivPlayAudio.isEnabled = enable
        if (enable) {
            binding.ivStartRead.clearColorFilter()
            binding.ivPlaybackRecord.clearColorFilter()
            binding.ivPlayAudio.clearColorFilter()
        } else {
            binding.ivStartRead.setColorFilter(disabledColor)
            binding.ivPlaybackRecord.setColorFilter(disabledColor)
            binding.ivPlayAudio.setColorFilter(disabledColor)
        }
    }

    /**
     * 这个子view 有单独的引擎
     */
    fun engineView(): ComponentReciteEngineView = binding.readerEngineView

    /**
     * Turning auto-next off hides an already visible hint at once; turning it on shows nothing
     * until the next onNearToEnd.
     */
    fun setAutoNext(auto: Boolean) {
        isAutoNext = auto
        if (!auto) {
            binding.tvAutoReadNext.gone()
            binding.ivCloseAutoNext.gone()
        }
    }

    /**
     * 0 跟读 1 背诵
     */
    fun setReciteMode(mode: Int) {
        LogUtil.d("设置模式：parentView: reciteMode: $mode")

        reciteMode = mode; // 1 背诵，0跟读
        binding.readerEngineView.reciteMode = mode
    }

    /**
     * Called from the engine callbacks below; the default argument resets to the idle look.
     */
    fun changeState(state: Int = 0) {
        this.state = state
        when (state) {
            // Idle: only the listen button is shown, the background is cleared, and the auto-next
            // hint becomes invisible rather than gone, so it keeps its space.
            0 -> {
                binding.llReciteResult.gone()
                binding.ivStartRead.gone()
                binding.ivPlayAudio.show()
                binding.llReading.gone()
                binding.clRoot.setBackgroundColor(Color.TRANSPARENT)
                binding.tvAutoReadNext.invisible()
                binding.ivCloseAutoNext.invisible()
            }
            // Reading: hides the side buttons and widens the reading pill through
            // showReadingViewAnimation.
            1 -> {
                showReadingViewAnimation()
                //开始朗读的时候 背景颜色为浅橙色
                binding.clRoot.setBackgroundColor(Color.parseColor("#FFF0D2"))
            }
            // Finished: both listen and start-read buttons come back and the score row appears
            // only when a recording URL exists.
            2 -> {
                binding.ivPlayAudio.visible()
                binding.ivStartRead.visible()

                binding.llReading.gone()
                // 有录音地址时显示评分结果
                val mAudioUrl = binding.readerEngineView.mAudioUrl
                // Null or empty URL hides the result row; only a non-empty URL shows it.
                if (mAudioUrl != null) {
                    if (mAudioUrl.length > 0) {
                        binding.llReciteResult.visible()
                    } else {
                        binding.llReciteResult.gone()
                    }
                }
                if (mAudioUrl == null) {
                    binding.llReciteResult.gone()
                }

                // The score text is the engine view's total score as an integer.
                binding.tvScore.text = binding.readerEngineView.totalScore.toString()
                var color = PoetryUtils.getColorForScore(context, binding.readerEngineView.totalScore.toDouble())
                // A score of exactly 0 always uses the "bad" colour instead of whatever
                // getColorForScore returns for zero.
                if (binding.readerEngineView.totalScore == 0) {
                    color = ContextCompat.getColor(context, R.color.chinese_culture_poetry_score_bad_color)
                }

                binding.tvScore.setTextColor(color)
                // 背景颜色恢复为透明
                binding.clRoot.setBackgroundColor(Color.TRANSPARENT)
                binding.tvAutoReadNext.invisible()
                binding.ivCloseAutoNext.invisible()
            }
        }
    }

    fun setOnItemViewListener(onEngineViewListener: OnEngineItemViewListener?) {
        this.onEngineViewListener = onEngineViewListener
    }

    private var onEngineViewListener: OnEngineItemViewListener? = null


    /**
     * 开始播放
     */
    fun onStartPlay() {
        // Guarded by isPlaying, so repeated calls while already playing change nothing; it stops
        // the loading spinner set by the listen click and starts the playing animation.
        LogUtil.d("onClickPlayAudio musicAudioEndTime：index:$index"+": onStartPlay" +" isPlaying:$isPlaying")
        if(isPlaying) return;
        isPlaying = true
        audioLoadingDrawable?.stop()
        binding.ivPlayAudio.setImageDrawable(null)
        binding.ivPlayAudio.setImageDrawable(audioPlayingDrawable)
        audioPlayingDrawable?.start()
        //开始播放音频的时候 背景颜色为浅橙色
        binding.clRoot.setBackgroundColor(Color.parseColor("#FFF0D2"))
    }

    /**
     * 播放结束
     */
    fun onPlayFinished() {
        // Guarded the same way: only a view that is currently playing restores the static audio
        // icon and clears the background.
        LogUtil.d("onClickPlayAudio musicAudioEndTime：index:$index"+": onPlayFinished "+" isPlaying:$isPlaying")
        if(!isPlaying){
            return
        }
        isPlaying = false
        audioPlayingDrawable?.stop()
        binding.ivPlayAudio.setImageDrawable(null)
        binding.ivPlayAudio.setImageResource(R.drawable.chinese_cpt_ic_audio)
        // 恢复背景色为透明
        binding.clRoot.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Select mode hides every action button and shows only the checkbox; clicks on the paragraph
     * and its characters then toggle the checkbox instead of acting.
     */
    fun enterSelectParaMode() {
        isEnterSelectParaMode = true
        binding.cboxSelect.show()
        binding.ivPlayAudio.gone()
        binding.llReciteResult.gone()
        binding.ivStartRead.gone()
        binding.llReading.gone()
    }

    /**
     * On exit the result row is restored only if this paragraph has already been read completely
     * and has a non-empty recording URL; otherwise it stays hidden.
     */
    fun exitSelectParaMode() {
        isEnterSelectParaMode = false
        binding.cboxSelect.gone()
        binding.ivPlayAudio.visible()
        if (binding.readerEngineView.isReadComplete) {
            // 有录音地址时显示评分结果
            val mAudioUrl = binding.readerEngineView.mAudioUrl
            if (mAudioUrl != null) {
                if (mAudioUrl.length > 0) {
                    binding.llReciteResult.visible()
                } else {
                    binding.llReciteResult.gone()
                }
            }
            if (mAudioUrl == null) {
                binding.llReciteResult.gone()
            }
            binding.ivStartRead.gone()
            binding.llReading.gone()

        }
        // Child selection is always cleared on exit, even if the checkbox itself stays checked.
        engineView().unselectChildren()
    }

    private var isEnterSelectParaMode = false

    /**
     * Wires every button and the engine callbacks; the text-tap listener is set separately in
     * initPopupWindow once an activity is bound.
     */
    private fun initListener() {
        // isParaSelected is updated on every change, but children are highlighted and the host is
        // told only while select mode is active.
        binding.cboxSelect.setOnCheckedChangeListener { isChecked ->
            isParaSelected = isChecked
            if (isEnterSelectParaMode) {
                if (isChecked) {
                    binding.readerEngineView.selectChildren()
                } else {
                    binding.readerEngineView.unselectChildren()
                }
                onEngineViewListener?.onItemSelected(index, isChecked)
            }
        }
        // 听一听
        FastClickHelper.clicks(binding.ivPlayAudio) {
            // When already playing, the host is called with isPlaying true; otherwise a loading
            // spinner is shown first and the host is expected to call onStartPlay or
            // onPlayFinished to replace it.
            if (isPlaying) {
                onEngineViewListener?.onClickPlayAudio(index, isPlaying)
            } else {
                binding.ivPlayAudio.setImageDrawable(audioLoadingDrawable)
                audioLoadingDrawable?.start()
                onEngineViewListener?.onClickPlayAudio(index, isPlaying)
            }
        }
        // 开始读
        FastClickHelper.clicks(binding.ivStartRead) {
            // Taps are ignored unless the overall reading mode is on; the host decides what
            // starting actually does.
            if (isReading) {
                LogUtil.d("按钮状态改变了：clicks：ivStartRead($index)")
                onEngineViewListener?.onClickStartIcon(index)
            }
        }
        // 中断
        FastClickHelper.clicks(binding.llReading) {
            // A user interrupt marks isForceStop before stopping, so onStopEngine and onFinished
            // report it as forced and no auto-next hint appears.
            if (isReading) {
                isForceStop = true
                stopEngine()
            }
        }
        // 播放录音
        FastClickHelper.clicks(binding.ivPlaybackRecord) {
            // A null or blank recording URL makes the tap do nothing; otherwise a spinner is shown
            // until the host calls startPlayRecordAudio or finishPlayRecordAudio.
            val mAudioUrl = binding.readerEngineView.mAudioUrl
            if (mAudioUrl != null && mAudioUrl.trim().length > 0) {
                binding.ivPlaybackRecord.setImageDrawable(playbackLoadingDrawable)
                playbackLoadingDrawable?.start()
                onEngineViewListener?.onClickPlayback(index, mAudioUrl, isRecrodAudioPlaying)
            }
        }
        // Each engine event updates this view first and is then forwarded to mStateUpdater with
        // this paragraph's index added.
        binding.readerEngineView.setOnStateUpdater(object : OnStateUpdater {

            override fun onVolumeUpdate(volume: Int) {
                mStateUpdater?.onVolumeUpdate(volume)
            }

            // The status label switches to the scoring text and the reading animation icons are
            // hidden while the result is awaited.
            override fun onStopEngine() {
                // tvState text 内容改变为 评分中
                binding.tvState.text = onFinishText
                binding.ivReadingGif.gone()
                binding.ivReadingFinish.gone()
                mStateUpdater?.onStopEngine(index, isForceStop)
            }

            // isForceStop is cleared here so an interrupt from an earlier run does not carry over
            // into this one.
            override fun onStartEngine() {
                isCurrentReading = true
                changeState(1)
                isForceStop = false
                mStateUpdater?.onStartEngine(index)
            }

            // Moves to the finished look and closes any timeout popup before the host learns
            // whether the run was forced.
            override fun onFinished() {
                isCurrentReading = false
                changeState(2)
                mAreYouOkPopup?.dismiss()

                mStateUpdater?.onFinished(index, isForceStop)
            }

            // Errors only return to the idle look; nothing is forwarded to mStateUpdater.
            override fun onError() {
                isCurrentReading = false
                changeState(0)
            }

            // Cancelling also resets the engine's data through resetDatas, so scores from this run
            // are discarded.
            override fun onCancel() {
                isCurrentReading = false
                mAreYouOkPopup?.dismiss()
                resetDatas() // 引擎重置
                changeState(0)
                mStateUpdater?.onCancel(this@ComponentReciteEngineParentViewProMax.index)

            }

            // After changeState(0) hides the start button, setIsReading with the unchanged flag
            // shows it again if reading mode is still on.
            override fun onRelease() {
                isCurrentReading = false
                mAreYouOkPopup?.dismiss()
                mStateUpdater?.onRelease(index)
                changeState(0)
                setIsReading(isReading)
            }

            // Clears both reading flags without touching the visible state.
            override fun onReset() {
                isCurrentReading = false
                isForceStop = false
                mStateUpdater?.onReset(index)
            }

            //该方法用于实时更新读取时间
            override fun onTimeCountdown(time: Int) {
                mStateUpdater?.onTimeCountdown(time, index)
            }

            // Shown only when the user has not stopped this run and a later paragraph exists
            // within maxSelectIndex; isAutoNext then decides whether the hint is shown.
            override fun onNearToEnd() { // 显示自动读下一段的提示
                if (!isForceStop) {
                    if (index < maxSelectIndex) {
                        binding.tvAutoReadNext.toggleShow(isAutoNext)
                        binding.ivCloseAutoNext.toggleShow(isAutoNext)
                    }
                }
            }

            /**
             * 传一个数字，如果要隐藏，就传 0
             * 当传值为-1 时，退出朗读模式
             */
            override fun onTimeOut(time: Int) {
                // 0 hides the popup, -1 hides it and releases the engine, and any other value is
                // shown as a countdown.
                showAreYouOkPopup(time)
            }

        })

        // 关闭下一段弹窗
        RxView.clicks(binding.ivCloseAutoNext).throttleFirst(1, TimeUnit.SECONDS).subscribe(Consumer<Any> {
            // Closing the hint also sets isForceStop, which is then reported with the stop and
            // finish callbacks of the current run.
            binding.tvAutoReadNext.gone()
            binding.ivCloseAutoNext.gone()
            isForceStop = true
            ClickHelper.clickPlayer.playWithSoundPool()
        })

        // Taps on the paragraph background are throttled to one per second; in select mode each
        // accepted tap flips the checkbox, which runs its listener.
        RxView.clicks(binding.clRoot).throttleFirst(1, TimeUnit.SECONDS).subscribe(Consumer<Any> { // 需要选中此项
            if (isEnterSelectParaMode) {
                binding.cboxSelect.isChecked = !binding.cboxSelect.isChecked
            }
            ClickHelper.clickPlayer.playWithSoundPool()
        })
    }

    /**
     * Created lazily on the first timeout event and then reused for later countdowns.
     */
    private var mAreYouOkPopup: AreYouOkPopup? = null

    /**
     * Synchronized on this view, so the lazy creation and show or dismiss for one event finish
     * before another event for this view starts.
     */
    @Synchronized
    private fun showAreYouOkPopup(time: Int) {
        if (mAreYouOkPopup == null) this.mAreYouOkPopup =
            AreYouOkPopup(context, null)
        when (time) {

            0 -> { // 隐藏
                mAreYouOkPopup?.dismiss()
            }
            -1 -> { // 取消，释放引擎
                mAreYouOkPopup?.dismiss()
                releaseEngine()
            }
            else -> {
                mAreYouOkPopup?.showPopupWindow(time) // 其他值展示倒计时
            }
        }
    }

    /**
     * Guarded by isRecrodAudioPlaying; only a view that is playing back restores the start icon
     * and clears the background.
     */
    fun finishPlayRecordAudio() {
        if (!isRecrodAudioPlaying) return;
        isRecrodAudioPlaying = false
        playbackLoadingDrawable?.stop()
        binding.ivPlaybackRecord.setImageDrawable(null)
        binding.ivPlaybackRecord.setImageResource(R.drawable.ic_chinese_cpt_record_start)
        // 恢复背景色为透明
        binding.clRoot.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Stops the spinner shown by the playback click and switches to the cancel icon, so the next
     * tap on it reaches the host with isRecrodAudioPlaying true.
     */
    fun startPlayRecordAudio() {
        if (isRecrodAudioPlaying) return;
        isRecrodAudioPlaying = true
        playbackLoadingDrawable?.stop()
        binding.ivPlaybackRecord.setImageDrawable(null)
        binding.ivPlaybackRecord.setImageResource(R.drawable.ic_chinese_cpt_record_cancel)
        //开始播放录音的时候 背景颜色为浅橙色
        binding.clRoot.setBackgroundColor(Color.parseColor("#FFF0D2"))
    }

    // 页面销毁时关闭所有音效
    private var lifecycleEventObserver = LifecycleEventObserver { source, event ->
        when (event) {
            // When the bound activity is destroyed, all audio started through AudioUtils is
            // closed.
            Lifecycle.Event.ON_DESTROY -> AudioUtils.closeMusics()
            else -> {
            }
        }
    }

    // 将 activity 绑定至子引擎
    private lateinit var activity: AppCompatActivity
    /**
     * Must be called before characters can be tapped, because it installs the text-tap listener
     * and provides the activity that the popups and score colours use.
     */
    fun bindActivity(activity: AppCompatActivity) {
        this.activity = activity
        this.activity.lifecycle.addObserver(lifecycleEventObserver)
        binding.readerEngineView.bindActivity(activity)
        // Called on every bind, so binding again registers the event observer and text listener
        // again.
        initPopupWindow()
    }

    private var studyPops: ComponentWordsPopup? = null
    private var pinyinPopup: ComponentPinyinPopup? = null
    private fun initPopupWindow() {
        // Any outside-touch event posted for poetry popups closes the word study popup; the
        // observation follows the activity's lifecycle.
        LiveEventUtils.get(PoetryPopOutSideTouchEvent::class.java).observe(activity) {
            studyPops?.dismiss()
        }

        // Each rule below returns early, so their order decides which one wins for a tap.
        binding.readerEngineView.setOnTextClickListener { indexPosition, view, words ->
            LogUtil.d("点击了汉字：index:$indexPosition ${words.content}")
            // Taps on punctuation or other non-Chinese items are ignored.
            if (!ComponentDifferUtils.isChinese(words.content)) return@setOnTextClickListener
            LogUtil.d("点击了汉字：是中文")
            // While reading in recitation mode, taps never open a popup, so the hidden text cannot
            // be revealed.
            if (isReading && reciteMode == 1) {
                LogUtil.d("点击了汉字：背诵的时候在 朗读ing 状态无法进行弹窗提示")
                return@setOnTextClickListener
            }

            // In select mode a tap only flips the checkbox, which then runs the checkbox listener.
            if (isEnterSelectParaMode) {
                binding.cboxSelect.isChecked = !binding.cboxSelect.isChecked // 触发选中事件的点击事件
                LogUtil.d("点击了汉字：在选择模式时，点击不进行弹窗，变成选择状态")
                return@setOnTextClickListener
            }

            // Before reading and before any completed attempt, a tap behaves like pressing the
            // listen button.
            if (!isReading && !binding.readerEngineView.isReadComplete) {
                binding.ivPlayAudio.performClick()
                LogUtil.d("点击了汉字：没读状态下，当前播放音频")
                return@setOnTextClickListener
            } else {
                // With reading mode on, only the paragraph whose engine is running responds to
                // taps.
                if (isReading && !isCurrentReading) {
                    LogUtil.d("点击了汉字：整体在读状态下，当前段落未读，则不响应点击事件。")
                    return@setOnTextClickListener
                }
            }


            // In follow-along mode during a run, characters already read do nothing.
            if (reciteMode == 0 && isCurrentReading && words.isRead) {    // 正在朗读的段落中，点击已读的字不弹窗
                LogUtil.d("点击了汉字：如果在朗读状态下，正在朗读中和已读的汉字不 弹窗。")
                return@setOnTextClickListener
            }
            // Characters not yet read open a pinyin popup; the previous one is dismissed first so
            // at most one is kept.
            if (reciteMode == 0 && isCurrentReading && !words.isRead) { // 正在朗读的段落中，点击未读的字显示拼音弹窗
                LogUtil.d("点击了汉字：如果在朗读状态下，点击了一个未读的单词，则显示该单词的学习弹窗。")
                pinyinPopup?.dismiss()
                pinyinPopup = ComponentPinyinPopup(
                    activity,
                    engineView().dataList,
                    words.content,
                    indexPosition
                ).also {
                    it.showPopupWindow(view)
                }
                return@setOnTextClickListener
            }
            // 点击的分数高的不可点
            if (words.score >= 70) {
                // Characters that scored 70 or more do not open the study popup.
                LogUtil.d("点击了汉字：分数高的不可点")
                return@setOnTextClickListener
            }
            // The study popup opens only outside reading mode and after this paragraph has been
            // fully read; all other remaining cases fall through with no popup.
            if (!isReading && engineView().isReadComplete) {
                showWordsStudyPopup(indexPosition, view, words)
                return@setOnTextClickListener
            }
            LogUtil.d("点击了汉字：在读和引擎为完成时，点击不可弹出学习弹窗")
        }
    }

    /**
     * The popup can launch a practice popup whose result writes the new score into the tapped word
     * and recolours that character.
     */
    private fun showWordsStudyPopup(iPosition: Int, view: View, words: ReciteWordsBean) {
        studyPops?.dismiss()
        studyPops = ComponentWordsPopup(activity, iPosition, words)
            .setOnPracticeStarClickListener { autoScrollToNext, reciteWordsBean ->
                ChineseStudyPopup(
                    activity,
                    autoScrollToNext, reciteWordsBean
                )
                    .setOnResultCallback { index, reciteWordsBeanInner ->
                        words.score = reciteWordsBeanInner.score
                        notifyItemChanged(index)
                    }
                    .showPopupWindow()
            }
        val rect = ViewLocationHelper.getViewRectOnScreen(view)
        // If the tapped character's top edge is less than 131dp from the top of the screen, the
        // popup opens below it; otherwise it opens above it.
        if (rect.top < XDisplayHelper.dp2px(context, 131f)) {
            studyPops?.setPopupGravity(
                BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            )
        } else {
            studyPops?.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        }
        studyPops?.showPopupWindow(view)
    }

    private fun notifyItemChanged(index: Int) {
        // Out-of-range positions are ignored, so a stale index from the practice popup cannot
        // index past the data list.
        if (index < 0 || index >= binding.readerEngineView.dataList.size) return
        val colorForScore = PoetryUtils.getColorForScore(activity, binding.readerEngineView.dataList[index].score)
        binding.readerEngineView.updateChild(index, colorForScore, false)
    }


    /**
     * Receives every engine event with this paragraph's index; set through
     * setOnStateWithIndexUpdater.
     */
    private var mStateUpdater: OnStateWithIndexUpdater? = null
    /**
     * 重置组件状态和引擎数据
     */
    fun resetDatas() {
        // The view returns to idle before the engine data is cleared.
        changeState(0)
        binding.readerEngineView.resetDatas()
    }

    /**
     * Same order as resetDatas but calls the engine view's forced reset.
     */
    fun resetDatasForce(){
        changeState(0)
        binding.readerEngineView.resetDatasForce()
    }
    /**
     * True after a user interrupt or closing the auto-next hint; cleared on onStartEngine and
     * onReset.
     */
    private var isForceStop = false // 强制结束（用户点击的）

    /**
     * Sets up the preparing look (a 28dp pill with a loading spinner) and resets engine data
     * before starting; onStartEngine later calls changeState(1), which widens the pill.
     */
    fun startEngine() {
        LogUtil.e("ReaderEngineView: startEngine==> startEngine")
        binding.llReciteResult.invisible()
        binding.ivStartRead.invisible()
        binding.ivPlayAudio.invisible()
        // The width is reset here because showReadingViewAnimation leaves it at 104dp after a
        // previous run.
        val layoutParams = binding.llReading.layoutParams
        // 初始宽度：28dp
        layoutParams.width = XDisplayHelper.dp2px(context, 28f)
        binding.llReading.layoutParams = layoutParams
        binding.llReading.visible()
        binding.tvState.gone()
        binding.ivReadingGif.gone()
        binding.ivReadingFinish.gone()
        binding.tvState.text = stateText

        binding.ivPrepare.visible()
        binding.ivPrepare.setImageDrawable(engineLoadingDrawable)
        engineLoadingDrawable?.start()
        binding.readerEngineView.resetDatas()

        // The engine start runs 10 ms later on a posted task rather than inside this call, so it
        // happens after startEngine has returned.
        ThreadUtils.postDelay(10) { binding.readerEngineView.startEngine() }
    }

    /**
     * Stops the preparing spinner and grows the pill; the status text and reading icons stay
     * hidden until the animation ends.
     */
    fun showReadingViewAnimation() {
        binding.llReciteResult.invisible()
        binding.ivStartRead.invisible()
        binding.ivPlayAudio.invisible()
        engineLoadingDrawable?.stop()
        binding.ivPrepare.setImageDrawable(null)
        binding.tvState.gone()
        binding.ivReadingGif.gone()
        binding.ivReadingFinish.gone()
        binding.tvState.text = stateText
        binding.llReading.visible()
        binding.ivPrepare.gone()
        // Animates the pill width from 28dp to 104dp; for example on a density of 2 that is 56px
        // to 208px.
        val kotlinAnimator = ValueAnimator.ofInt(XDisplayHelper.dp2px(context, 28f), XDisplayHelper.dp2px(context, 104f))
        kotlinAnimator.addUpdateListener {
            val animatedValue = it.animatedValue as Int
            val layoutParams = binding.llReading.layoutParams
            // 渐进宽度：28dp ——>  104dp
            layoutParams.width = animatedValue
            binding.llReading.layoutParams = layoutParams
        }
        kotlinAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            // Only a completed animation reveals the status text and icons; a cancelled one leaves
            // them hidden.
            override fun onAnimationEnd(animation: Animator) {
                binding.tvState.visible()
                binding.ivReadingGif.visible()
                binding.ivReadingFinish.visible()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {

            }
        })
        // 300 ms with linear timing, so the width grows evenly.
        kotlinAnimator.setDuration(300).setInterpolator(XInterpolators.linear)
        kotlinAnimator.start()
    }

    /**
     * 停止朗读
     */
    fun stopEngine() {
        // Stop, cancel and release only forward to the engine view; the visible changes come back
        // through the OnStateUpdater callbacks.
        binding.readerEngineView.stopEngine()
    }

    fun cancelEngine() {
        binding.readerEngineView.cancelEngine()
    }


    fun releaseEngine() {
        binding.readerEngineView.releaseEngine()

    }

    /**
     * Replaces any earlier listener; only one receives events at a time.
     */
    fun setOnStateWithIndexUpdater(listener: OnStateWithIndexUpdater) {
        this.mStateUpdater = listener
    }

    fun removeStateUpdater() {

    }

    /**
     * Read when reading starts, so the label matches the mode set at that moment.
     */
    private val stateText: String get() = if (reciteMode == 1) "背诵中" else  "朗读中"
    private val onFinishText: String get() = "评分中..."




    /**
     * Every level first clears existing hints, so switching levels never accumulates hints;
     * unknown levels change nothing.
     */
    fun setTipsLevelMode(level: Int) { // 设置提示
        when (level) {
            0 -> { // 无提示
                engineView().resetAlwaysTipsChild()
            }
            // Hints the first Chinese character of each sentence.
            1 -> {
                engineView().resetAlwaysTipsChild()
                for (index in getDateChineseNodeTipsPosition()) {
                    engineView().setAlwaysTipsChild(index, true, false)
                }
            }
            // The percentage levels pick random characters, so each call can hint a different set.
            2 -> { // 25% 提示
                engineView().resetAlwaysTipsChild()
                for (index in getDataChineseTipsPositions(0.25f)) {
                    engineView().setAlwaysTipsChild(index, true, false)
                }
            }
            3 -> {
                engineView().resetAlwaysTipsChild()
                for (index in getDataChineseTipsPositions(0.5f)) {
                    engineView().setAlwaysTipsChild(index, true, false)
                }
            }
            4 -> {
                engineView().resetAlwaysTipsChild()
                for (index in getDataChineseTipsPositions(0.75f)) {
                    engineView().setAlwaysTipsChild(index, true, false)
                }
            }
        }
    }

    /**
     * Guards chineseIndexList so it is built only once for this view; later content changes do not
     * rebuild it.
     */
    private var isChineseIndexSetInit = false

    fun initChineseIndexSet() {
        if (isChineseIndexSetInit) return
        isChineseIndexSetInit = true
        // Records positions of Chinese characters only, skipping punctuation, so hint percentages
        // are counted over characters alone.
        val size = engineView().dataList.size
        for (index in 0 until size) {
            if (ComponentDifferUtils.isChinese(engineView().dataList[index].content)) {
                chineseIndexList.add(index)
            }
        }
    }

    val chineseIndexList = ArrayList<Int>()
    /**
     * Returns sorted, distinct positions drawn at random from chineseIndexList.
     */
    private fun getDataChineseTipsPositions(rate: Float): TreeSet<Int> {
        initChineseIndexSet()
        val treeSet = TreeSet<Int>()
        // The count is truncated: with 10 Chinese characters and rate 0.25, 10 × 0.25 = 2.5 gives
        // 2 hints; an empty list gives 0 and no draws.
        val toInt = (chineseIndexList.size * rate).toInt()

        // Repeated draws of the same position do not grow the set, so drawing continues until
        // enough distinct positions are found; the count never exceeds the list size because rate
        // is at most 0.75.
        while (treeSet.size < toInt) {
            val index: Int = Random.nextInt(chineseIndexList.size)
            treeSet.add(chineseIndexList[index])
        }
        return treeSet
    }

    /**
     * 计算每句句首汉字的位置
     */
    private fun getDateChineseNodeTipsPosition(): TreeSet<Int> { // 设置提示
        LogUtil.d("计算句首：getDateChineseNodeTipsPosition")
        // A sorted set of data positions, each the first Chinese character after the start or
        // after a sentence-ending mark.
        val treeNodeSet = TreeSet<Int>()
        // 下一个汉字是否为句首
        var nextIsFirst = true
        // Only full-width "。", "？" and "！" start a new sentence; commas and other punctuation do
        // not. For items [char, char, "，", char, "。", char] the result is {0, 5}.
        for ((index, word) in engineView().dataList.withIndex()) {
            // 当前是内容
            if (ComponentDifferUtils.isChinese(word.content)) {

                LogUtil.d("计算句首：index：$index，word: ${word.content}, ==== nextIsFirst:$nextIsFirst")
                if (nextIsFirst) {
                    treeNodeSet.add(index)
                    nextIsFirst = false
                }
            } else {
                LogUtil.d("计算句首：标点符号：index：$index，word: ${word.content}")
                // 当前是标点符号
                if (word.content == "。" || word.content == "？" || word.content == "！") {
                    nextIsFirst = true
                }
            }
        }
        // Text with no Chinese characters yields an empty set.
        return treeNodeSet
    }


    /**
     * Used only by initData, so a new size appears after the next initData call.
     */
    private var fontSize = 22f
    fun setContentTextSize(fontSize: Float) {
        this.fontSize = fontSize
    }

    /**
     * Passed to the engine view at the next initData.
     */
    private var fontAlign = Gravity.START
    fun setContentGravity(gravity: Int) {
        this.fontAlign = gravity
    }


}
