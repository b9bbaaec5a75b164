/*
 * Shows a set of numbers as centered text cells in a GridLayout, sizing cells and text from the
 * board size (4, 6 or 9) and from how many numbers there are. refreshData takes a base cell height
 * for the board size, picks a 1×1, 2×1, 2×2, 3×2 or 3×3 layout, shrinks the cells to fit and
 * rebuilds the children on every call. TextViews are cached per number value and reused across
 * refreshes. setTextColor stores a colour that is applied to the current children and again to
 * every cell on the next refresh.
 */
package com.nordeza.gkwxhd.shudu.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.GridLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.iterator
import com.nordeza.common.utils.LogUtil
import com.nordeza.gkwxhd.shudu.R
import com.pichs.common.widget.utils.XDisplayHelper
import java.util.TreeSet
import kotlin.math.roundToInt

/**
 * 多列数字网格
 */
class GridNumberView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0) : GridLayout(context, attrs, defStyleAttr) {

    //cache TextView
    private val viewNumberCacheMap : HashMap<Int ,TextView> = hashMapOf()
    /**
     * With horizontal orientation, cells fill each row left to right before moving to the next
     * row, up to columnCount per row.
     */
    init {
        this.orientation = GridLayout.HORIZONTAL
        this.alignmentMode = GridLayout.ALIGN_MARGINS
    }

    /**
     * Set from the last refreshData call.
     */
    private var treeSet : TreeSet<Int> = TreeSet()
    private var gridNumber = 9
    /**
     * Colour given to each cell in refreshData; it stays white until setTextColor changes it.
     */
    private var textColor: Int = Color.WHITE

    /**
     * An empty set removes every cell and returns before any size is worked out. TreeSet iterates
     * in ascending order, so the smallest number takes the top-left cell.
     */
    fun refreshData(gridNumber: Int = 9 , treeSet: TreeSet<Int> ){
        LogUtil.d("九宫格布局刷新了吗："+treeSet)
        this.gridNumber = gridNumber
        this.treeSet = treeSet
        if(treeSet.isEmpty()){
            removeAllViews()
            return
        }
        //这里的宽高是根据数独岛的宽高确定的
        var itemViewHeight = 0f
        // This height fills one whole board cell. A gridNumber other than 4, 6 or 9 leaves it at
        // 0, so every added cell gets zero size.
        when(gridNumber){
            4 -> {
                itemViewHeight = XDisplayHelper.dp2px(context,136f).toFloat()
            }
            6 -> {
                itemViewHeight = XDisplayHelper.dp2px(context,89f).toFloat()
            }
            9 -> {
                itemViewHeight = XDisplayHelper.dp2px(context,60f).toFloat()
            }
        }
        var itemViewWidth = itemViewHeight
        var textSize = 48
        var column = 3
        var row = 3
        //这里要考虑的是数字的大小、宫格一行几列。每行的高度宽度
        when {
            // A single number fills the whole cell, e.g. a 9-board cell of 60×60dp with 48dp text.
            treeSet.size == 1 -> {
                column = 1
                row = 1
                textSize = when (gridNumber) {
                    4 -> {
                        100
                    }
                    6 -> {
                        67
                    }
                    9 -> {
                        48
                    }
                    else -> {
                        48
                    }
                }
            }
            // Only the width is halved, giving two tall cells side by side, e.g. 30×60dp each on a
            // 9-board.
            treeSet.size == 2 -> {
                itemViewWidth = itemViewHeight / 2
                column = 2
                row = 1
                textSize = when (gridNumber) {
                    4 -> {
                        70
                    }
                    6 -> {
                        55
                    }
                    9 -> {
                        38
                    }
                    else -> {
                        48
                    }
                }
                LogUtil.d("九宫格布局刷新了吗:size: ${treeSet.size} : itemHeight:${XDisplayHelper.px2dp(context, itemViewHeight.toInt())}, itemWidth:${XDisplayHelper.px2dp(context, itemViewHeight.toInt())}")
            }
            // Also covers three numbers, which leave one of the four 2×2 slots empty; e.g. a
            // 6-board gives 44.5dp square cells with 40dp text.
            treeSet.size <= 4 -> {
                itemViewHeight = itemViewHeight/2
                itemViewWidth = itemViewHeight
                column = 2
                row = 2
                textSize = when (gridNumber) {
                    4 -> {
                        50
                    }
                    6 -> {
                        40
                    }
                    9 -> {
                        25
                    }

                    else -> {
                        48
                    }
                }
            }
            // Cells are a third wide and half high, so they are not square; e.g. a 6-board gives
            // about 29.7×44.5dp.
            treeSet.size <= 6 -> {
                itemViewWidth = itemViewHeight/3
                itemViewHeight = itemViewHeight/2
                column = 3
                row = 2
                textSize = when (gridNumber) {
                    4 -> {
                        32
                    }
                    6 -> {
                        25
                    }
                    9 -> {
                        19
                    }
                    else -> {
                        48
                    }
                }
            }
            else -> {
                // Seven to nine numbers share a 3×3 grid, e.g. 20dp square cells with 19dp text on
                // a 9-board.
                itemViewHeight = itemViewHeight/3
                itemViewWidth = itemViewHeight
                column = 3
                row = 3
                textSize = when (gridNumber) {
                    4 -> {
                        32
                    }
                    6 -> {
                        25
                    }
                    9 -> {
                        19
                    }
                    else -> {
                        48
                    }
                }
            }
        }

        // Old cells must be detached before they are added again below, because addView rejects a
        // view that still has a parent.
        removeAllViews()
        //设置 最多有几行
        columnCount = column
        rowCount = row
        LogUtil.d("九宫格布局刷新了吗: column:$columnCount,row：$rowCount")
        treeSet.forEach {
            // A TextView is created once for each distinct value and then reused; entries are
            // never removed from the map.
            if(viewNumberCacheMap[it] == null){
                viewNumberCacheMap[it] = AppCompatTextView(context)
            }
            val textView : TextView = viewNumberCacheMap[it]!!
            textView.setTextColor(textColor)
            // Size is set in dp rather than sp, so the system font-scale setting does not enlarge
            // the digits.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize.toFloat())
            textView.gravity = Gravity.CENTER
            textView.typeface = ResourcesCompat.getFont(context, R.font.huakang7p)
            textView.text = it.toString()
            LogUtil.d("九宫格布局刷新了吗: ${it} : itemHeight:${XDisplayHelper.px2dp(context, itemViewHeight.toInt())}, itemWidth:${XDisplayHelper.px2dp(context, itemViewHeight.toInt())}")
            // Float sizes are rounded to whole pixels. For example, at density 2 a 6-board base of
            // 178px divided by 3 is 59.33px, which becomes 59.
            addView(textView,itemViewWidth.roundToInt(),itemViewHeight.roundToInt())
        }
    }

    /**
     * Returns this so calls can be chained. With invalidateNow false, only the stored colour
     * changes, and current cells keep their old colour until the next refreshData. Only
     * AppCompatTextView children are recoloured; refreshData creates every cell as one.
     */
    fun setTextColor(@ColorInt textColor : Int, invalidateNow : Boolean=true): GridNumberView {
        this.textColor = textColor
        if(invalidateNow){
            for (view in this)
                if(view is AppCompatTextView)
                    view.setTextColor(this.textColor)
        }
        return this
    }


}
