package com.nordeza.common.draw.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.dalrilor.bpen.model.PointData
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.nordeza.common.R
import com.nordeza.common.base.BaseApp
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.common.bbb.bean.PenSettingBean
import com.nordeza.common.draw.bean.BrotherPageBean
import com.nordeza.common.draw.bean.HistorySubmitResult
import com.nordeza.common.draw.bean.MyGetJiuCuoAreaBindInfo
import com.nordeza.common.draw.bean.PageInfo
import com.nordeza.common.draw.bean.SelectOptionIndexNotMatched
import com.nordeza.common.draw.viewmodel.PenDrawViewModel
import com.nordeza.common.ktx.removeSelf
import com.nordeza.common.popup.CheckAnswerPopup
import com.nordeza.common.popup.EditOcrResultPopup
import com.nordeza.common.popup.OptionsPopup
import com.nordeza.common.popup.PenMaskPopup
import com.nordeza.common.popup.SelectChapterPopup
import com.nordeza.common.widget.CSView
import com.nordeza.common.widget.OcrBubbleView
import kotlinx.coroutines.launch

/**
 * FrameLayout that replays recorded pen strokes over a page image. It owns its own ViewModelStore,
 * so its PenDrawViewModel lives as long as this view and not as long as any Activity.
 */
open class PenDrawView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ViewModelStoreOwner {

    var isNeedShowTips = true
    var realHeight = 0
    var realWidth = 0
    var type = 0
    var isClear = false
    var aiTeachingLoadSuccess = false
    var zoomScale = 1.0f

    private var selectChapterPopup: SelectChapterPopup? = null

    private var isLoadSuccess = false
    private var sumDrawLine = 0
    private var index = 0
    private var mIndex = -1
    private var bookType = 0
    private var nowPlayType = 0
    private var isCanDraw = false
    private var tipAudioTimes = 0

    lateinit var penDrawViewModel: PenDrawViewModel
    private var ivAudio: ImageView? = null
    private var isBrotherState = false
    private var isHaveStart = false
    private var scale = 0f
    private lateinit var image: ImageView
    private var checkAnswerPopup: CheckAnswerPopup? = null
    private var penMaskPopup: PenMaskPopup? = null
    private var editOcrResultPopup: EditOcrResultPopup? = null
    private var uiHandler: MyHandler? = null
    private var lastTime: Long = 0
    private var isRunningClean = false
    private var lineWidth = 0.0
    private lateinit var customView: CSView
    private val imageViews: MutableList<ImageView> = ArrayList()
    private val imageNameViews: MutableList<String> = ArrayList()
    private lateinit var drawView: DrawView
    private var point: PointData? = null
    private var tempCache: MutableList<PointData>? = null
    private var nowDrawNotesNum = 0
    private var optionsPopup: OptionsPopup? = null
    private lateinit var imagePen: ImageView
    private var isStopClean = false
    private var lastType = 1
    private var speed = 1
    private var millis: Long = 10
    private var mFixedRect: Rect? = null
    private var color = ""
    private var maskDrawListener: OnMaskDrawListener? = null
    private var curGrayMaskView: GrayMaskView? = null
    private lateinit var mViewModelStore: ViewModelStore
    private var submitTimeStamp: Long = 0  //当前提交时间戳
    private var resultUrl: String? = null
    private var brotherPages: List<BrotherPageBean>? = null
    private var currentQuestionIndex = 0
    private var submitStatus = 0
    private var historySubmitResults: List<HistorySubmitResult>? = null
    private var ocrResultView: OcrBubbleView? = null

    interface OnMaskDrawListener {
        fun onStart()
        fun onEnd()
        fun onScrollHide()
        fun onScrollShow()
    }

    fun setMaskDrawListener(maskDrawListener: OnMaskDrawListener?) {
        this.maskDrawListener = maskDrawListener
    }

    interface DrawFuncListener {
        fun setProgress(progress: Int)
        fun showLoading()
        fun dismissLoading()
        fun setPageBean(pageInfo: PageInfo.MyGetPagePointInfoBean.PageBean)
        fun noMorePrePages(type: Int)
        fun noMoreNextPages(type: Int)
        fun setLightTouchVideo(penSettingBean: PenSettingBean?)
        fun onPlayBackEnd()
        fun closeAllDialogWithPop()
        fun onShowPointPopup(area: String?)
        fun onChangeAreaBind(myGetJiuCuoAreaBindInfos: List<MyGetJiuCuoAreaBindInfo>?)
    }

    var drawFuncListener: DrawFuncListener? = null

    private val notMatchedList: MutableList<SelectOptionIndexNotMatched> = ArrayList()
    private val brotherNotMatchedList: MutableList<SelectOptionIndexNotMatched> = ArrayList()

