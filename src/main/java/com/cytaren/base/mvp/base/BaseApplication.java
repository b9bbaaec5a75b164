/*
 * Sets up process-wide state when the app starts. It stores the application context and instance
 * in static fields of this class, BaseApp and CacheHelper, then registers lifecycle callbacks.
 * Each created activity is added to an AppManager and removed again on destroy.
 * HdConfig.topActivity follows the most recently resumed activity.
 */
package com.cytaren.base.mvp.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.cytaren.base.common.data.HdConfig;

/**
 * Base Application: keeps the application context for static access and tracks the open
 * activities for {@link AppManager} and the one in front for HdConfig.topActivity.
 */
public class BaseApplication extends Application {

    private static Context mContext;

    private final AppManager mAppManager = new AppManager();

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        BaseApp.application = this;
        com.cytaren.base.cache.CacheHelper.application = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mAppManager.addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Set on every resume, so it holds whichever activity resumed last; pausing or
                // stopping does not clear it.
                HdConfig.topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mAppManager.removeActivity(activity);
                // Cleared only if the destroyed activity is still the recorded one, so destroying
                // a background activity leaves the front one in place.
                if (HdConfig.topActivity == activity) {
                    HdConfig.topActivity = null;
                }
            }
        });
    }

    public static Context getContext() {
        return mContext;
    }

    public AppManager getAppManager() {
        return mAppManager;
    }
}
