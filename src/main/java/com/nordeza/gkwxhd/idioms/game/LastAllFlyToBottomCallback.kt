/*
 * A callback that takes no arguments and does nothing when invoked.
 */
package com.nordeza.gkwxhd.idioms.game

internal object LastAllFlyToBottomCallback : () -> Unit {
    override fun invoke() {
    }
}
