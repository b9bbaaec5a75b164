package com.nordeza.gkwxhd.wikiqa.view

import com.nordeza.common.ktx.invisible
import com.nordeza.common.ktx.visible

// Shows the front of the card and hides the back
class TurnToFrontRunnable(private val wikiPVPView: WikiPVPView) :Runnable{
    /**
     * Touches the binding's views, so it must run on the UI thread.
     */
    override fun run() {
        wikiPVPView.binding.cardFront.visible()
        wikiPVPView.binding.cardBack.invisible()
    }

}
