/*
 * Records the end of a drawn stroke: its dots, when it ended and whether it reads as a horizontal
 * line. newInstance stamps the current time and derives the flag from the start Y and the dots,
 * reading each dot's second string as its Y.
 */
package com.nordeza.common.draw.bean

import com.nordeza.common.utils.LogUtil
import kotlin.math.abs

data class StrokeEndBean(
    val strokeDots: ArrayList<List<String>>? = null,
    val timestamp: Long = 0,
    val isHorizontalLine: Boolean = false
) {
    companion object {
        fun newInstance(
            startPointY: Float,
            strokeDots: ArrayList<List<String>>? = null
        ) = StrokeEndBean(
            strokeDots = strokeDots,
            timestamp = System.currentTimeMillis(),
            isHorizontalLine = isHorizontalLine(startPointY, strokeDots)
        )

        /**
         * A stroke of at least 10 dots counts as a horizontal line when more than half
         * of its dots lie within 2 units of the start Y.
         */
        private fun isHorizontalLine(
            startPointY: Float,
            strokeDots: ArrayList<List<String>>? = null
        ): Boolean {
            // Null or fewer than 10 dots are never horizontal.
            if (strokeDots == null || strokeDots.size < 10) {
                return false
            }

            var count = 0
            // A start Y of exactly 0 counts no dots, so such strokes never qualify.
            strokeDots.forEach { item ->
                if (startPointY != 0f && abs(startPointY - item[1].toFloat()) < 2f) {
                    count++
                }
            }
            LogUtil.e("GrayMaskView", "这一笔横线上的点有 $count 个, stroke: ${strokeDots.size.toFloat()}")

            // Example: 7 of 12 dots near the start Y gives about 0.58, horizontal; 6 of 12 gives
            // 0.5, not.
            if (count / strokeDots.size.toFloat() > 0.5) {
                LogUtil.e("GrayMaskView", "横线上的点超过 50% 了，判定为横线")
                return true
            }
            return false
        }
    }
}
