/*
 * Declares the module's Retrofit calls, each returning an RxJava Observable of the parsed reply.
 * Two calls use paths relative to the Retrofit base address, and all the others take their full
 * address as a @Url argument. Form calls send their @Field values URL-encoded, and @Body calls
 * send an object through the converter. Every parameter other than those bodies is a String.
 */
package com.nordeza.gkphotosearch.aar.requestNet;

import com.cytaren.base.entity.KnowledgeJyAft;
import com.cytaren.base.entity.KnowledgeUpdate;
import com.cytaren.base.entity.ReqKnowledgePoint;
import com.nordeza.gkphotosearch.aar.pojo.BaseJson;
import com.nordeza.gkphotosearch.aar.pojo.CourseDetailsBean;
import com.nordeza.gkphotosearch.aar.pojo.DelPhotoSearchBean;
import com.nordeza.gkphotosearch.aar.pojo.PhotoSearchMultipleBean;
import com.nordeza.gkphotosearch.aar.pojo.PhotoSearchRecordBean;
import com.nordeza.gkphotosearch.aar.pojo.PhotoSearchResultBean;
import com.nordeza.gkphotosearch.aar.pojo.RecommendSourceBean;
import com.nordeza.gkphotosearch.aar.pojo.SdkUserData;
import com.nordeza.gkphotosearch.aar.pojo.SubjectDetailBean;
import com.nordeza.gkphotosearch.aar.pojo.WrongBean;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/** The photo-search servers' calls (MainVM passes the full address of each). */
public interface ApiService {

    /**
     * Relative path; the reply is a BaseJson wrapper around a string map.
     */
    @GET("upload/token4app")
    Observable<BaseJson<Map<String, String>>> getQiNiuToken();

    /**
     * Relative path; courseId goes in the query string.
     */
    @GET("course/videoDetail")
    Observable<BaseJson<CourseDetailsBean>> requestVideoDetail(@Query("courseId") String courseId);

    /**
     * Four form fields, all strings, posted to the address given.
     */
    @FormUrlEncoded
    @POST
    Observable<SdkUserData> requestSdkUserData(@Url String url, @Field("partner_id") String partnerId, @Field("mark_id") String markId,
                                               @Field("timestamp") String timestamp, @Field("sign") String sign);

    /**
     * Takes a prebuilt body, such as a multipart form, and sends it unchanged.
     */
    @POST
    Observable<PhotoSearchMultipleBean> requestPhotoSearchResultData(@Url String url, @Body RequestBody body);

    /**
     * Paging values are strings, so callers convert page numbers themselves.
     */
    @GET
    Observable<PhotoSearchRecordBean> requestSearchRecordData(@Url String url, @Query("userId") String userId, @Query("pageNo") String pageNo,
                                                              @Query("pageSize") String pageSize, @Query("type") String type);

    /**
     * The query key is searchID with a capital ID, unlike the parameter's name.
     */
    @GET
    Observable<PhotoSearchResultBean> requestSearchRecordDetailData(@Url String url, @Query("userId") String userId, @Query("searchID") String searchId);

    /**
     * Deletes a record by its id, sent as the field "id".
     */
    @FormUrlEncoded
    @POST
    Observable<DelPhotoSearchBean> requestDelSearchRecordData(@Url String url, @Field("userId") String userId, @Field("id") String searchId);

    @GET
    Observable<SubjectDetailBean> requestSubjectBeanData(@Url String url, @Query("gradeId") String gradeId);

    /**
     * The field names mix snake case and camel case and are sent exactly as written.
     */
    @FormUrlEncoded
    @POST
    Observable<WrongBean> requestAddWrongBookData(@Url String url, @Field("image_search_id") String imageSearchId, @Field("user_id") String userId,
                                                  @Field("subjectId") String subjectId, @Field("appChannel") String appChannel);

    /**
     * The reply is typed Object, so its content is not mapped to a bean. The same holds for the
     * last three calls.
     */
    @FormUrlEncoded
    @POST
    Observable<Object> requestReStudy(@Url String url, @Field("user_id") String userId, @Field("exerciseId") String exerciseId, @Field("result") String result);

    /**
     * The knowledge point object is serialized by the converter as the whole request body.
     */
    @POST
    Observable<RecommendSourceBean> requestRecommendSource(@Url String url, @Body ReqKnowledgePoint point);

    @FormUrlEncoded
    @POST
    Observable<Object> requestWrongUpdate(@Url String url, @Field("searchID") String searchId, @Field("saveId") String saveId);

    @POST
    Observable<Object> requestKnowledgeUpdate(@Url String url, @Body KnowledgeUpdate update);

    @POST
    Observable<Object> saveKnowPointToWorkTemp(@Url String url, @Body KnowledgeJyAft data);
}
