// Stand-in for the netlibrary OkHttp wrapper's CommonRequest (com.archie.netlibrary.okhttp.request): builds
// OkHttp 3 requests. The five header values of the "...Heads" variants are sent as token, user-id, app-channel,
// macaddr and app-version, the header names the app's other clients use for the same values.
package com.archie.netlibrary.okhttp.request;

import org.json.JSONObject;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class CommonRequest {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private CommonRequest() {
    }

    public static Request createGetRequest(String url, RequestParams params) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.urlParams.entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        return new Request.Builder().url(builder.build()).get().build();
    }

    /** GET of url with the query string params appended as it is. */
    public static Request createGetRequestString(String url, String params) {
        return new Request.Builder().url(url + (params == null ? "" : params)).get().build();
    }

    public static Request createGetRequestString(String url, String params, String token, String userId) {
        return headers(new Request.Builder().url(url + (params == null ? "" : params)).get(),
                token, userId, null, null, null).build();
    }

    public static Request createGetRequestString(String url, String params, String token, String userId,
                                                 String channel, String mac, String version) {
        return headers(new Request.Builder().url(url + (params == null ? "" : params)).get(),
                token, userId, channel, mac, version).build();
    }

    public static Request createPostRequest(String url, RequestParams params) {
        return new Request.Builder().url(url).post(form(params)).build();
    }

    public static Request createPostRequestandHead(String url, RequestParams params) {
        return new Request.Builder().url(url).post(form(params))
                .header("Content-Type", "application/x-www-form-urlencoded").build();
    }

    public static Request createPostRequestandHeads(String url, RequestParams params, String token, String userId,
                                                    String channel, String mac, String version) {
        return headers(new Request.Builder().url(url).post(form(params)), token, userId, channel, mac, version)
                .build();
    }

    public static Request createPostRequestandHeads(String url, RequestParams params, String headKey,
                                                    String headValue) {
        Request.Builder builder = new Request.Builder().url(url).post(form(params));
        if (headKey != null && headValue != null) {
            builder.header(headKey, headValue);
        }
        return builder.build();
    }

    public static Request createPostRequestJSON(String url, Map<String, String> params) {
        String body = new JSONObject(params == null ? new java.util.HashMap<String, String>() : params).toString();
        return new Request.Builder().url(url).post(RequestBody.create(JSON, body)).build();
    }

    /** Multipart POST of a file under key1 and two text fields. */
    public static Request createPostRequestPhotoSearch(String url, String key1, File file, String key2, String value2,
                                                       String key3, String value3) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(key1, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        if (value2 != null) {
            body.addFormDataPart(key2, value2);
        }
        if (value3 != null) {
            body.addFormDataPart(key3, value3);
        }
        return new Request.Builder().url(url).post(body.build()).build();
    }

    private static RequestBody form(RequestParams params) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.urlParams.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
        }
        return form.build();
    }

    private static Request.Builder headers(Request.Builder builder, String token, String userId, String channel,
                                           String mac, String version) {
        addHeader(builder, "token", token);
        addHeader(builder, "user-id", userId);
        addHeader(builder, "app-channel", channel);
        addHeader(builder, "macaddr", mac);
        addHeader(builder, "app-version", version);
        return builder;
    }

    private static void addHeader(Request.Builder builder, String name, String value) {
        if (value != null) {
            builder.header(name, value);
        }
    }
}
