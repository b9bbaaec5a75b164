package com.nordeza.common.network.loadsir

import com.nordeza.common.R
import com.kingja.loadsir.callback.Callback

/**
 * LoadSir empty state, shown using base_layout_empty.
 */
class EmptyCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.base_layout_empty
    }
}
