/*
 * Sends a file with JSON parameters and a numeric type as a multipart form POST, and returns the
 * response body as text. The first call builds one shared OkHttpClient with 10-second connect,
 * read and write timeouts, and later calls reuse it. The params string must parse as a JSON
 * object, and a urlMap entry is added to it before sending. Bad JSON, an unreadable file and
 * network errors are all logged and give null. The call blocks the calling thread until the
 * response or a timeout.
 */
package com.allenex.cv.post;

import android.util.Log;

import com.allenex.cv.CV;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class CVPostDefault implements CVPost {

    public static final String TAG = "CVPostDefault";

    public static OkHttpClient sOHC;

    public CVPostDefault() {
    }

    /**
     * Builds the client only while sOHC is null, so later calls keep the first instance and its
     * timeouts.
     */
    public static void initOkHttpClient() {
        if (sOHC == null) {
            sOHC = new OkHttpClient.Builder()
                    .connectTimeout(10000, TimeUnit.MILLISECONDS)
                    .readTimeout(10000, TimeUnit.MILLISECONDS)
                    .writeTimeout(10000, TimeUnit.MILLISECONDS)
                    .build();
        }
    }

    @Override
    public String post(File file, String params, int type) {
        try {
            initOkHttpClient();

            // A params string that is not a JSON object throws here and ends in the catch with
            // null; put replaces any urlMap key already present.
            JSONObject object = new JSONObject(params);
            object.put("urlMap", CV.getURLMap());

            String jsonParams = object.toString();

            Log.i(TAG, "post params is " + jsonParams);

            MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/plain");

            MultipartBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                    .addFormDataPart("params", jsonParams)
                    .addFormDataPart("type", String.valueOf(type))
                    .build();

            Request request = new Request.Builder()
                    .url(CV.getCVPostServer())
                    .method("POST", requestBody)
                    .build();

            long start = System.currentTimeMillis();
            // execute() is synchronous and waits for the reply or a 10-second timeout.
            Response response = sOHC.newCall(request).execute();
            Log.i(TAG, "post time = " + (System.currentTimeMillis() - start) + "ms");
            // string() reads the whole body into memory; there is no status check, so error
            // responses are returned as text as well.
            String body = response.body().string();

            Log.i(TAG, "post " + type + " response is " + body);

            return body;
        } catch (Exception e) {
            Log.e(TAG, "post " + type + " error is " + e.toString());
            return null;
        }
    }
}
