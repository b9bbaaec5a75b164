/*
 * Declares Retrofit endpoints that return RxJava Observables, which send nothing until subscribed.
 * Relative paths resolve against the base URL of the client that builds the interface. The @Url
 * methods take a full address from the caller, and one method carries an absolute address in its
 * annotation. @Body objects go through the client's converter, @Field values are form-encoded, and
 * the photo search sends a multipart image part with its ids as query parameters.
 */
package com.nordeza.gkwxhd.requestNet;

import com.cytaren.base.entity.CourseVideoBean;
import com.nordeza.common.base.BaseJson;
import com.nordeza.gkwxhd.bbbpen.other.bean.CourseList;
import com.nordeza.common.player.jianke.bean.IsMonitorBean;
import com.nordeza.gkwxhd.bbbpen.other.bean.WhiteMacBean;
import com.nordeza.gkwxhd.entity.SearchQuesBean;

import java.util.List;

import io.reactivex.Observable;

import com.nordeza.gkwxhd.other.log.LogBean;
import com.nordeza.gkwxhd.shurufa.bean.ShurufaBean;
import com.nordeza.gkwxhd.shurufa.bean.ShurufaResult;

import okhttp3.ResponseBody;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * getKouyuMainData returns the raw ResponseBody, so its caller parses it. The token goes as the
 * authorization header. MainVM calls that method through a separate service instance, whose base
 * URL "g31k/" resolves against.
 */
public interface ApiService {
    //智能笔白名单校验
    @GET("word_app/pencilConnect")
    Observable<BaseJson<WhiteMacBean>> pencilConnect(@Query("pen_mac") String macAddress);

    //错误日志
    @POST("word_app/addErrorLog")
    Observable<BaseJson<Object>> addErrorLog(@Body LogBean logBean);

    //手写识别：笔画识别成候选字
    @POST("hwr/recognize")
    Observable<ShurufaResult> requestShurufaData(@Body ShurufaBean shurufaBean);

    //课程视频地址（思维动画的课程在此主机，同 RequestCenter.requestHblVideoUrl）
    @FormUrlEncoded
    @POST("https://apiv3.learning.example/course/getResource")
    Observable<CourseVideoBean> requestVideoUrl(@Field("courseId") String courseId, @Field("sectionId") String sectionId);
    //课程列表（思维导图书）：地址由启动它的链接给出
    @GET
    Observable<BaseJson<List<CourseList>>> getCourseList(@Url String url);

    //智能笔笔记：按视频查页
    @POST("g31k/")
    Observable<ResponseBody> getKouyuMainData(@Header("authorization") String token, @Body Object body);
    //拍照搜题：按图片找相似题
    @Multipart
    @POST
    Observable<SearchQuesBean> requestPostPhotoSearchResultData(@Url String url, @Part MultipartBody.Part pic, @Query("subjectId") int subjectId,
                                                                @Query("gradeId") int gradeId, @Query("user_id") String userId);
    //是否有监考组件
    @GET
    Observable<IsMonitorBean> requestIsMonitor(@Url String url);
}
