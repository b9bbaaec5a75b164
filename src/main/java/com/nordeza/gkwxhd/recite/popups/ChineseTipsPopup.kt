/*
 * A notice popup whose title and message text come from its layout. The confirm button is its only
 * control and closes it. Opening and closing both scale from the centre.
 */
package com.nordeza.gkwxhd.recite.popups

import android.app.Activity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import com.nordeza.gkwxhd.recite.R
import com.pichs.common.widget.cardview.XCardButton
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class ChineseTipsPopup(activity: Activity) : BasePopupWindow(activity) {

    /**
     * This is kept from the constructor, and the base class receives the same activity.
     */
    var activity: Activity


    init {
        this.activity = activity
        setContentView(R.layout.chinese_tips_pupop)
    }

    private lateinit var mTvTitle: TextView
    private lateinit var mTvMessage: TextView
    private lateinit var mBtnConfirm: XCardButton

    private fun initViews(view: View) {
        mTvTitle = view.findViewById(R.id.tv_title)
        mTvMessage = view.findViewById(R.id.tv_message)
        mBtnConfirm = view.findViewById(R.id.btn_confirm)
    }


    /**
     * The views are looked up before the listener is attached, so mBtnConfirm is already assigned
     * when it is used.
     */
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        initViews(contentView)
        // dismiss goes through the base class, which plays the dismiss animation defined below.
        mBtnConfirm.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss()
    }
}
