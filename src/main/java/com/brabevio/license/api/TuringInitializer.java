/*
 * Activates the SDK licence on an Android device and reports the outcome to a TuringInitListener
 * as a device id or an error code with a message. A singleton keeps the application context, the
 * shared TuringConfig and the last loaded AuthUserInfo; callers get it through getInstance, supply
 * a ConfigData through setGlobalConfig, then call one activation method. The plain init paths hand
 * the key and secret straight to SdkInitializer. The V3 paths first activate through Authority
 * against a local auth file and then pass the resulting device id to SdkInitializer.initV3. The
 * offline paths use Authority alone and build the user data themselves.
 */
package com.brabevio.license.api;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.brabevio.common.SDKConstant;
import com.brabevio.common.TuringCode;
import com.brabevio.common.bean.UserData;
import com.brabevio.common.config.ConfigData;
import com.brabevio.common.config.TuringConfig;
import com.brabevio.identity.DeviceInfo;
import com.brabevio.license.SdkInitializer;
import com.brabevio.license.SdkInitializerListener;
import com.brabevio.license.authority.Authority;
import com.brabevio.license.bean.AuthUserInfo;
import com.brabevio.log.Logger2;
import com.brabevio.util.PermissionUtils2;

import java.io.File;

/**
 * @Version 2.4.8.30
 */
public class TuringInitializer implements InitializeInterface {

    /**
     * Log tag for every Log and Logger2 call here; it is derived from the class name, so renaming
     * the class changes the tag.
     */
    private String TAG = TuringInitializer.class.getSimpleName();
    /**
     * Static because getInstance sets it before handing out the singleton. Every method reads it,
     * so getInstance must run before any other call. Each later getInstance call overwrites it
     * with the application context of whatever Context is passed.
     */
    private static Context mContext;
    /**
     * Fetched again from TuringConfig.getInstance at the start of each activation method and
     * lazily in setGlobalConfig. It is the shared store that activation reads ConfigData from and
     * writes UserData into.
     */
    private TuringConfig turingConfig;
    /**
     * Directory used as the log root when debug mode is on. It is set only by setTuringConfig, and
     * only when a GlobalConfig is present.
     */
    private String cacheDir;
    /**
     * Built once, when the singleton is constructed, from the external storage root plus
     * "/turingos/". It reaches Authority only through checkPermission(TuringInitListener), after
     * storage access is confirmed.
     */
    private String authorPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/turingos/";
    /**
     * Holds whatever Authority returned after the last activation whose result was 0, even when
     * its own code is non-zero. It stays null after the plain init paths, and getLicenseInfo
     * exposes it as is.
     */
    private AuthUserInfo userInfo;

    /**
     * Reports 200002 and returns false when either the apikey or the secret is null or empty,
     * checking the apikey first. Callers stop on false, so the listener receives exactly one
     * error.
     */
    private boolean checkApikey(ConfigData configData, TuringInitListener initListener) {
        if (TextUtils.isEmpty(configData.getAuthorization().getApikey())) {
            initListener.onError(200002, "apikey is null!");
            return false;
        }

        if (TextUtils.isEmpty(configData.getAuthorization().getSecret())) {
            initListener.onError(200002, "secert is null!");
            return false;
        }
        return true;
    }

    /**
     * Confirms that the app can use external storage before a V3 activation, then gives Authority
     * the directory to use. On failure it reports 200023 and returns false without touching
     * Authority.
     */
    private boolean checkPermission(TuringInitListener initListener) {
        // All-files access is required only when both the device runs API 30 or later and the app
        // targets 30 or later. For example, an app targeting 29 on an API 33 device takes the
        // legacy read/write permission branch instead.
        if (Build.VERSION.SDK_INT >= 30 && mContext.getApplicationInfo().targetSdkVersion >= 30) {
            if (!Environment.isExternalStorageManager()) {
                initListener.onError(200023, TuringCode.getMsg(200023));
                return false;
            }
        } else {
            // Both legacy storage permissions must be granted; lacking either one fails the check.
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            if (!PermissionUtils2.hasAllPermissions(mContext, permissions)) {
                initListener.onError(200023, TuringCode.getMsg(200023));
                return false;
            }
        }
        // Runs only after one of the two permission branches has passed, so Authority is never
        // pointed at a directory the app cannot reach.
        Authority.getInstance().setUuidDirectory(authorPath);
        return true;
    }


