/*
 * Shows a popup that slides up from the bottom with an exam ranking in two tabs, the current month
 * and history. Showing the popup waits 500 ms and then starts two requests at once: loadData
 * fetches the current month's ranking, and reqRankList fetches the rankings for every month into a
 * local cache. Both tabs share rankList, the list behind the ranking RecyclerView, so each load
 * clears and refills it in place. The history tab reads from the cache by the selected month index
 * and makes no network call. rankType decides whose results may be applied, and dismissing the
 * popup resets it to the month tab.
 */
package com.nordeza.gkwxhd.wikiqa.popup

import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.api.NetWorkUtils
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.ktx.invisible
import com.nordeza.common.ktx.visible
import com.nordeza.common.refreshlayout.RecyclerViewUtils
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.common.utils.cubicFastSlowInterpolator
import com.nordeza.common.utils.toast
import com.nordeza.gkwxhd.wikiqa.R
import com.nordeza.gkwxhd.wikiqa.api.WikiQAApi
import com.nordeza.gkwxhd.wikiqa.bean.WikiExamRankItem
import com.nordeza.gkwxhd.wikiqa.bean.WikiExamRankMonth
import com.nordeza.gkwxhd.wikiqa.databinding.PopupWikiRankLevelBinding
import com.nordeza.gkwxhd.wikiqa.utils.WikiConst
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.utils.GlideUtils
import com.pichs.common.widget.roundview.XRoundImageView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * The popup is anchored to and scoped by the hosting activity; its lifecycleScope runs every
 * request here.
 */
