/*
 * Fetches the current ranking for one grid size and shows it in two parts: the top three entries
 * on a podium of name, time, avatar and decoration views, and the remaining entries in a
 * RecyclerView. afterOnCreateView hides every podium view, builds the adapter over dataList, runs
 * the first load, then subscribes to an event that reloads. loadData splits the result into
 * top3List and dataList, refilling both in place so the adapter keeps the same list object. It
 * then calls refreshTop3UI and notifyDataSetChanged. It also posts the result's week on an event
 * keyed by grid size and fills a row for the current user.
 */
package com.nordeza.gkwxhd.shudu.popup.rank

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.binding.BindingLazyFragment
import com.nordeza.common.ktx.gone
import com.nordeza.common.ktx.show
import com.nordeza.common.refreshlayout.RecyclerViewUtils
import com.nordeza.common.refreshlayout.RefreshUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.TimeFormatUtils
import com.nordeza.gkwxhd.shudu.R
import com.nordeza.gkwxhd.shudu.api.ShuduApi
import com.nordeza.gkwxhd.shudu.bean.ShuduRankCurrentResult
import com.nordeza.gkwxhd.shudu.bean.ShuduRankItemBean
import com.nordeza.gkwxhd.shudu.databinding.FragmentShuduRankCurrentBinding
import com.nordeza.gkwxhd.shudu.utils.ShuduInfoUtils
import com.cytaren.base.utils.LiveEventUtils
import com.cytaren.base.utils.UserInfoUtils
import com.pichs.common.widget.utils.XDisplayHelper
import kotlinx.coroutines.launch

class ShuduRankCurrentFragment() : BindingLazyFragment<FragmentShuduRankCurrentBinding>() {

    // The grid size is kept in the arguments, which the framework gives back when it recreates
    // the fragment.
    constructor(gridNumber: Int) : this() {
        arguments = Bundle().apply { putInt("gridNumber", gridNumber) }
    }

    /**
     * Falls back to 4 only when arguments is null; a bundle that lacks the key gives 0 from
     * getInt.
     */
    val gridNumber: Int
        get() = arguments?.getInt("gridNumber") ?: 4

    /**
     * Backing list of the adapter, handed over by reference in initRecyclerView, so it must be
     * cleared and refilled rather than reassigned, or the adapter would keep the old list.
     */
    private val dataList: ArrayList<ShuduRankItemBean> = ArrayList()
    /**
     * Holds at most three entries for the podium; no adapter reads it, only refreshTop3UI.
     */
    private val top3List: ArrayList<ShuduRankItemBean> = ArrayList()

    override fun beforeOnCreateView(savedInstanceState: Bundle?) {

    }

    /**
     * All podium views start hidden so nothing stale shows before data arrives; refreshTop3UI
     * reveals only the slots that get an entry with a user id.
     */
    override fun afterOnCreateView(rootView: View) {
        binding.tvThirdOne.gone()
        binding.tvFirstOne.gone()
        binding.tvSecondOne.gone()

        binding.ivFirstOne.gone()
        binding.ivSecondOne.gone()
        binding.ivThirdOne.gone()

        binding.tvFirstOneTime.gone()
        binding.tvSecondOneTime.gone()
        binding.tvThirdOneTime.gone()

        binding.decorFirstOne.gone()
        binding.decorSecondOne.gone()
        binding.decorThridOne.gone()

        initRecyclerView()
        loadData()
        initListener()
    }

    private fun initListener() {
        // Any post on this key reloads the whole ranking, clearing both lists and rebinding every
        // view.
        LiveEventUtils.get("update_shudu_rank_pk_data", String::class.java).observe(this) {
            loadData()
        }
    }

