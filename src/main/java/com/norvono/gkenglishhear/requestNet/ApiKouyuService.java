/*
 * Declares the Retrofit calls for one POST endpoint, "g31k/", which is resolved against the
 * client's base URL. Every call sends the same authorization and user-agent headers. The overload
 * is chosen by the type of the request body.
 */
package com.norvono.gkenglishhear.requestNet;

import com.norvono.gkenglishhear.pojo.BaseKouyuJson;
import com.norvono.gkenglishhear.pojo.KouyuMainBean;
import com.norvono.gkenglishhear.pojo.KouyuMainRequestBean;
import com.norvono.gkenglishhear.pojo.KouyuMainRequestResultBean;
import com.norvono.gkenglishhear.pojo.KouyuMainRequestSentenceResultBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiKouyuService {
    /**
     * These three overloads return the raw ResponseBody, so each caller reads and parses the JSON
     * itself.
     */
    @POST("g31k/")
    Observable<ResponseBody> getKouyuData(@Header("authorization") String token, @Header("user-agent")String user_agent, @Body KouyuMainRequestBean kouyuMainRequestBean);
    @POST("g31k/")
    Observable<ResponseBody> getKouyuData(@Header("authorization") String token, @Header("user-agent")String user_agent, @Body KouyuMainRequestResultBean kouyuMainRequestBean);
    @POST("g31k/")
    Observable<ResponseBody> getKouyuData(@Header("authorization") String token, @Header("user-agent")String user_agent, @Body KouyuMainRequestSentenceResultBean kouyuMainRequestSentenceResultBean);
    /**
     * The only call whose body the converter turns into a typed BaseKouyuJson wrapper instead of
     * leaving it raw.
     */
    @POST("g31k/")
    Observable<BaseKouyuJson<KouyuMainBean>> getKouyuMainData(@Header("authorization") String token, @Header("user-agent")String user_agent, @Body KouyuMainRequestBean kouyuMainRequestBean);
}
