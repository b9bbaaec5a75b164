/*
 * Shared cubic-Bézier interpolators, one built from 0, 0, 0, 1 and one from 0.16, 0.69, 0.43,
 * 0.99.
 */
@file:JvmName("GkAnimUtilKt")

package com.nordeza.common.utils

import com.pichs.common.widget.interpolator.CubicBezierInterpolator
import com.pichs.common.widget.interpolator.XInterpolators

val cubicBezier0001: CubicBezierInterpolator = XInterpolators.cubicBezier(0f, 0f, 0f, 1f)

/**
 * Gives Java callers the getter name cubicBezier0001Interpolator.
 */
@JvmName("cubicBezier0001Interpolator")
fun getCubicBezier0001() = cubicBezier0001

val cubicFastSlowInterpolator: CubicBezierInterpolator = XInterpolators.cubicBezier(0.16f, 0.69f, 0.43f, 0.99f)
