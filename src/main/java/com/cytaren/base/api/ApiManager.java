package com.cytaren.base.api;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cytaren.base.http.PLBInterceptor;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.HeardConstance;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the {@link RequestService} on {@link ApiConfig#BASEURL}. Every request carries the app
 * version and channel; a logged-in call also carries the user's token and id.
 */
public class ApiManager {

    private static volatile ApiManager instance;

    private final Context mContext;

    private OkHttpClient mBaseClient;

    private ApiManager(Context context) {
        this.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ApiManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * @param isLogin whether the token headers are sent
     * @param token   the user's auth token
     * @param userId  the user's id
     */
    public RequestService addHeardToken(final boolean isLogin, final String token, final String userId) {
        return addHeardToken(isLogin, token, userId, null, null);
    }

    /**
     * As above, against baseUrl (ApiConfig.BASEURL when null) and with the extra headers given.
     */
    public RequestService addHeardToken(final boolean isLogin, final String token, final String userId,
                                        final String baseUrl, final Map<String, String> headers) {
        OkHttpClient client = baseClient().newBuilder()
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder()
                            .header(HeardConstance.APPVERSION, DeviceUtils.getVersionName(mContext))
                            .header(HeardConstance.CHANNEL, DeviceUtils.getChannel(mContext));
                    if (headers != null) {
                        for (Map.Entry<String, String> entry : headers.entrySet()) {
                            builder.header(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                        }
                    }
                    if (isLogin) {
                        builder.header("token", token == null ? "" : token)
                                .header("Authorization", token == null ? "" : token)
                                .header("user-id", userId == null ? "" : userId);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl == null ? ApiConfig.BASEURL : baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RequestService.class);
    }

    /**
     * A reply that carries pop-up notices (_adDic) hands them, with the page's path as their key, to the app's
     * notice service as its local SHOWADDIC broadcast.
     */
    private Response showAddic(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        try {
            JSONArray addic = new JSONObject(response.peekBody(1 << 20).string()).optJSONArray("_adDic");
            if (addic != null && addic.length() > 0) {
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("SHOWADDIC")
                        .putExtra("key", chain.request().url().encodedPath())
                        .putExtra("addic", addic.toString()).putExtra("frist", "page"));
            }
        } catch (JSONException e) {
            // not a JSON object: no notices
        }
        return response;
    }

    /** One connection pool for all calls; each call adds its own header step. */
    private synchronized OkHttpClient baseClient() {
        if (mBaseClient == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            mBaseClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(new PLBInterceptor())
                    .addInterceptor(this::showAddic)
                    .addInterceptor(logging)
                    .build();
        }
        return mBaseClient;
    }
}
