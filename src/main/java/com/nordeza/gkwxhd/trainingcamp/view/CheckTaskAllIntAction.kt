/*
 * Supplies an (Int) -> Unit that ignores its argument and does nothing.
 */
package com.nordeza.gkwxhd.trainingcamp.view

object CheckTaskAllIntAction : (Int) -> Unit {
    override fun invoke(int: Int) {}
}
