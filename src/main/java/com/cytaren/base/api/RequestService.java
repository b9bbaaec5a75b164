/*
 * Declares the app's HTTP API as a Retrofit service interface: each abstract method stands for one
 * request whose verb, path and parameters come from its annotations, and Retrofit builds the
 * implementation at runtime. Every call returns an RxJava Flowable, so invoking a method sends
 * nothing; the request is made when the Flowable is subscribed, and again on each further
 * subscription. Fixed relative paths resolve against the base URL of the Retrofit instance, while
 * methods taking an @Url argument let the caller choose any absolute or relative address. Response
 * bodies become the declared entity types through the Retrofit converter; many are wrapped in
 * BaseJson or BaseResult, others map straight onto their own bean.
 */
package com.cytaren.base.api;

import com.cytaren.base.entity.AiCourseDetailBean;
import com.cytaren.base.entity.AiStudentBooksBean;
import com.cytaren.base.entity.AiStudentBooksSectionsBean;
import com.cytaren.base.entity.AiStudentKnowPointBoruoBean;
import com.cytaren.base.entity.AiStudentKnowPointInfoBean;
import com.cytaren.base.entity.AppNewVersionBean;
import com.cytaren.base.entity.AppVersionBean;
import com.cytaren.base.entity.BaseHomePageBean;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.BaseLivelistBean;
import com.cytaren.base.entity.BaseResult;
import com.cytaren.base.entity.BaseSubjectScreenListBean;
import com.cytaren.base.entity.CardManagerBean;
import com.cytaren.base.entity.CertificationBean;
import com.cytaren.base.entity.ClassHourRecordBean;
import com.cytaren.base.entity.CommentDetailsBean;
import com.cytaren.base.entity.ConfigBean;
import com.cytaren.base.entity.CourseBean;
import com.cytaren.base.entity.CourseCodeBean;
import com.cytaren.base.entity.CourseCollectionBean;
import com.cytaren.base.entity.CourseDetailsBean;
import com.cytaren.base.entity.CourseListBean;
import com.cytaren.base.entity.CourseRecordBean;
import com.cytaren.base.entity.CourseSysBean;
import com.cytaren.base.entity.CourseVideoBean;
import com.cytaren.base.entity.CuotiNumBean;
import com.cytaren.base.entity.DeleteCommentBean;
import com.cytaren.base.entity.EquipmentBean;
import com.cytaren.base.entity.EvaluationBean;
import com.cytaren.base.entity.ExperienceBean;
import com.cytaren.base.entity.FMCommentBean;
import com.cytaren.base.entity.FMRemarkGoodBean;
import com.cytaren.base.entity.FMSpecialBean;
import com.cytaren.base.entity.FMSpecialListBean;
import com.cytaren.base.entity.FamilyCouseBean;
import com.cytaren.base.entity.FmCatsBean;
import com.cytaren.base.entity.FmGrowCouseListBean;
import com.cytaren.base.entity.FristBean;
import com.cytaren.base.entity.GradeBean;
import com.cytaren.base.entity.GrowCourseBean;
import com.cytaren.base.entity.GuoxueListBean;
import com.cytaren.base.entity.GuoxueRecord;
import com.cytaren.base.entity.JuheBean;
import com.cytaren.base.entity.KouSuanCorrectVipBean;
import com.cytaren.base.entity.LiveCourseAllBean;
import com.cytaren.base.entity.LiveCoursePubliceListBean;
import com.cytaren.base.entity.LiveInfoBean;
import com.cytaren.base.entity.LiveReplayBean;
import com.cytaren.base.entity.LoginInfoBean;
import com.cytaren.base.entity.MyCourseTotalBean;
import com.cytaren.base.entity.PadCheckBean;
import com.cytaren.base.entity.PersonalInformationBean;
import com.cytaren.base.entity.RecordCourseAllBean;
import com.cytaren.base.entity.RecordCourseCardBean;
import com.cytaren.base.entity.SaveOptionsBean;
import com.cytaren.base.entity.ScheduleBean;
import com.cytaren.base.entity.ScheduleCurseAdd;
import com.cytaren.base.entity.ScheduleCurseBean;
import com.cytaren.base.entity.ScheduleCurseDel;
import com.cytaren.base.entity.ScheduleReq;
import com.cytaren.base.entity.SearchBean;
import com.cytaren.base.entity.SendSmsCodeBean;
import com.cytaren.base.entity.StudentKnowPointBean;
import com.cytaren.base.entity.StudyCenterBean;
import com.cytaren.base.entity.StudyCenterCourseBean;
import com.cytaren.base.entity.SubJectBean;
import com.cytaren.base.entity.SubjectAiBean;
import com.cytaren.base.entity.SurplusClassHourBean;
import com.cytaren.base.entity.SystemFinderBean;
import com.cytaren.base.entity.UpExerciseList;
import com.cytaren.base.entity.UpExerciseResult;
import com.cytaren.base.entity.UserDataBean;
import com.cytaren.base.entity.VersionCourseBean;
import com.cytaren.base.entity.VideoPoint;
import com.cytaren.base.entity.VideoPointBean;
import com.cytaren.base.entity.WXTokenBean;
import com.cytaren.base.entity.WXUserInfoBean;
import com.cytaren.base.entity.WeiXinPayBean;
import com.cytaren.base.entity.WriteCommentBean;
import com.cytaren.base.entity.WrongTopicDetailsBean;
import com.cytaren.base.entity.WrongTopicListBean;
import com.cytaren.base.entity.WrongTopicReviewBean;
import com.cytaren.base.entity.WrongTopicSourceOrReasonBean;
import com.cytaren.base.entity.WrongTopicSubjectBean;
import com.cytaren.base.entity.ZegoBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Methods share no state, and overloaded names such as smsSendVCodeToMobile, getFm20Subject,
 * getRecordCourseDetails and scheduleModify are separate requests to Retrofit, told apart only by
 * the parameters they bind.
 */
