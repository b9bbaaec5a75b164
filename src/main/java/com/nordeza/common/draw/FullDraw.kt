/*
 * Hosts the pen-drawing page: it inflates LayoutPenDrawBinding and connects the zoom container,
 * the drawing view, the top toolbar and the submit panel to each other and to an outside
 * FunctionListener. A caller loads a page with one of the two setData overloads. Gestures from the
 * zoom layout and callbacks from the drawing view then update shared state in BBBPenHelper and are
 * forwarded to functionListener. While attached, the view receives EventBus events on the main
 * thread for pen commands, scroll positions, submit status and tips. Its coroutines run in its own
 * MainScope, which is cancelled on detach, and an Rx interval drives the book-switch countdown.
 */
package com.nordeza.common.draw

import android.content.Context
import android.os.RemoteException
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.SizeUtils
import com.nordeza.common.R
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.common.bbb.bean.PenSettingBean
import com.nordeza.common.bbb.manager.ModuleType
import com.nordeza.common.databinding.LayoutPenDrawBinding
import com.nordeza.common.draw.bean.MyGetJiuCuoAreaBindInfo
import com.nordeza.common.draw.bean.PageInfo
import com.nordeza.common.draw.ui.GrayMaskView
import com.nordeza.common.draw.ui.PenDrawTopBar
import com.nordeza.common.draw.ui.PenDrawView
import com.nordeza.common.draw.ui.zoom.ZoomLayout
import com.nordeza.common.ktx.onThrottledClick
import com.nordeza.common.manager.DrawViewManager
import com.nordeza.common.support.Event
import com.nordeza.common.support.IClickListener
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.SizeUtil
import com.nordeza.common.utils.ToastUtil
import com.nordeza.common.utils.ViewUtil
import com.cytaren.base.mvp.base.HomeButton
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.receiveAsFlow
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The MainScope is created once per instance and cancelled in onDetachedFromWindow, so coroutines
 * launched here, including the submit collector started in init, only run between construction and
 * the first detach.
 */
class FullDraw @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CoroutineScope by MainScope() {

    /**防抖通道*/
    private val submitChannel = Channel<Int>(Channel.CONFLATED)

    /**
     * Assigned in initView during construction; every other member reaches the child views through
     * it.
     */
    private lateinit var binding: LayoutPenDrawBinding
    /**
     * Holds the subscription of the countdown started by showCheckTips; onSubscribe assigns it and
     * closeCheckTips disposes it.
     */
    lateinit var disposable: Disposable

    init {
        // Properties declared below this block, such as isFromList, countDownTipJob and
        // functionListener, are initialized only after initView returns, so initView may capture
        // them in callbacks but must not read them directly.
        initView(context)
    }

    /**
     * Set to false by the page-id setData and to true by the book-id setData; passed to the
     * toolbar and to the zoom layout's isBiji.
     */
    private var isFromList = false//是否来自点阵笔笔记本笔记列表

