/*
 * Runs SDK authentication. Each init, initV3 and login overload takes or reads an API key and
 * secret, checks its inputs, keeps them in static fields, and starts a UserIdRequester request
 * whose callback reports to an SdkInitializerListener. Legacy entry points go through initCheck
 * and then innerInit, which use the caller's device ID or, when none is given, an identifier from
 * DeviceInfo. initV3 validates on its own and uses the V3 request. The nested callbacks read the
 * static key, secret, context and listener when they fire, store the outcome under "initState"
 * with SPUtils, and pass a UserData on success.
 */
package com.brabevio.license;

import android.content.Context;
import android.text.TextUtils;

import com.brabevio.common.SDKConstant;
import com.brabevio.common.bean.UserData;
import com.brabevio.common.util.SPUtils;
import com.brabevio.identity.DeviceIdUtil;
import com.brabevio.identity.DeviceInfo;
import com.brabevio.identity.UserDataCallback;
import com.brabevio.identity.UserIdCallback;
import com.brabevio.identity.UserIdRequester;
import com.brabevio.log.Logger2;
import com.brabevio.util.AudioFileManager;
import com.brabevio.util.MetaDataReader;

/**
 * 语音开放平台SDK初始化流程
 */
public class SdkInitializer {
	/**
	 * Context kept for setInitState; while it is null no outcome is persisted.
	 */
	private static Context mContext;
	/**
	 * Requester of the latest init; isAuthentication asks it whether a request is running.
	 */
	private static UserIdRequester authentication;

	/**
	 * Key and secret of the latest init, copied into UserData by both callbacks on success.
	 */
	private static String mApiKey;
	private static String mSecert;
	/**
	 * Set only by initV3, to the DeviceInfo identifier; InitAuthCallback copies it into UserData.
	 */
	private static String mDeviceHardinfo;

	private static final String TAG = "SdkInitializer";
	/**
	 * Listener of the latest init, read by both callbacks when they fire, so a new init started
	 * before a pending one completes receives that earlier result too.
	 */
	private static SdkInitializerListener mSdkInitializerListener;

	public static String getFilePath() {
		return SDKConstant.FILE_PATH;
	}
	/**
	 * Takes key and secret from the meta-data names TURING_APPKEY and TURING_SECRET through
	 * MetaDataReader; with no device ID, innerInit falls back to DeviceInfo.
	 */
	public static void init(Context context,
							String hardInfo,
							int requestPath,
							SdkInitializerListener l){
		initCheck(null,context,MetaDataReader.getMetaData(context, "TURING_APPKEY"),
				MetaDataReader.getMetaData(context, "TURING_SECRET"),hardInfo,requestPath,l);
	}

	/**
	 * 初始化控制逻辑
	 * @param deviceID      用户输入的 deviceID, deviceID 不能为 null
	 * @param context
	 * @param hardInfo      硬件标识信息
	 * @param requestPath   请求路径
	 * @param l
	 */
	public static void init(String deviceID,
							Context context,
							String hardInfo,
							int requestPath,
							SdkInitializerListener l) {
		// Empty as well as null IDs throw here, before the listener is checked, so the caller gets
		// an exception rather than onError.
		if(TextUtils.isEmpty(deviceID)){
			throw new NullPointerException("deviceID is null !");
		}
		initCheck(deviceID, context,MetaDataReader.getMetaData(context, "TURING_APPKEY"),
				MetaDataReader.getMetaData(context, "TURING_SECRET"),hardInfo,requestPath,l);
	}

	public static void init(Context context,String apikey,String secret,
							String hardInfo,
							int requestPath,
							SdkInitializerListener l){
		initCheck(null, context, apikey, secret,hardInfo,requestPath,l);
	}


	/**
	 * Same as the matching init overload with requestPath fixed at 0.
	 */
	public static void login(Context context,String apikey,String secret,String hardInfo,
			SdkInitializerListener l) {
		initCheck(null, context, apikey, secret,hardInfo,0,l);
	}

	/**
	 *
	 * @param deviceID   用户输入的 deviceID  ， deviceID 不能为 null，
	 * @param context
	 * @param apikey
	 * @param secret
	 * @param hardInfo
	 * @param requestPath
	 * @param l
	 */
	public static void init(String deviceID,Context context,String apikey,String secret,String
			hardInfo,int requestPath,
							SdkInitializerListener l) {
		// Logs and throws for an empty or null ID; a non-empty ID then takes priority over the
		// DeviceInfo fallback in innerInit.
		if(TextUtils.isEmpty(deviceID)){
			Logger2.logError(TAG, "Your input deviceID is null !");
			throw new NullPointerException("Your input deviceID is null !");
		}
		initCheck(deviceID, context, apikey, secret,hardInfo,requestPath,l);
	}


