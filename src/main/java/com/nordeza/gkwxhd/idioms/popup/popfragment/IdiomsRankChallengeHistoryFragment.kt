/*
 * Displays the team's monthly rank-challenge history as a vertical timeline list.
 * afterOnCreateView sets up a RecyclerView whose adapter is bound directly to dataList, then calls
 * loadData, which runs in the fragment's lifecycleScope. loadData switches between the list and a
 * placeholder text/image pair, which shows a loading, network-error or empty-record message. It
 * runs again when either placeholder view is tapped or when the
 * "update_team_rank_info_on_open_rank_popup" live event fires. The adapter is installed before the
 * first load, so notifyDataSetChanged in loadData reaches it.
 */
package com.nordeza.gkwxhd.idioms.popup.popfragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.api.NetWorkUtils
import com.nordeza.common.binding.BindingLazyFragment
import com.nordeza.common.clickhelper.FastClickHelper
import com.nordeza.common.ktx.gone
import com.nordeza.common.ktx.hide
import com.nordeza.common.ktx.show
import com.nordeza.common.refreshlayout.RecyclerViewUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.gkwxhd.idioms.R
import com.nordeza.gkwxhd.idioms.api.IdiomsApi
import com.nordeza.gkwxhd.idioms.databinding.PopfragmentIdiomsRankChallengeHistoryBinding
import com.nordeza.gkwxhd.idioms.utils.IdiomsTeamInfoUtils
import com.nordeza.gkwxhd.idioms.view.IdiomsRankTeamChart
import com.nordeza.gkwxhd.idioms.view.IdiomsTeamRankHistory
import com.cytaren.base.utils.LiveEventUtils
import com.pichs.common.widget.utils.XDisplayHelper
import kotlinx.coroutines.launch

/**
 * @Description 排名-历史挑战记
 */
class IdiomsRankChallengeHistoryFragment :
    BindingLazyFragment<PopfragmentIdiomsRankChallengeHistoryBinding>() {

    override fun beforeOnCreateView(savedInstanceState: Bundle?) {

    }

    override fun afterOnCreateView(rootView: View) {
        initRecyclerView()
        loadData()

        // The Int payload is ignored; any post of this event triggers a full reload.
        LiveEventUtils.get("update_team_rank_info_on_open_rank_popup", Int::class.java)
            .observe(this) {
                // 更新排行信息
                loadData()
            }
    }


    /**
     * The adapter holds this same list object, so it is refilled in place and followed by
     * notifyDataSetChanged instead of being replaced.
     */
    private val dataList = ArrayList<IdiomsTeamRankHistory>()
    fun loadData() {
        lifecycleScope.launch {
            // The loading placeholder appears only when nothing has been loaded yet; on a refresh
            // the previous rows stay visible while the request runs.
            if (dataList.isEmpty()) {
                binding.tvRankNoData.show()
                binding.ivRankNoData.show()
                binding.tvRankNoData.text = "加载中..."
                binding.recyclerView.gone()
            }
            // Unlike the exception path, the offline path hides the list even if dataList already
            // has rows, and leaves dataList untouched.
            if (!NetWorkUtils.isOnline(mActivity)) {
                // 网络异常
                binding.recyclerView.gone()
                binding.tvRankNoData.show()
                binding.ivRankNoData.show()
                binding.tvRankNoData.text = "网络异常，点击重试"

                // Tapping either the image or the text calls loadData again, which repeats the
                // online check.
                FastClickHelper.clicks(binding.ivRankNoData, binding.tvRankNoData) {
                    loadData()
                }
                return@launch
            }

            // Failures are logged; if nothing is loaded yet the placeholder offers a retry click,
            // otherwise the previous list stays on screen.
            try {
                // A null at any step of the response chain counts as no data. A non-null empty
                // list goes through the success branch, so the placeholder hides and an empty list
                // is shown.
                val tmpData = IdiomsApi.api.getTeamRankHistory()?.result?.data
                if (tmpData != null) {
                    dataList.clear()
                    dataList.addAll(tmpData)
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                    binding.recyclerView.show()

                    binding.tvRankNoData.gone()
                    binding.ivRankNoData.gone()
                }

                // Hides the list and shows the empty message, but dataList keeps its previous
                // rows, so they reappear if the list becomes visible again.
                if (tmpData == null) {
                    binding.recyclerView.gone()
                    binding.tvRankNoData.show()
                    binding.ivRankNoData.show()
                    binding.tvRankNoData.text = "暂无记录"
                    FastClickHelper.clicks(binding.ivRankNoData, binding.tvRankNoData) {
                        loadData()
                    }
                }

            } catch (e: Exception) {
                LogUtil.d("IdiomsApi.getApi().getTeamRankHistory：e:$e")
                if (dataList.isEmpty()) {
                    binding.recyclerView.gone()
                    binding.tvRankNoData.show()
                    binding.ivRankNoData.show()
                    binding.tvRankNoData.text = "网络异常，点击重试"
                    FastClickHelper.clicks(binding.ivRankNoData, binding.tvRankNoData) {
                        loadData()
                    }
                }
            }
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(mActivity)
        RecyclerViewUtils.removeDefaultItemAnimator(binding.recyclerView)
        // dataList.size is read once here, before loadData has run, so the decoration receives 0.
        binding.recyclerView.addItemDecoration(
            IdiomsLinearItemDecoration(
                XDisplayHelper.dp2px(mActivity, 18f),
                XDisplayHelper.dp2px(mActivity, 18f),
                dataList.size
            )
        )

        binding.recyclerView.adapter =
            object : BaseQuickAdapter<IdiomsTeamRankHistory, BaseViewHolder>(R.layout.item_popfragment_rank_history_list, dataList) {
                override fun convert(holder: BaseViewHolder, item: IdiomsTeamRankHistory) {

                    val lineTop: View = holder.getView(R.id.line_top)
                    val lineBottom: View = holder.getView(R.id.line_bottom)
                    val chart: IdiomsRankTeamChart = holder.getView(R.id.chart)
                    val tvMonth: TextView = holder.getView(R.id.tv_month)
                    // Row 0 gets the in-progress label instead of a month and hides its top
                    // connector; the last row hides its bottom connector. With 3 rows: row 0 hides
                    // the top, row 1 shows both, row 2 hides the bottom.
                    if (holder.absoluteAdapterPosition == 0) {
                        lineTop.hide()
                        tvMonth.text = "火热角逐中"
                    } else {
                        lineTop.show()
                        tvMonth.text = item.month.toString()
                    }
                    if (holder.absoluteAdapterPosition == data.size - 1) {
                        lineBottom.hide()
                    } else {
                        lineBottom.show()
                    }

                    // The chart receives the current team's teamKey, or 0 when there is no team
                    // info.
                    item.list?.let {
                        chart.initData(
                            it,
                            IdiomsTeamInfoUtils.getTeamInfo()?.teamKey ?: 0,
                            false,
                        )
                    }
                }
            }


    }
}
