/*
 * A callable that closes the game activity when invoked.
 */
package com.nordeza.gkwxhd.idioms.game

/** 结束当前 Activity。 */
internal class FinishActivityAction(private val activity: IdiomsGameActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