public interface RequestService {

    /**
     * GET on a fixed relative path with no parameters; the whole response body is parsed as
     * FristBean with no envelope.
     */
    @GET("data/Android/10/1")
    Flowable<FristBean> getGithub();

    /**
     * Every map entry becomes a form field; Retrofit rejects a null map, a null key or a null
     * value with an IllegalArgumentException when the request is built, so absent values must be
     * dropped from the map beforehand.
     */
    @FormUrlEncoded
    @POST("login/qq/skip")
    Flowable<BaseJson<LoginInfoBean>> QQSkip(@FieldMap Map<String, String> paramsValues);

    /**
     * Same form-map contract as QQSkip, posted to a different path, and likewise answered with a
     * LoginInfoBean inside BaseJson.
     */
    @FormUrlEncoded
    @POST("weixin/skip")
    Flowable<BaseJson<LoginInfoBean>> weixinSkip(@FieldMap Map<String, String> paramsValues);

    @FormUrlEncoded
    @POST("login/qq")
    Flowable<BaseJson<LoginInfoBean>> QQLogin(@Field("openid") String openid, @Field("access_token") String access_token);

    /**
     * GET to a caller-supplied URL; code and app are appended to its query string, then every
     * infoMap entry. The int app can never be absent, and an infoMap key named code or app is
     * added a second time rather than replacing the first.
     */
    @GET
    Flowable<BaseJson> sendEmail(@Url String url, @Query("code") String code, @Query("app") int app,
                                 @QueryMap Map<String, String> infoMap);

    /**
     * The registration payload is a plain String-to-String map, so its values are read by key
     * rather than through a bean.
     */
    @FormUrlEncoded
    @POST("passport/reg")
    Flowable<BaseJson<Map<String, String>>> passportReg(@FieldMap Map<String, String> paramsValues);

    @FormUrlEncoded
    @POST("user/registerOrBindOldAccount")
    Flowable<BaseJson<LoginInfoBean>> registerOrBindOldAccount(@FieldMap Map<String, String> paramsValues);

    @FormUrlEncoded
    @POST("passport/findPwd")
    Flowable<BaseJson> passportFindPwd(@FieldMap Map<String, String> paramsValues);

    /**
     * This overload posts mobilePhoneNumber and op; the one below adds vimageCode. A relative url
     * resolves against the base URL, an absolute one replaces it.
     */
    @FormUrlEncoded
    @POST
    Flowable<SendSmsCodeBean> smsSendVCodeToMobile(@Url String url,
                                                   @Field("mobilePhoneNumber") String mobilePhoneNumber,
                                                   @Field("op") String op);

    @FormUrlEncoded
    @POST
    Flowable<SendSmsCodeBean> smsSendVCodeToMobile(@Url String url,
                                                   @Field("mobilePhoneNumber") String mobilePhoneNumber,
                                                   @Field("op") String op,
                                                   @Field("vimageCode") String vimageCode);

    /**
     * token and userId are fixed fields and paramsValues supplies the rest; form encoding keeps
     * duplicate keys, so a token or userId entry in the map is sent in addition to the explicit
     * one, not instead of it.
     */
    @FormUrlEncoded
    @POST("user/updateUser")
    Flowable<BaseJson> updateUser(@Field("token") String token, @Field("userId") String userId, @FieldMap Map<String, String> paramsValues);

