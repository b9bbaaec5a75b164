/*
 * Shows a result dialog at the end of a race and reports the result to the server. It shows the
 * elapsed time, plays a one-shot PAG animation and an audio asset, and starts the upload in a
 * coroutine. When the server replies, the rank is written into the binding and an event is posted
 * so that other observers can refresh. Outside taps and back presses are disabled, so the
 * back-home button is the way to leave; it dismisses the dialog and then runs onBack.
 */
package com.nordeza.gkwxhd.shudu.popup

import android.view.View
import android.view.animation.Animation
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.utils.AudioUtils
import com.nordeza.common.utils.TimeFormatUtils
import com.nordeza.gkwxhd.shudu.R
import com.nordeza.gkwxhd.shudu.api.ShuduApi
import com.nordeza.gkwxhd.shudu.databinding.PopupShuduRaceResultBinding
import com.nordeza.paglib.Pag
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.utils.LiveEventUtils
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class ShuduRaceResultPopup(
    var activity: AppCompatActivity,
    var gridNumber: Int,
    var duration: Int,
    var onBack: () -> Unit
) : BasePopupWindow(activity) {
    init {
        setContentView(R.layout.popup_shudu_race_result)
    }

    /**
     * Assigned in onViewCreated before uploadResult is called, because the upload coroutine writes
     * into its views.
     */
    private lateinit var binding: PopupShuduRaceResultBinding
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupShuduRaceResultBinding.bind(contentView)
        binding.tvTime.text = "耗时：" + TimeFormatUtils.formatTimeSeconds(duration)
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setOutSideTouchable(false)
        uploadResult()
        // throttleFirst drops any further taps within one second of the first, so a burst of taps
        // runs dismiss and onBack once.
        RxView.clicks(binding.tvBackHome).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            dismiss()
            onBack()
            ClickHelper.clickPlayer.playWithSoundPool()
        }

        Pag.with(activity).load("shudu/pag/great.pag").into(binding.pagContainer).repeatCount(1)
            .play()

        AudioUtils.openAssetMusics(activity, "shudu/audio/过关.mp3")

    }

    // Uploads the race result and shows the returned rank; on failure shows "no rank"
    private fun uploadResult() {
        // The coroutine belongs to the activity's lifecycleScope, not to the popup, so it can
        // still finish and set the text after the dialog has been dismissed.
        activity.lifecycleScope.launch {
            try {
                // Because of the safe calls, a null response, result or data leaves tvRank
                // unchanged and posts no event. Only a thrown exception reaches the catch.
                val data = ShuduApi.api.uploadRaceResult(gridNumber, duration)?.result?.data
                data?.let {
                    binding.tvRank.text = "第${it.rank}名"
                    // Posts 1 under this key so that observers of the shared event can reload user
                    // info after a successful upload.
                    LiveEventUtils.get("shudu_update_info_event", Int::class.java).post(1)
                }

            } catch (e: Exception) {
                binding.tvRank.text = "暂无排名"
            }

        }
    }


    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow()
    }

}
