/*
 * Loads the stored download records and readies DownloadController for background downloading. It
 * then calls the controller's update once a second on the main thread until the service is
 * destroyed.
 */
package com.nordeza.gkwxhd.ui.dowload;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.nordeza.gkwxhd.ui.dowload.downloadutil.DownloadController;

/**
 * Keeps the lesson downloads going while the app runs: loads the stored queue, then ticks the scheduler every second.
 */
public class DownloadService extends Service {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            DownloadController.update();
            // Rescheduling from inside run keeps only one tick pending at a time, each a second
            // after the last update ended.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        DataSet.init(getApplicationContext());
        DownloadController.init();
        DownloadController.setBackDownload(true);
        handler.post(tick);
    }

    @Override
    public void onDestroy() {
        // The pending tick is dropped first, so no update runs after background downloading is
        // switched off.
        handler.removeCallbacks(tick);
        DownloadController.setBackDownload(false);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
