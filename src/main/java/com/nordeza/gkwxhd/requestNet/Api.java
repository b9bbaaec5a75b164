package com.nordeza.gkwxhd.requestNet;

import com.cytaren.base.api.ApiConfig;

/**
 * Hosts of the app's own request clients, and the study-point switches from the system config.
 */
public class Api {

    public static String API_CUOTIBEN = ApiConfig.API_CUOTIBEN;

    public static String WEIXIN = ApiConfig.API_WEIXIN;

    public static String WORK = ApiConfig.API_WORK;

    public static String POINT_SECRET = "YOUR_POINT_SECRET";

    public static int pointEnable;

    public static boolean isHaveMonitor;
}
