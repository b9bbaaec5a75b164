/*
 * Runnable that, when run, shows the front card of the given WikiRankView and hides its back card.
 */
package com.nordeza.gkwxhd.wikiqa.view

import com.nordeza.common.ktx.invisible
import com.nordeza.common.ktx.visible

class FlipDelayRunnable(private val wikiRankView: WikiRankView) : Runnable {
    override fun run() {
        wikiRankView.binding.cardFront.visible()
        wikiRankView.binding.cardBack.invisible()
    }

}
