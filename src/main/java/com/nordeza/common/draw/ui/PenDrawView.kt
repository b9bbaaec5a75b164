/*
 * Shows one page of pen writing and keeps it in step with live pen input. A FrameLayout stacks a
 * spacer, the page image, a DrawView for strokes, a pen-tip marker, a light-touch animation and
 * per-hotspot overlays, all sized by dividing page units by `scale`. Page data reaches the view
 * through the PenDrawViewModel LiveData observers set up in initView. Each load sizes the
 * children, loads the image, replays `BBBPenHelper.allDrawData` and then drains points that were
 * buffered while loading. Live points arrive as EventBus events and pass through drawPoint. For
 * `GrayMaskView.AI_TEACHING` books the view also collects answers, submits them and steps through
 * corrections with popups driven by MyHandler messages.
 */
package com.nordeza.common.draw.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.dalrilor.bpen.model.PointData
import com.google.gson.internal.LinkedTreeMap
import com.hjq.toast.ToastUtils
import com.nordeza.common.R
import com.nordeza.common.base.BaseApp
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.common.bbb.bean.PenSettingBean
import com.nordeza.common.bbb.database.DbManager
import com.nordeza.common.bbb.manager.BookManager
import com.nordeza.common.bbb.manager.ModuleType
import com.nordeza.common.draw.bean.AiTeachingSubmitResult
import com.nordeza.common.draw.bean.BaseKouyuJson
import com.nordeza.common.draw.bean.BrotherCommitBean
import com.nordeza.common.draw.bean.BrotherPageBean
import com.nordeza.common.draw.bean.CollectBean
import com.nordeza.common.draw.bean.HistorySubmitResult
import com.nordeza.common.draw.bean.HotSpot
import com.nordeza.common.draw.bean.JiucuoAreaBind
import com.nordeza.common.draw.bean.MyGetJiuCuoAreaBindInfo
import com.nordeza.common.draw.bean.PageInfo
import com.nordeza.common.draw.bean.SelectChaptersModel
import com.nordeza.common.draw.bean.SelectOptionIndexNotMatched
import com.nordeza.common.draw.bean.ZuowenCorrectBean
import com.nordeza.common.draw.viewmodel.PenDrawViewModel
import com.nordeza.common.ktx.removeSelf
import com.nordeza.common.manager.DrawViewManager
import com.nordeza.common.manager.JumpUtil
import com.nordeza.common.popup.CheckAnswerPopup
import com.nordeza.common.popup.EditOcrResultPopup
import com.nordeza.common.popup.OptionsPopup
import com.nordeza.common.popup.PenMaskPopup
import com.nordeza.common.popup.SelectChapterPopup
import com.nordeza.common.popup.bean.MaskBean
import com.nordeza.common.support.Constants
import com.nordeza.common.support.Event
import com.nordeza.common.support.IClickListener
import com.nordeza.common.support.Zuowen
import com.nordeza.common.utils.AppUtil
import com.nordeza.common.utils.AudioUtils
import com.nordeza.common.utils.BitmapUtil
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.ListeningUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.MathUtil
import com.nordeza.common.utils.RxTimerUtil
import com.nordeza.common.utils.SizeUtil
import com.nordeza.common.utils.SpUtils
import com.nordeza.common.utils.ToastUtil
import com.nordeza.common.utils.UiUtils
import com.nordeza.common.widget.CSView
import com.nordeza.common.widget.OcrBubbleView
import com.nordeza.common.widget.ScratchCardView2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import razerdp.basepopup.BasePopupWindow

/**
 * The view is its own ViewModelStoreOwner, so its PenDrawViewModel lives exactly as long as
 * `mViewModelStore`, which onDetachedFromWindow clears.
 */
open class PenDrawView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ViewModelStoreOwner {

    companion object {
        /**
         * Assigned to BBBPenHelper.drawColor in addGrayMaskView: grey once the page's hotspots
         * have been submitted, black while they have not.
         */
        const val COLOR_SUBMITTED = "#969696"
        const val COLOR_NOT_SUBMITTED = "#000000"
    }

    /**
     * Gates the audio tips in drawGrayMaskViews; the page observer sets it back to true on every
     * AI_TEACHING page load.
     */
    var isNeedShowTips = true
    /**
     * Pixel height of the image and DrawView, derived in settingData as page height divided by
     * `scale`, or in setPaperBean from the screen height.
     */
    var realHeight = 0
    /**
     * Pixel width that the page is fitted to; changeViewSize or setPaperBean must set it before
     * settingData divides by it.
     */
    var realWidth = 0
    /**
     * Compared with BBBPenHelper.nowActPageType, so point events meant for another page type are
     * dropped.
     */
    var type = 0
    /**
     * When true, the AI teaching query result only rebuilds the overlays and does not re-run the
     * full settingData layout.
     */
    var isClear = false
    private var aiTeachingLoadSuccess = false
    /**
     * Multiplies view coordinates before they are tested against `mFixedRect` and before a scroll
     * target is computed; at the default of 1 the two coordinate systems match.
     */
    private var zoomScale = 1.0f

    private var selectChapterPopup: SelectChapterPopup? = null

    /**
     * Stays false between setData and settingData; while it is false, incoming points are buffered
     * rather than drawn.
     */
    private var isLoadSuccess = false
    /**
     * Stroke count captured when playback starts; it is the denominator of the progress
     * percentage.
     */
    private var sumDrawLine = 0
    /**
     * Position inside the stroke currently being played back, advanced once per timer tick.
     */
    private var index = 0
    /**
     * Point counter for the live stroke. It is reset to 0 at stroke start, and drawBmpPoint only
     * re-centres the visible window for index 0.
     */
    private var mIndex = -1
    private var bookType = 0
    /**
     * Set to 2 while playback is paused and to 1 after it continues; notePlayBackSpeed restarts
     * the timer only when this is not 2.
     */
    private var nowPlayType = 0
    /**
     * Set at each stroke start by DrawViewManager.checkIsDraw. It decides whether points are drawn
     * and saved, and whether drawView consumes touch events.
     */
    private var isCanDraw = false
    /**
     * Counts tip plays for this instance, so the repeat tip in drawGrayMaskViews plays at most
     * once per view.
     */
    private var tipAudioTimes = 0

    lateinit var penDrawViewModel: PenDrawViewModel
    private var ivAudio: ImageView? = null
    /**
     * Becomes true once the correction walk moves to brother pages. After that, drawGrayMaskViews
     * resumes the walk after each reload and checkBlanksBeforeCommit skips its blank check.
     */
    private var isBrotherState = false
    /**
     * True from stroke start to stroke end; move points are drawn only while it is set.
     */
    private var isHaveStart = false
    /**
     * Page units per view pixel. Page coordinates are divided by it to place anything on screen;
     * for example, with a scale of 0.5, page x 100 becomes pixel 200.
     */
    private var scale = 0f
    private lateinit var image: ImageView
    private var checkAnswerPopup: CheckAnswerPopup? = null
    private var penMaskPopup: PenMaskPopup? = null
    private var editOcrResultPopup: EditOcrResultPopup? = null
    private lateinit var uiHandler: MyHandler
    /**
     * Time of the last short stroke or saved stroke, used by drawPoint's 2000 ms window that
     * decides whether a short stroke is a tap.
     */
    private var lastTime: Long = 0
    /**
     * Together with `isStopClean`, these flags keep clearPageData from starting a second clean
     * loop while one is running and signal that loop to end.
     */
    private var isRunningClean = false
    private var lineWidth = 0.0
    private lateinit var customView: CSView
    /**
     * Parallel to `imageNameViews`: the icon views and the area ids they belong to, added and
     * cleared together.
     */
    private val imageViews: MutableList<ImageView> = ArrayList()
    private val imageNameViews: MutableList<String> = ArrayList()
    lateinit var drawView: DrawView
    /**
     * First point of the current stroke; light-touch checks use its coordinates.
     */
    private var point: PointData? = null
    /**
     * Points received before a non-AI_TEACHING page finished loading; settingData replays and
     * empties it.
     */
    private lateinit var tempCache: MutableList<PointData>
    /**
     * Index of the stroke in BBBPenHelper.allDrawData that playback is drawing.
     */
    private var nowDrawNotesNum = 0
    private var optionsPopup: OptionsPopup? = null
    private lateinit var imagePen: ImageView
    private var isStopClean = false
    /**
     * Set to 1 after a stroke is saved and to 0 after a short stroke outside the allowed area. A
     * short stroke right after a 0 is treated as a tap regardless of timing.
     */
    private var lastType = 1
    private var speed = 1
    /**
     * Playback timer interval in ms, set to 10 / speed with integer division; for example, speed 3
     * gives 3 ms.
     */
    private var millis: Long = 10
    /**
     * Visible window in zoomed view coordinates. A stroke whose first point falls outside it makes
     * drawBmpPoint post a scroll event and move the window.
     */
    private var mFixedRect: Rect? = null
    /**
     * Colour of the stroke being played back, read from the settings element at the end of that
     * stroke.
     */
    private var color = ""
    private var maskDrawListener: OnMaskDrawListener? = null
    private var curGrayMaskView: GrayMaskView? = null
    private lateinit var mViewModelStore: ViewModelStore
    /**
     * Strokes whose writeTime is greater than this value may be undone or cleared on a submitted
     * page; older strokes are kept.
     */
    private var submitTimeStamp: Long = 0  //当前提交时间戳
    private var resultUrl: String? = null
    /**
     * Set only when a page loads in the not-submitted state. It is the source for brother commit
     * data and for getHotspotJson.
     */
    private var brotherPages: List<BrotherPageBean>? = null
    /**
     * Position in `notMatchedList` or `brotherNotMatchedList` during the correction walk; each
     * answered option advances it by one.
     */
    private var currentQuestionIndex = 0
    /**
     * Copied from the hotspot query in drawGrayMaskViews. It selects the submitted-page rules in
     * clearPageData, revocationPageLastData and commitAiTeaching.
     */
    private var submitStatus = 0
    private var historySubmitResults: List<HistorySubmitResult>? = null
    internal var ocrResultView: OcrBubbleView? = null

    /**
     * Callbacks fired while scratch-card masks are shown, scratched or all hidden again.
     */
    interface OnMaskDrawListener {
        fun onStart()
        fun onEnd()
        fun onScrollHide()
        fun onScrollShow()
    }

    fun setMaskDrawListener(maskDrawListener: OnMaskDrawListener?) {
        this.maskDrawListener = maskDrawListener
    }

    /**
     * Host callbacks for loading state, page navigation limits, playback progress and popups
     * requested by this view.
     */
    interface DrawFuncListener {
        fun setProgress(progress: Int)
        fun showLoading()
        fun dismissLoading()
        fun setPageBean(pageInfo: PageInfo.MyGetPagePointInfoBean.PageBean)
        fun noMorePrePages(type: Int)
        fun noMoreNextPages(type: Int)
        fun setLightTouchVideo(penSettingBean: PenSettingBean)
        fun onPlayBackEnd()
        fun closeAllDialogWithPop()
        fun onShowPointPopup(area: String)
        fun onChangeAreaBind(myGetJiuCuoAreaBindInfos: MutableList<MyGetJiuCuoAreaBindInfo>)
    }

    private var drawFuncListener: DrawFuncListener? = null

