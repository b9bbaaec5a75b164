/*
 * Declares the Retrofit calls for the main app service: login, tag pages, an upload token, course
 * video resources, course details and text-to-speech audio. Each call returns an RxJava
 * Observable. Relative paths resolve against the client's base URL. Calls marked with @Url, and
 * the absolute @GET path, bypass that base URL.
 */
package com.norvono.gkenglishhear.requestNet;

import com.norvono.gkenglishhear.pojo.BaseJson;
import com.norvono.gkenglishhear.pojo.CourseDetailsBean;
import com.norvono.gkenglishhear.pojo.CourseVideoBean;
import com.norvono.gkenglishhear.pojo.JuheBean;
import com.norvono.gkenglishhear.pojo.SdkUserData;
import com.norvono.gkenglishhear.pojo.TTSAudioBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {
    //登录
    @FormUrlEncoded
    @POST
    Observable<SdkUserData> loginSdk(@Url String logui_url, @Field("h5module") String h5module, @Field("partner_id") String partner_id, @Field("mark_id") String mark_id, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("course/getTagSpecialPage")
    Observable<BaseJson<JuheBean>> getJuhePage(@Field("list") String keys);

    @GET("http://www.eduapp.example/upload/token4app")
    Observable<BaseJson<Map<String, String>>> getQiNiuToken();

    @FormUrlEncoded
    @POST("course/getResource")
    Observable<BaseJson<CourseVideoBean>> requestVideoUrl(@Field("courseId") String courseId, @Field("sectionId") String sectionId);

    /**
     * The user argument is substituted into the {user} segment of the path.
     */
    @POST("recordCourse/one/{user}")
    Observable<BaseJson<CourseDetailsBean>> requestVideoDetail(@Path("user") String user);
    //文字转语言
    @GET
    @Headers({"Content-Type:application/json;charset=utf-8", "token:YOUR_TTS_TOKEN"})
    Observable<TTSAudioBean> getTTSMp3(@Url String ttsUrl, @Query("text") String text, @Query("forcetts") int forcetts, @Query("sign") String sign);
}
