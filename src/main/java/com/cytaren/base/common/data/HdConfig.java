/*
 * Keeps process-wide static state for the app (the latest GlobalData snapshot, the top Activity
 * and a routing flag) and helpers that read or act on it. dealGlobalData parses a JSON string into
 * globalData, announces it on EventBus and updates the screen keep-on setting. The isEditFocus,
 * isCameraFocus and isPostureFocus queries read that snapshot, and the posture and video helpers
 * send their broadcasts only when the matching flag is "1". The home-key broadcasts go to one of
 * two packages chosen by PARENT_CONTROL_FORCE. getNordeza and getPadInfo refill their nested
 * objects from the live device on every call.
 */
package com.cytaren.base.common.data;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.cytaren.base.entity.Camera360Config;
import com.cytaren.base.entity.EventData;
import com.cytaren.base.entity.GlobalData;
import com.cytaren.base.utils.GsonUtils;
import com.cytaren.base.utils.SystemSwitchUtils;

import org.greenrobot.eventbus.EventBus;

public class HdConfig {

    public static final boolean enable_kousuan_doc_camera = true;

    /**
     * Actions sent by enableHome and disEnableHome; the two package constants below decide which
     * package receives them.
     */
    public static final String ACTION_LINSPIRER_DISABLE_HOMES = "com.linspirer.sheepmie_disable_homekey";
    public static final String ACTION_LINSPIRER_ENABLE_HOMES = "com.linspirer.sheepmie_enable_homekey";
    public static final String ACTION_LINSPIRER_PACKAGENAME = "com.android.launcher3";
    /**
     * Target package for sendBroadCast; sendBroadCast_F uses ACTION_LINSPIRER_PACKAGENAME instead.
     */
    public static final String ACTION_LINSPIRER_PACKAGENAME_p = "com.linspirer.sheepmie";


    /**
     * exitVideoChat sends this with no package set, so it goes out as an implicit broadcast; the
     * two posture actions below are sent the same way.
     */
    public static final String ACTION_VIDEO_EXIT = "alauncher.cn.xplauncher_video_exit";
    private static final String ACTION_ZUOZI_PAUSE = "alauncher.cn.xplauncher_zuozi_pause";
    private static final String ACTION_ZUOZI_RESTART = "alauncher.cn.xplauncher_zuozi_restart";

    private static final String TAG = "HdConfig";
    /**
     * Latest snapshot from dealGlobalData, null until a parse succeeds; every query below treats
     * null as all flags off or returns null.
     */
    public static GlobalData globalData;

    // 最顶部Activity
    public static Activity topActivity;

    /**
     * True routes home-key broadcasts through sendBroadCast_F, false through sendBroadCast.
     */
    public static boolean PARENT_CONTROL_FORCE = false;

    // 解除 Home 限制
    public static void enableHome(Context mContext){
        if(PARENT_CONTROL_FORCE){
            sendBroadCast_F(mContext, ACTION_LINSPIRER_ENABLE_HOMES);
        }else {
            sendBroadCast(mContext, ACTION_LINSPIRER_ENABLE_HOMES);
        }
    }

    // 限制 Home
    public static void disEnableHome(Context mContext){
        if(PARENT_CONTROL_FORCE){
            sendBroadCast_F(mContext, ACTION_LINSPIRER_DISABLE_HOMES);
        }else {
            sendBroadCast(mContext, ACTION_LINSPIRER_DISABLE_HOMES);
        }
    }

    /**
     * setPackage limits delivery to that one package's receivers; any exception is logged and
     * swallowed, so callers never see a failure.
     */
    public static void sendBroadCast(Context context, String functionName){
        try {
            Intent intent = new Intent();
            intent.setPackage(ACTION_LINSPIRER_PACKAGENAME_p);
            intent.setAction(functionName);
            context.sendBroadcast(intent);
        }catch (Exception e){
            Log.e(TAG, "sendBroadCast functionName: " + functionName + ", " + e.toString());
        }
    }