    /**
     * Unmatched answers from the last submit, split by whether their pageKey equals the current
     * page; sendCommitRequest empties both lists before each submit.
     */
    private val notMatchedList: MutableList<SelectOptionIndexNotMatched> = ArrayList()
    private val brotherNotMatchedList: MutableList<SelectOptionIndexNotMatched> = ArrayList()

    /**
     * Stops the light-touch animation; checkLightTouch posts it 1000 ms after starting the
     * animation.
     */
    var myRunnable: Runnable = Runnable {
        LogUtil.w("myRunnable stop")
        customView.stop()
    }

    /**
     * Hides the pen tip. drawPoint posts it 1500 ms after a saved stroke ends and cancels it when
     * the next stroke starts.
     */
    private var penRunnable = Runnable {
        LogUtil.w("myRunnable stop")
        imagePen.visibility = INVISIBLE
    }

    init {
        initView(context)
    }

    /**
     * Children are added in z-order, so later views draw on top: spacer, page image, strokes, pen
     * tip, light-touch view, then the initial overlay. The LiveData observers registered here are
     * the only path by which page, clear, undo, submit and binding results reach the view.
     */
    private fun initView(context: Context) {
        uiHandler = MyHandler()
        mViewModelStore = ViewModelStore()
        // The ViewModel is taken from this view's own store, so the same instance is returned
        // until that store is cleared on detach.
        penDrawViewModel = ViewModelProvider(mViewModelStore, ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApp.getApplication())).get(PenDrawViewModel::class.java)
        val view = View(context)
        // A width of -1 is MATCH_PARENT; the 30 dp empty view reserves space at the top.
        addView(view, -1, SizeUtils.dp2px(30f)) //占位空白
        image = ImageView(context)
        addView(image)
        drawView = DrawView(context)
        addView(drawView)
        imagePen = ImageView(context)
        Glide.with(context).load(R.mipmap.pen_tips_black).into(imagePen)
        imagePen.alpha = 0.75f
        imagePen.visibility = INVISIBLE
        // The pen-tip marker is 75 x 80 px; drawBmpPoint offsets it by 8 px so its tip sits on the
        // pen point.
        addView(imagePen, 75, 80)
        customView = CSView(context)
        customView.visibility = GONE
        addView(customView, LayoutParams(80, 80))
        tempCache = ArrayList()
        curGrayMaskView = GrayMaskView(context)
        addView(curGrayMaskView)
        // Bottom padding of 95 dp on the initial overlay; drawPoint replaces this reference at
        // AI_TEACHING stroke starts.
        curGrayMaskView!!.setPadding(0, 0, 0, SizeUtil.dp2px(context, 95f).toInt())

