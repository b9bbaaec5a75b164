/*
 * Reacts to a Long result by playing the wrong-words asset through AudioUtils, but only when
 * curIndex is 1.
 */
package com.nordeza.gkwxhd.recite.fragment

import com.nordeza.common.utils.AudioUtils
import com.cytaren.base.rxjava.RxResult

class ChineseReciteWrongWordsCallback(private val fragment: ChineseReciteFragment) : RxResult<Long> {
    override fun onResult(t: Long?) {
        // Skips playback once the host activity is finishing or destroyed, so no sound starts
        // after the screen closes.
        if (!fragment.mActivity.isFinishing && !fragment.mActivity.isDestroyed) {
            if (fragment.curIndex == 1) {
                AudioUtils.openAssetMusics(fragment.mActivity, "poetry/have_wrong_words.mp3")
            }
        }
    }
}
