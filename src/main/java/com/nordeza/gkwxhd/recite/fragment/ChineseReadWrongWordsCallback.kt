/*
 * Plays the wrong-words prompt from assets when a Long result arrives, but only while the host
 * activity is alive and curIndex is 0.
 */
package com.nordeza.gkwxhd.recite.fragment

import com.cytaren.base.rxjava.RxResult

class ChineseReadWrongWordsCallback(private val fragment: ChineseReadFragment) : RxResult<Long> {
    override fun onResult(data: Long?) {
        if (!fragment.mActivity.isFinishing && !fragment.mActivity.isDestroyed) {
            if (fragment.curIndex == 0) {
                // The ?. call skips playback when wrongWordsAudioPlayer is null.
                fragment.wrongWordsAudioPlayer?.openAssetsMusic("poetry/have_wrong_words.mp3")
            }
        }
    }
}
