package com.nordeza.gkwxhd.requestNet;

import com.nordeza.common.base.BaseJson;
import com.nordeza.common.player.jianke.bean.IsMonitorBean;
import com.nordeza.gkwxhd.bbbpen.other.bean.WhiteMacBean;

import io.reactivex.Observable;

import com.nordeza.gkwxhd.other.log.LogBean;
import com.nordeza.gkwxhd.shurufa.bean.ShurufaBean;
import com.nordeza.gkwxhd.shurufa.bean.ShurufaResult;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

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

    //是否有监考组件
    @GET
    Observable<IsMonitorBean> requestIsMonitor(@Url String url);
}
