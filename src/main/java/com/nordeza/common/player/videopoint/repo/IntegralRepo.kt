/*
 * Wraps IntegralApi for callers observing GkApiV3LiveData: each suspend method hands its request,
 * as a lambda, and the caller's live data to BaseRepository's executeRespApiV3.
 */
package com.nordeza.common.player.videopoint.repo

import com.nordeza.common.base.BaseRepository
import com.nordeza.common.network.net.GkApiV3LiveData
import com.nordeza.common.player.videopoint.bean.IntegralBean
import com.nordeza.common.player.videopoint.bean.VideoPoint

class IntegralRepo(private val service: IntegralApi) : BaseRepository() {

    // isCompleted is sent both as isCompleted and newIsCompleted
    suspend fun setStudyRecord(studyDuration: String,endTime:String,totalTime:String,isCompleted:String,
                               studyRecordId:String, liveData: GkApiV3LiveData<VideoPoint>) {
        // endTime fills mediaLastPlayTime and totalTime fills mediaTotalDuration; the argument
        // order must match the Api's parameter order, since all are Strings and a swap would still
        // compile.
        executeRespApiV3({ service.setStudyRecord(studyDuration,endTime,totalTime,isCompleted,isCompleted,studyRecordId)}, liveData)
    }
    suspend fun predictVideo(courseTime:Int,
                             sectionId:String, liveData: GkApiV3LiveData< com.nordeza.common.player.videopoint.bean.IntegralBean>) {
        executeRespApiV3({ service.predictVideo(courseTime,sectionId)}, liveData)
    }

}
