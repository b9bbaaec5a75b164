/*
 * Chainable builders that configure a GradientDrawable in place and return it, with dp variants
 * converted through getDp2px. A finished drawable can be wrapped by buildRippleDrawable, or a
 * gradient built from color resource ids.
 */
package com.cytaren.base.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.core.content.ContextCompat

fun GradientDrawable.buildCircle(): GradientDrawable {
    setShape(GradientDrawable.OVAL)
    return this
}

fun GradientDrawable.buildStroke(px: Int, color: Int): GradientDrawable {
    setStroke(px, color)
    return this
}

fun GradientDrawable.buildStrokeDp(dp: Float, color: Int): GradientDrawable {
    // Truncates toward zero: 0.5dp at density 3.0 is 1.5px, which becomes a 1px stroke.
    val px = dp.getDp2px().toInt()
    return buildStroke(px, color)
}

fun GradientDrawable.buildSolid(@ColorInt color: Int): GradientDrawable {
    setColor(color)
    return this
}

fun GradientDrawable.buildCorner(@Px cornerPx: Float): GradientDrawable {
    setCornerRadius(cornerPx)
    return this
}

fun GradientDrawable.buildCornerDp(cornerDp: Float): GradientDrawable {
    setCornerRadius(cornerDp.getDp2px())
    return this
}

fun GradientDrawable.buildCorner(
    leftTop: Float = 0f,
    rightTop: Float = 0f,
    rightBottom: Float = 0f,
    leftBottom: Float = 0f
): GradientDrawable {
    // Each corner takes an x and a y radius, in the order top-left, top-right, bottom-right,
    // bottom-left, so both radii get the same value to form circular corners.
    val radii = floatArrayOf(leftTop, leftTop, rightTop, rightTop,
        rightBottom, rightBottom, leftBottom, leftBottom)
    setCornerRadii(radii)
    return this
}

fun GradientDrawable.buildCornerDp(
    leftTopDp: Float = 0f,
    rightTopDp: Float = 0f,
    rightBottomDp: Float = 0f,
    leftBottomDp: Float = 0f
): GradientDrawable {
    // Each corner is converted separately: leftTopDp = 8f at density 2.0 gives radii 16, 16
    // followed by six zeros.
    return buildCorner(
        leftTopDp.getDp2px(),
        rightTopDp.getDp2px(),
        rightBottomDp.getDp2px(),
        leftBottomDp.getDp2px()
    )
}

fun buildRippleDrawable(@ColorInt rippleColor: Int, backgroundDrawable: GradientDrawable): Drawable {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        return RippleDrawable(
            ColorStateList.valueOf(rippleColor),
            backgroundDrawable,null
        )
    } else {
        // Before Lollipop the background is returned without a ripple, so callers still get a
        // usable drawable.
        return backgroundDrawable
    }
}


/**
 * 通过ColorsArray, 获取GradientDrawable
 *
 * @param context
 * @param intArray int资源文件中的Color数组
 * @param orientation GradientDrawable的orientation方向,默认从左到右
 */
fun GradientDrawableColorsArray(
    context: Context,
    intArray: IntArray,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT
): GradientDrawable {
    // Entries are color resource ids, resolved to color ints in order, so the gradient runs from
    // the first id to the last along orientation.
    val list = intArray.map {
        ContextCompat.getColor(context, it)
    }.toIntArray()
    return GradientDrawable(orientation, list)
}
