package com.brabevio.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Ticks and the timed onFinish run on the main looper. For a non-positive duration, onFinish runs
 * synchronously on the thread calling start.
 */
public abstract class CountDownTimer2 {
    public final long millisInFuture;
    public final long countDownInterval;
    public long finishTime;
    public volatile boolean stopped = false;

    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * Cancel the countdown.
     */
    public final void cancel() {
        // Message code 1 is the only one used. The stopped flag catches a tick that is already
        // running when cancel is called.
        handler.removeMessages(1);
        stopped = true;
    }

    /**
     * Start the countdown.
     */
    public synchronized final CountDownTimer2 start() {
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        finishTime = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(1));
        // This is set inside the lock, and handleMessage takes the same lock, so the first tick
        // never sees a stale stopped value.
        stopped = false;
        return this;
    }


    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

    public Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {

            synchronized (CountDownTimer2.this) {
                final long millisLeft = finishTime - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < countDownInterval) {
                    // no tick, just delay until done
                    if (!stopped) {
                        sendMessageDelayed(obtainMessage(1), millisLeft);
                    }
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) delay += countDownInterval;

                    if (!stopped) {
                        sendMessageDelayed(obtainMessage(1), delay);
                    }
                }
            }
        }
    };
}
