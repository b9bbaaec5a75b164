/*
 * Requests a predicted points value before a lesson and uploads study-record progress during
 * playback, then reports both results to an IntegralListener. init registers the observers that
 * call the listener, so it must run before results can reach it. setStudyRecord saves the force
 * flag and the record id it sent, and the observer reads both when a result arrives.
 */
package com.nordeza.common.player.videopoint

import androidx.lifecycle.viewModelScope
import com.nordeza.common.base.BaseJson
import com.nordeza.common.base.BaseViewModel
import com.nordeza.common.network.RetrofitManager
import com.nordeza.common.network.net.GkApiV3LiveData
import com.nordeza.common.player.GKVideo
import com.nordeza.common.player.videopoint.bean.IntegralBean
import com.nordeza.common.player.videopoint.bean.VideoPoint
import com.nordeza.common.player.videopoint.repo.IntegralApi
import com.nordeza.common.player.videopoint.repo.IntegralRepo
import com.nordeza.common.utils.LogUtil
import com.cytaren.base.api.ApiConfig
import kotlinx.coroutines.launch

class IntegralFactory : BaseViewModel() {

    var integralListener: IntegralListener? = null


    /**
     * Built on first use against ApiConfig.BASEURL.
     */
    private val repo by lazy { IntegralRepo(RetrofitManager.initRetrofit(ApiConfig.BASEURL).getService(IntegralApi::class.java)) }


    val predictVideoLiveData = GkApiV3LiveData<IntegralBean>()

    fun init() {
        // Failed predictions are dropped; only successful results reach the listener.
        predictVideoLiveData.observeForever { t ->
            if (t?.isSuccess() == true) {
                integralListener?.predictVideoResult(t)
            }
        }
        studyRecordLiveData.observeForever { t ->
            if (nowForce == 1) {  /**强制挂断的 1的时候直接让activity关闭*/
                // A forced upload closes the activity, whatever the result.
                integralListener?.closeActivity()
            } else {
                t?.let {
                    // A result whose saved record id differs from the current
                    // GKVideo.studyRecordId is ignored.
                    if (it.isSuccess() && lastStudyRecordId == GKVideo.studyRecordId) {  /**记录id相同时才回调结果*/
                        integralListener?.pointResult(it)
                    }
                } ?: integralListener?.pointResult(null)
            }

        }
    }


    /**
     * 预计视频积分，课前预计积分
     */
    fun predictVideo(courseTime: Int, sectionId: String) {
        // Negative durations are skipped, but zero is still sent.
        if (courseTime < 0) {
            return
        }
        viewModelScope.launch {
            repo.predictVideo(
                courseTime,
                sectionId,
                predictVideoLiveData
            )
        }
    }


    /**
     * Stays -1 until the first upload is sent.
     */
    var lastStudyRecordId = -1L

    /**
     *  视频学习记录json
     */

    val studyRecordLiveData = GkApiV3LiveData<VideoPoint>()
    var nowForce: Int = 0

    /**
     * 设置学习记录
     */
    fun setStudyRecord(
        time: Int,
        endTime: Int,
        totalTime: Int,
        isCompleted: String,
        isForce: Boolean
    ) {
        viewModelScope.launch {

            if (isForce) {
                nowForce = 1
            } else {
                nowForce = 0
            }
            // An id of 0 posts null, so the observer calls pointResult(null).
            if (GKVideo.studyRecordId == 0L) {
                LogUtil.w("当前时长无法上传，studyRecordId = 0")
                studyRecordLiveData.value = null
                return@launch
            }
            // A forced call or one of at least 15 seconds is uploaded. For example, an unforced
            // time of 10 posts null.
            if (GKVideo.studyRecordId > 0 && (nowForce == 1 || time >= 15)) {

                var playedDuration = "" + time
                if (time > 1) {
                    // endTime is in milliseconds. With endTime 120000 and time 121, the value sent
                    // is "120".
                    if (time > endTime / 1000)   /**time 超过结束位置（秒）时减 1*/
                        playedDuration = "" + (time - 1)
                }
                // Saved before the request so the observer can match the response to this record.
                lastStudyRecordId = GKVideo.studyRecordId
                repo.setStudyRecord(
                    playedDuration,
                    (endTime / 1000).toString(),
                    totalTime.toString(),
                    isCompleted,
                    GKVideo.studyRecordId.toString(),
                    studyRecordLiveData
                )
            } else {
                /**条件不满足时不走记录接口*/
                studyRecordLiveData.value = null
            }

        }
    }


    /**
     * Callbacks run from the observers that init registers.
     */
    interface IntegralListener {
        fun closeActivity()
        fun pointResult(bean: BaseJson<VideoPoint>?)
        fun predictVideoResult(bean: BaseJson<IntegralBean>?)
    }

}
