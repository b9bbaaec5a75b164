package com.nordeza.common.network.loadsir

import com.nordeza.common.R
import com.kingja.loadsir.callback.Callback

/**
 * LoadSir loading state, shown using base_layout_loading.
 */
class LoadingCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.base_layout_loading
    }
}
