package com.nordeza.common.draw.ui

import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.dalrilor.bpen.model.PointData
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.nordeza.common.R
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.common.bbb.bean.PenSettingBean
import com.nordeza.common.bbb.manager.BookManager
import com.nordeza.common.draw.bean.MyGetJiuCuoAreaBindInfo
import com.nordeza.common.draw.bean.PageInfo
import com.nordeza.common.draw.viewmodel.PenDrawViewModel
import com.nordeza.common.ktx.removeSelf
import com.nordeza.common.popup.CheckAnswerPopup
import com.nordeza.common.popup.EditOcrResultPopup
import com.nordeza.common.popup.OptionsPopup
import com.nordeza.common.popup.PenMaskPopup
import com.nordeza.common.support.Event
import com.nordeza.common.utils.BitmapUtil
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.ListeningUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.ToastUtil
import com.nordeza.common.widget.OcrBubbleView
import com.google.gson.internal.LinkedTreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PenDrawView : FrameLayout,ViewModelStoreOwner {
    private var scale = 0f

    constructor(context: Context) : super(context)

    interface DrawFuncListener {
        //页面应没有更多练习册书本页可滑动了
        fun noMoreNextPages(type: Int)

        //页面应没有更多练习册书本页可滑动了
        fun noMorePrePages(type: Int)

        //回放结束
        fun onPlayBackEnd()

        //隐藏加载
        fun dismissLoading()

        //显示加载
        fun showLoading()

        //播放进度
        fun setProgress(progress: Int)

        //关闭所有弹窗
        fun closeAllDialogWithPop()


        //区域绑定信息变化
        fun onChangeAreaBind(myGetJiuCuoAreaBindInfos: MutableList<MyGetJiuCuoAreaBindInfo>)

        //显示区域弹框
        fun onShowPointPopup(area: String)

        //设置当前页信息
        fun setPageBean(pageInfo: PageInfo.MyGetPagePointInfoBean.PageBean)

        fun setLightTouchVideo(penSettingBean: PenSettingBean)
    }

    private lateinit var penDrawViewModel: PenDrawViewModel

    /**
     * Delegates to the view model's store. penDrawViewModel is lateinit, so reading this before it
     * is assigned throws.
     */
    override val viewModelStore: ViewModelStore
        get() = penDrawViewModel.viewModelStore
    private var bookType = 5
    private var type = 0
    private var isLoadSuccess = false
    private lateinit var tempCache: MutableList<PointData>
    lateinit var drawView: DrawView
    var ocrResultView: OcrBubbleView = OcrBubbleView(context)
    private var ivAudio: ImageView? = null

    private var checkAnswerPopup: CheckAnswerPopup? = null
    private var editOcrResultPopup: EditOcrResultPopup? = null
    private var penMaskPopup: PenMaskPopup? = null

    private var optionsPopup: OptionsPopup? = null
    var drawFuncListener: DrawFuncListener? = null

    private var isStopClean = false
    private var isRunningClean = false
    private var submitTimeStamp: Long = 0L //提交时的时间戳，用来区分 提交前 和 提交后笔迹
    /**
     * Only the value 1 (submitted) enables the submit-time protection in clearPageData and
     * revocationPageLastData.
     */
    private var submitStatus = 0 // 记录练习状态，1已经提交

    //清除页面笔迹
    fun clearPageData() {  //练习册情况下
        //兼容练习册页面
        if (bookType == 15 && submitStatus == 1) {  //练习册页面且 当前处于提交状态
            // A second call while a clean is already looping returns here, so only one IO loop
            // pops strokes at a time.
            if (isRunningClean) return
            isStopClean = false //是否停止清理
            // Pops the newest stroke one at a time, off the main thread, until the newest
            // remaining stroke was written at or before submitTimeStamp or no draw data is left.
            penDrawViewModel.viewModelScope.launch(Dispatchers.IO) {
                //只要没停止 一直执行
                while (!isStopClean) {
                    isRunningClean = true
                    //判断所有的重绘数据是否为空
                    if (BBBPenHelper.getAllDrawData().isEmpty()) {
                        isStopClean = true //停止清理
                        isRunningClean = false //标识清空 结束
                        penDrawViewModel.viewModelScope.launch(Dispatchers.Main) {
                            clearPageData1()
                        }
                    } else {
                        val lastPage = BBBPenHelper.getAllDrawData().lastOrNull() //取出最后一页的集合数据
                        lastPage?.apply {
                            when (val lastItem = this.lastOrNull()) {  //传递最后一页 最后一条笔迹数据
                                is PenSettingBean -> { //判断如果是笔点数据 则拿出 writeTime
                                    val writeTime = lastItem.writeTime
                                    clearAllStrokeAfterSubmit(writeTime) //清除笔迹
                                }
                                is LinkedTreeMap<*, *> -> { //判断如果是重绘数据 则 拿出 writeTime
                                    // A missing or non-String writeTime stays "0", which is never
                                    // greater than a non-negative submitTimeStamp, so such an
                                    // entry counts as written before submission and ends the
                                    // clean.
                                    var writeTime = "0"
                                    try {
                                        writeTime = lastItem["writeTime"] as String //取出writeTime
                                    } catch (e: Exception) {

                                    }
                                    clearAllStrokeAfterSubmit(writeTime) //清除笔迹
                                }
                            }
                        }
                    }
                }
            }
        } else {
            penDrawViewModel.pageKey.value?.let {
                //显示全局加载进度
                drawFuncListener?.showLoading()
                penDrawViewModel.clearPageData(it)
            }
        }
        removePlayingGifAndStopAudio()
    }

    //主动 清除播放正在播放的音频图片
    fun removePlayingGifAndStopAudio() {
        ivAudio?.removeSelf()
        ListeningUtils.stopPlaying()
    }

    // 清理提交后的笔迹
    private fun clearAllStrokeAfterSubmit(writeTime: String) {
        val timeStamp = writeTime.toLong()
        // Strokes are compared by write time against the submit moment, so only strokes made after
        // submission are removed and earlier work is kept.
        if (timeStamp > this.submitTimeStamp) {  //当前最后一笔时间戳大于提交时的时间戳 则清除  反之则清除完毕
            BBBPenHelper.getAllDrawData().removeLast()
            penDrawViewModel.pageKey.value?.let {
                penDrawViewModel.revocationPageLastData(it)
            }
        } else {
            isStopClean = true //停止清理标志设置为true
            isRunningClean = false //标识清空结束
            penDrawViewModel.viewModelScope.launch(Dispatchers.Main) {
                // Redraw from the remaining data only once the loop has stopped, on the main
                // thread, rather than after every single removal.
                drawView.clearAll()
                drawAllLineData()
            }
        }
    }

    //撤销最后一笔
    fun revocationPageLastData() {
        if (bookType == 15 && submitStatus == 1) {  //练习册页面且 当前处于提交状态
            val lastItem = BBBPenHelper.getAllDrawData().lastOrNull()?.lastOrNull() //传递最后一页 最后一条笔迹数据
            when (lastItem) {
                is LinkedTreeMap<*, *> -> { //判断如果是重绘数据 则 拿出 writeTime
                    // Same "0" fallback as in clearPageData: an unreadable writeTime blocks the
                    // undo and shows the toast.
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
            revocationLastStroke()
        }
    }

    private fun revocationLastStroke() {
        // Order matters: the canvas is wiped and the last stroke removed before drawAllLineData,
        // so the redraw reflects the remaining strokes only.
        drawView.clearAll()
        BBBPenHelper.getAllDrawData().removeLast()
        drawAllLineData()
        //删除
        penDrawViewModel.pageKey.value?.let {
            penDrawViewModel.revocationPageLastData(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(pointBean: Event.JiucuoArea) {
        if (penDrawViewModel.myGetJiuCuoAreaBindInfos.size > 0) {
            // Every bind entry with a matching areaID triggers an update, so duplicate IDs update
            // more than once.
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
        if (!BookManager.isBijibenBook(pointBean.bookType)) {
            //不属于 要处理的笔记本
            return
        } else if (BBBPenHelper.getNowActPageType() != type) {
            //不是当前页面类型的笔迹事件
            return
        }
        // Types 5, 6 and 7 pass the notebook check above but are still ignored here.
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
        // While the options popup is showing, incoming points only animate it and are neither
        // drawn nor cached.
        if (optionsPopup != null && optionsPopup!!.isShowing) {
            optionsPopup!!.startAnimation()
            return
        }
        // A point on a new page reloads the page data and stops any audio from the previous page
        // before the point is handled.
        if (pointBean.isNewPage) {
            setData(pointBean.bean.page_id, pointBean.bean.paper_type, pointBean.bookType)
            removePlayingGifAndStopAudio()
        }

        // Points that arrive before the page has loaded are buffered, in the gray mask cache for
        // bookType 15 and in tempCache otherwise, instead of being drawn.
        if (isLoadSuccess) {
            drawPoint(pointBean.bean)
        } else {
            if (bookType == 15) { //练习册 增加画笔遮罩层
                GrayMaskView.addToCache(pointBean)
            } else {
                tempCache.add(pointBean.bean)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(pressLong: Event.PressLong) {
        if (bookType != 15) {
            return
        }
        //判断是否回放
        if (BBBPenHelper.isNotePlayBack() == 1) {
            return
        }
        // Type 0 hides the OCR bubble and the strokes and shows the OCR result view. Type 3
        // redraws with argument 1 and shows the gray mask.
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
            // Clamp the crop to the bitmap bounds. For example, with a 1000 px wide bitmap, left
            // 900 and width 200 give newWidth 100.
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
        if (ocrBean.isOcrViewShow) {
            ocrResultView.removeSelf()
        } else {
            // Places the bubble 44 dp above the top of the rect, at its left edge.
            val y = ocrBean.rect.top.toInt() - SizeUtils.dp2px(44f)
            // -2 is WRAP_CONTENT for both width and height.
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
        if (!audioBean.value.isNullOrEmpty()) {
            audioBean.rect.apply {
                // Divides the rect by scale to get view coordinates. For example, with scale 2, a
                // rect left of 200 becomes a 100 px margin.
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
                // Removes any previous icon first, so at most one audio icon is on screen.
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
                        // The icon is removed when playback ends, whether or not it succeeded.
                        override fun onComplete(isSuccess: Boolean) {
                            ivAudio?.removeSelf()
                        }
                    })
                // Passes the icon's top in view coordinates.
                EventBusUtils.postEvent(Event.StrokeDrawBean(0, topScale.toInt(), 1))
            }
        } else {
            ToastUtil.show("暂无音频哦！")
        }
    }


}
