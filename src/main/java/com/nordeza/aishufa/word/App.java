/*
 * Holds app-wide static state and setup for the calligraphy app. `init` must run once with the
 * Application: it reads the package version, loads the saved stroke thickness, builds the shared
 * Qiniu `uploadManager`, starts MMKV and Bugly, and configures EasyHttp. Activities report their
 * lifecycle into an ordered list whose last entry is the foreground screen. Settings are read and
 * written through one lazily opened SharedPreferences file, except thickness, which also uses
 * SpUtils. The public static fields at the end carry pen, Bluetooth and upload state between
 * screens.
 */
package com.nordeza.aishufa.word;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.widget.Toast;

import com.nordeza.aishufa.R;
import com.nordeza.aishufa.request.ReqPageInfo;
import com.nordeza.aishufa.request.ReqSysVersion;
import com.nordeza.aishufa.request.ReqUserLogin;
import com.nordeza.aishufa.requestNet.download.ReleaseServer;
import com.nordeza.aishufa.requestNet.download.RequestHandler;
import com.nordeza.common.base.BaseApp;
import com.nordeza.common.utils.SpUtils;
import com.nordeza.common.utils.ToastUtil;
import com.hjq.http.EasyConfig;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import okhttp3.OkHttpClient;

public class App {

    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, refreshLayout) -> {
            refreshLayout.setPrimaryColorsId(R.color.white);//全局设置主题颜色
            return new ClassicsHeader(context).setTimeFormat(new SimpleDateFormat("MM:dd  HH:mm"));
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context).setDrawableSize(20));
    }


    private static final String KEY_CONFIG = "config";
    private static final String KEY_CONFIG_USER = "data_user";
    private static final String KEY_CONFIG_ACCOUNT = "account";
    private static final String KEY_CONFIG_PASSWORD = "password";
    private static final String KEY_CONFIG_LEVEL = "level";
    private static final String KEY_CONFIG_SPEED = "speed";
    private static final String KEY_CONFIG_THICKNESS = "thickness";

    private static final String KEY_CONFIG_DEVICE_NAME = "device_name";
    private static final String KEY_CONFIG_DEVICE_ADDRESS = "device_address";

    private static Application instance;
    private static SharedPreferences mConfig;

    public static UploadManager uploadManager;


    public static Context getContext() {
        return BaseApp.application;
    }
    public static Application getInstance() {
        return BaseApp.application;
    }

    private static int mVersionCode;
    private static String mVersionName;

    public static Activity nowAct;
    /**
     * Everything else that reads preferences goes through `BaseApp.application`, so that must
     * already be set before this runs.
     */
    public static void init(Application app) {
        instance = app;
        // If the package lookup throws, the exception is ignored. The version code stays 0 and the
        // name stays null, so `setVersionInfo` then treats any positive server version as newer.
        try {
            PackageInfo pi = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            mVersionCode = pi.versionCode;
            mVersionName = pi.versionName;
        } catch (Exception e) {

        }
        // Loads the thickness from the "config" file with a default of 3, which replaces the
        // field's initial value of 2. `getThickness` only falls back to this value when SpUtils
        // holds no thickness.
        mThickness = getConfig().getInt(KEY_CONFIG_THICKNESS, 3);
        configuration();
        MMKV.initialize(app);
        initBugly();

        // Requests are retried once, after a 2000 ms wait.
        EasyConfig.with(new OkHttpClient.Builder().build())
                // 设置服务器配置
                .setServer(new ReleaseServer())
                // 设置请求处理策略
                .setHandler(new RequestHandler(app))
                // 设置请求重试次数
                .setRetryCount(1)
                // 设置请求重试时间
                .setRetryTime(2000)
                .into();
    }

    /**
     * Builds the single `uploadManager`: uploads are split into 256 KB chunks, the connect timeout
     * is 10 s and the response timeout is 60 s.
     */
    private static void configuration() {
        Configuration config = new Configuration.Builder()
                .chunkSize(256 * 1024)        // 分片上传时，每片的大小
                .connectTimeout(10)           // 链接超时，单位秒
                .responseTimeout(60)          // 服务器响应超时，单位秒
                .zone(FixedZone.zone0)      // 设置七牛云所在区域
                .build();
        // 重用uploadManager。一般地，只需要创建一个uploadManager对象
        uploadManager = new UploadManager(config);

    }




    private static void initBugly() {

      // Uses `BaseApp.application` rather than the `app` passed to `init`.
      Context context =  BaseApp.application;
        /* Bugly SDK初始化
         * 参数1：上下文对象
         * 参数2：APPID，平台注册时得到
         * 参数3：是否开启调试模式
         */

        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true);



    }


    private static ReqSysVersion.VersionBean mVersionInfo;

    public static int getVersionCode() {
        return mVersionCode;
    }

    public String getVersionName() {
        return mVersionName;
    }






    /**
     * Ordered list of activities, with the most recently resumed one at the end. It is touched
     * without locking, so it is only safe to use from the main thread.
     */
    private static ArrayList<BaseActivity> lists = new ArrayList<>();

    public static void activityCreate(BaseActivity act) {
        lists.add(act);
    }

    /**
     * Removing the activity before adding it moves an already tracked activity to the end instead
     * of listing it twice. It also sets `nowAct`, which `activityDestroy` does not reset.
     */
    public static void activityResume(BaseActivity act) {
        lists.remove(act);
        lists.add(act);
        nowAct = act;
    }

    public static void activityDestroy(BaseActivity act) {
        lists.remove(act);
    }

    /**
     * Calls `dialogClear` and then `finish` on each tracked activity. The list itself is not
     * emptied here; entries leave only through `activityDestroy`.
     */
    public static void activityClear() {
        for (BaseActivity act : lists) {
            act.dialogClear();
            act.finish();
        }
    }


    /**
     * Compares by identity with the last entry. With [A, B], `activityNotTop(A)` is true and
     * `activityNotTop(B)` is false; with an empty list it is always true.
     */
    public static boolean activityNotTop(BaseActivity activity) {
        int total = lists.size();
        if (total == 0)
            return true;
        BaseActivity top = lists.get(total - 1);
        return activity != top;
    }

    /**
     * Unlike the `nowAct` field, this reads the list, so it returns null once every activity has
     * been destroyed.
     */
    public static Activity getNowAct() {
        int total = lists.size();
        if (total == 0)
            return null;
        return lists.get(total - 1);
    }

    private static Toast toast;

    public static void showToast(int resId) {
        showToast(BaseApp.application.getString(resId));
    }


    /**
     * The literal server reply "success" is swapped for the localized success text; any other
     * message is shown unchanged.
     */
    public static void showToast(String msg) {
        if ("success".equals(msg)) {
            msg = BaseApp.application.getResources().getString(R.string.request_success);
        }
        ToastUtil.INSTANCE.show(msg);
    }


    /**
     * Opened on first use and cached, so later calls reuse the same private "config" file.
     */
    private static SharedPreferences getConfig() {
        if (mConfig == null) {
            mConfig = BaseApp.application.getSharedPreferences(KEY_CONFIG, Context.MODE_PRIVATE);
        }
        return mConfig;
    }

    public static void setUser(ReqUserLogin.UserBean user) {
    }

    public String getAccount() {
        return getConfig().getString(KEY_CONFIG_ACCOUNT, null);
    }

    /**
     * Null or empty input removes the key, so `getAccount` then returns null rather than "".
     * `setPassword` below follows the same rule.
     */
    public void setAccount(String str) {
        if (TextUtils.isEmpty(str))
            getConfig().edit().remove(KEY_CONFIG_ACCOUNT).apply();
        else
            getConfig().edit().putString(KEY_CONFIG_ACCOUNT, str).apply();
    }

    public String getPassword() {
        return getConfig().getString(KEY_CONFIG_PASSWORD, null);
    }

    public void setPassword(String str) {
        if (TextUtils.isEmpty(str))
            getConfig().edit().remove(KEY_CONFIG_PASSWORD).apply();
        else
            getConfig().edit().putString(KEY_CONFIG_PASSWORD, str).apply();
    }

    public String getDeviceNameCache() {
        return getConfig().getString(KEY_CONFIG_DEVICE_NAME, null);
    }

    public void setDeviceNameCache(String value) {
        getConfig().edit().putString(KEY_CONFIG_DEVICE_NAME, value).apply();
    }

    public String getDeviceAddressCache() {
        return getConfig().getString(KEY_CONFIG_DEVICE_ADDRESS, null);
    }

    public void setDeviceAddressCache(String value) {
        getConfig().edit().putString(KEY_CONFIG_DEVICE_ADDRESS, value).apply();
    }

    public static int getLevel() {
        return getConfig().getInt(KEY_CONFIG_LEVEL, 1);
    }

    public static void setLevel(int level) {
        getConfig().edit().putInt(KEY_CONFIG_LEVEL, level).apply();
    }

    public static boolean getSpeed() {
        return getConfig().getBoolean(KEY_CONFIG_SPEED, true);
    }

    public void setSpeed(boolean value) {
        getConfig().edit().putBoolean(KEY_CONFIG_SPEED, value).apply();
    }

    private static int mThickness = 2;
    /**
     * The SpUtils value takes priority. On a fresh install with no saved thickness this returns 3,
     * loaded by `init`; after `setThickness(5)` it returns 5 from SpUtils.
     */
    public static int getThickness() {
        if (SpUtils.INSTANCE.contains("SHUFA_THICKNESS")) {
            return SpUtils.INSTANCE.getInt("SHUFA_THICKNESS",2);
        } else {
            return mThickness;
        }
    }

    /**
     * Writes only to SpUtils and the field; the "thickness" key in "config" is left unchanged.
     */
    public static void setThickness(int thickness) {
        mThickness = thickness;
        SpUtils.INSTANCE.put("SHUFA_THICKNESS", mThickness);
    }


    /**
     * Stores the server's version info only if it is strictly newer. With version code 12, a
     * `client_version` of "13" is stored, while "12" or "11.5" returns early and keeps the
     * previous value.
     */
    public static void setVersionInfo(ReqSysVersion.VersionBean info) {
        if (info == null) {
            mVersionInfo = null;
            return;
        }
        // A `client_version` that cannot be parsed as a float, such as null or "1.2.3", throws and
        // is ignored the same way.
        try {
            float ver = Float.parseFloat(info.client_version);
            if (ver <= getVersionCode())
                return;
        } catch (Exception e) {
            return;
        }
        mVersionInfo = info;
    }


    /**
     * Connection and pen state shared between screens as plain static fields. These are written
     * and read outside this class with no synchronization here.
     */
    public static boolean isConnected = false;
    public static String mDeviceName = "";
    public static String mDeviceAddress = "";

    public static boolean mDeviceConnected = false;

    public static String penBattery = "";

    public static boolean isBluetoothEnable = false;


    public static  int IS_PEN = 0; //0书法上传， 1钢笔上传
    public static  int toDaySum = 0;//今日点赞
    public static  int toSum = 0;//总点赞
    /**
     * Starts at -1, before any writing has been uploaded.
     */
    public static  int page_id = -1;//上传书写的id，

    public static ReqPageInfo.RangeInfo rangeInfo; // 留白




}
