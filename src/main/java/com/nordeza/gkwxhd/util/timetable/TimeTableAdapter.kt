/*
 * Draws a timetable grid in which each TimeTableBean cell is placed by its day (column 0..hCount)
 * and level (row 0..vCount). convert compares those two values with hCount, vCount and vCenter to
 * choose corner radii, which divider lines show and whether a cell gets header styling. freshAll
 * must run first to set the grid size and the row height. setRecyclerHeight can then recompute the
 * row height from the measured container. A non-empty type, set with setType, turns off the
 * background highlights and recolours the text and lines.
 */
package com.nordeza.gkwxhd.util.timetable

import android.graphics.Color
import android.util.Log
import android.util.TypedValue
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.utils.GkUtils
import com.nordeza.common.utils.ViewUtil
import com.nordeza.gkwxhd.R
import com.cytaren.base.entity.ScheduleSubject
import com.cytaren.base.entity.TimeTableBean
import com.pichs.common.widget.roundview.XRoundRelativeLayout

class TimeTableAdapter(private val list: MutableList<TimeTableBean>) : BaseQuickAdapter<TimeTableBean, BaseViewHolder>(R.layout.item_time_table_rv, list) {


    /**
     * Holds the cell that was bound most recently; getWidth and getHeight read their size from it.
     */
    private var item_layout: XRoundRelativeLayout? = null
    private var itemWidth: Int = 0 //宽
    private var itemHeight: Int = 0

    private var hCount = 0
    private var vCount = 0
    private var vCenter = 0
    /**
     * Position of the clicked cell, highlighted in bgColor; -1 matches no adapter position, so
     * nothing is highlighted.
     */
    var mPosition = -1
    /**
     * Fallback container height in px, used until setRecyclerHeight supplies a positive measured
     * value.
     */
    private var recyclerHeight = 593 //默认
    /**
     * Height in px given to every cell; it comes from recyclerHeight shared evenly across vCount +
     * 1 rows.
     */
    private var initHeight = 65
    private var type: String = ""

    override fun convert(holder: BaseViewHolder, item: TimeTableBean) {
        //单元格区域
        item_layout = holder.getView(R.id.item_layout)
        item_layout?.apply {
            if (this.layoutParams != null) {
                if (this.layoutParams is GridLayoutManager.LayoutParams) {
                    val layoutParams = this.layoutParams as GridLayoutManager.LayoutParams
                    layoutParams.height = initHeight
                    this.layoutParams = layoutParams
                }
            }
            // The layout position is passed so bgColor can compare it with mPosition for the click
            // highlight.
            this.setNormalBackgroundColor(Color.parseColor(bgColor(holder.layoutPosition, item)))
            // Only the four outer corner cells get a 15dp radius, so the grid as a whole looks
            // rounded.
            this.setRadius(isTopLeft(item), isTopRight(item), isBottomLeft(item), isBottomRight(item))
        }
        //课程
        holder
                .setText(R.id.item_name, if (isEmpty(item.name)) "" else item.name)
                .setGone(R.id.line_right, isRight(item))
                .setGone(R.id.line_bottom, isBottom(item) || isCenter(item))
                .setGone(R.id.line_bottom_center, !isCenter(item))
        holder.getView<TextView>(R.id.item_name).apply {
            var size = 16f
            var color = screenColor()
            // Row 0 and column 0 are headers, drawn with smaller text; today's header is blue only
            // when no type is set.
            if (isTop(item) || isLeft(item)) {
                size = 14f
                color = if (isToady(item) && type.isEmpty()) "#37A4FF" else "#98958F"
            }
            this.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
            this.setTextColor(Color.parseColor(color))
            ViewUtil.textMarquee(this)
        }
        //线条
        if (type.isNotEmpty()) {
            holder
                    .setBackgroundColor(R.id.line_right, Color.parseColor(lineColor()))
                    .setBackgroundColor(R.id.line_bottom, Color.parseColor(lineColor()))
                    .setBackgroundColor(R.id.line_bottom_center, Color.parseColor(lineColor()))
        }
    }


    fun freshAll(hCount: Int, vCount: Int, vCenter: Int) {
        this.hCount = hCount
        this.vCount = vCount
        this.vCenter = vCenter
        //按行数平分总高度
        initHeight = (recyclerHeight / (vCount + 1f) + 0.5f).toInt()
        Log.d("freshAll", "recyclerHeight : $recyclerHeight , initHeight : $initHeight ")
        // Clears the cached cell size so that getWidth and getHeight measure again after the row
        // height changes.
        itemWidth = 0
        itemHeight = 0
        notifyDataSetChanged()
    }

