package com.nordeza.common.entity

import android.webkit.WebView

/**
 * What is handed to the printer screen (posted as a sticky event), also parsed from the web
 * pages' print options. machine is "system" or "bluetooth-J20"; onSuccess/onError name the
 * page's JS callbacks.
 */
class PrintBean {
    var type: String = "text"
    var content: String? = null
    var orientation: Int? = null
    var isThreshBinary: Int? = null
    var popupType: Int? = null
    var machine: String? = null
    var onSuccess: String? = null
    var onError: String? = null

    @Transient
    var webView: WebView? = null
}
