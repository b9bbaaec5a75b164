package com.nordeza.gkwxhd.requestNet

import com.nordeza.common.network.rxjava.DesCallBack
import com.nordeza.common.player.jianke.bean.IsMonitorBean
import com.nordeza.common.network.rxjava.Destiny
import com.nordeza.common.network.rxjava.RxStreamHelper
import com.nordeza.gkwxhd.bbbpen.other.bean.WhiteMacBean
import com.nordeza.gkwxhd.other.log.LogBean
import com.nordeza.gkwxhd.shurufa.bean.ShurufaBean
import com.nordeza.gkwxhd.shurufa.bean.ShurufaResult

/**
 * Requests run on the io scheduler; the callback gets the result on the main thread.
 */
object MainVM {

    /*校验智能笔是否在白名单*/
    fun pencilConnect(address: String, callback: DesCallBack<WhiteMacBean>) {
        ApiClient.instance.apiService.pencilConnect(address).compose(RxStreamHelper().io_Main()).subscribe(Destiny(callback))
    }

    /*上报错误日志*/
    fun addError(logBean: LogBean, callback: DesCallBack<Any>) {
        ApiClient.instance.apiService.addErrorLog(logBean).compose(RxStreamHelper().io_Main()).subscribe(Destiny(callback))
    }

    /*手写识别*/
    fun requestShurufaData(shurufaBean: ShurufaBean, callback: DesCallBack<ShurufaResult>) {
        ApiClient.instance.apiService.requestShurufaData(shurufaBean).compose(RxStreamHelper().io_MainV2()).subscribe(Destiny(callback))
    }

    /*是否有监考组件*/
    fun requestIsMonitor(url: String, callback: DesCallBack<IsMonitorBean>) {
        ApiClient.instance.apiService.requestIsMonitor(url).compose(RxStreamHelper().io_MainV2()).subscribe(Destiny(callback))
    }
}
