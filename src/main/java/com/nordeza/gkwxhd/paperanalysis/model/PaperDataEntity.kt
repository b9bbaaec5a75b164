/*
 * Holds one page's angle, index, current and original height and width, and its questions.
 */
package com.nordeza.gkwxhd.paperanalysis.model

/**
 * All parameters have defaults of 0 or null, so Kotlin also generates a no-argument constructor.
 */
data class PaperDataEntity(
        val angle: Int=0,
        val index: Int=0,
        val height: Int=0,
        val width: Int=0,
        val original_height: Int=0,
        val original_width: Int=0,
        val questions: List<QuestionsEntity>?=null
)
