/*
 * Logs Bluetooth adapter power changes and connection state changes from the broadcasts it
 * receives, and ignores other actions.
 */
package com.norvono.gkenglishhear;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norvono.gkenglishhear.utls.LogUtil;

/**
 * 蓝牙状态监听：耳机连接或断开时记录，录音走蓝牙麦克风时由 GlobalRecordManager 处理
 */
public class BluetoothReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            // -1 is logged when the state extra is missing.
            LogUtil.i("BluetoothReceiver", "state " + intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1));
        } else if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1);
            // Any state other than connected, including connecting and the -1 default, is logged
            // as disconnected.
            LogUtil.i("BluetoothReceiver", state == BluetoothProfile.STATE_CONNECTED ? "connected" : "disconnected");
        }
    }
}
