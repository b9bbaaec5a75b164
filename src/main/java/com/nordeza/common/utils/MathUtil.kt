/*
 * Float division rounded to a fixed number of decimals, and the straight-line distance between two
 * points.
 */
package com.nordeza.common.utils

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.sqrt

object MathUtil {

    /**
     * v1 / v2 rounded half-up to scale decimals.
     */
    fun div(v1: Float, v2: Float, scale: Int): Float {
        // Going through toString makes BigDecimal use the float's printed value, so div(1f, 3f, 2)
        // gives 0.33; a zero divisor throws ArithmeticException.
        return BigDecimal(v1.toString()).divide(BigDecimal(v2.toString()), scale, RoundingMode.HALF_UP).toFloat()
    }

    fun div(v1: Int, v2: Int, scale: Int): Float = div(v1.toFloat(), v2.toFloat(), scale)

    fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Double {
        val dx = (x1 - x2).toDouble()
        val dy = (y1 - y2).toDouble()
        return sqrt(dx * dx + dy * dy)
    }
}
