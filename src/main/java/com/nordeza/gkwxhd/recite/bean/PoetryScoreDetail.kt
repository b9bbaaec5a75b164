package com.nordeza.gkwxhd.recite.bean

/**
 * 古诗背诵分数页面数据
 *
 */
data class PoetryScoreDetail (

    var dictation_score : Int = 0,      // 默写分数
    var read_score      : Int = 0,      // 朗诵分数
    var recite_score    : Int = 0,      // 背诵分数
    var unit_id         : Int = 0,      // 单元
    var unit_name       : String? = null, // 单元名称
    var lastStudyTime   : String? = null,
    var isLastStudied   : Boolean = false
)
