package com.allenex.cv.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking JSON posts of the CV pipeline (cover and content recognition), on the pipeline's own
 * threads.
 */
public class HttpManager {
    private static final HttpManager INSTANCE = new HttpManager();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private OkHttpClient client = new OkHttpClient();

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    /** A client of the app's own, or null for the default one. */
    public void init(OkHttpClient client) {
        if (client != null) {
            this.client = client;
        }
    }

    /** The answer's body, or null when the request fails. */
    public String post(String url, String content) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, content == null ? "" : content)).build();
        try (Response response = client.newCall(request).execute()) {
            return response.body() == null ? null : response.body().string();
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
