package com.nordeza.common.draw.ui

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.SizeUtils
import com.nordeza.common.R
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.common.bbb.bean.PenSettingBean
import com.nordeza.common.draw.bean.BrotherPageBean
import com.nordeza.common.draw.bean.HistorySubmitResult
import com.nordeza.common.draw.bean.HotSpot
import com.nordeza.common.draw.bean.MyGetJiuCuoAreaBindInfo
import com.nordeza.common.draw.bean.PageInfo
import com.nordeza.common.draw.viewmodel.PenDrawViewModel
import com.nordeza.common.ktx.removeSelf
import com.nordeza.common.manager.JumpUtil
import com.nordeza.common.popup.bean.MaskBean
import com.nordeza.common.support.Constants
import com.nordeza.common.support.Event
import com.nordeza.common.support.IClickListener
import com.nordeza.common.utils.AppUtil
import com.nordeza.common.utils.AudioUtils
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.SizeUtil
import com.nordeza.common.utils.SpUtils
import com.nordeza.common.utils.UiUtils
import com.nordeza.common.widget.OcrBubbleView
import com.nordeza.common.widget.ScratchCardView2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// This file shows part 4 of 8 of the PenDrawView class. This part handles the gray mask
// views, the jiucuo icons, and loading and showing page data. Members used here but
// declared in other parts:
//   private fun drawPoint(bean: PointData)
//   class MyHandler : Handler
open class PenDrawView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), ViewModelStoreOwner {

    companion object {
        const val COLOR_SUBMITTED = "#969696"
        const val COLOR_NOT_SUBMITTED = "#000000"
    }

    interface DrawFuncListener {
        fun closeAllDialogWithPop()

        fun dismissLoading()

        fun noMoreNextPages(type: Int)

        fun noMorePrePages(type: Int)

        fun onChangeAreaBind(myGetJiuCuoAreaBindInfos: List<MyGetJiuCuoAreaBindInfo>)

        fun onPlayBackEnd()

        fun onShowPointPopup(area: String)

        fun setLightTouchVideo(penSettingBean: PenSettingBean)

        fun setPageBean(pageInfo: PageInfo.MyGetPagePointInfoBean.PageBean)

        fun setProgress(progress: Int)

        fun showLoading()
    }

    private var bookType = 0
    private var brotherPages: List<BrotherPageBean>? = null
    private var drawFuncListener: DrawFuncListener? = null
    private var historySubmitResults: List<HistorySubmitResult>? = null
    private var isBrotherState = false
    private var isLoadSuccess = false
    private var ivAudio: ImageView? = null
    private var mFixedRect: Rect? = null
    private var realWidth = 0
    private var scale = 0f
    private var tipAudioTimes = 0
    private lateinit var uiHandler: MyHandler
    private val imageViews: MutableList<ImageView> = mutableListOf()
    private val imageNameViews: MutableList<String> = mutableListOf()
    internal lateinit var penDrawViewModel: PenDrawViewModel
    internal var ocrResultView: OcrBubbleView? = null
    internal var isNeedShowTips = true
    private var submitStatus = 0
    private var submitTimeStamp: Long = 0

    /**
     * Old audio icon, OCR bubble and gray masks are removed before the page's masks are rebuilt.
     */
    private fun drawGrayMaskViews() {
        ivAudio?.removeSelf()
        ocrResultView?.removeSelf()
        GrayMaskView.clearAllViews()
        val data = penDrawViewModel.hotSpotInfo.value
        // Without hotspot data nothing is drawn and status 3 is posted to listeners.
        if (data == null) {
            EventBusUtils.postEvent(Event.SubmitBean(3))
            return
        }
        submitStatus = data.submitStatus
        submitTimeStamp = data.submitTimeStamp
        // submitStatus is captured before the launch; the masks, events and audio run on the main
        // thread.
        penDrawViewModel.viewModelScope.launch(Dispatchers.Main) {
            // Only statuses 0 and 1 add masks; any other value adds none but still posts its
            // status and may play tips.
            when (submitStatus) {
                0 -> {
                    brotherPages = data.brotherPages
                    GrayMaskView.saveDataOnRequestSuccess(data)
                    // Not-submitted pages save the response first, then draw the hotspots returned
                    // by GrayMaskView.getHistoryData instead of the raw list.
                    val hotSpotList = GrayMaskView.getHistoryData(data.hotSpots)
                    addGrayMaskView(submitStatus, hotSpotList)
                }

                1 -> {
                    addGrayMaskView(submitStatus, data.hotSpots)
                }
            }
            historySubmitResults = data.historySubmitResults
            EventBusUtils.postEvent(Event.SubmitBean(submitStatus))
            if (isNeedShowTips) {
                if (submitStatus == 0) {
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
                                override fun onComplete() {
                                }
                            }
                        )
                        tipAudioTimes++
                    } else {
                        if (tipAudioTimes == 0) {
                            if (AudioUtils.audioGuideEnable) {
                                AudioUtils.openAssetMusics(context, "read_notes_before.mp3")
                            }
                            // This event is posted even when the audio guide is disabled.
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
                // Brother pages post message 2 half a second after the masks are drawn.
                uiHandler.sendEmptyMessageDelayed(2, 500)
            }
        }
    }

