/*
 * Wraps the endpoints of MicroV1Api for video records and their groups behind suspend functions.
 * Each method builds a lambda that calls one service endpoint and hands it, with the
 * GkApiOtherLiveData the caller supplied, to executeRespApiOhter from BaseRepository. The methods
 * return nothing, so callers read outcomes from the live data they passed in. No state is kept
 * besides the injected service.
 */
package com.nordeza.bijiben.repo

import com.nordeza.bijiben.bean.CreateGroupBean
import com.nordeza.bijiben.bean.DeleteBean
import com.nordeza.bijiben.bean.DetailBean
import com.nordeza.bijiben.bean.GetQiniuTokenBean
import com.nordeza.bijiben.bean.MicroGroupBean
import com.nordeza.bijiben.bean.QueryVideosBean
import com.nordeza.bijiben.bean.RemoveGroupBean
import com.nordeza.bijiben.bean.UpdateBean
import com.nordeza.bijiben.bean.UpdateGroupBean
import com.nordeza.bijiben.bean.UploadBean
import com.nordeza.common.base.BaseRepository
import com.nordeza.common.network.net.GkApiOtherLiveData

class MicroV1Repo(private val service: MicroV1Api):BaseRepository (){
        //fetch all groups
    suspend fun queryAllGroups(userId:String,withCount:Boolean=false,liveData: GkApiOtherLiveData<MicroGroupBean>) {
        // withCount is false unless the caller asks for it, and it is forwarded unchanged.
        this.executeRespApiOhter({service.queryAllGroups(userId,withCount)},liveData)
    }
    suspend fun upload(userId:String,
                       knowledgeId:String,
                       groupId:String,
                       name:String,
                       saveUrl:String,liveData: GkApiOtherLiveData<UploadBean>){
        // All five ids and names are Strings, so their order must match service.upload
        // positionally; a swap would still compile.
        this.executeRespApiOhter({service.upload(userId,knowledgeId,groupId,name, saveUrl)},liveData)
    }
    suspend fun queryVideos(creator_uid:String,
                            groupId:String,
                            page:Int,
                            limit:Int,
                            liveData: GkApiOtherLiveData<QueryVideosBean>){
        // page and limit go to the service as given, with no bounds check here.
        this.executeRespApiOhter({service.queryVideos(creator_uid,groupId,page,limit)},liveData)
    }
    suspend fun update( rec_video_id:Int?,
                        creator_uid:Int,
                        newName:String,
                        groupId:String, liveData: GkApiOtherLiveData<UpdateBean>){
        // rec_video_id may be null and creator_uid is an Int here, unlike the String ids in
        // delete; both are forwarded with no conversion.
        this.executeRespApiOhter({service.update(rec_video_id,creator_uid,newName,groupId)},liveData)
    }
    suspend fun delete(rec_video_id: String,
                       creator_uid: String, liveData: GkApiOtherLiveData<DeleteBean>){
        this.executeRespApiOhter({service.delete(rec_video_id,creator_uid)},liveData)
    }
    suspend fun detail(rec_video_id: String?, liveData: GkApiOtherLiveData<DetailBean>){
        // A null rec_video_id is not rejected here; it reaches service.detail as is.
        this.executeRespApiOhter({service.detail(rec_video_id)},liveData)
    }

    suspend fun createGroup(user_id: String?, name: String, liveData: GkApiOtherLiveData<CreateGroupBean>){
        // user_id may be null and is forwarded as is.
        this.executeRespApiOhter({service.createGroup(user_id,name)},liveData)
    }
    suspend fun updateGroup(user_id: String, groupId: String, newName: String, liveData: GkApiOtherLiveData<UpdateGroupBean>){
        this.executeRespApiOhter({service.updateGroup(user_id,groupId,newName)},liveData)
    }
    suspend fun removeGroup(user_id: String, groupId: String, liveData: GkApiOtherLiveData<RemoveGroupBean>){
        this.executeRespApiOhter({service.removeGroup(user_id,groupId)},liveData)
    }
    suspend fun getQiniuToken(filename: String, liveData: GkApiOtherLiveData<GetQiniuTokenBean>){
        // The token request carries only the filename, with no user id.
        this.executeRespApiOhter({service.getQiniuToken(filename)},liveData)
    }
}