    fun itemClick(index: Int) {
        mPosition = index
        notifyDataSetChanged()
    }

    fun setRecyclerHeight(value: Int) {
        // Ignores heights of zero or less, which would otherwise collapse every row.
        if (value <= 0) return
        recyclerHeight = value
        // Before freshAll has set vCount, only the height is stored; freshAll uses it later.
        if (vCount > 0) {
            initHeight = (value / (vCount + 1f) + 0.5f).toInt()
            notifyDataSetChanged()
        }
        Log.d("setRecyclerHeight", "recyclerHeight : $recyclerHeight , initHeight:$initHeight ")
    }


    //刷新数据
    fun freshItem(position: Int, item: ScheduleSubject) {
        // Copies only the name into the existing bean; position must be a valid index in data.
        data[position].name = item.name
        notifyItemChanged(position)
    }

    fun getWidth(): Int {
        // Caches the first positive width it sees; it returns 0 until a cell has been bound and
        // laid out.
        if (item_layout != null && itemWidth <= 0 && item_layout?.width ?: 0 > 0) {
            itemWidth = item_layout?.width ?: 0
        }
        Log.d("getWidth", "itemWidth : $itemWidth ")
        return itemWidth
    }

    fun getHeight(): Int {
        // Follows the same caching as getWidth; freshAll resets the cache to 0.
        if (item_layout != null && itemHeight <= 0 && item_layout?.height ?: 0 > 0) {
            itemHeight = item_layout?.height ?: 0
        }
        Log.d("getHeight", "itemHeight : $itemHeight ")
        return itemHeight
    }

    fun setType(value: String) {
        this.type = value
    }

    private fun screenColor(): String {
        return if (type == TimeTableConfig.type_wall_paper_1 || type == TimeTableConfig.type_wall_paper_3) {
            "#FFFFFF"
        } else "#333333"
    }

    private fun lineColor(): String {
        return when (type) {
            TimeTableConfig.type_wall_paper_1 -> {
                "#FFFFFF"
            }
            TimeTableConfig.type_wall_paper_2 -> {
                "#000000"
            }
            TimeTableConfig.type_print -> {
                "#666666"
            }
            else ->
                "#72DDFF"
        }
    }

    //颜色
    private fun bgColor(position: Int, item: TimeTableBean): String {
        // Today's header wins over the clicked cell; "#00000000" is fully transparent ARGB.
        val variable = if (isToady(item)) "#C4E4FF" else if (mPosition == position) "#A6D6FF" else "#00000000"
        //设置了类型时不需要背景色
        return if (type.isEmpty()) variable else "#00000000"
    }

    //今天
    private fun isToady(item: TimeTableBean): Boolean {
        // A cell counts as today only when its text equals the weekday label from todayWeek, so in
        // practice only the header cell matches.
        return item.name == TimeTableConfig.todayWeek()
    }

    fun isEmpty(name: String): Boolean {
        // The literal "(空白)" counts as empty, and convert shows it as blank text.
        return name.isEmpty() || name == "(空白)"
    }

    private fun isLeft(item: TimeTableBean): Boolean {
        return item.day == 0
    }

    private fun isTop(item: TimeTableBean): Boolean {
        return item.level == 0
    }

    private fun isRight(item: TimeTableBean): Boolean {
        // The rightmost column has day == hCount, so each row holds hCount + 1 cells.
        return item.day == hCount
    }

    private fun isBottom(item: TimeTableBean): Boolean {
        return item.level == vCount
    }

    private fun isCenter(item: TimeTableBean): Boolean {
        // The row at vCenter shows the centre divider instead of the normal bottom line.
        return item.level == vCenter
    }

    private fun isTopLeft(item: TimeTableBean): Int {
        return if (item.day == 0 && item.level == 0) GkUtils.dp2px(15f, context) else 0
    }

    private fun isTopRight(item: TimeTableBean): Int {
        return if (item.day == hCount && item.level == 0) GkUtils.dp2px(15f, context) else 0
    }

    private fun isBottomLeft(item: TimeTableBean): Int {
        return if (item.day == 0 && item.level == vCount) GkUtils.dp2px(15f, context) else 0
    }

    private fun isBottomRight(item: TimeTableBean): Int {
        return if (item.day == hCount && item.level == vCount) GkUtils.dp2px(15f, context) else 0
    }
}
