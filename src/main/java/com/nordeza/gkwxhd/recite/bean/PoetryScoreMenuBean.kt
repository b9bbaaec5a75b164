package com.nordeza.gkwxhd.recite.bean

/**
 * 古诗背诵分数页面菜单资源
 */
data class PoetryScoreMenuBean(
    var score_count : Int = 0,      // 统计
    var title                     : String = "全部",// 标题
    var type                      : String = "all", // 类型
    var isChecked                 : Boolean = false, // 选中
    var scoreLevel                : String = "all"   // 分数等级
)
