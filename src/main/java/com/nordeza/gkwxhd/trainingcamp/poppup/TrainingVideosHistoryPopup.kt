/*
 * Shows a popup list of watched-video history, where each row has a cover image, a title and how
 * long the video was watched. The init block sets the layout first; then onViewCreated binds it,
 * attaches an adapter backed by dataList, and fills that list from a coroutine on the activity's
 * lifecycle scope. Showing and dismissing both scale from 0.3 and fade.
 */
package com.nordeza.gkwxhd.trainingcamp.poppup

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.imageloader.ImageLoader
import com.nordeza.common.refreshlayout.RecyclerViewUtils
import com.nordeza.common.utils.TimeFormatUtils
import com.nordeza.gkwxhd.trainingcamp.R
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingVideoHistory
import com.nordeza.gkwxhd.trainingcamp.databinding.PopupTrainingVideosHistoryBinding

import kotlinx.coroutines.launch

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class TrainingVideosHistoryPopup(var context: AppCompatActivity, var term_id: Int) :
    BasePopupWindow(context) {

    private lateinit var binding: PopupTrainingVideosHistoryBinding
    private var mAdapter: BaseQuickAdapter<TrainingVideoHistory, BaseViewHolder>? = null
    /**
     * The adapter is given this same list, so adding to it and then calling notifyDataSetChanged
     * is enough to update the rows.
     */
    private val dataList = ArrayList<TrainingVideoHistory>()

    init {
        // This must run before any use of binding, because binding is only assigned in
        // onViewCreated.
        setContentView(R.layout.popup_training_videos_history)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)

        binding = PopupTrainingVideosHistoryBinding.bind(contentView)
        RecyclerViewUtils.removeDefaultItemAnimator(binding.recyclerView)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        mAdapter = object : BaseQuickAdapter<TrainingVideoHistory, BaseViewHolder>(
            R.layout.item_training_video_history, dataList
        ) {
            override fun convert(holder: BaseViewHolder, item: TrainingVideoHistory) {
                val imageView = holder.getView<ImageView>(R.id.iv_image)
                val title = holder.getView<TextView>(R.id.tv_title)
                // TimeFormatUtils formats item.time as seconds, after a fixed "watched" prefix.
                holder.getView<TextView>(R.id.tv_time).text =
                    "已看" + TimeFormatUtils.formatTimeSeconds(item.time)
                // A null title becomes empty text, so a reused row never keeps an earlier title.
                title.text = item.title ?: ""
                ImageLoader.with().load(item.coverImage).into(imageView)
            }
        }
        binding.recyclerView.adapter = mAdapter
        // Fills the list with 21 default entries
        context.lifecycleScope.launch {
            for (i in 0..20) {
                dataList.add(TrainingVideoHistory())
            }
            mAdapter?.notifyDataSetChanged()
        }

    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig().scale(0.3f, 1f))
            .withAlpha(AlphaConfig.OUT)
            .toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        // This differs from the dismiss animation only in fading in and using toShow.
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig().scale(0.3f, 1f))
            .withAlpha(AlphaConfig.IN)
            .toShow()
    }
}
