/*
 * Asks the training camp API to send an SMS verification code to a phone number and reports the
 * outcome through a callback. The request runs on the IO scheduler, and onResult is invoked on the
 * main thread with a success flag, a message and a seconds value.
 */
package com.nordeza.gkwxhd.trainingcamp.utils

import com.nordeza.gkwxhd.trainingcamp.api.TrainingCampApi
import com.nordeza.gkwxhd.trainingcamp.bean.SMSBodyBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object SMSCodeUtils {

    fun sendVerifyCode(phone: String, onResult: (Boolean, String, Int) -> Unit) {
        val mSMSBodyBean = SMSBodyBean(phone, "7DayTrainingModifyNumber")
        TrainingCampApi.getApi().sendVerifyCode(mSMSBodyBean)
            .subscribeOn(Schedulers.io())  //请求放入IO线程
            .observeOn(AndroidSchedulers.mainThread()) //结果回到MainThread，回调里更新界面
            .subscribe({ response ->
                when (response?.result?.success) {
                    true -> {
                        // The seconds value is the server's nextLimitSecond, or 60 when it is
                        // missing. A null message is rendered as the text "null" by the string
                        // template.
                        onResult(true, "${response?.result?.message}", response?.result?.nextLimitSecond ?: 60)
                    }
                    else -> {
                        // These two lines together make exactly one failure callback: let fires
                        // when vimageBase64 is present, and the elvis branch fires when it is
                        // absent. A null response also lands here and gets that single call.
                        response?.result?.vimageBase64?.let {
                            onResult(false, "${response?.result?.message}", 60)
                        }
                        response?.result?.vimageBase64 ?: onResult(false, "${response?.result?.message}", 60)
                    }
                }
            }, {
                // Any error from the request, such as a network failure, reports false with a
                // fixed message and 60.
                onResult(false, "验证码发送失败，请检查网络", 60)
            })
    }
}
