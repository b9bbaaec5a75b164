/*
 * Shows a popup listing speed-rank entries for the given mid, with a slide-in from the bottom and
 * a slide-out to the bottom. onViewCreated binds the layout and attaches an adapter backed by
 * rankList. It also shows the loading placeholder, wires the close button and starts the request.
 * Both callbacks of getHonorList refill or clear rankList and then call changeRankListData, which
 * switches between the empty-state views and the list.
 */
package com.nordeza.gkwxhd.plb.popup

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.ktx.invisible
import com.nordeza.common.ktx.visible
import com.nordeza.common.network.rxjava.DesCallBack
import com.nordeza.common.refreshlayout.RecyclerViewUtils
import com.nordeza.common.utils.cubicFastSlowInterpolator
import com.nordeza.gkwxhd.R
import com.nordeza.gkwxhd.databinding.PopupPlbMidSpeedBinding
import com.nordeza.gkwxhd.idioms.game.IdiomsUserData
import com.nordeza.gkwxhd.plb.api.RxPLBVM
import com.nordeza.gkwxhd.plb.bean.PLBRank
import com.jakewharton.rxbinding2.view.RxView
import com.pichs.common.widget.cardview.XCardLinearLayout
import java.util.concurrent.TimeUnit
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class PLBRankSpeedPopup(
    var activity: AppCompatActivity,
    var mid: String
) : BasePopupWindow(activity) {

    /**
     * The adapter receives this same instance, so refreshing rows means clearing and refilling
     * this list in place and then notifying the adapter.
     */
    private val rankList = arrayListOf<PLBRank>()

    init {
        //这里设置你要加载的布局
        setContentView(R.layout.popup_plb_mid_speed)
    }

    /**
     * Assigned in onViewCreated; initAdapter and changeRankListData read it, so they may only run
     * after that assignment.
     */
    private lateinit var binding: PopupPlbMidSpeedBinding


    private var isFirstLoad = true
    private var rankType = 1

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // Places the popup against the anchor's side, aligned to its bottom and centered
        // horizontally.
        setPopupGravity(GravityMode.ALIGN_TO_ANCHOR_SIDE, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        binding = PopupPlbMidSpeedBinding.bind(contentView)
        binding.recyclerViewRank.layoutManager = LinearLayoutManager(context)
        RecyclerViewUtils.removeDefaultItemAnimator(binding.recyclerViewRank)
        // Must follow the binding assignment and layout manager setup, since the adapter is
        // attached to that RecyclerView.
        initAdapter()
        // Until the request answers, the list stays hidden and the empty-state image shows a
        // loading text instead.
        binding.ivRankNoData.visible()
        binding.tvRankNoData.visible()
        binding.tvRankNoData.text = "加载中"
        binding.recyclerViewRank.invisible()
        binding.ivClose?.apply {
            // throttleFirst lets only the first click in each one-second window dismiss the popup
            // and play the click sound.
            RxView.clicks(this).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                dismiss()
                ClickHelper.clickPlayer.playWithSoundPool()
            }
        }
        // Called last so every view and the adapter exist before a callback can reach
        // changeRankListData.
        getHonorList()
    }


    /**
     * An empty list hides the RecyclerView and shows noDataTips; otherwise the empty-state views
     * are gone and the list is shown. For example, a successful but empty response shows the
     * success tip, and a failure shows the error message.
     */
    private fun changeRankListData(noDataTips: String = "还没有排行榜") {
        if (rankList.isEmpty()) {
            binding.recyclerViewRank.invisible()
            binding.ivRankNoData.visibility = View.VISIBLE
            binding.tvRankNoData.visibility = View.VISIBLE
            binding.tvRankNoData.text = noDataTips
        } else {
            binding.ivRankNoData.visibility = View.GONE
            binding.tvRankNoData.visibility = View.GONE
            binding.recyclerViewRank.visible()
            // Posting defers the notify and the scroll until the list has been made visible. Every
            // refresh therefore returns the list to its first row.
            binding.recyclerViewRank.post {
                binding.recyclerViewRank.adapter?.notifyDataSetChanged()
                binding.recyclerViewRank.scrollToPosition(0)
            }
        }
    }

    override fun onCreateDismissAnimation(): Animation? {
        // Slides out downward in 300 ms with the same interpolator the show animation uses.
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM)
            .toDismiss().apply {
                duration = 300
                interpolator = cubicFastSlowInterpolator
            }
    }

    override fun onCreateShowAnimation(): Animation? {
        // Mirrors the dismiss animation: a 300 ms slide up from the bottom.
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM)
            .toShow().apply {
                duration = 300
                interpolator = cubicFastSlowInterpolator
            }
    }


    private fun initAdapter() {
        binding.recyclerViewRank.adapter = object : BaseQuickAdapter<PLBRank, BaseViewHolder>(
            R.layout.item_plb_speed_rank,
            rankList
        ) {
            override fun convert(holder: BaseViewHolder, rank: PLBRank) {
                val ivCrown = holder.getView<ImageView>(R.id.iv_crown)
                val tvCrown = holder.getView<TextView>(R.id.tv_crown)
                val tvTime = holder.getView<TextView>(R.id.tv_time)
                val tvName = holder.getView<TextView>(R.id.tv_name)
                // Falls back from nick to name. If both are empty, it uses a fixed prefix plus the
                // 1-based position, so the fifth row gets the prefix followed by 5.
                tvName.text = if (!TextUtils.isEmpty(rank.nick)) {
                    rank.nick
                } else if (!TextUtils.isEmpty(rank.name)) {
                    rank.name
                } else {
                    "小状元" + (holder.absoluteAdapterPosition + 1).toString()
                }
                tvTime.text = rank.date.toString()
                // Compares the stored user ID with uid converted to text. Both branches set a
                // color so that recycled rows do not keep a previous highlight.
                if (TextUtils.equals(IdiomsUserData.UID, rank.uid.toString())) {
                    holder.getView<XCardLinearLayout>(R.id.xcl_view)
                        .setBackgroundColor(Color.parseColor("#E6F4FF"))
                } else {
                    holder.getView<XCardLinearLayout>(R.id.xcl_view)
                        .setBackgroundColor(Color.parseColor("#F8F8F8"))
                }
                // The number is always set but only shown from the fourth row on. Rows 0–2 swap it
                // for crown drawables 1–3, and each branch sets both visibilities because views
                // are reused.
                tvCrown.text = (holder.absoluteAdapterPosition + 1).toString()
                when (holder.absoluteAdapterPosition) {
                    0 -> {
                        ivCrown.visibility = View.VISIBLE
                        tvCrown.visibility = View.GONE
                        ivCrown.setImageResource(R.drawable.ic_idioms_rank_1)
                    }
                    1 -> {
                        ivCrown.visibility = View.VISIBLE
                        tvCrown.visibility = View.GONE
                        ivCrown.setImageResource(R.drawable.ic_idioms_rank_2)
                    }
                    2 -> {
                        ivCrown.visibility = View.VISIBLE
                        tvCrown.visibility = View.GONE
                        ivCrown.setImageResource(R.drawable.ic_idioms_rank_3)
                    }
                    else -> {
                        ivCrown.visibility = View.GONE
                        tvCrown.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun getHonorList() {
        RxPLBVM.getUserMedalSpeedRank(mid, object : DesCallBack<List<PLBRank>?> {
            override fun success(any: List<PLBRank>?) {
                rankList.clear()
                // A null response counts as empty and leads to the empty-state tip.
                rankList.addAll(any.orEmpty())
                if (isFirstLoad) {
                    isFirstLoad = false
                }
                changeRankListData("还没有排行榜~")
            }

            override fun failed(any: Throwable) {
                rankList.clear()
                // Clearing first makes the empty state show. The error message is used as the tip
                // when present; otherwise the default tip is used, which has no trailing tilde.
                any.message?.let { changeRankListData(it) } ?: changeRankListData()
            }
        })
    }
}
