/*
 * Computes sudoku board geometry and checks boards of size 4, 6 or 9. It works out which box a
 * cell (x, y) falls in, the alternating box background color, the pixel width and height of the
 * board's list view, and whether a filled board is solved. Box lookup feeds both the color choice
 * and the solving check. Any other board size gives 0 or a zero pair. Pixel sizes come from fixed
 * dp values converted with dp2px, optionally scaled, then summed in getRecyclerViewSize.
 */
package com.nordeza.gkwxhd.shudu.utils

import android.content.Context
import android.graphics.Color

import com.nordeza.common.utils.LogUtil
import com.nordeza.gkwxhd.shudu.bean.ShuduGameBean
import com.pichs.common.widget.utils.XDisplayHelper.dp2px

import kotlin.math.roundToInt
import kotlin.math.sqrt

object ShuduUtils {

    fun getGridNumber(grid:Int,bean: ShuduGameBean):Int{
        return getGridNumber(grid,bean.x,bean.y)
    }

    /**
     * Boxes are numbered from 1 band by band, with x choosing the band of rows and y the band of
     * columns; 0 means an unsupported size or a cell off the board.
     */
    fun getGridNumber(grid: Int,x: Int,y: Int): Int {
        return when (grid) {
            9 -> {
                // 九宫格
                nineGrid(x, y)
            }
            6 -> {
                // 六宫格
                sixGrid(x, y)
            }
            4 -> {
                // 四宫格
                fourGrid(x, y)
            }
            else -> {
                0
            }
        }
    }

    /**
     * 根据宫格，获取当前宫的背景色
     */
    fun getGridColor(grid:Int = 9,currentGridNumber: Int): Int {
        // For 9, boxes 1, 3, 5, 7 and 9 share one color, which gives a checkerboard of boxes; for
        // 6 (boxes 1, 4, 5) and 4 (boxes 1, 4) the listed boxes form the same checkerboard in
        // their two-box-wide layout.
        when(grid){
            9->{
                return if (currentGridNumber % 2 == 1) {
                    Color.parseColor("#FFFDDE")
                }else{
                    Color.parseColor("#DDF1FF")
                }
            }
            6->{
                return if (currentGridNumber == 1 || currentGridNumber == 4 || currentGridNumber == 5) {
                    Color.parseColor("#DDF1FF")
                }else{
                    Color.parseColor("#FFFDDE")
                }
            }
            4->{
                return if (currentGridNumber == 1 || currentGridNumber == 4) {
                    Color.parseColor("#DDF1FF")
                }else{
                    Color.parseColor("#FFFDDE")
                }
            }
        }
        // Unsupported sizes give 0, which as an ARGB color int is fully transparent.
        return 0
    }

    /**
     * Cells shrink as the board grows: 9×60, 6×90 and 4×129 dp of cells, plus 1 dp thin lines, 3
     * dp thick lines and 5 dp padding. At 1 px per dp a 9 board is 540+6+6+10 = 562 square, a 6
     * board is 557 wide by 559 tall, and a 4 board is 516+2+3+10 = 531 square.
     */
    fun getMyRecyclerViewSize(gridNumber: Int,context: Context): IntArray {
        return when (gridNumber) {
            9 -> {
                //宫格 乘以 宫格数 得到 宫格总长
                //          小线长 乘以 6  得到小线总长
                //          大线长 乘以 2  得到大线总长
                //          两边par加起来等于RV的宽高
                getRecyclerViewSize(
                    9,
                    dp2px(context, 60F),
                    dp2px(context, 1F),
                    dp2px(context, 3F),
                    dp2px(context, 5F)
                )
            }
            6 -> {
                //宫格 乘以 宫格数 得到 宫格总长
                //          小线长 乘以 4  得到小线总长
                //          大线长 乘以 1  得到大线总长
                //          两边par加起来等于RV的宽高
                getRecyclerViewSize(
                    6,
                    dp2px(context, 90F),
                    dp2px(context, 1F),
                    dp2px(context, 3F),
                    dp2px(context, 5F)
                )
            }
            4 -> {
                //宫格 乘以 宫格数 得到 宫格总长
                //          小线长 乘以 2 得到小线总长
                //          大线长 乘以 1  得到大线总长
                //          两边par加起来等于RV的宽高
                getRecyclerViewSize(
                    4,
                    dp2px(context, 129F),
                    dp2px(context, 1F),
                    dp2px(context, 3F),
                    dp2px(context, 5F)
                )
            }
            else -> intArrayOf(0, 0)
        }
    }

