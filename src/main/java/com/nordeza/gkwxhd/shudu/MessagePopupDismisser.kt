/*
 * Reusable one-argument callback that only dismisses the message popup it receives.
 */
package com.nordeza.gkwxhd.shudu

import com.nordeza.gkwxhd.shudu.popup.ShuduMessagePopup

internal object MessagePopupDismisser : Function1<ShuduMessagePopup, Unit> {
    override fun invoke(pop: ShuduMessagePopup) {
        pop.dismiss()
    }

}
