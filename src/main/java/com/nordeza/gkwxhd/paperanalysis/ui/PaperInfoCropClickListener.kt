/*
 * Handles the buttons of one DragScaleView crop box laid over a paper page, writing results into
 * the topic at `position` in paperTimuList. Yes and no both clamp the box's ori* edges into
 * activity.dBitmap, store the box geometry on the topic, and crop dBitmap and dBitmapRtr with the
 * same rectangle. No also raises the wrong count, saves the crop to a file and passes it to the
 * ViewModel's getQiniuToken. Adjust resets the topic and, if it had been marked 2, undoes the
 * wrong count. Delete removes the box from the shared static dsViews list and renumbers the rest.
 */
package com.nordeza.gkwxhd.paperanalysis.ui

import android.util.Log
import android.view.ViewGroup
import com.nordeza.gkwxhd.paperanalysis.model.PaperTopic
import com.nordeza.gkwxhd.paperanalysis.utils.FileUtils
import com.nordeza.gkwxhd.paperanalysis.utils.LogUtil
import com.nordeza.gkwxhd.paperanalysis.views.DragScaleView
import com.cytaren.base.utils.SPUtils

/***************************************************
 **
 ** Description : 题目裁剪框点击监听
 **
 ***************************************************/
class PaperInfoCropClickListener(
    private val dragScaleView: DragScaleView,
    private val activity: PaperInfoActivity,
    private val paperTimuList: List<PaperTopic>
) :
    DragScaleView.OnSingleViewClickListener {

    override fun onYesClick(pos: Int, position: Int) {
        // checkStatus is set to 1 here, 2 in onNoClick and 0 in onAdjustClick.
        activity.currentTimuPos = position
        paperTimuList[position].checkStatus = 1
        // dBitmap must already be loaded; a null here throws.
        val bitmap = activity.dBitmap!!
        val dg = dragScaleView   //框对象
        LogUtil.e("bitmap w:${bitmap.width} height:${bitmap.height}")
        // Negative edges are clamped to 0 before the size is computed.
        val top = if (dg.oriTop > 0) dg.oriTop else 0   //top小于0 value设置为0
        val left = if (dg.oriLeft > 0) dg.oriLeft else 0
        val bottom = if (dg.oriBottom > 0) dg.oriBottom else 0
        val right = if (dg.oriRight > 0) dg.oriRight else 0
        // Example: bitmap 1000×800 with box left −20, right 1100, top 100, bottom 900 gives left
        // 0, width 1100 capped to 1000, right1 = 1000 (not past the edge), left1 = 0. Then height
        // 800, and 100 + 800 > 800 moves top1 to 0, so the crop is (0, 0, 1000, 800).
        var width = right - left            //设置宽 = 右边 - 左边
        val fill = width > bitmap.width     //宽>图片宽
        width = if (fill) bitmap.width else width //修正宽
        val right1 = left + width              //修正右边
        val fill_r = right1 > bitmap.width  //右边超出图片
        // A box running past the right edge is shifted left to end at the bitmap edge, keeping its
        // capped width.
        val cal = bitmap.width - width      //修正左边的范围
        val left1 = if (fill_r) cal else left //修正左边

        var height = bottom - top
        height = if (height > bitmap.height) bitmap.height else height   //修正高
        val fill_h = top + height > bitmap.height

        val cal_t = bitmap.height - height  //修正top的范围
        // Same shift vertically: top moves up so the crop ends at the bitmap's bottom.
        val top1 = if (fill_h) cal_t else top  //修正top

        // width and height are the clamped bitmap sizes. minX, maxX, minY and maxY are the view's
        // own bounds. Margins fall back to 0 when the layout params are not MarginLayoutParams.
        paperTimuList[position].width=width
        paperTimuList[position].height=height
        paperTimuList[position].minX = dragScaleView.left
        paperTimuList[position].maxX = dragScaleView.right
        paperTimuList[position].minY = dragScaleView.top
        paperTimuList[position].maxY = dragScaleView.bottom
        paperTimuList[position].marginLeft =
            (dragScaleView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin?:0
        paperTimuList[position].marginTop =
            (dragScaleView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin?:0
        // Source page dimensions come from the page at the static currentPosition.
        paperTimuList[position].bitmap_width = activity.paperList[PaperInfoActivity.currentPosition].bitmap_width
        paperTimuList[position].bitmap_height = activity.paperList[PaperInfoActivity.currentPosition].bitmap_height

        val timuBit = FileUtils.cropBitmap(bitmap, left1, top1, width, height)  //裁剪
        // A null crop leaves the topic's previous bitmap in place.
        if(timuBit!=null){
            paperTimuList[position].bitmap = timuBit
        }
        // The second bitmap is cropped with the same rectangle, but only when it exists.
        if (activity.dBitmapRtr != null) {
            val timuBitRtr = FileUtils.cropBitmap(
                activity.dBitmapRtr!!, left1, top1, width, height
            )
            if (timuBitRtr != null) {
                paperTimuList[position].bitmapRtr = timuBitRtr
            }
        }
        activity.autoJumpNextQuestion()
    }

    override fun onNoClick(pos: Int, position: Int) {
        // Adds one wrong answer before the crop is stored.
        activity.freshWrongNum(1)
        activity.currentTimuPos = position
        paperTimuList[position].checkStatus = 2
        val bitmap = activity.dBitmap!!
        val dg = dragScaleView   //框对象
        val top = if (dg.oriTop > 0) dg.oriTop else 0   //top小于0 value设置为0
        val left = if (dg.oriLeft > 0) dg.oriLeft else 0
        val bottom = if (dg.oriBottom > 0) dg.oriBottom else 0
        val right = if (dg.oriRight > 0) dg.oriRight else 0
        var width = right - left            //设置宽 = 右边 - 左边
        val fill = width > bitmap.width     //宽>图片宽
        width = if (fill) bitmap.width else width //修正宽
        val right1 = left + width              //修正右边
        val fill_r = right1 > bitmap.width  //右边超出图片
        val cal = bitmap.width - width      //修正左边的范围
        val left1 = if (fill_r) cal else left //修正左边

        var height = bottom - top
        height = if (height > bitmap.height) bitmap.height else height   //修正高
        val fill_h = top + height > bitmap.height

        val cal_t = bitmap.height - height  //修正top的范围
        val top1 = if (fill_h) cal_t else top  //修正top
        paperTimuList[position].width=width
        paperTimuList[position].height=height
        paperTimuList[position].minX = dragScaleView.left
        paperTimuList[position].maxX = dragScaleView.right
        paperTimuList[position].minY = dragScaleView.top
        paperTimuList[position].maxY = dragScaleView.bottom
        paperTimuList[position].marginLeft =
            (dragScaleView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin?:0
        paperTimuList[position].marginTop =
            (dragScaleView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin?:0
        paperTimuList[position].bitmap_width = activity.paperList[PaperInfoActivity.currentPosition].bitmap_width
        paperTimuList[position].bitmap_height = activity.paperList[PaperInfoActivity.currentPosition].bitmap_height
        val timuBit = FileUtils.cropBitmap(bitmap, left1, top1, width, height)  //裁剪
        if(timuBit!=null){
            paperTimuList[position].bitmap = timuBit
        }
        // Unlike onYesClick, this falls back to dBitmap when dBitmapRtr is null, so bitmapRtr is
        // always attempted.
        val timuBitRtr = FileUtils.cropBitmap(
            if (activity.dBitmapRtr == null) bitmap else activity.dBitmapRtr!!,
            left1, top1, width, height
        )
        if (timuBitRtr != null) {
            paperTimuList[position].bitmapRtr = timuBitRtr
        }
        if (timuBit != null) {
            // Uploads the second-bitmap crop when isWrongRtr is set and that crop exists,
            // otherwise the plain crop. Nothing is saved or uploaded if the plain crop failed.
            val saveFile =
                FileUtils.saveBitmapFile(if (activity.isWrongRtr && timuBitRtr != null) timuBitRtr else timuBit, position)
            activity.mViewModel.getQiniuToken(SPUtils.getInstance(activity).userId,saveFile,PaperInfoActivity.currentPosition,position,pos,activity)
        }
        activity.autoJumpNextQuestion()
    }

    override fun onAdjustClick(pos: Int, position: Int) {
        activity.currentTimuPos=position
        // Only a topic previously marked 2 lowers the wrong count and calls freshImgSQiniu; the
        // status is reset to 0 in every case.
        if(paperTimuList[position].checkStatus==2){
            activity.freshWrongNum(-1)
            activity.freshImgSQiniu(position)
        }
        paperTimuList[position].checkStatus = 0
        Log.d("sldkfd", "$pos,$position")
        activity.jumpQuestion(position)
    }

    override fun onTopClick(pos: Int, position: Int) {
        activity.topView(position)
    }

    override fun onDelClick(pos:Int,position: Int) {
        // Renumbers the remaining boxes so each pos equals its list index. For example, deleting b
        // from [a, b, c] gives c pos 1. Every remaining box also gets setDelOther(true).
        PaperInfoActivity.dsViews.remove(dragScaleView)
        for(i in 0 until PaperInfoActivity.dsViews.size){
            PaperInfoActivity.dsViews[i].pos = i
            PaperInfoActivity.dsViews[i].setDelOther(true)
        }
        // When flPaper is null, the box leaves dsViews but stays in the layout.
        activity.flPaper?.removeView(dragScaleView)
        activity.freshIndex(position)
        activity.autoJumpNextQuestion()
    }
}
