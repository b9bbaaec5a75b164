/*
 * Collects the app's network calls as one-line wrappers over the API service from
 * ApiClient.instance. Each wrapper builds the request and composes it with an RxStreamHelper
 * transformer, so the call runs on the io scheduler and its result is observed on the Android main
 * thread. It then subscribes a Destiny built from the caller's DesCallBack. getQiNiuToken and
 * requestVideoDetail go through io_Main, which unwraps a BaseJson envelope by status. Every other
 * wrapper goes through io_MainV2, which hands on the response object unchanged and leaves any
 * status inside it to the callback. The methods return nothing, so callers see the outcome only
 * through the callback.
 */
package com.nordeza.gkphotosearch.aar.requestNet

import com.nordeza.gkphotosearch.aar.pojo.CourseDetailsBean
import com.nordeza.gkphotosearch.aar.pojo.DelPhotoSearchBean
import com.nordeza.gkphotosearch.aar.pojo.PhotoSearchMultipleBean
import com.nordeza.gkphotosearch.aar.pojo.PhotoSearchRecordBean
import com.nordeza.gkphotosearch.aar.pojo.PhotoSearchResultBean
import com.nordeza.gkphotosearch.aar.pojo.RecommendSourceBean
import com.nordeza.gkphotosearch.aar.pojo.SdkUserData
import com.nordeza.gkphotosearch.aar.pojo.SubjectDetailBean
import com.nordeza.gkphotosearch.aar.pojo.WrongBean
import com.cytaren.base.entity.KnowledgeJyAft
import com.cytaren.base.entity.KnowledgePoint
import com.cytaren.base.entity.KnowledgeUpdate
import com.cytaren.base.entity.ReqKnowledgePoint

import okhttp3.RequestBody

/**
 * Holds no fields and keeps no request state between calls; each call creates a fresh
 * RxStreamHelper.
 */
object MainVM {
    /**
     * Goes through io_Main, so the callback gets only the map inside a status 200 envelope or a
     * 401 envelope with data. Any other status becomes an ApiException error in the stream.
     */
    fun getQiNiuToken(callback: DesCallBack<Map<String, String>>) {
        ApiClient.instance.getApiService().getQiNiuToken().compose(RxStreamHelper().io_Main()).subscribe(Destiny(callback))
    }

    /**
     * Uses the same envelope unwrapping as getQiNiuToken, with courseId as the only argument.
     */
    fun requestVideoDetail(courseId: String, callback: DesCallBack<CourseDetailsBean>) {
        ApiClient.instance.getApiService().requestVideoDetail(courseId).compose(RxStreamHelper().io_Main()).subscribe(Destiny(callback))
    }

    /**
     * Unlike the two calls above, the service method takes the full endpoint URL as its first
     * argument, as do all later methods. sign and timestamp are forwarded unchanged and are never
     * computed here.
     */
    fun requestSdkUserData(partner_id: String, mark_id: String, timestamp: String, sign: String, callback: DesCallBack<SdkUserData>) {
        ApiClient.instance.getApiService().requestSdkUserData("https://apiv3.photosearch.example/login/sdk", partner_id, mark_id, timestamp, sign).compose(RxStreamHelper().io_MainV2()).subscribe(Destiny(callback))
    }

    /**
     * The request body passes through untouched, so the caller must build it completely.
     */
    fun requestPhotoSearchResultData(requestBody: RequestBody, callback: DesCallBack<PhotoSearchMultipleBean>) {
        ApiClient.instance.getApiService().requestPhotoSearchResultData("https://api.photosearch.example/api-img/searchQues/imgSearchQuesMultiple", requestBody).compose(RxStreamHelper().io_MainV2()).subscribe(Destiny(callback))
    }

    /**
     * pageNo and pageSize stay strings and are sent as given; a fixed "1" is added as the last
     * argument on every request.
     */
    fun requestSearchRecordData(userId: String, pageNo: String, pageSize: String, callback: DesCallBack<PhotoSearchRecordBean>) {
        ApiClient.instance.getApiService().requestSearchRecordData("https://api.photosearch.example/api-img/searchQues/getSearchQuesHistory", userId, pageNo, pageSize, "1").compose(RxStreamHelper().io_MainV2()).subscribe(Destiny(callback))
    }

