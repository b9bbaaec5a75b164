package com.nordeza.gkwxhd.trainingcamp.bean

/**
 * day,	日期,
 * amount,	完成天数,
 * finished	是否全部完成
 * isSelected 是否选中
 */
data class TrainingCampTaskCard(
    var day: Int=1,
    var amount: Int=0,
    var finished: Boolean=false,
    var isSelected: Boolean=false,
    var day_at: String? = null)
