/*
 * Shows a popup that plays a one-shot PAG animation chosen by score band, with the score written
 * into its text, and then closes itself. The binding is only assigned in onViewCreated, and
 * showPopupWindow waits 50 ms before reading it. After the animation starts, dismiss is scheduled
 * 3000 ms later.
 */
package com.nordeza.gkwxhd.aicard.english.pops

import android.content.Context
import android.view.View
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.gkwxhd.wikiqa.R
import com.nordeza.gkwxhd.wikiqa.databinding.WikiAicardScorePopupBinding
import com.cytaren.base.pag.Pag
import razerdp.basepopup.BasePopupWindow

class AICardScoreAnimationPopup(context: Context, var score: Int = 0) : BasePopupWindow(context) {

    var popupContext = context
    private lateinit var binding: WikiAicardScorePopupBinding
    /**
     * Reassigned on every show, so that play can be called on the engine returned by the load
     * chain.
     */
    private var pagEngine: Pag.PagRenderEngine? = null

    init {
        setContentView(R.layout.wiki_aicard_score_popup)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = WikiAicardScorePopupBinding.bind(contentView)
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
        ThreadUtils.postDelay(50) {
            pagEngine = Pag.with(popupContext).load(getScorePagPath(score)).repeatCount(1).replaceText(0, score.toString()).into(binding.pagContainer)
            pagEngine?.play()
            ThreadUtils.postDelay(3000) {
                dismiss()
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    private fun getTextTips(score: Int): String {
        return when {
            score >= 90 -> {
                "你太棒了"
            }
            score >= 60 -> {
                "继续努力"
            }
            else -> {
                "有待提升"
            }
        }
    }

    /**
     * Bands are tested from the top, so the first match wins: 100 has its own file, then 90–99,
     * 60–89, 10–59, and everything below 10 (negatives included). For example, 75 fails the first
     * two tests and takes the 60 path.
     */
    private fun getScorePagPath(score: Int): String {
        return when {
            score == 100 -> {
                "wiki/pag/背单词得分100.pag"
            }
            score >= 90 -> {
                "wiki/pag/背单词得分80.pag"
            }
            score >= 60 -> {
                "wiki/pag/背单词得分60.pag"
            }
            score >= 10 -> {
                "wiki/pag/背单词得分10.pag"
            }
            else -> {
                "wiki/pag/背单词得分0.pag"
            }
        }
    }

}
