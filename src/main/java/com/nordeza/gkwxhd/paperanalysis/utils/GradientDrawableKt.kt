/*
 * Provides chainable builders that each set one property of a GradientDrawable in place and return
 * the same instance, so calls can be strung together, e.g.
 * GradientDrawable().buildSolid(c).buildCornerDp(8f). The Dp variants pass their values through
 * dp2px before setting them. JvmName fixes the Java-facing class name to GradientDrawableKt. The
 * two free functions wrap a background in a ripple and build a gradient from color resource ids.
 */
@file:JvmName("GradientDrawableKt")

package com.nordeza.gkwxhd.paperanalysis.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build

import androidx.core.content.ContextCompat

fun GradientDrawable.buildCircle(): GradientDrawable{

    // OVAL fills the drawable's bounds, so the result is a circle only when those bounds are
    // square.
    shape = GradientDrawable.OVAL
    return this
}

fun GradientDrawable.buildStroke(px: Int, color: Int): GradientDrawable{

    setStroke(px, color)
    return this
}
fun GradientDrawable.buildStrokeDp(dp: Float, color: Int): GradientDrawable{

    // toInt drops the fraction, so a converted 1.5 px stroke becomes 1 px.
    setStroke(dp.dp2px.toInt(), color)
    return this
}

fun GradientDrawable.buildSolid(color: Int): GradientDrawable{

    this.setColor(color)
    return this
}

fun GradientDrawable.buildCorner(cornerPx: Float): GradientDrawable{

    this.cornerRadius = cornerPx
    return this
}

fun GradientDrawable.buildCornerDp(cornerDp: Float): GradientDrawable{

    this.cornerRadius = cornerDp.dp2px
    return this
}

fun GradientDrawable.buildCorner(leftTop: Float = 0F, rightTop: Float = 0F, rightBottom: Float = 0F, leftBottom: Float = 0F): GradientDrawable{
    // cornerRadii takes eight values, as x/y pairs clockwise from top-left. Repeating each value
    // keeps every corner circular rather than elliptical.
    this.cornerRadii = floatArrayOf(leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom)


    return this
}
fun GradientDrawable.buildCornerDp(leftTopDp: Float = 0F, rightTopDp: Float = 0F, rightBottomDp: Float = 0F, leftBottomDp: Float = 0F): GradientDrawable{
    val leftTopPx = leftTopDp.dp2px
    val rightTopPx = rightTopDp.dp2px
    val rightBottomPx = rightBottomDp.dp2px
    val leftBottomPx = leftBottomDp.dp2px
    this.cornerRadii = floatArrayOf(leftTopPx, leftTopPx, rightTopPx, rightTopPx, rightBottomPx, rightBottomPx, leftBottomPx, leftBottomPx)

    return this
}

fun buildRippleDrawable(rippleColor: Int, backgroundDrawable: GradientDrawable): Drawable {
    // RippleDrawable needs API 21. Older devices get the plain background with no touch feedback.
    // A null mask bounds the ripple by the background drawable.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        RippleDrawable(ColorStateList.valueOf(rippleColor),
                backgroundDrawable, null)
    } else {
        backgroundDrawable
    }

}

/**
 * Each array entry is a color resource id resolved through ContextCompat, not a raw color. The
 * gradient runs left to right by default.
 */
fun GradientDrawableColorsArray(context: Context, intArray:IntArray, orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT) =
        GradientDrawable(orientation, intArray.map { ContextCompat.getColor(context, it) }.toIntArray())
