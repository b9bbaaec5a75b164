/*
 * Static helpers that read device and app facts through platform APIs: channel, version and label,
 * free external storage, a Wi-Fi MAC address, network state and screen size. They also convert dp
 * to pixels and set touch, full-screen and dialer behaviour. Lookups that can fail catch the error
 * and return a fallback value. The only state is one static click timestamp shared by every
 * isFastClick caller.
 */
package com.cytaren.base.utils;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.StatFs;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Device facts (channel, version, MAC, storage, screen) and unit conversions.
 */
public class DeviceUtils {

    /**
     * Shared across the process, so a click accepted on one screen makes isFastClick return true
     * on any other within the next second; it starts at 0, so the first call is accepted.
     */
    private static long lastClickTime;

    /**
     * The distribution channel from the manifest meta-data "CHANNEL"; "nordeza" when none is set.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("CHANNEL");
                // An entry that is present but prints as an empty string is treated like a missing
                // one and falls through to the default.
                if (channel != null && !channel.toString().isEmpty()) {
                    return channel.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "nordeza";
    }

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getApplicationLabel(pm.getApplicationInfo(context.getPackageName(), 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The external storage root, ending with "/".
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }

    /**
     * The free space of the external storage in bytes.
     */
    public static long readSDCard() {
        StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Both factors are longs, so the product does not overflow on large volumes; for example
        // 1,000,000 free blocks of 4096 bytes gives 4,096,000,000.
        return sf.getAvailableBlocksLong() * sf.getBlockSizeLong();
    }

    public static String formatSize(long size) {
        // Picks the largest unit the size reaches and shows two decimals: 512 gives 512B, 1536
        // gives 1.50KB, 3,145,728 gives 3.00MB, with the decimal separator of the default locale.
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return String.format(Locale.getDefault(), "%.2fKB", size / 1024f);
        if (size < 1024L * 1024 * 1024) return String.format(Locale.getDefault(), "%.2fMB", size / 1024f / 1024f);
        return String.format(Locale.getDefault(), "%.2fGB", size / 1024f / 1024f / 1024f);
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        try {
            // Only the interface named wlan0, in any letter case, is used; other interfaces and
            // those without a hardware address are skipped.
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) continue;
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) continue;
                StringBuilder sb = new StringBuilder();
                // %02X on a byte prints its unsigned value as two upper-case hex digits plus a
                // colon, so a byte of -1 becomes FF:, and the trailing colon is removed next.
                for (byte b : mac) sb.append(String.format("%02X:", b));
                if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no usable wlan0 entry exists or listing interfaces threw; the Wi-Fi
        // service's reported address is used if it gives one.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi != null) {
            WifiInfo info = wifi.getConnectionInfo();
            if (info != null && info.getMacAddress() != null) return info.getMacAddress();
        }
        return "02:00:00:00:00:00";
    }

    public static boolean netIsConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int dip2px(float dpValue) {
        // Uses the system display density and rounds to nearest: at density 2.75, 10dp gives 27.5
        // + 0.5 = 28.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        // Uses the context's metrics and truncates instead of rounding, so 10dp at density 2.75
        // gives 27 here, one less than dip2px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float dpToPixel(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * True for a call within 1000 ms of the last accepted call.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Shrinks the view a little while it is pressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void onTouch(View view) {
        if (view == null) return;
        // Returning false leaves the event unconsumed, so the view's click handling still runs;
        // each animator starts from a fixed scale, not the current one.
        view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.9f).setDuration(100).start();
                    ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.9f).setDuration(100).start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    ObjectAnimator.ofFloat(v, "scaleX", 0.9f, 1f).setDuration(100).start();
                    ObjectAnimator.ofFloat(v, "scaleY", 0.9f, 1f).setDuration(100).start();
                    break;
                default:
                    break;
            }
            return false;
        });
    }

    public static void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void openDial(Context context, String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in without placing the call;
        // NEW_TASK lets a non-activity context start it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
