/*
 * Shows a paged list of study records for one `typable` value, with each row's read and recite
 * results, loaded from `ComponentReciteApi` as the user pulls up for more. `afterOnCreate` first
 * resolves `typable`, then wires the back button and builds the list, which starts the first load
 * unless the device is offline with nothing shown. After that it wires the retry and history taps.
 * `dataList` is the same list the adapter renders, so `loadData` appends to it and notifies the
 * inserted range. The load-more listener advances `page` before each call, and `loadData` steps it
 * back when no result comes.
 */
package com.nordeza.gkwxhd.recite.components.act

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.api.NetWorkUtils
import com.nordeza.common.binding.BindingActivity
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.ktx.gone
import com.nordeza.common.ktx.visible
import com.nordeza.common.refreshlayout.RefreshUtils
import com.nordeza.common.utils.toast
import com.nordeza.gkwxhd.recite.ChineseCultureHistoryActivity
import com.nordeza.gkwxhd.recite.R
import com.nordeza.gkwxhd.recite.components.api.ComponentReciteApi
import com.nordeza.gkwxhd.recite.components.bean.ComponentStudyData
import com.nordeza.gkwxhd.recite.databinding.ActivityComponentReciteHistoryBinding
import com.jakewharton.rxbinding2.view.RxView
import com.pichs.common.widget.utils.XColorHelper
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

class ComponentReciteHistoryActivity : BindingActivity<ActivityComponentReciteHistoryBinding>() {


    /**
     * Runs before creation: goes full screen and keeps the screen on while the list is open.
     */
    override fun beforeOnCreate(savedInstanceState: Bundle?) {
        setFullScreen()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Starts at 1 and is only raised by load-more, so each successful call asks for the next block
     * of `pageSize` records.
     */
    private var page = 1
    private val pageSize = 20
    /**
     * Shared with the adapter. Rows appear only through `addAll` followed by
     * `notifyItemRangeInserted`, and nothing here ever removes them.
     */
    private val dataList = ArrayList<ComponentStudyData>()
    private var typable = "section"
    override fun afterOnCreate() {
        // The URI query wins, but a URI value of exactly "section" is still replaced by an intent
        // extra when one is present.
        typable = intent?.data?.getQueryParameter("typable") ?: typable
        if (typable == "section") {
            // 如果 uri 中没有 typable 参数，则从 intent 的 extra 中获取
            typable = intent?.getStringExtra("typable") ?: "section"
        }
        initViews()
        initRecyclerView()
        initListener()
    }

    private fun initListener() {
        // Tapping the empty area retries. If the device is offline with no rows, it shows the
        // no-network state again; otherwise it reloads the current page without changing it.
        RxView.clicks(binding.noDataLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            if (!NetWorkUtils.isOnline(this) && dataList.isEmpty()) {
                binding.noDataLayout.visible()
                binding.tvNoDate.text = "网络断开了"
                binding.ivNoDate.setImageResource(R.mipmap.no_network)

                binding.refreshLayout.gone()
                binding.llTopInfo.gone()
                binding.lineBottom.gone()
            } else {
                loadData()
            }
            ClickHelper.clickPlayer.playWithSoundPool()
        }

        RxView.clicks(binding.tvPoetryHistory).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            val intent = Intent(this, ChineseCultureHistoryActivity::class.java)
            this.startActivity(intent)
            ClickHelper.clickPlayer.playWithSoundPool()
        }
    }

    override fun onNetWorkConnected() {

        // Reloads only when nothing is shown yet. Reloading the same page over existing rows would
        // append duplicates.
        if (dataList.isEmpty()) {
            loadData()
        }
    }

