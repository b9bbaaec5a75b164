/*
 * Shows a popup that lists the user's sudoku stages from dataList, one row per stage, and lets the
 * player open a stage whose row is activated. onViewCreated creates the binding, wires the close
 * button and then builds the list adapter. For each row, the adapter's convert decides whether the
 * row is unlocked, passed or in training by comparing result_count with question_count, and for
 * later rows also checks the previous row. Tapping an activated row routes to the level page with
 * that row's stage and closes the popup; tapping any other row plays a voice hint instead.
 */
package com.nordeza.gkwxhd.shudu.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.ktx.gone
import com.nordeza.common.ktx.show
import com.nordeza.common.refreshlayout.RecyclerViewUtils
import com.nordeza.common.router.RouterUtils
import com.nordeza.common.utils.AudioUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.gkwxhd.shudu.R
import com.nordeza.gkwxhd.shudu.bean.UserLevelBean
import com.nordeza.gkwxhd.shudu.databinding.PopupShuduLevelChooseBinding
import com.nordeza.gkwxhd.shudu.utils.ShuduInfoUtils
import com.jakewharton.rxbinding2.view.RxView
import com.pichs.common.widget.progressbar.XProgressBar
import com.pichs.common.widget.view.XConstraintLayout
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * 段位选择弹框
 */
