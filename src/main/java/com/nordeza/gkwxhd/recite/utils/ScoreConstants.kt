package com.nordeza.gkwxhd.recite.utils

/**
 * Score (0-100) to grade letter, and the share of users a score beats.
 */
object ScoreConstants {

    /** "A+" from 95, "A" from 85, "B" from 70, "C" from 60, "D" below; 0 means not scored yet: "--". */
    fun getScoreLevel(score: Int): String = if (score <= 0) "--" else getScoreLevelWithoutZero(score)

    fun getScoreLevelWithoutZero(score: Int): String = when {
        score >= 95 -> "A+"
        score >= 85 -> "A"
        score >= 70 -> "B"
        score >= 60 -> "C"
        else -> "D"
    }

    /** The percentage of users a score beats: the score itself, capped at 99. */
    fun getMoreThanPeopleRate(score: Int): Int = score.coerceIn(0, 99)
}