    private fun addGrayMaskView(status: Int, historyValue: List<HotSpot>) {
        for (hotSpot in historyValue) {
            val grayMaskView = GrayMaskView(context)
            grayMaskView.initData(hotSpot, scale, status)
            addView(grayMaskView, grayMaskView.layoutParams())
        }
        // Submitted pages draw in gray, others in black.
        BBBPenHelper.setDrawColor(if (status == 0) COLOR_NOT_SUBMITTED else COLOR_SUBMITTED)
        LogUtil.d("GrayMaskView", "cache size: ${GrayMaskView.cache.size}")
        // Buffered points are replayed only after the masks are added and the pen colour is set,
        // so they are drawn in the colour for this page's status; each buffer is cleared
        // afterwards so nothing is replayed twice.
        if (GrayMaskView.cache.size > 0) {
            for (i in GrayMaskView.cache.indices) {
                drawPoint(GrayMaskView.cache[i])
            }
            GrayMaskView.cache.clear()
        }
        LogUtil.d("GrayMaskView", "cacheData size: ${BBBPenHelper.cacheData.size}")
        if (BBBPenHelper.cacheData.size > 0) {
            for (data in BBBPenHelper.cacheData) {
                drawPoint(data)
            }
            BBBPenHelper.cacheData.clear()
        }
    }

    /**
     * The old mask views are removed and both lists are cleared together, so each MaskBean id
     * stays equal to its view's index in Constants.maskViews.
     */
    private fun setMask(bean: PageInfo.MyGetPagePointInfoBean.PageBean) {
        if (Constants.maskViews.size > 0) {
            for (view in Constants.maskViews) {
                removeView(view)
            }
            Constants.maskList.clear()
            Constants.maskViews.clear()
        }
        bean.areas?.forEach { areaBean ->
            val properties = areaBean.bussinessProps
            if (properties == null || properties.isHidden) return@forEach
            val scratchCardView = ScratchCardView2(context)
            scratchCardView.visibility = GONE
            // Page coordinates are divided by scale to get view pixels, e.g. x1=100, x2=400,
            // scale=2 gives width 150 and left margin 50.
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
            // The id is the index of the view just added to Constants.maskViews.
            bean.id = Constants.maskViews.size - 1
            bean.name = properties.areaName
            // Only the area named "回忆区" is marked as a mask; other visible areas still get a
            // hidden scratch view.
            bean.isMask = properties.areaName == "回忆区"
            Constants.maskList.add(bean)
        }
    }

    private fun addJiucuoIcon(area: String) {
        // Each area gets at most one icon until removeAllIcon clears the names.
        if (imageNameViews.size > 0 && imageNameViews.contains(area)) {
            return
        }
        penDrawViewModel.penInfo.value?.apply {
            for (areaBean in this.page.areas) {
                if (areaBean.id == area) {
                    val imageView = ImageView(context)
                    imageView.setImageResource(R.mipmap.icon_jiucuo_add)
                    imageView.setOnClickListener(object : IClickListener() {
                        override fun onIClick(view: View?) {
                            // Taps are ignored during note playback.
                            if (UiUtils.isNotePlayBack()) {
                                return
                            }
                            val bindInfos = penDrawViewModel.myGetJiuCuoAreaBindInfos
                            // An area already in the bind list opens its detail page; any other
                            // area shows the point popup.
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
                    // The icon is 65dp square, aligned to the end edge, with its top 20dp above
                    // the area's scaled top, e.g. y1=600 at scale 2 gives 300px minus 20dp.
                    val params = LayoutParams(SizeUtils.dp2px(65f), SizeUtils.dp2px(65f))
                    params.topMargin = (areaBean.y1 / scale - SizeUtils.dp2px(20f)).toInt()
                    params.gravity = Gravity.END
                    addView(imageView, params)
                    imageViews.add(imageView)
                    imageNameViews.add(area)
                }
            }
        }
    }

    /**
     * The bind list is cleared only when at least one icon existed.
     */
    open fun removeAllIcon() {
        if (imageViews.size > 0) {
            for (i in imageViews.indices) {
                removeView(imageViews[i])
            }
            imageViews.clear()
            imageNameViews.clear()
            penDrawViewModel.myGetJiuCuoAreaBindInfos.clear()
        }
    }

    /**
     * The rect stays null-safe; it spans from the origin to realWidth by screen height.
     */
    fun reset() {
        mFixedRect?.set(0, 0, realWidth, SizeUtil.getScreenHeight(context))
    }

    fun reset(x: Int, y: Int) {
        mFixedRect?.set(x, y, realWidth, SizeUtil.getScreenHeight(context))
    }

    /**
     * isLoadSuccess is reset before the request; this overload also clears the gray masks, while
     * the bookId overload leaves them.
     */
    fun setData(
        pageId: Long,
        sizeType: Int,
        bookType: Int
    ) {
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
        isLoadSuccess = false
        penDrawViewModel.requestPageInfo(bookId)
        this.bookType = bookType
        removeAllIcon()
    }

    /**
     * 上一页
     */
    fun setPreData() {
        isLoadSuccess = false
        penDrawViewModel.requestPageInfo(penDrawViewModel.prePageKey.value.toString())
        removeAllIcon()
    }

    /**
     * 下一页
     */
    fun setNextData() {
        isLoadSuccess = false
        penDrawViewModel.requestPageInfo(penDrawViewModel.nextPageKey.value.toString())
        removeAllIcon()
    }

}
