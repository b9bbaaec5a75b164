/*
 * Stand-in for the printer vendor's callback registry (app.printer.sdk.CallbackHub): a callback waits under
 * its key until the printer's reply (or a timeout) invokes it, once.
 */
package app.printer.sdk

import java.util.concurrent.ConcurrentHashMap

object CallbackHub {
    private val callbacks = ConcurrentHashMap<String, Runnable>()

    fun register(key: String, callback: Runnable) {
        callbacks[key] = callback
    }

    fun invoke(key: String) {
        callbacks.remove(key)?.run()
    }
}
