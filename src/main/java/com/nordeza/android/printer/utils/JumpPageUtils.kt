/*
 * Navigation helpers. They open an address starting with "http" through the
 * "com.nordeza.gkwx.webviewurl" route or fire an implicit intent, map short page codes to intent
 * actions, and launch a QR-only ZXing scan on the printer's own capture screen.
 */
package com.nordeza.android.printer.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.nordeza.common.base.BaseApp
import com.nordeza.common.manager.JumpUtil
import com.nordeza.common.utils.LogUtil
import com.google.zxing.integration.android.IntentIntegrator

object JumpPageUtils {

    fun goto_(context: Context, action: String?, scheme: String?) {
        // Any scheme starting with "http", https included, goes to the web route with the address
        // under the "url" key, and the action is ignored.
        if (!TextUtils.isEmpty(scheme) && scheme?.startsWith("http") == true) {
            val bundle = Bundle().apply { putString("url", scheme) }
            JumpUtil.jumpActivity(BaseApp.application, "com.nordeza.gkwx.webviewurl", bundle)
            return
        }
        try {
            val intent = Intent()
            intent.action = action
            intent.data = Uri.parse(scheme)
            // NEW_TASK lets this start from a non-Activity context. A missing handler or a bad
            // intent is only logged.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: Exception) {
            LogUtil.e("JumpPageUtils", "ex message:${e.message}")
        }
    }

    fun getAction(code: String?): String {
        // Unknown or null codes fall back to the same home action as "cuotiben".
        return when (code) {
            "cuotiben" -> {
                "com.nordeza.gkwx.home"
            }
            "shicitiandi" -> {
                "com.nordeza.recite.chineseculture"
            }
            "aitest" -> {
                "com.nordeza.gkwx.evaluation"
            }
            "miniprint_home" -> {
                "com.nordeza.android.printer"
            }
            else -> "com.nordeza.gkwx.home"
        }
    }

    fun startPrinterScanActivity(activity: Activity) {
        val integrator = IntentIntegrator(activity)
        // The scan result comes back to the activity's onActivityResult, where IntentIntegrator
        // reads it.
        integrator.captureActivity = Class.forName("com.nordeza.android.printer.ui.PrinterScanActivity")
        integrator.setCameraId(0)
        integrator.setOrientationLocked(false)
        integrator.setBeepEnabled(false)
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
        integrator.initiateScan()
    }
}
