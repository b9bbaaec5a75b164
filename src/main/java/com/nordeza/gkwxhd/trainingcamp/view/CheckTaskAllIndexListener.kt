/*
 * Singleton callback taking an Int index; invoking it performs no action.
 */
package com.nordeza.gkwxhd.trainingcamp.view

object CheckTaskAllIndexListener : (Int) -> Unit {
    override fun invoke(index: Int) {

    }

}
