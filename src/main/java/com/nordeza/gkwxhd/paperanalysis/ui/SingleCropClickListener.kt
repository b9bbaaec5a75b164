/*
 * Handles the buttons on one crop box drawn over a paper image: delete, mark correct, mark wrong,
 * adjust and bring to top. Every handler works through the owner activity's state: the static
 * dsViews list and currentPosition, the paperList entries for the current page, kbBitmaps and the
 * view model's imgSQiniu list. Correct and wrong both find the matching question, set its
 * checkStatus, clamp the box to the page bitmap, store its geometry and crop the image. Wrong also
 * saves the crop to a file and requests a token for it. Adjust resets the status and undoes the
 * wrong-answer entry.
 */
package com.nordeza.gkwxhd.paperanalysis.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.ViewGroup

import com.nordeza.gkwxhd.paperanalysis.model.KPBitmapBean
import com.nordeza.gkwxhd.paperanalysis.utils.FileUtils
import com.nordeza.gkwxhd.paperanalysis.utils.LogUtil
import com.nordeza.gkwxhd.paperanalysis.views.DragScaleView
import com.cytaren.base.utils.SPUtils

/**
 * dragScaleView is the single crop box whose buttons this listener serves; owner supplies the page
 * list, bitmaps, layout and navigation that the handlers read or change.
 */
