package com.nordeza.gkwxhd.recite.utils

import android.content.Intent

/**
 * The guide key ("hintKey") a page was opened with, and the keys of the pages open now.
 */
object ReadAndVideHelper {
    val openKeys = mutableSetOf<String>()

    fun findHintKey(intent: Intent?): String = intent?.data?.getQueryParameter("hintKey") ?: ""

    fun initKey(key: String) {
        if (key.isNotEmpty()) openKeys.add(key)
    }

    fun destroyKey(key: String) {
        openKeys.remove(key)
    }
}
