package com.nordeza.common.draw.ui

import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.fastjson.JSONObject
import com.dalrilor.bpen.model.PointData
import com.blankj.utilcode.util.GsonUtils
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.common.bbb.bean.PenSettingBean
import com.nordeza.common.draw.bean.MyGetJiuCuoAreaBindInfo
import com.nordeza.common.draw.bean.PageInfo
import com.nordeza.common.draw.viewmodel.PenDrawViewModel
import com.nordeza.common.manager.DrawViewManager
import com.nordeza.common.popup.PenMaskPopup
import com.nordeza.common.support.Constants
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.MathUtil
import com.nordeza.common.utils.RxTimerUtil
import com.nordeza.common.utils.ToastUtil
import com.nordeza.common.widget.CSView
import com.nordeza.common.widget.ScratchCardView2

class PenDrawView @JvmOverloads constructor(context: Context) :
    FrameLayout(context), ViewModelStoreOwner {
    private lateinit var customView: CSView
    lateinit var drawView: DrawView
    private lateinit var imagePen: ImageView
    private var scale = 0f

    var index = 0

    var lineWidth: Double = 0.0
    var color: String = ""
    var sumDrawLine = 0
    var nowDrawNotesNum = 0 //当前正在绘制第几条笔记

    // 1 代表播放 2 代表暂停
    var nowPlayType = 0
    private var speed = 1
    private var millis = 10L

    var myRunnable: Runnable = Runnable {
        LogUtil.w("myRunnable stop")
        customView.stop()
    }

    var penRunnable: Runnable = Runnable {
        LogUtil.w("myRunnable stop")
        imagePen.visibility = INVISIBLE
    }

    private fun start() {
        if (BBBPenHelper.allDrawData.size > 0) {
            sumDrawLine = BBBPenHelper.allDrawData.size
        }
        // Each tick draws at most one point of the current note, so millis sets the playback
        // speed. Position is kept in index and nowDrawNotesNum, which lets a cancelled timer
        // resume from the same point.
        RxTimerUtil.interval(millis) { number: Long ->
            if (index >= BBBPenHelper.allDrawData[nowDrawNotesNum].size) {
                nowDrawNotesNum++
                var progress = nowDrawNotesNum * 100f / sumDrawLine
                drawFuncListener?.setProgress(progress.toInt())
                if (nowDrawNotesNum >= BBBPenHelper.allDrawData.size) {
                    ToastUtil.show("回放结束")
                    BBBPenHelper.notePlayBack = 0
                    nowDrawNotesNum = 0
                    sumDrawLine = 0
                    index = 0
                    drawFuncListener?.onPlayBackEnd()
                    RxTimerUtil.cancel()
                    return@interval
                }
                index = 0
            }
            // Colour and width come from the note's last entry. A plain string there carries no
            // settings, so black at 1.5 is used.
            if (index == 0) { //笔记起始点初始化线条参数
                var list = BBBPenHelper.allDrawData[nowDrawNotesNum]
                var last = list[list.size - 1]
                if (last is String) {
                    color =
                        "#000000"
                    lineWidth = 1.5
                } else {
                    var obj = JSONObject.toJSON(list[list.size - 1]) as JSONObject
                    color = if (obj.containsKey("color")) {
                        obj.getString("color")
                    } else {
                        "#000000"
                    }
                    lineWidth = if (obj.containsKey("width")) {
                        obj.getDouble("width")
                    } else {
                        1.5
                    }
                }
            }

            //绘制
            if (index < BBBPenHelper.allDrawData[nowDrawNotesNum].size - 1) {
                var info = BBBPenHelper.allDrawData[nowDrawNotesNum][index].toString()
                // Only "x,y" strings are points. Entries containing "{" are objects and are
                // skipped, as is any point whose x is 0.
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
        drawView.clearAll()
        millis = 10L
        start()
    }

    fun notePlayBackPause() {
        RxTimerUtil.cancel()
        nowPlayType = 2
    }

    /**
     * Clears all playback position, then draws every note at once in place of the partial replay.
     */
    fun notePlayBackFinish() {
        RxTimerUtil.cancel()
        BBBPenHelper.notePlayBack = 0
        nowDrawNotesNum = 0
        sumDrawLine = 0
        index = 0
        drawView.clearAll()
        imagePen.visibility = INVISIBLE
        drawAllLineData()
    }

    fun notePlayBackContinue() {
        nowPlayType = 1
        // Integer division: speed 2 gives 5 ms per point, and speed 3 gives 3 ms.
        millis = 10L / speed
        start()
    }

    fun notePlayBackSpeed(speed: Int) {
        this.speed = speed
        millis = 10L / speed
        // While paused, only millis is stored here; notePlayBackContinue uses it when it restarts
        // the timer.
        if (nowPlayType != 2) { //暂停期间不能改变速率
            RxTimerUtil.cancel()
            start()
        }
    }


    fun hidePen() {
        imagePen.visibility = INVISIBLE
    }


    lateinit var penDrawViewModel: PenDrawViewModel

    private lateinit var mViewModelStore: ViewModelStore

    override fun getViewModelStore(): ViewModelStore {
        return mViewModelStore
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBusUtils.register(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        LogUtil.i("LogUtil blueDelegate ", "onDraw ")
    }

    override fun onDetachedFromWindow() {
        getViewModelStore().clear()
        EventBusUtils.unRegister(this)
        super.onDetachedFromWindow()
    }

    // 绘图请求回调
    private var drawFuncListener: DrawFuncListener? = null

    fun setDrawFuncListener(onDrawFuncListener: DrawFuncListener) {
        this.drawFuncListener = onDrawFuncListener
    }

    interface DrawFuncListener {
        fun showLoading()
        fun dismissLoading()
        fun closeAllDialogWithPop()

        // 播完一遍
        fun onPlayBackEnd()
        fun setProgress(progress: Int)

        //翻最后一页
        fun noMoreNextPages(type: Int)

        //翻第一页
        fun noMorePrePages(type: Int)

        // 设置当前页码
        fun setPageBean(pageInfo: PageInfo.MyGetPagePointInfoBean.PageBean?)

        //加载个人分区
        fun onChangeAreaBind(myGetJiuCuoAreaBindInfos: MutableList<MyGetJiuCuoAreaBindInfo>?)

        fun onShowPointPopup(area: String?)

        //设置轻触区域点读视频
        fun setLightTouchVideo(penSettingBean: PenSettingBean)
    }

    inner class MyHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // 0 shows the pen image, 1 and 2 open the popups, and other codes are ignored.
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

    private fun checkLightTouch(point: PointData) {
        // Stopping the animation and removing the pending hide first leaves only one 1-second hide
        // pending per touch.
        customView.stop() // 避免上次记录未清除掉
        handler.removeCallbacks(myRunnable)
        // Scaled coordinates place the marker on screen, while the hit test below compares the raw
        // pen coordinates with the stored points.
        val x: Float = point.get_x() / scale
        val y: Float = point.get_y() / scale
        customView.x = x - 30
        customView.y = y - 50
        customView.start()
        customView.visibility = VISIBLE //开启自定义view
        handler.postDelayed(myRunnable, 1000)
        for (sub in BBBPenHelper.allDrawData) {
            // Only notes with more than 30 entries are checked for a touch.
            if (sub.size > 30) {
                // 最后一项是笔的设置，不参与距离判断
                for (i in 0 until sub.size - 1) {
                    if (!sub[i].toString().contains("{")) {
                        val data: MutableList<String> = sub[i].toString().split(",").toMutableList()
                        val x1 = data[0].toFloat()
                        val y1 = data[1].toFloat()
                        val distance: Double = MathUtil.distance(point.get_x(), point.get_y(), x1, y1)
                        // The first point within 5 units wins, and no later notes are checked.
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

    private var penMaskPopup: PenMaskPopup? = null

    /**
     * 页码遮罩 展开
     */
    fun showPenMaskPopup() {
        penMaskPopup = PenMaskPopup(context).setBtnClick {
            for (maskBean in Constants.maskList) {
                if (maskBean.isMask) {
                    // maskBean.id is used as the index into both Constants.maskViews and
                    // Constants.maskList.
                    showMaskView(maskBean.id)
                } else {
                    hideMaskView(maskBean.id)
                }
            }
        }
        penMaskPopup?.showPopupWindow()
    }

    private fun showMaskView(pos: Int) {
        maskDrawListener?.onScrollShow()
        // A mask is initialised only while it is hidden, so a mask already showing keeps its
        // scratch state and listener.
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
                    // Posted to run on the UI thread after the reset callback returns. The scroll
                    // is hidden only when no mask remains visible.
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
        // The scroll is hidden only once every mask view is gone.
        for (maskView in Constants.maskViews) {
            if ((maskView as ScratchCardView2).visibility == VISIBLE) {
                return
            }
        }
        maskDrawListener?.onScrollHide()
    }


    private var maskDrawListener: OnMaskDrawListener? = null

    fun setMaskDrawListener(maskDrawListener: OnMaskDrawListener?) {
        this.maskDrawListener = maskDrawListener
    }

    interface OnMaskDrawListener {
        fun onScrollShow()
        fun onScrollHide()
        fun onStart()
        fun onEnd()
    }
}