    /**
     * Identical to sendBroadCast except for the target package.
     */
    public static void sendBroadCast_F(Context context, String functionName){
        try {
            Intent intent = new Intent();
            intent.setPackage(ACTION_LINSPIRER_PACKAGENAME);
            intent.setAction(functionName);
            context.sendBroadcast(intent);
        }catch (Exception e){
            Log.e(TAG, "sendBroadCast_F functionName: " + functionName + ", " + e.toString());
        }
    }

    // 处理全局数据
    public static void dealGlobalData(String value) {
        // Null or empty input is ignored and the previous snapshot survives; when GsonUtils
        // returns null the old snapshot is kept as well.
        if (value == null || value.isEmpty()) {
            return;
        }
        Log.e(TAG, "dealGlobalData value: " + value);
        GlobalData temp = GsonUtils.fromJson(value, GlobalData.class);
        if (temp != null) {
            // Assigned before the event is posted so subscribers that read HdConfig already see
            // the new values.
            globalData = temp;
            EventBus.getDefault().post(new EventData.CommonBean("GlobalData", ""));
            keepScreenOn();

        }
    }

    /**
     * Posts to the UI thread and keeps the screen on only while isCameraState is "1"; for example,
     * a snapshot with "0" cancels it.
     */
    private static void keepScreenOn() {
        if (topActivity == null) {
            return;
        }
        topActivity.runOnUiThread(() -> {
            if(isCameraFocus()){
                SystemSwitchUtils.keepScreenOn(topActivity);
            }else {
                SystemSwitchUtils.cancelKeepScreenOn(topActivity);
            }
        });
    }


    // 网络状态
    public static void networkState(String value) {
        // Logs before the empty check, so ignored values are still recorded; non-empty values are
        // forwarded unchanged.
        Log.e(TAG, "networkState value: " + value);
        if (value == null || value.isEmpty()) {
            return;
        }
        EventBus.getDefault().post(new EventData.NetworkBean(value));
    }


    /**
     * 是否是编辑状态
     */
    public static boolean isEditFocus(){
        // Only the exact string "1" counts as true; "0", null, any other text or a missing
        // snapshot all give false.
        if(globalData == null){
            return false;
        }
        return "1".equals(globalData.isEditFocus);
    }

    /**
     * 是否是视频通话状态
     */
    public static boolean isCameraFocus(){
        if(globalData == null){
            return false;
        }
        // Same rule as isEditFocus; keepScreenOn and exitVideoChat both depend on it.
        return "1".equals(globalData.isCameraState);
    }


    /**
     * 是否是坐姿检测状态
     */
    public static boolean isPostureFocus(){
        if(globalData == null){
            return false;
        }
        // Gates posturePause and postureRestart.
        return "1".equals(globalData.isPostureState);
    }

    public static void posturePause(Context mContext){
        if (!isPostureFocus()) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(ACTION_ZUOZI_PAUSE);
        mContext.sendBroadcast(intent);
    }

    /**
     * Keeps no pause state of its own, so it still broadcasts without an earlier posturePause as
     * long as the flag is "1".
     */
    public static void postureRestart(Context mContext){
        if (!isPostureFocus()) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(ACTION_ZUOZI_RESTART);
        mContext.sendBroadcast(intent);
    }

    public static void exitVideoChat(Context mContext){
        if(!isCameraFocus()){
            return;
        }
        Intent intent = new Intent();
        intent.setAction(ACTION_VIDEO_EXIT);
        mContext.sendBroadcast(intent);
        // Clears the flag locally so isCameraFocus turns false at once and a repeated call does
        // nothing; keepScreenOn is not re-run here.
        globalData.isCameraState = "0";
    }

    // 获取账号信息
    public static GlobalData.AccountInfo getAccountInfo() {
        // Returns the live nested object, so changes the caller makes alter globalData; null when
        // there is no snapshot or the JSON lacked the field.
        if(globalData == null){
            return null;
        }
        return globalData.accountInfo;
    }

