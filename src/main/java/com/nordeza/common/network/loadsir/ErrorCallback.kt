/*
 * LoadSir error state that shows the base_layout_error layout.
 */
package com.nordeza.common.network.loadsir

import com.nordeza.common.R
import com.kingja.loadsir.callback.Callback

class ErrorCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.base_layout_error
    }
}
