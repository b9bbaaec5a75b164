/*
 * Shows a low-priority loading popup with an animated image and a message, and a touch outside
 * closes it. The view binding is only set in onViewCreated, so refreshMessage works only after
 * that. A positive timeout is read at each show and schedules dismissal.
 */
package com.nordeza.common.popup.loading

import android.content.Context
import android.graphics.Color
import android.view.View
import com.nordeza.common.R
import com.nordeza.common.databinding.ChinesePopsDilaogLoadingBinding
import com.nordeza.common.thread.ThreadUtils
import razerdp.basepopup.BasePopupWindow

class LoadingPops(var activity: Context, var message: String?, var timeout: Long =0) :
    BasePopupWindow(activity) {

    private lateinit var binding: ChinesePopsDilaogLoadingBinding

    init {
        setContentView(R.layout.chinese_pops_dilaog_loading)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = ChinesePopsDilaogLoadingBinding.bind(contentView)

        setPriority(BasePopupWindow.Priority.LOW)
        setOutSideTouchable(true)
        setOutSideDismiss(true)
        setBackgroundColor(Color.TRANSPARENT)
        binding.gifImageView.setImageResource(R.drawable.gif_gk_loading)
        // A null message falls back to the default loading text.
        binding.tvMessage.text = message?:"加载中..."

    }

    fun refreshMessage(msg:String?){
        binding.tvMessage.text = msg?:"加载中..."
    }

    fun refreshTimeOut(timeout:Long){
        this.timeout = timeout
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
        if(timeout > 0){
            // The delay adds 100 ms, so a 2000 ms timeout dismisses after 2100 ms.
            ThreadUtils.postDelay(timeout+100){ dismiss() }
        }
    }

}
