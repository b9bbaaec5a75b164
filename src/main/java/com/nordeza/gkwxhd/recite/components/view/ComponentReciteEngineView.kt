/*
 * Lays out the characters of a title, an author line and a body text as one
 * ComponentEngineTextView per character, and colours them from a SingEngineManger
 * speech-evaluation session. The text is split into dataList, where bean i always belongs to child
 * i. render builds the children, and onMeasure/onLayout wrap them into rows, with the title and
 * the author each starting a new row. startEngine attaches engineListener. Its callbacks parse
 * partial and final JSON results, merge them into the beans and then recolour the children. They
 * work in read mode, or in recite mode (reciteMode == 1), where Chinese characters stay hidden
 * until spoken. Two TimerManager instances limit silence and total session length. bindActivity
 * and setEngineManager must run before startEngine, and text setters must run before render.
 */
package com.nordeza.gkwxhd.recite.components.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.iterator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSON
import com.constraint.ResultBody
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.popup.actions.PopActions
import com.nordeza.common.singsound.SimpleResultListener
import com.nordeza.common.singsound.SingEngineManger
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.common.timermanager.TimerManager
import com.nordeza.common.utils.LogUtil
import com.nordeza.gkwxhd.recite.R
import com.nordeza.gkwxhd.recite.bean.RealTimeResult
import com.nordeza.gkwxhd.recite.bean.ReciteWordsBean
import com.nordeza.gkwxhd.recite.bean.TestDetail
import com.nordeza.gkwxhd.recite.bean.TestResultBean
import com.nordeza.gkwxhd.recite.components.bean.OnComponentTextClickListener
import com.nordeza.gkwxhd.recite.components.utils.ComponentDifferUtils
import com.nordeza.gkwxhd.recite.components.utils.ComponentHotRange
import com.nordeza.gkwxhd.recite.components.utils.ComponentReadRule
import com.nordeza.gkwxhd.recite.utils.PoetryUtils
import com.pichs.common.widget.utils.XDisplayHelper
import org.json.JSONObject
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Every child must be a ComponentEngineTextView with MarginLayoutParams, because onMeasure and
 * onLayout cast each child and throw ClassCastException otherwise. Child order must match dataList
 * order.
 */
class ComponentReciteEngineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0

) : ViewGroup(context, attrs, defStyle) {

    companion object {
        /**
         * onLayout handles only these two values for mGravity and mTitleGravity.
         */
        const val LEFT: Int = Gravity.START
        const val CENTER: Int = Gravity.CENTER
    }

    private lateinit var activity: AppCompatActivity
    private val readRule: ComponentReadRule = ComponentReadRule()
    private val hotRange: ComponentHotRange = ComponentHotRange()
    /**
     * Holds one bean per Char of title + author + content, in that order, so index arithmetic
     * against title.length and author.length finds the section of a bean.
     */
    val dataList: MutableList<ReciteWordsBean> = mutableListOf()//所有数据
    /**
     * Rebuilt on every onLayout pass: the children of each row, row by row. mLineHeight and
     * mLineWidth are parallel lists with the same row index. Readers such as getChildLine
     * therefore see the last layout, and see empty lists before the first one.
     */
    var mAllViews: MutableList<MutableList<View>> = ArrayList()
    var mLineHeight: MutableList<Int> = ArrayList()
    var mLineWidth: MutableList<Int> = ArrayList()
    var mGravity: Int = LEFT


    var mTitleGravity: Int = LEFT
    var defaultTextColor: Int = Color.GRAY
    var markColor: Int = Color.GRAY
    /**
     * Copied into each child only when render creates it. Setting reciteMode overwrites it.
     */
    var defaultBackgroundColor = 0
    private var titleTextSize: Float = 25f
    private var authorTextSize: Float = 14f
    private var contentTextSize: Float = 18f

    var title: String = ""
    var author: String = ""
    var content: String = ""
    var titleTextMarginBottom = 0
    var authorTextMarginBottom = 0
    var contentTextMarginBottom = 0
    private var mTextClickListener: OnComponentTextClickListener? = null
    /**
     * Set by the first render call, so later calls return at once even if the text changed.
     */
    var isRender: Boolean = false
    /**
     * When the bound activity is destroyed, this cancels a running session and drops the engine
     * and state-updater references. Later engine calls then do nothing.
     */
    private val lifecycleEventObserver = LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                //生命周期结束时释放资源，防止内存泄漏
                removeStateUpdater()
            }
            else -> {
            }
        }
    }
    /**
     * Must be set before loadData and render, because each bean records the mode when it is
     * created and each child takes defaultBackgroundColor when it is built. The setter picks the
     * recite highlight background for mode 1 and 0 (none) for any other value.
     */
    var reciteMode: Int = 0
        set(value) {
            field = value
            defaultBackgroundColor = if (isReciteMode) {
                Color.parseColor("#FBE8C5")
            } else {
                0
            }
            LogUtil.d("设置模式：engineView: reciteMode: $reciteMode")
        }
    /**
     * Scratch list filled by onLayout. After a pass it refers to the last row's list.
     */
    var lineViews: MutableList<View> = ArrayList()

    /**
     * Attached to the manager anew on every startEngine. Each callback picks the read or recite
     * path from isReciteMode at the time it arrives, not at start.
     */
    private val engineListener: SimpleResultListener = object : SimpleResultListener() {
        override fun onResult(result: JSONObject?) {
            // A final result ends the silence timeout before parsing, so it cannot fire onTimeOut
            // after the session produced its result.
            mTimeoutTimer?.cancelTimer()
            LogUtil.e("ReaderEngineView:BaseSingEngine singEngineManger==> onResult")
            if (isReciteMode) {
                dealAudioResultForReciteMode(result)
            } else {
                dealAudioResultForReadMode(result)
            }
            // onFinished is delayed 100 ms and skipped for a finishing or destroyed activity.
            // Reading activity here requires bindActivity to have run, because the lateinit
            // property throws otherwise.
            ThreadUtils.postDelay(100) {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    mOnStateUpdater?.onFinished()
                }
            }
        }

        // Each partial result restarts the timeout on the UI thread, so the 10-count timer
        // measures the gap since the last evaluation. Parsing runs on the calling thread; the deal
        // methods post their UI work themselves.
        override fun onRealTimeEval(result: JSONObject?) {
            LogUtil.e("ReaderEngineView:BaseSingEngine singEngineManger==> onRealTimeEval")
            ThreadUtils.runOnUiThread {
                mTimeoutTimer?.cancelTimer()
                mTimeoutTimer?.startTimer()
            }
            if (isReciteMode) {
                dealAudioRealTimeEvalForReciteMode(result)
            } else {
                dealAudioRealTimeEvalForReadMode(result)
            }
        }

        // Forwarded on whatever thread the engine uses, without switching to the UI thread.
        override fun onUpdateVolume(volume: Int) {
            mOnStateUpdater?.onVolumeUpdate(volume)
        }

        override fun onEnd(resultBody: ResultBody?) {
            LogUtil.e("ReaderEngineView:BaseSingEngine singEngineManger==> onEnd:$resultBody")
        }

        // Recording started, so the silence timeout begins counting from here. The logged duration
        // is measured from initTime, set in startEngine.
        override fun onBegin() {
            //启动录音成功
            ThreadUtils.runOnUiThread {
                mOnStateUpdater?.onStartEngine()
                mTimeoutTimer?.cancelTimer()
                mTimeoutTimer?.startTimer()
            }
            LogUtil.e("ReaderEngineView:BaseSingEngine singEngineManger==> onBegin")
            LogUtil.e("ReaderEngineView:BaseSingEngine singEngineManger==> onBegin: 启动时间${System.currentTimeMillis() - initTime}")
        }

        override fun onFrontVadTimeOut() {
            LogUtil.e("ReaderEngineView:BaseSingEngine singEngineManger==> onFrontVadTimeOut")
        }

        override fun onReady() {
            LogUtil.e("ReaderEngineView:BaseSingEngine singEngineManger==> onReady: 启动时间${System.currentTimeMillis() - initTime}")
        }

        override fun onRecordLengthOut() {
            LogUtil.e("ReaderEngineView:BaseSingEngine singEngineManger==> onRecordLengthOut")
        }

        // Only reports the error. isReading and the timers are left as they are, so stopEngine or
        // cancelEngine is still needed to end the session.
        override fun onAudioError(errorCode: Int) {
            ThreadUtils.runOnUiThread {
                mOnStateUpdater?.onError()
            }
            LogUtil.e("ReaderEngineView:BaseSingEngine singEngineManger==> onAudioError: $errorCode")
        }

        override fun onRecordStop() {
            super.onRecordStop()
            LogUtil.e("ReaderEngineView:BaseSingEngine singEngineManger==> onRecordStop")
        }

    }

    /**
     * Null until setEngineManager, and again after removeStateUpdater. Every use is null-safe, so
     * engine actions then do nothing.
     */
    private var singEngineManger: SingEngineManger? = null
    private var timerManager: TimerManager? = null
    /**
     * One TestDetail per character, rebuilt by loadData and cleared by resetDatas. The recite-mode
     * final result is merged into it.
     */
    private val resultDatas: MutableList<TestDetail> = mutableListOf()
    /**
     * These two fields are declared above the init block on purpose: Kotlin runs initializers in
     * source order, so a "= null" placed after init would wipe the timers it creates.
     */
    private var mTimeoutTimer: TimerManager? = null
    /**
     * Session limit of 300 counts. When it finishes, it calls stopEngine.
     */
    private var countdownTimerManger: TimerManager? = null

    /**
     * Creates both timers before any engine callback can reach them.
     */
    init {
        initCountdownTimer()
    }

    /**
     * Only the value 1 selects recite mode; every other value means read mode.
     */
    val isReciteMode: Boolean
        get() = reciteMode == 1

    val isReadComplete: Boolean
        get() = isReadCompleted

    /**
     * Set in startEngine right after initSingEngine is called, and used only to log start-up
     * durations.
     */
    private var initTime = 0L
    var isReading = false
        private set
    private var isReadCompleted = false
    /**
     * Hot index from hotRange after each partial result, -1 after a reset or a new start.
     */
    private var curShowTimeIndex = -1

    /**
     * -2 until loadData computes the last Chinese position, which is then passed to
     * calculateLastReadPerfectPosition.
     */
    private var lastChineseIndexInList: Int = -2

    val map: HashMap<String, Any> = HashMap()

    //获取当前的行标
    fun getChildLine(index: Int): Int {
        val allViews: MutableList<MutableList<View>> = mAllViews
        val lines = allViews.size
        var curChildIndex = 0
        for (i in 0 until lines) {
            val viewLineList: List<View?> = allViews[i]
            curChildIndex += viewLineList.size
            if (index <= curChildIndex - 1) {
                return i
            }
        }
        return -1
    }


    /**
     * The text setters only store values. dataList is built from them by loadData, and render only
     * loads when dataList is empty, so they must run before the first render.
     */
    fun setTitle(title: String): ComponentReciteEngineView {
        this.title = title
        return this
    }

    fun setAuthor(author: String): ComponentReciteEngineView {
        this.author = author
        return this
    }

    fun setContent(content: String): ComponentReciteEngineView {
        this.content = content
        return this
    }

    /**
     * Returns early if the value is unchanged. Otherwise the new gravity waits for the next layout
     * pass unless updateNow requests one.
     */
    fun setContentGravity(@ContentGravity gravity: Int, updateNow: Boolean = false): ComponentReciteEngineView {
        if (mGravity == gravity) {
            return this
        }
        mGravity = gravity
        if (updateNow) {
            requestLayout()
        }
        return this
    }

    fun setTitleGravity(@TitleGravity gravity: Int, updateNow: Boolean = false): ComponentReciteEngineView {
        if (mTitleGravity == gravity) {
            return this
        }
        mTitleGravity = gravity
        if (updateNow) {
            requestLayout()
        }
        return this
    }

    /**
     * Like the colours below, it reaches children only when render creates them.
     */
    fun setMarkColor(markColor: Int): ComponentReciteEngineView {
        this.markColor = markColor
        return this
    }

    /**
     * Called from the click wrapper installed in render with the child index, the view and its
     * bean.
     */
    fun setOnTextClickListener(l: OnComponentTextClickListener) {
        mTextClickListener = l
    }

    @Synchronized
    fun render() {
       LogUtil.d("设置模式： 初始化数据了： render: reciteMode=$reciteMode")
        if (isRender) {
            return
        }
        isRender = true
        if (dataList.isEmpty()) {
            LogUtil.d("设置模式： 初始化数据了： loadata: reciteMode=$reciteMode")
            loadData()
        }
        for ((index, data) in dataList.withIndex()) {
            val textView = ComponentEngineTextView(context)
            textView.setReciteWords(data)
            textView.defaultTextColor = defaultTextColor
            textView.markColor = markColor
            textView.defaultBackgroundColor = defaultBackgroundColor
            textView.setPadding(
                    XDisplayHelper.dp2px(context, 0f),
                    XDisplayHelper.dp2px(context, 2f),
                    XDisplayHelper.dp2px(context, 0f),
                    XDisplayHelper.dp2px(context, 2f)
            )
            val layoutParams = MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // Title and author ranges are Char counts, the same counting loadData uses when it
            // splits the text into beans.
            if (index < title.length) {
                textView.setTextSize(titleTextSize)
                layoutParams.bottomMargin = titleTextMarginBottom
                layoutParams.topMargin = XDisplayHelper.dp2px(context, 16f)
            } else if (index < title.length + author.length) {
                textView.setTextSize(authorTextSize)
                layoutParams.bottomMargin = authorTextMarginBottom
            } else {
                textView.setTextSize(contentTextSize)
                layoutParams.bottomMargin = contentTextMarginBottom
            }
            // index is captured per child, so the listener always gets the bean at that position.
            ClickHelper.clicks(textView) {
                if (mTextClickListener!=null) {
                    mTextClickListener?.onClicked(index, textView, dataList[index])
                }
            }
            // Shows the bean's current state for the current session status before the child is
            // attached.
            textView.updateReciteWords(data, isReading)
            addView(textView, layoutParams)
        }
    }


    /**
     * Resets every bean that has a text child and redraws it. Indexing dataList by child index
     * needs at least as many beans as children.
     */
    fun resetRender() {
        val childCount = childCount
        for (i in 0 until childCount) {
            val childAt = getChildAt(i) //  获取每一个子控件
            if(childAt is ComponentEngineTextView) {
                val data = dataList[i]
                data.reset()
                childAt.updateReciteWords(data, isReading)
            }
        }
    }

    /**
     * Returns early if unchanged. Existing children are recoloured only with updateNow, while
     * render always uses the stored value.
     */
    fun setTextColor(color: Int, updateNow: Boolean = false): ComponentReciteEngineView {
        if (defaultTextColor == color) {
            return this
        }
        defaultTextColor = color
        if (updateNow) {
            for (view in this) {
                if (view is ComponentEngineTextView) {
                    view.setTextColor(color)
                }
            }
        }
        return this
    }

    /**
     * With updateNow, every text child gets the size in DIP units, title and author children
     * included. render sets the size with the one-argument call instead.
     */
    fun setContentTextSize(textSize: Float, updateNow: Boolean = false): ComponentReciteEngineView {
        if (contentTextSize == textSize) {
            return this
        }
        contentTextSize = textSize
        if (updateNow) {
            for (view in this) {
                if (view is ComponentEngineTextView) {
                    view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, contentTextSize)
                }
            }
        }
        return this
    }

    /**
     * Stores the colour for children built by a later render. Setting reciteMode afterwards
     * replaces it.
     */
    fun setTextBackgroundColor(color: Int, updateNow: Boolean = false): ComponentReciteEngineView {
        defaultBackgroundColor = color
        return this
    }


    fun setContentTextMarginBottom(marginBottom: Int): ComponentReciteEngineView {
        contentTextMarginBottom = marginBottom
        return this
    }

    fun setTitleTextMarginBottom(marginBottom: Int): ComponentReciteEngineView {
        titleTextMarginBottom = marginBottom
        return this
    }

    fun setAuthorTextMarginBottom(marginBottom: Int): ComponentReciteEngineView {
        authorTextMarginBottom = marginBottom
        return this
    }

    /**
     * Child edges relative to this view, meaningful only after layout.
     */
    fun getChildBottomY(position: Int): Int {
        return getChildAt(position).bottom
    }

    fun getChildTopY(position: Int): Int {
        return getChildAt(position).top
    }

    /**
     * Height of the row holding the child, including child margins, or 0 when the index is not in
     * the last layout.
     */
    fun getLineHeightOfIndex(position: Int): Int {
        val target = getChildLine(position)
        return if (target == -1) {
            0
        } else {
            mLineHeight[target]
        }
    }

    /**
     * Adds row heights up to and including the child's row, without paddingTop. Rows of 40 and 30
     * give 70 for a child on the second row; an unknown index gives 0.
     */
    fun getChildBottom(position: Int): Int {
        val target = getChildLine(position)
        if (target == -1) {
            return 0
        }
        if (target > mLineHeight.size - 1) {
            return 0
        }
        var bottom = 0
        for (i in 0..target) {
            bottom += mLineHeight[i]
        }
        return bottom
    }


    /**
     * Clears the always-tips flag on each flagged bean and undoes the tip on its child. Beans and
     * children are matched by index.
     */
    fun resetAlwaysTipsChild() {
        for (i in 0 until childCount) {
            val data = dataList[i]
            if (data.isAlwaysTips) {
                data.isAlwaysTips = false
                val child = getChildAt(i)
                if (child is ComponentEngineTextView) {
                    child.unTipsAlways()
                }
            }
        }
    }

    /**
     * Returns early when the flag already matches. The flag and the view change only for a text
     * child whose bean is Chinese, so punctuation is never marked.
     */
    fun setAlwaysTipsChild(position: Int, isAlwaysTips: Boolean, tipsAnim: Boolean) {
        val data = dataList[position]
        if (data.isAlwaysTips == isAlwaysTips) {
            return
        }
        val child = getChildAt(position)
        if (child is ComponentEngineTextView && ComponentDifferUtils.isChinese(data.content)) {
            data.isAlwaysTips = isAlwaysTips
            if (isAlwaysTips) {
                child.tipsAlways()
            } else {
                child.unTipsAlways()
            }
        }
    }

    /**
     * Stops any shine and applies the text colour. With anim, the background fades from dark grey
     * to transparent over 1000 ms. Without it, the background is cleared only when color is not 0.
     */
    fun updateChild(index: Int, color: Int, anim: Boolean) {
        val child = getChildAt(index)
        if (child is ComponentEngineTextView) {
            child.dismissShineAnimation()
            child.setTextColor(color)
            if (anim) {
                val animator = ValueAnimator.ofArgb(Color.DKGRAY, Color.TRANSPARENT)
                animator.duration = 1000
                animator.start()
                animator.addUpdateListener {
                    child.setBackgroundColor(it.animatedValue as Int)
                }
            } else if (color != 0) {
                child.setBackgroundColor(0)
            }
        }
    }


    /**
     * show puts back defaultBackgroundColor (the recite highlight); otherwise the background is
     * cleared. Any shine animation is stopped first.
     */
    fun updateChildWithBgShow(index: Int, color: Int, show: Boolean) {
        val child = getChildAt(index)
        if (child is ComponentEngineTextView) {
            child.dismissShineAnimation()
            child.setTextColor(color)
            if (show) {
                child.setBackgroundColor(defaultBackgroundColor)
            } else {
                child.setBackgroundColor(0)
            }
        }
    }


    /**
     * Pops a 22×25 dp thumbs-up image anchored to the child, without dimming, and dismisses it
     * after 1000 ms through this view's message queue.
     */
    fun showReadPerfectIcon(position: Int) {
        Log.w("TAG", "showReadGoodIcon: position = $position")
        val child = getChildAt(position)
        val imageView = ImageView(context)
        imageView.setImageResource(R.mipmap.chinese_read_perfect_thumbs)
        imageView.setPadding(0, 0, 0, 0)
        imageView.layoutParams = ViewGroup.LayoutParams(
                XDisplayHelper.dp2px(context, 22f),
                XDisplayHelper.dp2px(context, 25f)
        )
        val popWindow = PopActions.Builder(context).setAnchor(child).setBackgroundColor(Color.TRANSPARENT).setContentView(imageView).apply {
            setDimAmountEnable(false)
            setContentWidth(XDisplayHelper.dp2px(context, 22f))
            setContentHeight(XDisplayHelper.dp2px(context, 25f))
        }.build()
        popWindow.show()
        postDelayed({
            popWindow.dismiss()
        }, 1000)
    }

    /**
     * Runs the same row breaking as onLayout to get the size. A row is closed before a child whose
     * index equals title.length (non-empty title) or (title + author).length, before a child
     * flagged isChangeLine, or when the child's margin width would pass the inner width. With 100
     * px free and children 40, 40, 40, the rows are 80 and 40 wide, and height is the sum of the
     * tallest child per row.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = 0
        var height = 0
        var lineWidth = 0
        var lineHeight = 0
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val cCount = childCount
        for (i in 0 until cCount) {
            val child = getChildAt(i)
            val textChild = child as? ComponentEngineTextView ?: throw ClassCastException("${ComponentReciteEngineView::class.java.simpleName}--> ClassCastException, child must be ComponentEngineTextView")
            val isChaneLine = textChild.isChangeLine
            //是否换行标题
            val isTitleAuthorChangeLine = (title.isNotEmpty() && i == title.length) || ((title + author).isNotEmpty() && i == (title + author).length)
           LogUtil.e("PoetryReaderLayout", "onMeasure: isTitleAuthorChangeLine:$isTitleAuthorChangeLine , isChaneLine: $isChaneLine==> index: $i")
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val lp = child.layoutParams as MarginLayoutParams
            // A change-line child still opens a new row, but adds no width to it.
            val childWidth = if (isChaneLine) 0 else child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            if (!isTitleAuthorChangeLine && !isChaneLine && lineWidth + childWidth <= widthSize - paddingLeft - paddingRight) {
                lineHeight = max(lineHeight, childHeight)
                lineWidth += childWidth
            } else {
                width = max(width, lineWidth)
                height += lineHeight
                lineWidth = childWidth
                lineHeight = childHeight
            }
            // Closes the last row, which the loop would not otherwise add to the totals.
            if (i == cCount - 1) {
                width = max(lineWidth, width)
                height += lineHeight
            }
        }
        var preWidth = widthSize
        var preHeight = heightSize
        // Unless the mode is EXACTLY, the computed content size plus padding is reported as is,
        // and never goes below minimumHeight. With no children that is just the padding.
        if (widthMode != MeasureSpec.EXACTLY) {
            preWidth = width + paddingLeft + paddingRight
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            preHeight = height + paddingTop + paddingBottom
        }
        setMeasuredDimension(preWidth, max(preHeight, minimumHeight))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Every pass rebuilds the row lists from the current children, so the getters above always
        // reflect the latest layout.
        mAllViews.clear()
        mLineHeight.clear()
        mLineWidth.clear()
        lineViews.clear()
        val width = width
        val cCount = childCount
        var lineWidth = 0f
        var lineHeight = 0
        for (i in 0 until cCount) {
            val child: View = getChildAt(i)
            val textChild = child as? ComponentEngineTextView ?: throw ClassCastException("PoetryReadLayout--> ClassCastException, child must be ComponentEngineTextView")
            val isChaneLine = textChild.isChangeLine
            var isTitleChangeLine = false
            if (title.isNotEmpty() && i == title.length) {
                isTitleChangeLine = true
            }

            val isTitleAuthorChangeLine = (title + author).isNotEmpty() && i == (title + author).length
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            //标题和内容不能在同一行
            if (isChaneLine || isTitleChangeLine || isTitleAuthorChangeLine || childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width - paddingLeft - paddingRight) {
                //换行
                mLineHeight.add(lineHeight)
                mAllViews.add(lineViews)
                mLineWidth.add(lineWidth.toInt())
                lineHeight = 0
                lineWidth = 0f
                lineViews = ArrayList()
            }
            //累加行宽并更新行高
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin
            lineHeight = max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin)
            lineViews.add(child)
        }
        //记录最后一行的宽高
        mLineHeight.add(lineHeight)
        mLineWidth.add(lineWidth.toInt())
        mAllViews.add(lineViews)
        var left = paddingLeft
        var top = paddingTop

        //当前ViewGroup的宽度
        val viewWidth = width
        val lineNum = mAllViews.size
        for (i in 0 until lineNum) {
            lineViews = mAllViews.get(i)
            lineHeight = mLineHeight.get(i)
            lineWidth = mLineWidth.get(i).toFloat()
            // Gravity is chosen by row number: row 0 is treated as the title and row 1 as the
            // author. A title that wraps onto two rows therefore puts its second row under the
            // author rule.
            if (title.isNotBlank() && i == 0) {
                if (mTitleGravity == LEFT) {
                    left = paddingLeft
                } else if (mTitleGravity == CENTER) {
                    // Centring uses the full view width, padding included. With width 400, row
                    // width 200 and paddingLeft 10, left is 110.
                    left = ((viewWidth - lineWidth) / 2f).toInt() + paddingLeft
                }
            } else if (title.isNotBlank() && i == 1 && author.isNotBlank()) {
                //作者
                if (mTitleGravity == LEFT) {
                    left = paddingLeft
                } else if (mTitleGravity == CENTER) {
                    left = ((viewWidth - lineWidth) / 2f).toInt() + paddingLeft
                }
            } else {
                // For any value other than LEFT or CENTER, left keeps the value it had from the
                // previous row.
                when (mGravity) {
                    CENTER -> {
                        left = ((viewWidth - lineWidth) / 2f).toInt() + paddingLeft
                    }
                    LEFT -> {
                        left = paddingLeft
                    }
                }
            }

            val lineViewSize = lineViews.size
            // Each child is placed at its margins and left moves past its full margin width. A
            // row's height, margins included, then advances top.
            for (j in 0 until lineViewSize) {
                val child = lineViews.get(j)
                val lp = child.layoutParams as MarginLayoutParams
                val lc = left + lp.leftMargin
                val tc = top + lp.topMargin
                val rc = lc + child.measuredWidth
                val bc = tc + child.measuredHeight
                child.layout(lc, tc, rc, bc)
                left += child.measuredWidth + lp.leftMargin + lp.rightMargin
            }
            top += lineHeight
        }
    }


    /**
     * Sets the recite background and starts the shine in the given colour. anim is not read.
     */
    fun updateChildWithTips(index: Int, color: Int, anim: Boolean) {
        val child = getChildAt(index)
        if (child is ComponentEngineTextView) {
            child.setBackgroundColor(defaultBackgroundColor)
            child.showShineAnimation(color)
        }
    }

    /**
     * All three overrides supply MarginLayoutParams, which onMeasure, onLayout and render depend
     * on.
     */
    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(p: LayoutParams): LayoutParams {
        return MarginLayoutParams(p)
    }

    /**
     * Must be called before any final result arrives, because result handling reads activity. It
     * also ties cleanup to the activity's ON_DESTROY.
     */
    fun bindActivity(activity: AppCompatActivity) {
        this.activity = activity
        this.activity.lifecycle.addObserver(lifecycleEventObserver)
    }

    /**
     * Iterates title + author + content by Char, one bean and one TestDetail each, so a character
     * outside the BMP becomes two beans. When beans already exist, they are reset instead of
     * rebuilt. The last Chinese index and readRule are then recomputed from dataList.
     */
    fun loadData() {
        LogUtil.d("设置模式：engineView: loadData: $reciteMode")
        if (dataList.isEmpty()) {
            for (s in title + author + content) {
                dataList.add(ReciteWordsBean(s.toString(), reciteMode = reciteMode))
                resultDatas.add(TestDetail(null, s.toString(), 1, 0, 0, 0.0,0,0))
            }
        } else {
            for (s in title + author + content) {
                resultDatas.add(TestDetail(null, s.toString(), 1, 0, 0, 0.0,0,0))
            }
            for (t in dataList) {
                t.reset()
            }
        }
        lastChineseIndexInList = ComponentDifferUtils.lastChineseIndexInList(dataList)
        readRule.setTitleAndAuthor(title, author)
        readRule.initList(dataList)
    }

    /**
     * Only stores the manager. The listener is attached when startEngine runs.
     */
    fun setEngineManager(singEngineManger: SingEngineManger) {
        this.singEngineManger = singEngineManger
        LogUtil.d("ReaderEngineView:BaseSingEngine setEngineManager：初始化---${singEngineManger}")
    }


     /**
      * Runs on the engine callback thread. It does nothing for a null result or a finishing or
      * destroyed activity. A parsed result marks the session complete, merges the details into the
      * beans and stores the rounded scores; roundToInt turns 86.5 into 87.
      */
     fun  dealAudioResultForReadMode(result: JSONObject?) {
        if (activity.isFinishing || activity.isDestroyed || result == null) {
            return
        }
        // Used only for logging. JSONObject.getJSONObject throws when the object has no "result"
        // key.
        val detailJSONArray = result.getJSONObject("result")?.getJSONArray("details")
        LogUtil.d("解析时长：", "dealAudioResult 结果-->数据列表: $detailJSONArray")
        val resultBean = JSON.parseObject(result.toString(), TestResultBean::class.java)
        if (resultBean != null) {
            mAudioUrl = resultBean.audioUrl ?: ""
            // 再解析结果数据
            val resultInfo = resultBean.result
            if (resultInfo != null) {
                isReadCompleted = true
                resultInfo.details?.let {
                    ComponentDifferUtils.differResult2Data(dataList, it)
                }
                totalScore = resultInfo.overall.roundToInt()
                accuracy = resultInfo.pron.roundToInt()
                completeness = resultInfo.integrity.roundToInt()
                fluency = resultInfo.fluency.roundToInt()
            }
        }
    }


     /**
      * Parses off the UI thread and then posts all bean and view changes to it. Each partial
      * result updates the beans, the hot index, the optional thumbs-up and the colours.
      */
     fun dealAudioRealTimeEvalForReadMode(result: JSONObject?) {
        if (result == null) {
            return
        }
        val detailJSONArray = result.getJSONObject("result")?.getJSONArray("realtime_details")
        LogUtil.d("解析时长：", "dealAudioRealTimeEval 数据列表: $detailJSONArray")
        val resultBean = JSON.parseObject(result.toString(), RealTimeResult::class.java)
        if (resultBean != null) {
            val resultInfo1 = resultBean.result
            if (resultInfo1 != null) {
                // 再解析结果数据
                val realtimeDetails = resultInfo1.realtime_details
                if (realtimeDetails != null) {
                    ThreadUtils.runOnUiThread {
                        ComponentDifferUtils.differ(dataList, realtimeDetails)
                        curShowTimeIndex = hotRange.getHotIndex(dataList)
                        LogUtil.w("666-vv", "onRealTimeEval: =====> 计算结果阅读热点hotIndex的 hotIndex:$curShowTimeIndex")
                        //计算阅读Perfect的index
                        val lastReadPerfectIndex = ComponentDifferUtils.calculateLastReadPerfectPosition(title, author, dataList, curShowTimeIndex, lastChineseIndexInList)
                        LogUtil.d("666-vv", "onRealTimeEval: =====> 计算结果阅读Perfect的index:$lastReadPerfectIndex")
                        if (lastReadPerfectIndex > -1) {
                            //显示Perfect
                            showReadPerfectIcon(lastReadPerfectIndex)
                        }
                        //更新ui
                        notifyItemChangedForReadMode()
                    }
                }
            }
        }
    }

    /**
     * Animates only beans flagged as currently read and not yet marked read, then marks them read
     * so each is coloured once. In a list of 20, indexes 15 and above also report onNearToEnd.
     * Once isReadComplete holds for the blur mode, the countdown is cancelled and the session
     * stops.
     */
    private fun notifyItemChangedForReadMode() {
        LogUtil.d("notifyItemChanged:lastReadPosition: $lastReadRulePosition")
        LogUtil.d("notifyItemChanged-scroll:curShowTimeIndex: $curShowTimeIndex")
        for ((index, data) in dataList.withIndex()) {
            val color = PoetryUtils.getColorForScore(context, data.score)
            if (data.isCurReadingIndex && !data.isRead) {
                updateChild(index, color, true)
                data.isCurReadingIndex = false
                data.isRead = true
                if (index >= dataList.size - 5) {
                    //滑动
                    mOnStateUpdater?.onNearToEnd()
                }
                if (ComponentDifferUtils.isReadComplete(dataList, isBlurMode)) {
                    LogUtil.d("notifyItemChanged:自动结束吧: $index")
                    countdownTimerManger?.cancelTimer()
                    stopEngine()
                }
            }
        }
    }


    /**
     * Sets the completed flag first so that resetDatas does not return early.
     */
    fun resetDatasForce() {
        isReadCompleted = true
        resetDatas()
    }

    var mAudioUrl: String? = null
    var totalScore: Int = 0
    var accuracy: Int = 0
    var completeness: Int = 0
    var fluency: Int = 0

    /**
     * Acts only after a completed result, then clears scores, the rule and hot-range state, the
     * audio URL and the flags. Because dataList is non-empty, loadData resets the beans instead of
     * recreating them, and resetRender redraws the children.
     */
    fun resetDatas() {
        if (!isReadCompleted) {
            return
        }
        LogUtil.e("ReaderEngineView:BaseSingEngine singEngineManger==>resetDatas: isReadCompleted:$isReadCompleted")
        isReadCompleted = false
        resultDatas.clear()
        mOnStateUpdater?.onReset()
        hotRange.release()
        readRule.release()
        curShowTimeIndex = -1
        mAudioUrl = ""
        totalScore = 0
        accuracy = 0
        completeness = 0
        fluency = 0
        isReading = false
        loadData()
        resetRender()

    }

    private fun resetEngineListener() {
        singEngineManger?.apply {
            setSimpleResultListener(engineListener)
        }
    }

    private var lastReadRulePosition: Int = -1
    /**
     * Ignored while a session runs. After a completed result it first resets the data, and in
     * recite mode it hides characters before recording. Once initSingEngine calls back, it sends
     * the same concatenation loadData splits into beans as the reference text and starts the
     * countdown.
     */
    fun startEngine() {
        if (isReading) {
            return
        }
        resetDatas()
        isReadCompleted = false
        isReading = true
        lastReadRulePosition = -1
        curShowTimeIndex = -1
        resetEngineListener()
        if (isReciteMode) {
            dealWithTipsView()
        }
        singEngineManger?.initSingEngine {
            singEngineManger?.setRefText(title + author + content)?.start()
            countdownTimerManger?.startTimer()
            if (isReciteMode) {
                timerManager?.startTimer()
            }
        }
        initTime = System.currentTimeMillis()
    }

    /**
     * Chinese characters become transparent unless their bean is marked always-tips; all other
     * characters are drawn in defaultTextColor.
     */
    private fun dealWithTipsView() {
        if (!isReciteMode) {
            return
        }
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is ComponentEngineTextView) {
                val data = dataList[i]
                if (ComponentDifferUtils.isChinese(data.content)) {
                    if (data.isAlwaysTips) {
                        child.tipsAlways()
                    } else {
                        child.setTextColor(Color.TRANSPARENT)
                    }
                } else {
                    child.setTextColor(defaultTextColor)
                }
            }
        }
    }

    /**
     * Both select methods pass the current session state along with the flag to every text child.
     */
    fun unselectChildren() {
        for (view in this) {
            if (view is ComponentEngineTextView) {
                view.selectSelf(false, isReading)
            }
        }
    }

    fun selectChildren() {
        for (view in this) {
            if (view is ComponentEngineTextView) {
                view.selectSelf(true, isReading)
            }
        }
    }

    /**
     * Only acts while reading: it reports the stop, stops the engine and both timers, and after
     * 100 ms resets the shown volume to 0.
     */
    fun stopEngine() {
        if (!isReading) {
            return
        }
        isReading = false
        LogUtil.d("ReaderEngineView:BaseSingEngine stopEngine：")
        mOnStateUpdater?.onStopEngine()
        singEngineManger?.stop()
        countdownTimerManger?.cancelTimer()
        mTimeoutTimer?.cancelTimer()
        postDelayed({ mOnStateUpdater?.onVolumeUpdate(0) }, 100)
    }

    /**
     * The engine is cancelled only if a session is running. The completed flag is cleared and
     * onCancel is reported in every case.
     */
    fun cancelEngine() {
        release()
        isReadCompleted = false
        mOnStateUpdater?.onCancel()
        mTimeoutTimer?.cancelTimer()
        LogUtil.e("ReaderEngineView:BaseSingEngine singEngineManger==> onCancel")
    }

    /**
     * Only acts while reading. It deletes the engine, cancels the timers and initialises the
     * engine again, reporting onRelease on the UI thread once that finishes.
     */
    fun releaseEngine() {
        if (!isReading) {
            return
        }
        isReading = false
        LogUtil.d("ReaderEngineView:BaseSingEngine engine: release")
        singEngineManger?.delete()
        countdownTimerManger?.cancelTimer()
        mTimeoutTimer?.cancelTimer()
        postDelayed({ mOnStateUpdater?.onVolumeUpdate(0) }, 100)
        isReadCompleted = false
        LogUtil.e("ReaderEngineView:BaseSingEngine singEngineManger==> onCancel")
        singEngineManger?.initSingEngine {
            ThreadUtils.runOnUiThread {
                mOnStateUpdater?.onRelease()
            }
        }
    }

    /**
     * Shared by cancelEngine and removeStateUpdater. It cancels the engine instead of stopping it,
     * and does nothing when no session is running.
     */
    private fun release() {
        if (!isReading) {
            return
        }
        isReading = false
        LogUtil.d("ReaderEngineView:BaseSingEngine engine: release")
        singEngineManger?.cancel()
        countdownTimerManger?.cancelTimer()
        mTimeoutTimer?.cancelTimer()
        postDelayed({ mOnStateUpdater?.onVolumeUpdate(0) }, 100)
    }

    fun setOnStateUpdater(onStateUpdater: OnStateUpdater) {
        mOnStateUpdater = onStateUpdater
    }

    /**
     * Every callback site checks it for null, so a view without an updater still works.
     */
    private var mOnStateUpdater: OnStateUpdater? = null

    fun removeStateUpdater() {
        release()
        singEngineManger = null
        mOnStateUpdater = null
    }

    /**
     * Same guards and parsing as the read-mode version. Details go into both resultDatas and the
     * beans, and the final colours are posted to the UI thread. Here the scores are also assigned
     * on the UI thread, so they can lag behind onResult.
     */
    fun dealAudioResultForReciteMode(result: JSONObject?) {
        if (activity.isFinishing || activity.isDestroyed || result == null) {
            return
        }
        val detailJSONArray = result.getJSONObject("result")?.getJSONArray("details")

        LogUtil.d("解析时长：", "结果-->数据列表: $detailJSONArray")
        val resultBean = JSON.parseObject(result.toString(), TestResultBean::class.java)
        if (resultBean != null) {
            mAudioUrl = resultBean.audioUrl ?: ""
            // 再解析结果数据
            val resultInfo = resultBean.result
            if (resultInfo != null) {
                isReadCompleted = true
                resultInfo.details?.let {
                    ComponentDifferUtils.differResult(resultDatas, it)
                    ComponentDifferUtils.differResult2Data(dataList, it)
                    ThreadUtils.runOnUiThread {
                        //显示结束评分
                        notifyItemChangedOnEnd()
                    }
                }
                ThreadUtils.runOnUiThread {
                    totalScore = resultInfo.overall.roundToInt()
                    accuracy = resultInfo.pron.roundToInt()
                    completeness = resultInfo.integrity.roundToInt()
                    fluency = resultInfo.fluency.roundToInt()
                }
            }
        }
    }

    /**
     * Same flow as the read-mode partial path, except that recolouring uses the recite rules.
     */
    fun dealAudioRealTimeEvalForReciteMode(result: JSONObject?) {
        if (result == null) {
            return
        }
        val detailJSONArray = result.getJSONObject("result")?.getJSONArray("realtime_details")
        LogUtil.d("解析时长：", "数据列表: $detailJSONArray")
        val resultBean = JSON.parseObject(result.toString(), RealTimeResult::class.java)
        if (resultBean != null) {
            val resultInfo = resultBean.result
            if (resultInfo != null) {
                // 再解析结果数据
                val realtimeDetails = resultInfo.realtime_details
                if (realtimeDetails != null) {
                    ThreadUtils.runOnUiThread {
                        ComponentDifferUtils.differ(dataList, realtimeDetails)
                        curShowTimeIndex = hotRange.getHotIndex(dataList)
                        LogUtil.w("666-vv", "onRealTimeEval: =====> 计算结果阅读热点hotIndex的 hotIndex:$curShowTimeIndex")
                        //计算阅读Perfect的index
                        val lastReadPerfectIndex = ComponentDifferUtils.calculateLastReadPerfectPosition(title, author, dataList, curShowTimeIndex, lastChineseIndexInList)
                        LogUtil.d("666-vv", "onRealTimeEval: =====> 计算结果阅读Perfect的index:$lastReadPerfectIndex")
                        if (lastReadPerfectIndex > -1) {
                            //显示Perfect
                            showReadPerfectIcon(lastReadPerfectIndex)
                        }
                        //更新ui
                        notifyItemChangedReciteMode()
                    }
                }
            }
        }
    }

    /**
     * Recolours every child without animation: non-Chinese characters get the checked colour and
     * Chinese ones their score colour. Any background is cleared as long as the colour is not 0.
     */
    private fun notifyItemChangedOnEnd() {
        LogUtil.d("notifyItemChanged: --> pos: $lastReadRulePosition")
        for ((index, data) in dataList.withIndex()) {
            val color = if (!ComponentDifferUtils.isChinese(data.content)) {
                ContextCompat.getColor(context, R.color.chinese_culture_text_checked_color)
            } else {
                PoetryUtils.getColorForScore(context, data.score)
            }
            updateChild(index, color, false)
        }
    }

    /**
     * Colour priority per bean: tipped beans get the content colour, non-Chinese beans the checked
     * colour, and the rest their score colour. A newly scored current bean fades in, is marked
     * read and loses its tip, and can trigger auto-stop. Tipped beans that are not newly scored
     * get the shine instead.
     */
    private fun notifyItemChangedReciteMode() {
        Log.e("", "notifyItemChanged: =====> lastReadRulePosition:$lastReadRulePosition")
        for ((index, data) in dataList.withIndex()) {
            val nextIndex = index + 1
            val color = if (data.isTips) {
                ContextCompat.getColor(context, R.color.chinese_culture_text_content_color)
            } else if (!ComponentDifferUtils.isChinese(data.content)) {
                ContextCompat.getColor(context, R.color.chinese_culture_text_checked_color)
            } else {
                PoetryUtils.getColorForScore(context, data.score)
            }
            // Needs a positive score, so a bean the engine flags as current but has not scored yet
            // stays hidden.
            if (data.score > 0.0 && data.isCurReadingIndex && !data.isRead) {
                updateChild(index, color, true)
                data.isCurReadingIndex = false
                data.isRead = true
                data.isTips = false
                if (index <= dataList.size - 5) {
                    mOnStateUpdater?.onNearToEnd()
                }
                if (index >= dataList.size - 5) {
                    // 滑动到后面去
                    mOnStateUpdater?.onNearToEnd()
                }
                // Both session timers are cancelled before stopping so neither fires after
                // auto-completion.
                if (ComponentDifferUtils.isReadComplete(dataList, isBlurMode)) {
                    LogUtil.d("notifyItemChanged:自动结束吧: $index")
                    countdownTimerManger?.cancelTimer()
                    timerManager?.cancelTimer()
                    stopEngine()
                }
                //下一个默认高亮
                if (nextIndex <= dataList.lastIndex) {
                    val next = dataList[nextIndex]
                    if (!ComponentDifferUtils.isChinese(next.content)) {
                        updateChild(nextIndex, ContextCompat.getColor(context, R.color.chinese_culture_text_checked_color), true)
                    }
                }
            }
            //显示提示
            else if (data.isTips) {
                updateChildWithTips(index, color, true)
            } else {
                //设置未读分数
                if (index < lastReadRulePosition) {
                    if (data.score == 0.0 && !ComponentDifferUtils.isChinese(data.content)) {
                        updateChildWithBgShow(index, color, false)
                    }
                }
            }
            //小结句的最后一个标点符号显示出来
            if (lastReadRulePosition == dataList.size - 2) {
                if (dataList.size - 1 == index) {
                    if (!ComponentDifferUtils.isChinese(data.content)) {
                        updateChildWithBgShow(index, color, false)
                    }
                }
            }
        }
    }

    /**
     * The silence timer has 10 counts. It reports only ticks of 5 or less, reports 0 on cancel and
     * -1 when it runs out. The session timer has 300 counts; it forwards every tick and stops the
     * engine when it finishes.
     */
    private fun initCountdownTimer() {
        mTimeoutTimer = TimerManager(count = 10,
                onCancel = {
                    LogUtil.d("打断计时器： cancel: 0 ")
                    mOnStateUpdater?.onTimeOut(0)
                },
                onFinish = {
                    LogUtil.d("打断计时器：onFinish  -1 ")
                    mOnStateUpdater?.onTimeOut(-1)
                },
                onTick = {
                    LogUtil.d("打断计时器： progress: $it ")
                    if (it <= 5) {
                        mOnStateUpdater?.onTimeOut(it)
                    }
                })
        //启动一个自动停止的吧定时器
        countdownTimerManger = TimerManager(count = 300,
                onFinish = { stopEngine() },
                onTick = {
                    LogUtil.d("ReaderEngineView:BaseSingEngine countdownTimerManger: progress:$it")
                    mOnStateUpdater?.onTimeCountdown(it)
                })
    }

    /**
     * Does nothing while lastReadRulePosition is -1. When that position is past the last bean, it
     * cancels timerManager instead. Otherwise it marks that bean as tipped and starts its shine.
     */
    fun tipsOneWord() {
        if (lastReadRulePosition != -1) {
            val size = dataList.size - 1
            if (size < lastReadRulePosition) {
                timerManager?.cancelTimer()
                return
            }
            dataList[lastReadRulePosition].isTips = true
            updateChildWithTips(lastReadRulePosition, defaultTextColor, true)
        }
    }

    /**
     * Returns the first index whose bean ComponentDifferUtils treats as Chinese, or -1. For beans
     * "“" and "春" it returns 1.
     */
    fun getFirstChineseIndex(): Int {
        dataList.forEachIndexed { index, bean ->
            if (ComponentDifferUtils.isChinese(bean.content)) {
                return index
            }
        }
        return -1
    }


    /**
     * Starts as true and is passed to isReadComplete, so it also changes when a session ends on
     * its own. The setter updates existing children only, so children made by a later render do
     * not receive it.
     */
    private var isBlurMode: Boolean = true
    fun setScoreBlurMode(isBlurMode: Boolean) {
        this.isBlurMode = isBlurMode
        //更新所有子控件
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is ComponentEngineTextView) {
                child.setScoreBlurMode(isBlurMode)
            }
        }
    }


    /**
     * Source-only markers on the gravity parameters. They list no allowed values, so any Int is
     * accepted.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ContentGravity

    @Retention(AnnotationRetention.SOURCE)
    annotation class TitleGravity
}
