/*
 * Single-method callback that receives a selected index as an Int.
 */
package com.nordeza.gkwxhd.idioms.view

interface OnSelectChanged {
    fun onChanged(selectedIndex: Int)
}