    private fun loadData() {
        // The coroutine is tied to the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch {
            try {
                val rankData = ShuduApi.api.getCurrentRank(gridNumber)
                // A null response or null result ends the load without touching the views, so the
                // previous ranking stays on screen.
                val r: ShuduRankCurrentResult = rankData?.result ?: return@launch
                // The key carries the grid size, e.g. the key ends in "gridnumber4" for grid 4, so
                // each listener gets only the week of its own size.
                LiveEventUtils.get("update_rank_current_shudu_title_of_gridnumber" + gridNumber, Int::class.java).post(r.week)
                dataList.clear()
                top3List.clear()

                // The first three entries go to the podium, the rest to the list
                r.list?.let { it ->
                    LogUtil.d("排行数据： dataSize:" + it.size)
                    // Example: 10 entries put indexes 0–2 on the podium and 3–9 (seven rows) in
                    // the list; with three or fewer, all go to the podium and the list stays
                    // empty. A null list leaves both lists empty.
                    if (it.size > 3) {
                        top3List.addAll(it.subList(0, 3))
                        dataList.addAll(it.subList(3, it.size))
                    } else {
                        top3List.addAll(it)
                    }
                }

                // The self-rank row is visible only when this grid size equals the one the user
                // currently races in.
                if (gridNumber == ShuduInfoUtils.getUserCurrentRaceGridNumber()) {
                    binding.llSelfRank.show()
                } else {
                    binding.llSelfRank.gone()
                }
                // A selfRank of 0 is shown as unranked, with smaller text and no time; any other
                // value shows the rank and the formatted duration.
                if (r.selfRank == 0) {
                    binding.tvSelfRank.text = "未上榜"
                    binding.tvSelfRank.textSize = 12f
                    binding.tvSelfTime.text = ""
                } else {
                    binding.tvSelfRank.text = r.selfRank.toString()
                    binding.tvSelfRank.textSize = 15f
                    binding.tvSelfTime.text = TimeFormatUtils.formatTimeSeconds(r.selfDuration)
                }
                binding.tvSelfName.text = UserInfoUtils.getUserName()
                // Memory and disk caching are both skipped, so each load fetches the avatar again
                // and a changed avatar shows up.
                Glide.with(mActivity).load(UserInfoUtils.getUserAvatar())
                    .apply(RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(binding.ivSelfAvatar)
                refreshTop3UI()
                // The empty state appears only when both lists are empty, such as after a null or
                // empty list from the server.
                if ((top3List.size + dataList.size) == 0) {
                    binding.tvRankNoData.show()
                    binding.ivRankNoData.show()
                } else {
                    binding.tvRankNoData.gone()
                    binding.ivRankNoData.gone()
                }
                binding.recyclerView.adapter?.notifyDataSetChanged()
            } catch (e: Exception) {
                // Any exception from the request or the binding is printed and swallowed, leaving
                // the views as they were.
                e.printStackTrace()
            }
        }
    }

