/*
 * Shows a popup, anchored below a view, with two honor leaderboards: the total board and the
 * period board, switched by two tabs. Each tab click sets rankType, shows a loading placeholder
 * and requests its list from RxPLBVM. The callback refills the shared rankList, which the adapter
 * reads directly, and then changeRankListData switches between the list and the placeholder. Every
 * callback first checks rankType, so a reply for a tab that is no longer selected is dropped.
 * checkHaveCurrent decides whether the xclCurrent row is shown, and tvHonor shows allNum or
 * weekNum depending on the tab.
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
import com.nordeza.common.clickhelper.FastClickHelper
import com.nordeza.common.ktx.divF
import com.nordeza.common.ktx.invisible
import com.nordeza.common.ktx.visible
import com.nordeza.common.network.rxjava.DesCallBack
import com.nordeza.common.refreshlayout.RecyclerViewUtils
import com.nordeza.common.utils.cubicFastSlowInterpolator
import com.nordeza.gkwxhd.R
import com.nordeza.gkwxhd.databinding.PopupPlbHonorLevelBinding
import com.nordeza.gkwxhd.idioms.game.IdiomsUserData
import com.nordeza.gkwxhd.plb.api.RxPLBVM
import com.nordeza.gkwxhd.plb.bean.PLBRank
import com.jakewharton.rxbinding2.view.RxView
import com.pichs.common.widget.cardview.XCardLinearLayout
import java.util.concurrent.TimeUnit
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * allNum and weekNum are not fetched here: allNum goes through divF into tvHonor when the total
 * list arrives, and weekNum does the same when the period list arrives.
 */
