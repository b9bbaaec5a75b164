package com.nordeza.common.draw.bean

/**
 * Bounding box, in pen coordinates, of what was written on one composition page.
 */
class ZuowenCorrectBean {
    var pageId: Long = 0
    var sizeType: Int = 0
    var minX = 0f
    var maxX = 0f
    var minY = 0f
    var maxY = 0f
}
