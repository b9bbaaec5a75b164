/*
 * An error handler that ignores any Throwable it receives.
 */
package com.nordeza.gkwxhd.idioms.game

internal object JustAddNewLevelsErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
