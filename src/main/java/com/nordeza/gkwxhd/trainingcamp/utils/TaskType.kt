/*
 * Holds string identifiers for task types, and each constant's value equals its own name. A type
 * string matches a constant only when it is spelled exactly the same, including letter case, so
 * renaming a constant does not change the value it stands for.
 */
package com.nordeza.gkwxhd.trainingcamp.utils

object TaskType {
    const val training_signing = "training_signing"
    const val poem_rotation = "poem_rotation"
    const val recite_poem = "recite_poem"
    const val word_card_0= "word_card_0"
    const val word_card_1= "word_card_1"
    const val aitest = "aitest"

    const val ceping = "ceping"
    const val exercise = "exercise"
    const val cuotiben = "cuotiben"
    const val aiwords = "aiwords"
    const val video = "video"

    const val suzhijiaoyu = "suzhijiaoyu"
    const val course_tongbu = "course_tongbu"
    const val goodsfor7days = "goodsfor7days"
    const val training_summary = "training_summary"
    const val training_record = "training_record"
    const val training_share = "training_share"
}
