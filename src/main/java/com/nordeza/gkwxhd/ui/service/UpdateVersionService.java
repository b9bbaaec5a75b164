/*
 * Runs one background download per start: the URL and file name come from the start intent, and
 * DUtil fetches the file into the SD card's apk folder with three child tasks. When the download
 * finishes, the file's path is stored in both WeApplication.path and the app_path preference, and
 * the service then stops that start. The progress callbacks do nothing, and a failed download only
 * stops the start, leaving any earlier stored path as it was.
 */
package com.nordeza.gkwxhd.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.nordeza.common.support.SDCardUtils;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.download.DUtil;
import com.nordeza.gkwxhd.download.callback.SimpleDownloadCallback;
import com.cytaren.base.utils.SPUtils;

import java.io.File;

/**
 * Downloads the new version's package ("url") in the background under "name" in the apk folder; when done the
 * path is kept (app_path) so the update dialog offers to install it.
 */
public class UpdateVersionService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Without an intent there is no url or name to download, so the start ends at once without
        // queuing any work.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        DUtil.init(this).url(intent.getStringExtra("url")).path(SDCardUtils.getApkPath())
                .name(intent.getStringExtra("name")).childTaskCount(3).build()
                .start(new SimpleDownloadCallback() {
                    @Override
                    public void onStart(long fileSize, long downloadedSize, float progress) {
                    }

                    @Override
                    public void onProgress(long fileSize, long downloadedSize, float progress) {
                    }

                    @Override
                    public void onFinish(File file) {
                        WeApplication.path = file.getPath();
                        SPUtils.getInstance(UpdateVersionService.this).put("app_path", file.getPath());
                        // stopSelf(startId) ends the service only if this is its most recent
                        // start, so a later download still running keeps it alive.
                        stopSelf(startId);
                    }

                    @Override
                    public void onError(String error) {
                        stopSelf(startId);
                    }
                });
        // Not sticky: if the process is killed mid-download, the system does not restart the
        // service to resume it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