    /**
     * Identifies the record by userId plus searchId, the same pair the delete call below uses.
     */
    fun requestSearchRecordDetailData(userId: String, searchId: String, callback: DesCallBack<PhotoSearchResultBean>) {
        ApiClient.instance.getApiService().requestSearchRecordDetailData("https://api.photosearch.example/api-img/searchQues/getSearchQuesDetail", userId, searchId).compose(RxStreamHelper().io_MainV2()).subscribe(Destiny(callback))
    }

    /**
     * The DelPhotoSearchBean is delivered whole, with no status check here.
     */
    fun requestDelSearchRecordData(userId: String, searchId: String, callback: DesCallBack<DelPhotoSearchBean>) {
        ApiClient.instance.getApiService().requestDelSearchRecordData("https://api.photosearch.example/api-img/searchQues/removeSearchRecord", userId, searchId).compose(RxStreamHelper().io_MainV2()).subscribe(Destiny(callback))
    }

    fun requestSubjectBeanData(gradeId: String, callback: DesCallBack<SubjectDetailBean>) {
        ApiClient.instance.getApiService().requestSubjectBeanData("https://apiv3.photosearch.example/course/getSubjectsList", gradeId).compose(RxStreamHelper().io_MainV2()).subscribe(Destiny(callback))
    }

    /**
     * All four identifiers, including appChannel, come from the caller and are forwarded in this
     * order.
     */
    fun requestAddWrongBookData(image_search_id: String, user_id: String, subjectId: String, appChannel: String, callback: DesCallBack<WrongBean>) {
        ApiClient.instance.getApiService().requestAddWrongBookData("https://videowork.photosearch.example/ques/afanti/addWrongQues", image_search_id, user_id, subjectId, appChannel).compose(RxStreamHelper().io_MainV2()).subscribe(Destiny(callback))
    }

    /**
     * Typed as Any, so the callback gets whatever object the service emits, with no parsing here.
     */
    fun requestReStudy(user_id: String, exerciseId: String, result: String, callback: DesCallBack<Any>) {
        ApiClient.instance.getApiService().requestReStudy("https://api.photosearch.example/api-cuotiben/server/exercise/restudy", user_id, exerciseId, result).compose(RxStreamHelper().io_MainV2()).subscribe(Destiny(callback))
    }
    /**
     * Packs user_id, from and points into one ReqKnowledgePoint, which is passed to the service as
     * a single object rather than as separate arguments.
     */
    fun requestRecommendSource(user_id: String, from: String, points: List<String>, callback: DesCallBack<RecommendSourceBean>) {
        val point = ReqKnowledgePoint(user_id, from, points)
        ApiClient.instance.getApiService().requestRecommendSource("https://www.photosearch.example/p-videowork/ques/recommendSource", point).compose(RxStreamHelper().io_MainV2()).subscribe(Destiny(callback))
    }
    /**
     * Sends searchID together with saveId; the result is untyped (Any).
     */
    fun requestWrongUpdate(searchID:String,saveId:String,callback: DesCallBack<Any>){
        ApiClient.instance.getApiService().requestWrongUpdate("https://api.photosearch.example/api-img/searchQues/updateSearchQuesCuotiId", searchID,saveId).compose(RxStreamHelper().io_MainV2()).subscribe(Destiny(callback))
    }
    /**
     * toMutableList makes a new list, so the caller's own list is not placed in KnowledgeUpdate.
     * Note the constructor order: the list comes first, then searchID.
     */
    fun requestKnowledgeUpdate(searchID:String,knowledges:List<KnowledgePoint>,callback: DesCallBack<Any>){
        val update = KnowledgeUpdate(knowledges.toMutableList(), searchID)
        ApiClient.instance.getApiService().requestKnowledgeUpdate("https://api.photosearch.example/api-img/searchQues/updateSearchQuesKnowledges", update).compose(RxStreamHelper().io_MainV2()).subscribe(Destiny(callback))
    }
    /**
     * The KnowledgeJyAft is sent exactly as the caller built it, with no checks here.
     */
    fun saveKnowPointToWorkTemp(data: KnowledgeJyAft, callback:DesCallBack<Any>){
        ApiClient.instance.getApiService().saveKnowPointToWorkTemp("https://api.photosearch.example/api-aigc/knowpointstemp/saveKnowPointToWorkTemp",data).compose(RxStreamHelper().io_MainV2()).subscribe(Destiny(callback))
    }
}
