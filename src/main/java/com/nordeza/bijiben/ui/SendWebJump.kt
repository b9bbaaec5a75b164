/*
 * Queues a URL on webJumpChannel from a coroutine in the activity's lifecycle scope.
 */
package com.nordeza.bijiben.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

fun BijibenActivity.sendWebJump(url:String) {
    lifecycleScope.launch {
        webJumpChannel.send(url)
    }
}
