/*
 * Shows a fixed admission-rules popup centred on screen. onViewCreated binds the layout, wires the
 * close icon to dismiss with a click sound, and fills the description from an HTML string. The
 * popup slides down from the top when shown and back up when dismissed.
 */
package com.nordeza.gkwxhd.wikiqa.popup

import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import androidx.appcompat.app.AppCompatActivity
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.wikiqa.R
import com.nordeza.gkwxhd.wikiqa.databinding.PopupWikiExamRuleBinding
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class WikiExamRulePopup(var activity: AppCompatActivity) : BasePopupWindow(activity) {

    private lateinit var binding: PopupWikiExamRuleBinding

    init {
        setContentView(R.layout.popup_wiki_exam_rule)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)

        this.setPopupGravity(Gravity.CENTER)
        this.setOutSideTouchable(true)

        binding = PopupWikiExamRuleBinding.bind(contentView)

        // throttleFirst lets only the first tap in each second through, so repeated taps dismiss
        // and play the sound once.
        binding.iconClose?.let {
            RxView.clicks(it).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                dismiss()
                ClickHelper.clickPlayer.playWithSoundPool()
            }
        }

        // Html.fromHtml turns the font tag into a coloured span, so only the quoted opening name
        // is coloured and the rest keeps the TextView's own colour.
        val html =
            "<font color='#18AC7C'>“赶考魔法学校百科系”</font>开始全国招生啦！每月录取一届，每届录取10人。考试内容分为12张考卷(每一卷以生肖命名)，完成所有考卷的累计用时作为录取标准。"

        // 设置HTML格式的文本
        binding.tvDesc.text = Html.fromHtml(html)

    }


    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow()
    }

}
