/*
 * Handles the back press in three steps: it stops any note playback that BBBPenHelper flags, does
 * nothing while UiUtils reports playback, and otherwise closes the activity.
 */
package com.nordeza.bijiben.ui

import android.view.View
import com.nordeza.bijiben.databinding.ActivityBijibenBinding
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.common.support.IClickListener
import com.nordeza.common.utils.UiUtils

class BackClickListener(private val binding: ActivityBijibenBinding, private val activity: BijibenActivity): IClickListener() {
    override fun onIClick(view: View) {
        if(BBBPenHelper.isNotePlayBack != 0) {
            // The flag is cleared before playback stops, so the next press skips this branch.
            BBBPenHelper.isNotePlayBack = 0
            binding.fullDraw.stopPlayBack()
            return
        }
        if(UiUtils.isNotePlayBack()) {
            return
        }
        activity.finish()
    }

}