class WikiRankLevelPopup(var activity: AppCompatActivity) :
    BasePopupWindow(activity) {

    /**
     * Bound in onViewCreated; every other method reads it, so none may run before the content view
     * exists.
     */
    private lateinit var binding: PopupWikiRankLevelBinding
    /**
     * Index into monthList of the selected history month, not a calendar month number; it starts
     * at 0, so the first listed month is selected at first.
     */
    private var monthValue = 0
    /**
     * Checked again after the month response arrives, so a late reply cannot overwrite the history
     * tab.
     */
    private var rankType = 0 //0-本月排行 1-历史排行
    /**
     * The same instance is handed to the rank adapter, so it is only mutated in place and followed
     * by notifyDataSetChanged; assigning a new list would detach it.
     */
    private val rankList = arrayListOf<WikiExamRankItem>()
    private var isFirstLoad = true

    /**
     * Current local month in yyyy-MM form, sent to getExamMonthList.
     */
    private var monthToday = ""

    /**
     * Month labels copied from allMonthList in the same order, so one position indexes both; it
     * also backs the month strip adapter.
     */
    private var monthList: MutableList<String> = arrayListOf()

    /**
     * Per-month ranking cache filled by reqRankList and read by getMonthData.
     */
    private val allMonthList = arrayListOf<WikiExamRankMonth>()

    init {
        // Setting the layout at construction makes the views exist before either show method is
        // called.
        setContentView(R.layout.popup_wiki_rank_level)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // Used when shown against an anchor: the popup sits at the anchor's bottom side, centered
        // horizontally.
        setPopupGravity(
            GravityMode.ALIGN_TO_ANCHOR_SIDE, Gravity.CENTER_HORIZONTAL
                    or Gravity.BOTTOM
        )
        binding = PopupWikiRankLevelBinding.bind(contentView)

        binding.recyclerViewRank.layoutManager= LinearLayoutManager(context)
        RecyclerViewUtils.removeDefaultItemAnimator(binding.recyclerViewRank)
        // Must follow the binding and the layout manager, because the adapters attach to the bound
        // RecyclerViews.
        initAdapter()

        // Initial placeholder: loading text with the list hidden until data arrives.
        binding.ivRankNoData.visible()
        binding.tvRankNoData.visible()
        binding.tvRankNoData.text = "加载中"
        binding.recyclerViewRank.invisible()

        binding.tvRankLevel?.let {
            // throttleFirst drops further taps within one second of the first, so double taps do
            // not trigger the action twice.
            RxView.clicks(it)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    dismiss()
                    ClickHelper.clickPlayer.playWithSoundPool()
                }
        }
        binding.tvRankMonth?.let {
            RxView.clicks(it)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // rankType is set before loadData so the tab guard inside loadData accepts the
                    // response.
                    rankType = 0
                    freshRankType()
                    loadData()
                    ClickHelper.clickPlayer.playWithSoundPool()
                }
        }
        binding.tvRankHistory?.let {
            RxView.clicks(it)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // Uses only the cached months; if reqRankList has not finished, monthList is
                    // empty and getMonthData leaves the no-data placeholder.
                    rankType = 1
                    freshRankType()
                    getMonthData()
                    ClickHelper.clickPlayer.playWithSoundPool()
                }
        }

        setOnDismissListener(object : OnDismissListener() {
            override fun onDismiss() {
                // Resets the list, placeholder and tab so the next show starts on the month tab;
                // monthValue and the month cache are kept, so the history selection persists.
                rankList.clear()
                binding.recyclerViewRank.adapter?.notifyDataSetChanged()
                binding.ivRankNoData.visibility = View.VISIBLE
                binding.tvRankNoData.visibility = View.VISIBLE
                binding.tvRankNoData.text = "加载中..."
                binding.recyclerViewRank.invisible()
                rankType = 0
                freshRankType()
            }
        })

        TimeUtils.date2String(Date(), SimpleDateFormat("yyyy-MM")).apply {
            monthToday = this
        }
        val month = TimeUtils.date2String(Date(), SimpleDateFormat("MM"))
        // Local month for now; loadData replaces it with the month the server returns.
        binding.tvRankMonth.text = "本月（${month}月）"
    }


    private fun freshRankType() {
        // The selected tab gets the highlight text color and an opaque background, the other one a
        // transparent background.
        binding.tvRankMonth.setTextColor(Color.parseColor(if (rankType == 0) "#2BA06F" else "#7DDAB3"))
        binding.tvRankMonth.setNormalBackgroundColor(Color.parseColor(if (rankType == 0) "#FFFFFF" else "#00000000"))

        binding.tvRankHistory.setTextColor(Color.parseColor(if (rankType == 1) "#2BA06F" else "#7DDAB3"))
        binding.tvRankHistory.setNormalBackgroundColor(Color.parseColor(if (rankType == 1) "#FFFFFF" else "#00000000"))

        binding.layoutTip.visibility = if (rankType == 0) View.VISIBLE else View.GONE
        // The month strip shows only on the history tab, and only once months have loaded.
        binding.recyclerMonth.visibility =
            if (rankType == 1 && monthList.isNotEmpty()) View.VISIBLE else View.GONE
    }


    private fun loadData() {
        if (isFirstLoad) {
            isFirstLoad = false

        }
        Log.e("djefh","dwekofehgf")
        rankList.clear()
        binding.recyclerViewRank.adapter?.notifyDataSetChanged()
        // Runs on the activity's lifecycleScope, so it is cancelled when the activity is
        // destroyed, not when the popup is dismissed.
        activity.lifecycleScope.launch {
            try {
            if (!NetWorkUtils.isOnline(activity)) {
                // The offline message only replaces an empty list; rows already shown stay.
                if (rankList.isEmpty()) {
                    binding.recyclerViewRank.invisible()
                    binding.ivRankNoData.visibility = View.VISIBLE
                    binding.tvRankNoData.visibility = View.VISIBLE
                    binding.tvRankNoData.text = "网络断开了呢~"
                }
                return@launch
            }
            val response = WikiQAApi.api.getExamMonthList(monthToday)
            val result = response?.result
            binding.tvRankMonth.text = "本月（${result?.month}月）"
            // The month label above is updated on either tab, but the ranking is applied only
            // while the month tab is active.
            if (rankType != 0) return@launch
            result?.data?.apply {
                // An empty result keeps any existing rows and shows the placeholder only when
                // nothing is listed.
                if (this.isEmpty()) {
                    if (rankList.isEmpty()) {
                        binding.ivRankNoData.visibility = View.VISIBLE
                        binding.tvRankNoData.visibility = View.VISIBLE
                        binding.tvRankNoData.text = "考生们正在勤奋考试中\n总分还没出来哦~"
                        binding.recyclerViewRank.invisible()
                    }
                } else {
                    binding.ivRankNoData.visibility = View.GONE
                    binding.tvRankNoData.visibility = View.GONE
                    rankList.clear()
                    rankList.addAll(this)
                    binding.recyclerViewRank.visible()
                    // The refresh is posted to the next frame, after the list has been made
                    // visible.
                    binding.recyclerViewRank.post {
                        binding.recyclerViewRank.adapter?.notifyDataSetChanged()
                    }
                }
            }
            // A null data list skips the apply block above, so that case is handled here.
            if (result?.data == null && rankList.isEmpty()) {
                binding.recyclerViewRank.invisible()
                binding.ivRankNoData.visibility = View.VISIBLE
                binding.tvRankNoData.visibility = View.VISIBLE
                binding.tvRankNoData.text = "考生们正在勤奋考试中\n总分还没出来哦~"
            }
            } catch (e: Exception) {
                if (rankList.isEmpty()) {
                    binding.recyclerViewRank.invisible()
                    binding.ivRankNoData.visibility = View.VISIBLE
                    binding.tvRankNoData.visibility = View.VISIBLE
                    binding.tvRankNoData.text = "网络断开了呢~"
                }
            }
        }
    }

    /**
     * Both show paths end in showLoadData, so data loads on every show.
     */
    override fun showPopupWindow(anchorView: View?) {
        super.showPopupWindow(anchorView)
        showLoadData()
    }

    fun showCenter() {
        showPopupWindow()
        showLoadData()
    }

    private fun showLoadData() {
        // Loading starts after the 300 ms show animation has had time to finish; the two requests
        // run as separate coroutines and may finish in either order.
        ThreadUtils.postDelay(500) {
            loadData()
            reqRankList()
        }
    }


    override fun onCreateDismissAnimation(): Animation {
        // Slides out downward over 300 ms, mirroring the show animation.
        val animation = AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM)
            .toDismiss()
        animation.duration = 300
        animation.interpolator = cubicFastSlowInterpolator
        return animation
    }

    override fun onCreateShowAnimation(): Animation {
        val animation = AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM)
            .toShow()
        animation.duration = 300
        animation.interpolator = cubicFastSlowInterpolator
        return animation
    }


    /**
     * Builds the ranking adapter over rankList and the horizontal month adapter over monthList.
     */
    private fun initAdapter() {
        binding.recyclerViewRank.adapter = object : BaseQuickAdapter<WikiExamRankItem, BaseViewHolder>(
            R.layout.item_rv_wiki_rank, rankList
        ) {
            override fun convert(holder: BaseViewHolder, item: WikiExamRankItem) {
                val ivCrown = holder.getView<ImageView>(R.id.iv_crown)
                val tvCrown = holder.getView<TextView>(R.id.tv_crown)
                val tvTime = holder.getView<TextView>(R.id.tv_time)
                val tvName = holder.getView<TextView>(R.id.tv_name)
                val ivImage = holder.getView<XRoundImageView>(R.id.iv_img)

                GlideUtils.LoadCom(context, WikiConst.uidAvator(item.id), ivImage)

                // A blank name falls back to a label plus the 1-based rank; position 4, for
                // example, gets the label with 5.
                tvName.text = "${if (!TextUtils.isEmpty(item.name)) item.name else "小状元" +
        (holder.absoluteAdapterPosition+1)}"
                tvTime.text = WikiConst.timeToString(item.duration)

                // Positions 0 to 2 show crown images; later ones show the number, so position 3
                // shows 4. Both views are set every time because holders are recycled.
                when (holder.absoluteAdapterPosition) {
                    0 -> {
                        ivCrown.visibility = View.VISIBLE
                        tvCrown.visibility = View.GONE
                        ivCrown.setImageResource(R.drawable.ic_wiki_rank_1)
                    }
                    1 -> {
                        ivCrown.visibility = View.VISIBLE
                        tvCrown.visibility = View.GONE
                        ivCrown.setImageResource(R.drawable.ic_wiki_rank_2)
                    }
                    2 -> {
                        ivCrown.visibility = View.VISIBLE
                        tvCrown.visibility = View.GONE
                        ivCrown.setImageResource(R.drawable.ic_wiki_rank_3)
                    }
                    else -> {
                        ivCrown.visibility = View.GONE
                        tvCrown.visibility = View.VISIBLE
                        tvCrown.text = "${holder.absoluteAdapterPosition + 1}"
                    }
                }

            }
        }

        binding.recyclerMonth.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)


        binding.recyclerMonth.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.item_rv_wiki_rank_month, monthList
        ) {
            override fun convert(holder: BaseViewHolder, item: String) {
                // An item is selected when its position equals monthValue: it gets white text, a
                // visible underline and 14 dp text instead of 12 dp.
                holder.setText(R.id.item_name, item)
                    .setTextColor(R.id.item_name, Color.parseColor(if(isTrue(holder.adapterPosition))"#FFFFFF" else "#7DDAB3"))
                    .setVisible(R.id.item_line, isTrue(holder.adapterPosition))
                holder.getView<TextView>(R.id.item_name).setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    if (isTrue(holder.adapterPosition)) 14f else 12f
                )
            }

            private fun isTrue(item: Int): Boolean = item == monthValue
        }

        val adapter = binding.recyclerMonth.adapter as BaseQuickAdapter<*, *>
        // A tap moves the selection, redraws every item so the old highlight clears, and reloads
        // rankList from the cache.
        adapter.setOnItemClickListener { adapter, view, position ->
            monthValue = position
            adapter.notifyDataSetChanged()
            getMonthData()
        }
    }

    /**
     * Pads monthValue to two digits after the current year; a value of 3 gives the year followed
     * by -03, and 11 gives the year followed by -11.
     */
    private fun getMonthStr():String {
        return (if (monthValue > 9) "$monthValue" else "0$monthValue").run {
            TimeUtils.date2String(
                Date(),
                SimpleDateFormat("yyyy")
            ) + "-$this"
        }
    }


    /**
     * Refreshes the month cache and the labels without touching rankList; visibility follows the
     * same rule as freshRankType.
     */
    private fun reqRankList() {

        activity.lifecycleScope.launch {
            try {
            if (!NetWorkUtils.isOnline(activity)) {
                activity.toast("网络断开了呢~")
                return@launch
            }
            val response = WikiQAApi.api.getMonthRankList()
            response?.result?.data?.apply {
                allMonthList.clear()
                allMonthList.addAll(this)
                monthList.clear()
                allMonthList.forEach {
                    monthList.add(it.month)
                }
                binding.recyclerMonth.adapter?.notifyDataSetChanged()
                binding.recyclerMonth.visibility = if (rankType == 1 && monthList.isNotEmpty()) View.VISIBLE else View.GONE
            }
            // A server error message is shown even when data was also returned.
            if (!response?.err?.message.isNullOrEmpty()) {
                activity.toast(response?.err?.message ?: "")
            }
            } catch (e: Exception) {
                activity.toast("网络断开了呢~")
            }
        }
    }

    /**
     * Resets to the placeholder first, so a month with a null or empty list keeps it.
     */
    private fun getMonthData() {
        binding.ivRankNoData.visibility = View.VISIBLE
        binding.tvRankNoData.visibility = View.VISIBLE
        binding.tvRankNoData.text = "考生们正在勤奋考试中\n总分还没出来哦~"
        binding.recyclerViewRank.invisible()

        if (monthList.isEmpty()) return

        val selectMonth = monthList[monthValue]
        // Months are matched by label; each match clears and refills rankList, so with duplicate
        // labels the last match wins.
        allMonthList.forEach {
            if (it.month == selectMonth) {
                rankList.clear()
                it.list?.apply {
                    rankList.addAll(this)
                }
                if (rankList.isNotEmpty()) {
                    binding.ivRankNoData.visibility = View.GONE
                    binding.tvRankNoData.visibility = View.GONE
                    binding.recyclerViewRank.visible()
                    binding.recyclerViewRank.post {
                        binding.recyclerViewRank.adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
