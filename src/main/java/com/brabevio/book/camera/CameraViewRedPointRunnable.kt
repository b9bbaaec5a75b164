/*
 * Stores one fixed set of red-point arguments so that a CameraView's showRedPointForward call can
 * run later as a Runnable. The Ref holders stay shared, not copied, so changes made to them after
 * construction are seen when run executes.
 */
package com.brabevio.book.camera

import android.widget.FrameLayout
import kotlin.jvm.internal.Ref

class CameraViewRedPointRunnable(
    val x3: Int,
    val x10: Ref.IntRef,
    val x2: Float,
    val x9: Ref.DoubleRef,
    val y3: Int,
    val y10: Ref.IntRef,
    val y2: Float,
    val y9: Ref.DoubleRef,
    val layoutParam: FrameLayout.LayoutParams,
    val x5: Boolean,
    val xWidth: Double,
    val y5: Boolean,
    val yWidth: Double,
    val cameraView: CameraView,
    val bookInfo: String,
) : Runnable {
    override fun run() {
        // The receiver is also passed as the cameraView argument.
        cameraView.showRedPointForward(
            x3,
            x10,
            x2,
            x9,
            y3,
            y10,
            y2,
            y9,
            layoutParam,
            x5,
            xWidth,
            y5,
            yWidth,
            cameraView,
            bookInfo
        )
    }
}
