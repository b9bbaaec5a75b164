/*
 * Keeps a device ID in two places: the SPUtils store under key "deviceid" and a device.txt file at
 * the external storage root. setDeviceId writes both, while getDeviceId reads the store first,
 * falls back to the file and copies a non-empty file value back into the store.
 */
package com.brabevio.identity;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.brabevio.common.util.SPUtils;
import com.brabevio.log.Logger2;
import com.brabevio.util.FileUtils2;

import java.io.File;

public class DeviceIdUtil {

  /**
   * deviceid文件存储路径
   */
  public static final String deviceFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
      + "device.txt";
  /**
   * 设置设备号
   */
  public static void setDeviceId(Context mContext, String deviceId) {
    Logger2.logDebug("DeviceIdUtil","setDeviceId, deviceId: "+deviceId);
    SPUtils.put(mContext, "deviceid", deviceId);

    FileUtils2.writeStringToFile(deviceFilePath,deviceId);
  }

  /**
   * 获取设备ID，优先查询SP，如没有，再次查询deviceFilePath文件
   */
  public static String getDeviceId(Context mContext) {
    String deviceId = "";
    try {
       // If this read throws, deviceId stays empty, so the file fallback below still runs.
       deviceId = (String) SPUtils.get(mContext, "deviceid", "");
      Logger2.logDebug("DeviceIdUtil","getDeviceId, SP => "+deviceId);
    } catch (Exception e) {
      e.printStackTrace();
      Logger2.logError("DeviceIdUtil", "getDeviceId error", e);
    }

    if (TextUtils.isEmpty(deviceId)){
      File deviceFile = new File(deviceFilePath);
      if (deviceFile.exists()) {
        deviceId = FileUtils2.readFileToString(deviceFilePath);
        Logger2.logDebug("DeviceIdUtil","getDeviceId, SD => "+deviceId);
        if (!TextUtils.isEmpty(deviceId)){
          // Back-filling means the next call is answered from the store without reading the file.
          SPUtils.put(mContext, "deviceid", deviceId);
        }
      }
    }
    return deviceId;
  }
}
