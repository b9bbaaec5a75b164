/*
 * Shows a modal popup before a team challenge, with a looping PAG animation, a close button and a
 * start button. After binding the layout, two coroutines fetch today's and yesterday's team
 * rankings. The first fills the chart and plays a rank audio clip. The second sets the bonus-score
 * and broadcast texts. The startPressed flag, set by the start button, decides in onDismiss
 * whether playing music is stopped.
 */
package com.nordeza.gkwxhd.idioms.popup

import android.view.View
import android.view.animation.Animation
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.utils.AudioUtils
import com.nordeza.gkwxhd.idioms.R
import com.nordeza.gkwxhd.idioms.api.IdiomsApi
import com.nordeza.gkwxhd.idioms.databinding.PopupIdiomsChallengeStartBinding
import com.nordeza.gkwxhd.idioms.utils.IdiomsTeamInfoUtils
import com.nordeza.gkwxhd.idioms.view.IdiomsTeamRankInfo
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.pag.Pag
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig
import java.util.TreeSet
import java.util.concurrent.TimeUnit


/**
 * onCancel runs after a close tap and onStartGame after a start tap; currentTeamId highlights the
 * chart and picks the rank audio.
 */
class IdiomsChallengeStartPopup(
        var activity: AppCompatActivity,
        var currentTeamId: Int,
        var onCancel: () -> Unit,
        var onStartGame: () -> Unit
) : BasePopupWindow(activity) {

    private lateinit var binding: PopupIdiomsChallengeStartBinding
    private var pagEngine: Pag.PagRenderEngine? = null
    /**
     * Set only by the start button and read in onDismiss.
     */
    private var startPressed = false

    init {
        setContentView(R.layout.popup_idioms_challenge_start)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupIdiomsChallengeStartBinding.bind(contentView)
        // Outside taps, outside touches and the back key are all disabled, so the popup can only
        // be left through the two buttons.
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setOutSideTouchable(false)
        // A TextView must be selected for marquee scrolling to run.
        binding.tvBroadcast.isSelected = true

        pagEngine = Pag.with(activity)
                .load("idioms/pag/战队名次广播.pag")
                .repeatCount(0)
                .into(binding.pagContainer)?.apply {
                    play()
                }

        binding.ivClose?.let {
            // throttleFirst drops repeat taps within one second, so the callbacks cannot fire
            // twice from a double tap.
            RxView.clicks(it).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                onCancel()
                dismiss()
                ClickHelper.clickPlayer.playWithSoundPool()
            }
        }

        binding.tvStart?.let {
            RxView.clicks(it).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                startPressed = true
                // dismiss runs after the flag is set, so onDismiss leaves music alone. closeMusics
                // then stops the rank clip before the start clip opens.
                dismiss()
                AudioUtils.closeMusics()
                AudioUtils.openAssetMusics(activity, "idioms/开始比赛.mp3")
                onStartGame()
                ClickHelper.clickPlayer.playWithSoundPool()
            }
        }

        // Without a team name the button keeps the text from the layout.
        if (IdiomsTeamInfoUtils.getTeamInfo()?.teamName != null) {
            binding.tvStart.text = "开始为${IdiomsTeamInfoUtils.getTeamInfo()?.teamName}而战"
        }

        // Both coroutines run in the activity's lifecycle scope, not the popup's, so they can
        // finish in either order, even after the popup is dismissed.
        activity.lifecycleScope.launch {
            val response = IdiomsApi.api.getTeamRankList("")
            response?.result?.data?.let { data ->
                binding.chart.initData(data, currentTeamId, false)
                // Indexes 0 to 3 each pick one clip; for example, a team at index 2 plays the
                // third clip. Index -1 (team absent) or 4 and above play nothing.
                when (getRankLevel(data)) {
                    0 -> {
                        AudioUtils.openAssetMusics(activity, "idioms/排名第一.mp3")
                    }
                    1 -> {
                        AudioUtils.openAssetMusics(activity, "idioms/排名第二.mp3")
                    }
                    2 -> {
                        AudioUtils.openAssetMusics(activity, "idioms/排名第三.mp3")
                    }
                    3 -> {
                        AudioUtils.openAssetMusics(activity, "idioms/排名第四.mp3")
                    }
                }
            }
        }

        activity.lifecycleScope.launch {
            val response = IdiomsApi.api.getYesterdayTeamRankList()
            response?.result?.data?.let { data ->
                if (data.isNotEmpty()) {
                    // Holds the ids of every team whose score equals the first entry's, sorted and
                    // without duplicates. For example, scores 90, 90, 70 with ids 3, 1, 2 give {1,
                    // 3}.
                    var topSet = TreeSet<Int>()
                    data.forEach {
                        if (it.teamTotalScore == data[0].teamTotalScore) {
                            topSet.add(it.teamId)
                        }
                    }
                    // With no team info the key falls back to 0.
                    if (topSet.contains(IdiomsTeamInfoUtils.getTeamInfo()?.teamKey ?: 0)) {
                        //昨日第一
                        binding.tvTodayAddScore.text = "完成挑战+25积分"
                    } else {
                        binding.tvTodayAddScore.text = "完成挑战+20积分"
                    }
                    // Ids 1 to 4 each append a team name plus a separator; any other id appends
                    // nothing.
                    var strBuffer = StringBuffer()
                    topSet.forEach {
                        when (it) {
                            1 -> {
                                strBuffer.append("青龙队、")
                            }
                            2 -> {
                                strBuffer.append("白虎队、")
                            }
                            3 -> {
                                strBuffer.append("朱雀队、")
                            }
                            4 -> {
                                strBuffer.append("玄武队、")
                            }
                            else -> {
                            }
                        }
                    }
                    // Drops the trailing separator before the suffix is appended.
                    strBuffer.deleteCharAt(strBuffer.lastIndexOf("、"));
                    strBuffer.append("的小伙伴，昨日团队第一，今天额外+5分")
                    binding.tvBroadcast.text = strBuffer.toString()
                } else {
                    // An empty list means there was no winner yesterday.
                    binding.tvBroadcast.text = "昨天没有诞生冠军战队哦！各战队勇士今天加油！"
                }

            }

        }
    }

    /**
     * Linear scan that returns the first index whose teamId equals currentTeamId, or -1 if no
     * entry matches.
     */
    private fun getRankLevel(list: ArrayList<IdiomsTeamRankInfo>): Int {
        list.forEachIndexed { index, teamRankInfo ->
            if (teamRankInfo.teamId == currentTeamId) {
                return index;
            }
        }
        return -1
    }

    /**
     * Show and dismiss both scale around the popup's center.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toDismiss()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Stops any rank audio and frees the PAG engine when the popup closes; the start audio keeps playing.
        if (!startPressed) AudioUtils.closeMusics()
        pagEngine?.release()
    }

}
