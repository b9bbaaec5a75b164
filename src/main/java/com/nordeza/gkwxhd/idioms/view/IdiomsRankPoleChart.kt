/*
 * Draws four fixed team poles whose heights scale with each team's total score, and lets the user
 * highlight one pole. The layout height comes from a styled attribute and is forced in onMeasure.
 * initData stores the list, finds the top score, derives pixels per point, then sizes the poles
 * and sets the selection. selectIndex and resetSelect swap each pole's activated state and border
 * gradient, and tap handlers route into selectIndex only when selection is enabled.
 */
package com.nordeza.gkwxhd.idioms.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.nordeza.common.clickhelper.FastClickHelper
import com.nordeza.common.utils.LogUtil
import com.nordeza.gkwxhd.idioms.R
import com.nordeza.gkwxhd.idioms.databinding.IdiomsRankPoleLayoutBinding
import com.pichs.common.widget.utils.XDisplayHelper

/**
 * 柱状图
 */
class IdiomsRankPoleChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var scoreColor: Int = 0
    private var teamNameColor: Int = 0
    /**
     * 0 means no pole is highlighted; 1 to 4 match the teamId values that initView maps to the
     * four poles.
     */
    private var currentSelectedIndex = 0

    /**
     * Gates only taps from initListener; a direct call to selectIndex ignores it.
     */
    private var isSelectable: Boolean = false
    private var onSelectChanged: OnSelectChanged? = null

    /**
     * Starts at 1 so heightRate never divides by zero. calculateMaxScore recomputes it from 1.
     */
    private var maxScore = 1 //最高分 保证有一根柱子高度为max
    /**
     * Floor in pixels, so a team with zero or negative score still gets a pole one pixel tall.
     */
    private var poleMinHeight = 1 //最小高度
    /**
     * Pixels per score point, set in initData; a pole's height is this times the team's total
     * score.
     */
    private var heightRate: Float = 1f //单位高度
    /**
     * Declared before the init block, so the views exist when initListener attaches handlers
     * there.
     */
    private val binding =
        IdiomsRankPoleLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Fixed chart height in pixels from the idioms_rank_chart_height attribute; it stays 0 when
     * the attribute is absent.
     */
    private var mHeight = 0
    /**
     * Kept by reference; initView writes teamRankLevel into these same element objects.
     */
    private var rankInfoList: ArrayList<IdiomsTeamRankInfo>? = null

    init {

        val ta = context.obtainStyledAttributes(
            attrs, R.styleable.IdiomsRankPoleChart, defStyleAttr, 0
        )

        mHeight =
            ta.getDimensionPixelSize(R.styleable.IdiomsRankPoleChart_idioms_rank_chart_height, 0)
        LogUtil.d("图表：ssssssssssssssssssss mHeight:$mHeight")
        ta.recycle()

        initListener()
        scoreColor = Color.WHITE
        teamNameColor = Color.WHITE


    }

    /**
     * Ignores the parent's height spec and always measures at exactly mHeight, so the scale
     * computed in initData matches the drawn height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(
                mHeight, View.MeasureSpec.EXACTLY
            )
        )
    }

    /**
     * A non-zero selectedIndex makes initView call selectIndex, which fires the listener during
     * this call.
     */
    fun initData(
        info: ArrayList<IdiomsTeamRankInfo>?,
        selectedIndex: Int,
        isSelectable: Boolean = false
    ) {
        this.currentSelectedIndex = selectedIndex
        this.isSelectable = isSelectable
        rankInfoList = info

        calculateMaxScore()
        LogUtil.d("图表：dp54:" + XDisplayHelper.dp2px(context, 52f))
        // Space left after 52dp and 19dp are subtracted is spread over the top score. Example:
        // mHeight 400px at density 2 gives (400 - 104 - 38) / 129 = 2.0 px per point, so a score
        // of 50 draws 100px.
        heightRate = (mHeight.toFloat() - XDisplayHelper.dp2px(context, 52f)
                - XDisplayHelper.dp2px(context, 19f)) / maxScore
        LogUtil.d("图表：maxScore:$maxScore")
        LogUtil.d("图表：heightRate:$heightRate")
        LogUtil.d("图表：poleMinHeight:$poleMinHeight")
        initView()
    }

    /**
     * 计算最高分
     */
    private fun calculateMaxScore() {
        // On a null or empty list maxScore keeps its previous value.
        if (rankInfoList.isNullOrEmpty()) return
        // Restarting from 1 keeps the divisor positive even when every score is zero or negative.
        maxScore = 1
        rankInfoList!!.forEach {
            if (it.teamTotalScore > maxScore) maxScore = it.teamTotalScore
        }
    }


    /**
     * 初始化视图
     */
    private fun initView() {
        if (rankInfoList.isNullOrEmpty()) return
        // Sorts a copy, highest score first; the sort is stable, so teams with equal scores keep
        // their input order and still get distinct ranks.
        val sortList = rankInfoList!!.sortedWith { a, b -> b.teamTotalScore - a.teamTotalScore }
        for (i in sortList.indices) {
            val info = sortList[i]
            // Rank is 1-based and follows sort position, so the top scorer gets 1.
            info.teamRankLevel = i + 1

            // Truncates to whole pixels, then applies the floor. Example: rate 2.0 and score 0
            // gives max(1, 0) = 1.
            var h = maxOf(poleMinHeight, (heightRate * info.teamTotalScore).toInt())
            LogUtil.d("图表：" + info.teamName + " h:" + h)
            // Each teamId from 1 to 4 owns one pole; entries with any other id are ranked but not
            // drawn.
            when (info.teamId) {
                1 -> {
                    val layoutParams = binding.clTeamDragon.layoutParams
                    // Reassigning layoutParams is what triggers a new layout; changing the height
                    // field alone would not.
                    layoutParams.height = h
                    binding.clTeamDragon.layoutParams = layoutParams
                    binding.tvScoreDragon.text = "${info.teamTotalScore}"
                }

                2 -> {
                    val layoutParams = binding.clTeamTiger.layoutParams
                    layoutParams.height = h
                    binding.clTeamTiger.layoutParams = layoutParams
                    binding.tvScoreTiger.text = "${info.teamTotalScore}"
                }

                3 -> {
                    val layoutParams = binding.clTeamRosefinch.layoutParams
                    layoutParams.height = h
                    binding.clTeamRosefinch.layoutParams = layoutParams
                    binding.tvScoreRosefinch.text = "${info.teamTotalScore}"
                }

                4 -> {
                    val layoutParams = binding.clTeamTortoise.layoutParams
                    layoutParams.height = h
                    binding.clTeamTortoise.layoutParams = layoutParams
                    binding.tvScoreTortoise.text = "${info.teamTotalScore}"
                }
            }
        }

        // Reapplies the requested selection after the poles are resized, or clears all highlights
        // when none was requested.
        if (currentSelectedIndex != 0) {
            selectIndex(currentSelectedIndex)
        } else {
            resetSelect()
        }
    }

    /**
     * 设置选中队伍
     */
    fun selectIndex(index: Int) {
        // Every branch clears all poles first, so at most one is highlighted. Indexes outside 0 to
        // 4 do nothing and notify no one.
        when (index) {
            0 -> {
                resetSelect()
                currentSelectedIndex = 0
                // Unlike a bare resetSelect call, choosing 0 here also tells the listener.
                onSelectChanged?.onChanged(currentSelectedIndex)
            }

            1 -> {
                resetSelect()
                currentSelectedIndex = 1
                binding.clTeamDragon.isActivated = true
                // The chosen pole gets the gold gradient and keeps the dragon pole's current
                // orientation; every branch reuses that same value.
                binding.clTeamDragon.setBorderGradientColors(
                    Color.parseColor("#FFEBB4"), Color.parseColor("#F7C679"),
                    binding.clTeamDragon.borderGradientOrientation
                )
                onSelectChanged?.onChanged(currentSelectedIndex)

            }

            2 -> {
                resetSelect()
                currentSelectedIndex = 2
                binding.clTeamTiger.isActivated = true
                binding.clTeamTiger.setBorderGradientColors(
                    Color.parseColor("#FFEBB4"), Color.parseColor("#F7C679"),
                    binding.clTeamDragon.borderGradientOrientation
                )

                onSelectChanged?.onChanged(currentSelectedIndex)
            }

            3 -> {
                resetSelect()
                currentSelectedIndex = 3
                binding.clTeamRosefinch.isActivated = true
                binding.clTeamRosefinch.setBorderGradientColors(
                    Color.parseColor("#FFEBB4"), Color.parseColor("#F7C679"),
                    binding.clTeamDragon.borderGradientOrientation
                )
                onSelectChanged?.onChanged(currentSelectedIndex)
            }

            4 -> {
                resetSelect()
                currentSelectedIndex = 4
                binding.clTeamTortoise.isActivated = true
                binding.clTeamTortoise.setBorderGradientColors(
                    Color.parseColor("#FFEBB4"), Color.parseColor("#F7C679"),
                    binding.clTeamDragon.borderGradientOrientation
                )
                onSelectChanged?.onChanged(currentSelectedIndex)

            }
        }
    }

    /**
     * Applies at once to all four score labels; initView later changes only their text, so the
     * color stays.
     */
    fun setScoreColor(color: Int) {
        scoreColor = color
        binding.tvScoreDragon.setTextColor(scoreColor)
        binding.tvScoreTiger.setTextColor(scoreColor)
        binding.tvScoreRosefinch.setTextColor(scoreColor)
        binding.tvScoreTortoise.setTextColor(scoreColor)
    }

    /**
     * Applies at once to all four team-name labels.
     */
    fun setTeamNameColor(color: Int) {
        teamNameColor = color
        binding.tvTeamDragon.setTextColor(teamNameColor)
        binding.tvTeamTiger.setTextColor(teamNameColor)
        binding.tvTeamRosefinch.setTextColor(teamNameColor)
        binding.tvTeamTortoise.setTextColor(teamNameColor)
    }

    /**
     * Restores every pole to the unselected blue gradient with orientation 1, but does not call
     * the listener.
     */
    fun resetSelect() {
        currentSelectedIndex = 0
        binding.clTeamDragon.isActivated = false
        binding.clTeamTiger.isActivated = false
        binding.clTeamRosefinch.isActivated = false
        binding.clTeamTortoise.isActivated = false
        binding.clTeamDragon.setBorderGradientColors(
            Color.parseColor("#54E2FF"), Color.parseColor("#1896DC"),
            1
        )

        binding.clTeamTiger.setBorderGradientColors(
            Color.parseColor("#54E2FF"), Color.parseColor("#1896DC"),
            1
        )
        binding.clTeamRosefinch.setBorderGradientColors(
            Color.parseColor("#54E2FF"), Color.parseColor("#1896DC"),
            1
        )
        binding.clTeamTortoise.setBorderGradientColors(
            Color.parseColor("#54E2FF"), Color.parseColor("#1896DC"),
            1
        )

    }


    private fun initListener() {
        // The pole, its score, its name and its decoration share one handler, so a tap on any of
        // them selects the same team.
        FastClickHelper.clicks(
            binding.clTeamDragon, binding.tvScoreDragon, binding.tvTeamDragon, binding.ivDecorDragon
        ) {
            // Skipping a tap on the pole already selected keeps the listener from firing twice for
            // one choice.
            if (currentSelectedIndex != 1 && isSelectable) {
                selectIndex(1)
            }
        }

        FastClickHelper.clicks(
            binding.clTeamTiger, binding.tvScoreTiger, binding.tvTeamTiger, binding.ivDecorTiger
        ) {
            if (currentSelectedIndex != 2 && isSelectable) {
                selectIndex(2)
            }
        }

        FastClickHelper.clicks(
            binding.clTeamRosefinch,
            binding.tvScoreRosefinch,
            binding.tvTeamRosefinch,
            binding.ivDecorRosefinch
        ) {

            LogUtil.d("")
            if (currentSelectedIndex != 3 && isSelectable) {
                selectIndex(3)
            }
        }

        FastClickHelper.clicks(
            binding.clTeamTortoise, binding.tvScoreTortoise,
            binding.tvTeamTortoise, binding.ivDecorTortoise
        ) {
            if (currentSelectedIndex != 4 && isSelectable) {
                selectIndex(4)
            }
        }

    }

    /**
     * Holds one listener; a new call replaces the previous one.
     */
    fun setOnSelectChanged(l: OnSelectChanged) {
        this.onSelectChanged = l

    }

}
