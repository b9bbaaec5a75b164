package com.nordeza.gkwxhd.wikiqa.view

import com.nordeza.common.ktx.invisible
import com.nordeza.common.ktx.visible

/** Halfway through the flip to the front: the front card shows and the back one hides. */
class FlipDoneRunnable(private val studyView: WikiStudyView) : Runnable {
    override fun run() {
        studyView.binding.cardFront.visible()
        studyView.binding.cardBack.invisible()
    }
}
