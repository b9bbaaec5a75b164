/*
 * Pairs a Bitmap with a fixed page index and two mutable position indices.
 */
package com.nordeza.gkwxhd.paperanalysis.model

import android.graphics.Bitmap

data class KPBitmapBean(
        val pagePos: Int,
        var pos: Int,
        var position: Int,
        val bitmap: Bitmap
)
