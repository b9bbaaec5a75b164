/*
 * Handles a photographed paper page for a wrong-question upload screen: it sizes and loads the
 * page, draws a draggable box per question region, and crops each box into image files. originSize
 * must run first so that sizeImg can fit the page into the screen, and loadImage must run before
 * loadImageRtr. The page image and the second image from filePathRtr are both requested at
 * real_width × real_height, so box coordinates index both bitmaps directly. dsViews,
 * mContext.mList and the saved crops stay aligned by index, and removeBox renumbers positions to
 * keep them that way. Both the full-paper mode and the scaled mode are driven by
 * mContext.isFullPaper.
 */
package com.nordeza.gkwxhd.paperanalysis.wrong_upload

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.nordeza.gkwxhd.paperanalysis.databinding.ActivityWrongUpBinding
import com.nordeza.gkwxhd.paperanalysis.model.Final
import com.nordeza.gkwxhd.paperanalysis.model.PaperData
import com.nordeza.gkwxhd.paperanalysis.model.Position
import com.nordeza.gkwxhd.paperanalysis.model.QuestionsInfo
import com.nordeza.gkwxhd.paperanalysis.utils.CommonUtil
import com.nordeza.gkwxhd.paperanalysis.utils.FileUtils
import com.cytaren.base.common.dialog.CommonDialog
import com.cytaren.base.common.dialog.LocalPrintDialog
import com.cytaren.base.entity.BoxItem
import com.cytaren.base.entity.ExerciseItem
import com.cytaren.base.entity.KnowItem
import com.cytaren.base.utils.SPUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlin.math.abs

class WrongBoxHelper(private val mContext: WrongUpActivity) {

    /**
     * Page image at displayed size, set by loadImage, and the source for every path crop and for
     * printing when type is 0.
     */
    private var bitmap: Bitmap? = null
    /**
     * Image loaded from filePathRtr at the same size as bitmap, so the same box rectangle crops
     * matching areas into path_rtr.
     */
    private var bitmapRtr: Bitmap? = null
    /**
     * One view per BoxItem, kept in the same order as mContext.mList, so list index, view position
     * and crop file index agree.
     */
    val dsViews = mutableListOf<BoxScaleView>()
    /**
     * Smallest box width and height in displayed pixels; dealOne enlarges smaller boxes to this,
     * and the views and gameView get the same limits.
     */
    private val minW = 150
    private val minH = 42
    /**
     * Displayed page size; it stays 0 until sizeImg runs, and that happens only on the first
     * loadImage call.
     */
    private var real_width = 0
    private var real_height = 0
    /**
     * Defaults used until originSize reports the real decoded size of the file.
     */
    private var original_width = 1106
    private var original_height = 1494
    /**
     * Set by clickItem so that onActionUp can skip the touch release that follows a click.
     */
    private var lastClickTime = 0L
    private val wrongUpAnim = WrongUpAnim()
    var localPrintDialog: LocalPrintDialog? = null
    /**
     * Becomes true only after a reSaveAll pass finds every path file already present; after that,
     * later calls do nothing.
     */
    private var isSaveAll = false

    init {
        localPrintDialog = LocalPrintDialog(mContext)
    }

    /**
     * Dismisses the print dialog only if it is showing, so calling this on a hidden dialog does
     * nothing.
     */
    fun destroy() {
        if (localPrintDialog != null && localPrintDialog!!.isShowing) {
            localPrintDialog?.dismissDialog()
        }
    }

    /**
     * Fills an exercise with the stored user and grade, fixed type and mastery ids, and the
     * subject and source chosen on the screen; gradeId falls back to 0 when nothing is stored.
     */
    fun fullExercise(item: ExerciseItem) {
        item.userId = SPUtils.getInstance(mContext).userId.toInt()
        item.referenceKey = "paizhao"
        item.gradeId = SPUtils.getInstance(mContext).getString("gradeId", "0").toInt()
        item.questionTypeId = 1
        item.masteryLevelId = 1
        item.subjectId = mContext.subjectBean.id
        item.sourceId = mContext.sourceBean.id
    }

