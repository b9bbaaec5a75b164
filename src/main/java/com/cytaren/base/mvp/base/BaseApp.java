package com.cytaren.base.mvp.base;

import android.app.Application;

/**
 * Static access to the running Application; BaseApplication sets it in onCreate.
 */
public class BaseApp {

    public static Application application;

    public static Application getApplication() {
        return application;
    }
}
