/*
 * Plays the idioms_xxl_tips.mp3 asset through the music helper when run.
 */
package com.nordeza.gkwxhd.idioms.game

import com.nordeza.gkwxhd.idioms.utils.IdiomsMusicHelper

class PlayLevelSuccessTipsRunnable : Runnable {
    override fun run() {
        IdiomsMusicHelper.openAssetsMusic("idioms/idioms_xxl_tips.mp3")
    }
}
