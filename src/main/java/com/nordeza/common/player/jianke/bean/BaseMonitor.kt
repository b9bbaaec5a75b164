package com.nordeza.common.player.jianke.bean

/**
 * Action report sent to the monitor service, with free-form content.
 */
class BaseMonitor {
    var nordezaUID: String? = null
    var userName: String? = null
    var action: String? = null
    var content: Any? = null
}
