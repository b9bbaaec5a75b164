/*
 * GrayMaskView draws a gray mask over one fill-in blank on a pen-written page. It gathers the pen
 * strokes written inside the blank, grows the mask when the pen nears an edge, and marks the blank
 * red when two horizontal strokes suggest a crossed-out answer. A companion object keeps every
 * mask of the page in grayMaskViewList, sends each pen-down and pen-up to the mask whose rect
 * holds the point (pen coordinates divided by scale), and plays progress prompts as blanks get
 * results. Recognition first sends the strokes to a dot-matrix service. If that fails, it posts
 * Event.ClipBitmap, and the clipped image comes back through setBase64 for OCR. initData must run
 * before the other instance methods, because it sets spot, scale and rect and registers the mask.
 */
package com.nordeza.common.draw.ui

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.lifecycle.MutableLiveData
import com.dalrilor.bpen.model.PointData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.nordeza.common.R
import com.nordeza.common.bbb.database.DbManager
import com.nordeza.common.draw.bean.BrotherPageBean
import com.nordeza.common.draw.bean.HotSpot
import com.nordeza.common.draw.bean.MyQueryCurPageInputHotSpot
import com.nordeza.common.draw.bean.StrokeEndBean
import com.nordeza.common.draw.bean.WritingBean
import com.nordeza.common.draw.repo.PenDrawRepo
import com.nordeza.common.ktx.nearestDistance
import com.nordeza.common.ktx.removeSelf
import com.nordeza.common.support.Event
import com.nordeza.common.utils.ArrayStack
import com.nordeza.common.utils.AudioUtils
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.JobManager
import com.nordeza.common.utils.ListeningUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.SpUtils
import java.util.LinkedList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.properties.Delegates

/**
 * 灰色填空高亮区域
 */
class GrayMaskView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CoroutineScope by MainScope() {
    /**
     * Told when the mask asks its host to remove a view.
     */
    interface OnClickDisposeListener {
        fun remove(view: View?)
    }

    var onClickDisposeListener: OnClickDisposeListener? = null

    private var tvAnswer: TextView? = null// 展示识别结果的文字
    private var ivState: ImageView? = null// 展示对错状态的图标
    /**
     * Mask bounds in view pixels, i.e. the hotspot coordinates divided by scale. The companion's
     * hit tests read it, resize and makeNewHotspotIfNeed change it, and getResultMap and
     * getHotSpot multiply it back by scale.
     */
    private lateinit var rect: RectF
    private lateinit var spot: HotSpot
    /**
     * Divisor from pen coordinates to view pixels; reading it before initData throws
     * IllegalStateException because of Delegates.notNull.
     */
    private var scale: Float by Delegates.notNull()
    /**
     * When equal to SUBMIT_STATUS, stroke collection, resizing, click recognition and saving are
     * all skipped.
     */
    private var submitStatus: Int = 0
    private var ocrResult = ""// 识别到的word 或 ocr结果
    private var currentMaskState = MaskState.NORMAL
    /**
     * One entry per finished stroke, each a list of [x, y] string pairs in raw pen coordinates
     * (not divided by scale); sent to recognition as "collections" and cleared when a write fault
     * is confirmed.
     */
    private var allStrokeData: LinkedList<List<List<String>>> = LinkedList() // 用于存放格式化好的点阵数据
    /**
     * Points of the stroke in progress, added by addPointBean; onStrokeStart and onStrokeEnd set
     * it back to null so each stroke starts with a fresh list.
     */
    private var mStrokeDots: ArrayList<List<String>>? = null// 当前笔画的点阵
    /**
     * Raw pen y of the current stroke's first point, handed to StrokeEndBean when the stroke ends.
     */
    private var startPointY = 0f
    /**
     * Bounds last applied through layout; onLayout only applies rect when it covers all four of
     * these, so the mask never shrinks except through makeNewHotspotIfNeed, which resets them.
     */
    private var oldLeft: Int by Delegates.notNull() // 上次布局的左边界
    private var oldTop: Int by Delegates.notNull()
    private var oldRight: Int by Delegates.notNull()
    private var oldBottom: Int by Delegates.notNull()
    private var isOcrViewShow = false
    /**
     * Set inside the polling loop and not cleared in this class, so after the first loop starts,
     * later onStrokeEnd calls return early from startOcrThread instead of launching a second loop.
     */
    private var isRunning = false  // 子线程是否已启动
    private var isStop = false// 停止 ocr 轮询
    private var isViewInited = false // initView 是否已完成

    /**
     * Set at every pen-up; startRecognize resets it to 0 so the 3-second poll fires once per
     * pause, and the write-fault handler compares against it.
     */
    private var lastTimestamp = 0L// 最近一次抬笔的时间
    /**
     * Holds StrokeEndBean summaries of recent strokes for the write-fault check in onStrokeEnd;
     * cleared when the fault is confirmed.
     */
    private val stack = ArrayStack<StrokeEndBean>(4)

    /**
     * postValue lets background coroutines publish results; the observer in initView shows the
     * ocrResult field, not the posted value.
     */
    private val ocrResultLiveData = MutableLiveData<String>()
    private val repo: PenDrawRepo by lazy { PenDrawRepo() }

