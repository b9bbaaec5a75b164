package com.nordeza.gkwxhd.shudu.popup

/**
 * 引爆区域选择取消回调
 */
fun interface OnShuduBombZoneChooseDismissListener {
    /**
     * @param chooseIndex ：0：九宫格选择；1：列选择；2：行选择
     */
    fun onDismiss(chooseIndex: Int)
}
