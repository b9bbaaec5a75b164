/*
 * Shows a result popup at the end of an idioms challenge and returns to the home screen on
 * confirm. The constructor values fill the level and score labels once the content view is bound.
 * A coroutine on the host activity's lifecycle scope then fetches the team ranking, draws it in
 * the chart and plays a voice clip for the current team's place, which getRankLevel finds by
 * currentTeamId.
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
import com.nordeza.gkwxhd.idioms.databinding.PopupIdiomsChallengeResultBinding
import com.nordeza.gkwxhd.idioms.view.IdiomsTeamRankInfo
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class IdiomsChallengeResultPopup(
    context: AppCompatActivity,
    var currentTeamId: Int,
    var totalLevel: Int,
    var todayScore: Int,
    var monthScore: Int,
    var onFinish2Home: () -> Unit
) : BasePopupWindow(context) {
    var activity: AppCompatActivity = context

    /**
     * Assigned in onViewCreated; because it is lateinit, reading it earlier throws.
     */
    private lateinit var binding: PopupIdiomsChallengeResultBinding

    init {
        setContentView(R.layout.popup_idioms_challenge_result)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupIdiomsChallengeResultBinding.bind(contentView)

        // Outside taps and the back key cannot close the popup, so the confirm button is the way
        // to leave it.
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setOutSideTouchable(false)
        binding.tvConfirm?.let {
            // throttleFirst acts on the first click in each one-second window and drops the rest,
            // so a double tap does not call onFinish2Home twice.
            RxView.clicks(it).throttleFirst(1L, TimeUnit.SECONDS).subscribe(Consumer {
                // 跳转到首页
                onFinish2Home()
                dismiss()
                ClickHelper.clickPlayer.playWithSoundPool()
            })
        }
        binding.tvTodayLevel.text = "${totalLevel}关"
        binding.tvTodayScore.text = todayScore.toString()
        binding.tvMonthScore.text = monthScore.toString()

        activity.lifecycleScope.launch {
            val res = IdiomsApi.api.getTeamRankList("")?.result
            res?.data?.let {
                binding.chart.initData(it, currentTeamId, false)
                // Only places 0 to 3 have a clip; a team at index 5, or one not found (-1), plays
                // nothing.
                when (getRankLevel(it)) {
                    0 -> AudioUtils.openAssetMusics(activity, "idioms/结果名次第一.mp3")
                    1 -> AudioUtils.openAssetMusics(activity, "idioms/结果名次第二.mp3")
                    2 -> AudioUtils.openAssetMusics(activity, "idioms/结果名次第三.mp3")
                    3 -> AudioUtils.openAssetMusics(activity, "idioms/结果名次第四.mp3")
                }
            }
        }
    }

    /**
     * @return index of the current team in the list, or -1 if it is not there
     */
    private fun getRankLevel(list: ArrayList<IdiomsTeamRankInfo>): Int {
        // Returns the earliest matching index, so a duplicated teamId resolves to its best place.
        list.forEachIndexed { index, idiomsTeamRankInfo ->
            if (idiomsTeamRankInfo.teamId == currentTeamId) {
                return index
            }
        }
        return -1
    }

    /**
     * The popup scales in from its centre, and the dismiss animation reverses this.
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
}