    /**
     * 获取Initializer实例
     */
    public static TuringInitializer getInstance(Context context) {
        // Stores the application context rather than the caller's Context, so an Activity passed
        // here is not retained by the static field.
        mContext = context.getApplicationContext();
        return SingleTonHolder.instance;
    }

    /**
     * The instance is created when this holder class is first touched, which the JVM's
     * class-initialisation rules make happen once and under its own lock.
     */
    public static class SingleTonHolder {
        private static final TuringInitializer instance = new TuringInitializer();

        private SingleTonHolder() {
        }
    }

    /**
     * Private so that the only instance is the one in SingleTonHolder.
     */
    private TuringInitializer() {
    }

    /**
     * Applies the global settings that every activation shares: log directory, debug logging,
     * camera API choice and request path. With a null GlobalConfig it only logs the version and
     * changes nothing.
     */
    private void setTuringConfig(Context context, ConfigData.GlobalConfig globalConfig) {
        Log.d(TAG, "SDKVersion:" + getSDKVersion());
        if (globalConfig == null){
            return;
        }
        // Uses the configured debug path when one is given, otherwise the app's internal cache
        // directory.
        if (TextUtils.isEmpty(globalConfig.getDebugPath())) {
            cacheDir = context.getCacheDir().getPath();
        } else {
            cacheDir = globalConfig.getDebugPath();
        }
        // SdkInitializer.setDebug is called only when debug is on; a false flag leaves whatever
        // logging state already exists unchanged.
        if (globalConfig.isDebug()) {
            //全局日志设置区分debug模式和正式模式
            SdkInitializer.setDebug(cacheDir + File.separator, globalConfig.isDebug());
        }

        // A cameraApi of 1 selects the older camera API and 2 selects Camera2. Any other value, or
        // a missing camera section, leaves SDKConstant.isCamera2 as it was.
        if (globalConfig.getCamera() != null) {
            if (globalConfig.getCamera().getCameraApi() == 1) {
                SDKConstant.isCamera2 = false;
            } else if (globalConfig.getCamera().getCameraApi() == 2) {
                SDKConstant.isCamera2 = true;
            }
        }
        // The server type from the config selects the request path on every activation, replacing
        // any value set earlier through setRequestPath.
        SdkInitializer.setRequestPath(globalConfig.getServerType());
    }

    /**
     * Returns the AuthUserInfo cached by the last Authority-based activation, or null if none has
     * produced a result of 0 yet.
     */
    @Override
    public AuthUserInfo getLicenseInfo() {
        return userInfo;
    }

    /**
     * 只激活无任何活体配置（算法/业务）
     */
    @Override
    public void init(TuringInitListener initListener) {
        // If no ConfigData has been stored (normally through setGlobalConfig), the caller gets
        // 200032 and nothing else runs. The apikey and secret are not pre-checked on this path.
        turingConfig = TuringConfig.getInstance(mContext);
        //获取授权信息
        ConfigData configData = turingConfig.getConfigData();
        if (configData == null) {
            initListener.onError(200032, TuringCode.getMsg(200032));
            return;
        }

        setTuringConfig(mContext, configData.getGlobalConfig());
        // The result arrives through the SdkInitializerListener. The version string passed here is
        // the same literal that getSDKVersion returns, so the two must be changed together.
        SdkInitializer.init(mContext, configData.getAuthorization().getApikey(), configData.getAuthorization().getSecret(),
                "2.4.8.30", configData.getGlobalConfig().getCamera().getTuringCameraId(), new SdkInitializerListener() {
                    @Override
                    public void onError(int code, String msg) {
                        Logger2.logDebug(TAG, "SdkInitializerListener onError");
                        initListener.onError(code, msg);
                    }

                    @Override
                    public void onSuccess(UserData userData) {
                        // The user data is saved into TuringConfig before the caller's onSuccess,
                        // so code inside the caller's callback can already read it from the
                        // config.
                        Logger2.logDebug(TAG, "SdkInitializerListener onSuccess");
                        //设置用户信息
                        turingConfig.setUserData(userData);
                        initListener.onSuccess(userData.getDeviceID());
                    }
                });
    }

