/*
 * Handles the sentence data response by parsing the body with Gson into
 * BaseKouyuJson<EngSentanceBean> and passing any non-null data to settingData. It then dismisses
 * loading and runs settingNumberData on the UI thread. A failure only dismisses loading.
 */
package com.norvono.gkenglishhear.ui.activity

import com.norvono.gkenglishhear.pojo.BaseKouyuJson
import com.norvono.gkenglishhear.pojo.EngSentanceBean
import com.norvono.gkenglishhear.requestNet.DesCallBack
import com.google.gson.Gson
import okhttp3.ResponseBody

//==========请求网络数据-回调2接口
class NowDataCallback(val activity: EnglishHearSentenceActivity) : DesCallBack<ResponseBody> {
    override fun success(any: ResponseBody) {
        val json = Gson().fromJson<BaseKouyuJson<EngSentanceBean>>(
            any.string(),
            NowTextBookType().type
        )
        if (json.data != null) {
            activity.settingData(json.data!!)
        }
        activity.dismissLoading()
        // This runs even when data was null, so every successful response refreshes the numbers.
        activity.runOnUiThread(SettingNumberRunnable(this))
    }

    override fun failed(e: Throwable) {
        activity.dismissLoading()
    }

}
