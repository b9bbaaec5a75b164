/*
 * Runs one poem recitation session on screen. A sticky jump event supplies the poem, and loadData
 * splits the title, dynasty-and-author line and body into one ReciteWordsBean and one TestDetail
 * per character, while the reader layout renders the same text. Tapping start asks for the
 * microphone permission and shows a start popup; when it closes, the text is hidden and the speech
 * engine starts with the pinyin reference text and a countdown. Real-time engine results recolour
 * characters one at a time through notifyItemChanged and can end the session early. The final
 * result scores every character, fills the grade panel, uploads the scores and offers playback and
 * practice of weak characters. dataList, resultDatas, isReading and isReadCompleted are the shared
 * state that start, stop and resetDatas keep in step.
 */
package com.nordeza.gkwxhd.recite.fragment

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.alibaba.fastjson.JSON
import com.nordeza.common.audioplayer.AudioIjkPlayer
import com.nordeza.common.audioplayer.AudioPlayerListener
import com.nordeza.common.binding.BindingFragment
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.singsound.SimpleResultListener
import com.nordeza.common.singsound.SingEngineManger
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.common.utils.AudioUtils
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.TimeFormatUtils
import com.nordeza.gkwxhd.recite.R
import com.nordeza.gkwxhd.recite.bean.PoetryDetailInfo
import com.nordeza.gkwxhd.recite.bean.RealTimeResult
import com.nordeza.gkwxhd.recite.bean.ReciteWordsBean
import com.nordeza.gkwxhd.recite.bean.TestDetail
import com.nordeza.gkwxhd.recite.bean.TestResult
import com.nordeza.gkwxhd.recite.bean.TestResultBean
import com.nordeza.gkwxhd.recite.databinding.FragmentChinesePoetryReciteBinding
import com.nordeza.gkwxhd.recite.event.OnChinesePoetryStudyEvent
import com.nordeza.gkwxhd.recite.event.OnIndexChangedEvent
import com.nordeza.gkwxhd.recite.event.OnStartFinishAndJumpEvent
import com.nordeza.gkwxhd.recite.event.PoetryJumpEvent
import com.nordeza.gkwxhd.recite.event.PoetryPopOutSideTouchEvent
import com.nordeza.gkwxhd.recite.event.PoetryResultCallback
import com.nordeza.gkwxhd.recite.popups.ChineseNormalMessagePop
import com.nordeza.gkwxhd.recite.popups.ChineseReadResultPopup
import com.nordeza.gkwxhd.recite.popups.ChineseReadStartPopup
import com.nordeza.gkwxhd.recite.popups.ChineseStudyPopup
import com.nordeza.gkwxhd.recite.popups.ChineseWordsPopup
import com.nordeza.gkwxhd.recite.popups.OnChineseNormalClickListener
import com.nordeza.gkwxhd.recite.utils.DifferUtils
import com.nordeza.gkwxhd.recite.utils.HotRange
import com.nordeza.gkwxhd.recite.utils.PoetryUtils
import com.nordeza.gkwxhd.recite.utils.ReadRule
import com.nordeza.gkwxhd.recite.utils.ScoreConstants
import com.nordeza.gkwxhd.recite.utils.TimerManager
import com.nordeza.gkwxhd.recite.utils.VolumeAnimUtils
import com.nordeza.gkwxhd.recite.utils.VolumeController
import com.nordeza.gkwxhd.recite.view.LockableNestedScrollView
import com.nordeza.gkwxhd.recite.view.reader.PoetryReaderLayout
import com.nordeza.gkwxhd.recite.viewmodel.ChineseUploadResultViewModel
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.core.Observable
import com.cytaren.base.cache.CacheHelper
import com.cytaren.base.http.GlobalEvent
import com.cytaren.base.rxjava.RxResult
import com.cytaren.base.rxjava.RxjavaUtils
import com.cytaren.base.utils.CustomToast
import com.cytaren.base.utils.LiveEventUtils
import com.pichs.common.widget.cardview.XCardConstraintLayout
import com.pichs.common.widget.cardview.XCardTextView
import com.pichs.common.widget.checkbox.XCheckBox
import com.pichs.common.widget.progressbar.XProgressBar
import com.pichs.common.widget.utils.XDisplayHelper
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import kotlin.math.roundToInt
import org.json.JSONArray
import org.json.JSONObject
import pl.droidsonroids.gif.GifImageView
import razerdp.basepopup.BasePopupWindow

/**
 * Implements View.OnClickListener so that ClickHelper can route the start, read-again and playback
 * taps to onClick. Every lateinit view and helper below is assigned in afterOnCreateView through
 * initDatas, so none of them may be touched before that call.
 */
class ChineseReciteFragment : BindingFragment<FragmentChinesePoetryReciteBinding>(), View.OnClickListener {

    private val TAG = "ChineseReciteFragment"

    private lateinit var mLlContent: LinearLayout
    private lateinit var mTvTabMode: TextView
    private lateinit var mCboxTipsMode: XCheckBox
    private lateinit var mTvTipsMode: TextView
    private lateinit var mTvPoetryName: TextView
    private lateinit var mPoetryReaderLayout: PoetryReaderLayout
    private lateinit var mIvBoy: ImageView
    private lateinit var mGifReadingView: GifImageView
    private lateinit var mTvStart: XCardTextView
    private lateinit var mLlReadStart: XCardConstraintLayout
    private lateinit var mTvReadFinish: TextView
    lateinit var mIvGradeLevelBg: ImageView
    lateinit var mTvGradeLevel: TextView
    private lateinit var mTvGradePassPeople: TextView
    private lateinit var mTvTitleAccuracy: TextView
    private lateinit var mProgressAccuracy: XProgressBar
    private lateinit var mTvScoreAccuracy: TextView
    private lateinit var mTvTitleIntegrity: TextView
    private lateinit var mProgressIntegrity: XProgressBar
    private lateinit var mTvScoreIntegrity: TextView
    private lateinit var mTvTitleFluency: TextView
    private lateinit var mProgressFluency: XProgressBar
    private lateinit var mTvScoreFluency: TextView
    private lateinit var mTvPlaybackStartTime: TextView
    private lateinit var mSeekbarPlayback: IndicatorSeekBar
    private lateinit var mTvPlaybackEndTime: TextView
    private lateinit var mIvPlayback: ImageView
    private lateinit var mTvPlayback: TextView
    private lateinit var mIvReadAgain: ImageView
    private lateinit var mTvReadAgain: TextView
    private lateinit var mScrollView: LockableNestedScrollView
    private lateinit var singEngineManger: SingEngineManger
    private lateinit var cutDownTimerManger: TimerManager
    private lateinit var mLlResult: XCardConstraintLayout
    var mChildBottomY = 0
    private lateinit var audioPlayer: AudioIjkPlayer
    private lateinit var playbackGroup: Group
    /**
     * Set false by start and true only when a final result carries per-character details; the
     * character tap listener ignores taps until it is true.
     */
    private var isReadCompleted = false
    /**
     * Decides whether a tap on tv_start stops the running session or begins a new one; start sets
     * it and stop, resetDatas and the jump event clear it.
     */
    private var isReading = false
    private var poetryBean: PoetryDetailInfo? = null
    /**
     * Pinyin variant of the poem, used only to build the engine's reference text in start, while
     * poetryBean feeds the display and dataList.
     */
    private var poetryPinyinBean: PoetryDetailInfo? = null
    /**
     * Makes onResume post the CheckPLB event only on the first resume of this fragment instance.
     */
    private var isShow = false

