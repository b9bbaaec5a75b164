/*
 * Score helpers for poetry recitation share the 70-point "perfect" threshold also used in
 * `DifferUtils`. They check whole-list perfection, map a score to a colour resource and normalise
 * tone numbers. An empty list counts as all perfect.
 */
package com.nordeza.gkwxhd.recite.utils

import android.content.Context
import androidx.core.content.ContextCompat
import com.nordeza.gkwxhd.recite.R
import com.nordeza.gkwxhd.recite.bean.ReciteWordsBean

object PoetryUtils {

    //判断是全对
    fun isAllFullScore(data: List<ReciteWordsBean>): Boolean {
        for (wordsBean in data) {
            if (wordsBean.score < 70) {
                return false
            }
        }
        return true
    }
    fun getColorForScore(context: Context, score: Double): Int {
        return when {
            score >= 70 -> ContextCompat.getColor(context, R.color.chinese_culture_poetry_score_perfect_color)
            score >= 40 -> ContextCompat.getColor(context, R.color.chinese_culture_poetry_score_good_color)
            // The bands are ≥70, 40 to below 70, 1 to below 40, and below 1, so 0.5 gets the zero
            // colour.
            score >= 1 -> ContextCompat.getColor(context, R.color.chinese_culture_poetry_score_bad_color)
            else -> ContextCompat.getColor(context, R.color.chinese_culture_poetry_score_zero_color)
        }
    }
    fun getToneNumber(tone: Int): Int {
        // Tone 0 becomes 5; every other value is returned unchanged.
        return if (tone == 0) 5 else tone
    }
}
