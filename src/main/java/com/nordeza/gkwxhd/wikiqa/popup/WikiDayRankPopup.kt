/*
 * Shows a centred ranking popup for one exam session. showPopupWindow opens it, then after a 500
 * ms delay loadData fetches the session's entries through WikiQAApi into mList, and freshRv shows
 * either the list or a placeholder message. The adapter reads mList directly, so each change to
 * the list is followed by freshRv to notify it. loadToken is shared by showPop, loadData and the
 * dismiss listener: dismissing bumps it, and any delayed or in-flight load that captured an older
 * value drops its result.
 */
package com.nordeza.gkwxhd.wikiqa.popup

import android.graphics.Color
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
import com.nordeza.common.ktx.gone
import com.nordeza.common.ktx.visible
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.gkwxhd.wikiqa.R
import com.nordeza.gkwxhd.wikiqa.api.WikiQAApi
import com.nordeza.gkwxhd.wikiqa.bean.WikiExamSingle
import com.nordeza.gkwxhd.wikiqa.bean.WikiExamSingleSubmit
import com.nordeza.gkwxhd.wikiqa.databinding.PopupWikiDayRankBinding
import com.nordeza.gkwxhd.wikiqa.utils.WikiConst
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.utils.SPUtils
import com.pichs.common.widget.roundview.XRoundLinearLayout
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class WikiDayRankPopup(var activity: AppCompatActivity) : BasePopupWindow(activity) {
    private lateinit var binding: PopupWikiDayRankBinding
    private val mList: MutableList<WikiExamSingle> = mutableListOf()
    /**
     * These session parameters are set by showPop and sent as the request by loadData; eid stays 1
     * until showPop overrides it.
     */
    private var eid: Int = 1
    private var eName: String = ""
    private var examdate: String = ""
    /**
     * Incremented on each dismiss. Loads compare their captured copy against it, so a load started
     * for an earlier showing never writes into the list or views.
     */
    private var loadToken: Int = 0

    init {
        setContentView(R.layout.popup_wiki_day_rank)
    }

    /**
     * Does nothing while already showing, so a second call cannot start a parallel load. binding
     * must already be assigned by onViewCreated, because the title is set before the window is
     * shown.
     */
    fun showPop(eid: Int, name: String, examdate: String) {
        if (isShowing) {
            return
        }
        this.eid = eid
        this.eName = name
        this.examdate = examdate
        binding.itemTitle.text = "$eName.${WikiConst.dateMonth(examdate)}场次"
        showPopupWindow()
        // Captured before the delay: if the popup is dismissed within the 500 ms, loadToken has
        // moved on and the fetch is skipped.
        val token = loadToken
        ThreadUtils.postDelay(500L) {
            if (token == loadToken) {
                loadData()
            }
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)

        this.setPopupGravity(Gravity.CENTER)
        this.setOutSideTouchable(true)
        binding = PopupWikiDayRankBinding.bind(contentView)

        // throttleFirst passes only the first tap in each one-second window, so a quick double tap
        // dismisses and plays the sound once.
        binding.iconClear?.let {
            RxView.clicks(it).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                dismiss()
                ClickHelper.clickPlayer.playWithSoundPool()
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = object : BaseQuickAdapter<WikiExamSingle, BaseViewHolder>(R.layout.item_wiki_day_rank_rv, mList) {
            override fun convert(holder: BaseViewHolder, item: WikiExamSingle) {
                val ivCrown = holder.getView<ImageView>(R.id.iv_crown)
                val tvCrown = holder.getView<TextView>(R.id.tv_crown)
                val itemLayout = holder.getView<XRoundLinearLayout>(R.id.item_layout)
                holder.setText(R.id.tv_name, item.user?.name_display ?: "未知")
                    .setText(R.id.tv_time, WikiConst.timeToString(item.duration))
                // Every branch sets both views' visibility because holders are reused. The first
                // three positions get image badges and the rest show a 1-based rank, e.g. position
                // 3 shows "4".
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
                itemLayout.setNormalBackgroundColor(Color.parseColor(bgColor(item)))
            }

            // Highlights the row of the signed-in user
            private fun bgColor(item: WikiExamSingle): String {
                // user_id is turned into a string by concatenation so it can be compared with the
                // stored userId string.
                return if ("" + item.user_id == SPUtils.getInstance(activity).userId) {
                    "#EABA75"
                } else {
                    "#FFEDBF"
                }
            }

        }
        // Resets state on close. The token bump invalidates pending loads, and clearing the list
        // before calling freshRv leaves the placeholder with this message for the next opening
        // instead of the previous ranking.
        setOnDismissListener(object : OnDismissListener() {
            override fun onDismiss() {
                loadToken++
                mList.clear()
                freshRv("加载中...")
            }
        })

    }

    private fun loadData() {
        activity.lifecycleScope.launch {
            // Read inside the coroutine, which runs in the activity's lifecycle scope and is
            // cancelled if the activity is destroyed.
            val token = loadToken
            mList.clear()
            try {
                if (NetWorkUtils.isOnline(activity)) {
                    val submit = WikiExamSingleSubmit(eid, examdate)
                    val result = WikiQAApi.api.getExamSingleList(submit)
                    // Stale check after the suspend call: a dismiss during the request means the
                    // popup was reset, so this result is discarded.
                    if (token != loadToken) return@launch
                    // A null result or null data gives the default "还没有数据哦" message. Any
                    // exception is shown as the network message.
                    val data = result?.result?.data
                    if (data != null) {
                        mList.addAll(data)
                        freshRv()
                    }
                    if (null == data) {
                        freshRv()
                    }
                }else{
                    freshRv("网络断开了呢~")
                }
            } catch (e: Exception) {
                if (token != loadToken) return@launch
                freshRv("网络断开了呢~")
            }

        }

    }

    /**
     * Notifies the adapter of mList's current contents, then switches between the list and the
     * empty-state icon and text. msg is used only when mList is empty.
     */
    private fun freshRv(msg: String = "还没有数据哦") {
        binding.recyclerView.adapter?.notifyDataSetChanged()
        if (mList.isEmpty()) {
            binding.tvRankNoData.visible()
            binding.tvRankNoData.text = msg
            binding.ivRankNoData.visible()
            binding.recyclerView.gone()
        } else {
            binding.tvRankNoData.gone()
            binding.ivRankNoData.gone()
            binding.recyclerView.visible()

        }
    }

    /**
     * Both animations scale about the centre, matching the centred gravity set in onViewCreated.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow()
    }

}