    /** 根据宫格数获取要设置多大的宽高
     * @param gridNumber 宫格数
     * @param context 上下文
     * @param scale 缩放系数
     */
    fun getMyRecyclerSizeWithScale(gridNumber: Int,context: Context,scale:Float): IntArray {
        // Each dp value is scaled and rounded on its own before summing, so the total can differ
        // from scaling the unscaled total. At 1 px per dp and scale 0.5, a 9 board gives 30, 1, 2
        // and 3 px, so 270+6+4+6 = 286 instead of 281.
        return when (gridNumber) {
            9 -> {
                //宫格 乘以 宫格数 得到 宫格总长
                //          小线长 乘以 6  得到小线总长
                //          大线长 乘以 2  得到大线总长
                //          两边par加起来等于RV的宽高
                getRecyclerViewSize(
                    9,
                    (dp2px(context, 60F) * scale).roundToInt(),
                    (dp2px(context, 1F) * scale).roundToInt(),
                    (dp2px(context, 3F) * scale).roundToInt(),
                    (dp2px(context, 5F) * scale).roundToInt())
            }
            6 -> {
                //宫格 乘以 宫格数 得到 宫格总长
                //          小线长 乘以 4  得到小线总长
                //          大线长 乘以 1  得到大线总长
                //          两边par加起来等于RV的宽高
                getRecyclerViewSize(
                    6,
                    (dp2px(context, 90F) * scale).roundToInt(),
                    (dp2px(context, 1F) * scale).roundToInt(),
                    (dp2px(context, 3F) * scale).roundToInt(),
                    (dp2px(context, 5F) * scale).roundToInt())
            }
            4 -> {
                //宫格 乘以 宫格数 得到 宫格总长
                //          小线长 乘以 2 得到小线总长
                //          大线长 乘以 1  得到大线总长
                //          两边par加起来等于RV的宽高
                getRecyclerViewSize(
                    4,
                    (dp2px(context, 129F) * scale).roundToInt(),
                    (dp2px(context, 1F) * scale).roundToInt(),
                    (dp2px(context, 3F) * scale).roundToInt(),
                    (dp2px(context, 5F) * scale).roundToInt())
            }
            else -> intArrayOf(0, 0)
        }
    }

    fun getRecyclerViewSize(
        gridNumber: Int,
        oneGridWidth: Int,
        smallLineWidth: Int,
        bigLineWidth: Int,
        padding: Int
    ): IntArray {
        // Result is [width, height]; unsupported sizes leave it at [0, 0].
        val result = intArrayOf(0, 0)
        when (gridNumber) {
            9 -> {
                //宫格 乘以 宫格数 得到 宫格总长
                //          小线长 乘以 6  得到小线总长
                //          大线长 乘以 2  得到大线总长
                //          两边par加起来等于RV的宽高
                LogUtil.d("数独棋盘:九宫格计算公式： " + oneGridWidth + "*" + gridNumber + "+" + smallLineWidth + "*" + 6 + "+" + bigLineWidth + "*" + 2 + "+" + padding + "*" + 2 + "")
                // Per axis a 9 board has 6 thin lines inside boxes, 2 thick lines between boxes,
                // and padding on both sides.
                result[0] = oneGridWidth * gridNumber + smallLineWidth * 6 + bigLineWidth * 2 + padding * 2
                result[1] = result[0]
            }
            6 -> {
                //宫格 乘以 宫格数 得到 宫格总长
                //          小线长 乘以 4  得到小线总长
                //          大线长 乘以 1  得到大线总长
                //          两边par加起来等于RV的宽高
                result[0] = oneGridWidth * gridNumber + smallLineWidth * 4 + bigLineWidth * 1 + padding * 2
                // sixGrid groups rows in pairs and columns in threes, so vertically there are 3
                // thin and 2 thick separators versus 4 thin and 1 thick across. Because thick
                // lines are wider, the board comes out slightly taller than wide.
                result[1] = oneGridWidth * gridNumber + smallLineWidth * 3 + bigLineWidth * 2 + padding * 2
            }
            4 -> {
                //宫格 乘以 宫格数 得到 宫格总长
                //          小线长 乘以 2 得到小线总长
                //          大线长 乘以 1  得到大线总长
                //          两边par加起来等于RV的宽高
                result[0] = oneGridWidth * gridNumber + smallLineWidth * 2 + bigLineWidth * 1 + padding * 2
                // A 4 board has 2 thin lines and 1 thick line on each axis, so it is square.
                result[1] = result[0]
            }
            else -> {
            }
        }
        return result
    }

