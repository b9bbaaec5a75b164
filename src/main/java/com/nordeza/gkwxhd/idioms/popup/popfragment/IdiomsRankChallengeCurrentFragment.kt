/*
 * Shows the current challenge leaderboard: a team bar chart on top and a per-player ranking list
 * below, switchable between all teams and one of four teams. afterOnCreateView wires the
 * listeners, binds the adapter to the shared rankList, then starts the chart and list requests as
 * separate coroutines on lifecycleScope. currentTeamId holds the selection and is compared after
 * each list request, so a late response for an earlier selection is dropped. Rows held by the
 * signed-in user get a green gradient, and entries with several members open a popup listing them.
 */
package com.nordeza.gkwxhd.idioms.popup.popfragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.api.NetWorkUtils
import com.nordeza.common.binding.BindingLazyFragment
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.clickhelper.FastClickHelper
import com.nordeza.common.ktx.gone
import com.nordeza.common.ktx.hide
import com.nordeza.common.ktx.invisible
import com.nordeza.common.ktx.show
import com.nordeza.common.ktx.visible
import com.nordeza.common.refreshlayout.RecyclerViewUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.gkwxhd.idioms.R
import com.nordeza.gkwxhd.idioms.api.IdiomsApi
import com.nordeza.gkwxhd.idioms.databinding.PopfragmentIdiomsRankChallengeCurrentBinding
import com.nordeza.gkwxhd.idioms.databinding.PopupIdiomsRankPeopleListBinding
import com.nordeza.gkwxhd.idioms.view.NineGridAvatarView
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.utils.LiveEventUtils
import com.cytaren.base.utils.UserInfoUtils
import com.pichs.common.widget.cardview.XCardLinearLayout
import com.pichs.common.widget.utils.XColorHelper
import com.pichs.common.widget.view.XConstraintLayout
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow
import java.util.concurrent.TimeUnit

