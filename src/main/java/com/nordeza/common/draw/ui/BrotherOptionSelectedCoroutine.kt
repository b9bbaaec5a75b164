/*
 * Handles a chosen option for a hotspot by getting its hotspot JSON from the view and storing both
 * in GrayMaskView.
 */
package com.nordeza.common.draw.ui

/**
 * 好兄弟选项回调
 */
internal class BrotherOptionSelectedCoroutine(
    private val view: PenDrawView,
    private val hotspotId: String?,
    private val answer: String
) {
    suspend operator fun invoke() {
        val hotspotJson = view.getHotspotJson(hotspotId!!, answer)
        GrayMaskView.updateData(hotspotId, answer, hotspotJson)
    }

}
