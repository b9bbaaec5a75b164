/*
 * Extends the JzvdStd player with study-point tracking, seek-preview frames, speed cycling, a
 * play-mode menu and watch monitoring. init binds the extra views and wires the IntegralFactory
 * listener, whose responses drive the point panels. Playback flows through two paths. onProgress
 * requests the point prediction once per playback and sends a study record at 90%. A one-second
 * Timer posts to MyHandler, which counts learningTime that the pause, completion and changeVideo
 * paths send with setStudyRecord. Each state callback sets playStatus and calls requestMonitor.
 * Callers set the companion ccVideo and studyRecordId before setUp and call onDestroy to stop the
 * timer.
 */
package com.nordeza.common.player

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.JZDataSource
import cn.jzvd.JZUtils
import cn.jzvd.JzvdStd
import com.nordeza.common.R
import com.nordeza.common.base.BaseJson
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.common.manager.DrawViewManager
import com.nordeza.common.player.adapter.CourseCycleAdapter
import com.nordeza.common.player.jianke.JiankeFactory
import com.nordeza.common.player.videopoint.DrawHookView
import com.nordeza.common.player.videopoint.HookUtil
import com.nordeza.common.player.videopoint.IntegralFactory
import com.nordeza.common.player.videopoint.bean.IntegralBean
import com.nordeza.common.player.videopoint.bean.VideoPoint
import com.nordeza.common.support.Constants
import com.nordeza.common.support.Event
import com.nordeza.common.support.RulerEvents
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.SpUtils
import com.cytaren.base.entity.CourseCycle
import com.cytaren.base.entity.PointData
import com.cytaren.base.entity.VideoPointBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pl.droidsonroids.gif.GifDrawable
import java.lang.ref.WeakReference
import java.net.URL
import java.util.Timer
import java.util.TimerTask
import kotlin.math.ceil
import kotlin.math.floor

open class GKVideo : JzvdStd {

    /**
     * 学习积分核心代码
     */

    private val actionID = JiankeFactory.getUUID() //请求监测会使用


    /**
     * Set on the first predictVideo call so the prediction request runs once per playback;
     * pointAnimReset clears it when startVideo runs.
     */
    private var isPointStart = false
    /**
     * Guards pointResult so the 90% study record is sent only once per playback.
     */
    private var isPointEnd = false
    /**
     * Set when predictNum is above 3 or when points are awarded; completeLoading is the only
     * reader.
     */
    private var isPointSuccess = false
    private val hookUtil by lazy { HookUtil() }

    private var integralFactory: IntegralFactory? = null

    /**
     * Study duration text from the last pointResult response, set to "0" when the response held an
     * empty string; it is handed to the host through pointNear.
     */
    private var studyDuration = ""

    var isShowIntegral = false
    var isLocalVideo = false
    var isMp3 = false
    var canDragging = true

    var isPointList = false

    var isShowPlayMode = false
    private var isShowPointOther = false

    /**
     * 0 by default. When 1, onStatePause records regardless of learningTime and pointAnimEnd
     * defers the success animation until confirmPoint. When 2 (set on auto-complete), the award
     * also calls showPoint.
     */
    var nowForce = 0
    /**
     * Points awarded by the last result; confirmPoint only shows the success panel when this is
     * above 0.
     */
    var offsetPoint = 0

    /**
     * Index 0..6 into getSpeedFromIndex, where 2 is 1.0x. It is mirrored in
     * jzDataSource.objects[0] so it survives screen switches.
     */
    var currentSpeedIndex = 2

    /**
     * Status sent with each monitor report: 0 normal, 1 playing (also every fifth timer tick), 2
     * paused, 3 completed, 4 after a seek drag.
     */
    private var playStatus = -1

    /**
     * Seconds counted by MyHandler while playing. It is reset after pointResult sends a record and
     * when a point response arrives.
     */
    var learningTime = 0

    /**
     * Target of the last seek drag in milliseconds: progress percent times duration divided by
     * 100.
     */
    private var seekTime: Long = 0

    protected var isShowToupin: Boolean = false
    protected var isShowJiucuo: Boolean = false

    protected var isShowSpeed = true



    private var nowCourseId = ""
    private var nowCourseName = ""
    private var nowSectionId = ""
    private var nowSectionName = ""

