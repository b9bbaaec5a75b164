/*
 * Shows the player's race standing for today and offers a way to open the ranking. Rank and
 * duration come from ShuduInfoUtils' current level info and are formatted into the two text views.
 * Both buttons dismiss the popup, and the look-rank button then calls onLookRank.
 */
package com.nordeza.gkwxhd.shudu.popup

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.utils.TimeFormatUtils
import com.nordeza.gkwxhd.shudu.R
import com.nordeza.gkwxhd.shudu.databinding.PopupShuduRankOverBinding
import com.nordeza.gkwxhd.shudu.utils.ShuduInfoUtils
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class ShuduRankOverPopup(
    var popupContext: Context,
    var onLookRank:() ->Unit,
): BasePopupWindow(popupContext) {
    init {
        setContentView(R.layout.popup_shudu_rank_over)
    }

    private lateinit var binding: PopupShuduRankOverBinding
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding= PopupShuduRankOverBinding.bind(contentView)
        // When this returns null, both text views keep whatever text the layout gives them.
        val levelInfo = ShuduInfoUtils.getUserCurrentLevelInfo()
        if (levelInfo!=null) {
            // For example, a todayRaceRank of 3 is shown as "今日排名：第3名".
            binding.tvTodayRank.text="今日排名：第${levelInfo.todayRaceRank}名"
            binding.tvTodayTime.text="今日用时："+TimeFormatUtils.formatTimeSeconds(levelInfo.todayRaceDuration)
        }
        // Taps are throttled to one per second. Close only dismisses and plays the click sound,
        // with no callback.
        RxView.clicks(binding.ivClose).throttleFirst(1, TimeUnit.SECONDS).subscribe{
            dismiss()
            ClickHelper.clickPlayer.playWithSoundPool()
        }
        RxView.clicks(binding.tvLookRank).throttleFirst(1, TimeUnit.SECONDS).subscribe{
            // The popup is dismissed before onLookRank runs, so whatever the callback opens
            // appears after this dialog has begun closing.
            dismiss()
            onLookRank()
            ClickHelper.clickPlayer.playWithSoundPool()
        }
    }

    /**
     * Show and dismiss use the same scale-from-center animation, one playing forward and the other
     * in reverse.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow()
    }
}
