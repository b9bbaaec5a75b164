/*
 * Carries a font size and Gravity alignment for the item at index.
 */
package com.nordeza.gkwxhd.recite.components.bean

import android.view.Gravity

data class CPTFontChangeEvent(
        var index: Int = 0,
        var fontSize: Float = 22f,
        var fontAlign: Int = Gravity.START
)