    /**
     * Last positive position in milliseconds seen while playing; stays -1 until playback reports
     * one.
     */
    var nowVideoPlayDuration: Long = -1



    /**
     * Each of these setters stores its flag and immediately shows or hides the matching control.
     */
    fun setIsShowJiucuo(bool: Boolean) {
        isShowJiucuo = bool
        rl_find_mistakes.visibility = if (isShowJiucuo) View.VISIBLE else View.GONE

    }

    fun setIsShowToupin(bool: Boolean) {
        isShowToupin = bool
        iv_screen.visibility = if (isShowToupin) View.VISIBLE else View.GONE
    }

    fun setIsShowSpeed(bool: Boolean) {
        isShowSpeed = bool
        tvSpeed.visibility = if (isShowSpeed) View.VISIBLE else View.GONE
    }

    /**
     * canDragging is read by onTouch to swallow seek-bar touches. The progress bar loses
     * focusability whichever value is passed.
     */
    fun setIsCanDragging(bool: Boolean) {
        canDragging = bool
        progressBar.isFocusable = false
    }

    /**
     * The course and section names feed requestMonitor, which only reports when at least one of
     * them is non-empty. The section id is sent with every prediction request.
     */
    fun setVideoInfo(courseId: String, courseName: String, sectionId: String, sectionName: String) {
        this.nowCourseId = courseId
        this.nowCourseName = courseName
        this.nowSectionId = sectionId
        this.nowSectionName = sectionName

    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Runs after the base class binds its views, then binds the custom ones. pointEnable is loaded
     * from preferences (default 0) and gates pointAnimEnd. The listener is attached after the
     * factory exists. syncCycle needs ivCycle, which is bound above.
     */
    override fun init(context: Context?) {
        super.init(context)
        integralFactory = IntegralFactory()
        integralFactory?.init()
        Constants.pointEnable = SpUtils.getInt("pointEnable", 0)
        seekFrame = findViewById(R.id.seekFrame)
        tvGkCurrent = findViewById(R.id.tv_gk_current)
        tvGkDuration = findViewById(R.id.tv_gk_duration)
        imageFrame = findViewById(R.id.image_frame)
        ivCycle = findViewById(R.id.iv_cycle)
        cycleLayout = findViewById(R.id.cycle_layout)
        tvSpeed = findViewById(R.id.tv_speed)
        iv_screen = findViewById(R.id.iv_screen)
        rl_find_mistakes = findViewById(R.id.rl_find_mistakes)
        tvPointRecord = findViewById(R.id.tv_point_record)

        layoutVideoPoint = findViewById(R.id.layout_video_point)
        pointNum = findViewById(R.id.point_num)
        pointText = findViewById(R.id.point_text)
        pointList = findViewById(R.id.point_list)
        pointDraw = findViewById(R.id.point_draw)
        pointLoad = findViewById(R.id.point_load)
        layoutPointOther = findViewById(R.id.layout_point_other)
        pointOther = findViewById(R.id.point_other)

        pointList.visibility = View.GONE


        tvSpeed.setOnClickListener(this)
        pointList.setOnClickListener(this)
        ivCycle.setOnClickListener(this)
        tvPointRecord.setOnClickListener(this)
        rl_find_mistakes.setOnClickListener(this)
        iv_screen.setOnClickListener(this)


        if (isShowToupin) {
            iv_screen.visibility = View.VISIBLE
        }
        if (isShowJiucuo) {
            rl_find_mistakes.visibility = View.VISIBLE
        }

        if (isShowPlayMode) ivCycle.visibility = View.VISIBLE

        integralFactory?.integralListener = (object : IntegralFactory.IntegralListener {
            // Response to a study record. It resets learningTime, keeps the study duration and
            // runs the award animation. recordComplete hides the loading panel even when the
            // response is null.
            override fun pointResult(bean: BaseJson<VideoPoint>?) {

                if (bean != null) {
                    learningTime = 0
                    studyDuration = bean.data.study_duration
                    if (studyDuration.isEmpty()) {
                        studyDuration = "0"
                    }
                    pointAnimEnd(bean._pointData)
                }
                recordComplete()
            }

            // The host always receives valid prediction data. The in-player panel appears only for
            // online video and only when the request did not come from pointAnimEnd (isPointList),
            // so the repeat prediction after an award does not animate again. An action shows the
            // other-message panel and sets isShowPointOther, which later blocks pointAnimEnd.
            override fun predictVideoResult(bean: BaseJson<IntegralBean>?) {
                if (bean != null && bean.data != null && bean.data.data != null) {
                    gkVideoListener?.predictVideoResult(bean.data.data)
                }
                if (!isPointList && !isLocalVideo && bean != null && bean.data != null && bean.data.data != null) {
                    val pointBean = bean.data.data
                    if (pointBean.action != null) {
                        isShowPointOther = true
                        val msg = pointBean.action.actionBody?.title ?: ""
                        pointAnimShowOther(msg)
                    } else {
                        isShowPointOther = false
                        pointAnimStart(pointBean)
                    }
                }
            }

            override fun closeActivity() {
                gkVideoListener?.closeActivity()
            }
        })
        initCycle()
        syncCycle()

        setVideoImageDisplayType(1)
    }

    /**
     * For online video, this cancels any earlier GIF download and drops the previous GIF so the
     * old video's frames are not previewed. It then starts a new download when ccVideo is
     * non-empty, so ccVideo must be set before this call.
     */
    override fun setUp(jzDataSource: JZDataSource?, screen: Int, mediaInterfaceClass: Class<*>?) {
        super.setUp(jzDataSource, screen, mediaInterfaceClass)
        if (!isMp3 && !isLocalVideo) {
            loadJob?.cancel()
            gifFromResource = null
            if ("" != ccVideo) {
                setGifUrl("https://videogif.example/${ccVideo}.gif")
            }
        }
    }


    /**
     * Posts CloseVideo on the event bus before the base setup runs.
     */
    override fun setUp(url: String?, title: String?, screen: Int, mediaInterfaceClass: Class<*>?) {
        EventBusUtils.postEvent(Event.CloseVideo())
        super.setUp(url, title, screen, mediaInterfaceClass)
    }

    /**
     * Downloads the whole file on the IO dispatcher. The isActive check keeps a job cancelled by a
     * newer setUp from storing its result. Any failure leaves gifFromResource null, which hides
     * the preview. The job runs in GlobalScope, so it is not tied to the view's lifecycle.
     */
    private fun setGifUrl(url: String) {
        // 后台下载拖动预览用的gif
        loadJob = GlobalScope.launch(Dispatchers.IO) {
            try {
                val gif = GifDrawable(URL(url).readBytes())
                if (isActive) {
                    gifFromResource = gif
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Event codes: 1 clicks the start button (play or pause). 2 leaves fullscreen and resets when
     * the player is in an active state. 3 toggles fullscreen, but only while paused or playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(videoControlBean: RulerEvents.VideoControlBean?) {
        when (videoControlBean!!.select) {
            1 -> startButton.performClick()

            2 -> {
                if (screen == SCREEN_FULLSCREEN) {
                    LogUtil.d("当前处在全屏状态")
                    backButton.performClick()
                }
                if (state != STATE_NORMAL && state != STATE_AUTO_COMPLETE && state != STATE_ERROR) {
                    reset()
                }

            }
            3 -> {
                if (state == STATE_PAUSE || state == STATE_PLAYING) {
                    if (screen == SCREEN_FULLSCREEN) {
                        gotoNormalScreen()
                    } else {
                        gotoFullscreen()
                    }
                }
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.gk_layout_play
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View?) {
        // The base class handles its own controls first; the branches below only cover this
        // layout's ids.
        super.onClick(v)
        val id = v!!.id
        if (id == R.id.iv_cycle) {
            if (cycleLayout.visibility != View.VISIBLE) {
                cycleLayout.visibility = View.VISIBLE
            }
        } else if (v.id == R.id.point_list) {
            gkVideoListener?.showPointList()

        } else if (v.id == R.id.tv_point_record) {
            gkVideoListener?.pointNear(null, studyDuration)
            gkVideoListener?.showPointList()
        } else if (v.id == R.id.iv_screen) {
            gkVideoListener?.toToupin()
        } else if (v.id == R.id.rl_find_mistakes) {
            gkVideoListener?.toJiucuo()
        } else if (v.id == R.id.tv_speed) {
            if (state == STATE_PLAYING) {
                // Cycles through 0..6 and wraps, e.g. index 6 becomes 0, which is 0.5x. Writing
                // objects[0] relies on setScreenFullscreen or setScreenNormal having created the
                // array.
                currentSpeedIndex = if (currentSpeedIndex == 6) 0 else currentSpeedIndex + 1
                mediaInterface.setSpeed(getSpeedFromIndex(currentSpeedIndex))
                tvSpeed.text = "${getSpeedFromIndex(currentSpeedIndex)}X"
                jzDataSource.objects[0] = currentSpeedIndex
            } else {
                Toast.makeText(context, "请在播放的时候修改速度", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Cancels any previous timer so restarting playback does not stack ticks. The new timer fires
     * every 1000 ms after a one-second delay and posts message 0 to MyHandler. The handler runs on
     * the looper of the thread that called startVideo.
     */
    private fun initPlayHandler() {
        playerHandler = MyHandler(this)
        if (timerTask != null) {
            timerTask!!.cancel()
            timerTask = null
        }
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                playerHandler?.sendEmptyMessage(0)
            }
        }
        timer?.schedule(timerTask, 1000, 1000)
    }

    /**
     * onProgressChanged-onStartTrackingTouch-onStopTrackingTouch
     *
     *进度条
     */
    override fun showProgressDialog(
        deltaX: Float,
        seekTime: String?,
        seekTimePosition: Long,
        totalTime: String,
        totalTimeDuration: Long
    ) {
        seekFrame.visibility = View.VISIBLE
        tvGkCurrent.text = seekTime
        tvGkDuration.text = " / $totalTime"

        val targetPosition = if (totalTimeDuration > 0) (seekTimePosition * 100 / totalTimeDuration).toInt() else 0

        settingFrameImage(targetPosition)
    }

    override fun dismissProgressDialog() {
        super.dismissProgressDialog()
        seekFrame.visibility = View.GONE
    }

    /**
     * Keeps the shared pen-helper time in step with playback. predictVideo is called on every
     * callback but is guarded by isPointStart. pointResult fires at 90% or more only while over 10
     * s remain. For example, 545000 of 600000 ms leaves 55 s, so it fires. Closer to the end, the
     * auto-complete path records instead.
     */
    override fun onProgress(progress: Int, position: Long, duration: Long) {
        super.onProgress(progress, position, duration)

        if (state == STATE_PLAYING && position > 0) {
            if (BBBPenHelper.currentTime != position) {
                BBBPenHelper.currentTime = position
            }
            nowVideoPlayDuration = position
        }
        playProgress = progress
        if (!isLocalVideo && studyRecordId > 0) {
            predictVideo(duration)
            if (progress >= 90 && (duration - position) / 1000 > 10) {
                pointResult()
            }
        }

    }

    /**
     * Converts the seek-bar percent to time, e.g. 50 of a 200000 ms video gives 100000 ms, shown
     * as 01:40.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        super.onProgressChanged(seekBar, progress, fromUser)
        val duration = duration
        val currentTime = JZUtils.stringForTime(progress * duration / 100)
        val totalTime = JZUtils.stringForTime(duration)
        tvGkCurrent.text = currentTime
        tvGkDuration.text = " / $totalTime"
        settingFrameImage(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        super.onStartTrackingTouch(seekBar)
        seekFrame.visibility = View.VISIBLE

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        super.onStopTrackingTouch(seekBar)
        seekFrame.visibility = View.GONE

        // Stores the drag target in milliseconds and reports status 4.
        seekTime = seekBar!!.progress * duration / 100
        playStatus = 4
        requestMonitor()
    }

    override fun onCompletion() {
        super.onCompletion()
    }


    /**
     * Any touch closes the play-mode menu. When dragging is disabled, events on the seek bar are
     * consumed so the base class never seeks.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        cycleGone()
        if (!canDragging) {
            if (v?.id == R.id.bottom_seek_progress) {
                return true
            }
        }
        return super.onTouch(v, event)
    }

    /**重写Jzvd中的状态*/
    override fun onStatePreparing() {
        super.onStatePreparing()
        tvSpeed.visibility = View.GONE
    }

    override fun onStateNormal() {
        super.onStateNormal()
        Log.i("JZVD", "onStateNormal")
        playStatus = 0
        requestMonitor()
    }

    /**
     * Reapplies the stored speed each time playback starts or resumes. Index 2 shows the label
     * text instead of "1.0X".
     */
    override fun onStatePlaying() {
        super.onStatePlaying()

        if (isShowSpeed) {
            tvSpeed.visibility = View.VISIBLE
        }
        if (currentSpeedIndex == 2) {
            tvSpeed.text = "倍速"
        } else {
            tvSpeed.text = "${getSpeedFromIndex(currentSpeedIndex)}X"
        }
        mediaInterface.setSpeed(getSpeedFromIndex(currentSpeedIndex))

        playStatus = 1
        requestMonitor()

    }

    override fun onStatePause() {
        super.onStatePause()

        tvSpeed.visibility = View.GONE
        // isFinish is "1" only above 90%. Unless nowForce is 1, a record is sent only after 15 or
        // more counted seconds; e.g. pausing after 10 s sends nothing and learningTime keeps its
        // value.
        val isFinish = if (playProgress > 90) "1" else "0"
        if (nowForce == 1) {
            integralFactory?.setStudyRecord(
                learningTime,
                currentPositionWhenPlaying.toInt(),
                (duration / 1000).toInt(),
                isFinish,
                true
            )
        } else {
            if (learningTime >= 15) {
                integralFactory?.setStudyRecord(
                    learningTime,
                    currentPositionWhenPlaying.toInt(),
                    (duration / 1000).toInt(),
                    isFinish,
                    false
                )

            }

        }
        playStatus = 2
        requestMonitor()
    }

    /**
     * Sends a finished record for online video with a valid record id. getPos falls back to the
     * duration when the position is 0. nowForce 2 makes a following award also call showPoint.
     */
    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        if (!isLocalVideo && studyRecordId > 0) {
            integralFactory?.setStudyRecord(
                learningTime,
                getPos(),
                getDur(),
                "1",
                false
            )
            completeLoading()
        }
        nowForce = 2
        playStatus = 3
        requestMonitor()
    }

    override fun onStateError() {
        super.onStateError()
        tvSpeed.visibility = View.GONE
    }

    override fun onStatePreparingPlaying() {
        super.onStatePreparingPlaying()
        tvSpeed.visibility = View.GONE
    }

    override fun setScreenFullscreen() {
        super.setScreenFullscreen()

        if (isShowSpeed) {
            tvSpeed.visibility = View.VISIBLE
        }
        // Creates the objects array holding speed index 2 when it is missing; otherwise it
        // restores the stored index, which must be an Int.
        if (jzDataSource.objects == null) {
            jzDataSource.objects = arrayOfNulls<Any>(1)
            jzDataSource.objects[0] = 2
            currentSpeedIndex = 2
        } else {
            currentSpeedIndex = jzDataSource.objects[0] as Int
        }
        if (currentSpeedIndex == 2) {
            tvSpeed.text = "倍速"
        } else {
            tvSpeed.text = "${getSpeedFromIndex(currentSpeedIndex)}X"
        }


    }

    override fun setScreenNormal() {
        super.setScreenNormal()
        if (jzDataSource.objects == null) {
            jzDataSource.objects = arrayOfNulls<Any>(1)
            jzDataSource.objects[0] = 2
            currentSpeedIndex = 2
        } else {
            currentSpeedIndex = jzDataSource.objects[0] as Int
        }
        if (currentSpeedIndex == 2) {
            tvSpeed.text = "倍速"
        } else {
            tvSpeed.text = "${getSpeedFromIndex(currentSpeedIndex)}X"
        }
        setVideoImageDisplayType(1)
    }

    /**
     * Restarts the second counter, refreshes the play-mode icon and clears all per-playback point
     * flags for the new video.
     */
    override fun startVideo() {
        super.startVideo()
        initPlayHandler()
        syncCycle()
        pointAnimReset()
    }

    /**
     * 设置滑动加载的gif
     */
    internal var gifFromResource: GifDrawable? = null

    /**
     * Frame index is numberOfFrames * progress / 100, e.g. 200 frames at 25% gives 50. Any
     * exception is swallowed and the previous image stays.
     */
    private fun settingFrameImage(progress: Int) {
        try {
            if (gifFromResource == null) {
                imageFrame.visibility = View.GONE
                return
            }
            imageFrame.visibility = View.VISIBLE
            val targetFrameIndex =
                gifFromResource!!.numberOfFrames * progress / 100
            val targetBitmap = gifFromResource!!.seekToFrameAndGet(targetFrameIndex)
            imageFrame.setImageBitmap(targetBitmap)

        } catch (e: Exception) {
        }
    }

    /**生命周期*/
    override fun onDetachedFromWindow() {
        EventBusUtils.unRegister(this)
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBusUtils.register(this)
    }

    /**
     * Publishes this view's visibility to DrawViewManager.
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        DrawViewManager.isGKVideoPage = isVisible
    }

    /**
     * Skipped for mp3 and local files, and when both course and section names are empty.
     */
    private fun requestMonitor() {
        if (!isMp3 && !isLocalVideo) {
            if (nowCourseName != "" || nowSectionName != "") {
                JiankeFactory.monitor(
                    actionID,
                    "WatchVideo",
                    nowCourseName,
                    nowSectionName,
                    playStatus,
                    mCurrentPosition,
                    seekTime,
                    duration
                )
            }
        }
    }

    /**
     * 课程循环
     */
    private lateinit var ivCycle: ImageView
    private lateinit var cycleLayout: LinearLayout

    /**
     * The three modes use ids 0..2, matching their list positions. A click stores the position
     * under COURSE_CYCLE, refreshes the list and closes the menu, which also updates the icon
     * through syncCycle.
     */
    private fun initCycle() {
        val recycler = findViewById<RecyclerView>(R.id.recycler_cycle)
        val cycleList: MutableList<CourseCycle> = ArrayList()
        cycleList.add(
            CourseCycle(
                0,
                "单曲播放",
                R.mipmap.icon_cycle_one_normal,
                R.mipmap.icon_cycle_one_selected
            )
        )
        cycleList.add(
            CourseCycle(
                1,
                "顺序播放",
                R.mipmap.icon_cycle_order_normal,
                R.mipmap.icon_cycle_order_selected
            )
        )
        cycleList.add(
            CourseCycle(
                2,
                "随机播放",
                R.mipmap.icon_cycle_random_normal,
                R.mipmap.icon_cycle_random_selected
            )
        )
        val cycleAdapter = CourseCycleAdapter(cycleList)
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = cycleAdapter
        cycleAdapter.setOnItemClickListener { _, _, position ->
            SpUtils.put("COURSE_CYCLE", position)
            cycleAdapter.notifyDataSetChanged()
            cycleGone()
        }
    }

    /**
     * Also called from onTouch, so every touch re-syncs the icon with the stored mode.
     */
    internal fun cycleGone() {
        if (cycleLayout.visibility != View.GONE) {
            cycleLayout.visibility = View.GONE
        }
        syncCycle()
    }

    /**
     * Unknown stored values fall back to the single-play icon. The button is shown only when
     * COURSE_TYPE is not 2 and isShowPlayMode is set; this method never hides it.
     */
    private fun syncCycle() {
        var imgResource = R.mipmap.icon_cycle_one
        when (SpUtils.getInt("COURSE_CYCLE")) {
            1 -> imgResource = R.mipmap.icon_cycle_order
            2 -> imgResource = R.mipmap.icon_cycle_random
        }
        ivCycle.setImageResource(imgResource)

        if (SpUtils.getInt("COURSE_TYPE") != 2) {
            if (isShowPlayMode) {
                ivCycle.visibility = View.VISIBLE
            }
        }
    }


    /**
     * 积分
     */
    /**
     * 视频积分动效
     */
    private lateinit var layoutVideoPoint: LinearLayout
    private lateinit var layoutPointOther: LinearLayout
    private lateinit var pointNum: TextView
    private lateinit var pointList: TextView
    private lateinit var pointText: TextView
    private lateinit var pointDraw: DrawHookView
    private lateinit var pointOther: TextView
    /**
     * Shows the other-message panel with the action title from a prediction or result.
     */
    fun pointAnimShowOther(msg: String) {
        pointOther.text = msg
        hookUtil.start(layoutPointOther, null, null, "")
    }

    /**
     * predictNum 1..3 picks the pass label; anything higher shows the already-earned text and
     * marks success. For example, predictNum 2 with predictPoint 5 shows the 90% hint with 5
     * points. The detail link appears only from the second pass on, and only when integral display
     * is enabled.
     */
    fun pointAnimStart(bean: VideoPointBean) {
        val num: String = when (bean.predictNum) {
            1 -> {
                "第一遍学习"
            }
            2 -> {
                "第二遍学习"
            }
            3 -> {
                "第三遍学习"
            }
            else -> {
                isPointSuccess = true
                "已累计学习三遍"
            }
        }
        pointNum.text = num
        if (bean.predictNum > 1 && isShowIntegral) {
            pointList.visibility = View.VISIBLE
        }

        var point = ""
        if (bean.predictNum < 4) {
            point = String.format("%d积分哦～", bean.predictPoint)
            pointText.text = "看满90%，即可获得$point"
        } else {
            point = "积分已获取"
            pointText.text = point
        }
        hookUtil.start(layoutVideoPoint, null, null, "")
        if (isShowIntegral) {
            tvPointRecord.visibility = View.VISIBLE
        }
    }

    private lateinit var tvPointRecord: TextView

    /**
     * Tells the host with null point data before clearing every flag, the detail link and any
     * running panel animation.
     */
    fun pointAnimReset() {
        gkVideoListener?.pointNear(null, studyDuration)
        isPointStart = false
        isPointList = false
        isPointEnd = false
        isPointSuccess = false
        nowForce = 0
        offsetPoint = 0
        pointList.text = "[看获得明细]"
        pointNum.visibility = View.VISIBLE
        pointList.visibility = View.GONE
        pointDraw.visibility = View.GONE
        tvPointRecord.visibility = View.GONE

        hookUtil.cancel()
    }

    private var playProgress: Int = 0
    /**
     * Sends minutes computed as ceil(floor(ms / 1000) / 60), e.g. 125400 ms gives 125 s, then
     * 2.08, then 3. isPointStart is set before the record-id check, so an invalid id does not
     * retry on every progress callback.
     */
    private fun predictVideo(duration: Long) {
        if (isPointStart) {
            return
        }
        isPointStart = true
        isPointList = false
        if (studyRecordId < 1) {
            return
        }
        LogUtil.e("predictVideo  duration:$duration")
        integralFactory?.predictVideo(
            ceil(floor(duration / 1000.0) / 60).toInt(),
            nowSectionId
        )
    }

    /**
     * Entry point for the host to show a success deferred by nowForce 1; it then resets nowForce.
     */
    open fun confirmPoint() {
        if (offsetPoint > 0) {
            pointSuccess()
        }
        nowForce = 0
    }

    private fun pointSuccess() {
        pointNum.visibility = View.GONE
        pointList.visibility = View.GONE
        val text = String.format("即将获得%d积分哦～", offsetPoint)
        pointText.text = text

        val success = String.format("恭喜已获得%d积分哦～", offsetPoint)
        hookUtil.start(layoutVideoPoint, pointDraw, pointText, success)
    }

    private var loadJob: Job? = null

    /**
     * Sends a finished record once and restarts the second count for the remaining playback.
     */
    private fun pointResult() {
        if (isPointEnd) {
            return
        }
        isPointEnd = true
        integralFactory?.setStudyRecord(
            learningTime,
            currentPositionWhenPlaying.toInt(),
            (duration / 1000).toInt(),
            "1",
            false
        )
        learningTime = 0
    }


    private lateinit var pointLoad: LinearLayout


    /**
     * 视频播放完毕积分
     */
    open fun pointAnimEnd(pointData: PointData) {
        if (Constants.pointEnable != 1) {
            return
        }
        if (isShowPointOther) return

        val msg = if (pointData.action != null)
            pointData.action.actionBody?.title else null

        if (msg != null) {
            pointAnimShowOther(msg)
            return
        }

        offsetPoint = 0
        if (pointData.action != null && pointData.action.offset_point > 0) {
            Log.d("videoPoint", "恭喜获得积分")
            isPointList = true
            integralFactory?.predictVideo(
                ceil(floor(duration / 1000.0) / 60).toInt(),
                nowSectionId
            )

            isPointSuccess = true
            offsetPoint = pointData.action.offset_point
            Log.d("videoPoint", "积分提示情况：$nowForce")
            if (nowForce == 2) {
                pointSuccess()
                gkVideoListener?.showPoint()
            } else if (nowForce == 1) {
            } else {
                pointSuccess()
            }
        } else {
            Log.d("videoPoint", "本次视频观看无积分，离获得积分差：" + pointData.offsetTime)
            pointAnimNear(pointData)
        }
    }

    /**
     * Nothing is shown when offsetTime is 0 or less. With watchTimes 2 and offsetTime 3, the text
     * reports 3 minutes left for the second pass, and the link switches to the explanation text.
     */
    private fun pointAnimNear(pointData: PointData) {
        if (pointData.offsetTime <= 0) {
            Log.d("videoPoint", "本次视频观看无积分，无法获得积分弹窗")
            return
        }
        gkVideoListener?.pointNear(pointData, studyDuration)

        pointList.text = "[这是为什么呀?]"
        if (isShowIntegral) pointList.visibility = View.VISIBLE
        pointNum.visibility = View.GONE
        val text = String.format(
            "离获得第%d遍积分还差%d分钟",
            pointData.watchTimes, pointData.offsetTime
        )
        pointText.text = text
        hookUtil.start(layoutVideoPoint, null, null, "")
    }


    private fun completeLoading() {
        if (Constants.pointEnable == 1) {
            if (isPointSuccess) {
            }
        }
    }

    /**
     * Called after every point result, whether or not the response was null.
     */
    fun recordComplete() {
        pointLoad.visibility = View.GONE
    }

    /**
     * Sends the current learning time before switching videos. Unlike onProgress and
     * onStateAutoComplete, it does not check isLocalVideo or studyRecordId.
     */
    fun changeVideo() {
        val isFinish = if (playProgress > 90) "1" else "0"
        integralFactory?.setStudyRecord(
            learningTime,
            getPos(),
            getDur(),
            isFinish,
            false
        )
    }

    /**
     * Position is returned in milliseconds and duration in seconds, matching the units of the
     * other setStudyRecord calls.
     */
    private fun getPos():Int {
        var currentPos = currentPositionWhenPlaying
        if (currentPos <= 0) {
            currentPos = duration
        }
        return currentPos.toInt()
    }

    private fun getDur():Int {
        var dur = duration / 1000
        if (dur <= 0) {
            dur = 0
        }
        return dur.toInt()
    }

    /**
     * Indexes outside 0..6 map to 0.0f.
     */
    private fun getSpeedFromIndex(index: Int): Float {
        return when (index) {
            0 -> 0.5f
            1 -> 0.75f
            2 -> 1.0f
            3 -> 1.25f
            4 -> 1.5f
            5 -> 1.75f
            6 -> 2.0f
            else -> 0.0f
        }
    }

    /**
     * Holds the player weakly so queued messages do not keep a detached view alive. Each tick
     * while playing adds one second; every fifth second sends a status-1 monitor report.
     */
    class MyHandler(jzvdStdShowBtn: GKVideo) : Handler() {

        var weakReference: WeakReference<GKVideo> = WeakReference(jzvdStdShowBtn)
        var checkTime = 0

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val jzVideo = weakReference.get() ?: return

            if (jzVideo.state == STATE_PLAYING) {
                jzVideo.learningTime++
                if (jzVideo.learningTime % 5 == 0) {
                    jzVideo.playStatus = 1
                    jzVideo.requestMonitor()
                }
            }
        }
    }

    /**
     * The host must call this to stop the timer; the handler then receives no further ticks.
     */
    fun onDestroy() {
        if (timerTask != null) {
            timerTask!!.cancel()
            timerTask = null
        }
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    /**
     * 接口
     */

    interface GKVideoListener {
        fun closeActivity()
        fun showPointList()
        fun showPoint()
        fun toToupin()
        fun toJiucuo()
        fun pointNear(pointData: PointData?, studyDuration: String)
        fun predictVideoResult(bean: VideoPointBean)
    }

    private var gkVideoListener: GKVideoListener? = null

    fun setGKVideoListener(gkVideoListener: GKVideoListener) {
        this.gkVideoListener = gkVideoListener
    }

    /**
     * 伴生对象
     * 当前视频的ccVideo，供gifUrl使用
     */
    companion object {
        var ccVideo: String = ""

        var studyRecordId: Long = -1 //学习记录id

    }


    private lateinit var imageFrame: ImageView
    private lateinit var tvSpeed: TextView
    private lateinit var iv_screen: ImageView
    private lateinit var rl_find_mistakes: RelativeLayout
    private lateinit var seekFrame: LinearLayout
    private lateinit var tvGkDuration: TextView
    private lateinit var tvGkCurrent: TextView

    /**
     * 每秒计时，累计学习时长
     */
    private var playerHandler: MyHandler? = null
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

}
