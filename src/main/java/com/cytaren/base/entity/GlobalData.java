/*
 * Groups app-wide state: focus, camera and posture status strings, account details, device details
 * and two sets of permission flags. The four nested classes are static, so each can be created on
 * its own. The four fields that hold them start null and must be assigned before their members are
 * read.
 */
package com.cytaren.base.entity;

public class GlobalData {
    /**
     * Every permission flag is an int starting at 0. This set adds canRequestPackageInstalls,
     * which LauncherPermission lacks.
     */
    public static class NordezaPermission{
        public int CAMERA = 0;
        public int READ_PHONE_STATE = 0;
        public int WRITE_EXTERNAL_STORAGE = 0;
        public int RECORD_AUDIO = 0;
        public int ACCESS_COARSE_LOCATION = 0;
        public int ACCESS_FINE_LOCATION = 0;
        public int SYSTEM_ALERT_WINDOW = 0;
        public int canRequestPackageInstalls = 0;// android 8.0 以上 安装外部应用权限
    }

    public static class LauncherPermission{
        public int CAMERA = 0;
        public int READ_PHONE_STATE = 0;
        public int WRITE_EXTERNAL_STORAGE = 0;
        public int RECORD_AUDIO = 0;
        public int ACCESS_COARSE_LOCATION = 0;
        public int ACCESS_FINE_LOCATION = 0;
        public int SYSTEM_ALERT_WINDOW = 0;
    }

    /**
     * All account fields start as empty strings, not null, so they can be read before being
     * filled.
     */
    public static class AccountInfo {
        public String user_id = "";
        public String device_sn = "";
        public String uuid = "";
        public String parent_mobile = "";
        public String app_version = "";
        public String robotKey = "";
    }

    public static class PadInfo{
        public String sd_card_remain = "";
        public int blueTooth = 2; // 0,1,2 打开失败、已打开、关闭
        public boolean rotation = false;
        public boolean gps = false;
        /**
         * The cameras default to present (true), while rotation and gps default to false.
         */
        public boolean frontCamera = true;
        public boolean backCamera = true;
        public String model = "";
        public String modelType = "";
        public String android_version = "";
        public String cpu_abi = "";
    }

    public String isEditFocus = "";
    public String isCameraState = "";
    public String isPostureState = "";
    public AccountInfo accountInfo;
    public PadInfo padInfo;
    public NordezaPermission nordezaPermission;
    public LauncherPermission launcherPermission;
}
