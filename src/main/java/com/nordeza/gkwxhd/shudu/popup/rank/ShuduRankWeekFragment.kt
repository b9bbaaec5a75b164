/*
 * Shows a weekly leaderboard for one grid size, with one row per week. Each row puts the first
 * three entries in podium slots and any further entries in a four-column grid. The fragment builds
 * the outer adapter over the `dataList` field, then `loadData` fetches records and refills that
 * same list in place before notifying the adapter. A reload also runs whenever the
 * `update_shudu_rank_pk_data` event fires. `initRecyclerView` must run before `loadData`, so that
 * the adapter exists when the data arrives.
 */
package com.nordeza.gkwxhd.shudu.popup.rank

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.binding.BindingLazyFragment
import com.nordeza.common.imageloader.ImageLoader
import com.nordeza.common.ktx.gone
import com.nordeza.common.ktx.show
import com.nordeza.common.refreshlayout.RefreshUtils
import com.nordeza.gkwxhd.shudu.R
import com.nordeza.gkwxhd.shudu.api.ShuduApi
import com.nordeza.gkwxhd.shudu.bean.RankWeekItemBean
import com.nordeza.gkwxhd.shudu.bean.ShuduRankItemBean
import com.nordeza.gkwxhd.shudu.databinding.FragmentShuduRankWeekBinding
import com.cytaren.base.utils.LiveEventUtils
import com.cytaren.base.utils.UserInfoUtils
import kotlinx.coroutines.launch

//排行榜
class ShuduRankWeekFragment() : BindingLazyFragment<FragmentShuduRankWeekBinding>() {

    // The grid size is kept in the arguments, which the framework gives back when it recreates
    // the fragment.
    constructor(gridNumber: Int) : this() {
        arguments = Bundle().apply { putInt("gridNumber", gridNumber) }
    }

    /**
     * With no arguments (the no-arg constructor), this yields 4. If arguments exist but lack the
     * key, `Bundle.getInt` returns 0 instead.
     */
    val gridNumber: Int
        get() = arguments?.getInt("gridNumber") ?: 4

    /**
     * The outer adapter holds this exact instance, so it is only ever cleared and refilled, never
     * reassigned.
     */
    private val dataList = ArrayList<RankWeekItemBean>()
    override fun beforeOnCreateView(savedInstanceState: Bundle?) {
    }

    /**
     * The no-data placeholders are shown up front and stay visible until a non-empty response
     * hides them.
     */
    override fun afterOnCreateView(rootView: View) {
        initRecyclerView()
        binding.ivRankNoData.show()
        binding.tvRankNoData.show()

        RefreshUtils.bounce(binding.refreshLayout)
        loadData()

        // The observer is tied to the fragment's lifecycle. If nothing has loaded yet, the
        // placeholder is shown again before the reload.
        LiveEventUtils.get("update_shudu_rank_pk_data", String::class.java).observe(this) {
            if (dataList.isEmpty()) {
                binding.ivRankNoData.show()
                binding.tvRankNoData.show()
            }
            loadData()
        }
    }


