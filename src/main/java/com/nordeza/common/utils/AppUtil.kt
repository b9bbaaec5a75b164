/*
 * Keeps weak references to activities, ordered so the last entry is the one most recently created
 * or resumed. Lifecycle callbacks registered in init move an activity's entry to the end and drop
 * it when the activity is destroyed. activity reads that last entry and falls back to utilcode
 * when the list is empty or its entry has been collected.
 */
package com.nordeza.common.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.nordeza.common.base.BaseApp
import java.lang.ref.WeakReference

/**
 * Knows the application and the activity in front. Activities are tracked from the first use of
 * this object on; before that the top activity comes from utilcode's list.
 */
object AppUtil {

    private val activities = ArrayList<WeakReference<Activity>>()

    init {
        BaseApp.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                moveToTop(activity)
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
                moveToTop(activity)
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                activities.removeAll { it.get() == null || it.get() === activity }
            }
        })
    }

    /**
     * Removes this activity's old entry and any collected ones before appending, so each activity
     * appears once and the newest is last.
     */
    private fun moveToTop(activity: Activity) {
        activities.removeAll { it.get() == null || it.get() === activity }
        activities.add(WeakReference(activity))
    }

    /**
     * JvmName gives Java callers currentActivity(), leaving the name getActivity() free for the
     * function below.
     */
    val activity: Activity?
        @JvmName("currentActivity")
        get() = activities.lastOrNull()?.get() ?: ActivityUtils.getTopActivity()

    fun getActivity(): Activity? = activity

    fun getApplication(): Application = BaseApp.application

    /**
     * Finishes every tracked activity except the one given.
     */
    fun finishOtherActivity(keep: Activity) {
        // Iterates over a copy, so the list can change while activities are being finished.
        for (ref in ArrayList(activities)) {
            val a = ref.get()
            if (a != null && a !== keep && !a.isFinishing) {
                a.finish()
            }
        }
    }
}
