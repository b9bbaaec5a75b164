/*
 * Groups helpers that read or toggle device state, report hardware and storage facts, and open
 * system settings screens. The query helpers (Wi‑Fi, Bluetooth, rotation, GPS, cameras, storage,
 * installed or running packages) read platform services on each call and keep no state. The two
 * toggle helpers read the current value and then write its inverse. Each settings launcher builds
 * one intent and starts it. Several methods are instance methods, so callers need an instance even
 * though the class has no instance fields.
 */
package com.cytaren.base.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;
import java.util.List;

/**
 * 用于一些系统开关相关
 */
public class SystemSwitchUtils {
    /**
     * 检测wifi是否开启
     *
     * @return true，已打开，false未打开
     */
    public boolean isWifiOn(Context context) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Reports whether the Wi‑Fi radio is enabled, not whether a network is connected.
        return wm.isWifiEnabled();
    }

    /**
     * 检测蓝牙是否开启
     *
     * @return 0--不支持 1--已打开 2--未打开
     */
    public static int isBlueToothOn() {
        // A null default adapter means the device has no Bluetooth hardware, which maps to 0.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            return 0;
        } else {
            // STATE_TURNING_ON counts as on, so a radio that is still starting reports 1.
            // STATE_OFF and STATE_TURNING_OFF both fall through to 2.
            if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON || mBluetoothAdapter.getState() == BluetoothAdapter.STATE_TURNING_ON) {
                return 1;
            } else {
                return 2;
            }
        }

    }

    /**
     * 判断自动旋转是否打开
     */
    public static boolean isRotationOn(Context context) {
        // flag starts at 0, so when the setting does not exist the exception is only printed and
        // the method reports rotation off.
        int flag = 0;
        try {
            flag = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return flag != 0;
    }

    /**
     * 自动旋转设置
     */
    public void rotationUtils(Context context) {
        // The URI for the rotation setting is fetched first so that observers can be notified once
        // the write below is done.
        Uri uri = Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION);
        //判断当前是否开启了自动旋转功能
        if (isRotationOn(context)) {
            //关闭自动旋转
            Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        } else {
            //开启自动旋转
            Toast.makeText(context, "开启旋转", Toast.LENGTH_SHORT).show();
            // Only the enabling branch shows a toast; the disabling branch writes 0 without one.
            Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        }
        // Explicitly tells content observers registered on the rotation URI that the value has
        // changed.
        context.getContentResolver().notifyChange(uri, null);//通知系统旋转设置的改变
    }

    /**
     * 判断gps定位是否开启
     *
     * @return true 表示开启
     */
    public static boolean isGpsSwitchOn(Context context) {
        // Asks the secure settings store whether the GPS provider is enabled, so it reflects the
        // GPS location switch rather than whether a fix is available.
        return Settings.Secure.isLocationProviderEnabled(context.getContentResolver(),
                LocationManager.GPS_PROVIDER);
    }

    /**
     * 打开或关闭GPS定位
     */
    public void GpsSwitchUtils(Context context) {
        // Reads the current GPS state and writes its negation, so each call flips the switch. This
        // is the same check isGpsSwitchOn makes, done inline.
        boolean gpsEnabled = Settings.Secure.isLocationProviderEnabled(context.getContentResolver(),
                LocationManager.GPS_PROVIDER);
        Settings.Secure.setLocationProviderEnabled(context.getContentResolver(), LocationManager.GPS_PROVIDER,
                !gpsEnabled);
    }

    /**
     * 判断手机是否有前置摄像头。
     */
    @TargetApi(9)
    @SuppressWarnings("deprecation")
    public static boolean hasFrontFacingCamera() {
        // Below API 9 (GINGERBREAD) there is no per-camera facing info, so the method reports
        // false without probing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            return checkCameraFacing(CameraInfo.CAMERA_FACING_FRONT);
        } else {
            return false;
        }
    }

    /**
     * 判断手机是否有后置摄像头。
     */
    @SuppressWarnings("deprecation")
    @TargetApi(9)
    public static boolean hasBackFacingCamera() {
        // Same version guard as hasFrontFacingCamera, probing for the back-facing value instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            return checkCameraFacing(CameraInfo.CAMERA_FACING_BACK);
        } else {
            return false;
        }
    }

    /**
     * Scans camera indices 0 to count-1, reusing one CameraInfo that getCameraInfo fills in place,
     * and stops at the first camera whose facing matches. With zero cameras the loop never runs
     * and the result is false. For example, a device with cameras [back, front] returns true for
     * CAMERA_FACING_FRONT at index 1.
     */
    @TargetApi(9)
    //此方法在Android 2.3之前的版本不可用，所以要先判断版本
    private static boolean checkCameraFacing(final int facing) {
        // The public callers already check the version; the guard is repeated here so the method
        // is also correct when called directly.
        if (Build.VERSION.SDK_INT < 9) {
            return false;
        }
        final int cameraCount = Camera.getNumberOfCameras();
        CameraInfo info = new CameraInfo();
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, info);
            if (facing == info.facing) {
                return true;
            }
        }
        return false;
    }

    ////////获取系统内部的参数///////////手机型号

    /**
     * 返回手机型号
     */
    public static String model() {
        // The raw model string returned here is the lookup key that modelType maps.
        return Build.MODEL;

    }

    //手机型号对应的机型名称
    public static String modelType_C3 = "C3";

    /**
     * Maps known model strings to short type names by exact, case-sensitive comparison. BZC-W00
     * and BZH-W30 give modelType_C3, DBY-W09 gives C7, and BZI-W00 and BZI-W20 give C5E. Any other
     * model string is returned unchanged. modelType_C3 is a public non-final field read at call
     * time, so assigning it elsewhere changes what the first two models return.
     */
    public static String modelType() {
        String modelType;
        modelType = model();
        if (modelType.equals("BZC-W00")) {
            modelType = modelType_C3;
        } else if (modelType.equals("BZH-W30")) {
            modelType = modelType_C3;
        } else if (modelType.equals("DBY-W09")) {
            modelType = "C7";
        } else if (modelType.equals("BZI-W00")) {
            modelType = "C5E";
        } else if (modelType.equals("BZI-W20")) {
            modelType = "C5E";
        }

        return modelType;
    }

    public static String androidVersion() {
        // This is the user-visible release string, not the SDK integer.
        return Build.VERSION.RELEASE;
    }

    /**
     * CPU指令集
     *
     * @return 支持的指令集列表的JSON字符串，无则为空串
     */
    public static String cpuAbi() {
        String abi = "";
        // SUPPORTED_ABIS lists ABIs in preference order. An empty array leaves abi as the empty
        // string instead of serialising an empty array.
        String[] abis = Build.SUPPORTED_ABIS;
        if (abis.length > 0) {
            abi = GsonUtils.toJson(abis);
        }
        // The log also prints the older single CPU_ABI and CPU_ABI2 fields; the returned value
        // uses only SUPPORTED_ABIS.
        Log.d("cpuAbi", "CPU_ABI:" + Build.CPU_ABI + ",CPU_ABI2:" + Build.CPU_ABI2 + ",abi:" + abi);
        return abi;
    }

    /**
     * 跳转系统设置
     */
    public void systemSetUtils(Context context) {
        Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK lets this run from a non-Activity context such as an Application
        // or Service, where startActivity would otherwise throw. Every settings launcher below
        // sets it for the same reason. If no activity handles the action, startActivity throws
        // ActivityNotFoundException.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * 跳转系统应用程序
     */
    public void systemAppsUtils(Context context) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * 跳转系统显示
     */
    public void systemDisplayUtils(Context context) {
        Intent intent = new Intent(android.provider.Settings.ACTION_DISPLAY_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * 跳转系统声音设置
     */
    public void systemSoundUtils(Context context) {
        Intent intent = new Intent(Settings.ACTION_SOUND_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * 跳转系统日期和时间设置
     */
    public void systemDateUtils(Context context) {
        Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * 跳转系统定位
     */
    public void systemLocationUtils(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * 跳转系统同步
     */
    public void systemSyncUtils(Context context) {
        Intent intent = new Intent(Settings.ACTION_SYNC_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * 跳转系统输入法
     */
    public void systemInputUtils(Context context) {
        Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * 获取PAD容量
     */
    public static String getPadSize() {
        // Formats the available size rather than the total from getSDTotalSize, so the string
        // reports free space.
        String memorySize = bitToGb(getSDAvailableSize());
        return memorySize;
    }

    /**
     * 计算出sd卡的总容量
     */
    public static long getSDTotalSize() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Both factors are long, so block size times block count stays in long arithmetic. For
        // example, 4096-byte blocks times 15,000,000 blocks give 61,440,000,000 bytes.
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        return blockSize * totalBlocks;
    }

    /**
     * 计算出sd卡还有多少剩余容量
     */

    public static long getSDAvailableSize() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        // getAvailableBlocksLong counts the blocks usable by apps, which can be fewer than the
        // free blocks when some are reserved.
        long availableBlocks = stat.getAvailableBlocksLong();
        return blockSize * availableBlocks;
    }

    /**
     * 将bit转化为GB单位
     */
    private static String bitToGb(long size) {
        // Divides by 10^9 in float and formats to two decimals in the default locale, so the
        // separator may be a comma. For example, 61,440,000,000 gives "61.44". Float keeps only
        // about seven significant digits, so large sizes are rounded before formatting.
        return String.format("%.2f", size * 1.0f / (1000f * 1000f * 1000f)).toString();
    }

    /**
     * 判断packname对应的软件是否已安装
     */
    public static boolean checkAppInstalled(Context context, String appPackName) {
        boolean isInstalled = false;
        // A null or empty name returns false before the package list is queried.
        if (appPackName == null || appPackName.isEmpty()) {
            return isInstalled;
        }
        PackageManager pm = context.getPackageManager();
        // Flags of 0 request only basic PackageInfo. The scan goes through every returned package
        // in turn and logs each one before comparing.
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        if (null != packageInfos && !packageInfos.isEmpty()) {
            for (int i = 0; i < packageInfos.size(); i++) {
                Log.i("pkgpkg", "packagename==" + packageInfos.get(i).applicationInfo.packageName + "," + packageInfos.get(i).packageName);
                // The match is exact on PackageInfo.packageName.
                if (appPackName.equals(packageInfos.get(i).packageName)) {
                    return true;
                }
            }
            return false;
        }
        // Reached only when the list is null or empty.
        Log.i("pkgpkg", "empty");
        return false;
    }

    /**
     * Compares each running process name to packageName by exact equality, so a process named with
     * a suffix such as pkg:remote does not count. The first match returns true; an empty list
     * gives false.
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos
                = activityManager.getRunningAppProcesses();
        for (int i = 0; i < processInfos.size(); i++) {
            Log.i("Service", "--------processname=" + processInfos.get(i).processName);
            if (processInfos.get(i).processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 保持屏幕长亮
     */
    public static void keepScreenOn(Activity activity) {
        // The flag applies only to this activity's window and keeps the screen on while that
        // window is visible; cancelKeepScreenOn removes it.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 窗口允许锁定（退出程序后，灭屏，自动锁屏）
     */
    public static void cancelKeepScreenOn(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
