/*
 * Re-binds the game cell at currentSelectPosition, read when invoke runs.
 */
package com.nordeza.gkwxhd.idioms.game

internal class NotifyCurrentSelectAction(private val activity: IdiomsGameActivity) :
    Function0<Unit> {
    override fun invoke() {
        activity.mGameAdapter.notifyItemChanged(activity.currentSelectPosition)
    }
}
