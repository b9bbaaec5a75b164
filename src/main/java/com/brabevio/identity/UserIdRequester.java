/*
 * Obtains a user ID from the server through HttpUserIdHelp in two formats: the older flow reports
 * a plain ID string to a UserIdCallback, and the V3 flow reports a UserData parsed from the
 * response to a UserDataCallback. The ...WithCallback methods must run first, since they store the
 * context, callback and appKey that the shared HTTP handlers read. A successful response saves the
 * ID and any camera info in UserDataStore. An HTTP error, or a device that fails FeatureCheck,
 * falls back to the cached ID instead.
 */
package com.brabevio.identity;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brabevio.common.bean.UserData;
import com.brabevio.common.config.CameraServerInfo;
import com.brabevio.common.config.TuringConfig;
import com.brabevio.log.Logger2;
import com.brabevio.server.BaseHttpCallback;
import com.brabevio.server.HttpUserIdHelp;
import com.brabevio.util.FeatureCheck;

import org.json.JSONObject;

public class UserIdRequester {
  public String tag = UserIdRequester.class.getSimpleName();

  /**
   * Set to true after every reported success, whether from the server or the cache, and never set
   * back to false in this class.
   */
  public boolean requesting = false;
  public String appKey;
  //=====V2
  public Context context;
  public UserIdCallback idCallback;
  public String userId;
  //=====V3
  public UserDataCallback userDataCallback;

  public BaseHttpCallback httpCallback = new BaseHttpCallback() {
    @Override public void onHttpError(String msg) {
      Logger2.logInfo(tag, "getUserID onHttpError: " + msg);
      useCachedUserId();
    }

    @Override public void onHttpSuccess(String result) {
      try {
        JSONObject jsonObject = new JSONObject(result);
        // Success needs a non-null "userid" and "ret" equal to "0", so {"ret":"0","userid":"u1"}
        // reports "u1". Any other shape reports 100002 with the raw body, and a parse failure
        // reports 100001.
        if (jsonObject.has("userid") && !jsonObject.isNull("userid")) {
          if (jsonObject.has("ret") && "0".equals(jsonObject.getString("ret"))) {
            String id = jsonObject.getString("userid");
            userId = id;
            UserDataStore.saveUserId(context, id);//存SP
            requesting = true;
            if (jsonObject.has("cameraInfo")) {
              String cameraInfo = jsonObject.getString("cameraInfo");
              UserDataStore.saveCameraInfo(context, cameraInfo);
              Gson gson = new Gson();
              CameraServerInfo info = gson.fromJson(cameraInfo, CameraServerInfo.class);
              // If this throws, control goes to the catch and 100001 is reported, although the ID
              // was already saved.
              Logger2.logError(tag, info.getMoveParam().toString());
              TuringConfig.getInstance(context).setCameraInfo(info);
            }
            idCallback.onSuccess(id, appKey, null);
          } else {
            idCallback.onError(100002, "Result: " + result);
          }
        } else {
          idCallback.onError(100002, "Result: " + result);
        }
      } catch (Exception e) {
        idCallback.onError(100001, e.toString());
      }
    }
  };
  public BaseHttpCallback httpCallbackV3 =
      new BaseHttpCallback() {
        @Override public void onHttpError(String msg) {
          Logger2.logInfo(tag, "getUserID onHttpError: " + msg);
          useCachedUserIdV3();
        }

        @Override public void onHttpSuccess(String result) {
          try {
            JSONObject jsonObject = new JSONObject(result);
            // V3 responses need a non-null numeric "userId". Code 40008 reports 100002, a non-zero
            // ID succeeds and zero reports 100002; a missing "code" throws and reports 100001.
            if (!jsonObject.isNull("userId")) {
              int code = jsonObject.getInt("code");
              if (40008 == code) {
                userDataCallback.onError(100002, "Result: " + result);
              } else if (jsonObject.has("userId") && jsonObject.getLong("userId") != 0) {
                long id = (long) jsonObject.getLong("userId");
                if (jsonObject.has("cameraInfo")) {
                  String cameraInfo = jsonObject.getString("cameraInfo");
                  Gson gson = new Gson();
                  CameraServerInfo info = gson.fromJson(cameraInfo, CameraServerInfo.class);
                  TuringConfig.getInstance(context).setCameraInfo(info);
                  UserDataStore.saveCameraInfo(context, cameraInfo);
                }
                // The ID is saved as its decimal string so the cache fallback can rebuild a
                // UserData from it.
                UserDataStore.saveUserId(context, String.valueOf(id));//存SP
                requesting = true;
                // The whole response body is mapped onto UserData, not just the ID.
                UserData userData = new Gson().fromJson(result, UserData.class);
                userDataCallback.onSuccess(userData, appKey, null);
              } else {
                userDataCallback.onError(100002, "Result: " + result);
              }
            } else {
              userDataCallback.onError(100002, "Result: " + result);
            }
          } catch (Exception e) {
            userDataCallback.onError(100001, e.toString());
          }
        }
      };

  public final void useCachedUserId() {
    String cacheId = UserDataStore.getUserId(context);
    // An empty cache reports 100001; otherwise the cached ID is reported as a success with a null
    // data argument.
    if (TextUtils.isEmpty(cacheId)) {
      idCallback.onError(100001, "Unconnected network !");
    } else {
      requesting = true;
      idCallback.onSuccess(cacheId, appKey, null);// used Cached Data.
    }
  }

  public final void useCachedUserIdV3() {
    String cacheId = UserDataStore.getUserId(context);
    if (TextUtils.isEmpty(cacheId)) {
      userDataCallback.onError(100001, "Unconnected network !");
    } else {
      requesting = true;
      // The cached UserData carries only the ID, because the rest of the response is not stored.
      UserData userData = UserDataStore.getUserData(context);
      userDataCallback.onSuccess(userData, appKey, null);// used Cached Data.
    }
  }

  public boolean isRequesting() {
    return requesting;
  }

  public void requestUserIdWithCallback(Context context, String userNumberId, String token,
      String instanceKey, String userInfo, int userAuth, UserIdCallback callback) {
    this.idCallback = callback;
    this.context = context;
    this.appKey = instanceKey;
    // When FeatureCheck fails, no request is made and only the cache is consulted.
    if (FeatureCheck.isSupported(context)) {
      requestUserId(userNumberId, token, instanceKey, userInfo, userAuth);
    } else {
      useCachedUserId();
    }
  }

  public void requestUserIdV3WithCallback(Context context, String userNumberId, String token,
      String instanceKey, String userInfo, int userAuth, UserDataCallback callback) {
    this.userDataCallback = callback;
    this.context = context;
    this.appKey = instanceKey;
    if (FeatureCheck.isSupported(context)) {
      requestUserIdV3(userNumberId, token, instanceKey, userInfo, userAuth);
    } else {
      useCachedUserIdV3();
    }
  }

  public final void requestUserId(String userNumberId, String token, String instanceKey, String userInfo,
      int userAuth) {
    // Each call uses a new HttpUserIdHelp but the same handler, which reads whatever fields the
    // latest ...WithCallback call set.
    new HttpUserIdHelp().getUserId(userNumberId, token, instanceKey, userInfo, userAuth, httpCallback);
  }

  public final void requestUserIdV3(String userNumberId, String token, String instanceKey,
      String userInfo, int userAuth) {
    new HttpUserIdHelp().getUserIdV3(userNumberId, token, instanceKey, userInfo, userAuth,
        httpCallbackV3);
  }
}
