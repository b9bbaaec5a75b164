/*
 * Shows a popup list of daily scores for four teams, one row per day and one column per team.
 * afterOnCreateView subscribes to a live event and binds a RecyclerView adapter to the shared
 * dataList, then calls loadData. loadData fetches the month rank list, refills dataList in place
 * with the entries reversed, and tells the adapter to redraw. Each row resets its views before
 * binding, because holders are reused. A team's flag shows only when its nonzero score reaches the
 * day's highest and the row is not today.
 */
package com.nordeza.gkwxhd.idioms.popup.popfragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.api.NetWorkUtils
import com.nordeza.common.binding.BindingLazyFragment
import com.nordeza.common.ktx.gone
import com.nordeza.common.ktx.show
import com.nordeza.common.utils.LogUtil
import com.nordeza.gkwxhd.idioms.R
import com.nordeza.gkwxhd.idioms.api.IdiomsApi
import com.nordeza.gkwxhd.idioms.databinding.PopfragmentIdiomsRankChallengeYesterdayBinding
import com.cytaren.base.utils.LiveEventUtils
import java.util.Calendar
import kotlinx.coroutines.launch

/**
 * pop弹窗 - 排行榜-昨日数据
 */
class IdiomsRankChallengeYesterdayFragment:BindingLazyFragment<PopfragmentIdiomsRankChallengeYesterdayBinding>() {
    /**
     * The adapter holds this list by reference, and loadData changes it in place, so it must never
     * be reassigned.
     */
    private val dataList = ArrayList<IdiomsMonthRanks>()

    override fun beforeOnCreateView(savedInstanceState: Bundle?) {}

