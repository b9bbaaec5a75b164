/*
 * Shows a centred popup after a correct answer that the user cannot close, playing PAG animations
 * and a sound chosen by the combo count. The layout is set in init, then onViewCreated binds it,
 * picks the assets and starts the renderers. showPopupWindow schedules dismissal after 2200 ms,
 * and onDismiss releases the renderers. Below 3 combos only a success animation and one of two
 * random sounds play; from 3 up a second, tiered combo animation and its sound are added, with the
 * count written into the animation's text.
 */
package com.nordeza.gkwxhd.wikiqa.popup

import android.content.Context
import android.view.Gravity
import android.view.View

import com.nordeza.common.audioplayer.SoundPoolPlayer
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.gkwxhd.wikiqa.R
import com.nordeza.gkwxhd.wikiqa.databinding.WikiAnswerSuccessPopupBinding
import com.cytaren.base.pag.Pag
import com.cytaren.base.pag.Pag.PagRenderEngine

import kotlin.random.Random

import razerdp.basepopup.BasePopupWindow

/**
 * 回答正确弹框
 */
class WikiAnswerSuccessPopup(var context: Context, var combos: Int = 1) : BasePopupWindow(context) {
    private lateinit var binding: WikiAnswerSuccessPopupBinding

    /**
     * The renderers are kept so onDismiss can release them; combosPag stays null below 3 combos,
     * hence the safe calls.
     */
    private var successPag: PagRenderEngine? = null
    private var combosPag: PagRenderEngine? = null
    /**
     * Sounds for a plain correct answer; the else branch picks index 0 or 1 because nextInt
     * excludes its upper bound.
     */
    private val answerRightAudio = arrayOf(
        "wiki/回答正确.mp3",
        "wiki/回答正确2.mp3"
    )

    init {
        setContentView(R.layout.wiki_answer_success_popup)

    }

    /**
     * Binds the layout set in init, centres the popup and disables dismissal by outside taps or
     * the back key, so only the timed dismiss closes it.
     */
    override fun onViewCreated(contentView: View) {
        binding = WikiAnswerSuccessPopupBinding.bind(contentView)
        setPopupGravity(Gravity.CENTER)
        setOutSideDismiss(false)
        setOutSideTouchable(false)
        setBackPressEnable(false)

        // The success animation switches at the same threshold of 3 where the combo overlay
        // begins; for example combos = 2 loads the first asset and gets no overlay.
        if (combos < 3) {
            successPag = Pag.with(context)
                .load("wiki/pag/回答正确加点赞.pag")
                .repeatCount(1)
                .into(binding.pagContainer)
        } else {
            successPag = Pag.with(context)
                .load("wiki/pag/回答正确.pag")
                .repeatCount(1)
                .into(binding.pagContainer)
        }

        // 连击
        if (combos >= 20) {
            // Tiers are checked from the highest down, so each count hits exactly one branch:
            // combos = 17 fails >= 20, matches >= 15 and gets the combo15 sound and animation,
            // whose text layers 0 and 1 show the real count "×17", not the tier.
            SoundPoolPlayer.openAssetsMusic("wiki/30连击.mp3")
            combosPag = Pag.with(context)
                .load("wiki/pag/combo30.pag")
                .repeatCount(1)
                .replaceText(0, "×$combos")
                .replaceText(1, "×$combos")
                .into(binding.pagComboContainer)
        } else if (combos >= 15) {
            SoundPoolPlayer.openAssetsMusic("wiki/15连击.mp3")
            combosPag = Pag.with(context)
                .load("wiki/pag/combo15.pag")
                .repeatCount(1)
                .replaceText(0, "×$combos")
                .replaceText(1, "×$combos")
                .into(binding.pagComboContainer)
        } else if (combos >= 10) {
            SoundPoolPlayer.openAssetsMusic("wiki/10连击.mp3")
            combosPag = Pag.with(context)
                .load("wiki/pag/combo10.pag")
                .repeatCount(1)
                .replaceText(0, "×$combos")
                .replaceText(1, "×$combos")
                .into(binding.pagComboContainer)
        } else if (combos >= 5) {
            SoundPoolPlayer.openAssetsMusic("wiki/5连击.mp3")
            combosPag = Pag.with(context)
                .load("wiki/pag/combo5.pag")
                .repeatCount(1)
                .replaceText(0, "×$combos")
                .replaceText(1, "×$combos")
                .into(binding.pagComboContainer)
        } else if (combos >= 3) {
            SoundPoolPlayer.openAssetsMusic("wiki/3连击.mp3")
            combosPag = Pag.with(context)
                .load("wiki/pag/combo3.pag")
                .repeatCount(1)
                .replaceText(0, "×$combos")
                .replaceText(1, "×$combos")
                .into(binding.pagComboContainer)
        } else {
            // 回答正确音效
            SoundPoolPlayer.openAssetsMusic(answerRightAudio[Random.nextInt(0, 2)])
        }

        // Both renderers start together; below 3 combos combosPag is null and only the success
        // animation plays.
        successPag?.play()
        combosPag?.play()

    }


    override fun onDismiss() {
        super.onDismiss()
        // Frees both PAG renderers once the popup closes.
        successPag?.release()
        combosPag?.release()
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
        // Closes the popup 2200 ms after it is shown.
        ThreadUtils.postDelay(2200) { dismiss() }
    }

}
