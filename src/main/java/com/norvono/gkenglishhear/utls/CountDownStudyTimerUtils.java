/*
 * A process-wide singleton that calls the registered listener once a minute on the main thread.
 * setTime stores the listener, startTime schedules the first tick a full minute out, and
 * cancelTime stops the ticks and drops the listener. Each tick schedules the next one after it
 * notifies.
 */
package com.norvono.gkenglishhear.utls;

import android.os.Handler;
import android.os.Looper;

/**
 * 学习时长计时：前台每满一分钟回调一次 timeFinish，用于上报学习时长
 */
public class CountDownStudyTimerUtils {
    private static final long INTERVAL = 60 * 1000L;
    private static CountDownStudyTimerUtils instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TimerListener listener;

    /**
     * The tick posts itself again after notifying, so the chain runs until cancelTime removes it.
     * A null listener only skips the callback and does not stop the chain.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.timeFinish();
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public static synchronized CountDownStudyTimerUtils getInstance() {
        if (instance == null) {
            instance = new CountDownStudyTimerUtils();
        }
        return instance;
    }

    public CountDownStudyTimerUtils setTime(TimerListener listener) {
        this.listener = listener;
        return this;
    }

    public void startTime() {
        // Removing the tick first keeps repeated startTime calls from stacking parallel chains.
        // Each call restarts the minute from zero, so a call made 40 seconds in moves the next
        // tick to 100 seconds.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, INTERVAL);
    }

    public void cancelTime() {
        handler.removeCallbacks(tick);
        listener = null;
    }

    public interface TimerListener {
        void timeFinish();
    }
}
