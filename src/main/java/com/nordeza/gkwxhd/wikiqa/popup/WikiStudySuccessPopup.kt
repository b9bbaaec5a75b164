/*
 * Result popup that plays a PAG animation with the score written into it. The binding is set up in
 * onViewCreated. showPopupWindow shows the window and, 200 ms later, chooses an animation path by
 * score band, loads it into pagContainer with the score as text 0, and plays it once.
 */
package com.nordeza.gkwxhd.wikiqa.popup

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.gkwxhd.wikiqa.R
import com.nordeza.gkwxhd.wikiqa.databinding.WikiPopupStudySuccessBinding
import com.cytaren.base.pag.Pag
import razerdp.basepopup.BasePopupWindow

class WikiStudySuccessPopup(
    var activity: AppCompatActivity,
    var score: Int = 0
) : BasePopupWindow(activity) {
    private lateinit var binding: WikiPopupStudySuccessBinding
    private var pagPath = ""
    private var pagEngine: Pag.PagRenderEngine? = null

    init {
        setContentView(R.layout.wiki_popup_study_success)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = WikiPopupStudySuccessBinding.bind(contentView)
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
        // The delayed block reads binding, which onViewCreated must already have assigned.
        ThreadUtils.postDelay(200) {
            // The bands are above 90, 61–90, 31–60, and exactly 0; a score from 1 to 30, or a
            // negative one, matches none and keeps the previous pagPath.
            if (score > 90)
                pagPath = ""
            else if (score > 60)
                pagPath = ""
            else if (score > 30)
                pagPath = ""
            else if (score == 0)
                pagPath = ""

            // replaceText(0, ...) puts the score, as a string, into text index 0 of the animation,
            // and repeatCount(1) plays it once.
            pagEngine = Pag.with(activity).load(pagPath).repeatCount(1).removeOtherView(true).replaceText(0, "$score").into(binding.pagContainer)
            pagEngine?.play()
        }
    }
}
