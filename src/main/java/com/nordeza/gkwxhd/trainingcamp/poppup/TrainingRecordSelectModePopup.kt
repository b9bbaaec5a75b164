/*
 * A bottom-anchored popup offering camera photo, camera video, album or cancel. Picking an option
 * dismisses the popup, invokes the matching constructor callback and plays a click sound; cancel
 * only dismisses. The layout is set in init and bound in onViewCreated, where isShowCameraPic
 * decides whether the photo option is shown and how the video option's corners are rounded. Show
 * and dismiss animations slide in from the bottom and out to the bottom.
 */
package com.nordeza.gkwxhd.trainingcamp.poppup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.ktx.gone
import com.nordeza.common.ktx.visible
import com.nordeza.gkwxhd.trainingcamp.R
import com.nordeza.gkwxhd.trainingcamp.databinding.PopupTrainingSelectModeBinding
import com.jakewharton.rxbinding2.view.RxView
import com.pichs.common.widget.utils.XDisplayHelper
import java.util.concurrent.TimeUnit
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class TrainingRecordSelectModePopup(
    context: Context,
    var isShowCameraPic: Boolean = true,
    var onCameraPhoto: () -> Unit,
    var onCameraVideo: () -> Unit,
    var onAlbum: () -> Unit,
) : BasePopupWindow(context) {

    /**
     * Assigned in onViewCreated; because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: PopupTrainingSelectModeBinding

    var mContext: Context = context

    init {
        // Sets the layout whose root view onViewCreated binds to.
        setContentView(R.layout.popup_training_select_mode)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupTrainingSelectModeBinding.bind(contentView)

        setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        setOutSideTouchable(true)
        setOutSideDismiss(true)
        setBackPressEnable(true)

        // With the photo option hidden, the video option gets 12dp on its first two corner radii
        // and 0 on the other two.
        if (!isShowCameraPic) {
            binding.tvCameraPhoto.gone()
            binding.tvCameraVideo.setRadius(0)
            binding.tvCameraVideo.setRadius(
                XDisplayHelper.dp2px(mContext, 12f),
                XDisplayHelper.dp2px(mContext, 12f),
                0,
                0
            )
        }
        // With the photo option shown, all four corners of the video option are square.
        if (isShowCameraPic) {
            binding.tvCameraPhoto.visible()
            binding.tvCameraVideo.setRadius(0)
            binding.tvCameraVideo.setRadius(0, 0, 0, 0)
        }
        // throttleFirst passes the first click and drops any further clicks for one second, so a
        // quick double tap fires the callback only once.
        RxView.clicks(binding.tvCameraPhoto).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                dismiss()
                onCameraPhoto.invoke()
                ClickHelper.clickPlayer.playWithSoundPool()
            }
        RxView.clicks(binding.tvCameraVideo).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                dismiss()
                onCameraVideo.invoke()
                ClickHelper.clickPlayer.playWithSoundPool()
            }
        RxView.clicks(binding.tvAlbum).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                dismiss()
                onAlbum.invoke()
                ClickHelper.clickPlayer.playWithSoundPool()
            }
        // Cancel invokes no callback.
        RxView.clicks(binding.tvCancel).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                dismiss()
                ClickHelper.clickPlayer.playWithSoundPool()
            }
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM)
            .toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM)
            .toShow()
    }

}
