/*
 * Keeps one process-wide stack of activities that callers add and remove, so finishAllActivity can
 * finish them together and empty the stack. getActivityStacks returns the live stack, not a copy.
 */
package com.norvono.gkenglishhear.init;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * SDK 内打开的 Activity 栈，用于一次性关闭整个模块
 */
public class GKEnglishActivityManager {
    private static GKEnglishActivityManager instance;
    private final Stack<Activity> activityStacks = new Stack<>();

    private GKEnglishActivityManager() {
    }

    /**
     * synchronized so two threads cannot create two instances.
     */
    public static synchronized GKEnglishActivityManager getInstance() {
        if (instance == null) {
            instance = new GKEnglishActivityManager();
        }
        return instance;
    }

    public Stack<Activity> getActivityStacks() {
        return activityStacks;
    }

    public void addActivity(Activity activity) {
        activityStacks.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStacks.remove(activity);
    }

    public void finishAllActivity() {
        // A copy is walked, since each finish() may later call removeActivity.
        for (Activity activity : new ArrayList<>(activityStacks)) {
            // Activities that are already finishing are skipped.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Empties the stack at once instead of waiting for each activity to remove itself.
        activityStacks.clear();
    }

    public void clear() {
        activityStacks.clear();
    }
}
