/*
 * Shows a message popup with two buttons and passes each button tap to the caller's callback,
 * which receives the popup so it can dismiss it itself. The button and message texts come from the
 * constructor properties and are applied in onViewCreated.
 */
package com.nordeza.gkwxhd.shudu.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.shudu.R
import com.nordeza.gkwxhd.shudu.databinding.PopupShuduExitLayoutBinding
import com.jakewharton.rxbinding2.view.RxView
import razerdp.basepopup.BasePopupWindow
import java.util.concurrent.TimeUnit

class ShuduMessagePopup(
    context: Context,
    var message: String? = "",
    var okBtn: String = "确定",
    var cancelBtn: String = "取消",
    var onOkBtnClick: (popup: ShuduMessagePopup) -> Unit,
    var onCancelBtnClick: (popup: ShuduMessagePopup) -> Unit
) :
    BasePopupWindow(context) {

    // getter renamed on the JVM to avoid clashing with BasePopupWindow.getContext()
    @get:JvmName("getContext_2")
    var context: Context = context
    private lateinit var binding: PopupShuduExitLayoutBinding

    init {
        setContentView(R.layout.popup_shudu_exit_layout)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupShuduExitLayoutBinding.bind(contentView)
        binding.tvOk.text = okBtn
        binding.tvCancel.text = cancelBtn
        // A null message falls back to the default exit question, while an empty string is shown
        // as it is.
        binding.tvMessage.text = message ?: "确定要退出吗？"
        // Each button accepts at most one click per second, and neither handler dismisses the
        // popup here; that is left to the callbacks.
        RxView.clicks(binding.tvOk).throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe{
                onOkBtnClick.invoke(this)
                ClickHelper.clickPlayer.playWithSoundPool()
            }
        RxView.clicks(binding.tvCancel).throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe{
                onCancelBtnClick.invoke(this)
                ClickHelper.clickPlayer.playWithSoundPool()
            }
    }
}
