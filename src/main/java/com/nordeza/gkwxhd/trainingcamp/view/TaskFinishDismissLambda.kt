package com.nordeza.gkwxhd.trainingcamp.view

import razerdp.basepopup.BasePopupWindow

/**弹窗消失*/
val TaskFinishDismissLambda: (BasePopupWindow) -> Unit = { it.dismiss() }
