/*
 * Stand-in for the printer vendor's TCP client of the Wi-Fi printers (app.printer.sdk.util). No such printer
 * is on the network here: connecting reports an error, and so does sending while not connected.
 */
package app.printer.sdk.util;

import java.net.ConnectException;

public class TcpClient {

    public interface TcpDataCallback {
        void onData(byte[] data);
    }

    public interface TcpConnectCallback {
        void onConnect(boolean connected);
    }

    public interface TcpErrorCallback {
        void onError(Exception e);
    }

    private final TcpDataCallback dataCallback;
    private TcpConnectCallback connectCallback;
    private TcpErrorCallback errorCallback;
    private TcpErrorCallback closeCallback;
    private TcpErrorCallback sendErrorCallback;

    public TcpClient(TcpDataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    public void setConnectCallback(TcpConnectCallback callback) {
        connectCallback = callback;
    }

    public void setErrorCallback(TcpErrorCallback callback) {
        errorCallback = callback;
    }

    public void setCloseCallback(TcpErrorCallback callback) {
        closeCallback = callback;
    }

    public void setSendErrorCallback(TcpErrorCallback callback) {
        sendErrorCallback = callback;
    }

    public void connect(String ip, int port) {
        if (errorCallback != null) {
            errorCallback.onError(new ConnectException("no printer at " + ip + ":" + port));
        }
    }

    public boolean isConnected() {
        return false;
    }

    public void send(byte[] data) {
        if (sendErrorCallback != null) {
            sendErrorCallback.onError(new ConnectException("not connected"));
        }
    }

    public void close() {
    }
}