    /**
     * Index of the last Chinese character in dataList, computed by DifferUtils after loadData; -2
     * until the first load. The end-of-poem checks compare positions against it.
     */
    private var lastChineseIndexInList = -2
    /**
     * Replaced by each OnIndexChangedEvent; when it is 1, dealAudioResult shows the result popup
     * first, and any other value shows the scores without it.
     */
    var curIndex: Int = 1

    /**
     * Parallel to dataList, one TestDetail per character in the same order;
     * DifferUtils.differResult merges the final details into it.
     */
    private val resultDatas = mutableListOf<TestDetail>()
    /**
     * Audio URL of the last scored recitation; an empty value makes the playback button show a
     * toast instead of loading audio.
     */
    private var mLastReadAudioUrl = ""
    /**
     * -1 when the event's articleStyle is 1, otherwise 0; it is passed unchanged to
     * setContentGravity.
     */
    private var mContentGravity = 0

    /**
     * Runs on the main looper. what 0 only logs the tick. what 1 flags the character at
     * lastReadRulePosition as a tip and may also flag the next recite-rule position, then
     * repaints.
     */
    private val mTimerHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                Log.w(
                    "",
                    "严格模式: 倒计时中: " + msg.arg1 + " ,  lastReadRulePosition：" + lastReadRulePosition
                )
            } else if (msg.what == 1) {
                Log.w(
                    "",
                    "严格模式: 倒计时结束 " + msg.what + ", lastReadRulePosition：" + lastReadRulePosition
                )
                if (lastReadRulePosition != -1) {
                    // A stored position past the end of the list would throw on indexing, so the
                    // message is dropped.
                    if (dataList.size - 1 < lastReadRulePosition) {
                        return
                    }
                    // 提示当前位置
                    dataList[lastReadRulePosition].isTips = true
                    val pos = readRule.findNextLastReciteRulePosition()
                    Log.d(TAG, "notifyItemChanged: pos11: $pos")
                    // Repaints only when the next rule position is at most two past the last
                    // Chinese character, and flags it only up to that character. Example: with
                    // lastChineseIndexInList 40, pos 40 is flagged and repainted, pos 42 is only
                    // repainted, and pos 43 does nothing.
                    if (pos <= lastChineseIndexInList + 2) {
                        if (pos <= lastChineseIndexInList) {
                            dataList[pos].isTips = true
                        }
                        notifyItemChanged()
                    }
                }
            }
        }
    }
    /**
     * Hot index from HotRange after each real-time update, or -1 while idle; the near-end
     * completion check in notifyItemChanged only runs when it is inside dataList.
     */
    private var curShowTimeIndex = -1
    private val hotRange = HotRange()

    //朗读主要规则类
    private val readRule = ReadRule()
    /**
     * -1 means no current rule position; start and resetDatas put it back to -1.
     */
    private var lastReadRulePosition = -1

    private var mPoetryContent = ""
    private var dynastyAndAuthor = ""
    private var mPoetryContentWithPinyin = ""
    private var dynastyAndAuthorWithPinyin = ""
    /**
     * One bean per character of title, dynasty-and-author line and body, in that order; its
     * indices are used directly as child indices in mPoetryReaderLayout.
     */
    private val dataList = mutableListOf<ReciteWordsBean>()
    /**
     * Read from cache with a default of true in initViews.
     */
    private var isAutoTips = true

    /**
     * Receives volume levels from the engine and animates mIvBoy between startSchedule in start
     * and cancelSchedule in stop.
     */
    private var volumeController = VolumeController()
    /**
     * Returned by getJson and sent with the CheckPLB event on the first resume.
     */
    private val json = """{"typeable":"poetry"}"""
    private val viewModel = ChineseUploadResultViewModel()

    override fun beforeOnCreateView(savedInstanceState: Bundle?) {

    }

    /**
     * initDatas must run first because setOnKeyEvent's observers use the engine, timer and player
     * that it creates.
     */
    override fun afterOnCreateView(rootView: View) {
        initDatas()
        setOnKeyEvent()
    }

    /**
     * TimerManager takes this handler with the arguments 0, 1000 and 300. what 0 is a tick whose
     * arg1 is shown as seconds, and what 1 is the end. Handler() binds to the looper of the thread
     * that calls this method.
     */
    private fun initCutdownTimer() {
        cutDownTimerManger =
            TimerManager(object : Handler() {
                override fun handleMessage(msg: Message) {
                    when (msg.what) {
                        0 -> {
                            val cutdownTime = TimeFormatUtils.formatTimeSeconds(msg.arg1.toLong())
                            binding!!.tvCutdownTime.text = cutdownTime
                        }

                        1 -> {
                            // The countdown ending acts like pressing finish: the engine is
                            // stopped and the result panel is shown with zeroed scores until the
                            // engine's final result fills it.
                            stop()
                            binding!!.tvCutdownTime.text = "00:00"
                            showLLResultLayouts()
                        }
                    }
                }
            }, 0, 1000, 300)
    }

    /**
     * Order matters. The views must exist before the sticky event writes to mTvPoetryName, and
     * audioPlayer must exist before initListener attaches its listener.
     */
    fun initDatas() {
        initViews()
        audioPlayer = AudioIjkPlayer(mActivity)
        initCutdownTimer()
        initLiveEvent()
        initSingEngine()
        initListener()
    }


    private fun initLiveEvent() {
        // Sticky observation delivers the last PoetryJumpEvent even if it was posted before this
        // fragment started observing. Each delivery rebuilds dataList through loadData.
        LiveEventUtils.get(
            "recite_page",
            PoetryJumpEvent::class.java
        )
            .observeSticky(this) { event: PoetryJumpEvent ->
                poetryBean = event.poetryBean
                mPoetryContent = event.poetryContent
                poetryPinyinBean = event.poetryPinyinBean
                mPoetryContentWithPinyin = event.poetryPinyinContent
                mTvPoetryName.text = poetryBean?.title ?: ""
                // A missing dynasty or author becomes an empty string. Example: dynasty "D" and
                // author "A" give "D A", and with both missing the result is a single space, which
                // loadData still adds as a character.
                dynastyAndAuthor =
                    (poetryBean?.dynasty ?: "") + ' ' + (poetryBean?.author ?: "")
                dynastyAndAuthorWithPinyin =
                    (poetryPinyinBean?.dynasty ?: "") + ' ' + (poetryPinyinBean?.author ?: "")
                mContentGravity =
                    if (event.articleStyle == 1) -1 else 0

                // loadData only appends, so both lists are emptied first; otherwise a second event
                // would double the characters.
                dataList.clear()
                resultDatas.clear()
                loadData()
                initPoetry()
            }
    }

    /**
     * Binds every view, reads the cached tip setting, and starts in the pre-recitation state:
     * start panel visible, result panel and playback controls hidden.
     */
    private fun initViews() {
        mPoetryReaderLayout = findViewById(R.id.poetry_reader_layout)
        mScrollView = findViewById(R.id.scroll_view)
        playbackGroup = findViewById(R.id.playback_group)
        mCboxTipsMode = findViewById(R.id.cbox_tips_mode)
        mGifReadingView = findViewById(R.id.gif_reading_view)
        mTvTipsMode = findViewById(R.id.tv_tips_mode)
        mLlContent = findViewById(R.id.ll_content)
        mTvTabMode = findViewById(R.id.tv_tab_mode)
        mTvPoetryName = findViewById(R.id.tv_poetry_name)
        mIvBoy = findViewById(R.id.iv_boy)
        mTvStart = findViewById(R.id.tv_start)
        mLlReadStart = findViewById(R.id.ll_read_start)
        mTvReadFinish = findViewById(R.id.tv_read_finish)
        mIvGradeLevelBg = findViewById(R.id.iv_grade_level_bg)
        mTvGradeLevel = findViewById(R.id.tv_grade_level)
        mTvGradePassPeople = findViewById(R.id.tv_grade_pass_people)
        mTvTitleAccuracy = findViewById(R.id.tv_title_accuracy)
        mProgressAccuracy = findViewById(R.id.progress_accuracy)
        mTvScoreAccuracy = findViewById(R.id.tv_score_accuracy)
        mTvTitleIntegrity = findViewById(R.id.tv_title_integrity)
        mProgressIntegrity = findViewById(R.id.progress_integrity)
        mTvScoreIntegrity = findViewById(R.id.tv_score_integrity)
        mTvTitleFluency = findViewById(R.id.tv_title_fluency)
        mProgressFluency = findViewById(R.id.progress_fluency)
        mTvScoreFluency = findViewById(R.id.tv_score_fluency)
        mTvPlaybackStartTime = findViewById(R.id.tv_playback_start_time)
        mSeekbarPlayback = findViewById(R.id.seekbar_playback)
        mTvPlaybackEndTime = findViewById(R.id.tv_playback_end_time)
        mIvPlayback = findViewById(R.id.iv_playback)
        mTvPlayback = findViewById(R.id.tv_playback)
        mIvReadAgain = findViewById(R.id.iv_read_again)
        mTvReadAgain = findViewById(R.id.tv_read_again)
        mLlResult = findViewById(R.id.ll_result)
        isAutoTips = CacheHelper.get().getBool(
            "chinese_poetry_recitemode_isAutoTips", true
        )
        mLlReadStart.visibility = View.VISIBLE
        mLlResult.visibility = View.GONE
        playbackGroup.visibility = View.GONE
    }


    /**
     * Wires the taps, seek bar, player and character clicks. It must run after initViews and after
     * audioPlayer is created in initDatas.
     */
    private fun initListener() {
        ClickHelper.clicks(mTvStart, this)
        ClickHelper.clicks(mIvReadAgain, this)
        ClickHelper.clicks(mTvPlayback, this)
        mScrollView.setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            Log.d(
                "TAG", """
                poetryReaderLayout-->
                scrollView:
                oldScrollY:  $oldScrollY
                scrollY:  $scrollY
                
            """.trimIndent()
            )
        }

        // After the upload finishes, posts PoetryResultCallback with the unit id (0 when there is
        // no poem) and the totalScore that dealAudioResult set before uploading.
        viewModel.poetryUploadReciteLiveData.observe(this) {
            LiveEventUtils.get(
                PoetryResultCallback::
                class.java
            )
                .post(
                    PoetryResultCallback(
                    0, poetryBean?.unit_id ?: 0, totalScore
                )
                )
        }

        // Dragging only updates the time label; the player seeks once, when the finger is lifted.
        mSeekbarPlayback.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams) {
                mTvPlaybackStartTime.text =
                    TimeFormatUtils.formatTimeSeconds(seekParams.progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {}
            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
                audioPlayer.seekTo(seekBar.progress)
            }
        })

        // The player drives the playback controls. onPrepared switches to the playing state and
        // hides read-again, onComplete restores the idle state, and onPause keeps the controls
        // visible.
        audioPlayer.setAudioPlayerListener(object : AudioPlayerListener {
            override fun onProgress(progress: Int, totalProgress: Int) {
                Log.e(TAG, "audioPlayer::-> onProgress: $progress, $totalProgress")
                mTvPlaybackStartTime.text = TimeFormatUtils.formatTimeSeconds(progress.toLong())
                mSeekbarPlayback.setProgress(progress.toFloat())
            }

            override fun onPrepared(totalProgress: Int) {
                Log.e(TAG, "audioPlayer::-> onPrepared: $totalProgress")
                mIvPlayback.setImageResource(R.mipmap.chinese_poetry_audio_play_finish)
                mTvPlayback.text = "取消回放"
                // The seek bar's maximum is set to the player's total, so the progress values in
                // onProgress and seekTo share that same unit.
                mSeekbarPlayback.max = totalProgress.toFloat()
                mSeekbarPlayback.setProgress(0f)
                playbackGroup.visibility = View.VISIBLE
                mTvPlaybackStartTime.text = "00:00"
                mTvPlaybackEndTime.text = TimeFormatUtils.formatTimeSeconds(totalProgress.toLong())

                mTvReadAgain.visibility = View.GONE
                mIvReadAgain.visibility = View.GONE
            }

            override fun onComplete() {
                Log.e(TAG, "audioPlayer::-> onComplete")
                mTvPlaybackStartTime.text = "00:00"
                mIvPlayback.setImageResource(R.mipmap.chinese_poetry_playback_icon)
                mTvPlayback.text = "背诵回放"
                playbackGroup.visibility = View.GONE
                mTvReadAgain.visibility = View.VISIBLE
                mIvReadAgain.visibility = View.VISIBLE
            }

            override fun onPause() {
                Log.e(TAG, "audioPlayer::-> onPause")
                playbackGroup.visibility = View.VISIBLE
                mIvPlayback.setImageResource(R.mipmap.chinese_poetry_playback_icon)
            }

            override fun onError(what: Int, extra: Int) {
                Log.e(TAG, "audioPlayer::-> onError errorCode:$what")
                CustomToast.showShort(mActivity, "暂无音频")
            }
        })
        ClickHelper.clicks(
            mIvPlayback, this
        )
        // Opens a word popup only after final scoring, and only for Chinese characters scoring
        // below 70. Scores of 70 or more count as well read.
        mPoetryReaderLayout.setOnTextClickListener { index: Int, view: View ->
            Log.e(
                TAG,
                "mPoetryReaderLayout setOnTextClickListener:" + dataList[index].content + ": " + index + " : " + dataList[index].score
            )
            if (!isReadCompleted) {
                return@setOnTextClickListener
            }
            if (dataList.isEmpty()) {
                return@setOnTextClickListener
            }
            val item = dataList[index]
            // 不是中文
            if (DifferUtils.isNotChinese(item.content)) {
                return@setOnTextClickListener
            }
            // 字的得分大于等于70，表示读好了
            if (item.score >= 70) {
                return@setOnTextClickListener
            }
            // Only one word popup is kept: any earlier one is dismissed before pops is replaced.
            if (pops != null) {
                pops?.dismiss()
            }
            // Practising from the popup opens a study popup, whose callback writes the new score
            // back into dataList and repaints only that character.
            pops = ChineseWordsPopup(mActivity, index, dataList[index])
                .setOnPracticeStarClickListener { pos: Int, word: ReciteWordsBean? ->
                    ChineseStudyPopup(mActivity, pos, word!!)
                        .setOnResultCallback { index2: Int, word2: ReciteWordsBean ->
                            dataList[index2].score = word2.score
                            notifyItemChanged(index2)
                        }.showPopupWindow()
                }
            pops?.offsetY = 0
            pops?.setPopupGravity(
                BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR,
                Gravity.TOP or Gravity.CENTER_HORIZONTAL
            )
            pops?.showPopupWindow(view)
        }
        // A touch outside, reported through the event bus, closes the current word popup, if any.
        LiveEventUtils.get(PoetryPopOutSideTouchEvent::class.java)
            .observe(
                this
            ) { pops?.dismiss() }
    }

    /**
     * Appends one entry per character to both lists, so callers must clear them first. Example:
     * title "AB", author line "C D" and body "EF。" give 8 entries, including the space and the
     * full stop. The last-Chinese index and readRule are then rebuilt from the new list.
     */
    fun loadData() {
        val content: CharSequence = (poetryBean?.title
            ?: "") + dynastyAndAuthor + mPoetryContent

        run {
            var i = 0
            val size = content.length
            while (i < size) {
                val c = content[i]
                dataList.add(
                    ReciteWordsBean(
                        c.toString(), "", 0, null, false, false, 0.0, 1
                    )
                )
                resultDatas.add(
                    TestDetail(null, c.toString(), 1, 0, 0, 0.0, 0, 0)
                )
                i++
            }
        }
        lastChineseIndexInList = DifferUtils.lastChineseIndexInList(dataList)
        readRule.setTitleAndAuthor(poetryBean?.title ?: "", dynastyAndAuthor)
        readRule.initList(dataList)
    }

    /**
     * Renders title, author line and body with the default colours and margins; nothing happens
     * while poetryBean is null.
     */
    private fun initPoetry() {
        if (poetryBean != null) {
            mPoetryReaderLayout
                .setTitle(poetryBean?.title)
                .setAuthor(dynastyAndAuthor)
                .setContent(mPoetryContent)
                .setTextBackgroundColor(
                    ContextCompat.getColor(
                        mActivity,
                        R.color.chinese_culture_beisong_words_bg
                    )
                )
                .setTextColor(
                    ContextCompat.getColor(
                        mActivity, R.color.chinese_culture_text_checked_color
                    )
                )
                .setMarkColor(
                    ContextCompat.getColor(
                        mActivity,
                        R.color.chinese_culture_text_checked_color
                    )
                )
                .setContentTextMarginBottom(XDisplayHelper.dp2px(mActivity, 10f))
                .setTitleTextMarginBottom(XDisplayHelper.dp2px(mActivity, 10f))
                .setAuthorTextMarginBottom(XDisplayHelper.dp2px(mActivity, 16f))
                .setContentGravity(mContentGravity)
                .render()
        }
    }

    /**
     * Restores the visible text colour and re-renders, undoing hidePoetryText.
     */
    private fun resetPoetText() {
        mPoetryReaderLayout
            .setTextColor(
                ContextCompat.getColor(
                    mActivity,
                    R.color.chinese_culture_text_checked_color
                )
            )
            .resetRender()
    }

    /**
     * Colour 0 is fully transparent ARGB, so the characters keep their places but become invisible
     * while the user recites.
     */
    private fun hidePoetryText() {
        mPoetryReaderLayout
            .setTextColor(0).resetRender()
    }

    /**
     * Repaints a single character in its score colour; out-of-range indices are ignored.
     */
    private fun notifyItemChanged(index: Int) {
        if (index in 0..dataList.lastIndex) {
            val bean: ReciteWordsBean = dataList[index]
            val color = PoetryUtils.getColorForScore(mActivity, bean.score)
            mPoetryReaderLayout.updateChild(index, color, false)
        }
    }

    /**
     * Currently shown word popup; it is replaced on each qualifying tap and dismissed by the
     * outside-touch event.
     */
    private var pops: ChineseWordsPopup? = null
    /**
     * Full repaint after each real-time update. A character's colour is the tip colour if flagged,
     * the plain colour if not Chinese, and otherwise its score colour. A character is revealed
     * once: it needs a score, the current-reading flag and no earlier reveal. After a reveal, the
     * end-of-poem checks may stop the session.
     */
    private fun notifyItemChanged() {
        Log.e("", "notifyItemChanged: =====> lastReadRulePosition:$lastReadRulePosition")
        dataList.forEachIndexed { index, bean ->
            val pos = index + 1
            val color: Int = when {
                bean.isTips -> {
                    ContextCompat.getColor(mActivity, R.color.chinese_culture_text_content_color)
                }
                !DifferUtils.isChinese(bean.content) -> {
                    ContextCompat.getColor(
                        mActivity, R.color.chinese_culture_text_checked_color
                    )
                }
                else -> {
                    PoetryUtils.getColorForScore(mActivity, bean.score)
                }
            }
            // 正常显示 逐个显示的颜色
            if (bean.score > 0 && bean.isCurReadingIndex && !bean.isRead) {
                mPoetryReaderLayout.updateChild(index, color, false)
                // 标记这个位置已经显示过了
                bean.isCurReadingIndex = false
                bean.isRead = true
                bean.isTips = false
                if (curShowTimeIndex > -1 && curShowTimeIndex < dataList.size) {
                }
                // A punctuation mark or other non-Chinese character right after a revealed
                // character is revealed with it, since the engine never scores it.
                if (pos <= dataList.lastIndex) {
                    val bean2 = dataList[pos]
                    if (!DifferUtils.isChinese(bean2.content)) {
                        // 如果下一个字符不是中文，直接显示
                        mPoetryReaderLayout.updateChild(
                            pos, ContextCompat.getColor(
                                mActivity,
                                R.color.chinese_culture_text_checked_color
                            ),
                            false
                        )
                    }
                }
                // Ends early when the rule position has passed the last Chinese character and that
                // character has just been revealed.
                if (lastReadRulePosition >= lastChineseIndexInList + 1 && index == lastChineseIndexInList) {
                    Log.e(TAG, "notifyItemChanged:自动结束吧: $index")
                    // 走到这里表示 提前结束了
                    stop()
                    showLLResultLayouts()
                } else {
                    // 最后时刻的操作 快到位了
                    if (curShowTimeIndex > -1 && curShowTimeIndex < dataList.size) { //超过最后两个位置，就检测，满足结束条件就结束读取
                        val isReadComplete: Boolean =
                            if (curShowTimeIndex >= lastChineseIndexInList - 2) {
                                DifferUtils.isReadComplete(dataList)
                            } else {
                                false
                            }
                        if (isReadComplete) {
                            Log.d(
                                TAG,
                                "notifyItemChanged 快到位了，进行全局检查，强制结束 自动结束吧: $curShowTimeIndex"
                            )
                            stop()
                            showLLResultLayouts()
                        }
                    }
                }
            } else {
                // Unrevealed characters: a tip is shown with its colour, and a non-Chinese,
                // unscored character before the rule position gets a background.
                if (bean.isTips) {
                    mPoetryReaderLayout.updateChildWithTips(index, color, true)
                } else if (index < lastReadRulePosition && bean.score == 0.0 && !DifferUtils.isChinese(
                        bean.content
                    )
                ) {
                    // 当前位置之前未得分的非中文字符，加背景显示
                    mPoetryReaderLayout.updateChildWithBgShow(index, color, false)
                }
            }
            // 判断排除标点，最后一个字正常显示，并加上背景
            if (lastReadRulePosition == dataList.size - 2 && dataList.size - 1 == index) {
                if (!DifferUtils.isChinese(bean.content)) {
                    // 加个背景色
                    mPoetryReaderLayout.updateChildWithBgShow(index, color, false)
                }
            }

        }
    }

    /**
     * Scrolls so the rect sits mid-screen. v is the top offset of a centred rect, and dy is how
     * far the rect's top is from it. Example: screen 2000, rect height 200 and top 1500 give v 900
     * and dy 600, so the content moves up by 600.
     */
    private fun scroll2Center(rect: Rect) {
        LogUtil.d("scrollCurrentView2Center: scrollView.scrollY: ${binding!!.scrollView.scrollY}")
        // 当前view的高度
        LogUtil.d("scrollCurrentView2Center: rect.height():" + rect.height())
        val screenHeight = XDisplayHelper.getScreenHeight(mActivity)
        LogUtil.d("scrollCurrentView2Center: getScreenHeight:$screenHeight")
        // 可视高度一半
        val v = (screenHeight - rect.height()) / 2
        // 判断偏移量
        val dy = rect.top - v
        LogUtil.d("scrollCurrentView2Center: dy:$dy")
        if (rect.top > v) {
            // 向上滚
            LogUtil.d("scrollCurrentView2Center: 向上滚")
        } else if (rect.top < v) {
            // 向下滚
            LogUtil.d("scrollCurrentView2Center: 向下滚")

        }
        binding!!.scrollView.smoothScrollBy(0, dy)
    }

    /**
     * Final repaint with no reveal logic: each character gets its final score colour, and
     * non-Chinese ones the plain colour.
     */
    private fun notifyItemChangedOnEnd() {
        Log.d(TAG, "notifyItemChanged: --> pos: $lastReadRulePosition")
        dataList.forEachIndexed { index, bean ->
            val color: Int
            if (!DifferUtils.isChinese(bean.content)) {
                color = ContextCompat.getColor(mActivity, R.color.chinese_culture_text_checked_color)
            } else {
                color = PoetryUtils.getColorForScore(mActivity, bean.score)
            }
            mPoetryReaderLayout.updateChild(index, color, false)
        }
    }


    /**
     * Sets the core type and the numeric options shown here, then starts the engine. Real-time
     * results, final results and volume go to dealAudioRealTimeEval, dealAudioResult and
     * volumeController; the two handlers do their view work inside ThreadUtils.runOnUiThread.
     */
    private fun initSingEngine() {
        singEngineManger = SingEngineManger(mActivity)
        singEngineManger
            .setCoreType("cn.recite.score")
            .setAttachAudioUrl(1)
            .setFeedback(1)
            .setTypeThres(1)
            .setOutputPhones(2)
            .setSimpleResultListener(object : SimpleResultListener() {
                override fun onRealTimeEval(result: JSONObject) {
                    dealAudioRealTimeEval(result)
                }

                override fun onResult(result: JSONObject) {
                    dealAudioResult(result)
                }

                override fun onUpdateVolume(volume: Int) {
                    volumeController.refreshVolume(volume)
                }
            })
            .initSingEngine()
    }

    /**
     * Rounded overall score of the last result; the upload observer and showReadingResult read it
     * after dealAudioResult sets it.
     */
    private var totalScore = 0
    /**
     * Parses the final result and merges the per-character details into resultDatas and dataList,
     * which marks reading complete. On the UI thread it then sets the grade from the rounded
     * overall score, uploads the scores when a poem is loaded, and shows the sub-scores. Example:
     * overall 59.5 rounds to 60 and passes, while 59.4 rounds to 59 and fails.
     */
    fun dealAudioResult(result: JSONObject?) {
        if (mActivity.isFinishing || mActivity.isDestroyed) return
        if (result == null) return
        val audioResult = result.getJSONObject("result")
        val details: JSONArray? = audioResult?.getJSONArray("details")
        Log.d("解析时长：", "结果-->数据列表: $details")
        val parseObject: TestResultBean? =
            JSON.parseObject(result.toString(), TestResultBean::class.java)
        parseObject?.let {
            // Stored even when details are missing, so playback stays possible.
            mLastReadAudioUrl = it.audioUrl ?: ""
            it.result?.apply {
                this.details?.let { details ->
                    DifferUtils.differResult(resultDatas, details)
                    DifferUtils.differResult2Data(dataList, details)
                    isReadCompleted = true
                    // The final repaint and the panel update are posted separately; both run on
                    // the UI thread after the merge above has finished.
                    ThreadUtils.runOnUiThread {
                        notifyItemChangedOnEnd()
                    }
                }
                ThreadUtils.runOnUiThread {
                    showLLResultLayouts()
                    totalScore = this.overall.roundToInt()
                    val scoreLeve = ScoreConstants.getScoreLevelWithoutZero(totalScore)
                    mTvGradeLevel.text = scoreLeve
                    if (totalScore > 59) {
                        // 及格
                        mIvGradeLevelBg.setImageResource(R.mipmap.chinese_poetry_grade_level_bg)
                        mTvGradeLevel.textSize = 38F
                    } else {
                        // 不及格
                        mIvGradeLevelBg.setImageResource(R.mipmap.chinese_poetry_grade_level_fail_bg)
                        mTvGradeLevel.textSize = 19F
                    }
                    if (poetryBean != null) {
                        val params: MutableMap<String, Any> = HashMap()
                        params["unit_id"] = poetryBean!!.unit_id
                        params["score"] = totalScore
                        params["accuracy"] = this.pron.roundToInt()
                        params["completeness"] = this.integrity.roundToInt()
                        params["fluency"] = this.fluency.roundToInt()
                        params["userAudioUrl"] = mLastReadAudioUrl
                        // Posted on the event bus right before the upload request, with a value of
                        // 5000 milliseconds.
                        EventBusUtils.postEvent(GlobalEvent.DelayTime(5000L))
                        viewModel.uploadReciteResult(params)
                    }
                    // Screen-space bounds of the grade background, given to the result popup as
                    // its anchor area.
                    val rect = Rect()
                    val location = IntArray(2)
                    mIvGradeLevelBg.getLocationOnScreen(location)
                    rect.left = location[0]
                    rect.top = location[1]
                    rect.right = rect.left + mIvGradeLevelBg.measuredWidth
                    rect.bottom = rect.top + mIvGradeLevelBg.measuredHeight
                    if (mActivity.isFinishing || mActivity.isDestroyed) return@runOnUiThread
                    // Any curIndex other than 1 shows the scores at once and silently. For 1, the
                    // popup plays first and the scores appear when it is dismissed, followed by
                    // the weak-character prompt.
                    if (curIndex != 1) {
                        mIvGradeLevelBg.visibility = View.VISIBLE
                        mTvGradeLevel.visibility = View.VISIBLE
                        showReadingResult(this, true)
                    } else {
                        ChineseReadResultPopup(
                            mActivity,
                            this.overall, rect,
                            { }
                        )
                            .setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                                override fun onDismiss() {
                                    mIvGradeLevelBg.visibility = View.VISIBLE
                                    mTvGradeLevel.visibility = View.VISIBLE
                                    showReadingResult(this@apply, false)
                                }
                            })
                            .showPopupWindow()
                    }
                }
            }

        }
    }

    /**
     * Counts the three sub-scores, their bars and the pass-rate text up from 0 over 1000 ms.
     * Example: pron 80 at fraction 0.5 shows 40. At the end the exact values are set and the
     * playback and read-again controls appear. Unless silent or every character has full marks, a
     * prompt offering weak-character practice follows 300 ms later.
     */
    fun showReadingResult(rt: TestResult, isSilentShow: Boolean) {
        mTvGradePassPeople.visibility = View.VISIBLE
        mTvScoreAccuracy.visibility = View.VISIBLE
        mTvScoreFluency.visibility = View.VISIBLE
        mTvScoreIntegrity.visibility = View.VISIBLE
        mProgressAccuracy.visibility = View.VISIBLE
        mProgressFluency.visibility = View.VISIBLE
        mProgressIntegrity.visibility = View.VISIBLE
        mTvTitleAccuracy.visibility = View.VISIBLE
        mTvTitleFluency.visibility = View.VISIBLE
        mTvTitleIntegrity.visibility = View.VISIBLE

        val rate = ScoreConstants.getMoreThanPeopleRate(totalScore)
        val animator = ValueAnimator.ofFloat(0f, 100f)
        animator.duration = 1000
        animator.addUpdateListener { animation: ValueAnimator ->
            val fraction = animation.animatedFraction
            val value = rate * fraction
            mTvGradePassPeople.text = "超过全国" + value.roundToInt() + "%的用户"
            mTvScoreAccuracy.text =
                (rt.pron * fraction).roundToInt().toString()
            mTvScoreFluency.text =
                (rt.fluency * fraction).roundToInt().toString()
            mTvScoreIntegrity.text =
                (rt.integrity * fraction).roundToInt().toString()
            mProgressAccuracy.setProgress((rt.pron * fraction).roundToInt(), false)
            mProgressFluency.setProgress((rt.fluency * fraction).roundToInt(), false)
            mProgressIntegrity.setProgress((rt.integrity * fraction).roundToInt(), false)
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The animation can end after the activity is gone, so views are only touched
                // while it is alive.
                if (!mActivity.isFinishing && !mActivity.isDestroyed) {
                    mTvScoreAccuracy.text = rt.pron.roundToInt().toString()
                    mTvScoreFluency.text = rt.fluency.roundToInt().toString()
                    mTvScoreIntegrity.text = rt.integrity.roundToInt().toString()
                    mProgressAccuracy.setProgress(rt.pron.roundToInt(), false)
                    mProgressFluency.setProgress(rt.fluency.roundToInt(), false)
                    mProgressIntegrity.setProgress(rt.integrity.roundToInt(), false)
                    mTvGradePassPeople.text =
                        "超过全国" + rate + "%的用户"
                    mIvPlayback.visibility = View.VISIBLE
                    mTvPlayback.visibility = View.VISIBLE
                    mIvReadAgain.visibility = View.VISIBLE
                    mTvReadAgain.visibility = View.VISIBLE
                    if (isSilentShow) return
                    if (PoetryUtils.isAllFullScore(dataList)) return
                    RxjavaUtils.delay(300,
                        object : RxResult<Long> {
                            override fun onResult(result: Long) {
                                ChineseNormalMessagePop(
                                    mActivity,
                                    null,
                                    "继续学习薄弱字，巩固知识",
                                    "继续学习",
                                    null,
                                    false,
                                    "查看结果"
                                )
                                    .setOnChineseNormalClickListener(object : OnChineseNormalClickListener() {
                                        override fun onOkClick(popup: BasePopupWindow, isChecked: Boolean) {
                                            popup.dismiss()
                                            // 找到第一个未读好的中文字
                                            val index = dataList.indexOfFirst {
                                                DifferUtils.isChinese(it.content) && it.score < 70
                                            }
                                            if (index > -1) {
                                                // 继续学习
                                                ChineseStudyPopup(mActivity, index, dataList[index])
                                                    .setOnResultCallback { index2: Int, word2: ReciteWordsBean ->
                                                        dataList[index2].score = word2.score
                                                        notifyItemChanged(index2)
                                                    }
                                                    .showPopupWindow()
                                            } else {
                                                CustomToast.showShort(mActivity, "暂无薄弱字")
                                            }
                                        }
                                    })
                                    .showPopupWindow()
                            }
                        })
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
    }

    /**
     * Parses each real-time result, then on the UI thread merges it into dataList, updates the hot
     * index, shows the perfect-reading icon at the position DifferUtils returns (if any), and
     * repaints. All list changes happen on the UI thread, the same thread the repaint reads from.
     */
    fun dealAudioRealTimeEval(result: JSONObject?) {
        if (result == null) return
        val realtimeResult = result.getJSONObject("result")
        val realTimeDetails = realtimeResult?.getJSONArray("realtime_details")
        Log.d("解析时长：", "数据列表: $realTimeDetails")
        val parseObject = JSON.parseObject(result.toString(), RealTimeResult::class.java)
        parseObject?.result?.realtime_details?.let {
            ThreadUtils.runOnUiThread {
                DifferUtils.differ(dataList, it)
                curShowTimeIndex = hotRange.getHotIndex(dataList)
                //读得好，返回最后一个位置，并显示读得好
                val calculateLastReadPerfectPosition =
                    DifferUtils.calculateLastReadPerfectPosition(
                        poetryBean?.title ?: "",
                        dynastyAndAuthor,
                        dataList,
                        curShowTimeIndex, lastChineseIndexInList
                    )
                if (calculateLastReadPerfectPosition > -1) {
                    mPoetryReaderLayout.showReadPerfectIcon(calculateLastReadPerfectPosition)
                }

                notifyItemChanged()

            }
        }
    }

    /**
     * Rebuilds the lists from the current poem, clears rule and hot-range state, shows the text
     * again and returns to the start panel. It does not stop the engine or timer; callers do that
     * first when a session may be running.
     */
    private fun resetDatas() {
        dataList.clear()
        resultDatas.clear()
        readRule.release()
        hotRange.release()
        isReading = false
        lastReadRulePosition = -1
        curShowTimeIndex = -1
        loadData()
        resetPoetText()
        mTvStart.text = "开始背诵"
        mScrollView.smoothScrollTo(0, 0)
        mScrollView.isScrollEnable = true
        mGifReadingView.visibility = View.GONE
        mLlReadStart.visibility = View.VISIBLE
        mLlResult.visibility = View.GONE
        AudioUtils.closeMusics()
    }

    /**
     * The reference text is set before the engine starts. The label shows "05:00" at once, because
     * the first timer tick only arrives later. The text is hidden so the user recites from memory.
     */
    private fun start() {
        LiveEventUtils.get("chinese_poetry_OnChinesePoetryStudyEvent_class",
            OnChinesePoetryStudyEvent::class.java)
            .post(OnChinesePoetryStudyEvent(1, true))
        isReadCompleted = false
        isReading = true
        mTvStart.text = "背完了"
        lastReadRulePosition = -1
        curShowTimeIndex = -1
        hidePoetryText()
        singEngineManger.setRefText(
            (poetryPinyinBean?.title ?: "") + dynastyAndAuthorWithPinyin + mPoetryContentWithPinyin
        )
        singEngineManger.start()
        binding!!.tvCutdownTime.visibility = View.VISIBLE
        binding!!.tvCutdownTime.text = "05:00"
        cutDownTimerManger.startTimer()
        volumeController.startSchedule(mIvBoy)
        mGifReadingView.visibility = View.VISIBLE
        mScrollView.smoothScrollTo(0, 0)
        mScrollView.isScrollEnable = true

    }

    /**
     * Calls stop rather than cancel, so the engine still delivers its final result to
     * dealAudioResult. The idle boy animation is posted 100 ms after the volume schedule is
     * cancelled.
     */
    private fun stop() {
        singEngineManger.stop()
        mTvStart.text = "开始背诵"
        isReading = false
        volumeController.cancelSchedule()
        mTvStart.postDelayed({
            VolumeAnimUtils.showAnim(
                mIvBoy, 0, true
            )
        }, 100)
        cutDownTimerManger.cancelTimer()
        LiveEventUtils.get("chinese_poetry_OnChinesePoetryStudyEvent_class", OnChinesePoetryStudyEvent::class.java).post(OnChinesePoetryStudyEvent(1, false))
        mScrollView.smoothScrollTo(0, 0)
        mScrollView.isScrollEnable = true
        mGifReadingView.visibility = View.GONE
        binding!!.tvCutdownTime.visibility = View.GONE
    }

    /**
     * The start button toggles between stopping (then showing the zeroed result panel) and
     * starting. The playback button stops playback if it is playing, loads the saved URL if it has
     * completed, and otherwise resumes.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.tv_start) {
            if (isReading) {
                stop()
                showLLResultLayouts()
            } else {
                clickStart()
            }
        } else if (id == R.id.iv_read_again) {
            clickStartAgain()
        } else if (id == R.id.iv_playback) {
            val playing = audioPlayer.isPlaying()
            if (playing) {
                audioPlayer.finishPlay()
                mTvReadAgain.visibility = View.VISIBLE
                mIvReadAgain.visibility = View.VISIBLE
                playbackGroup.visibility = View.GONE
                mIvPlayback.setImageResource(R.mipmap.chinese_poetry_playback_icon)
                mTvPlayback.text = "背诵回放"
            } else {
                if (audioPlayer.isPlayComplete()) {
                    if (mLastReadAudioUrl.isNotEmpty()) {
                        // Loading is asynchronous; the UI switches to the playing state only when
                        // onPrepared fires.
                        audioPlayer.openOnlineMusic(mLastReadAudioUrl)
                    } else {
                        CustomToast.showShort(mActivity, "暂无音频")
                    }
                } else {
                    audioPlayer.start()
                    playbackGroup.visibility = View.VISIBLE
                    mIvPlayback.setImageResource(R.mipmap.chinese_poetry_audio_play_finish)
                    mTvPlayback.text = "取消回放"
                }
            }
        }
    }

    /**
     * start runs in the dismiss listener, so recording begins only after the start popup closes,
     * however it is closed.
     */
    private fun showStartGoPop() {
        val popup = ChineseReadStartPopup(mActivity, "背诵")
        popup.showPopupWindow()
        popup.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                start()
            }
        })
    }

    /**
     * Same permission flow as clickStart, but resets the lists and view state before the start
     * popup, so a new attempt begins with no scores.
     */
    private fun clickStartAgain() {
        XXPermissions.with(this).permission(
            Manifest.permission.RECORD_AUDIO
        ).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                resetDatas()
                showStartGoPop()
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                ChineseNormalMessagePop(
                    mActivity,
                    null,
                    "进入家长模式--设置--应用--应用管理 找到“智慧课堂”和“示例学堂(pad版)”及”孩子端“-权限-开启所有权限。",
                    "知道了", null, false, null
                )
                    .setOnChineseNormalClickListener(ChineseReciteClickStartAgainOkListener(this@ChineseReciteFragment))
                    .showPopupWindow()
            }
        })
    }

    /**
     * Starts without resetting, relying on the lists that the jump event's loadData already built.
     */
    private fun clickStart() {
        XXPermissions.with(this).permission(
            Manifest.permission.RECORD_AUDIO
        ).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                mScrollView.smoothScrollTo(0, 0)
                showStartGoPop()
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                ChineseNormalMessagePop(
                    mActivity,
                    null,
                    "进入家长模式--设置--应用--应用管理 找到“智慧课堂”和“示例学堂(pad版)”及”孩子端“-权限-开启所有权限。",
                    "知道了", null, false, null
                )
                    .setOnChineseNormalClickListener(ChineseReciteClickStartOkListener(this@ChineseReciteFragment))
                    .showPopupWindow()
            }
        })
    }

    /**
     * For index 1 with the "jump" scheme: a non-normal change cancels the engine so no result
     * arrives, then resets the page; a normal change only stops playback and restores its
     * controls. Other indices are ignored here.
     */
    fun setOnKeyEvent() {
        val onStartFinishAndJumpEvent: Observable<OnStartFinishAndJumpEvent> =
            LiveEventUtils.get(OnStartFinishAndJumpEvent::class.java)
        onStartFinishAndJumpEvent.observe(
            this
        ) { event: OnStartFinishAndJumpEvent ->
            if (event.index == 1 && event.finishScheme == "jump" && !event.isNormalChangeEvent) {
                //释放识别类
                singEngineManger.cancel()
                cutDownTimerManger.cancelTimer()
                binding!!.tvCutdownTime.visibility = View.GONE
                audioPlayer.finishPlay()
                isReading = false
                volumeController.cancelSchedule()
                mGifReadingView.visibility = View.GONE
                //恢复初始场景
                resetDatas()
            } else if (event.index == 1 && event.finishScheme == "jump" && event.isNormalChangeEvent) {
                //释放播放类
                audioPlayer.finishPlay()
                mTvReadAgain.visibility = View.VISIBLE
                mIvReadAgain.visibility = View.VISIBLE
                playbackGroup.visibility = View.GONE
                mIvPlayback.setImageResource(R.mipmap.chinese_poetry_playback_icon)
                mTvPlayback.text = "背诵回放"
            }
        }
        LiveEventUtils.get(OnIndexChangedEvent::class.java)
            .observe(
                this
            ) { event: OnIndexChangedEvent ->
                curIndex = event.index
            }
    }

    /**
     * Shows the result panel in a zeroed state while the score is awaited. INVISIBLE keeps the
     * grade views' layout space, and the playback and read-again buttons stay hidden until the
     * score animation ends.
     */
    private fun showLLResultLayouts() {
        mIvGradeLevelBg.visibility = View.INVISIBLE
        mTvGradeLevel.visibility = View.INVISIBLE
        mTvGradePassPeople.visibility = View.VISIBLE
        mTvScoreAccuracy.visibility = View.VISIBLE
        mTvScoreFluency.visibility = View.VISIBLE
        mTvScoreIntegrity.visibility = View.VISIBLE
        mProgressAccuracy.visibility = View.VISIBLE
        mProgressFluency.visibility = View.VISIBLE
        mProgressIntegrity.visibility = View.VISIBLE
        mTvTitleAccuracy.visibility = View.VISIBLE
        mTvTitleFluency.visibility = View.VISIBLE
        mTvTitleIntegrity.visibility = View.VISIBLE
        mTvScoreAccuracy.text = "0"
        mTvScoreFluency.text = "0"
        mTvScoreIntegrity.text = "0"
        mProgressAccuracy.setProgress(0, false)
        mProgressFluency.setProgress(0, false)
        mProgressIntegrity.setProgress(0, false)
        mTvGradePassPeople.text = "超过全国0%的用户"
        mIvPlayback.visibility = View.INVISIBLE
        mTvPlayback.visibility = View.INVISIBLE
        mIvReadAgain.visibility = View.INVISIBLE
        mTvReadAgain.visibility = View.INVISIBLE
        mLlResult.visibility = View.VISIBLE
        mLlReadStart.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Releases the timer, volume animation, engine, player and any other audio when the view goes
     * away; all of these are created in afterOnCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cutDownTimerManger.cancelTimer()
        volumeController.cancelSchedule()
        singEngineManger.cancel()
        audioPlayer.finishPlay()
        AudioUtils.closeMusics()
    }

    override fun onPause() {
        super.onPause()
    }


    /**
     * Gives callers the fixed payload that is also sent with CheckPLB.
     */
    fun getJson(): String {
        return json
    }

    override fun onResume() {
        super.onResume()
        // isShow is never cleared, so later resumes of the same instance post nothing.
        if (!isShow) {
            isShow = true
            EventBusUtils.postEvent(GlobalEvent.CheckPLB("lubo_reciteRecord", json ))
        }
    }
}