    /**
     * Offline activation: it never calls SdkInitializer. The optional first maxInitTime value is
     * the highest number of attempts allowed while Authority keeps returning 20210102.
     */
    @Override
    public void initOfflineV3(TuringInitListener initListener, int... maxInitTime) {
        turingConfig = TuringConfig.getInstance(mContext);
        //获取授权信息
        ConfigData configData = turingConfig.getConfigData();
        if (configData == null) {
            initListener.onError(200032, TuringCode.getMsg(200032));
            return;
        }
        String apikey = configData.getAuthorization().getApikey();
        String secret = configData.getAuthorization().getSecret();
        setTuringConfig(mContext, configData.getGlobalConfig());
        boolean apikeyOptions = checkApikey(configData, initListener);
        if (!apikeyOptions) {
            return;
        }
        Logger2.logError(TAG, "MAC:" + DeviceInfo.getMacFromNetworkInterface());
        // With no maxInitTime argument, Java passes an empty array, so the single-attempt branch
        // below runs.
        if (maxInitTime != null && maxInitTime.length > 0) {
            int count = 0;
            // Only the first vararg is read; any further values are ignored.
            int time = maxInitTime[0];
            // The loop exits through the break after the result handling; the only way back to the
            // top is the continue below.
            while (true) {
                count++;
                Logger2.logError(TAG, "try to initOfflineV3，time:" + count);
                String tlServiceFile = mContext.getFilesDir() + File.separator + "tl_auth.txt";
                int result = Authority.getInstance().initNormal(apikey, secret, tlServiceFile, configData.getGlobalConfig().getServerType());
                // With maxInitTime {3}, attempts 1 and 2 that return 20210102 retry. If attempt 3
                // also returns it, 3 < 3 fails and the code falls through to the final else,
                // reporting "Authority Code =20210102". A value of 0 or 1 gives one attempt.
                if (result == 20210102 && count < time) {
                    continue;
                }
                // On result 0 the user info is loaded from Authority, and a UserData is built
                // locally from the device id plus the configured key and secret, since no
                // SdkInitializer callback supplies one.
                if (result == 0) {
                    userInfo = Authority.getInstance().loadUserInfo();
                    if (userInfo != null && userInfo.getCode() == 0) {
                        Logger2.logError(TAG, "initV3: " + userInfo);
                        String deviceId = userInfo.getDeviceId();
                        UserData userData = new UserData(deviceId);
                        userData.setKey(apikey);
                        userData.setSecert(secret);
                        //设置用户信息
                        turingConfig.setUserData(userData);

                        initListener.onSuccess(deviceId);
                    } else {
                        initListener.onError(200101, TuringCode.getMsg(200101));
                    }

                } else  if (result == 40008) {
                    initListener.onError(200100, TuringCode.getMsg(200100) + Authority.GetAuthErrorMessage());

                } else {
                    initListener.onError(200100, TuringCode.getMsg(200100) + "Authority Code =" + result);
                }
                // Any result other than a retryable 20210102 ends the loop after exactly one
                // listener call.
                break;
            }
        } else {
            // Same handling as one pass of the loop above, with no retry on any result.
            Logger2.logError(TAG, "try to initOfflineV3，time:" + 1);
            String tlServiceFile = mContext.getFilesDir() + File.separator + "tl_auth.txt";
            int result = Authority.getInstance().initNormal(apikey, secret, tlServiceFile, configData.getGlobalConfig().getServerType());
            if (result == 0) {
                userInfo = Authority.getInstance().loadUserInfo();
                if (userInfo != null && userInfo.getCode() == 0) {
                    Logger2.logError(TAG, "initV3: " + userInfo);
                    String deviceId = userInfo.getDeviceId();
                    UserData userData = new UserData(deviceId);
                    userData.setKey(apikey);
                    userData.setSecert(secret);
                    //设置用户信息
                    turingConfig.setUserData(userData);

                    initListener.onSuccess(deviceId);
                } else {
                    initListener.onError(200101, TuringCode.getMsg(200101));
                }

            } else  if (result == 40008) {
                initListener.onError(200100, TuringCode.getMsg(200100) + Authority.GetAuthErrorMessage());
            } else {
                initListener.onError(200100, TuringCode.getMsg(200100) + "Authority Code =" + result);
            }
        }
    }

