/*
 * Static holder for the context passed to init, the current activity and the init callback; each
 * getter returns whatever was last stored, or null before its setter runs.
 */
package com.nordeza.gkphotosearch.aar;

import android.app.Activity;
import android.content.Context;

import com.nordeza.gkphotosearch.GKPhotoSearch;

public class GkPhotoSearchApplication {
    private static Context mApplication;
    private static Activity sActivity;
    private static GKPhotoSearch.GKPhotoSearchInitCallback callback;

    public static void init(Context context) {
        mApplication = context;
    }

    public static Activity getActivity() {
        return sActivity;
    }

    public static void setsActivity(Activity sActivity) {
        GkPhotoSearchApplication.sActivity = sActivity;
    }

    public static Context getContext() {
        return mApplication;
    }

    public static GKPhotoSearch.GKPhotoSearchInitCallback getCallback() {
        return callback;
    }

    public static void setCallback(GKPhotoSearch.GKPhotoSearchInitCallback callback) {
        GkPhotoSearchApplication.callback = callback;
    }
}
