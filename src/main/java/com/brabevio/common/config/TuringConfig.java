package com.brabevio.common.config;

import android.content.Context;

import com.brabevio.common.bean.UserData;

/**
 * Holds the SDK's settings, the user data an authorised init gives and the camera info the server
 * sends, for the whole process. The settings start as an empty tree with every section present, so
 * an app can fill in what it needs before it calls an init.
 */
public class TuringConfig {
    private static TuringConfig instance;
    private ConfigData configData;
    private UserData userData;
    private CameraServerInfo cameraInfo;

    private TuringConfig() {
        ConfigData.Ability ability = new ConfigData.Ability();
        ability.setBookCamera(new ConfigData.Ability.BookCamera());
        ability.setBook(new ConfigData.Ability.Book());
        ability.setTextBook(new ConfigData.Ability.TextBook());
        ability.setFinger(new ConfigData.Ability.Finger(640, 480, 1280, 960));
        ability.setNlp(new ConfigData.Ability.Nlp());
        ability.setTts(new ConfigData.Ability.Tts());
        ability.setAsr(new ConfigData.Ability.Asr());
        ConfigData.GlobalConfig globalConfig = new ConfigData.GlobalConfig();
        globalConfig.setCamera(new ConfigData.GlobalConfig.Camera());
        configData = new ConfigData();
        configData.setAbility(ability);
        configData.setGlobalConfig(globalConfig);
        configData.setAuthorization(new ConfigData.Authorization());
    }

    public static synchronized TuringConfig getInstance(Context context) {
        if (instance == null) {
            instance = new TuringConfig();
        }
        return instance;
    }

    public ConfigData getConfigData() {
        return configData;
    }

    public void setConfigData(ConfigData configData) {
        this.configData = configData;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    public CameraServerInfo getCameraInfo() {
        return cameraInfo;
    }

    public void setCameraInfo(CameraServerInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }
}
