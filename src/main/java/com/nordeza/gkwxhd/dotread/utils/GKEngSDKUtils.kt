/*
 * Launches an external English SDK from three entry points. Each builds the same EnglishHearApp
 * configuration, and they differ only in the extra value passed: none, a page address, or a
 * yinbiao string. Every call reads the test flag, cookie and auth token from SPUtils and the
 * partner id from the device channel at call time, so the values reflect whatever was saved last.
 */
package com.nordeza.gkwxhd.dotread.utils

import android.content.Context

import com.norvono.gkenglishhear.EnglishHearApp
import com.cytaren.base.utils.DeviceUtils
import com.cytaren.base.utils.SPUtils

object GKEngSDKUtils {

    fun jumpEngMain(context: Context) {
        // Test mode is on only when the stored "app_" value equals "test" exactly; any other
        // value, or none, selects the non-test setting.
        val spUrl = SPUtils.getInstance(context).getString("app_")
        val jumpUrl = (spUrl == "test")

        val markId = DeviceUtils.getChannel(context)
        EnglishHearApp.GKEnglishBuilder()
            .setJumpUrl(jumpUrl)
            .setPartnerId(markId)
            .setMarkId("YOUR_MARK_ID")
            .setSecret("YOUR_SECRET")
            .setSchoolSection(3)
            .setStudentCookie( SPUtils.getInstance(context).getString("cookie"))
            .setToken( SPUtils.getInstance(context).getAuth_token())
            .setSdkListener { }
            .builder(context)
            .start(object : EnglishHearApp.GKEnglishCallback {
                // Both init callbacks are empty, so whether SDK startup succeeds or fails is not
                // reported back to the caller.
                override fun initSuccess() {
                }

                override fun initFailure(errorCode: Int, errorMessage: String) {
                }
            })
    }

    fun jumEngWeb(context: Context, jumpUrl: String) {
        val spUrl = SPUtils.getInstance(context).getString("app_")
        val isTest = (spUrl == "test")
        val markId = DeviceUtils.getChannel(context)
        // The boolean test flag and the caller's address are sent through two different setJumpUrl
        // overloads in the same chain.
        EnglishHearApp.GKEnglishBuilder()
            .setJumpUrl(isTest)
            .setPartnerId(markId)
            .setMarkId("YOUR_MARK_ID")
            .setSecret("YOUR_SECRET")
            .setJumpUrl(jumpUrl)
            .setSchoolSection(3)
            .setStudentCookie(SPUtils.getInstance(context).getString("cookie"))
            .setToken(SPUtils.getInstance(context).getAuth_token())
            .setSdkListener { }
            .builder(context)
            .start(object : EnglishHearApp.GKEnglishCallback {
                override fun initSuccess() {
                }

                override fun initFailure(errorCode: Int, errorMessage: String) {
                }
            })
    }

    fun jumpYinbiao(context: Context, yinbiao: String) {
        val spUrl = SPUtils.getInstance(context).getString("app_")
        val jumpUrl = (spUrl == "test")
        val markId = DeviceUtils.getChannel(context)
        // The yinbiao string is handed to the builder exactly as given, with no checks.
        EnglishHearApp.GKEnglishBuilder()
            .setJumpUrl(jumpUrl)
            .setPartnerId(markId)
            .setMarkId("YOUR_MARK_ID")
            .setSecret("YOUR_SECRET")
            .setYinbiao(yinbiao)
            .setSchoolSection(3)
            .setStudentCookie(SPUtils.getInstance(context).getString("cookie"))
            .setToken( SPUtils.getInstance(context).getAuth_token())
            .setSdkListener { }
            .builder(context)
            .start(object : EnglishHearApp.GKEnglishCallback {
                override fun initSuccess() {
                }

                override fun initFailure(errorCode: Int, errorMessage: String) {
                }
            })
    }

}
