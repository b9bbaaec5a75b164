/*
 * Callable that dismisses whichever BasePopupWindow is passed to it, so it fits wherever a
 * function taking a popup is expected.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import kotlin.jvm.functions.Function1
import razerdp.basepopup.BasePopupWindow

/**
 * 关闭popup
 */
internal class TaskFinishDismissAction : Function1<BasePopupWindow, Unit> {
    override fun invoke(dialog: BasePopupWindow) {
        dialog.dismiss()
    }

}
