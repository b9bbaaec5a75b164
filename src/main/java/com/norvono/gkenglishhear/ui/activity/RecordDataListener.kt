/*
 * Plugs into GlobalRecordManager's IRxNext stream; doNext ignores both the recorded bytes and
 * their size.
 */
package com.norvono.gkenglishhear.ui.activity

import com.norvono.gkenglishhear.GlobalRecordManager

/**
 * @describe 录音数据回调，不做处理
 */
class RecordDataListener : GlobalRecordManager.IRxNext {
    override fun doNext(byteArray: ByteArray, size: Int) {
    }

}
