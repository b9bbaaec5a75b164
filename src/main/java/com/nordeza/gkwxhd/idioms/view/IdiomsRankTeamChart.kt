/*
 * Draws a bar chart of team scores as a wrapping row of bars, where each bar's height is
 * proportional to the team's total score and the selected team gets its own border. The view fixes
 * its height from an attribute. initData copies the entries, can sort them by descending score,
 * works out heightRate from that height and the top score, then rebinds the list. Each row reads
 * the color, selection and heightRate fields when it is bound, so changes to them show only after
 * the next rebind. A tap can move the selection through selectTeamKey, which rebinds every row and
 * reports the new key to the callback.
 */
package com.nordeza.gkwxhd.idioms.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.refreshlayout.RecyclerViewUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.gkwxhd.idioms.R
import com.nordeza.gkwxhd.idioms.databinding.IdiomsRankTeamLayoutBinding
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jakewharton.rxbinding2.view.RxView
import com.pichs.common.widget.cardview.XCardConstraintLayout
import com.pichs.common.widget.utils.XDisplayHelper
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlin.math.max

class IdiomsRankTeamChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view.
     */
    private var binding = IdiomsRankTeamLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Comes from the height attribute, or 0 if it is absent. It sets both the measured height and
     * the space heightRate divides up.
     */
    private var mHeight: Int = 0
    /**
     * Compared against each entry's teamId to decide which bar is highlighted.
     */
    internal var currentSelectedTeamKey: Int = 0 //当前选中

    //如果是false，只能看不能点
    internal var isSelectable: Boolean = false

    internal var scoreColor: Int = Color.WHITE
    internal var teamNameColor: Int = Color.WHITE


    /**
     * 立柱的高度最小值
     */
    internal var poleMinHeight = 1

    //每个单位分数对应的高度
    internal var heightRate = 1f

    /**
     * Starts at 1 so heightRate never divides by zero; calculateMaxScore resets it to 1 before raising it.
     */
    private var maxScore: Int = 1

    /**
     * 数据
     */
    private val rankInfoList: ArrayList<IdiomsTeamRankInfo> = arrayListOf()

    /**
     * 选中回调
     */
    private var onSelectChanged: ((teamKey: Int) -> Unit)? =
        null

    /**
     * initRecyclerView runs last, so the adapter exists, still empty, before any initData call.
     */
    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.IdiomsRankTeamChart, defStyleAttr, 0)
        mHeight =
        typedArray.getDimensionPixelSize(
            R.styleable.IdiomsRankTeamChart_idioms_rank_chart_height,
            0
        )
        scoreColor =
            typedArray.getColor(R.styleable.IdiomsRankTeamChart_idioms_rank_chart_scoreColor, Color.WHITE)
        teamNameColor =
            typedArray.getColor(R.styleable.IdiomsRankTeamChart_idioms_rank_chart_teamNameColor, Color.WHITE)
        LogUtil.d("图表：ssssssssssssssssssss mHeight:$mHeight")
        typedArray.recycle()
        initRecyclerView()
    }


    /**
     * Ignores the parent's height constraint and always measures at exactly mHeight, so a missing
     * attribute collapses the chart to zero height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, height)
    }

    /**
     * 初始化数据
     */
    fun initData(
        info: ArrayList<IdiomsTeamRankInfo>,
        selectedTeamKey: Int,
        isSelectable: Boolean = false,
        isForceSortDesc: Boolean = false
    ) {
        // rankInfoList is changed in place and then only notified, so the adapter built over it
        // must keep reading this same list.
        currentSelectedTeamKey = selectedTeamKey
        this.isSelectable = isSelectable
        rankInfoList.clear()
        rankInfoList.addAll(info)
        // Without the flag the caller's order is kept as given.
        if (isForceSortDesc)
            rankInfoList.sortWith(Comparator { info1, info2 -> info2.teamTotalScore - info1.teamTotalScore })
        // Must run before the division below. For example, with mHeight 300px and the two dp
        // insets at 138px, 162px remain; a top score of 81 gives a heightRate of 2.0, so a
        // 40-point team gets an 80px bar. With mHeight 0 the rate is negative, and every bar falls
        // back to poleMinHeight.
        calculateMaxScore()
        //可用高度扣除50dp和19dp后按最大分数换算单位高度
        heightRate = (mHeight.toFloat() - XDisplayHelper.dp2px(context, 50f) - XDisplayHelper.dp2px(
            context,
            19f
        )) / maxScore
        LogUtil.d("图表：maxScore:$maxScore")
        LogUtil.d("图表：heightRate:$heightRate")
        LogUtil.d("图表：poleMinHeight:$poleMinHeight")
        initView()
    }

    /**
     * 计算出最大值
     */
    private fun calculateMaxScore() {
        // An empty list leaves maxScore at 1.
        maxScore = 1
        // Starts from 1, so scores of 1 or below, including negative ones, never lower maxScore.
        if (rankInfoList.isNotEmpty()) {
            for (item in rankInfoList)
                if (item.teamTotalScore > maxScore)
                    maxScore = item.teamTotalScore
        }
    }

    private fun initRecyclerView() {
        // Bars flow left to right, wrap onto a new line when the width runs out, and are centered
        // on both axes.
        val layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        layoutManager.justifyContent = JustifyContent.CENTER
        layoutManager.alignItems = AlignItems.CENTER
        binding.recyclerChart.layoutManager = layoutManager
        RecyclerViewUtils.removeDefaultItemAnimator(binding.recyclerChart)

        val adapter =
            object : BaseQuickAdapter<IdiomsTeamRankInfo, BaseViewHolder>(R.layout.item_idioms_team_chart_list, rankInfoList) {
                @SuppressLint("ClickableViewAccessibility")
                override fun convert(holder: BaseViewHolder, item: IdiomsTeamRankInfo) {
                    val cl_root = holder.getView<View>(R.id.cl_root)
                    val tv_score = holder.getView<TextView>(R.id.tv_score)
                    val tv_team = holder.getView<TextView>(R.id.tv_team)
                    val iv_decor = holder.getView<ImageView>(R.id.iv_decor)
                    val cl_team = holder.getView<XCardConstraintLayout>(R.id.cl_team)

                    tv_score.text = "${item.teamTotalScore}"
                    iv_decor.setImageResource(getTeamDecoration(item.teamId))
                    tv_team.text = item.teamName?:""

                    tv_score.setTextColor(scoreColor)
                    tv_team.setTextColor(teamNameColor)

                    //用小组总分算出来立柱高度, 不低于poleMinHeight(立柱最小高度)
                    val poleMaxHeight = max(poleMinHeight, ((heightRate * item.teamTotalScore).toInt()))

                    // If the bar has no layout params its height is left as the layout defines it.
                    val lp = cl_team.layoutParams
                    if (lp != null) {
                        lp.height = poleMaxHeight
                        cl_team.layoutParams = lp
                    }

                    cl_team.isActivated = currentSelectedTeamKey == item.teamId

                    // The selected bar gets one border gradient pair and the others get the other
                    // pair. The current gradient orientation is kept.
                    if (currentSelectedTeamKey == item.teamId)
                        cl_team.setBorderGradientColors(Color.parseColor("#FFFFECB6"), Color.parseColor("#FFF7B05B"), cl_team.borderGradientOrientation)
                    else
                        cl_team.setBorderGradientColors(Color.parseColor("#FF53E2FF"), Color.parseColor("#FF1490DA"), cl_team.borderGradientOrientation)
                    // Only the first click per second passes. The sound plays on every passing
                    // click, but the selection changes only when the chart is selectable and a
                    // different team was tapped.
                    RxView.clicks(cl_root).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(Consumer {
                            if (isSelectable && currentSelectedTeamKey != item.teamId)
                                selectTeamKey(item.teamId)
                            ClickHelper.clickPlayer.playWithSoundPool()
                        })
                }

            }
        binding.recyclerChart.adapter = adapter
    }


    /**
     * Team keys 1 to 4 each have their own decoration, and any other key reuses the key-1 image.
     */
    internal fun getTeamDecoration(teamKey: Int): Int {
        return when (teamKey) {
            1 -> R.drawable.ic_idioms_chart_decoration_dragon
            2 -> R.drawable.ic_idioms_chart_decoration_tiger
            3 -> R.drawable.ic_idioms_chart_decoration_rosefinch
            4 -> R.drawable.ic_idioms_chart_decoration_tortoise
            else -> R.drawable.ic_idioms_chart_decoration_dragon
        }
    }


    private fun initView() {
        // A full refresh is needed because both the entries and heightRate may have changed.
        binding.recyclerChart.adapter?.notifyDataSetChanged()
    }

    /**
     * Does not check isSelectable, so callers can change the selection even on a read-only chart.
     * Selecting the key that is already selected does nothing and does not fire the callback.
     */
    fun selectTeamKey(teamKey: Int) {
        if (currentSelectedTeamKey!=teamKey) {
            currentSelectedTeamKey = teamKey
            // Every row is rebound, because both the old and the new selected bar must repaint
            // their border and activated state.
            binding.recyclerChart.adapter?.notifyItemRangeChanged(0, rankInfoList.size)
            onSelectChanged?.invoke(currentSelectedTeamKey)
        }
    }

    /**
     * Returns this for chaining. The color only applies to rows bound after the call, such as on
     * the next initData or selection change.
     */
    fun setScoreColor(color:Int): IdiomsRankTeamChart {
        scoreColor = color
        return this
    }

    fun setTeamNameColor(color:Int): IdiomsRankTeamChart {
        teamNameColor = color
        return this
    }

    fun setOnSelectChanged(block: (teamKey: Int) -> Unit): IdiomsRankTeamChart {
        onSelectChanged = block
        return this
    }
}
