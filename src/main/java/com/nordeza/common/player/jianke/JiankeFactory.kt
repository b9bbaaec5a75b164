/*
 * Builds action reports and uploads them to the channel-specific p-jianke endpoint, gated by a
 * flag taken from the parsePartner response. requestIsMonitor must complete first: its result
 * lands in isMonitor, whose observer sets Constants.isHaveMonitor, and monitor and upAction return
 * at once while that flag is false. Each report carries the stored user id and name, is serialised
 * by Gson, percent-encoded, Base64-encoded, and sent through repo on viewModelScope, with the
 * response posted to monitorLiveData.
 */
package com.nordeza.common.player.jianke

import android.net.Uri
import android.os.Build
import android.text.TextUtils

import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.GsonUtils
import com.nordeza.common.base.BaseApp
import com.nordeza.common.base.BaseViewModel
import com.nordeza.common.network.RetrofitManager
import com.nordeza.common.network.net.CommonLiveData
import com.nordeza.common.player.jianke.bean.BaseMonitor
import com.nordeza.common.player.jianke.bean.IsMonitorBean
import com.nordeza.common.player.jianke.bean.MonitorBean
import com.nordeza.common.player.jianke.repo.JiankeApi
import com.nordeza.common.player.jianke.repo.JiankeRepo
import com.nordeza.common.support.Constants
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.SpUtils

import java.util.Base64

import kotlinx.coroutines.launch

object JiankeFactory : BaseViewModel() {

    /**
     * Both URLs embed the channel read once, when the object is first initialised.
     */
    val API_JIANKE = "https://${Constants.getChannel(BaseApp.application)}.nordeza.com/p-jianke/"
    val API_ISJIANKE =
        "https://api.nordeza.com/api-account/gkauth/parsePartner?partnerIdOrEnameOrHostName=${
            Constants.getChannel(
                BaseApp.application
            )
        }"

    /**
     * Retrofit is built with API_JIANKE as its base only on first access, and every request also
     * passes a full URL.
     */
    internal val repo: JiankeRepo by lazy {
        JiankeRepo(RetrofitManager.initRetrofit(API_JIANKE).getService(JiankeApi::class.java))
    }

    val isMonitor: CommonLiveData<IsMonitorBean> = CommonLiveData()
    val monitorLiveData: CommonLiveData<Any> = CommonLiveData()

    init {
        // The observer is registered for the object's lifetime. A response missing result or
        // partner leaves the flag unchanged; otherwise the flag becomes true only when has_jianke
        // equals 1.
        isMonitor.observeForever {
            if (it?.result != null && it.result.partner != null)
                Constants.isHaveMonitor = it.result.partner.has_jianke == 1
        }
    }

    /**
     * mCurrentPosition：当前进度（毫秒）
     * seekTime：playStatus 为 4 时上报的进度（毫秒）
     * totalTime：全部时长（毫秒）
     * 上报时均换算为秒
     */
    fun monitor(
        actionID: String,
        action: String,
        title: String,
        playTitle: String,
        playStatus: Int,
        mCurrentPosition: Long,
        seekTime: Long,
        totalTime: Long
    ) {
        if (!Constants.isHaveMonitor) return
        val url = "${API_JIANKE}uploadAction"
        val monitorBean = MonitorBean()
        monitorBean.nordezaUID = SpUtils.getString("user_id")
        monitorBean.userName = SpUtils.getString("SP_USER_NAME")
        monitorBean.action = action

        val contentBean = MonitorBean.ContentBean()
        contentBean.alterMessage = ""
        contentBean.title = title
        contentBean.subTitle = playTitle //内容标题
        contentBean.playStatus = playStatus
        // A zero position always reports 0. With playStatus 4, seekTime is sent instead, so 65432
        // ms becomes 65. Otherwise 12999 ms becomes 12, because integer division truncates.
        if (mCurrentPosition == 0L)
            contentBean.curPlayTime = 0L
        else if (playStatus == 4)
            contentBean.curPlayTime = seekTime / 1000
        else contentBean.curPlayTime = mCurrentPosition / 1000

        contentBean.totalPlayTime = totalTime / 1000

        monitorBean.content = contentBean
        val json = GsonUtils.toJson(monitorBean)
        // The JSON is percent-encoded before Base64, so the payload decodes to a URI-escaped
        // string rather than raw JSON.
        val encode = Uri.encode(json)
        val base64: String
        // java.util.Base64 exists only from API 26, so older devices use the utilcode encoder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            base64 = Base64.getEncoder().encodeToString(encode.toByteArray())
        } else {
            base64 = EncodeUtils.base64Encode2String(encode.toByteArray())
        }
        viewModelScope.launch {
            repo.requestMonitorData(
                url,
                base64,
                com.nordeza.common.support.Constants.getChannel(BaseApp.application),
                actionID,
                monitorLiveData
            )
        }
    }

    fun requestIsMonitor() {
        viewModelScope.launch {
            repo.requestIsMonitor(API_ISJIANKE, isMonitor)
        }
    }

    /**
     * Uses the same pipeline as monitor, but wraps caller-supplied content of any type in a
     * BaseMonitor for Gson to serialise.
     */
    fun upAction(actionID: String, action: String, content: Any?) {
        if (!Constants.isHaveMonitor) return
        val url = "${API_JIANKE}uploadAction"
        val bean = BaseMonitor()
        bean.nordezaUID = SpUtils.getString("user_id")
        bean.userName = SpUtils.getString("SP_USER_NAME")
        bean.action = action
        bean.content = content
        val json = GsonUtils.toJson(bean)
        LogUtil.d("dkenfevcdecdve upAction $json")
        val encode = Uri.encode(json)
        val base64: String
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            base64 = Base64.getEncoder().encodeToString(encode.toByteArray())
        } else {
            base64 = EncodeUtils.base64Encode2String(encode.toByteArray())
        }
        viewModelScope.launch {
            repo.requestMonitorData(
                url,
                base64,
                Constants.getChannel(BaseApp.application),
                actionID,
                monitorLiveData
            )
        }
    }

    /**
     * Fills 36 slots with random hex digits, since Math.random times 16 truncates to 0 through 15.
     * A 4 goes at index 14, and the chained copies put hyphens at indexes 23, 18, 13 and 8.
     */
    fun getUUID(): String {
        val uuid = arrayOfNulls<String>(36)
        val hexDigits = "0123456789abcdef"
        for (i in 0..35) {
            val str = (Math.random() * 16).toInt()
            uuid[i] = hexDigits.substring(str, str + 1)
        }
        uuid[14] = "4" //4 表示版本
        uuid[23] = "-"
        uuid[18] = uuid[23]
        uuid[13] = uuid[18]
        uuid[8] = uuid[13]
        val UUID = TextUtils.join("", uuid)
        System.out.println("AAAAAAAAA::$UUID")
        return UUID
    }
}
