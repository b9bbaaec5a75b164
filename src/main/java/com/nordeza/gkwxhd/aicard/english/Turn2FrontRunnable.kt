/*
 * Runnable that shows the front face of the card and hides the back when run.
 */
package com.nordeza.gkwxhd.aicard.english

import com.nordeza.common.ktx.invisible
import com.nordeza.common.ktx.visible
import com.nordeza.gkwxhd.wikiqa.databinding.WikiActivityEnglishStudyBinding

internal class Turn2FrontRunnable (private val activity: AICardEnglishStudyActivity) : Runnable {
    private val binding: WikiActivityEnglishStudyBinding
        get() = activity.binding

    /**
     * Only visibility changes; scale, elevation and enabled state are left as they are.
     */
    override fun run() {
        binding.cardFront.visible()
        binding.cardBack.invisible()
    }
}
