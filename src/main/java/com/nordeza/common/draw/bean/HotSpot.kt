/*
 * Holds one hotspot's answer texts, statuses, box corners and optional nested stroke lists;
 * ocrResult, corners and strokes can be changed after creation.
 */
package com.nordeza.common.draw.bean

import java.util.LinkedList

data class HotSpot(
    val answer: String,
    val bindId: String,
    val hotspotId: String,
    val lanType: Int,
    var ocrResult: String = "",
    val piGaiStatus: Int,
    val rightAnswer: String,
    var x1: Double,
    var x2: Double,
    var y1: Double,
    var y2: Double,
    var strokes: LinkedList<List<List<String>>>?
)