    /**
     * 基于服务器授权的激活
     */
    @Override
    public void initV3(TuringInitListener initListener) {
        // Server-authorised activation without a custom uid: validates the key and secret and the
        // storage access, activates through Authority, then finishes through
        // SdkInitializer.initV3.
        turingConfig = TuringConfig.getInstance(mContext);
        //获取授权信息
        ConfigData configData = turingConfig.getConfigData();
        if (configData == null) {
            initListener.onError(200032, TuringCode.getMsg(200032));
            return;
        }
        setTuringConfig(mContext, configData.getGlobalConfig());
        boolean apikeyOptions = checkApikey(configData, initListener);
        if (!apikeyOptions) {
            return;
        }
        if (!checkPermission(initListener)) {
            return;
        }
        String tlServiceFile = mContext.getFilesDir() + File.separator + "tl_auth.txt";
        // Authority activates with the key, secret, the file "<filesDir>/tl_auth.txt" and the
        // configured server type. Only a return of 0 continues to SdkInitializer.
        int result = Authority.getInstance().initNormalAlt(configData.getAuthorization().getApikey(),
                configData.getAuthorization().getSecret(), tlServiceFile, configData.getGlobalConfig().getServerType());
        if (result == 0) {
            // Unlike the offline paths, the V3 paths read the info through getUserInfo rather than
            // loadUserInfo.
            userInfo = Authority.getInstance().getUserInfo();
            if (userInfo != null && userInfo.getCode() == 0) {

                String deviceId = userInfo.getDeviceId();
                String key = configData.getAuthorization().getApikey();
                String secret = configData.getAuthorization().getSecret();
                int turingCameraId = configData.getGlobalConfig().getCamera().getTuringCameraId();

                // The device id from Authority plus the configured key, secret and camera id go to
                // SdkInitializer. The caller's listener is notified only from its callback, after
                // the user data has been stored.
                SdkInitializer.initV3(mContext, deviceId, key, secret, turingCameraId, new SdkInitializerListener() {
                    @Override
                    public void onError(int code, String msg) {
                        Logger2.logDebug(TAG, "SdkInitializerListener onError");
                        initListener.onError(code, msg);
                    }

                    @Override
                    public void onSuccess(UserData userData) {
                        Logger2.logDebug(TAG, "SdkInitializerListener onSuccess");
                        //设置用户信息
                        turingConfig.setUserData(userData);
                        initListener.onSuccess(userData.getDeviceID());
                    }
                });
            } else {
                // A result of 0 with missing info, or info whose code is not 0, is reported as
                // 200101 and SdkInitializer is never called.
                initListener.onError(200101, TuringCode.getMsg(200101));
            }
        } else  if (result == 40008) {
            initListener.onError(200100, TuringCode.getMsg(200100) + Authority.GetAuthErrorMessage());
        } else {
            initListener.onError(200100, TuringCode.getMsg(200100) + "Authority Code =" + result);
        }
    }


    /**
     * 自定义uid授权
     */
    @Override
    public void initV3Uid(String uid, TuringInitListener initListener) {
        // Custom-uid activation that, unlike the other uid variants, skips the storage permission
        // check and activates through Authority.initNormalV3.
        turingConfig = TuringConfig.getInstance(mContext);
        //获取授权信息
        ConfigData configData = turingConfig.getConfigData();
        if (configData == null) {
            initListener.onError(200032, TuringCode.getMsg(200032));
            return;
        }
        setTuringConfig(mContext, configData.getGlobalConfig());
        boolean apikeyOptions = checkApikey(configData, initListener);
        if (!apikeyOptions) {
            return;
        }

        String tlServiceFile = mContext.getFilesDir() + File.separator + "tl_auth.txt";
        // The uid is passed as given, without any null or empty check here.
        int result = Authority.getInstance().initNormalV3(configData.getAuthorization().getApikey(),
                configData.getAuthorization().getSecret(), tlServiceFile, uid, configData.getGlobalConfig().getServerType());
        if (result == 0) {
            userInfo = Authority.getInstance().getUserInfo();
            if (userInfo != null && userInfo.getCode() == 0) {
                Logger2.logError(TAG, "initV3: " + userInfo);
                String deviceId = userInfo.getDeviceId();
                String key = configData.getAuthorization().getApikey();
                String secret = configData.getAuthorization().getSecret();
                int turingCameraId = configData.getGlobalConfig().getCamera().getTuringCameraId();

                SdkInitializer.initV3(mContext, deviceId, key, secret, turingCameraId, new SdkInitializerListener() {
                    @Override
                    public void onError(int code, String msg) {
                        Logger2.logDebug(TAG, "SdkInitializerListener onError");
                        initListener.onError(code, msg);
                    }

                    @Override
                    public void onSuccess(UserData userData) {
                        Logger2.logDebug(TAG, "SdkInitializerListener onSuccess");
                        //设置用户信息
                        turingConfig.setUserData(userData);
                        initListener.onSuccess(userData.getDeviceID());
                    }
                });
            } else {
                initListener.onError(200101, TuringCode.getMsg(200101));
            }
        } else  if (result == 40008) {
            initListener.onError(200100, TuringCode.getMsg(200100) + Authority.GetAuthErrorMessage());
        } else {
            initListener.onError(200100, TuringCode.getMsg(200100) + "Authority Code =" + result);
        }
    }


