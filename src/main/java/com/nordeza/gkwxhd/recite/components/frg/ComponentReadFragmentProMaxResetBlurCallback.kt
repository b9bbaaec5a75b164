/*
 * Same flow as ComponentReadFragmentProMaxBlurGrantedCallback, except each engine view's
 * resetDatas runs before the new mode is set, and then the fragment rereads.
 */
package com.nordeza.gkwxhd.recite.components.frg

/**
 * 重置背诵模式回调。isScoreBlurMode=!exactly，
 * 每个引擎 view 再执行 resetDatas() + setScoreBlurMode，最后 readAgain(false)。
 */
internal class ComponentReadFragmentProMaxResetBlurCallback(
    private val frg: ComponentReadFragmentProMax
) : (Boolean) -> Unit {
    override fun invoke(exactly: Boolean) {
        frg.isScoreBlurMode = !exactly
        for ((_, view) in frg.readerEngineViewMap) {
            view.resetDatas()
            view.engineView().setScoreBlurMode(frg.isScoreBlurMode)
        }
        frg.readAgain(false)
    }
}
