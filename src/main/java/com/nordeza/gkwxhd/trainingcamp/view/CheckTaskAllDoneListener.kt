/*
 * Singleton no-argument callback object; invoking it performs no action.
 */
package com.nordeza.gkwxhd.trainingcamp.view

object CheckTaskAllDoneListener : () -> Unit {
    override fun invoke() {

    }

}
