/*
 * Checks whether a context can still take an image request: an Activity, or a ContextWrapper whose
 * direct base context is an Activity, passes only while that Activity is neither finishing nor
 * destroyed, and any other context passes.
 */
package com.nordeza.gkwxhd.trainingcamp.utils.selector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 图片加载框架管理类
 */

public class ImageLoaderUtils {

    /**
     * 判断图片的上下文在是否在finish状态
     */
    public static boolean assertValidRequest(Context context) {
        // Activity is itself a ContextWrapper, so it has to be tested first. Only one level of
        // wrapping is unwrapped.
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                return !isDestroy((Activity) contextWrapper.getBaseContext());
            }
        }
        return true;
    }

    /**
     * The method that handles implicit null Activity requests.
     */
    private static boolean isDestroy(Activity activity) {
         // A null activity counts as destroyed, so a request for it is rejected.
         return activity == null ? true : activity.isFinishing() || activity.isDestroyed();
    }

}
