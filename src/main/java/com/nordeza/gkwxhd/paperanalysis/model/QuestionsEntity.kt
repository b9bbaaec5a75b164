/*
 * Question text with an optional info list; multipage defaults to false, and info and text default
 * to null.
 */
package com.nordeza.gkwxhd.paperanalysis.model

data class QuestionsEntity(
        var info: List<QuestionsInfo>? = null, // 题目的知识点信息
        val multipage: Boolean = false, // 是否是跨页题目
        var text: String? = null
)
