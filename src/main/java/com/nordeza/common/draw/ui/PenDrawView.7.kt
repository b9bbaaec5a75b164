package com.nordeza.common.draw.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import com.alibaba.fastjson.JSONObject
import com.dalrilor.bpen.model.PointData
import com.nordeza.common.R
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.common.bbb.bean.PenSettingBean
import com.nordeza.common.bbb.database.DbManager
import com.nordeza.common.bbb.manager.ModuleType
import com.nordeza.common.draw.bean.PageInfo
import com.nordeza.common.draw.bean.ZuowenCorrectBean
import com.nordeza.common.draw.viewmodel.PenDrawViewModel
import com.nordeza.common.manager.DrawViewManager
import com.nordeza.common.support.Event
import com.nordeza.common.support.Zuowen
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.SizeUtil

class PenDrawView : FrameLayout, ViewModelStoreOwner {
    private lateinit var drawView: DrawView
    private lateinit var uiHandler: MyHandler
    private lateinit var imagePen: ImageView
    lateinit var penDrawViewModel:PenDrawViewModel
    private var scale: Float = 0.toFloat()
    private var submitStatus: Int = 0
    private var bookType:Int = 0
    private var lastTime: Long = 0
    private var realWidth: Int = 0
    private var realHeight: Int = 0
    private var isHaveStart = false
    private var point: PointData? = null
    var isCanDraw = false

    private var mFixedRect: Rect? = null

    private var mIndex: Int = -1

    private var zoomScale: Float = 1f

    private var curGrayMaskView: GrayMaskView? = null
    private var lastType = 1//1为会推送笔录的笔 0为非推送笔录的笔

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun update(point: PageInfo.MyGetPagePointInfoBean?){
        penDrawViewModel.penInfo.value = point
    }

    init {

        val penParam = ViewUtils.createParams(0, 0, SizeUtil.getScreenWidth(context).toFloat(),SizeUtil.getScreenHeight(context).toFloat())
        penParam.gravity = 0


        curGrayMaskView = GrayMaskView(context)
        addView(curGrayMaskView)
        curGrayMaskView!!.setPadding(0, 0, 0, SizeUtil.dp2px(context, 95f).toInt())

        curGrayMaskView!!.onClickDisposeListener = object : GrayMaskView.OnClickDisposeListener {
            override fun remove(view: View?) {
                removeView(view)
            }
        }


        uiHandler = MyHandler(this)
        drawView = DrawView(context)
        penDrawViewModel = ViewModelProvider(this@PenDrawView).get(PenDrawViewModel::class.java)
        addView(drawView, penParam)
        setBackgroundColor(Color.TRANSPARENT)

        mFixedRect = Rect(0,0,SizeUtil.getScreenWidth(context),SizeUtil.getScreenHeight(context))

        // Touches are consumed only while drawing is allowed, otherwise they pass to the views
        // below.
        drawView.setOnTouchListener { v, event ->
            if (isCanDraw) true else false
        }

        imagePen = ImageView(context)
        imagePen.setImageResource(R.drawable.icon_pen_draw)
        addView(imagePen)

        imagePen.visibility = View.GONE
    }


