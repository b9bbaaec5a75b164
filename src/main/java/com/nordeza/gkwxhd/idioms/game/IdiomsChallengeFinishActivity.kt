package com.nordeza.gkwxhd.idioms.game

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.nordeza.gkwxhd.idioms.R
import com.nordeza.gkwxhd.idioms.popup.popfragment.IdiomsTeamScore
import com.nordeza.gkwxhd.idioms.utils.IdiomsTeamInfoUtils
import com.cytaren.base.utils.LiveEventUtils

/**
 * The end of a challenge: the points it brought, the team's month and day rank and score, as the
 * upload answered them (IdiomsTeamInfoUtils.updateTeamInfo keys 1 to 5).
 */
class IdiomsChallengeFinishActivity : AppCompatActivity() {
    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, IdiomsChallengeFinishActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_idioms_challenge_finish)
        // The idioms home reloads its team info (今日闯关 on its already-played card) on this event.
        LiveEventUtils.get("refresh_team_info_idioms_update_event", Int::class.java).post(0)
        val info = IdiomsTeamInfoUtils.finishInfo
        findViewById<TextView>(R.id.tv_add_point).text = "本次得分：${info[1] ?: 0}"
        findViewById<TextView>(R.id.tv_month_rank).text = "本月排名：${info[2] ?: "-"}"
        findViewById<TextView>(R.id.tv_day_rank).text = "今日排名：${info[3] ?: "-"}"
        findViewById<TextView>(R.id.tv_month_team_point).text = "队伍本月积分：${(info[4] as? IdiomsTeamScore)?.teamPoint ?: 0}"
        findViewById<TextView>(R.id.tv_day_team_point).text = "队伍今日积分：${(info[5] as? IdiomsTeamScore)?.teamPoint ?: 0}"
        findViewById<TextView>(R.id.tv_back).setOnClickListener { finish() }
    }
}
