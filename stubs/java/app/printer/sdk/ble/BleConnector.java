/*
 * Stand-in for the printer vendor's Bluetooth connector of the Wi-Fi printers (S821 family). No such printer
 * is in reach here: every connect fails, so nothing is written or received.
 */
package app.printer.sdk.ble;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.printer.sdk.receiver.ResponseReceiver;

public class BleConnector implements BleClient {
    private final Context context;
    private BleCallback callback;
    private ResponseReceiver receiver;

    public BleConnector(Context context) {
        this.context = context;
    }

    @Override
    public void connect(String address, BleCallback callback) {
        this.callback = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.callback != null) this.callback.onConnectFailed();
        });
    }

    @Override
    public void disconnect() {
    }

    @Override
    public void setCallback(BleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setReceiver(ResponseReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void write(byte[] data) {
    }
}
