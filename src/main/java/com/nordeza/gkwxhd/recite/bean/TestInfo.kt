package com.nordeza.gkwxhd.recite.bean

import com.alibaba.fastjson.annotation.JSONCreator

/**
 * fastjson creates this through the annotated constructor; volume defaults to 0.
 */
data class TestInfo @JSONCreator constructor(
    var volume: Int = 0
)