    /**
     * Slots beyond the list size are hidden first, because an earlier load may have shown them.
     * For example, two entries hide the third slot and fill the first two. A filled slot shows its
     * four views only when its entry has a user id; without one, the slot stays hidden even though
     * its text was set. Names use name_display, then real_name, then an empty string.
     */
    private fun refreshTop3UI() {
        if (top3List.size < 1) { binding.tvFirstOne.gone(); binding.ivFirstOne.gone(); binding.tvFirstOneTime.gone(); binding.decorFirstOne.gone() }
        if (top3List.size < 2) { binding.tvSecondOne.gone(); binding.ivSecondOne.gone(); binding.tvSecondOneTime.gone(); binding.decorSecondOne.gone() }
        if (top3List.size < 3) { binding.tvThirdOne.gone(); binding.ivThirdOne.gone(); binding.tvThirdOneTime.gone(); binding.decorThridOne.gone() }
        for (indexedValue in top3List.indices) {
            when (indexedValue) {
                0 -> {
                    binding.tvFirstOne.text = top3List[indexedValue].user?.name_display ?: top3List[indexedValue].user?.real_name ?: ""
                    binding.tvFirstOneTime.text = TimeFormatUtils.formatTimeSeconds(top3List[indexedValue].duration)

                    top3List[indexedValue].user?.id?.let {
                        Glide.with(mActivity).load(UserInfoUtils.getUserAvatar(it.toString()))
                            .apply(RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(binding.ivFirstOne)
                        binding.tvFirstOne.show()
                        binding.ivFirstOne.show()
                        binding.tvFirstOneTime.show()
                        binding.decorFirstOne.show()
                    } ?: run {
                        binding.tvFirstOne.gone()
                        binding.ivFirstOne.gone()
                        binding.tvFirstOneTime.gone()
                        binding.decorFirstOne.gone()
                    }
                }
                1 -> {
                    binding.tvSecondOne.text = top3List[indexedValue].user?.name_display ?: top3List[indexedValue].user?.real_name ?: ""
                    binding.tvSecondOneTime.text = TimeFormatUtils.formatTimeSeconds(top3List[indexedValue].duration)

                    top3List[indexedValue].user?.id?.let {
                        Glide.with(mActivity).load(UserInfoUtils.getUserAvatar(it.toString()))
                            .apply(RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(binding.ivSecondOne)
                        binding.tvSecondOne.show()
                        binding.ivSecondOne.show()
                        binding.tvSecondOneTime.show()
                        binding.decorSecondOne.show()
                    } ?: run {
                        binding.tvSecondOne.gone()
                        binding.ivSecondOne.gone()
                        binding.tvSecondOneTime.gone()
                        binding.decorSecondOne.gone()
                    }
                }
                2 -> {
                    binding.tvThirdOne.text = top3List[indexedValue].user?.name_display ?: top3List[indexedValue].user?.real_name ?: ""
                    binding.tvThirdOneTime.text = TimeFormatUtils.formatTimeSeconds(top3List[indexedValue].duration)

                    top3List[indexedValue].user?.id?.let {
                        Glide.with(mActivity).load(UserInfoUtils.getUserAvatar(it.toString()))
                            .apply(RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(binding.ivThirdOne)
                        binding.tvThirdOne.show()
                        binding.ivThirdOne.show()
                        binding.tvThirdOneTime.show()
                        binding.decorThridOne.show()
                    } ?: run {
                        binding.tvThirdOne.gone()
                        binding.ivThirdOne.gone()
                        binding.tvThirdOneTime.gone()
                        binding.decorThridOne.gone()
                    }
                }
            }
        }
    }

    private fun initRecyclerView() {
        RefreshUtils.bounce(binding.refreshLayout)

        RecyclerViewUtils.removeDefaultItemAnimator(binding.recyclerView)
        binding.recyclerView.layoutManager = LinearLayoutManager(mActivity)
        // Rows display item.rank from the server, not the adapter position, so gaps or ties in the
        // data show as they are.
        val adapter = object : BaseQuickAdapter<ShuduRankItemBean, BaseViewHolder>(R.layout.item_shudu_popup_rank_pk_list, dataList) {
            override fun convert(holder: BaseViewHolder, item: ShuduRankItemBean) {
                val ranking = holder.getView<TextView>(R.id.tv_ranking)
                val ivAvatar = holder.getView<ImageView>(R.id.iv_avatar)
                val name = holder.getView<TextView>(R.id.tv_name)
                val data = holder.getView<TextView>(R.id.tv_rank_time)

                ranking.text = item.rank.toString()
                // Unlike the podium, a row with no name falls back to a fixed default text instead
                // of an empty string.
                name.text = item.user?.name_display ?: item.user?.real_name ?: "小状"
                data.text = TimeFormatUtils.formatTimeSeconds(item.duration)

                item.user?.id?.let {
                    Glide.with(context).load(UserInfoUtils.getUserAvatar(it.toString()))
                        .apply(RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(ivAvatar)
                } ?: Glide.with(context).clear(ivAvatar)
            }
        }
        // Full-width empty footer 35dp high (-1 is MATCH_PARENT) that leaves room after the last
        // row.
        adapter.setFooterView(Space(mActivity).apply { layoutParams = ViewGroup.LayoutParams(-1, XDisplayHelper.dp2px(mActivity, 35f)) })
        binding.recyclerView.adapter = adapter
    }
}