    /**
     * Stores the ConfigData that every activation method later reads. This must be called before
     * activation, or the activation reports 200032 when no config is present.
     */
    @Override
    public void setGlobalConfig( ConfigData globalConfig) {
        if(turingConfig==null){
            turingConfig = TuringConfig.getInstance(mContext);
        }
        turingConfig.setConfigData(globalConfig);
    }

    /**
     * Forwards directly to SdkInitializer, but the next activation's setTuringConfig overrides
     * this with the server type from the GlobalConfig.
     */
    @Override
    public void setRequestPath(int serverType) {
        SdkInitializer.setRequestPath(serverType);
    }

    /**
     * Forwards log-writing settings straight to SdkInitializer without touching cacheDir.
     */
    @Override
    public void setWriteLog(String filePath, boolean isWrite) {
        SdkInitializer.setWriteLog(filePath, isWrite);
    }

    /**
     * 自定义路径激活（无任何活体配置）
     */
    @Override
    public void init(String filePath, TuringInitListener initListener) {
        // Same flow as init(TuringInitListener), except that the caller's filePath is passed as
        // the first argument to SdkInitializer.init.
        turingConfig = TuringConfig.getInstance(mContext);
        //获取授权信息
        ConfigData configData = turingConfig.getConfigData();
        if (configData == null) {
            initListener.onError(200032, TuringCode.getMsg(200032));
            return;
        }
        setTuringConfig(mContext, configData.getGlobalConfig());
        SdkInitializer.init(filePath, mContext, configData.getAuthorization().getApikey(), configData.getAuthorization().getSecret(),
                "2.4.8.30", configData.getGlobalConfig().getCamera().getTuringCameraId(), new SdkInitializerListener() {
                    @Override
                    public void onError(int code, String msg) {
                        Logger2.logDebug(TAG, "SdkInitializerListener onError");
                        initListener.onError(code, msg);
                    }

                    @Override
                    public void onSuccess(UserData userData) {
                        Logger2.logDebug(TAG, "SdkInitializerListener onSuccess");
                        //设置用户信息
                        turingConfig.setUserData(userData);
                        initListener.onSuccess(userData.getDeviceID());
                    }
                });
    }

    /**
     * Reports 200060 with the permission's last name segment and returns false when the named
     * runtime permission is missing. For "android.permission.INTERNET",
     * substring(lastIndexOf(".")) gives ".INTERNET", leading dot included.
     */
    private boolean checkPermission(String permissionName, TuringInitListener initListener) {
        if (!PermissionUtils2.hasPermission(mContext, permissionName)) {
            initListener.onError(200060, "请检查是否授权" + permissionName.substring(permissionName.lastIndexOf(".")) + "权限！");
            return false;
        }
        return true;
    }

