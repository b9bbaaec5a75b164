package com.nordeza.gkwxhd.recite.bean

import com.alibaba.fastjson.annotation.JSONCreator

data class CloudPlatform @JSONCreator constructor(
    var origin_audio_length: Int = 0
)
