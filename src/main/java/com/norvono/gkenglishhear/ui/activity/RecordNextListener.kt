/*
 * Receives recorded byte chunks with their size and discards them.
 */
package com.norvono.gkenglishhear.ui.activity

import com.norvono.gkenglishhear.GlobalRecordManager

class RecordNextListener : GlobalRecordManager.IRxNext {
    override fun doNext(byteArray: ByteArray, size: Int) {
    }

}