    @FormUrlEncoded
    @POST("passport/login")
    Flowable<BaseJson<LoginInfoBean>> passportLogin(@FieldMap Map<String, String> paramsValues);

    @FormUrlEncoded
    @POST("passport/logout")
    Flowable<BaseJson<Map<String, String>>> passportLoginOut(@FieldMap Map<String, String> paramsValues);

    @FormUrlEncoded
    @POST("weixin/login")
    Flowable<BaseJson<LoginInfoBean>> weixinLogin(@Field("openId") String openId);

    /**
     * Posts the order and account identifiers as four form fields and expects a WeiXinPayBean
     * payload; a null argument drops its field from the body.
     */
    @FormUrlEncoded
    @POST("payment/weixin/native")
    Flowable<BaseJson<WeiXinPayBean>> paymentWeixinNative(@Field("orderNumber") String orderNumber, @Field("appId") String appId, @Field("userId") String userId, @Field("token") String token);

    /**
     * Paging uses the page field, passed as a String; any filter left null is omitted from the
     * form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("course/list")
    Flowable<CourseListBean> getCourseList(@Field("grade") String grade,
                                           @Field("subject") String subject,
                                           @Field("type") String type,
                                           @Field("category_id") String category_id,
                                           @Field("page") String page,
                                           @Field("userId") String userId,
                                           @Field("token") String token);

    /**
     * Same course/list path as getCourseList with an extra getAll field, but the reply is parsed
     * as CourseSysBean, so the two methods read the same endpoint into different result types.
     */
    @FormUrlEncoded
    @POST("course/list")
    Flowable<CourseSysBean> getSysCourseList(@Field("grade") String grade,
                                             @Field("subject") String subject,
                                             @Field("type") String type,
                                             @Field("category_id") String category_id,
                                             @Field("page") String page,
                                             @Field("getAll") String getAll,
                                             @Field("userId") String userId,
                                             @Field("token") String token);

    @FormUrlEncoded
    @POST("course/interesting")
    Flowable<CourseListBean> getInteresTingCouseList(@Field("grade") String grade, @Field("subject") String subject, @Field("page") String page);

    @FormUrlEncoded
    @POST("course/free")
    Flowable<CourseListBean> getFreeCourseList(@Field("grade") String grade, @Field("subject") String subject, @Field("free") String free, @Field("page") String page);

    @FormUrlEncoded
    @POST("course/search")
    Flowable<BaseJson<SearchBean>> getSearchList(@Field("keyword") String keyword, @Field("grade") String grade, @Field("page") String page);

    @FormUrlEncoded
    @POST("course/categoryChildAll")
    Flowable<BaseSubjectScreenListBean> categoryChildAll(@Field("grade") String grade, @Field("subject") String subject, @Field("type") String type);

    @FormUrlEncoded
    @POST("course/relevantCourse")
    Flowable<BaseJson<List<CourseBean>>> getRelevantCourseList(@Field("courseId") String courseId);

    @POST("fm/fmCats")
    Flowable<FMSpecialBean> getAllChildren();

    /**
     * page is an int here, so it is always sent, page=0 included, unlike the String page fields
     * elsewhere that vanish when null.
     */
    @FormUrlEncoded
    @POST("fm/fmList")
    Flowable<FMSpecialListBean> getSpecialList(@Field("cat") String cat, @Field("anchor") String anchor, @Field("page") int page);

    /**
     * This overload sends subjectKey alone; the overload below adds paging by pageSize and
     * nextPageFromTime.
     */
    @FormUrlEncoded
    @POST
    Flowable<SubJectBean> getFm20Subject(@Url String url,
                                               @Field("subjectKey") String subjectKey);

    /**
     * pageSize is a primitive and always present, while a null nextPageFromTime is left out, so
     * such a call still carries the page size.
     */
    @FormUrlEncoded
    @POST
    Flowable<SubJectBean> getFm20Subject(@Url String url, @Field("subjectKey") String subjectKey, @Field("pageSize") int pageSize,
                                              @Field("nextPageFromTime") String nextPageFromTime);
    /**
     * Looks up one item by kid at a caller-given url; the reply is parsed straight into
     * AiStudentKnowPointInfoBean with no envelope.
     */
    @FormUrlEncoded
    @POST
    Flowable<AiStudentKnowPointInfoBean> getStudentKnowPointDetail(@Url String url,
                                               @Field("kid") String kid);
    @FormUrlEncoded
    @POST
    Flowable<StudentKnowPointBean> getStudentKnowPointWeb(@Url String url,
                                               @Field("subjectId") String subjectId,
                                               @Field("gradePhase") String gradePhase);

