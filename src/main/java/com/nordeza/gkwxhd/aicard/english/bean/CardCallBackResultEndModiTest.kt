package com.nordeza.gkwxhd.aicard.english.bean

import java.io.Serializable

/**
 * 综合测试卡-最后一张卡 回调数据
 */
data class CardCallBackResultEndModiTest(
    var progress:Int=0//测试进度
):Serializable
