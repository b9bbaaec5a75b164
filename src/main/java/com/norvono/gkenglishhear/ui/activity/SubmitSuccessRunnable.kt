/*
 * Shows the outcome of a submit on the UI thread. Server errors become a toast, and otherwise the
 * score popup opens.
 */
package com.norvono.gkenglishhear.ui.activity

import android.widget.Toast
import com.norvono.gkenglishhear.pojo.BaseKouyuJson
import com.norvono.gkenglishhear.pojo.EngWrodSubmitBean
import com.norvono.gkenglishhear.utls.CustomToast

class SubmitSuccessRunnable(private  val callBack: SubmitCallBack, private  val textBook: BaseKouyuJson<EngWrodSubmitBean>
) : Runnable {
    override fun run() {
        if (textBook.errors != null){
            // errors is read at index 0, so a non-null errors list must hold at least one entry.
            CustomToast.makeText(callBack.activity, textBook.errors[0].message, Toast.LENGTH_SHORT, 0, 0, 0, 2) .show()
        }else{
            callBack.activity.showScorePopup(textBook)
        }
    }
}
