/*
 * Declares Retrofit endpoints, each returning an RxJava Observable of the parsed answer. Paths are
 * relative to the base URL the client is built with. GET calls send their arguments as query
 * parameters and the FormUrlEncoded POSTs send them as form fields.
 */
package com.nordeza.aishufa.requestNet;

import com.nordeza.aishufa.pojo.BaseJson;
import com.nordeza.aishufa.pojo.BookUrlBean;
import com.nordeza.aishufa.pojo.CourseDetailsBean;
import com.nordeza.aishufa.pojo.CourseVideoBean;
import com.nordeza.aishufa.pojo.UserDataBean;
import com.nordeza.aishufa.pojo.VideoPlayBean;
import com.nordeza.aishufa.pojo.bbbBean;
import com.nordeza.aishufa.v2.bean.SyncCourseBean;
import com.nordeza.aishufa.v2.bean.SyncCourseDetailBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 书法接口（带登录的 token）
 */
public interface ApiService {

    /** 书法课程（教材）：type 0 同步一字一练，1 打稳地基，2 AI智能书法本 */
    @GET("shufa/aiPencilCourse")
    Observable<SyncCourseBean> getAiPencilCourse(@Query("type") int type);

    /** 一门书法课程的课与字 */
    @GET("shufa/aiPencilCourseDetail")
    Observable<SyncCourseDetailBean> requestCourseDetail(@Query("id") String id);

    /**
     * The answer parses straight into BookUrlBean with no BaseJson wrapper, which is why MainVM
     * composes it with io_MainV2.
     */
    @GET("shufa/bookImageUrl")
    Observable<BookUrlBean> getBookImageUrl(@Query("user_id") int userId, @Query("book_id") int bookId);

    /** 一个字（或小节）的讲解视频与笔顺 */
    @GET("shufa/wordVideo")
    Observable<VideoPlayBean> requestVideoPlay(@Query("title") String title);

    /**
     * The token and user id travel as form fields in the POST body, not in the URL, and the answer
     * comes wrapped in BaseJson.
     */
    @FormUrlEncoded
    @POST("shufa/userInfo")
    Observable<BaseJson<UserDataBean>> requestUserInfo(@Field("token") String token, @Field("user_id") String userId);

    /**
     * The argument is put into the {user} path segment, so "7" gives recordCourse/one/7. No body
     * fields are sent.
     */
    @POST("recordCourse/one/{user}")
    Observable<BaseJson<CourseDetailsBean>> requestVideoDetail(@Path("user") String courseId);

    @FormUrlEncoded
    @POST("course/getResource")
    Observable<CourseVideoBean> requestVideoUrl(@Field("courseId") String courseId, @Field("sectionId") String sectionId);

    /** 点阵页 id 对应的书法本页（sonp） */
    @GET("shufa/prtIdByBBBPageId")
    Observable<BaseJson<bbbBean>> fetchPrtIdByBBBPageId(@Query("pageId") String pageId, @Query("pageType") int pageType);
}
