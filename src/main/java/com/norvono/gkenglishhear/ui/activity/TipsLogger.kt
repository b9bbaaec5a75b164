/*
 * Single shared listener instance. Calling toString on a null tip logs the literal text "null".
 */
package com.norvono.gkenglishhear.ui.activity

import com.norvono.gkenglishhear.jz.EngJzvdStd
import com.norvono.gkenglishhear.utls.LogUtil

/**
 * @describe 播放器提示回调，输出日志
 *
 */
object TipsLogger: EngJzvdStd.TipsListener {
    override fun tips(s: String?) {
        LogUtil.e(s.toString())
    }
}
