/*
 * Shows a modal result popup when a sudoku level ends, with the time taken, the share of users
 * beaten, grade progress and a scaled-down copy of the finished board. The view is bound and
 * filled in onViewCreated, and the board is drawn by a flexbox RecyclerView built in
 * initGameRecycler. showPopupWindow then picks a sound and any promotion banner after a short
 * delay, and onDismiss stops that sound. The two buttons dismiss the popup before handing control
 * back through the onNext or onBack callbacks.
 */
package com.nordeza.gkwxhd.shudu.popup

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.ktx.gone
import com.nordeza.common.ktx.invisible
import com.nordeza.common.ktx.show
import com.nordeza.common.refreshlayout.RecyclerViewUtils
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.common.utils.AudioUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.TimeFormatUtils
import com.nordeza.gkwxhd.shudu.R
import com.nordeza.gkwxhd.shudu.bean.ShuduGameBean
import com.nordeza.gkwxhd.shudu.databinding.PopupShuduLevelResultBinding
import com.nordeza.gkwxhd.shudu.utils.ShuduInfoUtils
import com.nordeza.gkwxhd.shudu.utils.ShuduUtils
import com.nordeza.gkwxhd.shudu.utils.TextViewUtils
import com.nordeza.gkwxhd.shudu.view.GridNumberView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.pag.Pag
import com.pichs.common.widget.utils.XColorHelper
import com.pichs.common.widget.utils.XDisplayHelper
import com.pichs.common.widget.view.XConstraintLayout
import razerdp.basepopup.BasePopupWindow
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * level is compared with maxLevel to decide whether this was the last level of the current grid
 * size, gridNumber (4, 6 or 9) sets the board geometry, and dataList supplies the board cells in
 * display order.
 */
