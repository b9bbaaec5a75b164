/*
 * Plays an asset under idioms/ whose file name is read from the shared reference when run, so
 * later changes to it are picked up.
 */
package com.nordeza.gkwxhd.idioms.game

import com.nordeza.gkwxhd.idioms.utils.IdiomsMusicHelper

import kotlin.jvm.internal.Ref

class NextChallengeMusicRunnable(
    private val musicPath: Ref.ObjectRef<String>
) : Runnable {
    override fun run() {
        IdiomsMusicHelper.openAssetsMusic("idioms/${musicPath.element}")
    }
}