class PLBRankLevelPopup(var activity: AppCompatActivity, var allNum: Int, var weekNum: Int) :
    BasePopupWindow(activity) {
    private lateinit var binding: PopupPlbHonorLevelBinding


    /**
     * This same list instance is handed to the adapter in initAdapter, so it is only changed in
     * place with clear and addAll, and each change is followed by notifyDataSetChanged in
     * changeRankListData.
     */
    private val rankList = ArrayList<PLBRank>()
    private var isFirstLoad = true
    //1总注 2分期
    private var rankType = 1

    init {
        // The layout is set in init so that BasePopupWindow has a content view before
        // onViewCreated binds it.
        setContentView(R.layout.popup_plb_honor_level)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // Aligns the popup to the anchor's bottom side, centred horizontally.
        setPopupGravity(GravityMode.ALIGN_TO_ANCHOR_SIDE, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)

        // binding is lateinit; the click handlers and network callbacks below use it, and none of
        // them runs before this assignment.
        binding = PopupPlbHonorLevelBinding.bind(contentView)

        binding.recyclerViewRank.layoutManager = LinearLayoutManager(context)
        RecyclerViewUtils.removeDefaultItemAnimator(binding.recyclerViewRank)

        initAdapter()

        // The starting state matches a tab click: the placeholder reads loading and the list is
        // invisible, not gone, so it keeps its layout space.
        binding.ivRankNoData.visible()
        binding.tvRankNoData.visible()
        binding.tvRankNoData.text = "加载中"
        binding.recyclerViewRank.invisible()

        // isActivated marks the selected tab; the total tab starts selected because getHonorList
        // is the first request.
        binding.tvRanKRongyu.isActivated = true
        binding.tvRanKFenqi.isActivated = false

        binding.ivClose?.let {
            // throttleFirst lets only the first click in each one-second window close the popup
            // and play the sound.
            RxView.clicks(it).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                dismiss()
                ClickHelper.clickPlayer.playWithSoundPool()
            }
        }
        with(FastClickHelper) {
            binding.tvRanKRongyu.clicks {
                rankType = 1
                binding.tvRanKRongyu.isActivated = true
                binding.tvRanKFenqi.isActivated = false
                // Stops any fling before the list is hidden, so it does not keep scrolling rows
                // that are about to be replaced.
                binding.recyclerViewRank.stopScroll()
                binding.ivRankNoData.visible()
                binding.tvRankNoData.visible()
                binding.tvRankNoData.text = "加载中"
                binding.recyclerViewRank.invisible()
                // The earlier request is not cancelled; if its reply arrives late, the rankType
                // guard in the callback discards it.
                getHonorList()
            }
        }
        with(FastClickHelper) {
            binding.tvRanKFenqi.clicks {
                rankType = 2
                binding.tvRanKRongyu.isActivated = false
                binding.tvRanKFenqi.isActivated = true
                binding.recyclerViewRank.stopScroll()
                binding.ivRankNoData.visible()
                binding.tvRankNoData.visible()
                binding.tvRankNoData.text = "加载中"
                binding.recyclerViewRank.invisible()
                getFenqiList()
            }
        }
        //默认荣誉榜
        getHonorList()
    }


    /**
     * When the list is empty, the adapter is notified at once so that it drops old rows, and the
     * placeholder shows noDataTips. Otherwise the notify and the scroll to the top are posted, so
     * they run after the list becomes visible. Both callers pass their own text, so the default is
     * not used here.
     */
    private fun changeRankListData(noDataTips: String = "还没有排行榜") {
        if (rankList.isEmpty()) {
            binding.recyclerViewRank.adapter?.notifyDataSetChanged()
            binding.recyclerViewRank.invisible()
            binding.ivRankNoData.visibility = View.VISIBLE
            binding.tvRankNoData.visibility = View.VISIBLE
            binding.tvRankNoData.text = noDataTips
        } else {
            binding.ivRankNoData.visibility = View.GONE
            binding.tvRankNoData.visibility = View.GONE
            binding.recyclerViewRank.visible()
            binding.recyclerViewRank.post {
                binding.recyclerViewRank.adapter?.notifyDataSetChanged()
                binding.recyclerViewRank.scrollToPosition(0)
            }
        }
    }

    override fun onCreateDismissAnimation(): Animation {
        // Dismiss slides down over 300 ms; the show animation below is its mirror and slides up.
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM)
            .toDismiss().apply { duration = 300L; interpolator = cubicFastSlowInterpolator }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM)
            .toShow().apply { duration = 300L; interpolator = cubicFastSlowInterpolator }
    }

    private fun initAdapter() {
        binding.recyclerViewRank.adapter =
            object : BaseQuickAdapter<PLBRank, BaseViewHolder>(R.layout.item_plb_honor_rank, rankList) {
                override fun convert(holder: BaseViewHolder, item: PLBRank) {
                    val ivCrown = holder.getView<ImageView>(R.id.iv_crown)
                    val tvCrown = holder.getView<TextView>(R.id.tv_crown)
                    val tvTime = holder.getView<TextView>(R.id.tv_time)
                    val tvName = holder.getView<TextView>(R.id.tv_name)
                    val ivHonorIcon = holder.getView<ImageView>(R.id.ivHonorIcon)

                    // Name falls back from nick to name to a numbered label; for example, the
                    // third row with both fields empty shows 小状元3.
                    tvName.text = when {
                        !item.nick.isNullOrEmpty() -> item.nick
                        !item.name.isNullOrEmpty() -> item.name
                        else -> "小状元${holder.absoluteAdapterPosition + 1}"
                    }
                    tvTime.text = "${item.medal_weight?.divF()}"
                    // The ids are compared as strings. The current user's row is tinted light blue
                    // and every other row grey; both branches set a colour because holders are
                    // recycled.
                    if (TextUtils.equals(IdiomsUserData.UID, item.uid.toString())) {
                        holder.getView<XCardLinearLayout>(R.id.xcl_view).setBackgroundColor(Color.parseColor("#E6F4FF"))
                    } else {
                        holder.getView<XCardLinearLayout>(R.id.xcl_view).setBackgroundColor(Color.parseColor("#F8F8F8"))
                    }

                    // Every row gets its 1-based rank text, but rows 0 to 2 hide it in favour of a
                    // crown image.
                    tvCrown.text = (holder.absoluteAdapterPosition + 1).toString()

                    // Both visibilities are set in every branch so that a recycled holder never
                    // keeps a crown or number from an earlier row.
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

    /**
     * 获取总注荣誉榜
     */
    private fun getHonorList() {
        RxPLBVM.getUserMedalWeightRank(object : DesCallBack<List<PLBRank>?> {
            override fun success(any: List<PLBRank>?) {
                // Ignores the reply if the user has switched to the period tab since this request
                // was made.
                if (rankType != 1) return
                rankList.clear()
                rankList.addAll(any!!)
                if (isFirstLoad) {
                    isFirstLoad = false
                }
                // flag is true when the current user appears in the list; xclCurrent is then made
                // invisible, and it is shown only when the user is absent.
                val flag = checkHaveCurrent()
                if (!flag) {
                    binding.xclCurrent.visibility = View.VISIBLE
                } else {
                    binding.xclCurrent.visibility = View.INVISIBLE
                }
                changeRankListData("还没有排行榜~")
                // The total value is written only on success, so on failure tvHonor keeps whatever
                // it showed before.
                binding.tvHonor.text = allNum.divF()

            }

            override fun failed(e: Throwable) {
                if (rankType != 1) return
                // Clearing the list on failure removes the previous tab's rows before the failure
                // text is shown.
                rankList.clear()
                changeRankListData("排行榜加载失败~")
            }
        })
    }

    /**
     * 获取分期荣誉榜
     */
    private fun getFenqiList() {
        RxPLBVM.getUserMedalWeightRankByWeek(object : DesCallBack<List<PLBRank>?> {
            override fun success(any: List<PLBRank>?) {
                if (rankType != 2) return
                rankList.clear()
                rankList.addAll(any!!)
                if (isFirstLoad) {
                    isFirstLoad = false
                }
                val flag = checkHaveCurrent()
                if (!flag) {
                    binding.xclCurrent.visibility = View.VISIBLE
                } else {
                    binding.xclCurrent.visibility = View.INVISIBLE
                }
                changeRankListData("还没有小朋友新增荣誉值哦~")
                // The period tab writes weekNum where the total tab writes allNum.
                binding.tvHonor.text = weekNum.divF()
            }

            override fun failed(e: Throwable) {
                if (rankType != 2) return
                rankList.clear()
                // Unlike the total tab, a failure here shows the same text as an empty period
                // list.
                changeRankListData("还没有小朋友新增荣誉值哦~")

            }
        })
    }


    /**
     * 检查现在排行榜是否有我
     */
    private fun checkHaveCurrent(): Boolean {
        // Linear scan that returns on the first uid match; an empty list returns false, which
        // makes xclCurrent visible.
        rankList.forEach {
            if (TextUtils.equals(IdiomsUserData.UID, it.uid.toString())) {
                return true
            }
        }
        return false
    }

}