    /**
     * Same retry and result handling as initOfflineV3(TuringInitListener, int...), but
     * Authority.init also receives the caller's licence path ahead of the auth file.
     */
    @Override
    public void initOfflineV3(String licencePath, TuringInitListener initListener, int... maxInitTime) {
        turingConfig = TuringConfig.getInstance(mContext);
        //获取授权信息
        ConfigData configData = turingConfig.getConfigData();
        if (configData == null) {
            initListener.onError(200032, TuringCode.getMsg(200032));
            return;
        }
        String apikey = configData.getAuthorization().getApikey();
        String secret = configData.getAuthorization().getSecret();
        setTuringConfig(mContext, configData.getGlobalConfig());
        boolean apikeyOptions = checkApikey(configData, initListener);
        if (!apikeyOptions) {
            return;
        }
        Logger2.logError(TAG, "MAC:" + DeviceInfo.getMacFromNetworkInterface());
        if (maxInitTime != null && maxInitTime.length > 0) {
            int count = 0;
            int time = maxInitTime[0];
            while (true) {
                count++;
                Logger2.logError(TAG, "try to initOfflineV3，time:" + count);
                String tlServiceFile = mContext.getFilesDir() + File.separator + "tl_auth.txt";
                // licencePath is passed through unchanged on every attempt; only the result code
                // decides whether to retry.
                int result = Authority.getInstance().init(apikey, secret, licencePath, tlServiceFile, configData.getGlobalConfig().getServerType());
                if (result == 20210102 && count < time) {
                    continue;
                }
                if (result == 0) {
                    userInfo = Authority.getInstance().loadUserInfo();
                    if (userInfo != null && userInfo.getCode() == 0) {
                        Logger2.logError(TAG, "initV3: " + userInfo);
                        String deviceId = userInfo.getDeviceId();
                        UserData userData = new UserData(deviceId);
                        userData.setKey(apikey);
                        userData.setSecert(secret);

                        //设置用户信息
                        turingConfig.setUserData(userData);

                        initListener.onSuccess(deviceId);
                    } else {
                        initListener.onError(200101, TuringCode.getMsg(200101));
                    }
                } else  if (result == 40008) {
                    initListener.onError(200100, TuringCode.getMsg(200100) + Authority.GetAuthErrorMessage());
                } else {
                    initListener.onError(200100, TuringCode.getMsg(200100) + "Authority Code =" + result);
                }
                break;
            }
        } else {
            Logger2.logError(TAG, "try to initOfflineV3，time:" + 1);
            String tlServiceFile = mContext.getFilesDir() + File.separator + "tl_auth.txt";
            int result = Authority.getInstance().init(apikey, secret, licencePath, tlServiceFile, configData.getGlobalConfig().getServerType());
            if (result == 0) {
                userInfo = Authority.getInstance().loadUserInfo();
                if (userInfo != null && userInfo.getCode() == 0) {
                    Logger2.logError(TAG, "initV3: " + userInfo);
                    String deviceId = userInfo.getDeviceId();
                    UserData userData = new UserData(deviceId);
                    userData.setKey(apikey);
                    userData.setSecert(secret);
                    turingConfig.setUserData(userData);

                    initListener.onSuccess(deviceId);
                } else {
                    initListener.onError(200101, TuringCode.getMsg(200101));
                }
            } else  if (result == 40008) {
                initListener.onError(200100, TuringCode.getMsg(200100) + Authority.GetAuthErrorMessage());
            } else {
                initListener.onError(200100, TuringCode.getMsg(200100) + "Authority Code =" + result);
            }
        }
    }

    /**
     * 激活自定义UID
     */
    @Override
    public void initV3(TuringInitListener initListener, String uid) {
        // Custom-uid activation with the storage check; Authority.initNormalV2 takes the uid after
        // the auth file path.
        turingConfig = TuringConfig.getInstance(mContext);
        //获取授权信息
        ConfigData configData = turingConfig.getConfigData();
        if (configData == null) {
            initListener.onError(200032, TuringCode.getMsg(200032));
            return;
        }
        setTuringConfig(mContext, configData.getGlobalConfig());

        boolean apikeyOptions = checkApikey(configData, initListener);
        if (!apikeyOptions) {
            return;
        }
        if (!checkPermission(initListener)) {
            return;
        }

        String tlServiceFile = mContext.getFilesDir() + File.separator + "tl_auth.txt";
        // Argument order is key, secret, file, uid, server type, which matches initNormalV3 but
        // not initAlt used in the sibling overload.
        int result = Authority.getInstance().initNormalV2(configData.getAuthorization().getApikey(),
                configData.getAuthorization().getSecret(), tlServiceFile, uid, configData.getGlobalConfig().getServerType());
        if (result == 0) {
            userInfo = Authority.getInstance().getUserInfo();
            if (userInfo != null && userInfo.getCode() == 0) {
                Logger2.logError(TAG, "initV3: " + userInfo);
                String deviceId = userInfo.getDeviceId();
                String key = configData.getAuthorization().getApikey();
                String secret = configData.getAuthorization().getSecret();
                int turingCameraId = configData.getGlobalConfig().getCamera().getTuringCameraId();

                SdkInitializer.initV3(mContext, deviceId, key, secret, turingCameraId, new SdkInitializerListener() {
                    @Override
                    public void onError(int code, String msg) {
                        Logger2.logDebug(TAG, "SdkInitializerListener onError");
                        initListener.onError(code, msg);
                    }

                    @Override
                    public void onSuccess(UserData userData) {
                        Logger2.logDebug(TAG, "SdkInitializerListener onSuccess");
                        //设置用户信息
                        turingConfig.setUserData(userData);
                        initListener.onSuccess(userData.getDeviceID());
                    }
                });
            } else {
                initListener.onError(200101, TuringCode.getMsg(200101));
            }
        } else  if (result == 40008) {
            initListener.onError(200100,
                    TuringCode.getMsg(200100) + Authority.GetAuthErrorMessage());
        } else {
            initListener.onError(200100,
                    TuringCode.getMsg(200100) + "Authority Code =" + result);
        }
    }

