/*
 * Runs a page where the user reads aloud (type 0) or recites (type 1) a text paragraph by
 * paragraph, while a shared SingEngineManger scores each paragraph. Content arrives through a
 * ComponentJumpPassDataEvent. That event rebuilds one ComponentReciteEngineParentViewProMax per
 * paragraph into readerEngineViewMap, keyed by index, and most later logic walks that map.
 * Pressing start asks for the record permission, runs a countdown and enters reading mode. The
 * countdown or a paragraph's own start icon then attaches onStateUpdater to one paragraph, and
 * onFinished moves it on through the selected paragraphs until the user stops, when averaged
 * scores appear in ComponentResultPopup. Beside this, musicAudioPlayer plays one model audio file
 * by jumping between paragraph time ranges, and recordAudioPlayer replays the user's recordings
 * one after another.
 */
package com.nordeza.gkwxhd.recite.components.frg

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.nordeza.common.audioplayer.AudioIjkPlayer
import com.nordeza.common.audioplayer.AudioPlayerListener
import com.nordeza.common.binding.BindingFragment
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.clickhelper.FastClickHelper
import com.nordeza.common.ktx.gone
import com.nordeza.common.ktx.invisible
import com.nordeza.common.ktx.show
import com.nordeza.common.ktx.visible
import com.nordeza.common.singsound.SingEngineManger
import com.nordeza.common.timermanager.TimerManager
import com.nordeza.common.utils.AudioUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.gkwxhd.recite.components.bean.CPTFontChangeEvent
import com.nordeza.gkwxhd.recite.components.bean.CPTToolBarEvent
import com.nordeza.gkwxhd.recite.components.bean.ComponentBean
import com.nordeza.gkwxhd.recite.components.bean.ComponentDetailInfo
import com.nordeza.gkwxhd.recite.components.event.ComponentJumpPassDataEvent
import com.nordeza.gkwxhd.recite.components.event.OnComponentIndexChangedEvent
import com.nordeza.gkwxhd.recite.components.event.OnComponentReadingEvent
import com.nordeza.gkwxhd.recite.components.event.OnComponentStartFinishAndJumpEvent
import com.nordeza.gkwxhd.recite.components.popups.ComponentBlurRecitePopup
import com.nordeza.gkwxhd.recite.components.popups.ComponentDifficultyLevelPopup
import com.nordeza.gkwxhd.recite.components.popups.ComponentResultPopup
import com.nordeza.gkwxhd.recite.components.view.ComponentReciteEngineParentViewProMax
import com.nordeza.gkwxhd.recite.components.view.OnEngineItemViewListener
import com.nordeza.gkwxhd.recite.components.view.OnStateWithIndexUpdater
import com.nordeza.gkwxhd.recite.databinding.FragmentComponentPoetryReadProMaxBinding
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.utils.LiveEventUtils
import com.cytaren.base.utils.ViewLocationHelper
import com.pichs.common.widget.interpolator.XInterpolators
import com.pichs.common.widget.utils.XDisplayHelper
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import razerdp.basepopup.BasePopupWindow

/**
 * 朗读/背诵页面
 *
 * type = 0 为朗读，type = 1 为背诵
 */
class ComponentReadFragmentProMax(var type: Int = 0) : BindingFragment<FragmentComponentPoetryReadProMaxBinding>() {

    /**
     * Paragraph beans of the current content, in display order; its size decides which index
     * counts as the last paragraph in onFinished and setAutoNext.
     */
    private val contentList = ArrayList<ComponentBean>()
    /**
     * Created once in initSingEngine and handed to every paragraph view when it is built;
     * cancelled in onFinish.
     */
    private var singEngineManger: SingEngineManger? = null
    /**
     * Paragraph index to its view, filled in the same order as contentList, so keys run from 0 to
     * size-1; getNextSelectedIndex looks entries up by position and relies on that. Emptied by
     * clearData.
     */
    internal val readerEngineViewMap: MutableMap<Int, ComponentReciteEngineParentViewProMax> = HashMap()
    /**
     * Replays the user's own recordings, paragraph after paragraph, driven by
     * clickRecordAudioIndex.
     */
    private var recordAudioPlayer: AudioIjkPlayer? = null
    /**
     * Plays the single model audio file; each paragraph is a time range of it taken from its
     * bean's startTime and duration.
     */
    private var musicAudioPlayer: AudioIjkPlayer? = null
    /**
     * Paragraph whose engine currently reports to onStateUpdater; -1 means none, and map lookups
     * with -1 simply yield null.
     */
    private var currentSelectViewIndex = -1

    /**
     * Paragraph whose range is playing on musicAudioPlayer; every musicAudioPlayer callback marks
     * this paragraph.
     */
    private var clickAudioIndex = -1

    /**
     * Paragraph whose recording is playing; recordAudioPlayer.onComplete advances it to the next
     * selected paragraph.
     */
    private var clickRecordAudioIndex = -1
    private var mComponentInfo: ComponentDetailInfo? = null

    private var musicAudioEndTime: Int = 0
    /**
     * Millisecond range of the paragraph playing on musicAudioPlayer; onProgress compares progress
     * with the end value to switch paragraphs.
     */
    private var currentIndexAudioEndTime: Int = 0
    private var currentIndexAudioStartTime: Int = 0

    /**
     * Kept in a field so onFinish can remove the very observer that initLiveEvent registered.
     */
    private var observer: Observer<ComponentJumpPassDataEvent>? = null