class SingleCropClickListener(
    private val dragScaleView: DragScaleView,
    private val owner: OldPaperInfoActivity
) : DragScaleView.OnSingleViewClickListener {
    /**
     * 删除
     */
    override fun onDelClick(pos: Int, mPos: Int) {
        // The box is removed from the shared static list first, so the loop can renumber the
        // remaining boxes so that each pos equals its new index; deleting index 1 of three boxes
        // turns the old index 2 into pos 1.
        OldPaperInfoActivity.dsViews.remove(dragScaleView)
        for (i in OldPaperInfoActivity.dsViews.indices) {
            OldPaperInfoActivity.dsViews[i].pos = i
            OldPaperInfoActivity.dsViews[i].setDelOther(true)
        }

        // The box leaves both the static list and the flPaper layout, so the two stay in step;
        // freshIndex then receives the question position of the deleted box.
        owner.mDatabind.flPaper.removeView(dragScaleView)
        owner.freshIndex(mPos)
        // After a delete the owner moves on automatically, as the correct and wrong handlers also
        // do.
        owner.autoJumpNextQuestion() // 自动跳转下一题
    }

    /**
     * 确认
     */
    override fun onYesClick(pos: Int, mPos: Int) {
        owner.currentTimuPos = mPos
        val currentPosition = OldPaperInfoActivity.currentPosition
        var jPos = -1
        // 取最后一个匹配的题目下标
        for (j in owner.paperList[currentPosition].list.indices) {
            if (owner.paperList[currentPosition].list[j].position == mPos
            ) {
                jPos = j
            }
        }
        // Status 1 marks the question correct; onNoClick writes 2 and onAdjustClick writes 0.
        owner.paperList[currentPosition].list[jPos].checkStatus = 1
        val drawable: Drawable = owner.mDatabind.ivPaper.drawable
        val bitmap: Bitmap = owner.getBitmap(drawable)
        val view = dragScaleView
        LogUtil.e("bitmap w:" + bitmap.width + " height:" + bitmap.height)
        // Negative original coordinates are clamped to 0 before the crop is measured.
        val top = if (view.oriTop > 0) view.oriTop else 0
        val left = if (view.oriLeft > 0) view.oriLeft else 0
        val bottom = if (view.oriBottom > 0) view.oriBottom else 0
        val right = if (view.oriRight > 0) view.oriRight else 0
        // The width is capped at the bitmap width, and then left is pulled back so the crop ends
        // at the right edge: a bitmap 1000 wide with left 900 and right 1200 gives w 300 and l
        // 700.
        var w = right - left
        if (w > bitmap.width) {
            w = bitmap.width
        }
        val l = if (left + w > bitmap.width) bitmap.width - w else left
        // The height follows the same rule against the bitmap height, which gives t.
        var h = bottom - top
        if (h > bitmap.height) {
            h = bitmap.height
        }
        val t = if (top + h > bitmap.height) bitmap.height - h else top
        // Width and height hold the clamped crop size, while minX to maxY below hold the view's
        // current layout bounds, not the ori crop coordinates.
        owner.paperList[currentPosition].list[mPos].width = w
        owner.paperList[currentPosition].list[mPos].height = h
        // view左边,右边，上边，下边
        owner.paperList[currentPosition].list[mPos].minX = view.left
        owner.paperList[currentPosition].list[mPos].maxX = view.right
        owner.paperList[currentPosition].list[mPos].minY = view.top
        owner.paperList[currentPosition].list[mPos].maxY = view.bottom
        // 左边距和上边距
        owner.paperList[currentPosition].list[mPos].marginLeft =
            if (view.layoutParams is ViewGroup.MarginLayoutParams) (view.layoutParams as ViewGroup.MarginLayoutParams).leftMargin else 0
        owner.paperList[currentPosition].list[mPos].marginTop =
            if (view.layoutParams is ViewGroup.MarginLayoutParams) (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin else 0
        owner.paperList[currentPosition].list[mPos].bitmap_width =
            owner.paperList[currentPosition].bitmap_width
        owner.paperList[currentPosition].list[mPos].bitmap_height =
            owner.paperList[currentPosition].bitmap_height
        // cropBitmap may return null; only a non-null crop is added to kbBitmaps, tagged with the
        // page index, pos and mPos.
        val dst: Bitmap? = FileUtils.cropBitmap(bitmap, l, t, w, h)
        if (dst != null) {
            owner.kbBitmaps.add(
                KPBitmapBean(
                    currentPosition,
                    pos,
                    mPos,
                    dst
                )
            )
        }
        owner.autoJumpNextQuestion() // 自动跳转下一题
    }

    /**
     * 错误
     */
    override fun onNoClick(pos: Int, mPos: Int) {
        owner.currentTimuPos = mPos
        val currentPosition = OldPaperInfoActivity.currentPosition
        var jPos = -1
        // 取最后一个匹配的题目下标
        for (j in owner.paperList[currentPosition].list.indices) {
            if (owner.paperList[currentPosition].list[j].position == mPos
            ) {
                jPos = j
            }
        }
        // The matching, clamping and geometry steps are the same as in onYesClick; only the status
        // differs, here 2.
        owner.paperList[currentPosition].list[jPos].checkStatus = 2
        val drawable: Drawable = owner.mDatabind.ivPaper.drawable
        val bitmap: Bitmap = owner.getBitmap(drawable)
        val view = dragScaleView
        val top = if (view.oriTop > 0) view.oriTop else 0
        val left = if (view.oriLeft > 0) view.oriLeft else 0
        val bottom = if (view.oriBottom > 0) view.oriBottom else 0
        val right = if (view.oriRight > 0) view.oriRight else 0
        var w = right - left
        if (w > bitmap.width) {
            w = bitmap.width
        }
        val l = if (left + w > bitmap.width) bitmap.width - w else left
        var h = bottom - top
        if (h > bitmap.height) {
            h = bitmap.height
        }
        val t = if (top + h > bitmap.height) bitmap.height - h else top
        owner.paperList[currentPosition].list[mPos].width = w
        owner.paperList[currentPosition].list[mPos].height = h
        // view左边,右边，上边，下边
        owner.paperList[currentPosition].list[mPos].minX = view.left
        owner.paperList[currentPosition].list[mPos].maxX = view.right
        owner.paperList[currentPosition].list[mPos].minY = view.top
        owner.paperList[currentPosition].list[mPos].maxY = view.bottom
        owner.paperList[currentPosition].list[mPos].marginLeft =
            if (view.layoutParams is ViewGroup.MarginLayoutParams) (view.layoutParams as ViewGroup.MarginLayoutParams).leftMargin else 0
        owner.paperList[currentPosition].list[mPos].marginTop =
            if (view.layoutParams is ViewGroup.MarginLayoutParams) (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin else 0
        owner.paperList[currentPosition].list[mPos].bitmap_width =
            owner.paperList[currentPosition].bitmap_width
        owner.paperList[currentPosition].list[mPos].bitmap_height =
            owner.paperList[currentPosition].bitmap_height
        val dst: Bitmap? = FileUtils.cropBitmap(bitmap, l, t, w, h)
        if (dst != null) {
            owner.kbBitmaps.add(
                KPBitmapBean(
                    currentPosition,
                    pos,
                    mPos,
                    dst
                )
            )
        }
        // Only a wrong answer also writes the crop to a file; its path goes to getQiniuToken
        // together with the stored user id, page index, mPos, pos and owner.
        if (dst != null) {
            val imgPath: String = FileUtils.saveBitmapFile(dst, mPos)
            owner.mViewModel.getQiniuToken(
                SPUtils.getInstance(owner).userId,
                imgPath,
                currentPosition,
                mPos,
                pos,
                owner
            )
        }
        owner.autoJumpNextQuestion() // 自动跳转下一题
    }

    /**
     * 调整
     */
    override fun onAdjustClick(pos: Int, mPos: Int) {
        owner.currentTimuPos = mPos
        val currentPosition = OldPaperInfoActivity.currentPosition
        var jPos = -1
        // 取最后一个匹配的题目下标
        for (j in owner.paperList[currentPosition].list.indices) {
            if (owner.paperList[currentPosition].list[j].position == mPos
            ) {
                jPos = j
            }
        }
        // Only a question previously marked wrong has a counterpart in imgSQiniu; the first entry
        // with position mPos is removed, and if none is found the list is left unchanged.
        if (owner.paperList[currentPosition].list[jPos].checkStatus == 2
        ) {
            var mPosition = -1
            for (i in owner.mViewModel.imgSQiniu.indices) {
                if (owner.mViewModel.imgSQiniu[i].position == mPos
                ) {
                    mPosition = i
                    break
                }
            }
            if (mPosition >= 0) {
                owner.mViewModel.imgSQiniu.removeAt(mPosition) // 错误列表中移除
            }
        }
        // The status is reset to 0 whatever it was before; the owner then refreshes mPos and jumps
        // straight to it instead of auto-advancing.
        owner.paperList[currentPosition].list[jPos].checkStatus = 0
        owner.freshBitmap(mPos)
        Log.d("sldkfd", pos.toString() + "," + mPos)
        owner.jumpQuestion(mPos) // 跳转到该题
    }

    /**
     * 置顶
     */
    override fun onTopClick(pos: Int, mPos: Int) {
        // Bringing the box to the top is left entirely to owner.topView, which receives the
        // question position.
        owner.topView(mPos)
    }

}
