/*
 * Holds one shared list of registered activities; screens add themselves on create and remove
 * themselves on destroy. finishAllActivity finishes each listed activity that is not already
 * finishing, then empties the list.
 */
package com.nordeza.gkphotosearch.aar.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The module's open screens, so that the SDK can close them all. */
public class GKPhotoSearchActivityManager {
    private static final GKPhotoSearchActivityManager INSTANCE = new GKPhotoSearchActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static GKPhotoSearchActivityManager getInstance() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        // An activity added twice is listed once.
        if (!activities.contains(activity)) activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /** Forgets the screens without closing them. */
    public void clear() {
        activities.clear();
    }

    public void finishAllActivity() {
        // Iterates over a copy, so removals made while it runs cannot disturb the loop.
        for (Activity a : new ArrayList<>(activities)) {
            if (!a.isFinishing()) a.finish();
        }
        // Emptied after the loop, so the later remove calls from onDestroy find nothing to remove.
        activities.clear();
    }
}
