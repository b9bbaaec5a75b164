/*
 * Caches a WebView width and orientation for each printKey in SpUtils storage. The first value
 * passed for a key is stored as a string, and later calls return that stored value and ignore
 * their argument.
 */
package com.nordeza.android.printer.utils

import android.text.TextUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.SpUtils

object CacheUtils {

    private const val TAG = "CacheUtils"

    /**
     * 获取WebView宽度(SP中已缓存则返回缓存值，否则缓存并返回传入的宽度)
     * @param printKey 作为SP保存的key
     * @param width 初始WebView宽度
     * 返回 最终WebView得到的宽度
     */
    fun getWebViewWidth(printKey: String?, width: Int): Int {
        //printer_width_printKey
        val key = "printer_width_${printKey}"
        // Example: a first call with printKey "A4" and width 800 stores "800" under
        // "printer_width_A4" and returns 800; a later call with width 600 still returns 800. A
        // null printKey gives the key "printer_width_null".
        val cacheWebWidth = SpUtils.getString(key, "")
        LogUtil.d(TAG, "key: $key, cachedWidth: $cacheWebWidth, width: $width")
        return if (TextUtils.isEmpty(cacheWebWidth)) {
            SpUtils.put(key, width.toString())
            width
        } else {
            cacheWebWidth!!.toInt()
        }
    }

    /**
     * 获取WebView方向(SP中已缓存则返回缓存值，否则缓存并返回传入的方向)
     * @param printKey 作为SP保存的key
     * @param orientation 默认WebView方向
     * 返回 最终WebView得到的方向
     */
    fun getWebViewOrientation(printKey: String?, orientation: Int): Int {
        //printer_orientation_printKey
        val key = "printer_orientation_${printKey}"
        // Follows the same first-value-wins rule as the width, under "printer_orientation_" keys.
        val cacheOrientation = SpUtils.getString(key, "")
        LogUtil.d(TAG, "key: $key, cachedOrientation: $cacheOrientation, orientation: $orientation")
        return if (TextUtils.isEmpty(cacheOrientation)) {
            SpUtils.put(key, orientation.toString())
            orientation
        } else {
            cacheOrientation!!.toInt()
        }
    }

}