    /**
     * days and limit travel as Strings while onlyweak is a boolean, which Retrofit writes as the
     * text true or false and therefore always sends.
     */
    @FormUrlEncoded
    @POST
    Flowable<AiStudentKnowPointBoruoBean> getStudentKnowPointBoruo(@Url String url,
                                               @Field("subjectId") String subjectId,
                                               @Field("days") String days,
                                               @Field("limit")  String limit,
                                               @Field("gradePhase")  String gradePhase,
                                               @Field("onlyweak")  boolean onlyweak);

    /**
     * Everything the server needs must be encoded in url itself, since the request has no fields
     * and an empty POST body.
     */
    @POST
    Flowable<AiCourseDetailBean> getAiCourseDetail(@Url String url);

    /**
     * The caller builds the RequestBody, including its media type, and Retrofit forwards it
     * unchanged without running the converter; the next three methods follow the same pattern.
     */
    @POST
    Flowable<SubjectAiBean> getAiSubjects(@Url String url,
                                          @Body RequestBody body);

    @POST
    Flowable<AiStudentBooksSectionsBean> queryBookByK12Meta(@Url String url, @Body RequestBody body);

    @POST
    Flowable<AiStudentBooksBean> queryLocalEditionForBooks(@Url String url, @Body RequestBody body);

    /**
     * Declared as Object, so the parsed shape is left to the converter and callers must inspect
     * the result themselves.
     */
    @POST
    Flowable<Object> getChapterKnowPoints(@Url String url, @Body RequestBody body);

    @FormUrlEncoded
    @POST("studyCenter")
    Flowable<BaseJson<StudyCenterBean>> getStudyCenter(@Field("token") String token,
                                                       @Field("userId") String userId);

    /**
     * Annotation order does not matter to Retrofit; this is a form post like the others.
     */
    @POST("v3/studyPlan/getCourses")
    @FormUrlEncoded
    Flowable<BaseJson<StudyCenterCourseBean>> getStudyCenterCourseList(@Field("token") String token, @Field("userId") String userId, @Field("type") String type, @Field("page") String page);

    @POST("course/getStudyRecords")
    @FormUrlEncoded
    Flowable<BaseJson<CourseRecordBean>> getStudyRecords(@Field("token") String token, @Field("userId") String userId, @Field("page") String page);

    @FormUrlEncoded
    @POST("course/removeRecords")
    Flowable<BaseJson> removeRecords(@Field("token") String token, @Field("userId") String userId, @Field("ids") String ids);

    /**
     * All seven values travel as Strings, so durations and flags must be formatted by the caller;
     * a null one, for example mediaLastPlayTime, is dropped from the form instead of being sent as
     * zero.
     */
    @FormUrlEncoded
    @POST("course/setStudyRecord")
    Flowable<BaseJson<VideoPoint>> setStudyRecord(@Field("token") String token,
                                                  @Field("userId") String userId,
                                                  @Field("studyDuration") String studyDuration,
                                                  @Field("mediaLastPlayTime") String mediaLastPlayTime,
                                                  @Field("mediaTotalDuration") String mediaTotalDuration,
                                                  @Field("isCompleted") String isCompleted,
                                                  @Field("newIsCompleted") String newIsCompleted,
                                                  @Field("studyRecordId") String studyRecordId);

    @POST("fm/familyCourseCats")
    Flowable<FmCatsBean> getFamilyTypes();

    @POST("fm/growCourseCats")
    Flowable<FmCatsBean> getFmCats();

    @FormUrlEncoded
    @POST("course/setCollect")
    Flowable<BaseJson<Integer>> setCollect(@Field("token") String token,
                                           @Field("userId") String userId,
                                           @Field("courseId") String courseId,
                                           @Field("fromType") String fromType);

    @FormUrlEncoded
    @POST("course/collectList")
    Flowable<BaseJson<CourseCollectionBean>> getCourseCollection(@Field("token") String token, @Field("userId") String userId, @Field("page") String page);

    @FormUrlEncoded
    @POST("fm/familyCourseList")
    Flowable<BaseJson<FamilyCouseBean>> getFmFamilyLists(@Field("id") String id, @Field("page") String page);

    @FormUrlEncoded
    @POST("fm/growCourseList")
    Flowable<BaseJson<FmGrowCouseListBean>> getFmGrowLists(@Field("id") String id, @Field("page") String page);