    /**
     * Loads the file at full size only to learn its pixel size, which sizeImg uses for the aspect
     * ratio; run it before the first loadImage.
     */
    fun originSize(onComple: (() -> Unit)? = null) {
        Glide.with(mContext)
            .asBitmap()
            .load(mContext.filePath)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    log("originSize Glide onResourceReady : width:${resource.width}, height:${resource.height}")
                    original_width = resource.width
                    original_height = resource.height
                    onComple?.invoke()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    log("originSize Glide onLoadCleared ")
                }
            })
    }

    /**
     * Fits the page into maxWidth × maxHeight (by default the screen width and full height) and
     * shows it in imgPaper. Because sizing happens only while real_width or real_height is 0,
     * later calls reuse the first size whatever arguments they get.
     */
    fun loadImage(
        maxWidth: Int = CommonUtil.getScreenWidth(mContext).toInt(),
        maxHeight: Int = CommonUtil.getFullHeight(mContext),
        onComple: (() -> Unit)? = null
    ) {
        log("Glide load filePath : ${mContext.filePath}")
        if (real_width <= 0 || real_height <= 0) {
            sizeImg(maxWidth, maxHeight)
        }
        // The target size is real_width × real_height, so box margins in layoutBox coordinates are
        // bitmap pixel coordinates too.
        Glide.with(mContext)
            .asBitmap()
            .load(mContext.filePath)
            .into(object : CustomTarget<Bitmap>(real_width, real_height) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    log("Glide onResourceReady : width:${resource.width}, height:${resource.height}")
                    bitmap = resource
                    mContext.mDatabind.imgPaper.setImageBitmap(resource)
                    onComple?.invoke()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    log("Glide onLoadCleared ")
                }
            })
    }

    /**
     * Loads the second image at the current real size, so call it after loadImage has sized the
     * page. With changeImage true it also replaces the image shown in imgPaper.
     */
    fun loadImageRtr(changeImage: Boolean,onComple: (() -> Unit)? = null) {
        Glide.with(mContext)
            .asBitmap()
            .load(mContext.filePathRtr)
            .into(object : CustomTarget<Bitmap>(real_width, real_height) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    log("loadImageRtr Glide onResourceReady : width:${resource.width}, height:${resource.height}")
                    bitmapRtr = resource
                    if (changeImage) {
                        mContext.mDatabind.imgPaper.setImageBitmap(bitmapRtr)
                    }
                    onComple?.invoke()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    log("loadImageRtr Glide onLoadCleared ")
                }
            })
    }

    /**
     * Rebuilds all boxes from a recognition result: every info of every question of every data
     * entry becomes one BoxItem, then one view. Old items and views are cleared first, so calling
     * this twice does not duplicate boxes. real_width and real_height must already be set because
     * dealOne scales with them.
     */
    fun dealData(data: PaperData?) {
        mContext.mList.clear()
        data?.data?.forEach {
            it.questions?.forEach { que ->
                que.info?.forEach { info ->
                    dealOne(info)
                }
            }
        }

        mContext.freshNumAll()
        dsViews.clear()
        mContext.mDatabind.layoutBox.removeAllViews()
        mContext.mList.forEachIndexed { index, item ->
            addBox(index, item)
        }

        // Crops for both images are passed to runBack with a follow-up block. That block refreshes
        // the list and shows the add tip on the box hasDoing reports, or on box 0 when none
        // qualifies.
        mContext.runBack({
            mContext.mList.forEachIndexed { index, item ->
                saveBox(index, item)
                saveBoxRtr(index, item)
            }
        }, {
            mContext.wrongUpHelper?.freshList()
            val selectPos = mContext.wrongBoxHelper?.hasDoing() ?: -1
            dsViews.getOrNull(if (selectPos < 0) 0 else selectPos)?.let { dv ->
                mContext.tipPopHelper?.showAddTip(dv, dv.realWidth, dv.realHeight)
            }
        })
    }

    /**
     * Turns one question's position points into a box: the bounding box of the points scaled from
     * original to displayed pixels. No positions gives a single point at 0,0, which becomes a
     * minimum-size box at the corner.
     */
    private fun dealOne(questionsInfo: QuestionsInfo) {
        val ffw = if (original_width > 0) 1.0f * real_width / original_width else 1.0f
        val ffh = if (original_height > 0) 1.0f * real_height / original_height else 1.0f
        val positions = questionsInfo.position ?: mutableListOf(Position(0.0f, 0.0f))
        // Example with page 1106×1494 shown at 1080×1458: ffw ≈ 0.976 and ffh ≈ 0.976. Points x
        // 100–300 and y 500–520 give minX ≈ 97.6, wiX ≈ 195.3, minY ≈ 487.9 and hiY ≈ 19.5; hiY is
        // then raised to 42, and the item becomes BoxItem(index, 195, 42, 97, 487).
        var minX = positions.minOf { it.x } * ffw
        var minY = positions.minOf { it.y } * ffh
        var wiX = positions.maxOf { it.x } * ffw - minX
        var hiY = positions.maxOf { it.y } * ffh - minY

        if (wiX < minW) {
            wiX = minW * 1.0f
        }
        if (hiY < minH) {
            hiY = minH * 1.0f
        }

        log("ffw:$ffw, ffh:$ffh, width:$wiX, height:$hiY, minX:$minX, minY:$minY ")
        // The id is the list size before adding, so ids follow insertion order from 0.
        mContext.mList.add(
            BoxItem(
                mContext.mList.size,
                wiX.toInt(),
                hiY.toInt(),
                minX.toInt(),
                minY.toInt()
            )
        )
    }

    /**
     * Creates the view for mList[index] with its size and margins in layoutBox coordinates and
     * wires its callbacks to delete, select and resize logic. The view is added to dsViews and
     * layoutBox at the same time, which keeps them parallel to mList.
     */
    private fun addBox(index: Int, item: BoxItem) {
        val dragScaleView = BoxScaleView(mContext)
        dragScaleView.run {
            setMaxWH(real_width, real_height, minW, minH)
            setSelectType(0)
            isClickable = true
            setPos(index)
            setOnSingleViewClickListener(object : BoxScaleView.OnSingleViewClickListener {
                override fun onDelClick(position: Int) {
                    // Removal happens only after the user confirms; autoJumpNext then renumbers
                    // the boxes and moves the active state to the next unfinished box.
                    mContext.wrongUpHelper?.showDialog(
                        "确定要删除吗？",
                        "取消", "确定", listener = object : CommonDialog.OnConfirmListener {
                            override fun onConfirm() {
                                removeBox(dragScaleView, position)
                                autoJumpNext()
                            }

                            override fun onCancel() {
                            }
                        }
                    )
                }

                override fun onAddClick(position: Int) {
                    // The add action passes enable = true, so it switches to the scaled view even
                    // when selectType is not 2.
                    clickItem(dragScaleView, true)
                }

                override fun onItemClick(position: Int) {
                    log("fkoejfh onItemClick position:$position ")
                    clickItem(dragScaleView)
                }

                override fun onAdjustClick(position: Int) {
                    log("fkoejfh onAdjustClick position:$position ")
                    clickItem(dragScaleView)
                }

                override fun onActionUp(position: Int) {
                    log("fkoejfh onActionUp position:$position ")
                    // Ignore the touch release that belongs to a click just handled
                    if (abs(System.currentTimeMillis() - lastClickTime) < 100) {
                        return
                    }
                    // Re-crops the box at its new bounds after a drag or resize.
                    freshSize(position)
                }

                override fun onNoClick(position: Int) {
                }
            })
            setOnClickListener {
                log("dragScaleView click position:${dragScaleView.position}, selectType:${dragScaleView.selectType}")
            }
        }
        dragScaleView.realWidth = item.width
        dragScaleView.realHeight = item.height
        val params = FrameLayout.LayoutParams(item.width, item.height)
        params.leftMargin = item.marginLeft
        params.topMargin = item.marginTop
        dsViews.add(dragScaleView)
        mContext.mDatabind.layoutBox.addView(dragScaleView, params)
    }

    /**
     * Order matters: the view leaves dsViews first so the remaining views can be renumbered
     * 0..n-1, and then mList.removeAt(position) keeps the list aligned. This relies on position
     * still being the list index of the removed box.
     */
    fun removeBox(dragScaleView: BoxScaleView, position: Int) {
        dsViews.remove(dragScaleView)
        val count = dsViews.size
        for (i in 0 until count) {
            dsViews[i].setPos(i)
            dsViews[i].setDelOther(true)
        }
        mContext.mDatabind.layoutBox.removeView(dragScaleView)
        mContext.mList.removeAt(position)
        mContext.freshNumAll()
        mContext.freshNumSave()
        mContext.wrongUpHelper?.dealBox(position)
    }

    /**
     * Does nothing once the upload has succeeded. Otherwise it records the click time, turns the
     * list to this box, and in full-paper mode switches to the scaled view for a box with
     * selectType 2 or when enable is true. Finally it makes this box the active one.
     */
    fun clickItem(dragScaleView: BoxScaleView, enable: Boolean = false) {
        if (mContext.upSuccess) {
            return
        }
        lastClickTime = System.currentTimeMillis()
        mContext.wrongUpHelper?.turnPage(dragScaleView.position, !mContext.isFullPaper)
        if ((dragScaleView.selectType == 2||enable) && mContext.isFullPaper) {
            fullToScale()
        }
        autoJumpIndex(dragScaleView.position)
    }

    /**
     * Adds a box the user drew; rect is in layoutBox pixels, so right − left and bottom − top
     * become the width and height directly.
     */
    fun addCustomerBox(rect: Rect) {
        mContext.cancelAddBox()
        mContext.mList.add(
            BoxItem(
                mContext.mList.size,
                rect.right - rect.left,
                rect.bottom - rect.top,
                rect.left,
                rect.top
            )
        )
        mContext.freshNumAll()
        val index = mContext.mList.size - 1
        val item = mContext.mList[index]
        addBox(index, item)
        // After both crops are written, the new item goes to the list and the new box, always the
        // last view, is selected through the enable path.
        mContext.runBack({
            saveBox(index, item)
            saveBoxRtr(index, item)
        }, {
            mContext.wrongUpHelper?.addBoxItem(item)
            clickItem(dsViews[dsViews.size - 1], true)
        })
    }

    // Fits the original image into the max area, keeping its aspect ratio
    private fun sizeImg(maxWidth: Int, maxHeight: Int) {
        // Example: page 1106×1494 with max 1080×2200. maxWidth is not larger than the original,
        // and maxHeight is not smaller, so the width is fitted: real_width 1080 and real_height
        // 1494×1080/1106 ≈ 1458. With max 1200×1000, the first branch fails its height test, so
        // real_height 1000 and real_width ≈ 740.
        if (maxWidth > original_width) {
            if (maxHeight > original_height && !(maxWidth * 1.0f / maxHeight > original_width * 1.0f / original_height)) {
                real_height = (original_height * maxWidth * 1.0f / original_width).toInt()
                real_width = maxWidth
            } else {
                real_height = maxHeight
                real_width = (original_width * maxHeight * 1.0f / original_height).toInt()
            }
        } else {
            if (maxHeight < original_height && maxWidth * 1.0f / maxHeight > original_width * 1.0f / original_height) {
                real_height = maxHeight
                real_width = (original_width * maxHeight * 1.0f / original_height).toInt()
            } else {
                real_height = (original_height * maxWidth * 1.0f / original_width).toInt()
                real_width = maxWidth
            }
        }
        log("maxWidth:$maxWidth, maxHeight:$maxHeight, original_width:$original_width, original_height:$original_height, real_width:$real_width, real_height:$real_height")
        layoutBox()
    }

    /**
     * The picture, the box layer and gameView are given exactly the image size, so overlay
     * coordinates line up with the image pixels.
     */
    private fun layoutBox() {
        var lp = mContext.mDatabind.layoutBox.layoutParams
        if (lp != null && lp is FrameLayout.LayoutParams) {
            lp.width = real_width
            lp.height = real_height
            mContext.mDatabind.layoutBox.layoutParams = lp
        }
        lp = mContext.mDatabind.imgPaper.layoutParams
        if (lp != null && lp is FrameLayout.LayoutParams) {
            lp.width = real_width
            lp.height = real_height
            mContext.mDatabind.imgPaper.layoutParams = lp
        }
        lp = mContext.mDatabind.gameView.layoutParams
        if (lp != null && lp is FrameLayout.LayoutParams) {
            lp.width = real_width
            lp.height = real_height
            mContext.mDatabind.gameView.layoutParams = lp
        }
        // gameView gets the same bounds and minimum box size as each BoxScaleView, so boxes drawn
        // there obey the same limits.
        mContext.mDatabind.gameView.setMaxWH(real_width, real_height, minW, minH)
    }

    /**
     * Re-crops box index from its current ori* bounds, with negative edges treated as 0, then
     * stores the new size on the view. If the box already has file paths, they are overwritten in
     * place so the list keeps its references. The list row is refreshed afterwards.
     */
    fun freshSize(index: Int) {
        mContext.runBack({
            val dragScaleView = dsViews[index]
            var top = if (dragScaleView.oriTop > 0) dragScaleView.oriTop else 0
            var left = if (dragScaleView.oriLeft > 0) dragScaleView.oriLeft else 0
            val bottom = if (dragScaleView.oriBottom > 0) dragScaleView.oriBottom else 0
            val right = if (dragScaleView.oriRight > 0) dragScaleView.oriRight else 0
            var width = right - left
            var height = bottom - top

            // Clamping keeps the crop inside the bitmap. Example: real_width 1080, left 1000,
            // right 1200 gives width 200, and because 1000 + 200 > 1080, left moves to 880.
            if (width > real_width) {
                width = real_width
            }
            if (left + width > real_width) {
                left = real_width - width
            }
            if (height > real_height) {
                height = real_height
            }
            if (top + height > real_height) {
                top = real_height - height
            }
            dragScaleView.realWidth = width
            dragScaleView.realHeight = height
            bitmap?.let {
                FileUtils.cropBitmap(it, left, top, width, height)?.let {
                    var url = mContext.fileDir + File.separator + index + "_" +
                            System.currentTimeMillis() + ".jpg"
                    val pathBack = mContext.mList[index].path
                    if (pathBack.isNullOrEmpty()) {
                        mContext.mList[index].path = url
                    } else {
                        url = pathBack
                    }
                    FileUtils.saveBitmap(it, url)
                }
            }
            bitmapRtr?.let {
                FileUtils.cropBitmap(it, left, top, width, height)?.let {
                    var urlRtr = mContext.fileDir + File.separator + index + "_" +
                            System.currentTimeMillis() + "_rtr.jpg"
                    val pathBack = mContext.mList[index].path_rtr
                    if (pathBack.isNullOrEmpty()) {
                        mContext.mList[index].path_rtr = urlRtr
                    } else {
                        urlRtr = pathBack
                    }
                    FileUtils.saveBitmap(it, urlRtr)
                }
            }
        }, {
            mContext.wrongUpHelper?.notifyBoxItem(index)
        })
    }

    /**
     * Crops the item's rectangle from the page bitmap. A new file name combines index and current
     * millis, but when item.path is already set that file is overwritten instead. Nothing is
     * written if bitmap is still null or the crop returns null.
     */
    fun saveBox(index: Int, item: BoxItem) {
        bitmap?.let {
            FileUtils.cropBitmap(it, item.marginLeft, item.marginTop, item.width, item.height)
                ?.let {
                    var url = mContext.fileDir + File.separator + index + "_" +
                            System.currentTimeMillis() + ".jpg"
                    val pathBack = item.path
                    if (pathBack.isNullOrEmpty()) {
                        item.path = url
                    } else {
                        url = pathBack
                    }
                    FileUtils.saveBitmap(it, url)
                }
        }
    }

    /**
     * Same as saveBox for the second image, except it returns early when path_rtr already names an
     * existing file, so those crops are never redone here.
     */
    fun saveBoxRtr(index: Int, item: BoxItem) {
        if (mContext.urlExist(item.path_rtr)) {
            return
        }
        bitmapRtr?.let {
            FileUtils.cropBitmap(it, item.marginLeft, item.marginTop, item.width, item.height)
                ?.let {
                    var urlRtr = mContext.fileDir + File.separator + index + "_" +
                            System.currentTimeMillis() + "_rtr.jpg"
                    val pathBack = item.path_rtr
                    if (pathBack.isNullOrEmpty()) {
                        item.path_rtr = urlRtr
                    } else {
                        urlRtr = pathBack
                    }
                    FileUtils.saveBitmap(it, urlRtr)
                }
        }
    }

    /**
     * Writes any crop file that is missing for either image. isAll turns false when any path file
     * was missing, so the pass counts as complete, and later calls are skipped, only when every
     * path already existed.
     */
    fun reSaveAll() {
        if (isSaveAll) {
            return
        }
        var isAll = true
        mContext.runBack({
            mContext.mList.forEachIndexed { index, item ->
                if (!mContext.urlExist(item.path)) {
                    isAll = false
                    saveBox(index, item)
                }
                if (!mContext.urlExist(item.path_rtr)) {
                    saveBoxRtr(index, item)
                }
            }
        },{
            isSaveAll = isAll
        })
    }

    /**
     * setOperate(true) must come after autoJumpNext, because autoJumpNext clears the operate state
     * on every box.
     */
    fun addReason(index: Int, str: String) {
        dsViews[index].setReasonStr(str)
        autoJumpNext()
        dsViews[index].setOperate(true)
    }

    /**
     * Resets every box to its list position, inactive and not operating. In full-paper mode it
     * then activates the first box with selectType 0 and brings it to the front; if there is none,
     * or the paper is scaled, no box stays active.
     */
    fun autoJumpNext() {
        for (i in dsViews.indices) {
            dsViews[i].setPos(i)
            dsViews[i].setDelOther(true)
            dsViews[i].isCanClickable = false
            dsViews[i].setOperate(false)
        }
        if (!mContext.isFullPaper) {
            return
        }
        for (i in dsViews.indices) {
            if (dsViews[i].selectType == 0) {
                dsViews[i].isCanClickable = true
                dsViews[i].bringToFront()
                return
            }
        }
    }

    /**
     * Returns the index of the first box with selectType 0 that is also clickable, which is the
     * box autoJumpNext or autoJumpIndex activated; otherwise −1.
     */
    fun hasDoing(): Int {
        for (i in dsViews.indices) {
            if (dsViews[i].selectType == 0 && dsViews[i].isCanClickable) {
                return i
            }
        }
        return -1
    }

    /**
     * After resetting every box, it enables the target for clicking, or puts it in operate mode if
     * its selectType is 2, and brings it to the front. index must be valid in dsViews.
     */
    fun autoJumpIndex(index: Int) {
        for (i in dsViews.indices) {
            dsViews[i].setPos(i)
            dsViews[i].setDelOther(true)
            dsViews[i].isCanClickable = false
            dsViews[i].setOperate(false)
        }
        if (dsViews[index].selectType != 2) {
            dsViews[index].isCanClickable = true
        } else {
            dsViews[index].setOperate(true)
        }
        dsViews[index].bringToFront()
    }

    /**
     * Enters scaled mode: clears isFullPaper and hides the add button and most selectors at once.
     * After the paper animation it restyles the screen, may show the scroll tip, and fills in any
     * missing crop files.
     */
    private fun fullToScale() {
        mContext.isFullPaper = false
        mContext.mDatabind.btnAddBox.visibility = View.GONE
        mContext.mDatabind.includeSelect.run {
            layoutSubject.visibility = View.GONE
            layoutSource.visibility = View.GONE
            layoutType.visibility = View.GONE
            iconPrint.visibility = View.GONE
            iconScale.visibility = View.VISIBLE
            iconBack.visibility = View.GONE
        }

        wrongUpAnim.paper(mContext) {
            mContext.typeBg()
            mContext.typeSubject()
            if (WrongUpConfig.scrollTip(mContext)) {
                mContext.mDatabind.includeTipScroll.visibility = View.VISIBLE
            }
            reSaveAll()
        }
    }

    /**
     * Opposite of fullToScale. After the animation it shows the selectors and add button again,
     * activates a box if none is pending, and shows the drag tip on the add button when there are
     * no boxes, then calls onComple.
     */
    fun scaleToFull(onComple: (() -> Unit)? = null) {
        mContext.isFullPaper = true
        wrongUpAnim.paper(mContext) {
            mContext.mDatabind.includeTop.layoutTop.visibility = View.GONE
            mContext.mDatabind.includeSelect.run {
                layoutSubject.visibility = View.VISIBLE
                layoutSource.visibility = View.VISIBLE
                layoutType.visibility = View.VISIBLE
                iconPrint.visibility = View.VISIBLE
                iconScale.visibility = View.GONE
                iconBack.visibility = View.VISIBLE
            }
            mContext.typeBg()
            mContext.typeSubject()
            mContext.mDatabind.btnAddBox.visibility = View.VISIBLE
            if (hasDoing() < 0) {
                autoJumpNext()
            }
            if (mContext.mList.isEmpty()) {
                mContext.tipPopHelper?.showDragTip(mContext.mDatabind.btnAddBox)
            }
            onComple?.invoke()
        }
    }

    /**
     * Chooses the page image and fileUrl when type is 0, otherwise the second image and
     * fileUrlRtr. If that URL is still empty, it sets upLoadType to "1" or "2" and requests a
     * token. The dialog gets whatever URL is current at that moment, and is shown only when the
     * chosen bitmap is loaded.
     */
    fun print() {
        val printBitmap: Bitmap?
        if (mContext.type == 0) {
            if (mContext.fileUrl.isNullOrEmpty()) {
                mContext.upLoadType = "1"
                mContext.comViewModel.getQiNiuToken()
            }
            printBitmap = bitmap
        } else {
            if (mContext.fileUrlRtr.isNullOrEmpty()) {
                mContext.upLoadType = "2"
                mContext.comViewModel.getQiNiuToken()
            }
            printBitmap = bitmapRtr
        }

        if (printBitmap != null) {
            localPrintDialog?.showDialog(
                if (mContext.type == 0)
                    mContext.fileUrl
                else
                    mContext.fileUrlRtr,
                "print_" + System.currentTimeMillis(), printBitmap
            )
        }
    }

    /**
     * result is indexed like mList: each non-empty inner list replaces that item's knowledge, and
     * empty or out-of-range entries leave the item unchanged. kpNUm counts every knowledge point
     * added in this call.
     */
    fun dealKp(result: List<List<Final>>) {
        mContext.kpNUm = 0
        result.forEachIndexed { index, it ->
            if (it.isNullOrEmpty() || index < 0 || index >= mContext.mList.size) {
                return@forEachIndexed
            }
            mContext.mList[index].exerciseItem.knowledge.clear()
            it.forEach { itm ->
                mContext.kpNUm++
                mContext.mList[index].exerciseItem.knowledge.add(
                    KnowItem(
                        itm.id,
                        itm.name
                    )
                )
            }
        }
        // Each view's label joins its item's knowledge names with "、". A view whose item has no
        // knowledge keeps its earlier label.
        dsViews.forEachIndexed { index, view ->
            if (index < mContext.mList.size) {
                val kl = mContext.mList[index].exerciseItem.knowledge
                if (!kl.isNullOrEmpty()) {
                    val sb = StringBuilder("")
                    mContext.mList[index].exerciseItem.knowledge.forEach {
                        if (sb.toString().isNotEmpty()) {
                            sb.append("、")
                        }
                        sb.append(it.name)
                    }
                    view.setKnowledgeStr(sb.toString())
                }
            }
        }
    }

    /**
     * Builds the combined Base64 image on an io thread and hands it to result on the main thread.
     * The source emits once and never completes, and errors are only logged.
     */
    fun reqPaperKp(result: ((String) -> Unit)? = null) {
        Observable.create<String> {
            it.onNext(geqKpBase64())
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onError(e: Throwable) {
                    Log.d("----", "" + e.toString())
                }

                override fun onComplete() {
                    Log.d("----", "onComplete")
                }

                override fun onSubscribe(d: Disposable) {
                    Log.d("----", "onSubscribe")
                }

                override fun onNext(str: String) {
                    Log.d("----", "onNext $str")
                    result?.invoke(str)
                }
            })
    }

    // Stacks all box images vertically on a white canvas and returns it as Base64
    private fun geqKpBase64(): String {
        // Uses path or path_rtr for each item depending on is_rtr, and decodes the files in list
        // order. That is why the crop files must exist first, as saveBox and reSaveAll ensure.
        val bitmapList = mutableListOf<Bitmap>()
        var maxWidth = 0
        var maxHeight = 0
        mContext.mList.forEachIndexed { _, item ->
            if (item.width > maxWidth) {
                maxWidth = item.width
            }
            maxHeight += item.height
            bitmapList.add(
                BitmapFactory.decodeFile(
                    if (item.is_rtr == 0)
                        item.path
                    else
                        item.path_rtr
                )
            )
        }

        // Adds a 50 px margin on each side plus a 50 px gap per image. Example: boxes 200×100 and
        // 300×80 give a 400×380 canvas; the first image is drawn at (50,50), and the second gets
        // its text line at y 200 and the image at y 205.
        maxWidth += 50 * 2
        maxHeight += bitmapList.size * 50 + 50 * 2
        Log.d(
            "odejf",
            "size:${bitmapList.size}, maxWidth:$maxWidth, maxHeight:$maxHeight"
        )

        val bitmapBig = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmapBig)
        val paint = Paint()
        paint.color = Color.WHITE
        canvas.drawRect(0f, 0f, maxWidth.toFloat(), maxHeight.toFloat(), paint)
        paint.color = Color.BLACK
        var top = 50
        bitmapList.forEachIndexed { index, bitmap ->
            if (index == 0) {
                canvas.drawBitmap(bitmap, 50f, 50f, null)
            } else {
                top += 50 + bitmapList[index - 1].height
                paint.textSize = 30f
                paint.strokeWidth = 10f
                canvas.drawText(" 分分分分分分分分分分分 ", 50f, top + 0f, paint)
                canvas.drawBitmap(bitmap, 50f, top + 5f, null)
            }
        }
        return FileUtils.bitmapToBase64(bitmapBig)
    }

    /**
     * Removes from layoutBox and dsViews every view whose position matches an mPos in
     * mContext.delList. mList is not changed here. It then makes sure the paper is in full mode
     * before hiding the edit controls and relabeling the save button.
     */
    fun doneChange() {
        val delList = mutableListOf<BoxScaleView>()
        mContext.delList.forEach { m ->
            dsViews.forEach { b ->
                if (m.mPos == b.position) {
                    delList.add(b)
                    mContext.mDatabind.layoutBox.removeView(b)
                }
            }
            dsViews.removeAll(delList)
        }

        if (!mContext.isFullPaper) {
            // In scaled mode, hideClick waits for the animation callback, because scaleToFull
            // shows the add button and selectors again and that would undo the hiding.
            mContext.wrongBoxHelper?.scaleToFull {
                hideClick()
            }
        } else {
            hideClick()
        }
    }

    private fun hideClick() {
        mContext.mDatabind.btnAddBox.visibility = View.GONE

        mContext.mDatabind.includeSelect.run {
            layoutSubject.visibility = View.GONE
            layoutSource.visibility = View.GONE
            layoutType.visibility = View.GONE
        }
        mContext.mDatabind.btnSave.text = "去错题本"
    }

    private fun log(str: String) {
        Log.e("WrongBoxHelper", str)
    }

}
