/*
 * Mutable record of a pageKey, nullable but starting empty, and two float coordinate pairs (x1,
 * y1) and (x2, y2) starting at zero.
 */
package com.nordeza.bijiben.bean.zuowen

class OcrBean {
    var pageKey: String? = ""
    var x1: Float = 0f
    var y1: Float = 0f
    var x2: Float = 0f
    var y2: Float = 0f
}
