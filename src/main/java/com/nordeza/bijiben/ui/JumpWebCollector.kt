/*
 * Forwards each URL string collected from a flow to the activity's jumpWeb.
 */
package com.nordeza.bijiben.ui

import kotlinx.coroutines.flow.FlowCollector

class JumpWebCollector(private val activity: BijibenActivity) : FlowCollector<String>{

    override suspend fun emit(value: String) {
        activity.jumpWeb(value)
    }
}
