/*
 * Forwards tab selections to a position callback; reselecting the current tab triggers nothing.
 */
package com.nordeza.android.printer.listener

import com.flyco.tablayout.listener.OnTabSelectListener

class TabSelectListener(
    private val onSelect: (Int) -> Unit,
) : OnTabSelectListener {
    override fun onTabSelect(position: Int) {
        onSelect.invoke(position)
    }

    override fun onTabReselect(position: Int) {
    }
}
