/*
 * Confirmation popup shown when the user tries to leave, or switch away from, reading or reciting
 * a text. The constructor sets the layout, and onViewCreated then picks the tip and button texts
 * from studyingIndex and jumpMode and wires both buttons. Each click is throttled, passed to the
 * optional listener with this popup as the argument, and then plays a click sound.
 */
package com.nordeza.gkwxhd.recite.popups

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.recite.R
import com.jakewharton.rxbinding2.view.RxView
import com.pichs.common.widget.cardview.XCardButton
import java.util.concurrent.TimeUnit
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * @Description 退出提示
 */
class ChineseReadingExitPopup(context: Context, var studyingIndex: Int, var jumpMode: Boolean = false) : BasePopupWindow(context) {

    // 避免与 BasePopupWindow.getContext() 冲突
    @get:JvmName("getContext_2")
    var context: Context

    /**
     * These are assigned in initViews, so reading them before onViewCreated throws.
     */
    private lateinit var mTvTip: TextView
    private lateinit var mBtnExit: XCardButton
    private lateinit var mBtnContinue: XCardButton


    init {
        this.context = context
        setContentView(R.layout.popups_chinese_read_finish)
    }

    interface OnButtonClickedListener {
        fun onContinueClick(popup: BasePopupWindow)
        fun onExitClick(popup: BasePopupWindow)
    }

    /**
     * While this is null, a click only plays the sound.
     */
    private var onButtonClickedListener: com.nordeza.gkwxhd.recite.popups.OnButtonClickedListener? = null

    fun setOnButtonClickListener(l: com.nordeza.gkwxhd.recite.popups.OnButtonClickedListener?): ChineseReadingExitPopup {
        onButtonClickedListener = l
        return this
    }

    private fun initViews(view: View) {
        mTvTip = view.findViewById(R.id.tv_tip)
        mBtnExit = view.findViewById(R.id.btn_exit)
        mBtnContinue = view.findViewById(R.id.btn_continue)
        // Index 0 picks the reading texts and 1 picks the reciting texts. Any other value leaves
        // the layout's own texts in place. jumpMode makes the exit button switch to the other
        // activity instead of leaving.
        when (studyingIndex) {
            0 -> {
                if (jumpMode) {
                    mTvTip.text = "正在朗读课文，真的要结束朗读去背诵吗？"
                    mBtnExit.text = "去背诵"
                } else {
                    mTvTip.text = "正在朗读课文，真的要离开吗？"
                    mBtnExit.text = "坚持退出"
                }
                mBtnContinue.text = "继续朗读"
            }

            1 -> {
                if (jumpMode) {
                    mTvTip.text = "正在背诵课文，真的要结束背诵去朗读吗？"
                    mBtnExit.text = "去朗读"
                } else {
                    mTvTip.text = "正在背诵课文，真的要离开吗？"
                    mBtnExit.text = "坚持退出"
                }
                mBtnContinue.text = "继续背诵"

            }
        }

    }

    /**
     * initViews has to run first because the subscriptions below use the lateinit buttons. With
     * throttleFirst, taps at 0 s and 0.6 s give one callback, and a tap at 1.2 s gives another.
     */
    override fun onViewCreated(contentView: View) {
        // 初始化视图
        initViews(contentView)
        // 初始化事件
        RxView.clicks(mBtnExit).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // Inside apply, `this` refers to the listener, so the qualified `this` is needed to
            // pass the popup itself.
            onButtonClickedListener?.apply {
                onExitClick(this@ChineseReadingExitPopup)
            }
            ClickHelper.clickPlayer.playWithSoundPool()
        }
        RxView.clicks(mBtnContinue).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            onButtonClickedListener?.apply {
                onContinueClick(this@ChineseReadingExitPopup)
            }
            ClickHelper.clickPlayer.playWithSoundPool()
        }
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
    }

    /**
     * Show and dismiss both use a centred scale, so the popup grows from its middle and shrinks
     * back into it.
     */
    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss()
    }

}