    /**
     * Each run counts one tick in sumDrawLine. While the tick count is below the size of the
     * chosen stroke list, it reposts itself every 3 ms. It then hands over to penRunnable.
     */
    private var myRunnable: Runnable = Runnable {
        sumDrawLine++
        var size = 0
        // In submit or answering-result mode the length comes from the user's own strokes, or from
        // the sibling-page strokes in brother state. Otherwise it comes from allDrawData. In
        // brother state with no brotherPages, size stays 0.
        val isMe = isSubmitAnswer || isShowAnsweringResult
        if (isMe) {
            if (!isBrotherState) {
                size = BBBPenHelper.myDrawDatas.size
            } else {
                if (brotherPages != null && brotherPages!!.size > 0) {
                    size = BBBPenHelper.brotherDrawDatas.size
                }
            }
        } else {
            size = BBBPenHelper.allDrawData.size
        }
        Log.e("penHelper", "allDrawData--------->$index---------------------->$size")
        if (!isClear) {
            if (sumDrawLine < size) {
                uiHandler!!.postDelayed(myRunnable, 3)
            } else {
                uiHandler!!.removeCallbacks(myRunnable)
                uiHandler!!.post(penRunnable)
            }
        } else {
            // In the clear state the OCR bubble's stroke area is wiped and redrawn in red at width
            // 6, so the marked answer stays visible after the clear.
            if (ocrResultView != null) {
                if (ocrResultView!!.point != null) {
                    drawView.clearArea(ocrResultView!!.point!!.color, ocrResultView!!.point!!.width)
                    val paint = Paint()
                    paint.color = Color.parseColor("#f5222d")
                    paint.strokeWidth = 6f
                    drawView.draw(null, ocrResultView!!.point!!.pointList, paint, isClear, false)
                }
            }
            if (checkAnswerPopup != null) {
                checkAnswerPopup!!.onDismiss()
            }
            uiHandler!!.removeCallbacks(myRunnable)
            uiHandler!!.post(penRunnable)
        }
        // With sumDrawLine 25 and size 200 this gives 12.5, reported as 12. With size 0 the float
        // division gives Infinity, which the clamp reports as 100.
        val percent = sumDrawLine * 100f / size.toFloat()
        drawFuncListener!!.setProgress(if (percent >= 100) 100 else percent.toInt())
    }

