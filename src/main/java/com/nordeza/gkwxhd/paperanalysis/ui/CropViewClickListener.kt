/*
 * Handles the buttons on one crop box drawn over the paper image, keeping the static dsViews list,
 * the topic list and the host activity in step. Delete takes the box out of dsViews and the
 * layout, then renumbers the remaining boxes. Both confirm actions clamp the box's original bounds
 * to the paper bitmap, record its geometry on the topic at position, and store the cropped bitmap.
 * The second confirm also saves the crop to a file and requests a Qiniu token through the view
 * model. Adjust resets the status and jumps back to that question.
 */
package com.nordeza.gkwxhd.paperanalysis.ui

import android.graphics.Bitmap
import android.util.Log
import android.view.ViewGroup
import com.nordeza.gkwxhd.paperanalysis.model.PaperTopic
import com.nordeza.gkwxhd.paperanalysis.utils.FileUtils
import com.nordeza.gkwxhd.paperanalysis.utils.LogUtil
import com.nordeza.gkwxhd.paperanalysis.views.DragScaleView
import com.cytaren.base.utils.SPUtils

class CropViewClickListener(private val dragScaleView: DragScaleView,
                            private val activity:Old2PaperInfoActivity ,
                            private val list: MutableList<PaperTopic>) : DragScaleView.OnSingleViewClickListener {
    /**
     * 删除
     *
     * pos 所在位置
     *
     * position一道题所在的位置
     */
    override fun onDelClick(pos: Int, position: Int) {
        // Removing the box first means the loop renumbers only the remaining boxes to pos
        // 0..size-1 with no gap; deleting index 1 of 3 turns old index 2 into 1.
        Old2PaperInfoActivity.dsViews.remove(dragScaleView)
        for (i in 0 until Old2PaperInfoActivity.dsViews.size) {
            Old2PaperInfoActivity.dsViews[i].pos = i
            Old2PaperInfoActivity.dsViews[i].delOther = true
        }
        activity.mDatabind.flPaper.removeView(dragScaleView)
        activity.freshIndex(position)

        activity.autoJumpNextQuestion()
    }
    /**
     * 未保存切图到相册
     * @param pos 所在位置
     *
     * position一道题所在的位置
     */
    override fun onYesClick(pos: Int, position: Int) {
        activity.currentTimuPos = position
        // Status 1 is set by this crop-only path, onNoClick sets 2, and onAdjustClick resets it to
        // 0.
        list[position].checkStatus = 1
        val bitmap: Bitmap = activity.getBitmap(activity.mDatabind.ivPaper.drawable)
        val view = dragScaleView
        // Negative original bounds count as 0, so a box dragged past the top or left edge starts
        // at the bitmap edge.
        var startY = if (view.oriTop > 0) view.oriTop else 0
        var startX = if (view.oriLeft > 0) view.oriLeft else 0
        var endY = if (view.oriBottom > 0) view.oriBottom else 0
        var endX = if (view.oriRight > 0) view.oriRight else 0
        LogUtil.e("bitmap w:" + bitmap.width + " height:" + bitmap.height)
        var height = endY - startY
        var width = endX - startX
        // The size is clamped to the bitmap first, then the start is shifted back so start plus
        // size fits; for bitmap height 1000, startY 900 and height 300, startY becomes 700.
        height = if (height > bitmap.height) bitmap.height else height
        startY = if (startY + height > bitmap.height) bitmap.height - height else startY
        width = if (width > bitmap.width) bitmap.width else width
        startX = if (startX + width > bitmap.width) bitmap.width - width else startX


        list[position].width = width
        list[position].height = height
        // Unlike the crop rectangle, these are the box's current on-screen bounds, stored without
        // clamping.
        list[position].minX = view.left
        list[position].maxX = view.right
        list[position].minY = view.top
        list[position].maxY = view.bottom

        // Margins fall back to 0 when the layout params are not margin params.
        list[position].marginLeft = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin
                ?: 0
        list[position].marginTop = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                ?: 0
        // Bitmap size comes from the paper at the static currentPosition, not from the bitmap read
        // above.
        list[position].bitmap_width = activity.paperList[Old2PaperInfoActivity.currentPosition].bitmap_width
        list[position].bitmap_height = activity.paperList[Old2PaperInfoActivity.currentPosition].bitmap_height
        val b = FileUtils.cropBitmap(bitmap, startX, startY, width, height)
        // When cropping returns null, any earlier bitmap on the topic is left unchanged.
        if (b != null) {
            list.get(position).bitmap = b
        }

        activity.autoJumpNextQuestion()
    }
    /**
     * 裁剪后保存到本地并上传
     * @param pos 所在位置
     */
    override fun onNoClick(pos: Int, position: Int) {
        activity.currentTimuPos = position
        // Status 2 marks a crop that is also saved and sent for a token; onAdjustClick checks for
        // it before resetting.
        list[position].checkStatus =2
        val bitmap: Bitmap = activity.getBitmap(activity.mDatabind.ivPaper.drawable)


        val view = dragScaleView
        var startY = if (view.oriTop > 0) view.oriTop else 0
        var startX = if (view.oriLeft > 0) view.oriLeft else 0
        var endY = if (view.oriBottom > 0) view.oriBottom else 0
        var endX = if (view.oriRight > 0) view.oriRight else 0

        var height = endY - startY
        var width = endX - startX
        height = if (height > bitmap.height) bitmap.height else height
        startY = if (startY + height > bitmap.height) bitmap.height - height else startY
        width = if (width > bitmap.width) bitmap.width else width
        startX = if (startX + width > bitmap.width) bitmap.width - width else startX


        list[position].width = width
        list[position].height = height

        list[position].minX = view.left
        list[position].maxX = view.right

        list[position].minY = view.top
        list[position].maxY = view.bottom

        list[position].marginLeft = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin
                ?: 0
        list[position].marginTop = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                ?: 0
        list[position].bitmap_width = activity.paperList[Old2PaperInfoActivity.currentPosition].bitmap_width
        list[position].bitmap_height = activity.paperList[Old2PaperInfoActivity.currentPosition].bitmap_height
        val b = FileUtils.cropBitmap(bitmap, startX, startY, width, height)
        if (b != null) {
            list.get(position).bitmap = b
        }
        // Saving and the token request happen only when cropping succeeded; the call carries the
        // local path, paper index, question position and box pos.
        if (b != null) {
            val localPath = FileUtils.saveBitmapFile(b, position)
            activity.mViewModel.getQiniuToken(
                    SPUtils.getInstance(activity).userId,
                    localPath,
                    Old2PaperInfoActivity.currentPosition, position, pos
                    ,activity)
        }
        activity.autoJumpNextQuestion()
    }

    override fun onAdjustClick(pos: Int, position: Int) {
        activity.currentTimuPos = position

        // The status has to be read before it is reset to 0 below; only a topic that was at 2
        // triggers freshImgSQiniu.
        if (list.get(position).checkStatus == 2) {
            activity.freshImgSQiniu(position)
        }
        list[position].checkStatus = 0
        Log.d("sldkfd", "$pos,$position")
        activity.jumpQuestion(position)
    }

    /**
     * Only the question position is forwarded; pos is not used.
     */
    override fun onTopClick(pos: Int, position: Int) {
        activity.topView(position)
    }
}
