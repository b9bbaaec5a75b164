package com.dalrilor.bpen.service;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * The service that flashes pen firmware over Bluetooth (Nordic DFU), handed to OtaUpdateManager.
 */
public class DfuService extends DfuBaseService {

    /** No screen is opened from the progress notification. */
    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return null;
    }
}
