/*
 * Declares three Retrofit calls that return raw ResponseBody: a pen MAC check, a POST sending an
 * UploadBean with authorization and User-Agent headers, and a text-to-speech request.
 */
package com.nordeza.common.draw.repo;

import com.nordeza.common.bbb.bean.UploadBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UploadApi {

    @GET("word_app/pencilConnect")
    Call<ResponseBody> checkMac(@Query("pen_mac") String macAddress);

    @POST("g31k")
    Call<ResponseBody> UploadPenBiji(@Header("authorization") String authorization, @Header("User-Agent") String userAgent,@Body UploadBean uploadBean);

    /**
     * This absolute URL overrides the Retrofit base URL used by the relative paths above.
     */
    @GET("https://tts.api.example/rest/baker/fetchAudioByText")
    Call<ResponseBody> requestTTSMp3(@Query("text") String text, @Query("sign") String sign, @Query("voiceName") String voiceName, @Query("speed") String speed, @Query("scene") String scene);
}
