/*
 * When invoked, it ignores its string argument, logs the helper's file path, sets queLoad to true,
 * then calls helper.reqKp().
 */
package com.nordeza.gkphotosearch.aar.manager

import com.cytaren.base.utils.LogUtils

internal class QueLoadedAction(private val helper: GkSearchHelper) : (String) -> Unit {
    override fun invoke(it: String) {
        LogUtils.debugInfo("loadQueWeb mFile " + helper.mFile?.absolutePath)
        helper.queLoad = true
        helper.reqKp()
    }
}
