/*
 * Holds three distinct compile-time Int codes, 0, 1 and 2, for item layout types.
 */
package com.nordeza.gkwxhd.trainingcamp.utils

object TaskItemLayoutType {
    const val NORMAL = 0
    const val TRAINING_SUMMERY = 1
    const val POETRY_STUDY = 2
}
