/*
 * Pushes printer preview values into a page's JavaScript: a 234.5dp height in pixels as
 * window.printerWebViewHeight, and a success callback called by name.
 */
package com.nordeza.android.printer.utils

import android.text.TextUtils
import android.webkit.WebView
import com.nordeza.common.utils.LogUtil

object WebViewUtils {

    private const val TAG = "WebViewUtils"

    fun injectPrinterWebViewHeight(webView: WebView?) {
        val height = DensityUtils.dp2px(234.5f)
        LogUtil.d(TAG, "injectPrinterWebViewHeight() -> height: $height")
        webView?.evaluateJavascript("window.printerWebViewHeight=${height};", null)
    }

    fun onPrinterPreviewSuccess(webView: WebView?, onSuccess: String?) {
        if(TextUtils.isEmpty(onSuccess)){
            return
        }
        // Example: "done" runs try{done()}catch(e){}, so a missing function stays silent.
        webView?.evaluateJavascript("try{${onSuccess}()}catch(e){}", null)
    }

}