    override fun afterOnCreateView(rootView: View) {

        // Any value posted under this key triggers a refetch; the Int payload is not read.
        LiveEventUtils.get("update_team_rank_info_on_open_rank_popup",Int::class.java).observe(this){
            //更新数据
            loadData()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(mActivity)
        // Rows read dataList directly, so its order after reverse() is the order on screen.
        binding.recyclerView.adapter = object : BaseQuickAdapter<IdiomsMonthRanks, BaseViewHolder>(R.layout.popfragment_item_idioms_rank_challenge_yesterday_list, dataList) {
            override fun convert(holder: BaseViewHolder, item: IdiomsMonthRanks) {
                // Set when the row's day matches today's day of month; it suppresses every flag in
                // that row.
                var lastFlag = false
                val dayTV = holder.getView<TextView>(R.id.tv_day)
                val dragonFlag = holder.getView<ImageView>(R.id.iv_flag_dragon)
                val tigerFlag = holder.getView<ImageView>(R.id.iv_flag_tiger)
                val rosefinchFlag = holder.getView<ImageView>(R.id.iv_flag_rosefinch)
                val tortoiseFlag = holder.getView<ImageView>(R.id.iv_flag_tortoise)
                val dragonScore = holder.getView<TextView>(R.id.tv_score_dragon)
                val tigerScore = holder.getView<TextView>(R.id.tv_score_tiger)
                val rosefinchScore = holder.getView<TextView>(R.id.tv_score_rosefinch)
                val tortoiseScore = holder.getView<TextView>(R.id.tv_score_tortoise)
                // Views are recycled across rows, so each flag is hidden and each score reset to
                // "0" first; a team absent from item.list keeps these defaults.
                dragonFlag.gone()
                tigerFlag.gone()
                rosefinchFlag.gone()
                tortoiseFlag.gone()
                dragonScore.show()
                tigerScore.show()
                rosefinchScore.show()
                tortoiseScore.show()
                dragonScore.text = "0"
                tigerScore.text = "0"
                rosefinchScore.text = "0"
                tortoiseScore.text = "0"
                // A null day leaves tv_day with whatever text the recycled holder last had.
                item.day?.let {dateString->
                    try {
                        val calendar= Calendar.getInstance()
                        val today = calendar.get(Calendar.DAY_OF_MONTH)
                        // Takes the digits after the last dash as the day number, e.g. "a-b-07"
                        // gives 7. Only the day of month is compared, not the month or year.
                        val curDay = dateString.substring(dateString.lastIndexOf("-")+1).toInt()
                        if(today == curDay){
                            dayTV.text = "今天"
                            lastFlag = true
                        }else {
                            dayTV.text =  "${curDay}日"
                        }
                    }catch (e:Exception){
                        // A missing dash suffix or a non-numeric one throws, so the row shows
                        // "?日".
                        dayTV.text =  "?日"
                    }
                }

                item.list?.let {rankTeams->
                    if(rankTeams.isNotEmpty()){
                        // The highest points among this day's teams, or 0 when all are zero.
                        val maxPoint = getMaxScore(rankTeams)
                        LogUtil.d("最大分数：day:${item.day}, maxScore:$maxPoint")
                        rankTeams.forEach {team->
                            when(team.teamKey){
                                //龙
                                 1->{
                                    // Keys 1 to 4 map to the four columns, and other keys are
                                    // ignored. A team gets the flag when its points are at least
                                    // maxPoint, so ties all get flags, e.g. points 30, 30 and 10
                                    // flag two teams. Zero scores and every score on today's row
                                    // stay unflagged.
                                    if(team.points == 0 || lastFlag){
                                        //说明没成绩。隐藏
                                        dragonFlag.gone()
                                    }else{
                                        if(maxPoint <= team.points){
                                            //最高分数
                                            dragonFlag.show()
                                        }
                                    }
                                    // The score text is set whether or not the flag shows.
                                    dragonScore.text = "${team.points}"
                                }
                                //虎
                                2->{
                                     if(team.points == 0 || lastFlag){
                                        //说明没成绩。隐藏
                                        tigerFlag.gone()
                                    }else{
                                        if(maxPoint <= team.points){
                                            //最高分数
                                            tigerFlag.show()
                                        }
                                    }
                                    tigerScore.text = "${team.points}"
                                }
                                //朱雀
                                 3->{
                                    if(team.points == 0 || lastFlag){
                                        //说明没成绩。隐藏
                                        rosefinchFlag.gone()
                                    }else{
                                        if(maxPoint <= team.points){
                                            //最高分数
                                            rosefinchFlag.show()
                                        }
                                    }
                                    rosefinchScore.text = "${team.points}"
                                }
                                //玄武
                                4->{
                                    if(team.points == 0 || lastFlag){
                                        //说明没成绩。隐藏
                                        tortoiseFlag.gone()
                                    }else{
                                        if(maxPoint <= team.points){
                                            //最高分数
                                            tortoiseFlag.show()
                                        }
                                    }
                                    tortoiseScore.text = "${team.points}"
                                }
                            }
                        }
                    }
                }

            }
        }
        // First fetch; later fetches come only from the live event above.
        loadData()
    }

    private fun loadData() {
        // Runs in lifecycleScope, so the request is cancelled with the fragment's lifecycle.
        lifecycleScope.launch {
            try {
                // When offline, nothing is fetched and the current rows stay as they are.
                if(NetWorkUtils.isOnline(mActivity)){
                    val result =  IdiomsApi.api.getMonthRankList()
                    // A null result leaves dataList untouched. A different runtime type throws
                    // ClassCastException, which the catch below handles.
                    val rankList = (result?.result?.data as ArrayList<IdiomsMonthRanks>?)
                    rankList?.let {
                        dataList.clear()
                        dataList.addAll(it)
                        // Reverses the order the server returned before display.
                        dataList.reverse()
                        // The whole list was replaced, so the entire adapter is refreshed.
                        binding.recyclerView.adapter?.notifyDataSetChanged()
                    }
                }
            }catch (e:Exception){
                // Every failure is only logged, and the list keeps its previous rows.
                LogUtil.d("IdiomsApi.getApi().getTeamRankHistory：e:$e")
            }
        }
    }

    /**
     * Starts at 0, so an empty list returns 0 and negative points never become the maximum; e.g.
     * points 5, 12 and 0 return 12.
     */
    private fun getMaxScore(teams: ArrayList<IdiomsMonthRankTeam>):Int{
        var max = 0
        if(teams.isNotEmpty()){
            teams.forEach {
                if(it.points > max){
                    max = it.points
                }
            }
        }
        return max
    }
}
