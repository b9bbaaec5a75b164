package com.nordeza.gkwxhd.requestNet

import com.nordeza.common.network.rxjava.DesCallBack
import com.nordeza.common.network.rxjava.Destiny
import com.nordeza.common.network.rxjava.RxStreamHelper
import com.nordeza.gkwxhd.bbbpen.other.bean.WhiteMacBean

/**
 * Requests run on the io scheduler; the callback gets the result on the main thread.
 */
object MainVM {

    /*校验智能笔是否在白名单*/
    fun pencilConnect(address: String, callback: DesCallBack<WhiteMacBean>) {
        ApiClient.instance.apiService.pencilConnect(address).compose(RxStreamHelper().io_Main()).subscribe(Destiny(callback))
    }
}