    private fun drawPoint(p: PointData?) {
        if (p == null ){
            return
        }

        Log.d("BBBPenHelper", "NEW  X:" + p._x + "  Y:" + p._y + "  pageID:" + p.page_id + "  end:" + p.isStroke_end + "  start:" + p.isStroke_start)
        // mIndex counts points in the current stroke. Stroke start resets it to 0, so only the
        // first point triggers the recentring in drawBmpPoint.
        mIndex++

        if (p.isStroke_start) {
            isHaveStart = true
            // A stroke starting within 1.5 s of the last saved one keeps allDrawData from being
            // cleared.
            handler.removeCallbacks(penRunnable)
            mIndex = 0

            var pageInfo      = penDrawViewModel.penInfo.value



            isCanDraw = DrawViewManager.checkIsDraw(p._x,p._y, page = pageInfo?.page,type = bookType )
            // Book type 15 re-checks the point without a type and starts a new mask stroke only
            // when drawing is allowed.
            if(bookType == 15){
                isCanDraw = DrawViewManager.checkIsDraw(p._x,p._y, page = pageInfo?.page )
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
        // With no mask view, points are stored through GrayMaskView's shared temp stroke instead.
        if (curGrayMaskView != null) {
            curGrayMaskView!!.addPointBean(bookType, p)
        } else {
            GrayMaskView.saveTempStroke(bookType, p)
        }
        if (p.isStroke_end) {

            isHaveStart = false
            if(isCanDraw){//合法才保存

                // Clears allDrawData after 1.5 s with no new stroke. Stroke start cancels it, so
                // allDrawData.size in penJson counts the strokes of the current burst.
                handler.postDelayed(penRunnable,1500L)
                // Strokes under 15 points count as light touches. They are kept only after a saved
                // stroke (lastType 1) and within 2000 ms of it. For example, a dot 1.2 s after a
                // saved stroke is saved, but one 2.5 s later is dropped.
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
                // The settings bean goes last in the stroke list, and drawAllLineData reads a
                // stroke's colour and width from that last element.
                BBBPenHelper.mRealTimeDots!!.add(getPenJson())
                BBBPenHelper.allDrawData.add(BBBPenHelper.mRealTimeDots!!)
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
                BBBPenHelper.bookType == 4 && BBBPenHelper.videoUrl != null && BBBPenHelper.videoUrl != "" -> PenSettingBean(BBBPenHelper.drawColor, DrawViewManager.lineDoubleWidth(), BBBPenHelper.allDrawData.size, BBBPenHelper.courseId.toString() + "/" + BBBPenHelper.sectionId, BBBPenHelper.currentTime, BBBPenHelper.courseName, BBBPenHelper.courseThumurl, BBBPenHelper.titleName)
                BBBPenHelper.bookType == 15 -> PenSettingBean(BBBPenHelper.drawColor, DrawViewManager.lineDoubleWidth(), BBBPenHelper.allDrawData.size, (System.currentTimeMillis()/1000).toString())
                else -> PenSettingBean(BBBPenHelper.drawColor, DrawViewManager.lineDoubleWidth(), BBBPenHelper.allDrawData.size)
            }

    //添加填充点
    private fun drawBmpPoint(x0: Float,y0: Float,lineWidth: Int, color: String,index:Int,isAll: Boolean = false,type:Int = 0) {
        // For example, screen width 1080 and page width 540 give scale 2, so x0 300 becomes 150.
        val x = (x0 / scale)
        val y = (y0 / scale)
        if (!isAll){
            // The icon is offset by 8 from its left and bottom edges onto the point. Message 0
            // makes it visible through the handler.
            imagePen.x = x-8
            imagePen.y = y-imagePen.height+8
            uiHandler.sendEmptyMessage(0)
        }


        // On a stroke's first point outside mFixedRect, a window centred on the point is posted
        // and kept as the new rect. It is clamped to [0, real size * zoomScale - window size]. For
        // example, height 1920, realHeight 5760, zoom 1, pointY 5000: 5000 - 960 = 4040, but 5000
        // + 960 > 5760, so top = 3840.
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
        // While zuowen drawing is on, this keeps a bounding box of pen coordinates per page. The
        // first point on an unseen page creates the box, but only when page id and size type are
        // both positive.
        if (bookType==10 && BBBPenHelper.moduleType == ModuleType.BIJIBEN){
            if (DrawViewManager.isZuowenDrawHot()){

                var  nowPageId =BBBPenHelper.nowPageId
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
        // Book type 13 keeps its boxes in the separate English lists.
        if (bookType==13 && BBBPenHelper.moduleType == ModuleType.BIJIBEN){
            if (DrawViewManager.isZuowenDrawHot()){

                var  nowPageId =BBBPenHelper.nowPageId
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

        paperBean?.let {
            // A zero page_id keeps the previous bookType.
            if(page_id!=0L){
                bookType = paperBean.page_type
            }
            scale = SizeUtil.getScreenWidth(context) / it.page.page_width.toFloat()
            // realHeight scales screen height by page_type over 720. For example, page_type 1440
            // gives twice the screen height.
            realHeight = (SizeUtil.getScreenHeight(context) / 720.0 * it.page.page_type.toInt()).toInt()
            realWidth = it.page.page_width
            drawView.removeLoadingView()
            drawView.setScreenHeight(realHeight)
        }

    }

    //加载页面数据
    private fun loadingData(hwrs: List<PageInfo.MyGetPagePointInfoBean.HwrBean>) {
        // Replaces the stroke store with the page's saved strokes. Every element of each contents
        // list is kept, including its settings entry.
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

    private var penRunnable = Runnable {
        BBBPenHelper.allDrawData.clear()
        LogUtil.e("--BBBPenHelper.allDrawData  == 清空了")

    }
    //绘制所有的线数据
    private fun drawAllLineData(type:Int = 0) {
        // Each stroke is a list of "x,y" strings ending in a settings entry. A String in that last
        // slot means the default width 1.5 and black.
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


                    // Stops before the last element, which holds settings, not a point.
                    if (index ==list.size-1)
                        break



                    // Elements holding a JSON object are skipped.
                    if (o.toString().contains("{")) {
                        index++
                        continue
                    }


                    if (o.toString().contains(",")){

                        val pointData = o.toString().split(",")

                        // Points with x equal to 0 are skipped.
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
                                // A point is drawn only within 3 units of the last drawn point on
                                // both axes. Later points are still compared against that last
                                // drawn point.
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

    //是否移动
    private fun checkLightTouch(p: PointData ){
        // Only refreshes lastTime, which moves the 2000 ms window for short strokes.
        lastTime = System.currentTimeMillis()

    }

    override fun getViewModelStore(): ViewModelStore {
        // Uses the view tree's store; throws if the view has no ViewModelStoreOwner in its tree.
        return ViewTreeViewModelStoreOwner.get(this)?.viewModelStore!!
    }


    /**
     * Message 0 shows the pen icon and 1 hides it. The handler uses the looper of the thread that
     * built the view.
     */
    internal class MyHandler(private val pdv: PenDrawView?) : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 ->
                    if (pdv!!.imagePen!!.visibility != View.VISIBLE) {
                        pdv.imagePen!!.visibility = View.VISIBLE
                    }

                1 -> if (pdv!!.imagePen!!.visibility != View.GONE) {
                    pdv.imagePen!!.visibility = View.GONE
                }
            }
        }
    }



}