    @FormUrlEncoded
    @POST("fm/showGrowCourse")
    Flowable<GrowCourseBean> getShowGrowCourse(@Field("id") String id);

    /**
     * The payload is read as List<GradeBean>, so the converter must find a JSON array there.
     */
    @POST("common/getGradeSections")
    Flowable<BaseJson<List<GradeBean>>> getGradeSections();

    /**
     * No parameters at all: the request is an empty POST to a fixed path.
     */
    @POST("liveOne/loadSurplusClassHour")
    Flowable<BaseJson<SurplusClassHourBean>> getLoadSurplusClassHour();

    @FormUrlEncoded
    @POST("liveOne/loadClassHourRecords")
    Flowable<BaseJson<ClassHourRecordBean>> getLoadClassHourRecords(@Field("id") String id, @Field("page") String page);

    @FormUrlEncoded
    @POST("liveOne/queryCourseEvaluate")
    Flowable<BaseJson<Map<String, String>>> getQueryCourseEvaluate(@Field("listId") String listId, @Field("content") String content, @Field("star") String star);

    /**
     * GET to a caller-built url with no added parameters; the payload is read as a String map.
     */
    @GET
    Flowable<BaseJson<Map<String, String>>> getQiNiuToken(@Url String url);

    @FormUrlEncoded
    @POST("live/lists")
    Flowable<BaseLivelistBean> getLivePublicList(@Field("token") String token, @Field("userId") String userId, @Field("type") String type, @Field("page") String page);

    @FormUrlEncoded
    @POST("live/roomInfo")
    Flowable<BaseJson<LiveInfoBean>> getLiveInfo(@Field("token") String token, @Field("userId") String userId, @Field("id") String id);

    /**
     * Payload values are typed Object, so their concrete Java types depend on the converter and
     * the JSON received.
     */
    @FormUrlEncoded
    @POST("course/getAllUrl")
    Flowable<BaseJson<Map<String, Object>>> getAllUrl(@Field("ids") String ids);

    /**
     * type fills the {user} path segment; Retrofit URL-encodes it and throws if it is null, so it
     * must always be supplied. The overload below adds sectionId and recommend on the same path.
     */
    @FormUrlEncoded
    @POST("recordCourse/one/{user}")
    Flowable<BaseJson<CourseDetailsBean>> getRecordCourseDetails(@Path("user") String type, @Field("token") String token, @Field("userId") String userId);

    /**
     * Passing null for both sectionId and recommend yields the same form body as the
     * three-argument overload.
     */
    @FormUrlEncoded
    @POST("recordCourse/one/{user}")
    Flowable<BaseJson<CourseDetailsBean>> getRecordCourseDetails(@Path("user") String type, @Field("token") String token, @Field("userId") String userId, @Field("sectionId") String sectionId, @Field("recommend") String recommend);

    @FormUrlEncoded
    @POST("course/selectSectionExperience")
    Flowable<BaseJson<ExperienceBean>> setExperience(@Field("courseId") String courseId, @Field("sectionId") String sectionId);

    /**
     * The static Content-Type header takes precedence over the media type of the passed
     * RequestBody, so the body is labelled application/json whatever it was created with.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Flowable<FMCommentBean> getFmListCommentSize(@Url String url, @Body RequestBody body);

    /**
     * This and the next three comment calls each take a full url plus commentId; the reply type
     * differs per call and none is wrapped in BaseJson.
     */
    @FormUrlEncoded
    @POST
    Flowable<DeleteCommentBean> DeletedComment(@Url String url, @Field("commentId") String commentId);

    /**
     * remarkType is an int and so always present in the form.
     */
    @FormUrlEncoded
    @POST
    Flowable<FMRemarkGoodBean> commentRemarkGood(@Url String url, @Field("commentId") String commentId, @Field("remarkType") int remarkType);

    @FormUrlEncoded
    @POST
    Flowable<WriteCommentBean> commitComment(@Url String url, @Field("commentId") String commentId, @Field("message") String message);

    @FormUrlEncoded
    @POST
    Flowable<CommentDetailsBean> getCommentDetails(@Url String url, @Field("commentId") String commentId);

    @FormUrlEncoded
    @POST("home/myPublic")
    Flowable<BaseJson<LiveCoursePubliceListBean>> getLiveCoursePubliceList(@Field("token") String token, @Field("userId") String userId, @Field("status") String status, @Field("page") String page);

    @FormUrlEncoded
    @POST("home/myLiveCourse")
    Flowable<LiveCourseAllBean> getLiveCourseAllList(@Field("token") String token, @Field("userId") String userId, @Field("page") String page);

