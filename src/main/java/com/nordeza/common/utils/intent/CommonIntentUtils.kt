/*
 * Copies login and configuration values, carried as query parameters on an incoming intent's data
 * URI, into local storage and process-wide settings. Each recognised parameter is checked on its
 * own and, when present, written to the SPUtils preferences instance, the SpUtils store,
 * UserInfoUtils or static fields on LaunchTools, Constants and ApiConfig. Parameters that are
 * absent leave earlier values untouched. The steps run in a fixed order, so a later parameter that
 * writes the same key overrides an earlier one.
 */
package com.nordeza.common.utils.intent

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.nordeza.common.support.Constants
import com.nordeza.common.support.LaunchTools
import com.nordeza.common.utils.SpUtils
import com.cytaren.base.api.ApiConfig
import com.cytaren.base.utils.SPUtils
import com.cytaren.base.utils.UserInfoUtils
import kotlin.jvm.JvmStatic

object CommonIntentUtils {

    @JvmStatic
    fun saveIntentData(context: Context, intent: Intent?) {
        // An intent without data is ignored and nothing is cleared.
        if (intent == null || intent.data == null) {
            return
        }
        // The data is parsed again from its string form; getQueryParameter then returns null for
        // any name missing from the query.
        val uri = Uri.parse(intent.data.toString())

        // Login is stored only when userId, userToken and userCode are all present; if any one is
        // missing the whole block is skipped, including the is_login flag.
        if (uri.getQueryParameter("userId") != null
                && uri.getQueryParameter("userToken") != null
                && uri.getQueryParameter("userCode") != null) {
            // The same three values go both to SPUtils through putCode and to SpUtils under
            // user_id, auth_token and code.
            SPUtils.getInstance(context).putCode(uri.getQueryParameter("userToken"), uri.getQueryParameter("userId"), uri.getQueryParameter("userCode"))
            SpUtils.put("user_id", uri.getQueryParameter("userId"))
            SpUtils.put("auth_token", uri.getQueryParameter("userToken"))
            SpUtils.put("code", uri.getQueryParameter("userCode"))
            SPUtils.getInstance(context).put("is_login", true)
            UserInfoUtils.setLogin(true)
        }
        if (uri.getQueryParameter("bindPhone") != null) {
            SPUtils.getInstance(context).put("bindPhone", uri.getQueryParameter("bindPhone"))
            UserInfoUtils.saveUserPhone(uri.getQueryParameter("bindPhone"))
        }
        if (uri.getQueryParameter("userName") != null) {
            SPUtils.getInstance(context).put("USER_NAME", uri.getQueryParameter("userName"))
            UserInfoUtils.saveUserName(uri.getQueryParameter("userName"))
        }
        if (uri.getQueryParameter("type") != null) {
            SPUtils.getInstance(context).put("schemeItem", uri.getQueryParameter("type"))
            UserInfoUtils.saveSchemeItem(uri.getQueryParameter("type"))
        }
        if (uri.getQueryParameter("device_id") != null) {
            SPUtils.getInstance(context).put("device_id", uri.getQueryParameter("device_id"))
            // The device id is saved under both device_id and device_sn.
            SPUtils.getInstance(context).put("device_sn", uri.getQueryParameter("device_id"))
            UserInfoUtils.saveDeviceSn(uri.getQueryParameter("device_id"))
        }
        if (uri.getQueryParameter("tokenuserCookie") != null) {
            SPUtils.getInstance(context).put("cookie", uri.getQueryParameter("tokenuserCookie"))
            UserInfoUtils.saveCookie(uri.getQueryParameter("tokenuserCookie"))
        }
        // This runs after tokenuserCookie and writes the same cookie key, so when both are given,
        // userCookie is the value kept.
        if (uri.getQueryParameter("userCookie") != null) {
            SPUtils.getInstance(context).put("cookie", uri.getQueryParameter("userCookie"))
            UserInfoUtils.saveCookie(uri.getQueryParameter("userCookie"))
        }
        if (uri.getQueryParameter("gradeId") != null) {
            val grade = uri.getQueryParameter("gradeId")!!
            SPUtils.getInstance(context).put("gradeId", grade)
            UserInfoUtils.saveGradeId(grade)
            SpUtils.put("user_grade", grade)
            // A gradeId that is not a number is still stored as text but leaves LaunchTools.grade
            // as it was.
            grade.toIntOrNull()?.let { LaunchTools.grade = it }
        }
        if (uri.getQueryParameter("tag") != null) {
            SPUtils.getInstance(context).put("printer_tag", uri.getQueryParameter("tag"))
        }
        if (uri.getQueryParameter("shufaID") != null) {
            val shufaID = uri.getQueryParameter("shufaID")
            // An empty shufaID, or one that is not an integer, stores nothing, while the token
            // below is stored as given, even when empty.
            if ("" != shufaID) {
                shufaID?.toIntOrNull()?.let { SpUtils.put("SP_SHUFA_ID", it) }
            }
        }
        if (uri.getQueryParameter("shufaToken") != null) {
            val shufaToken = uri.getQueryParameter("shufaToken")
            SpUtils.put("SP_SHUFA_TOKEN", shufaToken)
        }
        if (uri.getQueryParameter("isUploadLog") != null) {
            val isUploadLog = uri.getQueryParameter("isUploadLog")!!
            // "1" enables log upload, any other integer disables it, and a value that is not a
            // number leaves the flag unchanged.
            isUploadLog.toIntOrNull()?.let { Constants.IS_ENABLE_UPLOAD_LOG = it == 1 }
        }

        if (uri.getQueryParameter("showPLB") != null) {
            val showPLB = uri.getQueryParameter("showPLB")!!
            // The same rule holds for the three ApiConfig fields: only values that parse as Int
            // are assigned, and they are assigned unchanged.
            showPLB.toIntOrNull()?.let { ApiConfig.showPLB = it }
        }

        if (uri.getQueryParameter("isGrayUser") != null) {
            val isGrayUser = uri.getQueryParameter("isGrayUser")!!
            isGrayUser.toIntOrNull()?.let { ApiConfig.isGrayUser = it }
        }

        if (uri.getQueryParameter("showPLBUploadPic") != null) {
            val showPLBUploadPic = uri.getQueryParameter("showPLBUploadPic")!!
            showPLBUploadPic.toIntOrNull()?.let { ApiConfig.showPLBUploadPic = it }
        }

    }

}
