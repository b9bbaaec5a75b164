/*
 * Shows the lazy loading indicator, then asks MainVM.requestTTsUrl for speech of text, passing the
 * TprUtil.to form of the same text. If the answer has an audio URL, it is stored as originalSound
 * and played unless a countdown is running. Otherwise, or if the request fails, the server's or
 * the exception's message is toasted and loading is hidden.
 */
package com.norvono.gkenglishhear.ui.activity

import android.widget.Toast
import com.norvono.gkenglishhear.pojo.TTSAudioBean
import com.norvono.gkenglishhear.requestNet.DesCallBack
import com.norvono.gkenglishhear.requestNet.MainVM
import com.norvono.gkenglishhear.utls.TprUtil

/**
 * 获取原声,TPR声音
 */
class WordTtsRequestTask (private val activity: EnglishHearWordActivity,private val text :String)  :Runnable{
    override fun run() {
        activity.showLazyLoading()
        val tpr = TprUtil.to(text)
//说明标准tts获取
        MainVM.requestTTsUrl(text, tpr, object : DesCallBack<TTSAudioBean> {
            override fun success(any: TTSAudioBean) {
                if (any.result != null && any.result!!.audioUrl != null) {
                    val audioUrl = any.result!!.audioUrl
                    activity.originalSound = audioUrl!!
                    // While isCountdown is true, the URL is only stored, and loading is not
                    // dismissed here.
                    if (!activity.isCountdown) {
                        activity.play(true)
                    }
                } else {
                    // An err message takes priority over result's msg.
                    if (null != any.err) {
                        Toast.makeText(activity, any.err.msg, Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        Toast.makeText(activity, any.result?.msg, Toast.LENGTH_SHORT)
                            .show()
                    }
                    activity.dismissLoading()
                }
            }

            override fun failed(e: Throwable) {
                Toast.makeText(activity, e.message, Toast.LENGTH_SHORT).show()
                activity.dismissLoading()
            }
        })
    }

}
