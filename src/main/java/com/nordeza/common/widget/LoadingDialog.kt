/*
 * Shows a dialog with an image spinning about its centre; showDialog and dismissDialog drive a
 * second LoadingDialog kept in loadingDialog, which is created on the first show and reused after
 * that.
 */
package com.nordeza.common.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import com.nordeza.common.R

class LoadingDialog(context: Context, canNotCancel: Boolean) : Dialog(context, R.style.LoadingDialog) {
    private var loadingDialog: LoadingDialog? = null

    init {
        setContentView(R.layout.layout_loading_view)
        val loadView = findViewById<ImageView>(R.id.iv_image)
        val rotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.duration = 2000
        // Ten repeats after the first run give 11 turns of 2000 ms, about 22 seconds, and
        // fillAfter holds the final frame.
        rotateAnimation.repeatCount = 10
        rotateAnimation.fillAfter = true
        loadView.startAnimation(rotateAnimation)
    }

    fun showDialog(context: Context, isCancel: Boolean) {
        if (context is Activity) {
            // A finishing Activity cannot show a new window, so the call returns early.
            if (context.isFinishing) {
                return
            }
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(context, isCancel)
        }
        if (this.loadingDialog != null) {
            this.loadingDialog!!.show()
        }
    }

    fun dismissDialog() {
        if (this.loadingDialog != null && this.loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }


}