    @FormUrlEncoded
    @POST("liveOne/loadLiveReplay")
    Flowable<BaseJson<LiveReplayBean>> getLiveReplay(@Field("id") String id);

    /**
     * The query key is the literal worngId; changing that string changes the parameter name sent.
     */
    @GET
    Flowable<BaseJson> collectionWrongTopic(@Url String url, @Query("code") String code, @Query("app") int app,
                                            @Query("worngId") String worngId, @Query("collection") String collection);

    @GET
    Flowable<BaseJson> cancelCollection(@Url String url, @Query("code") String code, @Query("app") int app,
                                        @Query("worngId") String worngId);
    @GET
    Flowable<BaseJson<WrongTopicReviewBean>> getWrongTopicReviewList(@Url String url,
                                                                     @Query("code") String code, @Query("app") int app,
                                                                     @Query("test") String test, @Query("subjectId") String subjectId);

    @GET
    Flowable<BaseJson<WrongTopicSubjectBean>> getWrongTopicSubjectList(@Url String url,
                                                                       @Query("code") String code, @Query("app") int app);
    @GET
    Flowable<BaseJson<WrongTopicDetailsBean>> getWrongTopicDetails(@Url String url,
                                                                   @Query("code") String code, @Query("app") int app,
                                                                   @Query("worngId") String worngId);

    /**
     * Filters go through infoMap after code and app; as with sendEmail, a null key or value in the
     * map fails the request.
     */
    @GET
    Flowable<BaseJson<WrongTopicListBean>> getWrongTopicList(@Url String url,
                                                             @Query("code") String code, @Query("app") int app, @QueryMap Map<String, String> infoMap);

    @GET
    Flowable<BaseJson<WrongTopicSourceOrReasonBean>> getReasonOrSourceList(@Url String url,
                                                                           @Query("code") String code, @Query("app") int app);

    /**
     * Java names differ from wire names: worngId is sent as qid and isRight as result, the same
     * itemPoolId and qid pair that deleteWrongTopic uses.
     */
    @GET
    Flowable<BaseJson> yesOrNo(@Url String url,
                               @Query("code") String code, @Query("app") int app, @Query("itemPoolId") String itemPoolId,
                               @Query("qid") String worngId, @Query("result") String isRight);

    /**
     * Builds an OAuth code-exchange request: appid, secret, code and grant_type all go into the
     * query string of the given url.
     */
    @GET
    Flowable<WXTokenBean> getWXToken(@Url String url, @Query("appid") String appid, @Query("secret") String secret, @Query("code") String Code, @Query("grant_type") String grant_type);

    /**
     * The annotation holds an absolute URL, so the Retrofit base URL is ignored for this call; the
     * argument named Code is sent as refresh_token.
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Flowable<WXTokenBean> getRefreshWXToken(@Query("appid") String appid, @Query("grant_type") String grant_type, @Query("refresh_token") String Code);

    /**
     * infoToken is sent as access_token and OpenId as openid.
     */
    @GET
    Flowable<WXUserInfoBean> getWXUserInfo(@Url String url, @Query("access_token") String infoToken, @Query("openid") String OpenId);

    /**
     * The schedule calls use the BaseResult envelope rather than BaseJson; this and the next
     * method are bodiless POSTs whose whole target lies in url.
     */
    @POST
    Flowable<BaseResult<ScheduleCurseBean>> scheduleSubjectList(@Url String url);
    @POST
    Flowable<BaseResult<ScheduleCurseBean>> scheduleSubjectDelList(@Url String url);

    @FormUrlEncoded
    @POST
    Flowable<BaseResult<ScheduleCurseAdd>> scheduleSubjectAdd(@Url String url, @Field("name") String name);

    /**
     * id is an int and is always sent, 0 included.
     */
    @FormUrlEncoded
    @POST
    Flowable<BaseResult<ScheduleCurseDel>> scheduleSubjectDelete(@Url String url, @Field("id") int id);

    @FormUrlEncoded
    @POST
    Flowable<BaseResult<Object>> scheduleSubjectModify(@Url String url, @Field("id") int id, @Field("name") String name);

    @POST
    Flowable<BaseResult<ScheduleBean>> scheduleClear(@Url String url);

