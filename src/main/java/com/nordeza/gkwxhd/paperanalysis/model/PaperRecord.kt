package com.nordeza.gkwxhd.paperanalysis.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 *  @description : 拍试卷记录
 */
data class PaperRecord(override val itemType: Int, val time: String, val level: Int, val paperName: String, var paperId: Int ,var list: MutableList<String> = mutableListOf(), val wrongTotal: Int = 0, val knowpointTotal: Int = 0) : MultiItemEntity
