/*
 * Declares two form-encoded POST endpoints whose answers come wrapped in BaseJson. MainVM reaches
 * them through ApiClient.getApiServiceV2() and composes io_Main on each.
 */
package com.nordeza.aishufa.requestNet;

import com.nordeza.aishufa.pojo.BaseJson;
import com.nordeza.aishufa.pojo.SendSmsCodeBean;
import com.nordeza.aishufa.v2.bean.WhiteMacBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 书法接口（不带 token，带渠道与设备 MAC）
 */
public interface ApiServiceV2 {

    /** 笔的 MAC 是否在白名单 */
    @FormUrlEncoded
    @POST("shufa/pencilConnect")
    Observable<BaseJson<WhiteMacBean>> pencilConnect(@Field("mac") String mac);

    @FormUrlEncoded
    @POST("shufa/sendRegCode")
    Observable<BaseJson<SendSmsCodeBean>> sendRegCode(@Field("phone") String phone);
}
