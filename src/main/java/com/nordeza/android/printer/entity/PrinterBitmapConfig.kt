/*
 * Immutable settings for text, its size, an orientation (default 1) and spacing (default 0).
 */
package com.nordeza.android.printer.entity

data class PrinterBitmapConfig (
    val orientation:Int = 1 ,
    val text: String?,  // 文本内容
    val textSize: Float,  // 文本字体大小
    val space:Int = 0 //间隔

)
