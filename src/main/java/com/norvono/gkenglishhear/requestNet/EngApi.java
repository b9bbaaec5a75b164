/*
 * Holds the endpoint address strings as public static fields.
 */
package com.norvono.gkenglishhear.requestNet;

public class EngApi {
    public static String APP_DOMAIN = "https://apiv3.eduapp.example/";
    /**
     * Built once when the class loads, so a later change to APP_DOMAIN does not update it.
     */
    public static String APP_SDK_LOGIN = APP_DOMAIN +"login/sdk";
    public static String APP_KOUYU = "https://api.eduapp.example/api-kouyu/";
    public static String APP_ACCOUNT = "https://www.eduapp.example/p-account/";
    public static String APP_WEB = "https://www.eduapp.example/";
}