    //是否需要最后计算分数
    private var needCalculateTotalScore = false
    /**
     * Changed only through setReadingMode; while true, changeReaderEngineViewListener starts
     * engines and the stop button ends the session instead of doing nothing more than stopping
     * audio.
     */
    private var isEnterReadingMode = false
    /**
     * Callbacks for the buttons inside each paragraph view; every view built in initLiveEvent
     * receives this object. onFinish nulls the field, after which the countdown's onFinish can no
     * longer call it.
     */
    private var onEngineItemViewListener: OnEngineItemViewListener? = object : OnEngineItemViewListener {
        // Toggles model audio for one paragraph. Any tap cancels the start countdown, hides the
        // start tip and marks every paragraph's recording playback as finished, so only one sound
        // plays at a time.
        override fun onClickPlayAudio(index: Int, isPlaying: Boolean) {
            LogUtil.d("onClickPlayAudio 音频地址：：index:$index, isPlaying:$isPlaying")
            mStartCountDownTimer?.cancelTimer()
            binding.tvStartTips.gone()
            AudioUtils.closeMusics()
            if (isPlaying) {
                musicAudioPlayer?.pause()
                readerEngineViewMap[index]?.onPlayFinished()
            } else {
                clickAudioIndex = index
                recordAudioPlayer?.finishPlay()
                readerEngineViewMap.forEach {
                    it.value.finishPlayRecordAudio()
                    if (it.key != index) {
                        it.value.onPlayFinished()
                    }
                }
                // When the player reports a completed play, the file is opened again and
                // onPrepared seeks to this paragraph; otherwise the already loaded file is reused
                // by seeking straight to the range.
                if (musicAudioPlayer?.isPlayComplete()==true) {
                    val audioUrl = mComponentInfo?.data?.audioUrl
                    if (audioUrl != null) {
                        musicAudioPlayer?.openOnlineMusic(audioUrl)
                        LogUtil.d("OnClickPlayAudio 音频地址：openOnlineMusic：$audioUrl")
                        readerEngineViewMap[clickAudioIndex]?.onStartPlay()
                    } else {
                        musicAudioPlayer?.finishPlay()
                        readerEngineViewMap[index]?.onPlayFinished()
                    }
                } else {
                    val beans = mComponentInfo?.data?.beans
                    beans?.let {
                        // Bean times are in seconds: startTime 3.5 and duration 2.0 give 3500 to
                        // 5500 ms, and onProgress switches paragraph once progress reaches 5500.
                        val startTime = beans[clickAudioIndex].startTime
                        val duration = beans[clickAudioIndex].duration
                        currentIndexAudioStartTime = (startTime * 1000).toInt()
                        currentIndexAudioEndTime = (startTime * 1000 + duration * 1000).toInt()
                        LogUtil.d("onClickPlayAudio ：startTime：$currentIndexAudioStartTime, endTime：$currentIndexAudioEndTime")
                        musicAudioPlayer?.seekTo(currentIndexAudioStartTime)
                        musicAudioPlayer?.start()
                        musicAudioEndTime = 0
                        LogUtil.d("onClickPlayAudio 6666====>：onStartPlay clickAudioIndex:$clickAudioIndex")
                        readerEngineViewMap[clickAudioIndex]?.onStartPlay()
                        // 移动到中间
                        scrollCurrentView2Center(clickAudioIndex)
                    } ?: run {
                        musicAudioPlayer?.finishPlay()
                        readerEngineViewMap[index]?.onPlayFinished()
                    }
                }
            }
        }

        // Toggles replay of this paragraph's recording. Starting one finishes model audio and
        // marks every other paragraph's recording as stopped; the view is marked as playing only
        // later, in recordAudioPlayer.onPrepared.
        override fun onClickPlayback(index: Int, audioUrl: String, isPlaying: Boolean) {
            LogUtil.d("onClickPlayAudio 音频地址：：index:$index, isPlaying:$isPlaying")
            mStartCountDownTimer?.cancelTimer()
            binding.tvStartTips.gone()
            binding.tvChooseParaResult.visible()
            AudioUtils.closeMusics()
            clickRecordAudioIndex = index
            if (isPlaying) {
                recordAudioPlayer?.finishPlay()
                readerEngineViewMap[index]?.finishPlayRecordAudio()
            } else {
                readerEngineViewMap.forEach {
                    it.value.onPlayFinished()
                    if (it.key == index) {
                        musicAudioPlayer?.finishPlay()
                        recordAudioPlayer?.openOnlineMusic(audioUrl)
                    } else {
                        it.value.finishPlayRecordAudio()
                    }
                }
            }
        }

        // Reached from a paragraph's start icon or from the end of the countdown. It silences all
        // other audio, then calls changeReaderEngineViewListener with isResetIndex true, so a
        // paragraph before the current one can also be chosen, and locks the menus.
        override fun onClickStartIcon(index: Int) {
            mStartCountDownTimer?.cancelTimer()
            //关闭其它正在播放的音频
            musicAudioPlayer?.pause()
            recordAudioPlayer?.finishPlay()
            AudioUtils.closeMusics()
            LogUtil.d("按钮状态改变了：onEngineItemViewListener：onClickStartIcon($index)")
            // 开始了，设置对应view的监听
            changeReaderEngineViewListener(index, true)
            setMenuEnable(false)
        }

        // Recounts the selected paragraphs on each toggle rather than adjusting a counter, so the
        // labels match the views. Confirm is enabled only with at least one selection, and the
        // select-all label flips once every paragraph is selected.
        override fun onItemSelected(index: Int, isSelected: Boolean) {
            val checkParaCount = getSelectedParaCount()
            binding.tvChooseParaResult.text = "已选${checkParaCount}段"
            if (checkParaCount > 0) {
                binding.tvConfirmChoosePara.isEnabled = true
                binding.tvConfirmChoosePara.text = "确定($checkParaCount)"
            } else {
                binding.tvConfirmChoosePara.isEnabled = false
                binding.tvConfirmChoosePara.text = "确定"
            }

            if (checkParaCount == readerEngineViewMap.size) {
                isAllSelected = true
                binding.tvChooseAllPara.text = "全不选"
            } else {
                isAllSelected = false
                binding.tvChooseAllPara.text = "全选"
            }
        }
    }

