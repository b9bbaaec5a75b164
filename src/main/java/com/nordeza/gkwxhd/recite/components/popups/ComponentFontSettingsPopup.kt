/*
 * Lets the user pick one of three font sizes and one of two alignments, and reports each change
 * through onFontChanged with both current values. All five option views send clicks to onClick,
 * which calls changeFontSize or changeFontAlign. Those two methods keep fontSizeIndex and
 * fontAlign as the current choice and switch the activated state of the matching views.
 * onViewCreated selects default size and left alignment without calling back, so the listener only
 * hears changes the user makes. getFontSize turns a stored size index into a float for callers.
 */
package com.nordeza.gkwxhd.recite.components.popups

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import com.nordeza.common.clickhelper.ClickHelper.clicks
import com.nordeza.gkwxhd.recite.R
import com.nordeza.gkwxhd.recite.databinding.PopupComponentFontSettingsBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class ComponentFontSettingsPopup(
    context: Context,
    var onFontChanged: (fontSizeIndex: Int, fontAlign: Int) -> Unit
) : BasePopupWindow(context), View.OnClickListener {

    companion object {

        /**
         * Sentinel for "no choice yet"; it differs from every real size and alignment index.
         */
        const val NONE = -1

        // 默认字号
        const val FONT_SIZE_DEFAULT = 0

        // 大号字
        const val FONT_SIZE_LARGE = 1

        // 小号字
        const val FONT_SIZE_SMALL = 2

        // 居左对齐
        const val FONT_ALIGN_LEFT = 0

        // 居中对齐
        const val FONT_ALIGN_CENTER = 1

        /**
         * Any index other than large or small, including NONE, maps to 22f; for example 1 gives
         * 25f and 2 gives 18f.
         */
        fun getFontSize(index: Int): Float {
            return when (index) {
                FONT_SIZE_LARGE -> {
                    25f
                }
                FONT_SIZE_SMALL -> {
                    18f
                }
                else -> 22f
            }
        }
    }

    private lateinit var binding: PopupComponentFontSettingsBinding
    private var fontSizeIndex = NONE
    private var fontAlign = NONE

    init {
        setContentView(R.layout.popup_component_font_settings)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupComponentFontSettingsBinding.bind(contentView)
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        setBackgroundColor(0)
        binding.tvFontDefault.clicks(this)
        binding.tvFontBig.clicks(this)
        binding.tvFontSmall.clicks(this)
        binding.tvAlignLeft.clicks(this)
        binding.tvAlignCenter.clicks(this)

        // Passing false applies the defaults silently; both fields are still NONE here, so the
        // equality guard does not skip these calls.
        changeFontSize(0, false)
        changeFontAlign(0, false)
    }

    private fun changeFontSize(index: Int, callback: Boolean = true) {
        // Reselecting the current size returns early, so no view changes and the listener is not
        // told about the same value twice.
        if (fontSizeIndex == index) {
            return
        }
        fontSizeIndex = index
        // An index outside the three sizes is still stored but changes no view, and the callback
        // below still fires.
        when (index) {
            FONT_SIZE_DEFAULT -> {
                binding.tvFontDefault.isActivated = true
                binding.tvFontBig.isActivated = false
                binding.tvFontSmall.isActivated = false
            }
            FONT_SIZE_LARGE -> {
                binding.tvFontDefault.isActivated = false
                binding.tvFontBig.isActivated = true
                binding.tvFontSmall.isActivated = false
            }
            FONT_SIZE_SMALL -> {
                binding.tvFontDefault.isActivated = false
                binding.tvFontBig.isActivated = false
                binding.tvFontSmall.isActivated = true
            }
        }
        // Both values are passed, so the listener receives the unchanged alignment together with
        // the new size.
        if (callback) {
            onFontChanged.invoke(fontSizeIndex, fontAlign)
        }
    }

    /**
     * Mirrors changeFontSize for alignment, with the same early return, the same silent mode for
     * setup and a callback carrying both values.
     */
    private fun changeFontAlign(index: Int, callback: Boolean = true) {
        if (fontAlign == index) {
            return
        }
        fontAlign = index
        when (index) {
            FONT_ALIGN_LEFT -> {
                binding.tvAlignLeft.isActivated = true
                binding.tvAlignCenter.isActivated = false
            }
            FONT_ALIGN_CENTER -> {
                binding.tvAlignLeft.isActivated = false
                binding.tvAlignCenter.isActivated = true
            }
        }
        if (callback) {
            onFontChanged.invoke(fontSizeIndex, fontAlign)
        }
    }

    /**
     * Matches the clicked view by id; a null view or any other id falls through with no effect.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.tvFontDefault.id -> changeFontSize(FONT_SIZE_DEFAULT)
            binding.tvFontBig.id -> changeFontSize(FONT_SIZE_LARGE)
            binding.tvFontSmall.id -> changeFontSize(FONT_SIZE_SMALL)
            binding.tvAlignLeft.id -> changeFontAlign(FONT_ALIGN_LEFT)
            binding.tvAlignCenter.id -> changeFontAlign(FONT_ALIGN_CENTER)
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_TOP)
            .toShow();
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_TOP)
            .toDismiss();
    }

}