    private fun initView(context: Context) {
        // Inflating with attachToRoot true adds the layout's children directly to this
        // FrameLayout.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = LayoutPenDrawBinding.inflate(inflater, this, true)

        //缩放平移监听
        binding.zoomDraw.setZoomLayoutGestureListener(object : ZoomLayout.ZoomLayoutGestureListener {
            override fun onScrollBegin() {
                // Only bookType 15 reacts to a scroll start: it shows the notice, hides the OCR
                // result view and tells GrayMaskView that scrolling began.
                if (BBBPenHelper.bookType == 15) {
                    binding.tvNotice.visibility = VISIBLE
                    binding.tvNotice.text = "手势滑动中，显示纯笔迹，抬手可恢复"
                    binding.penDrawView.dismissOcrResultView()
                    GrayMaskView.onScrollBegin()
                }
            }

            override fun onDoubleTap() {

            }

            override fun onScaleGestureBegin() {
            }

            override fun onChangeScale(currentX: Float, currentY: Float) {
                // Passes the zoom layout's current zoom to the drawing view first, then resets it
                // around the gesture focus point; the focus coordinates are truncated to Int.
                LogUtil.d("当前onScale:${binding.zoomDraw.mCurrentZoom}")
                //设置缩小因子
                binding.penDrawView.setZoomScale(binding.zoomDraw.mCurrentZoom)
                binding.penDrawView.reset(currentX.toInt(), currentY.toInt())

            }

            override fun onSingleTap() {

            }

            //左右滑动换页
            override fun onFling(type: Int) {
                // Clears the current page id before turning the page; type 1 loads the previous
                // page, type 2 the next, and any other value only clears the id.
                BBBPenHelper.nowPageId = 0
                when (type) {
                    1 -> binding.penDrawView.setPreData()
                    2 -> binding.penDrawView.setNextData()
                }
            }

            override fun onAnimationEnd(type: Int) {

            }
        })

        // 80 dp converted to pixels; at density 3.0 this is 240 px, so a 1080 px wide screen gives
        // the drawing view a width of 840.
        val dp24 = SizeUtils.dp2px(80f)
        val mWidth =
            SizeUtil.getScreenWidth(context) - dp24
        binding.penDrawView.changeViewSize(mWidth)
        binding.penDrawView.setDrawFuncListener(object : PenDrawView.DrawFuncListener {
            override fun noMorePrePages(type: Int) {
                // Type 0 means a previous page exists; any other value turns off flinging in that
                // direction. noMoreNextPages applies the same rule to the next page.
                binding.zoomDraw.isHavePrePage = type == 0
            }

            override fun noMoreNextPages(type: Int) {
                binding.zoomDraw.isHaveNextPage = type == 0
            }

            override fun setPageBean(pagePointPageBean: PageInfo.MyGetPagePointInfoBean.PageBean) {
                // Makes the gif image visible again, because setData hides it, then stores the
                // page in BBBPenHelper before forwarding it.
                binding.gifImage.visibility = View.VISIBLE
                BBBPenHelper.pageInfo = pagePointPageBean
                functionListener?.setNowPageBean(pagePointPageBean)
            }

            override fun onPlayBackEnd() {
                //播放结束的回调
                handler.post {
                    if (BBBPenHelper.bookType == 15) {
                        binding.commitView.visibility = VISIBLE
                    }
                    binding.penTopFunc.changeNotPlayBackFinish(true)
                    binding.penDrawView.hidePen()
                }
            }

            override fun onChangeAreaBind(myGetJiuCuoAreaBindInfos: MutableList<MyGetJiuCuoAreaBindInfo>) {
                //纠错时区域的存在变化
                functionListener?.onChangeAreaBind(myGetJiuCuoAreaBindInfos)
            }

            override fun closeAllDialogWithPop() {
                binding.penTopFunc.closePopup()
                functionListener?.closeAllDialogWithPop()
            }

            override fun onShowPointPopup(answerDetail: String) {
                functionListener?.onShowPointPopup(answerDetail)
            }

            override fun showLoading() {
                functionListener?.showActLoading()
            }

            override fun dismissLoading() {
                functionListener?.dismissActLoading()
            }

            override fun setProgress(uploadData: Int) {
                post {
                    binding.penTopFunc.changeProgress(uploadData)
                }
            }

            override fun setLightTouchVideo(settingBean: PenSettingBean) {
                functionListener?.setLightTouchVideo(settingBean)
            }

        })

        binding.penDrawView.setMaskDrawListener(MaskDrawListener(binding))

        //滚动Image
        binding.imageScroll.setOnSlideListener { progress ->
            if (progress > 0) {
                // Scroll offset = (scaled content height − screen height + twice the slider
                // height) ÷ screen height × progress. For example, with realHeight 3000, zoom 1,
                // screen 2000 and slider height 100, the factor is 0.6, so progress 500 scrolls to
                // 300. A progress of 0 or less does nothing, so it never scrolls back to the top.
                val scrollY = (binding.penDrawView.realHeight * binding.zoomDraw.mCurrentZoom
                        - SizeUtil.getScreenHeight(context)
                        + binding.imageScroll.height * 2) / SizeUtil.getScreenHeight(context) * progress
                binding.zoomDraw.scrollTo(binding.zoomDraw.scrollX, scrollY.toInt())
            }
        }

        //上方功能监听
        binding.penTopFunc.setTopFuncListener(object : PenDrawTopBar.TopFuncListener {
            override fun clear() {
                //清空
                binding.penDrawView.clearPageData()
            }

            override fun recall() {
                binding.penDrawView.showPenMaskPopup()
            }

            override fun retract() {
                //撤回
                binding.penDrawView.revocationPageLastData()
            }

            override fun playBack() {
                //回放
                BBBPenHelper.isNotePlayBack = 1
                binding.penDrawView.notePlayBack()
                // For bookType 15 the commit panel is hidden while playback runs; playBackFinish,
                // onPlayBackEnd and stopPlayBack make it visible again.
                when (BBBPenHelper.bookType) {
                    15 -> {
                        binding.commitView.visibility = GONE
                    }
                }
                binding.linearChangeBook.visibility = GONE
                // State 0 is sent when playback starts or resumes and 1 when it pauses.
                functionListener?.playBackState(0)
                // When myBinder is null nothing is sent; a RemoteException is only printed, so
                // local playback continues either way.
                try {
                    BBBPenHelper.myBinder?.sendHDFunc("startHuifang")
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }

            override fun playBackFinish() {
                //结束回放
                BBBPenHelper.isNotePlayBack = 0
                when (BBBPenHelper.bookType) {
                    15 -> {
                        binding.commitView.visibility = VISIBLE
                    }
                }
                binding.penDrawView.notePlayBackFinish()
                binding.penDrawView.hidePen()
                try {
                    BBBPenHelper.myBinder?.sendHDFunc("endHuifang")
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }

            override fun playBackPause() {
                //暂停
                binding.penDrawView.notePlayBackPause()
                functionListener?.playBackState(1)
            }

            override fun playBackCheckSpeed(playSpeed: Int) {
                //切换播放速度
                binding.penDrawView.notePlayBackSpeed(playSpeed)
            }

            override fun playBackContinue() {
                //继续播放
                binding.penDrawView.notePlayBackContinue()
                functionListener?.playBackState(0)
            }

            override fun share() {
                //分享
                functionListener?.share()
            }

            override fun showImageList() {
                //显示图片列表
                functionListener?.showImageList()
            }

            override fun saveImage() {
                //保存图片
                functionListener?.showActLoading()
                // The bitmap is saved on the calling thread before the coroutine starts, so the
                // loading indicator is dismissed only after the save call returns.
                ViewUtil.saveBitmapFromView(context, binding.penDrawView)
                GlobalScope.launch {
                    withContext(Dispatchers.Main) {
                        functionListener?.dismissActLoading()
                    }
                }
            }
        })

        binding.textChangeBook.setOnClickListener(object : IClickListener() {
            override fun onIClick(v: View) {
                functionListener?.checkBook()
                // Hides the book-switch banner and disposes its countdown right after the host is
                // asked to change books.
                closeCheckTips()
            }
        })

        // Clicks are throttled to one per 2000 ms; SubmitThrottleClick receives the binding and
        // handles the click itself.
        binding.tvSubmit.onThrottledClick(2000, SubmitThrottleClick(binding))

        // The conflated channel keeps only the newest value, and debounce(500) waits for 500 ms of
        // quiet, so a burst of "Submit" events produces a single performClick. That click still
        // passes through the 2000 ms throttle above.
        launch {
            submitChannel
                .receiveAsFlow()
                .debounce(500)
                .collect {
                    binding.tvSubmit.performClick()
                }
        }
    }

    fun setData(pageId: Long, sizeType: Int, bookType: Int) {
        // Resets the page before loading. The commit panel is VISIBLE for bookType 15 and
        // INVISIBLE otherwise, so it keeps its space; recall is offered only for bookType 4. Zoom
        // and scroll go back to scale 1 at the origin, and the drawing view's zoom factor is
        // restored before reset() so the redraw uses scale 1.
        binding.gifImage.visibility = GONE
        when (bookType) {
            15 -> {
                binding.commitView.visibility = VISIBLE
            }

            else -> {
                binding.commitView.visibility = INVISIBLE
            }
        }
        binding.penTopFunc.setVisible(bookType)
        isFromList = false
        binding.penTopFunc.isFromList(isFromList)
        binding.penTopFunc.setIsShowRecall(bookType == 4)
        binding.penTopFunc.closePopup()
        binding.zoomDraw.apply {
            setScale(1f, 0, 0)
            scrollX = 0
            scrollY = 0
            isBiji = isFromList
        }
        binding.penDrawView.apply {
            setZoomScale(1f)//还原缩小因子
            reset()//刷新
            setData(pageId, sizeType, bookType)
        }
    }

    fun setData(bookId: String, bookType: Int) {
        // Same reset sequence as the page-id overload, but it marks the page as coming from the
        // list and loads it by book id.
        binding.gifImage.visibility = GONE
        when (bookType) {
            15 -> {
                binding.commitView.visibility = VISIBLE
            }

            else -> {
                binding.commitView.visibility = INVISIBLE
            }
        }
        binding.penTopFunc.setVisible(bookType)
        isFromList = true
        binding.penTopFunc.isFromList(isFromList)
        binding.penTopFunc.setIsShowRecall(bookType == 4)
        binding.penTopFunc.closePopup()
        binding.zoomDraw.apply {
            setScale(1f, 0, 0)
            scrollX = 0
            scrollY = 0
            isBiji = isFromList
        }
        binding.penDrawView.apply {
            setZoomScale(1f)//还原缩小因子
            reset()//刷新
            setData(bookId, bookType)
        }
    }

    fun refreshJiucuoData() {
        binding.penDrawView.refreshJiucuoData()
    }

    fun removePlayingGifAndStopAudio() {
        binding.penDrawView.removePlayingGifAndStopAudio()
    }

    //隐藏顶部栏
    fun hideTopBar() {
        binding.penTopFunc.visibility = GONE
        binding.penDrawView.type = 1
    }

    /**
     * Holds the AudioGuideBean countdown; a running job is cancelled before a new one starts, so
     * only one countdown updates the tips at a time.
     */
    private var countDownTipJob: Job? = null//倒计时任务

    fun changeSize() {
        // 80% of the screen width, truncated; a 1080 px screen gives 864.
        val width = SizeUtil
            .getScreenWidth(context) * 0.8
        val mWidth = width.toInt()
        binding.penDrawView.changeViewSize(mWidth)
    }

    override fun onDetachedFromWindow() {
        // Unregistering before cancelling the scope stops new events from launching work into a
        // scope that is being cancelled.
        EventBusUtils.unRegister(this)
        cancel()
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Subscribers below receive events only between this registration and the unregister call
        // in onDetachedFromWindow.
        EventBusUtils.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(pressLong: HomeButton) {
        // A HomeButton event during playback stops it, passing false to the toolbar instead of
        // stopPlayBack's default true.
        if (BBBPenHelper.isNotePlayBack != 0) {
            stopPlayBack(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(functionBean: Event.FunctionBean) {
        // Function events are handled only in the BIJIBEN module; the check compares by identity.
        if (BBBPenHelper.moduleType !== ModuleType.BIJIBEN) return

        LogUtil.w("----当前点击的command:${functionBean.command}  当前点击的value:${functionBean.value}-----")
        val value = functionBean.value
        when (functionBean.command) {
            "Submit" -> {
                // Submission is queued only when getAiTeachingLoadSuccess returns true; false or
                // null drops it. send suspends, so it runs inside launch.
                if (binding.penDrawView.getAiTeachingLoadSuccess() == true) {
                    //防抖
                    launch {
                        submitChannel.send(0)
                    }
                }
            }

            "SetPenColor" -> {
                //设置笔的颜色
                if (value.isNotEmpty()) {
                    // The value must contain '_': the text before it is the colour shown in the
                    // toast, and the text after it becomes both drawColor and lastBookPenColor.
                    // For example, "A_B" shows "A" and stores "B".
                    val centerColor = value.substring(0, value.indexOf("_"))
                    BBBPenHelper.drawColor = value.substring(value.indexOf("_") + 1)
                    BBBPenHelper.lastBookPenColor = value.substring(value.indexOf("_") + 1)
                    ToastUtil.show("笔迹已调整" + centerColor + "色")
                    binding.penTopFunc.changeColorImg()
                    functionListener?.changeColorImg()
                }
            }

            "SetPenSize" -> {
                //设置笔的加粗
                if (value.isNotEmpty()) {
                    // Same "label_value" format: for "X_1.5", "X" goes into the toast, and 1.5 is
                    // parsed as a Double and converted by DrawViewManager.lineIntWidth into the
                    // pen thickness.
                    val centerWord = value.substring(0, value.indexOf("_"))
                    val centerSize = value.substring(value.indexOf("_") + 1)
                    ToastUtil.show("已调整为【$centerWord】笔迹")
                    BBBPenHelper.thickness = DrawViewManager.lineIntWidth(centerSize.toDouble())
                    binding.penTopFunc.changeCuxiImg()
                    functionListener?.changeCuxiImg()
                }
            }

            "SetStar" -> {
                binding.penDrawView.setStar()
            }

            else -> {
                // Any other command, along with its raw value, is passed to the host unchanged.
                functionListener?.forBookFunc(functionBean.command, functionBean.value)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(pointBean: Event.StrokeDrawBean) {
        LogUtil.d("StrokeDrawBean: ${pointBean.x} ${pointBean.y} ${pointBean.type}")
        // Type 0 sets the scroll position as given, posted so it applies after pending layout.
        // Other types clamp y to 0..getScrollRangeY() and leave x unclamped; with a range of 3000,
        // y −20 becomes 0 and y 5000 becomes 3000.
        if (pointBean.type == 0) {
            post {
                binding.zoomDraw.scrollX = pointBean.x
                binding.zoomDraw.scrollY = pointBean.y
            }
        } else {
            val maxScrollY = binding.zoomDraw.getScrollRangeY()
            if (pointBean.y < 0) {
                binding.zoomDraw.scrollTo(pointBean.x, 0)
            } else if (pointBean.y > maxScrollY) {
                binding.zoomDraw.scrollTo(pointBean.x, maxScrollY)
            } else {
                binding.zoomDraw.scrollTo(pointBean.x, pointBean.y)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(pressLong: Event.PressLong) {
        // Only bookType 15 reacts, and never while playback flag is 1. Type 0 shows the notice;
        // any other type hides it and tells GrayMaskView the finger was lifted.
        if (BBBPenHelper.bookType == 15) {
            if (BBBPenHelper.isNotePlayBack == 1) {
                //播放中不执行
                return
            }
            if (pressLong.type == 0) {
                binding.tvNotice.visibility = VISIBLE
                binding.tvNotice.text = "短按并滑动，显示识别文字，抬手可恢复"
                //显示识别的文字了
            } else {
                binding.tvNotice.visibility = INVISIBLE
                GrayMaskView.onActionUp()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(submitBean: Event.SubmitBean) {
        val submitStatus = submitBean.submitStatus

        // Statuses 0 and 1 show the panel with different notification and button texts and hide
        // the progress bar; any other value removes the panel with GONE.
        when (submitStatus) {
            0 -> {
                binding.commitView.visibility = VISIBLE
                binding.progressBar.visibility = INVISIBLE
                binding.tvNotification.text = context.getString(R.string.please_write_on_the_paper)
                binding.tvSubmit.text = context.getString(R.string.submit_ai_teaching)
            }

            1 -> {
                binding.commitView.visibility = VISIBLE
                binding.progressBar.visibility = INVISIBLE
                binding.tvNotification.text = context.getString(R.string.please_lookup_parsing)
                binding.tvSubmit.text = context.getString(R.string.lookup_report)
            }

            else -> {
                binding.commitView.visibility = GONE
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(progressBean: Event.ProgressBarBean) {
        val type = progressBean.type
        // Type 0 shows the progress bar and empties the button text; any other type hides the bar
        // and restores the submit label.
        if (type == 0) {
            binding.progressBar.visibility = VISIBLE
            binding.tvSubmit.text = ""
        } else {
            binding.progressBar.visibility = INVISIBLE
            binding.tvSubmit.text = resources.getString(R.string.submit_ai_teaching)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(guideBean: Event.AudioGuideBean) {
        // Only type 2 starts the tip countdown. The label starts at 5, and after each further
        // second it drops by one (4, 3, 2, 1); on reaching 0, about 5 s in, the tip is hidden. The
        // job runs on IO and switches to Main for every view change.
        if (guideBean.type == 2) {
            var countDownNum = 5
            binding.llAnswerTips.visibility = VISIBLE
            binding.tvTips.text = "查看($countDownNum)"
            countDownTipJob?.let {
                if (it.isActive) {
                    it.cancel()
                }
            }
            countDownTipJob = launch(Dispatchers.IO) {
                if (countDownNum <= 0) {
                    return@launch
                }
                delay(1000)
                while (true) {
                    withContext(Dispatchers.Main) {
                        countDownNum--
                        if (countDownNum <= 0) {
                            binding.llAnswerTips.visibility = GONE
                        } else {
                            binding.tvTips.text = "查看($countDownNum)"
                        }
                    }
                    if (countDownNum <= 0) {
                        return@launch
                    }
                    delay(1000)
                }
            }

            // The listener is reassigned on each event; tapping opens the banner popup and hides
            // the tip at once.
            binding.tvTips.setOnClickListener {
                functionListener?.showBannerPopup()
                binding.llAnswerTips.visibility = GONE
            }
        }
    }

    /**
     * Finishes playback in the drawing view, forwards the flag to the toolbar and restores the
     * commit panel for bookType 15.
     */
    fun stopPlayBack(boolean: Boolean = true) {
        binding.penDrawView.notePlayBackFinish()
        binding.penTopFunc.changeNotPlayBackFinish(boolean)
        when (BBBPenHelper.bookType) {
            15 -> {
                binding.commitView.visibility = VISIBLE
            }
        }
    }

    //撤回
    fun revocation() {
        binding.penDrawView.revocationPageLastData()
    }

    //清除
    fun clear() {
        binding.penDrawView.clearPageData()
    }

    /**
     * The host implements this; every call goes through the nullable functionListener, so with no
     * listener set the forwarded actions are dropped.
     */
    interface FunctionListener {
        fun forTopFunc()
        fun forBookFunc(command: String, value: String)
        fun share()
        fun showActLoading()
        fun dismissActLoading()
        fun setNowPageBean(pagePointPageBean: PageInfo.MyGetPagePointInfoBean.PageBean)
        fun onChangeAreaBind(myGetJiuCuoAreaBindInfos: MutableList<MyGetJiuCuoAreaBindInfo>)
        fun closeAllDialogWithPop()
        fun onShowPointPopup(answerDetail: String)
        fun checkBook()
        fun setLightTouchVideo(settingBean: PenSettingBean)
        fun changeColorImg()
        fun changeCuxiImg()
        fun playBackState(playBackState: Int)
        fun showImageList()
        fun showBannerPopup()
    }

    /**
     * Set through setOnDrawLineListener or assigned directly; it is read at callback time, not
     * captured.
     */
    var functionListener: FunctionListener? = null

    fun setOnDrawLineListener(functionListener: FunctionListener) {
        this.functionListener = functionListener
    }

    /**
     * Resumes drawing playback and updates the toolbar to match.
     */
    fun playBackPlay() {
        binding.penDrawView.notePlayBackContinue()
        binding.penTopFunc.playBackPlay()
    }

    fun showCheckTips(bookName: String) {
        binding.linearChangeBook.visibility = VISIBLE
        // Shows the current book name in the banner; any earlier countdown is disposed first so
        // two intervals never update the label.
        binding.textChangeBookName.text = "正在使用《$bookName》"
        if (::disposable.isInitialized) {
            disposable.dispose()
        }
        // intervalRange(0, 6, 0, 1 s) emits 0 through 5, one per second, starting immediately, so
        // the label counts down from 5 to 0. onComplete fires right after the last value and
        // closes the banner about 5 s after it appeared; errors are ignored.
        Observable.intervalRange(0, 6, 0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    // 获取 Disposable 对象
                    disposable = d
                }

                override fun onNext(t: Long) {
                    binding.textChangeBook.text = "切换(${5 - t})"
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                    closeCheckTips()
                }

            })
    }

    fun closeCheckTips() {
        // Requires disposable to be initialized, meaning showCheckTips has run at least once;
        // disposing a subscription that has already completed has no further effect.
        binding.linearChangeBook.visibility = GONE
        //取消订阅
        disposable.dispose()
    }
}