    /**
     * Engine state callbacks from only the paragraph at currentSelectViewIndex;
     * changeReaderEngineViewListener moves this object from view to view.
     */
    private val onStateUpdater: OnStateWithIndexUpdater = object : OnStateWithIndexUpdater {
        override fun onStopEngine(index: Int, isForceStop: Boolean) {
            if (type == 1){
                binding.tvReciteTipOne.gone()
            }
        }

        override fun onStartEngine(index: Int) {
            binding.tvStartTips.gone()
            LogUtil.d("按钮状态改变了：onStateUpdater：onStartEngine($index)")
            setMenuEnable(false)
            if (type == 1){

            }
        }

        // A cancelled engine re-enables the start and stop buttons and the menus without moving to
        // another paragraph.
        override fun onCancel(index: Int) {
            binding.tvStart.isEnabled = true
            binding.tvStop.isEnabled = true
            setMenuEnable(true)
            if (type == 1){
                binding.tvReciteTipOne.gone()
            }
        }

        // Plays a tip sound, force-resets the paragraph at currentSelectViewIndex and reopens the
        // menus.
        override fun onRelease(index: Int) {
            AudioUtils.openAssetMusics(mActivity, "poetry/on_release_tips.mp3")
            readerEngineViewMap[currentSelectViewIndex]?.resetDatasForce()
            setMenuEnable(true)
            if (type == 1){
                binding.tvReciteTipOne.gone()
            }
        }

        // Runs after a paragraph's engine ends. It either finishes the session with scores or
        // moves on to the next selected paragraph.
        override fun onFinished(index: Int, isForceStop: Boolean) {
            if (type == 1){
                binding.tvReciteTipOne.gone()
            }
            binding.tvStart.isEnabled = true
            binding.tvStop.isEnabled = true
            val selectedParaCount = getSelectedParaReadCompleteCount()
            binding.tvChooseParaResult.text = "已读${selectedParaCount}段"

            // && binds tighter than ||, so the menus reopen when the last paragraph finishes in
            // reading mode, or on any forced stop.
            if (isEnterReadingMode && index == contentList.size - 1 || isForceStop) {
                setMenuEnable(true)
            }
            // needCalculateTotalScore is set only by stopAllAndShowResult, which stops the running
            // engine and leaves the popup to this callback.
            if (needCalculateTotalScore) { //手动停止计算分数
                binding.tvStart.gone()
                binding.tvStop.gone()
                setReadingMode(false)
                showResultPopup()
            } else {
                if (!isForceStop) {
                    //自动结束当前项，开始下一项
                    val nextSelectedIndex = getNextSelectedIndex(currentSelectViewIndex)
                    if (nextSelectedIndex == -1) {
                        currentSelectViewIndex = -1
                        LogUtil.d("读到最后了....是否自动结束？")
                        setMenuEnable(true)
                    } else {
                        //下一段已读完则不再自动开始
                        val itemView = readerEngineViewMap[nextSelectedIndex]?.engineView()
                        if (itemView?.isReadComplete == true) {
                            setMenuEnable(true)
                        } else {
                            changeReaderEngineViewListener(nextSelectedIndex)
                        }
                    }
                }
            }
        }

        // An engine error only re-enables the start button; tracking stays on the same paragraph.
        override fun onError(index: Int) {
            binding.tvStart.isEnabled = true
        }

        override fun onVolumeUpdate(volume: Int) {}
    }

    /**
     * Whether every paragraph is selected; it decides whether the select-all button selects or
     * clears, and its label.
     */
    private var isAllSelected = false
    /**
     * Set from ComponentBlurRecitePopup just before readAgain runs.
     */
    internal var isScoreBlurMode = true

    /**
     * Written from OnComponentIndexChangedEvent.
     */
    private var currentIndex = 0

    /**
     * Makes onFinish run once; beforeOnCreateView clears it when the view is created again.
     */
    private var finishing = false

    /**
     * Built on the first tap of the exact-mode button and reused afterwards; clearData resets its
     * choice.
     */
    private var difficultyLevelPopup: ComponentDifficultyLevelPopup? = null

    /**
     * Font size and alignment given to paragraph views when they are built; the font settings
     * event updates both and the existing views.
     */
    private var fontSize = 22f
    private var fontAlign = Gravity.START

    /**
     * Countdown before the automatic start; onStop pauses it and onStart resumes it.
     */
    private var mStartCountDownTimer: TimerManager? = null
    override fun beforeOnCreateView(savedInstanceState: Bundle?) {
        finishing = false
    }

    /**
     * initSingEngine runs before initDatas registers the content observer, so views built from any
     * delivered content can get the engine; initStartTimer runs before the start button's listener
     * is set.
     */
    override fun afterOnCreateView(rootView: View) {
        LogUtil.d("按钮状态改变了: afterOnCreateView")
        initSingEngine()
        initStartTimer()
        initDatas()
        setOnKeyEvent()
        initChooseMenu()
    }

    // 1秒内只响应第一次点击
    private fun View.clicks(onClick: () -> Unit) {
        // throttleFirst lets the first click through and drops any others within one second.
        RxView.clicks(this).throttleFirst(1L, TimeUnit.SECONDS).subscribe { onClick() }
    }

    private fun initStartTimer(){
        // onTicker writes the remaining count into the start tip. onFinish takes
        // getNextSelectedIndex(-1), the first selected paragraph or 0 with no selection, and
        // starts it through the same path as tapping its start icon.
        mStartCountDownTimer = TimerManager(totalTime = 5, onStart = {
            binding.tvStart.isEnabled = true
            binding.tvStop.isEnabled = true
        }, onFinish = {
            binding.tvStartTips.gone()
            val nextSelectedIndex = getNextSelectedIndex(-1)
            currentSelectViewIndex = nextSelectedIndex
            onEngineItemViewListener?.onClickStartIcon(currentSelectViewIndex)
            binding.tvStart.isEnabled = true
            binding.tvStop.isEnabled = true
            binding.tvChooseParaResult.show()
            binding.tvChooseParaResult.text = "已读0段"
        }, onTicker = {
            binding.tvStartTips.text = if (type == 0) {"点击段落前的\'录音按钮\'开始朗读，或${it}秒后自动开始全文朗读哦"}  else "点击段落前的\'录音按钮\'开始背诵，或${it}秒后自动开始全文背诵哦"
        })
    }
    /**
     * The configuration calls run before initSingEngine on the manager; the values are passed
     * through as they stand.
     */
    private fun initSingEngine() {
        singEngineManger = SingEngineManger(mActivity).apply {
            setCoreType("cn.pred.score")
            setAttachAudioUrl(1)
            setFeedback(1)
            setTypeThres(1)
            setOutputPhones(2)
            initSingEngine()
        }
    }

    /**
     * Views and both players are set up before the content observer is registered, so content that
     * arrives finds them ready; button listeners are wired last.
     */
    private fun initDatas() {
        initViews()
        initMusicAudioPlayer()
        initLiveEvent()
        initListener()
    }

