/*
 * An animation evaluator that moves a PointF along a quadratic Bézier curve, bent toward the
 * control point given at construction.
 */
package com.nordeza.android.printer.utils

import android.animation.TypeEvaluator
import android.graphics.PointF

class CartEvaluator : TypeEvaluator<PointF> {
    private var pointCur = PointF()
    private var mControlPoint: PointF? = null

    constructor(mControlPoint: PointF?) {
        this.mControlPoint = mControlPoint
    }

    // 二阶贝塞尔曲线
    override fun evaluate(t: Float, startValue: PointF, endValue: PointF): PointF? {
        // Example: t=0.5, start (0,0), control (10,20) and end (20,0) give (10,10). The same
        // PointF is returned on every call.
        pointCur.x =
            (1 - t) * (1 - t) * startValue.x + 2 * t * (1 - t) * mControlPoint!!.x + t * t * endValue.x
        pointCur.y =
            (1 - t) * (1 - t) * startValue.y + 2 * t * (1 - t) * mControlPoint!!.y + t * t * endValue.y
        return pointCur
    }
}
