// Stand-in for the smart pen SDK's OtaUpdateManager (com.dalrilor.bpen): downloads a firmware file and flashes it
// into the pen over Bluetooth with the given DFU service. There is no Bluetooth pen here, so an update ends in onError.
package com.dalrilor.bpen.blemanager;

import android.content.Context;

import com.dalrilor.bpen.callback.OtaUpdateCallback;

public class OtaUpdateManager {

    private final OtaUpdateCallback callback;

    public OtaUpdateManager(Context context, Class<?> dfuService, OtaUpdateCallback callback) {
        this.callback = callback;
    }

    public void otaUpdate(String url, String tempPath) {
        callback.onError(-1, "no pen to update");
    }
}