    private fun initLiveEvent() {
        // Each event with a non-null result replaces the whole content: audio stops, the map is
        // cleared, and new paragraph views are built between two invisible 68dp spacers that add
        // room above the first and below the last paragraph.
        observer = Observer<ComponentJumpPassDataEvent> { event ->
            LogUtil.d("阅读背诵的生命：ComponentJumpPassDataEvent:$event")
            val result = event.result
            result?.let {
                clearData()
                resetUIState()
                mComponentInfo = result
                val beans = it.data?.beans
                beans?.let {
                    contentList.clear()
                    contentList.addAll(beans)
                    binding.llContent.removeAllViews()
                    val topView = View(mActivity).apply {
                        invisible()
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            XDisplayHelper.dp2px(mActivity, 68f)
                        )
                    }
                    binding.llContent.addView(topView, 0)

                    // Each view gets the shared engine, its index, the mode, the item listener and
                    // the current font. setAutoNext is false only for the last paragraph.
                    contentList.forEachIndexed { index, componentBean ->
                        val itemView = ComponentReciteEngineParentViewProMax(mActivity)
                        val params = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        itemView.apply {
                            LogUtil.d("ReaderEngineView BaseSingEngine：setEngineManager outer--> " + singEngineManger)
                            singEngineManger?.let { engineManger ->
                                setEngineManager(engineManger)
                                LogUtil.d("ReaderEngineView BaseSingEngine：setEngineManager inner--> " + singEngineManger)
                            }
                            setIndex(index)
                            LogUtil.d("设置模式：fragment: reciteMode: ${type}")
                            setReciteMode(type)
                            bindActivity(mActivity)
                            setOnItemViewListener(onEngineItemViewListener)
                            setAutoNext(index != contentList.size - 1)
                            // 字体设置
                            setContentTextSize(fontSize)
                            setContentGravity(fontAlign)
                            // At first the highest selectable index is the final paragraph;
                            // confirming a selection narrows it to the last selected one.
                            setSelectMaxIndex(contentList.size-1)
                            initData(componentBean)
                        }
                        readerEngineViewMap[index] = itemView
                        binding.llContent.addView(itemView, params)
                    }

                    val bottomView = View(mActivity).apply {
                        invisible()
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            XDisplayHelper.dp2px(mActivity, 68f)
                        )
                    }
                    binding.llContent.addView(bottomView)
                }
                // 归零
                binding.scrollView.smoothScrollTo(0, 0, 180)
            }
        }
        // Bound to this fragment's lifecycle; onFinish also removes the observer explicitly.
        LiveEventUtils.get(ComponentJumpPassDataEvent::class.java).observe(this, observer!!)
    }

    /**
     * Puts the bottom controls back to their idle state: choose and start shown, selection and
     * session controls hidden, and exact-mode choice shown only when reciting.
     */
    private fun resetUIState() {
        binding.tvChoosePara.show()
        binding.tvStart.show()
        binding.tvChooseAllPara.gone()
        binding.tvChooseParaResult.gone()
        binding.tvCancelChoosePara.gone()
        binding.tvConfirmChoosePara.gone()
        if (type == 1) {
            binding.tvExactModeChoose.show()
            binding.ivExactModeChooseArrow.show()
        } else {
            binding.tvExactModeChoose.gone()
            binding.ivExactModeChooseArrow.gone()
        }
        binding.tvReciteTipOne.gone()
        binding.tvReadAgain.gone()
        binding.tvResetContent.gone()
        binding.tvStartTips.gone()
        binding.tvStop.gone()
        binding.tvConfirmChoosePara.text = "确定"
        binding.tvChooseParaResult.text = "已选0段"
    }

    /**
     * 0 means there is no explicit selection, which getNextSelectedIndex treats as reading every
     * paragraph in order.
     */
    private fun getSelectedParaCount(): Int {
        var result = 0
        readerEngineViewMap.forEach {
            var value = it.value
            if (value.isParaSelected()) {
                result++
            }
        }
        return result
    }

    /**
     * Highest selected index, or -1 when nothing is selected.
     */
    private fun getLastSelectedIndex(): Int {
        var result = -1
        readerEngineViewMap.forEach {
            var value = it.value
            if (value.isParaSelected() && value.getIndex() > result) {
                result = value.getIndex()
            }
        }
        return result
    }

    /**
     * Counts paragraphs that are both selected and already read; this feeds the 已读 label and the
     * result popup.
     */
    private fun getSelectedParaReadCompleteCount(): Int {
        var result = 0
        readerEngineViewMap.forEach {
            var value = it.value
            if (value.isParaSelected() && value.engineView().isReadComplete) {
                result++
            }
        }
        return result
    }

    private fun initMusicAudioPlayer() {
        // 初始化播放器
        recordAudioPlayer = AudioIjkPlayer(mActivity).isNeedProgress(false)
        recordAudioPlayer?.setAudioPlayerListener(object : AudioPlayerListener {
            override fun onPrepared(totalProgress: Int) {
                readerEngineViewMap[clickRecordAudioIndex]?.startPlayRecordAudio()
                // 移动到中间
                scrollCurrentView2Center(clickRecordAudioIndex)
            }

            override fun onComplete() {
                readerEngineViewMap[clickRecordAudioIndex]?.finishPlayRecordAudio()
                val nextIndex = getNextSelectedIndex(clickRecordAudioIndex)
                if (nextIndex > -1){
                    clickRecordAudioIndex = nextIndex
                    // The chain stops when the next paragraph has no recording URL.
                    readerEngineViewMap[clickRecordAudioIndex]?.engineView()?.mAudioUrl?.let {
                        recordAudioPlayer?.openOnlineMusic(it)
                    }
                }
            }
        })

        // Model player with progress callbacks turned on, which onProgress needs in order to end
        // each range.
        musicAudioPlayer = AudioIjkPlayer(mActivity).isNeedProgress(true)
        musicAudioPlayer?.setAudioPlayerListener(object : AudioPlayerListener {
            // After the file opens, jump to the start of the tapped paragraph's range.
            override fun onPrepared(totalProgress: Int) {
                // 拿到startTime -- endTime的时间，跳转
                val beans = mComponentInfo?.data?.beans
                beans?.let {
                    val startTime = beans[clickAudioIndex].startTime
                    val duration = beans[clickAudioIndex].duration
                    LogUtil.d("onClickPlayAudio ：onPrepared startTime:$startTime, duration：$duration")
                    musicAudioEndTime = 0
                    currentIndexAudioStartTime = 0
                    currentIndexAudioEndTime = (duration * 1000 + startTime * 1000).toInt()
                    musicAudioPlayer?.seekTo((startTime * 1000).toInt())
                    scrollCurrentView2Center(clickAudioIndex)
                }
            }

            override fun onProgress(progress: Int, totalProgress: Int) {
                LogUtil.d("onClickPlayAudio ：currentIndexAudioEndTime：$currentIndexAudioEndTime, progress:${progress}")
                // At the end of the file playback pauses; at the end of the current range it moves
                // to the next selected paragraph in the same file.
                if (progress >= totalProgress) {
                    musicAudioPlayer?.pause()
                } else if (progress >= currentIndexAudioEndTime) {
                    LogUtil.d("onClickPlayAudio ：11111111==========toNext==================11111111")
                    changePlayingPosition()
                }
            }

            // Pause, completion and error all mark the current paragraph as no longer playing.
            override fun onPause() {
                readerEngineViewMap[clickAudioIndex]?.onPlayFinished()
                musicAudioEndTime = 0
            }

            override fun onComplete() {
                readerEngineViewMap[clickAudioIndex]?.onPlayFinished()
                musicAudioEndTime = 0
            }

            override fun onError(loadErrorCode: Int, frameworkErrorCode: Int) {
                readerEngineViewMap[clickAudioIndex]?.onPlayFinished()
                musicAudioEndTime = 0
            }
        })
    }

    /**
     * Locks or unlocks the menus of every paragraph; they are locked while an engine runs.
     */
    private fun setMenuEnable(enable: Boolean) {
        LogUtil.d("按钮状态改变了 setMenuEnable：enable：$enable ")
        readerEngineViewMap.forEach {
            it.value.setMenuEnable(enable)
        }
    }

    /**
     * Keeps one file playing and jumps between ranges. If paragraph 3 starts at 6.0 s with
     * duration 1.5, it seeks to 6000 and sets the end to 7500. With no next paragraph, playback
     * finishes.
     */
    private fun changePlayingPosition() {
        val nextSelectedIndex = getNextSelectedIndex(clickAudioIndex)
        if (nextSelectedIndex > -1) {
            clickAudioIndex = nextSelectedIndex
            //给当前的句子添加回调
            readerEngineViewMap.forEach { entry ->
                if (entry.key == clickAudioIndex) {
                    entry.value.onStartPlay()
                } else {
                    entry.value.onPlayFinished()
                }
            }
            //切换到下一个句子的播放
            mComponentInfo?.data?.beans?.get(nextSelectedIndex)?.apply {
                currentIndexAudioStartTime = (startTime * 1000).toInt()
                currentIndexAudioEndTime = ((startTime + duration) * 1000).toInt()
                musicAudioPlayer?.seekTo(currentIndexAudioStartTime)
            }
            // 移动到中间
            scrollCurrentView2Center(clickAudioIndex)
        } else {
            musicAudioPlayer?.finishPlay()
            readerEngineViewMap[clickAudioIndex]?.onPlayFinished()
        }
    }

    /**
     * 切换接收引擎状态回调的段落，并在诵读模式下启动该段的引擎
     */
    private fun changeReaderEngineViewListener(index: Int, isResetIndex: Boolean = false) {
        // Without isResetIndex, an index at or before the current one is ignored. The previous
        // view's updater is removed first, so only one paragraph reports state at a time, and the
        // engine starts only in reading mode.
        if (isResetIndex || currentSelectViewIndex < index){//重新开始 或者 自动跳转
            readerEngineViewMap[currentSelectViewIndex]?.removeStateUpdater()
            currentSelectViewIndex = index
            readerEngineViewMap[index]?.let { readerView ->
                if (isEnterReadingMode) {
                    readerView.setOnStateWithIndexUpdater(onStateUpdater)
                    needCalculateTotalScore = false
                    scrollCurrentView2Center(currentSelectViewIndex)
                    readerView.startEngine()
                }
            }
        }
    }

    //初始化界面
    private fun initViews() {
        // The score bar starts hidden. post waits for layout so measuredWidth is known, then moves
        // the bar right by its own width, and toggleScoreColorLayoutAnimation slides it in from
        // there.
        binding.includeScoreColor.includeChineseCultureReadBottomBar.invisible()
        binding.includeScoreColor.includeChineseCultureReadBottomBar.post {
            binding.includeScoreColor.includeChineseCultureReadBottomBar.translationX =
                binding.includeScoreColor.includeChineseCultureReadBottomBar.measuredWidth.toFloat()
        }
        binding.tvChoosePara.text = if (type == 1) "选段背诵" else "选段朗读"
        binding.tvResetContent.gone()
        binding.tvReciteTipOne.gone()
        binding.tvStartTips.gone()
        if (type == 1) {
            binding.tvExactModeChoose.show()
            binding.ivExactModeChooseArrow.show()
        } else {
            binding.tvExactModeChoose.gone()
            binding.ivExactModeChooseArrow.gone()
        }
        binding.tvStop.gone()
        binding.tvReadAgain.gone()
        binding.tvStart.show()
        if (type == 1) {
            binding.tvStart.text = "开始\n背诵"
            binding.tvStop.text = "背完了"
            binding.tvReadAgain.text = "重背\n一遍"
        } else {
            binding.tvStart.text = "开始\n朗读"
            binding.tvStop.text = "读完了"
            binding.tvReadAgain.text = "重读\n一遍"
        }
        // Asks the current paragraph for one hint word.
        binding.tvReciteTipOne.clicks {
            readerEngineViewMap[currentSelectViewIndex]?.engineView()?.tipsOneWord()
            ClickHelper.clickPlayer.playWithSoundPool()
        }
    }

    private fun initListener() {
        // Starting needs the record permission; once the request succeeds, start is disabled, the
        // countdown begins and reading mode is entered.
        FastClickHelper.clicks(binding.tvStart) {
            XXPermissions.with(this@ComponentReadFragmentProMax)
                .permission(Permission.RECORD_AUDIO)
                .request(OnPermissionCallback { _, _ ->
                    binding.tvStart.isEnabled = false
                    mStartCountDownTimer?.startTimer()
                    enterReadMode()
                })
        }
        // While reading, enterReadMode ends and scores the session; otherwise the tap only stops
        // audio.
        FastClickHelper.clicks(binding.tvStop) {
            mStartCountDownTimer?.cancelTimer()
            //全局停止阅读
            stopAudio()
            if (isEnterReadingMode) {
                enterReadMode()
            }
        }
        // The user picks blur mode in the popup, then everything restarts through readAgain.
        FastClickHelper.clicks(binding.tvReadAgain) {
            //清空数据，重新阅读
            stopAudio()
            ComponentBlurRecitePopup(mActivity) { isBlurMode ->
                isScoreBlurMode = isBlurMode
                readAgain()
            }.showPopupWindow()
        }
        // Clears all scores and the selection, shows every paragraph again, slides the score bar
        // out and tells the toolbar through CPTToolBarEvent.
        FastClickHelper.clicks(binding.tvResetContent) {
            //将选择诵读去掉
            resetDatas(true)
            readerEngineViewMap.forEach {
                var value = it.value
                value.setParaSelected(false)
                value.exitSelectParaMode()
                value.show()
            }
            binding.tvConfirmChoosePara.isEnabled = false
            resetUIState()
            toggleScoreColorLayoutAnimation(true)
            LiveEventUtils.get("component_toolbar_event", CPTToolBarEvent::class.java)
                .post(CPTToolBarEvent(false, type, false))
        }
    }

    /**
     * Stops both players and any asset sound; called before most mode changes so that sounds do
     * not overlap.
     */
    internal fun stopAudio() {
        musicAudioPlayer?.finishPlay()
        recordAudioPlayer?.finishPlay()
        AudioUtils.closeMusics()
    }

    /**
     * Sets up the paragraph selection menu and the exact-mode chooser; these buttons only toggle
     * which controls are visible and each paragraph's selection flags.
     */
    private fun initChooseMenu() {
        binding.tvConfirmChoosePara.isEnabled = false
        binding.tvCancelChoosePara.gone()
        binding.tvChooseAllPara.gone()
        binding.tvConfirmChoosePara.gone()
        binding.tvChooseParaResult.gone()
        binding.tvResetChoosePara.gone()
        binding.tvExactModeChoose.clicks {
            // The arrow turns to 180 while the popup is open, and the dismiss listener turns it
            // back.
            if (difficultyLevelPopup == null) {
                difficultyLevelPopup = ComponentDifficultyLevelPopup(mActivity) { level ->
                    binding.tvExactModeChoose.text = level.toString()
                }.apply {
                    setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                        override fun onDismiss() {
                            binding.ivExactModeChooseArrow.rotation = 0f
                        }
                    })
                }
            }
            difficultyLevelPopup?.showPopupWindow(binding.tvExactModeChoose)
            binding.ivExactModeChooseArrow.rotation = 180f
            ClickHelper.clickPlayer.playWithSoundPool()
        }

        // Selects or clears every paragraph, depending on isAllSelected.
        binding.tvChooseAllPara.clicks {
            stopAudio()
            if (isAllSelected) {
                readerEngineViewMap.forEach {
                    it.value.setParaSelected(false)
                }
                isAllSelected = false
                binding.tvChooseAllPara.text = "全选"
            } else {
                readerEngineViewMap.forEach {
                    it.value.setParaSelected(true)
                }
                isAllSelected = true
                binding.tvChooseAllPara.text = "全不选"
            }
            ClickHelper.clickPlayer.playWithSoundPool()
        }
        // Re-enters selection mode with everything cleared and all paragraphs visible again.
        binding.tvResetChoosePara.clicks {
            stopAudio()
            readerEngineViewMap.forEach {
                val value = it.value
                value.enterSelectParaMode()
                value.show()
                value.setParaSelected(false)
            }
            binding.tvChoosePara.gone()
            binding.tvChooseAllPara.show()
            binding.tvCancelChoosePara.show()
            binding.tvConfirmChoosePara.show()
            binding.tvResetChoosePara.gone()
            binding.tvChooseParaResult.gone()
            binding.tvExactModeChoose.gone()
            binding.ivExactModeChooseArrow.gone()
            binding.tvStart.gone()
            binding.tvResetContent.gone()
            ClickHelper.clickPlayer.playWithSoundPool()
        }
        // Same as re-choosing, and it also resets the count and confirm labels.
        binding.tvChoosePara.clicks {
            stopAudio()
            readerEngineViewMap.forEach {
                val value = it.value
                value.enterSelectParaMode()
                value.setParaSelected(false)
                value.show()
            }
            binding.tvConfirmChoosePara.text = "确定"
            binding.tvChooseParaResult.text = "已选0段"
            binding.tvChoosePara.gone()
            binding.tvChooseAllPara.show()
            binding.tvCancelChoosePara.show()
            binding.tvConfirmChoosePara.show()
            binding.tvResetChoosePara.gone()
            binding.tvChooseParaResult.gone()
            binding.tvExactModeChoose.gone()
            binding.ivExactModeChooseArrow.gone()
            binding.tvStart.gone()
            binding.tvResetContent.gone()
            ClickHelper.clickPlayer.playWithSoundPool()
        }
        // Leaves selection mode with nothing selected and restores the idle controls.
        binding.tvCancelChoosePara.clicks {
            stopAudio()
            readerEngineViewMap.forEach {
                val value = it.value
                value.setParaSelected(false)
                value.exitSelectParaMode()
            }
            binding.tvConfirmChoosePara.isEnabled = false
            binding.tvChoosePara.show()
            binding.tvChooseAllPara.gone()
            binding.tvCancelChoosePara.gone()
            binding.tvConfirmChoosePara.gone()
            binding.tvChooseParaResult.gone()
            binding.tvResetChoosePara.gone()
            if (type == 1) {
                binding.tvExactModeChoose.show()
                binding.ivExactModeChooseArrow.show()
            } else {
                binding.tvExactModeChoose.gone()
                binding.ivExactModeChooseArrow.gone()
            }
            binding.tvStart.show()
            binding.tvResetContent.gone()
            ClickHelper.clickPlayer.playWithSoundPool()
        }
        // Applies the selection: unselected paragraphs are hidden, and every view's highest
        // selectable index becomes the last selected one.
        binding.tvConfirmChoosePara.clicks {
            stopAudio()
            val lastIndex = getLastSelectedIndex()
            readerEngineViewMap.forEach {
                var value = it.value
                value.exitSelectParaMode()
                value.setSelectMaxIndex(lastIndex)
                if (!value.isParaSelected()) {
                    value.gone()
                } else {
                    value.show()
                }
            }
            binding.tvChoosePara.gone()
            binding.tvChooseAllPara.gone()
            binding.tvCancelChoosePara.gone()
            binding.tvConfirmChoosePara.gone()
            binding.tvChooseParaResult.show()
            binding.tvResetChoosePara.show()
            if (type == 1) {
                binding.tvExactModeChoose.show()
                binding.ivExactModeChooseArrow.show()
            } else {
                binding.tvExactModeChoose.gone()
                binding.ivExactModeChooseArrow.gone()
            }
            binding.tvStart.show()
            ClickHelper.clickPlayer.playWithSoundPool()
        }
    }

    // 获取下一个需要阅读的
    private fun getNextSelectedIndex(currentIndex: Int): Int {
        // With nothing selected it returns index + 1 until the end; otherwise it returns the first
        // selected index after currentIndex. Both give -1 when nothing follows. For example, with
        // 4 paragraphs and none selected, 3 gives -1.
        val selectedCount = getSelectedParaCount()
        //1.如果不是选段，全读 依次选择index + 1
        val readerSize = readerEngineViewMap.size
        if (selectedCount == 0) {
            val nextIndex = currentIndex + 1
            if (nextIndex < readerEngineViewMap.size) {
                return nextIndex
            }
            return -1
        }
        //2.如果是选段，从当前段之后找下一个选中的段
        for (i in currentIndex + 1 until readerSize) {
            val componentReciteEngineParentViewNew = readerEngineViewMap[i]
            if (componentReciteEngineParentViewNew?.isParaSelected() == true) {
                return componentReciteEngineParentViewNew.getIndex()
            }
        }
        return -1
    }

    /**
     * 显示结果，停止录音引擎
     */
    private fun stopAllAndShowResult() {
        // If the current paragraph is still reading, stopping its engine leads to onFinished,
        // which sees needCalculateTotalScore and shows the popup. Otherwise the popup is shown at
        // once, and the same happens when no paragraph is current.
        setReadingMode(false)
        binding.tvStartTips.gone()
        binding.tvStop.isEnabled = false
        binding.tvStop.text = "正在\n评分"
        needCalculateTotalScore = true
        setMenuEnable(true)
        readerEngineViewMap[currentSelectViewIndex]?.let {
            if (it.engineView().isReading){
                it.stopEngine()
            }else{
                binding.tvStart.gone()
                binding.tvStop.gone()
                showResultPopup()
            }
        }?:run {
            binding.tvStart.gone()
            binding.tvStop.gone()
            showResultPopup()
        }

    }

    // 重新开始阅读
    private fun resetDatas(resetAll: Boolean = true) {
        // Leaves reading mode and restores start. resetAll false resets only the current
        // paragraph, which the jump events use.
        stopAudio()
        setReadingMode(false)
        binding.tvStop.gone()
        binding.tvStart.show()
        binding.tvReadAgain.gone()
        binding.tvResetContent.gone()
        // 诗文重来
        if (resetAll) {
            readerEngineViewMap.forEach {
                it.value.resetDatas()
            }
        } else {
            readerEngineViewMap[currentSelectViewIndex]?.resetDatas()
        }
        // 菜单开启
        setMenuEnable(true)
    }

    // 退出清空所有数据
    private fun clearData() {
        // Stops all audio and forgets the content; paragraph views stay in the layout until the
        // next content event removes them.
        AudioUtils.closeMusics()
        musicAudioPlayer?.finishPlay()
        recordAudioPlayer?.finishPlay()
        setReadingMode(false)
        contentList.clear()
        readerEngineViewMap.clear()
        mComponentInfo = null
        binding.tvExactModeChoose.text = "无提示（最挑战）"
        difficultyLevelPopup?.reset()
    }

    /**
     * 当前选中的item 放到中间
     */
    private fun scrollCurrentView2Center(index: Int) {
        // Target top is (screen height - view height) / 2. With screen 2000, view 400 and top
        // 1200, the target is 800 and the view scrolls by 400. A negative result scrolls back.
        val componentReciteEngineParentViewNew = readerEngineViewMap[index] ?: return
        val rect = ViewLocationHelper.getViewRectOnScreen(componentReciteEngineParentViewNew)
        LogUtil.d("scrollCurrentView2Center: scrollView.scrollY: ${binding.scrollView.scrollY}")
        LogUtil.d("scrollCurrentView2Center: rect.height():${rect.height()}")
        val getScreenHeight = XDisplayHelper.getScreenHeight(mActivity)
        LogUtil.d("scrollCurrentView2Center: getScreenHeight:${getScreenHeight}")
        val dy = (getScreenHeight - rect.height()) / 2
        val dySum: Int = rect.top - dy
        LogUtil.d("scrollCurrentView2Center: dy:$dySum")
        // Only logs the direction; the scroll below always uses dySum.
        when {
            rect.top > dy -> {
                LogUtil.d("scrollCurrentView2Center: 向上滚")
            }

            rect.top < dy -> {
                LogUtil.d("scrollCurrentView2Center: 向下滚")
            }
        }
        binding.scrollView.smoothScrollBy(0, dySum)

    }

    /**
     * 进入诵读，已在诵读中则结束并显示结果
     */
    private fun enterReadMode() {
        // Works as a toggle: the second call ends the session and scores it.
        if (isEnterReadingMode) {
            stopAllAndShowResult()
        } else {
            // 开始诵读
            binding.tvStart.gone()
            binding.tvStart.isEnabled = true
            binding.tvResetContent.gone()
            binding.tvReadAgain.gone()
            if (type == 0) {
                AudioUtils.openAssetMusics(mActivity, "poetry/cpt_start_read_tips.mp3")
            } else {
                AudioUtils.openAssetMusics(mActivity, "poetry/cpt_start_recite_tips.mp3")
            }
            binding.tvStartTips.visible()

            setReadingMode(true)
            // With no selection every paragraph is selected, so advancing and scoring cover the
            // whole text.
            if (getSelectedParaCount() == 0) {
                readerEngineViewMap.forEach {
                    it.value.setParaSelected(true)
                }
            }
            binding.tvConfirmChoosePara.isEnabled = false
            // 菜单关掉
            binding.tvChoosePara.gone()
            binding.tvChooseAllPara.gone()
            binding.tvCancelChoosePara.gone()
            binding.tvConfirmChoosePara.gone()
            binding.tvChooseParaResult.gone()
            binding.tvResetChoosePara.gone()
            binding.tvExactModeChoose.gone()
            binding.ivExactModeChooseArrow.gone()
            binding.tvStop.show()
            binding.tvChooseParaResult.text = "已读0段"
            // Slides the score bar in and tells the toolbar that reading started.
            toggleScoreColorLayoutAnimation(false)
            LiveEventUtils.get("component_toolbar_event", CPTToolBarEvent::class.java)
                .post(CPTToolBarEvent(true, type, true))
        }
        // Posted after either branch, carrying the reading state as it now stands.
        LiveEventUtils.get(OnComponentReadingEvent::class.java).post(OnComponentReadingEvent(
            type, isEnterReadingMode))
    }

    // 提交数据，并显示分数
    private fun showResultPopup() {
        // Restores the stop label and, unless nothing was read, averages the selected paragraphs'
        // scores into the popup.
        binding.tvChoosePara.gone()
        binding.tvChooseParaResult.show()
        if (type == 1) {
            binding.tvStop.text = "背完了"
        } else {
            binding.tvStop.text = "读完了"
        }
        // Checks every paragraph, selected or not, for a completed read.
        val isAllNoRead = readerEngineViewMap.values.all {
            return@all !it.engineView().isReadComplete
        }
        // 全没读，最后两个直接按钮消失，重新读
        if (isAllNoRead) {
            LogUtil.d("都没读，结果无需上传")
            binding.tvStop.isEnabled = true
            setMenuEnable(true)
            // Every paragraph selected is the state that enterReadMode makes when nothing was
            // chosen, so the page returns to idle and the score bar slides out.
            if (getSelectedParaCount() == readerEngineViewMap.size) {
                // 所有段落都选中的情况
                binding.tvStart.show()
                binding.tvReadAgain.gone()
                binding.tvStop.gone()
                binding.tvResetContent.gone()
                binding.tvChoosePara.show()
                binding.tvCancelChoosePara.gone()
                binding.tvChooseParaResult.gone()
                binding.tvChooseAllPara.gone()
                binding.tvResetChoosePara.gone()
                toggleScoreColorLayoutAnimation(true)
                LiveEventUtils.get("component_toolbar_event", CPTToolBarEvent::class.java)
                    .post(CPTToolBarEvent(true, type, false))
            } else {
                resetUIState()
            }
            return
        }
        val checkParaCount = getSelectedParaCount()
        val selectedParaReadCompleteCount = getSelectedParaReadCompleteCount()
        binding.tvChooseParaResult.text = "已读${selectedParaReadCompleteCount}段"
        var totalScore = 0 //总分
        var accuracy = 0 //准确分
        var fluency = 0//流利度分数
        var completeness = 0//完整度
        readerEngineViewMap.forEach {
            if (it.value.isParaSelected()) {
                totalScore += it.value.engineView().totalScore
                accuracy += it.value.engineView().accuracy
                fluency += it.value.engineView().fluency
                completeness += it.value.engineView().completeness
            }
        }
        // Sums cover selected paragraphs only, and each is divided by the selected count and
        // rounded; totals 80, 90 and 75 over 3 give 81.67, so 82.
        totalScore = (totalScore / checkParaCount.toFloat()).roundToInt()
        accuracy = (accuracy / checkParaCount.toFloat()).roundToInt()
        fluency = (fluency / checkParaCount.toFloat()).roundToInt()
        completeness = (completeness / checkParaCount.toFloat()).roundToInt()

        var recitedMode = ""
        var chapterId = ""
        mComponentInfo?.let {
            recitedMode = it.data?.typeable?:""
            chapterId = it.data?.typeId?:""
        }
        val componentResultPopup = ComponentResultPopup(
            mActivity, type,recitedMode,chapterId, totalScore,accuracy,fluency,completeness, getSelectedParaReadCompleteCount(),readerEngineViewMap.size)

        // The restart options appear only after the popup closes.
        componentResultPopup.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                binding.tvResetContent.show()
                binding.tvReadAgain.show()
            }
        })
        componentResultPopup.showPopupWindow()
        binding.tvStop.isEnabled = true
    }

    /**
     * When isResetData is true, resetDatas leaves reading mode first, so enterReadMode begins a
     * new session instead of ending one.
     */
    internal fun readAgain(isResetData: Boolean = true) {
        if (isResetData) {
            resetDatas(true)
        }
        XXPermissions.with(mActivity)
            .permission(Permission.RECORD_AUDIO)
            .request(OnPermissionCallback { _, _ ->
                binding.tvStart.isEnabled = false
                mStartCountDownTimer?.startTimer()
                // 归零
                binding.scrollView.smoothScrollTo(0, 0, 180)
                enterReadMode()
            })
    }

    /**
     * The flag and every paragraph view change together, so checks in this fragment and in the
     * views agree.
     */
    fun setReadingMode(mode: Boolean) {
        isEnterReadingMode = mode
        readerEngineViewMap.forEach {
            it.value.setIsReading(mode)
        }
    }

    fun setOnKeyEvent() {
        // Jump events act only when event.index matches this fragment's type and the scheme is
        // "jump". A normal change just stops audio; otherwise the current engine is cancelled and
        // that paragraph reset.
        LiveEventUtils.get(
            OnComponentStartFinishAndJumpEvent::class.java).observe(this
        ) { event ->
            if (type == 0 && event.index == 0 && event.finishScheme == "jump") {
                AudioUtils.closeMusics()
                if (event.isNormalChangeEvent) {
                    musicAudioPlayer?.finishPlay()
                    recordAudioPlayer?.finishPlay()
                } else {
                    // 取消与重新开始
                    readerEngineViewMap[currentSelectViewIndex]?.cancelEngine()
                    resetDatas(false)
                }
            } else if (type == 1 && event.index == 1 && event.finishScheme == "jump") {
                AudioUtils.closeMusics()
                if (event.isNormalChangeEvent) {
                    musicAudioPlayer?.finishPlay()
                    recordAudioPlayer?.finishPlay()
                } else {
                    readerEngineViewMap[currentSelectViewIndex]?.cancelEngine()
                    resetDatas(false)
                }
            }
        }

        // Records the reported index.
        LiveEventUtils.get(OnComponentIndexChangedEvent::class.java).observe(this
        ) { event -> currentIndex = event.index }
        // Stores the new font for views built later and applies it to existing ones at once.
        LiveEventUtils.get("chinese_cpt_font_settings_params", CPTFontChangeEvent::class.java).observe(this
        )
        { event ->
            fontAlign = event.fontAlign
            fontSize = event.fontSize
            readerEngineViewMap.forEach {
                it.value.engineView()
                    .setContentTextSize(event.fontSize, true)
                    .setContentGravity(event.fontAlign, true)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        LogUtil.d("阅读背诵的生命：onPause")
    }

    override fun onStart() {
        super.onStart()
        // Resumes the countdown paused in onStop.
        mStartCountDownTimer?.resumeTimer()
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen stops all audio and pauses the countdown.
        stopAudio()
        mStartCountDownTimer?.pauseTimer()
    }


    /**
     * Tears down once. Player listeners, which read readerEngineViewMap, are removed before
     * clearData empties it, and the players are dropped afterwards.
     */
    fun onFinish() {
        if (finishing) return
        LogUtil.d("阅读背诵的生命：onFinish")
        finishing = true
        AudioUtils.closeMusics()
        onEngineItemViewListener = null
        singEngineManger?.cancel()
        musicAudioPlayer?.removeListener()
        recordAudioPlayer?.removeListener()
        clearData()
        musicAudioPlayer = null
        recordAudioPlayer = null
        observer?.apply {
            LiveEventUtils.get(ComponentJumpPassDataEvent::class.java).removeObserver(this)
        }
    }

    // true 隐藏，false 显示
    private fun toggleScoreColorLayoutAnimation(dismiss: Boolean) {
        // dismiss true slides the score bar right by its measured width, and false slides it back
        // to 0; both run linearly over 500 ms.
        if (dismiss) {
            binding.includeScoreColor.includeChineseCultureReadBottomBar
                .animate()
                .translationX(binding.includeScoreColor.includeChineseCultureReadBottomBar.measuredWidth.toFloat())
                .setInterpolator(XInterpolators.linear)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        binding.includeScoreColor.includeChineseCultureReadBottomBar.show()
                    }

                    override fun onAnimationStart(animation: Animator) {
                        binding.includeScoreColor.includeChineseCultureReadBottomBar.show()
                    }
                })
                .setDuration(500)
                .start()
        } else {
            binding.includeScoreColor.includeChineseCultureReadBottomBar
                .animate()
                .translationX(0f)
                .setInterpolator(XInterpolators.linear)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        binding.includeScoreColor.includeChineseCultureReadBottomBar.show()
                    }

                    override fun onAnimationStart(animation: Animator) {
                        binding.includeScoreColor.includeChineseCultureReadBottomBar.show()
                    }
                })
                .setDuration(500)
                .start()
        }
    }
}