class IdiomsRankChallengeCurrentFragment :
    BindingLazyFragment<PopfragmentIdiomsRankChallengeCurrentBinding>() {
    /**
     * The same ArrayList instance is handed to the adapter in initAdapter, so loadData refills it
     * in place and calls notifyDataSetChanged rather than replacing the adapter data; its
     * emptiness also decides whether loading, offline or empty hints may cover the list.
     */
    private val rankList = arrayListOf<IdiomsTeamPersonRankBean>() //当前排行榜
    /**
     * null stands for the all-teams list; 1 to 4 are the chart keys handled in initListener.
     */
    private var currentTeamId: Int? = null //是否选中了某队伍，默认null

    @SuppressLint("CheckResult")
    override fun afterOnCreateView(rootView: View) {
        //设置加载中ui状态
        if (rankList.isEmpty()) {
            binding.ivRankNoData.visibility = View.VISIBLE
            binding.tvRankNoData.visibility = View.VISIBLE
            binding.tvRankNoData.text = "加载中..."
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        RecyclerViewUtils.removeDefaultItemAnimator(binding.recyclerView)
        initListener()
        // The adapter is bound before loadData starts, so the posted notifyDataSetChanged reaches
        // an adapter that reads rankList.
        initAdapter()
        loadChartData()
        loadData()
    }

    override fun beforeOnCreateView(savedInstanceState: Bundle?) {
    }

    @SuppressLint("CheckResult")
    private fun initListener() {
        // throttleFirst passes the first click in each one-second window and drops the rest. Reset
        // selects chart key 0 and clears currentTeamId before loadData(null), so the all-teams
        // response passes the stale check.
        RxView.clicks(binding.ivRankReset).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            binding.chart.selectTeamKey(0)
            hide(binding.ivRankReset)
            binding.tvRankTitle.text = "全勇士排行榜"
            currentTeamId = null
            loadData(null)
            ClickHelper.clickPlayer.playWithSoundPool()
        }
        // A key outside 1 to 4 still shows the reset button but leaves the title, the selection
        // and the list unchanged.
        binding.chart.setOnSelectChanged { passKey ->
            show(binding.ivRankReset)
            when (passKey) {
                1 -> {
                    binding.tvRankTitle.text = "青龙勇士排行榜"
                    // currentTeamId is set before loadData so that the comparison after the
                    // request matches this selection; the same holds in every branch.
                    currentTeamId = 1
                    loadData(1)
                }
                2 -> {
                    binding.tvRankTitle.text = "白虎勇士排行榜"
                    currentTeamId = 2
                    loadData(2)
                }
                3 -> {
                    binding.tvRankTitle.text = "朱雀勇士排行榜"
                    currentTeamId = 3
                    loadData(3)
                }
                4 -> {
                    binding.tvRankTitle.text = "玄武勇士排行榜"
                    currentTeamId = 4
                    loadData(4)
                }
            }
        }
        //监听是否需要更新排行榜
        LiveEventUtils.get("update_team_rank_info_on_open_rank_popup", Int::class.java)
            .observe(this@IdiomsRankChallengeCurrentFragment) {
                loadChartData()
                loadData(currentTeamId)
            }
    }

    /**
     * @param teamId  1/2/3/4,或者null，null表示全部
     */
    private fun loadData(teamId: Int? = null) {
        lifecycleScope.launch {
            // When rows are already shown, they stay on screen until the new response replaces
            // them, so no loading flash appears on team switches.
            if (rankList.isEmpty()) {
                //设置加载中ui状态
                invisible(binding.clRankToolBar)
                invisible(binding.chart)
                binding.ivRankNoData.visibility = View.VISIBLE
                binding.tvRankNoData.visibility = View.VISIBLE
                binding.tvRankNoData.text = "加载中..."
            }
            try {
                // Offline with rows already shown, nothing changes; offline with no rows, the
                // network hint appears and the toolbar and chart stay invisible until a later
                // successful load.
                if (!NetWorkUtils.isOnline(mActivity)) {
                    if (rankList.isEmpty()) {
                        binding.ivRankNoData.visibility = View.VISIBLE
                        binding.tvRankNoData.visibility = View.VISIBLE
                        binding.tvRankNoData.text = "请检查网络"
                    }
                    return@launch
                }
                // Suspending request; a null teamId asks for all teams, as the KDoc states.
                val res = IdiomsApi.getApi().getTeamPersonalRank(teamId)
                // Example: the user taps team 1 and then team 2 before the first reply arrives;
                // the team 1 reply finds currentTeamId equal to 2, so it is discarded, and only
                // the team 2 reply fills the list.
                if (teamId != currentTeamId) return@launch
                val list = res?.result?.data
                if (list != null) {
                    // Clearing also happens for an empty result, so the previous team's rows do
                    // not remain under the "no ranking" hint.
                    rankList.clear()
                    if (list.isEmpty()) {
                        binding.ivRankNoData.visibility = View.VISIBLE
                        binding.tvRankNoData.visibility = View.VISIBLE
                        binding.tvRankNoData.text = "还没有排行榜"
                    } else {
                        binding.ivRankNoData.visibility = View.GONE
                        binding.tvRankNoData.visibility = View.GONE
                        rankList.addAll(list)
                    }
                    // Making the toolbar, chart and list visible and notifying the adapter are
                    // queued on the RecyclerView's message queue, so they run after this coroutine
                    // step rather than inside it.
                    binding.recyclerView.post {
                        show(binding.clRankToolBar)
                        show(binding.chart)
                        show(binding.recyclerView)
                        binding.recyclerView.adapter?.notifyDataSetChanged()
                    }
                }
                //没数据显示无数据
                if (list == null && rankList.isEmpty()) {
                    binding.ivRankNoData.visibility = View.VISIBLE
                    binding.tvRankNoData.visibility = View.VISIBLE
                    binding.tvRankNoData.text = "还没有排行榜"
                }
            } catch (e: Exception) {
                if (rankList.isEmpty()) {
                    binding.ivRankNoData.visibility = View.VISIBLE
                    binding.tvRankNoData.visibility = View.VISIBLE
                    binding.tvRankNoData.text = "还没有排行榜"
                }
            }
        }
    }

    /**
     * 加载柱状图的接口
     */
    private fun loadChartData() {
        // Runs alongside loadData, with no loading state of its own; offline, a null response or
        // null data leaves the chart as it was.
        lifecycleScope.launch {
            if (!NetWorkUtils.isOnline(mActivity)) {
                return@launch
            }
            try {
                val res = IdiomsApi.getApi().getTeamRankList()
                if (res == null) {
                    return@launch
                }
                val list = res.result?.data ?: return@launch
                binding.chart.initData(list, 0, true)
            } catch (e: Exception) {
                // Failures are only logged, so the chart keeps its earlier data.
                LogUtil.d("获取图表：e:" + e)
            }
        }
    }

    private fun initAdapter() {
        // Anonymous adapter whose data is rankList itself; every row is rebuilt in convert, so
        // every view state is set on each bind because holders are recycled.
        binding.recyclerView.adapter = object :
            BaseQuickAdapter<IdiomsTeamPersonRankBean, BaseViewHolder>(
                R.layout.item_idioms_popup_rank_challenge_list,
                rankList
            ) {
            override fun convert(holder: BaseViewHolder, item: IdiomsTeamPersonRankBean) {
                val ivRanking = holder.getView<ImageView>(R.id.iv_ranking)
                val tvRanking = holder.getView<TextView>(R.id.tv_ranking)
                val ivDown = holder.getView<ImageView>(R.id.iv_arrow_down)
                val clRoot = holder.getView<XCardLinearLayout>(R.id.cl_content)
                val tvScore = holder.getView<TextView>(R.id.tv_score)
                val tvTips = holder.getView<TextView>(R.id.tv_total_user_tips)
                val tvName = holder.getView<TextView>(R.id.tv_name)
                val tvTeamName = holder.getView<TextView>(R.id.tv_team_name)
                val nineGridView = holder.getView<NineGridAvatarView>(R.id.nine_grid_view)
                visible(ivDown)
                //成员排布
                val users = item.users.orEmpty()
                if (users != null) {
                    // Names are joined with no separator, each falling back from nick_name to
                    // real_name to empty. Example: users "A", "B" and "C" give the name "ABC" and
                    // the tip "等共3人".
                    if (users.size > 1) {
                        var user = ""
                        users.forEach {
                            user += it.nick_name ?: it.real_name ?: ""
                        }
                        tvTips.text = "等共" + users.size + "人"
                        tvName.text = user
                        show(tvTips)
                        show(ivDown)
                    } else if (users.size == 1) {
                        tvName.text = users[0].nick_name ?: users[0].real_name ?: ""
                        gone(tvTips)
                        gone(ivDown)
                    } else {
                        // A row with no users gets a numbered placeholder name; position 4 gives
                        // "小状元5".
                        tvName.text = "小状元" + (holder.absoluteAdapterPosition + 1)
                        gone(tvTips)
                        gone(ivDown)
                    }
                }
                tvScore.text = "${item.rankPoints}分"
                tvTeamName.text = "${item.teamName}"
                //排名图标
                when (holder.absoluteAdapterPosition) {
                    0 -> {
                        ivRanking.visibility = View.VISIBLE
                        tvRanking.visibility = View.GONE
                        ivRanking.setImageResource(R.drawable.ic_idioms_rank_1)
                    }
                    1 -> {
                        ivRanking.visibility = View.VISIBLE
                        tvRanking.visibility = View.GONE
                        ivRanking.setImageResource(R.drawable.ic_idioms_rank_2)
                    }
                    2 -> {
                        ivRanking.visibility = View.VISIBLE
                        tvRanking.visibility = View.GONE
                        ivRanking.setImageResource(R.drawable.ic_idioms_rank_3)
                    }
                    else -> {
                        ivRanking.visibility = View.GONE
                        tvRanking.visibility = View.VISIBLE
                        tvRanking.text = "${holder.absoluteAdapterPosition + 1}"
                    }
                }
                //判断是否当前用户所有
                if (isInUsers(item.users)) {
                    clRoot.setBackgroundGradient(
                        XColorHelper.parseColor("#59DAC0"),
                        XColorHelper.parseColor("#32A48D"),
                        1
                    )
                } else {
                    clRoot.setBackgroundGradient(
                        XColorHelper.parseColor("#3A7EB4"),
                        XColorHelper.parseColor("#3A7EB4"),
                        1
                    )
                }
                //9宫格头像
                val userList = arrayListOf<String>()
                // Users without an avatar are skipped, so the grid can show fewer images than the
                // member count.
                item.users?.forEach {
                    val avatar = it.avatar ?: return@forEach
                    userList.add(avatar)
                }
                nineGridView.initData(userList)
                //展开队员列表按钮
                FastClickHelper.clicks(ivDown, tvName, tvTips) {
                    if ((item.users?.size ?: 0) > 1) {
                        val pop = IdiomsRankPeopleListPopup(context, item.users)
                        pop.setPopupGravity(
                            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR,
                            Gravity.CENTER
                        )
                        pop.showPopupWindow(binding.root)
                    }
                }
            }
        }
    }

    /**
     * 判断是否当前用户
     */
    fun isInUsers(users: ArrayList<IdiomsTeamPersonRankUser>?): Boolean {
        // Returns false for a null list, otherwise true at the first user whose uid equals the
        // current user id, and false if none match.
        if (users == null) {
            return false
        }
        for (user in users) {
            if (user.uid == UserInfoUtils.getUserId()) {
                return true
            }
        }
        return false
    }

    /**
     * Popup listing the members of one ranking entry; the given list is passed directly to the
     * adapter.
     */
    class IdiomsRankPeopleListPopup(
        var popupContext: Context,
        var list: ArrayList<IdiomsTeamPersonRankUser>?,
    ) :
        BasePopupWindow(popupContext) {

        init {
            // The content view is set in init, and the binding is created from it in
            // onViewCreated.
            setContentView(R.layout.popup_idioms_rank_people_list)
        }

        /**
         * Assigned in onViewCreated; any access before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var binding: PopupIdiomsRankPeopleListBinding
        override fun onViewCreated(contentView: View) {
            super.onViewCreated(contentView)
            binding = PopupIdiomsRankPeopleListBinding.bind(contentView)
            setPopupGravity(
                BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            )
            setPriority(BasePopupWindow.Priority.HIGH)
            // "#80000000" is ARGB black at half alpha, dimming the screen behind the popup.
            setBackgroundColor(XColorHelper.parseColor("#80000000"))
            binding.recyclerView.layoutManager = LinearLayoutManager(popupContext)
            RecyclerViewUtils.removeDefaultItemAnimator(binding.recyclerView)
            binding.recyclerView.adapter = object :
                BaseQuickAdapter<IdiomsTeamPersonRankUser, BaseViewHolder>(
                    R.layout.item_idioms_popup_rank_people_list,
                    list
                ) {
                override fun convert(
                    holder: BaseViewHolder,
                    item: IdiomsTeamPersonRankUser,
                ) {
                    val clRoot = holder.getView<XConstraintLayout>(R.id.cl_root)
                    val ivAvatar = holder.getView<ImageView>(R.id.iv_avatar)
                    val tvName = holder.getView<TextView>(R.id.tv_name)
                    //设置名字
                    var name = item.nick_name
                    if (name == null) name = item.real_name
                    if (name == null) name = ""
                    tvName.text = name
                    //判断是否自己
                    if (item.uid == UserInfoUtils.getUserId()) {
                        clRoot.setBackgroundGradient(
                            XColorHelper.parseColor("#59DAC0"),
                            XColorHelper.parseColor("#32A48D"),
                            1
                        )
                    } else {
                        clRoot.setBackgroundGradient(
                            XColorHelper.parseColor("#76B8ED"),
                            XColorHelper.parseColor("#76B8ED"),
                            1
                        )
                    }
                    //设置头像
                    Glide.with(context).load(item.avatar).into(ivAvatar)
                }
            }
        }
    }
}
