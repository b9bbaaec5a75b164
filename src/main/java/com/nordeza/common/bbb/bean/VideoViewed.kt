/*
 * Mutable holder pairing a viewed video with its duration and update time, all kept as strings.
 */
package com.nordeza.common.bbb.bean

class VideoViewed {
    var video: String = ""
    var duration: String = ""
    var updateTime: String = ""
}