    /**
     * Form variant: day, level and user_subject_id are ints and always sent, time is a String. The
     * overload below sends a whole ScheduleReq as the body and gets a ScheduleBean back instead of
     * Object.
     */
    @FormUrlEncoded
    @POST
    Flowable<BaseResult<Object>> scheduleModify(@Url String url,
                                                @Field("day") int day,
                                                @Field("level") int level,
                                                @Field("user_subject_id") int user_subject_id,
                                                @Field("time") String time);
    @POST
    Flowable<BaseResult<ScheduleBean>> scheduleModify(@Url String url,
                                                @Body ScheduleReq body);
    @POST
    Flowable<BaseResult<ScheduleBean>> gkclassschedule(@Url String url);

    /**
     * Map values are Objects turned into query text by Retrofit's string conversion, e.g. an
     * Integer 3 becomes 3; a null key or value fails the request.
     */
    @GET
    Flowable<BaseJson<CuotiNumBean>> getZhancuotiNum(@Url String url, @QueryMap Map<String, Object> map);

    /**
     * Same request shape and result type as getZhancuotiNum; only the url passed by the caller
     * tells them apart.
     */
    @GET
    Flowable<BaseJson<CuotiNumBean>> getZhancuotiUrl(@Url String url, @QueryMap Map<String, Object> map);

    @GET
    Flowable<Object> getPadCheckReport(@Url String url, @QueryMap Map<String, Object> map);

    @GET
    Flowable<BaseJson<PadCheckBean>> padCheck(@Url String url, @QueryMap Map<String, Object> map);

    @GET
    Flowable<KouSuanCorrectVipBean> getKousunRule(@Url String url);

    @POST("share/appPublic")
    Flowable<BaseJson> getWeiXinKey();

    /**
     * Several Java names differ from field names: json goes as check_info, padCheckImg as
     * check_img and deviceId as device_id.
     */
    @FormUrlEncoded
    @POST("upPadCheckReport")
    Flowable<BaseJson<Object>> upPadCheckReport(@Field("token") String token, @Field("check_info") String json,
                                         @Field("check_img") String padCheckImg,
                                         @Field("padCheckUniqid") String padCheckUniqid,
                                         @Field("device_id") String deviceId,
                                         @Field("partner_id") String partner_id);

    /**
     * The leading slash makes this path resolve from the host root, dropping any path in the base
     * URL: with a base of host/api/ the request goes to host/point/predictVideoProxy. sumTime is
     * sent as courseTime, and the nested type parses the payload as a second BaseJson holding
     * VideoPointBean.
     */
    @FormUrlEncoded
    @POST("/point/predictVideoProxy")
    Flowable<BaseJson<BaseJson<VideoPointBean>>> predictVideo(@Field("courseTime") int sumTime, @Field("sectionId") String sectionId);

    /**
     * These home calls post token and userId, plus page for the paged lists, and each reads its
     * own payload bean.
     */
    @FormUrlEncoded
    @POST("home/myCourse")
    Flowable<BaseJson<RecordCourseAllBean>> getRecordCourseAllList(@Field("token") String token, @Field("userId") String userId, @Field("page") String page);

    @FormUrlEncoded
    @POST("home/courseCard")
    Flowable<BaseJson<RecordCourseCardBean>> getRecordCourseCardList(@Field("token") String token, @Field("userId") String userId, @Field("page") String page);

    @FormUrlEncoded
    @POST("home/myCourseData")
    Flowable<BaseJson<MyCourseTotalBean>> getMyCourseTotal(@Field("token") String token, @Field("userId") String userId);

    @FormUrlEncoded
    @POST("home/studyCenter")
    Flowable<BaseJson<PersonalInformationBean>> getPersonalInformation(@Field("token") String token, @Field("userId") String userId, @Field("time") String time);

    @FormUrlEncoded
    @POST("home/myCard")
    Flowable<BaseJson<CardManagerBean>> getCardManagerList(@Field("token") String token, @Field("userId") String userId);

    /**
     * Identifies the resource by courseId plus sectionId, with the caller's token and userId as
     * further form fields.
     */
    @FormUrlEncoded
    @POST("course/getResource")
    Flowable<BaseJson<CourseVideoBean>> getVideoUrl(@Field("courseId") String courseId, @Field("sectionId") String sectionId, @Field("token") String token, @Field("userId") String userId);

    /**
     * Form keys here are room_id and device_id in snake case, unlike the camelCase fields of
     * nearby calls.
     */
    @FormUrlEncoded
    @POST
    Flowable<ZegoBean> getZegoRoom(@Url String url, @Field("room_id") String room_id, @Field("device_id") String device_id);

    /**
     * The Java parameter token is sent under the field name cookieToken.
     */
    @FormUrlEncoded
    @POST
    Flowable<EvaluationBean> getCeping(@Url String url, @Field("cookieToken") String token);