    companion object {
        private const val TAG = "GrayMaskView"
        const val AI_TEACHING = 15
        const val NOT_SUBMIT_STATUS = 0
        const val SUBMIT_STATUS = 1
        /**
         * Masks currently in WRITE_FAULT_FLAG state; refreshMaskState adds them and
         * makeNewHotspotIfNeed removes them when the mask is rebuilt at a new pen-down.
         */
        private val redMaskViewList = ArrayList<GrayMaskView>() // 写错状态的遮罩
        /**
         * Every mask that ran initData, in registration order; since lookups use firstOrNull, the
         * earliest registered mask wins when rects overlap.
         */
        val grayMaskViewList = ArrayList<GrayMaskView>() // 当前页面所有的空
        /**
         * Makes showOcrResultView and showGrayMask act only when switching, so repeated calls of
         * either are no-ops.
         */
        private var isAnswerShow = false
        /**
         * One LayoutParams instance shared by the answer text of every mask.
         */
        private val textParams: FrameLayout.LayoutParams by lazy { // 文字居中（相对于矩形区域）
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply { gravity = Gravity.CENTER }
        }
        private val imageParams: FrameLayout.LayoutParams by lazy { // state 图标居中
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply { gravity = Gravity.CENTER }
        }
        /**
         * A single drawable instance set as background on every gray mask.
         */
        private val grayBgShape: GradientDrawable by lazy {
            GradientDrawable().apply {// shape 标签定义的是静态的布局，对应的 Drawable 实现是 GradientDrawable
                shape = GradientDrawable.RECTANGLE// 可以省略
                setColor(Color.LTGRAY)
            }
        }
        private val redBgShape: GradientDrawable by lazy {
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE// 可以省略
                setColor(Color.RED)
            }
        }
        /**
         * These three flags keep each completion clip to one play until clearAllViews resets them.
         */
        private var percent50Played = false // 半数语音播报标志
        private var percent90Played = false // 冲刺90%完成语音播报标志
        private var percent100Played = false // 全部完成语音播报标志

        // 缓存收到的落笔点
        private val tempCache = ArrayList<PointData>()

        /**
         * Points of the current stroke in raw pen coordinates, gathered before it is known which
         * mask owns the stroke; onStrokeEnd hands it to the mask that holds the stroke's last
         * point.
         */
        private var mTempStroke: ArrayList<List<String>>? = null  // 缓存尚未归属遮罩的点阵
        /**
         * Recomputed at each pen-down that misses every mask; while true, saveTempStroke and the
         * companion onStrokeEnd ignore the stroke that relocated a red mask.
         */
        private var isNewHotspot = false // 本次落笔是否重建了遮罩
        private var isScrolled = false // 一轮内是否滑动过

        /**
         * Hit-tests the pen-down point in view pixels, e.g. point (600, 300) at scale 2 is checked
         * as (300, 150). On a hit, the mask records the stroke start and every other mask with
         * strokes but no result is recognized at once. On a miss, a red mask may be rebuilt at the
         * point. The returned mask lets the caller route the stroke's points.
         */
        fun onStrokeStart(point: PointData, scale: Float): GrayMaskView? {
            val currentMask = grayMaskViewList.firstOrNull {
                it.rect.contains(point.get_x() / scale, point.get_y() / scale)
            }
            LogUtil.e(TAG, "currentMask: $currentMask")
            currentMask?.onStrokeStart(point)
            if (currentMask != null) {
                startOcrImmediately(currentMask.getHotspotId())
            } else {// 为空才可能创建
                isNewHotspot = makeNewHotspotIfNeed(point, scale)
            }
            mTempStroke = null // 丢弃上次缓存的点阵
            return currentMask
        }

        /**
         * Must run after the stroke's points went through saveTempStroke, because the owning mask
         * is found from the last cached point. For example, ["500.0", "240.0"] at scale 2 is
         * tested as (250, 120).
         */
        fun onStrokeEnd(submitStatus: Int, bookType: Int, scale: Float) {
            LogUtil.d(TAG, "onStrokeEnd() -> bookType: $bookType")
            if (bookType != AI_TEACHING) return
            if (submitStatus == SUBMIT_STATUS) return// 提交后禁止生成
            if (isNewHotspot) return
            // Falls back to (-1, -1) when there is no cache or it is empty, and the next check
            // then stops the call.
            val (x, y) = mTempStroke?.lastOrNull()?.let { // 取缓存的最后一个点
                Pair(it[0].toFloat(), it[1].toFloat())
            } ?: Pair(-1f, -1f)
            if (x == -1f || y == -1f) return// 没有有效点
            val cubeGrayMaskView = grayMaskViewList.firstOrNull {
                LogUtil.e(TAG, "mask.rect: ${it.rect}")
                val centerX = x / scale
                val centerY = y / scale
                LogUtil.e(TAG, "x: $centerX, y: $centerY")
                it.rect.contains(centerX, centerY)
            }
            LogUtil.d(TAG, "抬笔点 -> grayMaskView: $cubeGrayMaskView")
            if (cubeGrayMaskView != null) {
                // Type 1 tells the mask to take mTempStroke instead of its own mStrokeDots.
                cubeGrayMaskView.onStrokeEnd(bookType, 1)
            } else {
                mTempStroke?.clear()
                mTempStroke = null
            }
        }

        /**
         * A point is kept only if both coordinates truncate to a nonzero Int, so x = 0.7 is
         * dropped. The list is still created, so a stroke of only such points leaves an empty
         * cache, and onStrokeEnd returns early.
         */
        fun saveTempStroke(bookType: Int, bean: PointData) {
            LogUtil.d(TAG, "落笔点 -> isNewHotspot: $isNewHotspot")
            if (bookType != AI_TEACHING) return
            if (isNewHotspot) return// 拒绝点阵
            if (mTempStroke == null) {
                mTempStroke = ArrayList()
            }
            if (bean.get_x().toInt() != 0 && bean.get_y().toInt() != 0) {
                val dot = mutableListOf(bean.get_x().toString(), bean.get_y().toString())
                mTempStroke?.add(dot)
            }
        }

