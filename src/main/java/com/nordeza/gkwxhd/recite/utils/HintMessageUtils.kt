/*
 * Turns an incoming intent into a hint popup. It reads the `hintKey` query parameter from the
 * intent's data URI and requests the hint on the IO scheduler. It delivers the result on the main
 * thread, where a `ChineseHintMessagePopup` is shown. A missing intent, URI or key does nothing.
 */
package com.nordeza.gkwxhd.recite.utils

import android.content.Context
import android.content.Intent
import com.nordeza.gkwxhd.recite.api.ChineseCultureApi
import com.nordeza.gkwxhd.recite.popups.ChineseHintMessagePopup
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object HintMessageUtils {
    const val hintBase = "https://apiv3.example/getPageTopHint"

    fun interceptIntent(context: Context, intent: Intent?) {
        if (intent != null) {
            val intentUrl = intent.data
            if (intentUrl != null) {
                //获取提示的hintKey
                val hintKey = intentUrl.getQueryParameter("hintKey")
                if (hintKey != null) {
                    //进行网络请求
                    ChineseCultureApi.api.getHintMessage(hintKey)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // The popup is shown only when the response carries data; errors reach
                            // the empty handler and are dropped.
                            it.getData()?.let {
                                ChineseHintMessagePopup(context, it).showPopupWindow()
                            }
                        }) {}
                }
            }
        }
    }

}
