package com.nordeza.gkwxhd.requestNet;

import com.nordeza.common.base.BaseJson;
import com.nordeza.gkwxhd.bbbpen.other.bean.WhiteMacBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {
    //智能笔白名单校验
    @GET("word_app/pencilConnect")
    Observable<BaseJson<WhiteMacBean>> pencilConnect(@Query("pen_mac") String macAddress);
}