    /**
     * 激活自定义UID
     */
    @Override
    public void initV3(String uid, TuringInitListener initListener) {
        // Same steps as initV3(TuringInitListener, String) but through Authority.initAlt; the two
        // overloads differ only in parameter order and in which Authority method they call.
        turingConfig = TuringConfig.getInstance(mContext);
        //获取授权信息
        ConfigData configData = turingConfig.getConfigData();
        if (configData == null) {
            initListener.onError(200032, TuringCode.getMsg(200032));
            return;
        }
        setTuringConfig(mContext, configData.getGlobalConfig());

        boolean apikeyOptions = checkApikey(configData, initListener);
        if (!apikeyOptions) {
            return;
        }
        if (!checkPermission(initListener)) {
            return;
        }
        String tlServiceFile = mContext.getFilesDir() + File.separator + "tl_auth.txt";
        // initAlt takes the uid before the auth file path, the reverse of initNormalV2 and
        // initNormalV3, so the arguments must not be reordered to match them.
        int result = Authority.getInstance().initAlt(configData.getAuthorization().getApikey(),
                configData.getAuthorization().getSecret(), uid, tlServiceFile, configData.getGlobalConfig().getServerType());
        if (result == 0) {
            userInfo = Authority.getInstance().getUserInfo();
            if (userInfo != null && userInfo.getCode() == 0) {
                Logger2.logError(TAG, "initV3: " + userInfo);
                String deviceId = userInfo.getDeviceId();
                String key = configData.getAuthorization().getApikey();
                String secret = configData.getAuthorization().getSecret();
                int turingCameraId = configData.getGlobalConfig().getCamera().getTuringCameraId();

                SdkInitializer.initV3(mContext, deviceId, key, secret, turingCameraId, new SdkInitializerListener() {
                    @Override
                    public void onError(int code, String msg) {
                        Logger2.logDebug(TAG, "SdkInitializerListener onError");
                        initListener.onError(code, msg);
                    }

                    @Override
                    public void onSuccess(UserData userData) {
                        Logger2.logDebug(TAG, "SdkInitializerListener onSuccess");
                        //设置用户信息
                        turingConfig.setUserData(userData);
                        initListener.onSuccess(userData.getDeviceID());
                    }
                });
            } else {
                initListener.onError(200101, TuringCode.getMsg(200101));
            }
        } else  if (result == 40008) {
            initListener.onError(200100,
                    TuringCode.getMsg(200100) + Authority.GetAuthErrorMessage());
        } else {
            initListener.onError(200100,
                    TuringCode.getMsg(200100) + "Authority Code =" + result);
        }
    }

