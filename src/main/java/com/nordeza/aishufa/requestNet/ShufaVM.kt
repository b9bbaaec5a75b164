package com.nordeza.aishufa.requestNet

import com.nordeza.aishufa.pojo.bbbBean
import com.nordeza.aishufa.requestNet.MainVM.deliver

/**
 * 点阵笔页与书法本页的对应
 */
object ShufaVM {

    /**
     * The pen reports its own page id (bbb page); the calligraphy service answers which notebook
     * page (sonp) it is.
     */
    fun fetchPrtIdByBBBPageId(pageId: String, pageType: Int, callback: DesCallBack<bbbBean>) {
        ApiClient.instance.getApiService().fetchPrtIdByBBBPageId(pageId, pageType)
            .compose(RxStreamHelper().io_Main()).deliver(callback)
    }
}
