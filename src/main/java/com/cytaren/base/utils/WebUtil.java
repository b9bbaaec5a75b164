/*
 * Adds channel, auth token and MAC address to WebView requests, both as extra headers and as a
 * user-agent suffix, and tears a WebView down. Both builders read these values through DeviceUtils
 * and SPUtils on each call, so a changed token is used on the next call.
 */
package com.cytaren.base.utils;

import android.content.Context;
import android.webkit.WebView;

import com.cytaren.base.api.ApiConfig;

import java.util.HashMap;

public class WebUtil {
    public static String from_GKPhotoSearch = "GKPhotoSearch";

    /**
     * Writes into the caller's map, replacing any values already under these three keys; the token
     * is prefixed with "App ".
     */
    public static void webHeader(HashMap<String, String> headers, Context mContext) {
        headers.put("gchannel", DeviceUtils.getChannel(mContext));
        headers.put("Authorization", "App " + SPUtils.getInstance(mContext).getAuth_token());
        headers.put("macaddr", DeviceUtils.getMacAddress(mContext));
    }

    public static String userAgent(Context mContext) {
        String ua;
        // When is_nordezaPad is 1, an extra nordezaPAD token is inserted after nordezaHD. Both
        // forms start with a space and end with " /".
        if (ApiConfig.is_nordezaPad == 1) {
            ua = " nordezaHD/" + DeviceUtils.getVersionName(mContext) + " nordezaPAD/" + DeviceUtils.getVersionName(mContext) + " " + "GKChannel/" + DeviceUtils.getChannel(mContext) + " " + "GKAuthorization/App " + SPUtils.getInstance(mContext).getAuth_token() + " /";
        } else {
            ua = " nordezaHD/" + DeviceUtils.getVersionName(mContext) + " " + "GKChannel/" + DeviceUtils.getChannel(mContext) + " " + "GKAuthorization/App " + SPUtils.getInstance(mContext).getAuth_token() + " /";
        }
        return ua;
    }
    public static void destroyWebView(WebView webView) {
        // A null view is ignored. History is cleared before destroy because the view must not be
        // used once destroyed.
        if (null != webView){
            webView.clearHistory();
            webView.destroy();
        }
    }
}