        /**
         * Entry point for the image clipped after Event.ClipBitmap; each mask whose hotspotId
         * matches starts an OCR request with it.
         */
        fun setBase64(hotspotId: String, base64: String) {
            grayMaskViewList.forEach {
                if (it.getHotspotId() == hotspotId) {
                    it.getOcrResult(base64)
                }
            }
        }

        fun getGrayMaskView(hotspotId: String): GrayMaskView? {
            grayMaskViewList.forEach {
                if (it.getHotspotId() == hotspotId) {
                    return it
                }
            }
            return null
        }

        // 完成度达到 50%、90%、100% 时播放语音提示
        private fun checkHaveDoneBlanks(context: Context) {
            val haveDoneBlankList = ArrayList<String>()
            grayMaskViewList.forEach {
                val ocrResult = it.ocrResult
                if (!TextUtils.isEmpty(ocrResult)) {// 已有识别结果
                    haveDoneBlankList.add(ocrResult)
                }
            }
            if (haveDoneBlankList.isEmpty()) return
            if (!AudioUtils.audioGuideEnable) return// 音频指导开关关闭时，不进入
            if (haveDoneBlankList.size == grayMaskViewList.size) {
                // Each clip plays at most once per page, since only clearAllViews sets the flags
                // back to false.
                if (!percent100Played) { // 全部完成
                    percent100Played = true
                    AudioUtils.openAssetMusics(context, "all_blanks_have_done.mp3")
                }
            } else {
                // The divisor is converted to Double because Int division would give 9 / 10 = 0.
                val doneRatio = haveDoneBlankList.size / grayMaskViewList.size.toDouble()
                if (doneRatio >= 0.9) {
                    if (!percent90Played) {
                        percent90Played = true
                        AudioUtils.openAssetMusics(context, "stick_to_sprint.mp3")
                    }
                } else if (doneRatio >= 0.5) {
                    if (!percent50Played) {
                        percent50Played = true
                        AudioUtils.openAssetMusics(context, "have_done_half.mp3")
                    }
                }
            }
        }

        /**
         * Only the first mask with the id is updated, and true is returned; a null or empty id
         * never matches and gives false.
         */
        fun updateOcrResult(hotspotId: String?, answer: String): Boolean {
            grayMaskViewList.forEach {
                if (!TextUtils.isEmpty(hotspotId) && it.getHotspotId() == hotspotId) {
                    it.updateOcrResult(answer)
                    return true
                }
            }
            return false
        }

        suspend fun updateData(hotspotId: String?, answer: String?, newJson: String? = null) {
            withContext(Dispatchers.IO) {
                DbManager.getInstance().updateHotspot(hotspotId, answer, newJson)
            }
        }

        /**
         * 其他空有笔迹时立即开始识别
         */
        private fun startOcrImmediately(hotspotId: String) {
            // Skips the mask just written in and every red mask; each remaining mask checks for
            // itself whether it has strokes and no result.
            grayMaskViewList.forEach {
                if (it.getHotspotId() != hotspotId
                    && !redMaskViewList.contains(it)
                ) {
                    it.startOcrImmediately()
                }
            }
        }

        /*
            有写错的遮罩时，在落笔处重建遮罩；多个写错的遮罩时选离落笔点最近的
         */
        private fun makeNewHotspotIfNeed(bean: PointData, scale: Float): Boolean {
            // Returns true whenever a red mask exists, which blocks recording of this stroke. A
            // single red mask is moved to the point wherever it is. With several, the one nearest
            // by nearestDistance is chosen, and minDis 0f marks that no candidate is taken yet.
            if (redMaskViewList.isEmpty()) return false
            if (redMaskViewList.size == 1) {
                redMaskViewList[0].makeNewHotspotIfNeed(bean)
            } else {// > 1 个 → 选最近的去创建
                val point = PointF(bean.get_x() / scale, bean.get_y() / scale)
                var minDis = 0f
                var nearestMask: GrayMaskView? = null
                redMaskViewList.forEach {
                    val temp = point.nearestDistance(it.rect)
                    if (minDis == 0f || temp < minDis) {
                        minDis = temp
                        nearestMask = it
                    }
                }
                nearestMask?.makeNewHotspotIfNeed(bean)
            }
            return true
        }

        /*
           判断新区域是否与当前遮罩以外的其他遮罩相交
         */
        fun isIntersect(curRect: RectF, tempRect: RectF): Boolean {
            // The current mask is excluded by RectF equality, i.e. equal coordinates. The result
            // is true if tempRect overlaps any other mask's rect.
            val excludedCurMaskList = grayMaskViewList.filter { curRect != it.rect }
            var intersect = false
            excludedCurMaskList.forEach {
                if (tempRect.intersect(it.rect)) {
                    intersect = true
                }
            }
            return intersect
        }

        /**
         * On the first scroll of a round, every mask drops its background and children so the
         * strokes beneath show; onActionUp restores them and ends the round.
         */
        fun onScrollBegin() {
            if (!isScrolled) {
                isScrolled = true
                grayMaskViewList.forEach {
                    it.showPureStroke()
                }
            }
        }

        fun onActionUp() {
            if (isScrolled) {
                isScrolled = false
                grayMaskViewList.forEach {
                    it.showGrayMask()
                }
            }
        }