    // 获取启动权限
    public static GlobalData.LauncherPermission getLauncher() {
        if(globalData == null){
            return null;
        }
        return globalData.launcherPermission;
    }

    // 获取干考权限
    public static GlobalData.NordezaPermission getNordeza(Activity mContext) {
        // Unlike getAccountInfo, this creates the nested object when it is absent and refreshes it
        // on every call, so the values reflect the permission state at call time.
        if(globalData == null){
            return null;
        }
        if(globalData.nordezaPermission == null){
            globalData.nordezaPermission = new GlobalData.NordezaPermission();
        }
        freshPermission(globalData.nordezaPermission, mContext);
        return globalData.nordezaPermission;
    }

    /**
     * Each check stores 0 for granted or -1 for denied; the two settings below are mapped to the
     * same 0/-1 convention so callers can test every field alike.
     */
    private static void freshPermission(GlobalData.NordezaPermission item,Activity mContext) {
        item.CAMERA = (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA))
        ;
        item.READ_PHONE_STATE = (ActivityCompat.checkSelfPermission(mContext,
                Manifest.permission.READ_PHONE_STATE));

        item.WRITE_EXTERNAL_STORAGE = (ActivityCompat.checkSelfPermission(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE));

        item.RECORD_AUDIO = (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO));

        item.ACCESS_COARSE_LOCATION = (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION));

        item.ACCESS_FINE_LOCATION = (ActivityCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_FINE_LOCATION));

        item.SYSTEM_ALERT_WINDOW = (Settings.canDrawOverlays(mContext)  ? 0 : -1);

        // canRequestPackageInstalls exists from API 26; below that the field keeps its earlier or
        // default value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            item.canRequestPackageInstalls = (!mContext.getPackageManager().canRequestPackageInstalls() ? -1 : 0);
        }
    }

    // 获取板子信息
    public static GlobalData.PadInfo getPadInfo(Activity mContext) {
        // Same create-then-refresh pattern as getNordeza.
        if(globalData == null){
            return null;
        }
        if(globalData.padInfo == null){
            globalData.padInfo = new GlobalData.PadInfo();
        }
        freshPadInfo(globalData.padInfo, mContext);
        return globalData.padInfo;
    }

    /**
     * Overwrites every field on each call with fresh values from SystemSwitchUtils.
     */
    private static void freshPadInfo(GlobalData.PadInfo item, Activity mContext) {
        item.sd_card_remain = SystemSwitchUtils.getPadSize();
        item.blueTooth = (SystemSwitchUtils.isBlueToothOn());
        item.rotation = (SystemSwitchUtils.isRotationOn(mContext));
        item.gps = (SystemSwitchUtils.isGpsSwitchOn(mContext));
        item.frontCamera = (SystemSwitchUtils.hasFrontFacingCamera());
        item.backCamera = (SystemSwitchUtils.hasBackFacingCamera());

        item.model = SystemSwitchUtils.model();
        item.modelType = SystemSwitchUtils.modelType();
        item.android_version = SystemSwitchUtils.androidVersion();
        item.cpu_abi = SystemSwitchUtils.cpuAbi();
    }

    // 跳转到相机
    public static void toCamera360(Activity context,Camera360Config config) {
        // Resolved implicitly by action and data URI; the config travels as JSON under "config",
        // and the result returns to the caller's onActivityResult with request code 1015.
        // startActivityForResult throws ActivityNotFoundException when nothing matches, and it is
        // not caught here.
        Intent intent = new Intent();
        intent.setAction("com.nordeza.gkwx.camera360");
        intent.setData(Uri.parse("nordeza://camera360?tag=0"));
        intent.putExtra("config",new Gson().toJson(config));
        context.startActivityForResult(intent, 1015);
    }


}
