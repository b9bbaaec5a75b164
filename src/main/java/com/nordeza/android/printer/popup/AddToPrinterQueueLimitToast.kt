/*
 * Shows a short toast through the application context saying that at most 10 items can be added.
 */
package com.nordeza.android.printer.popup

import com.nordeza.android.printer.PrinterApp
import com.nordeza.common.utils.ToastUtils

internal fun PrinterPreviewPopup.showPrinterQueueLimitToast() {
    ToastUtils.toast(PrinterApp.context, "最多只能添加10个哦～")
}