    /**
     * Form counterpart of the wrong-topic GETs: code and app become form fields followed by every
     * paramsValues entry, under the same null and duplicate-key rules as the other map parameters.
     */
    @FormUrlEncoded
    @POST
    Flowable<BaseJson> uploadWrongTopic(@Url String url,
                                        @Field("code") String code,
                                        @Field("app") int app,
                                        @FieldMap Map<String, String> paramsValues);

    @POST()
    Flowable<BaseJson<List<UpExerciseResult>>> uploadWrongList(@Url String url,
                                                               @Body UpExerciseList body);

    @FormUrlEncoded
    @POST("course/code")
    Flowable<BaseJson<CourseCodeBean>> courseCode(@Field("code") String code);

    @FormUrlEncoded
    @POST("course/setUserVersion")
    Flowable<BaseJson<Integer>> requestVersionId(@Field("id") String id);

    /**
     * This and appVersion are separate update checks on different paths with different beans; both
     * send empty POST bodies.
     */
    @POST("appVersion/checkUpdate")
    Flowable<BaseJson<AppNewVersionBean>> appVersionNew();

    @POST("index/appVersion")
    Flowable<BaseJson<AppVersionBean>> appVersion();

    @POST("system/config")
    Flowable<BaseJson<ConfigBean>> systemConfig();

    /**
     * A GET whose itemPoolId and qid travel as query parameters appended to url.
     */
    @GET
    Flowable<BaseJson> deleteWrongTopic(@Url String url, @Query("code") String code, @Query("app") int app,
                                        @Query("itemPoolId") String itemPoolId, @Query("qid") String qid);

    /**
     * The parameter grade is sent as gradeId.
     */
    @FormUrlEncoded
    @POST("system/finder")
    Flowable<BaseJson<SystemFinderBean>> systemFinder(@Field("gradeId") String grade);

    @FormUrlEncoded
    @POST("index")
    Flowable<BaseHomePageBean> getHomePageData(@Field("grade") String grade);

    /**
     * The parameter gratId is sent as gradeId.
     */
    @FormUrlEncoded
    @POST("course/getVersionCourses")
    Flowable<VersionCourseBean> getVersionCourses(@Field("gradeId") String gratId, @Field("subjectId") String subjectId);

    /**
     * isOffline is a String, so the caller picks its textual form; null drops the field.
     */
    @FormUrlEncoded
    @POST
    Flowable<BaseJson<SaveOptionsBean>> getSaveOptions(@Url String url, @Field("userId") String userId,
                                                       @Field("gradeId") String gradeId, @Field("isOffline") String isOffline);

    /**
     * The payload is a bare String inside BaseJson, left to the caller to interpret.
     */
    @FormUrlEncoded
    @POST("user/getUserInfoToExtralProductModel")
    Flowable<BaseJson<String>> zuowenConfig(@Field("productCode") String productCode);

    @FormUrlEncoded
    @POST("course/getTagSpecialPage")
    Flowable<BaseJson<JuheBean>> getJuhePage(@Field("list") String list);

    @FormUrlEncoded
    @POST("user/baseDetail")
    Flowable<BaseJson<UserDataBean>> userBaseDetail(@Field("token") String token,
                                                    @Field("userId") String userId);

    @FormUrlEncoded
    @POST("user/usedDevices")
    Flowable<BaseJson<EquipmentBean>> usedDevices(@Field("token") String token, @Field("userId") String userId);

    @FormUrlEncoded
    @POST("teacher/certificate/getAuthInfo")
    Flowable<BaseJson<CertificationBean>> teacherCertificateGetAuthInfo(@Field("token") String token, @Field("userId") String userId);

    /**
     * The three pictures are sent as String form fields, not multipart parts; a null one is
     * dropped from the body.
     */
    @FormUrlEncoded
    @POST("teacher/certificate/upload")
    Flowable<BaseJson> teacherCertificateUpload(@Field("token") String token, @Field("userId") String userId,
                                                @Field("idCardPic") String idCardPic, @Field("eduCertPic") String eduCertPic,
                                                @Field("teacherCertPic") String teacherCertPic);

    /**
     * The value named token is posted as a form field called authorization, not as an HTTP header.
     */
    @FormUrlEncoded
    @POST
    Flowable<GuoxueListBean> getguoxueBookTypes(@Url String url,
                                          @Field("authorization") String token);

    /**
     * Same authorization form field as getguoxueBookTypes, with the reply parsed as GuoxueRecord.
     */
    @FormUrlEncoded
    @POST
    Flowable<GuoxueRecord> getguoxueRecord(@Url String url,
                                           @Field("authorization") String token);
}