    /**
     * Runs after myRunnable finishes, or on its own to start playback. In the clear state it swaps
     * in teacher strokes. Otherwise it restarts the tick loop.
     */
    private var penRunnable: Runnable = Runnable {
        /**
         * 区分是第一次播放 还是 清屏显示草稿
         */
        if (isClear) {
            clearDraw(true)
            //清屏显示老师手写批注
            if (CommonData.penHelper!!.teacherPageSetting != null && CommonData.penHelper!!.teacherPageSetting.isHasTeacherPen) {
                if (CommonData.penHelper!!.teacherLineDataList != null && CommonData.penHelper!!.teacherLineDataList.size > 0) {
                    BBBPenHelper.allDrawData.clear()
                    BBBPenHelper.allDrawData = ArrayList(CommonData.penHelper!!.teacherLineDataList)
                    startIndex(index)
                }
            } else {
                if (bookType == 7) {
                    if (isBrotherState) {
                        //下页同类题已有老师笔迹
                        if (brotherPages != null && brotherPages!!.size > 0) {
                            BBBPenHelper.allDrawData.clear()
                            BBBPenHelper.allDrawData = ArrayList(CommonData.penHelper!!.teacherLineDataList)
                            startIndex(index)
                        }
                    }
                }
            }
            // Reset here so the next penRunnable run starts playback and does not clear again.
            isClear = false
            if (isLoadSuccess && bookType == 7) {
                ivAudio!!.visibility = VISIBLE
            }
        } else {
            // Removing first keeps only one tick loop queued, even if penRunnable is posted twice.
            uiHandler!!.removeCallbacks(myRunnable)
            uiHandler!!.postDelayed(myRunnable, 3)
        }
    }

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        uiHandler = MyHandler()
        mViewModelStore = ViewModelStore()
        // Built with the application-wide AndroidViewModelFactory against this view's own store,
        // not against a host Activity or Fragment.
        penDrawViewModel = ViewModelProvider(mViewModelStore, ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApp.getApplication())).get(PenDrawViewModel::class.java)
        val view = View(context)
        // Width -1 is MATCH_PARENT. The empty view reserves a 30 dp strip at the top.
        addView(view, -1, SizeUtils.dp2px(30f)) //占位空白
        // Add order sets z-order: page image, then strokes, then the pen-tip marker (75×80 px),
        // then customView on top.
        image = ImageView(context)
        addView(image)
        drawView = DrawView(context)
        addView(drawView)
        imagePen = ImageView(context)
        Glide.with(context).load(R.mipmap.pen_tips_black).into(imagePen)
        imagePen.alpha = 0.75f
        imagePen.visibility = INVISIBLE
        addView(imagePen, 75, 80)
        customView = CSView(context)
        customView.visibility = GONE
        addView(customView, LayoutParams(80, 80))
        tempCache = ArrayList()
        // observeForever is not bound to any lifecycle. These observers stay registered until they
        // are removed explicitly.
        penDrawViewModel.getPenInfoLiveData().observeForever { responseData ->
            if (responseData.data != null) {
                if ((responseData.data as PageInfo).my_getAipenPaperPageInfo != null) {
                    // A response without a page is dropped entirely. No keys are updated and no
                    // listener is called.
                    if ((responseData.data as PageInfo).my_getAipenPaperPageInfo.page == null) {
                        return@observeForever
                    }
                    penDrawViewModel.penInfo.value = (responseData.data as PageInfo).my_getAipenPaperPageInfo
                    if (drawFuncListener != null) {
                        drawFuncListener!!.setPageBean((responseData.data as PageInfo).my_getAipenPaperPageInfo.page)
                    }
                    penDrawViewModel.pageKey.value = (responseData.data as PageInfo).my_getAipenPaperPageInfo.page.pageKey
                    val pageIsLast = (responseData.data as PageInfo).my_getAipenPaperPageInfo.page.pageKey
                    penDrawViewModel.setPageIsLast(pageIsLast)
                    penDrawViewModel.prePageKey.value = (responseData.data as PageInfo).my_getAipenPaperPageInfo.page.prePageKey
                    val prePageKey = (responseData.data as PageInfo).my_getAipenPaperPageInfo.page.prePageKey
                    // Flag 1 tells the listener there is no previous page, 0 that one exists.
                    // noMoreNextPages below uses the same scheme.
                    if (prePageKey == null) {
                        if (drawFuncListener != null) {
                            drawFuncListener!!.noMorePrePages(1)
                        }
                    } else {
                        if (drawFuncListener != null) {
                            drawFuncListener!!.noMorePrePages(0)
                        }
                    }
                    penDrawViewModel.nextPageKey.value = (responseData.data as PageInfo).my_getAipenPaperPageInfo.page.nextPageKey
                    if ((responseData.data as PageInfo).my_getAipenPaperPageInfo.page.nextPageKey == null) {

                        if (drawFuncListener != null) {
                            drawFuncListener!!.noMoreNextPages(1)
                        }
                    } else {
                        if (drawFuncListener != null) {
                            drawFuncListener!!.noMoreNextPages(0)
                        }
                    }
                    // For bookType 15, settingData is deferred. The AI-teaching query observer
                    // calls it once hot-spot data has arrived.
                    if (bookType == 15) {
                        isNeedShowTips=true
                        isClear=false
                        aiTeachingLoadSuccess=false
                        penDrawViewModel.queryAiTeaching()
                    } else {
                        settingData((responseData.data as PageInfo).my_getAipenPaperPageInfo)
                        if (bookType == 8) {
                            // Joins area ids with commas and no trailing separator. Ids 3, 5, 9
                            // give "3,5,9". No areas give an empty string.
                            val strings = StringBuilder()
                            val areas = (responseData.data as PageInfo).my_getAipenPaperPageInfo.page.areas
                            for ((i, area) in areas.withIndex()) {
                                val id = area.id
                                if (i == areas.size - 1) {
                                    strings.append(id)
                                } else {
                                    strings.append(id).append(",")
                                }
                            }
                            penDrawViewModel.areas.value = strings.toString()
                            refreshJiucuoData()
                        }
                        if (ocrResultView != null) {
                            ocrResultView!!.removeSelf()
                        }
                        GrayMaskView.clearAllViews()
                        drawFuncListener?.dismissLoading()
                    }
                }
            }
        }

        // Clears both the stroke data and the canvas. For bookType 15 it reruns the init block in
        // the view model's scope to rebuild the page.
        penDrawViewModel.getClearLiveData().observeForever {
            BBBPenHelper.allDrawData.clear()
            drawView.clearAll()
            drawFuncListener?.dismissLoading()
            if (bookType == 15) {
                penDrawViewModel.viewModelScope.launch { penDrawInitViewBlock(this@PenDrawView) }
            }
        }

        penDrawViewModel.getRevLiveData().observeForever { responseData ->
            handleRevResult(responseData)
        }

        penDrawViewModel.submitAiTeachingLiveData.observeForever{responseData ->
            parseSubmitResult(responseData)
        }

        // In the clear state only the gray masks are redrawn. Otherwise the stored page info is
        // applied now that hot-spot data is present. aiTeachingLoadSuccess is set in both cases.
        penDrawViewModel.getQueryAiTeachingLiveData().observeForever{ it ->
            penDrawViewModel.hotSpotInfo.value = it?.data?.my_queryCurPageInputHotSpot
            if (isClear){
                drawGrayMaskViews()
            }else{
                penDrawViewModel.penInfo.value?.let { it1 -> settingData(it1) }
            }
            drawFuncListener?.dismissLoading()
            aiTeachingLoadSuccess=true
        }

        penDrawViewModel.getHotBindLiveData().observeForever {
            handleHotBind(this, it)
        }

        penDrawViewModel.getJiucuoAreaBindLiveData().observeForever {
            handleJiucuoArea(this, it)
        }

        penDrawViewModel.getCollectLiveData().observeForever {
            handleCollect(it)
        }

    }

}
