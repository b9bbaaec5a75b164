/*
 * Shows a bottom-anchored ranking popup with two tabs, where rankType picks which ranking is
 * fetched and drawn. Showing the popup, or tapping a tab, calls loadData. loadData fetches the
 * list in the activity's coroutine scope and stores it in one cache list per type.
 * changeRankListData then copies the cache for the current rankType into rankList, which is the
 * list the adapter reads. It then either shows the rows or a placeholder with a tip. The row
 * binder reads rankType again to choose the value column and the crown icons, so the tab state and
 * the displayed rows must stay in step.
 */
package com.nordeza.gkwxhd.idioms.popup

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.api.NetWorkUtils
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.clickhelper.FastClickHelper
import com.nordeza.common.ktx.invisible
import com.nordeza.common.ktx.visible
import com.nordeza.common.refreshlayout.RecyclerViewUtils
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.common.utils.cubicFastSlowInterpolator
import com.nordeza.gkwxhd.idioms.R
import com.nordeza.gkwxhd.idioms.api.IdiomsApi
import com.nordeza.gkwxhd.idioms.api.IdiomsRank
import com.nordeza.gkwxhd.idioms.databinding.PopupIdiomsRankLevelBinding
import com.nordeza.gkwxhd.idioms.game.IdiomsUserData
import com.jakewharton.rxbinding2.view.RxView

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class IdiomsRankLevelPopup : BasePopupWindow {
    /**
     * Used for the online check and as the coroutine scope, so requests follow the activity's
     * lifecycle rather than the popup's.
     */
    var activity: AppCompatActivity
    private lateinit var binding: PopupIdiomsRankLevelBinding
    /**
     * This same instance is handed to the adapter in initAdapter, so it is only ever cleared and
     * refilled in place; assigning a new list would leave the adapter drawing the old one.
     */
    private val rankList: ArrayList<IdiomsRank> = ArrayList()
    /**
     * Cache for rankType 2 results, kept across tab switches.
     */
    private val rankChengjiuList: ArrayList<IdiomsRank> = ArrayList()
    /**
     * Cache for rankType 1 results.
     */
    private val rankJingquList: ArrayList<IdiomsRank> = ArrayList()
    private var isFirstLoad = true

    // 1：闯关关数排行，2：通关耗时排行
    var rankType = 1

    /**
     * Only the layout is set here; the binding is created later in onViewCreated.
     */
    constructor(activity: AppCompatActivity) : super(activity) {
        this.activity = activity
        setContentView(R.layout.popup_idioms_rank_level)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setPopupGravity(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        // The lateinit binding is assigned here, and every other method touches it, so none of
        // them may run before the content view exists.
        binding = PopupIdiomsRankLevelBinding.bind(contentView)
        binding.recyclerViewRank.layoutManager = LinearLayoutManager(context)
        RecyclerViewUtils.removeDefaultItemAnimator(binding.recyclerViewRank)
        initAdapter()
        // Start in the placeholder state with the loading text, and keep the list hidden until the
        // first changeRankListData call decides what to show.
        binding.ivRankNoData.visible()
        binding.tvRankNoData.visible()
        binding.tvRankNoData.text = "加载中"
        binding.recyclerViewRank.invisible()

        // Only the first click in each one-second window closes the popup.
        RxView.clicks(binding.tvRankLevel).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            dismiss()
            ClickHelper.clickPlayer.playWithSoundPool()
        }

        // Initial tab highlight matches the default rankType of 1.
        binding.tvRanKJingqu.isActivated = true
        binding.tvRanKChengjiu.isActivated = false

        FastClickHelper.clicks(binding.tvRanKJingqu){
            // rankType must change before loadData, because loadData captures it as the request
            // type and changeRankListData reads it again to pick the cache.
            rankType = 1
            binding.tvRanKJingqu.isActivated = true
            binding.tvRanKChengjiu.isActivated = false
            //排行榜表格
            binding.recyclerViewRank.stopScroll()
            loadData(true)
            binding.tvChallengeTime.text = "闯关关数"
        }

        FastClickHelper.clicks(binding.tvRanKChengjiu){
            rankType = 2
            binding.tvRanKJingqu.isActivated = false
            binding.tvRanKChengjiu.isActivated = true
            //排行榜表格
            binding.recyclerViewRank.stopScroll()
            loadData(true)
            binding.tvChallengeTime.text = "通关耗时"
        }

    }

    private fun loadData(isChangeIndex: Boolean = false){
        if(isFirstLoad){
            isFirstLoad = false
        }
        // Each call starts a new coroutine, and earlier ones are not cancelled; whichever finishes
        // last decides the displayed state.
        activity.lifecycleScope.launch {
            try {
                if(!NetWorkUtils.isOnline(activity)){
                    changeRankListData("网络断开了呢~")
                    return@launch
                }
                // Captured so that a reply is stored under the type it was requested for. If the
                // tab switches from 1 to 2 mid-request, the type 1 data lands in rankJingquList,
                // while changeRankListData still shows rankChengjiuList.
                val requestType = rankType
                val result = IdiomsApi.api.getIdiomsRank(1, 1, requestType).result
                val data = result?.data as ArrayList<IdiomsRank>?
                data?.let {
                    if(requestType == 1) {
                        rankJingquList.clear()
                        // The cache is cleared even when the server returns an empty list, so an
                        // empty reply wipes stale rows and leads to the no-ranking tip.
                        if(data.isNotEmpty()){
                            rankJingquList.addAll(data)
                        }
                    }else if (requestType == 2){
                        rankChengjiuList.clear()
                        if(data.isNotEmpty()){
                            rankChengjiuList.addAll(data)
                        }
                    }
                    changeRankListData("还没有排行榜~")
                }
                // A null result or null data leaves both caches untouched, so a previously loaded
                // list for the current tab stays visible.
                if (data == null) {
                    changeRankListData("还没有排行榜~")
                }
            }catch (e: Exception){
                changeRankListData("网络断开了呢~")
            }
        }

    }

    /**
     * The tip is used only when the chosen cache is empty. With a rankType other than 1 or 2,
     * rankList stays empty and the tip always shows.
     */
    private fun changeRankListData(noDataTips: String = "还没有排行榜"){
        rankList.clear()
        if (rankType == 1){
            if(rankJingquList.isNotEmpty()){
                rankList.addAll(rankJingquList)
            }
        }else if (rankType == 2){
            if(rankChengjiuList.isNotEmpty()){
                rankList.addAll(rankChengjiuList)
            }
        }
        if (rankList.isEmpty()) {
            binding.recyclerViewRank.invisible()
            binding.ivRankNoData.visibility = View.VISIBLE
            binding.tvRankNoData.visibility = View.VISIBLE
            binding.tvRankNoData.text = noDataTips
        } else {
            binding.ivRankNoData.visibility = View.GONE
            binding.tvRankNoData.visibility = View.GONE
            binding.recyclerViewRank.visible()
            // Notifying and scrolling are posted, so they run after the visibility change has been
            // handled; each refresh returns the list to the top.
            binding.recyclerViewRank.post {
                binding.recyclerViewRank.adapter?.notifyDataSetChanged()
                binding.recyclerViewRank.scrollToPosition(0)
            }
        }
    }

    override fun showPopupWindow(anchorView: View?) {
        super.showPopupWindow(anchorView)
        // Every show triggers a fresh load, half a second later, after the 300 ms show animation
        // has finished.
        ThreadUtils.postDelay(500) {
            loadData()
        }
    }

    override fun onCreateDismissAnimation(): Animation {
        // Slides down out of view over 300 ms; the show animation mirrors it from the bottom.
        val animation = AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss()
        animation.duration = 300
        animation.interpolator = cubicFastSlowInterpolator
        return animation
    }

    override fun onCreateShowAnimation(): Animation {
        val animation = AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
        animation.duration = 300
        animation.interpolator = cubicFastSlowInterpolator
        return animation
    }

    private fun initAdapter() {
        binding.recyclerViewRank.adapter =
            object : BaseQuickAdapter<IdiomsRank, BaseViewHolder>(R.layout.item_idioms_rank, rankList) {
                override fun convert(holder: BaseViewHolder, rank: IdiomsRank) {
                    // Zero-based position, so rank numbers and default names add one; position 0
                    // shows as 1.
                    val currentRank = holder.absoluteAdapterPosition
                    val ivCrown = holder.getView<ImageView>(R.id.iv_crown)
                    val tvCrown = holder.getView<TextView>(R.id.tv_crown)
                    val tvTime = holder.getView<TextView>(R.id.tv_time)
                    val tvName = holder.getView<TextView>(R.id.tv_name)
                    val user = rank.user
                    // Falls back from nick_name to username, then to a generated name with the
                    // rank number. For example, the fourth row with neither name gets the number
                    // 4.
                    val nickName = when {
                        !TextUtils.isEmpty(user?.nick_name) -> {
                            user?.nick_name
                        }
                        !TextUtils.isEmpty(user?.username) -> {
                            user?.username
                        }
                        else -> {
                            "小状元${currentRank + 1}"
                        }
                    }
                    tvName.text = nickName

                    // Type 2 rows show days; type 1 rows show level_sort, with 0 when it is null.
                    if (rankType == 2){
                        tvTime.text = "${rank.days}天"
                    }else{
                        tvTime.text = "${rank.level_sort ?: 0}关"
                    }

                    // Compares the user's id as a string with IdiomsUserData.UID; a row without a
                    // user gets null and is never highlighted.
                    val userId = if (rank.user != null) rank.user?.id.toString() else null
                    if(TextUtils.equals(IdiomsUserData.UID, userId)){
                        holder.itemView.setBackgroundColor(Color.parseColor("#FF8A51"))
                    }else{
                        // Both branches set the background, so a recycled highlighted row does not
                        // keep its colour.
                        holder.itemView.setBackgroundColor(Color.TRANSPARENT)
                    }
                    tvCrown.text = "${currentRank + 1}"
                    // Crown images appear only for the top three rows of type 1; every other row
                    // shows its number instead.
                    if (rankType == 2){
                        ivCrown.visibility = View.GONE
                        tvCrown.visibility = View.VISIBLE
                    }else{
                        when (currentRank) {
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
    }
}
