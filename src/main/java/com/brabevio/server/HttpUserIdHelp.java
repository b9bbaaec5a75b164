/*
 * Builds a fresh parameter map for each call and passes it, with apiKey and secret, to
 * requestSecret from CommonHttpHelper, which sends it to the given URL and answers on the
 * callback. One shared instance is created when the class loads. Because every call builds its own
 * map, concurrent requests never share parameters.
 */
package com.brabevio.server;

import com.brabevio.common.SDKConstant;

import java.util.HashMap;

/**
 * The SDK's signed HTTP requests to the Turing service: user id and validity of a device, word
 * splitting, book priority. Each goes out through requestSecret and answers on its callback.
 */
public class HttpUserIdHelp extends CommonHttpHelper {
    private static final HttpUserIdHelp INSTANCE = new HttpUserIdHelp();

    public static HttpUserIdHelp getInstance() {
        return INSTANCE;
    }

    public void getUserId(String apiKey, String secret, String deviceId, String userInfo, int userAuth, BaseHttpCallback callback) {
        requestSecret(SDKConstant.URL_USERID, apiKey, secret, userParams(deviceId, userInfo, userAuth), callback);
    }

    /**
     * Sends the same deviceId, userInfo and userAuth as getUserId, only to URL_TIME_AUTHORITY_V3
     * instead of URL_USERID.
     */
    public void getUserIdV3(String apiKey, String secret, String deviceId, String userInfo, int userAuth, BaseHttpCallback callback) {
        requestSecret(SDKConstant.URL_TIME_AUTHORITY_V3, apiKey, secret, userParams(deviceId, userInfo, userAuth), callback);
    }

    public void getSplitWord(String text, String deviceId, String apiKey, String secret, BaseHttpCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("text", text);
        requestSecret(SDKConstant.URL_SPLIT_WORD, apiKey, secret, params, callback);
    }

    public void updateBookPriorityRecognition(String apiKey, String secret, String deviceId, int type, String connectKey,
                                              boolean forceStart, BaseHttpCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceId", deviceId);
        // type stays an Integer and forceStart a Boolean in the map; requestSecret decides how
        // they are encoded.
        params.put("type", type);
        params.put("connectKey", connectKey);
        params.put("forceStart", forceStart);
        // The path is appended as is, so if URL_IOT ends with a slash the resulting URL contains
        // two.
        requestSecret(SDKConstant.URL_IOT + "/book/priority", apiKey, secret, params, callback);
    }

    private HashMap<String, Object> userParams(String deviceId, String userInfo, int userAuth) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("userInfo", userInfo);
        params.put("userAuth", userAuth);
        return params;
    }
}