class ShuduLevelChoosePopup(
    context: Context?,
    var dataList: ArrayList<UserLevelBean>
) :
    BasePopupWindow(context) {

    // getter renamed on the JVM to avoid clashing with BasePopupWindow.getContext()
    @get:JvmName("getContext_2")
    var context: Context? = context
    /**
     * Assigned in onViewCreated; because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: PopupShuduLevelChooseBinding

    init {
        // Inflates the layout that BasePopupWindow later passes to onViewCreated, where the
        // binding is created from it.
        setContentView(R.layout.popup_shudu_level_choose)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupShuduLevelChooseBinding.bind(contentView)
        // throttleFirst keeps only the first click in each one-second window, so a double tap
        // dismisses once and plays the click sound once.
        RxView.clicks(binding.ivClose).throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe {
                dismiss()
                ClickHelper.clickPlayer.playWithSoundPool()
            }
        // Must run after binding is assigned, since initRecyclerView reads binding.recyclerView.
        initRecyclerView()
    }

    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        RecyclerViewUtils.removeDefaultItemAnimator(binding.recyclerView)
        // convert also reads dataList directly to look up the previous row, so it assumes adapter
        // positions match dataList indices.
        binding.recyclerView.adapter = object : BaseQuickAdapter<UserLevelBean, BaseViewHolder>(
            R.layout.item_shudu_popup_level_list,
            dataList
        ) {
            @SuppressLint("CheckResult")
            override fun convert(holder: BaseViewHolder, item: UserLevelBean) {
                val clRoot = holder.getView<XConstraintLayout>(R.id.cl_root)
                val tvName = holder.getView<TextView>(R.id.tv_name)
                val progressBar = holder.getView<XProgressBar>(R.id.progress_bar)
                val tvProgress = holder.getView<TextView>(R.id.tv_progress)
                val ivLock = holder.getView<ImageView>(R.id.iv_lock)
                val ivTag = holder.getView<ImageView>(R.id.iv_tag)
                // Row views are recycled, so the tag and activated state are reset first and then
                // set again by the branches below.
                ivTag.gone()
                clRoot.isActivated = false
                // Stage 4 rows start activated, and only the locked branch below can turn that
                // off; any stage other than 4 or 6 is labelled as the 9x9 stage.
                if (item.stage == 4) {
                    tvName.text = "四宫段（4x4）"
                    clRoot.isActivated = true
                } else if (item.stage == 6) {
                    tvName.text = "六宫段（6x6）"
                } else {
                    tvName.text = "九宫段（9x9）"
                }
                LogUtil.d("数独段位：stage:" + item.stage + ", max:" + item.question_count + ", cur: " + item.result_count)
                // The first row is never shown locked: it always shows its tag and, unless it is
                // passed, its progress.
                if (holder.absoluteAdapterPosition == 0) {
                    ivLock.gone()
                    ivTag.show()
                    //是否已经完成
                    if (item.question_count == item.result_count) {
                        progressBar.gone()
                        tvProgress.gone()
                        ivTag.setImageResource(R.drawable.ic_shudu_tag_pass_level) //已通过
                    } else {
                        progressBar.show()
                        tvProgress.show()
                        ivTag.setImageResource(R.drawable.ic_shudu_tag_training) //训练中
                        progressBar.maxValue = item.question_count
                        progressBar.setProgress(item.result_count, false)
                        //计算完成度
                        var percent =
                            (item.result_count * 100.0f / item.question_count).roundToInt()
                        tvProgress.text = "${percent}%"
                    }
                } else {
                    // A row after the first is unlocked when it already has progress, or, in the
                    // else branch, when the previous row is passed.
                    if (item.result_count > 0) {
                        clRoot.isActivated = true
                        ivLock.gone()
                        ivTag.show()
                        //是否已经完成
                        if (item.question_count == item.result_count) {
                            progressBar.gone()
                            tvProgress.gone()
                            ivTag.setImageResource(R.drawable.ic_shudu_tag_pass_level) //已通过
                        } else {
                            progressBar.show()
                            tvProgress.show()
                            ivTag.setImageResource(R.drawable.ic_shudu_tag_training) //训练中
                            progressBar.maxValue = item.question_count
                            progressBar.setProgress(item.result_count, false)
                            //计算完成度
                            var percent =
                                (item.result_count * 100.0f / item.question_count).roundToInt()
                            tvProgress.text = "${percent}%"
                        }
                    } else {
                        // absoluteAdapterPosition is at least 1 here, so the previous index lies
                        // inside dataList.
                        val preSudu = dataList.get(holder.absoluteAdapterPosition - 1)
                        if (preSudu.result_count == preSudu.question_count) {
                            clRoot.isActivated = true
                            ivLock.gone()
                            ivTag.show()
                            //是否已经完成
                            if (item.question_count == item.result_count) {
                                progressBar.gone()
                                tvProgress.gone()
                                ivTag.setImageResource(R.drawable.ic_shudu_tag_pass_level) //已通过
                            } else {
                                progressBar.show()
                                tvProgress.show()
                                ivTag.setImageResource(R.drawable.ic_shudu_tag_training) //训练中
                                progressBar.maxValue = item.question_count
                                progressBar.setProgress(item.result_count, false)
                                //计算完成度
                                var percent =
                                    (item.result_count * 100.0f / item.question_count).roundToInt()
                                tvProgress.text = "${percent}%"
                            }
                        } else {
                            // Locked means the row has no progress and the previous stage is not
                            // passed; the row is inactive, so a tap falls through to the voice
                            // hint.
                            clRoot.isActivated = false
                            tvProgress.gone()
                            progressBar.gone()
                            ivLock.show()
                        }
                    }
                }
                // isActivated is read when the click arrives, so it reflects the state set by the
                // latest bind of this view.
                RxView.clicks(clRoot).throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe {
                        if (clRoot.isActivated) {
                            // Opens the level page with the row's stage as gridNumber and type 0,
                            // then closes this popup.
                            RouterUtils.build("/shudu/LevelPage").bundleBuilder()
                                .putInt("gridNumber", item.stage)
                                .putInt("type", 0)
                                .navigation(context)
                            this@ShuduLevelChoosePopup.dismiss()
                        } else {
                            // The hint depends on the user's current grid number, not on the
                            // tapped row; for any value other than 4 or 6, no hint plays.
                            if (ShuduInfoUtils.getUserCurrentGridNumber() == 4) {
                                AudioUtils.openAssetMusics(context, "shudu/audio/先通关四宫段.mp3")
                            } else if (ShuduInfoUtils.getUserCurrentGridNumber() == 6) {
                                AudioUtils.openAssetMusics(context, "shudu/audio/先通关六宫段.mp3")
                            }
                        }
                        // The click sound plays for both activated and inactive taps.
                        ClickHelper.clickPlayer.playWithSoundPool()
                    }
            }
        }
    }

    /**
     * Both animations scale about the centre, so the popup grows in and shrinks out the same way.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow()
    }
}