        fun showOcrResultView() {
            if (!isAnswerShow) {
                grayMaskViewList.forEach {
                    it.showOcrResultView()
                }
                isAnswerShow = true
            }
        }

        fun showGrayMask() {
            if (isAnswerShow) {
                grayMaskViewList.forEach {
                    it.showGrayMask()
                }
                isAnswerShow = false
            }
        }

        /**
         * One map per mask, in grayMaskViewList order, with coordinates converted back to pen
         * units.
         */
        fun getResultMap(): List<Map<String, Any>> {
            val hotspots = ArrayList<Map<String, Any>>()
            grayMaskViewList.forEach {
                hotspots.add(it.getResultMap())
            }
            return hotspots
        }

        /**
         * Detaches and forgets every mask and resets the prompt flags; isAnswerShow, isScrolled
         * and tempCache stay as they are.
         */
        fun clearAllViews() {
            grayMaskViewList.forEach {
                it.removeSelf()
            }
            grayMaskViewList.clear()
            redMaskViewList.clear()
            percent50Played = false
            percent90Played = false
            percent100Played = false
        }

        /**
         * 返回本页未作答的空的数量
         */
        fun getBlankCount(): Int {
            // A blank counts when it has neither strokes nor a recognition result (see hasBlank).
            var blankCount = 0
            grayMaskViewList.forEach {
                if (it.hasBlank()) blankCount++
            }
            return blankCount
        }

        /**
         * Database calls in the companion run on Dispatchers.IO so callers on the main thread
         * don't block.
         */
        suspend fun saveDataOnRequestSuccess(queryCurPageInputHotSpot: MyQueryCurPageInputHotSpot?) {
            withContext(Dispatchers.IO) {
                DbManager.getInstance().saveQueryHotspots(queryCurPageInputHotSpot)
            }
        }

        suspend fun getHistoryData(hotSpots: List<HotSpot>?, includeOcrEmpty: Boolean = true): List<HotSpot> {
            return withContext(Dispatchers.IO) {
                DbManager.getInstance().getHistoryHotspots(hotSpots, includeOcrEmpty)
            }
        }

        suspend fun clearHistoryData(brotherPages: List<BrotherPageBean>? = null) {
            withContext(Dispatchers.IO) {
                DbManager.getInstance().clearHistoryHotspots(brotherPages)
            }
        }

        // 缓存收到的点
        fun addToCache(pointBean: Event.PointBean) {
            tempCache.add(pointBean.bean)
        }

