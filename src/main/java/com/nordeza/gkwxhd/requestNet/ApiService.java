package com.nordeza.gkwxhd.requestNet;

import com.cytaren.base.entity.CourseVideoBean;
import com.nordeza.common.base.BaseJson;
import com.nordeza.gkwxhd.bbbpen.other.bean.WhiteMacBean;

import io.reactivex.Observable;

import com.nordeza.gkwxhd.other.log.LogBean;
import com.nordeza.gkwxhd.shurufa.bean.ShurufaBean;
import com.nordeza.gkwxhd.shurufa.bean.ShurufaResult;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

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
}
