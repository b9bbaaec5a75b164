/*
 * Sets isHaveVideo on row i of the adapter from a phonogram response. The flag is true only when
 * the parsed data has exerciseGetSymbolInfo. It is false otherwise, when reading the body throws
 * IOException, and when the request fails. Each path refreshes only row i.
 */
package com.norvono.gkenglishhear.ui.activity

import com.norvono.gkenglishhear.adapter.EngWordScoreAdapter
import com.norvono.gkenglishhear.pojo.BaseKouyuJson
import com.norvono.gkenglishhear.pojo.PhonogramBean
import com.norvono.gkenglishhear.requestNet.DesCallBack
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody
import java.io.IOException

/**
 * @describe
 *  判断发音视频回调
 */
class WordPhonogramVideoCallback(
    private val i:Int,
    private val adapter: EngWordScoreAdapter
) : DesCallBack<ResponseBody> {
    override fun success(any: ResponseBody) {
        try {
            val phonogram: BaseKouyuJson<PhonogramBean>? = Gson().fromJson(
                any.string(),
                object : TypeToken<BaseKouyuJson<PhonogramBean?>?>() {}.type
            )
            // The bounds check skips the update if the list has fewer than i+1 rows when the
            // answer arrives, for example i = 3 with three rows.
            if (i < adapter.data.size) {
                if (phonogram?.data?.exerciseGetSymbolInfo != null) {
                    adapter.data.get(i).isHaveVideo = true
                } else {
                    adapter.data.get(i).isHaveVideo = false
                }
                adapter.notifyItemChanged(i)
            }
        } catch (e: IOException) {
            if (i < adapter.data.size) {
                adapter.data.get(i).isHaveVideo = false
                adapter.notifyItemChanged(i)
            }
            e.printStackTrace()
        }


    }

    override fun failed(e: Throwable) {
        if (i < adapter.data.size) {
            adapter.data.get(i).isHaveVideo = false
            adapter.notifyItemChanged(i)
        }
    }
}
