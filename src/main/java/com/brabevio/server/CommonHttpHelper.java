/*
 * Sends JSON by HTTP POST on a new background thread and reports the outcome through a
 * BaseHttpCallback. requestSecret first wraps a parameter map in an envelope. The envelope holds
 * the API key, a millisecond timestamp and the AES-encrypted JSON of the map, and its text goes to
 * requestPostHttp. The helper keeps no per-request state, so one instance can serve many requests.
 * Every callback runs on the worker thread, not on the caller's.
 */
package com.brabevio.server;

import com.brabevio.crypto.AesCodec;
import com.brabevio.crypto.Md5Util;
import com.brabevio.log.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

public class CommonHttpHelper {
    /**
     * The log tag is the simple name of HttpUserIdHelp, so this class logs under that name.
     */
    private static final String TAG = HttpUserIdHelp.class.getSimpleName();

    /**
     * Builds the request envelope: params becomes JSON, an AesCodec keyed by secret encrypts that
     * JSON, and the ciphertext goes under "data" beside "key" and "timestamp". The timestamp is
     * sent as a decimal string, e.g. "1700000000000".
     */
    private JSONObject secretAfter(String secret, String apiKey, HashMap<String, Object> params) {
        HashMap hashMap2 = new HashMap();
        long currentTimeMillis = System.currentTimeMillis();
        Md5Util.md5Middle16(apiKey + secret + currentTimeMillis);
        JSONObject jSONObject = new JSONObject(params);
        String encrypt = new AesCodec(secret).encrypt(jSONObject.toString());
        hashMap2.put("key", apiKey);
        hashMap2.put("timestamp", "" + currentTimeMillis);
        hashMap2.put("data", encrypt);
        Logger2.logDebug(TAG, "secretAfter=>" + params.toString());
        return new JSONObject(hashMap2);
    }

    public void requestPostHttp(final String urlString, final String jsonString, final BaseHttpCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection httpURLConnection = null;
                // Set just before a callback is invoked, so an exception thrown inside that
                // callback is logged but does not cause a second call, to onHttpError.
                boolean delivered = false;
                try {
                    URL url = new URL(urlString);
                    Logger2.logDebug(TAG, "url=" + url);
                    Logger2.logDebug(TAG, "jsonString=" + jsonString);
                    httpURLConnection = (HttpURLConnection) url.openConnection();
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.setUseCaches(false);
                    // A connect or read that takes longer than 15 seconds throws, lands in the
                    // catch and reaches onHttpError with the exception message.
                    httpURLConnection.setConnectTimeout(15000);
                    httpURLConnection.setReadTimeout(15000);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
                    httpURLConnection.setRequestProperty("Charset", "UTF-8");
                    DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
                    // The string is sent as its UTF-8 encoded bytes.
                    dataOutputStream.write(jsonString.getBytes("UTF-8"));
                    dataOutputStream.flush();
                    dataOutputStream.close();
                    // Only status 200 counts as success; any other code, including other 2xx codes
                    // such as 201, takes the error path with the reason phrase.
                    if (200 == httpURLConnection.getResponseCode()) {
                        Logger2.logDebug(TAG, "HttpURLConnection.HTTP_OK");
                        InputStream inputStream = httpURLConnection.getInputStream();
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        while (true) {
                            // Reads up to 1024 bytes per call until read returns -1 at end of
                            // stream, so a body of any length is collected whole.
                            int read = inputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            byteArrayOutputStream.write(buffer, 0, read);
                        }
                        inputStream.close();
                        byteArrayOutputStream.close();
                        // The bytes are decoded with the platform default charset.
                        String result = new String(byteArrayOutputStream.toByteArray());
                        Logger2.logDebug(TAG, "requestPostHttp result:" + result);
                        delivered = true;
                        callback.onHttpSuccess(result);
                        return;
                    }
                    Logger2.logError(TAG, "requestPostHttp failed");
                    String responseMessage = httpURLConnection.getResponseMessage();
                    httpURLConnection.disconnect();
                    delivered = true;
                    callback.onHttpError(responseMessage);
                } catch (Exception e) {
                    Logger2.logError(TAG, "requestPostHttp exception " + e.getMessage());
                    e.printStackTrace();
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    if (!delivered) {
                        // The exception message can be null, in which case onHttpError receives
                        // null.
                        callback.onHttpError(e.getMessage());
                    }
                }
            }
        }).start();
    }

    /**
     * Builds the envelope on the caller's thread, so any exception while building it propagates to
     * the caller instead of reaching the callback; only the POST itself runs asynchronously.
     */
    public void requestSecret(String url, String apiKey, String secret, HashMap<String, Object> params, BaseHttpCallback callback) {
        Logger2.logInfo(TAG, "getUserId");
        requestPostHttp(url, secretAfter(secret, apiKey, params).toString(), callback);
    }
}
