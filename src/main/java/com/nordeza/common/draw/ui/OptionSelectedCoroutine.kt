/*
 * Stores an answer picked for a hotspot, along with the hotspot JSON the view builds from it, in
 * GrayMaskView.
 */
package com.nordeza.common.draw.ui

/**
 * 选项回调
 */
internal class OptionSelectedCoroutine(
    private val view: PenDrawView,
    private val hotspotId: String?,
    private val answer: String
) {
    suspend operator fun invoke() {
        // A null hotspotId throws here, so nothing is stored.
        val hotspotJson = view.getHotspotJson(hotspotId!!, answer)
        GrayMaskView.updateData(hotspotId, answer, hotspotJson)
    }

}
