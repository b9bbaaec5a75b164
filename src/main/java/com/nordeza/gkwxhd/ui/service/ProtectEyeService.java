package com.nordeza.gkwxhd.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.archie.netlibrary.okhttp.listener.DisposeDataListener;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.utils.SPUtils;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.requestNet.RequestCenter;

/**
 * Eye care and sitting posture: polled while the home screens run (they stop it when they close). A start carries
 * the posture records the pad sensed (extra "data": a JSON list of ZuoZiDetailBean); while a posture switch of the
 * system config is on, they are reported to the server for the signed-in user.
 */
public class ProtectEyeService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        String data = intent == null ? null : intent.getStringExtra("data");
        boolean posture = ApiConfig.ATTENTION || ApiConfig.MENTALSTATE || ApiConfig.APPARENTDISTANCE || ApiConfig.POSTURESCREENSHOT;
        if (!posture || !WeApplication.isLogin || data == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        RequestCenter.RequestReportData(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                stopSelf(startId);
            }

            @Override
            public void onFailure(Object reasonObj) {
                stopSelf(startId);
            }
        }, SPUtils.getInstance(this).getUserId(), data);
        return START_NOT_STICKY;
    }
}