    /**
     * 激活系统变量（0:SN，2:IMEI，1:MAC）
     */
    @Override
    public void initV3(int deviceType, TuringInitListener initListener) {
        // Derives the uid from a device identifier chosen by deviceType, checks only the runtime
        // permission that identifier needs on the running API level, then activates like
        // initV3Uid. The storage check is not run here.
        turingConfig = TuringConfig.getInstance(mContext);
        //获取授权信息
        ConfigData configData = turingConfig.getConfigData();
        if (configData == null) {
            initListener.onError(200032, TuringCode.getMsg(200032));
            return;
        }
        setTuringConfig(mContext, configData.getGlobalConfig());

        // Starts empty so that an unrecognised deviceType falls through to the 200061 error below.
        String uid = "";
        if (deviceType == 1) {
            Logger2.logDebug(TAG, "initV3 deviceType is MAC!");
            // For MAC, ACCESS_WIFI_STATE is checked below API 23 and INTERNET from API 24 on. On
            // API 23 exactly, neither check runs and the MAC is read directly.
            if (Build.VERSION.SDK_INT < 23) {
                if (!checkPermission(Manifest.permission.ACCESS_WIFI_STATE, initListener)) {
                    return;
                }
            }
            if (Build.VERSION.SDK_INT >= 24) {
                if (!checkPermission(Manifest.permission.INTERNET, initListener)) {
                    return;
                }
            }
            uid = DeviceInfo.getMacAddress(mContext);
        } else if (deviceType == 2) {
            Logger2.logDebug(TAG, "initV3 deviceType is IMEI!");
            // Reading the IMEI needs READ_PHONE_STATE only from API 23, where runtime permissions
            // begin.
            if (Build.VERSION.SDK_INT >= 23) {
                if (!checkPermission(Manifest.permission.READ_PHONE_STATE, initListener)) {
                    return;
                }
            }
            uid = DeviceInfo.getImei(mContext);
        } else if (deviceType == 0) {
            Logger2.logDebug(TAG, "initV3 deviceType is SN!");
            // The serial number needs READ_PHONE_STATE only from API 26 on; below that it is read
            // without any check.
            if (Build.VERSION.SDK_INT >= 26) {
                if (!checkPermission(Manifest.permission.READ_PHONE_STATE, initListener)) {
                    return;
                }
            }
            uid = DeviceInfo.getSerialNumber();
        }

        // Covers both an unknown deviceType and a DeviceInfo call that returned null or an empty
        // string, stopping before Authority is contacted.
        if (TextUtils.isEmpty(uid)) {
            Logger2.logError(TAG, "获取设备唯一标识失败！");
            initListener.onError(200061, TuringCode.getMsg(200061));
            return;
        }

        String tlServiceFile = mContext.getFilesDir() + File.separator + "tl_auth.txt";
        // The derived uid then follows the same Authority.initNormalV3 path and the same result
        // handling as initV3Uid.
        int result = Authority.getInstance().initNormalV3(configData.getAuthorization().getApikey(),
                configData.getAuthorization().getSecret(), tlServiceFile, uid, configData.getGlobalConfig().getServerType());
        if (result == 0) {
            userInfo = Authority.getInstance().getUserInfo();
            if (userInfo != null && userInfo.getCode() == 0) {
                Logger2.logError(TAG, "initV3: " + userInfo);
                String deviceId = userInfo.getDeviceId();
                String key = configData.getAuthorization().getApikey();
                String secret = configData.getAuthorization().getSecret();
                int turingCameraId = configData.getGlobalConfig().getCamera().getTuringCameraId();

                SdkInitializer.initV3(mContext, deviceId, key, secret, turingCameraId, new SdkInitializerListener() {
                    @Override
                    public void onError(int code, String msg) {
                        Logger2.logDebug(TAG, "SdkInitializerListener onError");
                        initListener.onError(code, msg);
                    }

                    @Override
                    public void onSuccess(UserData userData) {
                        Logger2.logDebug(TAG, "SdkInitializerListener onSuccess");
                        //设置用户信息
                        turingConfig.setUserData(userData);
                        initListener.onSuccess(userData.getDeviceID());
                    }
                });
            } else {
                initListener.onError(200101, TuringCode.getMsg(200101));
            }
        } else  if (result == 40008) {
            initListener.onError(200100,
                    TuringCode.getMsg(200100) + Authority.GetAuthErrorMessage());
        } else {
            initListener.onError(200100,
                    TuringCode.getMsg(200100) + "Authority Code =" + result);
        }
    }

    /**
     * 获取SDK版本号
     */
    @Override
    public String getSDKVersion() {
        // Must stay equal to the literal passed to SdkInitializer.init in both init overloads;
        // setTuringConfig also logs this value on every activation.
        return "2.4.8.30";
    }
}
