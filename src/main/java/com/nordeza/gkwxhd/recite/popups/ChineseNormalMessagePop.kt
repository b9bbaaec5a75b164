/*
 * Builds a modal popup from optional texts, with up to two buttons and an optional checkbox row.
 * The constructor stores the texts and inflates the layout; the view setup then binds the views,
 * applies the texts, and shifts the button margins and a guideline according to whether the
 * checkbox is shown. Button taps are throttled, reported to the listener given through the chained
 * setter, and followed by a click sound. Show and dismiss use matching scale animations.
 */
package com.nordeza.gkwxhd.recite.popups

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.recite.R
import com.jakewharton.rxbinding2.view.RxView
import com.pichs.common.widget.cardview.XCardButton
import com.pichs.common.widget.checkbox.XCheckBox
import com.pichs.common.widget.utils.XDisplayHelper

import java.util.concurrent.TimeUnit

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * Any text left null keeps the layout's default, except the message, which becomes empty; a null
 * button label hides that button.
 */
class ChineseNormalMessagePop(context: Context,
                              var title: String? = null,
                              var message: String? = null,
                              var okBtn: String? = null,
                              var cancelBtn: String? = null,
                              var showCheckbox: Boolean = false,
                              var checkboxMessage: String? = null) :
    BasePopupWindow(context) {

    /**
     * Used for the dp-to-pixel conversions in the layout setup.
     */
    var popContext: Context = context

    init {
        // The lateinit view fields stay unset until onViewCreated runs for this content view, so
        // they must not be read before then.
        setContentView(R.layout.popups_chinese_normal_message_popup)
    }

    /**
     * The listener is read only when a click arrives, so it can be set after construction; it
     * returns this so calls can be chained.
     */
    fun setOnChineseNormalClickListener(onClickListener: OnChineseNormalClickListener?): ChineseNormalMessagePop {
        this.onClickListener = onClickListener
        return this
    }

    private var onClickListener: OnChineseNormalClickListener? = null

    private lateinit var mIvTitleImage: ImageView

    private lateinit var mTvMessage: TextView

    private lateinit var mTvTitle: TextView

    private lateinit var mBtnCancel: XCardButton

    private lateinit var mBtnOk: XCardButton

    private lateinit var mCboxNeverTips: XCheckBox

    private lateinit var mTvNeverTips: TextView

    private lateinit var mGuidelineBottom60: Guideline

    override fun onViewCreated(contentView: View) {
        initViews(contentView)
    }

    private fun initViews(contentView: View) {
        mIvTitleImage = contentView.findViewById(R.id.iv_title_image)
        mTvMessage = contentView.findViewById(R.id.tv_message)
        mTvTitle = contentView.findViewById(R.id.tv_title)
        mBtnCancel = contentView.findViewById(R.id.btn_cancel)
        mBtnOk = contentView.findViewById(R.id.btn_ok)
        mCboxNeverTips = contentView.findViewById(R.id.cbox_never_tips)
        mTvNeverTips = contentView.findViewById(R.id.tv_never_tips)
        mGuidelineBottom60 = contentView.findViewById(R.id.guideline_bottom_60)

        title?.also { mTvTitle.text = it }
        mTvMessage.text = message ?: ""
        checkboxMessage?.also { mTvNeverTips.text = it }

        // The checkbox row adds 18 dp at the bottom: buttons sit 43 dp up instead of 25, and the
        // guideline ends 82 dp from the bottom instead of 64.
        if (showCheckbox) {
            //控制布局
            mCboxNeverTips.visibility = View.VISIBLE
            mTvNeverTips.visibility = View.VISIBLE
            // 设置底部边距
            var okParams = (mBtnOk.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = XDisplayHelper.dp2px(popContext, 43f)
            }
            // Assigning the params back asks the view to lay out again; changing the margin in
            // place does not.
            mBtnOk.layoutParams = okParams
            var cancelParams = (mBtnCancel.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = XDisplayHelper.dp2px(popContext, 43f)
            }
            mBtnCancel.layoutParams = cancelParams

            // 60%的分界线底部对齐
            var guideLineParams =
                mGuidelineBottom60.layoutParams as ConstraintLayout.LayoutParams
            guideLineParams.guideEnd = XDisplayHelper.dp2px(popContext, 82f)
            mGuidelineBottom60.layoutParams = guideLineParams
        } else {
            mCboxNeverTips.visibility = View.GONE
            mTvNeverTips.visibility = View.GONE
            // 设置底部边距
            var okParams = (mBtnOk.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = XDisplayHelper.dp2px(popContext, 25f)
            }
            mBtnOk.layoutParams = okParams

            var cancelParams = (mBtnCancel.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = XDisplayHelper.dp2px(popContext, 25f)
            }
            mBtnCancel.layoutParams = cancelParams

            // 60%的分界线底部对齐
            var guideLineParams =
                mGuidelineBottom60.layoutParams as ConstraintLayout.LayoutParams
            guideLineParams.guideEnd = XDisplayHelper.dp2px(popContext, 64f)
            mGuidelineBottom60.layoutParams = guideLineParams
        }

        // Only null hides a button; an empty label still shows it.
        mBtnOk.visibility = if (okBtn == null) View.GONE else View.VISIBLE
        mBtnCancel.visibility = if (cancelBtn == null) View.GONE else View.VISIBLE

        okBtn?.also { mBtnOk.text = it }
        cancelBtn?.also { mBtnCancel.text = it }

        // throttleFirst lets the first tap through and drops further taps for one second, so a
        // double tap fires only once.
        RxView.clicks(mBtnCancel).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                onClickListener?.onCancelClick(this)
                ClickHelper.clickPlayer.playWithSoundPool()
            }
        RxView.clicks(mBtnOk).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // The checkbox state is passed even when the checkbox row is hidden.
                onClickListener?.onOkClick(this, mCboxNeverTips.isChecked)
                ClickHelper.clickPlayer.playWithSoundPool()
            }
    }

    /**
     * The popup grows from its centre on show and shrinks back to it on dismiss.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss()
    }
}