        curGrayMaskView!!.onClickDisposeListener = object : GrayMaskView.OnClickDisposeListener {
            override fun remove(view: View?) {
                removeView(view)
            }
        }
        setBackgroundColor(Color.TRANSPARENT)
        // Returning isCanDraw means drawView consumes touches only while the current stroke is
        // allowed; otherwise they pass to the views underneath.
        drawView.setOnTouchListener { v, event ->
            if (isCanDraw) true else false
        }
        // observeForever keeps each observer regardless of lifecycle. A response without data,
        // page info or a page is ignored, so the previous page stays on screen.
        penDrawViewModel.penInfoLiveData.observeForever { responseData ->
            if (responseData.data != null) {
                if ((responseData.data as PageInfo).my_getAipenPaperPageInfo != null) {
                    if ((responseData.data as PageInfo).my_getAipenPaperPageInfo.page == null) {
                        return@observeForever
                    }
                    // Stores the page and its own, previous and next keys. setPreData,
                    // setNextData, clears and undos use these keys later.
                    penDrawViewModel.penInfo.value = (responseData.data as PageInfo).my_getAipenPaperPageInfo
                    if (drawFuncListener != null) {
                        drawFuncListener!!.setPageBean((responseData.data as PageInfo).my_getAipenPaperPageInfo.page)
                    }
                    penDrawViewModel.pageKey.value = (responseData.data as PageInfo).my_getAipenPaperPageInfo.page.pageKey
                    val pageIsLast = (responseData.data as PageInfo).my_getAipenPaperPageInfo.page.pageKey
                    penDrawViewModel.setPageIsLast(pageIsLast)
                    penDrawViewModel.prePageKey.value = (responseData.data as PageInfo).my_getAipenPaperPageInfo.page.prePageKey
                    val prePageKey = (responseData.data as PageInfo).my_getAipenPaperPageInfo.page.prePageKey
                    // A null previous key reports 1 (no earlier page) to the host; any key reports
                    // 0. The next-key check below follows the same rule.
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
                    // For AI_TEACHING, layout waits for queryAiTeaching. Its observer calls
                    // settingData with the stored page info because `isClear` is reset to false
                    // here.
                    if (bookType == GrayMaskView.AI_TEACHING) {
                        isNeedShowTips=true
                        isClear=false
                        aiTeachingLoadSuccess=false
                        penDrawViewModel.queryAiTeaching()
                    } else {
                        settingData((responseData.data as PageInfo).my_getAipenPaperPageInfo)
                        // For bookType 8, the area ids are joined with commas, for example ids a,
                        // b and c give "a,b,c", before the binding data is requested.
                        if (bookType == 8) {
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

        // Runs after the server clears the page: the local stroke store and canvas are emptied.
        // For AI_TEACHING, InitViewCoroutine is also started on the ViewModel scope.
        penDrawViewModel.clearLiveData.observeForever {
            BBBPenHelper.allDrawData.clear()
            drawView.clearAll()
            drawFuncListener?.dismissLoading()
            if (bookType == GrayMaskView.AI_TEACHING) {
                penDrawViewModel.viewModelScope.launch { InitViewCoroutine(this@PenDrawView)() }
            }
        }

        // Each undo response launches ClearPageDataCoroutine on viewModelScope; that scope is
        // cancelled when the store is cleared on detach.
        penDrawViewModel.revLiveData.observeForever { responseData ->
            penDrawViewModel.viewModelScope.launch { ClearPageDataCoroutine(this@PenDrawView)() }
        }

        penDrawViewModel.submitAiTeachingLiveData.observeForever{responseData ->
            parseSubmitResult(responseData)
        }

        // Stores the hotspot data first, because both drawGrayMaskViews and settingData read
        // `hotSpotInfo`. It then marks the AI teaching load as done even when the data is null.
        penDrawViewModel.queryAiTeachingLiveData.observeForever{ it ->
            penDrawViewModel.hotSpotInfo.value = it?.data?.my_queryCurPageInputHotSpot
            if (isClear){
                drawGrayMaskViews()
            }else{
                penDrawViewModel.penInfo.value?.let { it1 -> settingData(it1) }
            }
            drawFuncListener?.dismissLoading()
            aiTeachingLoadSuccess=true
        }

        penDrawViewModel.hotBindLiveData.observeForever {
            showHotStringSetting(this, it)
        }

        penDrawViewModel.jiucuoAreaBindLiveData.observeForever {
            onJiucuoAreaBindLoaded(this, it)
        }

        penDrawViewModel.collectLiveData.observeForever {
            onCollectToggled(it)
        }

    }

    fun setZoomScale(zoomScale: Float) {
        this.zoomScale = zoomScale
    }

    fun getAiTeachingLoadSuccess(): Boolean = aiTeachingLoadSuccess

    fun setAiTeachingLoadSuccess(aiTeachingLoadSuccess: Boolean) {
        this.aiTeachingLoadSuccess = aiTeachingLoadSuccess
    }

    /**
     * Required by ViewModelStoreOwner; returns the store created in initView.
     */
    override val viewModelStore: ViewModelStore
        get() = mViewModelStore

    /**
     * Reads the ViewModel's hotString, not `result`. A "qSource" or "qReason" key chooses the
     * label; quotes are stripped and the part after ':' is cut at '_'. For example,
     * "qSource":"book_1" becomes qSource:book_1, and the toast names "book". The string needs a
     * ':' whenever a key matches.
     */
    private fun showHotStringSetting(pageView: PenDrawView, result: BaseKouyuJson<*>) {
        val wrongWhy =
            if (pageView.penDrawViewModel.hotString.contains("qSource")) "来源"
            else if (pageView.penDrawViewModel.hotString.contains("qReason")) "错因"
            else ""

        if (wrongWhy.length > 0) {
            val hotString = pageView.penDrawViewModel.hotString.replace("\"", "").split(":")
            if (hotString[1].contains("_")) {
                val lable = hotString[1].split("_")[0]
                ToastUtil.show("已设置 $wrongWhy 为 $lable")
            }
        }
    }

    private fun onJiucuoAreaBindLoaded(
        pageView: PenDrawView,
        result: BaseKouyuJson<*>
    ) {
        // Icons are rebuilt from scratch on every load. removeAllIcon also empties the bind list
        // when icons exist, so the list below holds only this response's entries.
        pageView.removeAllIcon()
        if (result.getData() == null) {
            return
        }
        // Each bound area gets one icon (duplicates are skipped in addJiucuoIcon) and its info is
        // kept for icon clicks and JiucuoArea events.
        if ((result.getData() as JiucuoAreaBind).my_getJiuCuoAreaBindInfoV2.isNotEmpty()) {
            val binding = result.getData() as JiucuoAreaBind?
            binding?.my_getJiuCuoAreaBindInfoV2?.let {
                for (info in it) {
                    pageView.addJiucuoIcon(info.areaID)
                    pageView.penDrawViewModel.myGetJiuCuoAreaBindInfos.add(info)
                }
            }
        }
        // The host is notified even when the list is empty; it is not notified when the response
        // has no data.
        drawFuncListener?.onChangeAreaBind(pageView.penDrawViewModel.myGetJiuCuoAreaBindInfos)
    }

    private fun onCollectToggled(result: BaseKouyuJson<*>) {
        // Shows whether the page is now collected; a response without data or collect info shows
        // nothing.
        if (result.getData() != null && (result.getData() as CollectBean).my_setPageIsCollect != null) {
            if ((result.getData() as CollectBean).my_setPageIsCollect.isIsCollect()) {
                ToastUtils.show("已收藏")
            } else {
                ToastUtils.show("取消收藏")
            }
        }
    }

    /**
     * Only one check popup exists at a time. Confirming it starts the correction walk at the first
     * unmatched answer of this page.
     */
    private fun showCheckAnswerPopup(errorCount: Int) {
        if (checkAnswerPopup != null) {
            if (checkAnswerPopup!!.isShowing) {
                checkAnswerPopup!!.dismiss()
            }
        }

        checkAnswerPopup = CheckAnswerPopup(context).setBtnClick { content ->
            onCheckAnswerConfirmed(content)
        }
        checkAnswerPopup!!.setMessage(
            "系统检测到你可能误写、或书写不规范导致系统识别不准确，有" +
                    errorCount + "道题的答案不在给定选项内，需要您手动校正"
        )
        checkAnswerPopup!!.showPopupWindow()
    }

    private fun onCheckAnswerConfirmed(content: String?) {
        // Message 1 runs showOptionsPopup after 500 ms, which gives the popup time to close first.
        currentQuestionIndex = 0
        uiHandler.sendEmptyMessageDelayed(1, 500)
    }

    /**
     * 去配置兄弟页点点笔和批改
     */
    private fun jumpToBrotherPageAndReselect() {
        // Requests the page of the first brother item. That load ends in drawGrayMaskViews, which
        // posts message 2 because `isBrotherState` is now true. A null pageKey stops the walk
        // without submitting.
        if (brotherNotMatchedList.isNotEmpty()) {
            isBrotherState = true
            currentQuestionIndex = 0
            val pageKey = brotherNotMatchedList[currentQuestionIndex].pageKey
            if (pageKey != null) {
                BBBPenHelper.isBrotherJump = true
                penDrawViewModel.requestPageInfo(pageKey)
            }
        } else {
            sendCommitRequest()
        }
    }

    /**
     * 显示校正的选项
     */
    private fun showOptionsPopup() {
        // Shows one popup per unmatched answer of this page. Past the end of the list it moves on
        // to brother pages. If no overlay is found for the hotspot, the walk stops there.
        if (notMatchedList.isEmpty()) {
            jumpToBrotherPageAndReselect()
            return
        }
        if (currentQuestionIndex >= notMatchedList.size) {
            jumpToBrotherPageAndReselect()
            return
        }
        val data = notMatchedList[currentQuestionIndex]
        val grayMaskView = GrayMaskView.getGrayMaskView(data.hotspotId)
        if (grayMaskView == null) {
            return
        }
        scrollToCurrentGrayMaskViewPosition(grayMaskView)
        if (optionsPopup != null) {
            if (optionsPopup!!.isShowing) {
                optionsPopup!!.dismiss()
            }
        }
        optionsPopup = OptionsPopup(context)
        optionsPopup!!.setOptionClick { content, hotspotId ->
            //先修改 OCR 结果
            if (!TextUtils.isEmpty(hotspotId) && !GrayMaskView.updateOcrResult(hotspotId, content)) {
                //根据 hotspotId 未能更新时，另行提交校正结果
                penDrawViewModel.viewModelScope.launch {
                    OptionSelectedCoroutine(this@PenDrawView, hotspotId, content)()
                }

            }
            currentQuestionIndex++
            uiHandler.sendEmptyMessageDelayed(1, 500)
        }
        optionsPopup!!.setData(data)
        optionsPopup!!.setPopupGravity(
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR,
            Gravity.END or Gravity.CENTER_VERTICAL
        )
        optionsPopup!!.showPopupWindow(grayMaskView)
    }

    private fun showBrotherOptionsPopup() {
        // Brother counterpart of showOptionsPopup. When the list is used up it calls
        // commitAiTeaching, which submits directly because `isBrotherState` is set.
        if (brotherNotMatchedList.isEmpty()) {
            return
        }
        if (currentQuestionIndex >= brotherNotMatchedList.size) {
            commitAiTeaching()
            return
        }
        val data = brotherNotMatchedList[currentQuestionIndex]
        val grayMaskView = GrayMaskView.getGrayMaskView(data.hotspotId)
        if (grayMaskView == null) {
            return
        }
        scrollToCurrentGrayMaskViewPosition(grayMaskView)
        if (optionsPopup != null) {
            if (optionsPopup!!.isShowing) {
                optionsPopup!!.dismiss()
            }
        }
        optionsPopup = OptionsPopup(context)
        optionsPopup!!.setOptionClick { content, hotspotId ->
            //先修改 OCR 结果
            if (!TextUtils.isEmpty(hotspotId) && !GrayMaskView.updateOcrResult(hotspotId, content)) {
                //根据 hotspotId 未能更新时，另行提交校正结果
                penDrawViewModel.viewModelScope.launch {
                    BrotherOptionSelectedCoroutine(this@PenDrawView, hotspotId, content)()
                }
            }
            currentQuestionIndex++
            uiHandler.sendEmptyMessageDelayed(2, 200)
        }
        optionsPopup!!.setData(data)
        optionsPopup!!.setPopupGravity(
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR,
            Gravity.END or Gravity.CENTER_VERTICAL
        )
        optionsPopup!!.showPopupWindow(grayMaskView)
    }

    private fun showSelectChapterPopup() {
        // With exactly one earlier result, its report opens without a popup. Otherwise only
        // results that have a subChapterName are listed, and `positions` maps each popup row back
        // to its result index.
        if (historySubmitResults.isNullOrEmpty()) return
        if (historySubmitResults!!.size == 1) {
            jumpToAiTeachingReporterPage()
            return
        }
        val list = ArrayList<String>()
        val positions = ArrayList<Int>()
        // For example, results A("1"), B(no name) and C("3") give rows ["1","3"] and positions
        // [0,2], so picking row 1 opens C.
        historySubmitResults?.forEachIndexed { i, it ->
            if (it.subChapterName?.isNotEmpty() == true) {
                list.add(it.subChapterName!!)
                positions.add(i)
            }
        }
        showSelectChapterPopup(list) {
            positions.getOrNull(it)?.let { p -> jumpToAiTeachingReporterPage(p) }
        }
    }

    private fun jumpToAiTeachingReporterPage(position: Int = 0) {
        LogUtil.d("PenDrawView", "historySubmitResults = $historySubmitResults, position = $position")
        // An index outside the list opens nothing.
        historySubmitResults?.getOrNull(position)?.let {
            jumpToAiTeachingReporterPageWithResultUrl(it.resultUrl)
        }
    }

    internal fun jumpToAiTeachingReporterPageWithResultUrl(resultUrl: String?) {
        // Opens the web page route with the address in the "url" extra; a null or empty address
        // does nothing.
        if (!TextUtils.isEmpty(resultUrl)) {
            val bundle = Bundle()
            bundle.putString("url", resultUrl)
            JumpUtil.jumpActivity(BaseApp.getApplication(), "com.nordeza.gkwx.webviewurl", bundle)
        }
    }

    /**
     * 选择章节列表
     */
    private fun <T> showSelectChapterPopup(
        chapterList: MutableList<T>,
        onSelected: (Int) -> Unit,
    ) {
        // Generic over the row type, so both chapter names and SelectChaptersModel items can be
        // listed; the previous popup is dismissed first.
        if (selectChapterPopup != null) {
            if (selectChapterPopup!!.isShowing) {
                selectChapterPopup!!.dismiss()
            }
        }
        selectChapterPopup = SelectChapterPopup(context)
        selectChapterPopup!!.setOptionClick(SelectChapterListener(onSelected, this))
        selectChapterPopup!!.setData(chapterList)
        selectChapterPopup!!.showPopupWindow()
    }

    private fun scrollToCurrentGrayMaskViewPosition(view: GrayMaskView) {
        val centerLocationYInScreen = SizeUtil.getScreenHeight(
            context
        ) / 2
        // Scrolls so the overlay is vertically centred. For example, with a 2000 px screen and a
        // 200 px overlay at top 1500, offsetY is 900 and the scroll target is 600.
        val offsetY = centerLocationYInScreen - view.height / 2
        EventBusUtils.postEvent(Event.StrokeDrawBean(0, view.top - offsetY, 1))
    }

    internal fun getHotspotJson(hotspotId: String, ocrResult: String?): String {
        var targetHotSpot: HotSpot? = null
        // Searches every brother page; if a hotspotId appears more than once, the last match wins.
        brotherPages?.forEach {
            it?.details?.forEach {
                if (it.hotspotId == hotspotId) {
                    targetHotSpot = it
                }
            }
        }
        if (targetHotSpot != null) {
            // LinkedHashMap keeps the key order hotspotId, x1, y1, x2, y2, ocrResult in the JSON;
            // an unknown hotspot yields "".
            val map: MutableMap<String, Any?> = LinkedHashMap()
            map["hotspotId"] = targetHotSpot!!.hotspotId
            map["x1"] = targetHotSpot!!.x1
            map["y1"] = targetHotSpot!!.y1
            map["x2"] = targetHotSpot!!.x2
            map["y2"] = targetHotSpot!!.y2
            map["ocrResult"] = ocrResult
            return GsonUtils.toJson(map)
        }
        return ""
    }

    /**
     * Handles three outcomes in priority order: unmatched answers, then chapter choice, then the
     * report address. The first two post ProgressBarBean(1) and return without opening a report.
     */
    private fun parseSubmitResult(result: BaseKouyuJson<AiTeachingSubmitResult>) {

        // Unmatched answers are appended to the lists that sendCommitRequest cleared before this
        // submit. A failed check with an empty list falls through to the chapter and address
        // branches.
        if (result.data?.my_submitAiJiaoFu?.tiKuReturn != null &&
            !result.data?.my_submitAiJiaoFu?.tiKuReturn!!.success
        ) {
            val list = result.data?.my_submitAiJiaoFu?.tiKuReturn!!.selectOptionIndexNotMatchedList
            list.forEach {
                if (it.pageKey == penDrawViewModel.pageKey.value) {
                    notMatchedList.add(it)
                } else {
                    brotherNotMatchedList.add(it)
                }
            }
            if (list.isNotEmpty()) {
                showCheckAnswerPopup(list.size)
                EventBusUtils.postEvent(Event.ProgressBarBean(1))
                return
            }
        }

        // When chapters are returned, SubmitResultChapterCallback receives the chosen row together
        // with this result.
        if (result.data?.my_submitAiJiaoFu?.selectChapters != null &&
            result.data?.my_submitAiJiaoFu?.selectChapters.isNullOrEmpty().not()
        ) {
            val array = arrayListOf<SelectChaptersModel>().apply {
                result.data?.my_submitAiJiaoFu?.selectChapters?.forEach {
                    add(it)
                }
            }
            showSelectChapterPopup(array, SubmitResultChapterCallback(result, this))
            EventBusUtils.postEvent(Event.ProgressBarBean(1))
            return
        }

        resultUrl = getResultUrlByAiTeaching(result)
        LogUtil.d("PenDrawView", "resultUrl = $resultUrl")
        if (TextUtils.isEmpty(resultUrl)) {
            EventBusUtils.postEvent(Event.ProgressBarBean(1))
            ToastUtil.show("提交失败，请重试！")
        } else {
            // Stored brother-page data is cleared before the report opens, inside the ViewModel
            // scope.
            penDrawViewModel.viewModelScope.launch {
                GrayMaskView.clearHistoryData(brotherPages)
                jumpToAiTeachingReporterPageWithResultUrl(resultUrl)
            }
        }
    }

    /**
     * Prefers my_submitAiJiaoFu.resultUrl and falls back to
     * my_submitAiJiaoFuBySubChapter.resultUrl when the first is null or empty. An exception in
     * either lookup counts as "".
     */
    private fun getResultUrlByAiTeaching(data: BaseKouyuJson<AiTeachingSubmitResult>): String? {
        return try {
            when {
                data.data == null || data.data?.my_submitAiJiaoFu == null -> ""
                else -> data.data?.my_submitAiJiaoFu?.resultUrl
            }
        } catch (e: Exception) {
            ""
        }.let {
            if (it.isNullOrEmpty())
                try {
                    if (data.data == null || data.data?.my_submitAiJiaoFuBySubChapter == null) ""
                    else data.data?.my_submitAiJiaoFuBySubChapter?.resultUrl
                } catch (e: Exception) {
                    ""
                }
            else it
        }
    }




    fun refreshJiucuoData() {
        penDrawViewModel.requestJiuCuoAreaBindInfo()
    }


    /**
     * Resets the visible window to the top of the page at the new width, then lays out the cached
     * page again at that width.
     */
    fun changeViewSize(mWidth: Int) {

        realWidth = mWidth

        if (mFixedRect != null) {
            mFixedRect?.set(
                0,
                0,
                mWidth,
                SizeUtil.getScreenHeight(context)
            )
        } else {
            mFixedRect = Rect(
                0,
                0,
                mWidth,
                SizeUtil.getScreenHeight(context)
            )
        }

        val pageData = penDrawViewModel.penInfo.value
        if (pageData != null) {
            settingData(pageData)
        }
    }


    private fun settingData(pageData: PageInfo.MyGetPagePointInfoBean) {

        // For example, a 210 x 297 page with realWidth 1080 gives a scale of about 0.1944 and
        // height2 of about 1527 px.
        val mHeight = pageData.page.mm_height
        val mWidth = pageData.page.mm_width


        scale = MathUtil.div(mWidth * 1f, realWidth * 1f, 4)

        val height2 = (mHeight / scale).toInt()

        LogUtil.d("当前view的最大height:$height2")
        LogUtil.d("当前view的最大wedth:$realWidth")
        LogUtil.d("当前屏幕可显示的最大height:" + SizeUtil.getScreenHeight(context))

        // Set before the buffered points below are replayed, so points that arrive afterwards are
        // drawn directly.
        isLoadSuccess = true

        realHeight = height2
        image.layoutParams = image.layoutParams.apply {
            this.width = realWidth
            this.height = realHeight
        }
        image.scaleType = ImageView.ScaleType.FIT_START



        drawView.layoutParams = drawView.layoutParams.apply {
            this.width = realWidth
            this.height = realHeight
        }
        // The DrawView is sized to match the image so that stroke coordinates line up with the
        // page picture.
        drawView.Init(realWidth, realHeight)

        //加载图片
        Glide.with(context)
            .load(pageData.page.image_url)
            .into(object : ImageViewTarget<Drawable>(image) {
                override fun onLoadStarted(placeholder: Drawable?) {
                    super.onLoadStarted(placeholder)
                    drawFuncListener?.showLoading()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    drawFuncListener?.dismissLoading()
                }

                // Left empty because onResourceReady sets the drawable and dismisses the loading
                // state itself.
                override fun setResource(resource: Drawable?) {}
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    super.onResourceReady(resource, transition)
                    image.setImageDrawable(resource)
                    drawFuncListener?.dismissLoading()
                }
            })

        val pointList: List<PageInfo.MyGetPagePointInfoBean.HwrBean> = pageData.hwr

        // Replaces the stroke store with the server strokes, then draws them all.
        loadingData(pointList)
        drawAllLineData()

        BBBPenHelper.isLoadingAct = false
        // For AI_TEACHING, BBBPenHelper.cacheData is kept here and drained later by
        // addGrayMaskView in the submit-status colour.
        if (BBBPenHelper.cacheData.size > 0 && bookType != GrayMaskView.AI_TEACHING) {
            Log.w("BBBPenHelper","cacheData:"+BBBPenHelper.cacheData.size)
            for (i in BBBPenHelper.cacheData) {
                drawPoint(i)
            }
            BBBPenHelper.cacheData.clear()
        }

        if (tempCache.isNotEmpty()){
            Log.w("BBBPenHelper","tempCache:"+tempCache.size)
            for (index in 0 until tempCache.size) {
                drawPoint(tempCache[index])
            }
            tempCache.clear()
        }

        // Scratch masks are built only for bookType 4 inside an activity whose class name contains
        // "Bijiben". For every other type, leftover masks are removed and both shared lists are
        // emptied.
        if (bookType == 4) {
            if (AppUtil.getActivity()?.localClassName?.contains("Bijiben", false) == true) {
                setMask(pageData.page)
            }
        }else{
            if (Constants.maskViews.isNotEmpty()){
                for (item in Constants.maskViews) {
                    removeView(item)
                }
                Constants.maskViews.clear()
                Constants.maskList.clear()
            }
        }

        if(bookType == GrayMaskView.AI_TEACHING){
            drawGrayMaskViews()
        }

    }

    private fun drawGrayMaskViews() {
        // Old audio icon, OCR bubble and overlays are removed first, because the overlays are
        // rebuilt for the current status. Missing hotspot data posts SubmitBean(3) and stops.
        ivAudio?.removeSelf()
        ocrResultView?.removeSelf()
        GrayMaskView.clearAllViews()
        val data = penDrawViewModel.hotSpotInfo.value
        if (data == null) {
            EventBusUtils.postEvent(Event.SubmitBean(3))
            return
        }
        submitStatus = data.submitStatus
        submitTimeStamp = data.submitTimeStamp
        // Runs on the main thread through the ViewModel scope. Not-submitted pages keep their
        // brother pages and restore local history; submitted pages show the server hotspots as
        // returned.
        penDrawViewModel.viewModelScope.launch(Dispatchers.Main) {
            when (submitStatus) {
                GrayMaskView.NOT_SUBMIT_STATUS -> {
                    brotherPages = data.brotherPages
                    GrayMaskView.saveDataOnRequestSuccess(data)
                    val hotSpotList = GrayMaskView.getHistoryData(data.hotSpots)
                    addGrayMaskView(submitStatus, hotSpotList)
                }

                GrayMaskView.SUBMIT_STATUS -> {
                    addGrayMaskView(submitStatus, data.hotSpots)
                }
            }
            historySubmitResults = data.historySubmitResults
            EventBusUtils.postEvent(Event.SubmitBean(submitStatus))
            if (isNeedShowTips) {
                // The first not-submitted page ever plays the tip and saves the flag in SpUtils.
                // After that, each view plays it once if the guide is enabled, and posts
                // AudioGuideBean(2) even when it is not. Done pages play their clip on every load
                // while the guide is enabled.
                if (submitStatus == GrayMaskView.NOT_SUBMIT_STATUS) {
                    //没做
                    if (!SpUtils.getBoolean(
                            "ai_teaching_tips",
                            false
                        )
                    ) {
                        //只执行一次
                        SpUtils.put("ai_teaching_tips", true)
                        AudioUtils.openAssetMusics(
                            context, "read_notes_before.mp3",
                            object : AudioUtils.AudioOnComplete {
                                override fun onComplete(isSuccess: Boolean) {
                                }
                            }
                        )
                        tipAudioTimes++
                    } else {
                        if (tipAudioTimes == 0) {
                            if (AudioUtils.audioGuideEnable) {
                                AudioUtils.openAssetMusics(context, "read_notes_before.mp3")
                            }
                            EventBusUtils.postEvent(Event.AudioGuideBean(2))
                            tipAudioTimes++
                        }
                    }
                } else {
                    //做了
                    if (AudioUtils.audioGuideEnable) {
                        AudioUtils.openAssetMusics(context, "page_had_done.mp3")
                    }

                }
            }
            if (isBrotherState) {
                // Continues the brother-page correction walk 500 ms after the overlays of the
                // newly loaded page exist.
                uiHandler.sendEmptyMessageDelayed(2, 500)
            }
        }
    }

    private fun addGrayMaskView(status: Int, historyValue: List<HotSpot>) {
        // One overlay per hotspot, positioned through `scale`.
        for (hotSpot in historyValue) {
            val grayMaskView = GrayMaskView(context)
            grayMaskView.initData(hotSpot, scale, status)
            addView(grayMaskView, grayMaskView.layoutParams())
        }
        // The colour is set before the caches are drained, so points buffered during loading are
        // drawn grey on submitted pages.
        BBBPenHelper.drawColor = if (status == GrayMaskView.NOT_SUBMIT_STATUS) COLOR_NOT_SUBMITTED else COLOR_SUBMITTED
        LogUtil.d("GrayMaskView", "cache size: ${GrayMaskView.getCache().size}")
        if (GrayMaskView.getCache().size > 0) {
            for (i in GrayMaskView.getCache().indices) {
                drawPoint(GrayMaskView.getCache()[i])
            }
            GrayMaskView.getCache().clear()
        }
        LogUtil.d("GrayMaskView", "cacheData size: ${BBBPenHelper.cacheData.size}")
        if (BBBPenHelper.cacheData.size > 0) {
            for (data in BBBPenHelper.cacheData) {
                drawPoint(data)
            }
            BBBPenHelper.cacheData.clear()
        }
    }

    private fun setMask(bean: PageInfo.MyGetPagePointInfoBean.PageBean) {
        // Old masks are removed first, so `maskViews` and `maskList` stay parallel and
        // index-aligned.
        if (Constants.maskViews.size > 0) {
            for (view in Constants.maskViews) {
                removeView(view)
            }
            Constants.maskList.clear()
            Constants.maskViews.clear()
        }
        bean.areas?.forEach { areaBean ->
            val properties = areaBean.bussinessProps
            // Areas without bussinessProps, and hidden areas, get no mask.
            if (properties == null || properties.isHidden) return@forEach
            val scratchCardView = ScratchCardView2(context)
            scratchCardView.visibility = GONE
            // Page units are converted to pixels. For example, x1 100 and x2 300 at scale 0.5 give
            // a width of 400 px and a left margin of 200 px.
            val width =
                ((areaBean.x2 - areaBean.x1)/scale).toInt()
            val height =
                ((areaBean.y2 - areaBean.y1)/scale).toInt()
            val params = LayoutParams(width, height)
            params.setMargins(
                (areaBean.x1/scale).toInt(), (areaBean.y1/scale).toInt(),
                0, 0
            )
            addView(scratchCardView, params)
            scratchCardView.init(width, height)
            Constants.maskViews.add(scratchCardView)
            val bean = MaskBean()
            // The id is the mask's index in `maskViews`; showMaskView and hideMaskView look the
            // view up by it.
            bean.id = Constants.maskViews.size - 1
            bean.name = properties.areaName
            // Only the area named "回忆区" starts marked as masked.
            bean.isMask = properties.areaName == "回忆区"
            Constants.maskList.add(bean)
        }
    }

    private fun addJiucuoIcon(area: String) {
        // An area already holding an icon is skipped, so repeated binding responses do not stack
        // icons.
        if (imageNameViews.size > 0 && imageNameViews.contains(area)) {
            return
        }
        penDrawViewModel.penInfo.value?.apply {
            for (areaBean in this.page.areas) {
                if (areaBean.id == area) {
                    val imageView = ImageView(context)
                    imageView.setImageResource(R.mipmap.icon_jiucuo_add)
                    imageView.setOnClickListener(object : IClickListener() {
                        override fun onIClick(view: View) {
                            // Icon taps are ignored during playback.
                            if (UiUtils.isNotePlayBack()) {
                                return
                            }
                            val bindInfos = penDrawViewModel.myGetJiuCuoAreaBindInfos
                            if (bindInfos.size >= 1) {
                                for (info in bindInfos) {
                                    // an already bound area opens its wrong-question detail page
                                    if (area == info.areaID) {
                                        val bundle = Bundle()
                                        bundle.putString("url", info.cuotiDetailUrl)
                                        JumpUtil.jumpActivity(
                                            AppUtil.getActivity()!!,
                                            "com.nordeza.gkwx.webviewurl",
                                            bundle
                                        )
                                        return
                                    }
                                }
                            }
                            drawFuncListener?.onShowPointPopup(area)
                        }
                    })
                    val params = LayoutParams(SizeUtils.dp2px(65f), SizeUtils.dp2px(65f))
                    // The 65 dp icon sits at the right edge, with its top 20 dp above the area's
                    // top in view pixels.
                    params.topMargin = (areaBean.y1 / scale - SizeUtils.dp2px(20f)).toInt()
                    params.gravity = Gravity.END
                    addView(imageView, params)
                    imageViews.add(imageView)
                    imageNameViews.add(area)
                }
            }
        }
    }

    open fun removeAllIcon() {
        // The bind list is cleared only when at least one icon exists.
        if (imageViews.size > 0) {
            for (i in imageViews.indices) {
                removeView(imageViews[i])
            }
            imageViews.clear()
            imageNameViews.clear()
            penDrawViewModel.myGetJiuCuoAreaBindInfos.clear()
        }
    }

    fun reset() {
        // Moves the visible window back to the top of the page, or to a given origin in the
        // overload below, keeping the width and screen height.
        mFixedRect?.set(0, 0, realWidth, SizeUtil.getScreenHeight(context))
    }

    fun reset(x: Int, y: Int) {
        mFixedRect?.set(x, y, realWidth, SizeUtil.getScreenHeight(context))
    }

    fun setData(
        pageId: Long,
        sizeType: Int,
        bookType: Int
    ) {
        // Points that arrive from here until settingData runs are buffered. This overload also
        // removes existing overlays.
        isLoadSuccess = false
        this.bookType = bookType
        penDrawViewModel.requestPageInfo(pageId, sizeType)
        removeAllIcon()
        GrayMaskView.clearAllViews()
    }

    fun setData(
        bookId: String,
        bookType: Int
    ) {
        // Unlike the pageId overload, bookType is set after the request and overlays are not
        // cleared here.
        isLoadSuccess = false
        penDrawViewModel.requestPageInfo(bookId)
        this.bookType = bookType
        removeAllIcon()
    }

    /**
     * 上一页
     */
    fun setPreData() {
        // Uses the previous key stored by the last page load.
        isLoadSuccess = false
        penDrawViewModel.requestPageInfo(penDrawViewModel.prePageKey.value.toString())
        removeAllIcon()
    }

    /**
     * 下一页
     */
    fun setNextData() {
        // Uses the next key stored by the last page load.
        isLoadSuccess = false
        penDrawViewModel.requestPageInfo(penDrawViewModel.nextPageKey.value.toString())
        removeAllIcon()
    }

    //清除页面笔迹
    fun clearPageData() {  //练习册情况下
        //兼容练习册页面
        if (bookType == GrayMaskView.AI_TEACHING && submitStatus == GrayMaskView.SUBMIT_STATUS) {  //练习册页面且 当前处于提交状态
            // On a submitted AI_TEACHING page, only strokes newer than `submitTimeStamp` are
            // removed, one per loop pass, on an IO coroutine. For example, writeTimes [900, 1100,
            // 1200] with a stamp of 1000 remove 1200, then 1100, and stop at 900.
            if (isRunningClean) return
            isStopClean = false //是否停止清理
            penDrawViewModel.viewModelScope.launch(Dispatchers.IO) {
                //只要没停止 一直执行
                while (!isStopClean) {
                    isRunningClean = true
                    //判断所有的重绘数据是否为空
                    if (BBBPenHelper.allDrawData.isEmpty()) {
                        isStopClean = true //停止清理
                        isRunningClean = false //标识清空 结束
                        penDrawViewModel.viewModelScope.launch(Dispatchers.Main) {
                            clearPageData1()
                        }
                    } else {
                        val lastPage = BBBPenHelper.allDrawData.lastOrNull() //取出最后一页的集合数据
                        lastPage?.apply {
                            when (val lastItem = this.lastOrNull()) {  //传递最后一页 最后一条笔迹数据
                                is PenSettingBean -> { //判断如果是笔点数据 则拿出 writeTime
                                    val writeTime = lastItem.writeTime
                                    clearAllStrokeAfterSubmit(writeTime) //清除笔迹
                                }
                                is LinkedTreeMap<*, *> -> { //判断如果是重绘数据 则 拿出 writeTime
                                    // A missing or non-string writeTime stays "0", which ends the
                                    // loop for any positive submit stamp.
                                    var writeTime = "0"
                                    try {
                                        writeTime = lastItem["writeTime"] as String //取出writeTime
                                    } catch (e: Exception) {

                                    }
                                    clearAllStrokeAfterSubmit(writeTime) //清除笔迹
                                }
                                // An entry with no writeTime, or an empty stroke, counts as
                                // written before submission and ends the clean.
                                else -> clearAllStrokeAfterSubmit("0")
                            }
                        }
                    }
                }
            }
        } else {
            // Other pages are cleared on the server. The clearLiveData observer then empties the
            // local store and the canvas.
            penDrawViewModel.pageKey.value?.let {
                //显示全局加载进度
                drawFuncListener?.showLoading()
                penDrawViewModel.clearPageData(it)
            }
        }
        // Any playing audio and its icon are stopped whichever path was taken.
        removePlayingGifAndStopAudio()
    }

    //笔迹已清空后, 清除服务端的页面笔迹
    private fun clearPageData1() {
        // Called on the main thread once the clean loop finds the store empty.
        penDrawViewModel.pageKey.value?.let {
            drawFuncListener?.showLoading()
            penDrawViewModel.clearPageData(it)
        }
    }

    //主动 清除播放正在播放的音频图片
    fun removePlayingGifAndStopAudio() {
        ivAudio?.removeSelf()
        ListeningUtils.stopPlaying()
    }

    // 清理提交后的笔迹
    private fun clearAllStrokeAfterSubmit(writeTime: String) {
        // writeTime must be decimal digits; any other text makes toLong throw.
        val timeStamp = writeTime.toLong()
        // A newer stroke is removed locally and undone on the server. The first older stroke ends
        // the loop and redraws what remains, on the main thread.
        if (timeStamp > this.submitTimeStamp) {  //当前最后一笔时间戳大于提交时的时间戳 则清除  反之则清除完毕
            BBBPenHelper.allDrawData.removeLast()
            penDrawViewModel.pageKey.value?.let {
                penDrawViewModel.revocationPageLastData(it)
            }
        } else {
            isStopClean = true //停止清理标志设置为true
            isRunningClean = false //标识清空结束
            penDrawViewModel.viewModelScope.launch(Dispatchers.Main) {
                drawView.clearAll()
                drawAllLineData()
            }
        }
    }

    //撤销最后一笔
    fun revocationPageLastData() {
        // On submitted AI_TEACHING pages, the last stroke is undone only if it was written after
        // submission. An empty store or an unknown item type does nothing.
        if (bookType == GrayMaskView.AI_TEACHING && submitStatus == GrayMaskView.SUBMIT_STATUS) {  //练习册页面且 当前处于提交状态
            val lastItem = BBBPenHelper.allDrawData.lastOrNull()?.lastOrNull() //传递最后一页 最后一条笔迹数据
            when (lastItem) {
                is LinkedTreeMap<*, *> -> { //判断如果是重绘数据 则 拿出 writeTime
                    var writeTime = "0"
                    try {
                        writeTime = lastItem["writeTime"] as String //取出writeTime
                    } catch (e: Exception) {
                    }
                    //判断当前清除笔迹的时间戳 是否大于提交时间戳
                    if (writeTime.toLong() > submitTimeStamp) {
                        revocationLastStroke()
                    } else {
                        ToastUtil.show("都清光啦，提交前的不可清除哦～")
                    }
                }
                is PenSettingBean -> { //判断如果是笔点数据 则拿出 writeTime
                    //判断当前清除笔迹的时间戳 是否大于提交时间戳
                    if (lastItem.writeTime.toLong() > submitTimeStamp) {
                        revocationLastStroke()
                    } else {
                        ToastUtil.show("都清光啦，提交前的不可清除哦～")
                    }
                }
            }
        } else {
            // On all other pages the last stroke is always undone.
            revocationLastStroke()
        }
    }

    private fun revocationLastStroke() {
        // The canvas has no per-stroke erase, so it is cleared and every remaining stroke is
        // redrawn. The store must not be empty here, because removeLast throws on an empty list.
        drawView.clearAll()
        BBBPenHelper.allDrawData.removeLast()
        drawAllLineData()
        //删除
        penDrawViewModel.pageKey.value?.let {
            penDrawViewModel.revocationPageLastData(it)
        }
    }

    /**
     * Forwards the value only when the event's area is one of the bound areas.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(pointBean: Event.JiucuoArea) {
        if (penDrawViewModel.myGetJiuCuoAreaBindInfos.size > 0) {
            for (areaBean in penDrawViewModel.myGetJiuCuoAreaBindInfos) {
                if (areaBean.areaID == pointBean.areaId) {
                    LogUtil.w("当前点击： " + pointBean.command + "  " + pointBean.value)
                    penDrawViewModel.updateErrorQuestonProps(pointBean.areaId, pointBean.value)
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(pointBean: Event.PointBean) { //来自写字页的事件回调
        // Ignores events from non-Bijiben books, from another page type, and from book types 5, 6
        // and 7.
        if (!BookManager.isBijibenBook(pointBean.bookType)) {
            //不属于 要处理的笔记本
            return
        } else if (BBBPenHelper.nowActPageType != type) {
            //不是当前页面类型的笔迹事件
            return
        }
        if (pointBean.bookType == 5 || pointBean.bookType == 6 || pointBean.bookType == 7) {
            return
        }
        //判断是否是 新笔迹的开始
        if (pointBean.bean.isStroke_start) {
            //关闭页面的 所有弹窗
            checkAnswerPopup?.dismiss()
            editOcrResultPopup?.dismiss()
            penMaskPopup?.dismiss()
            drawFuncListener?.closeAllDialogWithPop()
        }
        // While an options popup is open, pen input is consumed to animate the popup and is never
        // drawn.
        if (optionsPopup != null && optionsPopup!!.isShowing) {
            optionsPopup!!.startAnimation()
            return
        }
        // A point from a new page starts loading that page. isLoadSuccess becomes false, so this
        // point goes to a cache below.
        if (pointBean.isNewPage) {
            setData(pointBean.bean.page_id, pointBean.bean.paper_type, pointBean.bookType)
            removePlayingGifAndStopAudio()
        }

        if (isLoadSuccess) {
            drawPoint(pointBean.bean)
        } else {
            // AI_TEACHING points are buffered for addGrayMaskView; all other points wait in
            // `tempCache` for settingData.
            if (bookType == GrayMaskView.AI_TEACHING) { //练习册 增加画笔遮罩层
                GrayMaskView.addToCache(pointBean)
            } else {
                tempCache.add(pointBean.bean)
            }
        }
    }

    /**
     * Only AI_TEACHING pages react, and not during playback. Type 0 hides strokes and shows OCR
     * results; type 3 redraws strokes with scroll type 1 and shows the overlays; other types do
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(pressLong: Event.PressLong) {
        if (bookType != GrayMaskView.AI_TEACHING) {
            return
        }
        //判断是否回放
        if (BBBPenHelper.isNotePlayBack == 1) {
            return
        }
        if (pressLong.type == 0) {
            dismissOcrResultView()
            drawView.clearAll()
            GrayMaskView.showOcrResultView()
        } else if (pressLong.type == 3) {
            drawAllLineData(1)
            GrayMaskView.showGrayMask()
        }
    }

    //来自 GrayMaskView  用于 ocr 对绘图Bitmap进行初步的裁剪
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(ocrBean: Event.ClipBitmap) {
        // Crops the requested rect from the stroke bitmap and hands it to GrayMaskView as Base64.
        // Width and height come from the unclamped rect. For example, in a 1080 x 1500 bitmap, top
        // 1400 and bottom 1600 give a height of 200, which is then cut to 100.
        val bitmap = drawView.view2Bitmap()
        bitmap?.let { b ->
            val vw = b.width
            val vh = b.height

            val left = ocrBean.rect.left.toInt()
            val width = ocrBean.rect.right.toInt() - left
            val top = ocrBean.rect.top.toInt()
            val height = ocrBean.rect.bottom.toInt() - top

            //校正一下，不能传入负值
            val newLeft = if (left < 0) 0 else left
            val newTop = if (top < 0) 0 else top
            val newWidth = if (newLeft + width > vw) vw - newLeft else width
            val newHeight = if (newTop + height > vh) vh - newTop else height

            val newBitmap = ImageUtils.clip(b, newLeft, newTop, newWidth, newHeight)
            BitmapUtil.bitmapToBase64(newBitmap)?.let {

                GrayMaskView.setBase64(ocrBean.hotspotId, it)
            }
        }

    }

    //来自 GrayMaskView 用于将 当前 ocr 的结果 文本 保存进行回显
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(ocrBean: Event.ShowOcrResult) {
        // When the bubble is already shown, the event removes it. Otherwise the bubble is placed
        // 44 dp above the rect's top, at its left edge.
        if (ocrBean.isOcrViewShow) {
            ocrResultView?.removeSelf()
        } else {
            val y = ocrBean.rect.top.toInt() - SizeUtils.dp2px(44f)
            val params = LayoutParams(-2, -2).apply {
                gravity = Gravity.TOP
                setMargins(ocrBean.rect.left.toInt(), y, 0, 0)
            }

            ocrBean.result?.let { result ->
                val ocrView = getOcrResultView(result, ocrBean.hotspotId)
                addView(ocrView, params)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(audioBean: Event.AudioFunctionBean) {
        // The rect is in page units. For example, 100 to 300 at scale 0.5 gives a 400 px icon
        // starting at pixel 200. The icon disappears when playback completes, and the page scrolls
        // to it.
        if (!audioBean.value.isNullOrEmpty()) {
            audioBean.rect.apply {
                val leftScale = (left / scale)
                val topScale = (top / scale)
                val rightScale = (right / scale)
                val bottomScale = (bottom / scale)

                val allw = rightScale - leftScale
                val allH = bottomScale - topScale

                val lp = LayoutParams(allw.toInt(), allH.toInt())
                    .apply {
                        setMargins(leftScale.toInt(),
                            topScale.toInt(),
                            0,
                            0)
                    }
                // Only one audio icon exists at a time.
                ivAudio?.removeSelf()
                ivAudio = ImageView(context)

                ivAudio?.apply {
                    val padding = SizeUtils.dp2px(6f)
                    setPadding(padding, padding, padding, padding)
                }

                addView(ivAudio, lp)

                Glide.with(context)
                    .load(R.drawable.icon_play_audio)
                    .into(ivAudio!!)

                ListeningUtils.openAssetMusics(context,
                    Uri.parse(audioBean.value),
                    object : ListeningUtils.PlayAudioListener {
                        override fun onComplete(isSuccess: Boolean) {
                            ivAudio?.removeSelf()
                        }
                    })
                EventBusUtils.postEvent(Event.StrokeDrawBean(0, topScale.toInt(), 1))
            }
        } else {
            ToastUtil.show("暂无音频哦！")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(guideBean: Event.AudioGuideBean) {
        // A guide event removes the audio icon.
        ivAudio?.removeSelf()
    }

    fun dismissOcrResultView() {
        ocrResultView?.removeSelf()
    }

    /**
     * Reuses the existing bubble after detaching it, or creates one, because the caller adds it to
     * this view again. Tapping it opens the edit dialog for that hotspot.
     */
    private fun getOcrResultView(result: String, hotspotId: String): TextView = (ocrResultView?.let {
        ocrResultView!!.removeSelf()
        ocrResultView
    } ?: OcrBubbleView(context).also {
        ocrResultView = it
    }).apply {
        setContent(result)
        setOnClickListener {
            showEditDialog(result, onComplete = {
                replyOcrManual(it, hotspotId)
            })
        }
    }

    // 手动修改 OCR 结果：先改当前页的遮罩，找不到时写入本地数据
    private fun replyOcrManual(text: String, hotspotId: String) {
        // getHotspotJson looks only at brother pages, so it gives "" for a hotspot that is not on
        // any of them.
        if (!GrayMaskView.updateOcrResult(hotspotId, text)) {
            penDrawViewModel.viewModelScope.launch {
                GrayMaskView.updateData(hotspotId, text, getHotspotJson(hotspotId, text))
            }
        }
    }

    fun commitAiTeaching() {
        // A page that has already been submitted opens a report instead of submitting again.
        if (submitStatus == GrayMaskView.SUBMIT_STATUS) {
            showSelectChapterPopup()
            return
        }

        LogUtil.d("GrayMaskView", "brotherPages: $brotherPages")
        if (!brotherPages.isNullOrEmpty()) {
            // Brother data is assembled on an IO coroutine. Pages whose getHistoryData(details,
            // false) is empty are sent with their raw details and count as unfinished, which
            // prompts for confirmation.
            penDrawViewModel.viewModelScope.launch(Dispatchers.IO) {
                var notFinishedNum = 0
                val brotherSet = mutableListOf<BrotherCommitBean>()
                brotherPages?.forEach {
                    val pageKey = it.pageKey
                    val brotherSpot = GrayMaskView.getHistoryData(it.details, false)
                    if (brotherSpot.isNotEmpty()) {
                        val list = GrayMaskView.getHistoryData(it.details, true)
                        val brotherRs = getBrotherBean(pageKey, list)
                        brotherSet.add(brotherRs)
                    } else {
                        val brotherRs = getBrotherBean(pageKey, it.details)
                        brotherSet.add(brotherRs)
                        //未整页未作答的数量
                        notFinishedNum++
                    }
                }
                if (notFinishedNum == 0) {
                    checkBlanksBeforeCommit(brotherSet)
                } else {
                    showEditPopup(
                        brotherSet,
                        "系统检测到你还有其它页未作答，要确认提交吗？"
                    )
                }
            }
        } else {
            checkBlanksBeforeCommit()
        }
    }

    private fun checkBlanksBeforeCommit(brotherSet: MutableList<BrotherCommitBean>? = null) {
        // During the brother correction walk, submission skips the blank check.
        if (isBrotherState) {
            sendCommitRequest(brotherSet)
            return
        }

        // Blank answers on the current page prompt for confirmation; with none, the submit goes
        // out at once.
        if (GrayMaskView.getBlankCount() == 0) {
            sendCommitRequest(brotherSet)
        } else {
            showEditPopup(
                brotherSet,
                "系统检测到你还有题目未作答，要确认提交吗？"
            )
        }
    }

    private fun getBrotherBean(
        pageKey: String,
        details: List<HotSpot>
    ): BrotherCommitBean {
        // Each hotspot becomes a map of its id, corner coordinates and OCR text, in the same shape
        // getHotspotJson uses.
        val resultList = arrayListOf<Map<String, Any>>()
        details.forEach {
            val detailResult: MutableMap<String, Any> = mutableMapOf(
                "hotspotId" to it.hotspotId,
                "x1" to it.x1,
                "y1" to it.y1,
                "x2" to it.x2,
                "y2" to it.y2,
                "ocrResult" to it.ocrResult
            )
            resultList.add(detailResult)
        }
        val brotherRs = BrotherCommitBean(pageKey, resultList)
        return brotherRs
    }

    private fun sendCommitRequest(brotherSet: MutableList<BrotherCommitBean>? = null) {
        // Both unmatched lists are emptied so that parseSubmitResult fills them only from this
        // submit.
        notMatchedList.clear()
        brotherNotMatchedList.clear()
        val brotherAllSpot = mutableListOf<BrotherCommitBean>()
        val resultMap = GrayMaskView.getResultMap()
        //当前页不管是否完成都要参与提交
        val pageKey = penDrawViewModel.pageKey.value.toString()
        // The current page is always first in the submitted array, followed by any brother pages.
        brotherAllSpot.add(BrotherCommitBean(pageKey, resultMap))
        if (!brotherSet.isNullOrEmpty()) {
            brotherAllSpot.addAll(brotherSet)
        }
        EventBusUtils.postEvent(Event.ProgressBarBean())

        val json = GsonUtils.toJson(brotherAllSpot)
        penDrawViewModel.submitAiTeachingWithBrotherPages(json)
    }

    private fun showEditDialog(result: String, onComplete: ((String) -> Unit)? = null) {
        editOcrResultPopup?.dismiss()
        // An empty edit is rejected with a toast and onComplete is not called.
        editOcrResultPopup = EditOcrResultPopup(context).setBtnClick { text ->
            if (!TextUtils.isEmpty(text)) {
                ToastUtil.show("修改成功～")
                onComplete?.invoke(text)
            } else {
                ToastUtil.show("答案不能为空！")
            }
        }.also { it.setContent(result) }
        editOcrResultPopup!!.show()
    }

    private fun showEditPopup(
        brotherSet: MutableList<BrotherCommitBean>? = null,
        content: String
    ) {
        // Switches to the main thread because commitAiTeaching calls this from an IO coroutine.
        // Confirming submits with the given brother set.
        penDrawViewModel.viewModelScope.launch(Dispatchers.Main) {
            editOcrResultPopup?.dismiss()
            editOcrResultPopup =
                EditOcrResultPopup(context).setBtnClick {
                    sendCommitRequest(brotherSet)
                }
            editOcrResultPopup!!.setMessage(content)
            editOcrResultPopup!!.show()
        }
    }

    fun update(point: PageInfo.MyGetPagePointInfoBean?){
        // Replaces the cached page info used by changeViewSize, addJiucuoIcon and stroke checks.
        penDrawViewModel.penInfo.value = point
    }

    /**
     * Called once per pen point, either live or from a cache. The start point decides isCanDraw,
     * every allowed point is collected into BBBPenHelper.mRealTimeDots, and the end point saves
     * the stroke or treats it as a tap. The start point also goes through the move branch, so it
     * is drawn with index 0, which can scroll the page.
     */
    private fun drawPoint(p: PointData?) {
        if (p == null ){
            return
        }

        Log.d("BBBPenHelper", "NEW  X:" + p._x + "  Y:" + p._y + "  pageID:" + p.page_id + "  end:" + p.isStroke_end + "  start:" + p.isStroke_start)
        mIndex++

        if (p.isStroke_start) {
            isHaveStart = true
            // A stroke starting within 1.5 s of the last saved one keeps the pen tip shown.
            handler.removeCallbacks(penRunnable)
            mIndex = 0

            var pageInfo      = penDrawViewModel.penInfo.value



            // For AI_TEACHING the check is repeated without bookType and that result is used; an
            // allowed start opens the overlay that this stroke feeds.
            isCanDraw = DrawViewManager.checkIsDraw(p._x,p._y, info = pageInfo?.page,bookType = bookType )
            if(bookType == GrayMaskView.AI_TEACHING){
                isCanDraw = DrawViewManager.checkIsDraw(p._x,p._y, info = pageInfo?.page )
                if(isCanDraw){
                    curGrayMaskView = GrayMaskView.onStrokeStart(p, scale)
                }
            }

            point = p

        }

        if(isCanDraw){//合法才绘制

            if (BBBPenHelper.mRealTimeDots==null){
                BBBPenHelper.mRealTimeDots =  ArrayList()
            }
            BBBPenHelper.mRealTimeDots?.add(BBBPenHelper.formatCoordinate(p._x, p._y))
        }
        // Points go to the current overlay, or are saved as a loose stroke when there is none.
        if (curGrayMaskView != null) {
            curGrayMaskView!!.addPointBean(bookType, p)
        } else {
            GrayMaskView.saveTempStroke(bookType, p)
        }
        if (p.isStroke_end) {

            isHaveStart = false
            if(isCanDraw){//合法才保存

                // Hides the pen tip after 1.5 s with no new stroke. Stroke start cancels it.
                handler.postDelayed(penRunnable,1500L)
                // Strokes under 15 points count as taps when the previous stroke was not saved, or
                // when more than 2000 ms have passed since lastTime. Such a tap discards its
                // points and runs the light-touch check. For example, a dot 500 ms after a saved
                // stroke is saved; one 3 s later is treated as a tap.
                if (BBBPenHelper.mRealTimeDots!!.size < 15){

                    if (lastType != 1){

                        lastTime = System.currentTimeMillis()
                        BBBPenHelper.mRealTimeDots = null
                        point?.let {
                            checkLightTouch(it)
                        }
                        return
                    }

                    if ((System.currentTimeMillis()- lastTime) > 2000){
                        BBBPenHelper.mRealTimeDots = null
                        point?.let {
                            checkLightTouch(it)
                        }
                        return
                    }
                    lastTime = System.currentTimeMillis()
                }
                lastTime = System.currentTimeMillis()
                LogUtil.e("BBBPenHelper.courseId: "+BBBPenHelper.courseId)
                // The settings object is appended as the last element, which is the layout
                // drawAllLineData, playback and checkLightTouch read.
                BBBPenHelper.mRealTimeDots!!.add(penJson)
                BBBPenHelper.allDrawData.add(BBBPenHelper.mRealTimeDots!!)
                // Saved strokes are also stored in DbManager under the point's paper type and page
                // id.
                DbManager.getInstance().addStroke(p.paper_type, p.page_id.toInt(),BBBPenHelper.mRealTimeDots)
                lastType = 1
                BBBPenHelper.mRealTimeDots = null
            }else if (BBBPenHelper.mRealTimeDots!=null && BBBPenHelper.mRealTimeDots!!.size<15){
                point?.let {
                    checkLightTouch(it)
                }
                lastType = 0
            }

            if (curGrayMaskView != null) {
                curGrayMaskView!!.onStrokeEnd(bookType)
            } else {
                GrayMaskView.onStrokeEnd(submitStatus, bookType, scale)
            }

        } else {//移动
            // Move points are drawn only between a stroke start and its end, and only inside an
            // allowed area.
            if (isCanDraw) {
                LogUtil.d("BBBPenHelper", "BBBPenHelper.drawColor: " + BBBPenHelper.drawColor)

                if (isHaveStart){
                    drawBmpPoint(p._x,p._y, BBBPenHelper.thickness, BBBPenHelper.drawColor,mIndex)
                }
                if (curGrayMaskView != null) {
                    curGrayMaskView!!.resize(bookType,p)
                }
            }
        }
    }



    //获取笔迹的坐标信息
    private val penJson: PenSettingBean
        get() =
            when {
                // Builds the settings element for a new stroke, with its index equal to the
                // stroke's position in allDrawData. bookType 4 with a video address adds the
                // course fields; bookType 15 adds the current time in seconds.
                BBBPenHelper.bookType == 4 && BBBPenHelper.videoUrl != null && BBBPenHelper.videoUrl != "" -> PenSettingBean(BBBPenHelper.drawColor, DrawViewManager.lineDoubleWidth(), BBBPenHelper.allDrawData.size, BBBPenHelper.courseId.toString() + "/" + BBBPenHelper.sectionId, BBBPenHelper.currentTime, BBBPenHelper.courseName, BBBPenHelper.courseThumurl, BBBPenHelper.titleName)
                BBBPenHelper.bookType == 15 -> PenSettingBean(BBBPenHelper.drawColor, DrawViewManager.lineDoubleWidth(), BBBPenHelper.allDrawData.size, (System.currentTimeMillis()/1000).toString())
                else -> PenSettingBean(BBBPenHelper.drawColor, DrawViewManager.lineDoubleWidth(), BBBPenHelper.allDrawData.size)
            }

    //添加填充点
    private fun drawBmpPoint(x0: Float,y0: Float,lineWidth: Int, color: String,index:Int,isAll: Boolean = false,type:Int = 0) {
        // Converts page units to pixels. Live points (isAll false) move the pen tip and show it
        // through message 0. At index 0, the visible window is tested and may scroll. Book types
        // 10 and 13 in the BIJIBEN module also widen a per-page bounding box.
        val x = (x0 / scale)
        val y = (y0 / scale)
        if (!isAll){
            imagePen.x = x-8
            imagePen.y = y-imagePen.height+8
            uiHandler.sendEmptyMessage(0)
        }


        if(index == 0){
            //计算中心点

            if(mFixedRect!!.contains((x * zoomScale).toInt(),(y * zoomScale).toInt())){
                LogUtil.d("当前在矩形范围内")
            }else{
                //计算新的中心点
                val pointX = x.toInt() * zoomScale
                val pointY = y.toInt() * zoomScale
                val width = realWidth
                val height = SizeUtil.getScreenHeight(context)


                val left = (pointX - (width / 2))
                    .let {  if (it<0){0}else{
                    if (pointX+(width/2) > realWidth * zoomScale){
                        (realWidth * zoomScale - width).toInt().coerceAtLeast(0)
                    }else it.toInt().coerceAtLeast(0)

                    }  }

                val top = (pointY - (height / 2))
                    .let {  if (it<0){0}else{
                    if (pointY+(height/2) > realHeight * zoomScale){
                        (realHeight * zoomScale - height).toInt().coerceAtLeast(0)
                    }else it.toInt().coerceAtLeast(0)

                }  }

                EventBusUtils.postEvent(Event.StrokeDrawBean(left,top,type))
                mFixedRect!!.set(left,top,left+width,top+height)
            }
        }
        if (bookType==10 && BBBPenHelper.moduleType == ModuleType.BIJIBEN){
            if (DrawViewManager.isZuowenDrawHot){

                var  nowPageId =BBBPenHelper.nowPageId
                // Known pages widen their bounding box with the raw page coordinates. An unknown
                // page gets a new box only when the current page id and size type are positive.
                if (Zuowen.zuowenIds.contains(nowPageId.toInt())){
                    for (zuowenCorrectBean in Zuowen.zuowenCorrectBeans) {
                        if (nowPageId ==zuowenCorrectBean.pageId){

                            if (zuowenCorrectBean.maxX < x0){
                                zuowenCorrectBean.maxX = x0
                            }
                            if (zuowenCorrectBean.minX > x0){
                                zuowenCorrectBean.minX = x0
                            }
                            if (zuowenCorrectBean.maxY <y0){
                                zuowenCorrectBean.maxY = y0
                            }
                            if (zuowenCorrectBean.minY > y0){
                                zuowenCorrectBean.minY = y0
                            }
                            break
                        }
                    }

                }else{
                    if (BBBPenHelper.nowPageId > 0 && BBBPenHelper.nowSizeType > 0){
                        var zuowenCorrectBean =  ZuowenCorrectBean()
                        zuowenCorrectBean.minX = x0
                        zuowenCorrectBean.maxX = x0
                        zuowenCorrectBean.minY = y0
                        zuowenCorrectBean.maxY = y0
                        zuowenCorrectBean.pageId = BBBPenHelper.nowPageId
                        zuowenCorrectBean.sizeType = BBBPenHelper.nowSizeType
                        Zuowen.zuowenIds.add(BBBPenHelper.nowPageId.toInt())
                        Zuowen.zuowenCorrectBeans.add(zuowenCorrectBean)

                    }
                }
            }
        }
        if (bookType==13 && BBBPenHelper.moduleType == ModuleType.BIJIBEN){
            if (DrawViewManager.isZuowenDrawHot){

                var  nowPageId =BBBPenHelper.nowPageId
                // Same bounding-box tracking as above, kept in the separate zuowenEng lists.
                if (Zuowen.zuowenEngIds.contains(nowPageId.toInt())){
                    for (zuowenCorrectBean in Zuowen.zuowenEngCorrectBeans) {
                        if (nowPageId ==zuowenCorrectBean.pageId){

                            if (zuowenCorrectBean.maxX < x0){
                                zuowenCorrectBean.maxX = x0
                            }
                            if (zuowenCorrectBean.minX > x0){
                                zuowenCorrectBean.minX = x0
                            }
                            if (zuowenCorrectBean.maxY <y0){
                                zuowenCorrectBean.maxY = y0
                            }
                            if (zuowenCorrectBean.minY > y0){
                                zuowenCorrectBean.minY = y0
                            }
                            break
                        }
                    }

                }else{
                    if (BBBPenHelper.nowPageId > 0 && BBBPenHelper.nowSizeType > 0){
                        var zuowenCorrectBean =  ZuowenCorrectBean()
                        zuowenCorrectBean.minX = x0
                        zuowenCorrectBean.maxX = x0
                        zuowenCorrectBean.minY = y0
                        zuowenCorrectBean.maxY = y0
                        zuowenCorrectBean.pageId = BBBPenHelper.nowPageId
                        zuowenCorrectBean.sizeType = BBBPenHelper.nowSizeType
                        Zuowen.zuowenEngIds.add(BBBPenHelper.nowPageId.toInt())
                        Zuowen.zuowenEngCorrectBeans.add(zuowenCorrectBean)

                    }
                }
            }
        }
        drawView.drawBmpPoint(x, y, lineWidth, color,index)
    }


    //数据操作方式需要更改
    fun setPaperBean(paperBean: PageInfo.MyGetPagePointInfoBean?,page_id:Long) {

        // An alternative sizing path: scale is screen width over page_width, and realHeight is
        // screen height / 720 times page_type; for example, 1440 and 1000 give 2000. bookType is
        // taken from the bean only when page_id is non-zero.
        paperBean?.let {
            if(page_id!=0L){
                bookType = paperBean.page_type
            }
            scale = SizeUtil.getScreenWidth(context) / it.page.page_width.toFloat()
            realHeight = (SizeUtil.getScreenHeight(context) / 720.0 * it.page.page_type.toInt()).toInt()
            realWidth = it.page.page_width
            drawView.removeLoadingView()
            drawView.setScreenHeight(realHeight)
        }

    }

    //加载页面数据
    private fun loadingData(hwrs: List<PageInfo.MyGetPagePointInfoBean.HwrBean>) {
        // Every hwr entry's contents are flattened into the shared store, replacing whatever was
        // there; entries with null contents add nothing.
        BBBPenHelper.allDrawData.clear()
        drawView.clearAll()

        for (hwrBean in hwrs) {
            if (hwrBean.contents != null) {
                val list = hwrBean.contents
                for (temp in list) {
                    BBBPenHelper.allDrawData.add(temp)
                }
            }
        }
    }

    //绘制所有的线数据
    internal fun drawAllLineData(type:Int = 0) {
        // Each stroke is a list of "x,y" strings that ends with a settings element. A String
        // settings element means black at width 1.5; otherwise its color and width keys are read.
        // Elements containing "{" and points with x 0 are skipped.
        if (BBBPenHelper.allDrawData.size > 0) {
            for (list in BBBPenHelper.allDrawData) {

                var lastX = 0f
                var lastY = 0f
                var index = 0
                var widths = 1.5

                var color = "#000000"
                for (o in list) {

                    // the last element of a stroke holds its pen settings
                    if (list.get(list.size - 1) is String) {
                        widths = 1.5
                        color = "#000000"
                    } else {

                        val left = (JSONObject.toJSON(list.get(list.size - 1)) as JSONObject)
                        if (left.containsKey("color")) {
                            color = left.getString("color")
                        } else {
                            color = "#000000"
                        }
                        if (left.containsKey("width")) {
                            widths = left.getDouble("width")
                        } else {
                            widths = 1.5
                        }
                    }


                    if (index ==list.size-1)
                        break



                    if (o.toString().contains("{")) {
                        index++
                        continue
                    }


                    if (o.toString().contains(",")){

                        val pointData = o.toString().split(",")

                        if (pointData[0].toFloat() == 0f) {
                            index++
                            continue
                        }

                        val x = pointData[0].toFloat()
                        val y = pointData[1].toFloat()
                        if (index > 0) {
                            if (lastX > 0f && lastY > 0f) {
                                LogUtil.d("X偏移:" + (lastX - pointData[0].toFloat()))
                                LogUtil.d("Y偏移:" + (lastY - pointData[1].toFloat()))
                                // After the first point, a point is drawn only if it lies within 3
                                // units of the last drawn point on both axes. For example,
                                // (10,10), (11,12), (20,20), (12,13) draws all but (20,20), and
                                // the later points are still compared with (11,12).
                                if (Math.abs(lastX- pointData[0].toFloat()) < 3 && Math.abs(lastY - pointData[1].toFloat())< 3){
                                    lastX = pointData[0].toFloat()
                                    lastY = pointData[1].toFloat()
                                    drawBmpPoint(x, y, DrawViewManager.lineIntWidth(widths), color,index,true,type)
                                }
                            }
                        } else {
                            lastX = pointData[0].toFloat()
                            lastY = pointData[1].toFloat()
                            drawBmpPoint(x, y, DrawViewManager.lineIntWidth(widths), color,index,true,type)
                        }

                    }
                    index++
                }


            }


        }
    }

    private fun start() {
        // Each timer tick draws one point. When the index passes the end of the current stroke,
        // playback moves to the next stroke and reports progress; for example, after stroke 1 of 4
        // the progress is 25. The settings element is never drawn, because only indexes below size
        // - 1 are drawn.
        if (BBBPenHelper.allDrawData.size > 0) {
            sumDrawLine = BBBPenHelper.allDrawData.size
        }
        RxTimerUtil.interval(millis) { number: Long ->
            if (BBBPenHelper.allDrawData.isEmpty()) {
                ToastUtil.show("回放结束")
                BBBPenHelper.isNotePlayBack = 0
                nowDrawNotesNum = 0
                sumDrawLine = 0
                index = 0
                drawFuncListener?.onPlayBackEnd()
                RxTimerUtil.cancel()
                return@interval
            }
            if (index >= BBBPenHelper.allDrawData[nowDrawNotesNum].size) {
                nowDrawNotesNum++
                var progress = nowDrawNotesNum * 100f / sumDrawLine
                drawFuncListener?.setProgress(progress.toInt())
                if (nowDrawNotesNum >= BBBPenHelper.allDrawData.size) {
                    ToastUtil.show("回放结束")
                    BBBPenHelper.isNotePlayBack = 0
                    nowDrawNotesNum = 0
                    sumDrawLine = 0
                    index = 0
                    drawFuncListener?.onPlayBackEnd()
                    RxTimerUtil.cancel()
                    return@interval
                }
                index = 0
            }
            // At each stroke's first tick, colour and width are read from its last element, with
            // black and 1.5 as defaults.
            if (index == 0) { //笔记起始点初始化线条参数
                var list = BBBPenHelper.allDrawData[nowDrawNotesNum]
                var last = list[list.size - 1]
                if (last is String) {
                    color =
                        "#000000"
                    lineWidth = 1.5
                } else {
                    var lastSettings = JSONObject.toJSON(list[list.size - 1]) as JSONObject
                    color = if (lastSettings.containsKey("color")) {
                        lastSettings.getString("color")
                    } else {
                        "#000000"
                    }
                    lineWidth = if (lastSettings.containsKey("width")) {
                        lastSettings.getDouble("width")
                    } else {
                        1.5
                    }
                }
            }

            //绘制
            if (index < BBBPenHelper.allDrawData[nowDrawNotesNum].size - 1) {
                var info = BBBPenHelper.allDrawData[nowDrawNotesNum][index].toString()
                if (!info.contains("{") && info.contains(",")) {
                    val list = info.split(",").toTypedArray()
                    if (list[0].toFloat() != 0f) {
                        val x = list[0].toFloat()
                        val y = list[1].toFloat()
                        drawBmpPoint(
                            x,
                            y,
                            DrawViewManager.lineIntWidth(lineWidth),
                            color,
                            index
                        )
                    }
                }
            }
            index++
        }
    }

    fun notePlayBack() {
        // Counters are not reset here, so playback resumes from the current stroke; they are reset
        // at the end, or by notePlayBackFinish.
        drawView.clearAll()
        millis = 10L
        start()
    }

    fun notePlayBackPause() {
        // Stops the timer but keeps the counters, so notePlayBackContinue resumes where playback
        // stopped.
        RxTimerUtil.cancel()
        nowPlayType = 2
    }

    fun notePlayBackFinish() {
        // Ends playback, resets every counter and redraws the full page without the pen tip.
        RxTimerUtil.cancel()
        BBBPenHelper.isNotePlayBack = 0
        nowDrawNotesNum = 0
        sumDrawLine = 0
        index = 0
        drawView.clearAll()
        imagePen.visibility = INVISIBLE
        drawAllLineData()
    }

    fun notePlayBackContinue() {
        nowPlayType = 1
        millis = 10L / speed
        start()
    }

    fun notePlayBackSpeed(speed: Int) {
        // While paused, only the interval is stored; the new speed takes effect on continue.
        this.speed = speed
        millis = 10L / speed
        if (nowPlayType != 2) { //暂停期间不能改变速率
            RxTimerUtil.cancel()
            start()
        }
    }


    fun hidePen() {
        imagePen.visibility = INVISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Subscribes to the EventBus events only while attached.
        EventBusUtils.register(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        LogUtil.i("LogUtil blueDelegate ", "onDraw ")
    }

    override fun onDetachedFromWindow() {
        // Clearing the store cancels viewModelScope work, including any running clean loop.
        viewModelStore.clear()
        EventBusUtils.unRegister(this)
        super.onDetachedFromWindow()
    }

    fun setDrawFuncListener(onDrawFuncListener: DrawFuncListener) {
        this.drawFuncListener = onDrawFuncListener
    }

    /**
     * Runs on the main looper. What 0 shows the pen tip, 1 shows the next options popup for this
     * page, and 2 shows the next brother options popup.
     */
    inner class MyHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> if (imagePen.visibility != VISIBLE) {
                    imagePen.visibility = VISIBLE
                }

                1 -> showOptionsPopup()
                2 -> showBrotherOptionsPopup()
                else -> {}
            }
        }
    }

    /**
     * Plays the light-touch animation at the tap for 1000 ms. It then looks through strokes with
     * more than 30 elements for any point within 5 units of the tap; the first match's settings
     * are parsed, and a videoID is passed to the host.
     */
    private fun checkLightTouch(point: PointData) {
        lastTime = System.currentTimeMillis()
        customView.stop() // 避免上次记录未清除掉
        handler.removeCallbacks(myRunnable)
        val x: Float = point.get_x() / scale
        val y: Float = point.get_y() / scale
        customView.x = x - 30
        customView.y = y - 50
        customView.start()
        customView.visibility = VISIBLE //开启自定义view
        handler.postDelayed(myRunnable, 1000)
        for (sub in BBBPenHelper.allDrawData) {
            if (sub.size > 30) {
                // 最后一项是笔的设置，不参与距离判断
                for (i in 0 until sub.size - 1) {
                    // Settings elements contain "{" and are skipped; every other element must be
                    // "x,y" text.
                    if (!sub[i].toString().contains("{")) {
                        val data: MutableList<String> = sub[i].toString().split(",").toMutableList()
                        val x1 = data[0].toFloat()
                        val y1 = data[1].toFloat()
                        val distance: Double = MathUtil.distance(point.get_x(), point.get_y(), x1, y1)
                        if (distance < 5) {
                            val json: String = JSONObject.toJSONString(sub[sub.size - 1])
                            LogUtil.e("轻触点json：$json")
                            val penSettingBean: PenSettingBean =
                                GsonUtils.fromJson(json, PenSettingBean::class.java)
                            if (penSettingBean.videoID != null) drawFuncListener?.setLightTouchVideo(
                                penSettingBean
                            )
                            return
                        }
                    }
                }
            }
        }
    }

    fun setStar() {
        penDrawViewModel.requestCollect()
    }

    /**
     * 页码遮罩 展开
     */
    fun showPenMaskPopup() {
        // Confirming shows each mask whose isMask is true and hides the others.
        penMaskPopup = PenMaskPopup(context).setBtnClick {
            for (maskBean in Constants.maskList) {
                if (maskBean.isMask) {
                    showMaskView(maskBean.id)
                } else {
                    hideMaskView(maskBean.id)
                }
            }
        }
        penMaskPopup?.showPopupWindow()
    }

    private fun showMaskView(pos: Int) {
        // onScrollShow fires on every call. The card is reset and shown only if it is hidden.
        maskDrawListener?.onScrollShow()
        if ((Constants.maskViews[pos] as ScratchCardView2).visibility == GONE) {
            (Constants.maskViews[pos] as ScratchCardView2).init()
            (Constants.maskViews[pos] as ScratchCardView2).setOnDrawListener(object :
                ScratchCardView2.OnDrawListener {
                override fun onStart() {
                    maskDrawListener?.onStart()
                }

                override fun onMove() {
                }

                override fun onReset() {
                    // Scratching a card to reset hides it and clears its flag. When no card stays
                    // visible, onScrollHide fires; the change is posted to the UI thread.
                    post {
                        (Constants.maskViews[pos] as ScratchCardView2).visibility = GONE
                        Constants.maskList[pos].isMask = false
                        for (maskView in Constants.maskViews) {
                            if ((maskView as ScratchCardView2).visibility == VISIBLE) {
                                return@post
                            }
                        }
                        maskDrawListener?.onScrollHide()
                    }

                }

                override fun onEnd() {
                    maskDrawListener?.onEnd()
                }
            })
            (Constants.maskViews[pos] as ScratchCardView2).visibility = VISIBLE
        }
    }


    private fun hideMaskView(pos: Int) {
        if ((Constants.maskViews[pos] as ScratchCardView2).visibility == VISIBLE) {
            (Constants.maskViews[pos] as ScratchCardView2).visibility = GONE
        }
        // onScrollHide fires only when no mask is left visible.
        for (maskView in Constants.maskViews) {
            if ((maskView as ScratchCardView2).visibility == VISIBLE) {
                return
            }
        }
        maskDrawListener?.onScrollHide()
    }
}
