/*
 * Holds three distinct Int codes, 0 to 2, as plain vals rather than const.
 */
package com.nordeza.gkwxhd.trainingcamp.utils

object TaskLayoutType {
    val STUDY = 0
    val STUDY_OVER = 1
    val EXPR = 2
}