    private fun initRecyclerView() {
        RefreshUtils.classic(binding.refreshLayout, XColorHelper.parseColor("#FF946545"))

        // Only load-more is enabled. With no pull-to-refresh, `page` is never reset to 1 while the
        // screen is open.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnLoadMoreListener {
            // Neither offline branch advances `page`, so a later retry asks for the same page.
            if (!NetWorkUtils.isOnline(this) && dataList.isEmpty()) {
                binding.noDataLayout.visible()
                binding.tvNoDate.text = "网络断开了"
                binding.ivNoDate.setImageResource(R.mipmap.no_network)

                binding.refreshLayout.gone()
                binding.llTopInfo.gone()
                binding.lineBottom.gone()
                return@setOnLoadMoreListener
            }
            if (!NetWorkUtils.isOnline(this) && dataList.isNotEmpty()) {
                toast("网络断开了，请检查网络后重试")
                return@setOnLoadMoreListener
            }
            page++
            loadData()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = object : BaseQuickAdapter<ComponentStudyData, BaseViewHolder>(
            R.layout.item_chinese_component_history_list,
            dataList
        ) {
            // Every field is cleared first so a recycled holder does not keep text from an earlier
            // item when this item lacks a read or recite action. If an action repeats, the last
            // one in the list wins. A scoreLevel of "fail" shows 不合格, and any other level is shown
            // as is.
            override fun convert(holder: BaseViewHolder, item: ComponentStudyData) {
                val tvTitle = holder.getView<TextView>(R.id.tv_title)
                val tvReadTimes = holder.getView<TextView>(R.id.tv_read_times)
                val tvBeisongTimes = holder.getView<TextView>(R.id.tv_beisong_times)
                val tvReadResult = holder.getView<TextView>(R.id.tv_read_result)
                val tvBeisongResult = holder.getView<TextView>(R.id.tv_beisong_result)
                val tvReadDate = holder.getView<TextView>(R.id.tv_read_date)
                val tvBeisongDate = holder.getView<TextView>(R.id.tv_beisong_date)
                tvTitle.text = item.title ?: ""
                tvReadTimes.text = ""
                tvReadResult.text = ""
                tvReadDate.text = ""
                tvBeisongTimes.text = ""
                tvBeisongResult.text = ""
                tvBeisongDate.text = ""
                val actions = item.actions
                if (!actions.isNullOrEmpty()) {
                    for (action in actions) {
                        if (action.action == "read") {
                            tvReadTimes.text = "${action.studyCount}次"
                            tvReadResult.text = if ("fail".equals(action.scoreLevel)) "不合格" else action.scoreLevel ?: ""
                            tvReadDate.text = action.lastStudyTime ?: ""
                        } else if (action.action == "recite") {
                            tvBeisongTimes.text = "${action.studyCount}次"
                            tvBeisongResult.text = if ("fail".equals(action.scoreLevel)) "不合格" else action.scoreLevel ?: ""
                            tvBeisongDate.text = action.lastStudyTime ?: ""
                        }
                    }
                }
            }
        }

        // When offline with no rows, the first load is skipped; `onNetWorkConnected` or a tap on
        // the empty layout starts it later.
        if (!NetWorkUtils.isOnline(this) && dataList.isEmpty()) {
            binding.noDataLayout.visible()
            binding.tvNoDate.text = "网络断开了"
            binding.ivNoDate.setImageResource(R.mipmap.no_network)

            binding.refreshLayout.gone()
            binding.llTopInfo.gone()
            binding.lineBottom.gone()
            return
        }
        loadData()
    }

    private fun loadData() {
        // 按当前页码分页加载学习记录
        lifecycleScope.launch {
            // Runs inside `lifecycleScope`, so the updates below happen on the main thread after
            // the suspend call returns.
            val studyRecords = ComponentReciteApi.api.getStudyRecords(typable, page, pageSize)
            val result = studyRecords?.result
            // A null response or result adds no rows: the page advanced for load-more is stepped
            // back and load-more stays enabled.
            if (result != null) {
                val data = result.data
                if (data != null) {
                    // Taken before `addAll`. For example, with 20 rows shown and a page of 20
                    // returned, rows 20 to 39 are reported as inserted.
                    val insertPosition = dataList.size
                    dataList.addAll(data)
                    // Can only be true when the very first page comes back empty, since rows are
                    // never removed.
                    if (dataList.isEmpty()) {
                        binding.noDataLayout.visible()
                        binding.refreshLayout.gone()
                        binding.llTopInfo.gone()
                        binding.lineBottom.gone()
                    } else {
                        binding.noDataLayout.gone()
                        binding.refreshLayout.visible()
                        binding.llTopInfo.visible()
                        binding.lineBottom.visible()
                        binding.recyclerView.adapter?.notifyItemRangeInserted(insertPosition, data.size)
                    }
                }
                // Also checked when `data` is null. For example, with `totalCounts` 45 and a page
                // size of 20, the third page brings `dataList` to 45 and load-more is closed for
                // good.
                if (dataList.size >= result.totalCounts) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
            } else {
                // The guard keeps `page` at 1 when the first load returns nothing.
                if (page > 1) page--
                binding.refreshLayout.finishLoadMore()
            }
        }
    }

    private fun initViews() {
        // Clicks are throttled to one per second, so a double tap does not fire the finish and
        // click sound twice.
        RxView.clicks(binding.ivBack).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            finish()
            ClickHelper.clickPlayer.playWithSoundPool()
        }
    }
}