	public static void login(String deviceID,Context context,String apikey,String secret,String hardInfo,
			SdkInitializerListener l) {
		if(TextUtils.isEmpty(deviceID)){
			Logger2.logError(TAG, "Your input deviceID is null !");
			throw new NullPointerException("Your input deviceID is null !");
		}
		initCheck(deviceID, context, apikey, secret,hardInfo,0,l);
	}

	/**
	 * 优先以传过来的设备 ID为准，若为空，则以MAC地址为准
	 * @param deviceID          传过来的设备 ID
	 * @param context
	 * @param apikey            认证参数 apikey
	 * @param secret            认证参数 secret
	 * @param hardInfo          硬件标识信息
	 * @param requestPath       请求路径
	 * @param l
	 */
	private static void initCheck(String deviceID, Context context, String apikey, String secret,String
			hardInfo,int requestPath,
								  SdkInitializerListener l) {
		// Checks run in order listener, context, key, secret and stop at the first failure; with
		// no listener nothing can be reported, so it only logs. Other failures report 200002, e.g.
		// a null context with an empty key yields only "Context is null!".
		if (l == null) {
			Logger2.logError(TAG, "com.brabevio.os.init.SdkInitializerListener is null!");
			return;
		}else if (context == null) {
			l.onError(200002, "Context is null!");
			return;
		}else if(TextUtils.isEmpty(apikey)){
			l.onError(200002, "apikey is null!");
			return;
		}else if(TextUtils.isEmpty(secret)){
			l.onError(200002, "secert is null!");
			return;
		}
		innerInit(deviceID, context, apikey, secret,hardInfo,requestPath,l);
	}

	/**
	 * V3 初始化流程
	 * @param context
	 * @param deviceId
	 * @param apikey
	 * @param secret
	 * @param requestPath
	 * @param l
	 */
	public static void initV3(Context context,String deviceId,String apikey, String secret,int requestPath,
							SdkInitializerListener l) {
		// Same order of checks as initCheck plus a device ID check between context and key, each
		// failure reporting 200002.
		if (l == null) {
			Logger2.logError(TAG, "com.brabevio.os.init.SdkInitializerListener is null!");
			return;
		}else if (context == null) {
			l.onError(200002, "Context is null!");
			return;
		}else if(TextUtils.isEmpty(deviceId)){
			l.onError(200002, "deviceID is null!  未能获取到设备的唯一id ");
			return;
		}else if(TextUtils.isEmpty(apikey)){
			l.onError(200002, "apikey is null!");
			return;
		}else if(TextUtils.isEmpty(secret)){
			l.onError(200002, "secert is null!");
			return;
		}

        // The hardware identifier comes from DeviceInfo whatever deviceId is; deviceId itself is
        // what DeviceIdUtil stores and the request sends as the device ID.
        String mac_address = DeviceInfo.getDeviceIdentifier(context);
        DeviceIdUtil.setDeviceId(context, deviceId);
        // Statics are set before the request starts because InitAuthCallback reads them when it
        // fires.
        mSdkInitializerListener = l;
        authentication = new UserIdRequester();
        mApiKey = apikey;
        mSecert = secret;
        mContext = context;
        mDeviceHardinfo = mac_address;
        authentication.requestUserIdV3WithCallback(context, apikey, secret, deviceId,
                mac_address, requestPath, new InitAuthCallback());
	}


	public static class InitAuthCallback implements UserDataCallback {

		/**
		 * Writes initState false before reporting, so a listener reading the flag already sees the
		 * failure.
		 */
		@Override
		public void onError(int errorType, String error) {
			setInitState(false);
			mSdkInitializerListener.onError(errorType, error);
		}

		@Override
		public void onSuccess(UserData data, String deviceID,
				String eigenvalue) {
			/**
			 * 鉴权成功之后，完善 UserData
			 */
			data.setKey(mApiKey);
			data.setSecert(mSecert);
			data.setDeviceID(deviceID);
			// The eigenvalue is read back from getDeviceID after setDeviceID, so it equals the
			// returned deviceID rather than the eigenvalue argument.
			data.setEigenvalue(data.getDeviceID());
			data.setDeviceHardinfo(mDeviceHardinfo);
			// initState is written true before onSuccess, matching the order in onError.
			setInitState(true);
			mSdkInitializerListener.onSuccess(data);
		}
	}

