/*
 * Stand-in for the printer vendor's Bluetooth client of the Wi-Fi printers (app.printer.sdk.ble).
 */
package app.printer.sdk.ble;

import app.printer.sdk.receiver.ResponseReceiver;

public interface BleClient {

    interface BleCallback {
        void onConnected();

        void onDisconnected();

        void onConnectFailed();
    }

    void connect(String address, BleCallback callback);

    void disconnect();

    void setCallback(BleCallback callback);

    void setReceiver(ResponseReceiver receiver);

    void write(byte[] data);
}
