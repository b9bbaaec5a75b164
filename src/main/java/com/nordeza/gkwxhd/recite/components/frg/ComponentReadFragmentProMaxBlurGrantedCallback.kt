/*
 * Applies the recite-mode choice from ComponentBlurRecitePopup to the fragment and every reader
 * engine view, then rereads.
 */
package com.nordeza.gkwxhd.recite.components.frg

/**
 * 背诵模式确认回调。isScoreBlurMode=!exactly，遍历每个引擎 view 同步设置，
 * 然后 readAgain(false)。
 */
internal class ComponentReadFragmentProMaxBlurGrantedCallback(
    private val frg: ComponentReadFragmentProMax
) : (Boolean) -> Unit {
    override fun invoke(exactly: Boolean) {
        // Exact recitation (true) turns blur scoring off.
        frg.isScoreBlurMode = !exactly
        for ((_, view) in frg.readerEngineViewMap) {
            view.engineView().setScoreBlurMode(frg.isScoreBlurMode)
        }
        frg.readAgain(false)
    }
}