	/**
	 * 若 deviceID 不为空 ，则以传过来的 ID 为准
	 * 若 deviceID 为空 ，则以 MAC地址为准
	 * @param deviceID
	 * @param context
	 * @param apikey
	 * @param secret
	 * @param hardInfo
	 * @param requestPath
	 * @param l
	 */
	private static void innerInit(String deviceID,Context context, String apikey, String secret,String
			hardInfo, int requestPath,
							 SdkInitializerListener l) {
		String mac_address;
		// An empty or null deviceID falls back to DeviceInfo; e.g. init(context, key, secret, hw,
		// 1, l) passes null here and uses the DeviceInfo value.
		mac_address = TextUtils.isEmpty(deviceID) ? DeviceInfo
				.getDeviceIdentifier(context) : deviceID;

		// Reports 100002 when neither source gives an identifier, before any static field is
		// changed.
		if(TextUtils.isEmpty(mac_address)){
			Logger2.logError(TAG, "Failed to read MAC address !");
			l.onError(100002, "Failed to read MAC address !");
			return;
		}
		DeviceIdUtil.setDeviceId(context, mac_address);

		mSdkInitializerListener = l;
		authentication = new UserIdRequester();
		mApiKey = apikey;
		mSecert = secret;
		mContext = context;
		authentication.requestUserIdWithCallback(context, apikey, secret, mac_address,
				hardInfo, requestPath, new LegacyAuthCallback());
	}

	/**
	 * Does nothing while mContext is null; otherwise stores the Boolean under the key "initState".
	 */
	private static void setInitState(boolean initState){
		if(mContext == null){
			return ;
		}
		if(initState){
			SPUtils.put(mContext,"initState",Boolean.TRUE);
		} else{
			SPUtils.put(mContext,"initState",Boolean.FALSE);
		}
	}


	/**
	 * Builds a new UserData from the stored key and secret, the returned deviceID and the returned
	 * eigenvalue.
	 */
	public static class LegacyAuthCallback implements UserIdCallback {
		@Override
		public void onError(int errorType, String error) {
			setInitState(false);
			mSdkInitializerListener.onError(errorType, error);
		}

		@Override
		public void onSuccess(String eigenvalue,
				String deviceID,
				String hardInfo) {
			/**
			 * 鉴权成功后，组装 UserData
			 */
			UserData data = new UserData(mApiKey, mSecert, deviceID);
			data.setEigenvalue(eigenvalue);
			setInitState(true);
			mSdkInitializerListener.onSuccess(data);
		}
	}

	/**
	 * False until some init has created a requester; afterwards it reports whether that requester
	 * is currently requesting, not whether authentication succeeded.
	 */
	public static boolean isAuthentication() {
		if (authentication == null) {
			return false;
		} else {
			return authentication.isRequesting();
		}
	}

	/**
	 * writeLogInfo goes to AudioFileManager and isWriteDebugInfo to Logger2; the two-argument
	 * overload uses one flag for both.
	 */
	public static void setDebug(String file_path,boolean isWriteDebugInfo,boolean writeLogInfo) {
		SDKConstant.setDebugPath(file_path);
		AudioFileManager.setDirectory(file_path,writeLogInfo);
		Logger2.setDebugEnabled(isWriteDebugInfo);
		Logger2.logVerbose(TAG, "debug file path: " + file_path);
	}

	public static void setDebug(String file_path,boolean isWriteDebugInfo) {
		SDKConstant.setDebugPath(file_path);
		AudioFileManager.setDirectory(file_path,isWriteDebugInfo);
		Logger2.setDebugEnabled(isWriteDebugInfo);
		Logger2.logVerbose(TAG, "debug file path: " + file_path);
	}

	/**
	 * Only logs and forwards the channel to SDKConstant.setServer; no request is started.
	 */
	public static void setRequestPath(int ServerChannel){
		Logger2.logVerbose(TAG, "ServerChannel " + ServerChannel);
		SDKConstant.setServer(ServerChannel);
	}

	private static void setServer(int ServerChannel){
		Logger2.logVerbose(TAG, "ServerChannel " + ServerChannel);
		SDKConstant.setServer(ServerChannel);
	}

	/**
	 * Turns file logging at path on or off through Logger2, then logs the path.
	 */
	public static void setWriteLog(String path,boolean enabled){
		Logger2.setFileLogEnabled( path,enabled);
		Logger2.logVerbose(TAG, "debug file path: " + path);
	}

}
