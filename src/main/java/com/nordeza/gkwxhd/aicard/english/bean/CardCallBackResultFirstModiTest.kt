package com.nordeza.gkwxhd.aicard.english.bean

import java.io.Serializable

/**
 * 综合测试卡-第一张卡 回调数据
 */
data class CardCallBackResultFirstModiTest(
    var testType: String? = null,//测试类型
    var testNumber: Int=0,//测试答对数量
):Serializable