    /**
     * Runs in `lifecycleScope`, so it is cancelled with the fragment. A null response, result or
     * data returns early and leaves the list and placeholders as they were. Exceptions are only
     * printed.
     */
    private fun loadData() {
        lifecycleScope.launch {
            try {
                val resonse = ShuduApi.api.getRankRecords(gridNumber)
                if (resonse?.result?.data == null) {
                    return@launch
                }
                val rankList = resonse.result?.data
                // An empty list keeps the placeholder visible. Any non-empty list hides it.
                if (rankList?.isEmpty() == true) {
                    binding.ivRankNoData.show()
                    binding.tvRankNoData.show()
                } else {
                    binding.ivRankNoData.gone()
                    binding.tvRankNoData.gone()
                }

                // Refilling in place keeps the adapter's reference valid. `notifyDataSetChanged`
                // then rebinds every week row.
                dataList.clear()
                dataList.addAll(rankList ?: arrayListOf())
                binding.recyclerTop10.adapter?.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initRecyclerView() {
        binding.recyclerTop10.layoutManager = LinearLayoutManager(mActivity)
        binding.recyclerTop10.adapter = object : BaseQuickAdapter<RankWeekItemBean, BaseViewHolder>(R.layout.item_shudu_rank_week_list, dataList) {
            @SuppressLint("SetTextI18n")
            override fun convert(holder: BaseViewHolder, item: RankWeekItemBean) {
                val topSpace = holder.getView<View>(R.id.top_space)
                val bottomSpace = holder.getView<View>(R.id.bottom_space)
                val tvWeek = holder.getView<TextView>(R.id.tv_week)
                val ivFirstOne = holder.getView<ImageView>(R.id.iv_first_one)
                val tvFirstOne = holder.getView<TextView>(R.id.tv_first_one)
                val decorFirstOne = holder.getView<ImageView>(R.id.decor_first_one)
                val ivSecondOne = holder.getView<ImageView>(R.id.iv_second_one)
                val tvSecondOne = holder.getView<TextView>(R.id.tv_second_one)
                val decorSecondOne = holder.getView<ImageView>(R.id.decor_second_one)
                val ivThirdOne = holder.getView<ImageView>(R.id.iv_third_one)
                val tvThirdOne = holder.getView<TextView>(R.id.tv_third_one)
                val decorThirdOne = holder.getView<ImageView>(R.id.decor_thrid_one)

                // Without this reset, a week with fewer than three entries would keep the avatars
                // and names of the row this holder last showed.
                ivFirstOne.gone()
                tvFirstOne.gone()
                decorFirstOne.gone()

                ivSecondOne.gone()
                tvSecondOne.gone()
                decorSecondOne.gone()

                ivThirdOne.gone()
                tvThirdOne.gone()
                decorThirdOne.gone()

                tvWeek.text = "第${item.week}周"

                // The first three entries go to the podium and the rest to the grid. For example,
                // 5 entries give podium indexes 0–2 and a grid of the last 2. With 2 entries, only
                // the first and second slots appear, and the grid is empty.
                val leftList = ArrayList<ShuduRankItemBean>()
                val childList = ArrayList<ShuduRankItemBean>()
                // This local shadows the fragment's `dataList`, which is why the bottom-spacer
                // check names the outer list explicitly.
                val dataList = item.data
                if (dataList != null) {
                    if (dataList.size <= 3) {
                        leftList.addAll(dataList)
                    } else {
                        leftList.addAll(dataList.subList(0, 3))
                        childList.addAll(dataList.subList(3, dataList.size))
                    }
                }
                for ((index, rankItem) in leftList.withIndex()) {
                    // A missing user id falls back to "0" for the avatar lookup. The name falls
                    // back from `name_display` to `real_name` to a fixed default.
                    val avatar = UserInfoUtils.getUserAvatar((rankItem.user?.id ?: 0).toString())
                    val name = rankItem.user?.name_display ?: rankItem.user?.real_name ?: "小状"

                    when (index) {
                        0 -> {
                            ivFirstOne.show()
                            tvFirstOne.show()
                            decorFirstOne.show()
                            ImageLoader.with().load(avatar).skipMemoryCache(true).diskCacheStrategy(-1).into(ivFirstOne)
                            tvFirstOne.text = name
                        }
                        1 -> {
                            ivSecondOne.show()
                            tvSecondOne.show()
                            decorSecondOne.show()
                            ImageLoader.with().load(avatar).skipMemoryCache(true).diskCacheStrategy(-1).into(ivSecondOne)
                            tvSecondOne.text = name
                        }
                        2 -> {
                            ivThirdOne.show()
                            tvThirdOne.show()
                            decorThirdOne.show()
                            ImageLoader.with().load(avatar).skipMemoryCache(true).diskCacheStrategy(-1).into(ivThirdOne)
                            tvThirdOne.text = name
                        }
                    }
                }

                // Only the first row gets top padding.
                if (holder.absoluteAdapterPosition == 0) {
                    topSpace.show()
                } else {
                    topSpace.gone()
                }

                // Only the last row gets bottom padding. With 3 weeks, position 2 is the last row
                // and shows the bottom spacer.
                if (holder.absoluteAdapterPosition == this@ShuduRankWeekFragment.dataList.size - 1) {
                    bottomSpace.show()
                } else {
                    bottomSpace.gone()
                }

                val recyclerRank = holder.getView<RecyclerView>(R.id.recycler_rank)
                // A fresh layout manager and adapter are set on every bind, so each row's grid
                // shows only its own `childList`, laid out in four columns.
                recyclerRank.layoutManager = GridLayoutManager(mActivity, 4, RecyclerView.VERTICAL, false)
                recyclerRank.adapter =
                    object : BaseQuickAdapter<ShuduRankItemBean, BaseViewHolder>(R.layout.item_shudu_rank_week_child_list, childList) {
                        @SuppressLint("SetTextI18n")
                        override fun convert(holder: BaseViewHolder, item: ShuduRankItemBean) {
                            val ivAvatar = holder.getView<ImageView>(R.id.iv_avatar)
                            val tvName = holder.getView<TextView>(R.id.tv_name)
                            // The same id and name fallbacks as the podium slots apply here.
                            val avatar = UserInfoUtils.getUserAvatar((item.user?.id ?: 0).toString())
                            val name = item.user?.name_display ?: item.user?.real_name ?: "小状"

                            ImageLoader.with().load(avatar).skipMemoryCache(true).diskCacheStrategy(-1).into(ivAvatar)
                            tvName.text = name
                        }

                    }
            }
        }
    }


}
