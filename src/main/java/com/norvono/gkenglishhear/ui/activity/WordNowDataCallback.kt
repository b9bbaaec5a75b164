/*
 * Parses the word-practice response with Gson as BaseKouyuJson<EngWordBean> and passes its data to
 * the activity's settingData. It then hides loading and runs settingNumberData on the UI thread.
 * Null data skips settingData but still does both later steps; a failed request only hides
 * loading.
 */
package com.norvono.gkenglishhear.ui.activity

import com.norvono.gkenglishhear.pojo.BaseKouyuJson
import com.norvono.gkenglishhear.pojo.EngWordBean
import com.norvono.gkenglishhear.requestNet.DesCallBack
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody

class WordNowDataCallback(private val activity: EnglishHearWordActivity) : DesCallBack<ResponseBody> {
    override fun success(any: ResponseBody) {
        val str = any.string()
        val d = object : TypeToken<BaseKouyuJson<EngWordBean>>() {}
        val dataBean: BaseKouyuJson<EngWordBean> = Gson().fromJson(str, d.type)
        dataBean.data?.let {
            activity.settingData(it)
        }
        activity.dismissLoading()
        activity.runOnUiThread {
            activity.settingNumberData()
        }

    }

    override fun failed(e: Throwable) {
        activity.dismissLoading()
    }

}
