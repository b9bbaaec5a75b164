package com.brabevio.license.api;

import com.brabevio.common.config.ConfigData;
import com.brabevio.license.bean.AuthUserInfo;

/**
 * Every initialization variant reports its outcome through TuringInitListener, with either a
 * result string or an error code and message.
 */
public interface InitializeInterface {

    /**
     * @param l
     */
    void init(TuringInitListener l);
    void init(String deviceID, TuringInitListener l);

    /**
     * 初始化接口 v3 版本
     * @param challenge
     * @param l
     *
     *        {
     *        uid : "你的UID"
     *        appkey:"YOUR_APPKEY",
     *        secretkey:"YOUR_SECRET",
     *        }
     */
    void initV3Uid(String challenge, TuringInitListener l);

    /**
     * 初始化接口 v3
     * @param serverChannel  请求线路
     */
    void initV3(int serverChannel,TuringInitListener l);

    /**
     * 初始化接口 v3 版本
     *
     * @param challenge
     * @param l
     */
    void initV3(String challenge, TuringInitListener l);

    void initV3(TuringInitListener l);

    void initV3(TuringInitListener l, String challenge);

    /**
     * serverChannel is varargs, so callers may leave it out entirely.
     */
    void initOfflineV3( String challenge,TuringInitListener l,int... serverChannel);

    void initOfflineV3(TuringInitListener l, int... serverChannel);

    void setRequestPath(int serverChannel);

    /**
     *
     * @param logPath       日志路径
     * @param isWriteLog    打印日志开关
     */
    void setWriteLog(String logPath, boolean isWriteLog);

    /**
     * 添加全局配置接口
     * @param config
     */
    void setGlobalConfig(ConfigData config);

    /**
     * Holds the license details of the current initialization.
     */
    AuthUserInfo getLicenseInfo();

    String getSDKVersion();

    interface TuringInitListener {

        void onSuccess(String result);

        void onError(int errorCode, String errorMessage);

    }}
