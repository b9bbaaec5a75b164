package com.cytaren.base.mvp.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that are open, in the order they were created.
 */
public class AppManager {

    private final List<Activity> mActivityList = new ArrayList<>();

    void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    public List<Activity> getActivities() {
        return new ArrayList<>(mActivityList);
    }

    /**
     * Finishes every open activity except those of the given class name.
     */
    public void finishExceptActivity(String activityClassName) {
        for (Activity activity : new ArrayList<>(mActivityList)) {
            if (!activity.getClass().getName().equals(activityClassName)) {
                activity.finish();
            }
        }
    }
}
