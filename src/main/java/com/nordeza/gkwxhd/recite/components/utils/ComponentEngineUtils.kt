/*
 * Maps a score to a color resource; in blur mode the score is first bent through a sine curve.
 */
package com.nordeza.gkwxhd.recite.components.utils

import android.content.Context
import androidx.core.content.ContextCompat
import com.nordeza.gkwxhd.recite.R
import kotlin.math.PI
import kotlin.math.roundToInt
import kotlin.math.sin

object ComponentEngineUtils {

    fun getColorByScore(context: Context, totalScore: Int, isBlurMode: Boolean, defaultTextColor: Int? = null): Int {
        val tempScore = if (isBlurMode) blurScore(totalScore) else totalScore
        // Thresholds are 70 and up for perfect, 40–69 for good and 1–39 for bad.
        return if (tempScore >= 70) {
            ContextCompat.getColor(context, R.color.chinese_culture_poetry_score_perfect_color)
        } else if (tempScore >= 40) {
            ContextCompat.getColor(context, R.color.chinese_culture_poetry_score_good_color)
        } else if (tempScore >= 1) {
            ContextCompat.getColor(context, R.color.chinese_culture_poetry_score_bad_color)
        } else {
            // Zero or negative scores use the caller's default color when one is given; in blur
            // mode, inputs above 200 give negative scores.
            defaultTextColor ?: ContextCompat.getColor(context, R.color.chinese_culture_poetry_score_zero_color)
        }
    }

    /**
     * 模糊模式，不要根据score分数值高低来确定颜色了，按正弦曲线映射分数
     * 0-->0
     * 50-->71
     * 100-->100
     * 150-->71
     * 200-->0
     */
    fun blurScore(score: Int): Int {
        // For example, 40 gives 100·sin(0.2π) ≈ 58.8, which rounds to 59 and shows the good color.
        return (100 * sin(PI * score / 200)).roundToInt()
    }
}
