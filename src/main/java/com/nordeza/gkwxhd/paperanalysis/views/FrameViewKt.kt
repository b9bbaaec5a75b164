/*
 * Declares the package-internal log tag that FrameView's onDraw logs under.
 */
@file:JvmName("FrameViewKt")

package com.nordeza.gkwxhd.paperanalysis.views

internal const val TAG = "FrameView"
