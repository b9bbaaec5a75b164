package com.nordeza.gkwxhd.paperanalysis.model

/**
 * 文字题
 */
data class Question(val question: String)