class ShuduLevelResultPopup(
        var context: AppCompatActivity,
        var type: Int,
        var gridNumber: Int,
        var duration: Int,
        var level: Int,
        var maxLevel: Int,//最大关卡数
        var moreThanPeople: Int,
        var showUpLevel: Boolean,
        var dataList: ArrayList<ShuduGameBean>,
        var onNext: (isNewGridNumber: Boolean) -> Unit,
        var onBack: () -> Unit
) : BasePopupWindow(context) {

    /**
     * Assigned in onViewCreated; the delayed block in showPopupWindow also reads it, so it must be
     * bound before that block runs.
     */
    private lateinit var binding: PopupShuduLevelResultBinding
    /**
     * Shrinks every board dimension: the recycler size, its 5 dp padding (3.5 dp), cell sizes,
     * margins and text sizes are all multiplied by 0.7.
     */
    val scale = 0.7f

    init {
        setContentView(R.layout.popup_shudu_level_result)
    }


    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupShuduLevelResultBinding.bind(contentView)
        setPriority(Priority.NORMAL)
        setBackgroundColor(XColorHelper.parseColor("#B9000000"))
        // Together with the back-press and outside-touch settings below, this leaves the two
        // buttons as the only way to close the popup.
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setOutSideTouchable(false)

        binding.tvUpLevelSuccess.gone()

        // throttleFirst drops further taps within one second, so a double tap cannot run dismiss
        // and onNext twice.
        RxView.clicks(binding.tvNextLevel).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            dismiss()
            // Passes true only when the finished level was the last one, which tells the caller to
            // move to a new grid size.
            onNext(level == maxLevel)
            ClickHelper.clickPlayer.playWithSoundPool()
        }
        RxView.clicks(binding.ivHome).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            dismiss()
            onBack()
            ClickHelper.clickPlayer.playWithSoundPool()
        }


        // Grade labels and progress are shown only while isGridNumberPass is false for this grid
        // size.
        if (ShuduInfoUtils.isGridNumberPass(gridNumber)) {
            //通关
            binding.tvCurrentGrade.invisible()
            binding.tvNextGrade.invisible()
            binding.progressBar.gone()
            binding.tvProgress.gone()
        } else {
            //宫格数比最高的宫格数低
            binding.tvCurrentGrade.show()
            binding.progressBar.show()
            binding.tvProgress.show()
            // A 9 grid has no next grade, so only the current label is shown; any value other than
            // 9 or 6 is treated as the 4 grid.
            when (gridNumber) {
                9 -> {
                    binding.tvCurrentGrade.text = "九宫段"
                    binding.tvNextGrade.invisible()
                }
                6 -> {
                    binding.tvCurrentGrade.text = "六宫段"
                    binding.tvNextGrade.text = "晋级目标：九宫段"
                    binding.tvNextGrade.show()
                }
                else -> {
                    binding.tvCurrentGrade.text = "四宫段"
                    binding.tvNextGrade.text = "晋级目标：六宫段"
                    binding.tvNextGrade.show()
                }
            }
            // The bar is scaled to maxLevel and filled with the user's stored level rather than
            // the level just played.
            binding.progressBar.setMaxValue(maxLevel)
            binding.progressBar.setProgress(ShuduInfoUtils.getUserCurrentLevel(), false)
            // Uses ShuduInfoUtils.getUserCurrentLevel() rather than level; for example, 3 of 10 gives
            // "30%". maxLevel must not be 0, because 0/0 gives NaN, which roundToInt rejects.
            binding.tvProgress.text = (ShuduInfoUtils.getUserCurrentLevel().toFloat() * 100 / maxLevel).roundToInt().toString() + "%"
        }


        LogUtil.d("最大关卡数：level:$level, maxlevel:$maxLevel")
        binding.tvTime.text = "耗时：" + TimeFormatUtils.formatTimeSeconds(duration)
        // On the last level the next button gets different text and the cancel-style background,
        // while its click still calls onNext.
        if (level == maxLevel) {
            binding.tvNextLevel.text = "回到首页"
            binding.tvNextLevel.setBackgroundResource(R.drawable.bg_shudu_popup_cancel_btn)
        } else {
            binding.tvNextLevel.text = "下一关"
        }
        // Start index 4 is the length of the four-character prefix, so only the percentage is
        // coloured; for moreThanPeople 85 the span covers "85%", characters 4 to 7.
        val content = "$moreThanPeople%"
        TextViewUtils.setColorSpan(binding.tvMoreThan,
                "超过全国" + content + "的用户",
                4,
                ("超过全国" + content).length,
                Color.parseColor("#41A7F8")
        )

        initGameRecycler()

        // Plays the animation chosen by getPagFile once, into pagContainer.
        Pag.with(context)
                .load(getPagFile(moreThanPeople))
                .repeatCount(1)
                .into(binding.pagContainer)
                .play()
    }

    private fun initGameRecycler() {
        RecyclerViewUtils.removeDefaultItemAnimator(binding.recyclerView)

        // Row-direction wrapping lays the cells out like a grid: each row fills until the fixed
        // recycler width forces a wrap, and the rows stay centred.
        binding.recyclerView.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW).apply {
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.CENTER
            alignItems = AlignItems.CENTER
        }


        //设置数独棋盘宽高
        val sizes = ShuduUtils.getMyRecyclerSizeWithScale(gridNumber, context, scale)
        // Width and height come from ShuduUtils.getMyRecyclerSizeWithScale and must fit gridNumber
        // cells plus their margins per row, or the wrap would fall on the wrong cell.
        val params = binding.recyclerView.layoutParams
        params.width = sizes[0]
        params.height = sizes[1]
        binding.recyclerView.layoutParams = params
        binding.recyclerView.setPadding(XDisplayHelper.dp2px(context, 5f * scale), XDisplayHelper.dp2px(context, 5f * scale), XDisplayHelper.dp2px(context, 5f * scale), XDisplayHelper.dp2px(context, 5f * scale))
        LogUtil.d("数独棋盘：width:${binding.recyclerView.layoutParams.width}, height:${binding.recyclerView.layoutParams.height}, padding:${binding.recyclerView.paddingTop} ")


        // The adapter uses dataList directly, so the cell order in that list is the board order.
        binding.recyclerView.adapter = object : BaseQuickAdapter<ShuduGameBean, BaseViewHolder>(R.layout.item_shudu_recycler_game, dataList) {
            override fun convert(helper: BaseViewHolder, item: ShuduGameBean) {
                val clRoot = helper.getView<XConstraintLayout>(R.id.cl_root)
                val tvResult = helper.getView<TextView>(R.id.tv_result)
                val tvIndex = helper.getView<TextView>(R.id.tv_index)
                val tvRight = helper.getView<TextView>(R.id.tv_right)
                val gridNumberView = helper.getView<GridNumberView>(R.id.grid_number_view)

                // Every cell shows only its digit: the index, right-mark and grid-number views are
                // hidden on each bind, because recycled holders may keep older visibility.
                tvIndex.gone()
                tvRight.gone()

                tvResult.text = item.content.toString()
                gridNumberView.gone()
                tvResult.show()
                tvResult.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getTextSize())
                resizeLayout(clRoot, item)
                // The same colour is passed as both gradient ends, which gives a solid fill picked
                // by ShuduUtils.getGridColor from the board size and the cell's gridNumber.
                with(ShuduUtils.getGridColor(gridNumber, item.gridNumber)) {
                    clRoot.setBackgroundGradient(this, this, 1)
                }
                // Cells flagged isAlwaysStay are drawn brown and all other cells blue, so the two
                // kinds of digit can be told apart on the board.
                if (item.isAlwaysStay) {
                    tvResult.setTextColor(Color.parseColor("#6A310B"))
                } else {
                    tvResult.setTextColor(Color.parseColor("#41A7F8"))
                }
            }

            // Scaled sizes in dp: 9 gives 33.6, 6 gives 46.9 and 4 gives 70; any other value falls
            // back to the 9-grid size.
            private fun getTextSize(): Float {
                return when (gridNumber) {
                    9 -> 48f * scale
                    6 -> 67f * scale
                    4 -> 100f * scale
                    else -> 48f * scale
                }
            }

            // Sets a square cell size and right/bottom margins from the cell's column (y) and row
            // (x): 3 dp after a box boundary, 0 after the last column or row, and 1 dp elsewhere.
            // For the 9 grid, a cell is 60*0.7 = 42 dp, and columns 2 and 5 get a 2.1 dp gap where
            // other columns get 0.7 dp.
            private fun resizeLayout(clRoot: View, item: ShuduGameBean) {
                val layoutParams = clRoot.layoutParams as ViewGroup.MarginLayoutParams
                when (gridNumber) {
                    4 -> {
                        layoutParams.width = XDisplayHelper.dp2px(context, 129f * scale)
                        layoutParams.height = XDisplayHelper.dp2px(context, 129f * scale)
                        when (item.y) {
                            1 -> {
                                layoutParams.rightMargin = XDisplayHelper.dp2px(context, 3f * scale)
                            }
                            3 -> {
                                layoutParams.rightMargin = 0
                            }
                            else -> {
                                layoutParams.rightMargin = XDisplayHelper.dp2px(context, 1f * scale)
                            }
                        }
                        when (item.x) {
                            1 -> {
                                layoutParams.bottomMargin = XDisplayHelper.dp2px(context, 3f * scale)
                            }
                            3 -> {
                                layoutParams.bottomMargin = 0
                            }
                            else -> {
                                layoutParams.bottomMargin = XDisplayHelper.dp2px(context, 1f * scale)
                            }
                        }
                    }
                    // The 6 grid places the thick column gap after column 2 and the thick row gaps
                    // after rows 1 and 3, which splits the board into 2-row by 3-column boxes.
                    6 -> {
                        layoutParams.width = XDisplayHelper.dp2px(context, 90f * scale)
                        layoutParams.height = XDisplayHelper.dp2px(context, 90f * scale)
                        when (item.y) {
                            2 -> {
                                layoutParams.rightMargin = XDisplayHelper.dp2px(context, 3f * scale)
                            }
                            5 -> {
                                layoutParams.rightMargin = 0
                            }
                            else -> {
                                layoutParams.rightMargin = XDisplayHelper.dp2px(context, 1f * scale)
                            }
                        }
                        when (item.x) {
                            1, 3 -> {
                                layoutParams.bottomMargin = XDisplayHelper.dp2px(context, 3f * scale)
                            }
                            5 -> {
                                layoutParams.bottomMargin = 0
                            }
                            else -> {
                                layoutParams.bottomMargin = XDisplayHelper.dp2px(context, 1f * scale)
                            }
                        }
                    }
                    9 -> {
                        layoutParams.width = XDisplayHelper.dp2px(context, 60f * scale)
                        layoutParams.height = XDisplayHelper.dp2px(context, 60f * scale)
                        when (item.y) {
                            2, 5 -> {
                                layoutParams.rightMargin = XDisplayHelper.dp2px(context, 3f * scale)
                            }
                            8 -> {
                                layoutParams.rightMargin = 0
                            }
                            else -> {
                                layoutParams.rightMargin = XDisplayHelper.dp2px(context, 1f * scale)
                            }
                        }
                        when (item.x) {
                            2, 5 -> {
                                layoutParams.bottomMargin = XDisplayHelper.dp2px(context, 3f * scale)
                            }
                            8 -> {
                                layoutParams.bottomMargin = 0
                            }
                            else -> {
                                layoutParams.bottomMargin = XDisplayHelper.dp2px(context, 1f * scale)
                            }
                        }
                    }
                }
                clRoot.layoutParams = layoutParams
            }
        }
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
        // Runs 200 ms after showing. The promotion branches apply only when showUpLevel is set and
        // the last level is done: grid 4 or 6 plays a promotion sound and opens ShuduUpLevelPopup,
        // and any other grid size shows the all-cleared banner. Every other case plays the normal
        // pass sound, for example a 6 grid at level 3 of 10 even with showUpLevel set.
        ThreadUtils.postDelay(200) {
            if (showUpLevel) {
                if (gridNumber == 4 && level == maxLevel) {
                    AudioUtils.openAssetMusics(context, "shudu/audio/晋级六段.mp3")// 0 4 to 0 6
                    binding.tvUpLevelSuccess.text = "晋级六宫段"
                    ShuduUpLevelPopup(context, gridNumber).showPopupWindow()
                    binding.tvUpLevelSuccess.show()
                } else if (gridNumber == 6 && level == maxLevel) {
                    AudioUtils.openAssetMusics(context, "shudu/audio/晋级九段.mp3") // 0 6 to 0 9
                    binding.tvUpLevelSuccess.text = "晋级九宫段"
                    ShuduUpLevelPopup(context, gridNumber).showPopupWindow()
                    binding.tvUpLevelSuccess.show()
                } else {
                    if (level == maxLevel) {
                        AudioUtils.openAssetMusics(context, "shudu/audio/全通关.mp3")
                        binding.tvUpLevelSuccess.text = "全部通关"
                        binding.tvUpLevelSuccess.show()
                    } else {
                        AudioUtils.openAssetMusics(context, "shudu/audio/过关.mp3")
                    }
                }
            } else {
                AudioUtils.openAssetMusics(context, "shudu/audio/过关.mp3")
            }

        }

    }

    override fun onDismiss() {
        // Stops whichever sound showPopupWindow started, before the base dismissal runs.
        AudioUtils.closeMusics()
        super.onDismiss()
    }

    /**
     * Picks the animation by the share of users beaten: below 60 gives bad.pag, 60 to 79 gives
     * good.pag, and 80 or more gives great.pag (for example, 75 gives good.pag).
     */
    private fun getPagFile(moreThanPeople: Int): String {
        return if (moreThanPeople < 60) {
            "shudu/pag/bad.pag"
        } else if (moreThanPeople < 80) {
            "shudu/pag/good.pag"
        } else {
            "shudu/pag/great.pag"
        }
    }
}
