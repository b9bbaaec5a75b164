/*
 * Finds how far a point lies from the nearest corner of a rectangle by straight-line distance and
 * a small vararg minimum helper; a null point or rectangle gives 0.
 */
package com.nordeza.common.ktx

import android.graphics.PointF
import android.graphics.RectF
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

fun PointF?.nearestDistance(rect: RectF?): Float {
    if (this == null) {
        return 0f
    }

    val left = rect?.left ?: return 0f
    val top = rect.top
    val right = rect.right
    val bottom = rect.bottom
    val outlinePointsOfView = arrayListOf(
        PointF(left, top),
        PointF(left, bottom),
        PointF(right, top),
        PointF(right, bottom)
    )
    // Only the four corners are compared, so a point inside gets its corner distance: (1,1) in
    // (0,0)-(10,10) gives about 1.41.
    return getDistance(outlinePointsOfView[0])
        .minValue(
            getDistance(outlinePointsOfView[1]),
            getDistance(outlinePointsOfView[2]),
            getDistance(outlinePointsOfView[3])
        )
}

fun PointF?.getDistance(point: PointF): Float {
    if (this == null) {
        return 0f
    }
    return sqrt(abs(this.x.toDouble() - point.x).pow(2.0) + abs(this.y.toDouble() - point.y).pow(2.0)).toFloat()
}

fun Float.minValue(vararg values: Float): Float {
    var min = this
    for (v in values) {
        if (v < min) {
            min = v
        }
    }
    return min
}
