package com.norvono.gkenglishhear.ui.activity

import com.norvono.gkenglishhear.GlobalRecordManager

/**
 * Buffers are ignored here. The recording is scored from the saved file in stop().
 */
class RecordNextListener : GlobalRecordManager.IRxNext {
    override fun doNext(byteArray: ByteArray, size: Int) {
    }
}
