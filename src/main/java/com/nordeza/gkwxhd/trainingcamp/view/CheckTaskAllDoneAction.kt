/*
 * Supplies a () -> Unit that does nothing when invoked.
 */
package com.nordeza.gkwxhd.trainingcamp.view

object CheckTaskAllDoneAction : () -> Unit {
    override fun invoke() {}
}
