/*
 * Sets the isHaveVideo flag on one word row from the phonogram info response, then redraws only
 * that row. Both outcomes first check that index is inside adapter.data and that the row's
 * charText still contains phonogram. A response that arrives after the list has shrunk or the row
 * has changed is therefore dropped.
 */
package com.norvono.gkenglishhear.ui.activity

import com.norvono.gkenglishhear.adapter.EngWordScoreAdapter
import com.norvono.gkenglishhear.pojo.BaseKouyuJson
import com.norvono.gkenglishhear.pojo.PhonogramBean
import com.norvono.gkenglishhear.requestNet.DesCallBack
import com.google.gson.Gson
import okhttp3.ResponseBody
import java.io.IOException

//======每个单词获取音标视频信息-回调
class PhonogramVideoCallback(
    private val index: Int,
    private val adapter: EngWordScoreAdapter,
    private val phonogram: String
) : DesCallBack<ResponseBody> {
    override fun success(any: ResponseBody) {
        // The index is out of range when it is at least the size. For example, size 3 with index 3
        // gives 2 < 3, so the method returns.
        if (adapter.data.size - 1 < index) {
            return
        }
        if (adapter.data[index].charText.contains(phonogram)) {
            try {
                val json = Gson().fromJson<BaseKouyuJson<PhonogramBean>>(
                    any.string(),
                    PhonogramTextType().type
                )
                // A video counts as available only when exerciseGetSymbolInfo is present.
                if (json.data?.exerciseGetSymbolInfo != null) {
                    adapter.data[index].isHaveVideo = true
                } else {
                    adapter.data[index].isHaveVideo = false
                }
                adapter.notifyItemChanged(index)
            } catch (e: IOException) {
                adapter.data[index].isHaveVideo = false
                adapter.notifyItemChanged(index)
                e.printStackTrace()
            }

        }
    }

    override fun failed(e: Throwable) {
        if (adapter.data.size - 1 < index) {
            return
        }
        if (adapter.data[index].charText.contains(phonogram)) {
            adapter.data[index].isHaveVideo = false
            adapter.notifyItemChanged(index)
        }
    }

}
