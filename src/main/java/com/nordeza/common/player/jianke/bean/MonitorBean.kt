package com.nordeza.common.player.jianke.bean

/**
 * Playback report sent to the monitor service; times in seconds.
 */
class MonitorBean {
    var nordezaUID: String? = null
    var userName: String? = null
    var action: String? = null
    var content: ContentBean? = null

    class ContentBean {
        var alterMessage: String? = null
        var title: String? = null
        var subTitle: String? = null
        var playStatus: Int = 0
        var curPlayTime: Long = 0
        var totalPlayTime: Long = 0
    }
}
