/*
 * Takes an OCR text result for one hotspot, shows it in the view's OCR result view and removes
 * that view, then stores the result in GrayMaskView.
 */
package com.nordeza.common.draw.ui

import androidx.lifecycle.viewModelScope
import com.nordeza.common.ktx.removeSelf
import kotlinx.coroutines.launch

/**
 * ocr 结果回调
 */
internal class OcrResultCallback(private val view: PenDrawView,
                                private val hotspotId: String) :
    (String) -> Unit {

    override fun invoke(result: String) {

        view.ocrResultView!!.apply {
            text = result
            removeSelf()
        }
        // If the direct update returns false, the result is stored through updateData in the view
        // model's scope instead.
        if (!GrayMaskView.updateOcrResult(hotspotId, result)) {
            view.penDrawViewModel.viewModelScope.launch {
                GrayMaskView.updateData(hotspotId, result)
            }
        }
    }
}
