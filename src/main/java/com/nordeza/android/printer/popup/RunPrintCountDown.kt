/*
 * Runs a countdown that ticks once per second, updating the popup's label on the main thread and
 * notifying the listener at zero. The count is held in a shared IntRef, so the caller sees each
 * decrement.
 */
package com.nordeza.android.printer.popup

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun PrinterPreviewPopup.runPrintCountDown(countDownNum: Ref.IntRef) {
    if (countDownNum.element > 0) {
        delay(1000)
        while (true) {
            // 每隔一秒更新一次
            withContext(Dispatchers.Main) {
                // Starting at 3: after each one-second wait the label shows 2, then 1, and the
                // third tick reaches 0, calls onCountDownEnd and exits. A start of 0 or less
                // returns at once without notifying.
                if (--countDownNum.element <= 0) {
                    mListener?.onCountDownEnd()
                } else {
                    tvCountDown?.text = "(" + countDownNum.element + ")秒后为您关闭弹框"
                }
            }
            if (countDownNum.element > 0) {
                delay(1000)
            } else {
                break
            }
        }
    }
}
