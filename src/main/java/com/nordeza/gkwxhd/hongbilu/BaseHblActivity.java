/*
 * Base activity that offers subclasses a click-debounce check, a check for whether a package is
 * installed, and a helper that launches another app's activity. The two debounce methods share the
 * single lastClickTime field, so calls to either one restart the same window.
 */
package com.nordeza.gkwxhd.hongbilu;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

public class BaseHblActivity extends AppCompatActivity {


    //上一次被点击的时间
    private long lastClickTime;

    /**
     * 判定为重复点击的默认间隔(毫秒)
     */
    static final long LONGTOUCH_GESTURE_DECISION_TIME = 800;


    /**
     * 判断是否是重复的点击
     */
    public boolean isFastClick() {

        // Example: clicks at t=1000 and t=1500 give 500 < 800, so the second click is reported as
        // repeated. The stored time is left at 1000, so the window is measured from the last
        // accepted click.
        long currentTime = System.currentTimeMillis();

        //不是第一次点击
        if (currentTime - lastClickTime < LONGTOUCH_GESTURE_DECISION_TIME) {
            return true;
        }

        lastClickTime = currentTime;

        return false;
    }

    /**
     * 判断是否是重复的点击
     */
    public boolean isFastClick(long time) {

        long currentTime = System.currentTimeMillis();

        //不是第一次点击
        if (currentTime - lastClickTime < time) {
            return true;
        }

        lastClickTime = currentTime;

        return false;
    }


    /**
     * Looks the package up with flags 0; a NameNotFoundException leaves applicationInfo null,
     * which yields false.
     */
    public boolean isAppExist(String pkgName) {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = getPackageManager().getApplicationInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (applicationInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * startActivity throws ActivityNotFoundException if the component is absent, so isAppExist can
     * be checked first.
     */
    public void jumpApp(String pkgName, String className) {
        Intent intent = new Intent();
        ComponentName cn = new ComponentName(pkgName, className);

        intent.setComponent(cn);

        // setFlags replaces any existing flags with NEW_TASK only, so the target starts in its own
        // task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);
    }
}
