/*
 * Shows a popup listing the score entries for one term. The content layout is set at construction,
 * and onViewCreated binds it, builds an adapter over a list the popup owns, and starts a coroutine
 * on the activity's lifecycle scope that fetches entries by term_id. A loading state shows first.
 * The fetch result then either fills the list or switches to an empty state. The OK button
 * dismisses the popup with a click sound, and showing and dismissing use scale-and-fade
 * animations.
 */
package com.nordeza.gkwxhd.trainingcamp.poppup

import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.refreshlayout.RecyclerViewUtils
import com.nordeza.common.utils.TimeFormatUtils
import com.nordeza.gkwxhd.trainingcamp.R
import com.nordeza.gkwxhd.trainingcamp.api.TrainingCampApi
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingScoreDetailBean
import com.nordeza.gkwxhd.trainingcamp.databinding.PopupTrainingScoreDetailsBinding
import com.jakewharton.rxbinding2.view.RxView
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig
import java.util.concurrent.TimeUnit

/**
 * term_id is read once, when the fetch starts in onViewCreated.
 */
class TrainingScoreDetailsPopup(context: AppCompatActivity, var term_id: Int) : BasePopupWindow(context) {

    // Named apart from BasePopupWindow.getContext(); the setter keeps the plain name.
    @set:JvmName("setContext")
    var context_2 = context
    /**
     * Stays null until onViewCreated builds it, so later calls go through safe calls.
     */
    private var mAdapter: BaseQuickAdapter<TrainingScoreDetailBean, BaseViewHolder>? = null
    /**
     * Backing list handed to the adapter by reference, so it is refilled in place rather than
     * reassigned.
     */
    private val dataList = arrayListOf<TrainingScoreDetailBean>()
    /**
     * Only usable after onViewCreated binds it.
     */
    private lateinit var binding: PopupTrainingScoreDetailsBinding

    init {
        // This layout is the contentView that onViewCreated receives and binds.
        setContentView(R.layout.popup_training_score_details)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupTrainingScoreDetailsBinding.bind(contentView)
        RecyclerViewUtils.removeDefaultItemAnimator(binding.recyclerView)
        binding.recyclerView.layoutManager = LinearLayoutManager(context_2)
        val layoutId = R.layout.item_training_score_details_list
        mAdapter = object : BaseQuickAdapter<TrainingScoreDetailBean, BaseViewHolder>(layoutId, dataList) {
            override fun convert(helper: BaseViewHolder, item: TrainingScoreDetailBean) {
                val tvScore = helper.getView<TextView>(R.id.tv_score)
                helper.getView<View>(R.id.view_bottom_line)
                val tvGetTime = helper.getView<TextView>(R.id.tv_get_time)
                val tvGetWay = helper.getView<TextView>(R.id.tv_get_way)

                // Non-negative scores get an explicit plus sign: -5 shows "-5", 0 shows "+0", 7
                // shows "+7".
                tvScore.text = if (item.score < 0) item.score.toString() else "+${item.score}"
                // A null time or title leaves that view's text unchanged.
                item.time?.let { tvGetTime.text = TimeFormatUtils.formatTimeShotLine(it) }
                item.title?.let { tvGetWay.text = it }
            }
        }
        binding.recyclerView.adapter = mAdapter

        // throttleFirst handles only the first tap in each one-second window, so rapid taps
        // dismiss and play the sound once.
        RxView.clicks(binding.tvOk).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            dismiss()
            ClickHelper.clickPlayer.playWithSoundPool()
        }

        // Loading state: spinner and loading text visible, list hidden until the fetch returns.
        binding.gifLoading.visibility = View.VISIBLE
        binding.ivNoData.visibility = View.INVISIBLE
        binding.tvNoData.visibility = View.VISIBLE
        binding.flContent.visibility = View.GONE
        binding.tvNoData.text = "加载中"
        // The coroutine is tied to the activity's lifecycle and is cancelled when the activity is
        // destroyed. It runs on the main thread, so it updates views directly.
        context_2.lifecycleScope.launch {
            // A null response, result or data list skips this block and falls through to the run
            // branch below. An empty list stays here.
            TrainingCampApi.getApi().getScoreDetails(term_id)?.result?.data?.let { trainingScoreDetailBeans ->
                if (trainingScoreDetailBeans.isEmpty()) {
                    binding.flContent.visibility = View.GONE
                    binding.gifLoading.visibility = View.GONE
                    binding.ivNoData.visibility = View.VISIBLE
                    binding.tvNoData.visibility = View.VISIBLE
                    binding.tvNoData.text = "暂无明细"
                } else {
                    binding.flContent.visibility = View.VISIBLE
                    // Clearing before adding keeps repeated loads from duplicating entries.
                    dataList.clear()
                    dataList.addAll(trainingScoreDetailBeans)
                    mAdapter?.notifyDataSetChanged()
                    binding.gifLoading.visibility = View.GONE
                    binding.ivNoData.visibility = View.GONE
                    binding.tvNoData.visibility = View.GONE
                }
            } ?: run {
                // Shows the same empty state as an empty list.
                binding.flContent.visibility = View.GONE
                binding.gifLoading.visibility = View.GONE
                binding.ivNoData.visibility = View.VISIBLE
                binding.tvNoData.visibility = View.VISIBLE
                binding.tvNoData.text = "暂无明细"

            }

        }
    }

    /**
     * Uses the same scale config as the show animation, paired with a fade-out.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig().scale(0.3f, 1f))
            .withAlpha(AlphaConfig.OUT)
            .toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig().scale(0.3f, 1f))
            .withAlpha(AlphaConfig.IN)
            .toShow()
    }

}