        fun getCache(): MutableList<PointData> {
            return tempCache
        }
    }

    /**
     * Message 0 is posted 1000 ms after a suspected fault. It acts only if no stroke ended in the
     * last second. For example, a fault at t and another pen-up at t+600 give t+1000-1000 < t+600,
     * so the message is ignored. Otherwise the strokes and stack are cleared, the mask turns red,
     * and the background music is lowered until the clip completes.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> { // 写错判定：最近 1 秒内没有新的抬笔
                    if (System.currentTimeMillis() - 1000 < lastTimestamp) {
                        return
                    }
                    allStrokeData.clear()
                    stack.clear()
                    refreshMaskState(MaskState.WRITE_FAULT_FLAG)
                    ListeningUtils.bgmLow()// 播放音频的同时，背景音乐降低
                    AudioUtils.openAssetMusics(context, "write_fault.mp3", object : AudioUtils.AudioOnComplete {
                        override fun onComplete(isSuccess: Boolean) {
                            ListeningUtils.bgmNormal()
                        }
                    })
                }
            }
        }
    }

    /**
     * Restores the state from a saved result, comparing with the answer while ignoring case.
     * isViewInited is set only afterwards, so this restore doesn't trigger the completion prompts.
     */
    private fun initView() {
        setOnClickListener {
            onMaskViewClick()
        }
        ocrResult = spot.ocrResult
        if (!TextUtils.isEmpty(ocrResult)) {
            if (spot.answer.equals(ocrResult, true)) {
                refreshMaskState(MaskState.ANSWER_RIGHT)
            } else {
                refreshMaskState(MaskState.ANSWER_UNKNOWN)
            }
        } else {
            refreshMaskState(MaskState.NORMAL)
        }
        isViewInited = true
        ocrResultLiveData.observeForever {
            // Runs on MainScope's main dispatcher, so the TextView is touched on the UI thread.
            launch {// 协程作用域
                tvAnswer?.text = ocrResult
            }
        }
    }

    /**
     * spot and scale must be set before rect and the old bounds are derived from them, e.g. x1 =
     * 200 at scale 2 gives left 100. Saved strokes replace the empty list only when non-empty.
     */
    fun initData(spot: HotSpot, scale: Float, submitStatus: Int = 0) {
        this.spot = spot
        this.scale = scale
        this.submitStatus = submitStatus
        spot.strokes?.let {
            if (it.isNotEmpty()) {
                allStrokeData = it
            }
        }
        oldLeft = (spot.x1 / scale).toInt()
        oldTop = (spot.y1 / scale).toInt()
        oldRight = (spot.x2 / scale).toInt()
        oldBottom = (spot.y2 / scale).toInt()
        rect = RectF(
            (spot.x1 / scale).toFloat(),
            (spot.y1 / scale).toFloat(),
            (spot.x2 / scale).toFloat(),
            (spot.y2 / scale).toFloat()
        )
        grayMaskViewList.add(this)
        initView()
    }

    /**
     * 实时调整大小后触发布局，新范围不能小于原范围（扩充）
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed && ::rect.isInitialized) {
            val l = rect.left.toInt()
            val t = rect.top.toInt()
            val r = rect.right.toInt()
            val b = rect.bottom.toInt()
            if (l <= oldLeft && t <= oldTop && r >= oldRight && b >= oldBottom) {
                layout(l, t, r, b)// 重设当前 View 的位置，触发 onLayout()
                oldLeft = l
                oldTop = t
                oldRight = r
                oldBottom = b
            }
        }
    }

    /**
     * Centres a rect 12/scale wide and 8/scale tall on the pen point, with left and top clamped at
     * 0. For example, (300, 200) at scale 2 gives (147, 98, 153, 102). The old bounds are
     * overwritten first so the smaller rect isn't rejected by onLayout.
     */
    private fun makeNewHotspotIfNeed(bean: PointData) {
        val x = bean.get_x()
        val y = bean.get_y()
        val newLeft = x / scale - 6 / scale
        val newTop = y / scale - 4 / scale
        val left = if (newLeft < 0) 0f else newLeft
        val top = if (newTop < 0) 0f else newTop
        val right = x / scale + 6 / scale
        val bottom = y / scale + 4 / scale
        val newRect = RectF(left, top, right, bottom)
        rect.set(newRect)
        oldLeft = left.toInt()
        oldTop = top.toInt()
        oldRight = right.toInt()
        oldBottom = bottom.toInt()
        layout(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
        redMaskViewList.remove(this)
        refreshMaskState(MaskState.NORMAL)
    }

    /*
        落笔点靠近边缘时向外预扩充区域，扩充后的区域不能与其他遮罩重叠
     */
    fun resize(bookType: Int, point: PointData) {
        if (bookType != AI_TEACHING) return
        if (submitStatus == SUBMIT_STATUS) return// 提交后禁止调整
        if (currentMaskState == MaskState.WRITE_FAULT_FLAG) return// 写错状态下不调整
        val x = point.get_x() / scale
        val y = point.get_y() / scale
        // 预扩充
        val extraPixel = (2 / scale)
        if (x < rect.left + extraPixel) {
            LogUtil.d(TAG, "预扩充左边")
            val newRect = RectF(x - extraPixel, rect.top, rect.right, rect.bottom)
            if (!isIntersect(rect, newRect)) {
                rect.union(newRect)
                layout(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
            } else {
                LogUtil.d(TAG, "左边重叠了")
            }
        }
        if (x > rect.right - extraPixel) {
            LogUtil.d(TAG, "预扩充右边rect:$rect")
            val newRect = RectF(rect.left, rect.top, x + extraPixel, rect.bottom)
            if (!isIntersect(rect, newRect)) {
                rect.union(newRect)
                layout(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
            } else {
                LogUtil.d(TAG, "右边重叠了")
            }
        }
        if (y < rect.top + extraPixel) {
            LogUtil.d(TAG, "预扩充上边")
            val newRect = RectF(rect.left, y - extraPixel, rect.right, rect.bottom)
            if (!isIntersect(rect, newRect)) {
                rect.union(newRect)
                layout(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
            } else {
                LogUtil.d(TAG, "上边重叠了")
            }
        }
        if (y > rect.bottom - extraPixel) {
            LogUtil.d(TAG, "预扩充下边")
            val newRect = RectF(rect.left, rect.top, rect.right, y + extraPixel)
            if (!isIntersect(rect, newRect)) {
                rect.union(newRect)
                layout(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
            } else {
                LogUtil.d(TAG, "下边重叠了")
            }
        }
    }

    // 按热区坐标计算布局参数
    fun layoutParams(): FrameLayout.LayoutParams {
        val width = (spot.x2 - spot.x1) / scale
        val height = (spot.y2 - spot.y1) / scale
        val left = spot.x1 / scale
        val top = spot.y1 / scale
        return FrameLayout.LayoutParams(width.toInt(), height.toInt()).apply {
            setMargins(left.toInt(), top.toInt(), 0, 0)
        }
    }

    /**
     * Same nonzero-coordinate filter as saveTempStroke; the list is created on the first point
     * after onStrokeStart.
     */
    fun addPointBean(bookType: Int, bean: PointData) {
        if (bookType != AI_TEACHING) return
        if (!::spot.isInitialized) return// 未绑定热区的遮罩不收集笔迹
        if (submitStatus == SUBMIT_STATUS) return
        if (mStrokeDots == null) {
            mStrokeDots = ArrayList()
        }
        if (bean.get_x().toInt() != 0 && bean.get_y().toInt() != 0) {
            val dot = mutableListOf(bean.get_x().toString(), bean.get_y().toString())
            mStrokeDots?.add(dot)
        }
    }

    /**
     * Only records where the stroke starts; points arrive later through addPointBean.
     */
    fun onStrokeStart(bean: PointData) {
        LogUtil.d(TAG, "onStrokeStart()")
        if (submitStatus == SUBMIT_STATUS) return// 提交后不再记录
        startPointY = bean.get_y()
        mStrokeDots = null
    }

    /*
       type 为 0 时使用本遮罩记录的笔画，否则使用全局缓存的笔画；
       连续两笔横线且间隔超过 1 秒时判定为写错
     */
    fun onStrokeEnd(bookType: Int, type: Int = 0) {
        LogUtil.d(TAG, "onStrokeEnd()")
        if (bookType != AI_TEACHING) return
        if (!::spot.isInitialized) return
        if (submitStatus == SUBMIT_STATUS) return// 提交后禁止生成
        lastTimestamp = System.currentTimeMillis()
        if (type == 0) {
            allStrokeData.add(mStrokeDots!!)
            val end = StrokeEndBean.newInstance(startPointY, mStrokeDots)
            stack.push(end)
        } else {
            if (allStrokeData.isEmpty()) {
                startPointY = mTempStroke!![0][1].toFloat()
            }
            allStrokeData.add(mTempStroke!!)
            val end = StrokeEndBean.newInstance(startPointY, mTempStroke)
            stack.push(end)
        }
        if (stack.size >= 3) {
            val bean1 = stack.peek1()
            val bean2 = stack.peek2()
            if (bean1.isHorizontalLine) {
                val bean3 = stack.peek3()
                if (bean2.isHorizontalLine
                    && bean2.timestamp - bean3.timestamp > 1000) {
                    LogUtil.e(TAG, "判定为写错了，发送 Handler 延迟消息")
                    mHandler.sendEmptyMessageDelayed(0, 1000)
                }
            }
        }
        // Resets both point buffers, including the companion's shared one, so the next stroke
        // can't reuse these points.
        mStrokeDots = null
        mTempStroke = null
        startOcrThread() // 启动识别轮询
    }

    /**
     * 保存用户笔迹数据到本地 db
     */
    suspend fun saveStrokeData() {
        // On IO, the old row is deleted and then the hotspot is saved again as JSON; getHotSpot
        // first writes the current rect and strokes back into spot.
        return withContext(Dispatchers.IO) {
            if (submitStatus != SUBMIT_STATUS) {
                DbManager.getInstance().deleteHotspot(spot.hotspotId)
                val json = GsonUtils.toJson(getHotSpot())
                DbManager.getInstance().saveHotspot(spot.hotspotId, json)
            }
        }
    }

    /**
     * Converts rect back to pen units, e.g. rect.left 100 at scale 2 gives x1 200.
     */
    private fun getResultMap(): Map<String, Any> {
        return mutableMapOf<String, Any>().apply {
            this["hotspotId"] = spot.hotspotId
            this["x1"] = rect.left * scale
            this["y1"] = rect.top * scale
            this["x2"] = rect.right * scale
            this["y2"] = rect.bottom * scale
            this["ocrResult"] = ocrResult
        }
    }

    /**
     * 无笔迹且无识别结果视为空白
     */
    private fun hasBlank(): Boolean {
        return allStrokeData.isEmpty() && ocrResult.isEmpty()
    }

    private fun getAnswerText(): String {// 当前题目的答案
        return spot.answer
    }

    /**
     * Only an answer of exactly "A", "B", "C" or "D" counts; the match is case-sensitive.
     */
    private fun isChoiceQuestion(): Boolean {
        return when (getAnswerText()) {
            "A", "B", "C", "D" -> true
            else -> false
        }
    }

    fun getHotspotId(): String {
        return spot.hotspotId
    }

    /**
     * 返回修改后的 bean 对象
     */
    private fun getHotSpot(): HotSpot {
        spot.ocrResult = ocrResult
        spot.x1 = (rect.left * scale).toDouble()
        spot.y1 = (rect.top * scale).toDouble()
        spot.x2 = (rect.right * scale).toDouble()
        spot.y2 = (rect.bottom * scale).toDouble()
        spot.strokes = allStrokeData
        return spot
    }

    // cmd 为 0 时用于点阵识别，否则用于 OCR
    private fun getLanguageType(cmd: Int = 0): String {
        return if (spot.lanType == 0) {
            if (cmd == 0) "en" else "eng"
        } else {
            "zh-CN"
        }
    }

    /**
     * Called on the main thread from startRecognize. If no candidate matches, the first one is
     * used. For a choice question, "B." is cut to "B" and may still match "B". A remaining
     * mismatch posts Event.ClipBitmap so OCR can try the image. In that path the mask state isn't
     * changed here.
     */
    private fun updateRecognizeState(bean: WritingBean) {
        val answer = getAnswerText()
        var isEqual = false // 候选词中是否找到答案
        // Every candidate is compared, ignoring case, and a match stores the answer itself as the
        // result. State changes go through Dispatchers.Main and the text through postValue.
        bean.data?.cand?.forEach {
            LogUtil.e(TAG, "answer: $answer, word: $it")
            if (it.equals(answer, true)) {
                LogUtil.e(TAG, "在点阵接口中找到了")
                ocrResult = answer
                ocrResultLiveData.postValue(answer)
                launch(Dispatchers.Main) {
                    refreshMaskState(MaskState.ANSWER_RIGHT)
                }
                isEqual = true
            }
        }
        if (!isEqual) {
            // 取第一个候选词
            ocrResult = try {
                // get(0) throws on an empty candidate list, and the catch turns that into an empty
                // result.
                bean.data?.cand?.get(0) ?: ""
            } catch (e: Exception) {
                ""
            }
            if (isChoiceQuestion() && ocrResult.length > 1) {
                ocrResult = ocrResult.substring(0, 1)// 选择题只取首字符
                if (ocrResult.equals(answer, true)) {
                    launch(Dispatchers.Main) {
                        refreshMaskState(MaskState.ANSWER_RIGHT)
                    }
                    ocrResultLiveData.postValue(ocrResult)
                } else {
                    if (!TextUtils.isEmpty(ocrResult)) {
                        ocrResultLiveData.postValue(ocrResult)
                    }
                    LogUtil.e(TAG, "走 OCR rect: $rect")
                    EventBusUtils.postEvent(Event.ClipBitmap(rect, spot.hotspotId))
                }
            } else {
                if (!TextUtils.isEmpty(ocrResult)) {
                    ocrResultLiveData.postValue(ocrResult)
                }
                LogUtil.e(TAG, "走 OCR rect: $rect")
                EventBusUtils.postEvent(Event.ClipBitmap(rect, spot.hotspotId))
            }
        }
    }

    private fun updateOcrResult(answer: String) {
        ocrResult = answer
        if (spot.answer.equals(answer, true)) {
            refreshMaskState(MaskState.ANSWER_RIGHT)// 题目变灰
        } else {
            refreshMaskState(MaskState.ANSWER_UNKNOWN)// 有结果，但不是正确答案
        }
        ocrResultLiveData.postValue(answer)
    }

    private fun getOcrResult(base64: String) {
        // Runs on IO and logs exceptions through the handler. Without a token or response data it
        // returns without changing the state, and no text lines reset the mask to NORMAL.
        // Otherwise each line is compared with the answer, ignoring case, before falling back to
        // the first line.
        launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> LogUtil.e(TAG, "Exception: $e") }) {
            val token = getOcrToken() ?: return@launch
            val jsonArgs = mutableMapOf<String, Any>()
            jsonArgs["attempt"] = "/text_recognize_3d1"
            jsonArgs["img"] = base64
            jsonArgs["url_params"] = "format_whole_text=1&lang_opt=${getLanguageType(1)}"
            val bean = repo.ocrRecognize(token, jsonArgs) // 2．ocr
            val data = bean.data ?: return@launch
            val lines = data.lines
            if (lines.isNullOrEmpty()) {
                launch(Dispatchers.Main) {
                    refreshMaskState(MaskState.NORMAL)
                }
            } else {
                val answer = getAnswerText()
                var isEqual = false
                lines.forEach {
                    if (it.text.equals(answer, true)) {// 忽略大小写比较
                        LogUtil.e(TAG, "在OCR接口中找到了")
                        ocrResult = answer
                        ocrResultLiveData.postValue(ocrResult)
                        launch(Dispatchers.Main) {
                            refreshMaskState(MaskState.ANSWER_RIGHT)
                        }
                        isEqual = true
                    }
                }
                if (!isEqual) {
                    if (lines.isNotEmpty()) {
                        ocrResult = lines.first().text.toString()
                        if (isChoiceQuestion() && ocrResult.length > 1) {// 选择题只取首字符
                            ocrResult = ocrResult.substring(0, 1)
                            if (ocrResult.equals(answer, true)) {
                                launch(Dispatchers.Main) {
                                    refreshMaskState(MaskState.ANSWER_RIGHT)
                                }
                                ocrResultLiveData.postValue(ocrResult)
                            } else {
                                launch(Dispatchers.Main) {
                                    refreshMaskState(MaskState.ANSWER_UNKNOWN)
                                }
                                ocrResultLiveData.postValue(ocrResult)
                            }
                        } else {
                            launch(Dispatchers.Main) {
                                refreshMaskState(MaskState.ANSWER_UNKNOWN)
                            }
                            ocrResultLiveData.postValue(ocrResult)
                        }
                    }
                }
            }
        }
    }

    /**
     * The token is cached under "ocr_token" and fetched from the repo only when that entry is
     * empty.
     */
    private suspend fun getOcrToken(): String? {
        return withContext(Dispatchers.IO) {
            var token: String? = SpUtils.getString("ocr_token", "")
            if (TextUtils.isEmpty(token)) {
                token = repo.getOcrToken().data
                SpUtils.put("ocr_token", token)
            }
            token
        }
    }

    /**
     * Only WRITE_FAULT_FLAG adds the mask to the red list; leaving it happens in
     * makeNewHotspotIfNeed. The two ANSWER states show an icon, and NORMAL and WRITE_FAULT_FLAG
     * remove it.
     */
    fun refreshMaskState(state: MaskState) {
        when (state) {
            MaskState.NORMAL -> {
                currentMaskState = MaskState.NORMAL
                background = grayBgShape
                ivState?.removeSelf()
            }
            MaskState.WRITE_FAULT_FLAG -> {// 写错
                if (!redMaskViewList.contains(this)) redMaskViewList.add(this)
                currentMaskState = MaskState.WRITE_FAULT_FLAG
                background = redBgShape
                ivState?.removeSelf()
            }
            MaskState.ANSWER_RIGHT -> {
                currentMaskState = MaskState.ANSWER_RIGHT
                background = grayBgShape
                addStateView(R.drawable.icon_state_right)
            }
            MaskState.ANSWER_UNKNOWN -> {
                currentMaskState = MaskState.ANSWER_UNKNOWN
                background = grayBgShape
                addStateView(R.drawable.icon_state_unknow)
            }
            else -> {}
        }
        // Every state change after initView re-evaluates the completion prompts.
        if (isViewInited) checkHaveDoneBlanks(context)
    }

    // 只显示笔迹
    private fun showPureStroke() {
        // removeAllViews detaches both tvAnswer and ivState, but the fields keep their references
        // for reuse.
        setBackgroundColor(Color.parseColor("#00000000"))
        removeAllViews()
    }

    // 恢复遮罩及状态图标
    private fun showGrayMask() {
        // The state icon comes back only when a result exists; a red mask keeps the red
        // background.
        background = if (currentMaskState == MaskState.WRITE_FAULT_FLAG) redBgShape else grayBgShape
        tvAnswer?.removeSelf()
        if (!TextUtils.isEmpty(ocrResult)) {
            when (currentMaskState) {
                MaskState.ANSWER_RIGHT -> {
                    addStateView(R.drawable.icon_state_right)
                }
                MaskState.ANSWER_UNKNOWN -> {
                    addStateView(R.drawable.icon_state_unknow)
                }
                MaskState.WRITE_FAULT_FLAG -> {
                    background = redBgShape
                }
                else -> {}
            }
        }
    }

    private fun showOcrResultView() {
        // Hides the mask and icon; the answer text is added only when a result exists.
        setBackgroundColor(Color.parseColor("#00000000"))
        ivState?.removeSelf()
        if (!TextUtils.isEmpty(ocrResult)) {
            addView(getAnswerView(), textParams)
        }
    }

    /**
     * Without strokes a click does nothing. With strokes but no result, it starts recognition;
     * otherwise it asks the host to show or hide the result. The event carries the flag's value
     * from before the toggle.
     */
    private fun onMaskViewClick() {
        if (submitStatus == SUBMIT_STATUS) return
        if (allStrokeData.isEmpty()) {
            LogUtil.e(TAG, "allStrokeData is empty!")
            return
        }
        if (TextUtils.isEmpty(ocrResult)) { // 点击立即识别
            launch {
                startRecognize()
            }
        } else { // 展示识别的文字
            EventBusUtils.postEvent(Event.ShowOcrResult(rect, ocrResult, spot.hotspotId, isOcrViewShow))
            isOcrViewShow = !isOcrViewShow
        }
    }

    private fun getAnswerView(): TextView {
        // Text colour and background are fixed when the view is first created, based on
        // submitStatus then; later calls only replace the text with ocrResult.
        if (tvAnswer == null) {
            tvAnswer = TextView(context).apply {
                setTextColor(resources.getColor(R.color.white, null))
                if (submitStatus == NOT_SUBMIT_STATUS) {
                    text = ocrResult
                    setBackgroundResource(R.drawable.answer_blue_shape)
                } else {
                    text = spot.answer
                    if (ocrResult.equals(spot.answer, true)) {// 忽略大小写
                        setBackgroundResource(R.drawable.answer_green_shape)
                    } else {
                        setBackgroundResource(R.drawable.answer_red_shape)
                    }
                }
                textSize = 10f
                val padding = SizeUtils.dp2px(2f)
                setPadding(padding, padding, padding, padding)
            }
            return tvAnswer!!
        } else {
            tvAnswer?.text = ocrResult
            return tvAnswer!!
        }
    }

    /**
     * The icon is detached before addView, because adding a view that still has a parent throws
     * IllegalStateException.
     */
    private fun addStateView(@DrawableRes id: Int) {
        if (ivState == null) {
            ivState = ImageView(context).apply {
                setImageResource(id)
            }
        } else {
            ivState?.setImageResource(id)
            ivState?.removeSelf()
        }
        addView(ivState, imageParams)
    }

    /**
     * Drops the pending fault message and cancels MainScope, which ends the polling loop and any
     * recognition still running. The mask stays in grayMaskViewList.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mHandler.removeCallbacksAndMessages(null)
        cancel()
    }

    // 有笔迹且尚无结果时立即识别
    private fun startOcrImmediately() {
        // Recognizes at once when the mask has strokes but no result yet.
        if (!allStrokeData.isEmpty() && ocrResult.isEmpty()) {
            launch(Dispatchers.IO) { // 启动子线程
                startRecognize()
                delay(200)
            }
        }
    }

    /**
     * 轮询：抬笔超过 3 秒后开始识别
     */
    private fun startOcrThread() {
        // Polls every 100 ms and recognizes once more than 3000 ms have passed since the last
        // pen-up; startRecognize resets lastTimestamp, so one pause triggers one request.
        LogUtil.d(TAG, "isRunning: $isRunning")
        if (isRunning) return
        launch(Dispatchers.IO) { // 启动子线程
            while (!isStop) {
                isRunning = true
                if (lastTimestamp != 0L
                    && System.currentTimeMillis() - lastTimestamp > 3000
                ) {
                    startRecognize()
                }
                delay(100)
            }
        }
    }

    /*
         仅在未判定或结果未知时识别：先走点阵识别，出错时截图走 OCR
     */
    private suspend fun startRecognize() {
        // Only NORMAL or ANSWER_UNKNOWN masks are sent. The strokes are copied on the main thread,
        // where strokes are added, so the request on IO gets its own list. A failing request falls
        // back to OCR through Event.ClipBitmap.
        if ((currentMaskState == MaskState.NORMAL
                || currentMaskState == MaskState.ANSWER_UNKNOWN)
        ) {
            lastTimestamp = 0L
            // 1．点阵
            val jsonArgs = mutableMapOf<String, Any>()
            jsonArgs["lang"] = getLanguageType()
            jsonArgs["multi"] = 1
            jsonArgs["collections"] = withContext(Dispatchers.Main) { LinkedList(allStrokeData) }
            try {
                val bean = repo.getRecognizeResult(jsonArgs) // 1．点阵
                withContext(Dispatchers.Main) { updateRecognizeState(bean) }
            } catch (e: Exception) {
                LogUtil.e(TAG, "Exception: $e,走 OCR")
                EventBusUtils.postEvent(Event.ClipBitmap(rect, spot.hotspotId))
            }
        }
    }

    // 将识别任务加入队列
    private fun joinOcrJobToQueue() {
        // Hands the live allStrokeData list, not a copy, to JobManager together with the hotspot
        // id, answer and rect.
        val jsonArgs = mutableMapOf<String, Any>()
        jsonArgs["lang"] = getLanguageType()
        jsonArgs["multi"] = 1
        jsonArgs["collections"] = allStrokeData
        JobManager.join(spot.hotspotId, spot.answer, jsonArgs, rect)
    }

}
