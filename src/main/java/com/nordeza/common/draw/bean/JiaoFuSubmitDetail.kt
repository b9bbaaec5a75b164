/*
 * Immutable record grouping an area, hotspot, page, OCR text, question id and box corners.
 */
package com.nordeza.common.draw.bean

data class JiaoFuSubmitDetail(
    val area: Area,
    val hotSpot: NewHotSpot,
    val myAiPenPaperPage: MyAiPenPaperPage,
    val ocrResult: String,
    val qid: String,
    val x1: Double,
    val x2: Double,
    val y1: Double,
    val y2: Double
)
