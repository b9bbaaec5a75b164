package com.nordeza.common.base

import android.content.Context
import razerdp.basepopup.BasePopupWindow

/**
 * Base of the app's popups, on BasePopup 3.
 */
open class BaseGKPopupWindow : BasePopupWindow {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, width: Int, height: Int) : super(context, width, height)
}
