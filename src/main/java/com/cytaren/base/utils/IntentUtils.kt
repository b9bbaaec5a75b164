/*
 * Copies login and profile values from the query string of an incoming deep-link Intent into local
 * storage, writing most of them both through SPUtils and through UserInfoUtils. Intents that are
 * null or carry no data URI are ignored. Each query parameter is handled on its own, so a link may
 * set just one field, and parameters that are absent leave stored values untouched. Three integer
 * flags go into ApiConfig instead of storage.
 */
package com.cytaren.base.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.cytaren.base.api.ApiConfig

object IntentUtils {

    @JvmStatic
    fun saveIntentData(context: Context, intent: Intent?) {
        // takeIf drops intents without a data URI, so nothing below runs for a plain launch
        // intent.
        intent?.takeIf { it.data != null }?.let {
            val parse = Uri.parse(it.data.toString())
            // Login is recorded only when userId, userToken and userCode are all present. If any
            // one is missing, none of the three is saved and the login flag keeps its old value.
            if (parse.getQueryParameter("userId") != null && parse.getQueryParameter("userToken") != null && parse.getQueryParameter("userCode") != null) {
                SPUtils.getInstance(context).putCode(parse.getQueryParameter("userToken")!!, parse.getQueryParameter("userId")!!, parse.getQueryParameter("userCode")!!)
                SPUtils.getInstance(context).put("is_login", true)
                UserInfoUtils.setLogin(true)
            }

            // bindPhone is written under the bindPhone key twice: once through SPUtils and once
            // through UserInfoUtils.saveUserPhone.
            if (parse.getQueryParameter("bindPhone") != null) {
                SPUtils.getInstance(context).put("bindPhone", parse.getQueryParameter("bindPhone")!!)
                UserInfoUtils.saveUserPhone(parse.getQueryParameter("bindPhone")!!)
            }
            if (parse.getQueryParameter("userName") != null) {
                UserInfoUtils.saveUserName(parse.getQueryParameter("userName")!!)
            }
            if (parse.getQueryParameter("type") != null) {
                SPUtils.getInstance(context).put("schemeItem", parse.getQueryParameter("type")!!)
                UserInfoUtils.saveSchemeItem(parse.getQueryParameter("type")!!)
            }
            if (parse.getQueryParameter("device_id") != null) {
                SPUtils.getInstance(context).put("device_id", parse.getQueryParameter("device_id")!!)
                // The same id is stored under both device_id and device_sn, so readers of either
                // key see it.
                SPUtils.getInstance(context).put("device_sn", parse.getQueryParameter("device_id")!!)
                UserInfoUtils.saveDeviceSn(parse.getQueryParameter("device_id")!!)
            }
            if (parse.getQueryParameter("tokenuserCookie") != null) {
                SPUtils.getInstance(context).put("cookie", parse.getQueryParameter("tokenuserCookie")!!)
                UserInfoUtils.saveCookie(parse.getQueryParameter("tokenuserCookie")!!)
            }
            // This runs after the tokenuserCookie branch, so when both parameters are present the
            // userCookie value is the one left under cookie.
            if (parse.getQueryParameter("userCookie") != null) {
                SPUtils.getInstance(context).put("cookie", parse.getQueryParameter("userCookie")!!)
                UserInfoUtils.saveCookie(parse.getQueryParameter("userCookie")!!)
            }
            if (parse.getQueryParameter("gradeId") != null) {
                SPUtils.getInstance(context).put("gradeId", parse.getQueryParameter("gradeId")!!)
                UserInfoUtils.saveGradeId(parse.getQueryParameter("gradeId")!!)
            }
            if (parse.getQueryParameter("tag") != null) {
                SPUtils.getInstance(context).put("printer_tag", parse.getQueryParameter("tag")!!)
            }
            if (parse.getQueryParameter("showPLB") != null) {
                // Non-numeric values are skipped. For example, showPLB=1 sets ApiConfig.showPLB to
                // 1, while showPLB=abc leaves it unchanged.
                parse.getQueryParameter("showPLB")!!.toIntOrNull()?.let { v -> ApiConfig.showPLB = v }
            }
            if (parse.getQueryParameter("isGrayUser") != null) {
                parse.getQueryParameter("isGrayUser")!!.toIntOrNull()?.let { v -> ApiConfig.isGrayUser = v }
            }
            if (parse.getQueryParameter("showPLBUploadPic") != null) {
                parse.getQueryParameter("showPLBUploadPic")!!.toIntOrNull()?.let { v -> ApiConfig.showPLBUploadPic = v }
            }

        }
    }
}
