/*
 * Handles the reply to the saved-record request. The body is parsed into
 * BaseKouyuJson<EngWrodSubmitBean>, loading is dismissed, and a reply that has data or errors is
 * handed to the UI thread. On failure, loading is dismissed and the exception message is shown as
 * a toast.
 */
package com.norvono.gkenglishhear.ui.activity

import android.widget.Toast
import com.norvono.gkenglishhear.pojo.BaseKouyuJson
import com.norvono.gkenglishhear.pojo.EngWrodSubmitBean
import com.norvono.gkenglishhear.requestNet.DesCallBack
import com.norvono.gkenglishhear.utls.CustomToast
import com.google.gson.Gson
import okhttp3.ResponseBody

class SubmitCallBack(val activity: EnglishHearWordResultActivity) : DesCallBack<ResponseBody> {
    override fun success(any: ResponseBody) {
        val token = SubmitTypeToken().type
        // An OkHttp response body can be read only once, so it is parsed in this single call.
        val textBook = Gson().fromJson<BaseKouyuJson<EngWrodSubmitBean>>(any.string(), token)
        activity.dismissLoading()
        // When both data and errors are null, nothing is shown to the user.
        if (textBook.data !=null || textBook.errors != null){
            activity.runOnUiThread(SubmitSuccessRunnable(this,textBook))
        }
    }

    override fun failed(e: Throwable) {
        activity.dismissLoading()
        CustomToast.makeText(activity, e.message, Toast.LENGTH_SHORT, 0, 0, 0, 2) .show()
    }
}