    /**
     * 返回4宫格第几个
     */
    fun fourGrid(x: Int, y: Int): Int {
        // 计算出当前宫格
        return if (x in 0..1 && y in 0..1) {
            // Boxes are 2×2, numbered across the top band first: (1,3) is box 2 and (2,0) is box
            // 3; any coordinate outside 0..3 gives 0.
            1
        } else if (x in 0..1 && y in 2..3) {
            2
        } else if (x in 2..3 && y in 0..1) {
            3
        } else if (x in 2..3 && y in 2..3) {
            4
        } else {
            0
        }
    }

    /**
     * 返回9宫格第几个
     */
    fun nineGrid(x: Int, y: Int): Int {
        // 计算出当前宫格
        return if (x in 0..2 && y in 0..2) {
            // For coordinates in 0..8 this equals (x / 3) * 3 + y / 3 + 1; for example (4,7) gives
            // 3+2+1 = 6.
            1
        } else if (x in 0..2 && y in 3..5) {
            2
        } else if (x in 0..2 && y in 6..8) {
            3
        } else if (x in 3..5 && y in 0..2) {
            4
        } else if (x in 3..5 && y in 3..5) {
            5
        } else if (x in 3..5 && y in 6..8) {
            6
        } else if (x in 6..8 && y in 0..2) {
            7
        } else if (x in 6..8 && y in 3..5) {
            8
        } else if (x in 6..8 && y in 6..8) {
            9
        } else {
            0
        }
    }

    /**
     * 返回6宫格第几个
     */
    fun sixGrid(x: Int, y: Int): Int {
        // 计算出当前宫格
        return if (x in 0..1 && y in 0..2) {
            // Boxes are 2 rows by 3 columns, so x is grouped in pairs and y in threes: (3,4) is
            // box 4, and x or y of 6 or more gives 0.
            1
        } else if (x in 0..1 && y in 3..5) {
            2
        } else if (x in 2..3 && y in 0..2) {
            3
        } else if (x in 2..3 && y in 3..5) {
            4
        } else if (x in 4..5 && y in 0..2) {
            5
        } else if (x in 4..5 && y in 3..5) {
            6
        } else {
            0
        }
    }

    /**
     * 检查棋盘每行、每列、每宫是否都填满且不重复
     * @return 0 通关，-1 参数为空，-2 未通关
     */
    fun calculateGamePass(dataList: ArrayList<ShuduGameBean>? = null): Int {
        // Returning -1 here keeps a null or empty list apart from an unsolved board, which gives
        // -2.
        if (dataList == null || dataList.isEmpty()) return -1 // -1 传参数为空

        // Board size is the truncated square root of the cell count: 81 gives 9, 36 gives 6 and 16
        // gives 4.
        val gridNumber = sqrt(dataList.size.toDouble()).toInt()
        // 计算行
        val rowList = ArrayList<HashSet<Int>>()
        // 计算列
        val colList = ArrayList<HashSet<Int>>()
        // 计算宫
        val gridList = ArrayList<HashSet<Int>>()

        // One set per row, column and box; sets drop duplicates, so a unit passes only if it
        // gathers gridNumber distinct values.
        var index = 0
        while (index < gridNumber) {
            rowList.add(HashSet())
            colList.add(HashSet())
            gridList.add(HashSet())
            index++
        }
        // x indexes rows and y indexes columns; cells flagged isAlwaysStay add content, all others
        // add enterContent.
        for (bean in dataList) {
            val x = bean.x
            val y = bean.y
            // 通关点亮的棋盘
            if (bean.isAlwaysStay) {
                rowList[x].add(bean.content)
                colList[y].add(bean.content)
                val currentGrid: Int = getGridNumber(gridNumber, x, y)
                // getGridNumber returns a 1-based box number, so 1 is subtracted to index the
                // list.
                gridList[currentGrid - 1].add(bean.content)
            } else {
                // 进入前的棋盘
                rowList[x].add(bean.enterContent)
                colList[y].add(bean.enterContent)
                val currentGrid: Int = getGridNumber(gridNumber, x, y)
                gridList[currentGrid - 1].add(bean.enterContent)
            }
        }

        // 将行放入到集合中，分别判断，是否都通过了通关检测
        if (rowList.any { it.size != gridNumber }) {
            // 行不能通关通过
            return -2
        }

        // 将列放入到集合中，分别判断，是否都通过了通关检测
        if (colList.any { it.size != gridNumber }) {
            // 列不能通关通过
            return -2
        }

        // 将宫放入到集合中，分别判断，是否都通过了通关检测
        if (gridList.any { it.size != gridNumber }) {
            // 宫不能通关通过
            return -2
        }
        // Reached only when every row, column and box holds exactly gridNumber distinct values;
        // only the count is compared, not which values they are.
        return 0
    }
}
