/*
 * Builds the pen page's top tool bar and swaps between its function row and the playback controls.
 * Button taps are forwarded to the single TopFuncListener set by setTopFuncListener; taps before
 * one is set do nothing. isPlaying and playSpeed hold playback state locally. The listener drives
 * the actual playback and reports back through changeProgress and changeNotPlayBackFinish.
 */
package com.nordeza.common.draw.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.common.databinding.BasePenTopbarBinding

/**
 * Tool bar of the pen drawing page: clear, undo, mask recall, note playback with its controls,
 * and the note list, share and save actions. The actions go to the TopFuncListener.
 */
class PenDrawTopBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface TopFuncListener {
        fun clear()
        fun recall()
        fun retract()
        fun playBack()
        fun playBackFinish()
        fun playBackPause()
        fun playBackCheckSpeed(playSpeed: Int)
        fun playBackContinue()
        fun share()
        fun showImageList()
        fun saveImage()
    }

    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child.
     */
    private val binding = BasePenTopbarBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: TopFuncListener? = null
    /**
     * Mirrors the play/pause icon: ivHuifangStatus is selected while this is true.
     */
    private var isPlaying = false
    private var playSpeed = 1

    init {
        binding.linearClear.setOnClickListener { listener?.clear() }
        binding.linearChehui.setOnClickListener { listener?.retract() }
        binding.answerTips.setOnClickListener { listener?.recall() }
        binding.linearBiji.setOnClickListener { listener?.showImageList() }
        binding.linearMore.setOnClickListener { listener?.share() }
        binding.linearSetting.setOnClickListener { listener?.saveImage() }
        // Starting playback opens the controls, resets progress to 0%, marks the state as playing,
        // and only then tells the listener.
        binding.linearHuifang.setOnClickListener {
            showPlayBack(true)
            changeProgress(0)
            playBackPlay()
            listener?.playBack()
        }
        // Toggles between the two states. Pausing clears the icon and calls playBackPause;
        // resuming calls playBackContinue, not playBack.
        binding.linearHuifangPlayPause.setOnClickListener {
            if (isPlaying) {
                isPlaying = false
                binding.ivHuifangStatus.isSelected = false
                listener?.playBackPause()
            } else {
                playBackPlay()
                listener?.playBackContinue()
            }
        }
        binding.linearHuifangSpeed.setOnClickListener {
            // 1x, 2x, 3x, then back to 1x.
            playSpeed = if (playSpeed >= 3) 1 else playSpeed + 1
            binding.textHuifangSpeed.text = "${playSpeed}x"
            listener?.playBackCheckSpeed(playSpeed)
        }
        // Stopping leaves the controls with the finished tip shown, then notifies the listener.
        binding.linearHuifangStop.setOnClickListener {
            changeNotPlayBackFinish(true)
            listener?.playBackFinish()
        }
        // Sets the initial state: speed label 1x, function row shown, and colour icon tinted from
        // the pen's current colour.
        binding.textHuifangSpeed.text = "${playSpeed}x"
        showPlayBack(false)
        changeColorImg()
    }

    fun setTopFuncListener(listener: TopFuncListener) {
        this.listener = listener
    }

    /**
     * The function row and the playback frame are never shown together.
     */
    private fun showPlayBack(show: Boolean) {
        binding.frameBijihuifang.visibility = if (show) VISIBLE else GONE
        binding.pbHuifangRate.visibility = if (show) VISIBLE else GONE
        binding.textRateTips.visibility = if (show) VISIBLE else GONE
        binding.linearFunc.visibility = if (show) GONE else VISIBLE
    }

    /**
     * Leaves the playback controls; the flag tells whether playback ran to its end.
     */
    fun changeNotPlayBackFinish(isFinish: Boolean) {
        isPlaying = false
        binding.ivHuifangStatus.isSelected = false
        binding.textHuifangTips.text = if (isFinish) "回放结束" else ""
        showPlayBack(false)
    }

    fun playBackPlay() {
        isPlaying = true
        binding.ivHuifangStatus.isSelected = true
    }

    /**
     * progress is a percentage: 40 sets the bar to 40 and the label to "40%".
     */
    fun changeProgress(progress: Int) {
        binding.pbHuifangRate.setProgress(progress)
        binding.textRateTips.text = "$progress%"
    }

    fun closePopup() {
        binding.scrollFunc.visibility = GONE
    }

    /**
     * Exercise books (type 15) have no playback.
     */
    fun setVisible(bookType: Int) {
        binding.linearHuifang.visibility = if (bookType == 15) GONE else VISIBLE
        showPlayBack(false)
    }

    /**
     * A book opened from the note list is only shown, not written, so clear and undo are hidden.
     */
    fun isFromList(isFromList: Boolean) {
        binding.linearClear.visibility = if (isFromList) GONE else VISIBLE
        binding.linearChehui.visibility = if (isFromList) GONE else VISIBLE
    }

    fun setIsShowRecall(isShow: Boolean) {
        binding.answerTips.visibility = if (isShow) VISIBLE else GONE
    }

    fun changeColorImg() {
        // Color.parseColor throws IllegalArgumentException if drawColor is not a valid colour
        // string.
        binding.imageColor.imageTintList =
            ColorStateList.valueOf(Color.parseColor(BBBPenHelper.drawColor))
    }

    fun changeCuxiImg() {
        // Thicker pens show a larger icon.
        val scale = 0.6f + BBBPenHelper.thickness * 0.2f
        binding.imageCuxi.scaleX = scale
        binding.imageCuxi.scaleY = scale
    }
}
