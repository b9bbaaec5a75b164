/*
 * Lays out a sudoku grid's spacing: for each cell it adds a right gap of dividerSpacePx after
 * every dividerCount columns and a bottom gap under two fixed rows, which draws the block borders.
 */
package com.nordeza.gkwxhd.shudu

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.nordeza.common.utils.LogUtil

class ShuduItemDecoration(
    var lineCount: Int = 9,  //总列数量 9
    var dividerCount: Int = 3, //几列设置一次分隔 3
    var dividerSpacePx: Int = 0
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)

        // The row-end check runs first so it wins over the block rule; for example, position 8
        // gives (8+1)%9 == 0, so it gets no gap, while position 2 gives 3%3 == 0 and gets one.
        if ((position + 1) % lineCount == 0) {  //最右侧的一列
            LogUtil.d("ShuduItemDecoration，最右侧的一列： position：$position ")
            outRect.right = 0
        } else {
            if ((position + 1) % dividerCount == 0) {
                LogUtil.d("ShuduItemDecoration，这个位置 position：$position=>右侧增加${dividerSpacePx}距离")
                outRect.right = dividerSpacePx
            } else {
                LogUtil.d("ShuduItemDecoration，其他位置的：右侧距离不变 position：$position ")

                outRect.right = 0
            }
        }

        // These ranges are fixed whatever lineCount is; with 9 columns they are rows 3 and 6.
        if (position in 18..26) {
            outRect.bottom = dividerSpacePx
        }

        if (position in 45..53) {
            outRect.bottom = dividerSpacePx
        }

    }
}
