/*
 * Stores the user ID and the camera server JSON as strings through SPUtils and reads them back,
 * turning the JSON into a CameraServerInfo with Gson and the ID into a UserData.
 */
package com.brabevio.identity;

import android.content.Context;

import com.google.gson.Gson;
import com.brabevio.common.bean.UserData;
import com.brabevio.common.config.CameraServerInfo;
import com.brabevio.common.util.SPUtils;

public class UserDataStore {

  public static void saveCameraInfo(Context mContext, String string) {
    SPUtils.put(mContext, "cameraInfo", string);
  }

  public static void saveUserId(Context mContext, String string) {
    SPUtils.put(mContext, "userid", string);
  }

  public static String getUserId(Context mContext) {
    return (String) SPUtils.get(mContext, "userid", "");
  }

  public static CameraServerInfo getCameraInfo(Context mContext) {
    String jsonStr = (String) SPUtils.get(mContext, "cameraInfo", "");
    Gson gson = new Gson();
    // With nothing stored the JSON is empty and Gson returns null, so callers can receive null.
    CameraServerInfo res = gson.fromJson(jsonStr, CameraServerInfo.class);
    return res;
  }

  public static UserData getUserData(Context mContext) {
    String userId = (String) SPUtils.get(mContext, "userid", "");
    return new UserData(userId);
  }
}
