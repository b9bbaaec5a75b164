/*
 * Collects device identifiers: the IMEI, serial number, Android ID and Wi-Fi MAC address. Failures
 * are caught and turned into an empty or null result. getMacAddress and getDeviceIdentifier pick a
 * MAC source by API level: WifiManager below M, a shell read of the wlan0 address file with an
 * eth0 fallback at M, and the wlan0 NetworkInterface from N; getDeviceIdentifier switches to the
 * Android ID from Q. readFile, readAll and sneakyRethrow let file reads propagate checked
 * exceptions without declaring them.
 */
package com.brabevio.identity;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.brabevio.log.Logger2;

import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class DeviceInfo {
  public static final String TAG = "f";

  public static String getImei(Context mContext) {
    String imei = "";
    try {
      TelephonyManager tm =
          (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
      // On O and later getImei is used, and older levels use getDeviceId; any exception, such as a
      // missing permission, is printed and leaves the result empty.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  //8过期
        imei = tm.getImei();
      } else {
        imei = tm.getDeviceId();
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
    return imei ;
  }
  public static String getMacAddress(Context mContext) {
    String mac = "";
    // Example: API 23 is not below M but is below N, so the sys file is read.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      mac = getMacFromWifiManager(mContext);
      Logger2.logDebug(TAG, "getMac6Adress: " + mac);

    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      mac = getMacFromSysFile(mContext);
      Logger2.logDebug(TAG, "getMac67Address: " + mac);
    } else {
      mac = getMacFromNetworkInterface();
      Logger2.logDebug(TAG, "getMac7FromHardware: " + mac);
    }
    return  mac;
  }

  public static String getDeviceIdentifier(Context mContext) {
    String mac = "";
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      mac = getMacFromWifiManager(mContext);
      Logger2.logDebug(TAG, "getMac6Adress: " + mac);

    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      mac = getMacFromSysFile(mContext);
      Logger2.logDebug(TAG, "getMac67Address: " + mac);
    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
      mac = getMacFromNetworkInterface();
      Logger2.logDebug(TAG, "getMac7FromHardware: " + mac);
    } else {
      mac = getAndroidId(mContext);
      Logger2.logDebug(TAG, "AndroidId: " + mac);
    }
    return  mac;
  }
  public static String getMacFromWifiManager(Context context) {
    if (context == null) {
      return "";
    }
    String result = null;
    WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    WifiInfo wifiInfo = null;
    try {
      wifiInfo = wifiManager.getConnectionInfo();
    } catch (Exception e) {
      e.printStackTrace();
    }

    // When no MAC is available and Wi-Fi is off, Wi-Fi is switched on and straight back off before
    // the connection info is queried a second time.
    if (wifiInfo == null || wifiInfo.getMacAddress() == null) {
      if(!wifiManager.isWifiEnabled()) {
        wifiManager.setWifiEnabled(true);
        wifiManager.setWifiEnabled(false);
      }

      try {
        wifiInfo = wifiManager.getConnectionInfo();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    if (wifiInfo != null && wifiInfo.getMacAddress() != null) {
      // This fixed address is treated as no address, so the method returns null here, while a null
      // context gives an empty string.
      if ("02:00:00:00:00:00".equals(wifiInfo.getMacAddress().trim())){
        return null;
      }
      result = wifiInfo.getMacAddress().trim();
    }
    return result;
  }



  public static String getMacFromSysFile(Context mContext) {
    String str = "";
    String macSerial = "";
    Process pp = null;
    LineNumberReader input = null;
    try {
      pp =
          Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
      InputStreamReader ir = new InputStreamReader(pp.getInputStream());
      input = new LineNumberReader(ir);

      // The loop ends after the first line, so macSerial keeps only that line, trimmed, and stays
      // empty if the output has no lines.
      for (; null != str; ) {
        str = input.readLine();
        if (str != null) {
          macSerial = str.trim();// 去空格
          break;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (input != null) {
        try {
          input.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      if (pp != null) {
        pp.destroy();
      }
    }
    Logger2.logDebug(TAG, "getMac67Address step1=" + macSerial);
    if (TextUtils.isEmpty(macSerial)) {
      try {
        // The eth0 fallback keeps the first 17 characters, the length of a colon-separated
        // six-byte MAC, in upper case; a shorter or unreadable file throws and is caught, leaving
        // macSerial empty.
        macSerial = readFile("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
      } catch (Exception e) {
        e.printStackTrace();
      }
      Logger2.logDebug(TAG, "getMac67Address step2=" + macSerial);
    }

    return macSerial;
  }

  /**
   * 通过NetworkInterface获取wlan0的mac地址
   *
   * @return mac地址， 失败返回空字符串
   */
  public static String getMacFromNetworkInterface() {
    String result = "" ;
    if (TextUtils.isEmpty(result)) {
      Enumeration<NetworkInterface> networkInterfaceEnumeration = null;
      try {
        networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces();
      } catch (SocketException e) {
        e.printStackTrace();
      }
      if (networkInterfaceEnumeration != null) {
        while (networkInterfaceEnumeration.hasMoreElements()) {
          NetworkInterface networkInterface = networkInterfaceEnumeration.nextElement();
          // Only the first interface named wlan0, compared without case, is used; with none, or on
          // an error, the empty result is returned.
          if ("wlan0".equalsIgnoreCase(networkInterface.getName())) {
            try {
              result = formatMacAddress(networkInterface.getHardwareAddress());
            } catch (SocketException e) {
              e.printStackTrace();
            }
            break;
          }
        }
      }
    }
    return result;
  }

  public static String formatMacAddress(byte[] buf) {
    if (buf == null || buf.length == 0) {
      return "";
    }
    StringBuilder ret = new StringBuilder();
    for (byte aBuf : buf) {
      // Each byte becomes two upper-case hex digits plus a colon, and the trailing colon is then
      // removed: bytes {0x0A, 0xFF} give "0A:FF:" and then "0A:FF".
      ret.append(String.format("%02X:", aBuf));
    }
    if (ret.length() > 0) {
      ret.deleteCharAt(ret.length() - 1);
    }
    return ret.toString();
  }

  /**
   * Reads contents of a file into a String.
   */
  public static String readFile(String filename) {
    // Open file
    try {
      // Any exception from opening or reading reaches the caller unchanged through sneakyRethrow,
      // and the reader is closed only after a complete read.
      FileReader fileReader = new FileReader(filename);
      String contents = readAll(fileReader);
      fileReader.close();
      return contents;
    } catch (Throwable throwable) {
      throw sneakyRethrow(throwable);
    }
  }

  public static String readAll(Reader rd) {
    try {
      StringBuilder sb = new StringBuilder();
      char[] charBuffer = new char[4096];
      // Reads in 4096-character chunks until read returns -1 at end of stream.
      int readDataCount = rd.read(charBuffer);
      while (readDataCount >= 0) {
        sb.append(charBuffer, 0, readDataCount);
        readDataCount = rd.read(charBuffer);
      }
      return sb.toString();
    } catch (Throwable throwable) {
      throw sneakyRethrow(throwable);
    }
  }

  @SuppressWarnings("unchecked") private static <T extends Throwable> RuntimeException sneakyRethrow(
          Throwable t) throws T {
    // Because T is erased, this cast is unchecked and the original throwable is thrown as is; the
    // RuntimeException return type only lets callers write throw sneakyRethrow(t).
    throw (T) t;
  }

  public static String getSerialNumber() {
    String result = "";
    try {
      // Build.getSerial is used from O, and failures are caught and give an empty string.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        result = Build.getSerial();
      } else {
        result = android.os.Build.SERIAL;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }
  public static String getAndroidId(Context mContext) {
    return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
  }
}
