/*
 * Binds each sudoku cell of the board. Each bind hides the labels, sizes the cell and then picks
 * what it shows: isAlwaysStay cells show their content in brown and take no taps, entered cells
 * show the notes grid, and others show the result text. A cell flagged for it plays a one-shot
 * bomb GIF, and a pulsing mask marks cells in the activity's bomb zone. Taps pass through a
 * one-second throttle to ClicksConsumer, which changes selection on the activity and calls back
 * here to redraw.
 */
package com.nordeza.gkwxhd.shudu

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.ktx.gone
import com.nordeza.common.ktx.show
import com.nordeza.gkwxhd.shudu.bean.ShuduGameBean
import com.nordeza.gkwxhd.shudu.utils.ShuduUtils
import com.nordeza.gkwxhd.shudu.view.GridNumberView
import com.jakewharton.rxbinding2.view.RxView
import com.pichs.common.widget.interpolator.XInterpolators
import com.pichs.common.widget.utils.XDisplayHelper
import com.pichs.common.widget.view.XConstraintLayout

import java.util.concurrent.TimeUnit

import pl.droidsonroids.gif.GifDrawableBuilder
import pl.droidsonroids.gif.GifImageView

class ShuduGameRecyclerAdapter(private val activity: ShuduGameActivity, layoutResId: Int, list: ArrayList<ShuduGameBean>)
    : BaseQuickAdapter<ShuduGameBean, BaseViewHolder>(layoutResId, list) {
    /**
     * Much of the state used here lives on the activity (gridNumber, lineCount, currentIndex,
     * enterBombMode, bombZoneIndex, dataList). Views are recycled, so every branch sets visibility
     * explicitly.
     */
    override fun convert(holder: BaseViewHolder, item: ShuduGameBean) {
        val clRoot = holder.getView<XConstraintLayout>(R.id.cl_root)
        val tvResult = holder.getView<TextView>(R.id.tv_result)
        val tvIndex = holder.getView<TextView>(R.id.tv_index)
        val tvRight = holder.getView<TextView>(R.id.tv_right)
        val gridView = holder.getView<GridNumberView>(R.id.grid_number_view)
        val gifDrawer = holder.getView<GifImageView>(R.id.gif_image)
        val maskView = holder.getView<View>(R.id.view_mask)

        // Base colour from the board size and the cell's gridNumber. It is reused below whenever
        // no highlight applies.
        val gridColor = ShuduUtils.getGridColor(activity.gridNumber, item.gridNumber)
        tvIndex.text = "(" + item.x + "," + item.y + ")"
        // The index and answer labels are filled but kept hidden. tvResult starts empty and hidden
        // until a branch below shows it.
        gone(tvIndex)
        tvRight.text = item.content.toString()
        gone(tvRight)
        tvResult.text = ""
        gone(tvResult)
        gone(gridView)
        tvResult.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)

        // Size and margins come from activity.lineCount. This background is provisional, because
        // the selection block at the end sets it again.
        resizeLayout(clRoot, item)
        clRoot.setBackgroundGradient(gridColor, gridColor, 1)
        //爆炸动画
        if (item.doBombAnimation) {
            // The GIF plays once (loopCount 1). When that loop ends, the listener hides the view
            // and recycles the drawable.
            val gifDrawable = GifDrawableBuilder().from(activity.resources, R.drawable.gif_shudu_bomb).build()
            gifDrawer.setImageDrawable(gifDrawable)
            gifDrawable.loopCount = 1
            gifDrawable.addAnimationListener {
                gone(gifDrawer)
                gifDrawable.recycle()
            }
            show(gifDrawer)
            gifDrawable.start()
            // The flag is cleared right after starting, so a later rebind of the same item does
            // not replay the explosion.
            item.doBombAnimation = false
        }
        // The listener is removed, so tapping cannot select these cells. Their content is always
        // shown as brown text.
        if (item.isAlwaysStay) {
            clRoot.setOnClickListener(null)
            tvResult.text = item.content.toString()
            tvResult.setTextColor(Color.parseColor("#6A310B"))
            gone(gridView)
            show(tvResult)
        } else {
            // Entered cells show the notes grid, in white when selected and blue otherwise. Cells
            // not entered show the result text, which is still empty.
            if (item.isEnter) {
                show(gridView)
                gone(tvResult)
                if (item.isSelected) {
                    gridView.setTextColor(Color.WHITE, true)
                } else {
                    gridView.setTextColor(Color.parseColor("#41A7F8"), true)
                }
                gridView.refreshData(activity.gridNumber, item.notesList)
            } else {
                gone(gridView)
                show(tvResult)
            }
            // throttleFirst passes the first tap and drops any others for one second. The consumer
            // gets this adapter and holder so it can redraw rows and read the position.
            RxView.clicks(clRoot)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(ClicksConsumer<Any>(activity, item, this, holder))
        }

        // The mask pulses only in bomb mode, over cells in the zone chosen by bombZoneIndex (0
        // box, 1 column, 2 row). Any other index shows no mask.
        if (activity.enterBombMode) {
            // 有盯住模式
            var isShow = false
            if (activity.bombZoneIndex == 0 && activity.isBombingGrid(item)) { //炸九宫
                isShow = true
            } else if (activity.bombZoneIndex == 1 && activity.isBombingColumn(item)) { //炸竖
                isShow = true
            } else if (activity.bombZoneIndex == 2 && activity.isBombingRow(item)) { //炸横
                isShow = true
            }
            if (isShow) {
                show(maskView)
                // An animation attached by an earlier bind is reused rather than built again.
                // Alpha goes from 0 to 1 over 1000 ms and reverses forever, so one fade in and out
                // takes 2 seconds.
                var anim = maskView.animation
                if (anim == null) {
                    anim = AlphaAnimation(0f, 1f)
                    anim.duration = 1000
                    anim.interpolator = XInterpolators.linear
                    anim.repeatCount = Animation.INFINITE
                    anim.repeatMode = Animation.REVERSE
                    maskView.animation = anim
                }
                anim?.startNow()
            } else {
                // Cancelling stops a pulse left on a recycled view that was inside the zone
                // before.
                maskView.animation?.cancel()
                gone(maskView)
            }
        } else {
            gone(maskView)
            maskView.animation?.cancel()
        }

        // Final background, in priority order: a selected cell is blue; with no valid currentIndex
        // (-1 or past dataList) the cell gets its base colour; otherwise cells in the relevant
        // zone get a peach highlight.
        if (item.isSelected) {
            clRoot.setBackgroundGradient(Color.parseColor("#1190FF"), Color.parseColor("#1190FF"), 1)
        } else if (activity.currentIndex == -1 || activity.currentIndex >= activity.dataList.size) {
            clRoot.setBackgroundGradient(gridColor, gridColor, 1)
        } else {
            // Unlike the mask above, any bombZoneIndex other than 0 or 1 is treated here as a row.
            if (activity.enterBombMode) {  // 锁定模式
                if (activity.bombZoneIndex == 0) { //九宫格
                    if (activity.isBombingGrid(item)) {
                        clRoot.setBackgroundGradient(Color.parseColor("#FFDEC5"), Color.parseColor("#FFDEC5"), 1)
                    } else {
                        clRoot.setBackgroundGradient(gridColor, gridColor, 1)
                    }
                } else if (activity.bombZoneIndex == 1) { // 列
                    if (activity.isBombingColumn(item)) {
                        clRoot.setBackgroundGradient(Color.parseColor("#FFDEC5"), Color.parseColor("#FFDEC5"), 1)
                    } else {
                        clRoot.setBackgroundGradient(gridColor, gridColor, 1)
                    }
                } else {  // 行
                    if (activity.isBombingRow(item)) {
                        clRoot.setBackgroundGradient(Color.parseColor("#FFDEC5"), Color.parseColor("#FFDEC5"), 1)
                    } else {
                        clRoot.setBackgroundGradient(gridColor, gridColor, 1)
                    }
                }
            } else {
                // Outside bomb mode, the activity's isBombingZone decides which cells are
                // highlighted.
                if (activity.isBombingZone(item)) {  // 相应模式
                    clRoot.setBackgroundGradient(Color.parseColor("#FFDEC5"), Color.parseColor("#FFDEC5"), 1)
                } else {
                    clRoot.setBackgroundGradient(gridColor, gridColor, 1)
                }
            }
        }
    }

    /**
     * Text size in dp for the result label, chosen by gridNumber: 4 gives 100, 6 gives 67, and 9
     * or any other value gives 48.
     */
    private val textSize: Float
        get() {
            when (activity.gridNumber) {
                4 -> return 100f
                6 -> return 67f
                9 -> return 48f
            }
            return 48f
        }


    /**
     * Sets a square cell size, with y choosing the right margin and x the bottom margin. A 3 dp
     * gap follows the last cell of each box, the last column or row gets 0, and every other cell
     * gets 1 dp. For example, with 9 lines y = 2 and 5 get 3 dp and y = 8 gets 0. Any other
     * lineCount leaves the inflated params unchanged.
     */
    private fun resizeLayout(clRoot: View, item: ShuduGameBean) {
        val layoutParams = clRoot.layoutParams
        val params = layoutParams as ViewGroup.MarginLayoutParams
        when (activity.lineCount) {
            4 -> {
                params.width = XDisplayHelper.dp2px(activity.mActivity, 129f)
                params.height = XDisplayHelper.dp2px(activity.mActivity, 129f)
                //  包含带框格子和不带框格子
                if (item.y == 1) {
                    params.rightMargin = XDisplayHelper.dp2px(activity.mActivity, 3f)
                } else if (item.y == 3) {
                    params.rightMargin = 0
                } else {
                    params.rightMargin = XDisplayHelper.dp2px(activity.mActivity, 1f)
                }
                if (item.x == 1) {
                    params.bottomMargin = XDisplayHelper.dp2px(activity.mActivity, 3f)
                } else if (item.x == 3) {
                    params.bottomMargin = 0
                } else {
                    params.bottomMargin = XDisplayHelper.dp2px(activity.mActivity, 1f)
                }
            }
            6 -> {
                params.width = XDisplayHelper.dp2px(activity.mActivity, 90f)
                params.height = XDisplayHelper.dp2px(activity.mActivity, 90f)
                //  包含带框格子和不带框格子
                if (item.y == 2) {
                    // With 6 lines, boxes are 3 columns wide (gap after y = 2) and 2 rows tall
                    // (gaps after x = 1 and 3).
                    params.rightMargin = XDisplayHelper.dp2px(activity.mActivity, 3f)
                } else if (item.y == 5) {
                    params.rightMargin = 0
                } else {
                    params.rightMargin = XDisplayHelper.dp2px(activity.mActivity, 1f)
                }
                if (item.x == 1 || item.x == 3) {
                    params.bottomMargin = XDisplayHelper.dp2px(activity.mActivity, 3f)
                } else if (item.x == 5) {
                    params.bottomMargin = 0
                } else {
                    params.bottomMargin = XDisplayHelper.dp2px(activity.mActivity, 1f)
                }
            }
            9 -> {  // 包含带框格子和不带框格子
                params.width = XDisplayHelper.dp2px(activity.mActivity, 60f)
                params.height = XDisplayHelper.dp2px(activity.mActivity, 60f)
                if (item.y == 2 || item.y == 5) {
                    params.rightMargin = XDisplayHelper.dp2px(activity.mActivity, 3f)
                } else if (item.y == 8) {
                    params.rightMargin = 0
                } else {
                    params.rightMargin = XDisplayHelper.dp2px(activity.mActivity, 1f)
                }
                if (item.x == 2 || item.x == 5) {
                    params.bottomMargin = XDisplayHelper.dp2px(activity.mActivity, 3f)
                } else if (item.x == 8) {
                    params.bottomMargin = 0
                } else {
                    params.bottomMargin = XDisplayHelper.dp2px(activity.mActivity, 1f)
                }
            }
            else -> {
            }
        }
        // Assigning the params back applies the new size and margins to the view.
        clRoot.layoutParams = params
    }
}
