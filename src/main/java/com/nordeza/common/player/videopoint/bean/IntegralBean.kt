/*
 * Holds the code, message and VideoPointBean payload of a video points response.
 */
package com.nordeza.common.player.videopoint.bean

import com.cytaren.base.entity.VideoPointBean

data class IntegralBean(
    var code:Int,
    var data: VideoPointBean,
    var message:String
)
