/*
 * Wraps a native licensing library: a static block loads its three shared libraries, and
 * getInstance hands out one shared Authority plus a shared Gson. Each init variant first passes
 * the auth file path to native code, then runs a native init call and keeps its return value in
 * initResult. Every query method (loadUserInfo, isAuthorized, fetchAuthResult, getUserInfo)
 * returns null or false unless that stored value is 0. Callers therefore obtain the instance,
 * optionally call setUuidDirectory, run one init method, and only then query.
 */
package com.brabevio.license.authority;

import com.google.gson.Gson;
import com.brabevio.license.bean.AuthResult;
import com.brabevio.license.bean.AuthUserInfo;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class Authority {
    static{
        // Loaded once at class initialization, before any native method below can run; if a
        // library cannot be found, class initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("crypto_1_0_0");
        System.loadLibrary("ssl_1_0_0");
        System.loadLibrary("tulingAuthAndroid");
    }

    /**
     * The native init variants differ only in which identifiers they accept. Each returns an int,
     * and the Java side treats 0 as success.
     */
    public native int TLInit(String apiKey, String secret, String deviceId, int openDebugInfo, String vVersion, int timeOutSeconds);
    public native int TLInitNormal(String apiKey, String secret, int openDebugInfo, String vVersion, int timeOutSeconds);
    public native  void setTLAUTHPATHFILE(String path);
    public native int TLInitNormalV2(String apiKey, String secret, int openDebugInfo, String vVersion,String productSN, int timeOutSeconds);
    public native int TLInitNormalV3(String apiKey, String secret, int openDebugInfo, String vVersion,String deviceID, String productSN,int timeOutSeconds);
    public native void setTLUUIDPATHFILE(String path);
    public native String GetAuthInfoByCode(int code);
    public native String GetAuthUserInfo();
    public static native String GetAuthErrorMessage();
    public static Authority instance = null;
    /**
     * Assigned only inside getInstance. fetchAuthResult and getUserInfo depend on it.
     */
    public static Gson gson = null;
    /**
     * Stays -1 until an init method runs. Any later init call overwrites it, so a failing re-init
     * turns every query off again.
     */
    public int initResult = -1;
    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the second
     * check stops two racing threads from each creating an instance.
     */
    public static Authority getInstance(){
        if(instance == null){
            synchronized (Authority.class){
                if(instance == null){
                    instance = new Authority();
                    gson = new Gson();
                }
            }
        }
        return instance;
    }

    /**
     * @param apiKey apiKey
     * @param secret  密钥
     * @param authPath 路径
     * @param productsn productSN
     * @param timeOutSeconds 超时时间
     */
    public int initNormalV3(String apiKey, String secret, String authPath, String productsn, int timeOutSeconds){
        // Every variant sets the auth path before calling native init.
        setTLAUTHPATHFILE(authPath);
        // Passes null as deviceID, 1 as openDebugInfo, and the same fixed vVersion string that all
        // the variants use.
        initResult = TLInitNormalV3(apiKey, secret, 1, "2.4.8.30", null, productsn,timeOutSeconds);
        return initResult;
    }
    /**
     * @param apiKey apiKey
     * @param secret  密钥
     * @param authPath 路径
     * @param productsn productSN
     * @param timeOutSeconds 超时时间
     */
    public int initNormalV2(String apiKey, String secret, String authPath,String productsn, int timeOutSeconds){
        setTLAUTHPATHFILE(authPath);
        initResult = TLInitNormalV2(apiKey, secret, 1, "2.4.8.30", productsn, timeOutSeconds);
        return initResult;
    }
    /**
     * @param apiKey apiKey
     * @param secret  密钥
     * @param authPath 路径
     * @param timeOutSeconds 超时时间
     */
    public int initNormal(String apiKey, String secret, String authPath, int timeOutSeconds){
        setTLAUTHPATHFILE(authPath);
        // This differs from initNormalAlt only in openDebugInfo: 0 here, 1 there. init and initAlt
        // follow the same pattern.
        initResult = TLInitNormal(apiKey, secret, 0, "2.4.8.30", timeOutSeconds);
        return initResult;
    }

    /**
     * @param apiKey apiKey
     * @param secret 密钥
     * @param authPath authPath
     * @param timeOutSeconds 超时时间
     */
    public int initNormalAlt(String apiKey, String secret, String authPath, int timeOutSeconds){
        setTLAUTHPATHFILE(authPath);
        initResult = TLInitNormal(apiKey, secret, 1, "2.4.8.30", timeOutSeconds);
        return initResult;
    }

    public int init(String apiKey, String secret, String deviceID, String authPath, int timeOutSeconds){
        setTLAUTHPATHFILE(authPath);
        initResult = TLInit(apiKey, secret, deviceID, 0, "2.4.8.30", timeOutSeconds);
        return initResult;

    }

    public int initAlt(String apiKey, String secret, String deviceID, String authPath, int timeOutSeconds){
        setTLAUTHPATHFILE(authPath);
        initResult = TLInit(apiKey, secret, deviceID, 1, "2.4.8.30", timeOutSeconds);
        return initResult;

    }

    /**
     * Parses the native JSON by hand and reads six fields. The setters run only after every read
     * succeeds, so a missing key such as "userId" sends control to the catch block and returns an
     * object with code 0 and all strings null. activateStatus and activateTime are never filled
     * here.
     */
    public AuthUserInfo loadUserInfo(){
        if(initResult != 0){
            return null;
        }
        AuthUserInfo info = new AuthUserInfo();
        String userInfoStr = GetAuthUserInfo();
        JSONObject authUserJson;
        try {
            authUserJson = new JSONObject(userInfoStr);
            int code = authUserJson.getInt("code");
            String apiKey = authUserJson.getString("apiKey");
            String secret = authUserJson.getString("secret");
            String productSN = authUserJson.getString("productSN");
            String deviceId = authUserJson.getString("deviceId");
            String userId = authUserJson.getString("userId");
            info.setCode(code);
            info.setUserId(userId);
            info.setApiKey(apiKey);
            info.setSecret(secret);
            info.setProductSN(productSN);
            info.setDeviceId(deviceId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Creates the directory if needed and then registers a fixed file name inside it; for example,
     * "/data/auth" becomes "/data/auth/tl_auth.txt".
     */
    public  void setUuidDirectory(String directory){
        File dir = new File(directory);
        if(!dir.exists()){
            dir.mkdirs();
        }
        setTLUUIDPATHFILE(directory + File.separator + "tl_auth.txt");
    }
    /**
     * Returns true only when the parsed result has code 0 and authResult equal to "1". Both this
     * method and fetchAuthResult synchronize on this instance, so the nested call re-enters the
     * same lock.
     */
    public synchronized boolean isAuthorized(int moduleCode){
        if(initResult != 0){
            return false;
        }
        AuthResult authResult = fetchAuthResult(moduleCode);
        if(authResult.getCode() == 0 && authResult.getAuthResult().equals("1")){
            return true;
        }else{
            return false;
        }
    }
    /**
     * Gson maps the native JSON for moduleCode onto AuthResult by matching field names.
     */
    public synchronized AuthResult fetchAuthResult(int moduleCode){
        if(initResult != 0){
            return null;
        }

            String result = GetAuthInfoByCode(moduleCode);
            AuthResult r = gson.fromJson(result, AuthResult.class);
        return r;
    }

    /**
     * Unlike loadUserInfo, this uses Gson field-name mapping, so activateStatus and activateTime
     * are filled when the JSON contains them, and missing keys simply stay at their defaults.
     */
    public AuthUserInfo getUserInfo(){
        if(initResult != 0){
            return null;
        }
            String result = GetAuthUserInfo();
            AuthUserInfo userInfo = gson.fromJson(result, AuthUserInfo.class);
            return  userInfo;
    }
}
